/*
 * Strips one outer decorated wrapper from a type and leaves other types unchanged. The single type
 * child is decorated, and its forward chain is walked until a node is either a decorated type or a
 * list type. A decorated type yields its inner type. A list type yields a new list-type node over
 * the same element. If no node in the chain matches, the original type is returned.
 */
package silver.extension.implicit_monads;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.Perror;

import silver.definition.type.NType;
import silver.definition.type.PdecoratedType;
import silver.extension.list.PlistType;

public final class PdropDecorated extends FunctionNode {

public static final int i_ty = 0;
public static final Class<?> [] childTypes = new Class<?>[] {
NType.class};

public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_dropDecorated;
public static final String [] occurs_local = new String [num_local_attrs];
public static final Lazy [][] childInheritedAttributes = new Lazy[1][];
public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];

static {
	// The single type child is the only slot that needs an inherited-attribute array.
	childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
}

public static final NodeFactory<? extends NType> factory = new Factory();

private Object child_ty;

public PdropDecorated(final Object c_ty) {
	super();
	this.child_ty = c_ty;
	
}

public final NType getChild_ty() {
	// Stores the demanded value back into the field, so later calls reuse it.
	this.child_ty = Util.demand(this.child_ty);
	return (NType)this.child_ty;
}

@Override
public Object getChild(final int index) {
	switch(index) {
	case i_ty: return this.getChild_ty();
	default: return null;
	}
}

@Override
public Object getChildLazy(final int index) {
	switch(index) {
	case i_ty: return this.child_ty;
	default: return null;
	}
}

@Override
public final int getNumberOfChildren() { return 1; }

@Override
public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }

@Override
public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

@Override
public Lazy getLocal(final int key) { return localAttributes[key]; }

@Override
public final int getNumberOfLocalAttrs() { return num_local_attrs; }

@Override
public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

@Override
public String getName() {
	return "silver:extension:implicit_monads:dropDecorated";
}

public static NType invoke(final OriginContext originCtx, final Object c_ty) {
	try {
		// The type child is read through this decorated context, both for matching and in the
		// fallback.
		final common.DecoratedNode context = (new PdropDecorated(c_ty)).decorate(originCtx);
		return (NType)(new common.Thunk<NType>(new common.Thunk.Evaluable<NType>() {
			@Override
			public final NType eval() {
				// Fallback when no pattern matches: the type is returned unchanged.
				final common.Thunk<NType> fail = new common.Thunk<NType>(new common.Thunk.Evaluable<NType>() {
					@Override
					public final NType eval() {
						return ((NType)(new common.Thunk<NType>(new common.Thunk.Evaluable<NType>() {
							@Override
							public final NType eval() {
								final common.Thunk<NType> matchFailed = new common.Thunk<NType>(new common.Thunk.Evaluable<NType>() {
									@Override
									public final NType eval() {
										return ((NType)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:implicit_monads Util.sv:68:9\n")));
									}
								});
								return ((NType)(new common.Thunk<NType>(new common.Thunk.Evaluable<NType>() {
									@Override
									public final NType eval() {
										// The fallback decorates the child again and undecorates
										// it, so the result is the caller's original type node,
										// not a node from further along its forward chain.
										final common.Thunk<common.DecoratedNode> decoratedTy = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
											@Override
											public final common.DecoratedNode eval() {
												return context.childDecorated(i_ty);
											}
										});
										return ((NType)(decoratedTy.eval()).undecorate());
									}
								})).eval());
							}
						})).eval());
					}
				});
				return ((NType)(new common.Thunk<NType>(new common.Thunk.Evaluable<NType>() {
					@Override
					public final NType eval() {
						// The child is decorated before matching, which is what lets the loop
						// below call forward() on nodes that do not match.
						final common.Thunk<common.DecoratedNode> matchTy = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
							@Override
							public final common.DecoratedNode eval() {
								return context.childDecorated(i_ty);
							}
						});
						return (new PatternLazy<DecoratedNode, NType>() {
							@Override
							public final NType eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
								// On each node of the forward chain the decorated-type case is
								// tried first, then the list case; the first match along the chain
								// wins.
								while(true) {
									final common.DecoratedNode scrutinee = scrutineeIter;
									final common.Node scrutineeNode = scrutinee.undecorate();
									// Example: Decorated Expr yields Expr; the wrapped type is
									// child 0 and is returned undecorated.
									if(scrutineeNode instanceof PdecoratedType) {
										final common.Thunk<common.DecoratedNode> pdecoratedChild = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
											@Override
											public final common.DecoratedNode eval() {
												return scrutinee.childDecorated(0);
											}
										});
										return (new common.Thunk<NType>(new common.Thunk.Evaluable<NType>() {
											@Override
											public final NType eval() {
												final common.Thunk<common.DecoratedNode> innerChild = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
													@Override
													public final common.DecoratedNode eval() {
														return pdecoratedChild.eval();
													}
												});
												return ((NType)(innerChild.eval()).undecorate());
											}
										})).eval();
									}
									// Example: [Decorated Expr] yields a list type whose element
									// is still Decorated Expr; only the list node is rebuilt, and
									// its element is not unwrapped.
									if(scrutineeNode instanceof PlistType) {
										final common.Thunk<common.DecoratedNode> plistChild = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
											@Override
											public final common.DecoratedNode eval() {
												return scrutinee.childDecorated(0);
											}
										});
										return (new common.Thunk<NType>(new common.Thunk.Evaluable<NType>() {
											@Override
											public final NType eval() {
												final common.Thunk<common.DecoratedNode> listChild = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
													@Override
													public final common.DecoratedNode eval() {
														return plistChild.eval();
													}
												});
												// A new PlistType node is built over the undecorated
												// element thunk rather than returning the matched
												// node itself.
												return ((NType)(new PlistType(common.Thunk.transformUndecorate(listChild))));
											}
										})).eval();
									}
									// The chain ran out without a match, so the fallback is used,
									// returning the input type unchanged.
									if(!scrutineeIter.undecorate().hasForward()) {
										return fail.eval();
									} else { scrutineeIter = scrutineeIter.forward(); }
								}
							}
						}).eval(context, matchTy.eval());
					}
				})).eval());
			}
		})).eval();
	} catch (final Throwable t) {
		// Any failure is rethrown wrapped with this function's name.
		throw new TraceException("Error while evaluating function " + "silver:extension:implicit_monads:dropDecorated", t);
	}
}

public static final class Factory extends NodeFactory<NType> {
	@Override
	public final NType invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
		return PdropDecorated.invoke(originCtx, children[0]);
	}
	@Override
	public final FunctionTypeRep getType() {
		// Signature: Type to Type, with no named parameters.
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:Type"), new TypeRep[] {new BaseTypeRep("silver:definition:type:Type")}, new String[0], new TypeRep[0]);
	}
	@Override
	public final String toString() {
		return "silver:extension:implicit_monads:dropDecorated";
	}
}

}
