/*
 * Defines the Optional_t terminal, a common.Terminal built either from a lexer match with location
 * and index range or from a StringCatter lexeme and NLocation, and reports its qualified name.
 */
package silver.definition.regex;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Optional_t
 */
public class TOptional_t extends common.Terminal
{
  public TOptional_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TOptional_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:regex:Optional_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Built on the first call, then shared by every instance; this terminal belongs to no lexer
    // class.
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
