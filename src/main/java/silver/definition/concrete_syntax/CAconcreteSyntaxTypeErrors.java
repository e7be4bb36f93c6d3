/*
 * Evaluates a collection attribute whose value is a ConsCell list. The base contribution comes
 * first, and each piece's list is appended after it in index order.
 */
package silver.definition.concrete_syntax;

import common.AppendCell;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.OriginContext;

public class CAconcreteSyntaxTypeErrors extends CollectionAttribute {
	public CAconcreteSyntaxTypeErrors(final int i) {
		super(i);
	}
	@Override
	public Object eval(DecoratedNode context) {
		OriginContext originCtx = context.originCtx;
		ConsCell result = (ConsCell)getBase().eval(context);
		// The pieces are evaluated against the same context as the base.
		for(int i = 0; i < getPieces().size(); i++) {
			result = AppendCell.append(result, (ConsCell)getPieces().get(i).eval(context));
		}
		return result;
	}
}
