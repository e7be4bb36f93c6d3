package silver.extension.strategyattr;

import common.AppendCell;
import common.ConsCell;
import common.DecoratedNode;

public class CAcontainsFail extends common.CollectionAttribute {
	public CAcontainsFail(final int idx) {
		super(idx);
		// Productions that only contribute pieces start from the empty value; a base equation
		// replaces it.
		setBase(new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				return Boolean.FALSE;
			}
		});
	}

	@Override
	public Object eval(final DecoratedNode context) {
		boolean result = ((Boolean) getBase().eval(context)).booleanValue();
		for (int i = 0; i < getPieces().size(); i++) {
			result = result || ((Boolean) getPieces().get(i).eval(context)).booleanValue();
		}
		return result;
	}
}
