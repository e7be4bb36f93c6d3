/*
 * Defines the SilverStrategyExpr_t token type: both constructors forward to common.Terminal,
 * getName returns its full grammar name, and getLexerClasses reports that the token has no lexer
 * class.
 */
package silver.extension.strategyattr.construction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal SilverStrategyExpr_t
 */
public class TSilverStrategyExpr_t extends common.Terminal
{
  public TSilverStrategyExpr_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TSilverStrategyExpr_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:construction:SilverStrategyExpr_t";
  }

  /**
   * Replaced by a shared empty array on the first call; every later call returns that same array
   * object.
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
