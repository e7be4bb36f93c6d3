/*
 * Models a colon-joined qualified name such as a:b, built from a leading Name, a colon token and a
 * QName tail that can itself be another colon-joined name. Children are stored possibly
 * unevaluated and are forced on first typed access. Attribute equations are kept in static Lazy
 * tables shared by every instance; initProductionAttributeDefinitions fills them and the
 * decoration code reads them through getSynthesized and the other accessors. The name and unparse
 * attributes join the head, ':' and the tail. The three lookups pass the joined name and the
 * inherited env to declaration searches. Nodes come from the constructor, the shared factory or
 * reify, and reify checks type, child count and annotations before it builds anything.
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

public final class PqNameCons extends NQName {

	/**
	 * Child positions used by getChild, getChildLazy and childInheritedAttributes; the factory and
	 * reify pass children in this same order.
	 */
	public static final int i_id = 0;
	public static final int i__G_1 = 1;
	public static final int i_q = 2;
	/**
	 * Java class of each child in index order, with the colon token between the two node children.
	 */
	public static final Class<?>[] childTypes = {NName.class, TColon_t.class, NQName.class};
	/**
	 * The count comes from Init, and it sizes occurs_local, localAttributes and
	 * localInheritedAttributes alike.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_qNameCons;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Both tables are indexed by QName attribute numbers. Slots that
	 * initProductionAttributeDefinitions does not assign stay null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NQName.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NQName.num_syn_attrs];
	/**
	 * Only indexes 0 and 2 get arrays, sized for Name and QName inherited attributes. The colon
	 * token at index 1 gets none, so its slot stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_q] = new Lazy[NQName.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field holds either the child value or a deferred computation until a typed getter
	 * forces it.
	 */
	private Object child_id;
	private Object child__G_1;
	private Object child_q;
	/**
	 * Stores the children without forcing them and hands the location to the NQName superclass.
	 */
	public PqNameCons(final Object c_id, final Object c__G_1, final Object c_q, final Object a_core_location) {
		super(a_core_location);
		this.child_id = c_id;
		this.child__G_1 = c__G_1;
		this.child_q = c_q;
	}

	public static PqNameCons rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object c__G_1, final Object c_q, final Object a_core_location) {
		return new PqNameCons(c_id, c__G_1, c_q, a_core_location);
	}

	/**
	 * Each getter forces the stored child through Util.demand and writes the result back into the
	 * field, so later calls reuse the forced value.
	 */
	public final NName getChild_id() { return (NName) (child_id = Util.demand(child_id)); }
	public final TColon_t getChild__G_1() { return (TColon_t) (child__G_1 = Util.demand(child__G_1)); }
	public final NQName getChild_q() { return (NQName) (child_q = Util.demand(child_q)); }

	/**
	 * Forces the child before returning it; indexes outside 0 to 2 give null rather than an
	 * exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_id: return getChild_id();
		case i__G_1: return getChild__G_1();
		case i_q: return getChild_q();
		default: return null;
		}
	}
	/**
	 * Returns the stored object as it is, which may still be a deferred computation, so nothing is
	 * evaluated here.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_id: return child_id;
		case i__G_1: return child__G_1;
		case i_q: return child_q;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * hasForward reports false, so evalForward is not expected to run; if it is called, it throws
	 * an internal error.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:qNameCons erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:qNameCons"; }

	/**
	 * Forces each child in order and unifies its runtime type with the declared one. A failed
	 * unification raises an internal error, which is wrapped in a TraceException naming the child.
	 * If all three children pass, the QName type is returned.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_id()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:qNameCons'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Colon_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:qNameCons'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_q()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:qNameCons'", e); }
		return new BaseTypeRep("silver:definition:core:QName");
	}

	static void initProductionAttributeDefinitions() {
		// For a head named a and a tail whose name is b, this gives "a" + ":" + "b" = "a:b". The
		// tail computes its own name, so a longer chain such as a:b:c nests the same way.
		synthesizedAttributes[Init.silver_definition_core_name__ON__silver_definition_core_QName] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_q).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName)));
			}
		};
		// Same joining as name but built from the children's unparse values, so the printed text
		// keeps its colons.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_QName] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_q).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName)));
			}
		};
		// Builds a lookup node tagged "value" from what PgetValueDcl finds for this node's joined
		// name in its inherited env. The name and env are passed as lazy references to this node's
		// own attributes. The result is decorated with this node as its parent.
		synthesizedAttributes[Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new PdclLookup(new common.StringCatter("value"), silver.definition.env.PgetValueDcl.invoke(new common.OriginContext(context.undecorate(), null), context.contextSynthesizedLazy(Init.silver_definition_core_name__ON__silver_definition_core_QName), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_QName)), context.contextSynthesizedLazy(Init.silver_definition_core_name__ON__silver_definition_core_QName), ((NQName) context.undecorate()).getAnno_core_location()).decorate(context, (common.Lazy[]) null);
			}
		};
		// Same shape as lookupValue, but tagged "type" and searched with PgetTypeDcl.
		synthesizedAttributes[Init.silver_definition_core_lookupType__ON__silver_definition_core_QName] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new PdclLookup(new common.StringCatter("type"), silver.definition.env.PgetTypeDcl.invoke(new common.OriginContext(context.undecorate(), null), context.contextSynthesizedLazy(Init.silver_definition_core_name__ON__silver_definition_core_QName), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_QName)), context.contextSynthesizedLazy(Init.silver_definition_core_name__ON__silver_definition_core_QName), ((NQName) context.undecorate()).getAnno_core_location()).decorate(context, (common.Lazy[]) null);
			}
		};
		// Same shape again, tagged "attribute" and searched with PgetAttrDcl.
		synthesizedAttributes[Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new PdclLookup(new common.StringCatter("attribute"), silver.definition.env.PgetAttrDcl.invoke(new common.OriginContext(context.undecorate(), null), context.contextSynthesizedLazy(Init.silver_definition_core_name__ON__silver_definition_core_QName), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_QName)), context.contextSynthesizedLazy(Init.silver_definition_core_name__ON__silver_definition_core_QName), ((NQName) context.undecorate()).getAnno_core_location()).decorate(context, (common.Lazy[]) null);
			}
		};
		// Turns the whole joined name into a type-name node by wrapping the name string in an
		// upper-identifier token. Both the token and the new node carry this node's location.
		synthesizedAttributes[Init.silver_definition_core_qNameType__ON__silver_definition_core_QName] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new PqNameTypeId(new TIdUpper_t((common.StringCatter) context.synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName), ((NQName) context.undecorate()).getAnno_core_location()), ((NQName) context.undecorate()).getAnno_core_location());
			}
		};
	}

	/**
	 * One shared factory instance builds nodes from positional arrays.
	 */
	public static final NodeFactory<NQName> factory = new Factory();
	public static final class Factory extends NodeFactory<NQName> {
		public Factory() { super(); }
		/**
		 * children[0..2] follow the i_ constants, and annotations[0] is the location.
		 */
		public final NQName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PqNameCons(children[0], children[1], children[2], annotations[0]);
		}
		/**
		 * Describes the production as taking Name, Colon_t and QName plus a core:location
		 * annotation of type Location, and yielding QName.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:QName"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:Colon_t"), new BaseTypeRep("silver:definition:core:QName")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:qNameCons"; }
	}

	/**
	 * Checks, in order, that the requested type unifies with QName, that there are exactly three
	 * child ASTs, and that the annotation names are exactly core:location. Only then does it reify
	 * each child and the location. The first child that fails stops the rest and is reported with
	 * its name, the child count and its index.
	 */
	public static PqNameCons reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The assertion runs only when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:QName");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:qNameCons AST.");
		}
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:qNameCons expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length and order, so an extra annotation or a missing one fails
		// here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:qNameCons expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_id;
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:qNameCons", "id", 3, 0, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Colon_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:qNameCons", "_G_1", 3, 1, e);
		}
		final Object c_q;
		try {
			c_q = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:qNameCons", "q", 3, 2, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:qNameCons", "core:location", e);
		}
		// The reified values are passed straight to the constructor, which stores them without
		// forcing them.
		return new PqNameCons(c_id, c__G_1, c_q, a_core_location);
	}
}
