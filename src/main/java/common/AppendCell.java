package common;

/**
 * Lazy list append: the cells of the left list are copied only as they are walked, and the right
 * list is not demanded until the left one runs out.
 */
public final class AppendCell extends ConsCell {

	private AppendCell(final Object head, final Object tail) {
		super(head, tail);
	}

	public static ConsCell append(final Object left, final Object right) {
		final ConsCell l = (ConsCell) Util.demand(left);
		if (l.nil()) {
			return (ConsCell) Util.demand(right);
		}
		return new AppendCell(l.headLazy(), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
			@Override
			public final ConsCell eval() {
				return append(l.tail(), right);
			}
		}));
	}
}
