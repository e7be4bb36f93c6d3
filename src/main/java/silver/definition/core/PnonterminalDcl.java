/*
 * Defines the nonterminalDcl production of AGDcl. It has six positional children: qualifiers, a
 * keyword token, a name, bracketed type expressions, modifiers and a semicolon token, plus a
 * location annotation. Children may be stored unevaluated and are forced and cached on first typed
 * access. The static tables are filled once by initProductionAttributeDefinitions and shared by
 * every instance. They define the unparse text, the environments handed to the tl child, and this
 * declaration's contributions to the defs, errors, occursDefs, moduleNames and jarName collection
 * attributes. The Factory, rtConstruct and reify all build instances with the same child order as
 * the index constants.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PnonterminalDcl extends NAGDcl {

	/**
	 * These indexes fix the child order used by childTypes, the constructor, getChild,
	 * getChildLazy, the Factory's children array and reify's childASTs. Changing one means
	 * changing all of them together.
	 */
	public static final int i_quals = 0;
	public static final int i__G_4 = 1;
	public static final int i_id = 2;
	public static final int i_tl = 3;
	public static final int i_nm = 4;
	public static final int i__G_0 = 5;
	/**
	 * The entries are in index order, so childTypes[i_id] is NName and childTypes[i__G_0] is
	 * TSemi_t.
	 */
	public static final Class<?>[] childTypes = {NNTDeclQualifiers.class, TNonTerminal_kwd.class, NName.class, silver.definition.type.syntax.NBracketedOptTypeExprs.class, NNonterminalModifiers.class, TSemi_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_nonterminalDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	static {
		childInheritedAttributes[i_quals] = new Lazy[NNTDeclQualifiers.num_inh_attrs];
		childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_tl] = new Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_nm] = new Lazy[NNonterminalModifiers.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds either a value or something Util.demand must still force. The typed
	 * getters overwrite the field with the forced result.
	 */
	private Object child_quals;
	private Object child__G_4;
	private Object child_id;
	private Object child_tl;
	private Object child_nm;
	private Object child__G_0;
	public PnonterminalDcl(final Object c_quals, final Object c__G_4, final Object c_id, final Object c_tl, final Object c_nm, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child_quals = c_quals;
		this.child__G_4 = c__G_4;
		this.child_id = c_id;
		this.child_tl = c_tl;
		this.child_nm = c_nm;
		this.child__G_0 = c__G_0;
	}

	public static PnonterminalDcl rtConstruct(final core.NOriginInfo origin, final Object c_quals, final Object c__G_4, final Object c_id, final Object c_tl, final Object c_nm, final Object c__G_0, final Object a_core_location) {
		return new PnonterminalDcl(c_quals, c__G_4, c_id, c_tl, c_nm, c__G_0, a_core_location);
	}

	/**
	 * Writing the demanded value back into the field caches it, so later calls do not evaluate it
	 * again. The cast throws ClassCastException if the stored child has another type.
	 */
	public final NNTDeclQualifiers getChild_quals() { return (NNTDeclQualifiers) (child_quals = Util.demand(child_quals)); }
	public final TNonTerminal_kwd getChild__G_4() { return (TNonTerminal_kwd) (child__G_4 = Util.demand(child__G_4)); }
	public final NName getChild_id() { return (NName) (child_id = Util.demand(child_id)); }
	public final silver.definition.type.syntax.NBracketedOptTypeExprs getChild_tl() { return (silver.definition.type.syntax.NBracketedOptTypeExprs) (child_tl = Util.demand(child_tl)); }
	public final NNonterminalModifiers getChild_nm() { return (NNonterminalModifiers) (child_nm = Util.demand(child_nm)); }
	public final TSemi_t getChild__G_0() { return (TSemi_t) (child__G_0 = Util.demand(child__G_0)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_quals: return getChild_quals();
		case i__G_4: return getChild__G_4();
		case i_id: return getChild_id();
		case i_tl: return getChild_tl();
		case i_nm: return getChild_nm();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the raw field without forcing it, so before the first typed getter call this may
	 * still be an unevaluated child.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_quals: return child_quals;
		case i__G_4: return child__G_4;
		case i_id: return child_id;
		case i_tl: return child_tl;
		case i_nm: return child_nm;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 6; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:nonterminalDcl erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:nonterminalDcl"; }

	/**
	 * Forces every child and unifies its runtime type with the expected type, in child order. The
	 * first mismatch throws a TraceException that names the child. Only if all six pass does it
	 * return AGDcl.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:NTDeclQualifiers"), Reflection.getType(getChild_quals()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'quals' of production 'silver:definition:core:nonterminalDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:NonTerminal_kwd"), Reflection.getType(getChild__G_4()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_4' of production 'silver:definition:core:nonterminalDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_id()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:nonterminalDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_tl()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'tl' of production 'silver:definition:core:nonterminalDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:NonterminalModifiers"), Reflection.getType(getChild_nm()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'nm' of production 'silver:definition:core:nonterminalDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:nonterminalDcl'", e); }
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Must run before attributes of any instance are demanded. Collection attributes are created
	 * only when their slot is still null, and setBase then installs this production's base
	 * contribution.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Joins an optional closed prefix, an optional tracked prefix, the keyword, and
				// the unparse of id, tl and nm, then a semicolon. For example, closed true,
				// tracked false, a name that unparses as Foo, and empty tl and nm give "closed
				// nonterminal Foo;".
				return new common.StringCatter((((Boolean) context.childDecorated(i_quals).synthesized(Init.silver_definition_core_closed__ON__silver_definition_core_NTDeclQualifiers)).booleanValue() ? new common.StringCatter("closed ") : new common.StringCatter("")), new common.StringCatter((((Boolean) context.childDecorated(i_quals).synthesized(Init.silver_definition_core_tracked__ON__silver_definition_core_NTDeclQualifiers)).booleanValue() ? new common.StringCatter("tracked ") : new common.StringCatter("")), new common.StringCatter(new common.StringCatter("nonterminal "), new common.StringCatter((common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter((common.StringCatter) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter((common.StringCatter) context.childDecorated(i_nm).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_NonterminalModifiers), new common.StringCatter(";")))))));
			}
		};
		// The type expressions start from this declaration's own inherited env as their
		// initialEnv.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.inherited(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
			}
		};
		// tl's env is read back from tl's own synthesized envBindingTyVars, so two attributes of
		// the same child feed each other and are resolved lazily through the decorated node.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
			}
		};
		// A nonterminal declares a type of its full name, with as many parameters as it lists.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new ConsCell(silver.definition.env.PntDef.invoke(originCtx, context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((NName) context.childDecorated(i_id).undecorate()).getAnno_core_location(); } }), new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))), core.PlistLength.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs)), context.childDecoratedSynthesizedLazy(i_quals, Init.silver_definition_core_closed__ON__silver_definition_core_NTDeclQualifiers), context.childDecoratedSynthesizedLazy(i_quals, Init.silver_definition_core_tracked__ON__silver_definition_core_NTDeclQualifiers)), ConsCell.nil);
			}
		});
		// The errors collection is created here only if no other definition has already stored one
		// at this index.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), core.PlistLength.invoke(originCtx, silver.definition.env.PgetTypeDclAll.invoke(originCtx, new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl))).intValue() > 1 ? new ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), ((NName) context.childDecorated(i_id).undecorate()).getAnno_core_location(), new common.StringCatter("Type '" + new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))) + "' is already bound.")), ConsCell.nil) : ConsCell.nil, core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_BracketedOptTypeExprs), core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs), context.childDecoratedSynthesizedLazy(i_quals, Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers))));
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		if (synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new CAjarName(Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new core.Pnothing();
			}
		});
	}

	public static final NodeFactory<NAGDcl> factory = new Factory();
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() { super(); }
		/**
		 * children[0] to children[5] are taken positionally in index order, and annotations[0]
		 * must be the location.
		 */
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PnonterminalDcl(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The parameter types are listed in the same order as childTypes, with one annotation,
			// core:location, of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:NTDeclQualifiers"), new BaseTypeRep("silver:definition:core:NonTerminal_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:NonterminalModifiers"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:nonterminalDcl"; }
	}

	/**
	 * Checks the result type, then a child count of exactly 6, then the exact annotation list,
	 * with any failure throwing SilverError. It then reifies each child against its expected type
	 * in index order, and the location last.
	 */
	public static PnonterminalDcl reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:nonterminalDcl AST.");
		}
		if(childASTs.length != 6) {
			throw new SilverError("Production silver:definition:core:nonterminalDcl expected " + 6 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:nonterminalDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_quals;
		try {
			c_quals = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NTDeclQualifiers"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:nonterminalDcl", "quals", 6, 0, e);
		}
		final Object c__G_4;
		try {
			c__G_4 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NonTerminal_kwd"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:nonterminalDcl", "_G_4", 6, 1, e);
		}
		final Object c_id;
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:nonterminalDcl", "id", 6, 2, e);
		}
		final Object c_tl;
		try {
			c_tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:nonterminalDcl", "tl", 6, 3, e);
		}
		final Object c_nm;
		try {
			c_nm = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NonterminalModifiers"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:nonterminalDcl", "nm", 6, 4, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[5]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:nonterminalDcl", "_G_0", 6, 5, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:nonterminalDcl", "core:location", e);
		}
		// Reached only after all six children and the location were reified without exception.
		return new PnonterminalDcl(c_quals, c__G_4, c_id, c_tl, c_nm, c__G_0, a_core_location);
	}
}
