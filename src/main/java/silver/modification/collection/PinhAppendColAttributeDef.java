/*
 * Represents one statement of the form `dl.attr <- e`, which adds the expression `e` to a
 * collection attribute on a definition left-hand side, as a node in the attribute-evaluation
 * runtime. The children are stored as possibly unevaluated values and are forced and cached on
 * first access. Per-attribute equations live in static tables shared by all instances, and
 * initProductionAttributeDefinitions fills them; evaluation looks them up by attribute index. The
 * equations produce an unparsed string and an errors collection, and they pass type substitutions
 * through `e` and a local type check `errCheck1`. reify and Factory build instances from an AST or
 * from positional arrays.
 */
package silver.modification.collection;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
import common.TypeRep;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.langutil.CAerrors;

public final class PinhAppendColAttributeDef extends NProductionStmt {
	/**
	 * Child indices used by getChild, getChildLazy and every equation's childAsIs/childDecorated
	 * call; they must match the argument order of the constructor, reify and Factory.invoke.
	 */
	public static final int i_dl = 0;

	public static final int i_attr = 1;

	public static final int i_e = 2;

	/**
	 * dl and attr arrive already decorated while e is a plain expression that this node decorates
	 * itself, which is why equations read dl and attr with childAsIs but e with childDecorated.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] { DecoratedNode.class, DecoratedNode.class, NExpr.class };

	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_inhAppendColAttributeDef;

	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * The attribute tables are static, so every instance shares the same equations; a null entry
	 * means this production supplies no equation for that attribute index.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];

	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];

	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

	/**
	 * Rows start out null, yet initProductionAttributeDefinitions writes into row errCheck1, so
	 * that row must be allocated before it runs or the write throws NullPointerException.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	static {
		// Only child e gets an inherited-attribute table, because it is the only child this node
		// decorates; the slots for dl and attr stay null.
		childInheritedAttributes[i_e] = new common.Lazy[NExpr.num_inh_attrs];
	}

	/**
	 * Children are held as Object so each can be an unevaluated thunk until first needed.
	 */
	private Object child_dl;

	private Object child_attr;

	private Object child_e;

	/**
	 * Arguments follow i_dl, i_attr, i_e order, and the location annotation goes to the
	 * superclass.
	 */
	public PinhAppendColAttributeDef(final Object c_dl, final Object c_attr, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_dl = c_dl;
		this.child_attr = c_attr;
		this.child_e = c_e;
	}

	/**
	 * The origin argument is accepted but not used; construction is the same as the plain
	 * constructor.
	 */
	public static PinhAppendColAttributeDef rtConstruct(final NOriginInfo origin, final Object c_dl, final Object c_attr, final Object c_e, final Object a_core_location) {
		return new PinhAppendColAttributeDef(c_dl, c_attr, c_e, a_core_location);
	}

	public final common.DecoratedNode getChild_dl() {
		// demand forces the stored value, and the result is written back into the field, so later
		// calls return the cached value without re-evaluating.
		return (common.DecoratedNode)(this.child_dl = common.Util.demand(this.child_dl));
	}

	public final common.DecoratedNode getChild_attr() {
		return (common.DecoratedNode)(this.child_attr = common.Util.demand(this.child_attr));
	}

	public final NExpr getChild_e() {
		return (NExpr)(this.child_e = common.Util.demand(this.child_e));
	}

