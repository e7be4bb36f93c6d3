/*
 * Represents an extra block of parser-attribute code attached to an attribute name, as a node with
 * two String children: n and acode. Children are forced lazily through the getChild_ accessors and
 * cached back into their fields. initProductionAttributeDefinitions sets no attribute, so this
 * node defines no synthesized values itself. Instead, PsyntaxParserAttribute.aspectsCode finds
 * these nodes by name in cstEnv and reads child 1 as extra code. reify and the Factory build nodes
 * from a reflected AST or a child array.
 */
package silver.definition.concrete_syntax.ast;

/**
 * More initialization code of a parser attribute.
 */
public final class PsyntaxParserAttributeAspect extends NSyntaxDcl {

	/**
	 * Child positions shared by the accessors, getChild, getChildLazy and the array indexes in
	 * reify and the Factory.
	 */
	public static final int i_n = 0;
	/**
	 * Must stay 1, because PsyntaxParserAttribute.aspectsCode reads child 1 of each aspect it
	 * finds.
	 */
	public static final int i_acode = 1;
	/**
	 * Both children are StringCatter, matching the String checks in getType.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_syntaxParserAttributeAspect;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NSyntaxDcl.num_inh_attrs];
	/**
	 * Shared by every instance and never filled in this class, so getSynthesized returns null for
	 * every index.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NSyntaxDcl.num_syn_attrs];
	/**
	 * Two slots, one per child; none is assigned, so neither child receives inherited attributes.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each field holds the child value or an unevaluated thunk until an accessor forces it.
	 */
	private Object child_n;
	private Object child_acode;

	public PsyntaxParserAttributeAspect(final Object c_n, final Object c_acode) {
		super();
		this.child_n = c_n;
		this.child_acode = c_acode;
	}

	/**
	 * The origin argument is ignored; the result is the same as calling the constructor.
	 */
	public static PsyntaxParserAttributeAspect rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object c_acode) {
		return new PsyntaxParserAttributeAspect(c_n, c_acode);
	}

	public final common.StringCatter getChild_n() {
		// demand forces a pending thunk, and the field keeps the result so later calls reuse it.
		return (common.StringCatter) (this.child_n = common.Util.demand(this.child_n));
	}
	public final common.StringCatter getChild_acode() {
		return (common.StringCatter) (this.child_acode = common.Util.demand(this.child_acode));
	}

	@Override
	public Object getChild(final int index) {
		// Any index other than 0 or 1 gives null.
		switch(index) {
		case i_n: return getChild_n();
		case i_acode: return getChild_acode();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored field unforced, which may still be a thunk.
		switch(index) {
		case i_n: return child_n;
		case i_acode: return child_acode;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:syntaxParserAttributeAspect erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:ast:syntaxParserAttributeAspect";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:definition:concrete_syntax:ast:syntaxParserAttributeAspect'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_acode()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'acode' of production 'silver:definition:concrete_syntax:ast:syntaxParserAttributeAspect'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
	}

	/**
	 * Registers nothing, so all the static attribute tables of this class stay empty.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Applies the same checks as the attribute's reify but expects exactly two children. The
	 * result type must unify with SyntaxDcl, two child ASTs must be given and there must be no
	 * annotations. Each child is reified as a String, and a failure is wrapped with the child's
	 * name, the count 2 and its index.
	 */
	public static PsyntaxParserAttributeAspect reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:syntaxParserAttributeAspect AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxParserAttributeAspect expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// Empty, so any annotation name fails the comparison.
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxParserAttributeAspect expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxParserAttributeAspect", "n", 2, 0, e);
		}
		Object c_acode = null;
		try {
			c_acode = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxParserAttributeAspect", "acode", 2, 1, e);
		}
		return new PsyntaxParserAttributeAspect(c_n, c_acode);
	}

	public static final common.NodeFactory<NSyntaxDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NSyntaxDcl> {
		@Override
		public final NSyntaxDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children 0 and 1 in i_ order without checks; the annotations array is ignored.
			return new PsyntaxParserAttributeAspect(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The function type String, String to SyntaxDcl with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:syntaxParserAttributeAspect";
		}
	}
}
