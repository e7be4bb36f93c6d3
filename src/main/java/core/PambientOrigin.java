/*
 * Childless production for AmbientOriginNT that holds only its origin info. Its methods build new
 * instances whose origin records how they were derived. duplicate points the origin at this node
 * with notes and an optional redex. copy keeps the existing origin but installs a new redex.
 * duplicateForForwarding attaches a debug note. The factory takes the origin from an
 * OriginContext, and reify checks an AST against the empty signature. It never forwards.
 */
package core;

public final class PambientOrigin extends NAmbientOriginNT {

	// Constructor
	public	PambientOrigin(final NOriginInfo origin) {
		super(origin);
	}
	/**
	 * Plain wrapper around the constructor.
	 */
	public static PambientOrigin	rtConstruct(final NOriginInfo origin) {
		return new PambientOrigin(origin);
	}

	// Children
	public Object	getChild(final int index) {
		switch (index) {
		default:
			return null;
		}
	}
	public Object	getChildLazy(final int index) {
		switch (index) {
		default:
			return null;
		}
	}
	public final int getNumberOfChildren()	{ return 0; }

	// copyConstructor
	public NAmbientOriginNT duplicate(final Object redex, final Object notes) {
		// Without a redex, only the link to this node and the notes are recorded. Otherwise the
		// same notes object fills both the origin-notes and redex-notes positions.
		if (redex == null)
			return new PambientOrigin(new PoriginOriginInfo(common.OriginsUtil.SET_AT_NEW_OIT, this, notes, true));
		else
			return new PambientOrigin(new PoriginAndRedexOriginInfo(common.OriginsUtil.SET_AT_NEW_OIT, this, notes, redex, notes, true));
	}
	public NAmbientOriginNT duplicate(final common.OriginContext oc) {
		// The context's lhs becomes the redex, so a null lhs selects the redex-free form. Its
		// rules, converted to a list, become the notes.
		return this.duplicate(oc.lhs, oc.rulesAsSilverList());
	}
	/**
	 * Rebuilds the origin so that it keeps the original origin, its notes and its
	 * newly-constructed flag, but replaces any earlier redex with newRedex and uses newRule as the
	 * redex notes.
	 */
	public NAmbientOriginNT copy(Object newRedex, final Object newRule) {
	
		Object origin;
		Object originNotes;
		Object newlyConstructed;
	
		final Object roi = this.origin;
	
		// Both standard origin kinds expose the same three children, so either branch yields the
		// same data.
		if (roi instanceof PoriginOriginInfo) {
			final PoriginOriginInfo oi = (PoriginOriginInfo)roi;
	
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConstructed = oi.getChild_newlyConstructed();
		} else if (roi instanceof PoriginAndRedexOriginInfo) {
			final PoriginAndRedexOriginInfo oi = (PoriginAndRedexOriginInfo)roi;
			
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConstructed = oi.getChild_newlyConstructed();
		} else {
			// It's not a standard origin; that's fine, just don't continue tracking.
			return this;
		}
	
		// A decorated redex is replaced by its undecorated node.
		if (newRedex instanceof common.DecoratedNode) {
			newRedex = ((common.DecoratedNode)newRedex).undecorate();
		}
	
		// A null redex passes this cast. A non-null value that is not a Node throws
		// ClassCastException.
		final common.Node redex = (common.Node)newRedex;
		final Object redexNotes = newRule;
		
		// The result is tagged SET_AT_ACCESS_OIT, whereas duplicate uses SET_AT_NEW_OIT.
		return new PambientOrigin(new PoriginAndRedexOriginInfo(common.OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, redex, redexNotes, newlyConstructed));
	}
	public NAmbientOriginNT duplicateForForwarding(final Object redex, final String note) {
		// The note becomes a one-element list holding a debug note, and this node is the origin.
		return new PambientOrigin(new PoriginOriginInfo(common.OriginsUtil.SET_AT_FORWARDING_OIT, this, new common.ConsCell(new PoriginDbgNote(new common.StringCatter(note)), common.ConsCell.nil), true));
	}

	// Forward
	public boolean	hasForward()	{ return false; }
	/**
	 * Unreachable in normal use because hasForward returns false; reaching it signals an internal
	 * error.
	 */
	public common.Node	evalForward(final common.DecoratedNode context)	{
		throw new common.exceptions.SilverInternalError("Production core:ambientOrigin erroneously claimed to forward");
	}
	public common.Lazy getForwardInheritedAttributes(final int index)	{ return forwardInheritedAttributes[index]; }

	// Synthesized
	public common.Lazy getSynthesized(final int index)			{ return synthesizedAttributes[index]; }

	// Attributes
	public common.Lazy[] getLocalInheritedAttributes(final int key)		{ return localInheritedAttributes[key]; }
	public common.Lazy[] getChildInheritedAttributes(final int key)		{ return childInheritedAttributes[key]; }
	public common.Lazy getLocal(final int key)									{ return localAttributes[key]; }
	public final int getNumberOfLocalAttrs()									{ return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index)			{ return occurs_local[index]; }

	// Name
	public String getName() { return "core:ambientOrigin"; }

	// Metadata
	public static final int num_local_attrs				= Init.count_local__ON__core_ambientOrigin;
	public static final String[] occurs_local			= new String[num_local_attrs];
	/**
	 * Sized by the nonterminal's inherited-attribute count.
	 */
	public static final common.Lazy[] forwardInheritedAttributes
			= new common.Lazy[NAmbientOriginNT.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes
			= new common.Lazy[NAmbientOriginNT.num_syn_attrs];
	/**
	 * Zero rows because the production has no children.
	 */
	public static final common.Lazy[][] childInheritedAttributes
			= new common.Lazy[0][];
	public static final common.Lazy[] localAttributes		= new common.Lazy[num_local_attrs];
	public static final Class<?>[] childTypes	= new Class<?>[0];
	public static final common.Lazy[][] localInheritedAttributes
			= new common.Lazy[num_local_attrs][];

	public final common.TypeRep getType() {
		return new common.BaseTypeRep("core:AmbientOriginNT");
	}

	public static final common.NodeFactory<NAmbientOriginNT> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NAmbientOriginNT> {
		public Factory() { super(); }
		/**
		 * Ignores the children array and builds the origin from the context with
		 * makeNewConstructionOrigin(true).
		 */
		@Override
		public final NAmbientOriginNT invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable)
			{ return new PambientOrigin(originCtx.makeNewConstructionOrigin(true)); }
		@Override
		public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("core:AmbientOriginNT"), new common.TypeRep[] {}, new String[] {}, new common.TypeRep[] {}); }
		@Override
		public final String toString() { return "core:ambientOrigin"; }
	}
	/**
	 * Empty; the production defines no attributes.
	 */
	static void initProductionAttributeDefinitions() { {
	} }
	/**
	 * Validates an AST before building. The result type must unify with AmbientOriginNT, there
	 * must be no children and there must be no annotations. The new node's origin points at the
	 * AST and the supplied rules.
	 */
	public static PambientOrigin	reify(core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("core:AmbientOriginNT");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:ambientOrigin AST.");
		// For example, passing one child AST throws "expected 0 child(ren), but got 1."
		if (childASTs.length != 0)
			throw new common.exceptions.SilverError("Production core:ambientOrigin expected 0 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[] {};
		// The expected array is empty, so any annotation name makes the comparison fail.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production core:ambientOrigin expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		return new PambientOrigin(new PoriginOriginInfo(common.OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true));
	}

}
