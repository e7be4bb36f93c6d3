/*
 * Represents an expression made of a single name as a tree node with one child, a QName, and a
 * location annotation, and gives it meaning by forwarding. When decorated, evalForward looks the
 * name up through the child's lookupValue attribute. It forwards to an error-reference node when
 * no declarations are found; otherwise it forwards to whatever node the first declaration's
 * refDispatcher factory builds. Attribute equations live in static tables shared by all instances,
 * and initProductionAttributeDefinitions must fill them before any attribute is demanded. reify
 * and Factory are the two other ways to build instances, alongside the constructor.
 */
package silver.definition.core;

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
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pnull;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NDclInfo;

public final class PbaseExpr extends silver.definition.core.NExpr {

	/**
	 * Index of the only child; getChild, getChildLazy and every equation reach the QName through
	 * this slot.
	 */
	public static final int i_q = 0;

	public static final Class<?>[] childTypes = {
		silver.definition.core.NQName.class};

	/**
	 * Size of the local-attribute tables, taken from the counter kept in Init for this production.
	 */
	public static final int num_local_attrs = silver.definition.core.Init.count_local__ON__silver_definition_core_baseExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every PbaseExpr shares one set of equations; each slot stays
	 * null until initProductionAttributeDefinitions or another initializer assigns it.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * One row per child; the row for q is sized to the QName's inherited-attribute count in the
	 * static block below.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		childInheritedAttributes[i_q] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Holds either the QName itself or an unevaluated thunk for it, until getChild_q demands it.
	 */
	private Object child_q;
	
	public PbaseExpr(final Object c_q, final Object a_core_location) {
		super(a_core_location);

		this.child_q = c_q;
	
	}

	/**
	 * The origin argument is accepted but not stored; the node keeps only its child and location.
	 */
	public static PbaseExpr rtConstruct(final NOriginInfo origin, final Object c_q, final Object a_core_location) {
		return new PbaseExpr(c_q, a_core_location);
	}
	
	public final silver.definition.core.NQName getChild_q() {
		// Util.demand forces a pending thunk, and the result is written back so later calls skip
		// evaluation; getChildLazy still sees whatever is stored at that moment.
		return (silver.definition.core.NQName) (child_q = Util.demand(child_q));
	}
	
	@Override
	public Object getChild(final int i) {
		switch(i) {
			case i_q: return getChild_q();
			// Any index other than 0 yields null rather than an exception.
			default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_q: return child_q;
			default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	
	@Override
	public Lazy getSynthesized(final int i) {
		// Returns null for an attribute with no equation on this production, so callers fall back
		// to the forward.
		return synthesizedAttributes[i];
	}
	
	@Override
	public Lazy[] getLocalInheritedAttributes(int localId) {
		return localInheritedAttributes[localId];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(int childId) {
		return childInheritedAttributes[childId];
	}
	

	@Override
	public boolean hasForward() {
		// Always true; the name's meaning comes from the node built by evalForward.
		return true;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// Forward to an error reference when the name has no declarations, otherwise to the declaration's reference dispatcher
		return (Boolean)Pnull.invoke(new OriginContext(context.undecorate(), null), (new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {

			@Override
			public final Object eval() {
				 // Wrapped in a thunk so the declaration list is computed only when Pnull examines
				 // it.
				 return (Object)
				((ConsCell)((DecoratedNode)context.childDecorated(i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_core_dcls__ON__silver_definition_core_QNameLookup));
			}
		}))) ? new PerrorReference((new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {

			@Override
			public final Object eval() {
				 // Error list reported by the failed lookup, handed lazily to the error-reference
				 // node.
				 return (Object)
				((ConsCell)((DecoratedNode)context.childDecorated(i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup));
			}
		})), context.childDecoratedLazy(i_q), (new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {

			@Override
			public final Object eval() {
				 // Both branches carry over this node's own location annotation, so the forwarded
				 // node reports the same source position.
				 return (Object)
				((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location();
			}
		}))) : (silver.definition.core.NExpr)((NodeFactory)((NDclInfo)((DecoratedNode)context.childDecorated(i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_refDispatcher__ON__silver_definition_env_DclInfo)).invoke(new OriginContext(context.undecorate(), null), new Object[] {context.childDecoratedLazy(i_q), (new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {

			@Override
			public final Object eval() {
				 return (Object)
				((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location();
			}
		}))}, null);
	}

	@Override
	public Lazy getForwardInheritedAttributes(int childId) {
		return forwardInheritedAttributes[childId];
	}
	
	@Override
	public Lazy getLocal(int localId) {
		return localAttributes[localId];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	
	@Override
	public final String getNameOfLocalAttr(int i) {
		return occurs_local[i];
	}
	
	@Override
	public String getName() {
		return "silver:definition:core:baseExpr";
	}
	
	@Override
	public final TypeRep getType() {
		try {
			// Checks that the stored child really has type QName; a mismatch surfaces as a
			// TraceException naming child 'q' rather than a bare internal error.
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_q()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException __cause) {
			throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:baseExpr'", __cause);
		}
		return new BaseTypeRep("silver:definition:core:Expr");
	}
	
	static void initProductionAttributeDefinitions(){
		// Unparsing yields exactly the child's unparse string, so a name expression prints the
		// same as the name.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (StringCatter)context.childDecorated(i_q).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
			}
		};
	}

	public static PbaseExpr reify(final NAST origAST,final ConsCell rules,final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		
		Object ia_core_location = null;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// The requested result type must unify with Expr; asking this production for any other
		// nonterminal stops here with an error.
		if (!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:baseExpr AST.");
		// For example, an AST with 2 children fails with "expected 1 child(ren), but got 2."
		if (childASTs.length != 1) throw new SilverError("Production silver:definition:core:baseExpr expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[] {
				"core:location",
		};
		// Arrays.equals demands exactly one annotation named core:location, so a missing or extra
		// annotation fails before any child is reified.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:definition:core:baseExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		
		Object c_q = null;
		
		
		// A failure while rebuilding the child is rethrown with the production and child name
		// added, so nested reify errors show their path.
		try { c_q = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(SilverException __cause) {
			throw new ChildReifyTraceException("silver:definition:core:baseExpr", "q", 1, 0, __cause);
		}
		
		try { ia_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException __cause) {
			throw new AnnotationReifyTraceException("silver:definition:core:baseExpr", "core:location", __cause);
		}

		return new PbaseExpr(c_q, ia_core_location);
	}

	public static final NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<silver.definition.core.NExpr> {
		
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext origin, final Object[] children, final Object[] annotations) {
			// No length checks: children[0] must be the QName (or a thunk for it) and
			// annotations[0] the location.
			return new PbaseExpr(children[0], annotations[0]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor as QName -> Expr with a single core:location annotation of
			// type Location, matching what reify checks.
			return new FunctionTypeRep(
			
				new BaseTypeRep("silver:definition:core:Expr"),
				
				new TypeRep[] { new BaseTypeRep("silver:definition:core:QName") },
				
				new String[] { "core:location" },
				new TypeRep[] { new BaseTypeRep("core:Location") }
			);
		}
		
		@Override
		public final String toString() { return "silver:definition:core:baseExpr"; }
	}

}
