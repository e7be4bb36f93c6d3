/*
 * Represents one parsed "disambiguate" declaration as a tree node with three children (a keyword
 * token, a term list and an action code block) plus a location annotation. Children are stored
 * unevaluated and resolved on first access through the typed getters. Attribute definitions live
 * in static tables shared by every node of this production and are indexed by attribute number.
 * initProductionAttributeDefinitions must fill those tables before getSynthesized can return the
 * unparse definition. reify and the nested Factory are two further ways to build a node, from
 * reflected ASTs or from positional arrays.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/**
 * "disambiguate A, B { action code }"
 */
public final class PdisambiguationGroupDcl extends silver.definition.core.NAGDcl {
	/**
	 * Child positions: the constructor argument order, childTypes, both switch methods, the
	 * childInheritedAttributes rows and the childASTs indices in reify all use these numbers, so
	 * changing one without the others would pair children with the wrong slots.
	 */
	public static final int i_kwd = 0;
	public static final int i_terms = 1;
	public static final int i_acode = 2;
	/**
	 * Java class of each child, in the same order as the i_ constants.
	 */
	public static final Class<?>[] childTypes = {silver.modification.copper.TDisambiguation_kwd.class, silver.modification.copper.NTermList.class, silver.modification.copper.NActionCode_c.class};
	/**
	 * Sizes occurs_local, localAttributes and localInheritedAttributes, so any key passed to
	 * getLocal, getNameOfLocalAttr or getLocalInheritedAttributes must be below this count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_disambiguationGroupDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so all nodes of this production share one set of definitions; a
	 * node itself holds only its children and location.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * One row per child; a row stays null unless allocated below, and the keyword's row is never
	 * allocated, so getChildInheritedAttributes(i_kwd) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only the term list and action code get rows, each sized by the inherited-attribute count
		// of that child's own nonterminal.
		childInheritedAttributes[i_terms] = new Lazy[silver.modification.copper.NTermList.num_inh_attrs];
		childInheritedAttributes[i_acode] = new Lazy[silver.modification.copper.NActionCode_c.num_inh_attrs];
	}

	/**
	 * Children are typed Object so a caller can pass either a finished value or one still to be
	 * demanded; the typed getters resolve them.
	 */
	private Object child_kwd;
	private Object child_terms;
	private Object child_acode;
	/**
	 * Stores the children as given without evaluating or checking them; the location is handed to
	 * the NAGDcl constructor.
	 */
	public PdisambiguationGroupDcl(final Object c_kwd, final Object c_terms, final Object c_acode, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_terms = c_terms;
		this.child_acode = c_acode;
	}

	public static PdisambiguationGroupDcl rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_terms, final Object c_acode, final Object a_core_location) {
		return new PdisambiguationGroupDcl(c_kwd, c_terms, c_acode, a_core_location);
	}

	/**
	 * Passes the stored child through common.Util.demand and writes the result back into the
	 * field, so later calls, and getChildLazy, see the resolved value; the cast throws
	 * ClassCastException if that value is not a TDisambiguation_kwd.
	 */
	public final silver.modification.copper.TDisambiguation_kwd getChild_kwd() {
		return (silver.modification.copper.TDisambiguation_kwd) (child_kwd = common.Util.demand(child_kwd));
	}
	public final silver.modification.copper.NTermList getChild_terms() {
		return (silver.modification.copper.NTermList) (child_terms = common.Util.demand(child_terms));
	}
	public final silver.modification.copper.NActionCode_c getChild_acode() {
		return (silver.modification.copper.NActionCode_c) (child_acode = common.Util.demand(child_acode));
	}

	/**
	 * Resolves and returns the child for an i_ index; any other index, such as 3 or -1, yields
	 * null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_kwd: return getChild_kwd();
			case i_terms: return getChild_terms();
			case i_acode: return getChild_acode();
			default: return null;
		}
	}
	/**
	 * Returns the field as stored without demanding it, so it may still be unresolved until the
	 * matching typed getter has run once.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_kwd: return child_kwd;
			case i_terms: return child_terms;
			case i_acode: return child_acode;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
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
	/**
	 * No forwarding: every attribute must come from this production's own tables, and evalForward
	 * is reached only if a caller ignores this answer.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:disambiguationGroupDcl erroneously claimed to forward");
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
		return "silver:modification:copper:disambiguationGroupDcl";
	}

	/**
	 * Demands each child and unifies its runtime type with the declared one in the order kwd,
	 * terms, acode; the first failure is rethrown as a TraceException naming that child, and later
	 * children go unchecked. Success yields AGDcl.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Disambiguation_kwd"), common.Reflection.getType(getChild_kwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:modification:copper:disambiguationGroupDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:TermList"), common.Reflection.getType(getChild_terms()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'terms' of production 'silver:modification:copper:disambiguationGroupDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), common.Reflection.getType(getChild_acode()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'acode' of production 'silver:modification:copper:disambiguationGroupDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Installs the unparse definition in the shared synthesized table; until this runs that slot
	 * is null and getSynthesized returns null for it.
	 */
	static void initProductionAttributeDefinitions() {
		// Writes "disambiguate " literally instead of reading the keyword child, then the term
		// list's unparse, a space and the action code's unparse; terms "A, B" and code "{ x }"
		// give "disambiguate A, B { x }".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("disambiguate "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_terms).synthesized(silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_TermList)), new common.StringCatter(new common.StringCatter(" "), ((common.StringCatter) context.childDecorated(i_acode).synthesized(silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_ActionCode_c))))); } };
	}

	/**
	 * Checks run in this order: result type, child count, annotation names, then each child and
	 * the location are reified; the first failure throws and no node is built.
	 */
	public static PdisambiguationGroupDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled; otherwise a mismatch shows up later as an
		// array index error.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:disambiguationGroupDcl AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:disambiguationGroupDcl expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals requires exactly one annotation named "core:location"; none, two, or
		// another name is rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:disambiguationGroupDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_kwd = null;
		try {
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Disambiguation_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Records the production, child name, total of 3 and position 0, so an error deep
			// inside a nested AST can be traced back to this child.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:disambiguationGroupDcl", "kwd", 3, 0, e);
		}
		Object c_terms = null;
		try {
			c_terms = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:TermList"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:disambiguationGroupDcl", "terms", 3, 1, e);
		}
		Object c_acode = null;
		try {
			c_acode = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:disambiguationGroupDcl", "acode", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			// Reads position 0, the single annotation whose name was checked above.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:disambiguationGroupDcl", "core:location", e);
		}
		return new PdisambiguationGroupDcl(c_kwd, c_terms, c_acode, a_core_location);
	}

	/**
	 * Shared instance for building this production generically from positional child and
	 * annotation arrays.
	 */
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Expects children in kwd, terms, acode order and the location first in annotations;
			// lengths are not checked, so a shorter array throws ArrayIndexOutOfBoundsException.
			return new PdisambiguationGroupDcl(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor as a function from the three child types to AGDcl with one
			// core:location annotation of type core:Location; it has to agree with childTypes and
			// the checks in reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:Disambiguation_kwd"), new common.BaseTypeRep("silver:modification:copper:TermList"), new common.BaseTypeRep("silver:modification:copper:ActionCode_c")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:disambiguationGroupDcl";
		}
	}
}
