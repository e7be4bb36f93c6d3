/*
 * Token type for a keyword terminal, built either from lexer output (lexeme, virtual location,
 * start and end index) or from a lexeme and a location node.
 */
package silver.extension.deprecation;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Function_tkwd
 */
public class TFunction_tkwd extends common.Terminal
{
  public TFunction_tkwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TFunction_tkwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:deprecation:Function_tkwd";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The lexer class array is built once, on the first call, and the same array is returned
    // afterwards.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
