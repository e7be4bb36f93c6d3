package silver.extension.strategyattr;

import common.AppendCell;
import common.ConsCell;
import common.DecoratedNode;

public class CAfreeRecVars extends common.CollectionAttribute {
	public CAfreeRecVars(final int idx) {
		super(idx);
		// Productions that only contribute pieces start from the empty value; a base equation
		// replaces it.
		setBase(new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				return ConsCell.nil;
			}
		});
	}

	@Override
	public Object eval(final DecoratedNode context) {
		// The base first, then each piece in order.
		ConsCell result = (ConsCell) getBase().eval(context);
		for (int i = 0; i < getPieces().size(); i++) {
			result = AppendCell.append(result, (ConsCell) getPieces().get(i).eval(context));
		}
		return result;
	}
}
