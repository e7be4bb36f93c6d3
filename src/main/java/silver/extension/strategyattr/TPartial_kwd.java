/*
 * Token class for the Partial_kwd terminal, created from Copper's lexeme and indices or from a
 * string lexeme and a core location.
 */
package silver.extension.strategyattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Partial_kwd
 */
public class TPartial_kwd extends common.Terminal
{
  public TPartial_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TPartial_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:Partial_kwd";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Created on the first request only; later calls from any instance return the same array.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
