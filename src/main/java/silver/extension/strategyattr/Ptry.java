/*
 * Represents the strategy expression try(s) as a node with one lazily held child and two
 * annotations, a location and genName. All of its meaning comes from forwarding: evalForward
 * rewrites it as a choice between s and an identity strategy, and builds the generated names from
 * this node's genName. Instances come from the constructor, rtConstruct, Factory.invoke or reify,
 * and each passes the location first and genName second.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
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

import core.NOriginInfo;
import core.Ploc;

import java.util.Arrays;

public final class Ptry extends NStrategyExpr {

	public static final int i_s = 0;
	public static final Class<?>[] childTypes = {NStrategyExpr.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_try;

	/**
	 * Names of the local attributes, indexed by their attribute position.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	
/**
 	 * Inherited attributes on forward to specialize.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];
	
		/** The numeric array that stores the synthesized attributes. */
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];

	/**
	 * The numeric array that stores the inherited attributes on children.
	 * This is read by getChildInheritedAttributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	
	/**
	 * Initialize the array in the class constructor statically.
	 * This means that it is only done ONCE.
	 */
	static {
				// The single child s gets an inherited-attribute table sized for StrategyExpr.
				childInheritedAttributes[i_s] = new Lazy[NStrategyExpr.num_inh_attrs];
	}
	
	/** The numeric array that stores the local attributes. */
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

	/** The numeric array that stores the local inherited attributes. */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Held as a plain Object so the child can stay unevaluated until getChild_s forces it.
	 */
	private Object child_s;

	public Ptry(final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		super(a_core_location, a_silver_extension_strategyattr_genName);
		this.child_s = c_s;
	}


	/**
	 * The origin argument is not used.
	 */
	public static Ptry rtConstruct(final NOriginInfo origin, final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new Ptry(c_s, a_core_location, a_silver_extension_strategyattr_genName);
	}


	public final NStrategyExpr getChild_s() {
		// The demanded value replaces the field, so later calls pass demand the already evaluated
		// child.
		return (NStrategyExpr) (child_s = common.Util.demand(child_s));
	}


	/**
	 * Returns the forced child for index 0 and null for any other index.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i_s: return getChild_s();
			default: return null;
		}
	}

	/**
	 * Returns the stored child as it is, without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
				case i_s: return child_s;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		return true;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// The forward is a Pchoice of s, undecorated, and a Pid, with each annotation built
		// lazily. If genName is "t", the Pid's genName becomes "t_right" and the choice's genName
		// becomes "t", so the choice keeps this node's name and the identity branch gets a name
		// derived from it.
		return new Pchoice(Thunk.transformUndecorate(context.childDecoratedLazy(i_s)), new Thunk(new Thunk.Evaluable() {
  public final Object eval() {
  return new Pid(new Thunk(new Thunk.Evaluable() {
  public final Object eval() {
  // A fixed location literal, not taken from this node, is attached to the generated Pid.
  return new Ploc(new StringCatter("StrategyUtils.sv"), 30, 26, 30, 28, 707, 709);
  }
}), new Thunk(new Thunk.Evaluable() {
  public final Object eval() {
  return new StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_right"));
  }
}));
  }
}), new Thunk(new Thunk.Evaluable() {
  public final Object eval() {
  // The choice also gets a fixed location literal rather than this node's own location.
  return new Ploc(new StringCatter("StrategyUtils.sv"), 30, 6, 30, 28, 687, 709);
  }
}), new Thunk(new Thunk.Evaluable() {
  public final Object eval() {
  // Joining genName with an empty string gives a new StringCatter that holds the same text as
  // genName.
  return new StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
  }
}));
	}

	/**
	 * Access a forward inherited attribute.
	 */
	@Override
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
		return "silver:extension:strategyattr:try";
	}

	/**
	 * Only s is checked, by unifying its runtime type with StrategyExpr. A failure is wrapped in a
	 * TraceException that names child s.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_s())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:try'", e);
		}
		
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}
	
	/**
	 * This production writes no equations of its own, so its shared tables stay empty and the
	 * attribute values are supplied through the forward.
	 */
	static void initProductionAttributeDefinitions() {
		

	}

	public static Ptry reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		int ia_core_location = 0;
		int ia_silver_extension_strategyattr_genName = 1;

		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		if(!TypeRep.unify(resultType, givenType)){
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:try AST.");
		}

		if (childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:try expected 1 child(ren), but got " + childASTs.length + ".");
		}

		// The annotation names must match exactly in this order, because annotationASTs is read by
		// position below: 0 is the location and 1 is genName.
		final String[] expectedAnnotationNames = {"core:location", "silver:extension:strategyattr:genName"};
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:try expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		Object c_s = null;
		Object a_core_location = null;
		Object a_silver_extension_strategyattr_genName = null;

		try {
			c_s = common.Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:try", "s", 1, 0, e);
		}

		try {
			a_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:try", "core:location", e);
		}

		try {
			// genName is reified as a String, matching the type that Factory.getType declares.
			a_silver_extension_strategyattr_genName = common.Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:try", "silver:extension:strategyattr:genName", e);
		}

		return new Ptry(c_s, a_core_location, a_silver_extension_strategyattr_genName);
	}

	public static final NodeFactory<NStrategyExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NStrategyExpr> {
		public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Follows the same order as reify: children[0] is s, annotations[0] is the location
			// and annotations[1] is genName.
			return new Ptry(children[0], annotations[0], annotations[1]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
				new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")},
				new String[] {"core:location", "silver:extension:strategyattr:genName"},
				new TypeRep[] {new BaseTypeRep("core:Location"), new BaseTypeRep("String")});
		}
		public final String toString() {
			return "silver:extension:strategyattr:try";
		}
	}


}
