/*
 * Represents a documentation declaration as a Silver DocDclInfo node with two String children, id
 * and file, and no forward. Children may be stored unevaluated and are resolved through
 * common.Util.demand when read through the typed getters. Attribute equations live in static Lazy
 * tables shared by all instances and filled by initProductionAttributeDefinitions, so
 * getSynthesized returns null for an index until that has run. Instances come from the
 * constructor, rtConstruct, the Factory's child array, or reify, which builds them from an AST
 * after checking result type, child count and annotations.
 */
package silver.extension.doc.core;

import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;

import core.reflect.NAST;

public final class PproductionDocDclInfo extends NDocDclInfo{

public static final int i_id = 0;
public static final int i_file = 1;
/**
 * Entry order follows i_id and i_file, both String.
 */
public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, StringCatter.class};

/**
 * The count comes from Init, and occurs_local, localAttributes and localInheritedAttributes are
 * all sized by it.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_core_productionDocDclInfo;
public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[] forwardInheritedAttributes = new Lazy[NDocDclInfo.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NDocDclInfo.num_syn_attrs];
/**
 * One slot per child, indexed by i_id and i_file; this file never assigns the inner arrays.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

/**
 * Each field may hold a value that is not yet evaluated; the getters store the result of demand
 * back into the field.
 */
private Object child_id;
private Object child_file;
public PproductionDocDclInfo(final Object c_id, final Object c_file) {
	super();
	this.child_id = c_id;
	this.child_file = c_file;
}
/**
 * The origin argument is not passed on, so this builds the same node as the constructor.
 */
public static PproductionDocDclInfo rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object c_file) {
	return new PproductionDocDclInfo(c_id, c_file);
}
public final StringCatter getChild_id() {
	return (StringCatter) (child_id = common.Util.demand(child_id));
}

public final StringCatter getChild_file() {
	return (StringCatter) (child_file = common.Util.demand(child_file));
}

/**
 * Reads through the getters, so the child is demanded; any index other than 0 or 1 yields null
 * rather than an exception.
 */
public Object getChild(final int index) {
	switch (index) {
	case i_id: return this.getChild_id();
	case i_file: return this.getChild_file();
	default: return null;
	}
}

/**
 * Returns the stored field without demanding it, which may be an unevaluated value.
 */
public Object getChildLazy(final int index) {
	switch (index) {
	case i_id: return this.child_id;
	case i_file: return this.child_file;
	default: return null;
	}
}

public final int getNumberOfChildren() {
	return 2;
}

/**
 * The index is an Init attribute index; the entry stays null unless
 * initProductionAttributeDefinitions set it.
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
 * Because this reports no forward, evalForward below should not be reached and throws if it is.
 */
@Override
public boolean hasForward() {
	return false;
}

public Node evalForward(final DecoratedNode context) {
	throw new common.exceptions.SilverInternalError("Production silver:extension:doc:core:productionDocDclInfo erroneously claimed to forward");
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
	return "silver:extension:doc:core:productionDocDclInfo";
}

/**
 * Demands both children and unifies each with String; a failed unification is wrapped in a
 * TraceException naming the child, id first, then file.
 */
public final common.TypeRep getType() {
	try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_id())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:doc:core:productionDocDclInfo'", e);
	}
	try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_file())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'file' of production 'silver:extension:doc:core:productionDocDclInfo'", e);
	}

	return new common.BaseTypeRep("silver:extension:doc:core:DocDclInfo");
}
static void initProductionAttributeDefinitions() {
	// The id and file attributes return the undecorated child unchanged, cast to StringCatter.
	synthesizedAttributes[Init.silver_extension_doc_core_id__ON__silver_extension_doc_core_DocDclInfo] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (StringCatter) context.childAsIs(i_id);
		}};

	synthesizedAttributes[Init.silver_extension_doc_core_file__ON__silver_extension_doc_core_DocDclInfo] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (StringCatter) context.childAsIs(i_file);
		}};

	// path is always the empty string, whatever the children hold.
	synthesizedAttributes[Init.silver_extension_doc_core_path__ON__silver_extension_doc_core_DocDclInfo] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};

}

	/**
	 * Checks run in order: result type, then exactly 2 children, then no annotations; for example
	 * 3 child ASTs fail with "expected 2 child(ren), but got 3."
	 */
	public static PproductionDocDclInfo reify(NAST origAST, common.ConsCell rules, common.TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
	assert annotationNames.length == annotationASTs.length;

	common.TypeRep givenType = new common.BaseTypeRep("silver:extension:doc:core:DocDclInfo");
	if(!common.TypeRep.unify(resultType, givenType))
		throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:core:productionDocDclInfo AST.");

	if (childASTs.length != 2)
		throw new common.exceptions.SilverError("Production silver:extension:doc:core:productionDocDclInfo expected " + 2 + " child(ren), but got " + childASTs.length + ".");
	String[] expectedAnnotationNames = new String[]{};

	// The expected list is empty, so any annotation name at all makes the arrays differ and fails.
	if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
		throw new common.exceptions.SilverError("Production silver:extension:doc:core:productionDocDclInfo expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");

	Object c_id = null; Object c_file = null;
	try {
		// Each child AST is reified as String; a failure is rethrown carrying the child's name,
		// the child count 2 and its position, 0 for id here.
		c_id = (common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]));
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:productionDocDclInfo", "id", 2, 0, e);
	}
	try {
		c_file = (common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]));
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:productionDocDclInfo", "file", 2, 1, e);
	}

	return new PproductionDocDclInfo(c_id, c_file);
}
public static final NodeFactory<NDocDclInfo> factory = new Factory();

public static final class Factory extends NodeFactory<NDocDclInfo> {


	@Override
	public final NDocDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// children[0] becomes id and children[1] becomes file; originCtx and annotations are not
		// used, and elements past index 1 are ignored.
		return new PproductionDocDclInfo(children[0], children[1]);
	}
	@Override
	public final common.FunctionTypeRep getType() {
		// Describes a function from two Strings to DocDclInfo, with empty annotation name and type
		// arrays to match reify's rule of no annotations.
		return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:doc:core:DocDclInfo"),
			new common.TypeRep[] { new common.BaseTypeRep("String"), new common.BaseTypeRep("String") },
			new String[] {
			},
			new common.TypeRep[] {
			});
	}
	@Override
	public final String toString() {
		return "silver:extension:doc:core:productionDocDclInfo";
	}
}
}
