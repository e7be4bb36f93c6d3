/*
 * Token type for the Deserialize_kwd keyword, built either by the lexer from a VirtualLocation and
 * index range or directly from a lexeme and NLocation; getLexerClasses places it in the KEYWORD
 * lexer class.
 */
package silver.extension.reflection;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Deserialize_kwd
 */
public class TDeserialize_kwd extends common.Terminal
{
  public TDeserialize_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TDeserialize_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:reflection:Deserialize_kwd";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The lexer-class array is created on first call and the same array returned afterwards.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
