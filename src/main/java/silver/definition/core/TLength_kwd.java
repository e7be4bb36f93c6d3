/*
 * Token type for Length_kwd: constructors forward to common.Terminal, and it is listed in the
 * RESERVED and BUILTIN lexer classes rather than KEYWORD.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Length_kwd
 */
public class TLength_kwd extends common.Terminal
{
  public TLength_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TLength_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:Length_kwd";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Built once on the first call and held in the static field; every later call returns the same
    // two-element array.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:RESERVED", "silver:definition:core:BUILTIN"};
    }
    return lexerclasses;
  }

}
