/*
 * Models one parser declaration node in the Silver syntax tree, with seven children that are
 * stored unevaluated and forced and cached on first access. Attribute equations sit in static
 * tables shared by all instances; initProductionAttributeDefinitions fills them, and the runtime
 * reads them through getSynthesized, getLocal and the child tables, using indices from Init. The
 * declaration adds one global definition named by the grammar name, a colon and the declared name,
 * typed as a function over two strings. Its errors are the type expression's errors followed by
 * one per listed grammar that is absent from the compiled grammars. Nodes come from the
 * constructor, from Factory with positional arrays, or from reify after it checks the type, arity
 * and annotations.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * "parser n :: t { m }": a parser named n for the start nonterminal t, built from the syntax of the grammars m.
 */
public final class PparserDcl extends silver.definition.core.NAGDcl {
	/**
	 * Child positions, in constructor order; getChild, getChildLazy, childDecorated and the seven
	 * childInheritedAttributes rows all rely on this numbering, and reify and Factory use the same
	 * positions as literals 0 to 6.
	 */
	public static final int i_kwd = 0;
	public static final int i_n = 1;
	public static final int i_ht = 2;
	public static final int i_t = 3;
	public static final int i_lb = 4;
	public static final int i_m = 5;
	public static final int i_rb = 6;
	/**
	 * Java classes of the children, listed in the same order as the index constants above.
	 */
	public static final Class<?>[] childTypes = {TParser_kwd.class, silver.definition.core.NName.class, silver.definition.core.TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class, silver.definition.core.TLCurly_t.class, NParserComponents.class, silver.definition.core.TRCurly_t.class};
	/**
	 * Local attribute count comes from Init, and it sizes the local name, equation and inherited
	 * tables below.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_parserDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Equation tables are static, so every parserDcl node shares them; slots are addressed by
	 * NAGDcl attribute indices, and a null slot means this production defines nothing there.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * One row per child, but only the name, type and components children get rows in the static
	 * block; rows for the four terminal children stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_n] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_m] = new Lazy[NParserComponents.num_inh_attrs];
	}

	/**
	 * Each field holds either a thunk or an evaluated value; the getters overwrite it with the
	 * demanded result, so it is evaluated at most once.
	 */
	private Object child_kwd;
	private Object child_n;
	private Object child_ht;
	private Object child_t;
	private Object child_lb;
	private Object child_m;
	private Object child_rb;
	/**
	 * Children are stored without being forced; the location annotation goes to the NAGDcl
	 * superclass.
	 */
	public PparserDcl(final Object c_kwd, final Object c_n, final Object c_ht, final Object c_t, final Object c_lb, final Object c_m, final Object c_rb, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_n = c_n;
		this.child_ht = c_ht;
		this.child_t = c_t;
		this.child_lb = c_lb;
		this.child_m = c_m;
		this.child_rb = c_rb;
	}

