/*
 * Lexer token for the ImpIde_PropType_integer_t terminal. It holds a lexeme and a location,
 * reports its qualified name, and is placed in the KEYWORD lexer class.
 */
package silver.modification.impide;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal ImpIde_PropType_integer_t
 */
public class TImpIde_PropType_integer_t extends common.Terminal
{
  /**
   * Used with a Copper virtual location and index range; the overload below takes a StringCatter
   * and a Silver Location.
   */
  public TImpIde_PropType_integer_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TImpIde_PropType_integer_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:impide:ImpIde_PropType_integer_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Created lazily and cached statically, so every instance returns the same one-element array.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
