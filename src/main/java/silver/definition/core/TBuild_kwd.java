/*
 * Token type for the `Build_kwd` terminal that passes lexeme and position to the base class. It
 * reports the `KEYWORD` lexer class.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Build_kwd
 */
public class TBuild_kwd extends common.Terminal
{
  public TBuild_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TBuild_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:Build_kwd";
  }

  /**
   * Static so all tokens share one array, created on the first `getLexerClasses` call.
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