	/**
	 * Runtime construction entry point that builds the node from the same children and location as
	 * the constructor.
	 */
	public static PparserDcl rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_n, final Object c_ht, final Object c_t, final Object c_lb, final Object c_m, final Object c_rb, final Object a_core_location) {
		return new PparserDcl(c_kwd, c_n, c_ht, c_t, c_lb, c_m, c_rb, a_core_location);
	}

	public final TParser_kwd getChild_kwd() {
		// demand forces a thunk and the assignment caches the result in the field; a child of
		// another class fails at the cast with ClassCastException.
		return (TParser_kwd) (child_kwd = common.Util.demand(child_kwd));
	}
	public final silver.definition.core.NName getChild_n() {
		return (silver.definition.core.NName) (child_n = common.Util.demand(child_n));
	}
	public final silver.definition.core.TColonColon_t getChild_ht() {
		return (silver.definition.core.TColonColon_t) (child_ht = common.Util.demand(child_ht));
	}
	public final silver.definition.type.syntax.NTypeExpr getChild_t() {
		return (silver.definition.type.syntax.NTypeExpr) (child_t = common.Util.demand(child_t));
	}
	public final silver.definition.core.TLCurly_t getChild_lb() {
		return (silver.definition.core.TLCurly_t) (child_lb = common.Util.demand(child_lb));
	}
	public final NParserComponents getChild_m() {
		return (NParserComponents) (child_m = common.Util.demand(child_m));
	}
	public final silver.definition.core.TRCurly_t getChild_rb() {
		return (silver.definition.core.TRCurly_t) (child_rb = common.Util.demand(child_rb));
	}

	/**
	 * Forcing access by index; any index outside 0 to 6 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_kwd: return getChild_kwd();
			case i_n: return getChild_n();
			case i_ht: return getChild_ht();
			case i_t: return getChild_t();
			case i_lb: return getChild_lb();
			case i_m: return getChild_m();
			case i_rb: return getChild_rb();
			default: return null;
		}
	}
	/**
	 * Returns the stored field as it is, which may still be an unevaluated thunk if no getter has
	 * run.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_kwd: return child_kwd;
			case i_n: return child_n;
			case i_ht: return child_ht;
			case i_t: return child_t;
			case i_lb: return child_lb;
			case i_m: return child_m;
			case i_rb: return child_rb;
			default: return null;
		}
	}
	/**
	 * Must agree with childTypes and the row count of childInheritedAttributes.
	 */
	public final int getNumberOfChildren() {
		return 7;
	}
	/**
	 * A null result means this production has no equation for that synthesized attribute.
	 */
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
	 * With no forward, evalForward is never meant to be called, so it only throws.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:parserDcl erroneously claimed to forward");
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
		return "silver:modification:copper:parserDcl";
	}

	/**
	 * Checks the children in index order against their expected base types; each getter call
	 * forces that child, and the first failure is rethrown as a TraceException naming the child.
	 * If all pass, the node's type is AGDcl.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Parser_kwd"), common.Reflection.getType(getChild_kwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:modification:copper:parserDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:modification:copper:parserDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild_ht()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ht' of production 'silver:modification:copper:parserDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:modification:copper:parserDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(getChild_lb()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lb' of production 'silver:modification:copper:parserDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:ParserComponents"), common.Reflection.getType(getChild_m()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'm' of production 'silver:modification:copper:parserDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(getChild_rb()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rb' of production 'silver:modification:copper:parserDcl'", e);
		}
		// The result type does not depend on the children; the checks above only confirm they fit.
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Until this runs, every table slot is null, so lookups on parserDcl nodes find no equations.
	 */
	static void initProductionAttributeDefinitions() {
		// fName joins the inherited grammar name, a colon and the name child's name; for grammar
		// "a:b" and name "p" it is "a:b:p".
		localAttributes[Init.fName__ON__silver_modification_copper_parserDcl] = new Lazy() { public final Object eval(final DecoratedNode context) {
			return new common.StringCatter((common.StringCatter) context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)));
		} };
		// The parser is a global function value: ParseResult<t> ::= String String (the text and the file name).
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			// Origin context for the list and definition built below, taken from the undecorated
			// node.
			final OriginContext originCtx = new OriginContext(context.undecorate(), null);
			// The ParseResult nonterminal type takes one type argument, applied here to the type
			// child's typerep, read lazily so that typerep is not evaluated until needed.
			final Object type = new silver.definition.type.PfunctionType(
				new silver.definition.type.PappType(new silver.definition.type.PnonterminalType(new common.StringCatter("core:ParseResult"), 1, false), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)),
				common.ConsCell.fromArray(new Object[] {new silver.definition.type.PstringType(), new silver.definition.type.PstringType()}), common.ConsCell.nil);
			// Yields a one-element list with one global definition: the inherited grammar name,
			// the location of the name child, the fName local read lazily, and the function type
			// above.
			return core.Pcons.invoke(originCtx, silver.definition.env.PglobalDef.invoke(originCtx, context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), ((silver.definition.core.NName) context.childDecorated(i_n).undecorate()).getAnno_core_location(), context.localAsIsLazy(Init.fName__ON__silver_modification_copper_parserDcl), type), common.ConsCell.nil);
		} });
		// Errors use the same create-once collection pattern as defs, with this production's
		// errors as the base.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			// A grammar named in the braces that cannot be found is an error, as in a module statement.
			final java.util.ArrayList<Object> errors = new java.util.ArrayList<Object>();
			// Walks the component list: it starts at child m, takes child 0 as the head and child
			// 1 as the tail, and stops at the first node that is not a cons cell. Heads that are
			// not PparserComponent are skipped.
			for (DecoratedNode l = context.childDecorated(i_m); l.undecorate() instanceof PconsParserComponent; l = l.childDecorated(1)) {
				final common.Node pc = l.childDecorated(0).undecorate();
				if (pc instanceof PparserComponent) {
					// q is child 0 of the component's m child, read with forcing getChild calls;
					// its QName name is read below.
					final common.Node q = (common.Node) ((common.Node) pc.getChild(PparserComponent.i_m)).getChild(0);
					// q is decorated with this node as parent and no extra inherited attributes,
					// only to read its synthesized name.
					final Object g = q.decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName);
					// An empty search result means the grammar is absent; for g "x:y" the error
					// reads "Grammar 'x:y' cannot be found." and is placed at q's location.
					if (silver.definition.env.PsearchEnvTree.invoke(context.originCtx, g, context.inherited(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl)).nil()) {
						errors.add(new silver.langutil.Perr(context.originCtx.makeNewConstructionOrigin(true), ((silver.definition.core.NQName) q).getAnno_core_location(), new common.StringCatter("Grammar '" + g + "' cannot be found.")));
					}
				}
			}
			// Type-expression errors come first, then the missing-grammar errors in the order the
			// components were listed.
			return core.Pappend.invoke(context.originCtx, context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr), common.ConsCell.fromList(errors));
		} });
		// Rebuilds the source text; with name "p", type "Root" and components text "C" it yields
		// "parser p :: Root {C}".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("parser "), new common.StringCatter((common.StringCatter) context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter(" :: "), new common.StringCatter((common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(new common.StringCatter(" {"), new common.StringCatter((common.StringCatter) context.childDecorated(i_m).synthesized(Init.silver_langutil_unparse__ON__silver_modification_copper_ParserComponents), new common.StringCatter("}"))))))); } };
		// The declaration adds no module names itself; the base is the empty list, and other
		// contributions may be added to the collection.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } });
	}

	/**
	 * Rebuilds the node from reflected ASTs. The expected result type must unify with AGDcl, there
	 * must be exactly seven children, and the only annotation must be core:location. Each child is
	 * reified against its declared type, and a failure names the child, the child count and its
	 * position.
	 */
	public static PparserDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:parserDcl AST.");
		}
		if(childASTs.length != 7) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:parserDcl expected 7 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares order and length, so any missing, extra or differently named
		// annotation is rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:parserDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_kwd = null;
		try {
			// Children are reified one at a time in index order, so the first failing child stops
			// the rest.
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Parser_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserDcl", "kwd", 7, 0, e);
		}
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserDcl", "n", 7, 1, e);
		}
		Object c_ht = null;
		try {
			c_ht = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserDcl", "ht", 7, 2, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserDcl", "t", 7, 3, e);
		}
		Object c_lb = null;
		try {
			c_lb = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserDcl", "lb", 7, 4, e);
		}
		Object c_m = null;
		try {
			c_m = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:ParserComponents"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserDcl", "m", 7, 5, e);
		}
		Object c_rb = null;
		try {
			c_rb = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[6]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserDcl", "rb", 7, 6, e);
		}
		Object a_core_location = null;
		try {
			// The location annotation is reified as core:Location, and a failure is reported under
			// the annotation's name.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:parserDcl", "core:location", e);
		}
		return new PparserDcl(c_kwd, c_n, c_ht, c_t, c_lb, c_m, c_rb, a_core_location);
	}

	/**
	 * Shared factory instance used to build parserDcl nodes from child and annotation arrays.
	 */
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are read positionally in the index order above, and annotations[0] becomes
			// the location; the arrays need at least seven and one entries.
			return new PparserDcl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: AGDcl result, the seven child types in index order, and one named
			// annotation core:location of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:Parser_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:LCurly_t"), new common.BaseTypeRep("silver:modification:copper:ParserComponents"), new common.BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:parserDcl";
		}
	}
}
