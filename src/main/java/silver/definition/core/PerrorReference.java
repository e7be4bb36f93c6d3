/*
 * Represents an expression node that holds a list of messages and a decorated name, and defines
 * its attributes so that it unparses as that name, reports the messages as its errors and has an
 * error type. Children are stored as given, possibly unevaluated, and are forced on first access
 * through the typed getters. The static attribute tables are shared by every instance, and their
 * entries stay null until initProductionAttributeDefinitions fills them. Instances come from the
 * constructor, rtConstruct, the Factory, or reify, which validates an AST before reifying each
 * child.
 */
package silver.definition.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.CollectionAttribute;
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

import core.NList;
import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.PerrorType;
import silver.langutil.CAerrors;

/**
 * <p>
 * Java representation of the production
 * {@code silver:definition:core:errorReference}.
 */

public final class PerrorReference extends NExpr  {
	// Static decls
	public static final int i_msg = 0;
	/**
	 * Child positions used by getChild, getChildLazy and the attribute definitions; they match the
	 * order of childTypes and of childASTs in reify.
	 */
	public static final int i_q = 1;
	/**
	 * Children may be thunks; location is handed to NExpr unchanged.
	 */
	public PerrorReference(final Object msg, final Object q, final Object location) {
		super(location);
		this.child_msg = msg;
		this.child_q = q;
		
	}
	/**
	 * The origin info is not used; the node is built as by the constructor.
	 */
	public static PerrorReference rtConstruct(final NOriginInfo oi, final Object msg, final Object q, final Object location) {
		return new PerrorReference(msg, q, location);
	}
	/**
	 * Util.demand forces a possibly lazy value, and writing it back into the field caches it so
	 * later calls skip evaluation.
	 */
	public final ConsCell getChild_msg() { return (ConsCell)(child_msg = Util.demand(child_msg)); }
	public final DecoratedNode getChild_q() { return (DecoratedNode)(child_q = Util.demand(child_q)); }
	/**
	 * Forces the child; any index other than 0 or 1 yields null.
	 */
	public Object getChild(final int index) {
		switch(index){
		case i_msg: return getChild_msg();
		case i_q: return getChild_q();
		default: return null;
		}
	}
	/**
	 * Returns the stored object without forcing it, so the result may still be an unevaluated
	 * thunk.
	 */
	public Object getChildLazy(final int index) {
		switch(index){
		case i_msg: return child_msg;
		case i_q: return child_q;
		}
		return null;
	}
	public final int getNumberOfChildren() { return 2; }
	public Lazy getSynthesized(final int key) { return synthesizedAttributes[key]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * Having no forward, evalForward below is reached only if a caller ignores this answer.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production " + getName() + " erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int key) { return forwardInheritedAttributes[key]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	private Object child_msg;
	private Object child_q;
	public static final Class<?>[] childTypes = {NList.class, DecoratedNode.class};
	
	public String getName() { return "silver:definition:core:errorReference"; }
	/**
	 * Forcing both children, unifies their runtime types with the declared ones; a failure is
	 * rethrown as a TraceException naming the child.
	 */
	public final TypeRep getType() { 
		try {
			if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), Reflection.getType(getChild_msg()))) throw new SilverInternalError("Unification failed.");
		} catch (SilverException __se) { throw new TraceException("While constructing type of child 'msg' of production 'silver:definition:core:errorReference'", __se); }
		try {
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(getChild_q()))) throw new SilverInternalError("Unification failed.");
		} catch (SilverException __se) { throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:errorReference'", __se); }
		return new BaseTypeRep("silver:definition:core:Expr");
	}
	
	/**
	 * Sizes occurs_local, localAttributes and localInheritedAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_errorReference;
	public static final String[] occurs_local = new String[PerrorReference.num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * One row per child; the rows are left null here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PerrorReference.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PerrorReference.num_local_attrs][];
	static void initProductionAttributeDefinitions() {
		// Unparse reuses the unparse of q, taken with childAsIs so the already decorated name is
		// read directly.
		silver.definition.core.PerrorReference.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return
				(StringCatter)((/*error-q*/DecoratedNode)context.childAsIs(PerrorReference.i_q)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
			}
			
		};
		// Errors is a collection attribute; the slot is filled only when empty, so an existing
		// collection keeps its earlier pieces and this one is appended.
		if (silver.definition.core.PerrorReference.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
			((Object[])silver.definition.core.PerrorReference.synthesizedAttributes)[Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		}
		((CollectionAttribute)silver.definition.core.PerrorReference.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr]).addPiece(new Lazy() {
			
			// Contributes the msg list unchanged as this node's errors.
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return
				
				(ConsCell)context.childAsIs(PerrorReference.i_msg);
			}
			
		});
		// The type is an error type whatever q resolves to.
		silver.definition.core.PerrorReference.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
			
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return
				new PerrorType();
			}
			
		};
	}
	/**
	 * Checks the result type, child count and annotation names before reifying anything, then
	 * reifies msg, q and location in that order.
	 */
	public static PerrorReference reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
	
		// children
		Object msg = null;
		Object q = null;
		// annotations
		Object location = null;
		TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// For example, a resultType that does not unify with Expr stops reification here with a
		// SilverError.
		if (!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:errorReference AST.");
		// Exactly two child ASTs are needed; a count of 1 or 3 is rejected.
		if (childASTs.length != 2) {
			throw new SilverError("Production silver:definition:core:errorReference expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// Arrays.equals requires exactly this one name, so a missing or extra annotation fails.
		final String[] expectedAnnotationNames = {"core:location"};
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:definition:core:errorReference expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		try {
			// Child 0 becomes a list of Message; a failure is wrapped with the production name,
			// child name, child count 2 and index 0.
			msg = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), childASTs[0]);
		} catch(SilverException __se) { throw new ChildReifyTraceException("silver:definition:core:errorReference", "msg", 2, 0, __se); }
		try {
			q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[1]);
		} catch(SilverException __se) { throw new ChildReifyTraceException("silver:definition:core:errorReference", "q", 2, 1, __se); }
		try {
			// Index 0 holds the location, since the name check above allows only one annotation.
			location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException __se) { throw new AnnotationReifyTraceException("silver:definition:core:errorReference", "core:location", __se); }
		return new PerrorReference(msg, q, location);
	}
	/**
	 * Shared factory that builds this production from positional children and annotations.
	 */
	public static final NodeFactory<NExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NExpr> {
		/**
		 * children[0] is msg, children[1] is q and annotations[0] is location; originCtx is not
		 * used.
		 */
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new silver.definition.core.PerrorReference(children[0], children[1], annotations[0]);
		}
		/**
		 * Describes a function from a Message list and a decorated QName, with a location
		 * annotation, to Expr.
		 */
		public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")),new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")}); }
		public final String toString() { return "silver:definition:core:errorReference"; }
	}
	
}
