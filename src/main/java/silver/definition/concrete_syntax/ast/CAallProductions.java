/*
 * Combines the base list with each piece's list for the given decorated node, using
 * AppendCell.append with the running result first.
 */
package silver.definition.concrete_syntax.ast;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public class CAallProductions extends common.CollectionAttribute
{
  public CAallProductions(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    ConsCell result = (ConsCell)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // For pieces [p, q] the result is append(append(base, p), q).
      result = common.AppendCell.append(result,(ConsCell)getPieces().get(i).eval(context));
    }
    return result;
  }
}
