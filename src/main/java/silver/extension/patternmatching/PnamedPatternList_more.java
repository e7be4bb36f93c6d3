/*
 * Represents the non-empty case of a named-pattern list: one named pattern, a comma token and the
 * rest of the list. The children are stored as possibly unevaluated objects and are forced on
 * first access by the typed getters. The attribute equations live in static Lazy tables indexed by
 * Init constants. initProductionAttributeDefinitions fills those tables, and the accessor methods
 * read them. Each synthesized result combines the head child's value with the tail's value. reify
 * and the Factory both build a node with the same constructor, reify after checking the AST's
 * type, child count and annotation names.
 */
package silver.extension.patternmatching;

import common.BaseTypeRep;
import common.CollectionAttribute;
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
import core.Pappend;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TComma_t;
import silver.langutil.CAerrors;

public final class PnamedPatternList_more extends NNamedPatternList {
	/**
	 * Child positions shared by getChild, getChildLazy, the attribute tables and reify's
	 * childASTs; index 1 is the comma token.
	 */
	public static final int i_p = 0;
	public static final int i__G_1 = 1;
	public static final int i_ps = 2;
	/**
	 * Java classes of the children, in the same order as the index constants.
	 */
	public static final Class<?> [] childTypes = {NNamedPattern.class,TComma_t.class,NNamedPatternList.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_namedPatternList_more;
	public static final String [] occurs_local =
		new String[num_local_attrs];
	/**
	 * These tables are static, so one set of equations serves every node of this production; a
	 * node's own values come from evaluating them against a DecoratedNode.
	 */
	public static final Lazy [] forwardInheritedAttributes	= new Lazy[num_inh_attrs];
	public static final Lazy [] synthesizedAttributes		= new Lazy[num_syn_attrs];
	/**
	 * The outer array has one slot per child, but only p and ps get inner tables, so the comma
	 * slot (index 1) stays null.
	 */
	public static final Lazy [][] childInheritedAttributes	= new Lazy[3][];
	static {
		childInheritedAttributes[i_p] = new Lazy[NNamedPattern.num_inh_attrs];
		childInheritedAttributes[i_ps] = new Lazy[NNamedPatternList.num_inh_attrs];
	}
	public static final Lazy [] localAttributes =
		new Lazy[num_local_attrs];
	public static final Lazy [][] localInheritedAttributes =
		new Lazy[num_local_attrs][];

	// Constructor
	
	public PnamedPatternList_more(final Object c_p, final Object c_comma, final Object c_ps, final Object a_core_location) {
		// The location annotation is handed to the superclass, which holds it.
		super(a_core_location);
		this.child_p = c_p;
		this.child_comma = c_comma;
		this.child_ps = c_ps;
	}
	public static PnamedPatternList_more rtConstruct(NOriginInfo origin, Object c_p, Object c_comma, Object c_ps, Object a_core_location) {
		return new PnamedPatternList_more(c_p, c_comma, c_ps, a_core_location);
	}
	// Child accessors
	private Object child_p;
	public final NNamedPattern getChild_p() {
		// Util.demand forces a pending child, and the result is written back to the field so later
		// calls do not evaluate it again.
		return (NNamedPattern) (child_p = Util.demand(child_p));
	}
	private Object child_comma;
	public final TComma_t getChild__G_1() {
		return (TComma_t) (child_comma = Util.demand(child_comma));
	}
	private Object child_ps;
	public final NNamedPatternList getChild_ps() {
		return (NNamedPatternList) (child_ps = Util.demand(child_ps));
	}
	public Object getChild(final int index) {
		switch (index) {
			case i_p: return getChild_p();
			case i__G_1: return getChild__G_1();
			case i_ps: return getChild_ps();
			// An index outside 0..2 yields null instead of throwing.
			default: return null;
		}
	}
	/**
	 * Returns the stored field without forcing it, so the caller may get either an unevaluated
	 * child or an already forced value.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_p: return child_p;
			case i__G_1: return child_comma;
			case i_ps: return child_ps;
			default: return null;
		}
	}

	// Node attributes

	public final int getNumberOfChildren() {
		return 3;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return false;
	}

	/**
	 * hasForward returns false, so callers are not expected to get here; reaching it throws an
	 * internal error.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:patternmatching:namedPatternList_more erroneously claimed to forward");
	}
	
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	// Locals

	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	// Attribute definitions

	public String getName() {
		return "silver:extension:patternmatching:namedPatternList_more";
	}
	/**
	 * Checks that each forced child's runtime type unifies with its declared type, in child order,
	 * before returning the list type. A failed check on any child is wrapped in a TraceException
	 * that names that child.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:NamedPattern"), Reflection.getType(getChild_p()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'p' of production 'silver:extension:patternmatching:namedPatternList_more'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_1()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:patternmatching:namedPatternList_more'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:NamedPatternList"), Reflection.getType(getChild_ps()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'ps' of production 'silver:extension:patternmatching:namedPatternList_more'", e);
		}
		return new BaseTypeRep("silver:extension:patternmatching:NamedPatternList");
	}
	/**
	 * Until this runs, the attribute tables hold null, so getSynthesized and
	 * getChildInheritedAttributes return null for every slot.
	 */
	static void initProductionAttributeDefinitions() {

		// synthesized
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_NamedPatternList] =
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// Joins the head's unparse, a literal ", " and the tail's unparse; for
					// example, "x=a" and "y=b" give "x=a, y=b".
					return new StringCatter(((StringCatter)(context.childDecorated(i_p).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_NamedPattern))), new StringCatter(new StringCatter(", "), ((StringCatter)(context.childDecorated(i_ps).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_NamedPatternList)))));
				}
			};
		// errors is a collection attribute: the CAerrors object is created only if the slot is
		// still empty, so an existing one is reused; setBase then installs this production's base
		// equation.
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList);
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList]).setBase(new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// The head's errors come first and the tail's follow. The children's values
					// are passed as lazy references, so they are evaluated only if the append
					// needs them.
					return Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_p, Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPattern), context.childDecoratedSynthesizedLazy(i_ps, Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList));
				}
			});
		synthesizedAttributes[Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_NamedPatternList] =
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// Variables bound by the head pattern come before those bound by the rest of
					// the list, keeping source order.
					return Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_p, Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_NamedPattern), context.childDecoratedSynthesizedLazy(i_ps, Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_NamedPatternList));
				}
			};
		// inherited
		childInheritedAttributes[i_ps][Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_NamedPatternList] =
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// The tail's environment is the head's inherited environment followed by the
					// variables the head binds. With head environment [a] and head variables [b],
					// the tail receives [a, b]. The Thunk defers reading the head's inherited
					// attribute until the append needs it.
					return Pappend.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
						   public final Object eval() {
						 		return (ConsCell) context.childDecorated(i_p).inherited(Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_NamedPattern);
						   }
						}), context.childDecoratedSynthesizedLazy(i_p, Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_NamedPattern));
				}
			};
		// synthesized
		synthesizedAttributes[Init.silver_extension_patternmatching_namedPatternList__ON__silver_extension_patternmatching_NamedPatternList] =
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// Builds this list's namedPatternList result by appending the head's value to
					// the tail's value, head first.
					return Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_p, Init.silver_extension_patternmatching_namedPatternList__ON__silver_extension_patternmatching_NamedPattern), context.childDecoratedSynthesizedLazy(i_ps, Init.silver_extension_patternmatching_namedPatternList__ON__silver_extension_patternmatching_NamedPatternList));
				}
			};
	}

	/**
	 * Rebuilds a node from an AST. It rejects a type mismatch, a wrong child count or wrong
	 * annotation names with a SilverError, then reifies the children and the location.
	 */
	public static PnamedPatternList_more reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;


		// Only one annotation is expected, so the location is at position 0 of annotationASTs.
		final int coreLocationIndex = 0;

	
	{
	TypeRep givenType = new BaseTypeRep("silver:extension:patternmatching:NamedPatternList");
	if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:namedPatternList_more AST.");
	}
	}

	
	if(childASTs.length != 3) {
		throw new SilverError("Production silver:extension:patternmatching:namedPatternList_more expected 3 child(ren), but got " + childASTs.length + "." );
	}

	final String[] expectedAnnotationNames = new String[]{"core:location"};
	// Arrays.equals needs the exact names in the exact order, so any extra, missing or reordered
	// annotation is rejected.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError( "Production silver:extension:patternmatching:namedPatternList_more expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}


		

	
	Object c_p = null;
	try {
		c_p = Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:NamedPattern"), childASTs[0]);
	} catch(SilverException e) {
		// Wraps the failure with the production name, the child name, the child count 3 and this
		// child's position 0, so the trace shows which child failed.
		throw new ChildReifyTraceException("silver:extension:patternmatching:namedPatternList_more", "p", 3, 0, e);
	}
		 

	
	Object c_comma = null;
	try {
		c_comma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:extension:patternmatching:namedPatternList_more", "_G_1", 3, 1, e);
	}
		 

	
	Object c_ps = null;
	try {
		c_ps = Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:NamedPatternList"), childASTs[2]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:extension:patternmatching:namedPatternList_more", "ps", 3, 2, e);
	}
	

		
	Object a_core_location = null;
	try {
		// The location annotation is reified as core:Location from position 0 of annotationASTs.
		a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
	} catch(SilverException e) {
		throw new AnnotationReifyTraceException("silver:extension:patternmatching:namedPatternList_more", "core:location", e);
	}

		
		return new PnamedPatternList_more(c_p, c_comma, c_ps, a_core_location);
	}
	/**
	 * A single shared factory that builds nodes of this production from positional arrays.
	 */
	public static final NodeFactory<NNamedPatternList> factory = new Factory();

	public static final class Factory extends NodeFactory<NNamedPatternList> {
		public Factory() {}
		public final NNamedPatternList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the children in the order p, comma, ps and the location from annotations[0];
			// neither array's length is checked here.
			return new PnamedPatternList_more(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Declares three positional children and one annotation named "core:location" of type
			// core:Location. It must match the constructor's parameter order.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:patternmatching:NamedPatternList"), new TypeRep[]{new BaseTypeRep("silver:extension:patternmatching:NamedPattern"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:extension:patternmatching:NamedPatternList")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:patternmatching:namedPatternList_more";
		}
	}
}
