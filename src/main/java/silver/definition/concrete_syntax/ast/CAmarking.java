/*
 * Evaluates to true when the base or any piece evaluates to true on the decorated node, combining
 * them with logical OR.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public class CAmarking extends common.CollectionAttribute
{
  public CAmarking(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    Boolean result = (Boolean)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // Because || short-circuits, a true base means no piece is ever evaluated; a false base and
      // pieces [false, true] give true.
      result = result || (Boolean)getPieces().get(i).eval(context);
    }
    return result;
  }
}
