/*
 * Token type for the LiteralQuote terminal, made by the Copper runtime from a lexeme, virtual
 * location and index range, or directly from a StringCatter and an NLocation.
 */
package silver.extension.templating.syntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal LiteralQuote
 */
public class TLiteralQuote extends common.Terminal
{
  public TLiteralQuote(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TLiteralQuote(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:templating:syntax:LiteralQuote";
  }

  private static String[] lexerclasses = null;
  /**
   * The empty array is built on the first call and shared afterwards, so the terminal has no lexer
   * classes.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
