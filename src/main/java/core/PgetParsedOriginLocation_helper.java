/*
 * Walks a chain of origin infos in order and returns the first location it can find, or nothing
 * when the chain runs out. For each element, a parsedOriginInfo yields its stored location
 * directly. Any other element has its originNotes synthesized attribute searched through
 * PgetParsedOriginLocation_findLogicalLocationNote.invoke: a just result is returned as is, while
 * nothing moves on to the tail by a recursive invoke. Matching follows forwarding, so a node that
 * forwards to parsedOriginInfo or to nothing is treated as that production. Factory offers the
 * same function with type [OriginInfo] -> Maybe Location.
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

public final class PgetParsedOriginLocation_helper extends FunctionNode {

	/**
	 * Index of the only child, shared by getChild, getChildLazy and the childAsIs lookup in
	 * invoke.
	 */
	public static final int i_chain = 0;

	public static final Class<?> [] childTypes = {NList.class} ;
	/**
	 * The count comes from Init, and the three local attribute tables below are sized to it, so
	 * index lookups must stay below this count.
	 */
	public static final int num_local_attrs =  (Init.count_local__ON__core_getParsedOriginLocation_helper);
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes   = new Lazy [1][];
	public static final Lazy[] localAttributes   = new Lazy [num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy [num_local_attrs][];


	/**
	 * Holds the chain unforced or forced; getChild_chain caches the demanded ConsCell back here.
	 */
	private Object chain;


	public PgetParsedOriginLocation_helper(final Object chain) {
		super();

		this.chain = chain;
		
		
	}



	
	public final ConsCell getChild_chain() {
		// Writing the demanded value back means later calls get the already forced list instead of
		// forcing it again.
		return (common.ConsCell) (chain = Util.demand(chain));
	}



	@Override
	public Object getChild(final int i) {
		switch(i) {
		case i_chain: return getChild_chain();
		default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
		// Returned without forcing, so the chain can be passed on lazily.
		case i_chain: return chain;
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
		return "core:getParsedOriginLocation_helper";
	}

	public static NMaybe invoke(final OriginContext originCtx,final Object chain) {
		try {
	
		// Decorating with the origin context gives the node whose child is read back as the list
		// to match, and the context used to decorate each element.
		final DecoratedNode context = (new PgetParsedOriginLocation_helper(chain)).decorate(originCtx);
		return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
			public final NMaybe eval() {

			final Thunk<ConsCell> currMatch = new Thunk(new Thunk.Evaluable<ConsCell>() { @Override
				public final ConsCell eval()  {
				// childAsIs reads the stored chain without decoration; the ConsCell cast allows
				// the nil, head and tail tests.
				return (common.ConsCell)(context.childAsIs(PgetParsedOriginLocation_helper.i_chain));}});
			return new PatternLazy<ConsCell,NMaybe>() { @Override
				public final NMaybe eval(final DecoratedNode context, final ConsCell scrutineeIter) {
				ConsCell scrutinee=scrutineeIter;
				// Non-empty chain: the head and tail are bound lazily and only read when the match
				// needs them.
				if(!scrutineeIter.nil()) {

					final Thunk<NOriginInfo> link = new Thunk(new Thunk.Evaluable<NOriginInfo>() { @Override
						public final NOriginInfo eval() {
						return (NOriginInfo)(scrutinee.head());}});
					final Thunk<ConsCell> tail = new Thunk(new Thunk.Evaluable<ConsCell>() { @Override
						public final ConsCell eval() {
						return scrutinee.tail();}});
					return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
						public final NMaybe eval() {
						// rest is the tail handed to the recursive call when the current element
						// gives no location.
						final
						Thunk<ConsCell> rest = new Thunk(new Thunk.Evaluable<ConsCell>() { @Override
							public final ConsCell eval() {
							return tail.eval();}});
							return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
								public final NMaybe eval() {

								final Thunk<NOriginInfo> info = new Thunk(new Thunk.Evaluable<NOriginInfo>() { @Override
									public final NOriginInfo eval() {
									return link.eval();}});
									return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
										public final NMaybe eval() {
											// fail handles a head that is not a parsedOriginInfo
											// after following every forward: instead of failing
											// outright, it searches that element's own notes.
											final Thunk<NMaybe> fail = new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
												public final NMaybe eval() {
												return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
													public final NMaybe eval() {
														new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
															public final NMaybe eval() {
															return (NMaybe)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at core Origins.sv:247:13\n"));}});
															return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
																public final NMaybe eval() {
																final Thunk<NOriginInfo> other = new Thunk(new Thunk.Evaluable<NOriginInfo>() { @Override
																	public final NOriginInfo eval() {
																	return info.eval();}});
																	return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
																	public final NMaybe eval() {
																		// Taken when the notes search returns something
																		// other than nothing, i.e. a just location; that
																		// search result is returned unchanged.
																		final Thunk<NMaybe> notesFail = new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
																			public final NMaybe eval() {
																			return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
																				public final NMaybe eval() {
																					new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
																						public final NMaybe eval() {
																						return (NMaybe)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at core Origins.sv:249:24\n"));}});
																						return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
																							public final NMaybe eval() {
																							final
																							Thunk<NMaybe> result = new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
																								public final NMaybe eval() {
																								return PgetParsedOriginLocation_findLogicalLocationNote.invoke(originCtx, (new Thunk(new Thunk.Evaluable<ConsCell>() { @Override
																									public final ConsCell eval() {
																									// Decorates the element with no inherited attributes
																									// and reads its originNotes synthesized attribute as
																									// the list to search.
																									return (common.ConsCell) other.eval()
																										.decorate(context, (Lazy[])null).synthesized(Init.core_originNotes__ON__core_OriginInfo);}})));}});
																							return result.eval();}}).eval();}}).eval();}});
																					return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
																						public final NMaybe eval() {

																						// Runs the same notes search as notesFail; its
																						// result is matched first to decide between moving
																						// on and returning it.
																						final Thunk<NMaybe> match = new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
																							public final NMaybe eval() {
																							return PgetParsedOriginLocation_findLogicalLocationNote.invoke(originCtx, (new Thunk(new Thunk.Evaluable<ConsCell>() { @Override
																								public final ConsCell eval() {
																								return (common.ConsCell) other.eval()
																									.decorate(context, (Lazy[])null).synthesized(Init.core_originNotes__ON__core_OriginInfo);}})));}});
																						return new PatternLazy<DecoratedNode,NMaybe>() { @Override
																							public final NMaybe eval(final DecoratedNode context, DecoratedNode scrutineeIter) {while(true){
																								DecoratedNode scrutinee=scrutineeIter;
																								final Node scrutineeNode=scrutinee.undecorate();
																								// nothing from the notes means this element gives no
																								// location, so the scan continues with the tail;
																								// e.g. for chain [x, parsedOriginInfo(_, l, _)]
																								// where x's notes hold no logicalLocationNote, the
																								// second call returns just(l).
																								if(scrutineeNode instanceof Pnothing) {

																									return PgetParsedOriginLocation_helper.invoke(originCtx, rest);}
																								// If the notes result does not forward to nothing,
																								// the search succeeded, and notesFail returns it.
																								if(!(scrutineeIter.undecorate().hasForward())) { return notesFail.eval();}
																								scrutineeIter=scrutineeIter.forward();	}}}.eval(context,match.eval().decorate(context,(Lazy[])null));}}).eval();}}).eval();}}).eval();}}).eval();}});

														return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
															public final NMaybe eval() {

															final Thunk<NOriginInfo> infoMatch = new Thunk(new Thunk.Evaluable<NOriginInfo>() { @Override
																public final NOriginInfo eval() {
																return info.eval();}});
											// Loops through the head's forwarding chain looking
											// for parsedOriginInfo, moving to forward() on each
											// mismatch and taking fail once no forward remains.
											return new PatternLazy<DecoratedNode,NMaybe>() { @Override
												public final NMaybe eval(final DecoratedNode context, DecoratedNode scrutineeIter) {while(true){
													DecoratedNode scrutinee=scrutineeIter;
													final Node scrutineeNode=scrutinee.undecorate();
													if(scrutineeNode instanceof PparsedOriginInfo) {

														new Thunk(new Thunk.Evaluable<DecoratedNode>() { @Override
															public final DecoratedNode eval() {
															return scrutinee.childDecorated(0);}});
															final Thunk<DecoratedNode> location = new Thunk(new Thunk.Evaluable<DecoratedNode>() { @Override
																public final DecoratedNode eval() {
																// Child 1 of parsedOriginInfo is the location
																// returned below.
																return scrutinee.childDecorated(1);}});
																new Thunk(new Thunk.Evaluable<ConsCell>() { @Override
																	public final ConsCell eval() {
																	return (common.ConsCell)(scrutinee.childAsIs(2));}});
																	return (NMaybe)new Thunk(new Thunk.Evaluable<NMaybe>() { @Override
																		public final NMaybe eval() {
																		final Thunk<DecoratedNode> loc = new Thunk(new Thunk.Evaluable<DecoratedNode>() { @Override
																			public final DecoratedNode eval() {
																			return location.eval();}});
																		// transformUndecorate gives the location as an
																		// undecorated NLocation for the Pjust payload.
																		return new Pjust(Thunk.<NLocation>transformUndecorate(loc));}}).eval();}
												if(!(scrutineeIter.undecorate().hasForward())) { return fail.eval();}
												// The head is decorated against this function's
												// context with no inherited attributes before the
												// match.
												scrutineeIter=scrutineeIter.forward();	}}}.eval(context,infoMatch.eval().decorate(context,(Lazy[])null));}}).eval();}}).eval();}}).eval();}}).eval();}
				// Empty chain, given directly or reached after every element produced nothing: the
				// result is nothing.
				if(scrutinee.nil()) {
					return new Pnothing();}
				return (NMaybe)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at core Origins.sv:244:9\n"));}}.eval(context,currMatch.eval());}}).eval();}
		catch(final Throwable t) {
			// Any throwable raised during the match is wrapped with this function's name to give a
			// trace.
			throw new TraceException("Error while evaluating function core:getParsedOriginLocation_helper",t);
			}}

	
	public static final NodeFactory<? extends NMaybe> factory = new Factory();
			
	// Factory to produce instances
	public static final class Factory extends NodeFactory<NMaybe> {
		public Factory() {}
		@Override
		public final NMaybe invoke(final OriginContext originCtx, final Object[] children,final Object[] namedNotApplicable) {
			// children[0] is passed unforced as the chain.
			return PgetParsedOriginLocation_helper.invoke(originCtx, children[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// One list of OriginInfo in, Maybe Location out, with no named parameters.
			return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new BaseTypeRep("core:Location")), 
				new TypeRep[]{new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("core:OriginInfo"))}, 
				new String[]{}, new TypeRep[]{});

		}
		@Override
		public final String toString() {
			return "core:getParsedOriginLocation_helper";
		}
	}
}
