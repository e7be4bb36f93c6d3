/*
 * Defines a statement node for an if without an else, built from five children: the if keyword,
 * the two parentheses, a condition expression and a body statement, plus a location annotation. It
 * defines only one attribute itself, the unparse text. Everything else comes from forwarding to
 * PifElseStmt, with a made-up else keyword and an empty block. Nodes come from the constructor,
 * from rtConstruct, from the shared Factory, or from reify, which checks a reflected AST first.
 * The attribute tables are static and shared by every instance, and they only hold definitions
 * after initProductionAttributeDefinitions has run.
 */
package silver.modification.copper;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.PproductionStmtsNil;
import silver.definition.core.TElse_kwd;
import silver.definition.core.TIf_kwd;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRCurly_t;
import silver.definition.core.TRParen_t;

public final class PifStmt extends NProductionStmt {

// Child List
public static final int i__G_4 = 0;
/**
 * These index constants give each child's position in childTypes, in the constructor argument
 * order and in the factory's children array; getChild, getChildLazy, getType and reify all depend
 * on them, so moving one means moving all of them.
 */
public static final int i__G_3 = 1;
public static final int i_condition = 2;
public static final int i__G_1 = 3;
public static final int i_th = 4;
/**
 * Holds the Java class expected at each child position, listed in the same order as the index
 * constants.
 */
public static final Class<?>[] childTypes = {TIf_kwd.class,TLParen_t.class,NExpr.class,TRParen_t.class,NProductionStmt.class};

// Occurs Count
public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_ifStmt;

// Occurs Store
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * These tables are static, so every PifStmt shares one set of attribute definitions rather than
 * each node holding its own.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
/**
 * There are five rows, one per child, but only the condition and th rows get arrays; the three
 * token rows stay null because tokens take no inherited attributes.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
static {
	// Each row is sized by the child's own nonterminal inherited-attribute count, so an attribute
	// index for NExpr fits only the condition row.
	childInheritedAttributes[i_condition] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	childInheritedAttributes[i_th] = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
}
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

// Child Fields
private Object child_ifKwd;
/**
 * Each child field holds either an unevaluated thunk or the value already forced from it; the
 * typed accessors replace the thunk with its value.
 */
private Object child_lparen;
private Object child_condition;
private Object child_rparen;
private Object child_th;

// Constructor
public PifStmt(final Object c_ifKwd, final Object c_lparen, final Object c_condition, final Object c_rparen, final Object c_th, final Object a_core_location) {
	// The location annotation goes to the superclass, and the forward later reads it through
	// getAnno_core_location.
	super(a_core_location);
	child_ifKwd = c_ifKwd;
	child_lparen = c_lparen;
	child_condition = c_condition;
	child_rparen = c_rparen;
	child_th = c_th;
}

// Creation Method
public static PifStmt rtConstruct(final NOriginInfo origin, final Object c_ifKwd, final Object c_lparen, final Object c_condition, final Object c_rparen, final Object c_th, final Object a_core_location) {
	// The origin argument is not used; the result is the same as calling the constructor directly.
	return new PifStmt(c_ifKwd, c_lparen, c_condition, c_rparen, c_th, a_core_location);
}

// Child Accessor
public final TIf_kwd getChild__G_4() {
	// Util.demand's result is written back into the field, so the thunk is forced at most once and
	// later calls return the stored value.
	return (TIf_kwd)(child_ifKwd = Util.demand(child_ifKwd));
}
public final TLParen_t getChild__G_3() {
	return (TLParen_t)(child_lparen = Util.demand(child_lparen));
}
public final NExpr getChild_condition() {
	return (NExpr)(child_condition = Util.demand(child_condition));
}
public final TRParen_t getChild__G_1() {
	return (TRParen_t)(child_rparen = Util.demand(child_rparen));
}
public final NProductionStmt getChild_th() {
	return (NProductionStmt)(child_th = Util.demand(child_th));
}

// Child Thunk Accessor
public Object getChild(final int index) {
	// Forces the child through its typed accessor; any index outside 0 to 4 returns null instead
	// of throwing.
	switch(index) {
	case i__G_4: return getChild__G_4();
	case i__G_3: return getChild__G_3();
	case i_condition: return getChild_condition();
	case i__G_1: return getChild__G_1();
	case i_th: return getChild_th();
	default: return null;
	}
}
/**
 * Returns the stored field as it is, which may still be an unforced thunk, so callers can pass a
 * child along without evaluating it.
 */
public Object getChildLazy(final int index) {
	switch(index) {
	case i__G_4: return child_ifKwd;
	case i__G_3: return child_lparen;
	case i_condition: return child_condition;
	case i__G_1: return child_rparen;
	case i_th: return child_th;
	default: return null;
	}
}
public final int getNumberOfChildren() {
	return 5;
}

// Attribute Accessors
public Lazy getSynthesized(final int index) {
	// Reads the shared static table; a slot that initProductionAttributeDefinitions did not fill
	// returns null.
	return synthesizedAttributes[index];
}
public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}

