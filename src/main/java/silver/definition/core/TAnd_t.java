/*
 * Token type for the `And_t` terminal that keeps its lexeme and position. It is built either from
 * `VirtualLocation` with start and end indices or from a `StringCatter` and `Location` node.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal And_t
 */
public class TAnd_t extends common.Terminal
{
  public TAnd_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAnd_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:And_t";
  }

  /**
   * Cached empty array: this terminal is in no lexer class, and the one instance is shared by all
   * tokens.
   */
  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
