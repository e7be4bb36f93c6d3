package silver.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;
import common.TypeRep;
import common.VarTypeRep;

/**
 * The interface files of the library grammars (core, and core:monad, core:reflect and silver:rewrite that the
 * extensions name, and silver:definition:core, silver:definition:type:syntax, silver:extension:patternmatching and
 * silver:metatranslation whose syntax and functions the language quotes name), made from their classes with the project's own Defs and serialize, and shipped under the
 * home directory (interfaces/core/Interface.svi, ...) where the driver looks for them. Run with
 * -DwriteCoreInterface=true to write them again after those classes change.
 */
public class CoreInterfaceTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/** Turns the runtime types of the core classes into the types of the language, each variable a type variable of its own. */
	private static final class Types {
		final Map<TypeRep, Object> vars = new IdentityHashMap<TypeRep, Object>();
		final Map<String, Integer> arities;
		int next;

		Types(final Map<String, Integer> arities, final int next) {
			this.arities = arities;
			this.next = next;
		}

		Object var(final TypeRep v, final int kind) {
			return vars.computeIfAbsent(v, k -> new silver.definition.type.PtyVar(kind, next--));
		}

		Object type(final TypeRep t) {
			return type(t, 0);
		}

		Object type(final TypeRep t, final int kind) {
			if (t instanceof VarTypeRep) {
				final TypeRep s = ((VarTypeRep) t).substitute();
				return s instanceof VarTypeRep ? new silver.definition.type.PvarType(var(s, kind)) : type(s, kind);
			}
			if (t instanceof AppTypeRep) {
				return new silver.definition.type.PappType(type(((AppTypeRep) t).constructorType, kind + 1), type(((AppTypeRep) t).argType));
			}
			if (t instanceof DecoratedTypeRep) {
				return new silver.definition.type.PdecoratedType(type(((DecoratedTypeRep) t).decoratedType));
			}
			if (t instanceof FunctionTypeRep) {
				final FunctionTypeRep f = (FunctionTypeRep) t;
				final List<Object> params = new ArrayList<Object>();
				for (final TypeRep p : f.params) params.add(type(p));
				final List<Object> named = new ArrayList<Object>();
				for (int i = 0; i < f.namedParamNames.length; i++) named.add(new silver.definition.type.PnamedArgType(new StringCatter(f.namedParamNames[i]), type(f.namedParamTypes[i])));
				return new silver.definition.type.PfunctionType(type(f.result), ConsCell.fromList(params), ConsCell.fromList(named));
			}
			final String n = ((BaseTypeRep) t).name;
			switch (n) {
			case "Integer": return new silver.definition.type.PintType();
			case "Float": return new silver.definition.type.PfloatType();
			case "Boolean": return new silver.definition.type.PboolType();
			case "String": return new silver.definition.type.PstringType();
			case "[]": return new silver.extension.list.PlistCtrType();
			case "core:IO": return new silver.modification.ffi.PforeignType(new StringCatter("core:IO"), new StringCatter("common.IOToken"), ConsCell.nil);
			default: return terminal(n) ? new silver.definition.type.PterminalType(new StringCatter(n)) : new silver.definition.type.PnonterminalType(new StringCatter(n), arities.getOrDefault(n, 0), tracked(n));
			}
		}

		ConsCell bound() {
			return ConsCell.fromList(new ArrayList<Object>(vars.values()));
		}
	}

	private static String name(final TypeRep t) {
		return t instanceof AppTypeRep ? name(((AppTypeRep) t).constructorType) : t instanceof BaseTypeRep ? ((BaseTypeRep) t).name : null;
	}

	private static int arity(final TypeRep t) {
		return t instanceof AppTypeRep ? arity(((AppTypeRep) t).constructorType) + 1 : 0;
	}

	private static void arityOfUses(final TypeRep t, final Map<String, Integer> arities) {
		if (t instanceof AppTypeRep) {
			final String n = "[]".equals(name(t)) ? "core:List" : name(t);
			if (arities.containsKey(n) && arities.get(n) == null) arities.put(n, arity(t));
			arityOfUses(((AppTypeRep) t).constructorType, arities);
			arityOfUses(((AppTypeRep) t).argType, arities);
		} else if (t instanceof FunctionTypeRep) {
			arityOfUses(((FunctionTypeRep) t).result, arities);
			for (final TypeRep p : ((FunctionTypeRep) t).params) arityOfUses(p, arities);
		} else if (t instanceof DecoratedTypeRep) {
			arityOfUses(((DecoratedTypeRep) t).decoratedType, arities);
		}
	}

	/** The children's names of a production or function class, in order. */
	private static List<String> childNames(final Class<?> c) throws Exception {
		final TreeMap<Integer, String> names = new TreeMap<Integer, String>();
		for (final java.lang.reflect.Field f : c.getDeclaredFields()) {
			if (f.getName().startsWith("i_") && f.getType() == int.class && Modifier.isStatic(f.getModifiers())) names.put(f.getInt(null), f.getName().substring(2));
		}
		return new ArrayList<String>(names.values());
	}

	/** Signatures name an annotation by its full name: that of the annotation interface (core.Alocation) that the nonterminal's class implements. */
	private static String annotationName(final TypeRep nt, final String name) {
		try {
			final String n = name(nt);
			for (final Class<?> a : Class.forName(n.substring(0, n.lastIndexOf(':')).replace(':', '.') + ".N" + n.substring(n.lastIndexOf(':') + 1)).getInterfaces()) {
				if (a.getSimpleName().equals("A" + name)) return a.getPackage().getName().replace('.', ':') + ":" + name;
			}
		} catch (final ClassNotFoundException | RuntimeException e) {
			// Not a nonterminal of a class of its own: the name as it is.
		}
		return name;
	}

	private static Object signature(final String fn, final List<String> names, final FunctionTypeRep t, final Types types) {
		final List<Object> inputs = new ArrayList<Object>();
		for (int i = 0; i < t.params.length; i++) inputs.add(new silver.definition.env.PnamedSignatureElement(new StringCatter(i < names.size() ? names.get(i) : "a" + i), types.type(t.params[i])));
		final List<Object> named = new ArrayList<Object>();
		for (int i = 0; i < t.namedParamNames.length; i++) named.add(new silver.definition.env.PnamedSignatureElement(new StringCatter(annotationName(t.result, t.namedParamNames[i])), types.type(t.namedParamTypes[i])));
		return new silver.definition.env.PnamedSignature(new StringCatter(fn), ConsCell.nil, ConsCell.fromList(inputs), new silver.definition.env.PnamedSignatureElement(new StringCatter("top"), types.type(t.result)), ConsCell.fromList(named));
	}

	private static Object sample(final TypeRep t, final Map<Object, TypeRep> markers) {
		final TypeRep s = t instanceof VarTypeRep ? ((VarTypeRep) t).substitute() : t;
		if (s instanceof VarTypeRep) {
			final Object m = new StringCatter("marker" + markers.size());
			markers.put(m, s);
			return m;
		}
		final String n = name(s);
		if ("Integer".equals(n)) return 0;
		if ("Float".equals(n)) return 0.0f;
		if ("Boolean".equals(n)) return false;
		if ("String".equals(n)) return new StringCatter("");
		if ("[]".equals(n)) return ConsCell.nil;
		if ("core:IO".equals(n)) return common.IOToken.singleton;
		return null;
	}

	/** A value of a nonterminal with no type parameters: a production of it whose children have samples. */
	private static Object sampleNode(final String nt) throws Exception {
		for (final Class<?> c : classesOf(nt.substring(0, nt.lastIndexOf(':')))) {
			if (!c.getSimpleName().startsWith("P") || Modifier.isAbstract(c.getModifiers()) || common.FunctionNode.class.isAssignableFrom(c) || !common.Node.class.isAssignableFrom(c)) continue;
			final FunctionTypeRep t = ((NodeFactory<?>) c.getField("factory").get(null)).getType();
			if (!(t.result instanceof BaseTypeRep) || !nt.equals(name(t.result)) || t.namedParamNames.length > 0) continue;
			final Object[] children = new Object[t.params.length];
			boolean ok = true;
			for (int i = 0; i < children.length && ok; i++) ok = (children[i] = sample(t.params[i], new IdentityHashMap<Object, TypeRep>())) != null;
			if (ok) return ((NodeFactory<?>) c.getField("factory").get(null)).invoke(ctx, children, new Object[0]);
		}
		return null;
	}

	/**
	 * The type of an inherited attribute, from how the productions of its nonterminal use it: given a node of a
	 * nonterminal of its own as the attribute's value, an equation that casts it to a nonterminal's class names that
	 * nonterminal. Null if none does, or if it takes type parameters.
	 */
	private static TypeRep inheritedType(final List<Class<?>> prods, final int index, final int count) throws Exception {
		final Object marker = new core.PambientOrigin(null);
		final String cast = "class " + marker.getClass().getName() + " cannot be cast to class ";
		for (final Class<?> p : prods) {
			final NodeFactory<?> factory = (NodeFactory<?>) p.getField("factory").get(null);
			final Lazy[] inhs = new Lazy[count];
			inhs[index] = context -> marker;
			final DecoratedNode d = ((Node) factory.invoke(ctx, new Object[factory.getType().params.length], new Object[8])).decorate(TopNode.singleton, inhs);
			final List<Lazy> equations = new ArrayList<Lazy>(Arrays.asList((Lazy[]) p.getField("synthesizedAttributes").get(null)));
			for (final Lazy[] child : (Lazy[][]) p.getField("childInheritedAttributes").get(null)) if (child != null) equations.addAll(Arrays.asList(child));
			for (final Lazy e : equations) {
				if (e == null) continue;
				try {
					common.Util.demand(e.eval(d));
				} catch (final RuntimeException x) {
					for (Throwable c = x; c != null; c = c.getCause()) {
						if (!(c instanceof ClassCastException) || c.getMessage() == null || !c.getMessage().startsWith(cast)) continue;
						final Class<?> n = Class.forName(c.getMessage().substring(cast.length()).split(" ")[0]);
						if (!n.getSimpleName().startsWith("N")) continue;
						for (final Class<?> q : classesOf(n.getPackage().getName().replace('.', ':'))) {
							if (q.getSuperclass() != n || Modifier.isAbstract(q.getModifiers())) continue;
							final TypeRep r = ((NodeFactory<?>) q.getField("factory").get(null)).getType().result;
							return arity(r) == 0 ? r : null;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The type of a synthesized attribute on a nonterminal, and the nonterminal's type in the same type variables: its
	 * value on a production of it with sample children (and samples of the inherited attributes whose types are known),
	 * whose type variables stand for themselves.
	 */
	private static TypeRep[] attributeType(final List<Class<?>> prods, final int index, final Lazy[] inhs) throws Exception {
		for (final Class<?> p : prods) {
			final FunctionTypeRep t = ((NodeFactory<?>) p.getField("factory").get(null)).getType();
			final Map<Object, TypeRep> markers = new IdentityHashMap<Object, TypeRep>();
			final Object[] children = new Object[t.params.length];
			boolean ok = t.namedParamNames.length == 0;
			for (int i = 0; i < children.length && ok; i++) ok = (children[i] = sample(t.params[i], markers)) != null;
			if (!ok) continue;
			try {
				final Object v = common.Util.demand(((Node) ((NodeFactory<?>) p.getField("factory").get(null)).invoke(ctx, children, new Object[0])).decorate(TopNode.singleton, inhs).synthesized(index));
				if (markers.containsKey(v)) return new TypeRep[] {markers.get(v), t.result};
				if (v instanceof ConsCell && ((ConsCell) v).nil()) continue;
				return new TypeRep[] {common.Reflection.getType(v), t.result};
			} catch (final RuntimeException e) {
				continue;
			}
		}
		return null;
	}

	/** The interface items of core: its nonterminals, annotations, productions, functions and attributes, and where each attribute occurs. */
	static List<Class<?>> classesOf(final String grammar) throws Exception {
		final String[] files = new File("target/classes/" + grammar.replace(':', '/')).list();
		java.util.Arrays.sort(files);
		final List<Class<?>> classes = new ArrayList<Class<?>>();
		for (final String f : files) {
			if (f.endsWith(".class") && !f.contains("$") && !f.startsWith("Parser_")) classes.add(Class.forName(grammar.replace(':', '.') + "." + f.substring(0, f.length() - ".class".length())));
		}
		return classes;
	}

	/** Whether the grammar's Init holds the index of silver:langutil's unparse on the nonterminal: it declares that occurrence. */
	private static boolean declaresUnparse(final String grammar, final String attr, final String nt) {
		if (!"silver:langutil:unparse".equals(attr) || "silver:langutil".equals(grammar)) return false;
		try {
			Class.forName(grammar.replace(':', '.') + ".Init").getField(attr.replace(':', '_') + "__ON__" + nt.replace(':', '_'));
			return true;
		} catch (final ClassNotFoundException | NoSuchFieldException e) {
			return false;
		}
	}

	/** A terminal's type names the class of a terminal (silver:definition:core:Int_t, TInt_t). */
	static boolean terminal(final String n) {
		try {
			return n.indexOf(':') > 0 && common.Terminal.class.isAssignableFrom(Class.forName(n.substring(0, n.lastIndexOf(':')).replace(':', '.') + ".T" + n.substring(n.lastIndexOf(':') + 1)));
		} catch (final ClassNotFoundException e) {
			return false;
		}
	}

	/** A nonterminal is tracked when its class keeps an origin (its productions are built with one). */
	static boolean tracked(final String nt) {
		try {
			return nt.indexOf(':') > 0 && common.TrackedNode.class.isAssignableFrom(Class.forName(nt.substring(0, nt.lastIndexOf(':')).replace(':', '.') + ".N" + nt.substring(nt.lastIndexOf(':') + 1)));
		} catch (final ClassNotFoundException e) {
			return false;
		}
	}

	/** The interface items of a library grammar (core and those the extensions name): its nonterminals, annotations, productions, functions and attributes, and where each attribute occurs. */
	static Object libraryInterface(final String grammar) throws Exception {
		final List<Class<?>> classes = classesOf(grammar);
		// The nonterminals of core that the grammar's signatures use take their arities from core's classes too.
		final List<Class<?>> known = new ArrayList<Class<?>>(classes);
		if (!"core".equals(grammar)) known.addAll(classesOf("core"));
		final Map<String, Integer> arities = new TreeMap<String, Integer>();
		final Map<Class<?>, List<Class<?>>> prodsOf = new LinkedHashMap<Class<?>, List<Class<?>>>();
		for (final Class<?> c : known) {
			if (c.getSimpleName().startsWith("P") && common.Node.class.isAssignableFrom(c) && !common.FunctionNode.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
				final TypeRep r = ((NodeFactory<?>) c.getField("factory").get(null)).getType().result;
				arities.put(name(r), arity(r));
				if (classes.contains(c)) prodsOf.computeIfAbsent(c.getSuperclass(), k -> new ArrayList<Class<?>>()).add(c);
			}
		}
		// A nonterminal with no production of its own (the list) takes its arity from the signatures that use it; the runtime's [] is core:List.
		for (final Class<?> c : known) {
			if (c.getSimpleName().startsWith("N") && common.Node.class.isAssignableFrom(c)) arities.putIfAbsent(c.getPackage().getName().replace('.', ':') + ":" + c.getSimpleName().substring(1), null);
			if (c.getSimpleName().startsWith("P") && !Modifier.isAbstract(c.getModifiers())) arityOfUses(((NodeFactory<?>) c.getField("factory").get(null)).getType(), arities);
		}
		final List<Object> defs = new ArrayList<Object>();
		final List<Object> occursDefs = new ArrayList<Object>();
		final Object sg = new StringCatter(grammar);
		final Object sl = new core.Ploc(new StringCatter(grammar), 1, 0, 1, 0, 0, 0);
		// The IO type is foreign: the runtime's IO token.
		final String io = ((BaseTypeRep) common.IOToken.singleton.getType()).name;
		if ("core".equals(grammar)) defs.add(silver.definition.env.PtypeAliasDef.invoke(ctx, sg, sl, new StringCatter(io), ConsCell.nil, new silver.modification.ffi.PforeignType(new StringCatter(io), new StringCatter(common.IOToken.class.getName()), ConsCell.nil)));
		for (final Map.Entry<String, Integer> nt : arities.entrySet()) {
			if (nt.getValue() == null) nt.setValue(0);
			if (nt.getKey().lastIndexOf(':') == grammar.length() && nt.getKey().startsWith(grammar)) defs.add(silver.definition.env.PntDef.invoke(ctx, sg, sl, new StringCatter(nt.getKey()), nt.getValue(), false, tracked(nt.getKey())));
		}
		// An annotation's type is the nonterminal that its accessor gives.
		for (final Class<?> c : classes) {
			if (c.isInterface() && c.getSimpleName().startsWith("A")) {
				final String fn = grammar + ":" + c.getSimpleName().substring(1);
				final String nt = grammar + ":" + c.getMethod("getAnno_" + fn.replace(':', '_')).getReturnType().getSimpleName().substring(1);
				defs.add(silver.definition.env.PannoDef.invoke(ctx, sg, sl, new StringCatter(fn), ConsCell.nil, new Types(arities, -1).type(new BaseTypeRep(nt))));
			}
		}
		for (final Class<?> c : classes) {
			if (!c.getSimpleName().startsWith("P") || Modifier.isAbstract(c.getModifiers())) continue;
			final NodeFactory<?> factory = (NodeFactory<?>) c.getField("factory").get(null);
			final Object ns = signature(factory.toString(), childNames(c), factory.getType(), new Types(arities, -1));
			if (common.FunctionNode.class.isAssignableFrom(c)) {
				defs.add(silver.definition.env.PfunDef.invoke(ctx, sg, sl, ns));
			} else if (common.Node.class.isAssignableFrom(c)) {
				defs.add(silver.definition.env.PprodDef.invoke(ctx, sg, sl, ns, ((common.Node) factory.invoke(ctx, new Object[factory.getType().params.length], new Object[8])).hasForward()));
			}
		}
		for (final Map.Entry<Class<?>, List<Class<?>>> nt : prodsOf.entrySet()) {
			if ("core:monad".equals(grammar)) break;
			// The inherited attributes whose types are learned first, and a sample of each given to the synthesized ones.
			final String[] inhOccurs = (String[]) nt.getKey().getField("occurs_inh").get(null);
			final TypeRep[] inhTypes = new TypeRep[inhOccurs.length];
			final Lazy[] inhs = new Lazy[inhOccurs.length];
			for (int i = 0; i < inhOccurs.length; i++) {
				if (inhOccurs[i] == null || (inhTypes[i] = inheritedType(nt.getValue(), i, inhOccurs.length)) == null) continue;
				final Object v = sampleNode(name(inhTypes[i]));
				if (v != null) inhs[i] = context -> v;
			}
			final TypeRep ntType = ((NodeFactory<?>) nt.getValue().get(0).getField("factory").get(null)).getType().result;
			for (final boolean inherited : new boolean[] {false, true}) {
				final String[] occurs = (String[]) nt.getKey().getField(inherited ? "occurs_inh" : "occurs_syn").get(null);
				for (int i = 0; i < occurs.length; i++) {
					final boolean own = occurs[i] != null && occurs[i].startsWith(grammar + ":");
					if (!own && !declaresUnparse(grammar, occurs[i], name(ntType))) continue;
					final TypeRep[] at = !own ? new TypeRep[] {new BaseTypeRep("String"), ntType} : inherited ? (inhTypes[i] == null ? null : new TypeRep[] {inhTypes[i], ntType}) : attributeType(nt.getValue(), i, inhs);
					if (at == null) continue;
					final Types attr = new Types(arities, -1000 * (occursDefs.size() + 1));
					final Object attrType = attr.type(at[0]);
					if (own) defs.add(inherited ? silver.definition.env.PinhDef.invoke(ctx, sg, sl, new StringCatter(occurs[i]), attr.bound(), attrType)
							: silver.definition.env.PsynDef.invoke(ctx, sg, sl, new StringCatter(occurs[i]), attr.bound(), attrType));
					occursDefs.add(new silver.definition.env.PoccursDcl(new StringCatter(name(at[1])), new StringCatter(occurs[i]), attr.type(at[1]), attrType, sg, sl));
				}
			}
		}
		// silver:langutil's ast<a> :: a occurs only on other grammars' nonterminals: no class of its own shows its type.
		if ("silver:langutil".equals(grammar)) {
			final Object a = new silver.definition.type.PtyVar(0, -1);
			defs.add(silver.definition.env.PsynDef.invoke(ctx, sg, sl, new StringCatter("silver:langutil:ast"), new ConsCell(a, ConsCell.nil), new silver.definition.type.PvarType(a)));
			defs.add(silver.definition.env.PsynDef.invoke(ctx, sg, sl, new StringCatter("silver:langutil:unparse"), ConsCell.nil, new silver.definition.type.PstringType()));
		}
		// core:monad's stateIn<a> :: a, stateOut<a> :: a and stateVal<a> :: a occur on IOMonad<a> (the state the IO token) and
		// on State<s a> (the state s): no sample's value shows the foreign IO or a type parameter.
		if ("core:monad".equals(grammar)) {
			for (final String attr : new String[] {"core:monad:stateIn", "core:monad:stateOut", "core:monad:stateVal"}) {
				final Types t = new Types(arities, -1);
				final Object v = t.type(new VarTypeRep());
				defs.add(attr.endsWith("In") ? silver.definition.env.PinhDef.invoke(ctx, sg, sl, new StringCatter(attr), t.bound(), v) : silver.definition.env.PsynDef.invoke(ctx, sg, sl, new StringCatter(attr), t.bound(), v));
				final TypeRep s = new VarTypeRep(), a = new VarTypeRep();
				final TypeRep[][] ats = {{new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), a), attr.endsWith("Val") ? a : new BaseTypeRep(io)},
					{new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:State"), s), a), attr.endsWith("Val") ? a : s}};
				for (final TypeRep[] at : ats) {
					final Types o = new Types(arities, -1000 * (occursDefs.size() + 1));
					final Object attrType = o.type(at[1]);
					occursDefs.add(new silver.definition.env.PoccursDcl(new StringCatter(name(at[0])), new StringCatter(attr), o.type(at[0]), attrType, sg, sl));
				}
			}
		}
		// rewriteWith's expansion names silver:reflect:reflect and asks only for an import of silver:rewrite, which therefore exports it.
		final ConsCell exported = "silver:rewrite".equals(grammar) ? ConsCell.fromList(Arrays.asList((Object) new StringCatter("silver:reflect"))) : ConsCell.nil;
		final Object[] items = new Object[] {
			new silver.driver.util.PdeclaredNameInterfaceItem(new StringCatter(grammar)),
			new silver.driver.util.PgrammarSourceInterfaceItem(new StringCatter("")),
			new silver.driver.util.PgrammarTimeInterfaceItem(0),
			new silver.driver.util.PmoduleNamesInterfaceItem(exported),
			new silver.driver.util.PallDepsInterfaceItem(ConsCell.nil),
			new silver.driver.util.PdefsInterfaceItem(ConsCell.fromList(defs)),
			new silver.driver.util.PoccursDefsInterfaceItem(ConsCell.fromList(occursDefs)),
			new silver.driver.util.PexportedGrammarsInterfaceItem(exported),
			new silver.driver.util.PoptionalGrammarsInterfaceItem(ConsCell.nil),
			new silver.driver.util.PcondBuildInterfaceItem(ConsCell.nil),
			new silver.definition.concrete_syntax.PparserSpecsInterfaceItem(ConsCell.nil)};
		Object result = new silver.driver.util.PnilInterfaceItem();
		for (int i = items.length - 1; i >= 0; i--) result = new silver.driver.util.PconsInterfaceItem(items[i], result);
		return result;
	}

	@Test
	public void theShippedInterfacesAreTheOnesTheLibraryClassesGive() throws Exception {
		for (final String grammar : new String[] {"core", "core:monad", "core:reflect", "silver:reflect", "silver:rewrite", "silver:langutil", "silver:definition:core", "silver:definition:type:syntax", "silver:extension:patternmatching", "silver:metatranslation"}) {
			final File shipped = new File("interfaces/" + grammar.replace(':', '/') + "/Interface.svi");
			final String made = ((Node) silver.reflect.Pserialize.invoke(ctx, libraryInterface(grammar))).getChild(0).toString();
			if (Boolean.getBoolean("writeCoreInterface")) {
				shipped.getParentFile().mkdirs();
				Files.write(shipped.toPath(), made.getBytes(StandardCharsets.UTF_8));
			}
			assertEquals(made, new String(Files.readAllBytes(shipped.toPath()), StandardCharsets.UTF_8));
		}
	}
}
