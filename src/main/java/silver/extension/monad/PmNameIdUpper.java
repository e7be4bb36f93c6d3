/*
 * Represents an MName node built from a single IdUpper_t terminal, carrying a location annotation.
 * Its name and unparse synthesized attributes both evaluate to that terminal's lexeme.
 * initProductionAttributeDefinitions installs them into static arrays shared by every instance,
 * and getSynthesized returns null for those slots until it has run. Nodes come from the
 * constructor, rtConstruct, the factory's invoke, or reify. Of these, only reify checks its input,
 * verifying the AST's type, child count and annotation names before rebuilding the child and the
 * location.
 */
package silver.extension.monad;

import common.Reflection;

import core.reflect.NAST;

import silver.definition.core.TIdUpper_t;

public final class PmNameIdUpper extends NMName {
public static final int i_id = 0;
public static final Class<?> childTypes[] = {TIdUpper_t.class};
/**
 * The count from Init sizes occurs_local, localAttributes and localInheritedAttributes; like every
 * array here, they are static and shared across all nodes of this production.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_extension_monad_mNameIdUpper;
public static final String occurs_local[] = new String[num_local_attrs];
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NMName.num_inh_attrs];
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NMName.num_syn_attrs];
/**
 * One row for the single child; the row itself is left null here.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
public PmNameIdUpper(final Object c_id, final Object a_core_location) {
super(a_core_location);
this.child_id = c_id;
}
/**
 * The origin argument is ignored, so this builds exactly what the constructor builds.
 */
public static PmNameIdUpper rtConstruct(core.NOriginInfo origin, final Object c_id, final Object a_core_location) {
return new PmNameIdUpper(c_id, a_core_location);
}
private Object child_id;
public final TIdUpper_t getChild_id() {
// The assignment writes the demanded value back into child_id, so later calls find the field
// already holding the result.
return (TIdUpper_t) (child_id = common.Util.demand(child_id));
}
public Object getChild(final int i) {
switch (i) {
case i_id: return this.getChild_id();
default: return null;
}
}
/**
 * Returns the stored value without demanding it, so a still-pending child stays pending.
 */
public Object getChildLazy(final int i) {
switch (i) {
case i_id: return child_id;
default: return null;
}
}
public final int getNumberOfChildren() {
return 1;
}
public common.Lazy getSynthesized(final int i) {
return synthesizedAttributes[i];
}
public common.Lazy[] getLocalInheritedAttributes(final int i) {
return localInheritedAttributes[i];
}
public common.Lazy[] getChildInheritedAttributes(final int i) {
return childInheritedAttributes[i];
}
/**
 * Paired with evalForward, which throws if anything asks this node to forward anyway.
 */
public boolean hasForward() {
return false;
}
public common.Node evalForward(final common.DecoratedNode context) {
throw new common.exceptions.SilverInternalError("Production silver:extension:monad:mNameIdUpper erroneously claimed to forward");
}
public common.Lazy getForwardInheritedAttributes(final int i) {
return forwardInheritedAttributes[i];
}
public common.Lazy getLocal(final int i) {
return localAttributes[i];
}
public final int getNumberOfLocalAttrs() {
return num_local_attrs;
}
public final String getNameOfLocalAttr(final int i) {
return occurs_local[i];
}
public String getName() {
return "silver:extension:monad:mNameIdUpper";
}
public final common.TypeRep getType() {
try {
// Forces the child to confirm its runtime type unifies with IdUpper_t. A mismatch, or any
// SilverException, is rethrown as a TraceException naming child 'id'.
if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:IdUpper_t"), Reflection.getType(this.getChild_id()))) throw new common.exceptions.SilverInternalError("Unification failed.");
} catch (common.exceptions.SilverException trace__) {
throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:monad:mNameIdUpper'", trace__);
}
return new common.BaseTypeRep("silver:extension:monad:MName");
}
static void initProductionAttributeDefinitions() {
// Both attributes read the child through childAsIs, the stored value rather than a decorated one,
// and cast it to the terminal to take its lexeme.
synthesizedAttributes[Init.silver_extension_monad_name__ON__silver_extension_monad_MName] = new common.Lazy() {
	public final Object eval(final common.DecoratedNode context) {
		common.OriginContext originCtx = context.originCtx;
		return ((TIdUpper_t) context.childAsIs(i_id)).lexeme;
	}};
synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_monad_MName] = new common.Lazy() {
	public final Object eval(final common.DecoratedNode context) {
		common.OriginContext originCtx = context.originCtx;
		return ((TIdUpper_t) context.childAsIs(i_id)).lexeme;
	}};
}
public static PmNameIdUpper reify(NAST orig, common.ConsCell rules_, common.TypeRep simpleType, NAST[] children_, String[] namedNames, NAST[] annotations_) {
	assert namedNames.length == annotations_.length;

	int locationIndex = 0;
	// check that we're building the right NT
	common.TypeRep resultType = new common.BaseTypeRep("silver:extension:monad:MName");
	// If the requested type cannot unify with MName, this throws a SilverError naming both types.
	if (!common.TypeRep.unify(simpleType, resultType)) {
		throw new common.exceptions.SilverError("reify is constructing " + simpleType.toString() + ", but found " + resultType.toString() + " production silver:extension:monad:mNameIdUpper AST.");
	}

	if (children_.length != 1) {
		throw new common.exceptions.SilverError("Production silver:extension:monad:mNameIdUpper expected 1 child(ren), but got " + children_.length + ".");
	}

	String[] namedNames_expected = new String[] {"core:location"};
	// Annotation names must equal exactly ["core:location"], so annotations_[0] below is the
	// location. The assert above keeps the two annotation arrays the same length.
	if (!java.util.Arrays.equals(namedNames, namedNames_expected)) {
		throw new common.exceptions.SilverError("Production silver:extension:monad:mNameIdUpper expected " + common.Util.namesToString(namedNames_expected, "no") + " annotation(s), but got " + common.Util.namesToString(namedNames, "none") + ".");
	}

	// reify all children and annotations
	Object c_id = null;
	Object annl_core_location = null;
	try {
		// A failure here is wrapped with the production name, child name "id", a child count of 1
		// and index 0.
		c_id = Reflection.reify(rules_, new common.BaseTypeRep("silver:definition:core:IdUpper_t"), children_[0]);
	} catch (common.exceptions.SilverException trace__) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:mNameIdUpper", "id", 1, 0, trace__);
	}
	try {
		annl_core_location = Reflection.reify(rules_, new common.BaseTypeRep("core:Location"), annotations_[0]);
	} catch (common.exceptions.SilverException trace__) {
		throw new common.exceptions.AnnotationReifyTraceException("silver:extension:monad:mNameIdUpper", "core:location", trace__);
	}

	// build the node
	return new PmNameIdUpper(c_id, annl_core_location);
}
public static final common.NodeFactory<NMName> factory = new Factory();
public static final class Factory extends common.NodeFactory<NMName> {
public final NMName invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
	// Takes children[0] and annotations[0] without any length or type checks; originCtx is not
	// used.
	return new PmNameIdUpper(children[0], annotations[0]);
}
public final common.FunctionTypeRep getType() {
	// Describes one IdUpper_t child, a single core:location annotation of type Location, and an
	// MName result, matching what reify checks.
	return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:monad:MName"), new common.TypeRep[] { new common.BaseTypeRep("silver:definition:core:IdUpper_t") }, new String[] { "core:location" }, new common.TypeRep[] { new common.BaseTypeRep("core:Location") });
}
public final String toString() {
	return "silver:extension:monad:mNameIdUpper";
}
}
}
