/*
 * Token class for the Outermost_t terminal, with one constructor for the Copper runtime and one
 * for a StringCatter lexeme plus a core location.
 */
package silver.extension.strategyattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Outermost_t
 */
public class TOutermost_t extends common.Terminal
{
  public TOutermost_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TOutermost_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:Outermost_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The array is allocated lazily on the first call and reused by all instances after that.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
