/*
 * Defines the tree node for an aspect production signature: a left-hand side, a middle child of
 * type TCCEQ_t and a right-hand side, plus a location annotation. Nodes are built by the
 * constructor, by the factory from positional arrays, or by reify from reflected ASTs, and a child
 * may stay pending until a getter forces it. Attribute equations live in static arrays shared by
 * every instance. Those slots stay null until initProductionAttributeDefinitions fills them. The
 * inherited realSignature list flows down, whole to the left side and without its head to the
 * right side, while defs, errors, namedSignature and unparse are built upward from the children.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PaspectProductionSignature extends NAspectProductionSignature {

	/**
	 * Child positions used by getChild, getChildLazy and childInheritedAttributes; they must match
	 * the argument order of the constructor and of the factory's children array.
	 */
	public static final int i_lhs = 0;
	public static final int i__G_1 = 1;
	public static final int i_rhs = 2;
	/**
	 * Runtime classes of the children, listed in the same order as the index constants.
	 */
	public static final Class<?>[] childTypes = {NAspectProductionLHS.class, TCCEQ_t.class, NAspectRHS.class};
	/**
	 * Sized from a count held in Init, so occurs_local, localAttributes and
	 * localInheritedAttributes each have one slot per local attribute.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_aspectProductionSignature;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Slots are indexed by attribute numbers from Init, start out null and are shared by every
	 * instance of this production.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAspectProductionSignature.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAspectProductionSignature.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		// Only lhs and rhs get an array of inherited-attribute slots; the middle child's row stays
		// null, so getChildInheritedAttributes(i__G_1) returns null.
		childInheritedAttributes[i_lhs] = new Lazy[NAspectProductionLHS.num_inh_attrs];
		childInheritedAttributes[i_rhs] = new Lazy[NAspectRHS.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds either a finished value or a pending one; the typed getters replace
	 * it with the demanded value on first use.
	 */
	private Object child_lhs;
	private Object child__G_1;
	private Object child_rhs;
	public PaspectProductionSignature(final Object c_lhs, final Object c__G_1, final Object c_rhs, final Object a_core_location) {
		super(a_core_location);
		this.child_lhs = c_lhs;
		this.child__G_1 = c__G_1;
		this.child_rhs = c_rhs;
	}

	/**
	 * The origin argument is not passed on, so the node is built exactly as the constructor alone
	 * would build it.
	 */
	public static PaspectProductionSignature rtConstruct(final core.NOriginInfo origin, final Object c_lhs, final Object c__G_1, final Object c_rhs, final Object a_core_location) {
		return new PaspectProductionSignature(c_lhs, c__G_1, c_rhs, a_core_location);
	}

	/**
	 * Assigns the demanded result back to the field so later calls skip the evaluation; the cast
	 * fails if the child is not of the expected node class.
	 */
	public final NAspectProductionLHS getChild_lhs() { return (NAspectProductionLHS) (child_lhs = Util.demand(child_lhs)); }
	public final TCCEQ_t getChild__G_1() { return (TCCEQ_t) (child__G_1 = Util.demand(child__G_1)); }
	public final NAspectRHS getChild_rhs() { return (NAspectRHS) (child_rhs = Util.demand(child_rhs)); }

	/**
	 * Forces the child through its typed getter; an index other than 0, 1 or 2 yields null rather
	 * than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_lhs: return getChild_lhs();
		case i__G_1: return getChild__G_1();
		case i_rhs: return getChild_rhs();
		default: return null;
		}
	}
	/**
	 * Returns the stored field without forcing it, so a child not yet demanded comes back in its
	 * pending form.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_lhs: return child_lhs;
		case i__G_1: return child__G_1;
		case i_rhs: return child_rhs;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * Forwarding is not used by this production, and evalForward only throws if it is reached
	 * anyway.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:aspectProductionSignature erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:aspectProductionSignature"; }

	/**
	 * Checks each child's runtime type against the declared one in child order and wraps a
	 * mismatch in a TraceException naming that child, then returns a fixed result type. Calling
	 * the getters here forces any pending children.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AspectProductionLHS"), Reflection.getType(getChild_lhs()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'lhs' of production 'silver:definition:core:aspectProductionSignature'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:CCEQ_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:aspectProductionSignature'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AspectRHS"), Reflection.getType(getChild_rhs()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'rhs' of production 'silver:definition:core:aspectProductionSignature'", e); }
		return new BaseTypeRep("silver:definition:core:AspectProductionSignature");
	}

	/**
	 * Fills the shared equation slots. The child rows it writes into already exist because the
	 * static block runs when the class loads.
	 */
	static void initProductionAttributeDefinitions() {
		// The left side receives the signature's realSignature list unchanged.
		childInheritedAttributes[i_lhs][Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectProductionLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.inherited(Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectProductionSignature);
			}
		};
		childInheritedAttributes[i_rhs][Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectRHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The right side receives the same list without its head, so a three-entry list
				// reaches it as its last two entries; an empty list stays empty instead of failing
				// on tail.
				return (((common.ConsCell) context.inherited(Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectProductionSignature)).nil() ? common.ConsCell.nil : ((common.ConsCell) context.inherited(Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectProductionSignature)).tail());
			}
		};
		// The aspect's own names for the production's children, at the production's types.
		synthesizedAttributes[Init.silver_definition_env_namedSignature__ON__silver_definition_core_AspectProductionSignature] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new silver.definition.env.PnamedSignature(context.contextInheritedLazy(Init.silver_definition_core_signatureName__ON__silver_definition_core_AspectProductionSignature), common.ConsCell.nil, context.childDecoratedSynthesizedLazy(i_rhs, Init.silver_definition_env_inputElements__ON__silver_definition_core_AspectRHS), context.childDecoratedSynthesizedLazy(i_lhs, Init.silver_definition_env_outputElement__ON__silver_definition_core_AspectProductionLHS), common.ConsCell.nil);
			}
		};
		// A collection attribute may already sit in this slot, so a new one is created only when
		// the slot is null and the existing object is kept otherwise.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectProductionSignature] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectProductionSignature] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AspectProductionSignature);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectProductionSignature]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_lhs, Init.silver_definition_env_defs__ON__silver_definition_core_AspectProductionLHS), context.childDecoratedSynthesizedLazy(i_rhs, Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHS));
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectProductionSignature] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectProductionSignature] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AspectProductionSignature);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectProductionSignature]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_lhs, Init.silver_langutil_errors__ON__silver_definition_core_AspectProductionLHS), context.childDecoratedSynthesizedLazy(i_rhs, Init.silver_langutil_errors__ON__silver_definition_core_AspectRHS));
			}
		});
		// Joins the children's unparse strings with " ::= " between them; both children are
		// decorated and their unparse is forced here.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AspectProductionSignature] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_lhs).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AspectProductionLHS), new common.StringCatter(new common.StringCatter(" ::= "), (common.StringCatter) context.childDecorated(i_rhs).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AspectRHS)));
			}
		};
	}

	public static final NodeFactory<NAspectProductionSignature> factory = new Factory();
	public static final class Factory extends NodeFactory<NAspectProductionSignature> {
		public Factory() { super(); }
		/**
		 * Reads children and annotations by position, so the arrays must list lhs, the middle
		 * child and rhs, and then the location.
		 */
		public final NAspectProductionSignature invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PaspectProductionSignature(children[0], children[1], children[2], annotations[0]);
		}
		/**
		 * Describes the constructor as a function from the three child types to the signature
		 * type, with location as its only named annotation.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AspectProductionSignature"), new TypeRep[] {new BaseTypeRep("silver:definition:core:AspectProductionLHS"), new BaseTypeRep("silver:definition:core:CCEQ_t"), new BaseTypeRep("silver:definition:core:AspectRHS")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:aspectProductionSignature"; }
	}

	public static PaspectProductionSignature reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled; annotationASTs[0] is read below on the
		// strength of the name check.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AspectProductionSignature");
		// The result type is unified with the fixed type first, so a mismatch fails before any
		// child is reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:aspectProductionSignature AST.");
		}
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:aspectProductionSignature expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// The names must equal the expected list exactly in count and order, so both an empty list
		// and an extra annotation raise a SilverError.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:aspectProductionSignature expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_lhs;
		try {
			// Children are reified in position order. The first failure stops the rest and is
			// rethrown with the child's name, the child count 3 and its index.
			c_lhs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AspectProductionLHS"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:aspectProductionSignature", "lhs", 3, 0, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:CCEQ_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:aspectProductionSignature", "_G_1", 3, 1, e);
		}
		final Object c_rhs;
		try {
			c_rhs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AspectRHS"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:aspectProductionSignature", "rhs", 3, 2, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:aspectProductionSignature", "core:location", e);
		}
		// The children passed here are already reified values, given positionally as in the
		// factory.
		return new PaspectProductionSignature(c_lhs, c__G_1, c_rhs, a_core_location);
	}
}
