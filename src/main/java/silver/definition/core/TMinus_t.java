/*
 * Token type for Minus_t: both constructors delegate to common.Terminal, getName gives its
 * qualified name, and it lists no lexer classes.
 */
package silver.definition.core;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal Minus_t
 */
public class TMinus_t extends common.Terminal
{
  public TMinus_t(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TMinus_t(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:definition:core:Minus_t";
  }

  private static String[] lexerclasses = null;
  public String[] getLexerClasses()
  {
    // Lazy: the first call caches an empty array, and every later call returns that cached
    // instance.
    if (lexerclasses == null) {
      lexerclasses = new String[] {};
    }
    return lexerclasses;
  }

}
