/*
 * Token type for the AntiquotePattern_t terminal; constructors delegate to common.Terminal, and
 * the two getters return values fixed for the class.
 */
package silver.extension.silverconstruction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal AntiquotePattern_t
 */
public class TAntiquotePattern_t extends common.Terminal
{
  public TAntiquotePattern_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAntiquotePattern_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:silverconstruction:AntiquotePattern_t";
  }

  /**
   * Lazily created empty array, kept in a static field so every AntiquotePattern_t token returns
   * the same object and names no lexer class.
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
