/*
 * Returns the base list for a decorated node followed by each piece's list, joined one piece at a
 * time with AppendCell.append.
 */
package silver.definition.concrete_syntax.ast;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public class CAparserAttributeAspectContribs extends common.CollectionAttribute
{
  public CAparserAttributeAspectContribs(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    ConsCell result = (ConsCell)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // Piece order from getPieces() decides list order; piece zero's contents come right after
      // the base.
      result = common.AppendCell.append(result,(ConsCell)getPieces().get(i).eval(context));
    }
    return result;
  }
}
