/*
 * Token type for the Case_kwd terminal, carrying its lexeme and location and placed in the
 * RESERVED and KEYWORD lexer classes.
 */
package silver.extension.patternmatching;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Case_kwd
 */
public class TCase_kwd extends common.Terminal
{
  /**
   * Built by the parser from the matched text, its location and its index and endIndex values.
   */
  public TCase_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  /**
   * Built from a lexeme and location already in tree form.
   */
  public TCase_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:patternmatching:Case_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * Creates the class list on the first call and returns that same array after.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:RESERVED", "silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
