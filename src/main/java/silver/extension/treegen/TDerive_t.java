/*
 * Token for the Derive_t keyword terminal, made by the parser from a lexeme and span, or in code
 * from a string and a Location.
 */
package silver.extension.treegen;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Derive_t
 */
public class TDerive_t extends common.Terminal
{
  public TDerive_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TDerive_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:treegen:Derive_t";
  }

  /**
   * Built lazily once and reused by all instances; it lists only the KEYWORD lexer class.
   */
  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
