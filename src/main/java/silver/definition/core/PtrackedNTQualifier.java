/*
 * Models a `tracked` qualifier in a nonterminal declaration's qualifier list: the keyword followed
 * by the remaining qualifiers `rest`. Children are stored as given and forced on first access
 * through the typed getters. initProductionAttributeDefinitions fills the static equation tables.
 * `closed` passes through from `rest`, and `tracked` is always true. `errors` combines `rest`'s
 * errors with a duplicate-qualifier error that is added only when `rest` also reports `tracked`.
 * reify rebuilds a node from a reflective AST after checking the result type, the child count of
 * two and the single location annotation.
 */
package silver.definition.core;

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
import core.reflect.NAST;

import java.util.Arrays;

import silver.langutil.CAerrors;
import silver.langutil.Perr;

// Production
// nonterminal NTDeclQualifiers;
// concrete production trackedNTQualifier
// top::NTDeclQualifiers ::= 'tracked' rest::NTDeclQualifiers
public final class PtrackedNTQualifier extends NNTDeclQualifiers {
	/**
	 * Position 0 is the keyword and position 1 is `rest`; these index getChild, getChildLazy,
	 * Factory.invoke and reify's children array alike.
	 */
	public static final int i__G_1 = 0;
	public static final int i_rest = 1;
	/**
	 * Same order as the index constants, so childTypes[i] is the class of child i.
	 */
	public static final Class<?>[] childTypes = { TTracked_kwd.class, NNTDeclQualifiers.class };
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_trackedNTQualifier;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NNTDeclQualifiers.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NNTDeclQualifiers.num_syn_attrs];
	/**
	 * Two slots, one per child; only `rest`'s slot is given an array, so the keyword's slot stays
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// `rest` is the only nonterminal child, so only it can receive inherited equations, sized
		// by NTDeclQualifiers' inherited-attribute count.
		childInheritedAttributes[i_rest] = new Lazy[NNTDeclQualifiers.num_inh_attrs];
		
	}

	/**
	 * Typed Object so the field can hold an unevaluated value before its getter runs and the
	 * forced value afterward.
	 */
	private Object childTrackedKwd;
	private Object child_rest;

	public PtrackedNTQualifier(final Object trackedKwd, final Object rest, final Object annoLoc) {
		super(annoLoc);

		this.childTrackedKwd = trackedKwd;
		this.child_rest = rest;

 
	}

	// Factory to construct instances.
	public static final NodeFactory<NNTDeclQualifiers> factory = new Factory();

	public static final class Factory extends NodeFactory<NNTDeclQualifiers> {
		public Factory() {}

		@Override
		public final NNTDeclQualifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PtrackedNTQualifier(children[0], children[1], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// This must agree with childTypes and with the reify checks. The annotation is named
			// "core:location" here, as it is keyed in reify.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:NTDeclQualifiers"), new TypeRep[]{new BaseTypeRep("silver:definition:core:Tracked_kwd"), new BaseTypeRep("silver:definition:core:NTDeclQualifiers")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		
		@Override
		public final String toString() {
			return "silver:definition:core:trackedNTQualifier";
		}
	}

	public static PtrackedNTQualifier rtConstruct(final NOriginInfo origin, final Object trackedKwd, final Object rest, final Object annoLoc) {
			return new PtrackedNTQualifier(trackedKwd, rest, annoLoc);
	}

	public final TTracked_kwd getChild__G_1() {
		// The result of Util.demand replaces the stored value, so getChildLazy afterward returns
		// the forced child.
		this.childTrackedKwd = Util.demand(this.childTrackedKwd);
		return (TTracked_kwd) this.childTrackedKwd;
	}

	public final NNTDeclQualifiers getChild_rest() {
		this.child_rest = Util.demand(this.child_rest);
		return (NNTDeclQualifiers) this.child_rest;
	}

	@Override
	public Object getChild(final int i) {
		switch(i) {
			case i__G_1: return getChild__G_1();
			case i_rest: return getChild_rest();
			// An index other than 0 or 1 gives null instead of an exception.
			default: return null; // unreachable
		}
	}

	@Override
	public Object getChildLazy(final int i) {
		// Returns the stored field without forcing it; it reflects whether getChild__G_1 or
		// getChild_rest has run yet.
		switch(i) {
			case i__G_1: return this.childTrackedKwd;
			case i_rest: return this.child_rest;
			default: return null; // unreachable
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public Lazy getSynthesized(final int synI) {
		return synthesizedAttributes[synI];
	}
	
	@Override
	public Lazy[] getLocalInheritedAttributes(final int localI) {
		return localInheritedAttributes[localI];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(final int chI) {
		return childInheritedAttributes[chI];
	}

	@Override
	public boolean hasForward() {
		// evalForward throws, so callers must check this before asking for a forward.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:trackedNTQualifier erroneously claimed to forward");
	}
	
	@Override
	public Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}

	@Override
	public Lazy getLocal(final int localI) {
		return localAttributes[localI];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	@Override
	public String getName() {
		return "silver:definition:core:trackedNTQualifier";
	}
	
	@Override
	public final TypeRep getType() {
		// Forces both children and unifies each runtime type with the declared one; the first
		// mismatch surfaces as a TraceException naming the child.
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Tracked_kwd"), Reflection.getType(this.getChild__G_1()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e){
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:trackedNTQualifier'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:NTDeclQualifiers"), Reflection.getType(this.getChild_rest()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e){
			throw new TraceException("While constructing type of child 'rest' of production 'silver:definition:core:trackedNTQualifier'", e);
		}
		return new BaseTypeRep("silver:definition:core:NTDeclQualifiers");
	}

	// Production and collection attribute equation definitions
	static void initProductionAttributeDefinitions() {
		// synthesized attribute silver:definition:core:closed occurs on NTDeclQualifiers
		synthesizedAttributes[Init.silver_definition_core_closed__ON__silver_definition_core_NTDeclQualifiers] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				{
					// This qualifier says nothing about closedness, so the value is whatever
					// `rest` computes.
					return (Boolean)(context.childDecorated(i_rest).synthesized(Init.silver_definition_core_closed__ON__silver_definition_core_NTDeclQualifiers));
				}
			}
		};

		// synthesized attribute silver:definition:core:tracked occurs on NTDeclQualifiers
		synthesizedAttributes[Init.silver_definition_core_tracked__ON__silver_definition_core_NTDeclQualifiers] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				{
					// The `tracked` qualifier itself is present here, so the answer is true
					// regardless of `rest`.
					return true;
				}
			}
		};

		// synthesized attribute silver:langutil:errors occurs on NTDeclQualifiers
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers);
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers]).setBase(
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					{
						return (ConsCell)(context.childDecorated(i_rest).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers));
					}
				}
			}
		);
		// The null check reuses a collection already in this slot instead of replacing it, so the
		// base set above and this piece land on the same CAerrors object.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers);
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers]).addPiece(
			new Lazy() {
				// For `tracked tracked ...`, the outer node's `rest` is itself this production,
				// whose `tracked` is true, so the outer node yields one error at its own location.
				// When `rest` reports false, the piece is the empty list.
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					{
						// a 'tracked' qualifier already present in rest is a duplicate
						return (Boolean)(context.childDecorated(i_rest).synthesized(Init.silver_definition_core_tracked__ON__silver_definition_core_NTDeclQualifiers)) ? 
							Pcons.invoke(
									new OriginContext(context.undecorate(),null),
									new Thunk(
										new Thunk.Evaluable() {
											@Override
											public final Object eval() {
												return new Perr(
													new OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true),
													new Thunk(
														new Thunk.Evaluable() {
															@Override
															public final Object eval() {
																// The error's location is this node's own
																// `core:location` annotation, read from the
																// undecorated node.
																return ((NNTDeclQualifiers)context.undecorate()).getAnno_core_location();
															}
														}
													),
													new StringCatter("Duplicate 'tracked' qualifier")
												);
											}
										}
									),
									ConsCell.nil
								)
							: 
							ConsCell.nil;
					}
				}
			}
		);

	}
	/**
	 * Checks run in a fixed order: result type, child count, annotation keys, then each child and
	 * the location. The first failure throws before any node is constructed.
	 */
	public static PtrackedNTQualifier reify(final NAST tree, final ConsCell rules,final TypeRep resultT, final NAST[] children, final String[] annkeys, final NAST[] annvalues) {
		assert (annkeys.length == annvalues.length);
		final int annoLocIndex = 0;
		
		// Run a little type-inference here to analyze resultT
		final TypeRep givenT = new BaseTypeRep("silver:definition:core:NTDeclQualifiers");
		// Unifying may bind variables in resultT; anything that cannot be NTDeclQualifiers is
		// rejected here.
		if(!TypeRep.unify(resultT, givenT)) {
			throw new SilverError("reify is constructing " + resultT.toString() + ", but found " + givenT.toString() + " production silver:definition:core:trackedNTQualifier AST.");
		}
		
		// Runs before children[0] and children[1] are read, so both indexes are in range below.
		if(children.length != 2) {
			throw new SilverError("Production silver:definition:core:trackedNTQualifier expected 2 child(ren), but got " + children.length + ".");
		}
		
		final String[] expectedAnnoKeys = new String[] {"core:location"};
		// Only the exact key list ["core:location"] passes; an empty or longer list is rejected,
		// which leaves annvalues[0] as the location while the arrays line up.
		if(!Arrays.equals(annkeys, expectedAnnoKeys)) {
			throw new SilverError("Production silver:definition:core:trackedNTQualifier expected " + Util.namesToString(expectedAnnoKeys, "no") + " annotation(s), but got " + Util.namesToString(annkeys, "none") + ".");
		}
		
		Object reifiedTrackedKwd = null;
		Object reifiedRest = null;
		
		try {
			// A failure is wrapped with the production name, child name, child count 2 and
			// position 0, to pinpoint the bad child.
			reifiedTrackedKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Tracked_kwd"), children[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:trackedNTQualifier", "_G_1", 2, 0, e);
		}
		
		try {
			reifiedRest = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NTDeclQualifiers"), children[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:trackedNTQualifier", "rest", 2, 1, e);
		}
		
		Object reifiedAnnoLoc = null;
		
		try {
			// Reified as core:Location; a failure is reported against the annotation name, not a
			// child index.
			reifiedAnnoLoc = Reflection.reify(rules, new BaseTypeRep("core:Location"), annvalues[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:trackedNTQualifier", "core:location", e);
		}
		
		// The arguments follow the same positional order as Factory.invoke.
		return new PtrackedNTQualifier(reifiedTrackedKwd, reifiedRest, reifiedAnnoLoc);
	}
}
