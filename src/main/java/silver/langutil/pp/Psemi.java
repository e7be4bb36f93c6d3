/*
 * Builds a pretty-printing document that holds a semicolon. It is a function node with no children
 * and no parameters. invoke decorates a fresh node, discards it, and returns a new text document.
 * Factory exposes the same call, with a type that takes no arguments and returns a Document.
 */
package silver.langutil.pp;

import common.BaseTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.exceptions.TraceException;

public final class Psemi extends FunctionNode {

	
	public static final Class<?> [] childTypes = {};

	public static final int num_local_attrs = Init.count_local__ON__silver_langutil_pp_semi;
	public static final String [] occurs_local = new String [num_local_attrs];
	/**
	 * With no children this table has no rows, so any key passed to getChildInheritedAttributes is
	 * out of range.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy [num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	@Override
	public Object getChild(final int index) {
		switch (index) {
		// Every index falls to the default, since there are no children to return.
		default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 0;
	}

	@Override
	public Lazy[] getLocalInheritedAttributes( int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes( int key) {
		return childInheritedAttributes[key];
	}
	
	@Override
	public Lazy getLocal( int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:langutil:pp:semi";
	}
	

	public static NDocument invoke(final OriginContext originCtx) {
		try {
		// The decorated node is not used, and the result does not depend on it.
		new Psemi().decorate(originCtx);
		//text(";")
		return new Ptext(new StringCatter(";"));
		} catch (Throwable t) {
			// Errors are wrapped with the function name for the trace.
			throw new TraceException("Error while evaluating function silver:langutil:pp:semi", t);
		}
	}

	public final static class Factory extends NodeFactory<NDocument> {

		@Override
		public final NDocument invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children and named arguments are ignored because the function takes none.
			return Psemi.invoke(originCtx);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// The type takes no positional or named parameters and yields a Document.
			return new FunctionTypeRep(
					new BaseTypeRep("silver:langutil:pp:Document"),
					new TypeRep[0],
					new String[0],
					new TypeRep[0]
					);
		}
		
		@Override
		public final String toString() {
			return "silver:langutil:pp:semi";
		}
	}
	
	public static final NodeFactory<? extends NDocument> factory = new Factory();
}
