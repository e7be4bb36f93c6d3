/*
 * Models a function signature that has a left-hand side, a separator token and a right-hand side
 * but no constraint list. It gets its meaning by forwarding to the full function-signature
 * production, which it gives an empty constraint list and a freshly built "=>" arrow token.
 * Children may be stored deferred; the typed getters demand them and store the result back in
 * place. Only the unparse equation is registered in its attribute tables. reify rebuilds the node
 * from an AST after checking its type, child count and annotation names, and Factory builds it
 * from positional arrays.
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
import core.PbogusLoc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.syntax.PnilConstraint;

public final class PfunctionSignatureNoCL extends NFunctionSignature {
	/**
	 * Child positions shared by getChild, getChildLazy, childTypes, reify and Factory; index 1 is
	 * the separator child held in child_ccEq.
	 */
	public static final int i_lhs = 0; 
	public static final int i__G_1 = 1; 
	public static final int i_rhs = 2; 
	/**
	 * Listed in the same order as the index constants, so childTypes[i] is the expected class of
	 * child i.
	 */
	public static final Class<?>[] childTypes = {NFunctionLHS.class, TCCEQ_t.class, NProductionRHS.class};
	
	/**
	 * The local-attribute count comes from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized by it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_functionSignatureNoCL;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[]   forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[]   synthesizedAttributes      = new Lazy[num_syn_attrs];
	/**
	 * Only the lhs and rhs slots get arrays in the static block; slot 1 stays null, so the
	 * separator child has no inherited-attribute table.
	 */
	public static final Lazy[][] childInheritedAttributes   = new Lazy[3][];
	public static final Lazy[]   localAttributes            = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes   = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_lhs] = new Lazy[NFunctionLHS.num_inh_attrs];
		childInheritedAttributes[i_rhs] = new Lazy[NProductionRHS.num_inh_attrs];
	}
	
	private Object child_lhs;
	private Object child_ccEq;
	private Object child_rhs;
	
	/**
	 * Children are kept exactly as passed, either as values or as deferred objects for Util.demand
	 * to resolve later.
	 */
	public PfunctionSignatureNoCL(final Object p_lhs, final Object p_ccEq, final Object p_rhs, final Object p_core_location) {
		super(p_core_location);
		child_lhs = p_lhs;
		child_ccEq = p_ccEq;
		child_rhs = p_rhs;
	}
	/**
	 * origInfo is not used; this builds the same node as the constructor.
	 */
	public static PfunctionSignatureNoCL rtConstruct(NOriginInfo origInfo, final Object p_lhs, final Object p_ccEq, final Object p_rhs, final Object p_core_location) {
		return new PfunctionSignatureNoCL(p_lhs, p_ccEq, p_rhs, p_core_location);
	}
	
	public final NFunctionLHS getChild_lhs() {
		// The result of Util.demand replaces the stored field, so later calls demand the
		// already-resolved value rather than the original deferred one.
		child_lhs = Util.demand(child_lhs);
		return (NFunctionLHS) child_lhs;
	}

	public final TCCEQ_t getChild__G_1() {
		child_ccEq = Util.demand(child_ccEq);
		return (TCCEQ_t) child_ccEq;
	}

	public final NProductionRHS getChild_rhs() {
		child_rhs = Util.demand(child_rhs);
		return (NProductionRHS) child_rhs;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_lhs: return getChild_lhs();
		case i__G_1: return getChild__G_1();
		case i_rhs: return getChild_rhs();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_lhs: return child_lhs;
		case i__G_1: return child_ccEq;
		case i_rhs: return child_rhs;
		default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() { return 3; }

	@Override
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key];	}

	@Override
	public boolean hasForward() { return true; }
	@Override
	public Node evalForward(final DecoratedNode context) {
		return new PfunctionSignature(new Thunk<Object>(new Thunk.Evaluable<Object>() { @Override
			public final Object eval() {
				return new PnilConstraint(new Thunk<Object>(new Thunk.Evaluable<Object>() { @Override
					public final Object eval() { return ((NFunctionSignature)context.undecorate()).getAnno_core_location(); }}));
			}}), 
		new Thunk<Object>(new Thunk.Evaluable<Object>() { @Override
			public final Object eval() { return new TCtxArrow_t(new StringCatter("=>"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null))); }}), 
		Thunk.transformUndecorate(context.childDecoratedLazy(i_lhs)), 
		context.childAsIsLazy(i__G_1), 
		Thunk.transformUndecorate(context.childDecoratedLazy(i_rhs)), 
		new Thunk<Object>(new Thunk.Evaluable<Object>() { @Override
			public final Object eval() { return ((NFunctionSignature)context.undecorate()).getAnno_core_location(); }})
		);
	}
	
	@Override
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	@Override
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	@Override
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	@Override
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	
	public String getName() { return "silver:definition:core:functionSignatureNoCL"; }

	@Override
	public final TypeRep getType() {
		try {
						if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:FunctionLHS"), Reflection.getType(getChild_lhs())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException se) {
			throw new TraceException("While constructing type of child 'lhs' of production 'silver:definition:core:functionSignatureNoCL'", se);
		}
		try {
						if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:CCEQ_t"), Reflection.getType(getChild__G_1())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException se) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:functionSignatureNoCL'", se);
		}
		try {
						if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionRHS"), Reflection.getType(getChild_rhs())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException se) {
			throw new TraceException("While constructing type of child 'rhs' of production 'silver:definition:core:functionSignatureNoCL'", se);
		}
		return new BaseTypeRep("silver:definition:core:FunctionSignature");
	}
	

