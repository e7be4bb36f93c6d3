/*
 * A tree node for origin info with three children, in this order: an origin-info type, a source
 * location and a list of origin notes. It never forwards. Each child may be stored as an
 * unevaluated thunk and is forced the first time a typed getter reads it. The static attribute
 * tables are indexed by Init constants and shared by every instance, and
 * initProductionAttributeDefinitions fills the synthesized table with evaluators that read
 * children through a DecoratedNode context. Nodes come from the constructor, from Factory.invoke
 * given a children array, or from reify, which checks the AST's type, child count and annotations
 * before it reifies each child.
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
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.reflect.NAST;

import java.util.Arrays;

public final class PparsedOriginInfo extends NOriginInfo {
	/**
	 * Child positions; getChild, getChildLazy, reify and the childInheritedAttributes slots all
	 * use these same indices.
	 */
	public static final int i_typ = 0;
	public static final int i_source = 1;
	public static final int i_notes = 2;
	/**
	 * Entries follow the i_typ, i_source, i_notes order, so index i holds the class of child i.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {
NOriginInfoType.class,
NLocation.class,
NList.class		};
	public static final int num_local_attrs = Init.count_local__ON__core_parsedOriginInfo;
	public static final String[] occurs_local = new String[PparsedOriginInfo.num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NOriginInfo.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NOriginInfo.num_syn_attrs];
	/**
	 * The outer array has one slot per child, but only typ and source get inner tables, so
	 * getChildInheritedAttributes(i_notes) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_typ] = new Lazy[NOriginInfoType.num_inh_attrs];
		childInheritedAttributes[i_source] = new Lazy[NLocation.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[PparsedOriginInfo.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PparsedOriginInfo.num_local_attrs][];

	/**
	 * Each child field holds either a finished value or something Util.demand can force, and a
	 * typed getter overwrites it with the forced value.
	 */
	private Object child_typ;
	private Object child_source;
	private Object child_notes;

	public PparsedOriginInfo(final Object c_typ, final Object c_source, final Object c_notes) {
		super();
		this.child_typ = c_typ;
		this.child_source = c_source;
		this.child_notes = c_notes;
	}
	public static PparsedOriginInfo rtConstruct(final NOriginInfo origin, final Object c_typ, final Object c_source, final Object c_notes) {
		return new PparsedOriginInfo(c_typ, c_source, c_notes);
	}

	public final NOriginInfoType getChild_typ() {
		// Storing the demanded result back means later calls skip re-evaluation, and getChildLazy
		// then sees the forced value too.
		return (NOriginInfoType) (this.child_typ = Util.demand(this.child_typ));
	}

	public final NLocation getChild_source() {
		return (NLocation) (this.child_source = Util.demand(this.child_source));
	}

	public final ConsCell getChild_notes() {
		return (ConsCell) (this.child_notes = Util.demand(this.child_notes));
	}

	/**
	 * Any index outside 0..2 yields null rather than throwing.
	 */
	public Object getChild(final int i) {
		switch (i) {
		case i_typ:
			return this.getChild_typ();
		case i_source:
			return this.getChild_source();
		case i_notes:
			return this.getChild_notes();
		default:
			return null;
		}
	}

	/**
	 * Unlike getChild, this returns whatever is stored and never forces a thunk.
	 */
	public Object getChildLazy(final int i) {
		switch (i) {
		case i_typ:
			return this.child_typ;
		case i_source:
			return this.child_source;
		case i_notes:
			return this.child_notes;
		default:
			return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
	}

	public Lazy getSynthesized(final int i) {
		return PparsedOriginInfo.synthesizedAttributes[i];
	}

	public Lazy[] getLocalInheritedAttributes(final int i) {
		return PparsedOriginInfo.localInheritedAttributes[i];
	}

	public Lazy[] getChildInheritedAttributes(final int i) {
		return PparsedOriginInfo.childInheritedAttributes[i];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	/**
	 * hasForward returns false, so callers that check it first should never reach this.
	 */
	public Node evalForward(final common.DecoratedNode context) {
		throw new SilverInternalError("Production core:parsedOriginInfo erroneously claimed to forward");
	}

	public Lazy getForwardInheritedAttributes(final int i) {
		return PparsedOriginInfo.forwardInheritedAttributes[i];
	}

	public Lazy getLocal(final int key) {
		return PparsedOriginInfo.localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return PparsedOriginInfo.num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int i) {
		return PparsedOriginInfo.occurs_local[i];
	}

	public String getName() {
		return "core:parsedOriginInfo";
	}

	/**
	 * Forces all three children and unifies each child's runtime type with its declared type
	 * before it reports core:OriginInfo.
	 */
	public final TypeRep getType() {
		try {
			// If typ's reflected type fails to unify with core:OriginInfoType, the internal error
			// is caught and rethrown as a TraceException that names the child.
			if (!TypeRep.unify(new BaseTypeRep("core:OriginInfoType"), Reflection.getType(this.getChild_typ())))
				throw new SilverInternalError("Unification failed.");
		} catch (final SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'typ' of production 'core:parsedOriginInfo'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("core:Location"), Reflection.getType(this.getChild_source())))
				throw new SilverInternalError("Unification failed.");
		} catch (final SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'source' of production 'core:parsedOriginInfo'", e);
		}
		try {
			// The notes child must unify with the list type [] applied to core:OriginNote.
			if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("core:OriginNote")), Reflection.getType(this.getChild_notes())))
				throw new SilverInternalError("Unification failed.");
		} catch (final SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'notes' of production 'core:parsedOriginInfo'", e);
		}
		return new BaseTypeRep("core:OriginInfo");
	}

	static void initProductionAttributeDefinitions() {
		// This production always reports isNewlyConstructed as true; originCtx is read but does
		// not affect the result.
		PparsedOriginInfo.synthesizedAttributes[Init.core_isNewlyConstructed__ON__core_OriginInfo] =new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return true;
			}
		}
