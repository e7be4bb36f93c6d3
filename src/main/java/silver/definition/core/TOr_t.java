/*
 * Token type for Or_t: a common.Terminal with a qualified name and no lexer classes, with both
 * constructors only calling the superclass.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Or_t
 */
public class TOr_t extends common.Terminal
{
  public TOr_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TOr_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:Or_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // On the first call a zero-length array is cached, so the result is empty rather than null.
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
