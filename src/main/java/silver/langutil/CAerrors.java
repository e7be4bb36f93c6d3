package silver.langutil;

import common.AppendCell;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.OriginContext;

public class CAerrors extends CollectionAttribute {
	public CAerrors(final int index) {
		super(index);
	}
	public Object eval(final DecoratedNode context) {
		OriginContext originCtx = context.originCtx;
		ConsCell result = ((ConsCell)(getBase().eval(context)));
		// The messages of the base, then those of each piece in the order the pieces were added.
		for(int i = 0; i < getPieces().size(); i++) {
			result = AppendCell.append(result, (((ConsCell)((getPieces().get(i)).eval(context)))));
		}
		return result;
	}
}
