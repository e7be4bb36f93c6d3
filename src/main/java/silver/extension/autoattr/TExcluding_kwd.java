/*
 * Token type for the Excluding_kwd terminal. Both constructors, one fed by the scanner's position
 * data and one by a Silver string and Location, hand all their arguments to common.Terminal.
 */
package silver.extension.autoattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Excluding_kwd
 */
public class TExcluding_kwd extends common.Terminal
{
  public TExcluding_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TExcluding_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:autoattr:Excluding_kwd";
  }

  /**
   * Created on first use and kept; the one lexer class it lists is KEYWORD.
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
