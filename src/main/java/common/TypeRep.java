package common;

/**
 * The runtime representation of a type, used to check reflection and construction. Type
 * variables (VarTypeRep) are bound by unification.
 */
public abstract class TypeRep {

	/**
	 * Unifies two types, binding type variables in either as needed. Returns false if they do not
	 * unify.
	 */
	public static boolean unify(final TypeRep a, final TypeRep b) {
		final TypeRep l = a.substitute();
		final TypeRep r = b.substitute();
		if (l == r) {
			return true;
		}
		if (l instanceof VarTypeRep) {
			return ((VarTypeRep) l).bind(r);
		}
		if (r instanceof VarTypeRep) {
			return ((VarTypeRep) r).bind(l);
		}
		return l.unifyPartial(r);
	}

	/**
	 * This type with bound variables replaced, at the top level only.
	 */
	public TypeRep substitute() {
		return this;
	}

	/**
	 * Unifies against another type; neither is a variable.
	 */
	protected abstract boolean unifyPartial(TypeRep other);

	/**
	 * Whether the variable occurs in this type.
	 */
	protected abstract boolean contains(VarTypeRep var);

	@Override
	public abstract String toString();
}
