/*
 * Builds a Markdown link string of the form "[text](link)" from one lazily supplied string child.
 * invoke wraps the child in a node and decorates it so that its txt and lnk local attributes can
 * be read, then joins them with brackets and parentheses. The static arrays size and hold the
 * node's local attributes, and the nested factory lets callers invoke the function with an array
 * of children. Any failure during evaluation is rethrown wrapped with the function's name.
 */
package silver.extension.doc.core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class PmakeLink extends FunctionNode {
	public static final int i_mdFileName = 0;
	public static final Class<?>[] childTypes = new Class<?>[] { StringCatter.class };
	
	/**
	 * The count comes from Init, and every local-attribute array below is sized by it and indexed
	 * by attribute number.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_core_makeLink;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * There is one slot because the function has exactly one child.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	
	
	private Object mdFileName;
	public PmakeLink(final Object _mdFileName) {
		super();
		this.mdFileName = _mdFileName;
	}
	
	/**
	 * The field is overwritten with the demanded value, so later calls demand the stored result
	 * rather than the original lazy value.
	 */
	public final StringCatter getChild_mdFileName() { return (StringCatter)(mdFileName = Util.demand(mdFileName)); }
	@Override
	public Object getChild(final int i) {
		switch(i) {
		
			case i_mdFileName: return getChild_mdFileName();
			// Any index other than 0 yields null.
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
		
			// Unlike getChild, this returns the stored child without demanding it.
			case i_mdFileName: return mdFileName;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	

	
	@Override
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	@Override
	public Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	
	@Override
	public String getName() {
		return "silver:extension:doc:core:makeLink";
	}
	public static StringCatter invoke(final OriginContext originCtx, final Object mdFileName) { try {
		final DecoratedNode context = (new PmakeLink(mdFileName)).decorate(originCtx);
		// The result is built as right-nested concatenations. For example, if txt is "Intro" and
		// lnk is "intro.md", the result is "[Intro](intro.md)".
		return new StringCatter(new StringCatter("["), new StringCatter((StringCatter)context.localAsIs(Init.txt__ON__silver_extension_doc_core_makeLink), new StringCatter(new StringCatter("]("), new StringCatter((StringCatter)context.localAsIs(Init.lnk__ON__silver_extension_doc_core_makeLink), new StringCatter(")")))));
	} catch (final Throwable t) {
		// Errors as well as exceptions are caught and wrapped.
		throw new TraceException("Error while evaluating function silver:extension:doc:core:makeLink", t);
	}
	}
	
	public static final NodeFactory<? extends StringCatter> factory = new Factory();
	
	public static final class Factory extends NodeFactory<StringCatter> {
		public Factory() {
			super();
		}
		
		public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is passed through as is and annotations are ignored.
			return (StringCatter)PmakeLink.invoke(originCtx, children[0]);
		}
		public final FunctionTypeRep getType() {
			// The function takes one String parameter, returns a String and has no annotations.
			return new FunctionTypeRep(
					new BaseTypeRep("String"),
					new TypeRep[] {new BaseTypeRep("String")},
					new String[] {},
					new TypeRep[] {});
		}
		public final String toString() {
			return "silver:extension:doc:core:makeLink";
		}
	}
}
