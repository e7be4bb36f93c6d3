/*
 * Builds an aspect-production left-hand side written as a name, the :: child and a type
 * expression, and derives its type, definitions, errors and unparse from those children. Children
 * may be stored unevaluated: the typed getters force them with Util.demand and cache the result,
 * while getChildLazy returns the stored value. Equations live in static tables shared by all
 * instances; initProductionAttributeDefinitions fills them, and the table getters read them by
 * Init indices. Nodes come from the constructor, rtConstruct, the Factory, or reify, which checks
 * the AST shape first.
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

public final class PaspectProductionLHSTyped extends NAspectProductionLHS {

	/**
	 * Child positions in source order; index 1 is the :: child, which no equation below reads.
	 */
	public static final int i_id = 0;
	public static final int i__G_1 = 1;
	public static final int i_t = 2;
	/**
	 * Java classes per child index; must stay aligned with the three index constants.
	 */
	public static final Class<?>[] childTypes = {NName.class, TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_aspectProductionLHSTyped;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAspectProductionLHS.num_inh_attrs];
	/**
	 * Indexed by the nonterminal's synthesized-attribute numbers; the slots stay null until
	 * initProductionAttributeDefinitions fills them.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NAspectProductionLHS.num_syn_attrs];
	/**
	 * Three rows, one per child, but only the id and t rows are allocated below; the row for index
	 * 1 stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_id;
	/**
	 * Stored form of the :: child; getChild__G_1 forces and caches it like the other two.
	 */
	private Object child__G_1;
	private Object child_t;
	public PaspectProductionLHSTyped(final Object c_id, final Object c__G_1, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_id = c_id;
		this.child__G_1 = c__G_1;
		this.child_t = c_t;
	}

	public static PaspectProductionLHSTyped rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object c__G_1, final Object c_t, final Object a_core_location) {
		return new PaspectProductionLHSTyped(c_id, c__G_1, c_t, a_core_location);
	}

	/**
	 * Each getter forces its child and writes the result back, so evaluation happens once; a value
	 * of the wrong class fails the cast.
	 */
	public final NName getChild_id() { return (NName) (child_id = Util.demand(child_id)); }
	public final TColonColon_t getChild__G_1() { return (TColonColon_t) (child__G_1 = Util.demand(child__G_1)); }
	public final silver.definition.type.syntax.NTypeExpr getChild_t() { return (silver.definition.type.syntax.NTypeExpr) (child_t = Util.demand(child_t)); }

	/**
	 * Forcing accessor; indices outside 0 to 2 yield null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_id: return getChild_id();
		case i__G_1: return getChild__G_1();
		case i_t: return getChild_t();
		default: return null;
		}
	}
	/**
	 * Returns the stored field unforced.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_id: return child_id;
		case i__G_1: return child__G_1;
		case i_t: return child_t;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * Never forwards: evalForward throws SilverInternalError, so callers must check hasForward
	 * first.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:aspectProductionLHSTyped erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:aspectProductionLHSTyped"; }

	/**
	 * Forces all three children in index order and unifies each with its declared type. The first
	 * mismatch is reported as a TraceException naming that child, and the result is always
	 * AspectProductionLHS.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_id()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:aspectProductionLHSTyped'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:aspectProductionLHSTyped'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_t()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 't' of production 'silver:definition:core:aspectProductionLHSTyped'", e); }
		return new BaseTypeRep("silver:definition:core:AspectProductionLHS");
	}

	/**
	 * Fills the shared static tables; must run before any instance is decorated.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_outputElement__ON__silver_definition_core_AspectProductionLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Here the element's type is the typerep synthesized by the decorated
				// type-expression child, read lazily.
				return new silver.definition.env.PnamedSignatureElement(context.childDecoratedSynthesizedLazy(i_id, Init.silver_definition_core_name__ON__silver_definition_core_Name), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
			}
		};
		// Keeps any collection object already in the slot, creating one only when the slot is
		// empty; the following setBase supplies this production's base value.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectProductionLHS] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectProductionLHS] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AspectProductionLHS);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectProductionLHS]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// A one-element list with the lhsDef built from the inherited grammarName, the id
				// node's location annotation, the id's name and the typerep of the t child.
				return new common.ConsCell(silver.definition.env.PlhsDef.invoke(originCtx, context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AspectProductionLHS), ((NName) context.childDecorated(i_id).undecorate()).getAnno_core_location(), context.childDecoratedSynthesizedLazy(i_id, Init.silver_definition_core_name__ON__silver_definition_core_Name), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)), common.ConsCell.nil);
			}
		});
		// Same reuse-or-create step for the errors collection.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectProductionLHS] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectProductionLHS] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AspectProductionLHS);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectProductionLHS]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The errors base is whatever the decorated type expression reports in its errors
				// attribute, so problems in the type surface through this node.
				return (common.ConsCell) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AspectProductionLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Joins the name's unparse, a literal :: and the type's unparse. For example, name
				// text x and type text Integer give x::Integer. The :: child itself is not
				// consulted.
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter("::"), (common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr)));
			}
		};
	}

	public static final NodeFactory<NAspectProductionLHS> factory = new Factory();
	public static final class Factory extends NodeFactory<NAspectProductionLHS> {
		public Factory() { super(); }
		/**
		 * Children and annotation are positional: children[0..2] follow childTypes order and
		 * annotations[0] is the location. Shorter arrays throw ArrayIndexOutOfBoundsException.
		 */
		public final NAspectProductionLHS invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PaspectProductionLHSTyped(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Signature (Name, ColonColon_t, TypeExpr) -> AspectProductionLHS with the single
			// annotation core:location of type Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AspectProductionLHS"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:aspectProductionLHSTyped"; }
	}

	/**
	 * Checks that the requested type unifies with AspectProductionLHS, that there are exactly
	 * three child ASTs, and that the annotation names are exactly core:location. It then reifies
	 * children 0 to 2 and the annotation against their declared types.
	 */
	public static PaspectProductionLHSTyped reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AspectProductionLHS");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:aspectProductionLHSTyped AST.");
		}
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:aspectProductionLHSTyped expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length and order, so any other list of names, including an empty
		// one, fails.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:aspectProductionLHSTyped expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_id;
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:aspectProductionLHSTyped", "id", 3, 0, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[1]);
		} catch(final SilverException e) {
			// Arity 3 and index 1 point the trace at the :: child; the other children use their
			// own index.
			throw new ChildReifyTraceException("silver:definition:core:aspectProductionLHSTyped", "_G_1", 3, 1, e);
		}
		final Object c_t;
		try {
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:aspectProductionLHSTyped", "t", 3, 2, e);
		}
		final Object a_core_location;
		try {
			// Location failures are reported by annotation name rather than by child index.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:aspectProductionLHSTyped", "core:location", e);
		}
		// All parts are reified; the node is built with the same argument order as the Factory.
		return new PaspectProductionLHSTyped(c_id, c__G_1, c_t, a_core_location);
	}
}
