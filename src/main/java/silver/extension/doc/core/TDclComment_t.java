/*
 * Terminal type for DclComment_t tokens, the child that PdclComment wraps. It is built from a
 * parser lexeme with its location and indices, or from a StringCatter and an NLocation.
 */
package silver.extension.doc.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal DclComment_t
 */
public class TDclComment_t extends common.Terminal
{
  public TDclComment_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TDclComment_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:doc:core:DclComment_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Created on the first call and then shared; the array is empty, so the terminal has no lexer
    // classes.
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
