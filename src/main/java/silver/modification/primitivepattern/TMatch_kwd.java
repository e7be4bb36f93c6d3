/*
 * A keyword terminal that keeps its lexeme and position, given either by a parser location with
 * start and end indexes or by a Location node, and reports the single lexer class
 * silver:definition:core:KEYWORD.
 */
package silver.modification.primitivepattern;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Match_kwd
 */
public class TMatch_kwd extends common.Terminal
{
  public TMatch_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TMatch_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:primitivepattern:Match_kwd";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // The array is built on the first call and then returned by every later call, so all instances
    // share it.
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
