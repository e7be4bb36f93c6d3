/*
 * Defines a Silver production node for an Expr that holds one forward keyword token child and a
 * location annotation. Its attribute tables are static arrays that every instance shares, and
 * initProductionAttributeDefinitions fills them. In this class that means only one synthesized
 * slot, which yields the text "forward". The node always forwards: evalForward builds a baseExpr
 * around qName("forward"), placed at the keyword's location. reify rebuilds the node from a
 * reflected AST after checking the result type, the child count and the annotation names, while
 * Factory builds it from positional arrays.
 */
package silver.definition.core;

import common.BaseTypeRep;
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
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PconcreteForwardExpr extends NExpr  {

	/**
	 * Index of the only child, shared by getChild, getChildLazy and evalForward.
	 */
	public static final int i_q = 0;
	public static final Class<?>[] childTypes= {TForward_kwd.class};


	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_concreteForwardExpr;
	public static final String[] occurs_local = new String [PconcreteForwardExpr.num_local_attrs];
	/**
	 * These static tables are shared by all instances, and any slot that is never assigned stays
	 * null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[PconcreteForwardExpr.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PconcreteForwardExpr.num_local_attrs][];


	/**
	 * May hold an unevaluated value until getChild_q demands it.
	 */
	private Object child_q;

	public PconcreteForwardExpr(final Object c_q, final Object a_core_location) {
		super(a_core_location);

		this.child_q = c_q ;
	}

	/**
	 * The origin argument is ignored, so this builds the node exactly as the constructor does.
	 */
	public static PconcreteForwardExpr rtConstruct(final NOriginInfo origin, final Object c_q, final Object a_core_location)
	{
		return new PconcreteForwardExpr(c_q, a_core_location);
	}

	public final TForward_kwd getChild_q()
	{
		// Writes the demanded result back into child_q, so later reads and getChildLazy see that
		// result instead of the original lazy value.
		return (TForward_kwd)(this.child_q = Util.demand(this.child_q));
	}


	public Object  getChild(final int index) {
		switch (index) {
			case i_q:
				return this.getChild_q();
			default:
				// Any index other than 0 yields null rather than throwing.
				return null;
		}
	}

	public Object  getChildLazy(final int index) {
		switch (index) {
			case i_q:
				// Returns the stored object without demanding it, unlike getChild.
				return this.child_q;
			default:
				return null;
		}
	}

	public final int getNumberOfChildren()
	{
		return 1;
	}



	public Lazy getSynthesized(final int index)
	{
		return PconcreteForwardExpr.synthesizedAttributes[index];
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PconcreteForwardExpr.localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return PconcreteForwardExpr.childInheritedAttributes[key];
	}


	public boolean  hasForward() {
		// Always true, so this production is always rewritten through evalForward.
		return true;
	}
  
	public Node evalForward(final DecoratedNode context) {
		// Both constructor arguments are thunks, so nothing is computed until the forward tree
		// needs it. The name is qName("forward"), placed at the location of the keyword token read
		// from context without decoration. The location annotation is copied from this node's own.
		return new PbaseExpr(new Thunk(new Thunk.Evaluable() {
			public final Object  eval() {
				return PqName.invoke(new OriginContext(context.undecorate(), null), ((TForward_kwd)context.childAsIs(i_q)).location, new StringCatter("forward"));
			}
		}), new Thunk(new Thunk.Evaluable() {
			public final Object  eval() {
				 return((NExpr)(context.undecorate())).getAnno_core_location();
			}
		}));
	}


	public  Lazy getForwardInheritedAttributes(final int index) {
		return PconcreteForwardExpr.forwardInheritedAttributes[index];
	}

	public Lazy getLocal(final int key) {
		return PconcreteForwardExpr.localAttributes[key];
	}

	public final int getNumberOfLocalAttrs()
	{
		return PconcreteForwardExpr.num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index)
	{
		return PconcreteForwardExpr.occurs_local[index];
	}

	// Name of the production
	public String   getName() {
		return "silver:definition:core:concreteForwardExpr";
	}

	public final TypeRep getType()
	{
		// Check that the child's type is an instantiation of the declared child type.
		try {
			// Checks the demanded child's runtime type against the declared Forward_kwd type. Both
			// a failed unification and any SilverException raised here end up wrapped in a
			// TraceException that names child 'q'.
			if (!TypeRep.unify(
				new BaseTypeRep("silver:definition:core:Forward_kwd"),
				Reflection.getType(this.getChild_q()))
			) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException _e) {
			throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:concreteForwardExpr'", _e);
		}
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	


	static void initProductionAttributeDefinitions() {
		
		// Fills the synthesized slot at this Init index with a Lazy that ignores context and
		// always returns "forward".
		PconcreteForwardExpr.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;


				return new StringCatter("forward");
			}
		};
	}






	
	public static PconcreteForwardExpr reify(NAST origAST, common.ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs)
	{
		// This is checked only when JVM assertions are enabled, so lengths may differ silently
		// otherwise.
		assert(annotationNames.length == annotationASTs.length);

		// The position is 0 because core:location is the only expected annotation.
		int ia_core_location = 0;
		Object a_core_location = null;

		// Check that the reification correctly instantiates the requested result type.
		TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// For example, an Expr request unifies and passes, while a request for any type that
		// cannot unify with Expr throws at once, before any child is reified.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing "+resultType.toString()+", but found "+givenType.toString()+" production silver:definition:core:concreteForwardExpr AST.");
		}



		// find the children.
		if (childASTs.length != 1)
			throw new SilverError("Production silver:definition:core:concreteForwardExpr expected 1 child(ren), but got "+childASTs.length+".");
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares both length and order, so the names must be exactly
		// {"core:location"}. A missing name or any extra one raises an error.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
		 throw new SilverError("Production silver:definition:core:concreteForwardExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");

		// reify children
		
		Object c_q;
		try {
			c_q = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Forward_kwd"), childASTs[0]);
		}
		catch (common.exceptions.SilverException _e){
			// Wraps a child failure with the production and child names so the error shows where
			// reification stopped.
			throw new ChildReifyTraceException("silver:definition:core:concreteForwardExpr", "q", 1, 0, _e);
		}
		// reify annotations
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
		} catch (common.exceptions.SilverException _e) {
			throw new AnnotationReifyTraceException("silver:definition:core:concreteForwardExpr", "core:location", _e);
		}

		return new PconcreteForwardExpr(
			c_q,
			a_core_location);
	}	



	/**
	 * A single shared factory used to build this production generically.
	 */
	public static final NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() {
			super();
		}

		// Production
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The child and annotation are taken by position with no length check, so an empty
			// array throws ArrayIndexOutOfBoundsException.
			return new PconcreteForwardExpr(children[0], annotations[0]);
		}

		// Type of the production
		public final FunctionTypeRep getType() {
			// Mirrors getType and reify: the result is Expr, with one Forward_kwd child and a
			// core:location annotation of type core:Location.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:core:Expr"),
				new TypeRep[]{new BaseTypeRep("silver:definition:core:Forward_kwd")},
				new String[]{"core:location"},
				new TypeRep[]{new BaseTypeRep("core:Location")});
		}
	
		public final String toString()
		{
			return "silver:definition:core:concreteForwardExpr";
		}
	}
}
