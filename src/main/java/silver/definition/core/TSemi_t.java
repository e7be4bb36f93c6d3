/*
 * Token type for Semi_t: constructors forward to common.Terminal, getName returns its qualified
 * name, and getLexerClasses returns an empty array.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Semi_t
 */
public class TSemi_t extends common.Terminal
{
  public TSemi_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  /**
   * Second constructor: takes a StringCatter lexeme and a core.NLocation instead of a
   * VirtualLocation with indices.
   */
  public TSemi_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:Semi_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
