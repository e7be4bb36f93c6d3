/*
 * Builds and serves a function's block context as a tree node with two children: a named signature
 * and a production graph, plus a source-grammar annotation passed to the superclass. Each child
 * field may hold an unevaluated value until a getter demands it and keeps the result. Attribute
 * equations live in static tables shared by every instance, filled by
 * initProductionAttributeDefinitions and read by index through getSynthesized and the other lookup
 * methods; slots stay null until that method runs. Nodes come from the constructor, from
 * rtConstruct, from the Factory's child and annotation arrays, or from reify, which checks an
 * AST's type, child count and annotation names first.
 */
package silver.definition.core;

public final class PfunctionContext extends silver.definition.core.NBlockContext {

	/**
	 * Child indexes shared by getChild, getChildLazy and childInheritedAttributes; the order also
	 * matches childTypes and the arguments of reify and Factory.
	 */
	public static final int i_sig = 0;
	public static final int i_g = 1;
	public static final Class<?>[] childTypes;
	static {
		childTypes = new Class<?>[] {
			silver.definition.env.NNamedSignature.class,
			silver.definition.flow.driver.NProductionGraph.class
		};
	}

	
	/**
	 * Local tables below are sized from this count, so getLocal and getNameOfLocalAttr accept
	 * indexes 0 to num_local_attrs minus one.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_functionContext;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	/**
	 * One row per child, indexed by i_sig and i_g; each row is sized by that child's own inherited
	 * attribute count in the static block below.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	/**
	 * Only the outer array is allocated here; the inner arrays stay null, so
	 * getLocalInheritedAttributes returns null for any local whose row is never set.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_sig] = new common.Lazy[silver.definition.env.NNamedSignature.num_inh_attrs];
		childInheritedAttributes[i_g] = new common.Lazy[silver.definition.flow.driver.NProductionGraph.num_inh_attrs];
	}

	/**
	 * Holds whatever the caller passed, possibly unevaluated, until getChild_sig stores the
	 * demanded value back.
	 */
	private Object child_sig;
	private Object child_g;

	
	public PfunctionContext(final Object c_sig, final Object c_g, final Object a_silver_definition_env_sourceGrammar) {
		super(a_silver_definition_env_sourceGrammar);

		this.child_sig = c_sig;
		this.child_g = c_g;
	}

	/**
	 * Delegates to the constructor with the same child and annotation values.
	 */
	public static PfunctionContext rtConstruct(
			final core.NOriginInfo origin,
			final Object c_sig,
			final Object c_g,
			final Object a_silver_definition_env_sourceGrammar) {
		return new PfunctionContext(c_sig, c_g, a_silver_definition_env_sourceGrammar);
	}

	@SuppressWarnings("unchecked")
	public final silver.definition.env.NNamedSignature getChild_sig() {
		// Assigning the demanded value back to the field caches it, so later calls reuse the
		// result instead of demanding again.
		return (silver.definition.env.NNamedSignature) (child_sig = common.Util.demand(child_sig));
	}

	@SuppressWarnings("unchecked")
	public final silver.definition.flow.driver.NProductionGraph getChild_g() {
		return (silver.definition.flow.driver.NProductionGraph) (child_g = common.Util.demand(child_g));
	}

	/**
	 * An index other than i_sig or i_g returns null rather than throwing.
	 */
	public Object getChild(final int i) {
		switch (i) {
			case i_sig:
				return getChild_sig();
			case i_g:
				return getChild_g();
			default:
				return null;
		}
	}

	/**
	 * Returns the stored field without forcing it, so the result is the original argument before
	 * the first getter call and the demanded value after it.
	 */
	public Object getChildLazy(final int i) {
		switch (i) {
			case i_sig:
				return this.child_sig;
			case i_g:
				return this.child_g;
			default:
				return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	/**
	 * idx is an Init index for a BlockContext synthesized attribute; attributes without an
	 * equation in this production return null.
	 */
	public common.Lazy getSynthesized(final int idx) {
		return synthesizedAttributes[idx];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int idx) {
		return localInheritedAttributes[idx];
	}

	public common.Lazy[] getChildInheritedAttributes(final int childIdx) {
		return childInheritedAttributes[childIdx];
	}

	/**
	 * Because this returns false, evalForward is never expected to run, which is why it only
	 * throws.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:core:functionContext erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int idx) {
		return forwardInheritedAttributes[idx];
	}

	public common.Lazy getLocal(final int idx) {
		return localAttributes[idx];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int idx) {
		return occurs_local[idx];
	}

	public String getName() {
		return "silver:definition:core:functionContext";
	}

	/**
	 * Forces both children and checks that each runtime type unifies with its declared type; a
	 * failure is wrapped in a TraceException naming the child, so the error shows which child was
	 * wrong.
	 */
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:env:NamedSignature"), common.Reflection.getType(getChild_sig()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'sig' of production 'silver:definition:core:functionContext'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), common.Reflection.getType(getChild_g()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'g' of production 'silver:definition:core:functionContext'", e);
		}

