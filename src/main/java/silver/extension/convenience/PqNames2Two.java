/*
 * Builds a tree node of type QNames2 from three children: a QNameWithTL, a comma token and a
 * second QNameWithTL. Each child is stored as passed, possibly still unevaluated, and is forced
 * the first time a getter reads it. Attribute equations live in static arrays shared by all
 * instances; initProductionAttributeDefinitions fills the synthesized ones, and until it runs
 * those entries are null. Instances come from the constructor, rtConstruct, the Factory (given a
 * children array) or reify (given child ASTs after type, arity and annotation checks). The node
 * never forwards.
 */
package silver.extension.convenience;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TComma_t;

public final class PqNames2Two extends NQNames2 {

	/**
	 * These indexes follow the order of the constructor arguments, the Factory's children array
	 * and reify's childASTs, so all of them must agree.
	 */
	public static final int i_id1 = 0;
	public static final int i__G_1 = 1;
	public static final int i_id2 = 2;
	public static final Class<?> [] childTypes = new Class<?> [] {NQNameWithTL.class,TComma_t.class,NQNameWithTL.class};
	/**
	 * The count comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes alike.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_qNames2Two;
	public static final String [] occurs_local = new String [num_local_attrs];
	/**
	 * These tables are indexed by attribute index, sized by num_inh_attrs and num_syn_attrs, and
	 * shared by every instance of this production.
	 */
	public static final common.Lazy [] forwardInheritedAttributes = new common.Lazy [num_inh_attrs];
	public static final common.Lazy [] synthesizedAttributes = new common.Lazy [num_syn_attrs];
	/**
	 * Only slots i_id1 and i_id2 get arrays in the static block below; slot i__G_1 stays null, so
	 * getChildInheritedAttributes(1) returns null.
	 */
	public static final common.Lazy [][] childInheritedAttributes = new common.Lazy [3][];
	public static final common.Lazy [] localAttributes = new common.Lazy [num_local_attrs];
	public static final common.Lazy [][] localInheritedAttributes = new common.Lazy [num_local_attrs][];
	static {
		childInheritedAttributes[i_id1] = new common.Lazy [NQNameWithTL.num_inh_attrs];
		childInheritedAttributes[i_id2] = new common.Lazy [NQNameWithTL.num_inh_attrs];
	}

	/**
	 * Each field starts as whatever the caller passed; a getter replaces it with the demanded
	 * result, so later reads reuse that value instead of forcing it again.
	 */
	private Object child_id1;
	private Object child__G_1;
	private Object child_id2;

public PqNames2Two(final Object c_id1, final Object c__G_1, final Object c_id2) {
	super();
	this.child_id1 = c_id1;
	this.child__G_1 = c__G_1;
	this.child_id2 = c_id2;
}
/**
 * The origin argument is ignored; this builds the same node as the constructor.
 */
public static PqNames2Two rtConstruct(final NOriginInfo _origin, final Object c_id1, final Object c__G_1, final Object c_id2) {
	return new PqNames2Two(c_id1, c__G_1, c_id2);
}
public final NQNameWithTL getChild_id1() {
	return (NQNameWithTL) (this.child_id1 = common.Util.demand(this.child_id1));
}

public final TComma_t getChild__G_1() {
	return (TComma_t) (this.child__G_1 = common.Util.demand(this.child__G_1));
}

public final NQNameWithTL getChild_id2() {
	return (NQNameWithTL) (this.child_id2 = common.Util.demand(this.child_id2));
}

/**
 * Forces the child through its getter; any index other than 0 to 2 yields null rather than an
 * exception.
 */
@Override public Object getChild(int index) {
	switch (index) {
	case i_id1: return this.getChild_id1();
	case i__G_1: return this.getChild__G_1();
	case i_id2: return this.getChild_id2();
	default: return null;
	}
}

/**
 * Returns the stored field unforced, which is already the evaluated value once the matching getter
 * has run.
 */
@Override public Object getChildLazy(int index) {
	switch (index) {
	case i_id1: return this.child_id1;
	case i__G_1: return this.child__G_1;
	case i_id2: return this.child_id2;
	default: return null;
	}
}

@Override public final int getNumberOfChildren() {
	return 3;
}

@Override
public common.Lazy getSynthesized(final int index) {
	// No bounds check: an index outside the table throws ArrayIndexOutOfBoundsException, and an
	// index whose equation was never set returns null.
	return synthesizedAttributes[index];
}

@Override
public common.Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}

@Override
public common.Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}

	@Override
	public boolean hasForward() {
		return false;
	}

/**
 * Because hasForward is false, callers should not reach this; if they do it fails with an internal
 * error rather than returning a node.
 */
@Override
public common.Node evalForward(final common.DecoratedNode context) {
	throw new common.exceptions.SilverInternalError(
		"Production silver:extension:convenience:qNames2Two" + " erroneously claimed to forward");
}

