/*
 * Token type for the Monoid_kwd terminal. Each constructor forwards its lexeme and position data,
 * either scanner offsets or a Location, directly to common.Terminal.
 */
package silver.extension.autoattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Monoid_kwd
 */
public class TMonoid_kwd extends common.Terminal
{
  public TMonoid_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TMonoid_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:autoattr:Monoid_kwd";
  }

  /**
   * Allocated when first requested and reused after that; KEYWORD is its single entry.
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
