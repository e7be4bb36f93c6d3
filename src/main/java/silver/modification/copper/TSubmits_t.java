/*
 * Token for the Submits_t terminal, holding its lexeme and location through common.Terminal and
 * reporting its qualified name and its one lexer class, KEYWORD.
 */
package silver.modification.copper;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Submits_t
 */
public class TSubmits_t extends common.Terminal
{
  public TSubmits_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TSubmits_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:copper:Submits_t";
  }

  /**
   * Null until getLexerClasses first runs, after which every instance gets this same array.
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
