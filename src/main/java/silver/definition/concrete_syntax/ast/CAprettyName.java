/*
 * Evaluates the base Maybe, then combines it with each piece's Maybe in turn through
 * core.PorElse.invoke, passing the node's origin context.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

import core.NMaybe;

public class CAprettyName extends common.CollectionAttribute
{
  public CAprettyName(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    NMaybe result = (NMaybe)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // Each piece must evaluate to an NMaybe, or the cast throws before later pieces run.
      result = core.PorElse.invoke(context.originCtx,result,(NMaybe)getPieces().get(i).eval(context));
    }
    return result;
  }
}
