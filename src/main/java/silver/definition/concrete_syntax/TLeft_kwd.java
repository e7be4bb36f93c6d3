/*
 * Token class for the Left_kwd terminal, built from a lexeme, Copper VirtualLocation and index
 * range, or from a StringCatter and an NLocation.
 */
package silver.definition.concrete_syntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Left_kwd
 */
public class TLeft_kwd extends common.Terminal
{
  public TLeft_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TLeft_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:concrete_syntax:Left_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * Lazily builds the KEYWORD-only class list once and returns the cached array on every later
   * call.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
