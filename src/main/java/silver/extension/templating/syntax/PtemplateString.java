/*
 * Defines the TemplateString node that pairs a template body (b) with its closing TripleQuote
 * terminal (_G_0). It defines no attribute rules of its own: initProductionAttributeDefinitions is
 * empty, so every slot in synthesizedAttributes stays null. Like the other productions, it is
 * built by the constructor, the Factory, or reify from a checked AST. Its children are forced on
 * first access through the getters.
 */
package silver.extension.templating.syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A pretty-print template's text: its body and the closing triple quote.
 */
public final class PtemplateString extends NTemplateString {
	/**
	 * The body comes first and the closing quote second. These indexes key the getters,
	 * childInheritedAttributes, and the order in which reify reads childASTs.
	 */
	public static final int i_b = 0;
	public static final int i__G_0 = 1;
	/**
	 * Listed in the same order as the index constants.
	 */
	public static final Class<?>[] childTypes = {NTemplateStringBody.class, TTripleQuote.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_templateString;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTemplateString.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NTemplateString.num_syn_attrs];
	/**
	 * Has one row per child. Only the body's row is sized in the static block; the row for the
	 * quote terminal stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_b] = new Lazy[NTemplateStringBody.num_inh_attrs];
	}

	/**
	 * Each field may hold its child or a value not yet demanded; the getters overwrite it with the
	 * demanded result.
	 */
	private Object child_b;
	private Object child__G_0;
	public PtemplateString(final Object c_b, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child_b = c_b;
		this.child__G_0 = c__G_0;
	}

	/**
	 * The origin argument is not used.
	 */
	public static PtemplateString rtConstruct(final core.NOriginInfo origin, final Object c_b, final Object c__G_0, final Object a_core_location) {
		return new PtemplateString(c_b, c__G_0, a_core_location);
	}

	public final NTemplateStringBody getChild_b() {
		return (NTemplateStringBody) (child_b = common.Util.demand(child_b));
	}
	public final TTripleQuote getChild__G_0() {
		// Writes the demanded value back, so getChildLazy later returns the forced terminal.
		return (TTripleQuote) (child__G_0 = common.Util.demand(child__G_0));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_b: return getChild_b();
			case i__G_0: return getChild__G_0();
			// Any index other than 0 or 1 gives null.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_b: return child_b;
			case i__G_0: return child__G_0;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	/**
	 * Because no rules are registered, every index within range returns null; an index past the
	 * table throws ArrayIndexOutOfBoundsException.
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
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:templating:syntax:templateString erroneously claimed to forward");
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
		return "silver:extension:templating:syntax:templateString";
	}

	/**
	 * Checks the body and then the quote, forcing each one. A failure is wrapped in a
	 * TraceException naming b or _G_0, so the body is checked before the quote is forced.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody"), common.Reflection.getType(getChild_b()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'b' of production 'silver:extension:templating:syntax:templateString'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:templating:syntax:TripleQuote"), common.Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:templating:syntax:templateString'", e);
		}
		// The node's type is fixed once both checks pass.
		return new common.BaseTypeRep("silver:extension:templating:syntax:TemplateString");
	}

	/**
	 * Empty, so calling it leaves this production's attribute tables unchanged.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Rebuilds a node from an AST. It checks the result type, that there are two child ASTs, and
	 * that the annotations are exactly core:location, in that order. Only after these pass does it
	 * reify the body, then the quote, then the location.
	 */
	public static PtemplateString reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:templating:syntax:TemplateString");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:templateString AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:extension:templating:syntax:templateString expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals is sensitive to length and order, so only the single name core:location
		// passes.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:templating:syntax:templateString expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_b = null;
		try {
			c_b = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:syntax:templateString", "b", 2, 0, e);
		}
		Object c__G_0 = null;
		try {
			// A quote that fails to reify is reported as child _G_0, out of 2 children, at index
			// 1.
			c__G_0 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:templating:syntax:TripleQuote"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:syntax:templateString", "_G_0", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:templating:syntax:templateString", "core:location", e);
		}
		return new PtemplateString(c_b, c__G_0, a_core_location);
	}

	public static final common.NodeFactory<NTemplateString> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTemplateString> {
		@Override
		public final NTemplateString invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the body and children[1] the closing quote; originCtx is not used.
			return new PtemplateString(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:templating:syntax:TemplateString"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody"), new common.BaseTypeRep("silver:extension:templating:syntax:TripleQuote")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:templating:syntax:templateString";
		}
	}
}
