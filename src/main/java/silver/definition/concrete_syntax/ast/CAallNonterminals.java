/*
 * Produces this collection attribute's list value: the base is evaluated first, then each piece's
 * list is folded in by AppendCell.append.
 */
package silver.definition.concrete_syntax.ast;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public class CAallNonterminals extends common.CollectionAttribute
{
  public CAallNonterminals(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    ConsCell result = (ConsCell)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // Pieces are evaluated lazily here, one per pass, so a piece that throws stops the fold
      // before later pieces run.
      result = common.AppendCell.append(result,(ConsCell)getPieces().get(i).eval(context));
    }
    return result;
  }
}
