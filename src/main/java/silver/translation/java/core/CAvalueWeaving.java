/*
 * Concatenates a collection attribute's contributions as text: base first, then each piece's
 * StringCatter appended after it, following piece index order.
 */
package silver.translation.java.core;

import common.CollectionAttribute;
import common.DecoratedNode;
import common.OriginContext;
import common.StringCatter;

public class CAvalueWeaving extends common.CollectionAttribute {
public CAvalueWeaving(final int idx) {
  super(idx);
}

public Object eval(final DecoratedNode context) {
  OriginContext originCtx = context.originCtx;
  StringCatter lhs = (StringCatter)this.getBase().eval(context);
  // No pieces means the base string is the whole result.
  for(int i=0; i<this.getPieces().size(); i++){
    StringCatter rhs = (StringCatter)this.getPieces().get(i).eval(context);
    lhs = new StringCatter(lhs,rhs);
  }return lhs;

}
  
}
