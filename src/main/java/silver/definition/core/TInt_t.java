/*
 * Token type for Int_t: both constructors delegate to common.Terminal, getName gives its qualified
 * name, and its lexer-class list is empty.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Int_t
 */
public class TInt_t extends common.Terminal
{
  public TInt_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TInt_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:Int_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Caches a zero-length array on the first call, so the result is empty but never null.
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
