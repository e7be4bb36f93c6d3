/*
 * Builds a type-check node that tests whether a single type l is a decorated nonterminal. The
 * refined local applies the inherited downSubst to l. The upSubst attribute composes downSubst,
 * with its failure cleared, and the substitution from the refined type's unifyInstanceDecorated
 * attribute. The typeerror attribute reads upSubst, and the leftpp and rightpp attributes describe
 * the found and expected types for messages. The static attribute arrays are shared by every
 * instance and must be filled by initProductionAttributeDefinitions before any attribute is
 * demanded. Nodes come from the constructor, the factory, rtConstruct or reify, and all of them
 * store l unforced.
 */
package silver.analysis.typechecking.core;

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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NSubstitution;
import silver.definition.type.NType;
import silver.definition.type.PcomposeSubst;
import silver.definition.type.PignoreFailure;
import silver.definition.type.PperformSubstitution;
import silver.definition.type.PprettyType;

public final class PcheckDecorated extends NTypeCheck {
	/**
	 * Index of the only child l, used by getChild, getChildLazy and the childDecoratedLazy calls
	 * in the attribute definitions.
	 */
	public static final int i_l = 0;
	public static final Class<?>[] childTypes = {NType.class};
	/**
	 * Sizes occurs_local and localAttributes from Init; of the local entries, only refined is
	 * given a definition in initProductionAttributeDefinitions.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_analysis_typechecking_core_checkDecorated;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * No entries are set here, which matches hasForward returning false.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTypeCheck.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NTypeCheck.num_syn_attrs];
	/**
	 * One row per child; the static block sizes row 0 to NType's inherited attribute count but
	 * fills no entries, so no inherited equations for l are supplied by this class.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	public static final NodeFactory<NTypeCheck> factory = new PcheckDecorated.Factory();

	static {
		// Initialize childInheritedAttributes.
		childInheritedAttributes[i_l] = new Lazy[NType.num_inh_attrs];

	}

	// Constructor
	public PcheckDecorated(final Object c_l) {
		super();
		// The child may be a thunk; it is forced on the first getChild_l call.
		child_l = c_l;
	}

	/**
	 * The origin argument is ignored, so the node is identical to one from the plain constructor.
	 */
	public static PcheckDecorated rtConstruct(final NOriginInfo origin, final Object c_l) {
		return new PcheckDecorated(c_l);
	}

	// Factory for regular construction
	public static final class Factory extends NodeFactory<NTypeCheck> {
	
		@Override
		public final NTypeCheck invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children[0] as l and ignores the origin context and annotations; an empty
			// array throws.
			return new PcheckDecorated(children[0]);
		}
	
		@Override
		public final FunctionTypeRep getType() {
			// Signature of one Type argument giving a TypeCheck, with no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:analysis:typechecking:core:TypeCheck"), new TypeRep[]{new BaseTypeRep("silver:definition:type:Type")}, new String[0], new TypeRep[0]);
		}
	
