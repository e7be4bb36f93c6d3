/*
 * Defines the syntax-tree production for a declaration that says an attribute occurs on a
 * nonterminal, preceded by a documentation comment; it has nine children and a location
 * annotation. Children are held lazily, and the getters force each one and cache it in its field.
 * The node forwards to a plain attribution declaration that has no comment, so most of its meaning
 * comes from that forward. Its own equation adds one documentation item to the docs collection
 * attribute, and initProductionAttributeDefinitions must run before that attribute is read. The
 * nested Factory and the static reify rebuild the node from positional children or from AST terms.
 */
package silver.extension.doc.core;

import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.Thunk;

import core.reflect.NAST;

import silver.definition.core.NAGDcl;
import silver.definition.core.NQName;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.type.syntax.NBracketedOptTypeExprs;

public final class PdocAttributionDcl extends NAGDcl {
	/**
	 * Slot positions of the nine children; getChild, getChildLazy, childInheritedAttributes,
	 * childTypes and the Factory's children array all use this same order.
	 */
	public static final int i_comment = 0;
	public static final int i__G_7 = 1;
	public static final int i_at = 2;
	public static final int i_attl = 3;
	public static final int i__G_4 = 4;
	public static final int i__G_3 = 5;
	public static final int i_nt = 6;
	public static final int i_nttl = 7;
	public static final int i__G_0 = 8;
	/**
	 * The class for each child slot, in index order; slots 1, 4, 5 and 8 are terminals and the
	 * rest are nonterminals.
	 */
	public static final Class<?>[] childTypes = {NDclComment.class, TAttribute_kwd.class, NQName.class, NBracketedOptTypeExprs.class, TOccurs_kwd.class, TOn_kwd.class, NQName.class, NBracketedOptTypeExprs.class, TSemi_t.class};
	/**
	 * The number of local attributes comes from Init, and occurs_local holds one name per local,
	 * which getNameOfLocalAttr reads.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_core_docAttributionDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These attribute tables are static and shared by every instance of the production; a null
	 * entry means that no equation is defined at that index.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * There is one row per child, but the static block gives arrays only to the nonterminal
	 * children (0, 2, 3, 6, 7); the rows for the terminal slots stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[9][];
	static {
		childInheritedAttributes[i_comment] = new Lazy[NDclComment.num_inh_attrs];
		childInheritedAttributes[i_at] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_attl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_nt] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_nttl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
	}
	
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	
	/**
	 * Sized by the local attribute count, but no inner arrays are allocated here, so each row is
	 * null unless code elsewhere fills it.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	/**
	 * Each field holds either an unevaluated thunk or an already computed value; the typed getters
	 * swap the thunk for its result on first access.
	 */
	private Object child_comment;
	private Object child_attributeKwd;
	private Object child_at;
	private Object child_attl;
	private Object child_occursKwd;
	private Object child_onKwd;
	private Object child_nt;
	private Object child_nttl;
	private Object child_semi;
	/**
	 * Stores the children as given without forcing any of them; the location annotation goes to
	 * the NAGDcl superclass.
	 */
	public PdocAttributionDcl(final Object c_comment, final Object c_attributeKwd, final Object c_at, final Object c_attl, final Object c_occursKwd, final Object c_onKwd, final Object c_nt, final Object c_nttl, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_comment = c_comment;
		this.child_attributeKwd = c_attributeKwd;
		this.child_at = c_at;
		this.child_attl = c_attl;
		this.child_occursKwd = c_occursKwd;
		this.child_onKwd = c_onKwd;
		this.child_nt = c_nt;
		this.child_nttl = c_nttl;
		this.child_semi = c_semi;
	}
	/**
	 * Runtime construction entry point; the origin argument is not used and the node is built
	 * exactly as the constructor would build it.
	 */
	public static PdocAttributionDcl rtConstruct(final core.NOriginInfo origin, final Object c_comment, final Object c_attributeKwd, final Object c_at, final Object c_attl, final Object c_occursKwd, final Object c_onKwd, final Object c_nt, final Object c_nttl, final Object c_semi, final Object a_core_location) {
		return new PdocAttributionDcl(c_comment, c_attributeKwd, c_at, c_attl, c_occursKwd, c_onKwd, c_nt, c_nttl, c_semi, a_core_location);
	}
	
