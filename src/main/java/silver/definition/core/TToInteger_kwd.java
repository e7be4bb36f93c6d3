/*
 * Token type for ToInteger_kwd: both constructors delegate to common.Terminal, and it reports a
 * qualified name and the RESERVED and BUILTIN lexer classes.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal ToInteger_kwd
 */
public class TToInteger_kwd extends common.Terminal
{
  public TToInteger_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TToInteger_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:ToInteger_kwd";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The array is allocated only while the static field is null, so every later call returns the
    // same instance.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:RESERVED", "silver:definition:core:BUILTIN"};
    }
    return lexerclasses;
  }

}
