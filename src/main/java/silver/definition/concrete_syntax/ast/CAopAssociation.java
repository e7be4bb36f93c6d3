/*
 * Folds the base Maybe and each piece's Maybe for a decorated node through core.PorElse.invoke,
 * one call per piece, using the node's origin context.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

import core.NMaybe;

public class CAopAssociation extends common.CollectionAttribute
{
  public CAopAssociation(final int i)
  {
    super(i);
  }
  public Object eval(DecoratedNode context)
  {
    OriginContext originCtx = context.originCtx;
    NMaybe result = (NMaybe)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); ++i)
    {
      // The accumulated result is passed first and the piece second, so pieces [a, b] give
      // PorElse(PorElse(base, a), b).
      result = core.PorElse.invoke(context.originCtx,result,(NMaybe)getPieces().get(i).eval(context));
    }
    return result;
  }
}
