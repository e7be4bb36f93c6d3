/*
 * Evaluates a ConsCell collection attribute. It takes the base contribution's list and appends
 * each piece's list after it, in the order the pieces are stored.
 */
package silver.definition.concrete_syntax;

import common.AppendCell;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.OriginContext;

public class CAterminalModifiers extends CollectionAttribute {
	public CAterminalModifiers(final int i) {
		super(i);
	}
	@Override
	public Object eval(DecoratedNode context) {
		OriginContext originCtx = context.originCtx;
		ConsCell result = (ConsCell)getBase().eval(context);
		// Every piece must yield a ConsCell, or the cast fails.
		for(int i = 0; i < getPieces().size(); i++) {
			result = AppendCell.append(result, (ConsCell)getPieces().get(i).eval(context));
		}
		return result;
	}
}
