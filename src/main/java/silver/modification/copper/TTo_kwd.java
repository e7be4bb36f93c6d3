/*
 * Token for the To_kwd terminal: a thin common.Terminal subclass that adds its grammar name and
 * puts itself in the KEYWORD lexer class.
 */
package silver.modification.copper;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal To_kwd
 */
public class TTo_kwd extends common.Terminal
{
  public TTo_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TTo_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:copper:To_kwd";
  }

  /**
   * Filled on first request and reused by all instances afterwards.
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
