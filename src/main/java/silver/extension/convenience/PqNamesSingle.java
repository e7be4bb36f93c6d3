/*
 * Defines the one-element form of the name list: a single name-with-type-list child plus a
 * core:location annotation handed to the superclass. Its unparse is just the child's unparse with
 * no separator. Its qnames is a one-cell list holding the undecorated child, ended with nil. A
 * cons production with a QNames tail bottoms out here, so its recursion stops at this node.
 * Construction, lazy child access, type checking and reify follow the same pattern as the cons
 * forms, adjusted to one child.
 */
package silver.extension.convenience;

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

public final class PqNamesSingle extends NQNames {

	/**
	 * The only child position; getChild and getChildLazy return null for any other index.
	 */
	public static final int i_h = 0;
	public static final Class<?>[] childTypes = {NQNameWithTL.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_qNamesSingle;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NQNames.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NQNames.num_syn_attrs];
	/**
	 * One outer slot, filled in the static block with an array sized by NQNameWithTL's inherited
	 * attribute count.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		childInheritedAttributes[i_h] = new Lazy[NQNameWithTL.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_h;
	/**
	 * The location goes to the NQNames constructor; the child is stored unforced.
	 */
	public PqNamesSingle(final Object c_h, final Object a_core_location) {
		super(a_core_location);
		this.child_h = c_h;
	}

	/**
	 * Ignores the origin and passes the location through.
	 */
	public static PqNamesSingle rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object a_core_location) {
		return new PqNamesSingle(c_h, a_core_location);
	}

	/**
	 * Forces the child once and caches the result in the field.
	 */
	public final NQNameWithTL getChild_h() { return (NQNameWithTL) (child_h = Util.demand(child_h)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_h: return getChild_h();
		default: return null;
		}
	}
	/**
	 * Returns the stored reference as is, without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_h: return child_h;
		default: return null;
		}
	}
	/**
	 * Matches the single entry in childTypes.
	 */
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * No forwarding; reaching evalForward throws.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:extension:convenience:qNamesSingle erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:extension:convenience:qNamesSingle"; }

	/**
	 * Type-checks the single child and returns the fixed QNames type.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:convenience:QNameWithTL"), Reflection.getType(getChild_h()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'h' of production 'silver:extension:convenience:qNamesSingle'", e); }
		return new BaseTypeRep("silver:extension:convenience:QNames");
	}

	/**
	 * Until this runs, lookups of these two slots return null.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The unparse is the child's own unparse with nothing added, so a child "A" gives
				// "A".
				return (common.StringCatter) context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_extension_convenience_QNameWithTL);
			}
		};
		synthesizedAttributes[Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Builds one list cell: the lazily undecorated child followed by ConsCell.nil, so
				// a child "A" yields [A].
				return core.Pcons.invoke(new OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_h)), ConsCell.nil);
			}
		};
	}

	public static final NodeFactory<NQNames> factory = new Factory();
	public static final class Factory extends NodeFactory<NQNames> {
		public Factory() { super(); }
		public final NQNames invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads children[0] and annotations[0], so both arrays need at least one element.
			return new PqNamesSingle(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Declares one QNameWithTL parameter and the core:location annotation of type
			// core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:convenience:QNames"), new TypeRep[] {new BaseTypeRep("silver:extension:convenience:QNameWithTL")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:extension:convenience:qNamesSingle"; }
	}

	public static PqNamesSingle reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:extension:convenience:QNames");
		// The requested type must unify with QNames or a SilverError reports both types.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:qNamesSingle AST.");
		}
		// Exactly one child AST is accepted.
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:extension:convenience:qNamesSingle expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		// The annotation list must be exactly ["core:location"].
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:convenience:qNamesSingle expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_h;
		try {
			// A failure while reifying the child is wrapped with child name "h", the count 1 and
			// index 0.
			c_h = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNameWithTL"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:qNamesSingle", "h", 1, 0, e);
		}
		final Object a_core_location;
		try {
			// The location annotation is reified after the child, against core:Location, and a
			// failure is wrapped with the annotation's name.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:convenience:qNamesSingle", "core:location", e);
		}
		return new PqNamesSingle(c_h, a_core_location);
	}
}
