/*
 * Folds a collection attribute's string contributions: eval evaluates the base, then wraps it with
 * each piece's StringCatter in turn, keeping piece index order.
 */
package silver.translation.java.core;

import common.CollectionAttribute;
import common.DecoratedNode;
import common.OriginContext;
import common.StringCatter;

public class CAinitWeaving extends common.CollectionAttribute {
public CAinitWeaving(final int idx) {
  super(idx);
}

public Object eval(final DecoratedNode context) {
  OriginContext originCtx = context.originCtx;
  StringCatter lhs = (StringCatter)this.getBase().eval(context);
  // The loop body never runs with no pieces, so the base string is returned.
  for(int i=0; i<this.getPieces().size(); i++){
    StringCatter rhs = (StringCatter)this.getPieces().get(i).eval(context);
    lhs = new StringCatter(lhs,rhs);
  }return lhs;

}
  
}
