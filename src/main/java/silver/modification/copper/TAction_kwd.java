/*
 * Terminal token type whose constructors hand everything to common.Terminal, either a String
 * lexeme with a Copper VirtualLocation and index range, or a StringCatter lexeme with a
 * core.NLocation.
 */
package silver.modification.copper;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Action_kwd
 */
public class TAction_kwd extends common.Terminal
{
  public TAction_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAction_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:copper:Action_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * Builds the one-entry KEYWORD class array on first call; later calls return that same array.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
