package common;

/**
 * A function value: a production or function (each has a static factory), a lambda or a partial
 * application. Invoking it with its (possibly lazy) arguments builds the result.
 */
public abstract class NodeFactory<T> implements Typed {

	public NodeFactory() {
	}

	/**
	 * Applies the function; children are the ordered arguments, namedArgs the named ones in the
	 * order of the type's named parameters. Either may hold thunks.
	 */
	public abstract T invoke(OriginContext originCtx, Object[] children, Object[] namedArgs);

	@Override
	public abstract FunctionTypeRep getType();

	/**
	 * The function with the ordered arguments at the given (ascending) positions supplied: the
	 * result takes the remaining ones in order.
	 */
	public NodeFactory<T> invokePartial(final int[] indices, final Object[] args) {
		return new PartialNodeFactory<T>(this, indices, args, null, null, null);
	}

	/**
	 * The function with named parameters rearranged: those at the indices in namedToOrdered become
	 * ordered parameters after the existing ones (in that order), and those at namedIndices are
	 * supplied with namedArgs. Any array may be null for none.
	 */
	public NodeFactory<T> invokeNamedPartial(final int[] namedToOrdered, final int[] namedIndices, final Object[] namedArgs) {
		return new PartialNodeFactory<T>(this, null, null, namedToOrdered, namedIndices, namedArgs);
	}

	@Override
	public String toString() {
		return "<function>";
	}

	/**
	 * A partial application: some ordered and named arguments fixed, some named parameters made
	 * ordered.
	 */
	static final class PartialNodeFactory<T> extends NodeFactory<T> {
		private final NodeFactory<T> base;
		private final int[] indices;
		private final Object[] args;
		private final int[] namedToOrdered;
		private final int[] namedIndices;
		private final Object[] namedArgs;

		PartialNodeFactory(final NodeFactory<T> base, final int[] indices, final Object[] args, final int[] namedToOrdered, final int[] namedIndices, final Object[] namedArgs) {
			this.base = base;
			this.indices = indices == null ? new int[0] : indices;
			this.args = args == null ? new Object[0] : args;
			this.namedToOrdered = namedToOrdered == null ? new int[0] : namedToOrdered;
			this.namedIndices = namedIndices == null ? new int[0] : namedIndices;
			this.namedArgs = namedArgs == null ? new Object[0] : namedArgs;
		}

		private static int find(final int[] a, final int v) {
			for (int i = 0; i < a.length; i++) {
				if (a[i] == v) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public T invoke(final OriginContext originCtx, final Object[] rest, final Object[] restNamed) {
			final FunctionTypeRep type = base.getType();
			final int ordered = type.params.length;
			final Object[] all = new Object[ordered];
			int restIndex = 0;
			for (int i = 0; i < ordered; i++) {
				final int g = find(indices, i);
				all[i] = g >= 0 ? args[g] : rest[restIndex++];
			}
			final Object[] named = new Object[type.namedParamNames.length];
			int restNamedIndex = 0;
			for (int i = 0; i < named.length; i++) {
				final int g = find(namedIndices, i);
				final int c = find(namedToOrdered, i);
				if (g >= 0) {
					named[i] = namedArgs[g];
				} else if (c >= 0) {
					named[i] = rest[ordered - indices.length + c];
				} else {
					named[i] = restNamed == null || restNamedIndex >= restNamed.length ? null : restNamed[restNamedIndex++];
				}
			}
			return base.invoke(originCtx, all, named);
		}

		@Override
		public FunctionTypeRep getType() {
			final FunctionTypeRep type = base.getType();
			final TypeRep[] params = new TypeRep[type.params.length - indices.length + namedToOrdered.length];
			int n = 0;
			for (int i = 0; i < type.params.length; i++) {
				if (find(indices, i) < 0) {
					params[n++] = type.params[i];
				}
			}
			for (final int c : namedToOrdered) {
				params[n++] = type.namedParamTypes[c];
			}
			final int remaining = type.namedParamNames.length - namedToOrdered.length - namedIndices.length;
			final String[] names = new String[remaining];
			final TypeRep[] types = new TypeRep[remaining];
			int m = 0;
			for (int i = 0; i < type.namedParamNames.length; i++) {
				if (find(namedIndices, i) < 0 && find(namedToOrdered, i) < 0) {
					names[m] = type.namedParamNames[i];
					types[m++] = type.namedParamTypes[i];
				}
			}
			return new FunctionTypeRep(type.result, params, names, types);
		}

		@Override
		public String toString() {
			return "partial application of " + base;
		}
	}
}
