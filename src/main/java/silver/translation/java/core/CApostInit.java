/*
 * Joins a collection attribute's text pieces: the base StringCatter is evaluated first and each
 * piece's string is concatenated after it, in index order.
 */
package silver.translation.java.core;

import common.CollectionAttribute;
import common.DecoratedNode;
import common.OriginContext;
import common.StringCatter;

public class CApostInit extends common.CollectionAttribute {
public CApostInit(final int idx) {
  super(idx);
}

public Object eval(final DecoratedNode context) {
  OriginContext originCtx = context.originCtx;
  StringCatter lhs = (StringCatter)this.getBase().eval(context);
  // With an empty piece list, the base string alone is returned.
  for(int i=0; i<this.getPieces().size(); i++){
    StringCatter rhs = (StringCatter)this.getPieces().get(i).eval(context);
    lhs = new StringCatter(lhs,rhs);
  }return lhs;

}
  
}
