/*
 * Token class for the Sequence_t terminal, constructed from Copper scanner data or from a string
 * lexeme and a core location.
 */
package silver.extension.strategyattr;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Sequence_t
 */
public class TSequence_t extends common.Terminal
{
  public TSequence_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TSequence_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:strategyattr:Sequence_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // This terminal has no lexer classes; the empty array is created on first call and then
    // shared.
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