;
		PparsedOriginInfo.synthesizedAttributes[Init.core_originNotes__ON__core_OriginInfo] =new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Returns the notes child as stored, without decorating it.
				return (ConsCell) context.childAsIs(i_notes);
			}
		}
;
		PparsedOriginInfo.synthesizedAttributes[Init.core_originType__ON__core_OriginInfo] =new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The typ child is decorated through the context, then undecorated, so the
				// attribute yields the plain node.
				return (NOriginInfoType) context.childDecorated(i_typ).undecorate();
			}
		}
;
	}

	public static PparsedOriginInfo reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// The length check runs only when assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("core:OriginInfo");
		// Unification can bind type variables in resultType, so a caller asking for a variable
		// type gets it fixed to core:OriginInfo.
		if (!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:parsedOriginInfo AST.");
		if (childASTs.length != 3)
			throw new SilverError("Production core:parsedOriginInfo expected 3 child(ren), but got " + childASTs.length + ".");
		// The expected names are an empty array, so any annotation name at all makes Arrays.equals
		// fail and reify throw.
		final String[] expectedAnnotationNames = new String[0];
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production core:parsedOriginInfo expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		final Object c_typ;
		final Object c_source;
		final Object c_notes;
		try {
			// Each child is reified against its own expected type, in index order, so a failure in
			// typ stops the work before source or notes are reified.
			c_typ = Reflection.reify(rules, new BaseTypeRep("core:OriginInfoType"), childASTs[i_typ]);
		} catch (final SilverException e) {
			// The wrapping exception records the production, the child's name, the child count 3
			// and the failing index for tracing.
			throw new common.exceptions.ChildReifyTraceException("core:parsedOriginInfo", "typ", 3, i_typ, e);
		}
		try {
			c_source = Reflection.reify(rules, new BaseTypeRep("core:Location"), childASTs[i_source]);
		} catch (final SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:parsedOriginInfo", "source", 3, i_source, e);
		}
		try {
			c_notes = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("core:OriginNote")), childASTs[i_notes]);
		} catch (final SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:parsedOriginInfo", "notes", 3, i_notes, e);
		}
		return new PparsedOriginInfo(c_typ, c_source, c_notes);
	}

	public static final NodeFactory<NOriginInfo> factory = new Factory();

	public static final class Factory extends NodeFactory<NOriginInfo> {
		public final NOriginInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken by position 0, 1 and 2; annotations and originCtx are not used,
			// and an array shorter than three elements makes Java throw an index exception.
			return new PparsedOriginInfo(children[0], children[1], children[2]);
		}

		public final FunctionTypeRep getType() {
			// The function type lists the three parameter types in child order and has no
			// annotations, matching what getType unifies against.
			return new FunctionTypeRep(
				new BaseTypeRep("core:OriginInfo"),
				new TypeRep[] {
				new BaseTypeRep("core:OriginInfoType"),
				new BaseTypeRep("core:Location"),
				new AppTypeRep(new BaseTypeRep("[]"),
				new BaseTypeRep("core:OriginNote"))},
				new String[0],
				new TypeRep[0]);
		}

		public final String toString() {
			return "core:parsedOriginInfo";
		}
	}
}
