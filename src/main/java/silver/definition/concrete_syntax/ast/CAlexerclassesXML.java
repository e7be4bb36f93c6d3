/*
 * Builds this collection attribute's string on a decorated node from its base followed by each
 * piece, nesting a new StringCatter per piece.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;

public class CAlexerclassesXML extends common.CollectionAttribute
{
  public CAlexerclassesXML(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    StringCatter result = (StringCatter)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // For three pieces, three StringCatter objects are created, each wrapping the previous
      // result and the next piece.
      result = new StringCatter(result,(StringCatter)getPieces().get(i).eval(context));
    }
    return result;
  }
}
