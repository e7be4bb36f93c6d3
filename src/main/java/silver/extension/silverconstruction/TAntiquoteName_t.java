/*
 * Token type for the AntiquoteName_t terminal, holding nothing beyond what common.Terminal stores
 * from its constructor arguments.
 */
package silver.extension.silverconstruction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal AntiquoteName_t
 */
public class TAntiquoteName_t extends common.Terminal
{
  public TAntiquoteName_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAntiquoteName_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:silverconstruction:AntiquoteName_t";
  }

  /**
   * Built on first request and shared by every instance; it is empty, so the terminal belongs to
   * no lexer class.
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
