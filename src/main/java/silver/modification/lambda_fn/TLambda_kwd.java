/*
 * Terminal for the lambda keyword. One constructor serves the parser runtime (lexeme, virtual
 * location, index span), the other a string plus location, and it names itself and belongs to no
 * lexer class.
 */
package silver.modification.lambda_fn;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Lambda_kwd
 */
public class TLambda_kwd extends common.Terminal
{
  public TLambda_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TLambda_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:lambda_fn:Lambda_kwd";
  }

  /**
   * One array for all instances, created lazily and always empty.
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
