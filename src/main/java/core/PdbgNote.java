/*
 * Defines core:dbgNote, an OriginNote production with one String child held as a StringCatter.
 * Nodes are built by the constructor, rtConstruct, the Factory or reify, and every path ends in
 * the same one-argument constructor. reify first checks a reified AST against this production's
 * shape. The child stays lazy until getChild_string, getChild or getType demands it. The
 * production does not forward, and its synthesized, local and inherited attribute tables are
 * static arrays shared by all instances.
 */
package core;

import common.BaseTypeRep;
import common.ConsCell;
import common.FunctionTypeRep;
import common.Lazy;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.reflect.NAST;

import java.util.Arrays;

/**
 * production core:dbgNote
 *
 */
public final class PdbgNote extends NOriginNote {

	public static final int i_string = 0;
	


	public PdbgNote(final Object c_string) {
		super();
		this.child_string = c_string;
	}

	/**
	 * The origin argument is not stored, so the result is the same as a node built by the
	 * constructor.
	 */
	public static PdbgNote rtConstruct(final NOriginInfo origin, final Object c_string) {
		return new PdbgNote(c_string);
	}

	public static final Class<?>[] childTypes = {StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__core_dbgNote;

	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Sized from NOriginNote's inherited and synthesized attribute counts and indexed directly by
	 * getForwardInheritedAttributes and getSynthesized.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NOriginNote.num_inh_attrs];

	public static final Lazy[] synthesizedAttributes = new Lazy[NOriginNote.num_syn_attrs];

	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either the unevaluated argument or, after getChild_string, the demanded StringCatter.
	 */
	private Object child_string;

	public final StringCatter getChild_string() {
		return (StringCatter) (child_string = Util.demand(child_string));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_string:
			return this.getChild_string();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_string:
			return this.child_string;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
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
	public boolean hasForward()
	{
		// Must stay in step with evalForward, which throws because there is no forward to
		// evaluate.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context)
	{
		throw new common.exceptions.SilverInternalError("Production core:dbgNote erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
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
	public String getName() { return "core:dbgNote"; }

	/**
	 * Demands the child and unifies String with its runtime type, so a child of another type
	 * raises SilverInternalError. A SilverException from unification is rethrown as TraceException
	 * naming the child and the production. On success the result is always core:OriginNote.
	 */
	@Override
	public final TypeRep getType() { try { if(!TypeRep.unify(new common.BaseTypeRep("String"), Reflection.getType(this.getChild_string()))) {
		throw new common.exceptions.SilverInternalError("Unification failed.");
	}} catch(SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'string' of production 'core:dbgNote'", e); }return new common.BaseTypeRep("core:OriginNote"); }

	/**
	 * Registers nothing; the attribute tables stay as allocated.
	 */
	static void initProductionAttributeDefinitions() { }

	/**
	 * For building productions directly out of ASTs
	 */
	public static PdbgNote reify(
		final NAST origAST,
		final ConsCell rules,
		final TypeRep resultType,
		final NAST[] childASTs,
		final String[] annotationNames,
		final NAST[] annotationASTs)
	{
		// Checked only when Java assertions are enabled; the two arrays are read as parallel lists
		// of names and ASTs.
		assert(annotationNames.length == annotationASTs.length);

		// unify reified type with this production's type, to update the constraints on these type vars to match ours.
		TypeRep givenType = new common.BaseTypeRep("core:OriginNote");
		// A resultType that cannot unify with core:OriginNote, such as String, stops construction
		// here before any child is reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:dbgNote AST.");
		}
		// Exactly one child AST is accepted; zero or two children raise SilverError.
		if(childASTs.length != 1) {
			throw new SilverError("Production core:dbgNote expected 1 child(ren), but got " + childASTs.length + ".");
		}

		final String[] expectedAnnotationNames = new String[]{};
		// The expected list is empty, so any annotation at all, even a single one, fails the
		// comparison.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:dbgNote expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		final Object c_string;
		// The child is reified against String, matching the constructor's StringCatter child. A
		// failure is rethrown with the production and child names attached.
		try {
			c_string = Reflection.<StringCatter>reify(
				rules,
				new common.BaseTypeRep("String"),
				childASTs[0]
			);
		}
		catch (SilverException e) {
			throw new ChildReifyTraceException("core:dbgNote", "string", 1, 0, e);
		}

		return new PdbgNote(c_string);
	}

	public static final common.NodeFactory<NOriginNote> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NOriginNote> {
		public final NOriginNote invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Only children[0] is read; originCtx and annotations are ignored.
		return new PdbgNote(children[0]);

		}
		/**
		 * Mirrors getType: one String parameter, no named parameters, and a core:OriginNote
		 * result.
		 */
		public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("core:OriginNote"), new TypeRep[]{new BaseTypeRep("String")}, new String[0], new TypeRep[0]); }
		public final String toString() { return "core:dbgNote"; }
	}

}

// vim: et ts=4 sw=4
