/*
 * Defines the someDownUp strategy expression: a node with two strategy children, s1 and s2, plus a
 * location annotation and a genName string annotation. It has no behaviour of its own and forwards
 * to a tree built from other strategy nodes: a PrecComb that binds a generated name, whose body is
 * a Pchoice of (a Pchoice of s1 and a PsomeTraversal of a reference to that name) and s2. The
 * generated name comes from the recVarName local, which initProductionAttributeDefinitions
 * installs. Nodes are made by the constructor, by Factory from positional arrays, or by reify from
 * reflected ASTs after checking their shape.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.PgenInt;
import core.Ploc;

import silver.metatranslation.PmakeName;
import silver.metatranslation.PmakeQName;

public final class PsomeDownUp extends NStrategyExpr {

	/**
	 * Child slot indices, in the same order as the constructor arguments and Factory's children
	 * array.
	 */
	public static final int i_s1 = 0;
	public static final int i_s2 = 1;

	public static final Class<?> childTypes[] = {NStrategyExpr.class, NStrategyExpr.class};

	/**
	 * These attribute tables are static, so every someDownUp node shares them; they are indexed by
	 * attribute number, and the local slot is filled by initProductionAttributeDefinitions.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_someDownUp;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];

	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];

	/**
	 * One row of inherited-attribute definitions per child, each sized to the inherited-attribute
	 * count.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	static {
		childInheritedAttributes[i_s1] = new Lazy[num_inh_attrs];
		childInheritedAttributes[i_s2] = new Lazy[num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child holds either a finished value or a thunk until a getter demands it.
	 */
	private Object child_s1;
	private Object child_s2;
	public static final NodeFactory<NStrategyExpr> factory = new Factory();

	public PsomeDownUp(final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		super(a_core_location, a_silver_extension_strategyattr_genName);
		this.child_s1 = c_s1;
		this.child_s2 = c_s2;
	}
	public static PsomeDownUp rtConstruct(final core.NOriginInfo origin, final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new PsomeDownUp(c_s1, c_s2, a_core_location, a_silver_extension_strategyattr_genName);
	}

	/**
	 * The demanded value is written back into the field, so a thunk child is forced at most once
	 * and later calls reuse the result.
	 */
	public final NStrategyExpr getChild_s1() {
		child_s1 = Util.demand(child_s1);
		return (NStrategyExpr)child_s1;
	}
	public final NStrategyExpr getChild_s2() {
		child_s2 = Util.demand(child_s2);
		return (NStrategyExpr)child_s2;
	}
	/**
	 * Indices other than 0 and 1 return null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i_s1:
			return getChild_s1();
		case i_s2:
			return getChild_s2();
		}
		return null;
	}
	/**
	 * Returns the stored object without forcing it, so the caller may receive an unevaluated
	 * thunk.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_s1:
			return child_s1;
		case i_s2:
			return child_s2;
		}
		return null;
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return (childInheritedAttributes[key]);
	}
	public boolean hasForward() {
		return true;
	}
	/**
	 * Every piece of the forward tree is wrapped in a thunk, so nothing is built until the
	 * forwarding node's fields are demanded; the children are passed as undecorated views of their
	 * decorated forms.
	 */
	public Node evalForward(final DecoratedNode context) {
		return new PrecComb(new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				// The name bound by the PrecComb comes from the recVarName local attribute of this
				// decorated node.
				return PmakeName.invoke(new OriginContext(context.undecorate(), null),
				 context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_someDownUp)
				,
				new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
				return new Ploc(new StringCatter("StrategyUtils.sv"), 140, 10, 140, 27, 3879, 3896)
;
	}
			}));
	}
		}), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				// Body shape: outer Pchoice(inner, s2), where inner is Pchoice(s1,
				// PsomeTraversal(PnameRef(name))), so s1 sits at the innermost left.
				return new Pchoice(new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
				return new Pchoice(Thunk.transformUndecorate(context.childDecoratedLazy(i_s1))
				
				
				,new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				return new PsomeTraversal(new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
				return new PnameRef(new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
				// The reference reads the same recVarName local as the binding above, which ties
				// the PnameRef inside PsomeTraversal to the PrecComb's bound name.
				return PmakeQName.invoke(new OriginContext(context.undecorate(), null),
				 context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_someDownUp)
				,
				new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
				return new Ploc(new StringCatter("StrategyUtils.sv"), 140, 57, 140, 83, 3926, 3952)
;
	}
			}));
	}
		}), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				return new Ploc(new StringCatter("StrategyUtils.sv"), 140, 57, 140, 83, 3926, 3952)
;
	}
		}), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				// Each generated node gets genName plus a suffix recording its path; with genName
				// "g", the PnameRef is "g_left_right_some_arg", the PsomeTraversal "g_left_right",
				// the inner Pchoice "g_left", and the outer Pchoice and PrecComb both "g".
				return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(),
				new StringCatter(("_left_right_some_arg")))
