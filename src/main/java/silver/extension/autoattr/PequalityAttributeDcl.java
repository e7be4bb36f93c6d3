/*
 * Represents one parsed "equality attribute inh, syn;" declaration as a tree node whose children
 * are two keyword tokens, two Name nodes, a comma and a semicolon, plus a location annotation. It
 * is built in one of three ways: directly, through the Factory, or by reify from a reflected AST.
 * Its behaviour comes from static Lazy tables shared by every instance, which
 * initProductionAttributeDefinitions fills. Those tables supply an unparse string, two local full
 * names, an empty moduleNames base and two duplicate-declaration error pieces. All other semantics
 * come from evalForward. It forwards to a defs declaration that registers an inherited equality
 * attribute under the inh name and a synthesized one under the syn name.
 */
package silver.extension.autoattr;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;

import core.NOriginInfo;
import core.Pcons;
import core.PlistLength;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.PdefsAGDcl;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TComma_t;
import silver.definition.core.TSemi_t;
import silver.definition.env.CAmoduleNames;
import silver.definition.env.PattrDef;
import silver.definition.env.PdefaultEnvItem;
import silver.definition.env.PgetAttrDclAll;
import silver.definition.type.PfreshTyVar;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Node for the equality-attribute declaration production. Its result type is AGDcl, as checked by
 * getType and reify.
 */
public final class PequalityAttributeDcl extends NAGDcl {

	/**
	 * Child positions in source order. getChild, getChildLazy, childInheritedAttributes, getType,
	 * reify and Factory.invoke all index children this way, with the two Name children at 2 and 4.
	 */
	public static final int i__G_5 = 0;
	public static final int i__G_4 = 1;
	public static final int i_inh = 2;
	public static final int i__G_2 = 3;
	public static final int i_syn = 4;
	public static final int i__G_0 = 5;
	/**
	 * Listed in the same order as the index constants, so entry i is the class of child i.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] { TEquality_kwd.class, TAttribute_kwd.class, NName.class, TComma_t.class, NName.class, TSemi_t.class };
	/**
	 * Local slots are counted in Init. occurs_local, localAttributes and localInheritedAttributes
	 * are all sized by this count and indexed by the Init local keys such as inhFName and
	 * synFName.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_equalityAttributeDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every instance shares the same equations. getSynthesized and
	 * getLocal return null for a slot until initProductionAttributeDefinitions has filled it.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * Has one row per child. Only the two Name children get an inherited-attribute array, so the
	 * rows for the four tokens stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_inh] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_syn] = new Lazy[NName.num_inh_attrs];
	}

	/**
	 * Each child field holds either a pending thunk or an already computed value. The typed
	 * getters overwrite the field with the demanded value, so any later read skips evaluation.
	 */
	private Object childEquality;
	private Object childAttribute;
	private Object childInh;
	private Object childComma;
	private Object childSyn;
	private Object childSemi;

	/**
	 * Shared factory that builds this production from positional child and annotation arrays.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();

	/**
	 * Stores the children as given, without forcing them. The location goes to the NAGDcl
	 * superclass constructor.
	 */
	public PequalityAttributeDcl(final Object childEquality, final Object childAttribute, final Object childInh, final Object childComma, final Object childSyn, final Object childSemi, final Object coreLocation) {
		super(coreLocation);

		this.childEquality = childEquality;
		this.childAttribute = childAttribute;
		this.childInh = childInh;
		this.childComma = childComma;
		this.childSyn = childSyn;
		this.childSemi = childSemi;
	}

	/**
	 * The origin argument is not stored. Only the six children and the location reach the
	 * constructor.
	 */
	public static PequalityAttributeDcl rtConstruct(final NOriginInfo origin, final Object childEquality, final Object childAttribute, final Object childInh, final Object childComma, final Object childSyn, final Object childSemi, final Object coreLocation) {

		return new PequalityAttributeDcl(childEquality, childAttribute, childInh, childComma, childSyn, childSemi, coreLocation);
	}

	/**
	 * Demands the keyword child at position 0 and caches the forced value back into its field.
	 */
	public final TEquality_kwd getChild__G_5() {

		return (TEquality_kwd)(childEquality = Util.demand(childEquality));

	}
	public final TAttribute_kwd getChild__G_4() {

		return (TAttribute_kwd)(childAttribute = Util.demand(childAttribute));

	}
	/**
	 * Returns the inh Name at position 2. Its name and location feed inhFName, the inh error
	 * message and the forwarded inh declaration.
	 */
	public final NName getChild_inh() {

		return (NName)(childInh = Util.demand(childInh));

	}
	public final TComma_t getChild__G_2() {

		return (TComma_t)(childComma = Util.demand(childComma));

	}
	/**
	 * Returns the syn Name at position 4, which is used the same way for synFName and the syn
	 * declaration.
	 */
	public final NName getChild_syn() {

		return (NName)(childSyn = Util.demand(childSyn));

	}
	public final TSemi_t getChild__G_0() {

		return (TSemi_t)(childSemi = Util.demand(childSemi));

	}

