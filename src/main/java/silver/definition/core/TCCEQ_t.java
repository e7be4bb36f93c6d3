/*
 * Token type for `CCEQ_t`, with both base-class constructor forms. It is the only terminal here
 * whose lexer class is `SPECOP`.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal CCEQ_t
 */
public class TCCEQ_t extends common.Terminal
{
  public TCCEQ_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TCCEQ_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:CCEQ_t";
  }

  /**
   * Built once on first request and then shared; every caller receives the same single-element
   * array.
   */
  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:SPECOP"};
    }
    return lexerclasses;
  }

}
