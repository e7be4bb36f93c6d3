/*
 * Token type for the `Closed_kwd` terminal, carrying its lexeme and location. It belongs to the
 * `KEYWORD` lexer class only, not `RESERVED`.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Closed_kwd
 */
public class TClosed_kwd extends common.Terminal
{
  public TClosed_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TClosed_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:Closed_kwd";
  }

  /**
   * Lazily created and cached statically, so repeat calls return the identical array.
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
