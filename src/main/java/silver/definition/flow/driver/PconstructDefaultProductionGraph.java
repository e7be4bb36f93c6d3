/*
 * Wraps the function constructDefaultProductionGraph as a node with five children whose values are
 * stored as passed and replaced by their demanded values on first typed access. invoke builds one
 * node and decorates it with the origin context. It then takes a local attribute from the
 * decorated node and undecorates it. That value goes to PupdateGraph.invoke together with the
 * node's prodEnv and ntEnv children, and the result is returned. Factory lets generic callers
 * invoke the function from an argument array and reports its function type.
 */
package silver.definition.flow.driver;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;

import core.NList;

import silver.definition.env.NNamedSignature;

public final class PconstructDefaultProductionGraph extends FunctionNode {
	public static final int i_ns = 0;
	private Object ns;
	public static final int i_defs = 1;
	private Object defs;
	public static final int i_realEnv = 2;
	private Object realEnv;
	public static final int i_prodEnv = 3;
	private Object prodEnv;
	public static final int i_ntEnv = 4;
	private Object ntEnv;
	/**
	 * Entries follow the i_ index constants 0 to 4, so childTypes[i_defs] is NList; prodEnv and
	 * ntEnv are only typed as Object here.
	 */
	public static final Class<?> childTypes[] = {
		NNamedSignature.class,
		NList.class,
		DecoratedNode.class,
		Object.class,
		Object.class
	};
	
	/**
	 * The count comes from Init, and occurs_local, localAttributes and localInheritedAttributes
	 * are all sized by it but not filled in this class.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_driver_constructDefaultProductionGraph;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * There is one row per child index; only i_ns gets an array in the static block, so rows 1 to
	 * 4 stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	
	public static final NodeFactory<? extends NProductionGraph> factory;
	
	static {
		childInheritedAttributes[i_ns] = new common.Lazy[NNamedSignature.num_inh_attrs];
		factory = new Factory();
	}
	
	public PconstructDefaultProductionGraph(final Object ns, final Object defs, final Object realEnv, final Object prodEnv, final Object ntEnv) {
		super();
		this.ns = ns;
		this.defs = defs;
		this.realEnv = realEnv;
		this.prodEnv = prodEnv;
		this.ntEnv = ntEnv;
		
	}
	public final NNamedSignature getChild_ns() {
		// The result of common.Util.demand is written back into the field, so later calls and
		// getChildLazy return that value instead of the original argument.
		return (NNamedSignature)((ns = common.Util.demand(ns)));
	}
	public final ConsCell getChild_defs() {
		return (ConsCell)((defs = common.Util.demand(defs)));
	}
	public final DecoratedNode getChild_realEnv() {
		return (DecoratedNode)((realEnv = common.Util.demand(realEnv)));
	}
	public final Object getChild_prodEnv() {
		return (prodEnv = common.Util.demand(prodEnv));
	}
	public final Object getChild_ntEnv() {
		return (ntEnv = common.Util.demand(ntEnv));
	}
	
	/**
	 * Returns the demanded value for each child index and null for any index outside 0 to 4.
	 */
	public Object getChild(final int i) {
		switch(i) {
		
		case i_ns: return this.getChild_ns();
		
		case i_defs: return this.getChild_defs();
		
		case i_realEnv: return this.getChild_realEnv();
		
		case i_prodEnv: return this.getChild_prodEnv();
		
		case i_ntEnv: return this.getChild_ntEnv();
		
		default: return null;
		}
	}
	/**
	 * Returns whatever each field currently holds without demanding it, which is the demanded
	 * value once the matching getter has run.
	 */
	public Object getChildLazy(final int i) {
		switch(i) {
		
		case i_ns: return this.ns;
		
		case i_defs: return this.defs;
		
		case i_realEnv: return this.realEnv;
		
		case i_prodEnv: return this.prodEnv;
		
		case i_ntEnv: return this.ntEnv;
		
		default: return null;
		}
	}
		
	/**
	 * Five matches both the childTypes length and the i_ index constants.
	 */
	public final int getNumberOfChildren() {
		return 5;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int index) {
		return localInheritedAttributes[index];
	}
	
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int index) {
		return childInheritedAttributes[index];
	}

	public common.Lazy getLocal(final int index) {
		return localAttributes[index];
	}
	
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int attr) {
		return occurs_local[attr];
	}
	public String getName() {
		return "silver:definition:flow:driver:constructDefaultProductionGraph";
	}
	public static NProductionGraph invoke(final common.OriginContext originCtx, final Object ns, final Object defs, final Object realEnv, final Object prodEnv, final Object ntEnv) {
		try {
// Decorating with originCtx gives the node its context, and the local attribute read on the next
// line is taken from this decorated node.
final DecoratedNode context = new PconstructDefaultProductionGraph(ns, defs, realEnv, prodEnv, ntEnv).decorate(originCtx);
// prodEnv and ntEnv are passed as the decorated node's children as they are, while the local graph
// is undecorated before PupdateGraph sees it.
return PupdateGraph.invoke(originCtx, Thunk.transformUndecorate(context.localDecoratedLazy(Init.g__ON__silver_definition_flow_driver_constructDefaultProductionGraph)), context.childAsIsLazy(i_prodEnv), context.childAsIsLazy(i_ntEnv));
		} catch (final Throwable t) {
			// Any failure, including one raised inside PupdateGraph, is rethrown wrapped so the
			// trace names this function.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:flow:driver:constructDefaultProductionGraph", t);
		}
	}
	
	public static final class Factory extends NodeFactory<NProductionGraph> {
		@Override
		public final NProductionGraph invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Array positions 0 to 4 map to ns, defs, realEnv, prodEnv and ntEnv; an array shorter
			// than five fails here, before the wrapping try block in invoke.
			return PconstructDefaultProductionGraph.invoke(originCtx, children[0], children[1], children[2], children[3], children[4]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Describes (NamedSignature, [FlowDef], Decorated Env, Map<String, ProductionGraph>,
			// Map<String, Graph<String>>) -> ProductionGraph; the empty arrays mean no named
			// parameters.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:flow:driver:ProductionGraph"),
				new TypeRep[] {
					new BaseTypeRep("silver:definition:env:NamedSignature"),
					new AppTypeRep(
						new BaseTypeRep("[]"),
						new BaseTypeRep("silver:definition:flow:ast:FlowDef")
						),
					new DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env")),
					new AppTypeRep(
						new AppTypeRep(
							new BaseTypeRep("silver:util:raw:treemap:Map"),
							new BaseTypeRep("String")
							),
						new BaseTypeRep("silver:definition:flow:driver:ProductionGraph")
						),
					new AppTypeRep(
						new AppTypeRep(
							new BaseTypeRep("silver:util:raw:treemap:Map"),
							new BaseTypeRep("String")
							),
						new AppTypeRep(
							new BaseTypeRep("silver:util:raw:graph:Graph"),
							new BaseTypeRep("String")
							)
						)
					},
				new String[] {
					
				},
				new TypeRep[] {
				}
			);
		}
		@Override
		public final String toString() { return "silver:definition:flow:driver:constructDefaultProductionGraph"; }
	}
}
