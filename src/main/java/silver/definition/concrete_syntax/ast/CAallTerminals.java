/*
 * Evaluates base and pieces on one decorated node and joins their lists in base-then-piece order
 * with AppendCell.append.
 */
package silver.definition.concrete_syntax.ast;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public class CAallTerminals extends common.CollectionAttribute
{
  public CAallTerminals(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    ConsCell result = (ConsCell)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // An empty piece list leaves the base list as the result.
      result = common.AppendCell.append(result,(ConsCell)getPieces().get(i).eval(context));
    }
    return result;
  }
}
