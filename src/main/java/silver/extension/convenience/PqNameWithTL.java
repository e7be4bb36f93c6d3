/*
 * Defines one tree node that pairs a qualified name child with a bracketed optional
 * type-expression child. Each child starts as a stored thunk or value and is forced on first
 * access. Attribute equations live in static tables shared by every instance.
 * initProductionAttributeDefinitions fills three synthesized slots (the name, the type list, and
 * an unparse string joining both children), and the runtime reaches them by index through
 * getSynthesized. Nodes come from the constructor, rtConstruct, the shared factory or reify; reify
 * checks an AST's type, child count and annotations before rebuilding both children.
 */
package silver.extension.convenience;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A name with its optional type arguments, e.g. Pair<a b>.
 */
public final class PqNameWithTL extends NQNameWithTL {
	/**
	 * Child positions used by getChild, getChildLazy, childInheritedAttributes and the attribute
	 * equations. They must match the constructor's argument order and the order of childTypes.
	 */
	public static final int i_qn = 0;
	public static final int i_tl = 1;
	/**
	 * The order matches i_qn then i_tl.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.NQName.class, silver.definition.type.syntax.NBracketedOptTypeExprs.class};
	/**
	 * The count comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes, so all three always have the same length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_qNameWithTL;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Static tables shared by all instances and sized by the nonterminal's inherited and
	 * synthesized attribute counts; a slot no equation fills stays null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NQNameWithTL.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NQNameWithTL.num_syn_attrs];
	/**
	 * The outer array has one slot per child, and the static block below gives each slot an inner
	 * array sized by that child's own nonterminal.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_qn] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
		childInheritedAttributes[i_tl] = new Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
	}

	/**
	 * Holds either an unevaluated thunk or a value; the typed getter overwrites it with the forced
	 * value.
	 */
	private Object child_qn;
	private Object child_tl;
	public PqNameWithTL(final Object c_qn, final Object c_tl) {
		super();
		this.child_qn = c_qn;
		this.child_tl = c_tl;
	}

	/**
	 * The origin argument is not used, so this builds exactly what the constructor builds.
	 */
	public static PqNameWithTL rtConstruct(final core.NOriginInfo origin, final Object c_qn, final Object c_tl) {
		return new PqNameWithTL(c_qn, c_tl);
	}

	public final silver.definition.core.NQName getChild_qn() {
		// Util.demand forces the stored child and the result is written back to the field, so
		// later calls reuse it; a forced value that is not an NQName fails the cast with
		// ClassCastException.
		return (silver.definition.core.NQName) (child_qn = common.Util.demand(child_qn));
	}
	public final silver.definition.type.syntax.NBracketedOptTypeExprs getChild_tl() {
		return (silver.definition.type.syntax.NBracketedOptTypeExprs) (child_tl = common.Util.demand(child_tl));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_qn: return getChild_qn();
			case i_tl: return getChild_tl();
			// An index other than 0 or 1 yields null instead of an exception.
			default: return null;
		}
	}
	/**
	 * Returns the field without forcing it, so the result is a thunk or a value depending on
	 * whether getChild_qn/getChild_tl already ran.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_qn: return child_qn;
			case i_tl: return child_tl;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy getSynthesized(final int index) {
		// The index must lie inside synthesizedAttributes; a slot not set in
		// initProductionAttributeDefinitions returns null.
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Returning false means evalForward should never be reached; it throws if it is.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:convenience:qNameWithTL erroneously claimed to forward");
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
		return "silver:extension:convenience:qNameWithTL";
	}

	public final common.TypeRep getType() {
		try {
			// Forcing the child here also type-checks it; a failed unification, or any
			// SilverException while typing, is rethrown as a TraceException naming child 'qn' and
			// this production.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_qn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'qn' of production 'silver:extension:convenience:qNameWithTL'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(getChild_tl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:extension:convenience:qNameWithTL'", e);
		}
		// The result type is fixed; the children are only checked against it, never used to build
		// it.
		return new common.BaseTypeRep("silver:extension:convenience:QNameWithTL");
	}

	/**
	 * Must run before attributes are demanded through getSynthesized, because until then these
	 * slots are null.
	 */
	static void initProductionAttributeDefinitions() {
		// The two equations that project the children hand back each decorated child in
		// undecorated form.
		synthesizedAttributes[Init.silver_extension_convenience_qnwtQN__ON__silver_extension_convenience_QNameWithTL] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (silver.definition.core.NQName) context.childDecorated(i_qn).undecorate(); } };
		synthesizedAttributes[Init.silver_extension_convenience_qnwtTL__ON__silver_extension_convenience_QNameWithTL] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (silver.definition.type.syntax.NBracketedOptTypeExprs) context.childDecorated(i_tl).undecorate(); } };
		// Unparse concatenates the two children's unparse strings with no separator, so children
		// unparsing to "Pair" and "<a b>" yield "Pair<a b>".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_convenience_QNameWithTL] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), (common.StringCatter) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs)); } };
	}

	/**
	 * Rebuilds a node from a reflected AST after validating it; origAST is not consulted.
	 */
	public static PqNameWithTL reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled; the annotation names and ASTs must pair up one
		// to one.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:convenience:QNameWithTL");
		// Unification with the requested result type must succeed before any child is touched.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:qNameWithTL AST.");
		}
		// Exactly two child ASTs are accepted; any other count fails with the count in the
		// message.
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:extension:convenience:qNameWithTL expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// Comparing against an empty array means any annotation at all is rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:convenience:qNameWithTL expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_qn = null;
		try {
			// Each child is reified against its expected type. A failure is wrapped with the
			// production name, child name, the child count 2 and the child's index.
			c_qn = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:qNameWithTL", "qn", 2, 0, e);
		}
		Object c_tl = null;
		try {
			c_tl = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:qNameWithTL", "tl", 2, 1, e);
		}
		return new PqNameWithTL(c_qn, c_tl);
	}

	/**
	 * A single shared factory instance for building this production generically.
	 */
	public static final common.NodeFactory<NQNameWithTL> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NQNameWithTL> {
		@Override
		public final NQNameWithTL invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children positionally in qn, tl order; the annotations array is ignored.
			return new PqNameWithTL(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor as a function from QName and BracketedOptTypeExprs to
			// QNameWithTL, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:convenience:QNameWithTL"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:convenience:qNameWithTL";
		}
	}
}
