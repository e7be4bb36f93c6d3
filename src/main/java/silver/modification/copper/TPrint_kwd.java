/*
 * Terminal token type whose two constructors only call common.Terminal, with a String lexeme,
 * Copper VirtualLocation and indices, or a StringCatter lexeme and core.NLocation.
 */
package silver.modification.copper;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Print_kwd
 */
public class TPrint_kwd extends common.Terminal
{
  public TPrint_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TPrint_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:copper:Print_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * The one-element KEYWORD array is built on first use and then returned unchanged each time.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
