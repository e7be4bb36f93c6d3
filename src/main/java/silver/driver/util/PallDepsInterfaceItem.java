/*
 * Represents an interface item node with a single child, a list of strings, and supplies the
 * reflection, typing and attribute lookup the runtime uses for it. The child is stored lazily and
 * forced on first use through getChild_val, while getChildLazy returns whatever is currently
 * stored. Attribute evaluators sit in static arrays shared by all instances. The
 * maybeAllGrammarDependencies slot stays null until initProductionAttributeDefinitions fills it
 * with a collection attribute whose base wraps the child in a just value. Nodes come from the
 * constructor, rtConstruct, the Factory or reify, which validates a reflected AST first.
 */
package silver.driver.util;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.TypeRep;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.Pjust;
import core.reflect.NAST;

import java.util.Arrays;

public final class PallDepsInterfaceItem extends NInterfaceItem {
	public static final int i_val = 0;
	public static final Class<?>[] childTypes = {NList.class};
	
	/**
	 * The local attribute count comes from Init and sizes the local name, evaluator and
	 * inherited-evaluator tables below.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_allDepsInterfaceItem;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NInterfaceItem.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NInterfaceItem.num_syn_attrs];
	/**
	 * There is one row per child; the single row, indexed by i_val, is left null here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	/**
	 * Forces the stored child through common.Util.demand and writes the result back, so later
	 * calls reuse the forced value. The cast requires the child to be a ConsCell.
	 */
	public final ConsCell getChild_val() { return (ConsCell)((child_val = common.Util.demand(child_val)));}
	private Object child_val;
	
	public PallDepsInterfaceItem(final Object c_val) {
		super();
		this.child_val = c_val;
		
	}
	
	
	/**
	 * The origin argument is ignored, and the node is built from the child alone.
	 */
	public static PallDepsInterfaceItem rtConstruct(final NOriginInfo origin, final Object c_val) {
		return new PallDepsInterfaceItem(c_val);
	}
	/**
	 * Index i_val (0) is the only child. Any other index yields null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i_val: return getChild_val();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_val: return child_val;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	/**
	 * Entries that initProductionAttributeDefinitions has not set are null. An index outside the
	 * Init-sized array throws ArrayIndexOutOfBoundsException.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	
	
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	@Override public boolean hasForward() {
		return false;
	}
	/**
	 * This is not reached while hasForward reports false. Calling it anyway raises an internal
	 * error.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:driver:util:allDepsInterfaceItem erroneously claimed to forward");
	}
	
	
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() { return "silver:driver:util:allDepsInterfaceItem"; }
	/**
	 * Before reporting the node type, this forces the child and checks that it unifies with list
	 * of String. A failed unification, or any Silver exception raised while typing the child, is
	 * rethrown as a TraceException that names child 'val'.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), common.Reflection.getType(getChild_val()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException ex) {
			throw new TraceException("While constructing type of child 'val' of production 'silver:driver:util:allDepsInterfaceItem'", ex);
		}
		return new BaseTypeRep("silver:driver:util:InterfaceItem");
	}
	
	/**
	 * The collection attribute is created only when its slot is empty, so repeated calls keep one
	 * instance, while the base below is set again on every call.
	 */
	static void initProductionAttributeDefinitions() {
		
		if(PallDepsInterfaceItem.synthesizedAttributes[Init.silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItem] == null) {
			synthesizedAttributes[Init.silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItem] = new CAmaybeAllGrammarDependencies(Init.silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItem);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItem]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			// The base wraps the unevaluated child in Pjust. This just value is where
			// CAmaybeAllGrammarDependencies starts its fold.
			OriginContext originCtx = context.originCtx;
			return new Pjust(context.childAsIsLazy(i_val));
		}});
	}
	/**
	 * This checks, in order, that the result type unifies, that there is exactly one child and
	 * that no annotations are given, then reifies the child as list of String. Each check raises a
	 * SilverError on failure, and a child failure is wrapped to name child 'val' at position 0 of
	 * 1.
	 */
	public static PallDepsInterfaceItem reify(NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		Object c_val = null;
		TypeRep givenType = new BaseTypeRep("silver:driver:util:InterfaceItem");
		if(!TypeRep.unify(resultType, givenType)) { throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() +", but found " + givenType.toString() +" production silver:driver:util:allDepsInterfaceItem AST."); }
		if(childASTs.length != 1) { throw new common.exceptions.SilverError("Production silver:driver:util:allDepsInterfaceItem expected 1 child(ren), but got " + childASTs.length + "."); }
		String[] expectedAnnotationNames = new String[]{};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) { throw new common.exceptions.SilverError("Production silver:driver:util:allDepsInterfaceItem expected " + common.Util.namesToString(expectedAnnotationNames, "no") +" annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + "."); }
		try {
			c_val = common.Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), childASTs[0]);
		} catch (common.exceptions.SilverException ex) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:allDepsInterfaceItem", "val", 1, 0, ex);
		}
		return new PallDepsInterfaceItem(c_val);
	}
	
	/**
	 * This shared factory builds the node from children[0] only; the origin context and
	 * annotations are ignored.
	 */
	public static final common.NodeFactory<NInterfaceItem> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NInterfaceItem> {
		public final NInterfaceItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PallDepsInterfaceItem(children[0]);
		}
		/**
		 * The signature has one list-of-String parameter and no annotations, and returns
		 * InterfaceItem.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:driver:util:InterfaceItem"), new TypeRep[] {
			new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), }, new String[] {}, new TypeRep[] {});
		}
		public final String toString() { return "silver:driver:util:allDepsInterfaceItem"; }
	}
}
