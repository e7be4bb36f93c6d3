/*
 * Token object for the AttachNote_kwd terminal, built from a Copper scan position or from a string
 * and location, that reports its qualified name and its two lexer classes.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal AttachNote_kwd
 */
public class TAttachNote_kwd extends common.Terminal
{
  public TAttachNote_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAttachNote_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:AttachNote_kwd";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The array is built on the first call and kept in the static field, so every instance shares
    // it.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:RESERVED", "silver:definition:core:BUILTIN"};
    }
    return lexerclasses;
  }

}
