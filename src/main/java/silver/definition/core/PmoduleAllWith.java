/*
 * Builds and evaluates a Silver abstract-syntax node for a module expression written as "pkg with
 * wc": it has three lazily demanded children and one location annotation. Attribute equations live
 * in static tables indexed by constants from Init, so all instances share them;
 * initProductionAttributeDefinitions fills the tables. The unparse and moduleNames equations read
 * the pkg child directly. The errors, defs and occursDefs equations all read a local Pmodule node
 * built from pkg's name, the inherited grammar context and the envMaps of wc. reify rebuilds a
 * node from an AST after checking its type, child count and annotation names.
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

import silver.definition.env.CAdefs;
import silver.definition.env.CAmoduleNames;
import silver.definition.env.CAoccursDefs;
import silver.langutil.CAerrors;

public final class PmoduleAllWith extends NModuleExpr {
	/**
	 * Child indices select the stored child fields in getChild and getChildLazy and the rows of
	 * childInheritedAttributes; the Factory also reads its children array by these positions.
	 */
	public static final int i_pkg = 0;
	public static final int i__G_1 = 1;
	public static final int i_wc = 2;
	/**
	 * Runtime classes of the three children, in index order.
	 */
	public static final Class<?>[] childTypes;
	/**
	 * Number of production-local attributes as counted by Init; it sizes occurs_local,
	 * localAttributes and localInheritedAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_moduleAllWith;
	public static final String[] occurs_local = new String [num_local_attrs];
	/**
	 * The equation tables below are indexed by Init attribute constants. They are static, so every
	 * node of this production reads the same tables.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NModuleExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NModuleExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes;
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Only pkg and wc get inherited-attribute rows; the keyword slot i__G_1 stays null, so
		// getChildInheritedAttributes(i__G_1) returns null.
		childInheritedAttributes = new Lazy[3][];
		childInheritedAttributes[i_pkg] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_wc] = new Lazy[NWithElems.num_inh_attrs];
		childTypes = new Class<?>[] {NQName.class, TWith_kwd.class, NWithElems.class};
	}

	/**
	 * Each child field holds either a value or an unevaluated thunk until its getter first demands
	 * it.
	 */
	private Object child_pkg;
	private Object child__G_1;
	private Object child_wc;


	/**
	 * Children are stored as given, and nothing is evaluated at construction.
	 */
	public PmoduleAllWith(final Object c_pkg, final Object c__G_1, final Object c_wc, final Object a_core_location) {
		super(a_core_location);

		this.child_pkg = c_pkg;
		this.child__G_1 = c__G_1;
		this.child_wc = c_wc;
	}

	/**
	 * @param origin An object specifying where the node was constructed.
	 */
	public static PmoduleAllWith rtConstruct(final NOriginInfo origin, final Object c_pkg, final Object c__G_1, final Object c_wc, final Object a_core_location)  {
		// The origin argument is not used; the result is the same as calling the constructor
		// directly.
		return new PmoduleAllWith(c_pkg, c__G_1, c_wc, a_core_location);
	}

	public static final class Factory extends NodeFactory<NModuleExpr> {
		public Factory() {}

		@Override
		public final NModuleExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// annotations[0] is core:location, the only annotation listed in getType.
			return new PmoduleAllWith(children[PmoduleAllWith.i_pkg], children[PmoduleAllWith.i__G_1], children[PmoduleAllWith.i_wc], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Signature of the production: result ModuleExpr, three child types in index order,
			// and the single named annotation core:location with type Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ModuleExpr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:With_kwd"), new BaseTypeRep("silver:definition:core:WithElems")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:definition:core:moduleAllWith";
		}
	}
	public static final NodeFactory<NModuleExpr> factory = new Factory();

	public final NQName getChild_pkg() {
		// Util.demand forces the stored value, and writing the result back to the field means
		// later calls skip evaluation. A demanded value of another class fails the cast with
		// ClassCastException.
		return (NQName) (child_pkg = Util.demand(child_pkg));
	}

	public final TWith_kwd getChild__G_1() {
		return (TWith_kwd) (child__G_1 = Util.demand(child__G_1));
	}

	public final NWithElems getChild_wc() {
		return (NWithElems) (child_wc = Util.demand(child_wc));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_pkg: return this.getChild_pkg();
			case i__G_1: return this.getChild__G_1();
			case i_wc: return this.getChild_wc();
			// An out-of-range index returns null rather than throwing.
			default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the stored field without forcing it, so the caller may get a thunk or an
			// already demanded value.
			case i_pkg: return this.child_pkg;
			case i__G_1: return this.child__G_1;
			case i_wc: return this.child_wc;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Slots that initProductionAttributeDefinitions never assigns remain null.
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
		// Because this returns false, evalForward is not expected to run; if called, it raises an
		// internal error.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:moduleAllWith erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		// This class never writes to forwardInheritedAttributes after allocating it.
		return forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PmoduleAllWith.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:core:moduleAllWith";
	}

	@Override
	public final TypeRep getType() {
		// Each child is demanded and its runtime type is unified with the declared one;
		// unification may bind type variables. A failure is rethrown wrapped in a TraceException
		// that names the child.
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_pkg()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'pkg' of production 'silver:definition:core:moduleAllWith'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:With_kwd"), common.Reflection.getType(getChild__G_1()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:moduleAllWith'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:WithElems"), common.Reflection.getType(getChild_wc()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'wc' of production 'silver:definition:core:moduleAllWith'", e);
		}
		return new BaseTypeRep("silver:definition:core:ModuleExpr");
	}

	static void initProductionAttributeDefinitions() {
		// unparse joins pkg's unparse, the literal " with ", and wc's unparse; for example, pkg
		// "a:b" and wc text W give "a:b with W".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ModuleExpr] = new Lazy() {
			@Override
			public final  Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					new StringCatter(
						(StringCatter)context.childDecorated(i_pkg).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName),
						new StringCatter(
							new StringCatter(" with "),
							(StringCatter)context.childDecorated(i_wc).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_WithElems)
						)
					);
			}
		};
		// The collection attribute object for a slot is created only if the slot is still empty,
		// so an existing one is reused and this production then supplies its base value.
		if (synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr] == null) {
			synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr] = new CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr]).setBase(new Lazy() {
			@Override
			public final  Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Base contribution is a one-element list holding pkg's name, passed lazily.
				return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_pkg, Init.silver_definition_core_name__ON__silver_definition_core_QName), ConsCell.nil);
			}
		});
		// The local m is a Pmodule built from these arguments, in order: pkg's location, a
		// one-element list of pkg's name, a one-element list of the inherited grammarName, the
		// inherited compiledGrammars and grammarDependencies passed through lazily, an empty
		// string, two empty lists, and wc's envMaps. The Thunks delay each argument until the
		// Pmodule demands it.
		localAttributes[Init.m__ON__silver_definition_core_moduleAllWith] = new Lazy() {
			@Override
			public final  Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new Pmodule(
					new Thunk(new Thunk.Evaluable() { public final  Object eval() {
						return ((NQName)context.childDecorated(i_pkg).undecorate()).getAnno_core_location();
					}}),
					new Thunk(new Thunk.Evaluable() { public final  Object eval() {
						return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_pkg, Init.silver_definition_core_name__ON__silver_definition_core_QName), ConsCell.nil);
					}}),
					new Thunk(new Thunk.Evaluable() { public final  Object eval() {
						return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_ModuleExpr), ConsCell.nil);
					}}),
					context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleExpr),
					context.contextInheritedLazy(Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleExpr), new StringCatter(""), ConsCell.nil, ConsCell.nil, context.childDecoratedSynthesizedLazy(i_wc, Init.silver_definition_core_envMaps__ON__silver_definition_core_WithElems));
			}
		};
		// The errors, defs and occursDefs bases each return the matching synthesized attribute of
		// the decorated local m, so they depend on the local m equation above.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr]).setBase(new Lazy() {
			@Override
			public final  Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell)(context.localDecorated(Init.m__ON__silver_definition_core_moduleAllWith).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Module));
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr] = new CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr]).setBase(new Lazy() {
			@Override
			public final  Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell)(context.localDecorated(Init.m__ON__silver_definition_core_moduleAllWith).synthesized(Init.silver_definition_env_defs__ON__silver_definition_core_Module));
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr] == null) {
			synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr] = new CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr]).setBase(new Lazy() {
			@Override
			public final  Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell)(context.localDecorated(Init.m__ON__silver_definition_core_moduleAllWith).synthesized(Init.silver_definition_env_occursDefs__ON__silver_definition_core_Module));
			}
		});
	}

	/**
	 * Checks in order that resultType unifies with ModuleExpr, that there are exactly three
	 * children, and that the annotation names are exactly core:location. It then reifies each
	 * child with its declared type, and finally the location annotation.
	 */
	public static PmoduleAllWith reify(final NAST origAST, final ConsCell rules, TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		// The initial 0 is always replaced: either the location reify succeeds or the method
		// throws.
		Object ia_core_location = 0;
		TypeRep givenType;
		givenType = new BaseTypeRep("silver:definition:core:ModuleExpr");

		// resultType may contain type variables, and unify binds them to ModuleExpr.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:moduleAllWith AST.");

		}

		if(!(childASTs.length == 3)){
			throw new SilverError("Production silver:definition:core:moduleAllWith expected 3 child(ren), but got " + childASTs.length + ".");
		}

		String[] expectedAnnotationNames =
			new String[] {"core:location"};
		// Arrays.equals compares length and order, so an extra, missing or renamed annotation is
		// rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:moduleAllWith expected " + Util.namesToString(expectedAnnotationNames,"no") + " annotation(s), but got " + Util.namesToString(annotationNames,"none") + ".");
		}
		Object c_pkg = (Object)null;
		Object c__G_1 = (Object)null;
		Object c_wc = (Object)null;
		try {
			c_pkg = Reflection.reify(rules,
				new BaseTypeRep("silver:definition:core:QName"),
				childASTs[0]);
		} catch(SilverException ex) {
			// The exception records the production, the child name, the child count of 3 and the
			// failing index 0.
			throw new ChildReifyTraceException("silver:definition:core:moduleAllWith", "pkg", 3, 0, ex);
		}
		try {
			c__G_1 = Reflection.reify(rules,
				new BaseTypeRep("silver:definition:core:With_kwd"),
				childASTs[1]);
		} catch(SilverException ex) {
			throw new ChildReifyTraceException("silver:definition:core:moduleAllWith", "_G_1", 3, 1, ex);
		}
		try {
			c_wc = Reflection.reify(rules,
				new BaseTypeRep("silver:definition:core:WithElems"),
				childASTs[2]);
		} catch(SilverException ex) {
			throw new ChildReifyTraceException("silver:definition:core:moduleAllWith", "wc", 3, 2, ex);
		}
		try {
			ia_core_location = Reflection.reify(rules,
				new BaseTypeRep("core:Location"),
				annotationASTs[0]);
		} catch(SilverException ex) {
			throw new AnnotationReifyTraceException("silver:definition:core:moduleAllWith", "core:location", ex);
		}
		// Children are passed already reified, not as thunks, so the getters' demand only returns
		// them.
		return new PmoduleAllWith(c_pkg, c__G_1, c_wc, ia_core_location);
	}
}
