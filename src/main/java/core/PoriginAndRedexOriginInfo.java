/*
 * Holds one NOriginInfo node with six children: a type tag, an origin value of any type, a list of
 * origin notes, a redex value of any type, a list of redex notes and a Boolean flag. Children are
 * stored as passed in, and each typed getter runs Util.demand on its child, then writes the result
 * back into the field. The attribute tables are static arrays shared by every instance and indexed
 * by Init constants. initProductionAttributeDefinitions fills three synthesized entries, each read
 * from a child. Nodes come from the constructor, rtConstruct, reify (from an AST, after shape
 * checks) or Factory.invoke (from a positional array), and getType checks the children against the
 * declared signature.
 */
package core;

import common.AppTypeRep;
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
import common.VarTypeRep;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.reflect.NAST;

import java.util.Arrays;

public final class PoriginAndRedexOriginInfo extends NOriginInfo {
	/**
	 * Java class expected for each child, in child-index order; origin and redex are Object
	 * because getType and reify give them fresh type variables rather than a fixed type.
	 */
	public static final Class<?>[] childTypes = {NOriginInfoType.class, Object.class, NList.class, Object.class, NList.class, Boolean.class};

	/**
	 * Arguments are stored without being demanded; the typed getters demand them later.
	 */
	public PoriginAndRedexOriginInfo(final Object c_typ, final Object c_origin, final Object c_originNotes, final Object c_redex, final Object c_redexNotes, final Object c_newlyConstructed) {
		super();
		this.child_typ = c_typ;
		this.child_origin = c_origin;
		this.child_originNotes = c_originNotes;
		this.child_redex = c_redex;
		this.child_redexNotes = c_redexNotes;
		this.child_newlyConstructed = c_newlyConstructed;
	}

	/**
	 * The origin argument is not used, so the new node gets nothing from it.
	 */
	public static PoriginAndRedexOriginInfo rtConstruct(final NOriginInfo origin, final Object c_typ, final Object c_origin, final Object c_originNotes, final Object c_redex, final Object c_redexNotes, final Object c_newlyConstructed) {
		return new PoriginAndRedexOriginInfo(c_typ, c_origin, c_originNotes, c_redex, c_redexNotes, c_newlyConstructed);
	}

