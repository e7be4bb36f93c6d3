/*
 * Represents an assignment statement whose decorated QName child val names the target and whose
 * Expr child e gives the value. It does not forward. Instead, initProductionAttributeDefinitions
 * writes equations into the shared static arrays: the unparsed text, the error list, substitutions
 * passed through e, and a Java translation line. The error equation reads a permitActions flag
 * from the inherited frame and adds its own error when actions are not permitted, followed by e's
 * errors. Children are held as given and forced on first typed access. Reify validates a reflected
 * AST before rebuilding both children and the location.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The assignment "pa = e;" of a new value to a parser attribute, in action code.
 */
public final class PparserAttributeValueDef extends silver.definition.core.NProductionStmt {
	public static final int i_val = 0;
	public static final int i_e = 1;
	public static final Class<?>[] childTypes = {common.DecoratedNode.class, silver.definition.core.NExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_parserAttributeValueDef;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_syn_attrs];
	/**
	 * Two slots, one per child. The static block below allocates only e's row; val's row stays
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// The static block runs during class initialization, so this row exists before
		// initProductionAttributeDefinitions stores the downSubst and finalSubst equations into
		// it.
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	private Object child_val;
	private Object child_e;
	public PparserAttributeValueDef(final Object c_val, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_val = c_val;
		this.child_e = c_e;
	}

	public static PparserAttributeValueDef rtConstruct(final core.NOriginInfo origin, final Object c_val, final Object c_e, final Object a_core_location) {
		return new PparserAttributeValueDef(c_val, c_e, a_core_location);
	}

	public final common.DecoratedNode getChild_val() {
		// The cast to DecoratedNode matches childTypes: val is expected already decorated, while e
		// is a plain Expr that is decorated later by this node.
		return (common.DecoratedNode) (child_val = common.Util.demand(child_val));
	}
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}

	/**
	 * Index 0 returns the forced val, index 1 the forced e, and any other index null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_val: return getChild_val();
			case i_e: return getChild_e();
			default: return null;
		}
	}
	/**
	 * Returns the stored values unforced, so either child may still be unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_val: return child_val;
			case i_e: return child_e;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return false;
	}
	/**
	 * hasForward returns false, so this method is only reached in error; it always throws.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:parserAttributeValueDef erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:modification:copper:parserAttributeValueDef";
	}

	/**
	 * Only e's runtime type is checked against Expr; val is not checked. Any failure is wrapped in
	 * a TraceException naming child e. On success the result is always ProductionStmt.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:copper:parserAttributeValueDef'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse joins val's QName text, " = ", e's Expr text and ";". If val unparses as x and e
		// as 1, the result is "x = 1;". val is read with childAsIs because it is already
		// decorated, while e is decorated through childDecorated.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter((common.StringCatter) ((DecoratedNode) context.childAsIs(i_val)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter(" = ")), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(";"))); } };
		// The error collection is created only when its slot is empty, so an existing one is kept.
		// Its base is set next: it decorates the inherited frame with this node as parent and
		// reads permitActions. If that is true this node adds no error; otherwise it adds one
		// error at this node's location. Either way, e's errors are appended after it, read
		// lazily.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), ((Boolean) ((silver.definition.core.NBlockContext) context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[]) null).synthesized(Init.silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext)).booleanValue() ? common.ConsCell.nil : core.Pcons.invoke(new OriginContext(context.undecorate(), null), new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), ((silver.definition.core.NProductionStmt) context.undecorate()).getAnno_core_location(), new common.StringCatter("Assignments to this value can only be made in action blocks")), common.ConsCell.nil), context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr)); } });
		// downSubst passes unchanged from the statement to e, so e starts from the substitution
		// the statement received.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt); } };
		// finalSubst also passes straight through to e, giving the expression the same final
		// substitution as the statement.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_ProductionStmt); } };
		// upSubst is taken directly from e, so the statement adds no type constraints of its own
		// beyond those e produces.
		synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_ProductionStmt] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr); } };
		// The target is val's lookupValue fullName, converted by makeCopperName, followed by " =
		// ", e's Java translation and ";\n". The output is one assignment line ending in a
		// newline.
		synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter(silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(new OriginContext(context.undecorate(), null), ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_val)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup))), new common.StringCatter(new common.StringCatter(" = "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(";\n")))); } };
	}

	public static PparserAttributeValueDef reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:parserAttributeValueDef AST.");
		}
		// Exactly two child ASTs are required: index 0 becomes val and index 1 becomes e.
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:parserAttributeValueDef expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:parserAttributeValueDef expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_val = null;
		try {
			// val is reified as a decorated QName while e below is reified as a plain Expr,
			// matching the Factory's type.
			c_val = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The arguments 2 and 0 are the expected child count and the index of the failing
			// child, here val.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeValueDef", "val", 2, 0, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			// Same report for e, at index 1 of 2.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeValueDef", "e", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:parserAttributeValueDef", "core:location", e);
		}
		return new PparserAttributeValueDef(c_val, c_e, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NProductionStmt> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NProductionStmt> {
		@Override
		public final silver.definition.core.NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Order matters: children[0] is val, children[1] is e and annotations[0] is the
			// location. Array lengths are not checked.
			return new PparserAttributeValueDef(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:parserAttributeValueDef";
		}
	}
}
