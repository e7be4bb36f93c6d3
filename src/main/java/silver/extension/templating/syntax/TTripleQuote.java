/*
 * Token type for the TripleQuote terminal, created by the Copper runtime from a lexeme, virtual
 * location and index range, or from a StringCatter and an NLocation.
 */
package silver.extension.templating.syntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal TripleQuote
 */
public class TTripleQuote extends common.Terminal
{
  public TTripleQuote(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TTripleQuote(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:templating:syntax:TripleQuote";
  }

  private static String[] lexerclasses = null;
  /**
   * The empty array is allocated on first call and shared thereafter, so the terminal reports no
   * lexer classes.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
