/*
 * Evaluates a list-valued collection attribute: the base list is evaluated first, then each
 * piece's list is appended with AppendCell.append in stored order. With no pieces, the base is
 * returned alone.
 */
package silver.driver.util;

import common.AppendCell;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.OriginContext;

public class CAinterfaceErrors extends CollectionAttribute {
	public CAinterfaceErrors(final int index) {
		super(index);
	}
	public Object eval(final DecoratedNode context) {
		OriginContext originCtx = context.originCtx;
		ConsCell result = ((ConsCell)(getBase().eval(context)));
		// Pieces are evaluated and appended one at a time, so the earlier contributions come first
		// in the result.
		for(int i = 0; i < getPieces().size(); i++) {
			result = AppendCell.append(result, (((ConsCell)((getPieces().get(i)).eval(context)))));
		}
		return result;
	}
}
