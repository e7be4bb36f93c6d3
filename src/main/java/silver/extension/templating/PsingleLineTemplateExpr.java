/*
 * Defines the Expr production whose two children are a keyword token and a single-line template
 * string. The node defines no attributes of its own and forwards instead: evalForward passes a
 * partially applied plusPlus and the string's stringTemplate attribute to Pinfold. Children are
 * held as possibly unevaluated objects and are forced and cached on first access. Instances come
 * from the constructor, from Factory by argument position, or from reify, which checks an AST
 * first.
 */
package silver.extension.templating;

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

import core.NOriginInfo;
import core.PbogusLoc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.PplusPlus;
import silver.definition.core.TPlusPlus_t;
import silver.extension.templating.syntax.NSingleLineTemplateString;

public final class PsingleLineTemplateExpr extends NExpr {
	/**
	 * Child indexes shared by getChild, getChildLazy and childInheritedAttributes; index 1 is the
	 * template string.
	 */
	public static final int i__G_1 = 0;
	public static final int i_t = 1;
	public static final Class<?>[] childTypes = {TSLTemplate_kwd.class,NSingleLineTemplateString.class};
	/**
	 * The local-attribute count comes from Init, and occurs_local names those slots by the same
	 * index.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_singleLineTemplateExpr;
	public static final String[] occurs_local = new String[PsingleLineTemplateExpr.num_local_attrs];
	/**
	 * These tables are static, so every instance shares the same Lazy slots, indexed by attribute
	 * number rather than per node.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PsingleLineTemplateExpr.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PsingleLineTemplateExpr.num_local_attrs][];
	static {
		// Only child t gets an inherited-attribute array, so getChildInheritedAttributes(0)
		// returns null for the keyword child.
		childInheritedAttributes[i_t] = new Lazy[NSingleLineTemplateString.num_inh_attrs];
	}

	/**
	 * Children are stored as given, possibly as thunks, and are not forced here.
	 */
	public PsingleLineTemplateExpr(final Object c_kwd, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		child_kwd = c_kwd;
		child_t = c_t;
	}
	/**
	 * origin is not used; this builds the same node as the constructor.
	 */
	public static PsingleLineTemplateExpr rtConstruct(NOriginInfo origin, final Object c_kwd, final Object c_t, final Object a_core_location) {
		return new PsingleLineTemplateExpr(c_kwd, c_t, a_core_location);
	}
	private Object child_kwd;
	public final TSLTemplate_kwd getChild__G_1() {
		// Util.demand forces the child, and writing the result back means later calls skip
		// evaluation.
		return (TSLTemplate_kwd) (this.child_kwd = Util.demand(this.child_kwd));
	}
	private Object child_t;
	public final NSingleLineTemplateString getChild_t() {
		return (NSingleLineTemplateString) (this.child_t = Util.demand(this.child_t));
	}
	/**
	 * An index other than 0 or 1 returns null rather than throwing.
	 */
	public Object getChild(int index) {
		switch (index) {
			case i__G_1: return this.getChild__G_1();
			case i_t: return this.getChild_t();
		}
		return null;
	}
	@Override
	public Object getChildLazy(int index) {
		switch (index) {
			case i__G_1: return child_kwd;
			case i_t: return child_t;
		}
		return null;
	}
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}
	@Override
	public Lazy getSynthesized(int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Because this returns true, attributes not defined on this production are answered by the
	 * tree from evalForward.
	 */
	public boolean hasForward() { return true; }
	public Node evalForward(
		final DecoratedNode context
	) {
		// Pinfold receives three things: an origin context from the undecorated node, a lazily
		// built plusPlus function, and the lazily computed stringTemplate of child t.
		return (NExpr) Pinfold.invoke(
			new OriginContext(context.undecorate(), null),
			new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
					// invokePartial fills argument 1 with a "++" token carrying a bogus location.
					// invokeNamedPartial then fills the core:location annotation with this node's
					// location, so each joined expression takes the template's location.
					return PplusPlus.factory.invokePartial(new int[]{1}, new Object[]{new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new TPlusPlus_t(new StringCatter("++"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
							}
						})}).invokeNamedPartial(null, new int[]{0}, new Object[]{new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return ((NExpr) context.undecorate()).getAnno_core_location();
							}
						})});
				}
			}),
			context.childDecoratedSynthesizedLazy(i_t,
				Init.silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateString));
	}
	public Lazy getForwardInheritedAttributes(int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:templating:singleLineTemplateExpr";
	}
	/**
	 * Each child is forced and unified with its declared type; a failure is wrapped in a
	 * TraceException naming the child, and the result is always Expr.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:templating:SLTemplate_kwd"), Reflection.getType(this.getChild__G_1())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:templating:singleLineTemplateExpr'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateString"), Reflection.getType(this.getChild_t())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:templating:singleLineTemplateExpr'", e);
		}
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Checks run in a fixed order: the result type unifies with Expr, there are exactly two child
	 * ASTs, and the annotations are exactly core:location. Only then are the children and
	 * annotation reified. For example, three child ASTs fail with "expected 2 child(ren), but got
	 * 3."
	 */
	public static PsingleLineTemplateExpr reify(
			NAST origAST, ConsCell rules, TypeRep resultType,
			NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs
	) {
		// A Java assert, checked only when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		Object a_core_location;
		TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		if(!TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:singleLineTemplateExpr AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:extension:templating:singleLineTemplateExpr expected 2 child(ren), but got " + childASTs.length + ".");
		String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs the same count and order, so an extra or missing annotation name
		// fails.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:templating:singleLineTemplateExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		Object c_kwd;
		try {
			c_kwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:SLTemplate_kwd"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			// The trace records the production, the child name, the child count and the failing
			// index.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:singleLineTemplateExpr", "_G_1", 2, 0, e);
		}
		Object c_t;
		try {
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateString"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:singleLineTemplateExpr", "t", 2, 1, e);
		}
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:templating:singleLineTemplateExpr", "core:location", e);
		}
		return new PsingleLineTemplateExpr(c_kwd, c_t, a_core_location);
	}
	public static final NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NExpr> {
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken by position, and annotations[0] must be the location; originCtx
			// is not used.
			return new PsingleLineTemplateExpr(children[0], children[1], annotations[0]);
		}
		/**
		 * Describes the constructor as a function from the two child types, plus a core:location
		 * annotation of type Location, to Expr.
		 */
		public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new BaseTypeRep("silver:extension:templating:SLTemplate_kwd"), new BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateString")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")}); }
		public final String toString() { return "silver:extension:templating:singleLineTemplateExpr"; }
	}
}
