/*
 * Terminal token type whose constructors pass a String lexeme, Copper VirtualLocation and index
 * range, or a StringCatter lexeme and core.NLocation, straight to common.Terminal.
 */
package silver.modification.copper;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Extends_kwd
 */
public class TExtends_kwd extends common.Terminal
{
  public TExtends_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TExtends_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:copper:Extends_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * Returns the same one-entry KEYWORD array on every call after the first, which creates it.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
