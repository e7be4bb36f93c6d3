/*
 * Searches a list of origin notes for the first logicalLocationNote and returns just its location,
 * or nothing when no note matches. invoke wraps the list in a node, decorates it with the origin
 * context and reads the list back as a cons cell. A non-empty list has its head matched, following
 * forwards, and on a miss invoke recurses on the tail, so the scan runs left to right. Factory
 * exposes the same function to generic callers with type [OriginNote] -> Maybe Location.
 */
package core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class PgetParsedOriginLocation_findLogicalLocationNote extends FunctionNode {

	/**
	 * Index of the sole child, shared by getChild, getChildLazy and the childAsIs lookup in
	 * invoke.
	 */
	public static final int i_notes = 0;

	public static final Class<?> [] childTypes = {NList.class} ;
	/**
	 * The count comes from Init, and occurs_local, localAttributes and localInheritedAttributes
	 * are all sized to it, so index lookups below stay within that count.
	 */
	public static final int num_local_attrs =  (Init.count_local__ON__core_getParsedOriginLocation_findLogicalLocationNote);
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes   = new Lazy [1][];
	public static final Lazy[] localAttributes   = new Lazy [num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy [num_local_attrs][];


	/**
	 * Holds the list either unevaluated or as a ConsCell; getChild_notes overwrites it with the
	 * demanded value.
	 */
	private Object notes;


	public PgetParsedOriginLocation_findLogicalLocationNote(final Object notes) {
		super();

		this.notes = notes;
		
		
	}



	
	public final ConsCell getChild_notes() {
		// Storing the result of Util.demand back into the field means later calls get the already
		// forced list instead of forcing it again.
		return (common.ConsCell) (notes = Util.demand(notes));
	}



	@Override
	public Object getChild(final int i) {
		switch(i) {
		case i_notes: return getChild_notes();
		default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
		// Returns the field as stored, without forcing it, so a caller can pass the list on
		// lazily.
		case i_notes: return notes;
		default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int index) {
		return localInheritedAttributes[index];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int index) {
		return childInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int index) {
		return localAttributes[index];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	@Override
	public String getName() {
		return "core:getParsedOriginLocation_findLogicalLocationNote";
	}

	public static NMaybe invoke(final OriginContext originCtx,final Object notes) {
		try {
	
		// Decorating yields the DecoratedNode through which the child list is read back in the
		// match below.
		final DecoratedNode context = (new PgetParsedOriginLocation_findLogicalLocationNote(notes)).decorate(originCtx);
		return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
			public final NMaybe eval() {

			final Thunk<ConsCell> currMatch = new Thunk(new Thunk.Evaluable<ConsCell>() { @Override
				public final ConsCell eval()  {
				// childAsIs returns the stored list without decorating it; the cast to ConsCell
				// allows the nil, head and tail checks.
				return (common.ConsCell)(context.childAsIs(PgetParsedOriginLocation_findLogicalLocationNote.i_notes));}});
			return new PatternLazy<ConsCell,NMaybe>() { @Override
				public final NMaybe eval(final DecoratedNode context, final ConsCell scrutineeIter) {
				ConsCell scrutinee=scrutineeIter;
				// Non-empty case: head and tail are bound through thunks, so neither is read
				// unless the match needs it.
				if(!scrutineeIter.nil()) {

					final Thunk<NOriginNote> head = new Thunk(new Thunk.Evaluable<NOriginNote>() { @Override
						public final NOriginNote eval() {
						return (NOriginNote)(scrutinee.head());}});
					final Thunk<ConsCell> tail = new Thunk(new Thunk.Evaluable<ConsCell>() { @Override
						public final ConsCell eval() {
						return scrutinee.tail();}});
					return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
						public final NMaybe eval() {
							// Miss path, taken when the head is not a logicalLocationNote even
							// after following every forward.
							final Thunk<NMaybe> fail = new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
								public final NMaybe eval() {
								return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
									public final NMaybe eval() {
										new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
											public final NMaybe eval() {
											return (NMaybe)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at core Origins.sv:260:9\n"));}});
											return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
												public final NMaybe eval() {
												final
												Thunk<ConsCell> rest = new Thunk(new Thunk.Evaluable<ConsCell>() { @Override
													public final ConsCell eval() {
													return tail.eval();}});
												return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
													public final NMaybe eval() {
													new Thunk(new Thunk.Evaluable<NOriginNote>() { @Override
														public final NOriginNote eval() {
														return head.eval();}});
														// Recursing on the tail gives a left-to-right scan;
														// e.g. notes [a, logicalLocationNote(l),
														// logicalLocationNote(m)] with a not matching
														// returns just(l) on the second call and never
														// inspects the third element.
														return PgetParsedOriginLocation_findLogicalLocationNote.invoke(originCtx,rest);}}).eval();}}).eval();}}).eval();}});
							return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
								public final NMaybe eval() {

								final Thunk<NOriginNote> match = new Thunk(new Thunk.Evaluable<NOriginNote>() { @Override
									public final NOriginNote eval() {
									return head.eval();}});
									return new PatternLazy<DecoratedNode,NMaybe>() { @Override
										public final NMaybe eval(final DecoratedNode context, DecoratedNode scrutineeIter) {while(true){
											DecoratedNode scrutinee=scrutineeIter;
											final Node scrutineeNode=scrutinee.undecorate();
											if(scrutineeNode instanceof PlogicalLocationNote) {

												final Thunk<DecoratedNode> location = new Thunk(new Thunk.Evaluable<DecoratedNode>() { @Override
													public final DecoratedNode eval() {
													// Child 0 of logicalLocationNote is its location.
													return scrutinee.childDecorated(0);}});
													return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
														public final NMaybe eval() {
														final Thunk<DecoratedNode> loc = new Thunk(new Thunk.Evaluable<DecoratedNode>() { @Override
															public final DecoratedNode eval() {
															return location.eval();}});
															// transformUndecorate turns the decorated location
															// back into an undecorated NLocation for the Pjust
															// payload.
															return new Pjust(Thunk.<NLocation>transformUndecorate(loc));}}).eval();}
											if(!(scrutineeIter.undecorate().hasForward())) { return fail.eval();}
											// The head is decorated against this function's
											// context with no inherited attributes before being
											// matched.
											scrutineeIter=scrutineeIter.forward();	}}}.eval(context,match.eval().decorate(context,(Lazy[])null));}}).eval();}}).eval();}
				// Reached for an empty list, either passed directly or reached after every element
				// missed and the recursion hit the end; e.g. [] returns nothing at once.
				if(scrutinee.nil()) {
					return new Pnothing();}
				return (NMaybe)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at core Origins.sv:260:9\n"));}}.eval(context,currMatch.eval());}}).eval();}
		catch(final Throwable t) {
			// Any throwable raised while building or evaluating the match is wrapped with this
			// function's name to give a trace.
			throw new TraceException("Error while evaluating function core:getParsedOriginLocation_findLogicalLocationNote",t);
			}}

	
	public static final NodeFactory<? extends NMaybe> factory = new Factory();
			
	// Factory to produce instances
	public static final class Factory extends NodeFactory<NMaybe> {
		public Factory() {}
		@Override
		public final NMaybe invoke(final OriginContext originCtx, final Object[] children,final Object[] namedNotApplicable) {
			// children[0] is passed through unforced as the notes list.
			return PgetParsedOriginLocation_findLogicalLocationNote.invoke(originCtx, children[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// One list of OriginNote in, Maybe Location out, with no named parameters.
			return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new BaseTypeRep("core:Location")), 
				new TypeRep[]{new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("core:OriginNote"))}, 
				new String[]{}, new TypeRep[]{});

		}
		@Override
		public final String toString() {
			return "core:getParsedOriginLocation_findLogicalLocationNote";
		}
	}
}
