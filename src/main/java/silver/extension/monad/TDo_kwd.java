/*
 * A parser terminal whose single lexer class is the core KEYWORD class. Either constructor passes
 * the lexeme and location straight to the base terminal, and getName reports the terminal's
 * qualified name.
 */
package silver.extension.monad;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Do_kwd
 */
public class TDo_kwd extends common.Terminal
{
  public TDo_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TDo_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:monad:Do_kwd";
  }

  /**
   * Built on the first call and then shared by every instance, so each caller gets the same array
   * object back.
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
