/*
 * Represents one parser component entry, made of a ModuleName child m, a modifiers child mods, a
 * semicolon terminal and a location annotation. It does not forward. Its equations give an
 * unparsed text, and a base of nothing for the customLayout collection. getType checks each
 * child's runtime type in order. Reify checks a reflected AST's type, its three children and its
 * single annotation before rebuilding every part. Children are stored as given and forced on first
 * typed access, which caches the result in the field.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A grammar whose syntax is part of a parser, with its modifiers: "m mods;".
 */
public final class PparserComponent extends NParserComponent {
	/**
	 * Child indices follow the order of childTypes, the constructor arguments, reify's childASTs
	 * and the Factory's children array; changing one means changing all of them.
	 */
	public static final int i_m = 0;
	public static final int i_mods = 1;
	public static final int i_semi = 2;
	public static final Class<?>[] childTypes = {silver.definition.core.NModuleName.class, NParserComponentModifiers.class, silver.definition.core.TSemi_t.class};
	/**
	 * The local count comes from Init and bounds every key used with the local attribute arrays
	 * below.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_parserComponent;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NParserComponent.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NParserComponent.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only m and mods get inherited-attribute rows. The semicolon terminal gets none, so
		// getChildInheritedAttributes(i_semi) returns null.
		childInheritedAttributes[i_m] = new Lazy[silver.definition.core.NModuleName.num_inh_attrs];
		childInheritedAttributes[i_mods] = new Lazy[NParserComponentModifiers.num_inh_attrs];
	}

	private Object child_m;
	private Object child_mods;
	private Object child_semi;
	public PparserComponent(final Object c_m, final Object c_mods, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_m = c_m;
		this.child_mods = c_mods;
		this.child_semi = c_semi;
	}

	public static PparserComponent rtConstruct(final core.NOriginInfo origin, final Object c_m, final Object c_mods, final Object c_semi, final Object a_core_location) {
		return new PparserComponent(c_m, c_mods, c_semi, a_core_location);
	}

	public final silver.definition.core.NModuleName getChild_m() {
		// Writing the demanded value back into the field makes later calls reuse it instead of
		// demanding again; the same holds for mods and semi.
		return (silver.definition.core.NModuleName) (child_m = common.Util.demand(child_m));
	}
	public final NParserComponentModifiers getChild_mods() {
		return (NParserComponentModifiers) (child_mods = common.Util.demand(child_mods));
	}
	public final silver.definition.core.TSemi_t getChild_semi() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	/**
	 * Indices 0 to 2 return the forced child; any other index returns null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_m: return getChild_m();
			case i_mods: return getChild_mods();
			case i_semi: return getChild_semi();
			default: return null;
		}
	}
	/**
	 * Returns stored values unforced, so a caller may see an unevaluated child.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_m: return child_m;
			case i_mods: return child_mods;
			case i_semi: return child_semi;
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
	public boolean hasForward() {
		return false;
	}
	/**
	 * hasForward is false, so reaching this method is an internal error and it always throws.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:parserComponent erroneously claimed to forward");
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
		return "silver:modification:copper:parserComponent";
	}

	/**
	 * The three children are checked in order m, mods, semi. The first one whose runtime type
	 * fails to unify throws a TraceException naming it, and later children are not checked. On
	 * success the result is always ParserComponent.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ModuleName"), common.Reflection.getType(getChild_m()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'm' of production 'silver:modification:copper:parserComponent'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:ParserComponentModifiers"), common.Reflection.getType(getChild_mods()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'mods' of production 'silver:modification:copper:parserComponent'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_semi()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'semi' of production 'silver:modification:copper:parserComponent'", e);
		}
		return new common.BaseTypeRep("silver:modification:copper:ParserComponent");
	}

	static void initProductionAttributeDefinitions() {
		// The name is read from m's undecorated first child, cast to QName and decorated with this
		// node as parent and no inherited attributes; its QName unparse is then taken. That text
		// is followed directly by mods' unparse and ";", with no space added. If the name gives g
		// and mods gives M, the result is "gM;".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_ParserComponent] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter(String.valueOf((Object) ((silver.definition.core.NQName) context.childDecorated(i_m).undecorate().getChild(0)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName))), new common.StringCatter((common.StringCatter) context.childDecorated(i_mods).synthesized(Init.silver_langutil_unparse__ON__silver_modification_copper_ParserComponentModifiers), new common.StringCatter(";"))); } };
		// The customLayout collection is created only when its slot is empty, so an existing one
		// is kept. Its base is then set to nothing, meaning this production by itself supplies no
		// custom layout.
		if (synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] == null) {
			synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] = new silver.definition.concrete_syntax.ast.CAcustomLayout(Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new core.Pnothing(); } });
	}

	public static PparserComponent reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:ParserComponent");
		// The requested result type must unify with ParserComponent; otherwise the error names
		// both types and the production.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:parserComponent AST.");
		}
		// Exactly three child ASTs are required, in the order m, mods, semi.
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:parserComponent expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals requires exactly the single name core:location; an extra, missing or
		// renamed annotation fails. An empty names array is reported as "none".
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:parserComponent expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_m = null;
		try {
			// Each child is reified against its declared type, and each failure is reported with
			// the child's name, the count 3 and its index.
			c_m = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ModuleName"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponent", "m", 3, 0, e);
		}
		Object c_mods = null;
		try {
			c_mods = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:ParserComponentModifiers"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponent", "mods", 3, 1, e);
		}
		Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponent", "semi", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			// The location is reified from annotationASTs[0], which the name check above makes
			// sure is the core:location annotation.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:parserComponent", "core:location", e);
		}
		return new PparserComponent(c_m, c_mods, c_semi, a_core_location);
	}

	public static final common.NodeFactory<NParserComponent> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NParserComponent> {
		@Override
		public final NParserComponent invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken by position as m, mods, semi, with the location from
			// annotations[0]; array lengths are not checked.
			return new PparserComponent(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes three undecorated children, ModuleName, ParserComponentModifiers and
			// Semi_t, plus one core:location annotation of type Location, matching what reify
			// accepts.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:ParserComponent"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:ModuleName"), new common.BaseTypeRep("silver:modification:copper:ParserComponentModifiers"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:parserComponent";
		}
	}
}
