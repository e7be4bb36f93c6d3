/*
 * Represents one parsed declaration of the form "aspect parser attribute <name> action <code> ;"
 * as a tree node with seven children in a fixed order, and defines how its attributes are
 * computed. The attribute equations live in static tables shared by every instance, and
 * initProductionAttributeDefinitions fills them, so it must run before any instance is decorated.
 * Children may be stored unevaluated and are forced on first access through the typed getters,
 * which getChild and getType reach by index. The action code child gets an environment and a frame
 * built from flow information found for the current grammar. Its output is then paired with the
 * attribute's full name to form a syntax AST entry. reify rebuilds an instance from a reflected
 * AST after checking the result type, the child count and the annotation names.
 */
package silver.modification.copper;

import common.CollectionAttribute;
import common.ConsCell;
import common.FunctionTypeRep;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;

import core.NOriginInfo;
import core.Pcons;
import core.Phead;
import core.Pnull;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.concrete_syntax.CAsyntaxAst;
import silver.definition.concrete_syntax.ast.PsyntaxParserAttributeAspect;
import silver.definition.core.NAGDcl;
import silver.definition.core.NQName;
import silver.definition.core.TAspect_kwd;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.env.CAdefs;
import silver.definition.env.NDclInfo;
import silver.definition.env.PnewScopeEnv;
import silver.definition.env.PsearchEnvTree;
import silver.definition.flow.driver.PconstructAnonymousGraph;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * A node of the AGDcl kind; per-instance state is only the seven children plus the location passed
 * to the superclass, while all equations are static.
 */
public final class PattributeAspectParser extends NAGDcl {

	/**
	 * Child index constants in declaration order, matching childTypes: 0 aspect keyword, 1 parser
	 * keyword, 2 attribute keyword, 3 the QName a, 4 action keyword, 5 acode, 6 semicolon;
	 * equations address children only through i_a and i_acode.
	 */
	public static final int i__G_6 = 0;
	public static final int i__G_5 = 1;
	public static final int i__G_4 = 2;
	public static final int i_a = 3;
	public static final int i__G_2 = 4;
	public static final int i_acode = 5;
	public static final int i__G_0 = 6;
	/**
	 * Expected class for each child slot, indexed by the constants above, so position 3 is NQName
	 * and position 5 is NActionCode_c.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] { TAspect_kwd.class, TParser_kwd.class, TAttribute_kwd.class, NQName.class, TAction_kwd.class, NActionCode_c.class, TSemi_t.class };
	/**
	 * Local attribute count taken from Init; it sizes occurs_local, localAttributes and
	 * localInheritedAttributes, and every local key used below must be smaller than it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_attributeAspectParser;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Seven slots, one per child, but the static block allocates arrays only for i_a and i_acode;
	 * the keyword and semicolon slots stay null, so getChildInheritedAttributes returns null for
	 * them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
	static {
		// Each array is sized by that child's own inherited-attribute count, so equations can be
		// stored at the child's attribute index, as done for acode's frame and env.
		childInheritedAttributes[i_a] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_acode] = new Lazy[NActionCode_c.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field holds either a finished value or something Util.demand can force; the
	 * getters overwrite the field with the forced result.
	 */
	private Object childAspectKwd;
	private Object childParserKwd;
	private Object childAttributeKwd;
	private Object childA;
	private Object childActionKwd;
	private Object childAcode;
	private Object childSemi;

