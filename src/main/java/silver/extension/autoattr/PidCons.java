/*
 * Represents one link of a comma-separated list of child names. The head is a ChildName, the
 * middle child is a comma terminal, and the tail is another ChildNameList; the node carries a
 * location annotation and has no forward. Children are stored lazily and forced by the getters,
 * which cache the demanded value in the field. Static equation arrays, filled by
 * initProductionAttributeDefinitions, give the list its unparse text and its ids list. Both
 * attributes combine the head child's attribute with the tail's same-named attribute, so the
 * result depends on whatever production ends the chain. reify and the Factory build nodes from
 * reflective ASTs or from positional arrays.
 */
package silver.extension.autoattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TComma_t;

public final class PidCons extends NChildNameList {
	public static final int i_id1 = 0;
	/**
	 * The comma child's index is named _G_1, while its field is child_comma. getChild__G_1 and the
	 * switches link the two.
	 */
	public static final int i__G_1 = 1;
	public static final int i_id2 = 2;
	public static final Class<?> [] childTypes = new Class<?> []{NChildName.class, TComma_t.class, NChildNameList.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_idCons;
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NChildNameList.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NChildNameList.num_syn_attrs];
	/**
	 * Has three slots, but only id1 and id2 receive arrays. The comma terminal at index 1 keeps a
	 * null entry because it takes no inherited attributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_id1] = new Lazy[NChildName.num_inh_attrs];
		childInheritedAttributes[i_id2] = new Lazy[NChildNameList.num_inh_attrs];
	}
	private Object child_id1;
	private Object child_comma;
	private Object child_id2;
	public PidCons(final Object c_id1, final Object c_comma, final Object c_id2, final Object a_core_location) {
		super(a_core_location);
		this.child_id1 = c_id1;
		this.child_comma = c_comma;
		this.child_id2 = c_id2;
	}
	/*
	 * Run time (rt) constructor; the origin is not used.
	 */
	public static PidCons rtConstruct(final NOriginInfo origin, final Object c_id1, final Object c_comma, final Object c_id2, final Object a_core_location) {
		return new PidCons(c_id1, c_comma, c_id2, a_core_location);
	}
	public final NChildName getChild_id1() {
		return (NChildName) (child_id1 = Util.demand(child_id1));
	}
	public final TComma_t getChild__G_1() {
		return (TComma_t) (child_comma = Util.demand(child_comma));
	}
	public final NChildNameList getChild_id2() {
		return (NChildNameList) (child_id2 = Util.demand(child_id2));
	}
	/**
	 * Forces the requested child and caches it. An index outside 0 to 2 returns null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_id1: return getChild_id1();
			case i__G_1: return getChild__G_1();
			case i_id2: return getChild_id2();
			default: return null;
		}
	}
	/**
	 * Returns each child in its stored form, which may still be unevaluated if no getter has run
	 * for it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_id1: return this.child_id1;
			case i__G_1: return this.child_comma;
			case i_id2: return this.child_id2;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes( final int key ) {
		return this.localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes( final int key ) {
		return this.childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:autoattr:idCons erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key] ;
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:autoattr:idCons";
	}
	/**
	 * Forces all three children and checks them in the order id1, comma, id2. A mismatch or
	 * SilverException in any one of them becomes a TraceException naming that child, and later
	 * children are not checked.
	 */
	public final TypeRep getType() {
		// Unify the types of each child parameter.
		// Attempting to unify such pairs as: the type of the ith child of the prod and the type specified in the prod signature.
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:ChildName"), Reflection.getType(getChild_id1())))
				throw new SilverInternalError("Unification failed.");
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child 'id1' of production 'silver:extension:autoattr:idCons'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_1())))
				throw new SilverInternalError("Unification failed.");
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:autoattr:idCons'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:ChildNameList"), Reflection.getType(getChild_id2())))
				throw new SilverInternalError("Unification failed.");
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child 'id2' of production 'silver:extension:autoattr:idCons'", e);
		}
		return new BaseTypeRep("silver:extension:autoattr:ChildNameList");
	}
	static void initProductionAttributeDefinitions() {
	
		// Unparse is head + ", " + tail, built as nested StringCatter values. For example, a head
		// unparse of "x" and a tail unparse of "y" give "x, y". The separator is always a comma
		// plus a space, whatever text the comma terminal holds.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_autoattr_ChildNameList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new StringCatter(((StringCatter)context.childDecorated(i_id1).synthesized(Init.silver_langutil_unparse__ON__silver_extension_autoattr_ChildName)), new StringCatter(new StringCatter(", "), ((StringCatter)context.childDecorated(i_id2).synthesized(Init.silver_langutil_unparse__ON__silver_extension_autoattr_ChildNameList))));
			}
		};
	
		synthesizedAttributes[Init.silver_extension_autoattr_ids__ON__silver_extension_autoattr_ChildNameList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Conses the head's id onto the tail's ids. The children's attributes are passed
				// through childDecoratedSynthesizedLazy rather than read as plain values, so the
				// list is built in the same order as the source names.
				return Pcons.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_id1, Init.silver_extension_autoattr_id__ON__silver_extension_autoattr_ChildName), context.childDecoratedSynthesizedLazy(i_id2, Init.silver_extension_autoattr_ids__ON__silver_extension_autoattr_ChildNameList));
			}
		};
	
	}/**
	 * Reifies reflective ASTs into a node of this production.
	 *
	 * @param origAST  The original reflective AST. The one from which other asts are reified
	 * @param rules    Reference to the currently running rules, for reification purposes
	 * @param resultType Type representation of the expected result of the reification
	 * @param childASTs Children reflective ASTs
	 * @param annotationNames The names of the annotations. For error messages and verification.
	 * @param annotationASTs The reflective ASTs of the production's annotations
	 */
	public static PidCons reify(final NAST origAST,final ConsCell rules, final TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Validates the requested type, the child count of 3 and the exact annotation list before
		// reifying any child. A mismatch in any of these raises a SilverError that states the
		// expected and the actual values.
		assert annotationNames.length == annotationASTs.length;
	
		// Indices of the annotations
		final int ia_core_location = 0;
	
		// Type representation of the corresponding production
		final TypeRep givenType = new BaseTypeRep("silver:extension:autoattr:ChildNameList");
	
		// Check the reify directive is feasible
		if (!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found "
					+ givenType.toString() + " production silver:extension:autoattr:idCons AST.");
	
		// Check children & annotation are of the expected size
		if (childASTs.length != 3)
			throw new SilverError("Production silver:extension:autoattr:idCons expected "
					+ 3 + " child(ren), but got " + childASTs.length + ".");
	
		// The only annotation this production accepts is core:location. An empty or longer name
		// array fails the Arrays.equals check.
		final String[] expectedAnnotationNames = new String[]{"core:location"};
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:autoattr:idCons expected "
					+ Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got "
					+ Util.namesToString(annotationNames, "none") + ".");
	
		// Reify the children
		Object c_id1 = null;
		try {
		// Each child is reified against its declared type. A failure is reported with the child's
		// name, the count 3 and its index, so the message for the comma uses _G_1, not comma.
		c_id1 = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:ChildName"),
			childASTs[0]);
		} catch (SilverException exn) { throw new ChildReifyTraceException("silver:extension:autoattr:idCons", "id1", 3, 0, exn); }
		
		Object c_comma = null;
		try {
		c_comma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"),
			childASTs[1]);
		} catch (SilverException exn) { throw new ChildReifyTraceException("silver:extension:autoattr:idCons", "_G_1", 3, 1, exn); }
		
		Object c_id2 = null;
		try {
		c_id2 = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:ChildNameList"),
			childASTs[2]);
		} catch (SilverException exn) { throw new ChildReifyTraceException("silver:extension:autoattr:idCons", "id2", 3, 2, exn); }
		
	
		final NAST ast_annt_location = annotationASTs[0];
		Object a_core_location = null;
		try {
		// The location AST is reified as core:Location. A failure is reported as an
		// AnnotationReifyTraceException that names the annotation rather than a child.
		a_core_location = Reflection.reify(rules,
				new BaseTypeRep("core:Location"), ast_annt_location);
		} catch (SilverException exn) { throw new AnnotationReifyTraceException("silver:extension:autoattr:idCons","core:location", exn); }
	
		return new PidCons(c_id1, c_comma, c_id2, a_core_location);
	}
	public static final class Factory extends NodeFactory<NChildNameList> {
		public final NChildNameList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The origin context is unused. The children array must hold the head, comma and tail
			// in that order, followed by one annotation, the location.
			return new PidCons(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Gives the constructor type ChildName, Comma_t and ChildNameList to ChildNameList,
			// with the single core:location annotation of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:autoattr:ChildNameList"),
				new TypeRep[]{new BaseTypeRep("silver:extension:autoattr:ChildName"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:extension:autoattr:ChildNameList")},
				new String[]{"core:location"},
				new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:autoattr:idCons";
		}
	}
	public static final NodeFactory<NChildNameList> factory = new Factory();
}
