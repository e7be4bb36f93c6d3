/*
 * Token type for the SilverAGDcl_t terminal; both constructors delegate to common.Terminal and the
 * getters return fixed values.
 */
package silver.extension.silverconstruction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal SilverAGDcl_t
 */
public class TSilverAGDcl_t extends common.Terminal
{
  public TSilverAGDcl_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TSilverAGDcl_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:silverconstruction:SilverAGDcl_t";
  }

  /**
   * Kept static and built on first use; the array is empty, so SilverAGDcl_t tokens report no
   * lexer class and share one array.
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
