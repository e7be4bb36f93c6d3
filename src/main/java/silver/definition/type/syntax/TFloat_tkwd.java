/*
 * A keyword terminal that stores its lexeme and location and reports its name and lexer classes.
 */
package silver.definition.type.syntax;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Float_tkwd
 */
public class TFloat_tkwd extends common.Terminal
{
  /**
   * Built from scanner output: the lexeme, its virtual location, and the start and end indices.
   */
  public TFloat_tkwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TFloat_tkwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:type:syntax:Float_tkwd";
  }

  /**
   * Built on the first call and then shared by every instance, so later calls return the same
   * array.
   */
  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    if (lexerclasses == null) {
      lexerclasses = new String[] {"silver:definition:core:RESERVED", "silver:definition:core:KEYWORD"};
    }
    return lexerclasses;
  }

}
