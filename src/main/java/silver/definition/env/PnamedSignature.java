/*
 * Stores the five children of a signature and defines its synthesized attributes. Four of them
 * hand children straight back: fullName, inputElements, outputElement and namedInputElements.
 * typerep decorates each element to read its type and builds a function type from output, inputs
 * and named inputs. typeScheme then reads typerep back, takes its free variables and wraps it with
 * the context list. Children are kept lazy until a getter forces them; getType checks each child's
 * runtime type, and reify rebuilds a node from an AST after checking child count, annotations and
 * child types. The production never forwards.
 */
package silver.definition.env;

/**
 * The signature of a production or function: name, contexts, inputs, output and named inputs.
 */
public final class PnamedSignature extends NNamedSignature {

	/**
	 * These indices fix the child order used by childTypes, the constructor, getChild,
	 * getChildLazy, reify and the factory; changing one means changing all of them.
	 */
	public static final int i_fn = 0;
	public static final int i_contexts = 1;
	public static final int i_ie = 2;
	public static final int i_oe = 3;
	public static final int i_np = 4;
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.ConsCell.class, common.ConsCell.class, silver.definition.env.NNamedSignatureElement.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_namedSignature;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Sized to the inherited-attribute count even though hasForward is false, so lookups by index
	 * stay in range.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NNamedSignature.num_inh_attrs];
	/**
	 * Slots are indexed by Init constants and are null until initProductionAttributeDefinitions
	 * fills them, so getSynthesized returns null for any attribute looked up before that.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NNamedSignature.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only the oe row is allocated because it is the only child that is a nonterminal; the
		// name and list children have no inherited attributes.
		childInheritedAttributes[i_oe] = new common.Lazy[silver.definition.env.NNamedSignatureElement.num_inh_attrs];
	}

	private Object child_fn;
	private Object child_contexts;
	private Object child_ie;
	private Object child_oe;
	private Object child_np;

	public PnamedSignature(final Object c_fn, final Object c_contexts, final Object c_ie, final Object c_oe, final Object c_np) {
		super();
		this.child_fn = c_fn;
		this.child_contexts = c_contexts;
		this.child_ie = c_ie;
		this.child_oe = c_oe;
		this.child_np = c_np;
	}

	/**
	 * The origin argument is not stored; the node is built exactly as the plain constructor would
	 * build it.
	 */
	public static PnamedSignature rtConstruct(final core.NOriginInfo origin, final Object c_fn, final Object c_contexts, final Object c_ie, final Object c_oe, final Object c_np) {
		return new PnamedSignature(c_fn, c_contexts, c_ie, c_oe, c_np);
	}

	public final common.StringCatter getChild_fn() {
		// Each getter forces its child and caches the forced value in the field.
		return (common.StringCatter) (this.child_fn = common.Util.demand(this.child_fn));
	}
	public final common.ConsCell getChild_contexts() {
		return (common.ConsCell) (this.child_contexts = common.Util.demand(this.child_contexts));
	}
	public final common.ConsCell getChild_ie() {
		return (common.ConsCell) (this.child_ie = common.Util.demand(this.child_ie));
	}
	public final silver.definition.env.NNamedSignatureElement getChild_oe() {
		return (silver.definition.env.NNamedSignatureElement) (this.child_oe = common.Util.demand(this.child_oe));
	}
	public final common.ConsCell getChild_np() {
		return (common.ConsCell) (this.child_np = common.Util.demand(this.child_np));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_fn: return getChild_fn();
		case i_contexts: return getChild_contexts();
		case i_ie: return getChild_ie();
		case i_oe: return getChild_oe();
		case i_np: return getChild_np();
		// Unknown indices return null rather than throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_fn: return child_fn;
		case i_contexts: return child_contexts;
		case i_ie: return child_ie;
		case i_oe: return child_oe;
		case i_np: return child_np;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 5;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public final boolean hasForward() {
		// With no forward, evalForward must never be reached; if it is, it throws an internal
		// error.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:namedSignature erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public common.Lazy getLocal(final int key) {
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
		return "silver:definition:env:namedSignature";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// getType forces every child through its getter, so calling it evaluates all lazy
			// children; each unification failure is rethrown wrapped with the child's name.
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:definition:env:namedSignature'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Context")), common.Reflection.getType(getChild_contexts()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'contexts' of production 'silver:definition:env:namedSignature'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:NamedSignatureElement")), common.Reflection.getType(getChild_ie()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ie' of production 'silver:definition:env:namedSignature'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:env:NamedSignatureElement"), common.Reflection.getType(getChild_oe()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'oe' of production 'silver:definition:env:namedSignature'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:NamedSignatureElement")), common.Reflection.getType(getChild_np()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'np' of production 'silver:definition:env:namedSignature'", e);
		}
		// After all five checks pass, the result is always the same base type.
		return new common.BaseTypeRep("silver:definition:env:NamedSignature");
	}

	/**
	 * Each Lazy below is evaluated against the DecoratedNode of this production, reading children
	 * from that context.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The first four attributes return their children as stored, without decorating
				// them.
				return (common.StringCatter) context.childAsIs(i_fn);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.ConsCell) context.childAsIs(i_ie);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (NNamedSignatureElement) context.childAsIs(i_oe);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.ConsCell) context.childAsIs(i_np);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignature] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final java.util.ArrayList<Object> ins = new java.util.ArrayList<Object>();
				for (final Object el : (common.ConsCell) context.childAsIs(i_ie)) {
					// Each input element is decorated with no inherited attributes only to read
					// its typerep; the list keeps input order.
					ins.add(((NNamedSignatureElement) el).decorate(context, (common.Lazy[]) null).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement));
				}
				final java.util.ArrayList<Object> named = new java.util.ArrayList<Object>();
				for (final Object el : (common.ConsCell) context.childAsIs(i_np)) {
					// Each named element is decorated once and read twice, for its name and its
					// type, which become one PnamedArgType.
					final common.DecoratedNode del = ((NNamedSignatureElement) el).decorate(context, (common.Lazy[]) null);
					named.add(new silver.definition.type.PnamedArgType(del.synthesized(Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement), del.synthesized(Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)));
				}
				// The output type is passed lazily, so it is computed only when the function
				// type's output is read. Example: inputs a:Integer and b:String, named c:Float and
				// output Boolean give a function type with output Boolean, inputs [Integer,
				// String] and named [(c, Float)].
				return new silver.definition.type.PfunctionType(context.childDecoratedSynthesizedLazy(i_oe, Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement), common.ConsCell.fromList(ins), common.ConsCell.fromList(named));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_NamedSignature] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// typeScheme depends on this node's own typerep, so it always sees the same
				// function type that typerep returns.
				final common.DecoratedNode ty = ((silver.definition.type.NType) context.synthesized(Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[]) null);
				// Every variable of the signature is bound, under its contexts.
				return new silver.definition.type.PconstraintType(ty.synthesized(silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type), context.childAsIsLazy(i_contexts), ty.undecorate());
			}
		};
	}

	public static PnamedSignature reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The length check runs only when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:NamedSignature");
		// The expected result type must unify with NamedSignature, or the AST belongs to some
		// other type and reify fails.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:namedSignature AST.");
		}
		// Exactly five child ASTs are accepted; any other count is an error naming the count
		// found.
		if(childASTs.length != 5) {
			throw new common.exceptions.SilverError("Production silver:definition:env:namedSignature expected 5 child(ren), but got " + childASTs.length + ".");
		}
		// No annotations are expected, so any annotation name at all makes the arrays differ and
		// reify fails.
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:namedSignature expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fn = null;
		try {
			// Each child is reified against its declared type; on failure the trace records the
			// child name, the total of five and its position.
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:namedSignature", "fn", 5, 0, e);
		}
		Object c_contexts = null;
		try {
			c_contexts = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Context")), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:namedSignature", "contexts", 5, 1, e);
		}
		Object c_ie = null;
		try {
			c_ie = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:NamedSignatureElement")), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:namedSignature", "ie", 5, 2, e);
		}
		Object c_oe = null;
		try {
			c_oe = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:env:NamedSignatureElement"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:namedSignature", "oe", 5, 3, e);
		}
		Object c_np = null;
		try {
			c_np = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:NamedSignatureElement")), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:namedSignature", "np", 5, 4, e);
		}
		// Children here are already reified values rather than thunks.
		return new PnamedSignature(c_fn, c_contexts, c_ie, c_oe, c_np);
	}

	public static final common.NodeFactory<NNamedSignature> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NNamedSignature> {
		@Override
		public final NNamedSignature invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children arrive in index order; the annotations array is ignored.
			return new PnamedSignature(children[0], children[1], children[2], children[3], children[4]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:NamedSignature"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Context")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:NamedSignatureElement")), new common.BaseTypeRep("silver:definition:env:NamedSignatureElement"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:NamedSignatureElement"))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:namedSignature";
		}
	}
}
