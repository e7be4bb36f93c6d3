/*
 * Implements a Boolean function that tells whether two AbstractMatchRule values belong in the same
 * group. The static invoke wraps both arguments in a node and decorates it. It then reads each
 * child's headPattern synthesized attribute, and from that pattern its patternSortKey string. The
 * result is true when the two keys are equal. Children may be stored unevaluated and are forced on
 * first access. The static tables describing child and local attribute slots are shared by every
 * instance, and the nested Factory lets generic code call the function with an argument array.
 */
package silver.extension.patternmatching;

import common.NodeFactory;

public final class PmruleEqForGrouping extends common.FunctionNode {

public static final int i_a = 0;
public static final int i_b = 1;
public static final Class<?>[] childTypes = {
NAbstractMatchRule.class,
NAbstractMatchRule.class};
/**
 * This count, taken from Init, sizes the three per-local tables below.
 */
public static final int num_local_attrs = silver.extension.patternmatching.Init.count_local__ON__silver_extension_patternmatching_mruleEqForGrouping;
public static final String[] occurs_local = new String[num_local_attrs];
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
private Object child_a;
private Object child_b;
static {
// Each child gets one slot per inherited attribute of AbstractMatchRule, indexed by child
// position.
childInheritedAttributes[i_a] = new common.Lazy[NAbstractMatchRule.num_inh_attrs];
childInheritedAttributes[i_b] = new common.Lazy[NAbstractMatchRule.num_inh_attrs];
}

public PmruleEqForGrouping(final Object c_a, final Object c_b) {
super();
this.child_a = c_a;
this.child_b = c_b;

}
public final NAbstractMatchRule getChild_a() {
 // Forcing the possibly lazy child and storing the result back means later calls skip evaluation.
 NAbstractMatchRule child = (NAbstractMatchRule) common.Util.demand(child_a);
child_a = child;
return child;
}
public final NAbstractMatchRule getChild_b() {
 NAbstractMatchRule child = (NAbstractMatchRule) common.Util.demand(child_b);
child_b = child;
return child;
}
@Override
public final Object getChild(final int index) {
switch (index) {
case i_a:
return this.getChild_a();
case i_b:
return this.getChild_b();
default:
// Indexes other than 0 and 1 yield null instead of throwing.
return null;
}
}
@Override
public final Object getChildLazy(final int index) {
switch (index) {
case i_a:
return child_a;
case i_b:
return child_b;
default:
return null;
}
}
@Override
public final int getNumberOfChildren() {
return 2;
}
@Override
public final common.Lazy[] getLocalInheritedAttributes(final int key) {
return localInheritedAttributes[key];
}
@Override
public final common.Lazy[] getChildInheritedAttributes(final int key) {
return childInheritedAttributes[key];
}
@Override
public final common.Lazy getLocal(final int key) {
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
public final String getName() {
return "silver:extension:patternmatching:mruleEqForGrouping";
}
public static final Boolean invoke(final common.OriginContext originCtx, final Object c_a, final Object c_b) {
try {
common.DecoratedNode context = (new PmruleEqForGrouping(c_a, c_b)).decorate(originCtx);
// Equality is decided by compareTo returning 0 on the two keys' string forms, so keys "x" and "x"
// give true and "x" and "y" give false.
return (Boolean) (((common.StringCatter)((common.DecoratedNode)context.childDecorated(i_a).synthesized(silver.extension.patternmatching.Init.silver_extension_patternmatching_headPattern__ON__silver_extension_patternmatching_AbstractMatchRule)).synthesized(silver.extension.patternmatching.Init.silver_extension_patternmatching_patternSortKey__ON__silver_extension_patternmatching_Pattern)).toString().compareTo(((common.StringCatter)((common.DecoratedNode)context.childDecorated(i_b).synthesized(silver.extension.patternmatching.Init.silver_extension_patternmatching_headPattern__ON__silver_extension_patternmatching_AbstractMatchRule)).synthesized(silver.extension.patternmatching.Init.silver_extension_patternmatching_patternSortKey__ON__silver_extension_patternmatching_Pattern)).toString())==0);
}
 catch (final Throwable t) {
// Any failure, including a bad cast of an attribute value, is rethrown wrapped with the function's
// name.
throw new common.exceptions.TraceException("Error while evaluating function silver:extension:patternmatching:mruleEqForGrouping", t);
}
}
static {
// Java permits this plain assignment before the field's declaration line because it runs in a
// static initializer.
factory = new Factory();
}
public static final NodeFactory<? extends Boolean> factory;
public static final class Factory extends NodeFactory<Boolean> {
public Factory() { }
@Override
public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
// Only the first two array elements are used, as a and b, and the named-argument array is ignored.
return PmruleEqForGrouping.invoke(originCtx, children[0], children[1]);
}
@Override
public final common.FunctionTypeRep getType() {
// The declared type is (AbstractMatchRule, AbstractMatchRule) to Boolean, with no named
// parameters.
return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] { new common.BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule"), new common.BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule") }, new String[] {  }, new common.TypeRep[] {  });
}
@Override
public final String toString() {
return "silver:extension:patternmatching:mruleEqForGrouping";
}
}
}
