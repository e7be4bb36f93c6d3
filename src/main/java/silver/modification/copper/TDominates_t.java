/*
 * Terminal token type used as the kwd child of the dominates modifier; both constructors forward
 * to common.Terminal with either String and Copper VirtualLocation data or StringCatter and
 * core.NLocation.
 */
package silver.modification.copper;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Dominates_t
 */
public class TDominates_t extends common.Terminal
{
  public TDominates_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TDominates_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:copper:Dominates_t";
  }

  private static String[] lexerclasses = null;
  /**
   * Builds the KEYWORD class array on the first call and reuses it afterwards.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
