/*
 * Token for the main-test-suite keyword. A Copper lexer builds it from a lexeme, a virtual
 * location and an index range, or code builds it from a StringCatter and a Location. It reports
 * KEYWORD as its lexer class.
 */
package silver.extension.testing;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal MainTestSuite_t
 */
public class TMainTestSuite_t extends common.Terminal
{
  public TMainTestSuite_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TMainTestSuite_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:testing:MainTestSuite_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Created on the first request and then kept in the static field for all instances.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
