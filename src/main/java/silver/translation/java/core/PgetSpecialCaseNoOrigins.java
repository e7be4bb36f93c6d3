/*
 * Wraps a zero-argument function that returns a list of strings: invoke builds a node with no
 * children, decorates it in the given origin context, and reads one local attribute as the result.
 * Because there are no children, the child accessors return null and the child inherited-attribute
 * table is empty. The local-attribute tables are static arrays sized by a count held in Init and
 * shared by every instance. The nested Factory lets callers reach invoke through the generic
 * node-factory interface, and it ignores the children and annotations it is given.
 */
package silver.translation.java.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.exceptions.TraceException;

public final class PgetSpecialCaseNoOrigins extends FunctionNode {

	public static final Class<?>[] childTypes = {};
	/**
	 * All three local-attribute tables below are sized from this count, so an index that is valid
	 * for one is valid for the others.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_getSpecialCaseNoOrigins;
	public static final String[] occurs_local = new String[PgetSpecialCaseNoOrigins.num_local_attrs];
	public PgetSpecialCaseNoOrigins() {
		super();
	}
	
	@Override
	public Object getChild(final int i) {
		switch(i) {
			default : return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
			default : return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 0;
	}
	
	/**
	 * There are no children, so this table has zero rows and getChildInheritedAttributes fails for
	 * any index.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[PgetSpecialCaseNoOrigins.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PgetSpecialCaseNoOrigins.num_local_attrs][];
	@Override
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return PgetSpecialCaseNoOrigins.localInheritedAttributes[i];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(final int i) {
		return PgetSpecialCaseNoOrigins.childInheritedAttributes[i];
	}
	
	@Override
	public Lazy getLocal(final int i) {
		return PgetSpecialCaseNoOrigins.localAttributes[i];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return PgetSpecialCaseNoOrigins.num_local_attrs;
	}
	
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return PgetSpecialCaseNoOrigins.occurs_local[i];
	}
	
	@Override
	public String getName() {
		return "silver:translation:java:core:getSpecialCaseNoOrigins";
	}
	
	public static common.ConsCell invoke(final OriginContext originCtx) {
		try {
			final DecoratedNode context = new PgetSpecialCaseNoOrigins().decorate(originCtx);
			// The result is the local attribute at index
			// Init.names__ON__silver_translation_java_core_getSpecialCaseNoOrigins, read through
			// localAsIs and cast to ConsCell. Any failure here, including a failed cast, is
			// rethrown as a TraceException that names this function.
			return (common.ConsCell)context.localAsIs(Init.names__ON__silver_translation_java_core_getSpecialCaseNoOrigins);
		} catch (Throwable t) {
			throw new TraceException("Error while evaluating function silver:translation:java:core:getSpecialCaseNoOrigins", t);
		}
	}
	
	public final static NodeFactory<? extends common.ConsCell> factory = new Factory();
	
	public final static class Factory extends NodeFactory<common.ConsCell> {
	
		public Factory() {}
		
		@Override
		public final common.ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return PgetSpecialCaseNoOrigins.invoke(originCtx);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Describes the signature as a list-of-String result (the "[]" constructor applied to
			// String) with no parameters, and with empty name and type arrays in the remaining
			// slots.
			return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new TypeRep[] {}, new String[] {}, new TypeRep[] {});
		}
		
		@Override
		public final String toString() {
			return "silver:translation:java:core:getSpecialCaseNoOrigins";
		}
	}
}
