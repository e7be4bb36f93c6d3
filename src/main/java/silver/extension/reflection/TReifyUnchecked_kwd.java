/*
 * Token type for the ReifyUnchecked_kwd keyword, the first child of the reifyUnchecked expression,
 * built by the lexer from a VirtualLocation and index range or from a lexeme and NLocation; it
 * belongs to the KEYWORD lexer class.
 */
package silver.extension.reflection;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal ReifyUnchecked_kwd
 */
public class TReifyUnchecked_kwd extends common.Terminal
{
  public TReifyUnchecked_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TReifyUnchecked_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:reflection:ReifyUnchecked_kwd";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The array is created on first call and the same array returned on every later call.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
