/*
 * Joins the base list and each piece's list for a decorated node, in piece order, with
 * AppendCell.append taking the running result first.
 */
package silver.definition.concrete_syntax.ast;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public class CAsuperClassContribs extends common.CollectionAttribute
{
  public CAsuperClassContribs(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    ConsCell result = (ConsCell)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // Every piece is evaluated against the same context; an empty piece list leaves the base
      // list as the result.
      result = common.AppendCell.append(result,(ConsCell)getPieces().get(i).eval(context));
    }
    return result;
  }
}