	@Override
	public Object getChild(final int index) {
		// Forces the child through its getter, so the caller gets an evaluated value; an unknown
		// index yields null instead of throwing.
		switch(index) {
		case i_dl: return this.getChild_dl();
		case i_attr: return this.getChild_attr();
		case i_e: return this.getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored value without forcing it, so the result may still be an unevaluated
		// thunk; this keeps the child lazy.
		switch(index) {
		case i_dl: return this.child_dl;
		case i_attr: return this.child_attr;
		case i_e: return this.child_e;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// Returns null when this production defines no equation for the index.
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
		// Because this is false, callers must not call evalForward, which only throws.
		return false;
	}

	@Override
	public Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:collection:inhAppendColAttributeDef erroneously claimed to forward");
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
		return "silver:modification:collection:inhAppendColAttributeDef";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:DefLHS")), common.Reflection.getType(this.getChild_dl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'dl' of production 'silver:modification:collection:inhAppendColAttributeDef'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QNameAttrOccur")), common.Reflection.getType(this.getChild_attr()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attr' of production 'silver:modification:collection:inhAppendColAttributeDef'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:collection:inhAppendColAttributeDef'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	/**
	 * Fills the shared static tables and must run before any instance is evaluated. Blocks may be
	 * in any order because the errors collection is created by whichever of its two blocks runs
	 * first.
	 */
	static void initProductionAttributeDefinitions() {
		{
			// Builds the unparse string from the children's own unparses: a tab, dl, ".", attr, "
			// <- ", e, ";". For example, dl "top", attr "a" and e "x" give "\ttop.a <- x;".
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter(new common.StringCatter("	"), new common.StringCatter((common.StringCatter)((common.DecoratedNode)context.childAsIs(PinhAppendColAttributeDef.i_dl)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS), new common.StringCatter(new common.StringCatter("."), new common.StringCatter((common.StringCatter)((common.DecoratedNode)context.childAsIs(PinhAppendColAttributeDef.i_attr)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), new common.StringCatter(new common.StringCatter(" <- "), new common.StringCatter(((common.StringCatter)context.childDecorated(PinhAppendColAttributeDef.i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter(";")))))));
			}};
		}
		{
			// The base value of the errors collection is e's errors; pieces added later (the
			// type-check error below) are combined with it.
			if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null)
				synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
			((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).setBase(new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.ConsCell)context.childDecorated(PinhAppendColAttributeDef.i_e).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
			}});
		}
		{
			// The type check's finalSubst is taken directly from the statement's inherited
			// finalSubst.
			localInheritedAttributes[Init.errCheck1__ON__silver_modification_collection_inhAppendColAttributeDef][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (silver.definition.type.NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_ProductionStmt);
			}};
		}
		{
			// Substitutions flow in a chain: statement downSubst goes to e, e's upSubst becomes
			// errCheck1's downSubst, and errCheck1's upSubst becomes the statement's upSubst.
			// Dropping any link would hide e's inferred bindings from the check or from later
			// statements.
			childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (silver.definition.type.NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt);
			}};
		}
		{
			localInheritedAttributes[Init.errCheck1__ON__silver_modification_collection_inhAppendColAttributeDef][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Links e's outgoing substitution into the type check, so the check sees bindings
				// inferred while typing e.
				return (silver.definition.type.NSubstitution)context.childDecorated(PinhAppendColAttributeDef.i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}};
		}
		{
			synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The statement's outgoing substitution is the check's output, so it also includes
				// whatever the attribute-versus-expression unification added.
				return (silver.definition.type.NSubstitution)context.localDecorated(Init.errCheck1__ON__silver_modification_collection_inhAppendColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
			}};
		}
		{
			// e is evaluated as a sub-expression of this statement, never as a root, so isRoot is
			// always false here.
			childInheritedAttributes[i_e][silver.definition.core.Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return Boolean.valueOf(false);
			}};
		}
		{
			// Type check comparing the attribute's type with the appended expression's type
			localAttributes[Init.errCheck1__ON__silver_modification_collection_inhAppendColAttributeDef] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The left operand is the attribute's type, read from the as-is child attr, and
				// the right is the expression's type from decorated e; leftpp and rightpp later
				// print them in that order. Both are passed lazily, so neither type is computed
				// unless the check needs it.
				return new silver.analysis.typechecking.core.Pcheck(context.childAsIsSynthesizedLazy(PinhAppendColAttributeDef.i_attr, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur), context.childDecoratedSynthesizedLazy(PinhAppendColAttributeDef.i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr));
			}};
		}
		{
			// This block lazily creates the same collection as the base block if it is absent,
			// then adds a piece rather than replacing the base.
			if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null)
				synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
			((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// If the check reports typeerror, this yields a one-element list holding an err at
				// the statement's location; otherwise it yields nil, so a well-typed statement
				// adds nothing.
				return ((Boolean)context.localDecorated(Init.errCheck1__ON__silver_modification_collection_inhAppendColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue() ? core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
					return new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
						// The location comes from the undecorated statement's core:location
						// annotation, which is the value passed to the constructor.
						return ((silver.definition.core.NProductionStmt)context.undecorate()).getAnno_core_location();
					}}), new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
						// Produces, for example, "Attribute a has type Integer but the expression
						// being assigned to it has type String", with the attribute name from attr
						// and both type texts from the check.
						return new common.StringCatter(new common.StringCatter("Attribute "), new common.StringCatter((common.StringCatter)((common.DecoratedNode)context.childAsIs(PinhAppendColAttributeDef.i_attr)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur), new common.StringCatter(new common.StringCatter(" has type "), new common.StringCatter((common.StringCatter)context.localDecorated(Init.errCheck1__ON__silver_modification_collection_inhAppendColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck), new common.StringCatter(new common.StringCatter(" but the expression being assigned to it has type "), ((common.StringCatter)context.localDecorated(Init.errCheck1__ON__silver_modification_collection_inhAppendColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck)))))));
					}}));
				}}), common.ConsCell.nil) : common.ConsCell.nil;
			}});
		}
	}

	/**
	 * Rebuilds this node from an AST. It first checks that the requested result type unifies with
	 * ProductionStmt, that there are exactly three children, and that the annotation names match.
	 * It then reifies each child against its declared type; any failure is rethrown with the
	 * production name, child name, child count and index.
	 */
	public static PinhAppendColAttributeDef reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This length check runs only when assertions are enabled, so the annotation lookup below
		// also depends on the name check.
		assert annotationNames.length == annotationASTs.length;
		
		final int ia_core_location = 0;
		
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:inhAppendColAttributeDef AST.");
		}
		
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:inhAppendColAttributeDef expected 3 child(ren), but got " + childASTs.length + ".");
		}
		
		// Arrays.equals requires the same length and order, so a missing, extra or misnamed
		// annotation is rejected here.
		final String[] expectedAnnotationNames = new String[] {
			"core:location",
		};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:inhAppendColAttributeDef expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		Object c_dl = null, c_attr = null, c_e = null, a_core_location = null;
		
		try {
			// dl and attr are reified as decorated types, matching childTypes and getType, while e
			// is reified as a plain Expr.
			c_dl = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:DefLHS")), childASTs[0]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:inhAppendColAttributeDef", "dl", 3, 0, e);
		}
		try {
			c_attr = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[1]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:inhAppendColAttributeDef", "attr", 3, 1, e);
		}
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:inhAppendColAttributeDef", "e", 3, 2, e);
		}
		
		try {
			// Index 0 relies on the name check above having confirmed exactly one annotation, and
			// on annotationASTs having the same length as annotationNames.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:collection:inhAppendColAttributeDef", "core:location", e);
		}
		
		// The children passed here are already reified values, so the getters' demand calls have
		// no thunks to force for them.
		return new PinhAppendColAttributeDef(c_dl, c_attr, c_e, a_core_location);
	}

	/**
	 * Builds instances from positional arrays: children[0..2] follow i_dl, i_attr, i_e order, and
	 * annotations[0] is the location. The origin context is not used.
	 */
	public static final class Factory extends NodeFactory<NProductionStmt> {
		@Override
		public final NProductionStmt invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PinhAppendColAttributeDef(children[0], children[1], children[2], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes the same signature that getType and reify check: two decorated arguments,
			// one plain Expr, a core:location annotation, and a ProductionStmt result.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), new BaseTypeRep("silver:definition:core:Expr") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}

		@Override
		public final String toString() {
			return "silver:modification:collection:inhAppendColAttributeDef";
		}
	}

	/**
	 * A single shared factory instance, which is enough because Factory holds no state.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();
}
