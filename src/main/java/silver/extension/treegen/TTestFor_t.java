/*
 * Token for the TestFor_t keyword terminal. It can be built by the parser from a lexeme and source
 * span, or from a string and a Location.
 */
package silver.extension.treegen;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal TestFor_t
 */
public class TTestFor_t extends common.Terminal
{
  public TTestFor_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TTestFor_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:treegen:TestFor_t";
  }

  /**
   * Allocated on first use and then returned to every caller; it holds the single lexer class
   * KEYWORD.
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
