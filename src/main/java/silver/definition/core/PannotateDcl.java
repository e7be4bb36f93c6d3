/*
 * Holds one parsed annotation declaration with eight children (a keyword, an annotation name and
 * its type list, the occurs and on keywords, a nonterminal name and its type list, and a
 * semicolon) plus a location annotation, and forwards to an attribution declaration built from the
 * same children. Children are stored possibly unevaluated and forced on first access by the typed
 * getters, which the index-based getChild, getType and the generic runtime reach through the index
 * constants. Nodes come from the constructor, from rtConstruct, from the Factory's arrays, or from
 * a reflected AST through reify. reify checks the result type, child count and annotation names
 * before reifying each child and the location in order.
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
import common.Thunk;
import common.TypeRep;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.PbogusLoc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.syntax.NBracketedOptTypeExprs;

public final class PannotateDcl extends NAGDcl {
    /**
     * Child indices follow the constructor's parameter order and the childTypes positions;
     * getChild, getChildLazy, evalForward and the childInheritedAttributes rows all address
     * children through these, so reordering one means changing every use.
     */
    public static final int i__G_7 = 0;
	public static final int i_at = 1;
	public static final int i_attl = 2;
	public static final int i__G_4 = 3;
	public static final int i__G_3 = 4;
	public static final int i_nt = 5;
	public static final int i_nttl = 6;
	public static final int i__G_0 = 7;

    /**
     * Runtime classes of the children in index order; positions 1 and 5 share NQName and positions
     * 2 and 6 share NBracketedOptTypeExprs.
     */
    public static final Class<?>[] childTypes = new Class<?>[] {TAnnotation_kwd.class,NQName.class,NBracketedOptTypeExprs.class,TOccurs_kwd.class,TOn_kwd.class,NQName.class,NBracketedOptTypeExprs.class,TSemi_t.class};

	/**
	 * The local-attribute count comes from Init and sizes the three local tables below, so any
	 * local index passed to getLocal, getNameOfLocalAttr or getLocalInheritedAttributes must stay
	 * below it or the lookup throws ArrayIndexOutOfBoundsException.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_annotateDcl;
	public static final String[] occurs_local = new String[PannotateDcl.num_local_attrs];
	/**
	 * These tables are static, so every instance of this production shares them; the getters below
	 * only index into them and return whatever the slot holds, null included.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * One row per child, but the static block fills rows only for the four nonterminal children
	 * (1, 2, 5, 6); the keyword and semicolon rows 0, 3, 4 and 7 stay null, so
	 * getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[8][];
	public static final Lazy[] localAttributes = new Lazy[PannotateDcl.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PannotateDcl.num_local_attrs][];
	
	static {
		childInheritedAttributes[i_at] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_attl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_nt] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_nttl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
	}

    /**
     * Each field starts as whatever the caller passed, either the child or something
     * common.Util.demand resolves to it; the typed getter overwrites the field with the demanded
     * result so later reads skip that step, while getChildLazy returns the field as it currently
     * stands.
     */
    private Object childAnnotationKwd;
	private Object child_at;
	private Object child_attl;
	private Object childOccursKwd;
	private Object childOnKwd;
	private Object child_nt;
	private Object child_nttl;
	private Object childSemiT;
    public static final NodeFactory<NAGDcl> factory = new Factory();
	public PannotateDcl(final Object annotationKwd, final Object at, final Object attl, final Object occursKwd, final Object onKwd, final Object nt, final Object nttl, final Object semiT, Object a_core_location) {
		// The location goes to NAGDcl, which evalForward later reads back through
		// getAnno_core_location.
		super(a_core_location);

		this.childAnnotationKwd = annotationKwd;
		this.child_at = at;
		this.child_attl = attl;
		this.childOccursKwd = occursKwd;
		this.childOnKwd = onKwd;
		this.child_nt = nt;
		this.child_nttl = nttl;
		this.childSemiT = semiT;
	}
	/**
	 * Constructs a new AST node for production silver:definition:core:annotateDcl.
	 * The origin is not used.
	 */
	public static PannotateDcl rtConstruct(final NOriginInfo origin, final Object annotationKwd, final Object at, final Object attl, final Object occursKwd, final Object onKwd, final Object nt, final Object nttl, final Object semiT, Object a_core_location) {
		return new PannotateDcl(annotationKwd, at, attl, occursKwd, onKwd, nt, nttl, semiT, a_core_location);
	}

	public final TAnnotation_kwd getChild__G_7() {
		// Storing the demanded value back caches it in the field; the cast below relies on demand
		// having produced a TAnnotation_kwd, so a wrongly typed child fails here with a
		// ClassCastException.
		this.childAnnotationKwd = (common.Util.<TAnnotation_kwd>demand((this.childAnnotationKwd)));
		return (TAnnotation_kwd)this.childAnnotationKwd;
	}

	public final NQName getChild_at() {
		this.child_at = (common.Util.<NQName>demand((this.child_at)));
		return (NQName)this.child_at;
	}

	public final NBracketedOptTypeExprs getChild_attl() {
		this.child_attl = (common.Util.<NBracketedOptTypeExprs>demand((this.child_attl)));
		return (NBracketedOptTypeExprs)this.child_attl;
	}

	public final TOccurs_kwd getChild__G_4() {
		this.childOccursKwd = (common.Util.<TOccurs_kwd>demand((this.childOccursKwd)));
		return (TOccurs_kwd)this.childOccursKwd;
	}

	public final TOn_kwd getChild__G_3() {
		this.childOnKwd = (common.Util.<TOn_kwd>demand((this.childOnKwd)));
		return (TOn_kwd)this.childOnKwd;
	}

	public final NQName getChild_nt() {
		this.child_nt = (common.Util.<NQName>demand((this.child_nt)));
		return (NQName)this.child_nt;
	}

	public final NBracketedOptTypeExprs getChild_nttl() {
		this.child_nttl = (common.Util.<NBracketedOptTypeExprs>demand((this.child_nttl)));
		return (NBracketedOptTypeExprs)this.child_nttl;
	}

	public final TSemi_t getChild__G_0() {
		this.childSemiT = (common.Util.<TSemi_t>demand((this.childSemiT)));
		return (TSemi_t)this.childSemiT;
	}

	/**
	 * Forces the selected child through its typed getter; an index outside 0 to 7 falls to the
	 * default and yields null instead of throwing.
	 */
	public Object getChild(final int i) {
		switch (i) {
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
	/**
	 * Returns the stored field without forcing it, so the result may be unevaluated, or the forced
	 * child if a typed getter has already run for that index.
	 */
	public Object getChildLazy(final int i) {
		switch (i) {
		case i__G_7: return this.childAnnotationKwd;
		case i_at: return this.child_at;
		case i_attl: return this.child_attl;
		case i__G_4: return this.childOccursKwd;
		case i__G_3: return this.childOnKwd;
		case i_nt: return this.child_nt;
		case i_nttl: return this.child_nttl;
		case i__G_0: return this.childSemiT;
		default: return null;
		}
	}
	/**
	 * Fixed at 8 to match childTypes, the index constants and the eight constructor children.
	 */
	public final int getNumberOfChildren() {
		return 8;
	}
	public Lazy getSynthesized(final int attrRef) {
		return PannotateDcl.synthesizedAttributes[attrRef];
	}
	public Lazy[] getLocalInheritedAttributes(final int prodOccurrence) {
		return PannotateDcl.localInheritedAttributes[prodOccurrence];
	}
	public Lazy[] getChildInheritedAttributes(final int childIndex) {
		return PannotateDcl.childInheritedAttributes[childIndex];
	}
	/**
	 * Always true, which tells the runtime this production has a forward tree, produced by
	 * evalForward.
	 */
	public boolean hasForward() {
		return true;
	}
	/**
	 * Builds a PattributionDcl with the same eight-child layout: slot 0 becomes a fresh
	 * TAttribute_kwd with text "attribute" and a bogus location built from an origin context of
	 * this undecorated node. The four nonterminal children are taken decorated and lazily
	 * undecorated with transformUndecorate, and the three terminals are passed as they are. Every
	 * argument is a thunk or lazy child, so nothing is evaluated until the forward tree demands
	 * it.
	 */
	public Node evalForward(final DecoratedNode context) {
		return new PattributionDcl(new Thunk(new Thunk.Evaluable() {
		    @Override
		    public final Object eval() {
		        return new TAttribute_kwd(new StringCatter("attribute"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
		    }
		}),
		Thunk.<NQName>transformUndecorate(context.childDecoratedLazy(i_at)),
		Thunk.<NBracketedOptTypeExprs>transformUndecorate(context.childDecoratedLazy(i_attl)),
		context.childAsIsLazy(i__G_4),
		context.childAsIsLazy(i__G_3),
		Thunk.<NQName>transformUndecorate(context.childDecoratedLazy(i_nt)),
		Thunk.<NBracketedOptTypeExprs>transformUndecorate(context.childDecoratedLazy(i_nttl)),
		context.childAsIsLazy(i__G_0),
		new Thunk(new Thunk.Evaluable() {
		    @Override
		    public final Object eval() {
		        // The cast holds because context undecorates to this node, which extends NAGDcl;
		        // the location is read only when the forward's annotation is first demanded.
		        return ((NAGDcl)context.undecorate()).getAnno_core_location();
		    }
		}));
	}
	public Lazy getForwardInheritedAttributes(final int attrRef) {
		return PannotateDcl.forwardInheritedAttributes[attrRef];
	}
	public Lazy getLocal(final int attrRef) {
		return PannotateDcl.localAttributes[attrRef];
	}
	public final int getNumberOfLocalAttrs() {
		return PannotateDcl.num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return PannotateDcl.occurs_local[i];
	}
	public String getName() {
		return "silver:definition:core:annotateDcl";
	}
	/**
	 * Forces all eight children in index order and unifies each runtime type with the declared
	 * one. The first failure, whether a false unify (raised as SilverInternalError) or any
	 * SilverException from Reflection or unify, is rethrown as a TraceException naming that child,
	 * and later children are not checked. If all pass, the production's type is AGDcl.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Annotation_kwd"), Reflection.getType(this.getChild__G_7()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child " + "'" + "_G_7" + "'" + " of production " + "'" + "silver:definition:core:annotateDcl" + "'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(this.getChild_at()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child " + "'" + "at" + "'" + " of production " + "'" + "silver:definition:core:annotateDcl" + "'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(this.getChild_attl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child " + "'" + "attl" + "'" + " of production " + "'" + "silver:definition:core:annotateDcl" + "'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Occurs_kwd"), Reflection.getType(this.getChild__G_4()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child " + "'" + "_G_4" + "'" + " of production " + "'" + "silver:definition:core:annotateDcl" + "'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:On_kwd"), Reflection.getType(this.getChild__G_3()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child " + "'" + "_G_3" + "'" + " of production " + "'" + "silver:definition:core:annotateDcl" + "'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(this.getChild_nt()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child " + "'" + "nt" + "'" + " of production " + "'" + "silver:definition:core:annotateDcl" + "'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(this.getChild_nttl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child " + "'" + "nttl" + "'" + " of production " + "'" + "silver:definition:core:annotateDcl" + "'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(this.getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child " + "'" + "_G_0" + "'" + " of production " + "'" + "silver:definition:core:annotateDcl" + "'", e);
		}
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}
	static void initProductionAttributeDefinitions() {
	}
	/**
	 * Checks run in a fixed order before anything is built: result type, then exactly 8 child
	 * ASTs, then annotation names, then children 0 to 7, then the location. For example, seven
	 * child ASTs fail with "expected 8 child(ren), but got 7." before any child is reified.
	 */
	public static PannotateDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Parallel arrays: annotationNames[i] names annotationASTs[i]; the assertion is checked
		// only when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		
		Object core_location = null;
		
		{
			TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
			
			// A resultType that does not unify with AGDcl is rejected before the children are
			// looked at.
			if (!TypeRep.unify(resultType, givenType)) 
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:annotateDcl AST.");
		}
		
		if (childASTs.length != 8)
			throw new SilverError("Production silver:definition:core:annotateDcl expected 8 child(ren), but got " + childASTs.length + ".");
		
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares length and order, so exactly the single name "core:location"
		// passes; an empty array or one with an extra name is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:definition:core:annotateDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		
			Object annotationKwd;
		try {
			// Each child is reified against its declared type; a failure is rethrown as
			// ChildReifyTraceException carrying the production, the child name, the child count 8
			// and the position, so the message locates the bad child.
			annotationKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Annotation_kwd"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:annotateDcl", "_G_7", 8, 0, e);
		}
			Object at;
		try {
			at = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:annotateDcl", "at", 8, 1, e);
		}
			Object attl;
		try {
			attl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:annotateDcl", "attl", 8, 2, e);
		}
			Object occursKwd;
		try {
			occursKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[3]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:annotateDcl", "_G_4", 8, 3, e);
		}
			Object onKwd;
		try {
			onKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[4]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:annotateDcl", "_G_3", 8, 4, e);
		}
			Object nt;
		try {
			nt = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[5]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:annotateDcl", "nt", 8, 5, e);
		}
			Object nttl;
		try {
			nttl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[6]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:annotateDcl", "nttl", 8, 6, e);
		}
			Object semiT;
		try {
			semiT = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[7]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:annotateDcl", "_G_0", 8, 7, e);
		}
		
		core_location = null;
		
		try {
			// annotationASTs[0] pairs with the one name accepted above, so it is reified as a
			// core:Location.
			core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:annotateDcl", "core:location", e);
		}
		// The reified children are passed in index order, already evaluated, so the typed getters
		// have no deferred work left for them.
		return new PannotateDcl(annotationKwd, at, attl, occursKwd, onKwd, nt, nttl, semiT, core_location);
	}
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() {}
		/**
		 * Array positions 0 to 7 map directly to the child index constants and annotations[0] is
		 * the location; originCtx is not used, and the arrays must hold at least eight children
		 * and one annotation.
		 */
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PannotateDcl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[0]);
		}
		/**
		 * Describes the same signature that getType checks: eight child types in index order, one
		 * annotation named core:location of type core:Location, and the result AGDcl.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:core:AGDcl"),
				new TypeRep[] {new BaseTypeRep("silver:definition:core:Annotation_kwd"),new BaseTypeRep("silver:definition:core:QName"),new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"),new BaseTypeRep("silver:definition:core:Occurs_kwd"),new BaseTypeRep("silver:definition:core:On_kwd"),new BaseTypeRep("silver:definition:core:QName"),new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"),new BaseTypeRep("silver:definition:core:Semi_t")},
				new String[] {"core:location"},
				new TypeRep[] {new BaseTypeRep("core:Location")}
			);
		}
		public final String toString() {
			return "silver:definition:core:annotateDcl";
		}
	}
}
