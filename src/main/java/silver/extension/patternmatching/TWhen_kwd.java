/*
 * Token type for the When_kwd terminal; it carries its lexeme and location and belongs only to the
 * KEYWORD lexer class.
 */
package silver.extension.patternmatching;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal When_kwd
 */
public class TWhen_kwd extends common.Terminal
{
  /**
   * Built by the parser from the matched text, its location and its index and endIndex values.
   */
  public TWhen_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  /**
   * Built from a lexeme and location already in tree form.
   */
  public TWhen_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:patternmatching:When_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * Creates the single-entry class list on the first call and returns the cached array after.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
