/*
 * Represents a type expression standing for an error, carrying only a list of messages as its
 * single child. Its static equations give it an error type as its typerep, add the child's
 * messages to the errors collection, and unparse the messages inside a comment. The equations read
 * the messages undecorated through childAsIs, and no child inherited attributes are set up. The
 * constructor, reify and the Factory all build the same node, the latter two from a reflected AST
 * or from positional arrays.
 */
package silver.definition.type.syntax;

public final class PerrorTypeExpr extends silver.definition.type.syntax.NTypeExpr {
	public static final int i_e = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {core.NList.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_errorTypeExpr;
	public static final String[] occurs_local = new String[PerrorTypeExpr.num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTypeExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTypeExpr.num_syn_attrs];
	/**
	 * One slot for the single child, never given an array here, so getChildInheritedAttributes(0)
	 * returns null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[PerrorTypeExpr.num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PerrorTypeExpr.num_local_attrs][];
	private Object child_e;
	/**
	 * The message list is cast to ConsCell, and the demanded value replaces the stored one so
	 * later calls reuse it.
	 */
	public final common.ConsCell getChild_e() {
		return (common.ConsCell) (child_e = common.Util.demand(child_e));
	}
	
	/**
	 * Stores the message list unforced; among the methods here, only getChild_e and getType demand
	 * it.
	 */
	public PerrorTypeExpr(final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_e = c_e;
	}
	
	public static PerrorTypeExpr rtConstruct(final core.NOriginInfo origin, final Object c_e, final Object a_core_location) {
		return new PerrorTypeExpr(c_e, a_core_location);
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	
	@Override
	public Object getChild(final int i) {
		// Only index 0 is valid; any other index yields null.
		switch(i) {
		case i_e: return getChild_e();
		default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
		case i_e: return child_e;
		default: return null;
		}
	}
	
	@Override
	public common.Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}
	
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	
	@Override
	public boolean hasForward() {
		return false;
	}
	
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:errorTypeExpr erroneously claimed to forward");
	}
	
	@Override
	public common.Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}
	
	@Override
	public common.Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return PerrorTypeExpr.num_local_attrs;
	}
	
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return PerrorTypeExpr.occurs_local[i];
	}
	
	@Override
	public String getName() {
		return "silver:definition:type:syntax:errorTypeExpr";
	}
	
	@Override
	public final common.TypeRep getType() {
		try {
			// The expected type is a list of Message, built by applying the list constructor "[]"
			// to Message; a child of any other type fails unification and is reported as child
			// 'e'.
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")), common.Reflection.getType(getChild_e())))
				{throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:definition:type:syntax:errorTypeExpr'", e);
		}
		return new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
	}
	
	static void initProductionAttributeDefinitions() {
		// unparse: the messages wrapped in a comment
		PerrorTypeExpr.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// If messagesToString turns the child into "m", the result is "{- Errors:\nm -}",
				// so the error text sits between comment delimiters with a newline after the
				// header.
				return new common.StringCatter(new common.StringCatter("{- Errors:\n"), new common.StringCatter(silver.langutil.PmessagesToString.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(i_e)), new common.StringCatter(" -}")));
			}
		};
		PerrorTypeExpr.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Ignores the child entirely; each evaluation yields a fresh PerrorType, so the
				// typerep never depends on the messages.
				return new silver.definition.type.PerrorType();
			}
		};
		// Creates the errors collector only when the slot is empty, so an existing collector and
		// any pieces already on it are kept.
		if(PerrorTypeExpr.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] == null)
			{PerrorTypeExpr.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);}
		// errors: the child's messages
		((common.CollectionAttribute)PerrorTypeExpr.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The child is taken as is, not decorated, and cast to ConsCell; a child that is
				// not a list fails here with a ClassCastException.
				return (common.ConsCell)context.childAsIs(i_e);
			}
		});
	}
	
	public static PerrorTypeExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		
		// Annotations
		int ia_core_location = 0;
		Object a_core_location = null;
		
		// Check the type is correct
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
		// The result type is checked before the arity, so a wrong production is reported first
		// even when the child count also differs.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:errorTypeExpr AST.");
		}
		
		// Exactly one child AST is required; zero or two are rejected before anything is reified.
		if (childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:errorTypeExpr expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		
		//Process annotations
		final String[] expectedAnnotationNames = new String[] {
			"core:location"
		};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new common.exceptions.SilverError("Production silver:definition:type:syntax:errorTypeExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		// Reify children
		Object c_e = null;
		// The child is reified as a list of Message, and a failure is wrapped with arity 1 and
		// index 0.
		try {c_e = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")), childASTs[0]);} catch (common.exceptions.SilverException e) {throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:errorTypeExpr", "e", 1, 0, e);}
		
		// Reify annotations
		try {
			// The location is reified last, only after the child has succeeded.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:errorTypeExpr", "core:location", e);
		}
		
		return new PerrorTypeExpr(c_e, a_core_location);
	}
	
	public static final class Factory extends common.NodeFactory<silver.definition.type.syntax.NTypeExpr> {
		public Factory() {}
		
		@Override
		public final silver.definition.type.syntax.NTypeExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children[0] and annotations[0] without checking array lengths, so callers must
			// put the message list and the location first.
			return new PerrorTypeExpr(children[0], annotations[0]);
		}
		
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message"))}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:errorTypeExpr";
		}
	}
	
	public static final common.NodeFactory<silver.definition.type.syntax.NTypeExpr> factory = new Factory();
}
