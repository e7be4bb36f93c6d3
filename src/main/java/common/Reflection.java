/*
 * Gives runtime values their types and moves values between their runtime form and core:reflect
 * AST nodes. getType infers a type from a value, unifying the types of list elements. reflect
 * walks a value and builds AST nodes through construct, which looks up each production's static
 * factory by name and caches it. reify walks an AST back into a value, checking each piece against
 * the wanted TypeRep by unification, and finds production and terminal classes by their Java
 * names. applyAST joins the two: it reifies argument ASTs, calls or partially applies a function,
 * reflects the result, and turns a SilverException into a left message.
 */
package common;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

/**
 * Types of runtime values, and the conversion of values to and from their ASTs
 * (core:reflect:AST): reflect builds an AST of a value, reify builds a value of a given type from
 * an AST.
 */
public final class Reflection {

	private Reflection() {
	}

	// ---- Types ----

	/**
	 * The type of a runtime value.
	 */
	public static TypeRep getType(final Object value) {
		// A null value is reported as an internal error, not a user error.
		final Object o = Util.demand(value);
		if (o == null) {
			throw new SilverInternalError("Cannot give the type of a null value");
		}
		if (o instanceof ConsCell) {
			// One fresh variable is unified with each element's type in turn. For [1, 2] it is
			// bound to Integer, giving [Integer]. An empty list leaves it unbound. A Boolean after
			// an Integer fails to unify and raises the error.
			final TypeRep elem = new VarTypeRep();
			for (ConsCell c = (ConsCell) o; !c.nil(); c = c.tail()) {
				if (!TypeRep.unify(elem, getType(c.head()))) {
					throw new SilverError("List elements have differing types (" + elem + ", " + getType(c.head()) + ")");
				}
			}
			return new AppTypeRep(new BaseTypeRep("[]"), elem);
		}
		// Typed values report their own type; this check runs before the boxed Java primitives
		// below.
		if (o instanceof Typed) {
			return ((Typed) o).getType();
		}
		if (o instanceof Integer) {
			return new BaseTypeRep("Integer");
		}
		if (o instanceof Float || o instanceof Double) {
			return new BaseTypeRep("Float");
		}
		if (o instanceof Boolean) {
			return new BaseTypeRep("Boolean");
		}
		if (o instanceof String) {
			return new BaseTypeRep("String");
		}
		// Sets and maps get a fresh variable as their parameter, since their contents are not
		// inspected.
		if (o instanceof java.util.TreeSet) {
			return new AppTypeRep(new BaseTypeRep("silver:util:raw:treeset:Set"), new VarTypeRep());
		}
		if (o instanceof java.util.TreeMap) {
			return new AppTypeRep(new BaseTypeRep("silver:util:raw:graph:Graph"), new VarTypeRep());
		}
		// Any other object is typed by its Java class name.
		return new BaseTypeRep(o.getClass().getName());
	}

	// ---- Productions by name ----

	private static final HashMap<String, NodeFactory<?>> factories = new HashMap<String, NodeFactory<?>>();

	/**
	 * The Java class of a production, function or terminal: grammar a:b and name n give a.b.Pn
	 * (prefix "P") or a.b.Tn (prefix "T").
	 */
	public static Class<?> getClassFor(final String name, final String prefix) throws ClassNotFoundException {
		// For example, core:reflect:listAST with prefix P gives class core.reflect.PlistAST; a
		// name with no colon gets no package, so foo gives Pfoo.
		final int i = name.lastIndexOf(':');
		final String pkg = i < 0 ? "" : name.substring(0, i).replace(':', '.') + ".";
		return Class.forName(pkg + prefix + name.substring(i + 1));
	}

	/**
	 * The factory of the production or function of that full name.
	 */
	public static synchronized NodeFactory<?> getFactory(final String name) {
		// The method is synchronized, so concurrent callers do not race on the shared HashMap; a
		// factory found once is cached for every later call.
		NodeFactory<?> f = factories.get(name);
		if (f == null) {
			try {
				// The factory is read from the public static field named factory; a missing class
				// is a user error, while a missing or inaccessible field is an internal one.
				f = (NodeFactory<?>) getClassFor(name, "P").getField("factory").get(null);
			} catch (final ClassNotFoundException e) {
				throw new SilverError("Undefined production or function " + name);
			} catch (final NoSuchFieldException | IllegalAccessException e) {
				throw new SilverInternalError("No factory for " + name, e);
			}
			factories.put(name, f);
		}
		return f;
	}

