/*
 * Builds the non-empty case of a list of parser components. c1 is the head component and c2 is the
 * rest of the list, itself a ParserComponents value; a location annotation is held by the
 * superclass. The children are stored unevaluated and forced by the typed getters. The only
 * attribute defined here is unparse, which initProductionAttributeDefinitions puts into a static
 * table shared by all instances and which joins the head's and the tail's unparse with one space.
 * Nodes are made by the constructor, rtConstruct, the Factory or reify, which checks the AST's
 * shape and reifies the tail through the same reflection path.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A non-empty list of parser components: c1, then c2.
 */
public final class PconsParserComponent extends NParserComponents {
	/**
	 * Head and tail positions. They are used by getChild, getChildLazy, childInheritedAttributes
	 * and the unparse definition, and they match the argument order of reify and Factory.
	 */
	public static final int i_c1 = 0;
	public static final int i_c2 = 1;
	/**
	 * The tail's class is the list class itself, which makes the list recursive.
	 */
	public static final Class<?>[] childTypes = {NParserComponent.class, NParserComponents.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_consParserComponent;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NParserComponents.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NParserComponents.num_syn_attrs];
	/**
	 * Rows for both children, allocated below with the inherited-attribute counts of a single
	 * component and of a component list respectively.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_c1] = new Lazy[NParserComponent.num_inh_attrs];
		childInheritedAttributes[i_c2] = new Lazy[NParserComponents.num_inh_attrs];
	}

	/**
	 * Child fields keep the objects passed in until a getter replaces them with the result of
	 * Util.demand.
	 */
	private Object child_c1;
	private Object child_c2;
	public PconsParserComponent(final Object c_c1, final Object c_c2, final Object a_core_location) {
		super(a_core_location);
		this.child_c1 = c_c1;
		this.child_c2 = c_c2;
	}

	/**
	 * The origin argument is ignored.
	 */
	public static PconsParserComponent rtConstruct(final core.NOriginInfo origin, final Object c_c1, final Object c_c2, final Object a_core_location) {
		return new PconsParserComponent(c_c1, c_c2, a_core_location);
	}

	public final NParserComponent getChild_c1() {
		// Writes the demanded head back, so later calls, and getChildLazy, return it directly.
		return (NParserComponent) (child_c1 = common.Util.demand(child_c1));
	}
	public final NParserComponents getChild_c2() {
		return (NParserComponents) (child_c2 = common.Util.demand(child_c2));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_c1: return getChild_c1();
			case i_c2: return getChild_c2();
			default: return null;
		}
	}
	/**
	 * Unforced access that returns the stored object as is; indices other than 0 and 1 give null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_c1: return child_c1;
			case i_c2: return child_c2;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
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
	 * Does not forward; evalForward throws if it is called anyway.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:consParserComponent erroneously claimed to forward");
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
		return "silver:modification:copper:consParserComponent";
	}

	/**
	 * Forces both children and checks c1 against ParserComponent, then c2 against
	 * ParserComponents. A SilverException in either check is rethrown as a TraceException naming
	 * the child. The result is the ParserComponents type.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:ParserComponent"), common.Reflection.getType(getChild_c1()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'c1' of production 'silver:modification:copper:consParserComponent'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:ParserComponents"), common.Reflection.getType(getChild_c2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'c2' of production 'silver:modification:copper:consParserComponent'", e);
		}
		return new common.BaseTypeRep("silver:modification:copper:ParserComponents");
	}

	static void initProductionAttributeDefinitions() {
		// The unparse is the head's unparse, one space, then the tail's unparse, each read from
		// the decorated child. With a head unparsing to a and a tail unparsing to b c, the result
		// is a b c. Because the tail's unparse is computed by whichever production built it, a
		// long list unparses by recursion down c2.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_ParserComponents] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.childDecorated(i_c1).synthesized(Init.silver_langutil_unparse__ON__silver_modification_copper_ParserComponent), new common.StringCatter(new common.StringCatter(" "), (common.StringCatter) context.childDecorated(i_c2).synthesized(Init.silver_langutil_unparse__ON__silver_modification_copper_ParserComponents))); } };
	}

	/**
	 * Checks, in order, that the requested type unifies with ParserComponents, that there are
	 * exactly 2 child ASTs, and that the annotation names are exactly {core:location}. It then
	 * reifies c1 as a ParserComponent, c2 as ParserComponents, and the location. For three child
	 * ASTs the error is expected 2 child(ren), but got 3.
	 */
	public static PconsParserComponent reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:ParserComponents");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:consParserComponent AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:consParserComponent expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:consParserComponent expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_c1 = null;
		try {
			c_c1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:ParserComponent"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:consParserComponent", "c1", 2, 0, e);
		}
		Object c_c2 = null;
		try {
			c_c2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:ParserComponents"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			// A failure anywhere in the tail's reification is reported here as child c2, position
			// 1 of 2.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:consParserComponent", "c2", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:consParserComponent", "core:location", e);
		}
		return new PconsParserComponent(c_c1, c_c2, a_core_location);
	}

	/**
	 * Shared factory for building this production from argument arrays.
	 */
	public static final common.NodeFactory<NParserComponents> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NParserComponents> {
		@Override
		public final NParserComponents invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the head, children[1] the tail and annotations[0] the location;
			// nothing is forced or checked.
			return new PconsParserComponent(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Function type: ParserComponent and ParserComponents arguments, a Location-typed
			// core:location annotation, and the result ParserComponents.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:ParserComponents"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:ParserComponent"), new common.BaseTypeRep("silver:modification:copper:ParserComponents")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:consParserComponent";
		}
	}
}
