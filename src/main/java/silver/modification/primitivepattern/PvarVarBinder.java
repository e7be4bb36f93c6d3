/*
 * Represents one pattern variable that binds a child of a matched production, as a node with a
 * single Name child. The static attribute tables are shared by every instance and are filled by
 * initProductionAttributeDefinitions. The id local, computed with PgenInt, is joined with the
 * bound name by javaName. Both the defs attribute (through a PpatternVarDcl) and the translation
 * attribute call javaName, so the declared variable and the emitted Java local get their names
 * from the same local and the same name. The inherited bindingType decides whether the binding is
 * a decorated node or a plain value, and bindingIndex selects which child of the scrutinee is
 * read.
 */
package silver.modification.primitivepattern;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The name n bound to a child of a matched production: a decorated child for a nonterminal, the value otherwise.
 */
public final class PvarVarBinder extends NVarBinder {
	/**
	 * Index of the only child. It is used by getChild, getChildLazy, childInheritedAttributes and
	 * every childDecorated call below.
	 */
	public static final int i_n = 0;
	public static final Class<?>[] childTypes = {silver.definition.core.NName.class};
	/**
	 * occurs_local, localAttributes and localInheritedAttributes all have this size and are
	 * indexed by Init local ids such as id__ON__silver_modification_primitivepattern_varVarBinder.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_primitivepattern_varVarBinder;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are shared by all instances and indexed by NVarBinder attribute ids. A slot
	 * that initProductionAttributeDefinitions does not set stays null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NVarBinder.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NVarBinder.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// There is one row per child, sized for the inherited attributes that Name has.
		childInheritedAttributes[i_n] = new Lazy[silver.definition.core.NName.num_inh_attrs];
	}

	/**
	 * Holds either the child or a value to be demanded. The first getChild_n call replaces it with
	 * the demanded result, so later calls skip Util.demand.
	 */
	private Object child_n;
	public PvarVarBinder(final Object c_n, final Object a_core_location) {
		super(a_core_location);
		this.child_n = c_n;
	}

