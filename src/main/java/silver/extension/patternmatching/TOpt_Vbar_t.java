/*
 * Token type for the Opt_Vbar_t terminal; it carries its lexeme and location and belongs to no
 * lexer class.
 */
package silver.extension.patternmatching;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Opt_Vbar_t
 */
public class TOpt_Vbar_t extends common.Terminal
{
  /**
   * Built by the parser from the matched text, its location and its index and endIndex values.
   */
  public TOpt_Vbar_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  /**
   * Built from a lexeme and location already in tree form.
   */
  public TOpt_Vbar_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:patternmatching:Opt_Vbar_t";
  }

  private static String[] lexerclasses = null;
  /**
   * Builds the empty array on the first call and returns the cached array afterwards.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
