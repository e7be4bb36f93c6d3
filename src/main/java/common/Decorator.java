package common;

import java.lang.reflect.Field;
import java.util.List;

import common.exceptions.SilverInternalError;

/**
 * Adds equations to a production after the grammars are initialized; autocopy decorators give
 * every child that has an inherited attribute the value the production itself has.
 */
public abstract class Decorator {

	public abstract void decorate(Class<?> production);

	public static void applyDecorators(final List<? extends Decorator> decorators, final Class<?> production) {
		for (final Decorator d : decorators) {
			d.decorate(production);
		}
	}

	/**
	 * For each child of the production on which the inherited attribute occurs and that has no
	 * equation for it, copies the value the production's own node has.
	 */
	protected void decorateAutoCopy(final Class<?> production, final String inh) {
		try {
			final int lhsIndex = indexOf((String[]) production.getField("occurs_inh").get(null), inh);
			if (lhsIndex < 0) {
				return;
			}
			final Lazy copy = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					return context.inherited(lhsIndex);
				}
			};
			final Class<?>[] childTypes = (Class<?>[]) production.getField("childTypes").get(null);
			final Lazy[][] childInhs = (Lazy[][]) production.getField("childInheritedAttributes").get(null);
			for (int i = 0; i < childTypes.length; i++) {
				if (childInhs[i] == null || !Node.class.isAssignableFrom(childTypes[i])) {
					continue;
				}
				final Field occ;
				try {
					occ = childTypes[i].getField("occurs_inh");
				} catch (final NoSuchFieldException e) {
					continue;
				}
				final int childIndex = indexOf((String[]) occ.get(null), inh);
				if (childIndex >= 0 && childIndex < childInhs[i].length && childInhs[i][childIndex] == null) {
					childInhs[i][childIndex] = copy;
				}
			}
		} catch (final NoSuchFieldException | IllegalAccessException e) {
			throw new SilverInternalError("Cannot autocopy " + inh + " on " + production.getName(), e);
		}
	}

	private static int indexOf(final String[] names, final String name) {
		for (int i = 0; i < names.length; i++) {
			if (name.equals(names[i])) {
				return i;
			}
		}
		return -1;
	}
}
