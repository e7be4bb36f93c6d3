/*
 * Token type for the LiteralNewline terminal, built by the Copper runtime from a lexeme, virtual
 * location and index range, or directly from a StringCatter plus an NLocation.
 */
package silver.extension.templating.syntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal LiteralNewline
 */
public class TLiteralNewline extends common.Terminal
{
  public TLiteralNewline(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TLiteralNewline(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:templating:syntax:LiteralNewline";
  }

  private static String[] lexerclasses = null;
  /**
   * Lazily creates an empty array once and keeps returning it, so this terminal reports no lexer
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
