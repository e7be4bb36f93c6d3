/*
 * Holds one NOriginNote node with a single string child, stored as passed in; getChild_string runs
 * Util.demand on it and writes the result back. The node has no forward, and its own method adds
 * no synthesized equations, so its shared static attribute tables stay as allocated. reify
 * rebuilds a node from an AST after checking the result type, that there is exactly one child and
 * that there are no annotations. Factory.invoke builds one from children[0], and getType checks
 * that the child has type String.
 */
package core;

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
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.reflect.NAST;

import java.util.Arrays;

public final class PoriginDbgNote extends NOriginNote {
	/**
	 * The child is held as a StringCatter, while getType and reify give its language type as
	 * String.
	 */
	public static final Class<?>[] childTypes = {StringCatter.class};

	public PoriginDbgNote(final Object c_string) {
		super();
		this.child_string = c_string;
	}

	/**
	 * The origin argument is not used.
	 */
	public static PoriginDbgNote rtConstruct(final NOriginInfo origin, final Object c_string) {
		return new PoriginDbgNote(c_string);
	}

	public static final int i_string = 0;
	private Object child_string;
	public final StringCatter getChild_string() {
		// The demanded value replaces the field, and the cast fails if the child is not a
		// StringCatter.
		return (StringCatter)(child_string = Util.demand(child_string));
	}
	/**
	 * Any index other than 0 gives null.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i_string:
			return this.getChild_string();
		default:
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_string:
			return this.child_string;
		default:
			return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public static final int num_local_attrs = Init.count_local__ON__core_originDbgNote;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NOriginNote.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NOriginNote.num_syn_attrs];
	/**
	 * One slot for the single child, not filled here, so getChildInheritedAttributes(0) returns
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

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
		throw new SilverInternalError("Production core:originDbgNote erroneously claimed to forward");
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
		return "core:originDbgNote";
	}

	/**
	 * Demands the child before unifying; the result is always core:OriginNote once the check
	 * passes.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_string()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'string' of production 'core:originDbgNote'", e);
		}
		return new BaseTypeRep("core:OriginNote");
	}

	/**
	 * Empty, so this method puts no entry into synthesizedAttributes and getSynthesized returns
	 * null for every index.
	 */
	static void initProductionAttributeDefinitions() { }
	/**
	 * Rejects a result type that does not unify with core:OriginNote, any child count but one, or
	 * any annotation, before it reifies the child as a String.
	 */
	public static PoriginDbgNote reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert (annotationNames.length == annotationASTs.length);
		{
			final TypeRep givenType = new BaseTypeRep("core:OriginNote");
			if(!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:originDbgNote AST.");
			}
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production core:originDbgNote expected 1 child(ren), but got " + childASTs.length + ".");
		}
		{
			final String[] expectedAnnotationNames = {};
			if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				// With no annotations expected, any annotation name at all ends here.
				throw new SilverError("Production core:originDbgNote expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
		}
		Object c_string = null;
		try {
			c_string = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("core:originDbgNote", "string",1, 0, e);
		}
		return new PoriginDbgNote(c_string);
	}

	public static final NodeFactory<NOriginNote> factory = new Factory();
	public static final class Factory extends NodeFactory<NOriginNote> {
		public Factory() {}

		@Override
		public final NOriginNote invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is read; an empty array throws, and extra entries and annotations
			// are ignored.
			return new PoriginDbgNote(children[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Signature: one String argument, no annotations, result core:OriginNote.
			return new FunctionTypeRep(new BaseTypeRep("core:OriginNote"), new TypeRep[] {new BaseTypeRep("String")}, new String[] {}, new TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "core:originDbgNote";
		}
	}
}
