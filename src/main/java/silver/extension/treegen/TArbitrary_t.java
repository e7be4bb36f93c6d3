/*
 * Token for the Arbitrary_t keyword terminal. It is built either by the parser from a lexeme and a
 * source span, or directly from a string and a Location.
 */
package silver.extension.treegen;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Arbitrary_t
 */
public class TArbitrary_t extends common.Terminal
{
  public TArbitrary_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TArbitrary_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:treegen:Arbitrary_t";
  }

  /**
   * Created on the first call and then shared by every instance; the terminal belongs to the
   * single lexer class KEYWORD.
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