/**
 * Until this runs, the unparse slot in synthesizedAttributes stays null and lookups of that
 * attribute return null.
 */
static void initProductionAttributeDefinitions() {;
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_FunctionSignature] = new Lazy() { public Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// Joins the two unparsed sides with " ::= ", leaving out the separator child; for
			// example, sides "f::Integer" and "x::Integer" give "f::Integer ::= x::Integer".
			return new StringCatter((StringCatter)(context.childDecorated(i_lhs).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_FunctionLHS)), new StringCatter(new StringCatter(" ::= "), (StringCatter)(context.childDecorated(i_rhs).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ProductionRHS))));
		}
	};
}

	/**
	 * Rebuilds a node from an AST; each check below throws a SilverError before any child is
	 * reified.
	 */
	public static PfunctionSignatureNoCL reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// The location annotation is at position 0 because the expected names list holds exactly
		// one entry.
		final int coreLocationIndex = 0;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:FunctionSignature");
		// Unification may bind type variables in resultType; a mismatch reports both types in the
		// error.
		if (!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:functionSignatureNoCL AST.");
		
		if (childASTs.length != 3)
			throw new SilverError("Production silver:definition:core:functionSignatureNoCL expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs the same names in the same order, so an AST with no annotations or
		// with extra ones is rejected here.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:definition:core:functionSignatureNoCL expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		
		// Local variable declarations
		final Object p_lhs;
		final Object p_ccEq;
		final Object p_rhs;
		final Object p_core_location;
		
		// Each child is reified against its declared type; a failure is rethrown with the
		// production name, child name, child count 3 and the child's index.
		try {
			p_lhs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:FunctionLHS"), childASTs[i_lhs]);
			
		} catch (SilverException sE) {
			throw new ChildReifyTraceException("silver:definition:core:functionSignatureNoCL", "lhs", 3, i_lhs, sE);
		}
		try {
			p_ccEq = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:CCEQ_t"), childASTs[i__G_1]);
			
		} catch (SilverException sE) {
			throw new ChildReifyTraceException("silver:definition:core:functionSignatureNoCL", "_G_1", 3, i__G_1, sE);
		}
		try {
			p_rhs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionRHS"), childASTs[i_rhs]);
			
		} catch (SilverException sE) {
			throw new ChildReifyTraceException("silver:definition:core:functionSignatureNoCL", "rhs", 3, i_rhs, sE);
		}
		
		try {
			// The sole annotation is reified as a core:Location and wrapped in a separate
			// exception type that names the annotation.
			p_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
			
		} catch (SilverException sE) {
			throw new AnnotationReifyTraceException("silver:definition:core:functionSignatureNoCL", "core:location", sE);
		}
	
		return new PfunctionSignatureNoCL(p_lhs, p_ccEq, p_rhs, p_core_location);
	}
	
	public static final class Factory extends NodeFactory<NFunctionSignature> {
		/**
		 * Children are taken by the index constants and the location from annotations[0];
		 * originCtx is not used.
		 */
		public final NFunctionSignature invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PfunctionSignatureNoCL(children[i_lhs], children[i__G_1], children[i_rhs], annotations[0]);
		}
	
		public final FunctionTypeRep getType() {
			// Describes the production as a function from the three child types, plus a
			// core:location annotation, to FunctionSignature.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:FunctionSignature"), new TypeRep[] {new BaseTypeRep("silver:definition:core:FunctionLHS"), new BaseTypeRep("silver:definition:core:CCEQ_t"), new BaseTypeRep("silver:definition:core:ProductionRHS"), }, new String[] {"core:location", }, new TypeRep[] {new BaseTypeRep("core:Location"), });
		}
	
		public final String toString() {
			return "silver:definition:core:functionSignatureNoCL";
		}
	}
	/**
	 * A single shared factory instance, typed as the FunctionSignature nonterminal's factory.
	 */
	public static final NodeFactory<NFunctionSignature> factory = new Factory();
}
