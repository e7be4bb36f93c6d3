/*
 * Registers automatic copying of the attribute named by the fully qualified prettyNames string on
 * a given production, through one shared instance.
 */
package silver.definition.concrete_syntax.ast;

import common.Decorator;

public class DprettyNames extends Decorator
{
  public static final DprettyNames singleton = new DprettyNames();
  
  public void decorate(Class production)
  {
    // The attribute is identified by this colon-separated name string, so it must match the name
    // the attribute is registered under.
    decorateAutoCopy(production,"silver:definition:concrete_syntax:ast:prettyNames");
  }
}
