/*
 * Token object for the End_kwd terminal, built by either constructor, whose lexer classes are both
 * RESERVED and KEYWORD.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal End_kwd
 */
public class TEnd_kwd extends common.Terminal
{
  public TEnd_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TEnd_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:End_kwd";
  }

  /**
   * Static, so one cache serves every End_kwd instance.
   */
  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The first call creates the two-entry array; each later call returns that same array object
    // unchanged.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:RESERVED", "silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
