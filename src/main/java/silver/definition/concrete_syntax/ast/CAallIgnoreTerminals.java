/*
 * Gathers this attribute's list for a decorated node by taking the base list, then passing it with
 * each piece's list, in order, to AppendCell.append.
 */
package silver.definition.concrete_syntax.ast;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public class CAallIgnoreTerminals extends common.CollectionAttribute
{
  public CAallIgnoreTerminals(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    ConsCell result = (ConsCell)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // Every piece is evaluated against the same context; with no pieces, the base list is
      // returned as evaluated.
      result = common.AppendCell.append(result,(ConsCell)getPieces().get(i).eval(context));
    }
    return result;
  }
}
