/*
 * Wraps one string child as a lazily evaluated call node whose value is Util.escapeString applied
 * to that string. The child is held unforced until getChild_s or getChild demands it, and the
 * forced value is then cached in the field. The static invoke computes the same result straight
 * from a raw child object. Factory maps a positional child array onto invoke and reports the
 * String to String type.
 */
package core;

import common.BaseTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class PescapeString extends FunctionNode {

	/**
	 * The only child index, used by getChild, getChildLazy and Factory.invoke.
	 */
	public static final int i_s = 0;

	public static final Class<?> childTypes[] = new Class<?>[] {
			StringCatter.class
	};

	public static final int num_local_attrs = Init.count_local__ON__core_escapeString;

	public static final String [] occurs_local = new String [num_local_attrs];

	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[PescapeString.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PescapeString.num_local_attrs][];

	private Object child_s;

	public PescapeString(final Object c_s) {
		this.child_s = c_s;
	}

	public final StringCatter getChild_s() {
		// Caching the demanded value avoids forcing the same lazy child on each call.
		return (StringCatter) (this.child_s = Util.demand(this.child_s));
	}



	public Object getChild(final int index) {
		switch(index) {
			case i_s : 
				return this.getChild_s();
			default: return null;
		}
	}
	/**
	 * Returns the raw stored child without forcing it; any index other than 0 gives null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_s : 
				return this.child_s;
			default: return null;
		}
	}

	public final int getNumberOfChildren() { return 1; }


	public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
	public Lazy getLocal(int key) { return localAttributes[key]; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "core:escapeString"; }

	public static StringCatter invoke(final OriginContext originCtx, final Object c_s) {
		try {
		// Demands the child first, so a failure while forcing it is also wrapped by the catch
		// below.
		return Util.escapeString((StringCatter) Util.demand(c_s));
		} catch(final Throwable t) {
			throw new TraceException("Error while evaluating function core:escapeString", t);
		}
	}

	public static final NodeFactory<? extends StringCatter> factory = new Factory();

	public static final class Factory extends NodeFactory<StringCatter> {
		@Override
		public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Reads only the first positional child; named arguments are not used.
			return PescapeString.invoke(originCtx, children[i_s]);
		}
		@Override
		public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new BaseTypeRep("String")}, new String [] {}, new TypeRep [] {}); }
		@Override
		public final String toString() { return "core:escapeString"; }
	}
}
