/*
 * Builds an environment Def for an annotation from five positional values: a grammar string, a
 * Location, a name string, a list of TyVar and a Type. invoke decorates a PannoDef node over these
 * children and returns an attrDef at once. That attrDef holds a thunk chain that later calls
 * defaultEnvItem on a PannoDcl built from the decorated children. Factory lets callers pass the
 * children as an array, and its getType reports the same five-parameter signature.
 */
package silver.definition.env;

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

import silver.definition.type.NType;

/**
 * Function annoDef builds a Def holding a synDcl. Unlike synDcl, the source grammar and location
 * come in here as ordinary leading children, not as annotations.
 */
public final class PannoDef extends FunctionNode {

	/**
	 * Child indices used by getChild, getChildLazy and the childAsIsLazy/childDecoratedLazy calls
	 * in invoke; they follow the constructor's parameter order and childTypes.
	 */
	public static final int i_sg = 0;
	public static final int i_sl = 1;
	public static final int i_fn = 2;
	public static final int i_bound = 3;
	public static final int i_ty = 4;

	/**
	 * Runtime class of each child, indexed by the i_ constants; the list child is NList here but
	 * is read back as a ConsCell by getChild_bound.
	 */
	public static final Class<?>[] childTypes = {StringCatter.class,NLocation.class,StringCatter.class,NList.class,NType.class};

	/**
	 * occurs_local holds one name per local attribute and is indexed the same way as
	 * localAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_annoDef;
	public static final String[] occurs_local = new String[PannoDef.num_local_attrs];
 // Lazy[]s have size 0 if there are no attributes of that category
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	static {
		// Only the Location and Type children get inherited-attribute slots, so entries 0, 2 and 3
		// of the outer array stay null and getChildInheritedAttributes returns null for them.
		childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
		childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
		// equations for inherited attributes on children are null by default
	}
	// local attributes
	public static final Lazy[] localAttributes = new Lazy[PannoDef.num_local_attrs];
	// inherited attributes on locals that also occur on forward
	public static final Lazy[][] localInheritedAttributes = new Lazy[PannoDef.num_local_attrs][];

	/**
	 * Children are held as Object so each may be a thunk until first demanded.
	 */
	private Object child_sg;
	private Object child_sl;
	private Object child_fn;
	private Object child_bound;
	private Object child_ty;
	public static final NodeFactory<? extends NDef> factory = new Factory();
	public PannoDef(final Object sg, final Object sl, final Object fn, final Object bound, final Object ty) {
		this.child_sg = sg;
		this.child_sl = sl;
		this.child_fn = fn;
		this.child_bound = bound;
		this.child_ty = ty;
	}
	

// Child access methods ----------------------------------------------------------------------------------------------------------

	public final StringCatter getChild_sg() {
		// Util.demand's result is written back to the field, so the thunk is forced at most once
		// and getChildLazy afterwards returns the forced value.
		return (StringCatter) (this.child_sg = Util.demand(this.child_sg));
	}
	public final NLocation getChild_sl() {
		return (NLocation) (this.child_sl = Util.demand(this.child_sl));
	}
	public final StringCatter getChild_fn() {
		return (StringCatter) (this.child_fn = Util.demand(this.child_fn));
	}
	public final ConsCell getChild_bound() {
		// The list child is returned as a ConsCell, the runtime form of the list.
		return (ConsCell) (this.child_bound = Util.demand(this.child_bound));
	}
	public final NType getChild_ty() {
		return (NType) (this.child_ty = Util.demand(this.child_ty));
	}

	/**
	 * Forces the child; an index outside 0 to 4 gives null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_sg: return getChild_sg();
			case i_sl: return getChild_sl();
			case i_fn: return getChild_fn();
			case i_bound: return getChild_bound();
			case i_ty: return getChild_ty();
			default: return null;
		}
	}
	/**
	 * Returns the field unforced: a thunk if no getter has run yet, otherwise the cached value.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_sg: return this.child_sg;
			case i_sl: return this.child_sl;
			case i_fn: return this.child_fn;
			case i_bound: return this.child_bound;
			case i_ty: return this.child_ty;
			default: return null;
		}
	}
	public final int getNumberOfChildren() { return 5; }
// Attribute access methods ----------------------------------------------------------------------------------------------------------

	public Lazy[] getLocalInheritedAttributes(final int key) {
		// key indexes the shared static arrays, so every instance sees the same equations; a key
		// outside the array throws ArrayIndexOutOfBoundsException.
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

// Local-specific code ---------------------------------------------------------------------------------------------------

	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

// Type-specific code --------------------------------------------------------------------------------------------------------

	public String getName() {
		return "silver:definition:env:annoDef";
	}

// Definition code -------------------------------------------------------------------------------------------------------------
	public static NDef invoke(final OriginContext originCtx, final Object sg, final Object sl, final Object fn, final Object bound, final Object ty) {
		try {
			// Decoration comes first because the thunks below read children only through the
			// captured DecoratedNode context.
			final DecoratedNode context = new PannoDef(sg,sl,fn,bound,ty).decorate(originCtx);
			// The two nested thunks delay everything after decoration: defaultEnvItem runs only
			// when the attrDef's item is forced, and PannoDcl is built only when that item's own
			// argument is forced.
			return new PattrDef(new Thunk(new Thunk.Evaluable() {
				@Override
				public final Object eval() {
					return PdefaultEnvItem.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						// Children are reordered to fn, bound, ty, sg, sl; ty and sl are read
						// decorated and undecorated lazily, while sg, fn and bound pass through
						// as-is.
						return new PannoDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_bound), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
					}
				}));
				}
			}));
		} catch(Throwable t) {
			// Only failures during decoration or construction of the attrDef are wrapped here;
			// errors raised later, inside the thunks, happen after this try has returned.
			throw new TraceException("Error while evaluating function silver:definition:env:annoDef", t);
		}
	}

public static final class Factory extends NodeFactory<NDef> {
@Override
public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
	// Maps the array positionally to sg, sl, fn, bound, ty, so children must have at least five
	// entries; the named-argument array is ignored.
	return PannoDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4]);
}
@Override
public final FunctionTypeRep getType() {
	// Return type Def, five positional parameter types in child order, and no named parameters.
	return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"),new TypeRep[]{new BaseTypeRep("String"),new BaseTypeRep("core:Location"),new BaseTypeRep("String"),new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("silver:definition:type:TyVar")),new BaseTypeRep("silver:definition:type:Type")},new String[]{},new TypeRep[]{});
}
@Override
public final String toString() {
	return "silver:definition:env:annoDef";
}
}
}
