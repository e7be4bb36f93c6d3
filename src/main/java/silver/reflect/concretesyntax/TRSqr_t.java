/*
 * Token type for the RSqr_t terminal: both constructors hand the lexeme and location to
 * common.Terminal, and getName reports the terminal's qualified grammar name.
 */
package silver.reflect.concretesyntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal RSqr_t
 */
public class TRSqr_t extends common.Terminal
{
  public TRSqr_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TRSqr_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:reflect:concretesyntax:RSqr_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Creates the empty array on the first call only, and later calls return that same static
    // array.
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
