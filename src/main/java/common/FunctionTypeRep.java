/*
 * Represents function and production types by their result, their ordered parameter types, and
 * their named parameters, held as parallel arrays of names and types. Unification and contains
 * visit the result, then each ordered parameter, then each named one, stopping at the first
 * decisive part.
 */
package common;

/**
 * The type of a function or production: result, ordered parameters and named parameters.
 */
public final class FunctionTypeRep extends TypeRep {

	public final TypeRep result;
	public final TypeRep[] params;
	public final String[] namedParamNames;
	public final TypeRep[] namedParamTypes;

	public FunctionTypeRep(final TypeRep result, final TypeRep[] params, final String[] namedParamNames, final TypeRep[] namedParamTypes) {
		this.result = result;
		this.params = params;
		// Null named arrays become empty ones, so the other methods can read their lengths without
		// a null check.
		this.namedParamNames = namedParamNames == null ? new String[0] : namedParamNames;
		this.namedParamTypes = namedParamTypes == null ? new TypeRep[0] : namedParamTypes;
	}

	public FunctionTypeRep(final TypeRep result, final TypeRep[] params) {
		this(result, params, new String[0], new TypeRep[0]);
	}

	@Override
	protected boolean unifyPartial(final TypeRep other) {
		if (!(other instanceof FunctionTypeRep)) {
			return false;
		}
		final FunctionTypeRep o = (FunctionTypeRep) other;
		// Shape is checked before any unification: the counts must match, and names must match
		// position by position, so the same names in another order do not unify.
		if (params.length != o.params.length || namedParamNames.length != o.namedParamNames.length) {
			return false;
		}
		for (int i = 0; i < namedParamNames.length; i++) {
			if (!namedParamNames[i].equals(o.namedParamNames[i])) {
				return false;
			}
		}
		// Unifies the result first, then the ordered and then the named parameters; the first
		// failure returns false, and later parts are not tried.
		if (!unify(result, o.result)) {
			return false;
		}
		for (int i = 0; i < params.length; i++) {
			if (!unify(params[i], o.params[i])) {
				return false;
			}
		}
		for (int i = 0; i < namedParamTypes.length; i++) {
			if (!unify(namedParamTypes[i], o.namedParamTypes[i])) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected boolean contains(final VarTypeRep var) {
		if (result.contains(var)) {
			return true;
		}
		for (final TypeRep p : params) {
			if (p.contains(var)) {
				return true;
			}
		}
		for (final TypeRep p : namedParamTypes) {
			if (p.contains(var)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		// For result String, params Integer and Boolean, and named x::Integer, this gives "(String
		// ::= Integer Boolean; x::Integer)"; with no named parameters the ";" part is left out.
		final StringBuilder sb = new StringBuilder("(").append(result).append(" ::=");
		for (final TypeRep p : params) {
			sb.append(' ').append(p);
		}
		if (namedParamNames.length > 0) {
			sb.append(';');
			for (int i = 0; i < namedParamNames.length; i++) {
				sb.append(' ').append(namedParamNames[i]).append("::").append(namedParamTypes[i]);
			}
		}
		return sb.append(')').toString();
	}
}
