/*
 * Token type for the Equality_kwd terminal. One constructor takes the scanner's lexeme, virtual
 * location and index range, the other a Silver string and Location, and both pass everything to
 * common.Terminal.
 */
package silver.extension.autoattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Equality_kwd
 */
public class TEquality_kwd extends common.Terminal
{
  public TEquality_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TEquality_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:autoattr:Equality_kwd";
  }

  /**
   * Built on the first call and reused afterwards; KEYWORD is the only lexer class listed.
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
