/*
 * Represents template text that consists of exactly one piece, with a WaterItem child h and a
 * location annotation. Its waterString is the child's waterString passed through unchanged, so a
 * one-piece text has exactly the string of that piece. Nodes come from the constructor,
 * rtConstruct, Factory.invoke or reify, and reify checks an abstract syntax tree's type, child
 * count and annotation names before rebuilding h and the location. The static tables are shared by
 * all nodes of this production and must be filled by initProductionAttributeDefinitions before
 * waterString is read.
 */
package silver.extension.templating.syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * Text of a pretty-print template made of one piece.
 */
public final class PwaterOne extends NWater {
	/**
	 * The single child h sits at position 0, used by getChild, getChildLazy and childDecorated.
	 */
	public static final int i_h = 0;
	public static final Class<?>[] childTypes = {NWaterItem.class};
	/**
	 * The local count from Init sizes the local tables below, whose entries are never set here.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_waterOne;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NWater.num_inh_attrs];
	/**
	 * Shared by every waterOne node; only the waterString slot is assigned in this class.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NWater.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// h's inherited-attribute row is sized by WaterItem's inherited count; its entries start
		// null and are not filled here.
		childInheritedAttributes[i_h] = new Lazy[NWaterItem.num_inh_attrs];
	}

	/**
	 * Stored as given and replaced on first call to getChild_h.
	 */
	private Object child_h;
	public PwaterOne(final Object c_h, final Object a_core_location) {
		super(a_core_location);
		this.child_h = c_h;
	}

	/**
	 * The origin parameter is unused, so this is equivalent to the constructor.
	 */
	public static PwaterOne rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object a_core_location) {
		return new PwaterOne(c_h, a_core_location);
	}

	/**
	 * Saves the result of common.Util.demand into child_h so it is computed once; the cast throws
	 * if that result is not an NWaterItem.
	 */
	public final NWaterItem getChild_h() {
		return (NWaterItem) (child_h = common.Util.demand(child_h));
	}

	/**
	 * Index 0 returns the demanded head; any other index returns null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_h: return getChild_h();
			default: return null;
		}
	}
	/**
	 * Gives the stored field without calling demand.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_h: return child_h;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	/**
	 * Key 0 returns h's row; any other key throws ArrayIndexOutOfBoundsException.
	 */
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:templating:syntax:waterOne erroneously claimed to forward");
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
		return "silver:extension:templating:syntax:waterOne";
	}

	/**
	 * Demands h and requires its type to unify with WaterItem before reporting Water; a failure or
	 * any SilverException during the check is rethrown as a TraceException naming child h.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:templating:syntax:WaterItem"), common.Reflection.getType(getChild_h()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:extension:templating:syntax:waterOne'", e);
		}
		return new common.BaseTypeRep("silver:extension:templating:syntax:Water");
	}

	static void initProductionAttributeDefinitions() {
		// No new StringCatter is built here: the decorated head's WaterItem waterString is
		// returned as is. A waterDollar head gives $, and a waterBackSlash head gives two
		// backslashes. The cast throws if the attribute is not a StringCatter.
		synthesizedAttributes[Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_Water] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (common.StringCatter) context.childDecorated(i_h).synthesized(Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_WaterItem); } };
	}

	/**
	 * In order, it throws SilverError when the result type does not unify with Water, there is not
	 * exactly one child AST, or the annotation names differ from exactly core:location. It then
	 * reifies h as WaterItem and the location as core:Location, wrapping failures with the
	 * production name and child h at index 0 of 1, or the annotation.
	 */
	public static PwaterOne reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only with assertions enabled; annotationASTs[0] is read by position below.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:templating:syntax:Water");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:waterOne AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:extension:templating:syntax:waterOne expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:templating:syntax:waterOne expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_h = null;
		try {
			c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:templating:syntax:WaterItem"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:syntax:waterOne", "h", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:templating:syntax:waterOne", "core:location", e);
		}
		return new PwaterOne(c_h, a_core_location);
	}

	/**
	 * A single shared factory for waterOne nodes.
	 */
	public static final common.NodeFactory<NWater> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NWater> {
		@Override
		public final NWater invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] must be the head piece; empty arrays throw
			// ArrayIndexOutOfBoundsException, and originCtx is ignored.
			return new PwaterOne(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares a Water result built from one WaterItem child and one core:location
			// annotation of type core:Location, consistent with invoke.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:templating:syntax:Water"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:templating:syntax:WaterItem")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:templating:syntax:waterOne";
		}
	}
}
