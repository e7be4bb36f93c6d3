/*
 * Token type for the Unification_kwd terminal. Its constructors accept either the scanner's
 * lexeme, location and index range or a Silver string and Location, and pass them on to
 * common.Terminal.
 */
package silver.extension.autoattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Unification_kwd
 */
public class TUnification_kwd extends common.Terminal
{
  public TUnification_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TUnification_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:autoattr:Unification_kwd";
  }

  /**
   * Built the first time it is asked for and returned unchanged after that; it lists only KEYWORD.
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
