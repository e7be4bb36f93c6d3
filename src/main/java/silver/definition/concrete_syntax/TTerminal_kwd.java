/*
 * Token class for the Terminal_kwd terminal, made from a lexeme with a Copper VirtualLocation and
 * start and end indices, or from a StringCatter and an NLocation.
 */
package silver.definition.concrete_syntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Terminal_kwd
 */
public class TTerminal_kwd extends common.Terminal
{
  public TTerminal_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TTerminal_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:concrete_syntax:Terminal_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * The list built on first call carries both KEYWORD and RESERVED, and the same array is returned
   * afterward.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD", "silver:definition:core:RESERVED"};
    }
    return lexerclasses;
  }

}
