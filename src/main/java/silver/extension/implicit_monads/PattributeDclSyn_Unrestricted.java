/*
 * Represents a Silver declaration of an unrestricted synthesized attribute, made of eight
 * children: three keyword tokens, a name, bracketed type parameters, a '::' token, a type and a
 * ';' token. Children are held as possibly lazy objects and forced on first access through the
 * indexed getters. The node's meaning comes from forwarding to the core synthesized attribute
 * declaration built from the same name, parameters and type, while unparse is defined here
 * directly. Attribute tables are static and shared by every instance, so getSynthesized returns
 * null for the unparse slot until initProductionAttributeDefinitions has run. Instances come from
 * the constructor, rtConstruct, the Factory, or reify from an AST.
 */
package silver.extension.implicit_monads;

import common.DecoratedNode;
import common.Node;
import common.NodeFactory;
import common.OriginContext;

import core.reflect.NAST;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TSemi_t;
import silver.definition.core.TSynthesized_kwd;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;

public final class PattributeDclSyn_Unrestricted extends NAGDcl {
	/**
	 * Child positions, matching the constructor's argument order, childTypes and the getChild
	 * switches; for example i_a = 3 means the name is the fourth child, and evalForward and
	 * unparse fetch it as childDecorated(3).
	 */
	public static final int i__G_7 = 0;
	public static final int i__G_6 = 1;
	public static final int i__G_5 = 2;
	public static final int i_a = 3;
	public static final int i_tl = 4;
	public static final int i__G_2 = 5;
	public static final int i_te = 6;
	public static final int i__G_0 = 7;
	/**
	 * Entry k is the Java class expected at child position k, so its order must stay in step with
	 * the index constants above.
	 */
	public static final Class<?>[] childTypes = {TUnrestricted_kwd.class, TSynthesized_kwd.class, TAttribute_kwd.class, NName.class, NBracketedOptTypeExprs.class, TColonColon_t.class, NTypeExpr.class, TSemi_t.class};
	/**
	 * Local attribute count comes from the package Init class and sizes occurs_local,
	 * localAttributes and localInheritedAttributes, so all three share one index space.
	 */
	public static final int num_local_attrs = silver.extension.implicit_monads.Init.count_local__ON__silver_extension_implicit_monads_attributeDclSyn_Unrestricted;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Indexed by the inherited attribute numbers of NAGDcl and read through
	 * getForwardInheritedAttributes.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * One row per child; the static block allocates rows only for the nonterminal children at 3, 4
	 * and 6, sized by their own inherited attribute counts, so rows for the five token children
	 * stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[8][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	/**
	 * Rows of this table are not allocated by the static block, so getLocalInheritedAttributes
	 * returns null for any key unless a row is set later.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];static {
		childInheritedAttributes[i_a] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_tl] = new common.Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_te] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
	}
	/**
	 * The constructor only stores each argument, which may be an unevaluated thunk; nothing is
	 * forced until a getter runs, and the location is handed to the superclass as the annotation.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();public PattributeDclSyn_Unrestricted(final Object c_unrestricted, final Object c_synthesized, final Object c_attribute, final Object c_a, final Object c_tl, final Object c_colon_colon, final Object c_te, final Object c_semi, final Object core_location) {
		super(core_location);
		this.child_unrestricted = c_unrestricted;
		this.child_synthesized = c_synthesized;
		this.child_attribute = c_attribute;
		this.child_a = c_a;
		this.child_tl = c_tl;
		this.child_colon_colon = c_colon_colon;
		this.child_te = c_te;
		this.child_semi = c_semi;
	}
	/**
	 * Ignores originInfo and builds the node exactly as the constructor does.
	 */
	public static PattributeDclSyn_Unrestricted rtConstruct(final core.NOriginInfo originInfo, final Object c_unrestricted, final Object c_synthesized, final Object c_attribute, final Object c_a, final Object c_tl, final Object c_colon_colon, final Object c_te, final Object c_semi, final Object core_location) {
		return new PattributeDclSyn_Unrestricted(c_unrestricted, c_synthesized, c_attribute, c_a, c_tl, c_colon_colon, c_te, c_semi, core_location);
	}
	private Object child_unrestricted;
	/**
	 * Util.demand resolves a possibly lazy child and the result is written back into the field, so
	 * later calls and getChildLazy see the evaluated value instead of the thunk.
	 */
	public final TUnrestricted_kwd getChild__G_7() {
		return (TUnrestricted_kwd) (this.child_unrestricted = common.Util.demand(this.child_unrestricted));
	}
	private Object child_synthesized;
	public final TSynthesized_kwd getChild__G_6() {
		return (TSynthesized_kwd) (this.child_synthesized = common.Util.demand(this.child_synthesized));
	}
	private Object child_attribute;
	public final TAttribute_kwd getChild__G_5() {
		return (TAttribute_kwd) (this.child_attribute = common.Util.demand(this.child_attribute));
	}
	private Object child_a;
	public final NName getChild_a() {
		return (NName) (this.child_a = common.Util.demand(this.child_a));
	}
	private Object child_tl;
	public final NBracketedOptTypeExprs getChild_tl() {
		return (NBracketedOptTypeExprs) (this.child_tl = common.Util.demand(this.child_tl));
	}
	private Object child_colon_colon;
	public final TColonColon_t getChild__G_2() {
		return (TColonColon_t) (this.child_colon_colon = common.Util.demand(this.child_colon_colon));
	}
	private Object child_te;
	public final NTypeExpr getChild_te() {
		return (NTypeExpr) (this.child_te = common.Util.demand(this.child_te));
	}
	private Object child_semi;
	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (this.child_semi = common.Util.demand(this.child_semi));
	}
	/**
	 * Forces the child at the given position through its getter; any index outside 0 to 7, for
	 * example 8, yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i__G_7:
			return this.getChild__G_7();
		case i__G_6:
			return this.getChild__G_6();
		case i__G_5:
			return this.getChild__G_5();
		case i_a:
			return this.getChild_a();
		case i_tl:
			return this.getChild_tl();
		case i__G_2:
			return this.getChild__G_2();
		case i_te:
			return this.getChild_te();
		case i__G_0:
			return this.getChild__G_0();
		default:
			return null;
		}
	}
	/**
	 * Returns the stored child without forcing it, so the result is a thunk if that child's getter
	 * has never run and the evaluated value once it has.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_7:
			return this.child_unrestricted;
		case i__G_6:
			return this.child_synthesized;
		case i__G_5:
			return this.child_attribute;
		case i_a:
			return this.child_a;
		case i_tl:
			return this.child_tl;
		case i__G_2:
			return this.child_colon_colon;
		case i_te:
			return this.child_te;
		case i__G_0:
			return this.child_semi;
		default:
			return null;
		}
	}
	/**
	 * Fixed at 8, matching childTypes, the rows of childInheritedAttributes and the check in
	 * reify.
	 */
	public final int getNumberOfChildren() {
		return 8;
	}
	/**
	 * Index is a synthesized attribute number of NAGDcl; only the unparse slot is filled by
	 * initProductionAttributeDefinitions, so other indexes give null here.
	 */
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Always true, so attribute lookups that this node does not define are answered by the tree
	 * evalForward builds.
	 */
	public boolean hasForward() {
		return true;
	}
	// Forwards to a plain synthesized attribute declaration with the same name, type parameters and type.
	public Node evalForward(final DecoratedNode context) {
		// Each new token is wrapped in a thunk so it is only built if the forwarded tree asks for
		// it; the name, type parameters and type are passed as undecorated copies of this node's
		// decorated children, so the forwarded declaration decorates them afresh, and the
		// unrestricted keyword has no counterpart there.
		return new silver.definition.core.PattributeDclSyn(new common.Thunk<TSynthesized_kwd>(new common.Thunk.Evaluable<TSynthesized_kwd>() {
			public final TSynthesized_kwd eval() {
				// Token text is fixed, and its location comes from core.PbogusLoc with an origin
				// context on this undecorated node instead of from the matching child token of
				// this node.
				return new TSynthesized_kwd(new common.StringCatter("synthesized"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
			}
		}), new common.Thunk<TAttribute_kwd>(new common.Thunk.Evaluable<TAttribute_kwd>() {
			public final TAttribute_kwd eval() {
				return new TAttribute_kwd(new common.StringCatter("attribute"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
			}
		}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_a)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)), new common.Thunk<TColonColon_t>(new common.Thunk.Evaluable<TColonColon_t>() {
			public final TColonColon_t eval() {
				return new TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
			}
		}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_te)), new common.Thunk<TSemi_t>(new common.Thunk.Evaluable<TSemi_t>() {
			public final TSemi_t eval() {
				return new TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
			}
		}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
			public final Object eval() {
				// Reuses this node's own location annotation, so the forwarded declaration reports
				// the same source location as the one written.
				return ((NAGDcl) context.undecorate()).getAnno_core_location();
			}
		}));
	}
	/**
	 * Slots of the shared static table, looked up by NAGDcl inherited attribute number.
	 */
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	/**
	 * Returns the shared local attribute definition for key, which must be below num_local_attrs.
	 */
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	/**
	 * Reads occurs_local, whose entries are not set by anything in this class.
	 */
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	/**
	 * Fully qualified production name, also the text used in the trace messages of getType and
	 * reify.
	 */
	public String getName() {
		return "silver:extension:implicit_monads:attributeDclSyn_Unrestricted";
	}
	/**
	 * Forces all eight children in index order and unifies each with its expected base type; the
	 * first mismatch throws SilverInternalError, which is wrapped with the failing child's name,
	 * and only when every check passes is AGDcl returned.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:implicit_monads:Unrestricted_kwd"), common.Reflection.getType(this.getChild__G_7()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_7' of production 'silver:extension:implicit_monads:attributeDclSyn_Unrestricted'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Synthesized_kwd"), common.Reflection.getType(this.getChild__G_6()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_6' of production 'silver:extension:implicit_monads:attributeDclSyn_Unrestricted'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(this.getChild__G_5()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:implicit_monads:attributeDclSyn_Unrestricted'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(this.getChild_a()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:extension:implicit_monads:attributeDclSyn_Unrestricted'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(this.getChild_tl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:extension:implicit_monads:attributeDclSyn_Unrestricted'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(this.getChild__G_2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:implicit_monads:attributeDclSyn_Unrestricted'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(this.getChild_te()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:extension:implicit_monads:attributeDclSyn_Unrestricted'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(this.getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:implicit_monads:attributeDclSyn_Unrestricted'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}
	static void initProductionAttributeDefinitions() {
		// Unparse rebuilds the source from fixed text plus the children's unparse results, leaving
		// out the keyword and punctuation tokens; with name unparse x, parameters unparse T and
		// type unparse Integer the result is "unrestricted synthesized attribute xT :: Integer;",
		// with no space inserted between name and parameters.
		silver.extension.implicit_monads.PattributeDclSyn_Unrestricted.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter(new common.StringCatter("unrestricted synthesized attribute "), new common.StringCatter((common.StringCatter) context.childDecorated(i_a).
				synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter((common.StringCatter) context.childDecorated(i_tl).
				synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter(new common.StringCatter(" :: "), new common.StringCatter((common.StringCatter) context.childDecorated(i_te).
				synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(";"))))));
			}
		};
	}
	/**
	 * Rebuilds a node from reflected ASTs: it first checks that the requested type unifies with
	 * AGDcl, that exactly 8 child ASTs are given and that the annotations are exactly
	 * core:location, then reifies each child in position order with its expected type and
	 * constructs the node.
	 */
	public static PattributeDclSyn_Unrestricted reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This check only runs when Java assertions are enabled; without it a length mismatch
		// shows up through the annotation name check or the array access below.
		assert(annotationNames.length == annotationASTs.length);
		final int core_location_index = 0;
		common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:attributeDclSyn_Unrestricted AST.");
		}
		// For example 7 child ASTs give the error "expected 8 child(ren), but got 7."
		if(childASTs.length != 8) {
			throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:attributeDclSyn_Unrestricted expected 8 child(ren), but got " + childASTs.length + '.');
		}
		final String[] expectedAnnotationNames = new String[] { "core:location" };
		// Arrays.equals compares length and order, so a missing, extra or renamed annotation is
		// rejected before any child is reified.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:attributeDclSyn_Unrestricted expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + '.');
		}
		java.lang.Object c_unrestricted = null;
		try {
			c_unrestricted = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:implicit_monads:Unrestricted_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The wrapper records the production, child name, total child count 8 and failing
			// position 0, so errors from nested reification point at the exact child; the blocks
			// below do the same for positions 1 to 7.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Unrestricted", "_G_7", 8, 0, e);
		}
		java.lang.Object c_synthesized = null;
		try {
			c_synthesized = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Synthesized_kwd"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Unrestricted", "_G_6", 8, 1, e);
		}
		java.lang.Object c_attribute = null;
		try {
			c_attribute = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Unrestricted", "_G_5", 8, 2, e);
		}
		java.lang.Object c_a = null;
		try {
			c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Unrestricted", "a", 8, 3, e);
		}
		java.lang.Object c_tl = null;
		try {
			c_tl = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Unrestricted", "tl", 8, 4, e);
		}
		java.lang.Object c_colon_colon = null;
		try {
			c_colon_colon = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Unrestricted", "_G_2", 8, 5, e);
		}
		java.lang.Object c_te = null;
		try {
			c_te = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[6]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Unrestricted", "te", 8, 6, e);
		}
		java.lang.Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[7]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Unrestricted", "_G_0", 8, 7, e);
		}
		java.lang.Object core_location = null;
		try {
			// Position 0 holds the only annotation, already confirmed to be core:location by the
			// name check.
			core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Unrestricted", "core:location", e);
		}
		// Children are passed as already reified values, so the getters' demand calls have nothing
		// lazy to force for this node.
		return new silver.extension.implicit_monads.PattributeDclSyn_Unrestricted(c_unrestricted, c_synthesized, c_attribute, c_a, c_tl, c_colon_colon, c_te, c_semi, core_location);
	}
	/**
	 * Builds nodes from positional arrays: children must hold the eight values in index order and
	 * annotations[0] the location.
	 */
	public static final class Factory extends NodeFactory<NAGDcl> {
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new silver.extension.implicit_monads.PattributeDclSyn_Unrestricted(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[0]);
		}
		/**
		 * Function type with the eight child types in constructor order, one core:location
		 * annotation of type core:Location, and AGDcl as the result.
		 */
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] { new common.BaseTypeRep("silver:extension:implicit_monads:Unrestricted_kwd"), new common.BaseTypeRep("silver:definition:core:Synthesized_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:Semi_t") }, new String[]{ "core:location" }, new common.TypeRep[]{ new common.BaseTypeRep("core:Location") });
		}
		/**
		 * Prints the production's full name, the same string that getName returns.
		 */
		public final String toString() {
			return "silver:extension:implicit_monads:attributeDclSyn_Unrestricted";
		}
	}
}
