/*
 * Combines the base Maybe with each piece's Maybe for a decorated node by successive calls to
 * core.PorElse.invoke, passing the node's origin context.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

import core.NMaybe;

public class CAcustomLayout extends common.CollectionAttribute
{
  public CAcustomLayout(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    NMaybe result = (NMaybe)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // The running result is always the first operand and the new piece the second, so base is
      // consulted before pieces [a, b].
      result = core.PorElse.invoke(context.originCtx,result,(NMaybe)getPieces().get(i).eval(context));
    }
    return result;
  }
}