	/**
	 * Applies the production or function of that name to the children (no annotations).
	 */
	public static <T> T construct(final String name, final Object[] children) {
		return construct(name, children, new Object[0]);
	}

	@SuppressWarnings("unchecked")
	public static <T> T construct(final String name, final Object[] children, final Object[] annotations) {
		// Every value built here gets REFLECTION_CONTEXT as its origin context.
		return (T) getFactory(name).invoke(OriginContext.REFLECTION_CONTEXT, children, annotations);
	}

	/**
	 * These helpers build core Maybe, Either and Pair values by production name, all through
	 * construct.
	 */
	public static <T> T makeJust(final Object v) {
		return construct("core:just", new Object[] { v });
	}

	public static <T> T makeNothing() {
		return construct("core:nothing", new Object[0]);
	}

	public static <T> T makeLeft(final Object v) {
		return construct("core:left", new Object[] { v });
	}

	public static <T> T makeRight(final Object v) {
		return construct("core:right", new Object[] { v });
	}

	public static <T> T makePair(final Object a, final Object b) {
		return construct("core:pair", new Object[] { a, b });
	}

	// ---- Reflection: values to ASTs ----

	/**
	 * The AST of a value. Nodes give nonterminalAST (children and annotations reflected),
	 * terminals terminalAST, lists listAST, primitives their ASTs and anything else anyAST.
	 */
	public static Node reflect(final Object value) {
		final Object o = Util.demand(value);
		if (o instanceof ConsCell) {
			// Elements are reflected in order into an ArrayList, then folded into a consAST chain
			// by makeASTs.
			final ArrayList<Object> elems = new ArrayList<Object>();
			for (ConsCell c = (ConsCell) o; !c.nil(); c = c.tail()) {
				elems.add(reflect(c.head()));
			}
			return construct("core:reflect:listAST", new Object[] { makeASTs(elems) });
		}
		if (o instanceof StringCatter) {
			return construct("core:reflect:stringAST", new Object[] { o });
		}
		if (o instanceof Integer) {
			return construct("core:reflect:integerAST", new Object[] { o });
		}
		if (o instanceof Float) {
			return construct("core:reflect:floatAST", new Object[] { o });
		}
		if (o instanceof Double) {
			// A Double is narrowed to float, so both floating kinds give the same floatAST.
			return construct("core:reflect:floatAST", new Object[] { ((Double) o).floatValue() });
		}
		if (o instanceof Boolean) {
			return construct("core:reflect:booleanAST", new Object[] { o });
		}
		if (o instanceof Terminal) {
			final Terminal t = (Terminal) o;
			return construct("core:reflect:terminalAST", new Object[] { new StringCatter(t.getName()), t.lexeme, t.location });
		}
		// FunctionNode values fall through to anyAST, so only productions become a nonterminalAST.
		if (o instanceof Node && !(o instanceof FunctionNode)) {
			final Node n = (Node) o;
			final ArrayList<Object> children = new ArrayList<Object>();
			for (int i = 0; i < n.getNumberOfChildren(); i++) {
				children.add(reflect(n.getChild(i)));
			}
			final ArrayList<Object> annos = new ArrayList<Object>();
			for (final String a : n.getAnnoNames()) {
				annos.add(construct("core:reflect:namedAST", new Object[] { new StringCatter(a), reflect(n.getAnno(a)) }));
			}
			// Annotations are consed from last to first, so the consNamedAST chain keeps the order
			// getAnnoNames gave.
			Object namedASTs = construct("core:reflect:nilNamedAST", new Object[0]);
			for (int i = annos.size() - 1; i >= 0; i--) {
				namedASTs = construct("core:reflect:consNamedAST", new Object[] { annos.get(i), namedASTs });
			}
			return construct("core:reflect:nonterminalAST", new Object[] { new StringCatter(n.getName()), makeASTs(children), namedASTs });
		}
		// Anything else is wrapped unchanged, including function values.
		return construct("core:reflect:anyAST", new Object[] { o });
	}

	private static Object makeASTs(final ArrayList<Object> asts) {
		// Starting from nilAST and consing from the back keeps the original order: [x, y] becomes
		// consAST(x, consAST(y, nilAST)).
		Object result = construct("core:reflect:nilAST", new Object[0]);
		for (int i = asts.size() - 1; i >= 0; i--) {
			result = construct("core:reflect:consAST", new Object[] { asts.get(i), result });
		}
		return result;
	}

