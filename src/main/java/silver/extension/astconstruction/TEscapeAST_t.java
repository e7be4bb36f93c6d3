/*
 * Lexer terminal for the escaped AST form. It is built the same two ways as TAST_t, from a Copper
 * location with indices or from a StringCatter lexeme and an NLocation.
 */
package silver.extension.astconstruction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal EscapeAST_t
 */
public class TEscapeAST_t extends common.Terminal
{
  public TEscapeAST_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TEscapeAST_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:astconstruction:EscapeAST_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      // An empty array, so this terminal is in no lexer class, unlike TAST_t, which is in KEYWORD.
      // It is created once and shared by every caller.
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
