/*
 * A named type constructor with no parts: it unifies only with another BaseTypeRep of an equal
 * name, and it holds no type variables, so contains is always false.
 */
package common;

/**
 * A type constructor by name ("String", "core:Maybe", "[]", "silver:definition:core:Expr").
 */
public final class BaseTypeRep extends TypeRep {

	public final String name;

	public BaseTypeRep(final String name) {
		this.name = name;
	}

	@Override
	protected boolean unifyPartial(final TypeRep other) {
		return other instanceof BaseTypeRep && ((BaseTypeRep) other).name.equals(name);
	}

	@Override
	protected boolean contains(final VarTypeRep var) {
		return false;
	}

	@Override
	public String toString() {
		return name;
	}
}