@Override
public common.Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}

	@Override
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

@Override
public final int getNumberOfLocalAttrs() {
	return num_local_attrs;
}

@Override
public final String getNameOfLocalAttr(final int index) {
	return occurs_local[index];
}

@Override
public String getName() {
	return "silver:extension:convenience:qNames2Two";
}

@Override
public final common.TypeRep getType() {
	try {
		// Each child's runtime type must unify with its declared type; a failure is wrapped in a
		// TraceException naming the child. These checks force all three children.
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNameWithTL"), common.Reflection.getType(this.getChild_id1()))) throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch (common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'id1' of production 'silver:extension:convenience:qNames2Two'", e);
	}
	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(this.getChild__G_1()))) throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch (common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:convenience:qNames2Two'", e);
	}
	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNameWithTL"), common.Reflection.getType(this.getChild_id2()))) throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch (common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'id2' of production 'silver:extension:convenience:qNames2Two'", e);
	}
	return new common.BaseTypeRep("silver:extension:convenience:QNames2");
}

static void initProductionAttributeDefinitions() {
		// Unparse joins both names' unparse values with a literal ", ", so "a" and "b" give "a,
		// b"; the comma token child is never read here.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames2] = new Lazy() { public final Object eval(final DecoratedNode context) {
			return new StringCatter((StringCatter)context.childDecorated(i_id1).synthesized(Init.silver_langutil_unparse__ON__silver_extension_convenience_QNameWithTL),new StringCatter(new StringCatter(", "),(StringCatter)context.childDecorated(i_id2).synthesized(Init.silver_langutil_unparse__ON__silver_extension_convenience_QNameWithTL)));}};
		// qnames is a two-element list of the undecorated children, id1 then id2; the tail cell is
		// wrapped in a Thunk, so id2 is only taken when the list's tail is demanded.
		synthesizedAttributes[Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames2] = new Lazy() { public final Object eval(final DecoratedNode context) {
			return Pcons.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_id1)), new Thunk(new Thunk.Evaluable() { public final Object eval() {
				return Pcons.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_id2)), ConsCell.nil);
			}}));}};

}

public static PqNames2Two reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// This assert only runs when assertions are enabled; otherwise mismatched arrays go unchecked
	// here.
	assert annotationNames.length == annotationASTs.length;

	final TypeRep givenType = new BaseTypeRep("silver:extension:convenience:QNames2");
	// The requested result type must unify with QNames2, otherwise reify stops before touching any
	// child.
	if (!TypeRep.unify(resultType, givenType))
		throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:qNames2Two AST.");

	if (childASTs.length != 3)
		throw new common.exceptions.SilverError("Production silver:extension:convenience:qNames2Two expected 3 child(ren), but got " + childASTs.length + ".");

	// The production takes no annotations, so any non-empty annotationNames fails this comparison.
	final String[] expectedAnnotationNames = new String [] {  };
	if (!Arrays.equals(annotationNames, expectedAnnotationNames))
		throw new common.exceptions.SilverError("Production silver:extension:convenience:qNames2Two expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");

	Object c_id1 = null;
	Object c__G_1 = null;
	Object c_id2 = null;


	try {
		// Each child is reified against its expected type in order; a failure reports the
		// production, the child name, the arity 3 and the child index, and no later child is
		// attempted.
		c_id1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:convenience:QNameWithTL"), childASTs[0]);
	} catch (final common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:qNames2Two", "id1", 3, i_id1, e);
	}
	try {
		c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
	} catch (final common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:qNames2Two", "_G_1", 3, i__G_1, e);
	}
	try {
		c_id2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:convenience:QNameWithTL"), childASTs[2]);
	} catch (final common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:qNames2Two", "id2", 3, i_id2, e);
	}


	return new PqNames2Two(c_id1, c__G_1, c_id2);
}


public static final common.NodeFactory<NQNames2> factory = new Factory();

public static final class Factory extends common.NodeFactory<NQNames2> {
	public Factory() {}
	@Override
	public final NQNames2 invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Only the first three entries of children are used; originCtx and annotations are
		// ignored.
		return new PqNames2Two(children[0], children[1], children[2]);
	}
	@Override
	public final common.FunctionTypeRep getType() {
		// The function type lists the three child types in index order and an empty annotation
		// list, matching what reify checks.
		return new FunctionTypeRep(new BaseTypeRep("silver:extension:convenience:QNames2"), new TypeRep[] {new BaseTypeRep("silver:extension:convenience:QNameWithTL"),new BaseTypeRep("silver:definition:core:Comma_t"),new BaseTypeRep("silver:extension:convenience:QNameWithTL")}, new String[] {  }, new TypeRep[] {  });
	}
	public final String toString() { return "silver:extension:convenience:qNames2Two"; }
}

}
