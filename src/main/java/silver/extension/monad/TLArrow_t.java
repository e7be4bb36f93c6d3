/*
 * A parser terminal that belongs to no lexer class. Either constructor passes the lexeme and
 * location straight to the base terminal, and getName reports the terminal's qualified name.
 */
package silver.extension.monad;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal LArrow_t
 */
public class TLArrow_t extends common.Terminal
{
  public TLArrow_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TLArrow_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:monad:LArrow_t";
  }

  /**
   * Built on the first call and then shared by all instances; here it stays an empty array.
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
