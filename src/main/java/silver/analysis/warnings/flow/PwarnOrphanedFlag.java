/*
 * Builds a command-line argument list node that wraps another argument list, rest, and forwards to
 * it unchanged, while setting one synthesized attribute, the warnOrphaned slot, to true. The rest
 * child is held lazily and forced on first use through getChild_rest, which getChild and getType
 * both call. The attribute tables are static arrays shared by every instance and filled by
 * initProductionAttributeDefinitions. Nodes come from the constructor, rtConstruct, the Factory,
 * or reify, which rebuilds one from a reflected AST after checking its type, child count and
 * annotations.
 */
package silver.analysis.warnings.flow;

public final class PwarnOrphanedFlag extends silver.util.cmdargs.NCmdArgs {
 public static final int i_rest = 0;

 public static final Class<?>[] childTypes = new Class<?>[] { silver.util.cmdargs.NCmdArgs.class };

private Object child_rest;

 public PwarnOrphanedFlag(final Object c_rest) {
  child_rest = c_rest;

 }
 public static PwarnOrphanedFlag rtConstruct(final core.NOriginInfo o, final Object c_rest) {
  return new PwarnOrphanedFlag(c_rest);
 }
 
 public final silver.util.cmdargs.NCmdArgs getChild_rest() {
  // Stores the demanded value back into child_rest, so after the first call the field holds the
  // result instead of what was passed in.
  return (silver.util.cmdargs.NCmdArgs) (child_rest = common.Util.demand(child_rest));
 }

 public Object getChild(final int index) {
  switch (index) {
  case i_rest:
   return getChild_rest();
  default:
   // Any index other than 0 yields null rather than an exception.
   return null;
  }
 }
 public Object getChildLazy(final int index) {
  switch (index) {
  case i_rest:
   // Returns the field without demanding it: before getChild_rest has run this is whatever the
   // constructor received.
   return child_rest;
  default:
   return null;
  }
 }
 public final int getNumberOfChildren() { return 1; }
 /**
  * Sized for every synthesized attribute of NCmdArgs, but only the warnOrphaned slot is set, in
  * initProductionAttributeDefinitions; other indexes return null.
  */
 public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.util.cmdargs.NCmdArgs.num_syn_attrs];
 public common.Lazy getSynthesized(final int index) {
  return synthesizedAttributes[index];
 }
 public static final int num_local_attrs = silver.analysis.warnings.flow.Init.count_local__ON__silver_analysis_warnings_flow_warnOrphanedFlag;
 public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
 public common.Lazy[] getLocalInheritedAttributes(final int index) {
  return localInheritedAttributes[index];
 }
 /**
  * One row for the single child, each row sized for all inherited attributes of NCmdArgs.
  */
 public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][silver.util.cmdargs.NCmdArgs.num_inh_attrs];
 public common.Lazy[] getChildInheritedAttributes(final int index) {
  return childInheritedAttributes[index];
 }

 public boolean hasForward() {
  return true;
 }

 public common.Node evalForward(final common.DecoratedNode context) {
  // Because hasForward is true, the node forwards to its own rest child, taken undecorated from
  // the decorated context.
  return (silver.util.cmdargs.NCmdArgs) context.childDecorated(i_rest).undecorate();
 }
 public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.util.cmdargs.NCmdArgs.num_inh_attrs];
 public common.Lazy getForwardInheritedAttributes(final int index) {
  return forwardInheritedAttributes[index];
 }
 public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
 public common.Lazy getLocal(final int index) {
  return localAttributes[index];
 }
 public final int getNumberOfLocalAttrs() { return num_local_attrs; }
 public static final String[] occurs_local = new String[num_local_attrs];
 public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
 public String getName() { return "silver:analysis:warnings:flow:warnOrphanedFlag"; }

 				/* node type */
 public final common.TypeRep getType() {
 		/* child types */
 try {
  // Forces the rest child and requires its runtime type to unify with CmdArgs; a mismatch is
  // rethrown as a TraceException naming the child and production.
  if (!common.TypeRep.unify(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), common.Reflection.getType(getChild_rest()))) {
  	throw new common.exceptions.SilverInternalError("Unification failed.");
  }
 } catch (final common.exceptions.SilverException s) {
  throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:analysis:warnings:flow:warnOrphanedFlag'",s);
 }
 		/* return local type */
  return new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
 }

/**
 * Until this runs, getSynthesized returns null for the warnOrphaned index, so it must run before
 * that attribute is read.
 */
static void initProductionAttributeDefinitions() {
														
 synthesizedAttributes[silver.analysis.warnings.flow.Init.silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy()  {public final Object eval(final common.DecoratedNode context) {
final common.OriginContext originCtx = context.originCtx;
		// The value does not depend on the children, so every node of this production reports
		// true.
		return true;
  }};

																														}

public static PwarnOrphanedFlag reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep reifyType, final core.reflect.NAST[] children, final String[] annoNames, final core.reflect.NAST[] annoASTs)
{
 // Checked only when the JVM runs with assertions enabled.
 assert annoASTs.length == annoNames.length;

 final common.TypeRep givenType = new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
 // Checks run in order: the requested type, then child count, then annotations; the first failure
 // throws a SilverError.
 if (!common.TypeRep.unify(reifyType, givenType))
  throw new common.exceptions.SilverError("reify is constructing " + reifyType.toString() + ", but found " + givenType.toString() + " production silver:analysis:warnings:flow:warnOrphanedFlag AST.");

 // For example, two children fail here with a message ending "expected 1 child(ren), but got 2."
 if (children.length != 1)
  throw new common.exceptions.SilverError("Production " + "silver:analysis:warnings:flow:warnOrphanedFlag" + " expected " + "1 child(ren), but got " + children.length + ".");

 final String[] annoExpected = new String[] { };
 // annoExpected is empty, so any non-empty annoNames fails.
 if (!java.util.Arrays.equals(annoNames, annoExpected))
  throw new common.exceptions.SilverError("Production " + "silver:analysis:warnings:flow:warnOrphanedFlag" + " expected " + common.Util.namesToString(annoExpected, "no") + " annotation(s), but got " + common.Util.namesToString(annoNames, "none") + ".");

 Object ch_rest = null;
 try {
  ch_rest = common.Reflection.reify(rules, new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), children[0]);
 } catch (final common.exceptions.SilverException s) {
  // The trace records the production, the child name "rest", the child count 1 and the failing
  // index 0.
  throw new common.exceptions.ChildReifyTraceException("silver:analysis:warnings:flow:warnOrphanedFlag", "rest", 1, 0, s);
 }

 return new PwarnOrphanedFlag(ch_rest);
}
public static final class Factory extends common.NodeFactory<silver.util.cmdargs.NCmdArgs> {
 public final silver.util.cmdargs.NCmdArgs invoke(final common.OriginContext originCtx, final Object[] childAST, final Object[] annoAST) {
  // Takes childAST[0] as the rest child without checking its type; the node demands and casts it
  // only when getChild_rest runs.
  return new PwarnOrphanedFlag(childAST[0]);
 }

 public final common.FunctionTypeRep getType() {
 	// Describes a function from one CmdArgs to CmdArgs with no annotations.
 	return new common.FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), 
 		new common.TypeRep[] {
 			new common.BaseTypeRep("silver:util:cmdargs:CmdArgs")
 		}, new String[] { }, new common.TypeRep[] {
 		});
 }
 
 public final String toString() {
  return "silver:analysis:warnings:flow:warnOrphanedFlag";
 }
}
public static final common.NodeFactory<silver.util.cmdargs.NCmdArgs> factory = new Factory();
}
