/*
 * Represents a terminal type by one child, the full name as a string, which stays lazy until
 * getChild_fn forces and caches it. Its synthesized attributes say it takes no type arguments and
 * holds no type variables. unify treats two terminal types as equal when the strings of their name
 * children match. Instances come from the constructor, from reify of an AST or from Factory with a
 * one-element child array.
 */
package silver.definition.type;

/**
 * A terminal type, by full name.
 */
public final class PterminalType extends NType {

	public static final int i_fn = 0;
	/**
	 * A single child, slot i_fn, holding a StringCatter.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_terminalType;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Shared static tables indexed by Init's slot numbers and filled by
	 * initProductionAttributeDefinitions; unfilled slots stay null.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NType.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NType.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Holds a thunk until the first getChild_fn call, then the forced name.
	 */
	private Object child_fn;

	public PterminalType(final Object c_fn) {
		super();
		this.child_fn = c_fn;
	}

	public static PterminalType rtConstruct(final core.NOriginInfo origin, final Object c_fn) {
		return new PterminalType(c_fn);
	}

	public final common.StringCatter getChild_fn() {
		// Forces the child, stores the result back and casts it; a value that is not a
		// StringCatter makes the cast throw.
		return (common.StringCatter) (this.child_fn = common.Util.demand(this.child_fn));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_fn: return getChild_fn();
		// Only index 0 is a child; every other index gives null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the child without forcing it.
		case i_fn: return child_fn;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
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
		// The production does not forward, so evalForward throws if it is ever called.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:terminalType erroneously claimed to forward");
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
		return "silver:definition:type:terminalType";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Forces the name child and checks that its runtime type unifies with String before
			// reporting the Type type.
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:definition:type:terminalType'", e);
		}
		return new common.BaseTypeRep("silver:definition:type:Type");
	}

	/**
	 * Fills two slots of the shared synthesized table; the other Type attributes are not set here.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_type_kindArity__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Kind arity 0: a terminal type takes no type arguments, so it cannot be applied.
				return 0;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The empty list, since a terminal type holds no type variables and any
				// substitution leaves it as it is.
				return common.ConsCell.nil;
			}
		};
	}

	public static PterminalType reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// reify requires that the requested type unifies with Type, that there is exactly one
		// child AST and that there are no annotations, and checks them in that order.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:Type");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:terminalType AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:type:terminalType expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:terminalType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fn = null;
		try {
			// The name is reified as a String; a failure is rethrown with the child name fn, count
			// 1 and index 0.
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:terminalType", "fn", 1, 0, e);
		}
		return new PterminalType(c_fn);
	}

	public static final common.NodeFactory<NType> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NType> {
		@Override
		public final NType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is read, as the name; originCtx and annotations are ignored.
			return new PterminalType(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the constructor as String -> Type with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:terminalType";
		}
	}
}
