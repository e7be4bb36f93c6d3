/*
 * Holds a token of the `Implicit_kwd` terminal, built either by the parser, with a virtual
 * location and an index range, or from a string and a `Location`.
 */
package silver.extension.implicit_monads;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Implicit_kwd
 */
public class TImplicit_kwd extends common.Terminal
{
  public TImplicit_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TImplicit_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:implicit_monads:Implicit_kwd";
  }

  /**
   * Filled on the first call to `getLexerClasses` and then reused; it puts this terminal in the
   * `KEYWORD` lexer class.
   */
  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
