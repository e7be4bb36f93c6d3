/*
 * Token for the FFI_kwd terminal: it keeps lexeme and location in common.Terminal and reports its
 * qualified name and the KEYWORD lexer class.
 */
package silver.modification.ffi;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * Terminal FFI_kwd
 */
public class TFFI_kwd extends common.Terminal
{
  public TFFI_kwd(final String lexeme, final VirtualLocation location, final int index, final int endIndex)
  {
    super(lexeme, location, index, endIndex);
  }

  public TFFI_kwd(final common.StringCatter lexeme, final core.NLocation location)
  {
    super(lexeme, location);
  }

  public String getName()
  {
    return "silver:modification:ffi:FFI_kwd";
  }

  /**
   * Created once, on the first getLexerClasses call, then returned to every instance.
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
