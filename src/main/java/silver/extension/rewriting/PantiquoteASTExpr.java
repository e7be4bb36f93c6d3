/*
 * Defines a tree node whose single child is a core expression and which belongs to the rewrite
 * expression type, plus ways to build it from an object, a factory call or a generic AST.
 * Per-production attribute tables are static arrays shared by every instance, and
 * initProductionAttributeDefinitions fills the pretty-print slot so that evaluation reads it
 * through getSynthesized. The child is stored possibly unevaluated and forced on first typed
 * access. Building from a generic AST checks the result type, the child count and the annotations
 * before reifying the child as an expression.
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
import silver.rewrite.NASTExpr;

 public final class PantiquoteASTExpr extends NASTExpr {
	public static final int i_e = 0;
	public static final Class<?>[] childTypes = {NExpr.class};
	/**
	 * Local-attribute tables are sized by this count, so every key passed to getLocal or
	 * getNameOfLocalAttr must be below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_antiquoteASTExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child; the static block gives row i_e one slot for each inherited attribute of
	 * the expression type.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	/**
	 * Holds either the child itself or a deferred value until getChild_e forces it.
	 */
	private Object child_e;
	// Factory for this production
	public static final NodeFactory<NASTExpr> factory = new Factory();
	public PantiquoteASTExpr(final Object c_e) {
		super();
		this.child_e = c_e;
	}
	
	/*
	 * For runtime construction
	 */
	public static PantiquoteASTExpr rtConstruct(final NOriginInfo origin, final Object c_e) {
		// Builds the node from the child alone, exactly as the constructor does.
		return new PantiquoteASTExpr(c_e);
	
	}

	
	public final NExpr getChild_e() {
		// Writes the forced value back into child_e, so later calls and getChildLazy see the
		// evaluated child rather than re-forcing it.
		return (NExpr) (child_e = Util.demand(child_e));
	}
	
	
	
	public Object getChild(final int index) {
		switch (index) {
		case i_e: return this.getChild_e();
		// Index i_e (0) is the only child, so any other index yields null instead of throwing.
		default: return null;
		}
	}
	
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored value without forcing it, which may still be deferred.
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
		// Forwarding passes the message "no forward" to Perror with an origin built from the
		// undecorated node, so the node cast never receives a real forwarded tree.
		return (NASTExpr) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("no forward"));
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
		return "silver:extension:rewriting:antiquoteASTExpr";
	}
	
	/*
	 * Get the overall type of this production
	 */
	public final TypeRep getType() {
		try {
		// Checks that the child's runtime type unifies with the declared expression type; a
		// mismatch or any Silver exception from the check surfaces as a TraceException naming
		// child 'e'.
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"),
				Reflection.getType(getChild_e()))) {
			throw new SilverInternalError("Unification failed.");
		}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:extension:rewriting:antiquoteASTExpr'", e);
		}
		return new BaseTypeRep("silver:rewrite:ASTExpr");
	}
	
	/*
	 * Initialize inherited and synthesized attribute definitions
	 */
	static void initProductionAttributeDefinitions() {
		// Fills the pretty-print slot for this production; unless this method runs first, the slot
		// stays null and getSynthesized returns null for it.
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] =
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					// Every piece is wrapped in a Thunk, so the child's unparse is demanded only
					// when the document is rendered; for a child that unparses to "x", the result
					// prints as "antiquoteASTExpr {x}".
					return new silver.langutil.pp.Pcat(new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new Ptext(new StringCatter("antiquoteASTExpr {"));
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
	 * Translates a generic construction AST into a PantiquoteASTExpr.  
	 */
	public static PantiquoteASTExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled; otherwise mismatched name and AST arrays
		// pass through.
		assert (annotationNames.length == annotationASTs.length);
		
		// Ensure the result type is correct
		TypeRep givenType = new BaseTypeRep("silver:rewrite:ASTExpr");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:antiquoteASTExpr AST.");
		}
		
		// Ensure the children are correct
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:extension:rewriting:antiquoteASTExpr expected 1 child(ren), but got " + childASTs.length + ".");
		}
		// Ensure the annotations are correct
		String[] expectedAnnotationNames= new String[]{ };
		// The expected list is empty, so this accepts only a zero-length annotationNames array;
		// any annotation at all is an error.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:rewriting:antiquoteASTExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_e = null;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch (SilverException e) {
			// Wraps a child failure with the production name, child name 'e', the child count 1
			// and the failing index 0, keeping the inner exception as the cause.
			throw new ChildReifyTraceException("silver:extension:rewriting:antiquoteASTExpr", "e", 1, 0, e);
		}
		return new PantiquoteASTExpr(c_e);
	}
	/**
	* Factory class for production.
	*/
	public static final class Factory extends NodeFactory<NASTExpr> {
		@Override
		public final NASTExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the child from slot i_e as given, possibly deferred, and builds the node from
			// it.
			return new PantiquoteASTExpr(children[i_e]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor as taking one expression and yielding a rewrite
			// expression, with no annotation names or types.
			return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:ASTExpr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr")}, new String[] { }, new TypeRep[] { });
		}
		@Override
		public final String toString() {
			return "silver:extension:rewriting:antiquoteASTExpr";
		}
	}
	
}
