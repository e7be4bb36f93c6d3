/*
 * Token object for the Instance_kwd terminal, created by either constructor and reporting the
 * KEYWORD lexer class.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Instance_kwd
 */
public class TInstance_kwd extends common.Terminal
{
  public TInstance_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TInstance_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  /**
   * The qualified name is fixed and returns the same string for every instance.
   */
  public String getName()
  {
    return "silver:definition:core:Instance_kwd";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The array is created once and reused afterward, so the same object reaches all callers.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
