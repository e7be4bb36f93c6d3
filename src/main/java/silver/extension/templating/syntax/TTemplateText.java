/*
 * Token type for the TemplateText terminal, built by the Copper runtime from a lexeme, virtual
 * location and index range, or directly from a StringCatter and an NLocation.
 */
package silver.extension.templating.syntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal TemplateText
 */
public class TTemplateText extends common.Terminal
{
  public TTemplateText(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TTemplateText(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:templating:syntax:TemplateText";
  }

  private static String[] lexerclasses = null;
  /**
   * Creates the empty array on the first call and reuses it later, so this terminal is in no lexer
   * class.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
