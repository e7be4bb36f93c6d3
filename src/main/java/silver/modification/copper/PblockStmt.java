/*
 * Defines the tree node for a statement made of a left brace, a list of production statements and
 * a right brace. The three children are stored as possibly unevaluated objects, and each typed
 * getter forces its child and caches the result. Attribute tables are static and shared by every
 * instance; initProductionAttributeDefinitions fills them, and most entries forward to the stmts
 * child. The Factory builds an instance from generic child and annotation arrays. reify builds one
 * from an AST after checking the type, the arity and the annotation names, then reifying each
 * child in order.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.CollectionAttribute;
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
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NBlockContext;
import silver.definition.core.NProductionStmt;
import silver.definition.core.NProductionStmts;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.definition.type.NSubstitution;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PblockStmt extends NProductionStmt {

	/**
	 * Child indices used by getChild, getChildLazy and the attribute tables: lCurly is index 0,
	 * stmts is 1 and rCurly is 2, matching the constructor's parameter order.
	 */
	public static final int i__G_2 = 0;
	public static final int i_stmts = 1;
	public static final int i__G_0 = 2;

	public static final Class<?>[] childTypes = { TLCurly_t.class, NProductionStmts.class, TRCurly_t.class };

	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_blockStmt;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
	/**
	 * Only the stmts slot gets an array in the static block. The two token slots stay null, so
	 * getChildInheritedAttributes returns null for indices 0 and 2.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		childInheritedAttributes[i_stmts] = new Lazy[NProductionStmts.num_inh_attrs];
	}

	/**
	 * Each field holds either a thunk or an already forced value until its getter replaces it with
	 * the demanded result.
	 */
	private Object lCurly;
	private Object stmts;
	private Object rCurly;

	public PblockStmt(final Object _lCurly, final Object _stmts, final Object _rCurly, final Object _location) {
		super(_location);
		this.lCurly = _lCurly;
		this.stmts = _stmts;
		this.rCurly = _rCurly;
	}

	public static PblockStmt rtConstruct(final NOriginInfo info, final Object _lCurly, final Object _stmts, final Object _rCurly, final Object _location) {
		return new PblockStmt(_lCurly, _stmts, _rCurly, _location);
	}

	public final TLCurly_t getChild__G_2() {
		// The demanded value is written back into the field, so later calls skip re-evaluation and
		// return the same object.
		return (TLCurly_t) (lCurly = Util.demand(lCurly));
	}

	public final NProductionStmts getChild_stmts() {
		return (NProductionStmts) (stmts = Util.demand(stmts));
	}

	public final TRCurly_t getChild__G_0() {
		return (TRCurly_t) (rCurly = Util.demand(rCurly));
	}

public Object getChild(final int i) {
	switch(i) {
	case i__G_2: return getChild__G_2();
	case i_stmts: return getChild_stmts();
	case i__G_0: return getChild__G_0();
	// Any index outside 0..2 yields null rather than throwing.
	default: return null;
	}
}

