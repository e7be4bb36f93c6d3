/*
 * Parses a string of source text and reports results under a given filename, returning a
 * ParseResult of Root. The static invoke hands both arguments straight to a Copper parser helper,
 * and any failure comes back wrapped with this function's name. Instances hold the two string
 * children lazily and demand them on first access; the Factory exposes invoke as a first-class
 * value that reads positional children.
 */
package silver.composed.Default;

public final class PsvParse extends common.FunctionNode {
 public static final int i_stringToParse = 0;
 public static final int i_filenameToReport = 1;
 public static final Class<?>[] childTypes = new Class<?>[] { common.StringCatter.class, common.StringCatter.class };
private Object child_stringToParse;
private Object child_filenameToReport;

 public PsvParse(final Object c_stringToParse, final Object c_filenameToReport) {
  super();
  child_stringToParse = c_stringToParse;
  child_filenameToReport = c_filenameToReport;
 }

 public final common.StringCatter getChild_stringToParse() {
  // Stores the demanded value back into the field, so later calls see the result rather than the
  // original argument.
  return (common.StringCatter) (child_stringToParse = common.Util.demand(child_stringToParse));
 }
 public final common.StringCatter getChild_filenameToReport() {
  return (common.StringCatter) (child_filenameToReport = common.Util.demand(child_filenameToReport));
 }

 public Object getChild(final int index) {
  switch (index) {
  case i_stringToParse:
   return getChild_stringToParse();
  case i_filenameToReport:
   return getChild_filenameToReport();
  default:
   // Indexes other than 0 and 1 yield null.
   return null;
  }
 }
 public Object getChildLazy(final int index) {
  switch (index) {
  case i_stringToParse:
   // Returns the stored field without demanding it.
   return child_stringToParse;
  case i_filenameToReport:
   return child_filenameToReport;
  default:
   return null;
  }
 }
 public final int getNumberOfChildren() { return 2; }
 public static final int num_local_attrs = silver.composed.Default.Init.count_local__ON__silver_composed_Default_svParse;
 public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
 public common.Lazy[] getLocalInheritedAttributes(final int index) {
  return localInheritedAttributes[index];
 }
 /**
  * One row per string child; the rows themselves are not allocated here.
  */
 public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
public common.Lazy[] getChildInheritedAttributes(final int index) {
 return childInheritedAttributes[index];
}
 public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
 public common.Lazy getLocal(final int index) {
  return localAttributes[index];
 }
 public final int getNumberOfLocalAttrs() { return num_local_attrs; }
 public static final String[] occurs_local = new String[num_local_attrs];
 public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
 public String getName() { return "silver:composed:Default:svParse"; }
public static core.NParseResult invoke(final common.OriginContext originCtx, final Object c_stringToParse, final Object c_filenameToReport)
{
 try {
  // A new parser object is constructed on every call, so separate calls do not share one parser
  // instance.
  return common.Util.callCopperParser(new Parser_silver_composed_Default_svParse(), c_stringToParse, c_filenameToReport);
 } catch (final Throwable t) {
 	throw new common.exceptions.TraceException("Error while evaluating function silver:composed:Default:svParse", t);
 }
}

public final static class Factory extends common.NodeFactory<core.NParseResult> {
 public Factory() {}

 public final core.NParseResult invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {  
 return
 	PsvParse.invoke(originCtx, children[0], children[1]);
 }
  public final common.FunctionTypeRep getType() {
 	// Declares the type as two Strings to ParseResult applied to Root, with no named parameters.
 	return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:ParseResult"),
		new common.BaseTypeRep("silver:definition:core:Root")), 
 		new common.TypeRep[] {
 			new common.BaseTypeRep("String"),
 			new common.BaseTypeRep("String")
 		}, new String[] { }, new common.TypeRep[] {
 		});
 }
 @Override
 public final String toString() {
  return "silver:composed:Default:svParse";
 }
}

/* factory for user to obtain instance of this function as a first class value */
public final static common.NodeFactory<? extends core.NParseResult> factory = new Factory();
} // end class
