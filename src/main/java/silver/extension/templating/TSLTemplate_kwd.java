/*
 * Parse-tree terminal for SLTemplate_kwd, made either by the parser from a lexeme, a virtual
 * location and an index range, or from a string and a Location node.
 */
package silver.extension.templating;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal SLTemplate_kwd
 */
public class TSLTemplate_kwd extends common.Terminal
{
  public TSLTemplate_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TSLTemplate_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:templating:SLTemplate_kwd";
  }

  private static String[] lexerclasses = null;
  /**
   * Builds an empty array lazily on the first call and then returns the same instance.
   */
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
