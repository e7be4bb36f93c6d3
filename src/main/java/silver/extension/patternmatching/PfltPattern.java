/*
 * Represents a floating-point literal pattern as a tree node with one float-token child and a
 * location annotation. Nodes are built directly, through rtConstruct, through the shared factory,
 * or by reify after a reflected AST's shape is checked. Per-production static tables hold the
 * attribute equations, and initProductionAttributeDefinitions fills them before evaluation;
 * instance getters just index into them. The pattern binds no variables, has no sub-patterns and
 * reports no errors of its own. Both its unparse and its sort key are the token's source text, so
 * two patterns with the same lexeme sort together.
 */
package silver.extension.patternmatching;

import common.OriginContext;

public final class PfltPattern extends silver.extension.patternmatching.NPattern {

	public static final int i_num = 0;
	/**
	 * Position 0 matches i_num and records that the single child is a float token.
	 */
	public static final Class<?> [] childTypes = {silver.definition.core.TFloat_t.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_fltPattern;
	public static final String [] occurs_local = new String [num_local_attrs];
	/**
	 * These arrays belong to the class, not to a node, so every instance sees the same equations
	 * once initProductionAttributeDefinitions has stored them.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	/**
	 * The outer array has one entry per child, so key 0 is the only valid index.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Holds either the child as passed in or, once getChild_num has run, the demanded token.
	 */
	private Object num;
	// Constructor
	public PfltPattern(final Object num, final Object location) {
		super(location);

		this.num = num;
	}


	public static PfltPattern rtConstruct(final core.NOriginInfo origin, final Object num, final Object location)	{
		return new silver.extension.patternmatching.PfltPattern(num, location);
	}


	public final silver.definition.core.TFloat_t getChild_num() {
		// The result of demand replaces the stored child, so later reads through getChildLazy see
		// the evaluated token.
		return (silver.definition.core.TFloat_t) (this.num = common.Util.demand(this.num)); // TFloat_t
	}


	@Override
	public Object getChild(final int index) {
		// Any index other than i_num yields null instead of an exception.
		switch(index) {
		case i_num:
			return this.getChild_num();
		default:
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// This returns the field unforced, which may still be the original object if getChild_num
		// has not yet been called.
		switch(index) {
		case i_num:
			return this.num;
		default:
			return null;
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
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Because hasForward is false, this is never meant to be reached; it always throws.
		throw new common.exceptions.SilverInternalError("Production silver:extension:patternmatching:fltPattern erroneously claimed to forward");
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



	public String getName() {
		return "silver:extension:patternmatching:fltPattern";
	}

	public final common.TypeRep getType() {
		{
			try {
				// Demands the child and checks that its runtime type unifies with Float_t. Any
				// Silver exception on the way is wrapped in a TraceException that names child
				// 'num'.
				if(!common.TypeRep.unify((new common.BaseTypeRep("silver:definition:core:Float_t")), (common.Reflection.getType(this.getChild_num()))))
					throw new common.exceptions.SilverInternalError("Unification failed.");
			} catch(common.exceptions.SilverException sx) {
				throw new common.exceptions.TraceException("While constructing type of child 'num' of production 'silver:extension:patternmatching:fltPattern'", sx);
			}
			return new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
		}
	}

	static void initProductionAttributeDefinitions() {
		silver.extension.patternmatching.PfltPattern.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { // silver_langutil:unparse
				common.OriginContext originCtx = context.originCtx;
				// childAsIs fetches the child token without decorating it. The unparse is the
				// lexeme exactly as written, so a token read from "3.50" unparses as "3.50", not
				// "3.5".
				return ((silver.definition.core.TFloat_t)context.childAsIs(i_num)).lexeme;
}};		 
		// The collector for the errors collection is created only if no earlier step has placed
		// one, and then only its base value is set.
		if(silver.extension.patternmatching.PfltPattern.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern] == null) {
			silver.extension.patternmatching.PfltPattern.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern);
		}
		((common.CollectionAttribute)silver.extension.patternmatching.PfltPattern.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern]).setBase(	// silver_langutil:errors
		new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// The base is empty, so this production contributes no errors itself.
				return common.ConsCell.nil;
		}});
		// A numeric literal binds no names, so its variable list is empty, and so is its
		// sub-pattern list below.
		silver.extension.patternmatching.PfltPattern.synthesizedAttributes[Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { // silver_extension_patternmatching:patternVars
				common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
}};		 
		silver.extension.patternmatching.PfltPattern.synthesizedAttributes[Init.silver_extension_patternmatching_patternSubPatternList__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { // silver_extension_patternmatching:patternSubPatternList
				common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
}};		 
		silver.extension.patternmatching.PfltPattern.synthesizedAttributes[Init.silver_extension_patternmatching_patternSortKey__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { // silver_extension_patternmatching:patternSortKey
				common.OriginContext originCtx = context.originCtx;
				// The sort key is the raw lexeme, not a parsed number, so ordering follows the
				// text. For example, "10.0" differs from "1e1" even though they denote the same
				// value.
				return ((silver.definition.core.TFloat_t)context.childAsIs(i_num)).lexeme;
}};		
	}


	public static PfltPattern reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs)	{
		// This runs only with assertions enabled; without it, a shorter annotationASTs array would
		// fail at the index below.
		assert(annotationNames.length == annotationASTs.length);
		int locationIndex = 0;
		{
			common.TypeRep givenType = new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
			// If the requested result type cannot unify with Pattern, reify stops before touching
			// any child AST.
			if(!common.TypeRep.unify(resultType, givenType))
				throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:fltPattern AST.");
		}
		// One child AST is required; zero or several children raise a SilverError that reports the
		// count received.
		if(childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:fltPattern expected 1 child(ren), but got " + childASTs.length + ".");
		{
		String[] expectedAnnotationNames = {"core:location"};
		// The annotation names must be exactly the one-element list core:location, in that order;
		// anything else is rejected with both lists named in the message.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:fltPattern expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object num = null;
		Object location = null;
		try {
			// The child is reified as a Float_t token. A failure becomes a
			// ChildReifyTraceException that names child "num", at position 0 of 1.
			num = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Float_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:fltPattern", "num", 1, 0, e);
		}
		try {
		// Position 0 is the location, because the name check above allows only that one
		// annotation.
		location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:fltPattern", "core:location", e);
		}
		return new silver.extension.patternmatching.PfltPattern(num, location);
	}


	/**
	 * children[0] must hold the float token and annotations[0] the location, matching the
	 * parameter and annotation order that getType describes.
	 */
	public static final class Factory extends common.NodeFactory<NPattern> {
		public final NPattern invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PfltPattern(children[0], annotations[0]);
		}
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep((new common.BaseTypeRep("silver:extension:patternmatching:Pattern")), new common.TypeRep[] {(new common.BaseTypeRep("silver:definition:core:Float_t"))}, new String[] {"core:location"}, new common.TypeRep[] {(new common.BaseTypeRep("core:Location"))});
		}
		public final String toString() { return "silver:extension:patternmatching:fltPattern"; }
	} public static final common.NodeFactory<NPattern> factory = new Factory();

}
