/*
 * Builds a SingleLineWater node from exactly one SingleLineWaterItem child (h), and its
 * waterString is the child's waterString passed through unchanged. The child is held lazily and
 * forced on first access. Attribute definitions sit in static tables shared by all instances,
 * including the inherited-attribute slot prepared for child h, and
 * initProductionAttributeDefinitions fills them. Instances come from the constructor, rtConstruct,
 * the shared Factory, or reify, which checks the result type, the child count and the annotation
 * names before rebuilding from an AST. The node never forwards.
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

public final class PsingleLineWaterOne extends NSingleLineWater  {

	public static final int i_h = 0;
	/**
	 * Holds the class of child h at position i_h, so every variant of SingleLineWaterItem is
	 * accepted.
	 */
	public static final Class<?> [] childTypes = { NSingleLineWaterItem.class };

	/**
	 * Sizes the local tables; each static table below is indexed by attribute numbers from Init
	 * and shared by every instance.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_singleLineWaterOne;
	public static final String[] occurs_local = new String[num_local_attrs];
	@SuppressWarnings("unchecked")
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NSingleLineWater.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	@SuppressWarnings("unchecked")
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	@SuppressWarnings("unchecked")
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Allocates the inherited-attribute table for child h, with one slot per inherited
		// attribute of SingleLineWaterItem, so getChildInheritedAttributes(i_h) returns an array
		// and not null.
		childInheritedAttributes[i_h] = new Lazy[NSingleLineWaterItem.num_inh_attrs];
		
	}

	// Child
	private Object child_h;

	/**
	 * Stores the child as given, possibly unevaluated; location is handled by the superclass.
	 */
	public PsingleLineWaterOne(final Object c_child_h, final Object location) {
		super(location);

		this.child_h = c_child_h;
	}

	/**
	 * Ignores origin and behaves like the constructor.
	 */
	public static PsingleLineWaterOne rtConstruct(final NOriginInfo origin, final Object c_child_h, final Object location) {
		return new PsingleLineWaterOne(c_child_h, location);
	}

	/**
	 * Forces the child once and writes the forced value back into the field, so getChildLazy
	 * afterwards returns it as well.
	 */
	public final NSingleLineWaterItem getChild_h() {
		this.child_h = Util.demand(this.child_h);
		return (NSingleLineWaterItem) this.child_h;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_h: return this.getChild_h();
		// Indexes other than i_h give null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored value without demanding it.
		case i_h: return this.child_h;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return PsingleLineWaterOne.synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PsingleLineWaterOne.localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PsingleLineWaterOne.childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// With this returning false, evalForward is not expected to run; it only throws.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:templating:syntax:singleLineWaterOne erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return PsingleLineWaterOne.forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return PsingleLineWaterOne.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PsingleLineWaterOne.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "silver:extension:templating:syntax:singleLineWaterOne";
	}

	public final TypeRep getType() {
		try {
			// Forces h and checks that its runtime type unifies with SingleLineWaterItem. A
			// SilverException from the check is wrapped with the child name "h".
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:templating:syntax:SingleLineWaterItem"), Reflection.getType(getChild_h()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'h' of production 'silver:extension:templating:syntax:singleLineWaterOne'", e);
		}

		return new BaseTypeRep("silver:extension:templating:syntax:SingleLineWater");
	}

	static void initProductionAttributeDefinitions() {
		// Copies the child's waterString as computed on the decorated child; it uses the
		// item-level attribute index, not this node's own.
		synthesizedAttributes[Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_SingleLineWater] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			final DecoratedNode context_child_h = context.childDecorated(i_h);
			// For example, when h is a singleLineWaterDollar node, its waterString is "$", so this
			// node also yields "$".
			return (StringCatter) context_child_h.synthesized(Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_SingleLineWaterItem);
		}};
	}

	public static PsingleLineWaterOne reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Enforced only when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		int locationIndex = 0;

		// Sanity check #1: function return type
		final TypeRep givenType = new BaseTypeRep("silver:extension:templating:syntax:SingleLineWater");
		// Rejects the AST when the requested type does not unify with SingleLineWater.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:singleLineWaterOne AST.");
		}

		// Sanity check #2: child count
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:extension:templating:syntax:singleLineWaterOne expected 1 child(ren), but got " + childASTs.length + ".");
		}

		// Sanity check #3: annotation names
		final String[] expectedAnnotationNames = new String[]{"core:location"};
		// Requires exactly {"core:location"} in that order; no annotations, or extra ones, fail.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:templating:syntax:singleLineWaterOne expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		Object c_child_h = null;
		/* child 0 */
		try {
			// The child is reified as a SingleLineWaterItem. Errors are rewrapped with the name
			// "h", the count 1 and the index 0.
			c_child_h = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:syntax:SingleLineWaterItem"), childASTs[0]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:templating:syntax:singleLineWaterOne", "h", 1, 0, e);
		}

		Object location = null;
		/* Annotation 'core:location' */
		try {
			// Index 0 is valid only because check #3 already proved there is exactly one
			// annotation.
			location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:templating:syntax:singleLineWaterOne", "core:location", e);
		}
		return new PsingleLineWaterOne(c_child_h, location);
	}

	/**
	 * A single Factory instance, shared by every caller.
	 */
	public static final NodeFactory<NSingleLineWater> factory = new Factory();

	public static final class Factory extends NodeFactory<NSingleLineWater> {
		public Factory() {
			super();
		}

		public final NSingleLineWater invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads only children[0] and annotations[0]; originCtx is unused.
			return new PsingleLineWaterOne(children[0], annotations[0]);
		}

		public final FunctionTypeRep getType() {
			// Gives the signature: the result SingleLineWater, one SingleLineWaterItem parameter,
			// and the annotation core:location of type Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:templating:syntax:SingleLineWater"), new TypeRep[] {new BaseTypeRep("silver:extension:templating:syntax:SingleLineWaterItem")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		public final String toString() {
			return "silver:extension:templating:syntax:singleLineWaterOne";
		}
	}
}
