/*
 * Represents the left-hand side of a definition as a single qualified name q plus a location. The
 * node forwards: evalForward looks q up and, if a declaration is found, asks that declaration for
 * a node factory and builds the replacement from q and the location; otherwise it builds a
 * PerrorDefLHS from the same two values. The production defines only two equations itself, name
 * and unparse, both copied from q. The static attribute arrays are shared by every instance and
 * filled by initProductionAttributeDefinitions.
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

public final class PconcreteDefLHS extends NDefLHS {

	public static final int i_q = 0;
	public static final Class<?>[] childTypes = {NQName.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_concreteDefLHS;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NDefLHS.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NDefLHS.num_syn_attrs];
	/**
	 * There is one child slot, and the static block gives it an inner array sized to QName's
	 * inherited attributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		childInheritedAttributes[i_q] = new Lazy[NQName.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds q as passed; getChild_q stores the result of Util.demand back here, so later reads
	 * return that stored result.
	 */
	private Object child_q;
	public PconcreteDefLHS(final Object c_q, final Object a_core_location) {
		super(a_core_location);
		this.child_q = c_q;
	}

	/**
	 * The origin argument is not used; this builds the same node as the constructor.
	 */
	public static PconcreteDefLHS rtConstruct(final core.NOriginInfo origin, final Object c_q, final Object a_core_location) {
		return new PconcreteDefLHS(c_q, a_core_location);
	}

	public final NQName getChild_q() { return (NQName) (child_q = Util.demand(child_q)); }

	/**
	 * Only index 0 names a child; any other index yields null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_q: return getChild_q();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_q: return child_q;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * hasForward returns true, so evalForward below is the path that produces this node's
	 * replacement.
	 */
	public boolean hasForward() { return true; }
	/**
	 * Reads q's lookupValue and chooses a branch by its Boolean found. When found, the declaration
	 * info is decorated with this node as parent and no inherited attributes, and its
	 * defLHSDispatcher is cast to a NodeFactory. That factory is invoked with a new OriginContext
	 * on the undecorated node, children [decorated q, location] and null annotations. Both
	 * branches reuse the already decorated q, not the raw child.
	 */
	public Node evalForward(final DecoratedNode context) {
		// A declared name is defined on as its declaration says; any other becomes an error.
		final DecoratedNode lookup = (DecoratedNode) context.childDecorated(i_q).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName);
		// The location is wrapped in a Thunk, so the annotation is read only if the built node
		// asks for it.
		final Object location = new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return ((NDefLHS) context.undecorate()).getAnno_core_location(); } });
		return (Boolean) lookup.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)
			? ((NodeFactory<NDefLHS>) ((silver.definition.env.NDclInfo) lookup.synthesized(Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[]) null).synthesized(Init.silver_definition_core_defLHSDispatcher__ON__silver_definition_env_DclInfo)).invoke(new OriginContext(context.undecorate(), null), new Object[] {context.childDecoratedLazy(i_q), location}, null)
			: new PerrorDefLHS(context.childDecoratedLazy(i_q), location);
	}
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:concreteDefLHS"; }

	/**
	 * Forces q, checks that its type unifies with QName and reports a failure as a TraceException
	 * naming 'q'; the result is always DefLHS.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_q()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:concreteDefLHS'", e); }
		return new BaseTypeRep("silver:definition:core:DefLHS");
	}

	static void initProductionAttributeDefinitions() {
		// name is taken unchanged from q's name, so a q named "foo" gives a DefLHS named "foo".
		synthesizedAttributes[Init.silver_definition_core_name__ON__silver_definition_core_DefLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_q).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName);
			}
		};
		// unparse is likewise q's own unparse, with nothing added around it.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_q).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
			}
		};
	}

	public static final NodeFactory<NDefLHS> factory = new Factory();
	public static final class Factory extends NodeFactory<NDefLHS> {
		public Factory() { super(); }
		/**
		 * children[0] is q and annotations[0] is the location; originCtx is not used.
		 */
		public final NDefLHS invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PconcreteDefLHS(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:DefLHS"), new TypeRep[] {new BaseTypeRep("silver:definition:core:QName")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:concreteDefLHS"; }
	}

	/**
	 * Requires a result type unifying with DefLHS, exactly one child AST and annotation names
	 * exactly ["core:location"], checked in that order; it then reifies q and the location, and
	 * wraps any failure with this production's name.
	 */
	public static PconcreteDefLHS reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:DefLHS");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:concreteDefLHS AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:concreteDefLHS expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:concreteDefLHS expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_q;
		try {
			c_q = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:concreteDefLHS", "q", 1, 0, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:concreteDefLHS", "core:location", e);
		}
		return new PconcreteDefLHS(c_q, a_core_location);
	}
}
