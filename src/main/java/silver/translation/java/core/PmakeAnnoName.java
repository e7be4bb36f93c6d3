/*
 * Derives a name from a string by passing it through makeName and then through PsubstituteLast
 * with the fixed arguments "." and ".A". invoke decorates a one-child node holding the string. It
 * then hands PsubstituteLast a Thunk that calls makeName on the lazily held child, so the string
 * is not forced at this point. The Factory exposes the same call and takes its single argument
 * from children[0].
 */
package silver.translation.java.core;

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

public final class PmakeAnnoName extends FunctionNode {

	/**
	 * The sole child index, used by the accessors and by invoke when it fetches the child lazily.
	 */
	public static final int i_s = 0;
	public static final Class<?>[] childTypes = {StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeAnnoName;
	public static final String[] occurs_local = new String[PmakeAnnoName.num_local_attrs];
	private Object child_s;
	public PmakeAnnoName(final Object c_s) {
		super();
		this.child_s = c_s;
	}
	
	public final StringCatter getChild_s() {
		// Forces the stored child on first use and caches the forced value in the field.
		return (StringCatter)(this.child_s = Util.demand(this.child_s));
	}
	
	@Override
	public Object getChild(final int i) {
		switch(i) {
			case i_s: return this.getChild_s();
			default : return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_s: return this.child_s;
			default : return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	
	/**
	 * One row for the single child, left null because the string child is never decorated.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[PmakeAnnoName.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PmakeAnnoName.num_local_attrs][];
	@Override
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return PmakeAnnoName.localInheritedAttributes[i];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(final int i) {
		return PmakeAnnoName.childInheritedAttributes[i];
	}
	
	@Override
	public Lazy getLocal(final int i) {
		return PmakeAnnoName.localAttributes[i];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return PmakeAnnoName.num_local_attrs;
	}
	
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return PmakeAnnoName.occurs_local[i];
	}
	
	@Override
	public String getName() {
		return "silver:translation:java:core:makeAnnoName";
	}
	
	public static StringCatter invoke(final OriginContext originCtx, final Object c_s) {
		try {
			final DecoratedNode context = new PmakeAnnoName(c_s).decorate(originCtx);
			// The makeName call is deferred in a Thunk and runs only if PsubstituteLast forces its
			// third argument. Exceptions raised while this try block runs are rethrown as a
			// TraceException that names this function.
			return PsubstituteLast.invoke(originCtx, new StringCatter("."), new StringCatter(".A"), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return PmakeName.invoke(originCtx, context.childAsIsLazy(PmakeAnnoName.i_s)); } }));
		} catch (Throwable t) {
			throw new TraceException("Error while evaluating function silver:translation:java:core:makeAnnoName", t);
		}
	}
	
	public final static NodeFactory<? extends StringCatter> factory = new Factory();
	
	public final static class Factory extends NodeFactory<StringCatter> {
	
		public Factory() {}
		
		@Override
		public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The single child is passed through unforced.
			return PmakeAnnoName.invoke(originCtx, children[0]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Signature: String to String.
			return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new BaseTypeRep("String")}, new String[] {}, new TypeRep[] {});
		}
		
		@Override
		public final String toString() {
			return "silver:translation:java:core:makeAnnoName";
		}
	}
}
