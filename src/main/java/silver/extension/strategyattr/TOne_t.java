/*
 * Token class for the One_t terminal, built from Copper scanner output or from a string lexeme and
 * a core location.
 */
package silver.extension.strategyattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal One_t
 */
public class TOne_t extends common.Terminal
{
  public TOne_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TOne_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:One_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Filled once on first use, then shared by every instance.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
