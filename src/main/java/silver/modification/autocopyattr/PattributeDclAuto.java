/*
 * Models one "autocopy attribute" declaration as an AGDcl node with seven children, which are
 * stored unevaluated and forced on first access. Attribute values come from static Lazy tables
 * indexed by attribute number, filled once by initProductionAttributeDefinitions. These define the
 * unparse text and a local fName (grammar name, ":", attribute name). They also define type
 * environments for the type children, a defs list holding an autocopyDef, and the errors list,
 * which reports a duplicate declaration. The node always forwards to an inherited-attribute
 * declaration built from the same children, with an "inherited" keyword token. reify and Factory
 * build nodes from an AST or from positional arrays.
 */
package silver.modification.autocopyattr;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * "autocopy attribute a<tl> :: te;": an inherited attribute that every production passes on to its children unless it gives them a value of its own. It declares the autocopy attribute and otherwise behaves as the inherited attribute declaration it forwards to.
 */
public final class PattributeDclAuto extends silver.definition.core.NAGDcl {
	/**
	 * These child indices must stay consistent with the constructor's parameter order, childTypes,
	 * getChild, getChildLazy and the childASTs positions used in reify.
	 */
	public static final int i_kwd = 0;
	public static final int i_attributeKwd = 1;
	public static final int i_a = 2;
	public static final int i_tl = 3;
	public static final int i_ht = 4;
	public static final int i_te = 5;
	public static final int i_semi = 6;
	public static final Class<?>[] childTypes = {TAutoCopy_kwd.class, silver.definition.core.TAttribute_kwd.class, silver.definition.core.NName.class, silver.definition.type.syntax.NBracketedOptTypeExprs.class, silver.definition.core.TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class, silver.definition.core.TSemi_t.class};
	/**
	 * This is read from Init's counter after fName has taken index 0, so it is 1.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_autocopyattr_attributeDclAuto;
	/**
	 * This is filled by Init.setupInheritedAttributes with the full name of local 0.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * There is one slot per child, but only the nonterminal children a, tl and te get arrays in
	 * the static block; the four terminal slots stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_a] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_tl] = new Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_te] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
	}

	/**
	 * Each child field holds either a finished value or something that common.Util.demand can
	 * force; the typed getters overwrite the field with the forced result.
	 */
	private Object child_kwd;
	private Object child_attributeKwd;
	private Object child_a;
	private Object child_tl;
	private Object child_ht;
	private Object child_te;
	private Object child_semi;
	/**
	 * The children are stored exactly as given, possibly as unevaluated thunks, and the location
	 * annotation goes to NAGDcl.
	 */
	public PattributeDclAuto(final Object c_kwd, final Object c_attributeKwd, final Object c_a, final Object c_tl, final Object c_ht, final Object c_te, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_attributeKwd = c_attributeKwd;
		this.child_a = c_a;
		this.child_tl = c_tl;
		this.child_ht = c_ht;
		this.child_te = c_te;
		this.child_semi = c_semi;
	}

