/*
 * Token type for NEQ_t: a common.Terminal subclass adding its qualified name and an empty
 * lexer-class array.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal NEQ_t
 */
public class TNEQ_t extends common.Terminal
{
  public TNEQ_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TNEQ_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:NEQ_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The first call allocates the empty array; after that the cached one is returned, so the
    // result is never null.
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
