/*
 * A Silver function node that takes a Context and a list of TyVar and returns a String. invoke
 * stores both arguments on a fresh node, decorates it with the caller's origin context, and
 * returns the typepp attribute of the decorated Context child. The Factory lets generic callers
 * apply it through a positional children array.
 */
package silver.definition.type;

import common.ConsCell;
import common.FunctionNode;
import common.Lazy;
import common.NodeFactory;
import common.Util;
import common.exceptions.TraceException;

import core.NList;

public final class PprettyContextWith extends FunctionNode {
public static final int i_c = 0;
public static final int i_tvs = 1;
public static final Class<?> [] childTypes = new Class<?> [] {NContext.class, NList.class};
public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_prettyContextWith;
public static final String [] occurs_local = new String [PprettyContextWith.num_local_attrs];
/**
 * The array has two slots, one per child, but only i_c gets an attribute array, sized by
 * NContext.num_inh_attrs; the i_tvs slot stays null.
 */
public static final Lazy [][] childInheritedAttributes = new Lazy [2][];
static { childInheritedAttributes[i_c] = new Lazy [NContext.num_inh_attrs]; }
public static final Lazy [] localAttributes = new Lazy [PprettyContextWith.num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy [PprettyContextWith.num_local_attrs][];
/**
 * Both arguments are stored unevaluated; each getter forces its child on first use and keeps the
 * result.
 */
public PprettyContextWith(final Object c_c, final Object c_tvs) {
	super();
	this.child_c = c_c;
	this.child_tvs = c_tvs;
}

private Object child_c;
public final NContext getChild_c() {
	return (NContext) (this.child_c = Util.demand(this.child_c));
}
private Object child_tvs;
public final ConsCell getChild_tvs() {
	// The field is overwritten with what Util.demand returns, so getChildLazy returns that result
	// from then on.
	return (ConsCell) (this.child_tvs = Util.demand(this.child_tvs));
}

public Object getChild(final int index) {
	switch (index) {
		case i_c: return this.getChild_c();
		case i_tvs: return this.getChild_tvs();
		default: return null;
	}
}
/**
 * Returns the stored objects without forcing; an index other than 0 or 1 gives null.
 */
public Object getChildLazy(final int index) {
	switch (index) {
		case i_c: return this.child_c;
		case i_tvs: return this.child_tvs;
		default: return null;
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
	return PprettyContextWith.num_local_attrs;
}

public final String getNameOfLocalAttr(final int index) {
	return PprettyContextWith.occurs_local[index];
}



	public String getName() {
		return "silver:definition:type:prettyContextWith";
	}




/**
 * The returned string comes from the typepp attribute of the decorated Context child, read through
 * childDecorated(i_c). The cast assumes that attribute evaluates to a StringCatter.
 */
public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_c, final Object c_tvs) {
	try {
		final common.DecoratedNode context = (new PprettyContextWith(c_c, c_tvs)).decorate(originCtx);
		return (common.StringCatter) context.childDecorated(i_c).synthesized(Init.silver_definition_type_typepp__ON__silver_definition_type_Context);
	} catch (Throwable t) {
		throw new TraceException("Error while evaluating function silver:definition:type:prettyContextWith", t);
	}
}

public static final NodeFactory<? extends common.StringCatter> factory = new Factory();
public static final class Factory extends common.NodeFactory<common.StringCatter> {
	public Factory() { super(); }
	public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
		// children[0] is the Context and children[1] the TyVar list, matching i_c and i_tvs; named
		// arguments are ignored.
		return PprettyContextWith.invoke(originCtx, children[0], children[1]);
	}
	public final common.FunctionTypeRep getType() {
		// Declares the signature as a Context and a TyVar list giving a String, with no named
		// parameters.
		return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Context"),new common.AppTypeRep(new common.BaseTypeRep("[]"),new common.BaseTypeRep("silver:definition:type:TyVar"))}, new String[] {}, new common.TypeRep[]{});
	}
	public final String toString() {
		return "silver:definition:type:prettyContextWith";
	}
}}
