/*
 * Builds this collection attribute's string value on a decorated node from its base value followed
 * by each piece's value.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;

public class CAacode extends common.CollectionAttribute
{
  public CAacode(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    StringCatter result = (StringCatter)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // Each pass nests the earlier result on the left, so pieces [a, b] give
      // StringCatter(StringCatter(base, a), b).
      result = new StringCatter(result,(StringCatter)getPieces().get(i).eval(context));
    }
    return result;
  }
}
