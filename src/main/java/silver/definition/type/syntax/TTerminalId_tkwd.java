/*
 * A keyword terminal that stores its lexeme and location and reports its name and lexer class.
 */
package silver.definition.type.syntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal TerminalId_tkwd
 */
public class TTerminalId_tkwd extends common.Terminal
{
  /**
   * Built from scanner output: the lexeme, its virtual location, and the start and end indices.
   */
  public TTerminalId_tkwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TTerminalId_tkwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:type:syntax:TerminalId_tkwd";
  }

  /**
   * Built on the first call and shared by every instance after that.
   */
  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      // Only KEYWORD here, whereas the Boolean, Float, Integer and String keyword terminals are
      // also RESERVED.
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