	// ---- Reification: ASTs to values ----

	/**
	 * The value an AST stands for, which must have the given type (its type variables get bound).
	 * rules are the origin notes of the reification.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T reify(final ConsCell rulesOrNull, final TypeRep resultType, final Node ast) {
		return (T) reifyValue(rulesOrNull, resultType, ast);
	}

	private static Object reifyValue(final ConsCell rulesOrNull, final TypeRep resultType, final Node ast) {
		// A null rules list is treated as empty.
		final ConsCell rules = rulesOrNull == null ? ConsCell.nil : rulesOrNull;
		final Node a = (Node) Util.demand(ast);
		final String kind = a.getName();
		switch (kind) {
		case "core:reflect:nonterminalAST":
			return reifyNonterminal(a, rules, resultType);
		case "core:reflect:terminalAST":
			return reifyTerminal(a, resultType);
		case "core:reflect:listAST": {
			// The fresh element variable is unified with resultType first. Every element is then
			// reified against that same variable, so the first element binds it and the others
			// must agree.
			final TypeRep elem = new VarTypeRep();
			checkType(resultType, new AppTypeRep(new BaseTypeRep("[]"), elem), "list");
			final ArrayList<Object> values = new ArrayList<Object>();
			int i = 0;
			for (final Node e : astsToList((Node) a.getChild(0))) {
				// Failures are wrapped with the element's index, counted from 0, so the message
				// points at the element that failed.
				try {
					values.add(reifyValue(rules, elem, e));
				} catch (final SilverException ex) {
					throw new common.exceptions.TraceException("While reifying list element " + i, ex);
				}
				i++;
			}
			return ConsCell.fromList(values);
		}
		case "core:reflect:stringAST":
			checkType(resultType, new BaseTypeRep("String"), "String");
			// After its type check, each primitive AST returns its stored child as the value.
			return a.getChild(0);
		case "core:reflect:integerAST":
			checkType(resultType, new BaseTypeRep("Integer"), "Integer");
			return a.getChild(0);
		case "core:reflect:floatAST":
			checkType(resultType, new BaseTypeRep("Float"), "Float");
			return a.getChild(0);
		case "core:reflect:booleanAST":
			checkType(resultType, new BaseTypeRep("Boolean"), "Boolean");
			return a.getChild(0);
		case "core:reflect:anyAST": {
			// An anyAST value is checked by its inferred runtime type, which must unify with
			// resultType.
			final Object v = Util.demand(a.getChild(0));
			final TypeRep t = getType(v);
			if (!TypeRep.unify(resultType, t)) {
				throw new SilverError("reify is constructing " + resultType + ", but found " + t + " value.");
			}
			return v;
		}
		default:
			throw new SilverInternalError("Unknown AST " + kind);
		}
	}

	/**
	 * As reify, giving Either<String, a>: left the error message, or right the value.
	 */
	public static <T> T reifyChecked(final ConsCell rules, final TypeRep resultType, final Node ast) {
		// Only a SilverException becomes a left; any other exception still propagates.
		final Object v;
		try {
			v = reifyValue(rules, resultType, ast);
		} catch (final SilverException e) {
			return makeLeft(new StringCatter(messageOf(e)));
		}
		return makeRight(v);
	}