public Object getChildLazy(final int i) {
	switch(i) {
	// Returns the stored object as is, without forcing it, so a still-unevaluated child stays
	// unevaluated.
	case i__G_2: return lCurly;
	case i_stmts: return stmts;
	case i__G_0: return rCurly;
	default: return null;
	}
}

	public final int getNumberOfChildren( ) {
		return 3;
	}

	public Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}

	public Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}

	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	public boolean hasForward() {
		return false;
	}

	public Node evalForward(final DecoratedNode context) {
		// hasForward returns false, so this path is reached only if a caller ignores that answer.
		throw new SilverInternalError("Production silver:modification:copper:blockStmt erroneously claimed to forward");
	}

	public Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}

	public Lazy getLocal(final int i) {
		return localAttributes[i];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

public String getName() {
	return "silver:modification:copper:blockStmt";
}

	/**
	 * Forces all three children in order and unifies each runtime type with its declared base
	 * type. Any SilverException is wrapped in a TraceException naming the failing child. The
	 * statement type is returned only after all three checks pass.
	 */
	public final TypeRep getType() {
		
		// check child G_2
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(this.getChild__G_2()))) {
				throw new SilverInternalError("Unification failed."); // this should NEVER happen.
			}
		} catch(final SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:modification:copper:blockStmt'", e); }
		
		// check child stmts
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionStmts"), Reflection.getType(this.getChild_stmts()))) {
				throw new SilverInternalError("Unification failed."); // this should NEVER happen.
			}
		} catch(final SilverException e) { throw new TraceException("While constructing type of child 'stmts' of production 'silver:modification:copper:blockStmt'", e); }
		
		// check child G_0
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(this.getChild__G_0()))) {
				throw new SilverInternalError("Unification failed."); // this should NEVER happen.
			}
		} catch(final SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:modification:copper:blockStmt'", e); }

		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	/**
	 * Fills the shared static tables once for all instances. Collection slots are created on
	 * demand and then extended, so this runs as part of attribute initialisation before any node
	 * is decorated.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] =
			new Lazy() {public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// Wraps the child's unparse in a tab-indented brace pair. For example, if the child's
			// unparse is "x = 1;", the result is "\t{\nx = 1;\n\t}".
			return new StringCatter(new StringCatter("\t{\n"), new StringCatter((StringCatter)(context.<DecoratedNode>childDecorated(i_stmts)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmts), new StringCatter("\n\t}")));
	}};
		// The collection is created only when the slot is empty. An existing one is kept, so
		// pieces already added to it are not lost.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).setBase(new Lazy() {public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return (ConsCell)(context.<DecoratedNode>childDecorated(i_stmts)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmts);
	}});
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new Lazy() {public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// Decorates the inherited frame with no extra inherited attributes and reads its
			// permitActions flag. If the flag is false, the piece is a one-element list holding a
			// Perr at this node's location. If it is true, the piece is nil. The cons and the Perr
			// sit inside Thunks, so they are built only when demanded.
			return !((Boolean)((NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[])null).synthesized(Init.silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext)).booleanValue() ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {public final Object eval() {
					return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {public final Object eval() {
					
					return ((NProductionStmt)context.undecorate()).getAnno_core_location()
					;}
					}), new StringCatter("Block statement is only permitted in action blocks")
					)
					;}
					})
					, ConsCell.nil
					) : ConsCell.nil
					;
	}});
		synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] =
			new Lazy() {public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// The Java translation is the child's translation, passed through unchanged with no
			// brace text added.
			return (StringCatter)(context.<DecoratedNode>childDecorated(i_stmts)).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts);
	}};
		// The substitution flows down unchanged: the stmts child receives this node's inherited
		// downSubst.
		childInheritedAttributes[i_stmts][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmts] =
			new Lazy() {public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return (NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt);
	}};
		// Demanding upSubst on this node invokes Perror with the given message instead of
		// producing a substitution.
		synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_ProductionStmt] = new Lazy() {public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return (NSubstitution)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Shouldn't ever be needed anywhere. (Should only ever be fed back here as top.finalSubst)"));
	}};
	}

	public static final class Factory extends NodeFactory<NProductionStmt> {
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children map positionally to lCurly, stmts and rCurly. annotations[0] is taken as
			// the location, matching the single annotation listed in getType below.
			return new PblockStmt(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The function type has three child types in constructor order, returns
			// ProductionStmt, and has one named annotation, core:location, of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] { new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:ProductionStmts"), new BaseTypeRep("silver:definition:core:RCurly_t") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		public final String toString() { return "silver:modification:copper:blockStmt"; }
	}

	/**
	 * A single shared factory instance; it holds no per-node state.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();

	/**
	 * Reify:
	 * Use production name and types to determine if the reification is valid, failing if not.
	 * Then reify each child and annotation to construct the node tree.
	 */
	public static PblockStmt reify(
		final NAST origAST,
		final ConsCell rules,
		final TypeRep resultType,
		final NAST[] childASTs,
		final String[] annotationNames,
		final NAST[] annotationASTs
	) {
		// Sanity Check: annotationNames array is expected to be the same length as annotationASTs.
		assert (annotationNames.length == annotationASTs.length);

		// Construct the result type and unify it with the expected type
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		// Unification can bind type variables in resultType, so a caller asking for a generic type
		// can still receive a ProductionStmt. A mismatch fails before any child is reified.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError( "reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:blockStmt AST." );
		}

		// check AST arity
		if (3 != childASTs.length) {
			// Checked before indexing childASTs, so the reads of indices 0..2 below cannot go out
			// of bounds. For example, a two-element array fails here with "got 2".
			throw new SilverError( "Production silver:modification:copper:blockStmt expected 3 child(ren), but got " + childASTs.length + "." );
		}

		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals requires the same length and order. ["core:location"] passes. An empty
		// array fails with a message ending in "got none".
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError( "Production silver:modification:copper:blockStmt expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + "." );
		}

		Object childLCurly = null;
		Object childStmts;
		Object childRCurly;
		Object locationAnno;

		// Unpack children from childASTs and check types
		try {
			// Each child is reified against its declared type, in order 0, 1, 2. The first failure
			// stops the process, so later children are not attempted.
			childLCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[0]);
		} catch (final SilverException e) {
			// The trace records the production name, the child name, the arity 3 and the failing
			// index, here 0.
			throw new ChildReifyTraceException("silver:modification:copper:blockStmt", "_G_2", 3, 0, e);
		}
		try {
			childStmts = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionStmts"), childASTs[1]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:modification:copper:blockStmt", "stmts", 3, 1, e);
		}
		try {
			childRCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[2]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:modification:copper:blockStmt", "_G_0", 3, 2, e);
		}

		// unpack annotations and check types
		try {
			// annotationASTs[0] is in bounds because the name check above forces exactly one
			// annotation.
			locationAnno = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:modification:copper:blockStmt", "core:location", e);
		}

		// The new node receives already reified values. Its getters then demand them and cache the
		// results like any other child value.
		return new PblockStmt(childLCurly, childStmts, childRCurly, locationAnno);
	}
}