	/**
	 * The i_* indices are shared by getChild, getChildLazy, the attribute equations and reify, and
	 * must follow constructor order and childTypes.
	 */
	public static final int i_typ = 0;
	private Object child_typ;
	public final NOriginInfoType getChild_typ() {
		// After the first call the field holds the demanded value, so getChildLazy returns that
		// value from then on; a child of another class fails the cast with ClassCastException.
		return (NOriginInfoType)(child_typ = Util.demand(child_typ));
	}
	public static final int i_origin = 1;
	private Object child_origin;
	public final Object getChild_origin() {
		return child_origin = Util.demand(child_origin);
	}
	public static final int i_originNotes = 2;
	private Object child_originNotes;
	public final ConsCell getChild_originNotes() {
		return (ConsCell)(child_originNotes = Util.demand(child_originNotes));
	}
	public static final int i_redex = 3;
	private Object child_redex;
	public final Object getChild_redex() {
		return child_redex = Util.demand(child_redex);
	}
	public static final int i_redexNotes = 4;
	private Object child_redexNotes;
	public final ConsCell getChild_redexNotes() {
		return (ConsCell)(child_redexNotes = Util.demand(child_redexNotes));
	}
	public static final int i_newlyConstructed = 5;
	private Object child_newlyConstructed;
	public final Boolean getChild_newlyConstructed() {
		return (Boolean)(child_newlyConstructed = Util.demand(child_newlyConstructed));
	}
	/**
	 * Demands the selected child; any index outside 0 to 5 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i_typ:
			return this.getChild_typ();
		case i_origin:
			return this.getChild_origin();
		case i_originNotes:
			return this.getChild_originNotes();
		case i_redex:
			return this.getChild_redex();
		case i_redexNotes:
			return this.getChild_redexNotes();
		case i_newlyConstructed:
			return this.getChild_newlyConstructed();
		default:
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_typ:
			return this.child_typ;
		case i_origin:
			return this.child_origin;
		case i_originNotes:
			return this.child_originNotes;
		case i_redex:
			return this.child_redex;
		case i_redexNotes:
			return this.child_redexNotes;
		case i_newlyConstructed:
			return this.child_newlyConstructed;
		default:
			return null;
		}
	}

	public final int getNumberOfChildren() {
		return 6;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Every instance reads the same static table; an index that
		// initProductionAttributeDefinitions did not fill returns null.
		return synthesizedAttributes[index];
	}
	/**
	 * Number of locals from Init; occurs_local, localAttributes and localInheritedAttributes are
	 * all sized from it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__core_originAndRedexOriginInfo;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NOriginInfo.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NOriginInfo.num_syn_attrs];

	/**
	 * One slot per child, but only typ gets an array of inherited-attribute equations; the other
	 * five slots stay null, so getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	static {
		// typ is the one child read through childDecorated in the equations below, and it is the
		// one child given an inherited-attribute array.
		childInheritedAttributes[i_typ] = new Lazy[NOriginInfoType.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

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
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// hasForward returns false, so this runs only if a caller ignores that answer.
		throw new SilverInternalError("Production core:originAndRedexOriginInfo erroneously claimed to forward");
	}

	@Override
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

	@Override
	public String getName() {
		return "core:originAndRedexOriginInfo";
	}

	/**
	 * Demands every child and unifies each one's runtime type with its declared type, in child
	 * order; a SilverException during any step is wrapped in a TraceException naming that child,
	 * so the first failing child stops the check.
	 */
	public final TypeRep getType() {
		// New variables on each call, so origin and redex are free to have different types, and no
		// binding from one call carries over to the next.
		final VarTypeRep originTypeVar = new VarTypeRep();
		final VarTypeRep redexTypeVar = new VarTypeRep();
		try {
			if(!TypeRep.unify(new BaseTypeRep("core:OriginInfoType"), Reflection.getType(this.getChild_typ()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'typ' of production 'core:originAndRedexOriginInfo'", e);
		}
		try {
			// A fresh variable unifies with any type, so this step binds the variable to origin's
			// type rather than limiting that type.
			if(!TypeRep.unify(originTypeVar, Reflection.getType(this.getChild_origin()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'origin' of production 'core:originAndRedexOriginInfo'", e);
		}
		try {
			// The notes must be a list of core:OriginNote; the redexNotes check below repeats
			// this.
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("core:OriginNote")), Reflection.getType( this.getChild_originNotes()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'originNotes' of production 'core:originAndRedexOriginInfo'", e);
		}
		try {
			if(!TypeRep.unify(redexTypeVar, Reflection.getType(this.getChild_redex()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'redex' of production 'core:originAndRedexOriginInfo'", e);
		}
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("core:OriginNote")), Reflection.getType( this.getChild_redexNotes()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'redexNotes' of production 'core:originAndRedexOriginInfo'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("Boolean"), Reflection.getType( this.getChild_newlyConstructed()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'newlyConstructed' of production 'core:originAndRedexOriginInfo'", e);
		}
		// The result is the same whatever types origin and redex have, because neither type
		// variable appears in it.
		return new BaseTypeRep("core:OriginInfo");
	}

	@SuppressWarnings("unchecked")
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.core_isNewlyConstructed__ON__core_OriginInfo] = new Lazy() {
				@Override
				public final  Object eval(final DecoratedNode context) {
					// originCtx is read but not used in this body; the two equations below do the
					// same.
					final OriginContext originCtx = context.originCtx;
					{
						// childAsIs yields the stored flag undecorated; the cast fails if the
						// child is not a Boolean.
						return (Boolean)context.childAsIs(i_newlyConstructed);
					}
				}};
		synthesizedAttributes[Init.core_originNotes__ON__core_OriginInfo] = new Lazy() {
				@Override
				public final  Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					{
						return (ConsCell)context.childAsIs(i_originNotes);
					}
				}};
		synthesizedAttributes[Init.core_originType__ON__core_OriginInfo] = new Lazy() {
				@Override
				public final  Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					{
						// typ is decorated, using the inherited-attribute array set up for i_typ,
						// and the undecorated node is returned.
						return (NOriginInfoType)context.childDecorated(i_typ).undecorate();
					}
				}};
	}
	/**
	 * Checks run in this order: result type, child count, annotations, then each child from index
	 * 0 to 5; the first failure throws and no node is built.
	 */
	public static PoriginAndRedexOriginInfo reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled.
		assert (annotationNames.length == annotationASTs.length);
		final VarTypeRep originTypeVar = new VarTypeRep();
		final VarTypeRep redexTypeVar = new VarTypeRep();
		{
			final TypeRep givenType = new BaseTypeRep("core:OriginInfo");
			// A resultType that cannot unify with core:OriginInfo is rejected before any child is
			// read.
			if(!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:originAndRedexOriginInfo AST.");
			}
		}
		if(childASTs.length != 6) {
			// For example, five child ASTs give "expected 6 child(ren), but got 5."
			throw new SilverError("Production core:originAndRedexOriginInfo expected 6 child(ren), but got " + childASTs.length + ".");
		}
		{
			// Comparing with an empty array means any annotation name at all is rejected; an empty
			// annotationNames passes.
			final String[] expectedAnnotationNames = {};
			if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError("Production core:originAndRedexOriginInfo expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
		}
		Object c_typ = null;
		try {
			c_typ = Reflection.reify(rules, new BaseTypeRep("core:OriginInfoType"), childASTs[0]);
		} catch (final SilverException e) {
			// The trace names the child and gives its index and the total count, here 0 of 6.
			throw new ChildReifyTraceException("core:originAndRedexOriginInfo", "typ",6, 0, e);
		}
		Object c_origin = null;
		try {
			// originTypeVar and redexTypeVar are separate, so origin and redex may reify to values
			// of different types.
			c_origin = Reflection.reify(rules, originTypeVar, childASTs[1]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("core:originAndRedexOriginInfo", "origin",6, 1, e);
		}
		Object c_originNotes = null;
		try {
			c_originNotes = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("core:OriginNote")), childASTs[2]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("core:originAndRedexOriginInfo", "originNotes",6, 2, e);
		}
		Object c_redex = null;
		try {
			c_redex = Reflection.reify(rules, redexTypeVar, childASTs[3]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("core:originAndRedexOriginInfo", "redex",6, 3, e);
		}
		Object c_redexNotes = null;
		try {
			c_redexNotes = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("core:OriginNote")), childASTs[4]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("core:originAndRedexOriginInfo", "redexNotes",6, 4, e);
		}
		Object c_newlyConstructed = null;
		try {
			c_newlyConstructed = Reflection.reify(rules, new BaseTypeRep("Boolean"), childASTs[5]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("core:originAndRedexOriginInfo", "newlyConstructed",6, 5, e);
		}
		return new PoriginAndRedexOriginInfo(c_typ, c_origin, c_originNotes, c_redex, c_redexNotes, c_newlyConstructed);
	}

	/**
	 * One shared factory; invoke ignores originCtx and annotations, and takes the children
	 * positionally in constructor order.
	 */
	public static final NodeFactory<NOriginInfo> factory = new Factory();
	public static final class Factory extends NodeFactory<NOriginInfo> {
		public Factory() {}

		@Override
		public final NOriginInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children must hold at least six entries, or the array index throws; entries past
			// index 5 are ignored.
			return new PoriginAndRedexOriginInfo(children[0], children[1], children[2], children[3], children[4], children[5]);
		}

		@Override
		public final FunctionTypeRep getType() {
			final VarTypeRep originTypeVar = new VarTypeRep();
			final VarTypeRep redexTypeVar = new VarTypeRep();
			// Builds the same signature getType checks, with two fresh variables on each call and
			// no annotations.
			return new FunctionTypeRep(new BaseTypeRep("core:OriginInfo"), new TypeRep[] {new BaseTypeRep("core:OriginInfoType"), originTypeVar, new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("core:OriginNote")), redexTypeVar, new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("core:OriginNote")), new BaseTypeRep("Boolean")}, new String[] {}, new TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "core:originAndRedexOriginInfo";
		}
	}
}
