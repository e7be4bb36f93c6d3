/*
 * Folds the base Maybe with each piece's Maybe through core.PorElse.invoke, in getPieces() order,
 * each call given the decorated node's origin context.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

import core.NMaybe;

public class CAproductionPrecedence extends common.CollectionAttribute
{
  public CAproductionPrecedence(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    NMaybe result = (NMaybe)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // For a single piece p the result is PorElse(base, p); with no pieces the base is returned.
      result = core.PorElse.invoke(context.originCtx,result,(NMaybe)getPieces().get(i).eval(context));
    }
    return result;
  }
}
