/*
 * Defines the runtime node for the envScope production, whose single child is a list of maps from
 * String to some element type. The child is stored unevaluated and is forced only on first request
 * through getChild_trees. Its one synthesized attribute, envTrees, hands back that child as-is.
 * The attribute tables are static, so every instance shares them, and they are filled by
 * initProductionAttributeDefinitions. Nodes come from the constructor, rtConstruct,
 * Factory.invoke, or reify, which rebuilds one from an AST.
 */
package silver.definition.env;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import java.util.Arrays;

public final class PenvScope extends NEnvScope {
public static final int i_trees = 0;
/**
 * Holds either a pending thunk or the forced list. getChild_trees overwrites it with the forced
 * value.
 */
private /*children*/ Object trees;
public static final Class<?>[] childTypes = new Class<?>[] {core.NList.class };
/**
 * Sizes both occurs_local and the local tables, so all three share the same index space.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_envScope;
public static final String[] occurs_local = new String[num_local_attrs];
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NEnvScope.num_inh_attrs];
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NEnvScope.num_syn_attrs];
/**
 * One row per child, and this production has exactly one child at index i_trees.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

public PenvScope(
// Param (core.NList) index : 0 
final Object child_trees) {
super();
this.trees = child_trees;
}

/**
 * The origin is not used, so the result equals calling the constructor directly.
 */
public static PenvScope rtConstruct(final core.NOriginInfo origin, final Object child_trees) {
return new PenvScope(child_trees);
}

public final ConsCell getChild_trees() {
// Writing the demanded value back means later calls reuse it instead of forcing again.
this.trees = Util.demand(this.trees);
return (ConsCell)this.trees;
}

public Object getChild(final int index) {
switch(index) {
case i_trees: return getChild_trees();
default: return null;
}
}
public Object getChildLazy(final int index) {
switch(index) {
// Returns the field unforced. It may be a thunk, or already the list if getChild_trees has run.
case i_trees: return this.trees;
default: return null;
}
}

public final int getNumberOfChildren() {
return 1;
}

public common.Lazy getSynthesized(final int index) {
// A slot that nothing assigned yields null. Here only the envTrees slot is set.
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
return false;
}

public Node evalForward(final common.DecoratedNode context) {
// hasForward returns false, so reaching this means a caller ignored that answer.
throw new common.exceptions.SilverInternalError("Production silver:definition:env:envScope erroneously claimed to forward");
}

public common.Lazy getForwardInheritedAttributes(final int index) {
return forwardInheritedAttributes[index];
}

public common.Lazy getLocal(final int key) {
return localAttributes[key];
}

public final int getNumberOfLocalAttrs() {
return num_local_attrs;
}

public final String getNameOfLocalAttr(final int index) {
return occurs_local[index];
}

public String getName() {
return "silver:definition:env:envScope";
}

public final TypeRep getType() {
// A fresh type variable a is bound by unifying [Map<String, a>] with the child's actual type, and
// the result is EnvScope<a>. For example, a list of Map<String, Integer> gives EnvScope<Integer>.
// A unification failure is rethrown with the child's name attached.
final VarTypeRep freshTypeVar = new VarTypeRep();
try { if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("silver:util:raw:treemap:Map"), new BaseTypeRep("String")), freshTypeVar)), Reflection.getType(getChild_trees()))) throw new common.exceptions.SilverInternalError("Unification failed.");
} catch(SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'trees' of production 'silver:definition:env:envScope'", e); }
return new AppTypeRep(new BaseTypeRep("silver:definition:env:EnvScope"), freshTypeVar);
}

static void initProductionAttributeDefinitions() {
synthesizedAttributes[Init.silver_definition_env_envTrees__ON__silver_definition_env_EnvScope] = new common.Lazy() {
public final Object eval(final common.DecoratedNode context) {
common.OriginContext originCtx = context.originCtx;
// childAsIs passes the child along undecorated, so envTrees is exactly the stored list.
return (ConsCell)context.childAsIs(i_trees);
}
}
;
}

public static PenvScope reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
assert( annotationNames.length == annotationASTs.length);
final VarTypeRep freshTypeVar = new VarTypeRep();
// resultType is unified first so that a takes the caller's requested type before the child is
// reified as [Map<String, a>].
final TypeRep expectedType = new AppTypeRep(new BaseTypeRep("silver:definition:env:EnvScope"), freshTypeVar);
if(!TypeRep.unify(resultType, expectedType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + expectedType.toString() + " production silver:definition:env:envScope AST.");
if(childASTs.length != 1) throw new SilverError("Production silver:definition:env:envScope expected 1 child(ren), but got " + childASTs.length + ".");
final String[] expectedAnnotationNames = new String[0];
// The expected list is empty, so any annotation at all is rejected.
if(!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:definition:env:envScope expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
Object child_trees = null;
try {
child_trees=(Object)Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("silver:util:raw:treemap:Map"), new BaseTypeRep("String")), freshTypeVar)), childASTs[0]);
} catch(SilverException e) { throw new ChildReifyTraceException("silver:definition:env:envScope", "trees", 1, 0, e); }
return new PenvScope(child_trees);
}

public static final common.NodeFactory<NEnvScope> factory = new Factory();

public static final class Factory extends common.NodeFactory<NEnvScope> {
public Factory() {}

public final NEnvScope invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
// originCtx and annotations are ignored, and only children[0] is used.
return new PenvScope(children[0]);
}

public final FunctionTypeRep getType() {
final VarTypeRep freshTypeVar = new VarTypeRep();
// The parameter and the result share one type variable, which ties the map value type to the
// EnvScope argument. There are no annotations.
return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("silver:definition:env:EnvScope"), freshTypeVar), new TypeRep[] { new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("silver:util:raw:treemap:Map"), new BaseTypeRep("String")), freshTypeVar)) }, new String[]{}, new TypeRep[]{});
}

public final String toString() {
return "silver:definition:env:envScope";
}
}
}
