/*
 * Represents a top-level function declaration with four children (the keyword, the name id, the
 * signature ns and the body) and a location annotation. initProductionAttributeDefinitions wires
 * the data flow. Downward, the signature gets its full name grammarName:name and an environment;
 * the body gets a scope layered over the signature's environment, a function frame and an empty
 * substitution. Upward, the declaration sends a single function definition and its errors, and
 * empty or nothing values for the other collection attributes. The signature's environment is
 * built from the signature's own synthesized defs, wrapped in thunks that are evaluated only when
 * the environment is consulted.
 */
package silver.definition.core;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

// function id ns body
public final class PfunctionDcl extends NAGDcl {

	/**
	 * Indices follow source order (keyword, id, ns, body) and match childTypes, the constructor
	 * and the Factory's children array.
	 */
	public static final int i__G_3 = 0;
	public static final int i_id = 1;
	public static final int i_ns = 2;
	public static final int i_body = 3;
	public static final Class<?>[] childTypes = {TFunction_kwd.class, NName.class, NFunctionSignature.class, NProductionBody.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_functionDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * Four rows. The static block fills the rows for id, ns and body, leaving the keyword's row
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	static {
		childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_ns] = new Lazy[NFunctionSignature.num_inh_attrs];
		childInheritedAttributes[i_body] = new Lazy[NProductionBody.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Child fields hold the values passed in until a getter forces them and stores the result
	 * back.
	 */
	private Object child__G_3;
	private Object child_id;
	private Object child_ns;
	private Object child_body;
	public PfunctionDcl(final Object c__G_3, final Object c_id, final Object c_ns, final Object c_body, final Object a_core_location) {
		super(a_core_location);
		this.child__G_3 = c__G_3;
		this.child_id = c_id;
		this.child_ns = c_ns;
		this.child_body = c_body;
	}

	public static PfunctionDcl rtConstruct(final core.NOriginInfo origin, final Object c__G_3, final Object c_id, final Object c_ns, final Object c_body, final Object a_core_location) {
		return new PfunctionDcl(c__G_3, c_id, c_ns, c_body, a_core_location);
	}

	public final TFunction_kwd getChild__G_3() { return (TFunction_kwd) (child__G_3 = Util.demand(child__G_3)); }
	public final NName getChild_id() { return (NName) (child_id = Util.demand(child_id)); }
	public final NFunctionSignature getChild_ns() { return (NFunctionSignature) (child_ns = Util.demand(child_ns)); }
	public final NProductionBody getChild_body() { return (NProductionBody) (child_body = Util.demand(child_body)); }

	/**
	 * Indices 0 to 3 yield the forced child; any other index yields null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_3: return getChild__G_3();
		case i_id: return getChild_id();
		case i_ns: return getChild_ns();
		case i_body: return getChild_body();
		default: return null;
		}
	}
	/**
	 * Returns the stored child without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_3: return child__G_3;
		case i_id: return child_id;
		case i_ns: return child_ns;
		case i_body: return child_body;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 4; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:functionDcl erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:functionDcl"; }

	/**
	 * Forces and checks each of the four children in index order, then returns AGDcl. It stops at
	 * the first failed unification with a TraceException naming that child.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Function_kwd"), Reflection.getType(getChild__G_3()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:functionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_id()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:functionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:FunctionSignature"), Reflection.getType(getChild_ns()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'ns' of production 'silver:definition:core:functionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionBody"), Reflection.getType(getChild_body()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'body' of production 'silver:definition:core:functionDcl'", e); }
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	static void initProductionAttributeDefinitions() {
		// The signature's full name joins the inherited grammar name and the id's name with a
		// colon: grammar foo:bar and name baz give foo:bar:baz. The errors base below builds the
		// same string for its lookup.
		childInheritedAttributes[i_ns][Init.silver_definition_core_signatureName__ON__silver_definition_core_FunctionSignature] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name)));
			}
		};
		// The signature sees its own names and its type variables.
		childInheritedAttributes[i_ns][Init.silver_definition_env_env__ON__silver_definition_core_FunctionSignature] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The signature's own defs are appended with definitions for its lexical type
				// variables. Those definitions are built from the variable kinds, the inherited
				// grammar name and the declaration's location. The variable names are deduplicated
				// with nubBy under string equality, so a variable written twice yields one entry.
				// The combined defs open a new scope over the environment inherited by the
				// declaration, and each part is wrapped in a Thunk until the scope is used.
				return silver.definition.env.PnewScopeEnv.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_ns, Init.silver_definition_env_defs__ON__silver_definition_core_FunctionSignature), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return silver.definition.type.syntax.PaddNewLexicalTyVars.invoke(originCtx, context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), ((NAGDcl) context.undecorate()).getAnno_core_location(), context.childDecoratedSynthesizedLazy(i_ns, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_FunctionSignature), core.PnubBy.invoke(originCtx, core.PstringEq.factory, context.childDecoratedSynthesizedLazy(i_ns, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_FunctionSignature))); } })); } }), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
			}
		};
		// The body sees the signature's scope and, over it, the names it declares itself.
		childInheritedAttributes[i_body][Init.silver_definition_env_env__ON__silver_definition_core_ProductionBody] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The body's new scope holds the body's own defs. Its outer environment is read
				// back from the decorated ns child, so any change to the signature's environment
				// above also reaches the body.
				return silver.definition.env.PnewScopeEnv.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_body, Init.silver_definition_env_defs__ON__silver_definition_core_ProductionBody), context.childDecorated(i_ns).inherited(Init.silver_definition_env_env__ON__silver_definition_core_FunctionSignature));
			}
		};
		// No flow graph is computed for the block here: the flow analysis fills in its edges.
		childInheritedAttributes[i_body][Init.silver_definition_core_frame__ON__silver_definition_core_ProductionBody] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The frame pairs the named signature with a production graph, plus the inherited
				// grammar name. The graph is keyed by the signature's full name, the type name of
				// the output element's type, and an empty list. That type name is reached by
				// decorating the signature, then its output element, then that element's type.
				return new PfunctionContext(context.childDecoratedSynthesizedLazy(i_ns, Init.silver_definition_env_namedSignature__ON__silver_definition_core_FunctionSignature), new silver.definition.flow.driver.PproductionGraph(context.childDecorated(i_ns).inherited(Init.silver_definition_core_signatureName__ON__silver_definition_core_FunctionSignature), ((silver.definition.type.NType) ((silver.definition.env.NNamedSignatureElement) ((silver.definition.env.NNamedSignature) context.childDecorated(i_ns).synthesized(Init.silver_definition_env_namedSignature__ON__silver_definition_core_FunctionSignature)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type), ConsCell.nil), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl));
			}
		};
		childInheritedAttributes[i_body][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionBody] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Type checking of the body starts from an empty substitution.
				return silver.definition.type.PemptySubst.invoke(originCtx);
			}
		};
		// The collection slot is created only if still empty and then given this production's
		// base. The same pattern repeats for errors, occursDefs, moduleNames and jarName below.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The declaration contributes one function definition. It carries the grammar
				// name, the location of the id child rather than of the whole declaration, and the
				// signature's named signature.
				return new ConsCell(silver.definition.env.PfunDef.invoke(originCtx, context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((NName) context.childDecorated(i_id).undecorate()).getAnno_core_location(); } }), context.childDecoratedSynthesizedLazy(i_ns, Init.silver_definition_env_namedSignature__ON__silver_definition_core_FunctionSignature)), ConsCell.nil);
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The errors are a redefinition check followed by the signature's errors and then
				// the body's. The check counts every value declaration named grammarName:name in
				// the inherited environment. A count of 0 or 1 adds nothing. A count of 2 or more
				// adds one error, "Value 'foo:bar:baz' is already bound.", placed at the id's
				// location.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), core.PlistLength.invoke(originCtx, silver.definition.env.PgetValueDclAll.invoke(originCtx, new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl))).intValue() > 1 ? new ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), ((NName) context.childDecorated(i_id).undecorate()).getAnno_core_location(), new common.StringCatter("Value '" + new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))) + "' is already bound.")), ConsCell.nil) : ConsCell.nil, core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_ns, Init.silver_langutil_errors__ON__silver_definition_core_FunctionSignature), context.childDecoratedSynthesizedLazy(i_body, Init.silver_langutil_errors__ON__silver_definition_core_ProductionBody)));
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// A function declaration adds no occurs definitions.
				return ConsCell.nil;
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// It adds no module names either.
				return ConsCell.nil;
			}
		});
		if (synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new CAjarName(Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The jarName base is nothing, so this declaration supplies no jar name.
				return new core.Pnothing();
			}
		});
	}

	/**
	 * Shared factory. invoke maps children[0] through children[3] in index order and
	 * annotations[0] to the location.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() { super(); }
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PfunctionDcl(children[0], children[1], children[2], children[3], annotations[0]);
		}
		/**
		 * Describes the four child types and the core:location annotation, and returns AGDcl.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Function_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:FunctionSignature"), new BaseTypeRep("silver:definition:core:ProductionBody")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:functionDcl"; }
	}

	/**
	 * Rebuilds the declaration from a reflected AST after three checks, in this order: the result
	 * type against AGDcl, exactly four child ASTs, and exactly the core:location annotation.
	 */
	public static PfunctionDcl reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:functionDcl AST.");
		}
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:definition:core:functionDcl expected " + 4 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:functionDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		// Each child is reified in index order with its expected type. The first failure throws
		// ChildReifyTraceException carrying the child name, the count 4 and the failing index, and
		// later children are not attempted.
		final Object c__G_3;
		try {
			c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Function_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:functionDcl", "_G_3", 4, 0, e);
		}
		final Object c_id;
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:functionDcl", "id", 4, 1, e);
		}
		final Object c_ns;
		try {
			c_ns = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:FunctionSignature"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:functionDcl", "ns", 4, 2, e);
		}
		final Object c_body;
		try {
			c_body = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionBody"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:functionDcl", "body", 4, 3, e);
		}
		final Object a_core_location;
		try {
			// The location is reified after the children. A failure here is reported as an
			// annotation trace naming core:location.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:functionDcl", "core:location", e);
		}
		return new PfunctionDcl(c__G_3, c_id, c_ns, c_body, a_core_location);
	}
}
