/*
 * Gathers a collection attribute's strings: eval evaluates the base StringCatter, then appends
 * every piece's string to it, in piece index order.
 */
package silver.translation.java.core;

import common.CollectionAttribute;
import common.DecoratedNode;
import common.OriginContext;
import common.StringCatter;

public class CAsetupInh extends common.CollectionAttribute {
public CAsetupInh(final int idx) {
  super(idx);
}

public Object eval(final DecoratedNode context) {
  OriginContext originCtx = context.originCtx;
  StringCatter lhs = (StringCatter)this.getBase().eval(context);
  // If there are no pieces, the base string is returned.
  for(int i=0; i<this.getPieces().size(); i++){
    StringCatter rhs = (StringCatter)this.getPieces().get(i).eval(context);
    lhs = new StringCatter(lhs,rhs);
  }return lhs;

}
  
}
