/*
 * Defines a BlockContext tree node with two children, a named signature and a production graph,
 * and one sourceGrammar annotation. Children are stored possibly unevaluated and are forced and
 * cached on first typed access. Attribute equations live in static Lazy tables indexed by
 * attribute id, which initProductionAttributeDefinitions fills and the getters read. evalForward
 * builds the forward node, a PactionContext made from the graph child and the same sourceGrammar.
 * Instances come from the constructor, from Factory, or from reify, which checks result type,
 * child count and annotation names before reifying each child.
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NBlockContext;
import silver.definition.env.NNamedSignature;
import silver.definition.flow.driver.NProductionGraph;
import silver.definition.origins.PuseBogusInfo;
import silver.translation.java.core.PmakeProdName;

public final class/* node */PreduceActionContext extends/* type */NBlockContext/*
																				 * BlockContext
																				 */{
	/**
	 * Child positions; the same indices select rows of childInheritedAttributes and children in
	 * childDecorated and getChild.
	 */
	public static final int i_sig = 0;
	public static final int i_g = 1;
	public static final Class<?>[] childTypes = { NNamedSignature.class,
			NProductionGraph.class };
	/**
	 * The local attribute count comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes alike.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_reduceActionContext;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * num_inh_attrs and num_syn_attrs are not declared here, so they resolve through
	 * NBlockContext; these tables are shared by every instance.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child, each sized in the static block below to that child type's own inherited
	 * attribute count.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	static {
		childInheritedAttributes[i_sig] = new Lazy[NNamedSignature.num_inh_attrs];
		childInheritedAttributes[i_g] = new Lazy[NProductionGraph.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Either a finished value or a thunk; the typed getters overwrite the field with the demanded
	 * value so evaluation happens at most once per field.
	 */
	private Object sig;
	private Object g;

	public PreduceActionContext(final Object sig, final Object g,
			final Object sourceGrammar) {
		super(sourceGrammar);
		this.sig = sig;
		this.g = g;
	}

	/**
	 * Builds the node exactly as the constructor does; the origin argument does not reach the
	 * instance.
	 */
	public static PreduceActionContext rtConstruct(final NOriginInfo origin,
			final Object sig, final Object g, final Object sourceGrammar) {
		return new PreduceActionContext(sig, g, sourceGrammar);
	}

	/**
	 * Forces the child, caches the result in the field, then casts; a value of another type fails
	 * here with a ClassCastException.
	 */
	public final NNamedSignature getChild_sig() {
		sig = Util.demand(sig);
		return (NNamedSignature) sig;
	}

	public final NProductionGraph getChild_g() {
		g = Util.demand(g);
		return (NProductionGraph) g;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_sig:
			return getChild_sig();
		case i_g:
			return getChild_g();
		default:
			// An index other than 0 or 1 yields null instead of throwing.
			return null;
		}
	}

	/**
	 * Unlike getChild, returns the stored field unforced, so the caller may receive a thunk.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_sig:
			return sig;
		case i_g:
			return g;
		default:
			return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	/**
	 * Reads the shared static table; an index past num_syn_attrs throws
	 * ArrayIndexOutOfBoundsException, and a slot not yet filled returns null.
	 */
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
	public boolean hasForward() {
		return true;
	}

	/**
	 * The graph child is taken decorated but lazily and then undecorated through
	 * Thunk.transformUndecorate; the sourceGrammar annotation is read inside a Thunk, so neither
	 * is evaluated until the forward node needs it.
	 */
	@Override
	public Node evalForward(final DecoratedNode context) {
		return new PactionContext(
				Thunk.transformUndecorate(context.childDecoratedLazy(i_g)),
				new Thunk(new Thunk.Evaluable() {

					@Override
					public final Object eval() {
						return ((/* type */NBlockContext) context.undecorate())
								.getAnno_silver_definition_env_sourceGrammar();
					}

				}));
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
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
		return "silver:modification:copper:reduceActionContext";
	}

	/**
	 * Forces both children and checks that each one's runtime type unifies with its declared type;
	 * a failure is rethrown as a TraceException naming the child, so sig is always checked before
	 * g.
	 */
	@Override
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(
					new BaseTypeRep("silver:definition:env:NamedSignature"),
					Reflection.getType(getChild_sig()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException(
					"While constructing type of child 'sig' of production 'silver:modification:copper:reduceActionContext'",
					e);
		}
		try {
			if (!TypeRep
					.unify(new BaseTypeRep(
							"silver:definition:flow:driver:ProductionGraph"),
							Reflection.getType(getChild_g()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException(
					"While constructing type of child 'g' of production 'silver:modification:copper:reduceActionContext'",
					e);
		}
		return new BaseTypeRep("silver:definition:core:BlockContext");
	}

	/**
	 * Until this runs, the synthesized slots it assigns are null, so it must run before any of
	 * these attributes is demanded.
	 */
	static void initProductionAttributeDefinitions() {
		// fullName is copied from the signature child's own fullName attribute.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (StringCatter) context
						.childDecorated(i_sig)
						.synthesized(
								silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature);
			}
		};
		// signature returns the signature child with its decoration removed.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return context
						.childDecorated(i_sig)
						.undecorate();
			}
		};
		// className passes this node's fullName, taken lazily through the equation above, to
		// PmakeProdName, so it depends on the fullName slot being set.
		synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_className__ON__silver_definition_core_BlockContext] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return PmakeProdName
						.invoke(new OriginContext(context.undecorate(), null),
								context.contextSynthesizedLazy(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext));
			}
		};
		// The origins context source is a fixed PuseBogusInfo carrying the PARSERACTION_CONTEXT
		// label, independent of the children.
		synthesizedAttributes[silver.definition.origins.Init.silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new PuseBogusInfo(new StringCatter("PARSERACTION_CONTEXT"));
			}
		};
	}

	/**
	 * Expects children in the order sig then g and the sourceGrammar annotation at annotations[0];
	 * shorter arrays throw ArrayIndexOutOfBoundsException.
	 */
	public static final class Factory extends NodeFactory<NBlockContext> {
		@Override
		public final NBlockContext invoke(final OriginContext originCtx,
				final Object[] children, final Object[] annotations) {
			return new PreduceActionContext(children[0], children[1],
					annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep(
					"silver:definition:core:BlockContext"),
			// Child Types
					new TypeRep[] {
							new BaseTypeRep(
									"silver:definition:env:NamedSignature"),
							new BaseTypeRep(
									"silver:definition:flow:driver:ProductionGraph") },
					// Annotation Names
					new String[] {
					"silver:definition:env:sourceGrammar" },
					// Annotation Types
					new TypeRep[] {
					new BaseTypeRep("String") });
		}

		@Override
		public final String toString() {
			return "silver:modification:copper:reduceActionContext";
		}

	}

	public static final NodeFactory<NBlockContext> factory = new Factory();

	/**
	 * Rebuilds the node from an AST: type, child count and annotation names are checked first, and
	 * only then are the children and annotation reified.
	 */
	public static PreduceActionContext reify(final NAST origAST,
			final ConsCell rules, final TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames,
			final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// Only one annotation is expected, so its position is fixed at 0.
		int sourceGrammarIndex = 0;
		final TypeRep givenType = new BaseTypeRep(
				"silver:definition:core:BlockContext");
		// The requested result type must unify with BlockContext; otherwise reify stops before
		// touching any child.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing "
					+ resultType.toString()
					+ ", but found "
					+ givenType.toString()
					+ " production silver:modification:copper:reduceActionContext AST.");
		}
		if (childASTs.length != 2) {
			throw new SilverError(
					"Production silver:modification:copper:reduceActionContext expected 2 child(ren), but got "
							+ childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] { "silver:definition:env:sourceGrammar" };
		// Arrays.equals needs the same names in the same order and count, so an empty array or one
		// extra name fails.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError(
					"Production silver:modification:copper:reduceActionContext expected "
							+ Util.namesToString(expectedAnnotationNames, "no")
							+ " annotation(s), but got "
							+ Util.namesToString(annotationNames, "none") + ".");
		}
		Object sig = null;
		{
			Object g = null;
			{
				Object sourceGrammar = null;
				// Children are reified in order; a failure is wrapped with the child name, the
				// expected count 2 and the failing position, 0 here.
				try {
					sig = Reflection.reify(
							rules,
							new BaseTypeRep(
									"silver:definition:env:NamedSignature"),
							childASTs[0]);
				} catch (final SilverException e) {
					throw new ChildReifyTraceException(
							"silver:modification:copper:reduceActionContext",
							"sig", 2, 0, e);
				}
				try {
					g = Reflection
							.reify(rules,
									new BaseTypeRep(
											"silver:definition:flow:driver:ProductionGraph"),
									childASTs[1]);
				} catch (final SilverException e) {
					throw new ChildReifyTraceException(
							"silver:modification:copper:reduceActionContext",
							"g", 2, 1, e);
				}
				// The annotation is reified as a String only after both children succeed.
				try {
					sourceGrammar = Reflection
							.reify(rules,
									new BaseTypeRep("String"),
									annotationASTs[sourceGrammarIndex]);
				} catch (final SilverException e) {
					throw new AnnotationReifyTraceException(
							"silver:modification:copper:reduceActionContext",
							"silver:definition:env:sourceGrammar", e);
				}
				return new PreduceActionContext(sig, g, sourceGrammar);
			}
		}
	}

}
