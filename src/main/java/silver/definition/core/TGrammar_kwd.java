/*
 * Token type for Grammar_kwd: its constructors only forward to common.Terminal, and the overrides
 * give its qualified grammar name and its two lexer classes, RESERVED and KEYWORD.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Grammar_kwd
 */
public class TGrammar_kwd extends common.Terminal
{
  /**
   * Takes the lexeme text, a Copper VirtualLocation and a start and end index, all passed
   * unchanged to the superclass.
   */
  public TGrammar_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TGrammar_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:Grammar_kwd";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:RESERVED", "silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
