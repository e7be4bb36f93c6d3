/*
 * Combines a collection attribute's list contributions: eval takes the base value as a ConsCell,
 * then appends each piece's list after it, in piece index order.
 */
package silver.translation.java.core;

import common.AppendCell;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.OriginContext;

public class CAgenFiles extends common.CollectionAttribute {
public CAgenFiles(final int idx) {
  super(idx);
}

public Object eval(final DecoratedNode context) {
  OriginContext originCtx = context.originCtx;
  ConsCell lhs = (ConsCell)this.getBase().eval(context);
  // With no pieces, the base list is returned as is.
  for(int i=0; i<this.getPieces().size(); i++){
    ConsCell rhs = (ConsCell)this.getPieces().get(i).eval(context);
    lhs = AppendCell.append(lhs,rhs);
  }return lhs;

}
  
}
