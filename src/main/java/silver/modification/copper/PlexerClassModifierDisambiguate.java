/*
 * Builds and evaluates the Silver attribute-grammar node for a lexer-class modifier made of a
 * disambiguation keyword child and an action-code child, plus a location annotation. Static Lazy
 * tables hold the attribute equations; initProductionAttributeDefinitions fills them once and
 * every instance reads them by index through the getSynthesized, getLocal and
 * get*InheritedAttributes overrides. The equations give the unparse string and the
 * lexerClassModifiers list entry, and look up the grammar's flow data to build a local flow graph.
 * That graph becomes the action code's frame, and the action code also gets an environment
 * extended with the disambiguation-class variables. reify rebuilds a node from an AST after
 * checking its result type, child count and annotation names.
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
import common.StringCatter;
import common.Thunk;
import common.TypeRep;

import core.NOriginInfo;
import core.Pappend;
import core.Pcons;
import core.Phead;
import core.reflect.NAST;

import silver.definition.concrete_syntax.ast.PlexerClassDisambiguate;
import silver.definition.env.PnewScopeEnv;
import silver.definition.env.PsearchEnvTree;
import silver.definition.flow.driver.PconstructAnonymousGraph;

public final class PlexerClassModifierDisambiguate extends NLexerClassModifier {
	/**
	 * Child slot indices; getChild, getChildLazy and the childInheritedAttributes table all use
	 * these same positions, so they must match the constructor's argument order.
	 */
	public static final int i__G_1 = 0;
	public static final int i_acode = 1;
	/**
	 * Entry order follows the child indices: keyword type at 0, action-code type at 1.
	 */
	public static final Class<?>[] childTypes = { TDisambiguation_kwd.class, NActionCode_c.class };
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassModifierDisambiguate;
	/**
	 * Names of local attributes, read by getNameOfLocalAttr; the array is sized by the same count
	 * as localAttributes.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NLexerClassModifier.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NLexerClassModifier.num_syn_attrs];
	/**
	 * Outer array has one slot per child; slots are filled with per-child tables in the static
	 * block and with equations in initProductionAttributeDefinitions.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

	static {
		// Only the action-code child gets a table, so getChildInheritedAttributes(i__G_1) returns
		// null.
		childInheritedAttributes[i_acode] = new Lazy[NActionCode_c.num_inh_attrs];
	}

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field may hold a value or a not-yet-evaluated object; the typed getters overwrite
	 * it with the demanded result, so getChildLazy afterwards returns that result.
	 */
	private Object childDisambiguation;
	private Object childAcode;

	public PlexerClassModifierDisambiguate(final Object childDisambiguation, final Object childAcode, final Object coreLocation) {
		super(coreLocation);

		this.childDisambiguation = childDisambiguation;
		this.childAcode = childAcode;
	}
	public static final NodeFactory<NLexerClassModifier> factory = new Factory();

	public static final class Factory extends NodeFactory<NLexerClassModifier> {
		@Override
		public final NLexerClassModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken positionally (keyword, then action code), and annotations[0] is
			// the location, the only annotation this production declares.
			return new PlexerClassModifierDisambiguate(children[0], children[1], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Signature: keyword and action-code arguments to LexerClassModifier, with one
			// annotation core:location of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:modification:copper:LexerClassModifier"), new TypeRep[] {new BaseTypeRep("silver:modification:copper:Disambiguation_kwd"), new BaseTypeRep("silver:modification:copper:ActionCode_c")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:lexerClassModifierDisambiguate";
		}
	}

	/**
	 * The origin argument is not used; the node is built exactly as the constructor would build
	 * it.
	 */
	public static PlexerClassModifierDisambiguate rtConstruct(final NOriginInfo origin, final Object childDisambiguation, final Object childAcode, final Object coreLocation) {
		return new PlexerClassModifierDisambiguate(childDisambiguation, childAcode, coreLocation);
	}

	public final TDisambiguation_kwd getChild__G_1() {
		return (TDisambiguation_kwd) (this.childDisambiguation = common.Util.demand(this.childDisambiguation));
	}

	public final NActionCode_c getChild_acode() {
		return (NActionCode_c) (this.childAcode = common.Util.demand(this.childAcode));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i__G_1: return this.getChild__G_1();
		case i_acode: return this.getChild_acode();
		// An unknown index yields null rather than throwing.
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_1: return this.childDisambiguation;
		case i_acode: return this.childAcode;
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Shared across all instances; a slot with no registered equation returns null, and an
		// index past the table throws.
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PlexerClassModifierDisambiguate.localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PlexerClassModifierDisambiguate.childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// This production never forwards, so evalForward only throws if a caller ignores this.
		return false;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:lexerClassModifierDisambiguate erroneously claimed to forward");
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return PlexerClassModifierDisambiguate.localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PlexerClassModifierDisambiguate.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:modification:copper:lexerClassModifierDisambiguate";
	}

	@Override
	public final TypeRep getType() {
		try {
			// Each getter call forces its child, then its runtime type must unify with the
			// declared one; a failure is rewrapped with the child's name so the error points at
			// the right child.
			if (!TypeRep.unify(new BaseTypeRep("silver:modification:copper:Disambiguation_kwd"), common.Reflection.getType(this.getChild__G_1())))
				{ throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:modification:copper:lexerClassModifierDisambiguate'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:modification:copper:ActionCode_c"), common.Reflection.getType(this.getChild_acode())))
				{ throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'acode' of production 'silver:modification:copper:lexerClassModifierDisambiguate'", e);
		}

		return new BaseTypeRep("silver:modification:copper:LexerClassModifier");
	}

	// Registers the attribute equations of this production
	static void initProductionAttributeDefinitions() {
		// Unparse joins "disambiguate " with the action code's own unparse; if that child unparses
		// to "{ x }", the result is "disambiguate { x }".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifier] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter(
					new StringCatter("disambiguate "),
					(StringCatter) context.childDecorated(i_acode).synthesized(Init.silver_langutil_unparse__ON__silver_modification_copper_ActionCode_c));
			}
		};
		// The collection attribute object is created only if no one has registered it yet, so
		// contributions made to the same slot elsewhere are not overwritten.
		if (synthesizedAttributes[Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier] == null) {
			((Object[]) synthesizedAttributes)[Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier] =
				new CAlexerClassModifiers(Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier);
		}
		((CollectionAttribute) synthesizedAttributes[Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier]).setBase(
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return Pcons.invoke(new OriginContext(context.undecorate(), null),
						new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return new PlexerClassDisambiguate(context.childDecoratedSynthesizedLazy(i_acode, Init.silver_modification_copper_actionCode__ON__silver_modification_copper_ActionCode_c));
							}
						}),
						ConsCell.nil);
				}
			});
		// Looks up this grammar's entries in the compiled grammars by grammar name, takes the
		// first one, and reads its grammarFlowTypes attribute.
		localAttributes[Init.myFlow__ON__silver_modification_copper_lexerClassModifierDisambiguate] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new OriginContext(context.undecorate(), null).attrAccessCopyPoly(
					((DecoratedNode) Phead.invoke(new OriginContext(context.undecorate(), null),
						new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return PsearchEnvTree.invoke(new OriginContext(context.undecorate(), null),
									context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_modification_copper_LexerClassModifier),
									context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_modification_copper_LexerClassModifier));
							}
						}))).inherited(silver.driver.util.Init.silver_definition_env_grammarFlowTypes__ON__silver_driver_util_RootSpec));
			}
		};
		// Same grammar lookup as myFlow, but reads the productionFlowGraphs attribute from the
		// first match.
		localAttributes[Init.myProds__ON__silver_modification_copper_lexerClassModifierDisambiguate] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new OriginContext(context.undecorate(), null).attrAccessCopyPoly(
					((DecoratedNode) Phead.invoke(new OriginContext(context.undecorate(), null),
						new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return PsearchEnvTree.invoke(new OriginContext(context.undecorate(), null),
									context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_modification_copper_LexerClassModifier),
									context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_modification_copper_LexerClassModifier));
							}
						}))).inherited(silver.driver.util.Init.silver_definition_env_productionFlowGraphs__ON__silver_driver_util_RootSpec));
			}
		};

		// The anonymous flow graph is built from the action code's flow definitions, the parent
		// environment and both locals above; the locals are passed lazily, so the grammar lookups
		// run only when the graph builder needs them.
		localAttributes[Init.myFlowGraph__ON__silver_modification_copper_lexerClassModifierDisambiguate] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return PconstructAnonymousGraph.invoke(new OriginContext(context.undecorate(), null),
					context.childDecoratedSynthesizedLazy(i_acode, Init.silver_definition_flow_env_flowDefs__ON__silver_modification_copper_ActionCode_c),
					context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_modification_copper_LexerClassModifier),
					context.localAsIsLazy(Init.myProds__ON__silver_modification_copper_lexerClassModifierDisambiguate),
					context.localAsIsLazy(Init.myFlow__ON__silver_modification_copper_lexerClassModifierDisambiguate));
			}
		};

		// The action code sees a new scope holding disambiguationClassActionVars followed by its
		// own defs, layered over the parent environment; its defs are passed lazily because they
		// come from the same child that receives this environment.
		childInheritedAttributes[i_acode][Init.silver_definition_env_env__ON__silver_modification_copper_ActionCode_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return PnewScopeEnv.invoke(new OriginContext(context.undecorate(), null),
					new Thunk(new Thunk.Evaluable() {
						@Override
						public final Object eval() {
							return Pappend.invoke(new OriginContext(context.undecorate(), null),
								Init.disambiguationClassActionVars,
								context.childDecoratedSynthesizedLazy(i_acode, Init.silver_definition_env_defs__ON__silver_modification_copper_ActionCode_c));
						}
					}),
					context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_modification_copper_LexerClassModifier));
			}
		};
		// The frame pairs the local flow graph (undecorated) with the grammar name; both are
		// passed lazily, so the graph is built only when the frame's contents are used.
		childInheritedAttributes[i_acode][Init.silver_definition_core_frame__ON__silver_modification_copper_ActionCode_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new PdisambiguationContext(
					common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.myFlowGraph__ON__silver_modification_copper_lexerClassModifierDisambiguate)),
					context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_modification_copper_LexerClassModifier));
			}
		};
	}

	public static PlexerClassModifierDisambiguate reify(
			final NAST origAST,
			final common.ConsCell rules,
			final common.TypeRep resultType,
			final NAST[] childASTs,
			final String[] annotationNames,
			final NAST[] annotationASTs) {

		// Checked only when Java assertions are enabled; the index a below relies on the two
		// arrays being aligned.
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;

		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:LexerClassModifier");
		// The caller's expected type must unify with LexerClassModifier, otherwise the AST is
		// rejected before any child is reified.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:lexerClassModifierDisambiguate AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassModifierDisambiguate expected 2 child(ren), but got " + childASTs.length + ".");

		final String[] expectedAnnotationNames = { "core:location" };
		// Names must be exactly ["core:location"]; a missing, extra or differently named
		// annotation fails here, which is why annotationASTs[0] can be read without checks.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassModifierDisambiguate expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");

		// i and a count consumed child and annotation ASTs; since i is incremented before reify
		// can throw, i - 1 in the handlers is the index of the child that failed.
		int i = 0;
		int a = 0;
		Object childDisambiguation = null, childAcode = null, coreLocation = null; 
		try {
			// Children are reified in declaration order; a failure in the keyword child stops
			// before the action code is touched.
			childDisambiguation = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Disambiguation_kwd"), childASTs[i++]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassModifierDisambiguate", "_G_1", 2, i - 1, e);
		}
		try {
			childAcode = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), childASTs[i++]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassModifierDisambiguate", "acode", 2, i - 1, e);
		}

		try {
			// The single annotation AST is reified as a core:Location and becomes the
			// constructor's location argument.
			coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[a++]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:lexerClassModifierDisambiguate", "core:location", e);
		}

		// The reified pieces go through the normal constructor, so a reified node behaves the same
		// as one built by the factory.
		return new PlexerClassModifierDisambiguate(childDisambiguation, childAcode, coreLocation);
	}
}