		return new common.BaseTypeRep("silver:definition:core:BlockContext");
	}

	static void initProductionAttributeDefinitions() {
		// fullName is read from the decorated signature child's fullName attribute instead of
		// being computed here.
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext] = new common.Lazy() { public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_sig).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature);
			}};
		synthesizedAttributes[Init.silver_definition_core_lhsNtName__ON__silver_definition_core_BlockContext] = new common.Lazy() { public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Returns a fixed marker string in place of a left-hand nonterminal name.
				return new common.StringCatter("::nolhs");
			}};
		synthesizedAttributes[Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext] = new common.Lazy() { public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// undecorate hands back the plain signature node, so the attribute value carries
				// no decoration of its own.
				return (silver.definition.env.NNamedSignature) (context.childDecorated(i_sig).undecorate());
			}};
		synthesizedAttributes[Init.silver_definition_core_flowGraph__ON__silver_definition_core_BlockContext] = new common.Lazy() { public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (silver.definition.flow.driver.NProductionGraph) (context.childDecorated(i_g).undecorate());
			}};
		// This and the next three flags are constant true for every function context, whatever the
		// children contain.
		synthesizedAttributes[Init.silver_definition_core_permitReturn__ON__silver_definition_core_BlockContext] = new common.Lazy() { public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return Boolean.valueOf(true);
			}};
		synthesizedAttributes[Init.silver_definition_core_hasPartialSignature__ON__silver_definition_core_BlockContext] = new common.Lazy() { public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return Boolean.valueOf(true);
			}};
		synthesizedAttributes[Init.silver_definition_core_permitProductionAttributes__ON__silver_definition_core_BlockContext] = new common.Lazy() { public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return Boolean.valueOf(true);
			}};
		synthesizedAttributes[Init.silver_definition_core_permitLocalAttributes__ON__silver_definition_core_BlockContext] = new common.Lazy() { public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return Boolean.valueOf(true);
			}};
	}

	/**
	 * Steps run in order: unify the requested type with BlockContext, check for exactly two
	 * children, check the annotation names, reify each child and then the annotation, and
	 * construct the node; the first failure throws.
	 */
	public static PfunctionContext reify(
			final core.reflect.NAST originalAST,
			final common.ConsCell env,
			final common.TypeRep type,
			final core.reflect.NAST[] childASTs,
			final String[] annNames,
			final core.reflect.NAST[] annASTs) {
		// Only checked when Java assertions are enabled; the name check below still runs without
		// them.
		assert(annNames.length == annASTs.length);
		int i=0;

		// Build and check type
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:BlockContext");
		if (!common.TypeRep.unify(type, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + type.toString() + ", but found " + givenType.toString() + " production silver:definition:core:functionContext AST.");
		}

		// Assert children count
		if (childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:core:functionContext expected 2 child(ren), but got " + childASTs.length + ".");
		}

		// Assert annotations
		final String[] expectedAnnotationNames = new String[] {
			"silver:definition:env:sourceGrammar"
		};
		// Arrays.equals compares length and order, so the input passes only with exactly the
		// single sourceGrammar name.
		if (!java.util.Arrays.equals(annNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:core:functionContext expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annNames, "none") + ".");
		}

		// Reify children
		final Object c_sig;
		try {
			// childASTs[0] maps to sig; on failure the exception records two children in total and
			// index 0.
			c_sig = common.Reflection.reify(env, new common.BaseTypeRep("silver:definition:env:NamedSignature"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:functionContext", "sig", 2, 0, e);
		}

		final Object c_g;
		try {
			c_g = common.Reflection.reify(env, new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:functionContext", "g", 2, 1, e);
		}

		// Reify annotations
		final Object a_silver_definition_env_sourceGrammar;
		try {
			// The sourceGrammar annotation is reified as a String and becomes the superclass
			// constructor argument.
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(env, new common.BaseTypeRep("String"), annASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:functionContext", "silver:definition:env:sourceGrammar" , e);
		}

		// Construct node
		return new PfunctionContext(
			c_sig,
			c_g,
			a_silver_definition_env_sourceGrammar);
	}

	/**
	 * invoke expects children in the order sig then g and the sourceGrammar value at
	 * annotations[0], matching the constructor.
	 */
	public static final class Factory extends common.NodeFactory<silver.definition.core.NBlockContext> {
		public final silver.definition.core.NBlockContext invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new silver.definition.core.PfunctionContext(children[0], children[1], annotations[0]);
		}

		public final common.FunctionTypeRep getType() {
			// Declares the constructor's signature: BlockContext result, NamedSignature and
			// ProductionGraph parameters, and a String sourceGrammar annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:BlockContext"), new common.TypeRep[] { new common.BaseTypeRep("silver:definition:env:NamedSignature"), new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph") }, new String[] { "silver:definition:env:sourceGrammar" }, new common.TypeRep[] { new common.BaseTypeRep("String") });
		}

		public final String toString() {
			return "silver:definition:core:functionContext";
		}
	}
	
	/**
	 * A single shared factory instance; it keeps no state of its own.
	 */
	public static final common.NodeFactory<silver.definition.core.NBlockContext> factory = new Factory();
	
}
