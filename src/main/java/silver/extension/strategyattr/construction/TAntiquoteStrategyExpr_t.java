/*
 * Defines the AntiquoteStrategyExpr_t token type: both constructors pass their arguments through
 * to common.Terminal, getName returns its full grammar name, and getLexerClasses reports that it
 * belongs to no lexer class.
 */
package silver.extension.strategyattr.construction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal AntiquoteStrategyExpr_t
 */
public class TAntiquoteStrategyExpr_t extends common.Terminal
{
  public TAntiquoteStrategyExpr_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAntiquoteStrategyExpr_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:construction:AntiquoteStrategyExpr_t";
  }

  /**
   * Set on the first call to an empty array that all instances share; later calls return that same
   * empty array, never null.
   */
  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
