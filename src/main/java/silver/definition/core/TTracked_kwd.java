/*
 * Token object for the Tracked_kwd terminal, created by either constructor and reporting the
 * KEYWORD lexer class.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Tracked_kwd
 */
public class TTracked_kwd extends common.Terminal
{
  public TTracked_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  /**
   * Builds the token from a string value and a core location rather than from a scanner position.
   */
  public TTracked_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:Tracked_kwd";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The array stays null until the first call, then is reused for every instance.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
