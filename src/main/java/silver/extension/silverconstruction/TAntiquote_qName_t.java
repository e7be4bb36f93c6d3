/*
 * Token type for the Antiquote_qName_t terminal; its constructors forward to common.Terminal, and
 * getName and getLexerClasses return class-wide values.
 */
package silver.extension.silverconstruction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Antiquote_qName_t
 */
public class TAntiquote_qName_t extends common.Terminal
{
  public TAntiquote_qName_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAntiquote_qName_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:silverconstruction:Antiquote_qName_t";
  }

  /**
   * Created empty on the first getLexerClasses call and shared from then on, so the terminal lists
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
