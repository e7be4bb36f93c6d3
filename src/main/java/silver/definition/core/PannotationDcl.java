/*
 * Node for the annotationDcl production, which declares an annotation and yields an AGDcl. Its
 * children are _G_5 (TAnnotation_kwd), a (NName), tl (NBracketedOptTypeExprs), _G_2
 * (TColonColon_t), te (NTypeExpr) and _G_0 (TSemi_t), and it carries a core:location annotation.
 * Children are stored as given and forced once by their getters.
 * initProductionAttributeDefinitions fills the static tables shared by every instance: a defs
 * entry, a duplicate-name error check, the environments handed to tl and te, and the unparse
 * string. reify and Factory build nodes from an AST or from positional arrays, and the node never
 * forwards.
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

public final class PannotationDcl extends NAGDcl {

	/**
	 * These indices follow the order of the declaration's parts. The constructor arguments,
	 * childTypes, getChild, reify's childASTs and Factory.invoke's children array all use this
	 * order, from 0 to 5.
	 */
	public static final int i__G_5 = 0;
	public static final int i_a = 1;
	public static final int i_tl = 2;
	public static final int i__G_2 = 3;
	public static final int i_te = 4;
	public static final int i__G_0 = 5;
	public static final Class<?>[] childTypes = {TAnnotation_kwd.class, NName.class, silver.definition.type.syntax.NBracketedOptTypeExprs.class, TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class, TSemi_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_annotationDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * There are six rows, but the static block allocates only i_a, i_tl and i_te, so the rows for
	 * _G_5, _G_2 and _G_0 stay null. initProductionAttributeDefinitions writes into rows i_tl and
	 * i_te, and it can do so only because class initialization runs this block before any static
	 * method.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	static {
		childInheritedAttributes[i_a] = new Lazy[NName.num_inh_attrs];
		// Each row is sized by the inherited-attribute count of that child's own type.
		childInheritedAttributes[i_tl] = new Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_te] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field first holds the object passed to the constructor, which may be unevaluated, and
	 * holds the demanded child once its getter has run.
	 */
	private Object child__G_5;
	private Object child_a;
	private Object child_tl;
	private Object child__G_2;
	private Object child_te;
	private Object child__G_0;
	public PannotationDcl(final Object c__G_5, final Object c_a, final Object c_tl, final Object c__G_2, final Object c_te, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_5 = c__G_5;
		this.child_a = c_a;
		this.child_tl = c_tl;
		this.child__G_2 = c__G_2;
		this.child_te = c_te;
		this.child__G_0 = c__G_0;
	}

	public static PannotationDcl rtConstruct(final core.NOriginInfo origin, final Object c__G_5, final Object c_a, final Object c_tl, final Object c__G_2, final Object c_te, final Object c__G_0, final Object a_core_location) {
		return new PannotationDcl(c__G_5, c_a, c_tl, c__G_2, c_te, c__G_0, a_core_location);
	}

	/**
	 * Each getter writes the result of Util.demand back before casting, so a child is forced only
	 * once. A child of the wrong class fails with a ClassCastException.
	 */
	public final TAnnotation_kwd getChild__G_5() { return (TAnnotation_kwd) (child__G_5 = Util.demand(child__G_5)); }
	public final NName getChild_a() { return (NName) (child_a = Util.demand(child_a)); }
	public final silver.definition.type.syntax.NBracketedOptTypeExprs getChild_tl() { return (silver.definition.type.syntax.NBracketedOptTypeExprs) (child_tl = Util.demand(child_tl)); }
	public final TColonColon_t getChild__G_2() { return (TColonColon_t) (child__G_2 = Util.demand(child__G_2)); }
	public final silver.definition.type.syntax.NTypeExpr getChild_te() { return (silver.definition.type.syntax.NTypeExpr) (child_te = Util.demand(child_te)); }
	public final TSemi_t getChild__G_0() { return (TSemi_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * Forces the requested child. An index outside 0 to 5 gives null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_5: return getChild__G_5();
		case i_a: return getChild_a();
		case i_tl: return getChild_tl();
		case i__G_2: return getChild__G_2();
		case i_te: return getChild_te();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the stored field without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_5: return child__G_5;
		case i_a: return child_a;
		case i_tl: return child_tl;
		case i__G_2: return child__G_2;
		case i_te: return child_te;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 6; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * hasForward is false, so reaching this method throws SilverInternalError.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:annotationDcl erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:annotationDcl"; }

	/**
	 * Forces all six children through their getters and unifies each runtime type with its
	 * declared type, in child order. The first failure is rethrown as a TraceException that names
	 * that child; otherwise the result is AGDcl.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Annotation_kwd"), Reflection.getType(getChild__G_5()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_5' of production 'silver:definition:core:annotationDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_a()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'a' of production 'silver:definition:core:annotationDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_tl()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'tl' of production 'silver:definition:core:annotationDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(getChild__G_2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:annotationDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_te()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'te' of production 'silver:definition:core:annotationDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:annotationDcl'", e); }
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Installs this production's attribute definitions. Running it again sets new bases on the
	 * defs and errors collections and overwrites the other entries.
	 */
	static void initProductionAttributeDefinitions() {
		// The defs slot holds a collection attribute. Only the first call creates a CAdefs; an
		// existing one is kept, and only its base is replaced.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			// The base is a one-element list made with Pcons and nil. It holds the PannoDef
			// result, built from the inherited grammar name, the location of name child a, the
			// full name grammarName + ":" + name, tl's freeVariables and te's typerep. For grammar
			// name "g:h" and name "x", the full name is "g:h:x".
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), silver.definition.env.PannoDef.invoke(new common.OriginContext(context.undecorate(), null),
					context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), ((NName) context.childDecorated(i_a).undecorate()).getAnno_core_location(), new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_a).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))),
					context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs),
					context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)), common.ConsCell.nil);
			}
		});
		// A second declaration of the same full name is an error.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			// The errors slot follows the same pattern: a CAerrors is created only when the slot
			// is empty, and only its base is set here.
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			// Looks up the full name with getAttrDclAll in the inherited env. A count above 1, for
			// example two declarations of "g:h:x", conses an err at a's location reading
			// "Attribute 'g:h:x' is already bound." onto tl's errorsTyVars. A count of 0 or 1
			// yields tl's errorsTyVars alone.
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return silver.definition.env.PgetAttrDclAll.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_a).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl)).length() > 1
					? new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), ((NName) context.childDecorated(i_a).undecorate()).getAnno_core_location(), new common.StringCatter("Attribute '" + new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_a).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))) + "' is already bound.")), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs))
					: (common.ConsCell) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
			}
		});
		// tl binds the type variables over the declaration's environment, and te sees them.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new common.Lazy() {
			// tl's initialEnv is the declaration's own inherited env, passed through unchanged.
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.DecoratedNode) context.inherited(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
			}
		};
		// tl's env is envBindingTyVars, which tl itself synthesizes, so tl reads back a value it
		// computes from its initialEnv.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.DecoratedNode) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
			}
		};
		// te's env is read from the same tl attribute as tl's env, so both children see one
		// environment.
		childInheritedAttributes[i_te][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.DecoratedNode) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
			}
		};
		// Joins the parts with "annotation ", " :: " and ";". Note that no space is added between
		// the name and tl. With name unparse "x", tl unparse "" and te unparse "Integer", the
		// result is "annotation x :: Integer;".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return new common.StringCatter("annotation " + context.childDecorated(i_a).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Name) + context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs) + " :: " + context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr) + ";");
			}
		};
		silver.definition.core.Init.declaresNothingElse(synthesizedAttributes);
	}

	public static final NodeFactory<NAGDcl> factory = new Factory();
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() { super(); }
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Array positions follow the child indices 0 to 5, and annotations[0] is
			// core:location.
			return new PannotationDcl(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the production as a function from the six child types, with the single
			// annotation core:location of type Location, to AGDcl.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Annotation_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:annotationDcl"; }
	}

	/**
	 * Rebuilds a node from an AST. It first checks that the requested result type unifies with
	 * AGDcl, that there are exactly six child ASTs, and that the annotation names are exactly
	 * core:location. It then reifies children 0 to 5 in order and finally the annotation.
	 */
	public static PannotationDcl reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:annotationDcl AST.");
		}
		if(childASTs.length != 6) {
			throw new SilverError("Production silver:definition:core:annotationDcl expected " + 6 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs one name, core:location, in that single position. A missing, extra
		// or different name fails before any child is reified.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:annotationDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c__G_5;
		try {
			// The first child that fails stops reification. Its exception carries the child's
			// name, the child count 6 and the child's index.
			c__G_5 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Annotation_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:annotationDcl", "_G_5", 6, 0, e);
		}
		final Object c_a;
		try {
			c_a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:annotationDcl", "a", 6, 1, e);
		}
		final Object c_tl;
		try {
			c_tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:annotationDcl", "tl", 6, 2, e);
		}
		final Object c__G_2;
		try {
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:annotationDcl", "_G_2", 6, 3, e);
		}
		final Object c_te;
		try {
			c_te = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:annotationDcl", "te", 6, 4, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[5]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:annotationDcl", "_G_0", 6, 5, e);
		}
		final Object a_core_location;
		try {
			// annotationASTs[0] is the AST paired with the single name checked above.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:annotationDcl", "core:location", e);
		}
		return new PannotationDcl(c__G_5, c_a, c_tl, c__G_2, c_te, c__G_0, a_core_location);
	}
}
