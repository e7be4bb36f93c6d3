/*
 * Builds an error Message whose location comes from the origin of an arbitrary value. invoke
 * decorates a node holding the two children, then returns a Perr. The Perr's location thunk calls
 * getParsedOriginLocationOrFallback on child a, and its text is child m; both children are passed
 * without being forced. The Factory lets the same call be made from an argument array, and any
 * throwable raised while building is rethrown as a TraceException naming the function.
 */
package silver.langutil;

import common.BaseTypeRep;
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
import common.VarTypeRep;
import common.exceptions.TraceException;

import core.PgetParsedOriginLocationOrFallback;

public final class PerrFromOrigin extends FunctionNode {
	public static final int i_a = 0;
	public static final int i_m = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {
		Object.class,StringCatter.class
	};
	public static final int num_local_attrs = Init.count_local__ON__silver_langutil_errFromOrigin;
	public static final String[] occurs_local = new String[PerrFromOrigin.num_local_attrs];
	
	
	
		public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
		public static final Lazy[] localAttributes = new Lazy[PerrFromOrigin.num_local_attrs];
		public static final Lazy[][] localInheritedAttributes = new Lazy[PerrFromOrigin.num_local_attrs][];
	
	private Object child_a;
	private Object child_m;
	public PerrFromOrigin(final Object c_a, final Object c_m) {
		super();
		this.child_a = c_a;
		this.child_m = c_m;
	}
	
	/**
	 * Util.demand forces a pending thunk, and the result is stored back into the field, so later
	 * calls reuse the value instead of evaluating it again.
	 */
	public final Object getChild_a() {
		return this.child_a = Util.demand(this.child_a);
	}
	public final StringCatter getChild_m() {
		return (StringCatter)(this.child_m = Util.demand(this.child_m));
	}
	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_a: return getChild_a();
		case i_m: return getChild_m();
		default: return null;
		}
	}
	/**
	 * Hands back the stored child as it is, possibly still an unforced thunk, unlike getChild,
	 * which forces and caches it.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_a: return this.child_a;
		case i_m: return this.child_m;
		default: return null;
		}
	}
	
	
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
			return localInheritedAttributes[key];
		}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
			return childInheritedAttributes[key];
		}
	@Override
	public Lazy getLocal(final int key) {
			return localAttributes[key];
		}
	
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	public String getName() {
		return "silver:langutil:errFromOrigin";
	}
	public static NMessage invoke(final OriginContext originCtx, final Object c_a, final Object c_m) {
		try {
			// Decorating gives a context whose childAsIsLazy calls below read the children. The
			// location is wrapped in a Thunk so the origin lookup runs only if the Perr's location
			// is demanded.
			final DecoratedNode context = new PerrFromOrigin(c_a, c_m).decorate(originCtx);
			return new Perr(originCtx.makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() {
				public final Object eval() {
					return PgetParsedOriginLocationOrFallback.invoke(originCtx, context.childAsIsLazy(i_a));
				}
			}), context.childAsIsLazy(i_m));
		} catch(java.lang.Throwable t) {throw new TraceException("Error while evaluating function silver:langutil:errFromOrigin",t);}
	}
	
	public final static NodeFactory<? extends NMessage> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NMessage> {
		public Factory() {
			super();
		}
		@Override
		public final NMessage invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PerrFromOrigin.invoke(originCtx, children[i_a], children[i_m]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// A fresh type variable for the first parameter lets the function accept a value of
			// any type, while the second parameter must be String and the result is Message.
			final TypeRep freshTypeVar_35236 = new VarTypeRep();
			return new FunctionTypeRep(new BaseTypeRep("silver:langutil:Message"), new TypeRep[] { freshTypeVar_35236,new BaseTypeRep("String") }, new String[] { }, new TypeRep[] { });
		}
		@Override
		public final String toString() {
			return "silver:langutil:errFromOrigin";
		}
	}
}
