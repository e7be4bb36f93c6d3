/*
 * Collection attribute yielding a cons list built by appending, in index order, the list from
 * every contributed piece onto the base list's end; with no pieces it is just the base.
 */
package silver.definition.core;

import common.ConsCell;
import common.DecoratedNode;
import common.OriginContext;

public class CAproductionAttributes extends common.CollectionAttribute {
public CAproductionAttributes(final int i) { super(i); }
public Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
ConsCell val = (common.ConsCell)this.getBase().eval(context);
for (int i = 0; i < this.getPieces().size(); i++) {
val = common.AppendCell.append(val, (common.ConsCell)this.getPieces().get(i).eval(context));
}
return val;
}
}
