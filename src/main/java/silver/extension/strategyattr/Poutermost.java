/*
 * Represents a strategy expression with a single child strategy s that, through hasForward and
 * evalForward, forwards to a PrepeatS node wrapping a PonceTopDown built over s.
 * initProductionAttributeDefinitions installs no local attribute definitions for this production.
 * Like PonceTopDown, it keeps its attribute tables in static arrays shared by every instance.
 * reify checks an AST against the expected type, child count and annotation names before building
 * a node, and Factory builds one from positional arrays.
 */
package silver.extension.strategyattr;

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
import core.Ploc;
import core.reflect.NAST;

import java.util.Arrays;

public final class Poutermost extends NStrategyExpr {

	/**
	 * Index of the only child; used by the child switches and as the row of
	 * childInheritedAttributes.
	 */
	public static final int i_s = 0;
	public static final Class<?>[] childTypes = {NStrategyExpr.class};

	/**
	 * The count comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes alike.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_outermost;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_s] = new Lazy[NStrategyExpr.num_inh_attrs];
	}

	/**
	 * Holds either the child or a value still to be demanded, until getChild_s replaces it with
	 * the demanded result.
	 */
	private Object child_s;


	public Poutermost(final Object _s, final Object _location, final Object _genName) {
		super(_location, _genName);
		this.child_s = _s;

	}

	public final NStrategyExpr getChild_s() {
		// The demanded value is stored back, so later calls skip demanding.
		return (NStrategyExpr) (child_s = Util.demand(child_s));
	}

	public static Poutermost rtConstruct(final NOriginInfo originInfo, final Object _s, final Object _location, final Object _genName) {
		return new Poutermost(_s, _location, _genName);
	}


	@Override
	public Object getChild(final int i) {
		switch (i) {
			case i_s: return this.getChild_s();
			// Any index other than 0 yields null rather than throwing.
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int i) {
		switch (i) {
			// Returns the stored value as is, possibly not yet demanded, unlike getChild.
			case i_s: return this.child_s;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public Lazy getSynthesized(final int key) {
		return Poutermost.synthesizedAttributes[key];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return Poutermost.localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return Poutermost.childInheritedAttributes[key];
	}
	@Override
	public boolean hasForward() {
		return true;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {

		// Both the PrepeatS argument and its annotations are Thunks, so the inner PonceTopDown is
		// built only when demanded.
		return new PrepeatS(
			(new Thunk(new Thunk.Evaluable() {
			@Override
			public final Object eval() {
			// The child is passed undecorated to PonceTopDown, which in turn forwards to its own
			// recursive tree over the same s.
			return new PonceTopDown(Thunk.transformUndecorate(context.childDecoratedLazy(i_s)), new Thunk(new Thunk.Evaluable() {

			@Override
			public final Object eval() {
			// A fixed location in StrategyUtils.sv rather than this node's location annotation.
			return new Ploc(new StringCatter("StrategyUtils.sv"), 189, 13, 189, 42, 5312, 5341);
			}
			}), new Thunk(new Thunk.Evaluable() {

			@Override
			public final Object eval() {
			// The inner node's genName is this node's genName plus "_repeat_arg"; with genName "g"
			// it becomes "g_repeat_arg", while the PrepeatS keeps "g".
			return new StringCatter(((NStrategyExpr)(context.undecorate())).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_repeat_arg"));
			}
			}));
			}
			})), new Thunk(new Thunk.Evaluable() {

			@Override
			public final Object eval() {
			return new Ploc(new StringCatter("StrategyUtils.sv"), 189, 6, 189, 43, 5305, 5342);
			}
			}), new Thunk(new Thunk.Evaluable() {

			@Override
			public final Object eval() {
			return new StringCatter(((NStrategyExpr)(context.undecorate())).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
			}
			}));

	}
	public Lazy getForwardInheritedAttributes(final int key) {
		return Poutermost.forwardInheritedAttributes[key];
	}
	@Override
	public Lazy getLocal(final int key) {
		return Poutermost.localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return Poutermost.num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int i) {
	    return Poutermost.occurs_local[i];
	}

	@Override
	public String getName() {
		return "silver:extension:strategyattr:outermost";
	}


	@Override
	public final TypeRep getType()  {
		try {
			// getChild_s forces the child; any SilverException from demanding or unifying is
			// rethrown as a TraceException naming child 's'.
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(this.getChild_s()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:outermost'", e);
		}


		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	/**
	 * Left empty, so no entry of localAttributes is assigned here.
	 */
	static void initProductionAttributeDefinitions() {

	}


	public static Poutermost reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] astChildren,
		final String[] annotationNames, final NAST[] astAnnotations) {
		// With assertions disabled, a short astAnnotations passes this line and fails at the array
		// reads below.
		assert annotationNames.length == astAnnotations.length;
		final int I_LOCATION = 0;
		final int I_GENNAME = 1;
		final TypeRep originalResultType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		// A resultType that does not unify with StrategyExpr is rejected before children are
		// examined.
		final boolean unified = TypeRep.unify(resultType, originalResultType);
		if (!unified) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + originalResultType.toString() + " production silver:extension:strategyattr:outermost AST.");
		}
		// Exactly one child is accepted; zero children give "expected 1 child(ren), but got 0."
		if (astChildren.length != 1) {
			throw new SilverError("Production silver:extension:strategyattr:outermost expected " + "1 child(ren), but got " + astChildren.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] { "core:location", "silver:extension:strategyattr:genName" };
		// Order matters: the names must be location then genName, matching I_LOCATION and
		// I_GENNAME, and a swapped list is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:strategyattr:outermost expected " + Util.namesToString(expectedAnnotationNames, "no")
					+ " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object child_s   = null;
		Object anno_core_location = null;
		Object anno_silver_extension_strategyattr_genName = null;
		try {
			// The child is reified first, then the location, then genName; the first failure stops
			// the method with a trace naming the part that failed.
			child_s   = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), astChildren[0]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:outermost", "s", 1, 0, e);
		}
		try {
			anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), astAnnotations[I_LOCATION]);
		} catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:outermost" ,"core:location", e);
		}
		try {
			anno_silver_extension_strategyattr_genName = Reflection.reify(rules, new BaseTypeRep("String"), astAnnotations[I_GENNAME]);
		} catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:outermost" ,"silver:extension:strategyattr:genName", e);
		}
		return new Poutermost(child_s, anno_core_location, anno_silver_extension_strategyattr_genName);
	}

	public static final NodeFactory<NStrategyExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NStrategyExpr> {
		public Factory() {}
		@Override
		public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// annotations[0] is taken as the location and annotations[1] as the genName, following
			// getType; lengths are not checked.
			return new Poutermost(children[0], annotations[0], annotations[1]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Annotation names and their types are listed in the same order that invoke reads
			// them.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), 
					new TypeRep[] {
							new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")},
					new String[] { "core:location", "silver:extension:strategyattr:genName"},
					new TypeRep[] {
							new BaseTypeRep("core:Location"),
							new BaseTypeRep("String")});
		}
		@Override
		public final String toString() {
			return "silver:extension:strategyattr:outermost";
		}
	}

}
