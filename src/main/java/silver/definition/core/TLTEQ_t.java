/*
 * Token type for LTEQ_t: a common.Terminal subclass giving its qualified name and an empty list of
 * lexer classes.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal LTEQ_t
 */
public class TLTEQ_t extends common.Terminal
{
  public TLTEQ_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TLTEQ_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:LTEQ_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The first call stores a zero-length array that later calls return unchanged, so callers
    // never see null.
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
