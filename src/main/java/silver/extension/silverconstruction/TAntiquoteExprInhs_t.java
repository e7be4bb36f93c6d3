/*
 * Token type for the AntiquoteExprInhs_t terminal; one constructor takes a String, a
 * VirtualLocation and start and end indices, the other a StringCatter and an NLocation, and both
 * defer to common.Terminal.
 */
package silver.extension.silverconstruction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal AntiquoteExprInhs_t
 */
public class TAntiquoteExprInhs_t extends common.Terminal
{
  public TAntiquoteExprInhs_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAntiquoteExprInhs_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:silverconstruction:AntiquoteExprInhs_t";
  }

  /**
   * Shared empty array built on the first getLexerClasses call, so this terminal reports no lexer
   * class.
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
