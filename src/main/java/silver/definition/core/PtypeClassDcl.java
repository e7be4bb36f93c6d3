/*
 * Represents a type class declaration as an AGDcl node with eight children plus a core:location
 * annotation: the Class_kwd terminal _G_7, the constraint list cl, the CtxArrow_t terminal _G_5,
 * the class name id, the type expression var, the LCurly_t and RCurly_t terminals _G_2 and _G_0,
 * and the class body. initProductionAttributeDefinitions wires the environment: var receives a new
 * scope built by scope from var's own lexical type variables, and cl and body read that same env
 * back from var. The class's full name, the grammar name joined to id's name with ":", is rebuilt
 * for body's classHead, for the class definition in defs and for the duplicate-name check in
 * errors. Nodes are built by the constructor, rtConstruct, Factory.invoke or reify, and never
 * forward.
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

// class cl => id var { body }
public final class PtypeClassDcl extends NAGDcl {

	/**
	 * Child positions 0 to 7 in source order. The constructor, Factory.invoke, getType and reify
	 * all use this order.
	 */
	public static final int i__G_7 = 0;
	public static final int i_cl = 1;
	public static final int i__G_5 = 2;
	public static final int i_id = 3;
	public static final int i_var = 4;
	public static final int i__G_2 = 5;
	public static final int i_body = 6;
	public static final int i__G_0 = 7;
	/**
	 * Four children are terminal classes and four are nonterminals. Only the nonterminals get
	 * inherited-attribute rows below.
	 */
	public static final Class<?>[] childTypes = {TClass_kwd.class, silver.definition.type.syntax.NConstraintList.class, TCtxArrow_t.class, NQNameType.class, silver.definition.type.syntax.NTypeExpr.class, TLCurly_t.class, NClassBody.class, TRCurly_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_typeClassDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * Eight rows indexed by child position. The rows for _G_7, _G_5, _G_2 and _G_0 stay null, so
	 * getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[8][];
	static {
		// Each row is sized by that child's own num_inh_attrs, so an attribute index from the
		// child's Init fits it.
		childInheritedAttributes[i_cl] = new Lazy[silver.definition.type.syntax.NConstraintList.num_inh_attrs];
		childInheritedAttributes[i_id] = new Lazy[NQNameType.num_inh_attrs];
		childInheritedAttributes[i_var] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_body] = new Lazy[NClassBody.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field holds its child as passed in until the getter demands it and stores the result
	 * back. getChildLazy returns whichever of the two is stored.
	 */
	private Object child__G_7;
	private Object child_cl;
	private Object child__G_5;
	private Object child_id;
	private Object child_var;
	private Object child__G_2;
	private Object child_body;
	private Object child__G_0;
	public PtypeClassDcl(final Object c__G_7, final Object c_cl, final Object c__G_5, final Object c_id, final Object c_var, final Object c__G_2, final Object c_body, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_7 = c__G_7;
		this.child_cl = c_cl;
		this.child__G_5 = c__G_5;
		this.child_id = c_id;
		this.child_var = c_var;
		this.child__G_2 = c__G_2;
		this.child_body = c_body;
		this.child__G_0 = c__G_0;
	}

	public static PtypeClassDcl rtConstruct(final core.NOriginInfo origin, final Object c__G_7, final Object c_cl, final Object c__G_5, final Object c_id, final Object c_var, final Object c__G_2, final Object c_body, final Object c__G_0, final Object a_core_location) {
		return new PtypeClassDcl(c__G_7, c_cl, c__G_5, c_id, c_var, c__G_2, c_body, c__G_0, a_core_location);
	}

	/**
	 * Demands child 0 and caches it. The assignment stores the demanded value before the cast, and
	 * the cast throws ClassCastException if the value is not a TClass_kwd.
	 */
	public final TClass_kwd getChild__G_7() { return (TClass_kwd) (child__G_7 = Util.demand(child__G_7)); }
	public final silver.definition.type.syntax.NConstraintList getChild_cl() { return (silver.definition.type.syntax.NConstraintList) (child_cl = Util.demand(child_cl)); }
	public final TCtxArrow_t getChild__G_5() { return (TCtxArrow_t) (child__G_5 = Util.demand(child__G_5)); }
	public final NQNameType getChild_id() { return (NQNameType) (child_id = Util.demand(child_id)); }
	public final silver.definition.type.syntax.NTypeExpr getChild_var() { return (silver.definition.type.syntax.NTypeExpr) (child_var = Util.demand(child_var)); }
	public final TLCurly_t getChild__G_2() { return (TLCurly_t) (child__G_2 = Util.demand(child__G_2)); }
	public final NClassBody getChild_body() { return (NClassBody) (child_body = Util.demand(child_body)); }
	public final TRCurly_t getChild__G_0() { return (TRCurly_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * Demands the child at the index. An index outside 0 to 7 gives null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_7: return getChild__G_7();
		case i_cl: return getChild_cl();
		case i__G_5: return getChild__G_5();
		case i_id: return getChild_id();
		case i_var: return getChild_var();
		case i__G_2: return getChild__G_2();
		case i_body: return getChild_body();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the stored field without demanding it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_7: return child__G_7;
		case i_cl: return child_cl;
		case i__G_5: return child__G_5;
		case i_id: return child_id;
		case i_var: return child_var;
		case i__G_2: return child__G_2;
		case i_body: return child_body;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 8; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * hasForward is false, so evalForward only guards against a caller that ignores that answer.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:typeClassDcl erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:typeClassDcl"; }

	/**
	 * Demands and checks all eight children in order. The first child whose runtime type does not
	 * unify with its declared type throws a TraceException naming that child, and later children
	 * are not demanded. On success the node's type is AGDcl.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Class_kwd"), Reflection.getType(getChild__G_7()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_7' of production 'silver:definition:core:typeClassDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:ConstraintList"), Reflection.getType(getChild_cl()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'cl' of production 'silver:definition:core:typeClassDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:CtxArrow_t"), Reflection.getType(getChild__G_5()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_5' of production 'silver:definition:core:typeClassDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QNameType"), Reflection.getType(getChild_id()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:typeClassDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_var()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'var' of production 'silver:definition:core:typeClassDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(getChild__G_2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:typeClassDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ClassBody"), Reflection.getType(getChild_body()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'body' of production 'silver:definition:core:typeClassDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:typeClassDcl'", e); }
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	static void initProductionAttributeDefinitions() {
		// cl's env is not built separately. It is var's inherited env, which the next definition
		// sets to scope(context), so the constraints see the class's type variable.
		childInheritedAttributes[i_cl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_ConstraintList] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// One scope for the whole class, made once for its type variable.
				return context.childDecorated(i_var).inherited(silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr);
			}
		};
		// var's env is the new scope. Because scope reads var's lexical type-variable attributes,
		// those attributes must be computable without var's env, since that env is built from
		// them.
		childInheritedAttributes[i_var][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return scope(context);
			}
		};
		// body gets the same env as cl, read from var, so names in the body are resolved in the
		// scope that holds the class's type variable.
		childInheritedAttributes[i_body][Init.silver_definition_env_env__ON__silver_definition_core_ClassBody] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// One scope for the whole class, made once for its type variable.
				return context.childDecorated(i_var).inherited(silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr);
			}
		};
		// cl is given nothing for both constraintSigName and instanceHead, so its constraints are
		// processed with neither one set.
		childInheritedAttributes[i_cl][silver.definition.type.syntax.Init.silver_definition_type_syntax_constraintSigName__ON__silver_definition_type_syntax_ConstraintList] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new core.Pnothing();
			}
		};
		childInheritedAttributes[i_cl][silver.definition.type.syntax.Init.silver_definition_type_syntax_instanceHead__ON__silver_definition_type_syntax_ConstraintList] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new core.Pnothing();
			}
		};
		// classHead for body pairs the full class name with var's typerep, which is passed lazily.
		// For grammar name "g" and id name "Eq", the name is "g:Eq".
		childInheritedAttributes[i_body][Init.silver_definition_core_classHead__ON__silver_definition_core_ClassBody] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new silver.definition.type.PinstContext(new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QNameType))), context.childDecoratedSynthesizedLazy(i_var, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
			}
		};
		// The collection is created only if the slot is still null, so an object already in the
		// slot is kept and just gets its base set.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// defs is a list whose head is the class definition and whose tail is body's own
				// defs, read lazily. The classDef receives, in order: the grammar name lazily,
				// id's location, the full name such as "g:Eq", cl's contexts lazily, a thunk that
				// reads child 0 of var's typerep only when forced, the integer 0, and body's
				// classMembers lazily.
				return new common.ConsCell(silver.definition.env.PclassDef.invoke(originCtx, context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), ((NQNameType) context.childDecorated(i_id).undecorate()).getAnno_core_location(), new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QNameType))), context.childDecoratedSynthesizedLazy(i_cl, silver.definition.type.syntax.Init.silver_definition_type_contexts__ON__silver_definition_type_syntax_ConstraintList), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((common.Node) context.childDecorated(i_var).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).getChild(0); } }), Integer.valueOf(0), context.childDecoratedSynthesizedLazy(i_body, Init.silver_definition_env_classMembers__ON__silver_definition_core_ClassBody)), context.childDecoratedSynthesizedLazy(i_body, Init.silver_definition_env_defs__ON__silver_definition_core_ClassBody));
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// errors joins four parts in order: a duplicate-name error, then cl's, var's and
				// body's errors. The duplicate check looks up every type declaration with the full
				// name in the inherited env. One match gives no error, and two or more give a
				// single error at id's location, e.g. "Type 'g:Eq' is already bound."
				return core.Pappend.invoke(originCtx, core.PlistLength.invoke(originCtx, silver.definition.env.PgetTypeDclAll.invoke(originCtx, new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QNameType))), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl))).intValue() > 1 ? new common.ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), ((NQNameType) context.childDecorated(i_id).undecorate()).getAnno_core_location(), new common.StringCatter("Type '" + new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QNameType))) + "' is already bound.")), common.ConsCell.nil) : common.ConsCell.nil, core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_cl, silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_ConstraintList), core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_var, silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr), context.childDecoratedSynthesizedLazy(i_body, Init.silver_langutil_errors__ON__silver_definition_core_ClassBody))));
			}
		});
		// Nothing declared, occurring, imported here.
		for (final int attr : new int[] {silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl}) {
			// Each of the two slots gets the collection class that matches it, created only when
			// the slot is null, and a base of the empty list.
			if (synthesizedAttributes[attr] == null) {
				synthesizedAttributes[attr] = attr == silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAoccursDefs(attr) : new silver.definition.env.CAmoduleNames(attr);
			}
			((common.CollectionAttribute) synthesizedAttributes[attr]).setBase(new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					return common.ConsCell.nil;
				}
			});
		}
		// jarName follows the same create-if-null pattern, with a base of nothing.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new silver.definition.core.CAjarName(silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		});
	}

	/** The class's scope: its type variable over the declaration's env. */
	private static Object scope(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		// Adds var's lexical type variables, with their kinds, to a new scope over the env this
		// declaration inherits, passing the grammar name and this node's location along. The
		// grammar name, the kinds, the variables and the outer env are all passed lazily, so none
		// is evaluated until the env is used.
		return silver.definition.env.PnewScopeEnv.invoke(originCtx, silver.definition.type.syntax.PaddNewLexicalTyVars.invoke(originCtx, context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), ((NAGDcl) context.undecorate()).getAnno_core_location(), context.childDecoratedSynthesizedLazy(i_var, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr), context.childDecoratedSynthesizedLazy(i_var, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr)), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
	}

	public static final NodeFactory<NAGDcl> factory = new Factory();
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() { super(); }
		/**
		 * children[0..7] map to the eight children in childTypes order, and annotations[0] maps to
		 * the location. Later entries are not read.
		 */
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PtypeClassDcl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Every child is listed as an undecorated type, matching the plain BaseTypeRep checks
			// in getType.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Class_kwd"), new BaseTypeRep("silver:definition:type:syntax:ConstraintList"), new BaseTypeRep("silver:definition:core:CtxArrow_t"), new BaseTypeRep("silver:definition:core:QNameType"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:ClassBody"), new BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:typeClassDcl"; }
	}

	/**
	 * reify first unifies the requested type with AGDcl. It then requires exactly eight child ASTs
	 * and the single annotation name core:location, throwing a SilverError on any mismatch before
	 * reifying anything.
	 */
	public static PtypeClassDcl reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:typeClassDcl AST.");
		}
		if(childASTs.length != 8) {
			throw new SilverError("Production silver:definition:core:typeClassDcl expected " + 8 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals checks length and order, so no annotation, an extra one or a renamed one
		// fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:typeClassDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c__G_7;
		try {
			// Children are reified in position order 0 to 7, then the location. The first failure
			// stops reify.
			c__G_7 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Class_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			// Each failure is wrapped with the child's name, the child count 8 and its index, here
			// 0 for _G_7.
			throw new ChildReifyTraceException("silver:definition:core:typeClassDcl", "_G_7", 8, 0, e);
		}
		final Object c_cl;
		try {
			c_cl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:ConstraintList"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:typeClassDcl", "cl", 8, 1, e);
		}
		final Object c__G_5;
		try {
			c__G_5 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:CtxArrow_t"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:typeClassDcl", "_G_5", 8, 2, e);
		}
		final Object c_id;
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameType"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:typeClassDcl", "id", 8, 3, e);
		}
		final Object c_var;
		try {
			c_var = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:typeClassDcl", "var", 8, 4, e);
		}
		final Object c__G_2;
		try {
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[5]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:typeClassDcl", "_G_2", 8, 5, e);
		}
		final Object c_body;
		try {
			c_body = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ClassBody"), childASTs[6]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:typeClassDcl", "body", 8, 6, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[7]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:typeClassDcl", "_G_0", 8, 7, e);
		}
		final Object a_core_location;
		try {
			// The location annotation is reified last, and its failures name core:location.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:typeClassDcl", "core:location", e);
		}
		return new PtypeClassDcl(c__G_7, c_cl, c__G_5, c_id, c_var, c__G_2, c_body, c__G_0, a_core_location);
	}
}
