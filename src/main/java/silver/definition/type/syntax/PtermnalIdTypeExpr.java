/*
 * A type-expression tree node with one terminal-identifier token child and a location annotation.
 * The child is stored unevaluated and forced the first time it is read. Attribute definitions sit
 * in static arrays that every instance shares, and initProductionAttributeDefinitions fills them
 * once: unparse gives "TerminalId" and typerep builds a PterminalIdType. The node never forwards.
 * Instances come from the constructor, rtConstruct, the Factory, or reify, which checks a
 * reflected AST's type, child count and annotation names before it reifies the child and the
 * location.
 */
package silver.definition.type.syntax;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.TypeRep;

import core.reflect.NAST;

import java.util.Arrays;

@SuppressWarnings("unused")
public final class PtermnalIdTypeExpr extends NTypeExpr {

	// Child index constants
	public static final int i__G_0 = 0;

	// Occurs-on lists
	public static final Class<?>[] childTypes;
	static {
		childTypes = new Class<?>[] {
			TTerminalId_tkwd.class
		};
	}
	/**
	 * The local-attribute count comes from Init, and occurs_local and both local arrays below are
	 * sized to it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_termnalIdTypeExpr;
	public static final String[] occurs_local = new String[num_local_attrs];

	// Attribute lists
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * There is one outer slot, which matches the single child index i__G_0. The inner arrays are
	 * not allocated here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either the unevaluated child or, after getChild__G_0 has run, the demanded token,
	 * because that getter writes its result back so later reads reuse it.
	 */
	private Object child_terminalId;

	// Constructors and factory methods
	public PtermnalIdTypeExpr(final Object p_terminalId, final Object annotation_location) {
		super(annotation_location);

		this.child_terminalId = p_terminalId;
	}
	/**
	 * originInfo is accepted but not passed on, so the result is the same as calling the
	 * constructor directly.
	 */
	public static PtermnalIdTypeExpr rtConstruct(final core.NOriginInfo originInfo, final Object p_terminalId, final Object annotation_location) {
		return new PtermnalIdTypeExpr(p_terminalId, annotation_location);
	}
	
	// Child access
	public final TTerminalId_tkwd getChild__G_0() { return (TTerminalId_tkwd) (this.child_terminalId = common.Util.demand(this.child_terminalId)); }

	// Attribute access
	public Object getChild(final int index) {
		// Any index other than 0 returns null rather than throwing.
		switch(index) {
			case i__G_0:
				return getChild__G_0();
			default:
				return null;
		}
	}
	/**
	 * Returns the stored value without forcing it, so the result may still be unevaluated if the
	 * child has not been read yet.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_0:
				return this.child_terminalId;
			default:
				return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	/**
	 * Lookups go to the shared static array, so every instance sees the definitions installed by
	 * initProductionAttributeDefinitions.
	 */
	public Lazy getSynthesized(final int index) { return this.synthesizedAttributes[index]; }
	public Lazy [] getLocalInheritedAttributes(final int title) { return this.localInheritedAttributes[title]; }
	public Lazy [] getChildInheritedAttributes(final int index) { return this.childInheritedAttributes[index]; }

	// Forward production access
	public boolean  hasForward() { return false; }
	/**
	 * Callers are expected to check hasForward, which is false, before calling this, because it
	 * only throws.
	 */
	public Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:termnalIdTypeExpr erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return this.forwardInheritedAttributes[index];
	}

	public Lazy getLocal(final int index) { return this.localAttributes[index]; }
	public final int getNumberOfLocalAttrs() { return this.num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return this.occurs_local[index]; }
	
	public String getName() { return "silver:definition:type:syntax:termnalIdTypeExpr"; }
	/**
	 * Reading the child here forces it. If its runtime type does not unify with TerminalId_tkwd,
	 * or any SilverException occurs, a TraceException naming child _G_0 is thrown; otherwise the
	 * production's TypeExpr type is returned.
	 */
	public final common.TypeRep getType() {
		try {
			final common.TypeRep t = new common.BaseTypeRep("silver:definition:type:syntax:TerminalId_tkwd");

			if (!common.TypeRep.unify(t, common.Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:type:syntax:termnalIdTypeExpr'", e);
		}
		return new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
	}

	// Initialize lazy attributes for this production
	static void initProductionAttributeDefinitions() {
		// Initializing for: silver:langutil:unparse
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				
				// The text is fixed and does not depend on the token the child holds.
				return new common.StringCatter ("TerminalId");
			}
		};
		// Initializing for: silver:definition:type:typerep
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				
				return new silver.definition.type.PterminalIdType();
			}
		};
	}

	// To and from reflected ASTs
	public static PtermnalIdTypeExpr reify(final NAST origAST, final ConsCell rules, final TypeRep t, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This check runs only when JVM assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);

		int coreLocationIndex = 0;

		final TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
		// Fails when the caller asked reify for a nonterminal type other than TypeExpr.
		if (!common.TypeRep.unify(t, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + t.toString() + ", but found " + givenType + " production silver:definition:type:syntax:termnalIdTypeExpr AST.");
		}

		if (childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:termnalIdTypeExpr expected 1 child(ren), but got " + childASTs.length + ".");
		}

		final String[] expectedAnnotationNames = new String[] { "core:location" };
		// The names must be exactly ["core:location"] in that order. For example, an AST with no
		// annotations gives an empty array, fails here, and is reported as "none".
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:termnalIdTypeExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object terminalId = null;
		try {
			// A failure is wrapped with the production name, child name _G_0, child count 1 and
			// index 0.
			terminalId = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TerminalId_tkwd"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:termnalIdTypeExpr", "_G_0", 1, 0, e);
		}

		Object coreLocation = null;
		try {
			// Index 0 is the core:location annotation, the only name the check above accepts.
			coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:termnalIdTypeExpr", "core:location", e);
		}

		return new PtermnalIdTypeExpr(terminalId, coreLocation);
	}
	public static final common.NodeFactory<NTypeExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTypeExpr> {
		/**
		 * Performs no checks: children[0] and annotations[0] are taken to be the terminal id and
		 * the location.
		 */
		public final NTypeExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PtermnalIdTypeExpr(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the signature: result TypeExpr, one TerminalId_tkwd child, and one
			// core:location annotation of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new TypeRep[] {new BaseTypeRep("silver:definition:type:syntax:TerminalId_tkwd")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:definition:type:syntax:termnalIdTypeExpr";
		}
	}
}
