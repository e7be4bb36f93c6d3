/*
 * Provides string-list concatenation as a callable node. invoke wraps the list argument in a fresh
 * Psconcat and decorates it with the caller's origin context. It then hands the still-lazy child
 * to the generic fold, with PstringConcat as the step and an empty StringCatter as the seed. The
 * nested Factory lets generic application code call the same function from an argument array, and
 * reports its type as list of String to String. Any failure during evaluation surfaces as a
 * TraceException that names the function.
 */
package core;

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
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class Psconcat extends FunctionNode {

public static final int i_lst = 0;
public static final Class<?> [] childTypes = {NList.class};

public static final int num_local_attrs = Init.count_local__ON__core_sconcat;
public static final String [] occurs_local = new String [num_local_attrs];
public static final Lazy [][] childInheritedAttributes = new Lazy [1][];
public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];
/**
 * Holds the argument as it was passed, possibly unevaluated; getChild_lst overwrites it with the
 * demanded value, so later reads reuse that value.
 */
private Object child_lst;

public Psconcat(final Object c_lst) {
	super();
	child_lst = c_lst;
}

public final ConsCell getChild_lst() {
	return (ConsCell)(child_lst = Util.demand(child_lst));
}

public Object getChild(final int i) {
	switch(i) {
	case i_lst: return getChild_lst();
	default: return null;
	}
}

public Object getChildLazy(final int i) {
	switch(i) {
	// Unlike getChild, returns the stored argument without demanding it.
	case i_lst: return child_lst;
	default: return null;
	}
}

public final int getNumberOfChildren() {
	return 1;
}

public Lazy [] getLocalInheritedAttributes(final int i) {
	return localInheritedAttributes[i];
}

public Lazy [] getChildInheritedAttributes(final int i) {
	return childInheritedAttributes[i];
}

public Lazy getLocal(final int i) {
	return localAttributes[i];
}

public final int getNumberOfLocalAttrs() {
	return num_local_attrs;
}

public final String getNameOfLocalAttr(final int i) {
	return occurs_local[i];
}

// Function name
public String getName() {
	return "core:sconcat";
}

// Concatenates the list by folding stringConcat from the right, starting with ""
public static  StringCatter invoke(final OriginContext originCtx, final Object c_lst) {
	try {
		DecoratedNode context = new Psconcat(c_lst).decorate(originCtx);

		// For the list ["a", "b"] the fold computes stringConcat("a", stringConcat("b", "")),
		// giving "ab"; an empty list yields just the empty seed.
		return (StringCatter) Pfoldr.invoke(originCtx, PstringConcat.factory, new StringCatter(""), context.childAsIsLazy(i_lst));
	} catch (Throwable t) {
		// Catching Throwable also wraps runtime errors, so the trace shows this function as the
		// failing call.
		throw new TraceException("Error while evaluating function core:sconcat", t);
	}
}

public static final NodeFactory<? extends StringCatter> factory = new Factory();

public static final class Factory extends NodeFactory<StringCatter> {
	public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// The list is the only child, so only children[0] is read and the annotations array is
		// ignored.
		return Psconcat.invoke(originCtx, children[0]);
	}

	public final FunctionTypeRep getType() {
		return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String"))}, new String[] {}, new TypeRep[] {});
	}

	public final String toString() {
		return "core:sconcat";
	}
}
}
