/*
 * Lexer terminal for the AST keyword. Both constructors pass straight to common.Terminal: one
 * takes a Copper runtime location and character indices, the other a StringCatter lexeme and an
 * NLocation.
 */
package silver.extension.astconstruction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal AST_t
 */
public class TAST_t extends common.Terminal
{
  public TAST_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAST_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:astconstruction:AST_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The array is built on the first call, and the same static array is returned to every later
    // caller, so callers must not change its contents.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