public boolean hasForward() {
	// Returning true sends every attribute this production leaves undefined to the node built by
	// evalForward.
	return true;
}

public Node evalForward(final DecoratedNode context) {
	// The forward rewrites `if (c) s` as `if (c) s else { }`. Tokens and parentheses are passed as
	// is, while the condition and body are passed undecorated so the new tree can decorate them
	// again. The made-up else, { and } tokens get locations from core.PbogusLoc, but the block,
	// its empty statement list and the forward node itself reuse this node's location. Each new
	// part is wrapped in a Thunk, so it is only built when it is demanded.
	return new PifElseStmt(context.childAsIsLazy(i__G_4), context.childAsIsLazy(i__G_3), Thunk.transformUndecorate(context.childDecoratedLazy(i_condition)), context.childAsIsLazy(i__G_1), Thunk.transformUndecorate(context.childDecoratedLazy(i_th)), (new Thunk(new Thunk.Evaluable() {
	public final Object eval() { return new TElse_kwd(new StringCatter("else"),core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null))); }
})), (new Thunk(new Thunk.Evaluable() {
	public final Object eval() { return new PblockStmt((new Thunk(new Thunk.Evaluable() {
		public final Object eval() { return new TLCurly_t(new StringCatter("{"),core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null))); }
	})), (new Thunk(new Thunk.Evaluable() {
		public final Object eval() { return new PproductionStmtsNil((new Thunk(new Thunk.Evaluable() {
			public final Object eval() { return ((silver.definition.core.NProductionStmt)context.undecorate()).getAnno_core_location(); }
		}))); }
	})), (new Thunk(new Thunk.Evaluable() {
		public final Object eval() { return new TRCurly_t(new StringCatter("}"),core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null))); }
	})), (new Thunk(new Thunk.Evaluable() {
		public final Object eval() { return ((silver.definition.core.NProductionStmt)context.undecorate()).getAnno_core_location(); }
	}))); }
})), (new Thunk(new Thunk.Evaluable() {
	public final Object eval() { return ((silver.definition.core.NProductionStmt)context.undecorate()).getAnno_core_location(); }
})));
}
/**
 * Looks up the inherited attributes supplied to the forward tree in the shared static table.
 */
public Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}

// Local Accessors
public Lazy getLocal(final int key) {
	return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
	return num_local_attrs;
}
public final String getNameOfLocalAttr(final int index) {
	// occurs_local is indexed in the same way as localAttributes, so index k gives the name of
	// local k.
	return occurs_local[index];
}

// Node Info
public String getName() {
	return "silver:modification:copper:ifStmt";
}
public final TypeRep getType() {
	try {
		// Each child's runtime type must unify with its declared type. A failure, whether reported
		// as a false result or thrown, is wrapped in a TraceException that names the child, so the
		// error points at the bad position.
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:If_kwd"), Reflection.getType(getChild__G_4()))) {
			throw new SilverInternalError("Unification failed.");
		}
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child '_G_4' of production 'silver:modification:copper:ifStmt'", e);
	}
	try {
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_3()))) {
			throw new SilverInternalError("Unification failed.");
		}
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child '_G_3' of production 'silver:modification:copper:ifStmt'", e);
	}
	try {
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_condition()))) {
			throw new SilverInternalError("Unification failed.");
		}
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'condition' of production 'silver:modification:copper:ifStmt'", e);
	}
	try {
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_1()))) {
			throw new SilverInternalError("Unification failed.");
		}
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child '_G_1' of production 'silver:modification:copper:ifStmt'", e);
	}
	try {
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionStmt"), Reflection.getType(getChild_th()))) {
			throw new SilverInternalError("Unification failed.");
		}
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'th' of production 'silver:modification:copper:ifStmt'", e);
	}
