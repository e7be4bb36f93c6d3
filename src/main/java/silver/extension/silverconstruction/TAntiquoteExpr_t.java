/*
 * Token type for AntiquoteExprInhs_t's sibling AntiquoteExpr_t; both constructors forward to
 * common.Terminal and getName returns a fixed qualified name.
 */
package silver.extension.silverconstruction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal AntiquoteExpr_t
 */
public class TAntiquoteExpr_t extends common.Terminal
{
  public TAntiquoteExpr_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAntiquoteExpr_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:silverconstruction:AntiquoteExpr_t";
  }

  /**
   * One static array for all AntiquoteExpr_t tokens, created empty on the first getLexerClasses
   * call and returned as the same object afterwards.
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
