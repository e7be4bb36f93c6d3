/*
 * Represents one Silver production statement whose children are a thread keyword, two qualified
 * names separated by a comma, an on keyword, a child-name list and a semicolon. Children are held
 * as possibly unevaluated objects and forced on first access through the typed getters. Meaning
 * comes mostly from forwarding: evalForward builds an append of two statements, made from the two
 * names, the list's ids and this node's location. The only equation defined here is unparse,
 * stored in static attribute tables that every instance shares and that
 * initProductionAttributeDefinitions fills. reify rebuilds a node from an AST after checking type,
 * child count and annotation names.
 */
package silver.extension.autoattr;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NProductionStmt;
import silver.definition.core.NQName;
import silver.definition.core.PproductionStmtAppend;
import silver.definition.core.TComma_t;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;

public final class PthreadDcl_c extends NProductionStmt {
	/**
	 * Child indices follow parse order and must match childTypes, the constructor arguments, the
	 * Factory's children array and the getChild switch; evalForward uses the literals 1, 3 and 5,
	 * which must stay equal to i_inh, i_syn and i_children.
	 */
	public static final int i__G_6 = 0;
	public static final int i_inh = 1;
	public static final int i__G_4 = 2;
	public static final int i_syn = 3;
	public static final int i__G_2 = 4;
	public static final int i_children = 5;
	public static final int i__G_0 = 6;
	/**
	 * Element k is the Java class of the child at index k, so reordering children means changing
	 * this array, the index constants and every positional use together.
	 */
	public static final Class<?> childTypes[] = {
		TThread_kwd.class,
		NQName.class,
		TComma_t.class,
		NQName.class,
		TOn_kwd.class,
		NChildNameList.class,
		TSemi_t.class
	};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_threadDcl_c;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every instance of this production shares them; they are indexed
	 * by attribute numbers, and a slot holds null until some initializer assigns it.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child, seven in all; the static block gives arrays only to the inh, syn and
	 * children rows, so the rows for the four keyword and punctuation children stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
	childInheritedAttributes[i_inh] = new Lazy[NQName.num_inh_attrs];
	childInheritedAttributes[i_syn] = new Lazy[NQName.num_inh_attrs];
	childInheritedAttributes[i_children] = new Lazy[NChildNameList.num_inh_attrs];
}

	/**
	 * Each child field starts as whatever was passed in, possibly a thunk, and the matching getter
	 * overwrites it with the demanded value so evaluation happens at most once.
	 */
	private Object child_threadKwd;
	private Object child_inh;
	private Object child_comma;
	private Object child_syn;
	private Object child_onKwd;
	private Object child_children;
	private Object child_semi;
	public static final NodeFactory<NProductionStmt> factory = new Factory();

	/**
	 * Arguments are stored as given without being forced, so a failure inside a child thunk
	 * surfaces only when that child is first read.
	 */
	public PthreadDcl_c(final Object c_threadKwd, final Object c_inh, final Object c_comma, final Object c_syn, final Object c_onKwd, final Object c_children, final Object c_semi, final Object a_core_location) {
		super(a_core_location);

		this.child_threadKwd = c_threadKwd;
		this.child_inh = c_inh;
		this.child_comma = c_comma;
		this.child_syn = c_syn;
		this.child_onKwd = c_onKwd;
		this.child_children = c_children;
		this.child_semi = c_semi;
	
	}

	/**
	 * The origin argument is not used; the call is equivalent to the public constructor.
	 */
	public static PthreadDcl_c rtConstruct(final NOriginInfo origin, final Object c_threadKwd, final Object c_inh, final Object c_comma, final Object c_syn, final Object c_onKwd, final Object c_children, final Object c_semi, final Object a_core_location) {
		return new PthreadDcl_c(c_threadKwd, c_inh, c_comma, c_syn, c_onKwd, c_children, c_semi, a_core_location);
	}

	/**
	 * Util.demand's result is written back into the field before the cast, so later calls return
	 * the cached value; a child of the wrong class fails here with ClassCastException.
	 */
	public final TThread_kwd getChild__G_6() {
		return (TThread_kwd) (child_threadKwd = Util.demand(child_threadKwd));
	}

	

	public final NQName getChild_inh() {
		return (NQName) (child_inh = Util.demand(child_inh));
	}

	

	public final TComma_t getChild__G_4() {
		return (TComma_t) (child_comma = Util.demand(child_comma));
	}

	

	public final NQName getChild_syn() {
		return (NQName) (child_syn = Util.demand(child_syn));
	}

	

	public final TOn_kwd getChild__G_2() {
		return (TOn_kwd) (child_onKwd = Util.demand(child_onKwd));
	}

	

	public final NChildNameList getChild_children() {
		return (NChildNameList) (child_children = Util.demand(child_children));
	}

	

	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (child_semi = Util.demand(child_semi));
	}

	

	/**
	 * Forces the requested child through its typed getter; an index outside 0 to 6 returns null
	 * instead of throwing.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i__G_6:
				return getChild__G_6();
			case i_inh:
				return getChild_inh();
			case i__G_4:
				return getChild__G_4();
			case i_syn:
				return getChild_syn();
			case i__G_2:
				return getChild__G_2();
			case i_children:
				return getChild_children();
			case i__G_0:
				return getChild__G_0();
			default:
				return null;
		}
		
	}

	/**
	 * Returns the stored field without forcing it, so the result may still be a thunk; callers
	 * that need the value must demand it themselves.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i__G_6:
				return this.child_threadKwd;
			case i_inh:
				return this.child_inh;
			case i__G_4:
				return this.child_comma;
			case i_syn:
				return this.child_syn;
			case i__G_2:
				return this.child_onKwd;
			case i_children:
				return this.child_children;
			case i__G_0:
				return this.child_semi;
			default:
				return null;
		}
		
	}

	public final int getNumberOfChildren() {
		return 7;
	}

	/**
	 * These lookups index the shared static tables directly, so an out-of-range index throws
	 * ArrayIndexOutOfBoundsException and an unassigned slot comes back as null.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * Always true: attributes without an equation here are answered by the tree that evalForward
	 * builds.
	 */
	public boolean hasForward() {
		return true;
	}

	/**
	 * Each argument to the append is a thunk, so neither statement is built until the append asks
	 * for it; both read the name attribute of children 1 and 3 and the ids attribute of child 5
	 * lazily, so those children are decorated only on demand.
	 */
	public Node evalForward(final DecoratedNode context) {
		return new PproductionStmtAppend(new Thunk(new Thunk.Evaluable() {
	@java.lang.Override
	public final Object eval() {
		return new PthreadInhDcl(context.<NQName>childDecoratedSynthesizedLazy(1, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.<NQName>childDecoratedSynthesizedLazy(3, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.<NChildNameList>childDecoratedSynthesizedLazy(5, silver.extension.autoattr.Init.silver_extension_autoattr_ids__ON__silver_extension_autoattr_ChildNameList), new Thunk(new Thunk.Evaluable() {
			@java.lang.Override
			public final Object eval() {
				// The location is an annotation on the undecorated node, so the decorated context
				// has to be unwrapped to reach it.
				return ((NProductionStmt)context.undecorate()).getAnno_core_location();
			}
		}));
	}
}), new Thunk(new Thunk.Evaluable() {
	@java.lang.Override
	public final Object eval() {
		return new PthreadSynDcl(context.<NQName>childDecoratedSynthesizedLazy(1, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.<NQName>childDecoratedSynthesizedLazy(3, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.<NChildNameList>childDecoratedSynthesizedLazy(5, silver.extension.autoattr.Init.silver_extension_autoattr_ids__ON__silver_extension_autoattr_ChildNameList), new Thunk(new Thunk.Evaluable() {
			@java.lang.Override
			public final Object eval() {
				return ((NProductionStmt)context.undecorate()).getAnno_core_location();
			}
		}));
	}
}), new Thunk(new Thunk.Evaluable() {
	@java.lang.Override
	public final Object eval() {
		// The append itself gets the same location as the two statements it joins.
		return ((NProductionStmt)context.undecorate()).getAnno_core_location();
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
		return "silver:extension:autoattr:threadDcl_c";
	}

	/**
	 * Each child is forced and its runtime type is unified with the declared type; a failed
	 * unification becomes SilverInternalError, which, like any SilverException, is wrapped in a
	 * TraceException that names the child, so the first mismatch aborts the rest.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:Thread_kwd"), Reflection.getType(getChild__G_6()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_6' of production 'silver:extension:autoattr:threadDcl_c'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_inh()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:threadDcl_c'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_4()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:autoattr:threadDcl_c'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_syn()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:threadDcl_c'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:On_kwd"), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:autoattr:threadDcl_c'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:ChildNameList"), Reflection.getType(getChild_children()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'children' of production 'silver:extension:autoattr:threadDcl_c'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:autoattr:threadDcl_c'", e);
		}
		
		// The result type is fixed and does not depend on the children once all seven checks pass.
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	

	/**
	 * Builds nodes from positional arrays: children[0] to children[6] in childTypes order and
	 * annotations[0] as the location; originCtx is ignored, and shorter arrays throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final class Factory extends NodeFactory<NProductionStmt> {
		@Override
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PthreadDcl_c(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// The function type lists the seven parameter types in child order and exactly one
			// annotation, core:location of type core:Location, matching the constructor's final
			// argument.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] {new BaseTypeRep("silver:extension:autoattr:Thread_kwd"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:On_kwd"), new BaseTypeRep("silver:extension:autoattr:ChildNameList"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:autoattr:threadDcl_c";
		}
	}

	/**
	 * Must run before any instance's unparse is requested, since getSynthesized reads the shared
	 * slot assigned here and that slot is null until then.
	 */
	static void initProductionAttributeDefinitions() {
		
		
		
		
		
		{
			// parent silver:langutil:unparse
			//top.unparse =  "thread " ++ inh.unparse ++ ", " ++ syn.unparse ++ " on " ++ children.unparse ++ ";";
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() {
				// Concatenates the children's unparse strings with fixed separators; for inh
				// unparsing to "a", syn to "b" and children to "c", the result is "thread a, b on
				// c;". The keyword and punctuation children are never read, their text is written
				// as literals.
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					return new StringCatter(new StringCatter("thread "), new StringCatter((StringCatter)context.<NQName>childDecorated(1).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new StringCatter(new StringCatter(", "), new StringCatter((StringCatter)context.<NQName>childDecorated(3).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new StringCatter(new StringCatter(" on "), new StringCatter((StringCatter)context.<NChildNameList>childDecorated(5).synthesized(silver.extension.autoattr.Init.silver_langutil_unparse__ON__silver_extension_autoattr_ChildNameList), new StringCatter(";")))))));
				}
			};
		}
		
	}

	/**
	 * Checks run in a fixed order: result type, child count, annotation names, then each child
	 * from 0 to 6, then the location, so an error always reports the first problem found.
	 */
	public static PthreadDcl_c reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST annotationASTs[]) {
		// This assertion runs only when the JVM has assertions enabled; otherwise mismatched
		// lengths go unnoticed until annotationASTs[0] is read.
		assert annotationNames.length == annotationASTs.length;
		final int ia_core_location = 0;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:threadDcl_c AST.");
		}
		// With six child ASTs, for example, this throws "expected 7 child(ren), but got 6." before
		// any child is reified.
		if(childASTs.length != 7) {
			throw new SilverError("Production silver:extension:autoattr:threadDcl_c expected 7 child(ren), but got " + childASTs.length + ".");
		}
	
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals needs exactly one name, "core:location", in that position; an empty array,
		// a different name or an extra annotation all fail here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:autoattr:threadDcl_c expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		Object c_threadKwd = null;
		// Each child is reified against its declared type, and a failure is rethrown with the
		// production name, child name, total count 7 and the zero-based index of the failing
		// child.
		try {c_threadKwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:Thread_kwd"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadDcl_c", "_G_6", 7, 0, e);
		}
		Object c_inh = null;
		try {c_inh = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadDcl_c", "inh", 7, 1, e);
		}
		Object c_comma = null;
		try {c_comma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadDcl_c", "_G_4", 7, 2, e);
		}
		Object c_syn = null;
		try {c_syn = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[3]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadDcl_c", "syn", 7, 3, e);
		}
		Object c_onKwd = null;
		try {c_onKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[4]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadDcl_c", "_G_2", 7, 4, e);
		}
		Object c_children = null;
		try {c_children = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:ChildNameList"), childASTs[5]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadDcl_c", "children", 7, 5, e);
		}
		Object c_semi = null;
		try {c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadDcl_c", "_G_0", 7, 6, e);
		}
		
		
		
		
		Object a_core_location = null;
		try {
			// Reified only after all seven children succeed, so a bad child is reported before a
			// bad location.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:autoattr:threadDcl_c", "core:location", e);
		}

		// Passes the reified values in constructor order; they are already values, so the getters'
		// demand finds nothing left to force.
		return new PthreadDcl_c(c_threadKwd, c_inh, c_comma, c_syn, c_onKwd, c_children, c_semi, a_core_location);
	}

	
}
