/*
 * Keyword terminal for the let_fix grammar; it passes its lexeme and location to common.Terminal
 * and reports a fixed qualified name and two lexer classes, RESERVED and KEYWORD.
 */
package silver.modification.let_fix;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Let_kwd
 */
public class TLet_kwd extends common.Terminal
{
  public TLet_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TLet_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:let_fix:Let_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * The array is created lazily once and reused, so all callers receive the same array object
   * rather than copies.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:RESERVED", "silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