	public static PattributeDclAuto rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_attributeKwd, final Object c_a, final Object c_tl, final Object c_ht, final Object c_te, final Object c_semi, final Object a_core_location) {
		return new PattributeDclAuto(c_kwd, c_attributeKwd, c_a, c_tl, c_ht, c_te, c_semi, a_core_location);
	}

	/**
	 * The demanded value is assigned back to the field, so later calls return the cached result
	 * without evaluating it again.
	 */
	public final TAutoCopy_kwd getChild_kwd() {
		return (TAutoCopy_kwd) (child_kwd = common.Util.demand(child_kwd));
	}
	public final silver.definition.core.TAttribute_kwd getChild_attributeKwd() {
		return (silver.definition.core.TAttribute_kwd) (child_attributeKwd = common.Util.demand(child_attributeKwd));
	}
	public final silver.definition.core.NName getChild_a() {
		return (silver.definition.core.NName) (child_a = common.Util.demand(child_a));
	}
	public final silver.definition.type.syntax.NBracketedOptTypeExprs getChild_tl() {
		return (silver.definition.type.syntax.NBracketedOptTypeExprs) (child_tl = common.Util.demand(child_tl));
	}
	public final silver.definition.core.TColonColon_t getChild_ht() {
		return (silver.definition.core.TColonColon_t) (child_ht = common.Util.demand(child_ht));
	}
	public final silver.definition.type.syntax.NTypeExpr getChild_te() {
		return (silver.definition.type.syntax.NTypeExpr) (child_te = common.Util.demand(child_te));
	}
	public final silver.definition.core.TSemi_t getChild_semi() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	/**
	 * This forces the child; any index outside 0–6 returns null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_kwd: return getChild_kwd();
			case i_attributeKwd: return getChild_attributeKwd();
			case i_a: return getChild_a();
			case i_tl: return getChild_tl();
			case i_ht: return getChild_ht();
			case i_te: return getChild_te();
			case i_semi: return getChild_semi();
			default: return null;
		}
	}
	/**
	 * Unlike getChild, this returns the stored field without forcing it, so a pending thunk stays
	 * pending.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_kwd: return child_kwd;
			case i_attributeKwd: return child_attributeKwd;
			case i_a: return child_a;
			case i_tl: return child_tl;
			case i_ht: return child_ht;
			case i_te: return child_te;
			case i_semi: return child_semi;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 7;
	}
	/**
	 * The index is an AGDcl synthesized-attribute number, and the slot holds whatever this
	 * production or Init's contributions have stored there.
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
	 * This always returns true: every node of this production forwards.
	 */
	public boolean hasForward() {
		return true;
	}
	/**
	 * The forward is an inherited-attribute declaration. The autocopy keyword is replaced by a new
	 * "inherited" token that keeps the original keyword's location. The name, tl and te children
	 * are passed undecorated, the remaining tokens are passed as they are, and the location
	 * annotation is read from this node. Every argument is a thunk or a lazy child, so nothing is
	 * evaluated until the forward tree needs it.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return new silver.definition.core.PattributeDclInh(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.TInherited_kwd(new common.StringCatter("inherited"), ((TAutoCopy_kwd) context.childAsIs(i_kwd)).location); } }), context.childAsIsLazy(i_attributeKwd), Thunk.transformUndecorate(context.childDecoratedLazy(i_a)), Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)), context.childAsIsLazy(i_ht), Thunk.transformUndecorate(context.childDecoratedLazy(i_te)), context.childAsIsLazy(i_semi), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location(); } }));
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
		return "silver:modification:autocopyattr:attributeDclAuto";
	}

	/**
	 * Each child's runtime type is unified with its declared type in child order. The first
	 * failure is rethrown as a TraceException that names the child, and if every check passes the
	 * result is AGDcl.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:autocopyattr:AutoCopy_kwd"), common.Reflection.getType(getChild_kwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:modification:autocopyattr:attributeDclAuto'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(getChild_attributeKwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attributeKwd' of production 'silver:modification:autocopyattr:attributeDclAuto'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_a()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:modification:autocopyattr:attributeDclAuto'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(getChild_tl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:modification:autocopyattr:attributeDclAuto'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild_ht()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ht' of production 'silver:modification:autocopyattr:attributeDclAuto'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_te()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:modification:autocopyattr:attributeDclAuto'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_semi()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'semi' of production 'silver:modification:autocopyattr:attributeDclAuto'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	static void initProductionAttributeDefinitions() {
		// The text is built by plain concatenation with no space between the name and tl. For
		// example, the name "foo", a tl unparse of "<a>" and a te unparse of "Integer" give
		// "autocopy attribute foo<a> :: Integer;".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("autocopy attribute "), new common.StringCatter((common.StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter((common.StringCatter) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter(new common.StringCatter(" :: "), new common.StringCatter((common.StringCatter) context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(";")))))); } };
		// The full name is the inherited grammarName, then ":", then the declared name; grammar
		// "my:g" and name "foo" give "my:g:foo".
		localAttributes[Init.fName__ON__silver_modification_autocopyattr_attributeDclAuto] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name))); } };
		// tl starts its environment from the env inherited by this declaration.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (DecoratedNode) context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl); } };
		// tl's env is taken from tl's own envBindingTyVars. This self-reference can be evaluated
		// only because each attribute is computed lazily on demand.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (DecoratedNode) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs); } };
		// te is typed in the environment produced by tl's envBindingTyVars, so the type variables
		// introduced in tl are visible in te.
		childInheritedAttributes[i_te][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (DecoratedNode) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs); } };
		// defs is a collection attribute. It is created here only if its slot is still null, so
		// whichever code reaches the slot first creates it, and then this production's base value
		// is set. The base is a one-element list holding an autocopyDef built from the grammar
		// name, the name's location, fName, tl's free variables and te's typerep.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return PautocopyDef.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NName)context.childDecorated(i_a).undecorate()).getAnno_core_location(); } }), context.localAsIsLazy(Init.fName__ON__silver_modification_autocopyattr_attributeDclAuto), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)); } }), common.ConsCell.nil); } });
		// errors is created the same way when its slot is empty. Its base is tl's errors, then
		// te's errors, then one error when getAttrDclAll finds more than one declaration of fName
		// in env. For example, a count of 1 adds nothing, and a count of 2 adds "Attribute
		// 'my:g:foo' is already bound." at the name's location.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return silver.definition.env.PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.fName__ON__silver_modification_autocopyattr_attributeDclAuto), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl)); } })).intValue() > 1 ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NName)context.childDecorated(i_a).undecorate()).getAnno_core_location(); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new common.StringCatter(new common.StringCatter("Attribute '"), new common.StringCatter((common.StringCatter) context.localAsIs(Init.fName__ON__silver_modification_autocopyattr_attributeDclAuto), new common.StringCatter("' is already bound."))); } })); } }), common.ConsCell.nil) : common.ConsCell.nil; } })); } })); } });
	}

	/**
	 * Before reifying any child, this checks three things: the requested type unifies with AGDcl,
	 * there are exactly seven child ASTs, and the annotation names are exactly ["core:location"]
	 * in that order. Each child is then reified against its declared type, and a failure is
	 * rethrown with the child's name, the count 7 and its position.
	 */
	public static PattributeDclAuto reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This check runs only when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:autocopyattr:attributeDclAuto AST.");
		}
		if(childASTs.length != 7) {
			throw new common.exceptions.SilverError("Production silver:modification:autocopyattr:attributeDclAuto expected 7 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:autocopyattr:attributeDclAuto expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_kwd = null;
		try {
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:autocopyattr:AutoCopy_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:attributeDclAuto", "kwd", 7, 0, e);
		}
		Object c_attributeKwd = null;
		try {
			c_attributeKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:attributeDclAuto", "attributeKwd", 7, 1, e);
		}
		Object c_a = null;
		try {
			c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:attributeDclAuto", "a", 7, 2, e);
		}
		Object c_tl = null;
		try {
			c_tl = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:attributeDclAuto", "tl", 7, 3, e);
		}
		Object c_ht = null;
		try {
			c_ht = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:attributeDclAuto", "ht", 7, 4, e);
		}
		Object c_te = null;
		try {
			c_te = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:attributeDclAuto", "te", 7, 5, e);
		}
		Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:attributeDclAuto", "semi", 7, 6, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:autocopyattr:attributeDclAuto", "core:location", e);
		}
		return new PattributeDclAuto(c_kwd, c_attributeKwd, c_a, c_tl, c_ht, c_te, c_semi, a_core_location);
	}

	/**
	 * This single shared instance builds attributeDclAuto nodes from positional arrays.
	 */
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	/**
	 * invoke needs at least seven children and one annotation. Shorter arrays make Java throw
	 * ArrayIndexOutOfBoundsException, and longer arrays have their extra entries ignored.
	 */
	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PattributeDclAuto(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The function type lists the seven child types in index order, with core:location as
			// the only annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:autocopyattr:AutoCopy_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:autocopyattr:attributeDclAuto";
		}
	}
}
