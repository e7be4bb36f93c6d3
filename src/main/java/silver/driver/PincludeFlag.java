/*
 * Represents a command-line argument list entry that adds a string to the front of the search path
 * and otherwise behaves as the remaining arguments. The node holds two children: a string and the
 * rest of the list, each stored as a possibly unevaluated value until first read. Attributes not
 * defined here are taken from the forward, which is the rest child. Only the search-path attribute
 * is defined locally, as the string consed onto the forward's search path. Static attribute tables
 * are shared by all instances and filled by initProductionAttributeDefinitions; reify and Factory
 * build nodes from an AST or a child array.
 */
package silver.driver;

public final class PincludeFlag extends silver.util.cmdargs.NCmdArgs {
public static final int i_s = 0;
public static final int i_rest = 1;
/**
 * The order matches the child indices i_s and i_rest.
 */
public static final Class<?>[] childTypes = { common.StringCatter.class, silver.util.cmdargs.NCmdArgs.class };
public static final int num_local_attrs = silver.driver.Init.count_local__ON__silver_driver_includeFlag;
public static final String[] occurs_local = new String [num_local_attrs];
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy [silver.util.cmdargs.NCmdArgs.num_inh_attrs];
public static final common.Lazy[] synthesizedAttributes = new common.Lazy [silver.util.cmdargs.NCmdArgs.num_syn_attrs];
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
public static final common.Lazy[] localAttributes = new common.Lazy [num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
public static final common.NodeFactory<silver.util.cmdargs.NCmdArgs> factory;
static {
// Only the rest child, itself a CmdArgs tree, gets an inherited-attribute array; the slot at i_s
// stays null.
childInheritedAttributes[i_rest] = new common.Lazy[silver.util.cmdargs.NCmdArgs.num_inh_attrs];
factory = new Factory();
}

public PincludeFlag(final Object c_s, final Object c_rest) {
child_s = c_s;
child_rest = c_rest;
}


@SuppressWarnings("unused")
public static silver.driver.PincludeFlag rtConstruct(final core.NOriginInfo origin, final Object c_s, final Object c_rest) {
return new silver.driver.PincludeFlag(c_s, c_rest);
}

private Object child_s;
public final common.StringCatter getChild_s() {
// demand forces a possibly lazy child, and the result is written back so later calls return the
// forced value directly.
return (common.StringCatter) (child_s = common.Util.demand(child_s));
}

private Object child_rest;
public final silver.util.cmdargs.NCmdArgs getChild_rest() {
return (silver.util.cmdargs.NCmdArgs) (child_rest = common.Util.demand(child_rest));
}

public final Object getChild(final int index) {
switch (index) {
case i_s: return this.getChild_s();
case i_rest: return this.getChild_rest();
// Indices other than 0 and 1 yield null rather than throwing.
default: return null;
}
}

public final Object getChildLazy(final int index) {
switch (index) {
// Returns the stored value without forcing it, so the result may still be a thunk.
case i_s: return child_s;
case i_rest: return child_rest;
default: return null;
}
}

public final int getNumberOfChildren() { return 2; };


public common.Lazy getSynthesized(final int index) {
return synthesizedAttributes[index];
}

public final common.Lazy[] getLocalInheritedAttributes(final int key) {
return localInheritedAttributes[key];
}

public final common.Lazy[] getChildInheritedAttributes(final int key) {
return childInheritedAttributes[key];
}

public final boolean hasForward() {
return true;
}

public final common.Node evalForward(final common.DecoratedNode context) {
// The forward is child 1 (rest), decorated in the current context and then undecorated, so this
// node forwards to the remaining argument list as a plain tree.
return (silver.util.cmdargs.NCmdArgs) context.<silver.util.cmdargs.NCmdArgs>childDecorated(1).undecorate();
}

public common.Lazy getForwardInheritedAttributes(final int index) {
return forwardInheritedAttributes[index];
}


public final common.Lazy getLocal(final int key) {
return localAttributes[key];
}

public final int getNumberOfLocalAttrs() {
return num_local_attrs;
}

public final String getNameOfLocalAttr(final int index) {
return occurs_local[index];
}

public final String getName() {
return "silver:driver:includeFlag";
}

public final common.TypeRep getType() {
try {
// Each child's runtime type is unified with its declared type. A failed unification raises
// SilverInternalError, which is wrapped in a TraceException naming the child.
if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_s()))) {
throw new common.exceptions.SilverInternalError("Unification failed.");
}
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:driver:includeFlag'", e);
}
try {
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), common.Reflection.getType(this.getChild_rest()))) {
throw new common.exceptions.SilverInternalError("Unification failed.");
}
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:driver:includeFlag'", e);
}
return new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
}

static void initProductionAttributeDefinitions() {
// searchPath here is cons(s, forward's searchPath). For example, with s = "a" and a rest whose
// searchPath is ["b"], the result is ["a","b"]. The head is passed as the child's lazy value, and
// the tail is wrapped in a Thunk, so the forward's search path is computed only when the tail is
// demanded.
synthesizedAttributes[silver.driver.Init.silver_driver_searchPath__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy () {
public final Object eval(final common.DecoratedNode context) {
final common.OriginContext originCtx = context.originCtx;
return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(i_s), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
return (common.ConsCell) context.forward().synthesized(silver.driver.Init.silver_driver_searchPath__ON__silver_util_cmdargs_CmdArgs);
}
}));
}
};
}

public static silver.driver.PincludeFlag reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
assert annotationNames.length == annotationASTs.length;
final common.TypeRep givenType = new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
// Fails if the caller expects a result type that does not unify with CmdArgs.
if (!common.TypeRep.unify(resultType, givenType)) throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:includeFlag AST.");
// Exactly two child ASTs are required, in the order s, rest.
if (childASTs.length != 2) throw new common.exceptions.SilverError("Production silver:driver:includeFlag expected 2 child(ren), but got " + childASTs.length + ".");
// No annotations are expected, so any non-empty annotationNames fails the equality check.
final String[] expectedAnnotationNames = new String[]{};
if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) throw new common.exceptions.SilverError("Production silver:driver:includeFlag expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
final Object c_s;
Object c_rest;
try {
// Each child is reified in its own try block so that a failure reports the child's name and
// position (0 or 1 of 2).
c_s = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
c_rest = null;
} catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:driver:includeFlag", "s", 2, 0, e); }
try { c_rest = common.Reflection.reify(rules, new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[1]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:driver:includeFlag", "rest", 2, 1, e); }
return new silver.driver.PincludeFlag(c_s, c_rest);
}

public static final class Factory extends common.NodeFactory<silver.util.cmdargs.NCmdArgs> {
public final silver.util.cmdargs.NCmdArgs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
// children[0] becomes s and children[1] becomes rest.
return new silver.driver.PincludeFlag(children[0], children[1]);
}

public final common.FunctionTypeRep getType() {
// Describes the production as a function from String and CmdArgs to CmdArgs, with no annotations.
return new common.FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), new common.TypeRep[] { new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:util:cmdargs:CmdArgs") }, new String[] { }, new common.TypeRep[] {  });
}

public final String toString() { return "silver:driver:includeFlag"; }}
}
