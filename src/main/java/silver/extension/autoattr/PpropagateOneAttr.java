/*
 * Forwards a propagate statement for a single named attribute to whatever statement that
 * attribute's declaration builds. The forward decorates the QName child with this statement's env
 * and looks it up as an attribute. If the lookup fails, it yields an error statement carrying the
 * lookup errors; otherwise it decorates the found declaration and invokes its propagate dispatcher
 * factory with the decorated name and this statement's location. The statement declares nothing
 * itself and unparses as the propagate keyword, the name and a semicolon. reify and Factory
 * rebuild it from an AST or from child and annotation arrays.
 */
package silver.extension.autoattr;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * Propagation of one attribute; the attribute's declaration decides, through its propagate dispatcher, which statement this forwards to.
 */
public final class PpropagateOneAttr extends silver.definition.core.NProductionStmt {
	/**
	 * Index of the sole child, the attribute name; it selects both the child accessors and the
	 * per-child inherited equation table.
	 */
	public static final int i_attr = 0;
	public static final Class<?>[] childTypes = {silver.definition.core.NQName.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_propagateOneAttr;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These equation tables are static and shared by every instance, and their entries stay null
	 * until initProductionAttributeDefinitions stores equations in them.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Sized by the QName's inherited attribute count so that the env equation can be stored at
		// the QName's own index for env.
		childInheritedAttributes[i_attr] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
	}

	/**
	 * Holds either a thunk or the evaluated QName; getChild_attr overwrites it with the demanded
	 * value.
	 */
	private Object child_attr;
	public PpropagateOneAttr(final Object c_attr, final Object a_core_location) {
		super(a_core_location);
		this.child_attr = c_attr;
	}

	/**
	 * The origin argument is not stored; the node is built exactly as by the constructor.
	 */
	public static PpropagateOneAttr rtConstruct(final core.NOriginInfo origin, final Object c_attr, final Object a_core_location) {
		return new PpropagateOneAttr(c_attr, a_core_location);
	}

	public final silver.definition.core.NQName getChild_attr() {
		// Demands the child and writes the result back, so later calls and getChildLazy see the
		// evaluated value instead of the thunk.
		return (silver.definition.core.NQName) (child_attr = common.Util.demand(child_attr));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_attr: return getChild_attr();
			// Any index other than 0 gives null rather than an exception.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_attr: return child_attr;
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
		return true;
	}
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// Delegates to forwardFor, which reads the location and the child from the decorated
		// context.
		return forwardFor(context);
	}

	private static silver.definition.core.NProductionStmt forwardFor(final DecoratedNode context) {
		// The location comes from the undecorated node's annotation and is reused both for the
		// error statement and for the dispatcher's statement.
		final Object loc = ((silver.definition.core.NProductionStmt)context.undecorate()).getAnno_core_location();
		// Decorating through the context gives the child the env equation stored by
		// initProductionAttributeDefinitions.
		final DecoratedNode attr = context.childDecorated(i_attr);
		final DecoratedNode lookup = (DecoratedNode) attr.synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName);
		// A failed lookup stops here with an error statement; the declaration is decorated and
		// dispatched only when found is true.
		if (!((Boolean) lookup.synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue()) {
			return new silver.definition.core.PerrorProductionStmt(lookup.synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup), loc);
		}
		// Decorated with this context as parent and with no inherited attributes supplied.
		final DecoratedNode dcl = ((silver.definition.env.NDclInfo) lookup.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[]) null);
		// The dispatcher receives the decorated QName, not the bare one, and the location as its
		// two children, with null annotations and a fresh origin context pointing at the
		// undecorated statement.
		return ((common.NodeFactory<silver.definition.core.NProductionStmt>) dcl.synthesized(Init.silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo)).invoke(new OriginContext(context.undecorate(), null), new Object[] {attr, loc}, null);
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
		return "silver:extension:autoattr:propagateOneAttr";
	}

	public final common.TypeRep getType() {
		try {
			// Demanding the child here forces it. A child that is not a QName fails unification,
			// and the error is rethrown with the child and production named.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_attr()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attr' of production 'silver:extension:autoattr:propagateOneAttr'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	static void initProductionAttributeDefinitions() {
		// The QName's env is the statement's own env; this is the only inherited equation given to
		// the child here.
		childInheritedAttributes[i_attr][silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_QName] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt); } };
		// the forward looks the attribute up in the env that these defs join: it declares nothing
		synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = new Lazy() { public final Object eval(final DecoratedNode context) { return common.ConsCell.nil; } };
		// Concatenates "propagate ", the name's unparse and ";", so a name unparsing as x gives
		// "propagate x;".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("propagate "), new common.StringCatter((common.StringCatter) context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter(";"))); } };
	}

	/**
	 * Checks, in order, the result type, a child count of exactly one and the annotation names. It
	 * then reifies the child as a QName and the annotation as a Location; each failure raises an
	 * error naming this production.
	 */
	public static PpropagateOneAttr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:propagateOneAttr AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateOneAttr expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals needs the same length and order, so only the single name core:location
		// passes; extra or missing annotations fail.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateOneAttr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_attr = null;
		try {
			c_attr = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Wraps the failure with the child name, the child count and index 0.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateOneAttr", "attr", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:propagateOneAttr", "core:location", e);
		}
		return new PpropagateOneAttr(c_attr, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NProductionStmt> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NProductionStmt> {
		@Override
		public final silver.definition.core.NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the first child and the first annotation positionally; arrays with no elements
			// throw ArrayIndexOutOfBoundsException.
			return new PpropagateOneAttr(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QName")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:autoattr:propagateOneAttr";
		}
	}
}
