/*
 * Evaluates a list-valued collection attribute by evaluating the base list, then appending each
 * piece's list after it with AppendCell.append.
 */
package silver.driver.util;

import common.AppendCell;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.OriginContext;

public class CApostOps extends CollectionAttribute {
	public CApostOps(final int index) {
		super(index);
	}
	public Object eval(final DecoratedNode context) {
		OriginContext originCtx = context.originCtx;
		ConsCell result = ((ConsCell)(getBase().eval(context)));
		// Pieces are appended in stored order. An empty piece list returns the base unchanged.
		for(int i = 0; i < getPieces().size(); i++) {
			result = AppendCell.append(result, (((ConsCell)((getPieces().get(i)).eval(context)))));
		}
		return result;
	}
}