	/**
	 * The origin argument is not used, so this builds the same node as the constructor.
	 */
	public static PvarVarBinder rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object a_core_location) {
		return new PvarVarBinder(c_n, a_core_location);
	}

	public final silver.definition.core.NName getChild_n() {
		// The assignment writes the demanded child back into the field before the cast to NName.
		return (silver.definition.core.NName) (child_n = common.Util.demand(child_n));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_n: return getChild_n();
			// Any index other than 0 yields null rather than throwing.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			// Returns the field as stored, without demanding it, unlike getChild.
			case i_n: return child_n;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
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
	 * hasForward returns false, so callers are not expected to reach this method; reaching it
	 * throws.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:primitivepattern:varVarBinder erroneously claimed to forward");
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
		return "silver:modification:primitivepattern:varVarBinder";
	}

	public final common.TypeRep getType() {
		try {
			// Unifies Name with the runtime type of the demanded child. A failure, or any
			// SilverException raised while doing so, is rethrown as a TraceException that names
			// child 'n'.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:modification:primitivepattern:varVarBinder'", e);
		}
		return new common.BaseTypeRep("silver:modification:primitivepattern:VarBinder");
	}

	// The Java local holding the bound child: "__SV_LOCAL___pv<n>_<name>".
	static common.StringCatter javaName(final DecoratedNode context) {
		// The value of the id local and the name's synthesized name are joined with ':' and passed
		// to PmakeIdName, and the result is appended after "__SV_LOCAL_". For example, a local
		// value of 3 and the name x give the input "__pv3:x".
		return new common.StringCatter(new common.StringCatter("__SV_LOCAL_"), silver.translation.java.core.PmakeIdName.invoke(context.originCtx, new common.StringCatter("__pv" + context.localAsIs(Init.id__ON__silver_modification_primitivepattern_varVarBinder) + ":" + context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name))));
	}

	static void initProductionAttributeDefinitions() {
		// The value of the id local comes from PgenInt and is read back as-is through localAsIs in
		// javaName.
		localAttributes[Init.id__ON__silver_modification_primitivepattern_varVarBinder] = new Lazy() { public final Object eval(final DecoratedNode context) { return core.PgenInt.invoke(context.originCtx); } };
		// Unparsing a binder is exactly the unparse of its Name child.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_VarBinder] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (common.StringCatter) context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name); } };
		// Builds a one-element list holding a value def for a PpatternVarDcl, made from the name,
		// javaName, a type, the inherited grammarName and this node's location. When bindingType
		// is decorable, the type is a PntOrDecType that pairs bindingType with a fresh type;
		// otherwise it is bindingType itself.
		synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_modification_primitivepattern_VarBinder] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new silver.definition.env.PvalueDef(silver.definition.env.PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null), new PpatternVarDcl(context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), javaName(context), ((Boolean) ((silver.definition.type.NType) context.inherited(Init.silver_modification_primitivepattern_bindingType__ON__silver_modification_primitivepattern_VarBinder)).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type)).booleanValue() ? new silver.definition.type.PntOrDecType(((silver.definition.type.NType) context.inherited(Init.silver_modification_primitivepattern_bindingType__ON__silver_modification_primitivepattern_VarBinder)), silver.definition.type.PfreshType.invoke(originCtx)) : ((silver.definition.type.NType) context.inherited(Init.silver_modification_primitivepattern_bindingType__ON__silver_modification_primitivepattern_VarBinder)), context.inherited(Init.silver_definition_core_grammarName__ON__silver_modification_primitivepattern_VarBinder), ((NVarBinder) context.undecorate()).getAnno_core_location()))), common.ConsCell.nil); } };
		// "final common.Thunk<T> __SV_LOCAL___pv<n>_<name> = new common.Thunk<T>(new common.Thunk.Evaluable<T>() {...});": the child of the
		// matched node, decorated when its type is decorable.
		synthesizedAttributes[Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_VarBinder] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
			// This is the same decorability test that defs uses, so the emitted Java type agrees
			// with the declared type.
			final boolean decorable = ((Boolean) ((silver.definition.type.NType) context.inherited(Init.silver_modification_primitivepattern_bindingType__ON__silver_modification_primitivepattern_VarBinder)).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type)).booleanValue();
			// A decorable binding is held as a DecoratedNode; otherwise t is the transType text of
			// bindingType.
			final String t = decorable ? "common.DecoratedNode" : String.valueOf((Object) ((silver.definition.type.NType) context.inherited(Init.silver_modification_primitivepattern_bindingType__ON__silver_modification_primitivepattern_VarBinder)).decorate(context, (Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type));
			// With bindingIndex 2, a decorable binding returns scrutinee.childDecorated(2), and
			// any other binding returns "(" + t + ")scrutinee.childAsIs(2)". The emitted text uses
			// a variable named scrutinee, so it must be placed where such a variable is in scope.
			return new common.StringCatter("final common.Thunk<" + t + "> " + javaName(context) + " = new common.Thunk<" + t + ">(new common.Thunk.Evaluable<" + t + ">() { @Override public final " + t + " eval() {\n\treturn " + (decorable ? "" : "(" + t + ")") + "scrutinee." + (decorable ? "childDecorated(" : "childAsIs(") + context.inherited(Init.silver_modification_primitivepattern_bindingIndex__ON__silver_modification_primitivepattern_VarBinder) + ");\n}});\n");
		} };
	}

	/**
	 * The checks run in this order: the result type must unify with VarBinder, there must be
	 * exactly one child AST, and the annotation names must be exactly core:location. Only then are
	 * the child reified as a Name and the annotation as a Location, and each failure is wrapped in
	 * a trace exception that names the failing part.
	 */
	public static PvarVarBinder reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The check runs only when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:primitivepattern:VarBinder");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:primitivepattern:varVarBinder AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:varVarBinder expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares both count and order, so an empty or extra annotation list is
		// rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:varVarBinder expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:varVarBinder", "n", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:primitivepattern:varVarBinder", "core:location", e);
		}
		return new PvarVarBinder(c_n, a_core_location);
	}

	/**
	 * A single shared factory that builds nodes from argument arrays rather than from ASTs.
	 */
	public static final common.NodeFactory<NVarBinder> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NVarBinder> {
		@Override
		public final NVarBinder invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the first child and the first annotation without checking the array lengths,
			// and ignores originCtx.
			return new PvarVarBinder(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The type is Name to VarBinder, with one annotation core:location of type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:primitivepattern:VarBinder"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Name")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:primitivepattern:varVarBinder";
		}
	}
}
