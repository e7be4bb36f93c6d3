/*
 * Defines the AntiquoteStrategyQName_t token type: the constructors forward their arguments to
 * common.Terminal, getName returns its full grammar name, and getLexerClasses reports an empty
 * list of lexer classes.
 */
package silver.extension.strategyattr.construction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal AntiquoteStrategyQName_t
 */
public class TAntiquoteStrategyQName_t extends common.Terminal
{
  public TAntiquoteStrategyQName_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAntiquoteStrategyQName_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:construction:AntiquoteStrategyQName_t";
  }

  /**
   * Set to an empty array on the first call and shared by every instance afterwards, so callers
   * never receive null from the getter.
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
