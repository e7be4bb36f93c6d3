/*
 * Represents the declaration `strategy attribute <name>=<expr>;` as a tree node whose six children
 * are kept lazily and forced on first access. Its meaning comes entirely from forwarding:
 * evalForward builds a PstrategyAttributeDcl from the name, the expression's AST and this node's
 * location. The equations for unparsing and for the expression's givenGenName are written by
 * initProductionAttributeDefinitions into static arrays shared by every instance, so those
 * equations must be installed before any instance is decorated. Instances are built by the
 * constructor, rtConstruct, Factory.invoke from positional arrays, or reify from reflected ASTs,
 * and every one of them uses the child order given by the index constants.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.Util;

import core.NOriginInfo;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TEqual_t;
import silver.definition.core.TSemi_t;

public final class PtotalStrategyAttributeDcl extends silver.definition.core.NAGDcl {

	/**
	 * Child positions. They fix the order of constructor arguments, childTypes entries, getChild
	 * cases, reify's childASTs slots and Factory's children array, so a change to one must be
	 * matched in all of them.
	 */
	public static final int i__G_5 = 0;
	public static final int i__G_4 = 1;
	public static final int i_a = 2;
	public static final int i__G_2 = 3;
	public static final int i_e = 4;
	public static final int i__G_0 = 5;
	public static final Class<?>[] childTypes = {TStrategy_kwd.class,TAttribute_kwd.class,silver.definition.core.NName.class,TEqual_t.class,NStrategyExpr_c.class,TSemi_t.class};

	/**
	 * The size of the local attribute tables comes from Init, so occurs_local, localAttributes and
	 * localInheritedAttributes all share this length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_totalStrategyAttributeDcl;

	/**
	 * Names of the local attributes, indexed by their attribute position.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	
/**
 	 * Inherited attributes on forward to specialize.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	
		/** The numeric array that stores the synthesized attributes. */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NAGDcl.num_syn_attrs];

	/**
	 * The numeric array that stores the inherited attributes on children.
	 * This is read by getChildInheritedAttributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	
	/**
	 * Initialize the array in the class constructor statically.
	 * This means that it is only done ONCE.
	 */
	static {
				// Only the two nonterminal children, a and e, get inherited-attribute tables, so
				// getChildInheritedAttributes returns null for the four token positions.
				childInheritedAttributes[i_a] = new Lazy[silver.definition.core.NName.num_inh_attrs];
				childInheritedAttributes[i_e] = new Lazy[NStrategyExpr_c.num_inh_attrs];
	}
	
	/** The numeric array that stores the local attributes. */
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

	/** The numeric array that stores the local inherited attributes. */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child is held as a plain Object so it can stay unevaluated until a getter forces it.
	 */
	private Object child_strategy_kwd;
	private Object child_attribute_kwd;
	private Object child_a;
	private Object child_equal_t;
	private Object child_e;
	private Object child_semi_t;

	public PtotalStrategyAttributeDcl(final Object c_strategy_kwd, final Object c_attribute_kwd, final Object c_a, final Object c_equal_t, final Object c_e, final Object c_semi_t, final Object a_core_location) {
		super(a_core_location);
		this.child_strategy_kwd = c_strategy_kwd;
		this.child_attribute_kwd = c_attribute_kwd;
		this.child_a = c_a;
		this.child_equal_t = c_equal_t;
		this.child_e = c_e;
		this.child_semi_t = c_semi_t;
	}


	/**
	 * The origin argument is accepted but not passed on, so this gives the same result as calling
	 * the constructor directly.
	 */
	public static PtotalStrategyAttributeDcl rtConstruct(final NOriginInfo origin, final Object c_strategy_kwd, final Object c_attribute_kwd, final Object c_a, final Object c_equal_t, final Object c_e, final Object c_semi_t, final Object a_core_location) {
		return new PtotalStrategyAttributeDcl(c_strategy_kwd, c_attribute_kwd, c_a, c_equal_t, c_e, c_semi_t, a_core_location);
	}


	public final TStrategy_kwd getChild__G_5() {
		// The demanded value is written back into the field, so later calls pass demand the
		// already evaluated child.
		return (TStrategy_kwd) (child_strategy_kwd = common.Util.demand(child_strategy_kwd));
	}

	public final TAttribute_kwd getChild__G_4() {
		return (TAttribute_kwd) (child_attribute_kwd = common.Util.demand(child_attribute_kwd));
	}

	public final silver.definition.core.NName getChild_a() {
		return (silver.definition.core.NName) (child_a = common.Util.demand(child_a));
	}

	public final TEqual_t getChild__G_2() {
		return (TEqual_t) (child_equal_t = common.Util.demand(child_equal_t));
	}

	public final NStrategyExpr_c getChild_e() {
		return (NStrategyExpr_c) (child_e = common.Util.demand(child_e));
	}

	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (child_semi_t = common.Util.demand(child_semi_t));
	}


	/**
	 * Forces the child at the index and returns it, or returns null for any index outside 0 to 5.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i__G_5: return getChild__G_5();
			case i__G_4: return getChild__G_4();
			case i_a: return getChild_a();
			case i__G_2: return getChild__G_2();
			case i_e: return getChild_e();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}

	/**
	 * Returns the stored field as it is, which may still be unevaluated, and never forces it.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
				case i__G_5: return child_strategy_kwd;
	case i__G_4: return child_attribute_kwd;
	case i_a: return child_a;
	case i__G_2: return child_equal_t;
	case i_e: return child_e;
	case i__G_0: return child_semi_t;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 6;
	}

	/**
	 * Reads the static table, so every instance sees the same equation, and an index with no
	 * equation gives null.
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

	@Override
	public boolean hasForward() {
		return true;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// The forward is a general strategy attribute declaration: true for the first flag, the
		// name child undecorated, two empty lists, the expression's AST taken lazily from its
		// decorated child, and this node's location.
		return new PstrategyAttributeDcl(true, Thunk.transformUndecorate(context.childDecoratedLazy(i_a)), ConsCell.nil, ConsCell.nil, context.childDecoratedSynthesizedLazy(i_e, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() {
  public final Object eval() {
  // The location is read from the undecorated node inside a Thunk, so it is only fetched if the
  // forward asks for it.
  return ((NAGDcl) context.undecorate()).getAnno_core_location();
  }
}));
	}

	/**
	 * Access a forward inherited attribute.
	 */
	@Override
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
		return "silver:extension:strategyattr:totalStrategyAttributeDcl";
	}

	/**
	 * Checks each child's runtime type by unifying it with the expected type. A failed unification
	 * throws SilverInternalError, which is wrapped in a TraceException that names the child, so a
	 * mismatch is reported with its position.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"), Reflection.getType(getChild__G_5())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:strategyattr:totalStrategyAttributeDcl'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(getChild__G_4())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:strategyattr:totalStrategyAttributeDcl'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_a())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:extension:strategyattr:totalStrategyAttributeDcl'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_2())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:totalStrategyAttributeDcl'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_e())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:strategyattr:totalStrategyAttributeDcl'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:totalStrategyAttributeDcl'", e);
		}
		
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}
	
	/**
	 * Fills the static equation tables shared by all instances, and must run before any instance
	 * is decorated, since the getters only read these arrays.
	 */
	static void initProductionAttributeDefinitions() {
		
		// unparse: strategy attribute <name>=<expr>;

				synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
				public final common.StringCatter eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					// Joins the name's and the expression's unparse strings around fixed text. For
					// a name unparsing as "foo" and an expression unparsing as "id", the result is
					// "strategy attribute foo=id;".
					return new common.StringCatter(new common.StringCatter("strategy attribute "), new common.StringCatter((common.StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter("="), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new common.StringCatter(";")))));
				}
			};
 

				// The expression's givenGenName is the declared name's name attribute, so
				// strategies generated from e are named after the attribute.
				childInheritedAttributes[i_e][silver.extension.strategyattr.Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
				public final common.StringCatter eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					return (common.StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name);
				}
			};

	}

	/**
	 * Builds a node from reflected ASTs after checking the result type, the child count and the
	 * annotation names. It then reifies each child against its expected type and finally the
	 * location annotation.
	 */
	public static PtotalStrategyAttributeDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		int ia_core_location = 0;

		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// Unification can bind type variables in resultType, and a mismatch ends reify before any
		// child is touched.
		if(!TypeRep.unify(resultType, givenType)){
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:totalStrategyAttributeDcl AST.");
		}

		if (childASTs.length != 6) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:totalStrategyAttributeDcl expected 6 child(ren), but got " + childASTs.length + ".");
		}

		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs the same length and order, so any missing, extra or renamed
		// annotation is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:totalStrategyAttributeDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		Object c_strategy_kwd = null;
		Object c_attribute_kwd = null;
		Object c_a = null;
		Object c_equal_t = null;
		Object c_e = null;
		Object c_semi_t = null;
		Object a_core_location = null;

		try {
			// A failure is rethrown with the production name, the child's name, the child count 6
			// and its index, so the error points at the child that failed.
			c_strategy_kwd = common.Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:totalStrategyAttributeDcl", "_G_5", 6, 0, e);
		}

		try {
			c_attribute_kwd = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:totalStrategyAttributeDcl", "_G_4", 6, 1, e);
		}

		try {
			c_a = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:totalStrategyAttributeDcl", "a", 6, 2, e);
		}

		try {
			c_equal_t = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[3]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:totalStrategyAttributeDcl", "_G_2", 6, 3, e);
		}

		try {
			c_e = common.Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[4]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:totalStrategyAttributeDcl", "e", 6, 4, e);
		}

		try {
			c_semi_t = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[5]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:totalStrategyAttributeDcl", "_G_0", 6, 5, e);
		}

		try {
			// annotationASTs[0] matches "core:location", the only name the check above allows.
			a_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:totalStrategyAttributeDcl", "core:location", e);
		}

		return new PtotalStrategyAttributeDcl(c_strategy_kwd, c_attribute_kwd, c_a, c_equal_t, c_e, c_semi_t, a_core_location);
	}

	public static final NodeFactory<NAGDcl> factory = new Factory();

	public static final class Factory extends NodeFactory<NAGDcl> {
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken by position 0 to 5 and the single annotation as the location,
			// with no type check here, unlike reify.
			return new PtotalStrategyAttributeDcl(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The annotation is listed by its full name "core:location", the same name reify checks.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"),
				new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"),
				new BaseTypeRep("silver:definition:core:Attribute_kwd"),
				new BaseTypeRep("silver:definition:core:Name"),
				new BaseTypeRep("silver:definition:core:Equal_t"),
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
				new BaseTypeRep("silver:definition:core:Semi_t")},
				new String[] {"core:location"},
				new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:strategyattr:totalStrategyAttributeDcl";
		}
	}


}
