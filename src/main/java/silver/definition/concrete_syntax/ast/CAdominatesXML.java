/*
 * Forms the string value of this collection attribute from its base followed by each piece,
 * nesting StringCatter objects left to right.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;

public class CAdominatesXML extends common.CollectionAttribute
{
  public CAdominatesXML(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    StringCatter result = (StringCatter)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // With pieces [a, b] the result is StringCatter(StringCatter(base, a), b); with none, the
      // base is returned unchanged.
      result = new StringCatter(result,(StringCatter)getPieces().get(i).eval(context));
    }
    return result;
  }
}
