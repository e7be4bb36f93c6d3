/*
 * Token class for the Concrete_kwd terminal, made either from a lexeme with a Copper
 * VirtualLocation and start and end indices, or from a StringCatter and an NLocation.
 */
package silver.definition.concrete_syntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Concrete_kwd
 */
public class TConcrete_kwd extends common.Terminal
{
  public TConcrete_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TConcrete_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:concrete_syntax:Concrete_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * The cached array, built on first call, names two lexer classes, KEYWORD and RESERVED; later
   * calls return the same array.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD", "silver:definition:core:RESERVED"};
    }
    return lexerclasses;
  }

}