;
	}
		}));
	}
		}), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				return new Ploc(new StringCatter("StrategyUtils.sv"), 140, 52, 140, 84, 3921, 3953)
;
	}
		}), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(),
				new StringCatter(("_left_right")))
;
	}
		}));
	}
		}), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				return new Ploc(new StringCatter("StrategyUtils.sv"), 140, 31, 140, 84, 3900, 3953)
;
	}
		}), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(),
				new StringCatter(("_left")))
;
	}
		}));
	}
		}), Thunk.transformUndecorate(context.childDecoratedLazy(i_s2))
		
		
		,new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				return new Ploc(new StringCatter("StrategyUtils.sv"), 140, 31, 140, 105, 3900, 3974)
;
	}
		}), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(),
				new StringCatter((""))
				)
;
	}
		}));
	}
		}), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				return new Ploc(new StringCatter("StrategyUtils.sv"), 140, 6, 140, 105, 3875, 3974)
;
	}
		}), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
				return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(),
				new StringCatter((""))
				)
;
	}
		}));
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:strategyattr:someDownUp";
	}
	/**
	 * Each child is checked to unify with StrategyExpr, which forces both children; a failure is
	 * rethrown as a TraceException naming the child that failed.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_s1())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 's1' of production 'silver:extension:strategyattr:someDownUp'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_s2())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 's2' of production 'silver:extension:strategyattr:someDownUp'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}
	/**
	 * Must run before any node's recVarName local is read, because the local table starts empty.
	 */
	static final void initProductionAttributeDefinitions() {
		localAttributes[Init.recVarName__ON__silver_extension_strategyattr_someDownUp] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Builds "someDownUp_" followed by the decimal integer from PgenInt; if PgenInt
				// returns 7, the name is "someDownUp_7".
				return new StringCatter(new StringCatter(("someDownUp_")),
				new StringCatter(
				String.valueOf(
				PgenInt.invoke(new OriginContext(context.undecorate(), null)
				))));
			}
		};
	}

	/**
	 * Checks run before any child is reified: the result type must unify with StrategyExpr, there
	 * must be exactly 2 child ASTs, and the annotation names must be exactly location then
	 * genName. Only then are the children reified as StrategyExpr, location as Location and
	 * genName as String.
	 */
	public static PsomeDownUp reify(final core.reflect.NAST origAST,  final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// annotationNames and annotationASTs are parallel arrays; index 0 is location and index 1
		// is genName.
		assert(annotationNames.length == annotationASTs.length);

		//original attributes
		final int ia_core_location = 0;
		final int ia_silver_extension_strategyattr_genName = 1;
		//check nature of reification
		TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");

		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError(
					"reify is constructing " + resultType.toString() +
					", but found " + givenType.toString() + " production silver:extension:strategyattr:someDownUp AST.");
		}

		//check correct number of children
		if (childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:someDownUp expected 2 child(ren), but " +
					"got " + childASTs.length + ".");
		}

		//check correct number of annotations
		String[] expectedAnnotationNames = {"core:location", "silver:extension:strategyattr:genName"};
		// Arrays.equals compares order as well as content, so the same two names in the other
		// order are rejected.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError(
			"Production silver:extension:strategyattr:someDownUp expected " + Util.namesToString(expectedAnnotationNames, "no") +
			" annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

		//reify children
		Object c_s1 = null;
		try {
			c_s1 = common.Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The trace records the production, the child name, the child count and the failing
			// index, here 0 for s1.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:someDownUp", "s1", 2, 0, e);
		} //end try/catch
		Object c_s2 = null;
		try {
			c_s2 = common.Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:someDownUp", "s2", 2, 1, e);
		} //end try/catch

		//reify annotation *values*
		Object a_core_location = null;
		try {
			// Annotation failures are wrapped with the annotation's full name instead of an index.
			a_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:someDownUp", "core:location", e);
		} //end try/catch
		Object a_silver_extension_strategyattr_genName = null;
		try {
			a_silver_extension_strategyattr_genName = common.Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:someDownUp", "silver:extension:strategyattr:genName", e);
		} //end try/catch

		return new PsomeDownUp(c_s1, c_s2, a_core_location, a_silver_extension_strategyattr_genName);
	}

	public static final class Factory extends NodeFactory<NStrategyExpr> {
		public Factory() { super(); }
		/**
		 * Arguments are taken by position, children[0] as s1, children[1] as s2, annotations[0] as
		 * location and annotations[1] as genName; the array lengths are not checked here.
		 */
		public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PsomeDownUp(children[0], children[1], annotations[0], annotations[1]);
		}
		/**
		 * Describes the constructor as a function from two StrategyExpr children to a
		 * StrategyExpr, with named annotations location of type Location and genName of type
		 * String.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
			new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
			new TypeRep[] {
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")
			}, new String[] {"core:location", "silver:extension:strategyattr:genName"},
			new TypeRep[] { new BaseTypeRep("core:Location"), new BaseTypeRep("String") }
			);
		}
		public final String toString() {
			return "silver:extension:strategyattr:someDownUp";
		}
	}
}
