/*
 * Wraps a nonterminal type to mark its decorated form; it unifies only with another decorated type
 * whose inner types unify, and prints with a "Decorated " prefix.
 */
package common;

/**
 * The decorated form of a nonterminal type.
 */
public final class DecoratedTypeRep extends TypeRep {

	public final TypeRep decoratedType;

	public DecoratedTypeRep(final TypeRep decoratedType) {
		this.decoratedType = decoratedType;
	}

	@Override
	protected boolean unifyPartial(final TypeRep other) {
		return other instanceof DecoratedTypeRep && unify(decoratedType, ((DecoratedTypeRep) other).decoratedType);
	}

	@Override
	protected boolean contains(final VarTypeRep var) {
		return decoratedType.contains(var);
	}

	@Override
	public String toString() {
		return "Decorated " + decoratedType;
	}
}
