/*
 * Builds the environment definition for an inherited collection attribute. invoke decorates a node
 * with six children and returns a PattrDef. That PattrDef holds a thunk that calls
 * PdefaultEnvItem.invoke, which in turn holds a thunk building a PinhCollectionDcl from the
 * decorated node's children. Children are kept as possibly lazy objects until a getter forces
 * them. The static attribute arrays are shared by every instance. Factory maps a positional
 * children array onto invoke and reports the signature.
 */
package silver.modification.collection;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NList;
import core.NLocation;

import silver.definition.env.NDef;
import silver.definition.env.PattrDef;
import silver.definition.env.PdefaultEnvItem;
import silver.definition.type.NType;

public final class PinhColDef extends FunctionNode {
	
	
	/**
	 * These indices fix the child order. childTypes, both switches, the static block and Factory's
	 * children array all follow it.
	 */
	public static final int i_sg = 0;
	public static final int i_sl = 1;
	public static final int i_fn = 2;
	public static final int i_bound = 3;
	public static final int i_ty = 4;
	public static final int i_o = 5;
	public static final Class<?>[] childTypes = { StringCatter.class, NLocation.class, StringCatter.class, NList.class, NType.class, NOperation.class};
	/**
	 * The local attribute count comes from Init, and it sizes the three local arrays below.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_inhColDef;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * There is one row per child. Rows for the two String children and the list child stay null,
	 * because the static block fills only the nonterminal-typed ones.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[6][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Each row is sized by the child type's inherited attribute count.
		childInheritedAttributes[i_sl] = new common.Lazy[NLocation.num_inh_attrs];
		childInheritedAttributes[i_ty] = new common.Lazy[NType.num_inh_attrs];
		childInheritedAttributes[i_o] = new common.Lazy[NOperation.num_inh_attrs];
	}
	
	private Object child_sg;
	private Object child_sl;
	private Object child_fn;
	private Object child_bound;
	private Object child_ty;
	private Object child_o;
	public PinhColDef(final Object child_sg, final Object child_sl, final Object child_fn, final Object child_bound, final Object child_ty, final Object child_o) {
		super();
		this.child_sg = child_sg;
		this.child_sl = child_sl;
		this.child_fn = child_fn;
		this.child_bound = child_bound;
		this.child_ty = child_ty;
		this.child_o = child_o;
	}
	public final StringCatter getChild_sg() {
		// demand forces a thunk and the result is written back to the field, so later calls and
		// getChildLazy see the evaluated value. The same pattern holds for every getter below.
		return (StringCatter) (child_sg = common.Util.demand(child_sg));
	}
	public final NLocation getChild_sl() {
		return (NLocation) (child_sl = common.Util.demand(child_sl));
	}
	public final StringCatter getChild_fn() {
		return (StringCatter) (child_fn = common.Util.demand(child_fn));
	}
	public final ConsCell getChild_bound() {
		return (ConsCell) (child_bound = common.Util.demand(child_bound));
	}
	public final NType getChild_ty() {
		return (NType) (child_ty = common.Util.demand(child_ty));
	}
	public final NOperation getChild_o() {
		return (NOperation) (child_o = common.Util.demand(child_o));
	}
	/**
	 * An index outside 0 to 5 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_sg: return getChild_sg();
			case i_sl: return getChild_sl();
			case i_fn: return getChild_fn();
			case i_bound: return getChild_bound();
			case i_ty: return getChild_ty();
			case i_o: return getChild_o();
			default: return null;
		}
		
	}
	/**
	 * Nothing is forced here. The result is a thunk or a value depending on whether the matching
	 * getter has already run.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_sg: return child_sg;
			case i_sl: return child_sl;
			case i_fn: return child_fn;
			case i_bound: return child_bound;
			case i_ty: return child_ty;
			case i_o: return child_o;
			default: return null;
		}
		
	}
	public final int getNumberOfChildren() {
		return 6;
	}
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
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
		return "silver:modification:collection:inhColDef";
	}
	
	// Builds an attribute definition wrapping a lazily constructed inherited collection declaration.
	public static NDef invoke(final OriginContext originCtx, final Object c_sg, final Object c_sl, final Object c_fn, final Object c_bound, final Object c_ty, final Object c_o) {
		try {
			// Decorating once lets the inner thunk read every child from the same context.
			final DecoratedNode context = new PinhColDef(c_sg, c_sl, c_fn, c_bound, c_ty, c_o).decorate(originCtx);
			
			return new PattrDef(
				new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return PdefaultEnvItem.invoke(
							/*originCtx*/ originCtx,
							/*i*/ new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									// The argument order differs from this node's child order: fn,
									// bound, ty, o, sg, sl. The ty, o and sl children are fetched
									// decorated and then undecorated, while sg, fn and bound pass
									// through as is. None is forced until PinhCollectionDcl needs
									// it.
									return new PinhCollectionDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_bound), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_o)), context.childAsIsLazy(i_sg), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
								}
							})
						);
					}
				})
			);
		} catch (final Throwable t) {
			// Only errors raised while building the node and the PattrDef are wrapped. Both thunks
			// are evaluated later, outside this try.
			throw new TraceException("Error while evaluating function silver:modification:collection:inhColDef", t);
		}
	}
	public static final class Factory extends NodeFactory<NDef> {
		public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positions 0 to 5 map to sg, sl, fn, bound, ty and o, and annotations are ignored.
			return PinhColDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4], children[5]);
		}
		public final FunctionTypeRep getType() {
			// The fourth parameter is a list of TyVar. The two empty arrays give no named
			// parameters.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), new BaseTypeRep("silver:definition:type:Type"), new BaseTypeRep("silver:modification:collection:Operation")}, new String[] {}, new TypeRep[] {});
		}
		public final String toString() {
			return "silver:modification:collection:inhColDef";
		}
	}
	/**
	 * A single factory instance, shared statically.
	 */
	public static final NodeFactory<? extends NDef> factory = new Factory();
	
	
	}
