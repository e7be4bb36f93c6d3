/*
 * Token class for the Some_t terminal, created from Copper runtime data or from a string lexeme
 * and a core location.
 */
package silver.extension.strategyattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Some_t
 */
public class TSome_t extends common.Terminal
{
  public TSome_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TSome_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:Some_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Allocated once on first use; every later call returns that same array.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
