/*
 * Represents a command-line argument node that pairs a String 's' with the remaining arguments
 * 'rest', and forwards to 'rest' while defining only the outName attribute itself. Children are
 * stored possibly unevaluated and are forced on first access through the getters, which cache the
 * forced value. Attribute definitions live in static arrays indexed by Init constants, and
 * initProductionAttributeDefinitions must fill the outName slot before any node is decorated. The
 * Factory builds nodes from positional children, and reify rebuilds one from an AST after checking
 * the result type, the child count and the annotations.
 */
package silver.driver;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.util.cmdargs.NCmdArgs;

public final class PoutFlag extends NCmdArgs {
/**
 * Child indices shared by getChild, getChildLazy, childDecorated and childInheritedAttributes: 0
 * is 's' and 1 is 'rest', matching the order of childTypes.
 */
public static final int i_s = 0;
public static final int i_rest = 1;
public static final Class<?> [] childTypes = {StringCatter.class,NCmdArgs.class};

/**
 * Holds either a ready value or an unevaluated thunk until a getter demands it.
 */
private Object child_s;
private Object child_rest;
public PoutFlag(final Object c_s, final Object c_rest) {
super();
this.child_s = c_s;
this.child_rest = c_rest;
}
public static PoutFlag rtConstruct(final NOriginInfo origin,final Object c_s, final Object c_rest) {
return new PoutFlag(c_s,c_rest);
}
public final StringCatter getChild_s() {
// Util.demand forces the stored object and writes the result back, so later calls skip evaluation;
// the cast assumes the forced value is a StringCatter.
return (StringCatter) (this.child_s = Util.demand(this.child_s));
}
public final NCmdArgs getChild_rest() {
return (NCmdArgs) (this.child_rest = Util.demand(this.child_rest));
}

@Override
public Object getChild(final int index) {
	switch (index) {
	case i_s: return getChild_s();
	case i_rest: return getChild_rest();
	// Indices other than 0 and 1 yield null rather than throwing.
	default: return null;
	}
}

@Override
public Object getChildLazy(final int index) {
	switch (index) {
	// Returns the stored object as it is, possibly still unevaluated, without forcing or caching
	// it.
	case i_s: return this.child_s;
	case i_rest: return this.child_rest;
	default: return null;
	}
}

public static final int num_local_attrs = Init.count_local__ON__silver_driver_outFlag;
public static final String[] occurs_local = new String[num_local_attrs];

public static final Lazy[] forwardInheritedAttributes = new Lazy[NCmdArgs.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NCmdArgs.num_syn_attrs];
/**
 * Only index 1 ('rest') gets an inherited-attribute array; slot 0 stays null because 's' is a
 * String.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
static {
	childInheritedAttributes[i_rest] = new Lazy[NCmdArgs.num_inh_attrs];

}
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
public final int getNumberOfChildren() {
	return 2;
}
@Override
public Lazy getSynthesized(final int index) {
// Any index other than outName's slot returns null here, since no other synthesized entry is
// assigned in this class.
return synthesizedAttributes[index];
}
@Override
public Lazy[] getLocalInheritedAttributes(final int key) {
return localInheritedAttributes[key];
}
@Override
public Lazy[] getChildInheritedAttributes(final int key) {
return childInheritedAttributes[key];
}
@Override
public boolean hasForward() {
return true;
}
// Forwards to the undecorated 'rest' child.
@Override
public Node evalForward(final DecoratedNode context) {
return (NCmdArgs) context.childDecorated(i_rest).undecorate();
}
@Override
public Lazy getForwardInheritedAttributes(final int index) {
return forwardInheritedAttributes[index];
}

@Override
public Lazy getLocal(final int key) {
return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
	return num_local_attrs;
}

@Override
public final String getNameOfLocalAttr(final int index) {
	return occurs_local[index];
}
@Override
public final String getName() {
	return "silver:driver:outFlag";
}

@Override
public final TypeRep getType() {
	try {
		// Calling the getters forces both children, so a failing child thunk surfaces inside these
		// try blocks and gets wrapped with the child's name.
		if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_s()))) { throw new SilverInternalError("Unification failed."); }
	} catch (final SilverException e) {
		throw new TraceException("While constructing type of child 's' of production 'silver:driver:outFlag'", e);
	}
	try {
		if (!TypeRep.unify(new BaseTypeRep("silver:util:cmdargs:CmdArgs"), Reflection.getType(getChild_rest()))) { throw new SilverInternalError("Unification failed."); }
	} catch (final SilverException e) {
		throw new TraceException("While constructing type of child 'rest' of production 'silver:driver:outFlag'", e);
	}
	// The result type is fixed, because the production has no type parameters.
	return new BaseTypeRep("silver:util:cmdargs:CmdArgs");
}

public final static class Factory extends NodeFactory<NCmdArgs> {
	@Override
	public final NCmdArgs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Assumes children are ordered s, rest; the array length is not checked here.
		return new PoutFlag(children[0], children[1]);
	}
	@Override	
	public final FunctionTypeRep getType() {
		return new FunctionTypeRep(
			new BaseTypeRep("silver:util:cmdargs:CmdArgs"),
			new TypeRep[] {
			new BaseTypeRep("String"),
			new BaseTypeRep("silver:util:cmdargs:CmdArgs"),
			},
			new String[] {
			},
			new TypeRep[] {
			}
		);
	}	
	@Override	
	public final String toString() {
		return "silver:driver:outFlag";
	}
}
public final static NodeFactory<NCmdArgs> factory = new Factory();

static void initProductionAttributeDefinitions() {
	// outName: the 's' child consed onto the forward's outName.
	synthesizedAttributes[Init.silver_driver_outName__ON__silver_util_cmdargs_CmdArgs] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			return
				Pcons.invoke(
					new OriginContext(context.undecorate(),null),
					context.childAsIsLazy(i_s),
					new Thunk(new Thunk.Evaluable() {
						@Override
						public final Object eval() {
							return (ConsCell) context.forward().synthesized(Init.silver_driver_outName__ON__silver_util_cmdargs_CmdArgs);
						}
					})
				)
			;
		}
	};

}

public static PoutFlag reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs){
	// This check runs only when Java assertions are enabled.
	assert (annotationNames.length == annotationASTs.length);
	TypeRep givenType = new BaseTypeRep("silver:util:cmdargs:CmdArgs");
	// Unification may bind type variables inside resultType; a mismatch fails before any child is
	// examined.
	if(!TypeRep.unify( resultType, givenType )){
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:outFlag AST.");
	}
	int childCount = 2;
	if(childASTs.length != childCount) {
		throw new SilverError("Production silver:driver:outFlag expected " + childCount + " child(ren), but got " + childASTs.length + ".");
	}
	String[] expectedAnnotationNames = {};
	
	// Since the expected list is empty, any supplied annotation makes this comparison fail.
	if(! Arrays.equals(annotationNames,expectedAnnotationNames)){
		throw new SilverError("Production silver:driver:outFlag expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none")+ ".");
	}
	
	Object c_s=null;
	Object c_rest=null;
	
	try {
		// A failure is rethrown with the production name, the child name, the child count 2 and
		// the child index, which is 0 here and 1 for 'rest'.
		c_s = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
	} catch(SilverException se) {
		throw new ChildReifyTraceException("silver:driver:outFlag", "s", 2, 0, se);
	}
	try {
		c_rest = Reflection.reify(rules, new BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[1]);
	} catch(SilverException se) {
		throw new ChildReifyTraceException("silver:driver:outFlag", "rest", 2, 1, se);
	}
	
	
	// Both children are already reified values at this point, so the getters will have nothing
	// left to force.
	return new PoutFlag(c_s, c_rest);
}
}
