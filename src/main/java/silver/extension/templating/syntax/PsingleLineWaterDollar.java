/*
 * Builds a syntax-tree node for a single-line water item with exactly one DoubleDollar child,
 * whose waterString attribute is the literal "$". The child is held lazily, is forced on first
 * access and is exposed by index. Attribute definitions live in static tables that every instance
 * shares; initProductionAttributeDefinitions fills them, and the instance accessors only index
 * into them. Nodes come from the constructor, rtConstruct, the shared Factory, or reify, which
 * rebuilds one from an AST after checking result type, child count and annotation names. The node
 * never forwards.
 */
package silver.extension.templating.syntax;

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
import core.reflect.NAST;

import java.util.Arrays;

public final class PsingleLineWaterDollar extends NSingleLineWaterItem  {

	public static final int i__G_0 = 0;
	/**
	 * Holds the class of the single child, at position i__G_0.
	 */
	public static final Class<?> [] childTypes = { TDoubleDollar.class };

	/**
	 * Sizes the local-attribute tables; each per-production table below is indexed by an attribute
	 * number taken from Init and shared by all instances.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_singleLineWaterDollar;
	public static final String[] occurs_local = new String[num_local_attrs];
	@SuppressWarnings("unchecked")
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NSingleLineWaterItem.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	@SuppressWarnings("unchecked")
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	@SuppressWarnings("unchecked")
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	// Child
	private Object child;

	/**
	 * The child may be passed unevaluated and is stored as given; location goes to the superclass.
	 */
	public PsingleLineWaterDollar(final Object c_child, final Object location) {
		super(location);

		this.child = c_child;
	}

	/**
	 * The origin argument is not used; the result is the same as the plain constructor.
	 */
	public static PsingleLineWaterDollar rtConstruct(final NOriginInfo origin, final Object c_child, final Object location) {
		return new PsingleLineWaterDollar(c_child, location);
	}

	/**
	 * Demands the stored child and writes the result back into the field, so later calls and
	 * getChildLazy see the forced value.
	 */
	public final TDoubleDollar getChild__G_0() {
		this.child = Util.demand(this.child);
		return (TDoubleDollar) this.child;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i__G_0: return this.getChild__G_0();
		// An index other than 0 yields null rather than an exception.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored value without forcing it, so it may still be unevaluated.
		case i__G_0: return this.child;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return PsingleLineWaterDollar.synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PsingleLineWaterDollar.localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PsingleLineWaterDollar.childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Because this returns false, callers must not reach evalForward, which only throws.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:templating:syntax:singleLineWaterDollar erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return PsingleLineWaterDollar.forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return PsingleLineWaterDollar.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PsingleLineWaterDollar.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "silver:extension:templating:syntax:singleLineWaterDollar";
	}

	public final TypeRep getType() {
		try {
			// Forces the child and checks that its runtime type unifies with DoubleDollar before
			// reporting SingleLineWaterItem. Any SilverException raised here is wrapped with the
			// child's name.
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:templating:syntax:DoubleDollar"), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:templating:syntax:singleLineWaterDollar'", e);
		}

		return new BaseTypeRep("silver:extension:templating:syntax:SingleLineWaterItem");
	}

	static void initProductionAttributeDefinitions() {
		// The result is always the one-character string "$". The child token's own text is never
		// read.
		synthesizedAttributes[Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_SingleLineWaterItem] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return new StringCatter("$");
		}};
	}

	public static PsingleLineWaterDollar reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// The length check only runs when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		int locationIndex = 0;

		// Sanity check #1: function return type
		final TypeRep givenType = new BaseTypeRep("silver:extension:templating:syntax:SingleLineWaterItem");
		// A result type that does not unify with SingleLineWaterItem is rejected before any child
		// is reified.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:singleLineWaterDollar AST.");
		}

		// Sanity check #2: child count
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:extension:templating:syntax:singleLineWaterDollar expected 1 child(ren), but got " + childASTs.length + ".");
		}

		// Sanity check #3: annotation names
		final String[] expectedAnnotationNames = new String[]{"core:location"};
		// Arrays.equals needs an exact match in length and order, so the only accepted input is
		// {"core:location"}. Both an empty array and extra names fail.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:templating:syntax:singleLineWaterDollar expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		Object c_child = null;
		/* child 0 */
		try {
			// A failure is rewrapped with the child name, the child count 1 and the index 0.
			c_child = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:syntax:DoubleDollar"), childASTs[0]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:templating:syntax:singleLineWaterDollar", "_G_0", 1, 0, e);
		}

		Object location = null;
		/* Annotation 'core:location' */
		try {
			// Index 0 is in range because check #3 guarantees exactly one annotation.
			location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:templating:syntax:singleLineWaterDollar", "core:location", e);
		}
		return new PsingleLineWaterDollar(c_child, location);
	}

	/**
	 * One Factory instance, shared by all callers.
	 */
	public static final NodeFactory<NSingleLineWaterItem> factory = new Factory();

	public static final class Factory extends NodeFactory<NSingleLineWaterItem> {
		public Factory() {
			super();
		}

		public final NSingleLineWaterItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Expects at least one child and one annotation. originCtx is ignored.
			return new PsingleLineWaterDollar(children[0], annotations[0]);
		}

		public final FunctionTypeRep getType() {
			// Describes the constructor signature: the result type, one DoubleDollar child, and
			// the core:location annotation of type Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:templating:syntax:SingleLineWaterItem"), new TypeRep[] {new BaseTypeRep("silver:extension:templating:syntax:DoubleDollar")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		public final String toString() {
			return "silver:extension:templating:syntax:singleLineWaterDollar";
		}
	}
}
