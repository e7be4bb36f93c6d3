/*
 * Defines the topDown strategy node, which has one Strategy child `s` and no attribute definitions
 * of its own. `hasForward` returns true, and `evalForward` builds `sequence(s, all(topDown(s)))`.
 * That applies `s` at the current node and then, through `all`, a new topDown of the same `s`
 * beneath it, so every attribute comes from that forward tree. Nodes are built by the constructor,
 * `factory`, `rtConstruct` or `reify`, which checks the type, child count and annotations before
 * reifying `s`.
 */
package silver.rewrite;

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
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PtopDown extends silver.rewrite.NStrategy {

	public static final int i_s = 0;
	public static final Class<?>[] childTypes = new Class<?>[] { NStrategy.class };

	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_topDown;
	@SuppressWarnings("unused") public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Gives child `s` an inherited table of length `num_inh_attrs`, which is left with all
		// slots null.
		childInheritedAttributes[i_s] = new Lazy[num_inh_attrs];
	}

	/**
	 * Holds a thunk or a forced `NStrategy`. `getChild_s` replaces the thunk with its value on
	 * first use.
	 */
	private Object child_s;

	public PtopDown(final Object c_s) {
		super();

		this.child_s = c_s;
	}

	/**
	 * The origin info argument is dropped, so the result equals `new PtopDown(c_s)`.
	 */
	public static PtopDown rtConstruct(final NOriginInfo $originInfoAttribute, final Object c_s) {
		return new PtopDown(c_s);
	}

	public final NStrategy getChild_s() {
		return (NStrategy) (child_s = Util.demand(child_s));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_s: return getChild_s();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_s: return child_s;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return PtopDown.synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PtopDown.localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PtopDown.childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Returning true makes decoration obtain attributes from the tree built by `evalForward`.
		return true;
	}

	// Forwards to sequence(s, all(topDown(s)))
	@Override
	public Node evalForward(final DecoratedNode context) {
		// The decorated child `s` is undecorated through `transformUndecorate` and reused both as
		// the first step of `sequence` and as the child of the nested `topDown`. The `all` and the
		// inner `topDown` are built inside thunks, so they are created only when `Psequence` or
		// `Pall` demands them.
		return new silver.rewrite.Psequence(Thunk.transformUndecorate(context.childDecoratedLazy(silver.rewrite.PtopDown.i_s)), new Thunk(new Thunk.Evaluable() {
			@Override
			public final Object eval() {
				return new silver.rewrite.Pall(new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new silver.rewrite.PtopDown(Thunk.transformUndecorate(context.childDecoratedLazy(silver.rewrite.PtopDown.i_s)));
					}
				}));
			}
		}));
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		// Holds the inherited attributes supplied to the forward tree. The table has length
		// `num_inh_attrs` and is not filled here.
		return PtopDown.forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return PtopDown.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PtopDown.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PtopDown.occurs_local[index];
	}

	public static final NodeFactory<NStrategy> factory = new Factory();

	public static final class Factory extends NodeFactory<NStrategy> {

		public Factory() { super(); }

		@Override
		public final NStrategy invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// `children[0]` is passed unforced, and the origin context and annotations are
			// ignored.
			return new PtopDown(children[0]);
		}

		@Override
		public final String toString() {
			return "silver:rewrite:topDown";
		}

		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
				new BaseTypeRep("silver:rewrite:Strategy"),
				new TypeRep[] { new BaseTypeRep("silver:rewrite:Strategy")},
				new String[] { },
				new TypeRep[] { }
			);
		}
	}

	@Override
	public String getName() {
		return "silver:rewrite:topDown";
	}

	@Override
	public final TypeRep getType() {
		try {
		if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:Strategy"), Reflection.getType(getChild_s()))) {
			throw new SilverInternalError("Unification failed.");
		}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:rewrite:topDown'", e);
		}
		return new BaseTypeRep("silver:rewrite:Strategy");
	}



	/**
	 * Empty because this production defines no attributes itself and all of them are reached
	 * through `evalForward`.
	 */
	static void initProductionAttributeDefinitions() {

	}


	/**
	 * Throws `SilverError` unless `resultType` unifies with Strategy, exactly one child AST is
	 * given and no annotations are present. It then reifies that child as a Strategy and wraps any
	 * failure in `ChildReifyTraceException` for child `s`, with a child count of 1 and an index of
	 * 0.
	 */
	public static silver.rewrite.PtopDown reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
			assert annotationNames.length == annotationASTs.length;
			TypeRep givenType = new BaseTypeRep("silver:rewrite:Strategy");
			if (!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:topDown AST.");
			}
			if (childASTs.length != 1) {
				throw new SilverError("Production silver:rewrite:topDown expected 1 child(ren), but got " + childASTs.length + ".");
			}
			String[] expectedAnnotationNames = new String[] {  };
			if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError("Production silver:rewrite:topDown expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
			Object c_s = null;
			try {
				c_s = Reflection.reify(rules, new BaseTypeRep("silver:rewrite:Strategy"), childASTs[0]);
			} catch (SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:rewrite:topDown", "s", 1, 0, e);
			}
			return new silver.rewrite.PtopDown(c_s);
		}


}
