/*
 * Token for the Eq_t keyword terminal, constructed from parser input or from a string and a
 * Location.
 */
package silver.extension.treegen;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Eq_t
 */
public class TEq_t extends common.Terminal
{
  public TEq_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TEq_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:treegen:Eq_t";
  }

  /**
   * Filled on the first request and shared afterwards; it places this terminal in the KEYWORD
   * lexer class.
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
