/*
 * Token class for the StrategyName_t terminal, built from the Copper runtime's lexeme and indices
 * or from a StringCatter lexeme and a core location.
 */
package silver.extension.strategyattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal StrategyName_t
 */
public class TStrategyName_t extends common.Terminal
{
  public TStrategyName_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TStrategyName_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:StrategyName_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // No lexer classes here: the empty array is created once on first call and shared by every
    // instance.
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
