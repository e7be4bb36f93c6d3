/*
 * Replaces the inner type of a monadic type: invoke wraps mty and newInner in a fresh node,
 * decorates it, and matches the decorated mty child. An application keeps its constructor child
 * and takes newInner as its argument. A list type becomes a list of newInner. A decorated type is
 * unwrapped and handled by a recursive invoke, so the result carries no decorated wrapper. Any
 * other constructor is replaced by its forward and matched again, and a type with no forward left
 * fails through Perror.
 */
package silver.extension.implicit_monads;

import common.DecoratedNode;
import common.FunctionNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.Util;

import core.Perror;

import silver.definition.type.NType;
import silver.definition.type.PappType;
import silver.definition.type.PdecoratedType;
import silver.extension.list.PlistType;

/**
 * Replaces the inner type of a monadic type (type application, decorated or list type)
 * with newInner; raises an error for a non-monadic type.
 */
public final class PmonadOfType extends FunctionNode {
	
	/**
	 * Child indices used by getChild, getChildLazy and the inherited-attribute table: mty is the
	 * type being matched, and newInner is the replacement inner type.
	 */
	public static final int i_mty = 0;
	public static final int i_newInner = 1;
	public static final Class<?>[] childTypes = {NType.class,NType.class};
	
	/**
	 * The local attribute count comes from Init and sizes the three local tables below, so any key
	 * passed to getLocal or getNameOfLocalAttr must be below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_monadOfType;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Each child gets a slot array sized to NType's inherited attribute count, stored under
		// that child's index.
		childInheritedAttributes[i_mty] = new Lazy[NType.num_inh_attrs];
		childInheritedAttributes[i_newInner] = new Lazy[NType.num_inh_attrs];
	}
	
	/**
	 * Holds whatever the constructor received, possibly an unevaluated thunk, until a getter
	 * replaces it with the demanded NType.
	 */
	private Object child_mty;
	private Object child_newInner;
	/**
	 * Util.demand forces the stored value, and the result is written back into the field, so later
	 * calls reuse it instead of forcing again.
	 */
	public final NType getChild_mty() {
		return (NType) (child_mty = Util.demand(child_mty));
	}
	public final NType getChild_newInner() {
		return (NType) (child_newInner = Util.demand(child_newInner));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_mty: return getChild_mty();
			case i_newInner: return getChild_newInner();
			// Indexes other than 0 and 1 give null rather than an exception.
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(int index) {
		switch (index) {
			case i_mty: return child_mty;
			case i_newInner: return child_newInner;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() { return 2; }
	@Override
	public Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}
	@Override
	public Lazy getLocal(int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final java.lang.String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	
	public PmonadOfType(Object c_mty, Object c_newInner) {
		super();
		child_mty = c_mty;
		child_newInner = c_newInner;
	}
	
	@Override
	public java.lang.String getName() {
		return "silver:extension:implicit_monads:monadOfType";
	}
	
	
	public static NType invoke(final common.OriginContext originCtx, final Object c_mty, final Object c_newInner) {
		try {
	// Decorating first lets the match read mty through context.childDecorated and pass newInner on
	// lazily through childDecoratedLazy.
	final DecoratedNode context = new PmonadOfType(c_mty, c_newInner).decorate(originCtx);
	return (NType) new Thunk(new Thunk.Evaluable() { public final NType eval() {
		// fail is evaluated only when the type and its whole forward chain match no case, and it
		// raises the non-monadic-type error through Perror.
		final Thunk<NType> fail = new Thunk(new Thunk.Evaluable() { public final NType eval() {
			return (NType) new Thunk(new Thunk.Evaluable() { public final NType eval() {
				new Thunk(new Thunk.Evaluable() { public final NType eval() {
					return (NType) Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:implicit_monads Util.sv:148:9\n"));
				}});
				return (NType) Perror.invoke(originCtx, new StringCatter("Tried to take a monad out of a non-monadic type to apply"));
			}}).eval();
		}});
		return (NType) new Thunk(new Thunk.Evaluable() { public final NType eval() {
			final Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
				return
					context.childDecorated(i_mty);
			}});
			return
				new PatternLazy<DecoratedNode, NType>() { public final NType eval(common.DecoratedNode context, DecoratedNode scrutineeIter) {
					while (true) {
					final DecoratedNode scrutinee = scrutineeIter;
					Node scrutineeNode = scrutinee.undecorate();
					// Example: for M applied to Integer, child 0 (M) is kept and newInner replaces
					// Integer, giving M applied to newInner.
					if (scrutineeNode instanceof silver.definition.type.PappType) {
						final Thunk<DecoratedNode> c = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
							return
								scrutinee.childDecorated(0);
						}});
						new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
							return
								scrutinee.childDecorated(1);
						}});
						return (NType) new Thunk(new Thunk.Evaluable() { public final NType eval() {
							final Thunk<DecoratedNode> cDecorated = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
								return c.eval();
							}});
							return
								new PappType(
									Thunk.transformUndecorate(cDecorated),
									
	Thunk.transformUndecorate(context.childDecoratedLazy(i_newInner))
);
						}}).eval();
					}
					else if (scrutineeNode instanceof PdecoratedType) {
						// The inner type t goes to a recursive invoke with the same newInner, so a
						// decorated M applied to Integer yields plain M applied to newInner.
						final Thunk<DecoratedNode> t = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
							return
								scrutinee.childDecorated(0);
						}});
						return (NType) new Thunk(new Thunk.Evaluable() { public final NType eval() {
							final Thunk<DecoratedNode> tDecorated = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
								return t.eval();
							}});
							return
								PmonadOfType.invoke(
									originCtx,
									Thunk.transformUndecorate(tDecorated),
									
	Thunk.transformUndecorate(context.childDecoratedLazy(i_newInner))
);
						}}).eval();
					}
					else if (scrutineeNode instanceof PlistType) {
						new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
							return
								scrutinee.childDecorated(0);
						}});
						// The old element type is never demanded; a list of Integer simply becomes
						// a list of newInner.
						return
							new PlistType(
								
	Thunk.transformUndecorate(context.childDecoratedLazy(i_newInner))
);
					}
					else if (!scrutineeIter.undecorate().hasForward()) {
						// With no case matched and no forward left, the error is raised; otherwise
						// the loop retries on the forwarded node, so a type that forwards to an
						// application, decorated or list type is handled as that type.
						return fail.eval();
					}
	else
					scrutineeIter = scrutineeIter.forward();
				}
			}}.eval(context, currMatch.eval());
		}}).eval();
	}}).eval();
		} catch(Throwable t) {
			// Any throwable from decoration, matching or Perror is rethrown as a TraceException
			// that names this function and keeps the original as its cause.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:monadOfType", t);
		}
	}
	
	/**
	 * Allows generic calls: children[0] is taken as mty, children[1] as newInner, and annotations
	 * are ignored.
	 */
	public static final class Factory extends NodeFactory<NType> {
		public final NType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return PmonadOfType.invoke(originCtx, children[0], children[1]);
		}
		/**
		 * Reports the signature as two Type arguments giving a Type, with no named parameters.
		 */
		public final common.FunctionTypeRep getType() {
			return
				new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"),
					new common.TypeRep[] {
						new common.BaseTypeRep("silver:definition:type:Type"),
						new common.BaseTypeRep("silver:definition:type:Type")
					},
					
	new String[] {},
	new common.TypeRep[] {}
);
		}
		public final java.lang.String toString() {
			return "silver:extension:implicit_monads:monadOfType";
		}
	}
	/**
	 * Shared Factory instance through which the function is invoked without its static method.
	 */
	public static final NodeFactory<? extends NType> factory = new Factory();
	
}
