/*
 * Models the `toString(e)` expression as a tree node with four children: the keyword, the two
 * parentheses and the inner expression `e`. The constructor stores each child as given, which may
 * be an unevaluated value, and the typed getters force and cache them on first access. The static
 * tables, indexed by positions from Init, are empty until initProductionAttributeDefinitions fills
 * them. It gives `unparse`, `typerep` and the `isRoot` equation for `e`, and the instance methods
 * only read these tables. reify rebuilds a node from a reflective AST after checking the result
 * type, the child count and the annotation keys.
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.PstringType;

// Production
// nonterminal Expr;
// concrete production toStringFunction
// top::Expr ::= 'toString' '(' e::Expr ')'
public final class PtoStringFunction extends NExpr {
	/**
	 * Child positions run left to right through the concrete syntax: keyword 0, '(' 1, e 2, ')' 3.
	 * The same numbers index getChild, getChildLazy, Factory.invoke's children array and reify's
	 * children array.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_e = 2;
	public static final int i__G_0 = 3;
	/**
	 * Listed in the same order as the index constants, so childTypes[i] is the class of child i.
	 */
	public static final Class<?>[] childTypes = { TToString_kwd.class, TLParen_t.class, NExpr.class, TRParen_t.class };
	/**
	 * The count comes from Init and sizes every per-local table below; occurs_local,
	 * localAttributes and localInheritedAttributes all share this length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_toStringFunction;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * Holds one slot per child; a slot stays null unless the static block gives it an array, so
	 * getChildInheritedAttributes returns null for the three token children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only `e` is a nonterminal that can be decorated with inherited attributes, so only its
		// slot gets an array, sized to Expr's inherited-attribute count.
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
		
	}

	/**
	 * Children are typed Object because each field may hold an unevaluated value before its getter
	 * runs and the forced value afterward.
	 */
	private Object childToStringKwd;
	private Object childLParen;
	private Object child_e;
	private Object childRParen;

	public PtoStringFunction(final Object toStringKwd, final Object lParen, final Object e, final Object rParen, final Object annoLoc) {
		super(annoLoc);

		this.childToStringKwd = toStringKwd;
		this.childLParen = lParen;
		this.child_e = e;
		this.childRParen = rParen;

 
	}

	// Factory to construct instances.
	public static final NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() {}

		@Override
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PtoStringFunction(children[0], children[1], children[2], children[3], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// This must agree with childTypes and with the checks in reify. The annotation is
			// named "core:location" here, as it is keyed in reify.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new BaseTypeRep("silver:definition:core:ToString_kwd"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		
		@Override
		public final String toString() {
			return "silver:definition:core:toStringFunction";
		}
	}

	public static PtoStringFunction rtConstruct(final NOriginInfo origin, final Object toStringKwd, final Object lParen, final Object e, final Object rParen, final Object annoLoc) {
			return new PtoStringFunction(toStringKwd, lParen, e, rParen, annoLoc);
	}

	public final TToString_kwd getChild__G_3() {
		// Whatever Util.demand returns is written back into the field, so later calls and
		// getChildLazy see that result instead of the original argument.
		this.childToStringKwd = Util.demand(this.childToStringKwd);
		return (TToString_kwd) this.childToStringKwd;
	}

	public final TLParen_t getChild__G_2() {
		this.childLParen = Util.demand(this.childLParen);
		return (TLParen_t) this.childLParen;
	}

	public final NExpr getChild_e() {
		this.child_e = Util.demand(this.child_e);
		return (NExpr) this.child_e;
	}

	public final TRParen_t getChild__G_0() {
		this.childRParen = Util.demand(this.childRParen);
		return (TRParen_t) this.childRParen;
	}

	@Override
	public Object getChild(final int i) {
		switch(i) {
			case i__G_3: return getChild__G_3();
			case i__G_2: return getChild__G_2();
			case i_e: return getChild_e();
			case i__G_0: return getChild__G_0();
			// Any index outside 0..3 yields null instead of throwing.
			default: return null; // unreachable
		}
	}

	@Override
	public Object getChildLazy(final int i) {
		// Unlike getChild, this returns the field without forcing it, so the result depends on
		// whether the typed getter has already run.
		switch(i) {
			case i__G_3: return this.childToStringKwd;
			case i__G_2: return this.childLParen;
			case i_e: return this.child_e;
			case i__G_0: return this.childRParen;
			default: return null; // unreachable
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
	}

	@Override
	public Lazy getSynthesized(final int synI) {
		return synthesizedAttributes[synI];
	}
	
	@Override
	public Lazy[] getLocalInheritedAttributes(final int localI) {
		return localInheritedAttributes[localI];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(final int chI) {
		return childInheritedAttributes[chI];
	}

	@Override
	public boolean hasForward() {
		// evalForward below throws, so callers must consult hasForward before asking for a
		// forward.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:toStringFunction erroneously claimed to forward");
	}
	
	@Override
	public Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}

	@Override
	public Lazy getLocal(final int localI) {
		return localAttributes[localI];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	@Override
	public String getName() {
		return "silver:definition:core:toStringFunction";
	}
	
	@Override
	public final TypeRep getType() {
		// Each child is forced and its runtime type unified with the declared one; the first
		// failure is rethrown as a TraceException naming that child, so the Expr type is returned
		// only after all four checks pass.
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ToString_kwd"), Reflection.getType(this.getChild__G_3()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e){
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:toStringFunction'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(this.getChild__G_2()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e){
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:toStringFunction'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e){
			throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:toStringFunction'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(this.getChild__G_0()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e){
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:toStringFunction'", e);
		}
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	// Production and collection attribute equation definitions
	static void initProductionAttributeDefinitions() {
		// synthesized attribute silver:langutil:unparse occurs on Expr
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				{
					// Wraps the child's unparse text in the call syntax; if `e` unparses to `x +
					// 1`, the result is `toString(x + 1)`. The child's value must be a
					// StringCatter or the cast fails.
					return new StringCatter(new StringCatter("toString("), new StringCatter((StringCatter)(context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new StringCatter(")")));
				}
			}
		};

		// synthesized attribute silver:definition:type:typerep occurs on Expr
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				{
					// The type is a fixed string type, whatever the type of `e` is.
					return new PstringType();
				}
			}
		};

		// inherited attribute silver:definition:core:isRoot on child e
		childInheritedAttributes[i_e][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				{
					// `e` sits inside this expression, so it is told it is not the root.
					return false;
				}
			}
		};

	}
	/**
	 * Checks run in a fixed order: result type, child count, annotation keys, then each child in
	 * turn and finally the location. The first failure throws, so no node is built from a partly
	 * checked AST.
	 */
	public static PtoStringFunction reify(final NAST tree, final ConsCell rules,final TypeRep resultT, final NAST[] children, final String[] annkeys, final NAST[] annvalues) {
		assert (annkeys.length == annvalues.length);
		final int annoLocIndex = 0;
		
		// Run a little type-inference here to analyze resultT
		final TypeRep givenT = new BaseTypeRep("silver:definition:core:Expr");
		// Unification can bind type variables in resultT; if resultT is incompatible with Expr,
		// reify fails at once.
		if(!TypeRep.unify(resultT, givenT)) {
			throw new SilverError("reify is constructing " + resultT.toString() + ", but found " + givenT.toString() + " production silver:definition:core:toStringFunction AST.");
		}
		
		// This check comes before any children[k] access, so indexes 0..3 below are in range.
		if(children.length != 4) {
			throw new SilverError("Production silver:definition:core:toStringFunction expected 4 child(ren), but got " + children.length + ".");
		}
		
		final String[] expectedAnnoKeys = new String[] {"core:location"};
		// Arrays.equals requires exactly one key, "core:location"; an empty array or any extra key
		// is rejected. After this, annvalues[0] is the location's value as long as annkeys and
		// annvalues line up.
		if(!Arrays.equals(annkeys, expectedAnnoKeys)) {
			throw new SilverError("Production silver:definition:core:toStringFunction expected " + Util.namesToString(expectedAnnoKeys, "no") + " annotation(s), but got " + Util.namesToString(annkeys, "none") + ".");
		}
		
		Object reifiedToStringKwd = null;
		Object reifiedLParen = null;
		Object reifiedChild_e = null;
		Object reifiedRParen = null;
		
		try {
			// Each child is reified against its declared type. A failure is wrapped with the
			// production name, child name, child count 4 and position, so the error points at the
			// exact child.
			reifiedToStringKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ToString_kwd"), children[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:toStringFunction", "_G_3", 4, 0, e);
		}
		
		try {
			reifiedLParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), children[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:toStringFunction", "_G_2", 4, 1, e);
		}
		
		try {
			reifiedChild_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), children[2]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:toStringFunction", "e", 4, 2, e);
		}
		
		try {
			reifiedRParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), children[3]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:toStringFunction", "_G_0", 4, 3, e);
		}
		
		Object reifiedAnnoLoc = null;
		
		try {
			// The location annotation is reified as core:Location; a failure names the annotation,
			// not a child position.
			reifiedAnnoLoc = Reflection.reify(rules, new BaseTypeRep("core:Location"), annvalues[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:toStringFunction", "core:location", e);
		}
		
		// The reified values go to the constructor in the same positional order that
		// Factory.invoke uses.
		return new PtoStringFunction(reifiedToStringKwd, reifiedLParen, reifiedChild_e, reifiedRParen, reifiedAnnoLoc);
	}
}
