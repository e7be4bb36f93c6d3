/*
 * Represents an interface item that carries a list of flow definitions, and feeds that list into
 * the maybeFlowDefs collection attribute of InterfaceItem as a just-wrapped value. Instances come
 * from the constructor, rtConstruct, the factory or reify, and the single child stays unevaluated
 * until getChild_val demands it. The static attribute tables are shared by every instance, and
 * initProductionAttributeDefinitions must fill the maybeFlowDefs slot before that attribute is
 * read. The production never forwards, so evalForward only raises an internal error.
 */
package silver.definition.flow.env;

import common.ConsCell;
import common.NodeFactory;

import core.NList;
import core.NOriginInfo;
import core.Pjust;
import core.reflect.NAST;

import silver.driver.util.NInterfaceItem;

public final class PflowDefsInterfaceItem extends silver.driver.util.NInterfaceItem {
	/**
	 * Index of the only child. getChild, getChildLazy and the synthesized equation all use it, so
	 * it must stay 0 while childTypes has one entry.
	 */
	public static final int i_val = 0;
	// child types
	public static final Class<?> [] childTypes = {NList.class};
	// number of local/occurs attributes
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_env_flowDefsInterfaceItem;
	// occurs-local lookup table
	public static final String[] occurs_local = new String[PflowDefsInterfaceItem.num_local_attrs];
	// container structures for attributes
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.driver.util.NInterfaceItem.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.driver.util.NInterfaceItem.num_syn_attrs];
	/**
	 * One row per child, sized to match getNumberOfChildren.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[PflowDefsInterfaceItem.num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PflowDefsInterfaceItem.num_local_attrs][];
	/**
	 * Holds the child as passed in, possibly lazy, or the demanded value once getChild_val has
	 * run.
	 */
	private Object val;
	
	// constructor
	public PflowDefsInterfaceItem (final Object val) {
		super();
		this.val = val;
	}
	
	/**
	 * The origin argument is ignored, so the node is built exactly as the constructor would build
	 * it.
	 */
	public static PflowDefsInterfaceItem rtConstruct(final NOriginInfo origin, final Object val) {
		return new PflowDefsInterfaceItem(val);
	}
	
	public final ConsCell getChild_val() {
		// Stores the demanded value back into the field, so later calls skip re-evaluation and
		// getChildLazy also returns the evaluated value from then on.
		this.val = common.Util.demand(this.val);
		return (ConsCell)this.val;
	}
	public Object getChild(final int index) {
		switch (index) {
			case i_val: return getChild_val();
			// Any index other than 0 yields null rather than an exception.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the child without forcing it.
			case i_val: return this.val;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	
	public common.Lazy getSynthesized(final int key) {
		return synthesizedAttributes[key];
	}
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	public boolean hasForward()  {
		return false;
	}
	
	public common.Node evalForward(final common.DecoratedNode dn) {
		// Reachable only if a caller ignores hasForward returning false.
		throw new common.exceptions.SilverInternalError("Production " +
"silver:definition:flow:env:flowDefsInterfaceItem erroneously claimed to forward");
	}
	
	public common.Lazy getForwardInheritedAttributes(final int key) {
		return forwardInheritedAttributes[key];
	}
	
	// local attributes
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	public String getName() {
		return "silver:definition:flow:env:flowDefsInterfaceItem";
	}
	
	// type determination
	public final common.TypeRep getType() {
		try {
			// Checks the child's runtime type against [silver:definition:flow:ast:FlowDef]; going
			// through getChild_val forces the child.
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:flow:ast:FlowDef")), common.Reflection.getType(getChild_val()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			// Wraps the failure so the trace names the child and production whose type was being
			// built.
			throw new common.exceptions.TraceException("While constructing type of" +
" child 'val' of production 'silver:definition:flow:env:flowDefsInterfaceItem'", e);
		}
		// The result type is fixed and does not depend on the child's type.
		return new common.BaseTypeRep("silver:driver:util:InterfaceItem");
	}
	
	static void initProductionAttributeDefinitions() {
		/* Initialize equation definitions */
		if (synthesizedAttributes[Init.silver_definition_flow_env_maybeFlowDefs__ON__silver_driver_util_InterfaceItem] == null) {
			synthesizedAttributes[Init.silver_definition_flow_env_maybeFlowDefs__ON__silver_driver_util_InterfaceItem] = new CAmaybeFlowDefs(Init.silver_definition_flow_env_maybeFlowDefs__ON__silver_driver_util_InterfaceItem);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_definition_flow_env_maybeFlowDefs__ON__silver_driver_util_InterfaceItem]).setBase(
			new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				{
					// The base value is just(val), with val passed lazily, so the list is not
					// evaluated until the attribute's value is needed.
					return new Pjust(context.childAsIsLazy(silver.definition.flow.env.PflowDefsInterfaceItem.i_val))
					;
				}

			}
		});
		
	}
	
	public static PflowDefsInterfaceItem reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Names and ASTs are parallel arrays and must have equal lengths.
		assert(annotationNames.length == annotationASTs.length);
		{
			final common.TypeRep t = new common.BaseTypeRep("silver:driver:util:InterfaceItem");
			// Rejects any requested result type that does not unify with InterfaceItem.
			if (!common.TypeRep.unify(resultType,t)) {
				throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() +
					", but found " + t.toString() + " production silver:definition:flow:env:flowDefsInterfaceItem AST." );
			}
		}
		// For example, two child ASTs against the single entry of childTypes fail with "expected 1
		// child(ren), but got 2."
		if (childASTs.length != PflowDefsInterfaceItem.childTypes.length) {
			throw new common.exceptions.SilverError("Production silver:definition:flow:env:flowDefsInterfaceItem expected " +
				PflowDefsInterfaceItem.childTypes.length + " child(ren), but got " + childASTs.length + ".");
		}
		{
			final String[] expectedAnnotationNames = new String[] { };
			// This production takes no annotations, so any non-empty annotationNames array is
			// rejected.
			if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new common.exceptions.SilverError("Production silver:definition:flow:env:flowDefsInterfaceItem expected " +
					common.Util.namesToString(expectedAnnotationNames,"no") + " annotation(s), but got " +
					common.Util.namesToString(annotationNames,"none") + ".");
			}
		}
		Object val;
		try {
			val = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:flow:ast:FlowDef")), childASTs[i_val]);
		} catch (common.exceptions.SilverException e){
			// Reports the failing child by name, by position 1 and by index i_val.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:env:flowDefsInterfaceItem", "val", 1, i_val, e);
		}
		return new PflowDefsInterfaceItem(val);
	}
	
	public static final NodeFactory<NInterfaceItem> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NInterfaceItem> {
		public final NInterfaceItem invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are read by position, and the annotations array is ignored.
			return new PflowDefsInterfaceItem(children[i_val]);
		}
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:InterfaceItem"),
				new common.TypeRep[] { new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:flow:ast:FlowDef")) },
				new String[] { }, new common.TypeRep[] { });
		}
		public final String toString() {
			return "silver:definition:flow:env:flowDefsInterfaceItem";
		}
	}
}
