/*
 * Token type for `Comma_t`, storing lexeme and position via the base class, with no lexer class
 * membership.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Comma_t
 */
public class TComma_t extends common.Terminal
{
  public TComma_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TComma_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:Comma_t";
  }

  /**
   * Null until first use, then an empty array returned to every caller.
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
