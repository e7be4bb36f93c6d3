/*
 * An access node whose children are already evaluated pieces: a handler factory (target), a
 * decorated e, a decorated q and a location l, plus its own location annotation. Its forward is
 * whatever target builds when given a lazily made decorate e with {} expression, q and l; that
 * wrapper inherits everything this node inherits, except that its downSubst starts from e's
 * upSubst. The errors collection gets its base here, joining e's errors with the forward's.
 * getType, reify and the Factory all describe target as a function from Decorated Expr, Decorated
 * QNameAttrOccur and Location to Expr.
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
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

// An access on an undecorated value: decorate it first, then access through target
public final class PaccessBounceDecorate extends NExpr {

	public static final int i_target = 0;
	public static final int i_e = 1;
	public static final int i_q = 2;
	public static final int i_l = 3;
	/**
	 * Expected class of each child by index: target is a NodeFactory, e and q are already
	 * DecoratedNodes, l is a plain Location.
	 */
	public static final Class<?>[] childTypes = {NodeFactory.class, DecoratedNode.class, DecoratedNode.class, core.NLocation.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_accessBounceDecorate;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * Only l, the sole undecorated nonterminal child, gets a table; the slots for target, e and q
	 * stay null, so getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	static {
		childInheritedAttributes[i_l] = new Lazy[core.NLocation.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_target;
	private Object child_e;
	private Object child_q;
	private Object child_l;
	/**
	 * Nothing is demanded or checked here; each child stays as passed until its getter runs.
	 */
	public PaccessBounceDecorate(final Object c_target, final Object c_e, final Object c_q, final Object c_l, final Object a_core_location) {
		super(a_core_location);
		this.child_target = c_target;
		this.child_e = c_e;
		this.child_q = c_q;
		this.child_l = c_l;
	}

	public static PaccessBounceDecorate rtConstruct(final core.NOriginInfo origin, final Object c_target, final Object c_e, final Object c_q, final Object c_l, final Object a_core_location) {
		return new PaccessBounceDecorate(c_target, c_e, c_q, c_l, a_core_location);
	}

	/**
	 * Each getter demands the stored child, keeps the result in the field and casts it; a child of
	 * the wrong kind fails with ClassCastException.
	 */
	public final NodeFactory getChild_target() { return (NodeFactory) (child_target = Util.demand(child_target)); }
	public final DecoratedNode getChild_e() { return (DecoratedNode) (child_e = Util.demand(child_e)); }
	public final DecoratedNode getChild_q() { return (DecoratedNode) (child_q = Util.demand(child_q)); }
	public final core.NLocation getChild_l() { return (core.NLocation) (child_l = Util.demand(child_l)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_target: return getChild_target();
		case i_e: return getChild_e();
		case i_q: return getChild_q();
		case i_l: return getChild_l();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_target: return child_target;
		case i_e: return child_e;
		case i_q: return child_q;
		case i_l: return child_l;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 4; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return true; }
	public Node evalForward(final DecoratedNode context) {
		// e's value is undecorated, so build "decorate e with {}", decorated with everything this
		// expression inherits, and hand that and q to the target handler.
		final Lazy[] inhs = new Lazy[NExpr.num_inh_attrs];
		for (int i = 0; i < inhs.length; i++) {
			// A per-iteration copy of i, needed because the anonymous Lazy can only capture an
			// effectively final variable.
			final int attr = i;
			inhs[i] = new Lazy() {
				public final Object eval(final DecoratedNode ctx) {
					// The lazies are evaluated against this node's context, as the downSubst
					// entry's read of child i_e shows, so this returns this node's own value of
					// the same attribute.
					return ctx.inherited(attr);
				}
			};
		}
		// e is checked already: what it learnt of the types is where the check of "decorate e" starts.
		inhs[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode ctx) {
				return ((DecoratedNode) ctx.childAsIs(i_e)).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		// The handlers take the location positionally (l), as the access dispatchers pass it.
		final core.NLocation l = (core.NLocation)context.childAsIs(i_l);
		// The wrapper tree is built and decorated only when this thunk is first evaluated; e
		// enters it through an exprRef over the child as stored, without demanding it here.
		final Thunk<Object> decorated = new Thunk<Object>(new Thunk.Evaluable<Object>() {
			public final Object eval() {
				// Each keyword token gets its literal lexeme, decorate, with, { and }, and
				// location l, as does the wrapper node itself.
				return new PdecorateExprWithEmpty(new TDecorate_kwd(new StringCatter("decorate"), l), new PexprRef(context.childAsIsLazy(i_e), l), new TWith_kwd(new StringCatter("with"), l), new TLCurly_t(new StringCatter("{"), l), new TRCurly_t(new StringCatter("}"), l), l).decorate(context, inhs);
			}
		});
		// The handler receives the wrapper thunk, q as stored and l, in the order fixed by
		// target's function type, with no annotations; what it returns becomes the forward.
		return ((NodeFactory<NExpr>)context.childAsIs(i_target)).invoke(new OriginContext(context.undecorate(), null), new Object[] {decorated, context.childAsIsLazy(i_q), l}, null);
	}
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:accessBounceDecorate"; }

	public final TypeRep getType() {
		try {
			// target is checked against a function type with no annotations; any failure is
			// rethrown naming the child.
			if(!TypeRep.unify(new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), new BaseTypeRep("core:Location")}, new String[] {}, new TypeRep[] {}), Reflection.getType(getChild_target()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'target' of production 'silver:definition:core:accessBounceDecorate'", e); }
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:accessBounceDecorate'", e); }
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), Reflection.getType(getChild_q()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:accessBounceDecorate'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("core:Location"), Reflection.getType(getChild_l()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'l' of production 'silver:definition:core:accessBounceDecorate'", e); }
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// e's errors, which the forward reaches only through an exprRef, then the forward's.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				// Example: if e reports [E1] and the forward reports [F1], the base is [E1, F1],
				// e's errors first.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), ((DecoratedNode) context.childAsIs(i_e)).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Expr), context.forward().synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Expr));
			}
		});
	}

	public static final NodeFactory<NExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() { super(); }
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Four positional children, target, e, q and l, then the location annotation at
			// annotations[0].
			return new PaccessBounceDecorate(children[0], children[1], children[2], children[3], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The first parameter type is itself the handler's function type, matching getType and
			// reify.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), new BaseTypeRep("core:Location")}, new String[] {}, new TypeRep[] {}), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), new BaseTypeRep("core:Location")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:accessBounceDecorate"; }
	}

	public static PaccessBounceDecorate reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// Checks run in order: result type, then exactly four children, then exactly the
		// core:location annotation name; only then are children reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:accessBounceDecorate AST.");
		}
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:definition:core:accessBounceDecorate expected " + 4 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:accessBounceDecorate expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_target;
		try {
			// target is reified against the same function type getType expects, so an AST for a
			// handler of another shape fails here, wrapped with the child name, count 4 and index
			// 0.
			c_target = Reflection.reify(rules, new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), new BaseTypeRep("core:Location")}, new String[] {}, new TypeRep[] {}), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:accessBounceDecorate", "target", 4, 0, e);
		}
		final Object c_e;
		try {
			// e and q are reified as decorated types, matching the DecoratedNode child classes.
			c_e = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:accessBounceDecorate", "e", 4, 1, e);
		}
		final Object c_q;
		try {
			c_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:accessBounceDecorate", "q", 4, 2, e);
		}
		final Object c_l;
		try {
			// l is reified as a plain Location, separately from the location annotation reified
			// next.
			c_l = Reflection.reify(rules, new BaseTypeRep("core:Location"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:accessBounceDecorate", "l", 4, 3, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:accessBounceDecorate", "core:location", e);
		}
		return new PaccessBounceDecorate(c_target, c_e, c_q, c_l, a_core_location);
	}
}