	public final NDclComment getChild_comment() {
		// Util.demand forces the stored value and the result is written back, so later calls reuse
		// it instead of evaluating again; the cast fails if the child has another type.
		return (NDclComment) (child_comment = common.Util.demand(child_comment));
	}
	public final TAttribute_kwd getChild__G_7() {
		return (TAttribute_kwd) (child_attributeKwd = common.Util.demand(child_attributeKwd));
	}
	public final NQName getChild_at() {
		return (NQName) (child_at = common.Util.demand(child_at));
	}
	public final NBracketedOptTypeExprs getChild_attl() {
		return (NBracketedOptTypeExprs) (child_attl = common.Util.demand(child_attl));
	}
	public final TOccurs_kwd getChild__G_4() {
		return (TOccurs_kwd) (child_occursKwd = common.Util.demand(child_occursKwd));
	}
	public final TOn_kwd getChild__G_3() {
		return (TOn_kwd) (child_onKwd = common.Util.demand(child_onKwd));
	}
	public final NQName getChild_nt() {
		return (NQName) (child_nt = common.Util.demand(child_nt));
	}
	public final NBracketedOptTypeExprs getChild_nttl() {
		return (NBracketedOptTypeExprs) (child_nttl = common.Util.demand(child_nttl));
	}
	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (child_semi = common.Util.demand(child_semi));
	}
	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_comment: return getChild_comment();
		case i__G_7: return getChild__G_7();
		case i_at: return getChild_at();
		case i_attl: return getChild_attl();
		case i__G_4: return getChild__G_4();
		case i__G_3: return getChild__G_3();
		case i_nt: return getChild_nt();
		case i_nttl: return getChild_nttl();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_comment: return this.child_comment;
		case i__G_7: return this.child_attributeKwd;
		case i_at: return this.child_at;
		case i_attl: return this.child_attl;
		case i__G_4: return this.child_occursKwd;
		case i__G_3: return this.child_onKwd;
		case i_nt: return this.child_nt;
		case i_nttl: return this.child_nttl;
		case i__G_0: return this.child_semi;
		default: return null;
		}
	}
	
	public final int getNumberOfChildren() {
		// Fixed at nine, matching the length of childTypes and the index constants.
		return 9;
	}
	@Override
	public Lazy getSynthesized(final int index) {
		// Reads from the shared static table, so the result is null unless
		// initProductionAttributeDefinitions or other code has put an equation at that index.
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
	// Forwards to a plain attribution declaration, rebuilding the keyword terminals at a bogus location.
	@Override
	public Node evalForward(final DecoratedNode context) {
		// The forward tree has eight children and a location, not nine: the comment child is
		// dropped, and the name and type-list children are passed in undecorated form so that the
		// forward tree decorates them itself.
		return new silver.definition.core.PattributionDcl(new Thunk(new Thunk.Evaluable() { public final Object eval() {
		return new TAttribute_kwd(new common.StringCatter("attribute"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));}
}), Thunk.transformUndecorate(context.childDecoratedLazy(i_at)), Thunk.transformUndecorate(context.childDecoratedLazy(i_attl)), new Thunk(new Thunk.Evaluable() { public final Object eval() {
		return new TOccurs_kwd(new common.StringCatter("occurs"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));}
}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
		return new TOn_kwd(new common.StringCatter("on"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));}
}), Thunk.transformUndecorate(context.childDecoratedLazy(i_nt)), Thunk.transformUndecorate(context.childDecoratedLazy(i_nttl)), new Thunk(new Thunk.Evaluable() { public final Object eval() {
		return new TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));}
}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
		// The forward tree takes this node's own location annotation, so its errors point at the
		// original declaration.
		return ((NAGDcl) context.undecorate()).getAnno_core_location();}
}));
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		// Returns the inherited attribute equation given to the forward tree at this index, or
		// null if none is set in the shared table.
		return forwardInheritedAttributes[index];
	}
	
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:extension:doc:core:docAttributionDcl";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:doc:core:DclComment"), common.Reflection.getType(getChild_comment()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'comment' of production 'silver:extension:doc:core:docAttributionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(getChild__G_7()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_7' of production 'silver:extension:doc:core:docAttributionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_at()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'at' of production 'silver:extension:doc:core:docAttributionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(getChild_attl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attl' of production 'silver:extension:doc:core:docAttributionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), common.Reflection.getType(getChild__G_4()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:doc:core:docAttributionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(getChild__G_3()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:doc:core:docAttributionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_nt()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nt' of production 'silver:extension:doc:core:docAttributionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(getChild_nttl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nttl' of production 'silver:extension:doc:core:docAttributionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:doc:core:docAttributionDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}
	static void initProductionAttributeDefinitions() {
		// A collection attribute object is created only when the slot is empty, so a repeated call
		// keeps the existing object and just sets its base again.
		if(null == synthesizedAttributes[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl]) {
			synthesizedAttributes[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl] = new CAdocs(Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl);
		}
		// Base contribution: a single doc item for the declared attribute name, its file and the attached comment.
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() {
		// The item is built from the literal kind "attribute", the name synthesized on the at
		// child, an empty string, the file name and the comment child; the name and the comment
		// are passed as lazy values.
		return new PdclCommentItem(new common.StringCatter("attribute"), context.childDecoratedSynthesizedLazy(i_at, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new common.StringCatter(""), new Thunk(new Thunk.Evaluable() { public final Object eval() {
		// Gets the file name by decorating the location annotation of the undecorated at child
		// with no inherited attributes and reading the filename attribute from it.
		return (common.StringCatter) ((NQName) context.childDecorated(i_at).undecorate()).getAnno_core_location().decorate(context, (Lazy[]) null).synthesized(core.Init.core_filename__ON__core_Location);}
}), context.childDecoratedLazy(i_comment));}
}), common.ConsCell.nil);}
});
	}
	
	/**
	 * Builds the production from generic arrays; the caller must supply children in the index
	 * order shown by the constants.
	 */
	public final static class Factory extends NodeFactory<NAGDcl> {
		public final NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Uses the positional order children[0] to children[8], and annotations[0] must be the
			// location, since it is the only annotation.
			return new PdocAttributionDcl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], annotations[0]);
		}
		public final common.FunctionTypeRep getType() {
			// The function type has the nine child types in index order, returns AGDcl, and has a
			// single annotation, core:location, of type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:doc:core:DclComment"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), new common.BaseTypeRep("silver:definition:core:On_kwd"), new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:doc:core:docAttributionDcl";
		}
	}
	public final static NodeFactory<NAGDcl> factory = new Factory();
	/**
	 * Rebuilds the node from an AST. It checks the requested result type, the child count and the
	 * annotation names before reifying anything, so a malformed term fails early with a
	 * SilverError.
	 */
	public static PdocAttributionDcl reify(final NAST term, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This check runs only when Java assertions are enabled; the annotation-name check below
		// catches most mismatches anyway.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// Unification can bind type variables in resultType; if, for example, AGDcl is asked for
		// where an Expr is expected, it fails here.
		if(!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:core:docAttributionDcl AST.");
		// Exactly nine children are required; a term with 8 or 10 children is rejected with its
		// actual count in the message.
		if(childASTs.length != 9)
			throw new common.exceptions.SilverError("Production silver:extension:doc:core:docAttributionDcl expected 9 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		// The equality check below requires the names to be exactly ["core:location"], so the
		// location is always at position 0.
		int iCoreLocation = 0;
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:doc:core:docAttributionDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_comment = null;
		try {
			// Children are reified in index order. The first failure is rethrown with the child's
			// name, the total of 9 and its position, so the later children are never attempted.
			c_comment = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:doc:core:DclComment"), childASTs[0]);
		} catch (common.exceptions.SilverException ex) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docAttributionDcl", "comment", 9, 0, ex);
		}
		Object c_attributeKwd = null;
		try {
			c_attributeKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch (common.exceptions.SilverException ex) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docAttributionDcl", "_G_7", 9, 1, ex);
		}
		Object c_at = null;
		try {
			c_at = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[2]);
		} catch (common.exceptions.SilverException ex) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docAttributionDcl", "at", 9, 2, ex);
		}
		Object c_attl = null;
		try {
			c_attl = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
		} catch (common.exceptions.SilverException ex) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docAttributionDcl", "attl", 9, 3, ex);
		}
		Object c_occursKwd = null;
		try {
			c_occursKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[4]);
		} catch (common.exceptions.SilverException ex) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docAttributionDcl", "_G_4", 9, 4, ex);
		}
		Object c_onKwd = null;
		try {
			c_onKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[5]);
		} catch (common.exceptions.SilverException ex) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docAttributionDcl", "_G_3", 9, 5, ex);
		}
		Object c_nt = null;
		try {
			c_nt = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[6]);
		} catch (common.exceptions.SilverException ex) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docAttributionDcl", "nt", 9, 6, ex);
		}
		Object c_nttl = null;
		try {
			c_nttl = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[7]);
		} catch (common.exceptions.SilverException ex) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docAttributionDcl", "nttl", 9, 7, ex);
		}
		Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[8]);
		} catch (common.exceptions.SilverException ex) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docAttributionDcl", "_G_0", 9, 8, ex);
		}
		Object coreLocation = null;
		try {
			// Reified after all the children; a failure here is wrapped with the production and
			// annotation names.
			coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[iCoreLocation]);
		} catch (common.exceptions.SilverException ex) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:doc:core:docAttributionDcl", "core:location", ex);
		}
		// Passes the reified values straight to the constructor, in the same positional order that
		// the Factory uses.
		return new PdocAttributionDcl(c_comment, c_attributeKwd, c_at, c_attl, c_occursKwd, c_onKwd, c_nt, c_nttl, c_semi, coreLocation);
	}
}
