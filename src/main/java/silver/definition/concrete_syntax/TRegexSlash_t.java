/*
 * Token class for the RegexSlash_t terminal, built from a lexeme, Copper VirtualLocation and index
 * range, or from a StringCatter and an NLocation.
 */
package silver.definition.concrete_syntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal RegexSlash_t
 */
public class TRegexSlash_t extends common.Terminal
{
  public TRegexSlash_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TRegexSlash_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:concrete_syntax:RegexSlash_t";
  }

  private static String[] lexerclasses = null;
  /**
   * Unlike the keyword terminals, the cached list is empty, so this terminal belongs to no lexer
   * class.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
