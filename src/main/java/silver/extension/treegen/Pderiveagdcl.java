/*
 * Builds and describes one tree node for a declaration with five children: a derive token, an
 * arbitrary token, an on keyword, a list of qualified names and a semicolon, plus a core:location
 * annotation. Children are kept as possibly unevaluated objects and are forced, then cached, the
 * first time a typed getter asks for them. The node gives its meaning through forwarding:
 * evalForward turns every listed name into its own deriveArbitraryOn declaration and joins them
 * with appendAGDcl. Factory builds the node from child and annotation arrays, while reify rebuilds
 * it from an AST only after checking the result type, the child count and the annotation names.
 */
package silver.extension.treegen;

import common.AttributeSection;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pfoldr;
import core.Pmap;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.PappendAGDcl;
import silver.definition.core.PemptyAGDcl;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.extension.convenience.NQNames;

public final class Pderiveagdcl extends NAGDcl {

	/**
	 * Child indices follow source order while the _G_ suffixes count down, so index 0 is the
	 * derive token and index 4 the semicolon; getChild, getChildLazy, childTypes and reify all
	 * rely on this order.
	 */
	public static final int i__G_4 = 0;
	public static final int i__G_3 = 1;
	public static final int i__G_2 = 2;
	public static final int i_names = 3;
	public static final int i__G_0 = 4;
	/**
	 * Entry i must be the class that getChild returns for index i.
	 */
	public static final Class<?>[] childTypes = {TDerive_t.class,TArbitrary_t.class,TOn_kwd.class,NQNames.class,TSemi_t.class};
	/**
	 * These tables are static, so every instance of this production shares them; their sizes come
	 * from counts kept in Init and NAGDcl.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_deriveagdcl;
	public static final String[] occurs_local = new String[Pderiveagdcl.num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * There is one slot per child, but only the names slot gets an array, so
	 * getChildInheritedAttributes returns null for the four token children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	public static final Lazy[] localAttributes = new Lazy[Pderiveagdcl.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[Pderiveagdcl.num_local_attrs][];

	static {
		childInheritedAttributes[i_names] = new Lazy[NQNames.num_inh_attrs];
	}

	/**
	 * Children are stored as given and not forced here; any of them may still be a thunk.
	 */
	public Pderiveagdcl(final Object c_derive, final Object c_arbitrary, final Object c_on, final Object c_names, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_derive = c_derive;
		this.child_arbitrary = c_arbitrary;
		this.child_on = c_on;
		this.child_names = c_names;
		this.child_semi = c_semi;
	}

	/**
	 * The origin argument is not passed on, so this builds exactly what the constructor builds.
	 */
	public static Pderiveagdcl rtConstruct(final NOriginInfo origin, final Object c_derive, final Object c_arbitrary, final Object c_on, final Object c_names, final Object c_semi, final Object a_core_location) {
		return new Pderiveagdcl(c_derive, c_arbitrary, c_on, c_names, c_semi, a_core_location);
	}

	private Object child_derive;
	/**
	 * The demanded value is written back into the field, so later calls get the stored result
	 * instead of demanding the original again; the same pattern holds for each getter below.
	 */
	public final TDerive_t getChild__G_4() {
		return (TDerive_t)(this.child_derive = Util.demand(this.child_derive));
	}

	private Object child_arbitrary;
	public final TArbitrary_t getChild__G_3() {
		return (TArbitrary_t)(this.child_arbitrary = Util.demand(this.child_arbitrary));
	}

	private Object child_on;
	public final TOn_kwd getChild__G_2() {
		return (TOn_kwd)(this.child_on = Util.demand(this.child_on));
	}

	private Object child_names;
	public final NQNames getChild_names() {
		return (NQNames)(this.child_names = Util.demand(this.child_names));
	}

	private Object child_semi;
	public final TSemi_t getChild__G_0() {
		return (TSemi_t)(this.child_semi = Util.demand(this.child_semi));
	}

