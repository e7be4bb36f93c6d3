/*
 * Represents a call of core:fileTime as a tree node with a string child s and an IO-token child i,
 * and can also evaluate such a call directly. The typed getters pass a child through Util.demand
 * and store the result back, while getChildLazy returns the stored value untouched. invoke asks
 * the token for the file time of the string, and Factory feeds it from a positional argument
 * array.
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

public final class PfileTime extends FunctionNode {

	/**
	 * Child indexes used by both getChild methods; they match the order of childTypes and of the
	 * factory's argument array.
	 */
	public static final int i_s = 0;
	public static final int i_i = 1;

	public static final Class<?>[] childTypes = new Class<?>[] {
		common.StringCatter.class,
		common.IOToken.class,
	};

	public static final int num_local_attrs = Init.count_local__ON__core_fileTime;

	public static final String [] occurs_local =
		new String [num_local_attrs];

	/**
	 * One row per child index, each starting null until filled elsewhere.
	 */
	public static final Lazy[][] childInheritedAttributes =
		new Lazy [2][];

	public static final Lazy[] localAttributes = new Lazy [num_local_attrs];

	public static final Lazy[][] localInheritedAttributes =
		new Lazy [num_local_attrs][];

	private Object s;
	private Object i;

	public PfileTime(final Object s, final Object i) {
		super();
		this.s = s;
		this.i = i;
	}

	public final StringCatter getChild_s() {
		// Writing the demanded value back means later calls reuse it instead of demanding the
		// original again.
		return (StringCatter) (this.s = Util.demand(this.s));
	}

	public final IOToken getChild_i() {
		return (IOToken) (this.i = Util.demand(this.i));
	}

	public Object getChild(final int index) {
		switch (index) {
			case i_s: {
				return this.getChild_s();
			}
			case i_i: {
				return this.getChild_i();
			}
			default: {
				// Any index other than 0 or 1 yields null rather than throwing.
				return null;
			}
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
			case i_s: {
				return this.s;
			}
			case i_i: {
				return this.i;
			}
			default: {
				return null;
			}
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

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
		return "core:fileTime";
	}

	public static NIOVal invoke(
		final OriginContext originCtx,
		final Object s,
		final Object i
	) {
		try {
			// i is demanded before s; a failure in either, or in fileTime, is rethrown as a
			// TraceException carrying the original as cause.
			return ((IOToken) Util.demand(i)).fileTime(
				(StringCatter) Util.demand(s));
		} catch (final Throwable __t) {
			throw new TraceException(
				"Error while evaluating function core:fileTime", __t);
		}
	}
	
	public final static NodeFactory<? extends NIOVal> factory = new PfileTime.Factory();
	
	public final static class Factory extends NodeFactory<NIOVal> {
		public final NIOVal invoke(
			final OriginContext originCtx,
			final Object[] children,
			final Object[] namedNotApplicable
		) {
			// children[0] is the string and children[1] the IO token; named arguments are ignored.
			return PfileTime.invoke(
				originCtx,
				children[0],
				children[1]
			);
		}
	
		public final FunctionTypeRep getType() {
			// Reads as (String, core:IO) -> core:IOVal<Integer>, with no named parameters.
			return(new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:IOVal"), new BaseTypeRep("Integer")), new TypeRep [] {
				new BaseTypeRep("String"),
				new BaseTypeRep("core:IO")
			}, new String[0], new TypeRep[0]));
		}
	
		public final String toString() {
			return "core:fileTime";
		}
	}

}
