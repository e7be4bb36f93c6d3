/*
 * Represents one "production attribute a :: te with q;" statement as a tree node with eight
 * children, which are stored unevaluated and forced on first access. Attribute equations live in
 * static tables shared by every instance and are keyed by attribute index.
 * initProductionAttributeDefinitions fills those tables, and a DecoratedNode then evaluates them
 * for a particular node. The defs, productionAttributes and unparse equations and the q child's
 * operatorForType are set here; everything else comes from the forward, a plain production
 * attribute declaration. reify and Factory rebuild the node from an AST or from positional arrays,
 * in the same child order as the index constants.
 */
package silver.modification.collection;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * "production attribute a :: te with q;": a production attribute whose contributions are combined by q; otherwise it is the production attribute declaration it forwards to.
 */
public final class PcollectionAttributeDclProd extends silver.definition.core.NProductionStmt {
	/**
	 * Child positions 0 through 7 follow source order. The same positions are used by the
	 * constructor parameters, childTypes, getChild, getChildLazy, reify's childASTs and the
	 * Factory children array, so reordering any one of them breaks the others.
	 */
	public static final int i_kwd = 0;
	public static final int i_attributeKwd = 1;
	public static final int i_a = 2;
	public static final int i_ht = 3;
	public static final int i_te = 4;
	public static final int i_withKwd = 5;
	public static final int i_q = 6;
	public static final int i_semi = 7;
	public static final Class<?>[] childTypes = {silver.definition.core.TProduction_kwd.class, silver.definition.core.TAttribute_kwd.class, silver.definition.core.NName.class, silver.definition.core.TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class, silver.definition.core.TWith_kwd.class, NNameOrBOperator.class, silver.definition.core.TSemi_t.class};
	/**
	 * occurs_local and localAttributes are sized from this count, and both getLocal and
	 * getNameOfLocalAttr index into them directly.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_collectionAttributeDclProd;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so one equation serves every node of this production. Per-node
	 * values come from the DecoratedNode passed to each Lazy.eval, not from fields of the
	 * instance.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_syn_attrs];
	/**
	 * Only the nonterminal children a, te and q get inherited-attribute tables. The token slots
	 * stay null, so getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[8][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_a] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_te] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_q] = new Lazy[NNameOrBOperator.num_inh_attrs];
	}

	/**
	 * Each child field first holds whatever was passed in, which may be a thunk. Its getter
	 * replaces it with the demanded value.
	 */
	private Object child_kwd;
	private Object child_attributeKwd;
	private Object child_a;
	private Object child_ht;
	private Object child_te;
	private Object child_withKwd;
	private Object child_q;
	private Object child_semi;
	/**
	 * Children are stored without being forced. The location goes to the superclass as the
	 * core:location annotation.
	 */
	public PcollectionAttributeDclProd(final Object c_kwd, final Object c_attributeKwd, final Object c_a, final Object c_ht, final Object c_te, final Object c_withKwd, final Object c_q, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_attributeKwd = c_attributeKwd;
		this.child_a = c_a;
		this.child_ht = c_ht;
		this.child_te = c_te;
		this.child_withKwd = c_withKwd;
		this.child_q = c_q;
		this.child_semi = c_semi;
	}

