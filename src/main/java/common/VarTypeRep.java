/*
 * Represents a type variable that unification binds to a type. substitute follows chains of
 * bindings and shortens them, and toString prints the bound type or a name built from a unique id.
 */
package common;

/**
 * A type variable; unification binds it to a type.
 */
public final class VarTypeRep extends TypeRep {

	private static int next = 0;

	private final int id;
	private TypeRep substitution = null;

	public VarTypeRep() {
		synchronized (VarTypeRep.class) {
			// Ids come from a counter shared by all instances and are taken under the class lock,
			// so concurrent constructions get distinct ids.
			id = next++;
		}
	}

	public TypeRep getSubstitution() {
		return substitution;
	}

	boolean bind(final TypeRep t) {
		if (t == this) {
			return true;
		}
		// Occurs check: binding a0 to a type that contains a0 would make an infinite type, so the
		// bind fails.
		if (t.contains(this)) {
			return false;
		}
		substitution = t;
		return true;
	}

	@Override
	public TypeRep substitute() {
		if (substitution == null) {
			return this;
		}
		// Path shortening: if a0 is bound to a1 and a1 to Int, a0's substitution is replaced by
		// Int.
		final TypeRep s = substitution.substitute();
		substitution = s;
		return s;
	}

	@Override
	protected boolean unifyPartial(final TypeRep other) {
		return bind(other);
	}

	@Override
	protected boolean contains(final VarTypeRep var) {
		if (substitution != null) {
			return substitution.contains(var);
		}
		return var == this;
	}

	@Override
	public String toString() {
		if (substitution != null) {
			return substitute().toString();
		}
		return "a" + id;
	}
}
