/*
 * Produces a string value for a decorated node by wrapping the base and each piece's StringCatter,
 * in order, into nested StringCatter objects.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;

public class CAlexerClassRefDcls extends common.CollectionAttribute
{
  public CAlexerClassRefDcls(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    StringCatter result = (StringCatter)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // Each pass puts the earlier result on the left, so the base stays leftmost.
      result = new StringCatter(result,(StringCatter)getPieces().get(i).eval(context));
    }
    return result;
  }
}
