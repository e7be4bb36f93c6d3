package silver.extension.constructparser;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Translator_t
 */
public class TTranslator_t extends common.Terminal
{
  /**
   * Token type for the Translator_t terminal. Both constructors, from scanner position data or
   * from a Silver string and Location, pass everything on to common.Terminal.
   */
  public TTranslator_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TTranslator_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:constructparser:Translator_t";
  }

  /**
   * Created lazily on first use and kept afterwards; its single entry is KEYWORD.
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
