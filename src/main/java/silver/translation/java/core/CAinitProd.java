/*
 * Concatenates a collection attribute's text: eval starts from the base StringCatter and joins
 * each piece's string after it, in piece index order.
 */
package silver.translation.java.core;

import common.CollectionAttribute;
import common.DecoratedNode;
import common.OriginContext;
import common.StringCatter;

public class CAinitProd extends common.CollectionAttribute {
public CAinitProd(final int idx) {
  super(idx);
}

public Object eval(final DecoratedNode context) {
  OriginContext originCtx = context.originCtx;
  StringCatter lhs = (StringCatter)this.getBase().eval(context);
  // When there are no pieces, the result is just the base string.
  for(int i=0; i<this.getPieces().size(); i++){
    StringCatter rhs = (StringCatter)this.getPieces().get(i).eval(context);
    lhs = new StringCatter(lhs,rhs);
  }return lhs;

}
  
}
