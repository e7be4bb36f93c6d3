/*
 * Represents a type constructor applied to one argument, and supports unification, the occurs
 * check and printing. Unification and contains recurse into both halves. toString flattens the
 * nested applications back into one constructor with its list of arguments.
 */
package common;

import java.util.ArrayList;

/**
 * A type constructor applied to one argument; several arguments nest (Either<String, AST> is
 * App(App(Either, String), AST)).
 */
public final class AppTypeRep extends TypeRep {

	public final TypeRep constructorType;
	public final TypeRep argType;

	public AppTypeRep(final TypeRep constructorType, final TypeRep argType) {
		this.constructorType = constructorType;
		this.argType = argType;
	}

	@Override
	protected boolean unifyPartial(final TypeRep other) {
		if (!(other instanceof AppTypeRep)) {
			return false;
		}
		final AppTypeRep o = (AppTypeRep) other;
		// Both halves must unify, the constructor first; if the constructor fails, the argument is
		// never tried.
		return unify(constructorType, o.constructorType) && unify(argType, o.argType);
	}

	@Override
	protected boolean contains(final VarTypeRep var) {
		return constructorType.contains(var) || argType.contains(var);
	}

	@Override
	public String toString() {
		// Walks down the constructor chain and inserts each argument at the front, so they come
		// out left to right: App(App(Either, String), AST) gives args [String, AST] and c =
		// Either, printed "Either<String AST>".
		final ArrayList<TypeRep> args = new ArrayList<TypeRep>();
		TypeRep c = this;
		while (c instanceof AppTypeRep) {
			args.add(0, ((AppTypeRep) c).argType);
			// The constructor is passed through substitute() before the next instanceof test, so
			// the walk continues through whatever that returns.
			c = ((AppTypeRep) c).constructorType.substitute();
		}
		// A "[]" constructor with exactly one argument prints in bracket form, e.g. "[Integer]";
		// with any other count it uses the angle-bracket form.
		if (c instanceof BaseTypeRep && ((BaseTypeRep) c).name.equals("[]") && args.size() == 1) {
			return "[" + args.get(0) + "]";
		}
		final StringBuilder sb = new StringBuilder(c.toString()).append('<');
		for (int i = 0; i < args.size(); i++) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(args.get(i));
		}
		return sb.append('>').toString();
	}
}
