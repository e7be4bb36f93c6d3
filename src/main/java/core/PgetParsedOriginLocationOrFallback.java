/*
 * Turns a value into a core:Location that is never absent. invoke asks PgetParsedOriginLocation
 * for a Maybe and pattern-matches it, following forwards. A just gives back its location.
 * Otherwise, invoke builds a PtxtLoc node whose text records the failure together with unparsed
 * forms of the argument and of its origin-info chain. Factory exposes the same call through a
 * NodeFactory.
 */
package core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.TypeRep;
import common.VarTypeRep;

/**
 * Node whose single child, at index i_arg, is the value whose location is wanted.
 */
public final class PgetParsedOriginLocationOrFallback extends common.FunctionNode {
	public static final int i_arg = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
	/**
	 * Local attribute tables take their size from the count in Init; they are only read here.
	 */
	public static final int num_local_attrs = Init.count_local__ON__core_getParsedOriginLocationOrFallback;
	public static final String occurs_local[] = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Holds the argument, replaced by its demanded value the first time getChild_arg runs.
	 */
	private Object child_arg;
	public PgetParsedOriginLocationOrFallback(final Object c_arg) {
		super();
		child_arg = c_arg;
	}

	public final Object getChild_arg() {
		// Caches the demanded value so a second getChild_arg call does not force the argument
		// again.
		child_arg = common.Util.demand(child_arg);
		return child_arg;
	}

	@Override
	public final Object getChild(final int i) {
		switch(i) {
		case i_arg: return getChild_arg();
		default: return null;
		}
		
	}
	@Override
	public final Object getChildLazy(final int i) {
		switch(i) {
		// Gives the stored argument as it is, without forcing it.
		case i_arg: return child_arg;
		default: return null;
		}
		
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public final Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	@Override
	public final Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	@Override
	public final Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	@Override
	public final String getName() {
		return "core:getParsedOriginLocationOrFallback";
	}
	
	/**
	 * Always yields a location: either the parsed one or a fallback PtxtLoc. Any Throwable raised
	 * while evaluating, including StackOverflowError, is rethrown as a TraceException that names
	 * this function.
	 */
	public static core.NLocation invoke(final OriginContext originCtx, final Object c_arg) { 
		try {
		// The decorated wrapper lets both the lookup and the fallback text read the argument
		// through childAsIsLazy without forcing it up front.
		final DecoratedNode context = (new PgetParsedOriginLocationOrFallback(c_arg)).decorate(originCtx);
		// start fail code
		final common.Thunk<core.NLocation> fail = new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {return new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() { return (core.NLocation)core.Perror.invoke(originCtx, (new common.StringCatter("Error: pattern match failed at core Origins.sv:270:9\n")) );}});return new core.PtxtLoc(new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {return new common.StringCatter(new common.StringCatter("<getParsedOriginLocationOrFallback failed: arg: "), new common.StringCatter(core.PhackUnparse.invoke(originCtx, context.childAsIsLazy(i_arg)), new common.StringCatter(new common.StringCatter(" ochain: "), new common.StringCatter(core.PhackUnparse.invoke(originCtx, new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {return core.PgetOriginInfoChain.invoke(originCtx, context.childAsIsLazy(i_arg));}})), new common.StringCatter(">")))));}}));}}).eval();}});
		// The fallback's text is a StringCatter built in a thunk, so unparsing the argument and
		// computing its chain happen only when that text is demanded. For an argument with no
		// parsed location, the text reads "<getParsedOriginLocationOrFallback failed: arg: ", then
		// the unparsed argument, then " ochain: ", then the unparsed chain, then ">".
		return new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
		// start decision tree
		final common.Thunk<core.NMaybe> currMatch = new common.Thunk<core.NMaybe>(new common.Thunk.Evaluable<core.NMaybe>() { public final core.NMaybe eval() {return core.PgetParsedOriginLocation.invoke(originCtx, context.childAsIsLazy(i_arg));}});
		// The Maybe is decorated with no inherited attributes. The loop moves through forwards
		// until a just is found or no forward remains.
		return (new common.PatternLazy<DecoratedNode, core.NLocation>() { public final core.NLocation eval(DecoratedNode context, DecoratedNode scrutineeIter) {
			while(true) { final DecoratedNode scrutinee = scrutineeIter;
			if (scrutinee.undecorate() instanceof core.Pjust) {
			// For a just, child 0 is the parsed location; it is cast to NLocation only when it is
			// forced.
			final common.Thunk<core.NLocation> justLoc = new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {return (core.NLocation)scrutinee.childAsIs(0);}});
			return new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
			final common.Thunk<core.NLocation> loc = new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {return justLoc.eval();}});
			// The location is returned exactly as the Maybe held it.
			return loc.eval(); }}).eval(); }
			// When no just appears even after all forwards, the fallback location is produced
			// instead of an error.
			if (!scrutineeIter.undecorate().hasForward()) { return fail.eval(); }
			scrutineeIter = scrutineeIter.forward();
		}}}).eval(context, currMatch.eval().decorate(context, (Lazy[])null));
		// end decision tree
}}).eval(); }catch(final common.exceptions.TraceException e) {throw new common.exceptions.TraceException("Error while evaluating function core:getParsedOriginLocationOrFallback", e); }catch(final StackOverflowError e) {throw new common.exceptions.TraceException("Error while evaluating function core:getParsedOriginLocationOrFallback", e); }catch(final java.lang.Throwable e) {throw new common.exceptions.TraceException("Error while evaluating function core:getParsedOriginLocationOrFallback", e); } }
	public static final common.NodeFactory<? extends core.NLocation> factory = new Factory();
	
	public static final class Factory extends common.NodeFactory<core.NLocation> {
		public Factory() {
			super();
		}
		@Override
		public final core.NLocation invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// The argument is taken from children[0]; named arguments are ignored.
			return PgetParsedOriginLocationOrFallback.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			final VarTypeRep freshTypeVar = new VarTypeRep();
			// Accepts an argument of any type through a fresh type variable and returns a plain
			// core:Location, not a Maybe.
			return new common.FunctionTypeRep(new BaseTypeRep("core:Location"), new TypeRep[] {freshTypeVar}, new String[] { }, new TypeRep[] { } );
		}
		@Override
		public final String toString() {
			return "core:getParsedOriginLocationOrFallback";
		}
	}
	
}
