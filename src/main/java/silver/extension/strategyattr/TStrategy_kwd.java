/*
 * Defines the Strategy_kwd token type: both constructors pass their arguments straight to
 * common.Terminal, getName gives the token's full grammar name, and getLexerClasses reports the
 * single lexer class KEYWORD.
 */
package silver.extension.strategyattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Strategy_kwd
 */
public class TStrategy_kwd extends common.Terminal
{
  public TStrategy_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TStrategy_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:Strategy_kwd";
  }

  /**
   * Built on the first call and then shared by every instance, so each later call returns the very
   * same array object.
   */
  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
