/*
 * Token class for the Id_t terminal, with constructors for Copper scanner output and for a
 * StringCatter lexeme plus a core location.
 */
package silver.extension.strategyattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Id_t
 */
public class TId_t extends common.Terminal
{
  public TId_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TId_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:Id_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The first call creates the static array, and every later call reuses it.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
