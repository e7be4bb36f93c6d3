/*
 * Represents a module expression of the form `pkg hiding ns with wc`: a qualified name, a hiding
 * keyword, a name list, a with keyword and a with-element list, plus a location annotation.
 * Children are held possibly unevaluated and forced on first access through the typed getters.
 * Attribute equations live in static Lazy tables shared by every instance and are filled by
 * initProductionAttributeDefinitions; until that runs, the slots it sets hold null. Errors, defs
 * and occursDefs are all read from a local Module node built from the children and the inherited
 * context. reify rebuilds a node from an AST after checking its type, child count and annotations,
 * while Factory builds one from positional arrays.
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

// Production
public final class PmoduleHidingWith extends NModuleExpr {

	/**
	 * Child positions. The same order is used by the constructor, getChild, childTypes, the
	 * childASTs array in reify and the children array in Factory, so all of them must change
	 * together.
	 */
	public static final int i_pkg = 0;
	public static final int i__G_3 = 1;
	public static final int i_ns = 2;
	public static final int i__G_1 = 3;
	public static final int i_wc = 4;
	/**
	 * Runtime classes of the five children, indexed by the i_ constants above.
	 */
	public static final Class<?>[] childTypes = { NQName.class, THiding_kwd.class, NNameList.class, TWith_kwd.class, NWithElems.class };

	/**
	 * The local-attribute count comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes alike.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_moduleHidingWith;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so every node of this production shares one set of equations;
	 * per-node values come from the DecoratedNode passed to each Lazy.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NModuleExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NModuleExpr.num_syn_attrs];
	/**
	 * One slot per child. Only pkg, ns and wc get arrays in the static block below, so
	 * getChildInheritedAttributes returns null for the two keyword positions, 1 and 3.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];

	static {
		childInheritedAttributes[i_pkg] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_ns] = new Lazy[NNameList.num_inh_attrs];
		childInheritedAttributes[i_wc] = new Lazy[NWithElems.num_inh_attrs];
	}

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds either a ready value or a thunk; the matching getter replaces it with
	 * the demanded value.
	 */
	private Object child_pkg;
	private Object child_hidingKwd;
	private Object child_ns;
	private Object child_withKwd;
	private Object child_wc;

	/**
	 * Stores the children without evaluating them; the location annotation is handed to the
	 * superclass.
	 */
	public PmoduleHidingWith(final Object c_pkg, final Object c_hidingKwd, final Object c_ns, final Object c_withKwd, final Object c_wc, final Object a_core_location) {
		super(a_core_location);
		this.child_pkg = c_pkg;
		this.child_hidingKwd = c_hidingKwd;
		this.child_ns = c_ns;
		this.child_withKwd = c_withKwd;
		this.child_wc = c_wc;
	}

	@SuppressWarnings("unused")
	public static PmoduleHidingWith rtConstruct(final NOriginInfo origin, final Object c_pkg, final Object c_hidingKwd, final Object c_ns, final Object c_withKwd, final Object c_wc, final Object a_core_location) {
		return new PmoduleHidingWith(c_pkg, c_hidingKwd, c_ns, c_withKwd, c_wc, a_core_location);
	}

	public final NQName getChild_pkg() {
		// Assigning the demanded value back to the field caches it, so the thunk runs at most once
		// and a later getChildLazy call sees the forced value.
		return (NQName)(child_pkg = Util.demand(child_pkg));
	}

	public final THiding_kwd getChild__G_3() {
		return (THiding_kwd)(child_hidingKwd = Util.demand(child_hidingKwd));
	}

	public final NNameList getChild_ns() {
		return (NNameList)(child_ns = Util.demand(child_ns));
	}

	public final TWith_kwd getChild__G_1() {
		return (TWith_kwd)(child_withKwd = Util.demand(child_withKwd));
	}

	public final NWithElems getChild_wc() {
		return (NWithElems)(child_wc = Util.demand(child_wc));
	}

	@Override
	public Object getChild(final int index) {
		// Forces the requested child; an index outside 0..4 yields null rather than an exception.
		switch (index) {
			case i_pkg:
				return getChild_pkg();
			case i__G_3:
				return getChild__G_3();
			case i_ns:
				return getChild_ns();
			case i__G_1:
				return getChild__G_1();
			case i_wc:
				return getChild_wc();
			default:
				return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored field as is, without forcing, so the result may still be a thunk if
		// the typed getter has not run yet.
		switch (index) {
			case i_pkg:
				return this.child_pkg;
			case i__G_3:
				return this.child_hidingKwd;
			case i_ns:
				return this.child_ns;
			case i__G_1:
				return this.child_withKwd;
			case i_wc:
				return this.child_wc;
			default:
				return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 5;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Direct lookup in the shared table; an index outside the table's range throws
		// ArrayIndexOutOfBoundsException, and a slot not set during initialisation returns null.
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
		// Returns false, so evalForward should never be reached; it throws to signal an
		// inconsistent forwarding claim.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production " + getName() + " erroneously claimed to forward");
	}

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

	@Override
	public String getName() {
		return "silver:definition:core:moduleHidingWith";
	}

	@Override
	public final TypeRep getType() {
		try {
			// Each child is forced and its runtime type unified with the expected base type in
			// turn; a failure at any step is wrapped in a TraceException naming that child, so the
			// first mismatching child stops the check.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_pkg()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'pkg' of production 'silver:definition:core:moduleHidingWith'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Hiding_kwd"), Reflection.getType(getChild__G_3()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:moduleHidingWith'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:NameList"), Reflection.getType(getChild_ns()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'ns' of production 'silver:definition:core:moduleHidingWith'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:With_kwd"), Reflection.getType(getChild__G_1()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:moduleHidingWith'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:WithElems"), Reflection.getType(getChild_wc()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'wc' of production 'silver:definition:core:moduleHidingWith'", e);
		}
		return new BaseTypeRep("silver:definition:core:ModuleExpr");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse joins the children's own unparse strings: pkg, then " hiding ", then ns, then "
		// with ", then wc. With pieces "a:b", "x" and "y" the result is "a:b hiding x with y". The
		// keyword children add nothing; the literal text stands in for them.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ModuleExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter(((StringCatter)context.childDecorated(i_pkg).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName)), new StringCatter(new StringCatter(" hiding "), new StringCatter(((StringCatter)context.childDecorated(i_ns).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_NameList)), new StringCatter(new StringCatter(" with "), ((StringCatter)context.childDecorated(i_wc).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_WithElems))))));
			}
		};
		// The collection attribute object is created only when the slot is empty; an instance
		// already present is reused, and this production just sets its base value.
		if(synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr] == null) {
			synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr] = new CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr]).setBase(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The base of moduleNames is a one-element list holding pkg's name, passed lazily
				// so the name is computed only when the list head is read.
				return Pcons.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_pkg, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), ConsCell.nil);
			}
		});
		// The local Module node m gathers what the module lookup needs: pkg's location, a
		// singleton list of pkg's name, a singleton list of the inherited grammarName, the
		// inherited compiledGrammars and grammarDependencies, a literal empty string, an empty
		// list, the names from ns and the envMaps from wc. Most arguments are thunks or lazy
		// reads, so nothing is computed until m's attributes are demanded.
		localAttributes[Init.m__ON__silver_definition_core_moduleHidingWith] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new Pmodule(new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						// The location is read from the undecorated pkg node's annotation, not
						// from this node's own location.
						return ((NQName)context.childDecorated(i_pkg).undecorate()).getAnno_core_location();
					}
				}), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return Pcons.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_pkg, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), ConsCell.nil);
					}
				}), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						// The grammar name is wrapped in a singleton list, matching the list form
						// used for pkg's name two arguments earlier.
						return Pcons.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_ModuleExpr), ConsCell.nil);
					}
				}), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleExpr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleExpr), new StringCatter(""), ConsCell.nil, context.childDecoratedSynthesizedLazy(i_ns, silver.definition.core.Init.silver_definition_core_names__ON__silver_definition_core_NameList), context.childDecoratedSynthesizedLazy(i_wc, silver.definition.core.Init.silver_definition_core_envMaps__ON__silver_definition_core_WithElems));
			}
		};
		// The errors base is exactly the errors of the decorated local m, so every error for this
		// expression comes from the module lookup.
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr]).setBase(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell)context.localDecorated(Init.m__ON__silver_definition_core_moduleHidingWith).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Module);
			}
		});
		// defs are taken unchanged from m's defs, the same way as errors above.
		if(synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr] = new CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr]).setBase(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell)context.localDecorated(Init.m__ON__silver_definition_core_moduleHidingWith).synthesized(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_Module);
			}
		});
		// occursDefs follow the same pattern, read from m's occursDefs.
		if(synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr] == null) {
			synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr] = new CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr]).setBase(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell)context.localDecorated(Init.m__ON__silver_definition_core_moduleHidingWith).synthesized(silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_Module);
			}
		});
	}

	/**
	 * Checks run in a fixed order: result type, then child count, then annotation names, then each
	 * child, then the location; the first failure throws and no node is built.
	 */
	public static PmoduleHidingWith reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Only checked when assertions are enabled; otherwise mismatched lengths show up later as
		// an index error or a wrong lookup.
		assert annotationNames.length == annotationASTs.length;

		// The location is the sole annotation, so it sits at index 0 of annotationASTs.
		final int ia_core_location = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ModuleExpr");
		// Unification may bind type variables in resultType; if it fails, the error names both
		// types and this production.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "silver:definition:core:moduleHidingWith" + " AST.");
		}
		
		// Exactly five child ASTs are required, one per child position.
		if(childASTs.length != 5) {
			throw new SilverError("Production " + "silver:definition:core:moduleHidingWith" + " expected " + 5 + " child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotationNames = {"core:location" };
		// Arrays.equals demands the exact list {"core:location"}, so a missing, extra or renamed
		// annotation is rejected here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production " + "silver:definition:core:moduleHidingWith" + " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		Object c_pkg = null;
		// Each child is reified against its expected type; a failure is wrapped with the child's
		// name, the total of 5 and its index, so the trace shows which child broke.
		try {
			c_pkg = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:moduleHidingWith", "pkg", 5, i_pkg, e);
		}

		Object c_hidingKwd = null;
		try {
			c_hidingKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Hiding_kwd"), childASTs[1]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:moduleHidingWith", "_G_3", 5, i__G_3, e);
		}

		Object c_ns = null;
		try {
			c_ns = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NameList"), childASTs[2]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:moduleHidingWith", "ns", 5, i_ns, e);
		}

		Object c_withKwd = null;
		try {
			c_withKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:With_kwd"), childASTs[3]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:moduleHidingWith", "_G_1", 5, i__G_1, e);
		}

		Object c_wc = null;
		try {
			c_wc = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:WithElems"), childASTs[4]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:moduleHidingWith", "wc", 5, i_wc, e);
		}

		Object a_core_location = null;
		try {
			// The location is reified as core:Location, and failures get their own
			// annotation-specific trace exception.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
		}
		catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:moduleHidingWith", "core:location", e);
		}

		// The reified children are already values, so the getters only pass them through
		// Util.demand.
		return new PmoduleHidingWith(c_pkg, c_hidingKwd, c_ns, c_withKwd, c_wc, a_core_location);
	}

	/**
	 * Builds nodes from positional arrays: children needs at least five entries and annotations at
	 * least one, in the child-index order above, or an ArrayIndexOutOfBoundsException follows.
	 */
	public static final class Factory extends NodeFactory<NModuleExpr> {
		public Factory() {}

		@Override
		public final NModuleExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The origin context is ignored, as in rtConstruct.
			return new PmoduleHidingWith(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// The function type lists the five child types in position order and the single
			// core:location annotation of type core:Location, producing ModuleExpr.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ModuleExpr"), new TypeRep[] { new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:Hiding_kwd"), new BaseTypeRep("silver:definition:core:NameList"), new BaseTypeRep("silver:definition:core:With_kwd"), new BaseTypeRep("silver:definition:core:WithElems") }, new String[] {"core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}

		@Override
		public final String toString() {
			return "silver:definition:core:moduleHidingWith";
		}
	}

	/**
	 * A single shared Factory instance, usable wherever a NodeFactory for ModuleExpr is expected.
	 */
	@SuppressWarnings("unused")
	public static final NodeFactory<NModuleExpr> factory = new Factory();
}