		@Override
		public final String toString() {
			return "silver:analysis:typechecking:core:checkDecorated";
		}
	}

	private Object child_l;
	public final NType getChild_l() {
		// Util.demand forces a pending thunk and the result overwrites child_l, so later calls
		// reuse it; the cast throws if the value is not an NType.
		return (NType)(child_l = Util.demand(child_l));
	}

	@Override
	public final Object getChild(final int i) {
		switch(i) {
			case i_l: return this.getChild_l();
			// Any index other than 0 gives null instead of throwing.
			default : return null;
		}
	}

	@Override
	public final Object getChildLazy(final int i) {
		switch(i) {
			// Returns the stored value as is, without forcing it, unlike getChild.
			case i_l: return child_l;
			default : return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	// Accessors for synthesizedAttributes array.
	@Override
	public final Lazy getSynthesized(final int idx) {
	
		return synthesizedAttributes[idx];
	}

	@Override
	public final Lazy[] getLocalInheritedAttributes(final int key)
	{
		return localInheritedAttributes[key];
	}

	@Override
	public final Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	// Does this production forward, or not?
	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// Only reached if a caller ignores hasForward returning false.
		throw new SilverInternalError("Production silver:analysis:typechecking:core:checkDecorated erroneously claimed to forward");
	}

	// Accessors for forward inherited attributes
	@Override
	public final Lazy getForwardInheritedAttributes(final int idx) {
		return forwardInheritedAttributes[idx];
	}

	// Accessors for local attributes
	@Override
	public final Lazy getLocal(final int idx) {
		return localAttributes[idx];
	}

	// How many local attributes this node has.
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	// The occurs-on names for local attributes
	@Override
	public final String getNameOfLocalAttr(final int idx) {
		return occurs_local[idx];
	}

	// The name of the production for this node
	@Override
	public String getName() {
		return "silver:analysis:typechecking:core:checkDecorated";
	}

	// The type of this production
	@Override
	public final TypeRep getType() {
		try {
		final TypeRep expectedType = new BaseTypeRep("silver:definition:type:Type");
		// Forces l and unifies its runtime type with Type; a failed unification or any
		// SilverException raised while forcing is rethrown as a TraceException naming child l.
		if (!TypeRep.unify(expectedType, Reflection.getType(getChild_l())) ) {
			throw new SilverInternalError("Unification failed.");
		}
		} catch(final SilverException e) { throw new TraceException("While constructing type of child 'l' of production 'silver:analysis:typechecking:core:checkDecorated'", e); }
		return new BaseTypeRep("silver:analysis:typechecking:core:TypeCheck");
	}

	// Initialization of the attribute definitions
	static void initProductionAttributeDefinitions() {
		// Locals
	
		localAttributes[Init.refined__ON__silver_analysis_typechecking_core_checkDecorated] = new Lazy () {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Applies the inherited downSubst to l's type; both arguments are passed lazily,
				// so neither is evaluated until performSubstitution needs it.
				return PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), // performSubstitution
				Thunk.transformUndecorate(context.childDecoratedLazy(i_l/*l*/)), // Child Def
				context.contextInheritedLazy(Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck) // contextInherited
					);
			}};
		// Synthesized
	
		synthesizedAttributes[Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy () {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Both operands are thunks. The first clears the failure of the incoming downSubst
				// with ignoreFailure, and the second reads unifyInstanceDecorated from the
				// decorated refined local.
				return PcomposeSubst.invoke(new OriginContext(context.undecorate(), null), // composeSubst
				new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { 
					return PignoreFailure.invoke(new OriginContext(context.undecorate(), null), // ignoreFailure
						context.contextInheritedLazy(Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck) // contextInherited
					);
				} } ),
				new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { 
					return ((NSubstitution)context.localDecorated(Init.refined__ON__silver_analysis_typechecking_core_checkDecorated) // decorated
						.synthesized(silver.definition.type.Init.silver_definition_type_unifyInstanceDecorated__ON__silver_definition_type_Type)) // local
					;
				} } )
					);
			}};
	
		// Reads upSubst through context.synthesized, so it reuses the definition above, then
		// decorates it with this context to read its failure flag. Example: failure true and
		// refined.isError false gives true; failure true and isError true gives false; failure
		// false always gives false.
		synthesizedAttributes[Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy () {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// A type error when unification failed and the refined type is not already an error
				return (Boolean)(((Boolean)((NSubstitution)context.synthesized(Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck))
					.decorate(context, /* annotations */ (Lazy[])null)
					.synthesized(silver.definition.type.Init.silver_definition_type_failure__ON__silver_definition_type_Substitution)
					) && !(Boolean)((context.localDecorated(Init.refined__ON__silver_analysis_typechecking_core_checkDecorated) // decorated
						.synthesized(silver.definition.type.Init.silver_definition_type_isError__ON__silver_definition_type_Type)) // local
						));
			}};
	
		synthesizedAttributes[Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy () {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Uses finalSubst rather than downSubst, so the printed left type is l after the
				// final substitution; it does not reuse the refined local.
				return PprettyType.invoke(new OriginContext(context.undecorate(), null), // prettyType
				new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { 
					return PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), // performSubstitution
						Thunk.transformUndecorate(context.childDecoratedLazy(i_l/*l*/)), // Child Def
						context.contextInheritedLazy(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck) // contextInherited
					);
				} } )
					);
			}};
	
		synthesizedAttributes[Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy () {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The expected side of the message is fixed text, independent of l.
				return new StringCatter("a decorated nonterminal");
			}};
	
	}

	/**
	 * Rebuilds a node from an AST. It rejects a result type that does not unify with TypeCheck, a
	 * child count other than 1, or any annotation, and then reifies the single child as a Type.
	 */
	public static PcheckDecorated reify(final NAST origAST, final ConsCell rules, final TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		final Object childReps[] = new Object[1];
		// The assert is checked only when assertions are enabled at run time; otherwise mismatched
		// arrays pass this point.
		assert(annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("silver:analysis:typechecking:core:TypeCheck");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:analysis:typechecking:core:checkDecorated AST.");
		}
	
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:analysis:typechecking:core:checkDecorated expected 1 child(ren), but got " + childASTs.length + ".");
		}
	
		// The expected list is empty, so any annotation name makes Arrays.equals false and raises
		// the error.
		String[] expectedAnnotationNames =  new String[] { };
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:analysis:typechecking:core:checkDecorated expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
	
		try {
			// A reify failure is wrapped with the production name, child name l, child count 1 and
			// index 0.
			childReps[0] = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[0]);
		} catch (final SilverException e) { throw new ChildReifyTraceException("silver:analysis:typechecking:core:checkDecorated", "l", 1, 0, e);
		}
	
		// The reified child is stored directly, as if passed to the constructor.
		return new PcheckDecorated(childReps[0]);
	}
}
