/*
 * Builds a Substitution by pairing a list of TyVars with a list of Types element by element.
 * invoke decorates a node holding the two lists. While both lists are non-empty, it composes a
 * one-pair subst of the two heads with a recursive call on the tails. Once either list runs out it
 * returns emptySubst, so extra elements of the longer list are dropped. Heads, tails and the
 * recursive call are all wrapped in Thunks, which defers them until PcomposeSubst or Psubst asks
 * for them.
 */
package silver.definition.type;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NList;
import core.Phead;
import core.Pnull;
import core.Ptail;

@SuppressWarnings("unused")
public final class PzipVarsAndTypesIntoSubstitution extends FunctionNode {
	/**
	 * Child indices used by getChild, getChildLazy and the childAsIsLazy lookups in invoke.
	 */
	public static final int i_original = 0;
	public static final int i_sub = 1;
	public static final Class<?>[] childTypes = new Class<?>[]
	{NList.class,NList.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_zipVarsAndTypesIntoSubstitution;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	private Object original;
	private Object sub;
	public PzipVarsAndTypesIntoSubstitution(final Object original, final Object sub) {
		super();
		this.original = original;
		this.sub = sub;
	}
	public final ConsCell getChild_original() {
		// Forces the list and caches it back in the field; getChild_sub works the same way.
		return (ConsCell)(original = Util.demand(original));
	}

	public final ConsCell getChild_sub() {
		return (ConsCell)(sub = Util.demand(sub));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
			case i_original:
				return getChild_original();
			case i_sub:
				return getChild_sub();
			default:
				return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_original:
				return original;
			case i_sub:
				return sub;
			default:
				return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy[] getLocalInheritedAttributes(int index) {
		return localInheritedAttributes[index];
	}
	public Lazy[] getChildInheritedAttributes(int index) {
		return childInheritedAttributes[index];
	}
	public Lazy getLocal(int index) {
		return localAttributes[index];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(int index) {
		return occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:definition:type:zipVarsAndTypesIntoSubstitution";
	}
	public static NSubstitution invoke(final OriginContext originCtx, final Object original, final Object sub) {
		try {
			// Decorating gives a context whose childAsIsLazy hands back the stored arguments, so
			// the emptiness tests and the head and tail calls all read the same two children.
			final DecoratedNode context = new PzipVarsAndTypesIntoSubstitution(original, sub).decorate(originCtx);
			// Example: original [a, b] and sub [T1, T2, T3] give composeSubst(subst(a, T1),
			// composeSubst(subst(b, T2), emptySubst)); T3 is never paired because original is
			// empty at the third step.
			return !Pnull.invoke(originCtx,context.childAsIsLazy(i_original)).booleanValue() && !Pnull.invoke(originCtx,context.childAsIsLazy(i_sub)).booleanValue() ?
				(NSubstitution)PcomposeSubst.invoke(originCtx, new Thunk(new Thunk.Evaluable() { public final Object eval() {
				return (NSubstitution)Psubst.invoke(originCtx, new Thunk(new Thunk.Evaluable() { public final Object eval() {
				return (NTyVar)Phead.invoke(originCtx,context.childAsIsLazy(i_original));
			}}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
				return (NType)Phead.invoke(originCtx,context.childAsIsLazy(i_sub));
			}}));
			}}), 
				new Thunk(new Thunk.Evaluable() { public final Object eval() { return (NSubstitution)PzipVarsAndTypesIntoSubstitution.invoke(originCtx,
				new Thunk(new Thunk.Evaluable() { public final Object eval() {
				return Ptail.invoke(originCtx,context.childAsIsLazy(i_original));
			}}), 
				new Thunk(new Thunk.Evaluable() { public final Object eval() {
				return Ptail.invoke(originCtx,context.childAsIsLazy(i_sub));
			}}));
			}})) : 
				(NSubstitution)PemptySubst.invoke(originCtx);
		} catch(final Throwable t) {
			// Any Throwable raised while this call runs is wrapped with the function name; thunk
			// bodies forced after invoke has returned run outside this try.
			throw new TraceException("Error while evaluating function silver:definition:type:zipVarsAndTypesIntoSubstitution", t);
		}
	}
	public static final NodeFactory<? extends NSubstitution> factory = new Factory();
	public static final class Factory extends NodeFactory<NSubstitution> {
		public final NSubstitution invoke(OriginContext originCtx, Object[] children, Object[] namedNotApplicable) {
			// Both children are passed unforced; named arguments are ignored.
			return PzipVarsAndTypesIntoSubstitution.invoke(originCtx, children[0], children[1]);
		}
		public final FunctionTypeRep getType() {
			// Signature [TyVar] -> [Type] -> Substitution, with no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:Substitution"), new TypeRep[]{new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")),new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:Type"))}, new String[]{}, new TypeRep[]{});
		}
		public final String toString() {
			return "silver:definition:type:zipVarsAndTypesIntoSubstitution";
		}
	}
}
