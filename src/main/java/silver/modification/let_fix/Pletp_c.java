/*
 * Represents the written form of a let as an Expr node with five children: the let keyword, a
 * LetAssigns list, the in keyword, the body Expr and the end keyword. The only attribute it
 * defines itself is unparse. Every other attribute is found through the forward that evalForward
 * builds. nest walks the binding list recursively and wraps the body in nested Pletp nodes, so
 * each binding is in scope for the bindings after it and for the body. Children are stored as
 * given and forced on first access, as in the other productions.
 */
package silver.modification.let_fix;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * "let la in e end" as written; it forwards to one abstract let per binding, the first outermost.
 */
public final class Pletp_c extends silver.definition.core.NExpr {
	/**
	 * Child positions in source order, with keywords at 0, 2 and 4.
	 */
	public static final int i_letKwd = 0;
	public static final int i_la = 1;
	public static final int i_inKwd = 2;
	public static final int i_e = 3;
	public static final int i_endKwd = 4;
	public static final Class<?>[] childTypes = {TLet_kwd.class, NLetAssigns.class, TIn_kwd.class, silver.definition.core.NExpr.class, silver.definition.core.TEnd_kwd.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_let_fix_letp_c;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	/**
	 * There are five outer slots, but only la and e get inner arrays in the static block, so the
	 * keyword slots stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Sized by each child's nonterminal inherited-attribute count, before
		// initProductionAttributeDefinitions could index them.
		childInheritedAttributes[i_la] = new Lazy[NLetAssigns.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	/**
	 * Each field holds a node or a value still to be forced until its getter writes back the
	 * forced result.
	 */
	private Object child_letKwd;
	private Object child_la;
	private Object child_inKwd;
	private Object child_e;
	private Object child_endKwd;
	public Pletp_c(final Object c_letKwd, final Object c_la, final Object c_inKwd, final Object c_e, final Object c_endKwd, final Object a_core_location) {
		super(a_core_location);
		this.child_letKwd = c_letKwd;
		this.child_la = c_la;
		this.child_inKwd = c_inKwd;
		this.child_e = c_e;
		this.child_endKwd = c_endKwd;
	}

	public static Pletp_c rtConstruct(final core.NOriginInfo origin, final Object c_letKwd, final Object c_la, final Object c_inKwd, final Object c_e, final Object c_endKwd, final Object a_core_location) {
		return new Pletp_c(c_letKwd, c_la, c_inKwd, c_e, c_endKwd, a_core_location);
	}

	public final TLet_kwd getChild_letKwd() {
		// Writing the result of Util.demand back into the field means later calls reuse the forced
		// value.
		return (TLet_kwd) (child_letKwd = common.Util.demand(child_letKwd));
	}
	public final NLetAssigns getChild_la() {
		return (NLetAssigns) (child_la = common.Util.demand(child_la));
	}
	public final TIn_kwd getChild_inKwd() {
		return (TIn_kwd) (child_inKwd = common.Util.demand(child_inKwd));
	}
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}
	public final silver.definition.core.TEnd_kwd getChild_endKwd() {
		return (silver.definition.core.TEnd_kwd) (child_endKwd = common.Util.demand(child_endKwd));
	}