	/**
	 * The origin argument is not used; this is the same as calling the constructor.
	 */
	public static PcollectionAttributeDclProd rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_attributeKwd, final Object c_a, final Object c_ht, final Object c_te, final Object c_withKwd, final Object c_q, final Object c_semi, final Object a_core_location) {
		return new PcollectionAttributeDclProd(c_kwd, c_attributeKwd, c_a, c_ht, c_te, c_withKwd, c_q, c_semi, a_core_location);
	}

	/**
	 * Util.demand evaluates a pending child, and the result is written back to the field so later
	 * calls skip evaluation. If the child is not of the cast type, the call fails with
	 * ClassCastException.
	 */
	public final silver.definition.core.TProduction_kwd getChild_kwd() {
		return (silver.definition.core.TProduction_kwd) (child_kwd = common.Util.demand(child_kwd));
	}
	public final silver.definition.core.TAttribute_kwd getChild_attributeKwd() {
		return (silver.definition.core.TAttribute_kwd) (child_attributeKwd = common.Util.demand(child_attributeKwd));
	}
	public final silver.definition.core.NName getChild_a() {
		return (silver.definition.core.NName) (child_a = common.Util.demand(child_a));
	}
	public final silver.definition.core.TColonColon_t getChild_ht() {
		return (silver.definition.core.TColonColon_t) (child_ht = common.Util.demand(child_ht));
	}
	public final silver.definition.type.syntax.NTypeExpr getChild_te() {
		return (silver.definition.type.syntax.NTypeExpr) (child_te = common.Util.demand(child_te));
	}
	public final silver.definition.core.TWith_kwd getChild_withKwd() {
		return (silver.definition.core.TWith_kwd) (child_withKwd = common.Util.demand(child_withKwd));
	}
	public final NNameOrBOperator getChild_q() {
		return (NNameOrBOperator) (child_q = common.Util.demand(child_q));
	}
	public final silver.definition.core.TSemi_t getChild_semi() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	/**
	 * Forces the child at the index, through the getter that caches it. Any index outside 0 to 7
	 * yields null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_kwd: return getChild_kwd();
			case i_attributeKwd: return getChild_attributeKwd();
			case i_a: return getChild_a();
			case i_ht: return getChild_ht();
			case i_te: return getChild_te();
			case i_withKwd: return getChild_withKwd();
			case i_q: return getChild_q();
			case i_semi: return getChild_semi();
			default: return null;
		}
	}
	/**
	 * Returns the field as it stands: an unevaluated thunk before any getter has run, the forced
	 * value after one has. Indexes outside 0 to 7 yield null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_kwd: return child_kwd;
			case i_attributeKwd: return child_attributeKwd;
			case i_a: return child_a;
			case i_ht: return child_ht;
			case i_te: return child_te;
			case i_withKwd: return child_withKwd;
			case i_q: return child_q;
			case i_semi: return child_semi;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 8;
	}
	/**
	 * Yields null for any synthesized attribute without an equation in this table. Within this
	 * class, initProductionAttributeDefinitions fills only defs, productionAttributes and unparse.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Returning true makes this a forwarding production, so attributes with no equation here are
	 * looked up on the tree built by evalForward.
	 */
	public boolean hasForward() {
		return true;
	}
	/**
	 * Builds the forward tree, a PproductionAttributeDcl. The keyword, attribute keyword,
	 * colon-colon and semicolon children are passed as-is and lazily. a and te are undecorated
	 * from their decorated forms. withKwd and q are dropped, so the forward looks like "production
	 * attribute a :: te;". Its location thunk reads core:location from this node's undecorated
	 * form only when demanded.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return new silver.definition.core.PproductionAttributeDcl(context.childAsIsLazy(i_kwd), context.childAsIsLazy(i_attributeKwd), Thunk.transformUndecorate(context.childDecoratedLazy(i_a)), context.childAsIsLazy(i_ht), Thunk.transformUndecorate(context.childDecoratedLazy(i_te)), context.childAsIsLazy(i_semi), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NProductionStmt)context.undecorate()).getAnno_core_location(); } }));
	}
	/**
	 * Returns the stored equation for the forward's inherited attribute at the index, or null if
	 * there is none.
	 */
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
		return "silver:modification:collection:collectionAttributeDclProd";
	}

	/**
	 * Unifies each child's runtime type with its declared base type, in child order. This forces
	 * all eight children through their getters. The first mismatch or SilverException is wrapped
	 * in a TraceException naming that child. When every check passes, the result is always the
	 * ProductionStmt base type.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Production_kwd"), common.Reflection.getType(getChild_kwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:modification:collection:collectionAttributeDclProd'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(getChild_attributeKwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attributeKwd' of production 'silver:modification:collection:collectionAttributeDclProd'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_a()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:modification:collection:collectionAttributeDclProd'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild_ht()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ht' of production 'silver:modification:collection:collectionAttributeDclProd'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_te()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:modification:collection:collectionAttributeDclProd'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:With_kwd"), common.Reflection.getType(getChild_withKwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'withKwd' of production 'silver:modification:collection:collectionAttributeDclProd'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:collection:NameOrBOperator"), common.Reflection.getType(getChild_q()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'q' of production 'silver:modification:collection:collectionAttributeDclProd'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_semi()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'semi' of production 'silver:modification:collection:collectionAttributeDclProd'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	/**
	 * Must run before any node of this production is decorated; until it does, the table slots it
	 * fills are null and those lookups find no equation.
	 */
	static void initProductionAttributeDefinitions() {
		// The attribute is declared as a collection, with its operation.
		final Lazy defs = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
			// Decorates the inherited frame with no extra inherited attributes, so that its
			// fullName can prefix the local's name.
			final DecoratedNode frame = ((silver.definition.core.NBlockContext) context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[]) null);
			// Produces a one-element list holding a value def for a local collection. The name is
			// the frame fullName, then ":local:", then the Name child's name; for example, "g:p"
			// and "x" give "g:p:local:x". The type and the q operation are passed as lazy
			// synthesized lookups, followed by the grammar name and the location of the Name
			// child.
			return new common.ConsCell(new silver.definition.env.PvalueDef(silver.definition.env.PdefaultEnvItem.invoke(originCtx, new PlocalCollectionDcl(
				new common.StringCatter(frame.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext) + ":local:" + context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)),
				context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), context.childDecoratedSynthesizedLazy(i_q, Init.silver_modification_collection_operation__ON__silver_modification_collection_NameOrBOperator),
				context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_ProductionStmt), ((silver.definition.core.NName) context.childAsIs(i_a)).getAnno_core_location()))), common.ConsCell.nil); } };
		// The same Lazy object is registered for both defs and productionAttributes, so both
		// attributes describe the same single definition.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = defs;
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] = defs;
		// Joins fixed text with the unparse of a, te and q. For example, a unparsing to "x", te to
		// "Integer" and q to "+" gives "production attribute x :: Integer with +;". The casts
		// require each child's unparse to be a StringCatter.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("production attribute "), new common.StringCatter((common.StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter(" :: "), new common.StringCatter((common.StringCatter) context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(new common.StringCatter(" with "), new common.StringCatter((common.StringCatter) context.childDecorated(i_q).synthesized(Init.silver_langutil_unparse__ON__silver_modification_collection_NameOrBOperator), new common.StringCatter(";"))))))); } };
		// Supplies the operator child with the declared attribute type: te's typerep, passed down
		// as q's operatorForType.
		childInheritedAttributes[i_q][Init.silver_modification_collection_operatorForType__ON__silver_modification_collection_NameOrBOperator] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (silver.definition.type.NType) context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr); } };
	}

	/**
	 * First checks that resultType unifies with ProductionStmt, then that there are exactly 8
	 * child ASTs and exactly the annotation list ["core:location"]. It then reifies each child
	 * against its declared type in child order, followed by the location annotation. The first
	 * failure is wrapped in an exception naming the child and its position, for example "q" at 6
	 * of 8.
	 */
	public static PcollectionAttributeDclProd reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This check only runs when Java assertions are enabled. annotationASTs[0] is later read
		// on the assumption that the lengths match.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:collectionAttributeDclProd AST.");
		}
		if(childASTs.length != 8) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:collectionAttributeDclProd expected 8 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares length and order, so an extra or missing annotation, or a
		// different name, is rejected before any child is reified.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:collectionAttributeDclProd expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_kwd = null;
		try {
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Production_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:collectionAttributeDclProd", "kwd", 8, 0, e);
		}
		Object c_attributeKwd = null;
		try {
			c_attributeKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:collectionAttributeDclProd", "attributeKwd", 8, 1, e);
		}
		Object c_a = null;
		try {
			c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:collectionAttributeDclProd", "a", 8, 2, e);
		}
		Object c_ht = null;
		try {
			c_ht = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:collectionAttributeDclProd", "ht", 8, 3, e);
		}
		Object c_te = null;
		try {
			c_te = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:collectionAttributeDclProd", "te", 8, 4, e);
		}
		Object c_withKwd = null;
		try {
			c_withKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:With_kwd"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:collectionAttributeDclProd", "withKwd", 8, 5, e);
		}
		Object c_q = null;
		try {
			c_q = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:collection:NameOrBOperator"), childASTs[6]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:collectionAttributeDclProd", "q", 8, 6, e);
		}
		Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[7]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:collectionAttributeDclProd", "semi", 8, 7, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:collection:collectionAttributeDclProd", "core:location", e);
		}
		return new PcollectionAttributeDclProd(c_kwd, c_attributeKwd, c_a, c_ht, c_te, c_withKwd, c_q, c_semi, a_core_location);
	}

	/**
	 * Shared factory used to build this production from positional arrays without going through
	 * reify.
	 */
	public static final common.NodeFactory<silver.definition.core.NProductionStmt> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NProductionStmt> {
		@Override
		public final silver.definition.core.NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PcollectionAttributeDclProd(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Production_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:With_kwd"), new common.BaseTypeRep("silver:modification:collection:NameOrBOperator"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:collection:collectionAttributeDclProd";
		}
	}
}
