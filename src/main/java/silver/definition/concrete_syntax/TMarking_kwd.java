/*
 * Token class for the Marking_kwd terminal, built from a lexeme, Copper VirtualLocation and start
 * and end indices, or from a StringCatter and an NLocation.
 */
package silver.definition.concrete_syntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Marking_kwd
 */
public class TMarking_kwd extends common.Terminal
{
  public TMarking_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TMarking_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:concrete_syntax:Marking_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * The KEYWORD-only class list is created on the first call and the same array is returned
   * thereafter.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
