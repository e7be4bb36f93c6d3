/*
 * Defines a tree node of the rewrite strategy type that wraps a single core expression child,
 * mirroring the structure of the expression variant but producing a strategy. Per-production
 * attribute tables are static arrays shared by all instances, and
 * initProductionAttributeDefinitions must run to fill the pretty-print slot that getSynthesized
 * returns. The child may be stored deferred and is forced and cached on first typed access.
 * Reification from a generic AST validates the requested type, exactly one child and no
 * annotations, then reifies that child as an expression.
 */
package silver.extension.rewriting;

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
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.langutil.pp.Ptext;
import silver.rewrite.NStrategy;

 public final class PantiquoteStrategy extends NStrategy {
	public static final int i_e = 0;
	public static final Class<?>[] childTypes = {NExpr.class};
	/**
	 * Bounds every key used with localAttributes, localInheritedAttributes and occurs_local.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_antiquoteStrategy;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * A single row because the production has one child; row i_e is sized to the expression type's
	 * inherited-attribute count in the static block.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	/**
	 * May hold an unevaluated value until getChild_e replaces it with the forced result.
	 */
	private Object child_e;
	// Factory for this production
	public static final NodeFactory<NStrategy> factory = new Factory();
	public PantiquoteStrategy(final Object c_e) {
		super();
		this.child_e = c_e;
	}
	
	/*
	 * For runtime construction
	 */
	public static PantiquoteStrategy rtConstruct(final NOriginInfo origin, final Object c_e) {
		// Delegates straight to the constructor with just the child.
		return new PantiquoteStrategy(c_e);
	
	}

	
	public final NExpr getChild_e() {
		// Caches the demanded child back into the field, so the forcing work happens once and
		// getChildLazy later returns the forced value.
		return (NExpr) (child_e = Util.demand(child_e));
	}
	
	
	
	public Object getChild(final int index) {
		switch (index) {
		// Only index 0 names a child here; any other index returns null.
		case i_e: return this.getChild_e();
		default: return null;
		}
	}
	
	public Object getChildLazy(final int index) {
		switch (index) {
		// Hands back whatever is stored, forced or not, for callers that must not trigger
		// evaluation.
		case i_e: return child_e;
		default: return null;
		}
	}
	
	
	public final int getNumberOfChildren() {
		return 1;
	}
	
	public Lazy getSynthesized(final int index) {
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
	
	public Node evalForward(final DecoratedNode context) {
		// The forward is a Perror call with the message "no forward" and an origin taken from the
		// undecorated node, so demanding it never yields a strategy tree.
		return (NStrategy) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("no forward"));
	}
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
	
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	
	/*
	 * Get the fully qualified name of this production
	 */
	public String getName() {
		return "silver:extension:rewriting:antiquoteStrategy";
	}
	
	/*
	 * Get the overall type of this production
	 */
	public final TypeRep getType() {
		try {
		// Unifies the declared expression type with the child's actual type; failure or any Silver
		// exception raised during the check is rethrown as a TraceException that names child 'e'.
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"),
				Reflection.getType(getChild_e()))) {
			throw new SilverInternalError("Unification failed.");
		}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:extension:rewriting:antiquoteStrategy'", e);
		}
		return new BaseTypeRep("silver:rewrite:Strategy");
	}
	
	/*
	 * Initialize inherited and synthesized attribute definitions
	 */
	static void initProductionAttributeDefinitions() {
		// Installs the pretty-print definition in the shared synthesized table; this must run
		// before any node asks for that attribute or the slot is null.
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_Strategy] =
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					// Builds the text lazily as "antiquoteStrategy {", then the child's unparse,
					// then "}"; a child unparsing to "s" renders as "antiquoteStrategy {s}".
					return new silver.langutil.pp.Pcat(new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new Ptext(new StringCatter("antiquoteStrategy {"));
					}
					}), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new silver.langutil.pp.Pcat(new Thunk(new Thunk.Evaluable() {
						@Override
						public final Object eval() {
							return new Ptext(context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr));
						}
						}), new Thunk(new Thunk.Evaluable() {
						@Override
						public final Object eval() {
							return new Ptext(new StringCatter("}"));
						}
						}));
					}
					}));
				}
			};
	}
	/**
	 * Translates a generic construction AST into a PantiquoteStrategy.  
	 */
	public static PantiquoteStrategy reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Active only with assertions enabled; with them off, unequal array lengths are not caught
		// here.
		assert (annotationNames.length == annotationASTs.length);
		
		// Ensure the result type is correct
		TypeRep givenType = new BaseTypeRep("silver:rewrite:Strategy");
		// The caller's expected result type must unify with the strategy type, otherwise
		// reification stops before touching any child.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:antiquoteStrategy AST.");
		}
		
		// Ensure the children are correct
		if (childASTs.length != 1) {
			// Exactly one child AST is required; for example, two children report "expected 1
			// child(ren), but got 2".
			throw new SilverError("Production silver:extension:rewriting:antiquoteStrategy expected 1 child(ren), but got " + childASTs.length + ".");
		}
		// Ensure the annotations are correct
		String[] expectedAnnotationNames= new String[]{ };
		// Because the expected names array is empty, a call succeeds only when annotationNames is
		// also empty.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:rewriting:antiquoteStrategy expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_e = null;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch (SilverException e) {
			// Reports the failure with production name, child 'e', one child in total and index 0,
			// chaining the original exception.
			throw new ChildReifyTraceException("silver:extension:rewriting:antiquoteStrategy", "e", 1, 0, e);
		}
		return new PantiquoteStrategy(c_e);
	}
	/**
	* Factory class for production.
	*/
	public static final class Factory extends NodeFactory<NStrategy> {
		@Override
		public final NStrategy invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Uses slot i_e of children unchanged, so a deferred child stays deferred until
			// getChild_e forces it.
			return new PantiquoteStrategy(children[i_e]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Signature is one expression argument producing a strategy, with empty annotation
			// name and type arrays.
			return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:Strategy"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr")}, new String[] { }, new TypeRep[] { });
		}
		@Override
		public final String toString() {
			return "silver:extension:rewriting:antiquoteStrategy";
		}
	}
	
}
