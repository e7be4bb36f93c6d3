/*
 * Combines the base Maybe with every piece's Maybe by repeated core.PorElse.invoke calls, each
 * given the decorated node's origin context.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

import core.NMaybe;

public class CAopPrecedence extends common.CollectionAttribute
{
  public CAopPrecedence(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    NMaybe result = (NMaybe)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // With no pieces, the base Maybe is returned as evaluated.
      result = core.PorElse.invoke(context.originCtx,result,(NMaybe)getPieces().get(i).eval(context));
    }
    return result;
  }
}
