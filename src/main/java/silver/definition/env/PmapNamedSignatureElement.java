/*
 * Builds a new named signature element from an existing one by keeping its name and replacing its
 * type with the result of a supplied type-to-type factory. invoke wraps the two arguments in a
 * node of this class and decorates it. It then matches the decorated second child against
 * PnamedSignatureElement, following forwards until a match is found, or returns an error through
 * Perror. Children are held as possibly unevaluated objects and forced on first access by the
 * getters. Factory exposes invoke through the NodeFactory interface together with its function
 * type.
 */
package silver.definition.env;

import common.BaseTypeRep;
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

import core.Perror;

import silver.definition.type.NType;

public final class PmapNamedSignatureElement extends FunctionNode {


/**
 * Child positions; getChild, getChildLazy and the childAsIs(i_f) lookup inside invoke all depend
 * on these matching the constructor's argument order.
 */
public static final int i_f = 0;
public static final int i_nse = 1;
public static final Class<?> [] childTypes = {NodeFactory.class,NNamedSignatureElement.class};
public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_mapNamedSignatureElement;
	public static final String[] occurs_local = new String[PmapNamedSignatureElement.num_local_attrs];
	/**
	 * The static block below fills only the i_nse slot, sized for the element's inherited
	 * attributes, so the i_f slot stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PmapNamedSignatureElement.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PmapNamedSignatureElement.num_local_attrs][];
static {
childInheritedAttributes[i_nse] = new Lazy[NNamedSignatureElement.num_inh_attrs];
}

  private Object child_f;
  private Object child_nse;
public PmapNamedSignatureElement(Object  f, Object  nse) {
	super();
	this.child_f = f;
	this.child_nse = nse;

}
public final NodeFactory<NType> getChild_f() {
	// The forced value is written back into the field, so later calls return it without demanding
	// again.
	child_f = Util.demand(child_f);
	return (NodeFactory<NType>)child_f;
}

public final NNamedSignatureElement getChild_nse() {
	child_nse = Util.demand(child_nse);
	return (NNamedSignatureElement)child_nse;
}
@Override
public Object getChild(final int index) {
	switch (index) {
	case i_f: return this.getChild_f();
	case i_nse: return this.getChild_nse();
	// Any index other than the two child positions yields null instead of throwing.
	default: return null;
	}
}
@Override
public Object getChildLazy(final int index) {
	switch (index) {
	// Returns the stored object as is, which may still be an unforced thunk, unlike getChild.
	case i_f: return child_f;
	case i_nse: return child_nse;
	default: return null;
	}
}
@Override
public final int getNumberOfChildren() {
	return 2;
}
@Override
public Lazy[] getLocalInheritedAttributes(final int key) {
	return this.localInheritedAttributes[key];
}
@Override
public Lazy[] getChildInheritedAttributes(final int key) {
	return this.childInheritedAttributes[key];
}
@Override
public Lazy getLocal(final int key) {
	return this.localAttributes[key];
}
@Override
public final int getNumberOfLocalAttrs() {
	return this.num_local_attrs;
}
@Override
public final String getNameOfLocalAttr(final int index) {
	return this.occurs_local[index];
}
@Override
public String getName() { return "silver:definition:env:mapNamedSignatureElement"; }
public static NNamedSignatureElement invoke(final OriginContext originCtx, final Object  f, final Object  nse) {
	/* Apply production silver:definition:env:mapNamedSignatureElement as a function. */
	try {
			
		// Decorating the temporary node is what makes childDecorated and childAsIs available to
		// the match below.
		final DecoratedNode context = (new PmapNamedSignatureElement(f, nse)).decorate(originCtx);
		
		
		// The outer thunk is evaluated immediately, so the match runs during invoke; only the name
		// and the new type inside the result stay lazy.
		return (NNamedSignatureElement)new Thunk(new Thunk.Evaluable<NNamedSignatureElement>() {
		
			public final NNamedSignatureElement eval() {
			/* Match statement from silver:definition:env NamedSignature.sv:117:9 */
				final Thunk<DecoratedNode> currMatch = (new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
						// Index 1 is i_nse, so the scrutinee is the decorated input element.
						public final DecoratedNode eval() { return context.<NNamedSignatureElement>childDecorated(1); }
					}));
				return (new PatternLazy<DecoratedNode, NNamedSignatureElement>() { 
					public final NNamedSignatureElement eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
						// Each pass either matches, moves to the scrutinee's forward and retries,
						// or ends with the error result.
						while (true) {
							final DecoratedNode scrutinee = scrutineeIter;
							final Node scrutineeNode = scrutinee.undecorate();

							if (scrutineeNode instanceof PnamedSignatureElement) {
								/* Pattern list for a constructor pattern */
								final Thunk<StringCatter> n = (new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
											// Child 0 is the name, taken undecorated because it is
											// a plain string value.
											public final StringCatter eval() { return (StringCatter)scrutinee.childAsIs(0); }
										}));
								final Thunk<DecoratedNode> ty = (new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
											public final DecoratedNode eval() { return scrutinee.<NType>childDecorated(1); }
										}));
								return (NNamedSignatureElement)(new Thunk<NNamedSignatureElement>(new Thunk.Evaluable<NNamedSignatureElement>() {
										public final NNamedSignatureElement eval() {
											final Thunk<DecoratedNode> tyDecorated = (new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
														public final DecoratedNode eval() { return ty.eval(); }
													}));
											return (NNamedSignatureElement)(new Thunk<NNamedSignatureElement>(new Thunk.Evaluable<NNamedSignatureElement>() {
													public final NNamedSignatureElement eval() {
												final Thunk<StringCatter> name = (new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
														public final StringCatter eval() { return n.eval(); }
													}));
												/* The new type is f applied to the undecorated type */
												return new PnamedSignatureElement(name, (new Thunk<Object>(new Thunk.Evaluable<Object>() {
															// The type child is undecorated before being handed
															// to f, so f receives a plain NType; no named
															// arguments are passed, hence the null.
															public final Object eval() { return ((NodeFactory<NType>)context.childAsIs(i_f)).invoke(originCtx, new Object[]{Thunk.<NType>transformUndecorate(tyDecorated)}, null); }
														})));
												
													} /* End evaluate or lazy location. */
												})).eval();
											
										}
									})).eval();}
								// For example, a scrutinee that is not a PnamedSignatureElement
								// but forwards to one is matched on the second pass.
								if (scrutineeIter.undecorate().hasForward()) { scrutineeIter = scrutineeIter.forward(); continue; }
								else {/* None of the patterns given were able to match, go to the else (or give an error, if no else exists) */

								
								/* If reached, this method is to be an error. */
								return  (NNamedSignatureElement)(Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:definition:env NamedSignature.sv:117:9\n") ));
								}
							}
						
						}}.eval(context, currMatch.eval()));
		
				} /* End of the evaluation or lazy expression */
			}).eval();}
	catch (final Throwable t) { throw new TraceException("Error while evaluating function silver:definition:env:mapNamedSignatureElement", t); }
	}
	

public static final class Factory extends NodeFactory<NNamedSignatureElement> {
	public final NNamedSignatureElement invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
		// Expects children[0] to be the type factory and children[1] the element, in the same
		// order as the production's arguments.
		return PmapNamedSignatureElement.invoke(originCtx, children[0], children[1]);
	}
	public final FunctionTypeRep getType() {
		// Describes a function taking a Type-to-Type function and a NamedSignatureElement and
		// returning a NamedSignatureElement.
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:NamedSignatureElement"), new TypeRep[]{new FunctionTypeRep(new BaseTypeRep("silver:definition:type:Type"), new TypeRep[]{new BaseTypeRep("silver:definition:type:Type")}, new String[]{}, new TypeRep[]{}), new BaseTypeRep("silver:definition:env:NamedSignatureElement")}, new String[]{}, new TypeRep[]{});
	}
	public final String toString() {
		return "silver:definition:env:mapNamedSignatureElement";
	}
};
/**
 * A single shared Factory instance through which callers reach invoke by way of NodeFactory.
 */
public static final NodeFactory<? extends NNamedSignatureElement> factory = new Factory();

}
