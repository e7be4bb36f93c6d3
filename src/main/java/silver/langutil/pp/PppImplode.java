/*
 * Joins a list of documents into one document, placing a separator between each pair of
 * neighbouring elements. It is a function node with two children: the separator and the list.
 * invoke decorates a fresh node and then branches on the list. An empty list gives an empty-text
 * document, and a single element is returned as is. A longer list becomes a concatenation of the
 * head, the separator and a recursive call on the tail. The nested concatenations and the
 * recursion sit inside thunks, so each step runs only when its part of the result is demanded.
 */
package silver.langutil.pp;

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

public final class PppImplode extends FunctionNode {

	public static final int i_sep = 0;
	public static final int i_ds = 1;
	
	/**
	 * Child types follow the index order of i_sep and i_ds.
	 */
	public static final Class<?> [] childTypes = {NDocument.class, NList.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_langutil_pp_ppImplode;
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	static { childInheritedAttributes[i_sep] = new common.Lazy[NDocument.num_inh_attrs]; }
	public static final Lazy[] localAttributes = new Lazy [num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_sep;
	private Object child_ds;
	/**
	 * Each getter forces its child and stores the forced value back, so later reads reuse it
	 * instead of demanding it again.
	 */
	public final NDocument getChild_sep() { return (NDocument) (child_sep = Util.demand(child_sep)); }
	public final ConsCell getChild_ds() { return (ConsCell) (child_ds = Util.demand(child_ds)); }

	public PppImplode(final Object c_sep, final Object c_ds) {
		super();
		this.child_sep = c_sep;
		this.child_ds = c_ds;
	}
	
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_sep: return this.getChild_sep();
		case i_ds: return this.getChild_ds();
		default: return null;
		}
	}
	
	/**
	 * Returns the stored child without forcing it, so the value may still be unevaluated.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_sep: return this.child_sep;
		case i_ds: return this.child_ds;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public Lazy[] getLocalInheritedAttributes( int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes( int key) {
		return childInheritedAttributes[key];
	}
	
	@Override
	public Lazy getLocal( int key) {
		return localAttributes[key];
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
		return "silver:langutil:pp:ppImplode";
	}
	

	public static NDocument invoke(final OriginContext originCtx, final Object c_sep, final Object c_ds) {
		try {
		// Decorating the node lets the body read the children through context, either as they are
		// or decorated.
		final DecoratedNode context = new PppImplode(c_sep, c_ds).decorate(originCtx);
		//if null(ds) then notext() else if null(tail(ds)) then head(ds) else cat(cat(head(ds), sep), ppImplode(sep, tail(ds)))
		return Pnull.invoke(originCtx, context.childAsIsLazy(i_ds)) // - ds.isNil
			? new Pnotext() // - notext()
			: Pnull.invoke(originCtx, new Thunk(new Thunk.Evaluable(){ @Override public final Object eval(){ 
					// The single-element test takes the tail inside a thunk, so the tail is
					// computed only when null checks it.
					return Ptail.invoke(originCtx, context.childAsIsLazy(i_ds)); // - ds.tail
				}}))
			? (NDocument)Phead.invoke(originCtx, context.childAsIsLazy(i_ds)) // - ds.head
			: new Pcat(new Thunk(new Thunk.Evaluable(){ @Override public final Object eval(){ 
					// Example: for [a, b, c] the result is cat(cat(a, sep), ppImplode(sep, [b,
					// c])), which unfolds to cat(cat(a, sep), cat(cat(b, sep), c)); no separator
					// follows the last element.
					return new Pcat(new Thunk(new Thunk.Evaluable(){ @Override public final Object eval(){ 
							return (NDocument)Phead.invoke(originCtx, context.childAsIsLazy(i_ds)); // - ds.head
						}}),  Thunk.transformUndecorate(context.childDecoratedLazy(i_sep))); // - sep.undecorate
				}}), new Thunk(new Thunk.Evaluable(){ @Override public final Object eval(){ 
					// The separator is passed undecorated, so the recursive call builds and
					// decorates its own node from it.
					return PppImplode.invoke(originCtx, Thunk.transformUndecorate(context.childDecoratedLazy(i_sep)), // - sep.undecorate
							new Thunk(new Thunk.Evaluable(){ @Override public final Object eval(){ 
								return Ptail.invoke(originCtx, context.childAsIsLazy(i_ds)); // - ds.tail
							}}));
				}}));
		} catch (Throwable t) {
			// Anything thrown while this method builds the result is wrapped with the function's
			// name for the trace.
			throw new TraceException("Error while evaluating function silver:langutil:pp:ppImplode", t);
		}
	}

	public final static class Factory extends NodeFactory<NDocument> {

		@Override
		public final NDocument invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are read by position: index 0 is the separator and index 1 is the list;
			// named arguments are ignored.
			return PppImplode.invoke(originCtx, children[0], children[1]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
				new BaseTypeRep("silver:langutil:pp:Document"),
				new TypeRep[]{
					new BaseTypeRep("silver:langutil:pp:Document"), //NDocument
					new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:pp:Document"))}, //NList
					new String[0],
					new TypeRep[0]
				);
		}
		
		@Override
		public final String toString() {
			return "silver:langutil:pp:ppImplode";
		}
	}
	
	public static final NodeFactory<? extends NDocument> factory = new Factory();
}
