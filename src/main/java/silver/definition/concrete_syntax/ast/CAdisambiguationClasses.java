/*
 * Evaluates the base list on the node and appends every piece's list after it in piece order using
 * AppendCell.append.
 */
package silver.definition.concrete_syntax.ast;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public class CAdisambiguationClasses extends common.CollectionAttribute
{
  public CAdisambiguationClasses(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    ConsCell result = (ConsCell)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // The cast requires each piece to evaluate to a ConsCell; a piece of another type throws
      // ClassCastException.
      result = common.AppendCell.append(result,(ConsCell)getPieces().get(i).eval(context));
    }
    return result;
  }
}
