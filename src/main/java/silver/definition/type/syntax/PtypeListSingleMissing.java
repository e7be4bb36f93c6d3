/*
 * Builds the tree node for a type-expression list holding a single underscore child. It keeps one
 * child, possibly still unevaluated, plus a location annotation, and directly defines only
 * unparse. Everything else comes from its forward: a cons-missing node whose tail is an empty list
 * at the same location. Attribute definitions sit in static arrays shared by every instance, sized
 * from Init counts and filled by initProductionAttributeDefinitions. Instances come from the
 * constructor, rtConstruct, the Factory, or reify, which checks an AST's type, child count and
 * annotation names before building one.
 */
package silver.definition.type.syntax;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.reflect.NAST;

import java.util.Arrays;

@SuppressWarnings("unused")
public final class PtypeListSingleMissing extends NTypeExprs {
	
	// Top level declarations

	public static final int i__G_0 = 0;
	
	/**
	 * Declared Java class of each child, in child order; it has one entry because the production
	 * has one child.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.TUnderScore_t.class };
	
	/**
	 * Read from Init when the class initialises, so the local-attribute arrays below take their
	 * size from that count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_typeListSingleMissing;
	
	public static final String[] occurs_local = new String [num_local_attrs];
	
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	
	/**
	 * One row per child, so the outer length is 1 and it is indexed by child position.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	// Child Access
	
	private Object child; 
	/**
	 * The child may be a thunk or an evaluated value; it is forced only on first access through
	 * getChild__G_0.
	 */
	public PtypeListSingleMissing(final Object child, final Object a_core_location ) {
		super(a_core_location);
		
		this.child = child; 
	}
	/**
	 * The origin argument is ignored, so this builds the same node as the constructor.
	 */
	public static PtypeListSingleMissing rtConstruct(core.NOriginInfo origin, final Object child, final Object a_core_location) {
		return new PtypeListSingleMissing(child, a_core_location);
	}
	
	public final silver.definition.core.TUnderScore_t getChild__G_0() {
		// Util.demand forces the child and stores the result back in the field, so later calls
		// reuse the evaluated value.
		return (silver.definition.core.TUnderScore_t) (child = Util.demand(child));
	}
	
	@Override
	public Object getChild(int index) {
		switch(index) {
		case 0: return getChild__G_0();
		// Any index other than 0 yields null rather than throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(int index) {
		switch(index) {
		// Returns the stored object without forcing it. This is a thunk if the child has not been
		// demanded yet, or the value if getChild__G_0 has already run.
		case 0: return child;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	// Synthesized Attribute Lookup
	
	
	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}


	// Local Inherited Attribute Lookup
	
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	// Child Inherited Attribute Lookup
	
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	// Forwards-To
	
	

	@Override
	public boolean hasForward() {
		// This production always forwards, so attributes not defined here are taken from the node
		// built by evalForward.
		return true;
	}
	
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Builds the forward lazily: the head is the context's child, not demanded, and the tail
		// thunk creates an empty list. Both location thunks read the location from the undecorated
		// node, so the source `_` becomes cons(_, none) with the same location throughout.
		return new PtypeListConsMissing(context.childAsIsLazy(i__G_0), new Thunk<Node>(new Thunk.Evaluable<Node>() {
		public final Node eval() {
			return new PtypeListNone(new Thunk<Object>(new Thunk.Evaluable<Object>() {
			public final Object eval() {
			return ((NTypeExprs)(context.undecorate())).getAnno_core_location();}}));}}), new Thunk<Object>(new Thunk.Evaluable<Object>() {
		public final Object eval() {
			return ((NTypeExprs)(context.undecorate())).getAnno_core_location();}}));
	}
	
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	// Local Attribute Lookup
	
	@Override
	 public Lazy getLocal(final int key) {
	 	return localAttributes[key];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:definition:type:syntax:typeListSingleMissing";
	}

	@Override
	public final TypeRep getType() {
		try {
			// Forces the child and checks that its runtime type unifies with UnderScore_t. Any
			// failure is rewrapped in a TraceException that names this child.
			if(!TypeRep.unify((new BaseTypeRep("silver:definition:core:UnderScore_t")), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:type:syntax:typeListSingleMissing'", e);
		}
		return (new BaseTypeRep("silver:definition:type:syntax:TypeExprs"));

	}
	
	// The actual definitions of attributes.
	static void initProductionAttributeDefinitions() {
		// Defn of silver:langutil:unparse on silver:definition:type:syntax:typeListSingleMissing
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExprs] = new Lazy() { public Object eval(final DecoratedNode context) {
							
						final OriginContext originCtx = context.originCtx;
						// The unparse result is always the fixed text "_", whatever the child
						// holds.
						return new StringCatter("_");
		}};
	}

	public static PtypeListSingleMissing reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		
		// Position of core:location in annotationASTs.
		final int ia_core_location = 0;

		final TypeRep givenType = new BaseTypeRep("silver:definition:type:syntax:TypeExprs");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:typeListSingleMissing AST.");
		}
		
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:definition:type:syntax:typeListSingleMissing expected 1 child(ren), but got " + childASTs.length + ".");
		}

		{
			final String[] expectedAnnotationNames = new String[]{ "core:location" };
			// Arrays.equals needs the same names, count and order, so an empty annotation list
			// fails and is reported as "none".
			if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError("Production silver:definition:type:syntax:typeListSingleMissing expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
		}

		Object child = null;
		try {
			// A failure is rewrapped with the production name, the child name, the child count 1
			// and the index 0.
			child = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:UnderScore_t"), childASTs[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:type:syntax:typeListSingleMissing", "_G_0", 1, 0, e);
		}		
		Object a_core_location = null;
		
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:type:syntax:typeListSingleMissing", "core:location", e);
		}
			
		return new PtypeListSingleMissing(child, a_core_location);
	}
	
	public static final NodeFactory<NTypeExprs> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NTypeExprs> {
		public Factory() {}
		@Override
		public final NTypeExprs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children[0] and annotations[0] directly, so callers must supply at least one
			// of each.
			return new PtypeListSingleMissing(children[0], annotations[0]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Signature: one UnderScore_t child and one core:location annotation of type
			// core:Location, yielding TypeExprs.
			return new FunctionTypeRep((new BaseTypeRep("silver:definition:type:syntax:TypeExprs")), new TypeRep[] { (new BaseTypeRep("silver:definition:core:UnderScore_t")) }, new String[] { "core:location" }, new TypeRep[] { (new BaseTypeRep("core:Location")) });
		}
		
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:typeListSingleMissing";
		}
		
	}
}
