/*
 * A Silver function node that turns a Context into a String. invoke wraps its argument in a fresh
 * node, decorates that node with the caller's origin context, and returns the typepp attribute of
 * the decorated child. The Factory lets generic callers apply it through a positional children
 * array.
 */
package silver.definition.type;

import common.FunctionNode;
import common.Lazy;
import common.NodeFactory;
import common.Util;
import common.exceptions.TraceException;

public final class PprettyContext extends FunctionNode {
public static final int i_c = 0;
public static final Class<?> [] childTypes = new Class<?> [] {NContext.class};
public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_prettyContext;
public static final String [] occurs_local = new String [PprettyContext.num_local_attrs];
/**
 * Slot i_c is sized by NContext.num_inh_attrs; the inherited attributes the child receives during
 * invoke come from this array.
 */
public static final Lazy [][] childInheritedAttributes = new Lazy [1][];
static { childInheritedAttributes[i_c] = new Lazy [NContext.num_inh_attrs]; }
public static final Lazy [] localAttributes = new Lazy [PprettyContext.num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy [PprettyContext.num_local_attrs][];
/**
 * The argument is stored as given; it is forced only when getChild_c or decoration needs it.
 */
public PprettyContext(final Object c_c) {
	super();
	this.child_c = c_c;
}

private Object child_c;
public final NContext getChild_c() {
	return (NContext) (this.child_c = Util.demand(this.child_c));
}

public Object getChild(final int index) {
	switch (index) {
		case i_c: return this.getChild_c();
		default: return null;
	}
}
public Object getChildLazy(final int index) {
	switch (index) {
		case i_c: return this.child_c;
		default: return null;
	}
}
public final int getNumberOfChildren() {
	return 1;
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
	return PprettyContext.num_local_attrs;
}

public final String getNameOfLocalAttr(final int index) {
	return PprettyContext.occurs_local[index];
}



	public String getName() {
		return "silver:definition:type:prettyContext";
	}




/**
 * Builds a throwaway node per call, so no state is shared between calls. The cast assumes typepp
 * evaluates to a StringCatter.
 */
public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_c) {
	try {
		final common.DecoratedNode context = (new PprettyContext(c_c)).decorate(originCtx);
		return (common.StringCatter) context.childDecorated(i_c).synthesized(Init.silver_definition_type_typepp__ON__silver_definition_type_Context);
	} catch (Throwable t) {
		throw new TraceException("Error while evaluating function silver:definition:type:prettyContext", t);
	}
}

public static final NodeFactory<? extends common.StringCatter> factory = new Factory();
public static final class Factory extends common.NodeFactory<common.StringCatter> {
	public Factory() { super(); }
	/**
	 * Passes only children[0] on; namedNotApplicable is ignored.
	 */
	public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
		return PprettyContext.invoke(originCtx, children[0]);
	}
	public final common.FunctionTypeRep getType() {
		return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Context")}, new String[] {}, new common.TypeRep[]{});
	}
	public final String toString() {
		return "silver:definition:type:prettyContext";
	}
}}