	/**
	 * The constructor stores its arguments unforced, so a lazily supplied child costs nothing
	 * until a getter, getType or an equation asks for it.
	 */
	public PattributeAspectParser(final Object c_aspectKwd, final Object c_parserKwd, final Object c_attributeKwd, final Object c_a, final Object c_actionKwd, final Object c_acode, final Object c_semi, final Object a_core_location) {
		super(a_core_location);

		this.childAspectKwd = c_aspectKwd;
		this.childParserKwd = c_parserKwd;
		this.childAttributeKwd = c_attributeKwd;
		this.childA = c_a;
		this.childActionKwd = c_actionKwd;
		this.childAcode = c_acode;
		this.childSemi = c_semi;
	}
	/**
	 * The origin argument is accepted but not used; construction is identical to calling the
	 * constructor directly.
	 */
	public static PattributeAspectParser rtConstruct(final NOriginInfo origin, final Object c_aspectKwd, final Object c_parserKwd, final Object c_attributeKwd, final Object c_a, final Object c_actionKwd, final Object c_acode, final Object c_semi, final Object a_core_location) {
		return new PattributeAspectParser(c_aspectKwd, c_parserKwd, c_attributeKwd, c_a, c_actionKwd, c_acode, c_semi, a_core_location);
	}
	/**
	 * Each getter forces the stored child once and writes the result back, so later calls return
	 * the cached value; the cast throws if the forced value is not of the expected class.
	 */
	public final TAspect_kwd getChild__G_6() {
		return (TAspect_kwd) (this.childAspectKwd = Util.demand(this.childAspectKwd));
	}
	public final TParser_kwd getChild__G_5() {
		return (TParser_kwd) (this.childParserKwd = Util.demand(this.childParserKwd));
	}
	public final TAttribute_kwd getChild__G_4() {
		return (TAttribute_kwd) (this.childAttributeKwd = Util.demand(this.childAttributeKwd));
	}
	public final NQName getChild_a() {
		return (NQName) (this.childA = Util.demand(this.childA));
	}
	public final TAction_kwd getChild__G_2() {
		return (TAction_kwd) (this.childActionKwd = Util.demand(this.childActionKwd));
	}
	public final NActionCode_c getChild_acode() {
		return (NActionCode_c) (this.childAcode = Util.demand(this.childAcode));
	}
	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (this.childSemi = Util.demand(this.childSemi));
	}

	/**
	 * Dispatches by index to the forcing getters; any index outside 0 to 6 yields null rather than
	 * an exception.
	 */
	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i__G_6:
			return this.getChild__G_6();
		case i__G_5:
			return this.getChild__G_5();
		case i__G_4:
			return this.getChild__G_4();
		case i_a:
			return this.getChild_a();
		case i__G_2:
			return this.getChild__G_2();
		case i_acode:
			return this.getChild_acode();
		case i__G_0:
			return this.getChild__G_0();
		default:
			return null;
		}
	}
	/**
	 * Returns the field as it currently stands without forcing it, so the result is still
	 * unevaluated if no getter has run yet, or the cached value if one has.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_6:
			return this.childAspectKwd;
		case i__G_5:
			return this.childParserKwd;
		case i__G_4:
			return this.childAttributeKwd;
		case i_a:
			return this.childA;
		case i__G_2:
			return this.childActionKwd;
		case i_acode:
			return this.childAcode;
		case i__G_0:
			return this.childSemi;
		default:
			return null;
		}
	}
	/**
	 * Fixed at 7, which agrees with childTypes, the factory's children[0..6] and the length check
	 * in reify.
	 */
	@Override
	public final int getNumberOfChildren() {
		return 7;
	}

	/**
	 * Reads the shared static table; a slot stays null unless initProductionAttributeDefinitions
	 * or another writer has filled it.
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
	/**
	 * This production does not forward, so callers must check this before calling evalForward.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	/**
	 * Reached only if a caller ignores hasForward; it throws an internal error instead of
	 * returning a node.
	 */
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:attributeAspectParser erroneously claimed to forward");
	}
	/**
	 * The table is never filled in this class, so lookups here yield null unless it is written
	 * elsewhere.
	 */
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

	/**
	 * A single shared factory instance that builds nodes from positional child and annotation
	 * arrays.
	 */
	public static final common.NodeFactory<NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NAGDcl> {
		public Factory() {}
		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PattributeAspectParser(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the production as a function from the seven child types, in index order,
			// to AGDcl, with one named annotation core:location of type core:Location.
			return new FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] { new common.BaseTypeRep("silver:definition:core:Aspect_kwd"), new common.BaseTypeRep("silver:modification:copper:Parser_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:modification:copper:Action_kwd"), new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), new common.BaseTypeRep("silver:definition:core:Semi_t") }, new String[] { "core:location" }, new TypeRep[] { new common.BaseTypeRep("core:Location") });
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:attributeAspectParser";
		}
	}

	/**
	 * Forces each child in index order and unifies its runtime type with the expected one; the
	 * first mismatch or failure is wrapped in a TraceException naming that child, so later
	 * children are not checked.
	 */
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Aspect_kwd"), common.Reflection.getType(this.getChild__G_6())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_6' of production 'silver:modification:copper:attributeAspectParser'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Parser_kwd"), common.Reflection.getType(this.getChild__G_5())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:modification:copper:attributeAspectParser'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(this.getChild__G_4())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:modification:copper:attributeAspectParser'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(this.getChild_a())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:modification:copper:attributeAspectParser'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Action_kwd"), common.Reflection.getType(this.getChild__G_2())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:modification:copper:attributeAspectParser'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), common.Reflection.getType(this.getChild_acode())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'acode' of production 'silver:modification:copper:attributeAspectParser'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(this.getChild__G_0())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:copper:attributeAspectParser'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}
	@Override
	public String getName() {
		return "silver:modification:copper:attributeAspectParser";
	}
		
	/**
	 * Installs every equation as a Lazy evaluated against a DecoratedNode, so nothing is computed
	 * here; each call replaces the local and child-inherited entries, while the collection entries
	 * are created only if missing.
	 */
	static void initProductionAttributeDefinitions() {
		
		// Concatenates the pieces lazily through nested StringCatter: for a name "foo" and action
		// code unparsing to "c", the result reads "aspect parser attribute foo action c ;".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter(new StringCatter("aspect parser attribute "), new StringCatter(((StringCatter)context.childDecorated(i_a)
				.synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName)), new StringCatter(new StringCatter(" action "), new StringCatter(((StringCatter)context.childDecorated(i_acode)
				.synthesized(Init.silver_langutil_unparse__ON__silver_modification_copper_ActionCode_c)), new StringCatter(" ;")))));
			}};
		
		// Resolves a's value lookup to its declaration and decorates that declaration under this
		// context with no extra inherited attributes. It then reads fullName, which is the
		// attribute's fully qualified name used by the syntax AST entry below.
		localAttributes[Init.fName__ON__silver_modification_copper_attributeAspectParser] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((StringCatter)((NDclInfo)((common.DecoratedNode)context.childDecorated(i_a)
				.synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))
				.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup))
				.decorate(context, (Lazy[]) null)
				.synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo));
			}};
		
		// Defs is a collection attribute: the table entry is created only if absent, and this
		// production then sets its base to the empty list, so the declaration itself contributes
		// no definitions.
		if(synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}});if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell)context.childDecorated(i_acode)
				.synthesized(Init.silver_langutil_errors__ON__silver_modification_copper_ActionCode_c);
			}});if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return Pnull.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
					return (ConsCell)((common.DecoratedNode)context.childDecorated(i_a)
					.synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))
					.synthesized(silver.definition.core.Init.silver_definition_core_dcls__ON__silver_definition_core_QNameLookup);
				}}))
				.booleanValue() ? Pcons.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
					return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
						return ((NQName)context.childDecorated(i_a).undecorate())
						.getAnno_core_location();
					}}), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
						return new StringCatter(new StringCatter("Undefined attribute '"), new StringCatter(((StringCatter)context.childDecorated(i_a)
						.synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName)), new StringCatter("'.")));
					}}));
				}}), ConsCell.nil)
				: ConsCell.nil;
			}});
		// Searches the compiled grammars for the current grammar name, takes the head of the
		// result, and reads that RootSpec's grammarFlowTypes; the search and head are wrapped in a
		// Thunk so they run only when myFlow is demanded.
		localAttributes[Init.myFlow__ON__silver_modification_copper_attributeAspectParser] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new OriginContext(context.undecorate(), null).attrAccessCopyPoly(((common.DecoratedNode)Phead.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
					return PsearchEnvTree.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl));
				}})))
				.inherited(silver.driver.util.Init.silver_definition_env_grammarFlowTypes__ON__silver_driver_util_RootSpec));
			}};
		
		// Same search as myFlow, but it reads productionFlowGraphs from the found RootSpec; both
		// locals repeat the lookup rather than sharing one result.
		localAttributes[Init.myProds__ON__silver_modification_copper_attributeAspectParser] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new OriginContext(context.undecorate(), null).attrAccessCopyPoly(((common.DecoratedNode)Phead.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
					return PsearchEnvTree.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl));
				}})))
				.inherited(silver.driver.util.Init.silver_definition_env_productionFlowGraphs__ON__silver_driver_util_RootSpec));
			}};
		
		// Builds a standalone flow graph for the action code from its flowDefs, the surrounding
		// env, myProds and myFlow. All four arguments are passed lazily, so the grammar search
		// above runs only if graph construction needs them.
		localAttributes[Init.myFlowGraph__ON__silver_modification_copper_attributeAspectParser] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return PconstructAnonymousGraph.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_acode,Init.silver_definition_flow_env_flowDefs__ON__silver_modification_copper_ActionCode_c), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl), context.localAsIsLazy(Init.myProds__ON__silver_modification_copper_attributeAspectParser), context.localAsIsLazy(Init.myFlow__ON__silver_modification_copper_attributeAspectParser));
			}};
		
		// Gives the action code a PactionContext frame made from the undecorated myFlowGraph and
		// the current grammar name, which ties the flow graph above to how acode is checked.
		childInheritedAttributes[i_acode][Init.silver_definition_core_frame__ON__silver_modification_copper_ActionCode_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new PactionContext(Thunk.transformUndecorate(context.localDecoratedLazy(Init.myFlowGraph__ON__silver_modification_copper_attributeAspectParser)), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl));
			}};
		
		// The action code sees a new scope holding its own defs layered over the outer env. Names
		// it defines are therefore visible inside it, and it depends on its own defs synthesized
		// attribute.
		childInheritedAttributes[i_acode][Init.silver_definition_env_env__ON__silver_modification_copper_ActionCode_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return PnewScopeEnv.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_acode,Init.silver_definition_env_defs__ON__silver_modification_copper_ActionCode_c), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
			}};
		
		// The syntaxAst collection is created on demand. Its base is a one-element list holding a
		// PsyntaxParserAttributeAspect built from fName and the action code's actionCode, both
		// passed lazily.
		if(synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl] = new CAsyntaxAst(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return Pcons.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
					return new PsyntaxParserAttributeAspect(context.localAsIsLazy(Init.fName__ON__silver_modification_copper_attributeAspectParser), context.childDecoratedSynthesizedLazy(i_acode,Init.silver_modification_copper_actionCode__ON__silver_modification_copper_ActionCode_c));
				}}), ConsCell.nil);
			}});
	}
	/**
	 * Rebuilds the node from reflected ASTs: it checks the result type, exactly 7 children and the
	 * annotation names, then reifies each child in index order; the first failure names the child,
	 * the total of 7 and its position.
	 */
	public static PattributeAspectParser reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Names and annotation ASTs must pair up one to one, because annotationASTs[0] is read
		// below as the value for the first and only expected name.
		assert (annotationNames.length == annotationASTs.length);
		int coreLocationIndex = 0;
		
		// See if the two types are unifiable:
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// The requested result type must unify with AGDcl; a request for any incompatible type
		// fails before any child is touched.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:attributeAspectParser AST.");
		}
		if (childASTs.length != 7) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:attributeAspectParser expected 7 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals needs exactly one name, core:location, so both a missing annotation and
		// any extra annotation are rejected with a message listing what was expected and what was
		// found.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:attributeAspectParser expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_aspectKwd = null;
		Object c_parserKwd;
		try {
			// Each child AST is reified against the type that childTypes and the factory's getType
			// give for its position, so childASTs[3] must reify as a QName and childASTs[5] as
			// ActionCode_c.
			c_aspectKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Aspect_kwd"), childASTs[0]);
			c_parserKwd = null;
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:attributeAspectParser", "_G_6", 7, 0, e);
		}
		Object c_attributeKwd;
		try {
			c_parserKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Parser_kwd"), childASTs[1]);
			c_attributeKwd = null;
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:attributeAspectParser", "_G_5", 7, 1, e);
		}
		Object c_a;
		try {
			c_attributeKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[2]);
			c_a = null;
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:attributeAspectParser", "_G_4", 7, 2, e);
		}
		Object c_actionKwd;
		try {
			c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[3]);
			c_actionKwd = null;
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:attributeAspectParser", "a", 7, 3, e);
		}
		Object c_acode;
		try {
			c_actionKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Action_kwd"), childASTs[4]);
			c_acode = null;
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:attributeAspectParser", "_G_2", 7, 4, e);
		}
		Object c_semi;
		try {
			c_acode = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), childASTs[5]);
			c_semi = null;
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:attributeAspectParser", "acode", 7, 5, e);
		}
		Object a_core_location;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
			a_core_location = null;
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:attributeAspectParser", "_G_0", 7, 6, e);
		}
		try {
			// The location annotation is reified last, as core:Location, and only after all seven
			// children have succeeded; its failure is reported as an annotation error rather than
			// a child error.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:attributeAspectParser", "core:location", e);
		}
		// Passes the reified values to the constructor in index order, the same order the factory
		// uses for children[0..6].
		return new PattributeAspectParser(c_aspectKwd, c_parserKwd, c_attributeKwd, c_a, c_actionKwd, c_acode, c_semi, a_core_location);
	}
}