	private static String messageOf(final Throwable e) {
		final StringBuilder sb = new StringBuilder();
		// Walks the cause chain, one message per line, outermost first; the self-cause check stops
		// a throwable that is its own cause from looping.
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(t.getMessage());
			if (t.getCause() == t) {
				break;
			}
		}
		return sb.toString();
	}

	private static void checkType(final TypeRep resultType, final TypeRep found, final String what) {
		// Unification binds the type variables in resultType as a side effect; what names the AST
		// kind in the message.
		if (!TypeRep.unify(resultType, found)) {
			throw new SilverError("reify is constructing " + resultType + ", but found " + what + " AST.");
		}
	}

	/**
	 * The elements of an ASTs list (consAST/nilAST).
	 */
	public static ArrayList<Node> astsToList(final Node asts) {
		final ArrayList<Node> result = new ArrayList<Node>();
		Node c = (Node) Util.demand(asts);
		// Stops at the first node not named consAST, so the list ends there; each element is child
		// 0 as getChild returns it.
		while (c.getName().equals("core:reflect:consAST")) {
			result.add((Node) c.getChild(0));
			c = (Node) c.getChild(1);
		}
		return result;
	}

	private static Object reifyNonterminal(final Node a, final ConsCell rules, final TypeRep resultType) {
		// Child 0 holds the production name, child 1 the children's ASTs, and child 2 the
		// annotation chain.
		final String prodName = a.getChild(0).toString();
		final ArrayList<Node> children = astsToList((Node) a.getChild(1));
		final ArrayList<String> annoNames = new ArrayList<String>();
		final ArrayList<Node> annoASTs = new ArrayList<Node>();
		Node c = (Node) a.getChild(2);
		// Names and ASTs go into two parallel lists in chain order; the reify call below receives
		// them in that same order.
		while (c.getName().equals("core:reflect:consNamedAST")) {
			final Node named = (Node) c.getChild(0);
			annoNames.add(named.getChild(0).toString());
			annoASTs.add((Node) named.getChild(1));
			c = (Node) c.getChild(1);
		}
		final Class<?> prod;
		try {
			prod = getClassFor(prodName, "P");
		} catch (final ClassNotFoundException e) {
			throw new SilverError("Undefined production " + prodName);
		}
		Method reify = null;
		// The production class needs a public method named reify with six parameters; if several
		// match, the last one getMethods lists is used.
		for (final Method m : prod.getMethods()) {
			if (m.getName().equals("reify") && m.getParameterCount() == 6) {
				reify = m;
			}
		}
		if (reify == null) {
			throw new SilverError(prodName + " is not a production that can be reified");
		}
		// The array element type comes from reify's fourth parameter, so both arrays match its
		// declared type.
		final Class<?> astClass = reify.getParameterTypes()[3].getComponentType();
		final Object childArray = Array.newInstance(astClass, children.size());
		for (int i = 0; i < children.size(); i++) {
			Array.set(childArray, i, children.get(i));
		}
		final Object annoArray = Array.newInstance(astClass, annoASTs.size());
		for (int i = 0; i < annoASTs.size(); i++) {
			Array.set(annoArray, i, annoASTs.get(i));
		}
		try {
			// reify is called as a static method with the AST, rules, wanted type, child ASTs,
			// annotation names and annotation ASTs.
			return reify.invoke(null, a, rules, resultType, childArray, annoNames.toArray(new String[0]), annoArray);
		} catch (final InvocationTargetException e) {
			// The InvocationTargetException is unwrapped, so errors raised inside reify reach
			// callers such as reifyChecked as they were thrown.
			final Throwable t = e.getCause();
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new SilverInternalError("Error reifying " + prodName, t);
		} catch (final IllegalAccessException e) {
			throw new SilverInternalError("Cannot reify " + prodName, e);
		}
	}

	private static Object reifyTerminal(final Node a, final TypeRep resultType) {
		final String name = a.getChild(0).toString();
		// The terminal's own name is the type it must unify with, and this is checked before its
		// class is loaded.
		checkType(resultType, new BaseTypeRep(name), "terminal " + name);
		try {
			final Class<?> term = getClassFor(name, "T");
			for (final Constructor<?> k : term.getConstructors()) {
				// Uses the first public two-argument constructor whose first parameter is
				// StringCatter, passing the lexeme and the location (children 1 and 2).
				if (k.getParameterCount() == 2 && k.getParameterTypes()[0] == StringCatter.class) {
					return k.newInstance(a.getChild(1), a.getChild(2));
				}
			}
			throw new SilverInternalError("Terminal " + name + " cannot be built from a lexeme and location");
		} catch (final ClassNotFoundException e) {
			throw new SilverError("Undefined terminal " + name);
		} catch (final InvocationTargetException e) {
			final Throwable t = e.getCause();
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new SilverInternalError("Error building terminal " + name, t);
		} catch (final InstantiationException | IllegalAccessException e) {
			throw new SilverInternalError("Cannot build terminal " + name, e);
		}
	}

	// ---- Application of a function AST ----

	/**
	 * Applies the function an AST holds to argument ASTs (a list of Maybe<AST>: nothing leaves
	 * the argument open) and named ones (a list of Pair<String, Maybe<AST>>). The result is
	 * Either<String, AST>: left an error message, or right the AST of the result.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T applyAST(final OriginContext originCtx, final Node fn, final ConsCell args, final ConsCell namedArgs) {
		try {
			// The whole body sits in one try, so a SilverException from reification or from
			// invoking becomes a left message.
			final Node f = (Node) Util.demand(fn);
			// Only an anyAST that wraps a NodeFactory counts as a function.
			if (!f.getName().equals("core:reflect:anyAST") || !(Util.demand(f.getChild(0)) instanceof NodeFactory)) {
				return makeLeft(new StringCatter("Applied AST is not a function: " + f.getName()));
			}
			final NodeFactory<?> factory = (NodeFactory<?>) Util.demand(f.getChild(0));
			final FunctionTypeRep type = factory.getType();
			final ConsCell rules = originCtx == null ? ConsCell.nil : originCtx.rulesAsSilverList();

			final ArrayList<Object> argList = args.toList();
			// The list must give one entry per ordered parameter, including the open ones, which
			// are written as nothing.
			if (argList.size() != type.params.length) {
				return makeLeft(new StringCatter("Function expected " + type.params.length + " argument(s), but got " + argList.size() + "."));
			}
			final ArrayList<Integer> givenIndices = new ArrayList<Integer>();
			final ArrayList<Object> givenArgs = new ArrayList<Object>();
			// Given arguments are reified against their parameter types. Their positions are
			// recorded in ascending order, as PartialNodeFactory expects: for three parameters
			// given as just, nothing, just, indices are [0, 2].
			for (int i = 0; i < argList.size(); i++) {
				final Node maybe = (Node) Util.demand(argList.get(i));
				if (maybe.getName().equals("core:just")) {
					givenIndices.add(i);
					givenArgs.add(reifyValue(rules, type.params[i], (Node) maybe.getChild(0)));
				}
			}
			final ArrayList<String> givenNames = new ArrayList<String>();
			final ArrayList<Object> givenNamed = new ArrayList<Object>();
			for (final Object p : namedArgs) {
				final Node pair = (Node) Util.demand(p);
				final String name = Util.demand(pair.getChild(0)).toString();
				final Node maybe = (Node) Util.demand(pair.getChild(1));
				int idx = -1;
				// An exact name match wins wherever it appears. Otherwise the last parameter
				// ending in ":" plus the name is used: with parameters a:x and b:x, the name x
				// picks b:x.
				for (int i = 0; i < type.namedParamNames.length; i++) {
					if (type.namedParamNames[i].equals(name)) {
						idx = i;
						break;
					}
					if (type.namedParamNames[i].endsWith(":" + name)) {
						idx = i;
					}
				}
				if (idx < 0) {
					return makeLeft(new StringCatter("Function has no named argument " + name + "."));
				}
				if (maybe.getName().equals("core:just")) {
					// Duplicates are checked on the resolved full name, so x and a:x that resolve
					// to the same parameter count as a repeat.
					if (givenNames.contains(type.namedParamNames[idx])) {
						return makeLeft(new StringCatter("Named argument " + name + " is given more than once."));
					}
					givenNames.add(type.namedParamNames[idx]);
					givenNamed.add(reifyValue(rules, type.namedParamTypes[idx], (Node) maybe.getChild(0)));
				}
			}
			final Object result;
			// When every ordered and named argument is given, the function is invoked directly.
			// Otherwise a partial application fixes the given arguments and leaves the rest open.
			if (givenIndices.size() == type.params.length && givenNames.size() == type.namedParamNames.length) {
				final Object[] named = new Object[type.namedParamNames.length];
				for (int i = 0; i < named.length; i++) {
					// Named values are reordered from the order they were given into the order of
					// the type's named parameters.
					named[i] = givenNamed.get(givenNames.indexOf(type.namedParamNames[i]));
				}
				result = factory.invoke(originCtx, givenArgs.toArray(), named);
			} else {
				final int[] indices = new int[givenIndices.size()];
				for (int i = 0; i < indices.length; i++) {
					indices[i] = givenIndices.get(i);
				}
				final int[] namedIndices = new int[givenNames.size()];
				for (int i = 0; i < namedIndices.length; i++) {
					// Each given full name is mapped back to its position in the type.
					namedIndices[i] = java.util.Arrays.asList(type.namedParamNames).indexOf(givenNames.get(i));
				}
				result = new NodeFactory.PartialNodeFactory<Object>((NodeFactory<Object>) factory, indices, givenArgs.toArray(), null, namedIndices, givenNamed.toArray());
			}
			// A partial application is a NodeFactory, not a Node, so reflect wraps it as anyAST.
			return makeRight(reflect(result));
		} catch (final SilverException e) {
			return makeLeft(new StringCatter(messageOf(e)));
		}
	}
}
