/*
 * Represents a declaration that adds equations to an existing production. Its children are the two
 * keyword tokens, the production's qualified name, an aspect signature and a body. It does not
 * forward, so initProductionAttributeDefinitions fills the shared static tables, and it must run
 * before any of these attributes is demanded. Those tables hold the inherited attributes handed to
 * the signature and body, the errors collection, empty declaration collections, jarName and
 * unparse. The private helpers are called from those equations with the decorated node as context:
 * realSignature looks the name up and freshens the production's signature, prodAttrs gathers
 * production attribute definitions, and wrongArity checks the aspect's signature against the real
 * one. The body's environment is layered: the enclosing environment, then the signature's and
 * production attributes' definitions, then the body's own.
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

// aspect production id ns body
public final class PaspectProductionDcl extends NAGDcl {

	/**
	 * Child indices; the order is shared by childTypes, the constructor, Factory.invoke and
	 * reify's childASTs.
	 */
	public static final int i__G_4 = 0;
	public static final int i__G_3 = 1;
	public static final int i_id = 2;
	public static final int i_ns = 3;
	public static final int i_body = 4;
	public static final Class<?>[] childTypes = {TAspect_kwd.class, TProduction_kwd.class, NQName.class, NAspectProductionSignature.class, NProductionBody.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_aspectProductionDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * Five slots, one per child, but only id, ns and body get arrays; the two keyword token slots
	 * stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	static {
		childInheritedAttributes[i_id] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_ns] = new Lazy[NAspectProductionSignature.num_inh_attrs];
		childInheritedAttributes[i_body] = new Lazy[NProductionBody.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field holds a ready value or a thunk until the matching accessor forces it and stores
	 * the result.
	 */
	private Object child__G_4;
	private Object child__G_3;
	private Object child_id;
	private Object child_ns;
	private Object child_body;
	public PaspectProductionDcl(final Object c__G_4, final Object c__G_3, final Object c_id, final Object c_ns, final Object c_body, final Object a_core_location) {
		super(a_core_location);
		this.child__G_4 = c__G_4;
		this.child__G_3 = c__G_3;
		this.child_id = c_id;
		this.child_ns = c_ns;
		this.child_body = c_body;
	}

	public static PaspectProductionDcl rtConstruct(final core.NOriginInfo origin, final Object c__G_4, final Object c__G_3, final Object c_id, final Object c_ns, final Object c_body, final Object a_core_location) {
		return new PaspectProductionDcl(c__G_4, c__G_3, c_id, c_ns, c_body, a_core_location);
	}

	public final TAspect_kwd getChild__G_4() { return (TAspect_kwd) (child__G_4 = Util.demand(child__G_4)); }
	public final TProduction_kwd getChild__G_3() { return (TProduction_kwd) (child__G_3 = Util.demand(child__G_3)); }
	public final NQName getChild_id() { return (NQName) (child_id = Util.demand(child_id)); }
	public final NAspectProductionSignature getChild_ns() { return (NAspectProductionSignature) (child_ns = Util.demand(child_ns)); }
	public final NProductionBody getChild_body() { return (NProductionBody) (child_body = Util.demand(child_body)); }

	public Object getChild(final int index) {
		switch(index) {
		case i__G_4: return getChild__G_4();
		case i__G_3: return getChild__G_3();
		case i_id: return getChild_id();
		case i_ns: return getChild_ns();
		case i_body: return getChild_body();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_4: return child__G_4;
		case i__G_3: return child__G_3;
		case i_id: return child_id;
		case i_ns: return child_ns;
		case i_body: return child_body;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 5; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * Because hasForward is false, evalForward must never be called; reaching it throws
	 * SilverInternalError.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:aspectProductionDcl erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:aspectProductionDcl"; }

	/**
	 * Forces and type-checks all five children, each failure wrapped with the child's name, and
	 * always reports AGDcl.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Aspect_kwd"), Reflection.getType(getChild__G_4()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_4' of production 'silver:definition:core:aspectProductionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Production_kwd"), Reflection.getType(getChild__G_3()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:aspectProductionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_id()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:aspectProductionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AspectProductionSignature"), Reflection.getType(getChild_ns()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'ns' of production 'silver:definition:core:aspectProductionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionBody"), Reflection.getType(getChild_body()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'body' of production 'silver:definition:core:aspectProductionDcl'", e); }
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	static void initProductionAttributeDefinitions() {
		// Gives the signature child a list whose head is the real production's output element and
		// whose tail is its input elements, so its length is one plus the number of inputs. For a
		// production with inputs a and b the list has 3 elements. The result is nil when the name
		// is not a production, and wrongArity reads this list.
		childInheritedAttributes[i_ns][Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectProductionSignature] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final silver.definition.env.NNamedSignature real = realSignature(context);
				if (real == null) return common.ConsCell.nil;
				// The signature is decorated on its own with no inherited attributes; only its two
				// element attributes are read.
				final common.DecoratedNode ns = real.decorate(context, (common.Lazy[]) null);
				return new common.ConsCell(ns.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature), ns.synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature));
			}
		};
		// The full name found by looking up the QName; prodAttrs uses it to search the
		// production-attribute tree.
		childInheritedAttributes[i_ns][Init.silver_definition_core_signatureName__ON__silver_definition_core_AspectProductionSignature] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return ((common.DecoratedNode) context.childDecorated(i_id).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
			}
		};
		// Opens a new scope over the enclosing AGDcl environment. It holds the signature's own
		// defs followed by the defs of the production attributes, so names from both are visible
		// to the signature.
		childInheritedAttributes[i_ns][Init.silver_definition_env_env__ON__silver_definition_core_AspectProductionSignature] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return silver.definition.env.PnewScopeEnv.invoke(originCtx, core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_ns, Init.silver_definition_env_defs__ON__silver_definition_core_AspectProductionSignature), prodAttrs(context)), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
			}
		};
		// Stacks one more scope, holding the body's defs, over the signature's environment, so the
		// body sees its own names, the signature's names, the production attributes and everything
		// outside.
		childInheritedAttributes[i_body][Init.silver_definition_env_env__ON__silver_definition_core_ProductionBody] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return silver.definition.env.PnewScopeEnv.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_body, Init.silver_definition_env_defs__ON__silver_definition_core_ProductionBody), context.childDecorated(i_ns).inherited(Init.silver_definition_env_env__ON__silver_definition_core_AspectProductionSignature));
			}
		};
		// No flow graph is computed for the block here: the flow analysis fills in its edges.
		childInheritedAttributes[i_body][Init.silver_definition_core_frame__ON__silver_definition_core_ProductionBody] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new PaspectProductionContext(context.childDecoratedSynthesizedLazy(i_ns, Init.silver_definition_env_namedSignature__ON__silver_definition_core_AspectProductionSignature), new silver.definition.flow.driver.PproductionGraph(context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName), new common.StringCatter(""), common.ConsCell.nil), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl));
			}
		};
		// Type checking of the body starts from an empty substitution.
		childInheritedAttributes[i_body][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionBody] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return silver.definition.type.PemptySubst.invoke(context.originCtx);
			}
		};
		// A collection is created only if the slot is still empty; setBase below then installs
		// this production's base value on whichever object is there.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			// The production's own error is picked in three steps. If the name is not found, the
			// lookup's errors are used. If it is found but is not a production, a "'name' is not a
			// production." error is made at the QName's location. Otherwise wrongArity decides.
			// That error list comes first, followed by the signature's errors and then the body's.
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final common.DecoratedNode lookup = ((common.DecoratedNode) context.childDecorated(i_id).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName));
				// realSignature is null both when the lookup failed and when the found declaration
				// is not a production. The first case is already caught here, so this test is
				// reached only for the second.
				final Object own = !((Boolean) lookup.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue() ? lookup.synthesized(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup)
					: realSignature(context) == null ? new common.ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), ((NQName) context.childDecorated(i_id).undecorate()).getAnno_core_location(), new common.StringCatter("'" + context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName) + "' is not a production.")), common.ConsCell.nil)
					: wrongArity(context);
				return core.Pappend.invoke(originCtx, own, core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_ns, Init.silver_langutil_errors__ON__silver_definition_core_AspectProductionSignature), context.childDecoratedSynthesizedLazy(i_body, Init.silver_langutil_errors__ON__silver_definition_core_ProductionBody)));
			}
		});
		// Nothing declared, occurring, imported here.
		for (final int attr : new int[] {silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl}) {
			if (synthesizedAttributes[attr] == null) {
				synthesizedAttributes[attr] = attr == silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAdefs(attr) : attr == silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAoccursDefs(attr) : new silver.definition.env.CAmoduleNames(attr);
			}
			((common.CollectionAttribute) synthesizedAttributes[attr]).setBase(new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					return common.ConsCell.nil;
				}
			});
		}
		// jarName is created if absent, and its base from this production is always nothing.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new silver.definition.core.CAjarName(silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		});
		// Joins the keyword text, the name's unparse, the signature's and the body's on separate
		// lines, relying on each synthesized value's string form. A name foo yields text beginning
		// "aspect production foo" and a newline.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return new common.StringCatter("aspect production " + context.childDecorated(i_id).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName) + "\n" + context.childDecorated(i_ns).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AspectProductionSignature) + "\n" + context.childDecorated(i_body).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ProductionBody));
			}
		};
	}

	/** The defs of the production attributes of the aspected production. */
	private static common.ConsCell prodAttrs(final common.DecoratedNode context) {
		// The enclosing environment, read from this node's own inherited env.
		final common.DecoratedNode env = (common.DecoratedNode) context.inherited(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
		common.ConsCell result = common.ConsCell.nil;
		// Every production-attribute declaration found under the signature's full name is forced
		// and its defs appended in the order found. No match leaves nil.
		for (final Object d : silver.definition.env.PsearchEnvScope.invoke(context.originCtx, context.childDecorated(i_ns).inherited(Init.silver_definition_core_signatureName__ON__silver_definition_core_AspectProductionSignature), env.synthesized(silver.definition.env.Init.silver_definition_env_prodOccursTree__ON__silver_definition_env_Env))) {
			result = core.Pappend.invoke(context.originCtx, result, ((silver.definition.env.PprodAttrsDcl) common.Util.demand(d)).getChild_defs());
		}
		return result;
	}

	/** An error when the aspect's signature names another number of children than the production has. */
	private static common.ConsCell wrongArity(final common.DecoratedNode context) {
		// The real signature's list length minus one, dropping the output element; inputs a and b
		// give 3 - 1 = 2. This assumes realSignature is non-null: on nil the length would be 0,
		// giving -1. The errors equation only calls this after that check.
		final int expected = ((common.ConsCell) context.childDecorated(i_ns).inherited(Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectProductionSignature)).length() - 1;
		// Decorated standalone, with no inherited attributes, just to count its input elements.
		final common.DecoratedNode ns = ((silver.definition.env.NNamedSignature) context.childDecorated(i_ns).synthesized(Init.silver_definition_env_namedSignature__ON__silver_definition_core_AspectProductionSignature)).decorate(context, (common.Lazy[]) null);
		final int found = ((common.ConsCell) ns.synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature)).length();
		// With matching counts the types are compared next. With differing counts the count error
		// below is returned instead.
		if (found == expected) {
			// The types the aspect's signature gives must be those of the production.
			final silver.definition.env.NNamedSignature real = realSignature(context);
			// This calls realSignature again, which freshens anew, so these type variables are not
			// shared with the list given to the signature child.
			final Object subst = silver.definition.env.PunifyNamedSignature.invoke(context.originCtx, real, context.childDecorated(i_ns).synthesized(Init.silver_definition_env_namedSignature__ON__silver_definition_core_AspectProductionSignature));
			// No failure in the unification means the signatures agree and no error is added.
			if (!((Boolean) ((silver.definition.type.NSubstitution) subst).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_failure__ON__silver_definition_type_Substitution)).booleanValue()) return common.ConsCell.nil;
			return new common.ConsCell(new silver.langutil.Perr(context.originCtx.makeNewConstructionOrigin(true), ((NAGDcl) context.undecorate()).getAnno_core_location(), new common.StringCatter("The types in the aspect's signature are not those of production '" + context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName) + "'.")), common.ConsCell.nil);
		}
		// For an aspect naming 3 children of a 2-input production foo this reads "The aspect's
		// signature names 3 children, but production 'foo' has 2."
		return new common.ConsCell(new silver.langutil.Perr(context.originCtx.makeNewConstructionOrigin(true), ((NAGDcl) context.undecorate()).getAnno_core_location(), new common.StringCatter("The aspect's signature names " + found + " children, but production '" + context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName) + "' has " + expected + ".")), common.ConsCell.nil);
	}

	/** The signature of the production aspected, with fresh type variables; null when the name is no production. */
	private static silver.definition.env.NNamedSignature realSignature(final common.DecoratedNode context) {
		final common.DecoratedNode lookup = ((common.DecoratedNode) context.childDecorated(i_id).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName));
		// A failed lookup gives null, and the errors equation then reports the lookup's own
		// errors.
		if (!((Boolean) lookup.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue()) return null;
		final silver.definition.env.NDclInfo dcl = (silver.definition.env.NDclInfo) lookup.synthesized(silver.definition.env.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup);
		// Any declaration kind other than a production also gives null.
		if (!(dcl instanceof silver.definition.env.PprodDcl)) return null;
		// Freshening gives the signature new type variables, so unifying with the aspect's
		// signature binds those rather than the declaration's own.
		return silver.definition.env.PfreshenNamedSignature.invoke(context.originCtx, dcl.decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_namedSignature__ON__silver_definition_env_DclInfo));
	}

	public static final NodeFactory<NAGDcl> factory = new Factory();
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() { super(); }
		/**
		 * Reads children 0 to 4 and annotations[0] and builds the node without using originCtx.
		 */
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PaspectProductionDcl(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Five positional parameters and the core:location annotation of type Location,
			// returning AGDcl.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Aspect_kwd"), new BaseTypeRep("silver:definition:core:Production_kwd"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:AspectProductionSignature"), new BaseTypeRep("silver:definition:core:ProductionBody")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:aspectProductionDcl"; }
	}

	/**
	 * Checks in order that the requested type unifies with AGDcl, that there are exactly 5 child
	 * ASTs, and that the annotation names equal exactly {"core:location"}. It then reifies the
	 * children in index order and the annotation last; the first failure stops the rest.
	 */
	public static PaspectProductionDcl reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:aspectProductionDcl AST.");
		}
		if(childASTs.length != 5) {
			throw new SilverError("Production silver:definition:core:aspectProductionDcl expected " + 5 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:aspectProductionDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c__G_4;
		try {
			c__G_4 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Aspect_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			// Reports the production, the child name, the count 5 and the failing index, keeping
			// the original exception as cause.
			throw new ChildReifyTraceException("silver:definition:core:aspectProductionDcl", "_G_4", 5, 0, e);
		}
		final Object c__G_3;
		try {
			c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Production_kwd"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:aspectProductionDcl", "_G_3", 5, 1, e);
		}
		final Object c_id;
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:aspectProductionDcl", "id", 5, 2, e);
		}
		final Object c_ns;
		try {
			c_ns = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AspectProductionSignature"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:aspectProductionDcl", "ns", 5, 3, e);
		}
		final Object c_body;
		try {
			c_body = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionBody"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:aspectProductionDcl", "body", 5, 4, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:aspectProductionDcl", "core:location", e);
		}
		// All arguments are already reified values, not thunks.
		return new PaspectProductionDcl(c__G_4, c__G_3, c_id, c_ns, c_body, a_core_location);
	}
}
