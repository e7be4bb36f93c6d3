/*
 * Token type for the String_t terminal: both constructors hand the lexeme and location to
 * common.Terminal, and getName reports the terminal's qualified grammar name.
 */
package silver.reflect.concretesyntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal String_t
 */
public class TString_t extends common.Terminal
{
  public TString_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TString_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:reflect:concretesyntax:String_t";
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
