/*
 * Token class for the Reduce_t terminal, with constructors for Copper runtime output and for a
 * StringCatter lexeme plus a core location.
 */
package silver.extension.strategyattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Reduce_t
 */
public class TReduce_t extends common.Terminal
{
  public TReduce_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TReduce_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:Reduce_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The first call allocates the static array, and all instances reuse it afterwards.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
