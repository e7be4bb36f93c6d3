/*
 * Token type for the AntiquoteQName_t terminal; both constructors delegate to common.Terminal and
 * add no state of their own.
 */
package silver.extension.silverconstruction;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal AntiquoteQName_t
 */
public class TAntiquoteQName_t extends common.Terminal
{
  public TAntiquoteQName_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TAntiquoteQName_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:silverconstruction:AntiquoteQName_t";
  }

  /**
   * Allocated empty at the first getLexerClasses call and then reused, so callers always receive
   * this one shared, zero-length array.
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
