/*
 * Represents an `imports m;` module statement as a node of kind `ModuleStmt`, with a keyword
 * token, a module expression and a semicolon token as children plus a location annotation. Its
 * attribute rules sit in static `Lazy` tables shared by all instances and are installed by
 * `initProductionAttributeDefinitions`. Module names, defs, occurs defs and errors draw their base
 * from the module expression child, and grammar dependencies pass down to that child. Exported
 * grammars, optional grammars and conditional builds get an empty base list, and unparse rebuilds
 * the statement text. `Factory` and `reify` construct instances after checking shape and types.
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

public final class PimportsStmt extends NModuleStmt {

	/**
	 * Index constants for the keyword (0), module expression (1) and semicolon (2). The attribute
	 * rules reach the module expression only through `i_m`.
	 */
	public static final int i__G_2 = 0;
	public static final int i_m = 1;
	public static final int i__G_0 = 2;
	/**
	 * Same order as the index constants; the first entry is the `imports` keyword token type.
	 */
	public static final Class<?>[] childTypes = {TImports_kwd.class, NModuleExpr.class, TSemi_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_importsStmt;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NModuleStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NModuleStmt.num_syn_attrs];
	/**
	 * Three outer slots, one per child; only `i_m` is filled by the static block, leaving the
	 * token positions null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		// Sized by `NModuleExpr`'s inherited count, since grammar dependencies are stored at a
		// `ModuleExpr` attribute index.
		childInheritedAttributes[i_m] = new Lazy[NModuleExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Children are kept as `Object` until a typed getter demands them and caches the result back
	 * into the field.
	 */
	private Object child__G_2;
	private Object child_m;
	private Object child__G_0;
	/**
	 * Stores the children unforced and hands the location annotation to `NModuleStmt`.
	 */
	public PimportsStmt(final Object c__G_2, final Object c_m, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_2 = c__G_2;
		this.child_m = c_m;
		this.child__G_0 = c__G_0;
	}

	public static PimportsStmt rtConstruct(final core.NOriginInfo origin, final Object c__G_2, final Object c_m, final Object c__G_0, final Object a_core_location) {
		return new PimportsStmt(c__G_2, c_m, c__G_0, a_core_location);
	}

	/**
	 * A child of the wrong class fails at this cast with `ClassCastException`.
	 */
	public final TImports_kwd getChild__G_2() { return (TImports_kwd) (child__G_2 = Util.demand(child__G_2)); }
	public final NModuleExpr getChild_m() { return (NModuleExpr) (child_m = Util.demand(child_m)); }
	public final TSemi_t getChild__G_0() { return (TSemi_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * Forces and returns the child at the given index, or null for any index outside 0 to 2.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_2: return getChild__G_2();
		case i_m: return getChild_m();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the raw stored field, which may still be unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_2: return child__G_2;
		case i_m: return child_m;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	/**
	 * Attribute lookups go straight to the shared static slots, which are null before
	 * initialization or when this production gives no rule for that index.
	 */
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * `evalForward` throws, so generic code must check `hasForward` first.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:importsStmt erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:importsStmt"; }

	/**
	 * Each child is forced and its type unified with the expected one, in order from keyword to
	 * semicolon. A failure becomes a `TraceException` naming the child, and success yields
	 * `ModuleStmt`, not a statement type of its own.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Imports_kwd"), Reflection.getType(getChild__G_2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:importsStmt'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ModuleExpr"), Reflection.getType(getChild_m()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'm' of production 'silver:definition:core:importsStmt'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:importsStmt'", e); }
		return new BaseTypeRep("silver:definition:core:ModuleStmt");
	}

	/**
	 * Installs every rule for this production into the static tables, keyed by `ModuleStmt`
	 * attribute indexes, and must run before instances are asked for attributes.
	 */
	static void initProductionAttributeDefinitions() {
		// Plain assignment that overwrites the slot. A child unparse of `x:y` gives `imports
		// x:y;`.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ModuleStmt] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new common.StringCatter(new common.StringCatter("imports "), new common.StringCatter((common.StringCatter) context.childDecorated(i_m).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ModuleExpr), new common.StringCatter(";")));
			}
		};
		// Hands this statement's inherited grammar dependencies to the module expression as a lazy
		// reference to the parent-supplied value.
		childInheritedAttributes[i_m][Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleExpr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return context.contextInheritedLazy(Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleStmt);
			}
		};
		// The collection object is created only when the slot is empty, so an existing one is
		// reused; its base is then set to the child's `moduleNames`.
		if (synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell) context.childDecorated(i_m).synthesized(Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr);
			}
		});
		// The `defs` base is the module expression's `defs` list.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell) context.childDecorated(i_m).synthesized(Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr);
			}
		});
		// The `occursDefs` base is the module expression's `occursDefs` list.
		if (synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell) context.childDecorated(i_m).synthesized(Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr);
			}
		});
		// Errors come only from the module expression child.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell) context.childDecorated(i_m).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr);
			}
		});
		// The exported grammars base is the empty list, so this statement itself adds nothing to
		// the collection.
		if (synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAexportedGrammars(Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		// The optional grammars base is also empty.
		if (synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAoptionalGrammars(Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		// The conditional build base is empty as well; all three of these rules ignore the
		// children.
		if (synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAcondBuild(Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
	}

	/**
	 * A single shared factory serves generic construction of this production.
	 */
	public static final NodeFactory<NModuleStmt> factory = new Factory();
	public static final class Factory extends NodeFactory<NModuleStmt> {
		public Factory() { super(); }
		/**
		 * `children[0]` to `children[2]` map to keyword, module expression and semicolon, and
		 * `annotations[0]` must be the location.
		 */
		public final NModuleStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PimportsStmt(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Declares the result as `ModuleStmt` and the first parameter as the `imports` keyword
			// type, matching what `getType` checks on instances.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ModuleStmt"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Imports_kwd"), new BaseTypeRep("silver:definition:core:ModuleExpr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:importsStmt"; }
	}

	/**
	 * Rebuilds the node from reflected ASTs. It checks that the requested type unifies with
	 * `ModuleStmt`, that exactly three children are present and that the annotation list is
	 * exactly `core:location`, then reifies each part in order.
	 */
	public static PimportsStmt reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ModuleStmt");
		// Unification may bind variables inside `resultType`; a mismatch ends in a `SilverError`
		// naming both types.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:importsStmt AST.");
		}
		// Any child count other than 3, including zero, is rejected before any child is touched.
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:importsStmt expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		// Compared by `Arrays.equals`, so the names must match in length, order and spelling.
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:importsStmt expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c__G_2;
		try {
			// A failure in any child, here the keyword at position 0, is wrapped in
			// `ChildReifyTraceException` with the child name, the total of 3 and its position.
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Imports_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:importsStmt", "_G_2", 3, 0, e);
		}
		final Object c_m;
		try {
			c_m = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ModuleExpr"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:importsStmt", "m", 3, 1, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:importsStmt", "_G_0", 3, 2, e);
		}
		final Object a_core_location;
		try {
			// The location is reified last, after every child has succeeded; its failure is
			// wrapped with the annotation name.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:importsStmt", "core:location", e);
		}
		// All parts are already reified, so the new node holds evaluated children.
		return new PimportsStmt(c__G_2, c_m, c__G_0, a_core_location);
	}
}
