/*
 * Computes this attribute by passing the base Maybe and each piece's Maybe, left to right, through
 * core.PorElse.invoke with the node's origin context.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

import core.NMaybe;

public class CAprefixSeperator extends common.CollectionAttribute
{
  public CAprefixSeperator(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    NMaybe result = (NMaybe)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // Every piece is evaluated, one per pass, against the same decorated node.
      result = core.PorElse.invoke(context.originCtx,result,(NMaybe)getPieces().get(i).eval(context));
    }
    return result;
  }
}
