/*
 * Combines the base Maybe and the piece Maybes for a decorated node by successive
 * core.PorElse.invoke calls using the node's origin context.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

import core.NMaybe;

public class CAproductionOperator extends common.CollectionAttribute
{
  public CAproductionOperator(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    NMaybe result = (NMaybe)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // The earlier result goes first and the new piece second, so the base is always the leftmost
      // operand.
      result = core.PorElse.invoke(context.originCtx,result,(NMaybe)getPieces().get(i).eval(context));
    }
    return result;
  }
}
