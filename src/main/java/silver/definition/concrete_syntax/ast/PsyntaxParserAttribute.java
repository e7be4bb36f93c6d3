/*
 * Represents one parser attribute declaration as a node with three String children: n, type and
 * acode. Children may be stored unevaluated; the getChild_ accessors force them and write the
 * forced value back. Every instance shares the static attribute tables, so
 * initProductionAttributeDefinitions must run before any node is asked for xmlCopper. That
 * attribute renders an XML ParserAttribute element whose code joins this node's acode with the
 * acode of every PsyntaxParserAttributeAspect found under the same name in the inherited cstEnv.
 * Besides the constructor, reify and the Factory also build nodes, and only reify checks its
 * input.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/**
 * A parser attribute: its full name, its type in the generated code and its initialising action code.
 */
public final class PsyntaxParserAttribute extends silver.definition.concrete_syntax.ast.NSyntaxDcl {
	/**
	 * Child positions used by getChild, getChildLazy and context.childAsIs; the order matches the
	 * constructor parameters and the array positions read by reify and the Factory.
	 */
	public static final int i_n = 0;
	public static final int i_type = 1;
	public static final int i_acode = 2;
	/**
	 * Runtime classes of the three children, indexed by the i_ constants; all are StringCatter
	 * because each child has the String type that getType checks.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class, common.StringCatter.class};
	/**
	 * The local attribute count comes from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized by it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_syntaxParserAttribute;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static and shared by every instance; a node finds its attribute definitions
	 * here by index instead of holding them itself.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxDcl.num_inh_attrs];
	/**
	 * Indexed by Init's synthesized attribute numbers; this class assigns only the xmlCopper slot,
	 * so getSynthesized returns null for any other index.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxDcl.num_syn_attrs];
	/**
	 * One slot per child; this class assigns none of them, so getChildInheritedAttributes returns
	 * null for each child.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds either its value or an unevaluated thunk until a getChild_ accessor
	 * forces it.
	 */
	private Object child_n;
	private Object child_type;
	private Object child_acode;
	/**
	 * Stores the children as given without forcing or checking them; a wrong type shows up only
	 * when an accessor's cast or getType runs.
	 */
	public PsyntaxParserAttribute(final Object c_n, final Object c_type, final Object c_acode) {
		super();
		this.child_n = c_n;
		this.child_type = c_type;
		this.child_acode = c_acode;
	}

	/**
	 * The origin argument is ignored, so the result is the same as calling the constructor.
	 */
	public static PsyntaxParserAttribute rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object c_type, final Object c_acode) {
		return new PsyntaxParserAttribute(c_n, c_type, c_acode);
	}

	public final common.StringCatter getChild_n() {
		// Util.demand evaluates a pending thunk, and the result is stored back in the field so
		// later calls reuse it.
		return (common.StringCatter) (child_n = common.Util.demand(child_n));
	}
	public final common.StringCatter getChild_type() {
		return (common.StringCatter) (child_type = common.Util.demand(child_type));
	}
	public final common.StringCatter getChild_acode() {
		return (common.StringCatter) (child_acode = common.Util.demand(child_acode));
	}

	/**
	 * Returns the forced child for indexes 0 to 2; any other index gives null instead of throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_n: return getChild_n();
			case i_type: return getChild_type();
			case i_acode: return getChild_acode();
			default: return null;
		}
	}
	/**
	 * Unlike getChild, returns the stored field as it is, which may still be a thunk if no
	 * accessor has forced it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_n: return child_n;
			case i_type: return child_type;
			case i_acode: return child_acode;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * No forward, so every attribute must come from the tables above; evalForward only throws if a
	 * caller ignores this.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:syntaxParserAttribute erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:definition:concrete_syntax:ast:syntaxParserAttribute";
	}

	/**
	 * Forces each child in declaration order and checks that its runtime type unifies with String.
	 * The first failure is rethrown as a TraceException naming that child, and later children are
	 * not checked. Returns SyntaxDcl.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:definition:concrete_syntax:ast:syntaxParserAttribute'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_type()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'type' of production 'silver:definition:concrete_syntax:ast:syntaxParserAttribute'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_acode()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'acode' of production 'silver:definition:concrete_syntax:ast:syntaxParserAttribute'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
	}

	// The code of the attribute's aspects in the parser's grammars, after its own.
	private static String aspectsCode(final OriginContext originCtx, final DecoratedNode context) {
		// Starts empty, so a name with no aspects adds nothing and the Code element holds only
		// acode.
		final StringBuilder sb = new StringBuilder();
		// searchEnvTree looks up this node's name n in the inherited cstEnv and yields a list of
		// decorated declarations; the list order sets the order in which aspect code is appended.
		for (final Object d : (common.ConsCell) silver.definition.env.PsearchEnvTree.invoke(originCtx, context.childAsIs(i_n), context.contextInheritedLazy(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxDcl))) {
			// Only aspect nodes contribute, and any other declaration under the same name is
			// skipped. Child 1 is the aspect's acode, which is why
			// PsyntaxParserAttributeAspect.i_acode must stay 1.
			if (((DecoratedNode) d).undecorate() instanceof PsyntaxParserAttributeAspect) sb.append((Object) ((DecoratedNode) d).childAsIs(1));
		}
		return sb.toString();
	}

	static void initProductionAttributeDefinitions() {
		// Sets xmlCopper to an XML element: the id comes from makeCopperName of n, Type from the
		// type child, and Code from acode followed by aspectsCode. In Type and Code, & is replaced
		// first so the &lt; and &gt; inserted afterwards are not escaped again; for example, a<b
		// && c becomes a&lt;b &amp;&amp; c. The two Code parts are joined before escaping, so
		// aspect code is escaped as well.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter("  <ParserAttribute id=\"" + silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(originCtx, (common.StringCatter) context.childAsIs(i_n)) + "\">\n    <Type>" + context.childAsIs(i_type).toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</Type>\n    <Code>" + (context.childAsIs(i_acode).toString() + aspectsCode(originCtx, context)).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</Code>\n  </ParserAttribute>\n"); } };
	}

	/**
	 * Rebuilds a node from a reflected AST and checks, in order, that the requested type unifies
	 * with SyntaxDcl, that exactly three child ASTs are given and that there are no annotations.
	 * Any mismatch throws SilverError. Each child is then reified as a String, and a failure is
	 * wrapped with the production name, child name, child count and index.
	 */
	public static PsyntaxParserAttribute reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The names and annotation ASTs are parallel arrays; this check runs only when Java
		// assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:syntaxParserAttribute AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxParserAttribute expected 3 child(ren), but got " + childASTs.length + ".");
		}
		// Empty because this production takes no annotations, so Arrays.equals fails on any
		// annotation name.
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxParserAttribute expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxParserAttribute", "n", 3, 0, e);
		}
		Object c_type = null;
		try {
			c_type = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxParserAttribute", "type", 3, 1, e);
		}
		Object c_acode = null;
		try {
			c_acode = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxParserAttribute", "acode", 3, 2, e);
		}
		return new PsyntaxParserAttribute(c_n, c_type, c_acode);
	}

	/**
	 * One shared factory instance that builds this production from a child array.
	 */
	public static final common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxDcl> {
		@Override
		public final silver.definition.concrete_syntax.ast.NSyntaxDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children 0 to 2 in i_ order without any checks; the annotations array is
			// ignored.
			return new PsyntaxParserAttribute(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The function type String, String, String to SyntaxDcl with no annotations, the same
			// types that getType and reify check.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:syntaxParserAttribute";
		}
	}
}
