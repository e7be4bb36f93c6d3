/*
 * Lexical terminal for the lambda arrow. The parser runtime builds it from a lexeme and an index
 * span; it can also be built from a string and a location. It reports its qualified name and no
 * lexer classes.
 */
package silver.modification.lambda_fn;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Arrow_t
 */
public class TArrow_t extends common.Terminal
{
  public TArrow_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TArrow_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:lambda_fn:Arrow_t";
  }

  /**
   * Static, so every instance shares it; it is filled on the first call and stays an empty array.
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
