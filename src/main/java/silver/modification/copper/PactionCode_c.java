/*
 * Represents one brace-delimited block of action code as a tree node with three children: the
 * opening brace token, the production statements and the closing brace token. A location
 * annotation is passed to the superclass. Children are stored as given and are forced only by the
 * typed getters, which write the forced value back into the field. Attribute definitions live in
 * static tables shared by every instance, and initProductionAttributeDefinitions must fill the
 * unparse slot before that attribute is demanded. Nodes come from the constructor, from
 * rtConstruct, from the Factory using argument arrays, or from reify, which builds from an AST
 * after checking its shape.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PactionCode_c extends silver.modification.copper.NActionCode_c {
	/**
	 * Child positions. getChild, getChildLazy, childInheritedAttributes and the unparse definition
	 * all index children by these, and reify and Factory read child ASTs and arguments in the same
	 * 0, 1, 2 order.
	 */
	public static final int i_lb = 0;
	public static final int i_stmts = 1;
	public static final int i_rb = 2;
	/**
	 * Declared child classes, listed in index order.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.TLCurly_t.class, silver.definition.core.NProductionStmts.class, silver.definition.core.TRCurly_t.class};
	/**
	 * The count of locals comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes, which getNameOfLocalAttr, getLocal and getLocalInheritedAttributes
	 * read by the same index.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_actionCode_c;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every PactionCode_c shares one set of attribute definitions; the
	 * synthesized and forward-inherited slots are sized by the nonterminal's attribute counts.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.modification.copper.NActionCode_c.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.modification.copper.NActionCode_c.num_syn_attrs];
	/**
	 * One row per child. Only the stmts row is allocated below, so the rows for the brace tokens
	 * stay null and getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_stmts] = new Lazy[silver.definition.core.NProductionStmts.num_inh_attrs];
	}

	/**
	 * Each child field holds whatever was passed in until a typed getter replaces it with the
	 * result of Util.demand.
	 */
	private Object child_lb;
	private Object child_stmts;
	private Object child_rb;
	/**
	 * Stores the children without evaluating them; the location annotation goes to the superclass
	 * constructor.
	 */
	public PactionCode_c(final Object c_lb, final Object c_stmts, final Object c_rb, final Object a_core_location) {
		super(a_core_location);
		this.child_lb = c_lb;
		this.child_stmts = c_stmts;
		this.child_rb = c_rb;
	}

	/**
	 * The origin argument is not used; the result is the same as calling the constructor.
	 */
	public static PactionCode_c rtConstruct(final core.NOriginInfo origin, final Object c_lb, final Object c_stmts, final Object c_rb, final Object a_core_location) {
		return new PactionCode_c(c_lb, c_stmts, c_rb, a_core_location);
	}

	public final silver.definition.core.TLCurly_t getChild_lb() {
		// Assigning the demanded value back means later calls, and getChildLazy, see the evaluated
		// child rather than the original object.
		return (silver.definition.core.TLCurly_t) (child_lb = common.Util.demand(child_lb));
	}
	public final silver.definition.core.NProductionStmts getChild_stmts() {
		return (silver.definition.core.NProductionStmts) (child_stmts = common.Util.demand(child_stmts));
	}
	public final silver.definition.core.TRCurly_t getChild_rb() {
		return (silver.definition.core.TRCurly_t) (child_rb = common.Util.demand(child_rb));
	}

	/**
	 * Forces the requested child through its getter; any index other than 0, 1 or 2 yields null
	 * rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_lb: return getChild_lb();
			case i_stmts: return getChild_stmts();
			case i_rb: return getChild_rb();
			default: return null;
		}
	}
	/**
	 * Returns the stored child without forcing it, so before any getter runs this is exactly the
	 * object given to the constructor; unknown indices yield null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_lb: return child_lb;
			case i_stmts: return child_stmts;
			case i_rb: return child_rb;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	/**
	 * Index lookups into the shared tables: an index outside a table's length throws
	 * ArrayIndexOutOfBoundsException, and an unset slot returns null.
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
	 * No forwarding: evalForward throws, so callers must test hasForward first.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:actionCode_c erroneously claimed to forward");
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
		return "silver:modification:copper:actionCode_c";
	}

	/**
	 * Forces all three children and checks each against its declared type in the order lb, stmts,
	 * rb. A SilverException raised while checking a child is rethrown as a TraceException naming
	 * that child. Once every check passes, the result is the ActionCode_c type.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(getChild_lb()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lb' of production 'silver:modification:copper:actionCode_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ProductionStmts"), common.Reflection.getType(getChild_stmts()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'stmts' of production 'silver:modification:copper:actionCode_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(getChild_rb()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rb' of production 'silver:modification:copper:actionCode_c'", e);
		}
		return new common.BaseTypeRep("silver:modification:copper:ActionCode_c");
	}

	/**
	 * Fills the unparse slot of the shared synthesized table with the statements' own unparse
	 * wrapped in braces, adding no spacing, so statements unparsing to x = 1; give {x = 1;}. The
	 * stmts child is decorated through context.childDecorated(i_stmts), which relies on the
	 * inherited-attribute row allocated in the static block.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_ActionCode_c] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("{"), new common.StringCatter(((common.StringCatter) context.childDecorated(i_stmts).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmts)), new common.StringCatter("}"))); } };
	}

	/**
	 * Rebuilds a node from an AST after checking, in order, that the requested type unifies with
	 * ActionCode_c, that there are exactly 3 child ASTs, and that the annotation names equal
	 * exactly {core:location}. Two child ASTs, for instance, fail with expected 3 child(ren), but
	 * got 2. Children are then reified in order 0, 1, 2 and the location last, so the first
	 * failing child stops the rest.
	 */
	public static PactionCode_c reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Only enforced when the JVM runs with assertions enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:ActionCode_c");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:actionCode_c AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:actionCode_c expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:actionCode_c expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_lb = null;
		try {
			c_lb = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The trace records the production name, the child name, the child count 3 and the
			// failing position 0.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:actionCode_c", "lb", 3, 0, e);
		}
		Object c_stmts = null;
		try {
			c_stmts = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ProductionStmts"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:actionCode_c", "stmts", 3, 1, e);
		}
		Object c_rb = null;
		try {
			c_rb = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:actionCode_c", "rb", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:actionCode_c", "core:location", e);
		}
		return new PactionCode_c(c_lb, c_stmts, c_rb, a_core_location);
	}

	/**
	 * One shared factory instance for building this production from argument arrays.
	 */
	public static final common.NodeFactory<silver.modification.copper.NActionCode_c> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.modification.copper.NActionCode_c> {
		@Override
		public final silver.modification.copper.NActionCode_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positions 0 to 2 of children map to lb, stmts and rb, and annotations[0] is the
			// location. originCtx is not used, and nothing is checked or forced here.
			return new PactionCode_c(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor as a function: three child types in index order, one
			// core:location annotation of type Location, and the result ActionCode_c.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:LCurly_t"), new common.BaseTypeRep("silver:definition:core:ProductionStmts"), new common.BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:actionCode_c";
		}
	}
}
