/*
 * Models the terminal modifier made of the action keyword followed by action code, as a tree node
 * with two children and a location annotation. The typed getters force each child on first use and
 * cache the forced value in its field. The only equation defined here is unparse, which writes
 * "action " followed by the code child's unparse and does not read the keyword child. Equation
 * tables are static, shared by all instances and filled by initProductionAttributeDefinitions.
 * reify and Factory rebuild nodes from reflected ASTs or positional arrays, in the same child
 * order.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PterminalModifierActionCode extends silver.definition.concrete_syntax.NTerminalModifier {
	/**
	 * Slot indices for the keyword and the action code, used by getChild, getChildLazy, childTypes
	 * and the unparse equation; they must match the constructor's argument order.
	 */
	public static final int i_kwd = 0;
	public static final int i_acode = 1;
	public static final Class<?>[] childTypes = {silver.modification.copper.TAction_kwd.class, silver.modification.copper.NActionCode_c.class};
	/**
	 * Sizes occurs_local and both local tables, so it bounds every key that getLocal and
	 * getNameOfLocalAttr accept.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_terminalModifierActionCode;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifier.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifier.num_syn_attrs];
	/**
	 * Has one row per child, but the static block fills only the acode row; the kwd row stays
	 * null, so getChildInheritedAttributes(i_kwd) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// The row is sized to the inherited attribute count of ActionCode_c.
		childInheritedAttributes[i_acode] = new Lazy[silver.modification.copper.NActionCode_c.num_inh_attrs];
	}

	/**
	 * Each child field holds the constructor's argument, possibly unevaluated, until its typed
	 * getter forces it and writes the result back.
	 */
	private Object child_kwd;
	private Object child_acode;
	public PterminalModifierActionCode(final Object c_kwd, final Object c_acode, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_acode = c_acode;
	}

	public static PterminalModifierActionCode rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_acode, final Object a_core_location) {
		return new PterminalModifierActionCode(c_kwd, c_acode, a_core_location);
	}

	public final silver.modification.copper.TAction_kwd getChild_kwd() {
		// Writing demand's result back into the field caches it, so later calls and getChildLazy
		// see the forced value.
		return (silver.modification.copper.TAction_kwd) (child_kwd = common.Util.demand(child_kwd));
	}
	public final silver.modification.copper.NActionCode_c getChild_acode() {
		return (silver.modification.copper.NActionCode_c) (child_acode = common.Util.demand(child_acode));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_kwd: return getChild_kwd();
			case i_acode: return getChild_acode();
			// Indices other than 0 and 1 give null.
			default: return null;
		}
	}
	/**
	 * Returns the fields as stored, so a child that no getter has touched may still be
	 * unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_kwd: return child_kwd;
			case i_acode: return child_acode;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	/**
	 * Returns null for a slot this production defines no equation for, and throws
	 * ArrayIndexOutOfBoundsException beyond the synthesized count.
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
	public boolean hasForward() {
		return false;
	}
	/**
	 * Throws because hasForward reports false, so no forward exists to evaluate.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:terminalModifierActionCode erroneously claimed to forward");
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
		return "silver:modification:copper:terminalModifierActionCode";
	}

	/**
	 * Forces both children and unifies each with its declared type, keyword first and then action
	 * code. A SilverException from either check is rethrown as a TraceException naming that child.
	 * The result is the parent nonterminal type TerminalModifier, not a type specific to this
	 * production.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Action_kwd"), common.Reflection.getType(getChild_kwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:modification:copper:terminalModifierActionCode'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), common.Reflection.getType(getChild_acode()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'acode' of production 'silver:modification:copper:terminalModifierActionCode'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
	}

	static void initProductionAttributeDefinitions() {
		// Concatenates "action " with the decorated action code's unparse. Example: if the code
		// child unparses to "{ x }", the result is "action { x }". Only child i_acode is decorated
		// here.
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("action "), ((common.StringCatter) context.childDecorated(i_acode).synthesized(silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_ActionCode_c))); } };
	}

	/**
	 * Checks that the requested type unifies with TerminalModifier, that there are exactly two
	 * child ASTs, and that the annotation names are exactly core:location. It then reifies the
	 * keyword, the code and the location in that order. A child failure is wrapped with the
	 * child's name, the count 2 and its index, so a bad action code reports index 1.
	 */
	public static PterminalModifierActionCode reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This check runs only when assertions are enabled; the code below reads annotationASTs[0]
		// as the AST for the single name checked.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:terminalModifierActionCode AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:terminalModifierActionCode expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares length and order, so any annotation list other than exactly
		// core:location is rejected before reification starts.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:terminalModifierActionCode expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_kwd = null;
		try {
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Action_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:terminalModifierActionCode", "kwd", 2, 0, e);
		}
		Object c_acode = null;
		try {
			c_acode = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:terminalModifierActionCode", "acode", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:terminalModifierActionCode", "core:location", e);
		}
		return new PterminalModifierActionCode(c_kwd, c_acode, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifier> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifier> {
		@Override
		public final silver.definition.concrete_syntax.NTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is taken as the keyword, children[1] as the action code and
			// annotations[0] as the location, matching the order getType declares.
			return new PterminalModifierActionCode(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Gives the constructor signature for reflection: result TerminalModifier, two child
			// types in slot order, and one annotation core:location of type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:Action_kwd"), new common.BaseTypeRep("silver:modification:copper:ActionCode_c")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:terminalModifierActionCode";
		}
	}
}
