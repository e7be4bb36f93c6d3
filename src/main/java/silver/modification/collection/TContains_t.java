/*
 * Represents one scanned Contains_t token. It is built either from the lexeme with a scanner
 * location and start and end indices, or from a string and a source location. It reports its
 * qualified grammar name and belongs to no lexer class.
 */
package silver.modification.collection;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Contains_t
 */
public class TContains_t extends common.Terminal
{
  public TContains_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TContains_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:collection:Contains_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The empty class array is created lazily on the first call and reused afterwards by every
    // instance.
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
