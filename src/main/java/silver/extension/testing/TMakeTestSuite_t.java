/*
 * Token for the make-test-suite keyword. A Copper lexer builds it from a lexeme, a virtual
 * location and an index range, or code builds it from a StringCatter and a Location. It reports
 * KEYWORD as its lexer class.
 */
package silver.extension.testing;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal MakeTestSuite_t
 */
public class TMakeTestSuite_t extends common.Terminal
{
  public TMakeTestSuite_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TMakeTestSuite_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:testing:MakeTestSuite_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Built on the first call and then reused by every instance through the static field.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
