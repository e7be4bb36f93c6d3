/*
 * Computes the last colon-separated segment of a qualified name, returning a string value rather
 * than building a tree node. `invoke` wraps the argument in a temporary node, decorates it, and
 * then hands `Psubstring` two deferred bounds plus the lazy argument itself. The start bound is
 * the position after the last ":" and the end bound is the full length. For example,
 * "silver:definition:env:funDcl" has its last colon at index 21 and length 28, so the result is
 * the substring from 22 to 28, "funDcl". `Factory` exposes the same call as a String-to-String
 * function value.
 */
package silver.definition.env;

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
import common.exceptions.TraceException;

import core.PlastIndexOf;
import core.Psubstring;

public final class PfullNameToShort extends FunctionNode {

	public static final int i_s = 0;
	public static final Class<?>[] childTypes = Util.<Class<?>>arr( StringCatter.class );
	/**
	 * Local-attribute slot count comes from the shared `Init` registry, so both arrays below are
	 * sized before any instance exists and are shared by all instances.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_fullNameToShort;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Holds either an undemanded thunk or, after the first `getChild_s`, the forced string.
	 */
	private Object child_s;

	public PfullNameToShort(final Object child_s) {
		this.child_s = child_s;
	}


	
	public final StringCatter getChild_s() {
		// Forces the child and writes the forced value back into the field, so later calls skip
		// re-evaluating the thunk.
		return (StringCatter) (this.child_s = Util.demand(this.child_s));
	}
	public Object getChild(final int i) {
		switch(i) {
			case i_s: return getChild_s();
			default: return null;
		}
	}
	
	public Object getChildLazy(final int i) {
		switch(i) {
		
			// Returns the stored value unforced, which may still be a thunk, so callers can pass
			// it on without triggering evaluation.
			case i_s: return this.child_s;
			default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy[] getLocalInheritedAttributes(final int att) { return localInheritedAttributes[att]; }
	public Lazy[] getChildInheritedAttributes(final int att) { return childInheritedAttributes[att]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
	public String getName() { return "silver:definition:env:fullNameToShort"; }
	public static StringCatter invoke(final OriginContext originCtx, final Object child_s) {
		try {
			// The node is decorated only so the argument can be read through
			// `childAsIs`/`childAsIsLazy` inside the thunks below.
			final DecoratedNode context = (new PfullNameToShort(child_s)).decorate(originCtx);
			// Both bounds are wrapped in `Thunk`s, so the colon search and the length computation
			// run only if `Psubstring` demands them.
			return Psubstring.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
				@Override
				public final Object eval() {
					
					// Adding 1 skips the colon itself, so the substring starts at the first
					// character of the final segment.
					return PlastIndexOf.invoke(originCtx, new StringCatter(":"), context.childAsIsLazy(PfullNameToShort.i_s)).intValue() + 1;
				}
			}), new Thunk(new Thunk.Evaluable() {
				@Override
				public final Object eval() {
					
					return ((StringCatter) context.childAsIs(PfullNameToShort.i_s)).length();
				}
			}), context.childAsIsLazy(PfullNameToShort.i_s));
		} catch (final Throwable t) {
			// Any failure, including one raised while the thunks are forced inside `Psubstring`,
			// is rewrapped with the function's name for the trace.
			throw new TraceException("Error while evaluating function silver:definition:env:fullNameToShort", t);
		}
	}
	public static final NodeFactory<? extends StringCatter> factory = new Factory();
	
	public static final class Factory extends NodeFactory<StringCatter> {
		public Factory() { super(); }

		public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only the first positional child is used; the named-argument array is ignored because
			// the function declares none.
			return PfullNameToShort.invoke(originCtx, children[0]);
		}

		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new BaseTypeRep("String")}, new String[] {}, new TypeRep[] {
			});
		}

		public final String toString() { return "silver:definition:env:fullNameToShort"; }
	}
}
