/*
 * Folds the base Maybe and all piece Maybes for the decorated node through core.PorElse.invoke,
 * with the running result always the first argument.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

import core.NMaybe;

public class CAprefixSeperatorToApply extends common.CollectionAttribute
{
  public CAprefixSeperatorToApply(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    NMaybe result = (NMaybe)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // Pieces [a, b] yield PorElse(PorElse(base, a), b), each call given the node's origin
      // context.
      result = core.PorElse.invoke(context.originCtx,result,(NMaybe)getPieces().get(i).eval(context));
    }
    return result;
  }
}