// All five children have been checked by this point, so the node's type is always the fixed
// ProductionStmt type.
return new BaseTypeRep("silver:definition:core:ProductionStmt");
}

// Attribute Definitions
static void initProductionAttributeDefinitions() {
	// unparse is the only attribute defined here; anything else is answered through the forward.
	synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// Joins a tab, "if (", the condition's unparse, ") " and the body's unparse; with a
			// condition unparse of x and a body unparse of s, the result is a tab followed by "if
			// (x) s".
			return new StringCatter((new StringCatter("\t"))
				, (new StringCatter((new StringCatter("if ("))
					, (new StringCatter(((StringCatter)(context.childDecorated(i_condition)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr))
						, (new StringCatter((new StringCatter(") "))
							, ((StringCatter)(context.childDecorated(i_th)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt)))))))));
		}
	};
}

// Reification
public static PifStmt reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// The names and ASTs are paired up by position, so the two arrays must have the same length.
	assert annotationNames.length == annotationASTs.length;

	// Annotation indices
	final int ia_core_location = 0;
	
	// Check the result type
	final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
	// Rejects a request for any type that does not unify with ProductionStmt before any child is
	// read.
	if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:ifStmt AST.");
	}
	
	// Check the length of childASTs
	if(childASTs.length != 5) {
		// This check runs before childASTs[0] to [4] are read, so a short or long array gets this
		// message instead of an index exception.
		throw new SilverError("Production silver:modification:copper:ifStmt expected 5 child(ren), but got " + childASTs.length + ".");
	}
	
	// Check annotation names
	final String[] expectedAnnotationNames = {"core:location"};
	// Arrays.equals requires exactly one name, core:location; an empty array, an extra name or a
	// different name all fail here.
	if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:modification:copper:ifStmt expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}
	
	// Reify children
	Object c_ifKwd = null;
	// Each child is reified against its declared type; on failure the exception records the
	// child's name, the total of 5 and its index.
	try {
		c_ifKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:If_kwd"), childASTs[0]);
	} catch(final SilverException e) {
		throw new ChildReifyTraceException("silver:modification:copper:ifStmt", "_G_4", 5, 0, e);
	}
	Object c_lparen = null;
	try {
		c_lparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
	} catch(final SilverException e) {
		throw new ChildReifyTraceException("silver:modification:copper:ifStmt", "_G_3", 5, 1, e);
	}
	Object c_condition = null;
	try {
		c_condition = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
	} catch(final SilverException e) {
		throw new ChildReifyTraceException("silver:modification:copper:ifStmt", "condition", 5, 2, e);
	}
	Object c_rparen = null;
	try {
		c_rparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
	} catch(final SilverException e) {
		throw new ChildReifyTraceException("silver:modification:copper:ifStmt", "_G_1", 5, 3, e);
	}
	Object c_th = null;
	try {
		c_th = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionStmt"), childASTs[4]);
	} catch(final SilverException e) {
		throw new ChildReifyTraceException("silver:modification:copper:ifStmt", "th", 5, 4, e);
	}
	
	// Reify annotations
	Object a_core_location = null;
	try {
		// The location annotation is reified as a core:Location value from the single annotation
		// AST.
		a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
	} catch(final SilverException e) {
		throw new AnnotationReifyTraceException("silver:modification:copper:ifStmt", "core:location", e);
	}
	
	// The children are passed in index order, the same order the Factory uses.
	return new PifStmt(c_ifKwd, c_lparen, c_condition, c_rparen, c_th, a_core_location);
}
/**
 * A single shared factory instance that gives callers the type-checked constructor path.
 */
public static final NodeFactory<NProductionStmt> factory = new Factory();

public static final class Factory extends NodeFactory<NProductionStmt> {
	public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// originCtx is not used; children 0 to 4 map onto the index constants, and annotations[0]
		// is the location.
		return new PifStmt(children[0], children[1], children[2], children[3], children[4], annotations[0]);
	}
	public final FunctionTypeRep getType() {
// The type lists the annotation by its full name "core:location", the same name reify checks.
return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[]{new BaseTypeRep("silver:definition:core:If_kwd"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:RParen_t"), new BaseTypeRep("silver:definition:core:ProductionStmt")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
}
	public final String toString() {
		// Returns the same production name that getName gives.
		return "silver:modification:copper:ifStmt";
	}
}



}
