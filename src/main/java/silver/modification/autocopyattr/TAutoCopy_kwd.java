/*
 * Token class for one keyword terminal: either constructor passes the lexeme and position to
 * common.Terminal, getName reports a fixed grammar-qualified name, and the terminal belongs to a
 * single lexer class.
 */
package silver.modification.autocopyattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal AutoCopy_kwd
 */
public class TAutoCopy_kwd extends common.Terminal
{
  public TAutoCopy_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAutoCopy_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:autocopyattr:AutoCopy_kwd";
  }

  /**
   * Built on the first getLexerClasses call and then shared by every instance; the same array
   * object is returned each time.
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
