/*
 * Represents a list of annotation arguments that holds exactly one AnnoExpr child plus a location
 * annotation. The child is stored as given and replaced by its demanded value on first access
 * through getChild_e. The static attribute tables are shared by all instances.
 * initProductionAttributeDefinitions only sets the base of the errors collection, to an empty
 * list, and defines no unparse or child attributes. Factory builds a node from positional arrays,
 * and reify builds one from a reflected AST after checking the result type, the child count and
 * the annotation names.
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

public final class PoneAnnoAppExprs extends NAnnoAppExprs {

	/**
	 * The only child index. It selects childTypes[0], the single childInheritedAttributes row,
	 * Factory's children[0] and reify's childASTs[0].
	 */
	public static final int i_e = 0;
	public static final Class<?>[] childTypes = {NAnnoExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_oneAnnoAppExprs;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAnnoAppExprs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAnnoAppExprs.num_syn_attrs];
	/**
	 * One row for the one child, sized in the static block by NAnnoExpr's inherited count. This
	 * class puts no Lazy into it.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NAnnoExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Typed Object so that whatever the caller passes can be kept until getChild_e demands and
	 * casts it.
	 */
	private Object child_e;
	public PoneAnnoAppExprs(final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_e = c_e;
	}

	public static PoneAnnoAppExprs rtConstruct(final core.NOriginInfo origin, final Object c_e, final Object a_core_location) {
		return new PoneAnnoAppExprs(c_e, a_core_location);
	}

	/**
	 * The field is overwritten with what Util.demand returns, so getChildLazy then sees the
	 * demanded value. The cast throws ClassCastException if the value is not an NAnnoExpr.
	 */
	public final NAnnoExpr getChild_e() { return (NAnnoExpr) (child_e = Util.demand(child_e)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_e: return getChild_e();
		default: return null;
		}
	}
	/**
	 * Returns the field as it stands, which is the constructor argument until getChild_e has run.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_e: return child_e;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:oneAnnoAppExprs erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:oneAnnoAppExprs"; }

	/**
	 * Unifies the child's actual type with AnnoExpr before returning AnnoAppExprs; calling
	 * getChild_e here also demands the child.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AnnoExpr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:oneAnnoAppExprs'", e); }
		return new BaseTypeRep("silver:definition:core:AnnoAppExprs");
	}

	static void initProductionAttributeDefinitions() {
		// AnnoExpr carries no errors attribute, so one argument adds none.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AnnoAppExprs] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AnnoAppExprs] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AnnoAppExprs);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AnnoAppExprs]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The base is ConsCell.nil, the empty list, and the child's attributes are never
				// read for it.
				return common.ConsCell.nil;
			}
		});
	}

	public static final NodeFactory<NAnnoAppExprs> factory = new Factory();
	public static final class Factory extends NodeFactory<NAnnoAppExprs> {
		public Factory() { super(); }
		public final NAnnoAppExprs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the single AnnoExpr and annotations[0] the location; any further
			// entries in either array are ignored.
			return new PoneAnnoAppExprs(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AnnoAppExprs"), new TypeRep[] {new BaseTypeRep("silver:definition:core:AnnoExpr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:oneAnnoAppExprs"; }
	}

	public static PoneAnnoAppExprs reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checks run in order: result type, child count, annotation names, the child, then the
		// location. The first failure stops the build.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AnnoAppExprs");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:oneAnnoAppExprs AST.");
		}
		// Only a one-element list fits this production: zero or two ASTs fail here, for example
		// with "got 2".
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:oneAnnoAppExprs expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:oneAnnoAppExprs expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_e;
		try {
			// The child is reified against AnnoExpr, so an AST of another nonterminal fails and is
			// wrapped as index 0 of 1.
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AnnoExpr"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:oneAnnoAppExprs", "e", 1, 0, e);
		}
		final Object a_core_location;
		try {
			// A SilverException from the location is wrapped with the production name and
			// "core:location".
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:oneAnnoAppExprs", "core:location", e);
		}
		return new PoneAnnoAppExprs(c_e, a_core_location);
	}
}
