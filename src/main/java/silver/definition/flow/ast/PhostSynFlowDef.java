/*
 * Defines a flow-definition node that holds two String children, nt and attr, and never forwards.
 * Each child is stored as given, possibly unevaluated, and is replaced by its demanded value the
 * first time a typed getter runs. Attribute evaluators live in static tables shared by every
 * instance. initProductionAttributeDefinitions fills three synthesized slots: one returns a
 * one-element list pairing nt with this node, one returns an empty list, and one raises an error.
 * reify and Factory are two further ways to build nodes.
 */
package silver.definition.flow.ast;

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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.Perror;
import core.Ppair;
import core.reflect.NAST;

import java.util.Arrays;

public final class  PhostSynFlowDef extends NFlowDef {
public static final int i_nt = 0;
public static final int i_attr = 1;
/**
 * Entries follow the child indexes, so childTypes[i_nt] describes nt and childTypes[i_attr]
 * describes attr.
 */
public static final Class<?>[] childTypes = {StringCatter.class,StringCatter.class};
public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_hostSynFlowDef;
public static final String[] occurs_local = new String [PhostSynFlowDef.num_local_attrs];
public static final Lazy[] forwardInheritedAttributes = new Lazy[NFlowDef.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NFlowDef.num_syn_attrs];
/**
 * Has one row per child position; each row is left null here and is never filled in this class.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final Lazy[] localAttributes = new Lazy[PhostSynFlowDef.num_local_attrs];
/**
 * Sized from Init's local count, so every lookup below is valid only for indexes under
 * num_local_attrs.
 */
public static final Lazy[][] localInheritedAttributes = new Lazy[PhostSynFlowDef.num_local_attrs][];
/**
 * Holds either a ready value or a deferred one until getChild_nt demands it.
 */
private Object  child_nt;
private Object  child_attr;
public  PhostSynFlowDef(final Object  c_nt, final Object  c_attr) {
super();
this.child_nt =  c_nt;
this.child_attr =  c_attr;
}
public static PhostSynFlowDef rtConstruct(final NOriginInfo origin, final Object  c_nt, final Object  c_attr){
return new PhostSynFlowDef(c_nt , c_attr);}
public final StringCatter  getChild_nt() {
// Writes Util.demand's result back into the field, so getChildLazy afterwards returns that result
// rather than the original object.
return (StringCatter) (this.child_nt = Util.demand(this.child_nt));
}
public final StringCatter  getChild_attr() {
return (StringCatter) (this.child_attr = Util.demand(this.child_attr));
}
/**
 * Any index other than 0 or 1 returns null instead of throwing.
 */
public Object  getChild(final int i) {
switch(i) {
case i_nt: return this.getChild_nt();
case i_attr: return this.getChild_attr();
default: return null;
}
}
/**
 * Unlike getChild, this returns the stored object without demanding it.
 */
public Object  getChildLazy(final int i) {
switch(i) {
case i_nt: return this.child_nt;
case i_attr: return this.child_attr;
default: return null;
}
}
public final int getNumberOfChildren() {
return 2;
}
public Lazy  getSynthesized(final int index) {
// Reads the shared table directly; an index past num_syn_attrs throws
// ArrayIndexOutOfBoundsException, and unset slots return null.
return PhostSynFlowDef.synthesizedAttributes[index];
}
public Lazy[]  getLocalInheritedAttributes(final int index) {
return PhostSynFlowDef.localInheritedAttributes[index];
}
public Lazy[]  getChildInheritedAttributes(final int index) {
return PhostSynFlowDef.childInheritedAttributes[index];
}
@Override
public boolean  hasForward() {
// Because this is false, evalForward is not meant to be reached and only throws.
return false;
}
public Node  evalForward(final DecoratedNode context) {
throw new SilverInternalError("Production silver:definition:flow:ast:hostSynFlowDef erroneously claimed to forward");
}
public Lazy  getForwardInheritedAttributes(final int index) {
return PhostSynFlowDef.forwardInheritedAttributes[index];
}public Lazy  getLocal(final int index) {
return PhostSynFlowDef.localAttributes[index];
}
public final int getNumberOfLocalAttrs() {
return PhostSynFlowDef.num_local_attrs;
}
public final String  getNameOfLocalAttr(final int index) {
return PhostSynFlowDef.occurs_local[index];
}
public String  getName() {
return "silver:definition:flow:ast:hostSynFlowDef";
}
/**
 * Demands both children and unifies each with String; a false result throws, and any
 * SilverException raised during the check is rethrown as a TraceException naming that child.
 */
public final TypeRep  getType() {
try {
if(!TypeRep.unify(new BaseTypeRep("String") , Reflection.getType(this.getChild_nt()))) {
throw new SilverInternalError("Unification failed.");
}
 } catch (final SilverException e) {
throw new TraceException("While constructing type of child \'nt\' of production \'silver:definition:flow:ast:hostSynFlowDef\'", e);
 }
try {
if(!TypeRep.unify(new BaseTypeRep("String") , Reflection.getType(this.getChild_attr()))) {
throw new SilverInternalError("Unification failed.");
}
 } catch (final SilverException e) {
throw new TraceException("While constructing type of child \'attr\' of production \'silver:definition:flow:ast:hostSynFlowDef\'", e);
 }
return new BaseTypeRep("silver:definition:flow:ast:FlowDef");
}
static void  initProductionAttributeDefinitions() {
// The list's head is a Thunk, so the pair of the still-lazy nt child and the undecorated node is
// built only when the head is demanded.
PhostSynFlowDef.synthesizedAttributes[Init.silver_definition_flow_ast_hostSynTreeContribs__ON__silver_definition_flow_ast_FlowDef] = new Lazy()  {

public final Object  eval(final DecoratedNode context) {
OriginContext originCtx = context.originCtx;

return Pcons.invoke(new OriginContext(context.undecorate(), null) , new Thunk(new Thunk.Evaluable()  {

public final Object  eval() {
return new Ppair(context.childAsIsLazy(i_nt) , (NFlowDef) context.undecorate());
}
 }
) , ConsCell.nil);
}
 }
;
// This production adds nothing to the production graph, so the result is the empty list.
PhostSynFlowDef.synthesizedAttributes[Init.silver_definition_flow_ast_prodGraphContribs__ON__silver_definition_flow_ast_FlowDef] = new Lazy()  {

public final Object  eval(final DecoratedNode context) {
OriginContext originCtx = context.originCtx;

return ConsCell.nil;
}
 }
;
// Requesting edges for this node evaluates Perror with the message; the cast matches the list type
// the slot expects.
PhostSynFlowDef.synthesizedAttributes[Init.silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef] = new Lazy()  {

public final Object  eval(final DecoratedNode context) {
OriginContext originCtx = context.originCtx;

return (ConsCell) Perror.invoke(new OriginContext(context.undecorate(), null) , new StringCatter("Internal compiler error: this sort of def should not be in a context where edges are requested."));
}
 }
;
}
/**
 * Checks run in order: result type, child count, annotations, then each child. Any of them can
 * stop construction with an error.
 */
public static  PhostSynFlowDef  reify(final NAST  origAST, final common.ConsCell  rules, final common.TypeRep  resultType, final NAST  [] childASTs, final String  [] annotationNames, final NAST  [] annotationASTs) {
// This check only runs when Java assertions are enabled.
assert(annotationNames.length == annotationASTs.length);

TypeRep givenType = new BaseTypeRep("silver:definition:flow:ast:FlowDef");
if (!TypeRep.unify(resultType, givenType)) {
	throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:ast:hostSynFlowDef AST.");
}

if (childASTs.length != 2) {
	throw new SilverError("Production silver:definition:flow:ast:hostSynFlowDef expected 2 child(ren), but got " + childASTs.length + ".");
}

// Check annotation names
final String[] expectedAnnotationNames = new String[]{  };
// The expected array is empty, so any annotation name at all fails this check.
if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
    throw new SilverError("Production silver:definition:flow:ast:hostSynFlowDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
}


// Each child is reified as a String. For example, a failure on childASTs[1] becomes
// ChildReifyTraceException("...hostSynFlowDef", "attr", 2, 1, e).
final  Object  c_nt; try{ c_nt = Reflection.reify(rules, new BaseTypeRep("String") , childASTs[0]);} catch (final SilverException e) {
	throw new ChildReifyTraceException("silver:definition:flow:ast:hostSynFlowDef", "nt", 2, 0, e);
}
final  Object  c_attr; try{ c_attr = Reflection.reify(rules, new BaseTypeRep("String") , childASTs[1]);} catch (final SilverException e) {
	throw new ChildReifyTraceException("silver:definition:flow:ast:hostSynFlowDef", "attr", 2, 1, e);
}

// put the rest together
return new PhostSynFlowDef(c_nt, c_attr);
}public static final NodeFactory<NFlowDef> factory = new Factory();public static final class Factory extends NodeFactory<NFlowDef> {
/**
 * originCtx and annotations are ignored, and children are passed without demanding them.
 * children[0] becomes nt and children[1] becomes attr, so an array shorter than 2 throws
 * ArrayIndexOutOfBoundsException.
 */
public final NFlowDef  invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
return new PhostSynFlowDef(children[0], children[1]);
}
public final FunctionTypeRep  getType() {
// Describes a function from two Strings to FlowDef that takes no annotations.
return new FunctionTypeRep(new BaseTypeRep("silver:definition:flow:ast:FlowDef") , new TypeRep[]{ new BaseTypeRep("String") ,  new BaseTypeRep("String")} , new String[]{  } , new TypeRep[]{  });
}
@Override public final String toString() { return "silver:definition:flow:ast:hostSynFlowDef"; }
}
}
