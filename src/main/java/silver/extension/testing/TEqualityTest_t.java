/*
 * Token for the equality-test keyword. A Copper lexer builds it from a lexeme, a virtual location
 * and an index range, or code builds it from a StringCatter and a Location. It lists KEYWORD as
 * its lexer class.
 */
package silver.extension.testing;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal EqualityTest_t
 */
public class TEqualityTest_t extends common.Terminal
{
  public TEqualityTest_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TEqualityTest_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:extension:testing:EqualityTest_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Filled on first call and then shared by all instances through the static field.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
