/*
 * Computes this attribute on a decorated node as its base list followed by every piece's list,
 * folded left through AppendCell.append.
 */
package silver.definition.concrete_syntax.ast;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public class CAcstDcls extends common.CollectionAttribute
{
  public CAcstDcls(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    ConsCell result = (ConsCell)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // Order follows getPieces(): piece zero is joined first, directly onto the base.
      result = common.AppendCell.append(result,(ConsCell)getPieces().get(i).eval(context));
    }
    return result;
  }
}
