/*
 * Accumulates a list for the decorated node: the base list, then each piece's list appended in
 * piece order through AppendCell.append.
 */
package silver.definition.concrete_syntax.ast;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public class CAprettyNamesAccum extends common.CollectionAttribute
{
  public CAprettyNamesAccum(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    ConsCell result = (ConsCell)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // No pieces leaves the base list as the result; each pass adds exactly one piece's list.
      result = common.AppendCell.append(result,(ConsCell)getPieces().get(i).eval(context));
    }
    return result;
  }
}
