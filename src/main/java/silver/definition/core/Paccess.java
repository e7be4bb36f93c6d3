/*
 * Attribute access e.q as an expression node: three children (the expression, the dot token and
 * the attribute name) plus a location annotation, each stored as given and demanded on first read
 * through its getter. Meaning comes from forwarding: evalForward uses eType, the substituted type
 * of e, to choose a handler production and hands it e, q and the location. eType also feeds the
 * attrFor inherited by q, so q and the forward work from the same type. The only synthesized
 * attribute defined here is unparse; reify and the Factory rebuild the node from an AST or
 * positional arrays.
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
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

// e.q
public final class Paccess extends NExpr {

	public static final int i_e = 0;
	public static final int i__G_1 = 1;
	public static final int i_q = 2;
	/**
	 * Expected class of each child, indexed by i_e, i__G_1 and i_q.
	 */
	public static final Class<?>[] childTypes = {NExpr.class, TDot_t.class, NQNameAttrOccur.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_access;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * One slot per child; only e and q get tables in the static block, so the slot for the dot
	 * token stays null and getChildInheritedAttributes returns null for it.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_q] = new Lazy[NQNameAttrOccur.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_e;
	private Object child__G_1;
	private Object child_q;
	/**
	 * Children and the annotation are stored exactly as passed, possibly unevaluated; the
	 * constructor checks none of them.
	 */
	public Paccess(final Object c_e, final Object c__G_1, final Object c_q, final Object a_core_location) {
		super(a_core_location);
		this.child_e = c_e;
		this.child__G_1 = c__G_1;
		this.child_q = c_q;
	}

	public static Paccess rtConstruct(final core.NOriginInfo origin, final Object c_e, final Object c__G_1, final Object c_q, final Object a_core_location) {
		return new Paccess(c_e, c__G_1, c_q, a_core_location);
	}

	/**
	 * Each getter demands the stored child and writes the result back into the field before
	 * casting, so getChildLazy afterwards returns the demanded value.
	 */
	public final NExpr getChild_e() { return (NExpr) (child_e = Util.demand(child_e)); }
	public final TDot_t getChild__G_1() { return (TDot_t) (child__G_1 = Util.demand(child__G_1)); }
	public final NQNameAttrOccur getChild_q() { return (NQNameAttrOccur) (child_q = Util.demand(child_q)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_e: return getChild_e();
		case i__G_1: return getChild__G_1();
		case i_q: return getChild_q();
		// Any index outside 0 to 2 gives null rather than an exception.
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_e: return child_e;
		case i__G_1: return child__G_1;
		case i_q: return child_q;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return true; }
	public Node evalForward(final DecoratedNode context) {
		// A decorated value is read through the attribute's own handler, an undecorated nonterminal is
		// decorated first, a terminal has its own values, and any other type has no attributes: its q reports that the
		// attribute does not occur.
		final DecoratedNode t = eType(context);
		// The three arguments are built once and shared by every branch, in the order the handlers
		// take them: e, q, then this node's location read from the undecorated node inside a
		// Thunk.
		final Object[] args = new Object[] {context.childDecoratedLazy(i_e), context.childDecoratedLazy(i_q), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return ((NExpr) context.undecorate()).getAnno_core_location(); } })};
		// An ntOrDec type takes this branch too, so it never reaches the isDecorable test below.
		if ((Boolean) t.synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type) || t.getNode() instanceof silver.definition.type.PntOrDecType) {
			// q's attrDcl is decorated here with no inherited attributes, and its
			// decoratedAccessHandler is a factory invoked with the shared arguments and no
			// annotations.
			return (Boolean) context.childDecorated(i_q).synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur)
				? ((NodeFactory<NExpr>) ((silver.definition.env.NDclInfo) context.childDecorated(i_q).synthesized(Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (Lazy[]) null).synthesized(Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo)).invoke(new OriginContext(context.undecorate(), null), args, null)
				: new PerrorDecoratedAccessHandler(args[0], args[1], args[2]);
		}
		if ((Boolean) t.synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type)) {
			return new PundecoratedAccessHandler(args[0], args[1], args[2]);
		}
		if (t.getNode() instanceof silver.definition.type.PterminalType) {
			return new PterminalAccessHandler(args[0], args[1], args[2]);
		}
		return new PerrorDecoratedAccessHandler(args[0], args[1], args[2]);
	}

	/** The type of e under what is known of it so far. */
	static DecoratedNode eType(final DecoratedNode context) {
		// Applies e's upSubst to e's typerep and decorates the result in this context with no
		// inherited attributes; called both by evalForward and by q's attrFor.
		return silver.definition.type.PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e, Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_e, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr)).decorate(context, (Lazy[]) null);
	}
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:access"; }

	public final TypeRep getType() {
		try {
			// Each child is checked against its declared type in turn; a failed unification or any
			// SilverException is rethrown as a TraceException naming the child.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:access'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Dot_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:access'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QNameAttrOccur"), Reflection.getType(getChild_q()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:access'", e); }
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// The attribute is looked up on the nonterminal that e is, decorated or not.
		childInheritedAttributes[i_q][Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				// Example: if e has type Decorated Foo, n is a decoratedType and q receives its te
				// child, Foo; an ntOrDec type gives its nt child; any other type, such as a
				// terminal, is passed as it is.
				final Node n = eType(context).getNode();
				return n instanceof silver.definition.type.PdecoratedType ? ((silver.definition.type.PdecoratedType) n).getChild_te()
					: n instanceof silver.definition.type.PntOrDecType ? ((silver.definition.type.PntOrDecType) n).getChild_nt()
					: n;
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Concatenates e's unparse, a dot and q's unparse: for e unparsing as x and q as
				// a, the result is x.a.
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter("."), (common.StringCatter) context.childDecorated(i_q).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur)));
			}
		};
	}

	public static final NodeFactory<NExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() { super(); }
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children map positionally to e, the dot token and q; annotations[0] must be the
			// location.
			return new Paccess(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Dot_t"), new BaseTypeRep("silver:definition:core:QNameAttrOccur")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:access"; }
	}

	public static Paccess reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The checks run in order, result type, child count, then annotation names, so a malformed
		// AST fails before any child is reified.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:access AST.");
		}
		if(childASTs.length != 3) {
			// Example: two child ASTs give the message expected 3 child(ren), but got 2.
			throw new SilverError("Production silver:definition:core:access expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs exactly one name, core:location; a missing, extra or differently
		// named annotation fails.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:access expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_e;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch(final SilverException e) {
			// The wrapped error records the child's name, the child count 3 and its index 0; the
			// two children below use indices 1 and 2.
			throw new ChildReifyTraceException("silver:definition:core:access", "e", 3, 0, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Dot_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:access", "_G_1", 3, 1, e);
		}
		final Object c_q;
		try {
			c_q = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameAttrOccur"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:access", "q", 3, 2, e);
		}
		final Object a_core_location;
		try {
			// The annotation is reified last, against core:Location, after all three children
			// succeed.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:access", "core:location", e);
		}
		return new Paccess(c_e, c__G_1, c_q, a_core_location);
	}
}
