/*
 * Builds Java source text that declares one int index variable per signature element, numbering
 * them upward from a starting integer. For a non-empty list, invoke emits a declaration for the
 * head and appends the result of calling itself on the tail with the index plus one. At the end of
 * the list it returns an empty string. The recursive call receives its arguments as Thunks, so the
 * next index and the tail are computed only when that call needs them. Factory maps a children
 * array holding the index, then the list, onto invoke.
 */
package silver.translation.java.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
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

import core.NList;
import core.Phead;
import core.Pnull;
import core.Ptail;

import silver.definition.env.NNamedSignatureElement;

public final class PmakeAnnoIndexDcls extends FunctionNode {

	/**
	 * Child positions. getChild, getChildLazy and the Factory's children array all use this order:
	 * index first, list second.
	 */
	public static final int i_i = 0;
	public static final int i_s = 1;
	public static final Class<?>[] childTypes = {Integer.class, NList.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeAnnoIndexDcls;
	public static final String[] occurs_local = new String[PmakeAnnoIndexDcls.num_local_attrs];
	private Object child_i;
	private Object child_s;
	public PmakeAnnoIndexDcls(final Object c_i, final Object c_s) {
		super();
		this.child_i = c_i;
		this.child_s = c_s;
	}
	
	public final Integer getChild_i() {
		// Forces the child if it is still a thunk and stores the forced value back, so later calls
		// skip the evaluation.
		return (Integer)(this.child_i = Util.demand(this.child_i));
	}
	
	public final ConsCell getChild_s() {
		return (ConsCell)(this.child_s = Util.demand(this.child_s));
	}
	
	@Override
	public Object getChild(final int i) {
		switch(i) {
			case i_i: return this.getChild_i();
			case i_s: return this.getChild_s();
			default : return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_i: return this.child_i;
			case i_s: return this.child_s;
			default : return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}
	
	/**
	 * Both rows stay null here. The list head is instead decorated with a null inherited-attribute
	 * array inside invoke.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PmakeAnnoIndexDcls.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PmakeAnnoIndexDcls.num_local_attrs][];
	@Override
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return PmakeAnnoIndexDcls.localInheritedAttributes[i];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(final int i) {
		return PmakeAnnoIndexDcls.childInheritedAttributes[i];
	}
	
	@Override
	public Lazy getLocal(final int i) {
		return PmakeAnnoIndexDcls.localAttributes[i];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return PmakeAnnoIndexDcls.num_local_attrs;
	}
	
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return PmakeAnnoIndexDcls.occurs_local[i];
	}
	
	@Override
	public String getName() {
		return "silver:translation:java:core:makeAnnoIndexDcls";
	}
	
	public static StringCatter invoke(final OriginContext originCtx, final Object c_i, final Object c_s) {
		try {
			final DecoratedNode context = new PmakeAnnoIndexDcls(c_i, c_s).decorate(originCtx);
			// Worked example: index 0 and a two-element list whose annoRefElem values are a and b
			// give "\t\tfinal int ia = 0;\n" followed by "\t\tfinal int ib = 1;\n", while an empty
			// list gives "". The head is decorated with context as parent only to read
			// annoRefElem. Each element adds one nested invoke call on the Java stack.
			return (Pnull.invoke(originCtx, context.childAsIsLazy(PmakeAnnoIndexDcls.i_s)).booleanValue() ? new StringCatter("") : new StringCatter(new StringCatter(new StringCatter("\t\tfinal int i"), new StringCatter(((StringCatter)((NNamedSignatureElement)Phead.invoke(originCtx, context.childAsIsLazy(PmakeAnnoIndexDcls.i_s))).decorate(context, (Lazy[])null).synthesized(silver.translation.java.core.Init.silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement)), new StringCatter(new StringCatter(" = "), new StringCatter(new StringCatter(String.valueOf((Integer)context.childAsIs(PmakeAnnoIndexDcls.i_i))), new StringCatter(";\n"))))), PmakeAnnoIndexDcls.invoke(originCtx, new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return ((Integer)context.childAsIs(PmakeAnnoIndexDcls.i_i)).intValue() + 1; } }), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return Ptail.invoke(originCtx, context.childAsIsLazy(PmakeAnnoIndexDcls.i_s)); } }))));
		} catch (Throwable t) {
			throw new TraceException("Error while evaluating function silver:translation:java:core:makeAnnoIndexDcls", t);
		}
	}
	
	public final static NodeFactory<? extends StringCatter> factory = new Factory();
	
	public final static class Factory extends NodeFactory<StringCatter> {
	
		public Factory() {}
		
		@Override
		public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the index and children[1] is the list, matching i_i and i_s; both are
			// passed on unforced.
			return PmakeAnnoIndexDcls.invoke(originCtx, children[0], children[1]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Signature: a String result from an Integer and a list of NamedSignatureElement.
			return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new BaseTypeRep("Integer"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:NamedSignatureElement"))}, new String[] {}, new TypeRep[] {});
		}
		
		@Override
		public final String toString() {
			return "silver:translation:java:core:makeAnnoIndexDcls";
		}
	}
}
