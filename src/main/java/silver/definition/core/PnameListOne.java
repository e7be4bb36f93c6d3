/*
 * Represents the one-element name list: a single qualified name with a location annotation, ending
 * the chain that PnameListCons builds. names is a one-element list of that name and unparse is the
 * name's own text with no separator, so a list holding only a unparses as a. The static tables are
 * shared by all instances and filled by initProductionAttributeDefinitions, which has to run
 * before getSynthesized is used. The constructor, rtConstruct, Factory.invoke and reify all store
 * the child without forcing it.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PnameListOne extends NNameList {

	/**
	 * Index of the only child, used by getChild, getChildLazy and childInheritedAttributes.
	 */
	public static final int i_n = 0;
	public static final Class<?>[] childTypes = {NQName.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_nameListOne;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NNameList.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NNameList.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		// Allocates the inherited-attribute slots for the single QName child, sized to what a
		// QName carries.
		childInheritedAttributes[i_n] = new Lazy[NQName.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds the name or a value still to be demanded; getChild_n caches the forced result here.
	 */
	private Object child_n;
	public PnameListOne(final Object c_n, final Object a_core_location) {
		super(a_core_location);
		this.child_n = c_n;
	}

	/**
	 * The origin argument is not used.
	 */
	public static PnameListOne rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object a_core_location) {
		return new PnameListOne(c_n, a_core_location);
	}

	/**
	 * Demands the child and writes it back, so getChildLazy later returns the forced value.
	 */
	public final NQName getChild_n() { return (NQName) (child_n = Util.demand(child_n)); }

	/**
	 * Any index other than 0 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_n: return getChild_n();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_n: return child_n;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:nameListOne erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:nameListOne"; }

	/**
	 * Unifies the forced child's type with QName before reporting NameList, rewrapping a
	 * SilverException with the child name n.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_n()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'n' of production 'silver:definition:core:nameListOne'", e); }
		return new BaseTypeRep("silver:definition:core:NameList");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_core_names__ON__silver_definition_core_NameList] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Ends the list with ConsCell.nil. Because each PnameListCons uses the next list's
				// names as its tail, this nil is what terminates the names of a whole
				// comma-separated chain.
				return new common.ConsCell(context.childDecoratedSynthesizedLazy(i_n, Init.silver_definition_core_name__ON__silver_definition_core_QName), common.ConsCell.nil);
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_NameList] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Returns the child's unparse as is, without a comma. That is why a chain unparsed
				// through PnameListCons ends with the last name and no trailing separator.
				return (common.StringCatter) context.childDecorated(i_n).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
			}
		};
	}

	public static final NodeFactory<NNameList> factory = new Factory();
	public static final class Factory extends NodeFactory<NNameList> {
		public Factory() { super(); }
		public final NNameList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the name from children[0] and the location from annotations[0]; originCtx is
			// ignored.
			return new PnameListOne(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Declared type is QName to NameList with one core:location annotation of type
			// Location, matching the checks in reify.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:NameList"), new TypeRep[] {new BaseTypeRep("silver:definition:core:QName")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:nameListOne"; }
	}

	/**
	 * Checks that the requested type unifies with NameList, that there is exactly one child AST
	 * and that the annotation names are exactly core:location, then reifies the name before the
	 * location.
	 */
	public static PnameListOne reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:NameList");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:nameListOne AST.");
		}
		// Exactly one child AST is accepted. A three-child list AST belongs to PnameListCons and
		// fails here.
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:nameListOne expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// The comparison is order and length sensitive, so a missing or extra annotation raises a
		// SilverError before anything is reified.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:nameListOne expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_n;
		try {
			c_n = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(final SilverException e) {
			// Trace arguments are the production, the child name n, the child count 1 and the
			// failing index 0.
			throw new ChildReifyTraceException("silver:definition:core:nameListOne", "n", 1, 0, e);
		}
		final Object a_core_location;
		try {
			// Reified only after the child succeeds, so a bad child is reported before a bad
			// location.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:nameListOne", "core:location", e);
		}
		return new PnameListOne(c_n, a_core_location);
	}
}
