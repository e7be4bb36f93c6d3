/*
 * Implements the cons production of the lexer-class list: a qualified name, a comma token and the
 * rest of the list, plus a `location` annotation. It defines no attributes of its own; instead it
 * forwards to `PlexerClassListMain`, built from the name, the tail and the location, so the comma
 * is dropped. Children are kept as raw, possibly lazy objects and demanded on first access.
 * `getType` checks each child's runtime type against the declared one. `reify` rebuilds a node
 * from an AST after validating the result type, child count and annotation names, in that order.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NQName;
import silver.definition.core.TComma_t;

public final class PlexerClassListCons extends NLexerClassList {
	public static final int i_n = 0;
	public static final int i__G_1 = 1;
	public static final int i_cl_tail = 2;

	public final static Class<?>[] childTypes = new Class<?>[] { NQName.class, TComma_t.class, NLexerClassList.class };

	public static final int num_local_attrs = Init
			.count_local__ON__silver_modification_copper_lexerClassListCons;

	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Indexed by `NLexerClassList` inherited-attribute index; these supply inherited attributes to
	 * the forward tree.
	 */
	public final static Lazy[] forwardInheritedAttributes = new Lazy[NLexerClassList.num_inh_attrs];
	public final static Lazy[] synthesizedAttributes = new Lazy[NLexerClassList.num_syn_attrs];

	/**
	 * Only the name and tail slots get arrays below; the comma slot at `i__G_1` stays null.
	 */
	public final static Lazy[][] childInheritedAttributes = new Lazy[3][];

	static {
		childInheritedAttributes[i_n] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_cl_tail] = new Lazy[NLexerClassList.num_inh_attrs];
	}

	public final static Lazy[] localAttributes = new Lazy[num_local_attrs];
	public final static Lazy[][] localInheritedAttributes = new Lazy[PlexerClassListCons.num_local_attrs][];

	private Object child_n;
	private Object child__G_1;
	private Object child_cl_tail;

	public PlexerClassListCons(final Object c_n, final Object c__G_1,
			final Object c_cl_tail, Object a_core_location) {
		// The location annotation is handed to the `NLexerClassList` superclass, which
		// `evalForward` later reads back through `getAnno_core_location`.
		super(a_core_location);
		this.child_n = c_n;
		this.child__G_1 = c__G_1;
		this.child_cl_tail = c_cl_tail;
	}

	public static PlexerClassListCons rtConstruct(NOriginInfo origin,
			final Object c_n, final Object c__G_1, final Object c_cl_tail, Object a_core_location) {
		return new PlexerClassListCons(c_n, c__G_1, c_cl_tail, a_core_location);
	}

	public final NQName getChild_n() {
		// The demanded value replaces the stored object, so each child is demanded through the
		// field once and then reused.
		return (NQName) (this.child_n = Util.demand(this.child_n));
	}

	public final TComma_t getChild__G_1() {
		return (TComma_t) (this.child__G_1 = Util.demand(this.child__G_1));
	}

	public final NLexerClassList getChild_cl_tail() {
		return (NLexerClassList) (this.child_cl_tail = Util.demand(this.child_cl_tail));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_n:
			return this.getChild_n();
		case i__G_1:
			return this.getChild__G_1();
		case i_cl_tail:
			return this.getChild_cl_tail();
		default:
			// An unknown index returns null instead of throwing.
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_n:
			return this.child_n;
		case i__G_1:
			return this.child__G_1;
		case i_cl_tail:
			return this.child_cl_tail;
		default:
			return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return PlexerClassListCons.synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PlexerClassListCons.localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PlexerClassListCons.childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Always forwards, so every synthesized attribute not defined here is taken from the tree
		// built in `evalForward`.
		return true;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// The name and tail are passed as undecorated thunks of the decorated children, so nothing
		// is evaluated until the forward tree demands them.
		return new PlexerClassListMain(
					Thunk.transformUndecorate(context.childDecoratedLazy(i_n)), 
					Thunk.transformUndecorate(context.childDecoratedLazy(i_cl_tail)), 
					new Thunk(new Thunk.Evaluable<Object>() {
						@Override
						public final Object eval() {
							// The location is read from the undecorated node only when this thunk
							// is forced.
							return ((NLexerClassList)context.undecorate()).getAnno_core_location();
						}
					}));
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return PlexerClassListCons.forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return PlexerClassListCons.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PlexerClassListCons.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PlexerClassListCons.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:modification:copper:lexerClassListCons";
	}

	@Override
	public final TypeRep getType() {
		// Each child is demanded and its runtime type unified with the declared one. A mismatch
		// raises `SilverInternalError`, which the catch wraps with the child's name; for example,
		// a tail that is not a `LexerClassList` fails in the third block.
		try {
			if (!TypeRep.unify(new BaseTypeRep(
					"silver:definition:core:QName"), Reflection
					.getType(this.getChild_n()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'n' of production 'silver:modification:copper:lexerClassListCons'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep(
					"silver:definition:core:Comma_t"), Reflection
					.getType(this.getChild__G_1()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:modification:copper:lexerClassListCons'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep(
					"silver:modification:copper:LexerClassList"), Reflection
					.getType(this.getChild_cl_tail()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'cl_tail' of production 'silver:modification:copper:lexerClassListCons'", e);
		}
		// The production's own type is fixed once all three child checks pass.
		return new BaseTypeRep("silver:modification:copper:LexerClassList");
	}

	static void initProductionAttributeDefinitions() {
	}

	public static PlexerClassListCons reify(final NAST origAST,
			final ConsCell rules, final TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames,
			final NAST[] annotationASTs
	) {
		// Only checked when assertions are enabled; otherwise mismatched lengths go undetected
		// here.
		assert(annotationNames.length == annotationASTs.length);
		Object a_core_location = null;
		final TypeRep givenType = new BaseTypeRep("silver:modification:copper:LexerClassList");
		// The requested type is checked before any child is touched, so reifying into the wrong
		// nonterminal fails without reifying children.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType
					.toString() + ", but found " + givenType.toString()
					+ " production silver:modification:copper:lexerClassListCons AST.");
		}

		// Exactly three child ASTs are required; for example, two children (the comma omitted)
		// fail here.
		if (childASTs.length != 3) {
			throw new SilverError(
					"Production silver:modification:copper:lexerClassListCons expected 3 child(ren), but got "
							+ childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "core:location" };
		// `Arrays.equals` needs the exact list `{"core:location"}`: an empty array, an extra name
		// or a different name all fail.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:modification:copper:lexerClassListCons expected "
					+ Util.namesToString(expectedAnnotationNames, "no")
					+ " annotation(s), but got "
					+ Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_n = null;
		try {
			// Children are reified in index order against their declared types. A failure is
			// wrapped with the child's name, the child count 3 and its index, so a bad tail
			// reports index 2.
			c_n = Reflection.reify(rules,
					new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException(
					"silver:modification:copper:lexerClassListCons", "n", 3, 0, e);
		}
		Object c__G_1 = null;
		try {
			c__G_1 = Reflection.reify(rules,
					new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException(
					"silver:modification:copper:lexerClassListCons", "_G_1", 3, 1, e);
		}
		Object c_cl_tail = null;
		try {
			c_cl_tail = Reflection.reify(rules,
					new BaseTypeRep("silver:modification:copper:LexerClassList"), childASTs[2]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException(
					"silver:modification:copper:lexerClassListCons", "cl_tail", 3, 2, e);
		}

		try {
			// Index 0 is the `core:location` annotation, the only name the check above accepts.
			a_core_location = Reflection.reify(rules,
					new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final SilverException e) {
			throw new AnnotationReifyTraceException(
					"silver:modification:copper:lexerClassListCons", "core:location", e);
		}
		return new PlexerClassListCons(c_n, c__G_1, c_cl_tail, a_core_location);
	}
	public static final class Factory extends NodeFactory<NLexerClassList> {
		@Override
		public final NLexerClassList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken positionally and `annotations[0]` is the location, in the same
			// order `getType` below declares.
			return new PlexerClassListCons(children[0], children[1], children[2], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Declared type: (QName, Comma_t, LexerClassList) with the `core:location` annotation
			// of type `Location`, producing `LexerClassList`.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:modification:copper:LexerClassList"),
				new TypeRep[] { new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:modification:copper:LexerClassList") },
				new String[] { "core:location" },
				new TypeRep[] { new BaseTypeRep("core:Location") }
			);
		}

		@Override
		public final String toString() {
			return "silver:modification:copper:lexerClassListCons";
		}
	}
	public final static NodeFactory<NLexerClassList> factory = new PlexerClassListCons.Factory();

}
