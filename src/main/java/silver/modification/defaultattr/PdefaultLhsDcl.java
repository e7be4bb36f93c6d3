/*
 * A DclInfo node with a String child fn, a Type child ty and sourceGrammar and sourceLocation
 * annotations. Its initProductionAttributeDefinitions is empty, so it has no equations of its own
 * and forwards to an env lhsDcl built from the same children and annotations. Nodes come from the
 * constructor, rtConstruct, the Factory or reify; reify checks an AST's shape before reifying each
 * part. Children may be held unevaluated until first typed access, and the static attribute tables
 * are shared by all instances.
 */
package silver.modification.defaultattr;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The left-hand side of a default production; it is referred to as any production left-hand side is, so it forwards to that declaration.
 */
public final class PdefaultLhsDcl extends silver.definition.env.NDclInfo {
	/**
	 * Child positions used by getChild, getChildLazy, the child inherited table and reify's error
	 * reports.
	 */
	public static final int i_fn = 0;
	public static final int i_ty = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.definition.type.NType.class};
	/**
	 * Read from defaultattr Init, where it is 0, so occurs_local, localAttributes and
	 * localInheritedAttributes have length 0 and any key given to getLocal or getNameOfLocalAttr
	 * is out of range.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_defaultattr_defaultLhsDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.env.NDclInfo.num_syn_attrs];
	/**
	 * One slot per child; only ty's slot gets an array, in the static block, because fn is a
	 * String and takes no inherited attributes, so getChildInheritedAttributes(i_fn) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_ty] = new Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_fn;
	private Object child_ty;
	/**
	 * Children and annotations are stored as given, possibly as thunks; nothing is evaluated here.
	 */
	public PdefaultLhsDcl(final Object c_fn, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_fn = c_fn;
		this.child_ty = c_ty;
	}

	public static PdefaultLhsDcl rtConstruct(final core.NOriginInfo origin, final Object c_fn, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PdefaultLhsDcl(c_fn, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	/**
	 * Forces the child through Util.demand and writes the result back into the field, so later
	 * calls pass demand the stored value rather than the original thunk.
	 */
	public final common.StringCatter getChild_fn() {
		return (common.StringCatter) (child_fn = common.Util.demand(child_fn));
	}
	public final silver.definition.type.NType getChild_ty() {
		return (silver.definition.type.NType) (child_ty = common.Util.demand(child_ty));
	}

	/**
	 * Gives the forced child for 0 or 1 and null, not an exception, for any other index.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_fn: return getChild_fn();
			case i_ty: return getChild_ty();
			default: return null;
		}
	}
	/**
	 * Unlike getChild, returns the stored field as it is, possibly still unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_fn: return child_fn;
			case i_ty: return child_ty;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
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
		return true;
	}
	/**
	 * Both children reach the forward unevaluated through childAsIsLazy, and each annotation is
	 * wrapped in a Thunk that reads it off the undecorated node only when the forward's annotation
	 * is demanded.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return new silver.definition.env.PlhsDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_ty), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.env.NDclInfo)context.undecorate()).getAnno_silver_definition_env_sourceGrammar(); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.env.NDclInfo)context.undecorate()).getAnno_silver_definition_env_sourceLocation(); } }));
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
		return "silver:modification:defaultattr:defaultLhsDcl";
	}

	/**
	 * Throws SilverInternalError when ty's runtime type does not unify with Type; a
	 * SilverException raised in the check is rewrapped as a TraceException naming child ty and
	 * this production. Otherwise the result is always DclInfo.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_ty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:modification:defaultattr:defaultLhsDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Rebuilds a node from a reflected AST: resultType must unify with DclInfo, there must be
	 * exactly 2 child ASTs, and the annotation names must be sourceGrammar then sourceLocation,
	 * since Arrays.equals compares by position; the same two names swapped are rejected.
	 */
	public static PdefaultLhsDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled; the code below indexes annotationASTs by the
		// positions fixed in the names check.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:defaultattr:defaultLhsDcl AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:modification:defaultattr:defaultLhsDcl expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:defaultattr:defaultLhsDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// Each part is reified against its declared type; a failure is rethrown naming the
		// production, the child, the child count 2 and its index, here fn at 0.
		Object c_fn = null;
		try {
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:defaultattr:defaultLhsDcl", "fn", 2, 0, e);
		}
		Object c_ty = null;
		try {
			c_ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:defaultattr:defaultLhsDcl", "ty", 2, 1, e);
		}
		// Index 0 holds sourceGrammar and index 1 sourceLocation, the order the names check
		// enforced.
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:defaultattr:defaultLhsDcl", "silver:definition:env:sourceGrammar", e);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:defaultattr:defaultLhsDcl", "silver:definition:env:sourceLocation", e);
		}
		return new PdefaultLhsDcl(c_fn, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public static final common.NodeFactory<silver.definition.env.NDclInfo> factory = new Factory();

	/**
	 * Generic constructor: children[0] becomes fn, children[1] ty, annotations[0] sourceGrammar
	 * and annotations[1] sourceLocation; the origin context is not read.
	 */
	public static final class Factory extends common.NodeFactory<silver.definition.env.NDclInfo> {
		@Override
		public final silver.definition.env.NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PdefaultLhsDcl(children[0], children[1], annotations[0], annotations[1]);
		}
		/**
		 * Describes DclInfo ::= String Type, with sourceGrammar typed String and sourceLocation
		 * typed core:Location.
		 */
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:defaultattr:defaultLhsDcl";
		}
	}
}
