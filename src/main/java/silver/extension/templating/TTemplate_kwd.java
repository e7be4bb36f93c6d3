/*
 * Parse-tree terminal for Template_kwd, made either by the parser from a lexeme, a virtual
 * location and an index range, or from a string and a Location node.
 */
package silver.extension.templating;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Template_kwd
 */
public class TTemplate_kwd extends common.Terminal
{
  public TTemplate_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TTemplate_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:templating:Template_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * Creates an empty array the first time and returns that same array on every later call.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