	/**
	 * Forces the requested child; any index outside 0 to 4 gives null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_letKwd: return getChild_letKwd();
			case i_la: return getChild_la();
			case i_inKwd: return getChild_inKwd();
			case i_e: return getChild_e();
			case i_endKwd: return getChild_endKwd();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_letKwd: return child_letKwd;
			case i_la: return child_la;
			case i_inKwd: return child_inKwd;
			case i_e: return child_e;
			case i_endKwd: return child_endKwd;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 5;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Returning true makes evalForward supply every attribute this production does not define,
	 * including env, substitutions, errors and translation.
	 */
	public boolean hasForward() {
		return true;
	}
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// The decorated list child is undecorated to get its plain node for nest to inspect. The
		// body is passed as childAsIsLazy returns it and is placed unchanged as the innermost
		// let's body.
		return nest(context, context.childDecorated(i_la).undecorate(), context.childAsIsLazy(i_e));
	}

	/**
	 * Recursion follows the list productions. A single binding becomes one Pletp over the body. A
	 * cons becomes a Pletp whose binding is the cons's child 0 and whose body is nest applied to
	 * child 2. For bindings a, b, c, the result is Pletp(a, Pletp(b, Pletp(c, body))), and the
	 * recursion depth equals the number of bindings.
	 */
	private static common.Node nest(final DecoratedNode context, final common.Node la, final Object body) {
		// Every generated Pletp carries this node's location, so errors in any generated let point
		// at the whole written let.
		final Object loc = ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location();
		if (la instanceof PassignListSingle) {
			return new Pletp(la.getChildLazy(0), body, loc);
		}
		if (la instanceof PassignListCons) {
			return new Pletp(la.getChildLazy(0), nest(context, (common.Node) la.getChild(2), body), loc);
		}
		// Any other list production stops translation with an internal error naming it.
		throw new common.exceptions.SilverInternalError("Unknown let binding list " + la.getName());
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:modification:let_fix:letp_c";
	}

	/**
	 * Unifies each of the five forced children with its declared type in positional order. The
	 * first failure is wrapped with that child's name, and success always yields Expr.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:let_fix:Let_kwd"), common.Reflection.getType(getChild_letKwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'letKwd' of production 'silver:modification:let_fix:letp_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:let_fix:LetAssigns"), common.Reflection.getType(getChild_la()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'la' of production 'silver:modification:let_fix:letp_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:let_fix:In_kwd"), common.Reflection.getType(getChild_inKwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'inKwd' of production 'silver:modification:let_fix:letp_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:let_fix:letp_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:End_kwd"), common.Reflection.getType(getChild_endKwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'endKwd' of production 'silver:modification:let_fix:letp_c'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Fills only the unparse entry. For list text L and body text E, it gives "let L in E end".
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("let "), new common.StringCatter((common.StringCatter) context.childDecorated(i_la).synthesized(Init.silver_langutil_unparse__ON__silver_modification_let_fix_LetAssigns), new common.StringCatter(new common.StringCatter(" in "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(" end"))))); } };
	}

	/**
	 * Checks that resultType unifies with Expr, that there are exactly 5 child ASTs, and that the
	 * annotation names are exactly {"core:location"} in order. It then reifies each child against
	 * its declared type from index 0 to 4, followed by the location. Any failure is rethrown with
	 * the child's name, the count 5 and its index.
	 */
	public static Pletp_c reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Evaluated only when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:let_fix:letp_c AST.");
		}
		if(childASTs.length != 5) {
			throw new common.exceptions.SilverError("Production silver:modification:let_fix:letp_c expected 5 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:let_fix:letp_c expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_letKwd = null;
		try {
			c_letKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:let_fix:Let_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:letp_c", "letKwd", 5, 0, e);
		}
		Object c_la = null;
		try {
			c_la = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:let_fix:LetAssigns"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:letp_c", "la", 5, 1, e);
		}
		Object c_inKwd = null;
		try {
			c_inKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:let_fix:In_kwd"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:letp_c", "inKwd", 5, 2, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:letp_c", "e", 5, 3, e);
		}
		Object c_endKwd = null;
		try {
			c_endKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:End_kwd"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:letp_c", "endKwd", 5, 4, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:let_fix:letp_c", "core:location", e);
		}
		return new Pletp_c(c_letKwd, c_la, c_inKwd, c_e, c_endKwd, a_core_location);
	}

	/**
	 * One shared factory instance builds letp_c nodes by position.
	 */
	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children must arrive in source order, followed by the location annotation at index
			// 0; originCtx is not used.
			return new Pletp_c(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes letp_c as a function from the five child types in order to Expr, with one
			// core:location annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:let_fix:Let_kwd"), new common.BaseTypeRep("silver:modification:let_fix:LetAssigns"), new common.BaseTypeRep("silver:modification:let_fix:In_kwd"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:End_kwd")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:let_fix:letp_c";
		}
	}
}
