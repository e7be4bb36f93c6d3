/*
 * Wraps a string child and an IO token child as a lazily evaluated call node whose result comes
 * from asking the IO token for envVar of the string. Children are stored unforced and turned into
 * values by Util.demand on first access, with the forced value cached back into its field. The
 * static invoke does the same work without building a node. Factory supplies the positional-child
 * entry point and the type signature.
 */
package core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.IOToken;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class PenvVar extends FunctionNode {

	/**
	 * Child indices shared by getChild, getChildLazy and Factory.invoke; their order must match
	 * childTypes.
	 */
	public static final int i_s = 0;

	public static final int i_i = 1;

	public static final Class<?> childTypes[] = new Class<?>[] {
			StringCatter.class,
			IOToken.class
	};

	public static final int num_local_attrs = Init.count_local__ON__core_envVar;

	public static final String [] occurs_local = new String [num_local_attrs];

	/**
	 * Outer length 2 equals the number of children, one slot per child index.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PenvVar.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PenvVar.num_local_attrs][];

	private Object child_s;
	private Object child_i;

	public PenvVar(final Object c_s, final Object c_i) {
		this.child_s = c_s;
		this.child_i = c_i;
	}

	public final StringCatter getChild_s() {
		// Writing the demanded value back means a second call returns the cached object instead of
		// forcing again.
		return (StringCatter) (this.child_s = Util.demand(this.child_s));
	}

	public final IOToken getChild_i() {
		return (IOToken) (this.child_i = Util.demand(this.child_i));
	}



	public Object getChild(final int index) {
		switch(index) {
			case i_s : 
				return this.getChild_s();
			case i_i : 
				return this.getChild_i();
			default: return null;
		}
	}
	/**
	 * Unlike getChild, returns the stored object as is, possibly still unevaluated; any index
	 * other than 0 or 1 yields null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_s : 
				return this.child_s;
			case i_i : 
				return this.child_i;
			default: return null;
		}
	}

	public final int getNumberOfChildren() { return 2; }


	public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
	public Lazy getLocal(int key) { return localAttributes[key]; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "core:envVar"; }

	public static NIOVal invoke(final OriginContext originCtx, final Object c_s, final Object c_i) {
		try {
		// The receiver c_i is demanded before the argument c_s, following Java's left-to-right
		// evaluation.
		return ((IOToken) Util.demand(c_i)).envVar((StringCatter) Util.demand(c_s));
		} catch(final Throwable t) {
			// Every Throwable, errors included, is rethrown with the function name attached for
			// tracing.
			throw new TraceException("Error while evaluating function core:envVar", t);
		}
	}

	public static final NodeFactory<? extends NIOVal> factory = new Factory();

	public static final class Factory extends NodeFactory<NIOVal> {
		@Override
		public final NIOVal invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Needs at least two positional children; named arguments are ignored.
			return PenvVar.invoke(originCtx, children[i_s], children[i_i]);
		}
		/**
		 * Signature (String, core:IO) returning core:IOVal applied to String, with no named
		 * parameters.
		 */
		@Override
		public final FunctionTypeRep getType() { return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:IOVal"), new BaseTypeRep("String")), new TypeRep[] {new BaseTypeRep("String"),new BaseTypeRep("core:IO")}, new String [] {}, new TypeRep [] {}); }
		@Override
		public final String toString() { return "core:envVar"; }
	}
}