	/**
	 * Any index outside 0 to 4 yields null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_4:
			return getChild__G_4();
		case i__G_3:
			return getChild__G_3();
		case i__G_2:
			return getChild__G_2();
		case i_names:
			return getChild_names();
		case i__G_0:
			return getChild__G_0();
		default:
			return null;
		}
	}

	/**
	 * Unlike getChild, this hands back the stored object without forcing it, so a caller may
	 * receive an unevaluated thunk.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_4:
			return this.child_derive;
		case i__G_3:
			return this.child_arbitrary;
		case i__G_2:
			return this.child_on;
		case i_names:
			return this.child_names;
		case i__G_0:
			return this.child_semi;
		default:
			return null;
		}
	}

	public final int getNumberOfChildren() {
		return 5;
	}

	/**
	 * The index goes straight into a static array, so an out-of-range index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Lazy getSynthesized(final int index) {
		return this.synthesizedAttributes[index];
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return this.localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return this.childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Forwarding is unconditional, so attributes this production does not define are answered
		// by the tree that evalForward builds.
		return true;
	}

	// Forwards to a fold of appendAGDcl over one deriveArbitraryOn declaration per listed name.
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Example: names a, b and c give the list [d(a), d(b), d(c)], and foldr reduces it to
		// append(d(a), append(d(b), append(d(c), empty))). An empty names list forwards to the
		// emptyAGDcl base alone.
		return (NAGDcl)Pfoldr.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
			@Override
			public final Object eval() {
				// The partial appendAGDcl fixes only this node's location, which leaves the two
				// positional declarations for foldr to supply.
				return PappendAGDcl.factory.invokeNamedPartial(null, new int[] {0}, new Object[] {new Thunk<Object>(new Thunk.Evaluable<Object>() {
					@Override
					public final Object eval() {
						return ((NAGDcl)context.undecorate()).getAnno_core_location();
					}
				})});
			}
		}), new Thunk<Object>(new Thunk.Evaluable<Object>() {
			@Override
			public final Object eval() {
				// The fold's base case also carries this node's location.
				return new PemptyAGDcl(new Thunk<Object>(new Thunk.Evaluable<Object>() {
					@Override
					public final Object eval() {
						return ((NAGDcl)context.undecorate()).getAnno_core_location();
					}
				}));
			}
		}), new Thunk<Object>(new Thunk.Evaluable<Object>() {
			@Override
			public final Object eval() {
				// The outer map applies deriveArbitraryOn to each name, with argument 1 already
				// fixed to the env inherited by this node.
				return Pmap.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
					@Override
					public final Object eval() {
						return PderiveArbitraryOn.factory.invokePartial(new int[] {1}, new Object[] {context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl)});
					}
				}), new Thunk<Object>(new Thunk.Evaluable<Object>() {
					@Override
					public final Object eval() {
						// The inner map reads qnwtQN from each element of the qnames list
						// synthesized on the decorated names child, which gives the list that the
						// outer map walks.
						return Pmap.invoke(new OriginContext(context.undecorate(), null), new AttributeSection.Undecorated(silver.extension.convenience.Init.silver_extension_convenience_qnwtQN__ON__silver_extension_convenience_QNameWithTL, context), context.childDecoratedSynthesizedLazy(i_names, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
					}
				}));
			}
		}));
	}

	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	public Lazy getLocal(final int key) {
		return this.localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return Pderiveagdcl.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return this.occurs_local[index];
	}

	/**
	 * Factory.toString and the error messages in getType and reify use this same string.
	 */
	public String getName() {
		return "silver:extension:treegen:deriveagdcl";
	}

	@Override
	public final TypeRep getType() {
		// Each child is forced and unified against its expected base type in index order, and the
		// first failure is wrapped in a TraceException that names that child. Calling this method
		// therefore forces all five children.
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:treegen:Derive_t"), Reflection.getType(getChild__G_4()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:treegen:deriveagdcl'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:treegen:Arbitrary_t"), Reflection.getType(getChild__G_3()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:treegen:deriveagdcl'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:On_kwd"), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:treegen:deriveagdcl'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:convenience:QNames"), Reflection.getType(getChild_names()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'names' of production 'silver:extension:treegen:deriveagdcl'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:treegen:deriveagdcl'", e);
		}
		// The type is built only after all five checks pass.
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * The body is empty, so this production adds no attribute definitions to the static tables.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Factory is the route for generic construction, and the shared factory field holds one
	 * instance of it.
	 */
	public static final class Factory extends NodeFactory<NAGDcl> {

		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children needs at least five entries in index order, and annotations[0] must be the
			// core:location value; originCtx is not used.
			return new Pderiveagdcl(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// The signature lists five positional children and a single named annotation,
			// core:location of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:extension:treegen:Derive_t"), new BaseTypeRep("silver:extension:treegen:Arbitrary_t"), new BaseTypeRep("silver:definition:core:On_kwd"), new BaseTypeRep("silver:extension:convenience:QNames"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:deriveagdcl";
		}

	}

	public final static NodeFactory<NAGDcl> factory = new Factory();

	/**
	 * Checks run in the order result type, child count, then annotation names, before any child is
	 * reified, so a badly shaped AST fails before any reification work is done.
	 */
	public static Pderiveagdcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This assert runs only when assertions are enabled; otherwise unequal arrays go on to the
		// checks below.
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// Unifying against AGDcl lets a caller that asked for AGDcl, or for a still-open type,
		// accept this node.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:treegen:deriveagdcl AST.");
		}
		if(childASTs.length != 5) {
			throw new SilverError("Production silver:extension:treegen:deriveagdcl expected 5 child(ren), but got " + childASTs.length + ".");
		}
		String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals requires the exact count and order, so only the single name core:location
		// passes.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:treegen:deriveagdcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_derive, c_arbitrary, c_on, c_names, c_semi, a_core_location;
		// Every variable starts as null so that each has a definite value before the try blocks
		// assign it.
		c_derive = c_arbitrary = c_on = c_names = c_semi = a_core_location = null;
		try {
			c_derive = Reflection.reify(rules, new BaseTypeRep("silver:extension:treegen:Derive_t"), childASTs[0]);
		} catch(final SilverException e) {
			// The trace records the production, the child's name, the total child count of 5 and
			// the failing index, here 0.
			throw new ChildReifyTraceException("silver:extension:treegen:deriveagdcl", "_G_4", 5, 0, e);
		}
		try {
			c_arbitrary = Reflection.reify(rules, new BaseTypeRep("silver:extension:treegen:Arbitrary_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:treegen:deriveagdcl", "_G_3", 5, 1, e);
		}
		try {
			c_on = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:treegen:deriveagdcl", "_G_2", 5, 2, e);
		}
		try {
			c_names = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNames"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:treegen:deriveagdcl", "names", 5, 3, e);
		}
		try {
			c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:treegen:deriveagdcl", "_G_0", 5, 4, e);
		}
		try {
			// The location annotation is reified last and reports errors through its own exception
			// type, keyed by the annotation name.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:treegen:deriveagdcl", "core:location", e);
		}
		// This is reached only when every child and the annotation have reified without error.
		return new Pderiveagdcl(c_derive, c_arbitrary, c_on, c_names, c_semi, a_core_location);
	}

}
