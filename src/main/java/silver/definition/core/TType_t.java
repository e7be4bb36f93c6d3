/*
 * Token object for the Type_t terminal, created by either constructor, with one lexer class,
 * KEYWORD.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Type_t
 */
public class TType_t extends common.Terminal
{
  /**
   * Copper runtime constructor, passing the lexeme, location and start and end indexes unchanged
   * to the parent.
   */
  public TType_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TType_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:Type_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Set once on first use; later calls skip creating a new array.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
