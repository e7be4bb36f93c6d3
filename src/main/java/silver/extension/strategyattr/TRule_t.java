/*
 * Token class for the Rule_t terminal, built from Copper's lexeme, location and index range, or
 * from a StringCatter lexeme and a core location.
 */
package silver.extension.strategyattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Rule_t
 */
public class TRule_t extends common.Terminal
{
  public TRule_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TRule_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:Rule_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The array is created once, lazily, and every instance gets that same array.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