	/**
	 * Forces the child at the given position. An index outside 0 to 5 yields null rather than
	 * throwing.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i__G_5: return getChild__G_5();
		case i__G_4: return getChild__G_4();
		case i_inh: return getChild_inh();
		case i__G_2: return getChild__G_2();
		case i_syn: return getChild_syn();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}

	/**
	 * Returns the stored field as is, which may still be an unevaluated thunk. Unlike getChild, it
	 * caches nothing.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_5: return this.childEquality;
		case i__G_4: return this.childAttribute;
		case i_inh: return this.childInh;
		case i__G_2: return this.childComma;
		case i_syn: return this.childSyn;
		case i__G_0: return this.childSemi;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 6;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PequalityAttributeDcl.localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PequalityAttributeDcl.childInheritedAttributes[key];
	}

	/**
	 * Always true, so any attribute without an equation in the tables below is answered by the
	 * node that evalForward builds.
	 */
	@Override
	public boolean hasForward() {
		return true;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		return new PdefsAGDcl(new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		// The first list element wraps an equality inherited declaration in a default env item. It
		// uses the local inhFName, a fresh type variable, the inherited grammarName and the inh
		// child's location.
		return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return new PattrDef(new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return new PequalityInhDcl(context.localAsIsLazy(Init.inhFName__ON__silver_extension_autoattr_equalityAttributeDcl), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		// Each demand of this thunk makes a new type variable for the inherited declaration's
		// type.
		return PfreshTyVar.invoke(new OriginContext(context.undecorate(), null), 0);
	}
	}), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		// Taking the location from the inh Name places anything reported by that declaration at
		// the name rather than the whole statement.
		return ((NName)context.childDecorated(i_inh).undecorate()).getAnno_core_location();
	}
	}));
	}
	}));
	}
	}));
	}
	}), new Thunk(new Thunk.Evaluable() {
		// The second element is consed onto nil and holds the synthesized declaration.
		public final Object eval() {
		return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return new PattrDef(new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		// The synthesized declaration receives both full names, inhFName first and then synFName,
		// along with grammarName and the syn child's location.
		return new PequalitySynDcl(context.localAsIsLazy(Init.inhFName__ON__silver_extension_autoattr_equalityAttributeDcl), context.localAsIsLazy(Init.synFName__ON__silver_extension_autoattr_equalityAttributeDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return ((NName)context.childDecorated(i_syn).undecorate()).getAnno_core_location();
	}
	}));
	}
	}));
	}
	}));
	}
	}), ConsCell.nil);
	}
	}));
	}
	}), new Thunk(new Thunk.Evaluable() {
		// The defs node itself carries the location of this whole declaration.
		public final Object eval() {
		return ((NAGDcl)context.undecorate()).getAnno_core_location();
	}
	}));
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return PequalityAttributeDcl.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "silver:extension:autoattr:equalityAttributeDcl";
	}

	/**
	 * Forces each of the six children in order and unifies its reflected type with the expected
	 * base type. The first mismatch throws, wrapped in a trace that names the child. On success
	 * the type is always AGDcl.
	 */
	@Override
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:Equality_kwd"), Reflection.getType(getChild__G_5())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:autoattr:equalityAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(getChild__G_4())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:autoattr:equalityAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_inh())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:equalityAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_2())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:autoattr:equalityAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_syn())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:equalityAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:autoattr:equalityAttributeDcl'", e);
		}

		// This is reached only when all six unifications succeed.
		return new BaseTypeRep("silver:definition:core:AGDcl");

	}

	/**
	 * Fills the shared static tables. This must run before any instance is decorated, or
	 * getSynthesized and getLocal return null slots.
	 */
	final static void initProductionAttributeDefinitions() {
		// Unparse joins fixed text with the children's unparses. If inh unparses to "a" and syn to
		// "b", the result is "equality attribute a, b;".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx; return new StringCatter(new StringCatter("equality attribute "), new StringCatter((StringCatter)context.childDecorated(i_inh).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new StringCatter(new StringCatter(", "), new StringCatter((StringCatter)context.childDecorated(i_syn).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new StringCatter(";")))));
		}};
		// The collection object is created only if the slot is still empty, so an existing
		// collector in that slot is kept and given the base below.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx; return ConsCell.nil;
		}});
		// The full inherited name is the inherited grammarName, a colon, then the inh child's
		// name. Grammar "g" and name "x" give "g:x".
		localAttributes[Init.inhFName__ON__silver_extension_autoattr_equalityAttributeDcl] = new Lazy() { public final Object eval(final DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx; return new StringCatter((StringCatter)context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new StringCatter(new StringCatter(":"), (StringCatter)context.childDecorated(i_inh).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)));
		}};
		// Built in the same way from the syn child. Grammar "g" and name "y" give "g:y".
		localAttributes[Init.synFName__ON__silver_extension_autoattr_equalityAttributeDcl] = new Lazy() { public final Object eval(final DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx; return new StringCatter((StringCatter)context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new StringCatter(new StringCatter(":"), (StringCatter)context.childDecorated(i_syn).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)));
		}};
		// Creates the errors collector once. Both pieces below are added to this same object, so
		// their results are combined.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() { public final Object eval(final DecoratedNode context) {
		// Worked example: two matches give a length of 2, which is greater than 1, so the error is
		// produced. One or zero matches give an empty list.
		final common.OriginContext originCtx = context.originCtx; return (((PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.inhFName__ON__silver_extension_autoattr_equalityAttributeDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
	}
	}))).intValue() > 1) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return ((NName)context.childDecorated(i_inh).undecorate()).getAnno_core_location();
	}
	}), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		// The message quotes the full name, for example "Attribute 'g:x' is already bound."
		return new StringCatter(new StringCatter("Attribute '"), new StringCatter((StringCatter)context.localAsIs(Init.inhFName__ON__silver_extension_autoattr_equalityAttributeDcl), new StringCatter("' is already bound.")));
	}
	}));
	}
	}), ConsCell.nil)) : ConsCell.nil);
		}});
		// Same guard as above. After the first guard, this slot already holds the collector that
		// the inh piece was added to.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() { public final Object eval(final DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx; return (((PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.synFName__ON__silver_extension_autoattr_equalityAttributeDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
	}
	}))).intValue() > 1) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return ((NName)context.childDecorated(i_syn).undecorate()).getAnno_core_location();
	}
	}), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
		return new StringCatter(new StringCatter("Attribute '"), new StringCatter((StringCatter)context.localAsIs(Init.synFName__ON__silver_extension_autoattr_equalityAttributeDcl), new StringCatter("' is already bound.")));
	}
	}));
	}
	}), ConsCell.nil)) : ConsCell.nil);
		}});
	}

	/**
	 * Rebuilds this production from a reflected AST. It first checks that the requested type
	 * unifies with AGDcl, then that there are exactly 6 children, then that the annotation names
	 * match. Only after these checks does it reify each child against its expected type.
	 */
	public static PequalityAttributeDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Names and annotation ASTs are paired by position, so their lengths must match.
		assert annotationNames.length == annotationASTs.length;
		// The only expected annotation is core:location at position 0 of the annotation arrays.
		int coreLocationIndex = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// A requested type that cannot unify with AGDcl is rejected before any child is touched.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:equalityAttributeDcl AST.");
		}

		// Any count other than 6 fails here, before indexing childASTs from 0 to 5.
		if (childASTs.length != 6) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:equalityAttributeDcl expected 6 child(ren), but got " + childASTs.length + ".");
		}

		// Arrays.equals requires exactly one name, "core:location". A missing, extra or different
		// annotation fails the check.
		final String[] expectedAnnotationNames = new String[] { "core:location" };
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:equalityAttributeDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		// Children are reified in index order. A failure is rethrown with the child's name, the
		// total of 6 and its position, so the trace identifies which child broke.
		final Object childEquality;
		try {
		childEquality = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:Equality_kwd"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:equalityAttributeDcl", "_G_5", 6, 0, e);
		}

		final Object childAttribute;
		try {
		childAttribute = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:equalityAttributeDcl", "_G_4", 6, 1, e);
		}

		final Object childInh;
		try {
		childInh = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:equalityAttributeDcl", "inh", 6, 2, e);
		}

		final Object childComma;
		try {
		childComma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:equalityAttributeDcl", "_G_2", 6, 3, e);
		}

		final Object childSyn;
		try {
		childSyn = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[4]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:equalityAttributeDcl", "syn", 6, 4, e);
		}

		final Object childSemi;
		try {
		childSemi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[5]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:equalityAttributeDcl", "_G_0", 6, 5, e);
		}
		// The location is reified last, with type core:Location, and is wrapped in its own
		// annotation trace on failure.
		final Object coreLocation;
		try {
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:equalityAttributeDcl", "core:location", e);
		}

		// Reified children are already values, so the getters find nothing left to force.
		return new PequalityAttributeDcl(childEquality, childAttribute, childInh, childComma, childSyn, childSemi, coreLocation);
	}

	/**
	 * Constructs nodes from positional arrays and describes the production's function type for
	 * reflection.
	 */
	public static final class Factory extends NodeFactory<NAGDcl> {

		/**
		 * Takes children 0 to 5 in index order and the location from annotations[0]. The origin
		 * context is not passed on.
		 */
		public final NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PequalityAttributeDcl(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}

		/**
		 * The parameter types are listed in the same order as childTypes. The result type is
		 * AGDcl.
		 */
		@Override
		public final FunctionTypeRep getType() {
			// The single annotation is listed as "core:location", with type core:Location.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:core:AGDcl"),
				new TypeRep[] { new BaseTypeRep("silver:extension:autoattr:Equality_kwd"), new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:Semi_t") },
				new String[] { "core:location" },
				new TypeRep[]{ new BaseTypeRep("core:Location") }
			);
		}

		/**
		 * Returns the production's full name, the same string that getName returns.
		 */
		@Override
		public final String toString() {
			return "silver:extension:autoattr:equalityAttributeDcl";
		}
	}

}
