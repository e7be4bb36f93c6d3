/*
 * Wraps an already-decorated Expr as this node's single child and passes that child's unparse text
 * and typerep straight through as its own. The constructor may store the child as an unevaluated
 * value; getChild_e evaluates it on first use and caches the result in the field. Attribute
 * lookups read static tables indexed by attribute number, and initProductionAttributeDefinitions
 * fills those tables, so it has to run before any node of this kind is evaluated. reify rebuilds a
 * node from an AST after checking the result type, the child count and the annotation names, while
 * the nested Factory builds a node from positional arrays with no checks.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NType;

@SuppressWarnings("unused") public final class PexprRef extends NExpr {

	public PexprRef(final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_e = c_e;
	}
	public static PexprRef rtConstruct(final NOriginInfo origin, final Object c_e, final Object a_core_location) {
		return new PexprRef(c_e, a_core_location);
	}
	public static final int i_e = 0;
	private Object child_e;
	public final DecoratedNode getChild_e() {
		// Util.demand evaluates a lazy child. Storing the result back into child_e means later
		// calls skip that evaluation, and getChildLazy then returns the forced value.
		return (DecoratedNode) (this.child_e = Util.demand(this.child_e));
	}
	@Override
	public Object getChild(final int index) {
		// Index 0 (i_e) is the only child; any other index returns null rather than throwing.
		switch (index) {
		case i_e: return getChild_e();
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns whatever is stored without forcing it, so the value may still be unevaluated if
		// getChild_e has not yet run.
		case i_e: return this.child_e;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	/**
	 * Child 0 is declared as DecoratedNode rather than a plain Expr node, which matches the cast
	 * in getChild_e.
	 */
	public static final Class<?>[] childTypes = {DecoratedNode.class};
	// Synthesized attributes
	@Override
	public Lazy getSynthesized(final int index) {
		return PexprRef.synthesizedAttributes[index];
	}
	// Inherited attributes
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PexprRef.localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PexprRef.childInheritedAttributes[key];
	}
	// Forward
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		// hasForward returns false, so this line is reached only when a caller ignores that
		// answer.
		throw new SilverInternalError("Production silver:definition:core:exprRef erroneously claimed to forward");
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return PexprRef.forwardInheritedAttributes[index];
	}
	// Local
	@Override
	public Lazy getLocal(final int key) {
		return PexprRef.localAttributes[key];
	}
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_exprRef;
	public static final String[] occurs_local = new String[num_local_attrs];
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return PexprRef.occurs_local[index];
	}
	// Basic information
	@Override
	public String getName() {
		return "silver:definition:core:exprRef";
	}
	@Override
	public final TypeRep getType() {
		try {
				// Forces the child and checks that its runtime type unifies with Decorated Expr. A
				// mismatch becomes a SilverInternalError, which is wrapped in a TraceException
				// naming child 'e'. The returned type is plain Expr whatever the child is.
				if(!TypeRep.unify(
					new DecoratedTypeRep(
						new BaseTypeRep("silver:definition:core:Expr")
					),
					Reflection.getType(this.getChild_e())
				))
					throw new SilverInternalError("Unification failed.");
		} catch(SilverException t) {throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:exprRef'", t);}
		return 
			new BaseTypeRep("silver:definition:core:Expr");
	}
	// Attribute definitions
	// Synthesized attributes
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	// Inherited attributes
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static void initProductionAttributeDefinitions() {
		// The unparse of this node is exactly the child's unparse. childAsIs reads the stored
		// decorated child directly and casts it to DecoratedNode before asking for the attribute.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (StringCatter) ((DecoratedNode)context.childAsIs(i_e)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr);
			}
		};
		// The typerep is copied from the child in the same way, so this node reports the same type
		// as the expression it wraps.
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NType) ((DecoratedNode)context.childAsIs(i_e)).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_Expr);
			}
		};
	}
	public static PexprRef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final int ia_core_location = 0;
		final TypeRep givenType = 
			new BaseTypeRep("silver:definition:core:Expr")
		;
		// The checks run in a fixed order. First the requested type must unify with Expr. Then
		// exactly 1 child AST is required. Finally, Arrays.equals requires the annotation names to
		// be exactly ["core:location"], so a missing, extra or renamed annotation is rejected.
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "silver:definition:core:exprRef AST.");
		if (childASTs.length != 1) {
			throw new SilverError("Production " + "silver:definition:core:exprRef " + "expected " + "1 child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production " + "silver:definition:core:exprRef " + "expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		final Object c_e;
		try {
			// The child is reified as Decorated Expr. Any SilverException is rethrown as a
			// ChildReifyTraceException that records the name "e", a total of 1 child and index 0.
			c_e = Reflection.reify(rules,
				new DecoratedTypeRep(
					new BaseTypeRep("silver:definition:core:Expr")
				),
				childASTs[0]
			);
		} catch(SilverException checkedSuppressedException) {
			throw new ChildReifyTraceException("silver:definition:core:exprRef", "e", 1, i_e, checkedSuppressedException);
		}
		
		final Object a_core_location;
		try {
			// Indexing annotationASTs[0] relies on the name check above, which has already proved
			// there is exactly one annotation.
			a_core_location = Reflection.reify(rules,
				new BaseTypeRep("core:Location"),
				annotationASTs[0]
			);
		} catch(SilverException checkedSuppressedException) {
			throw new AnnotationReifyTraceException("silver:definition:core:exprRef", "core:location", checkedSuppressedException);
		}
		
		return new PexprRef(
			c_e
			, a_core_location
		);
	}
	
	public static final NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() {}

		@Override
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] and annotations[0] are passed through as given and may be unevaluated.
			// Unlike reify, nothing checks the array lengths or the types here.
			return new PexprRef(children[0], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor type Decorated Expr -> Expr, with one annotation listed
			// under the name "core:location".
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:core:Expr")
			, new TypeRep[] { new DecoratedTypeRep(
					new BaseTypeRep("silver:definition:core:Expr")
				) }
			, new String[] {"core:location"}
			, new TypeRep[] {
				new BaseTypeRep("core:Location")
			});
		}

		@Override
		public final String toString() {
			return "silver:definition:core:exprRef";
		}
	}
}
