/*
 * Parses a string into a ParseResult whose value is the concrete-syntax type AST_c. invoke makes a
 * new instance of the generated parser class on each call. It passes that parser and both
 * still-lazy arguments to Util.callCopperParser, which returns the parse result. The class stores
 * the two string children lazily only so the runtime can treat the function like any other node.
 * The Factory lets generic callers invoke it and query its type.
 */
package silver.reflect;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NParseResult;

/**
 * Function for silver:reflect:astParser
 * Type: core:ParseResult<silver:reflect:concretesyntax:AST_c> ::= String String
 */
public final class PastParser extends FunctionNode {
  /** Index number of child "stringToParse" */
  public static final int i_stringToParse = 0;
  /** Index number of child "filenameToReport" */
  public static final int i_filenameToReport = 1;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, StringCatter.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_astParser;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_stringToParse;
  /**
   * The first child is the text to parse and the second is the name passed alongside it for
   * reporting. Both stay lazy until demanded.
   */
  private Object child_filenameToReport;

  // Constructor with lazy children
  public PastParser(final Object c_stringToParse, final Object c_filenameToReport) {
    super();
    child_stringToParse = c_stringToParse;
    child_filenameToReport = c_filenameToReport;
  }

  // Child access by name
  public final StringCatter getChild_stringToParse() {
    // Forcing replaces the stored thunk with the resulting StringCatter, so repeated calls do not
    // re-evaluate it.
    child_stringToParse = Util.demand(child_stringToParse);
    return (StringCatter) child_stringToParse;
  }
  public final StringCatter getChild_filenameToReport() {
    child_filenameToReport = Util.demand(child_filenameToReport);
    return (StringCatter) child_filenameToReport;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_stringToParse: return getChild_stringToParse();
    case i_filenameToReport: return getChild_filenameToReport();
    default: return null;
    }
  }
  /**
   * This returns the children as stored, so it does not trigger evaluation of the input text.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_stringToParse: return child_stringToParse;
    case i_filenameToReport: return child_filenameToReport;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 2; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:reflect:astParser"; }

  public static final NodeFactory<? extends NParseResult> factory = new Factory();

  // Invocation
  public static NParseResult invoke(final OriginContext originCtx, final Object c_stringToParse, final Object c_filenameToReport) {
    try {
    // A new parser object is created on every call, so no parser instance is reused across calls.
    // The arguments are handed over unforced.
    return Util.callCopperParser(new Parser_silver_reflect_astParser(), c_stringToParse, c_filenameToReport);
    } catch (Throwable t) {
      // Errors thrown while parsing, as opposed to syntax errors reported in the result, are
      // wrapped here with the function name.
      throw new TraceException("Error while evaluating function silver:reflect:astParser", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<NParseResult> {
    // Creating a node given lazy children
    public final NParseResult invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are positional: index 0 is the string to parse and index 1 is the filename.
      // Annotations are ignored.
      return PastParser.invoke(originCtx, children[0], children[1]);
    }
    public final FunctionTypeRep getType() {
      // ParseResult is applied to AST_c, which matches the parse value's type. Both parameters are
      // plain String.
      return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:ParseResult"),
      new BaseTypeRep("silver:reflect:concretesyntax:AST_c")),
      new TypeRep[] {
        new BaseTypeRep("String"),
        new BaseTypeRep("String")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:reflect:astParser"; }
  }
}
