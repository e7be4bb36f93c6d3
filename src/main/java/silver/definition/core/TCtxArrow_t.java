/*
 * Token object for the CtxArrow_t terminal, created by either constructor, naming itself and
 * belonging only to the SPECOP lexer class.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal CtxArrow_t
 */
public class TCtxArrow_t extends common.Terminal
{
  /**
   * Scanner-side constructor: the location and both indexes from the Copper runtime pass straight
   * through to the parent.
   */
  public TCtxArrow_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TCtxArrow_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:CtxArrow_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Cached after the first call, so all instances return one shared array.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:SPECOP"};
    }
    return lexerclasses;
  }

}
