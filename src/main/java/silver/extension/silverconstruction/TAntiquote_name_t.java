/*
 * Token type for the Antiquote_name_t terminal; both constructors hand their arguments straight to
 * common.Terminal, and nothing else is stored.
 */
package silver.extension.silverconstruction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Antiquote_name_t
 */
public class TAntiquote_name_t extends common.Terminal
{
  public TAntiquote_name_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAntiquote_name_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:silverconstruction:Antiquote_name_t";
  }

  /**
   * Static, lazily built empty array: every Antiquote_name_t token returns the same object, and
   * the terminal is in no lexer class.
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
