/*
 * Represents one flow-definition production node with three children: two strings (prod, attr) and
 * a list of flow vertices (deps). Each child is held lazily and replaced by its value on first
 * demand. Attribute behaviour comes from static Lazy tables shared by every instance and indexed
 * by ids from Init. initProductionAttributeDefinitions fills three synthesized entries, and until
 * it runs those slots are null. Nodes come from the constructor, from reify (which rebuilds a node
 * from an AST after checking its type, arity and annotations), or from Factory (which takes a
 * children array).
 */
package silver.definition.flow.ast;

import common.AppTypeRep;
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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.Pcons;
import core.Pmap;
import core.Ppair;
import core.reflect.NAST;

import java.util.Arrays;

public final class PfwdInhEq extends NFlowDef {
	public static final int i_prod = 0;
	public static final int i_attr = 1;
	public static final int i_deps = 2;
	/**
	 * Records the expected runtime class of each child, indexed by the i_ constants above.
	 */
	public static final Class<?>[] childTypes = new Class<?>[3];
	static {
		childTypes[i_prod] = StringCatter.class;
		childTypes[i_attr] = StringCatter.class;
		childTypes[i_deps] = NList.class;
	}
	/**
	 * Sizes both occurs_local and the two local-attribute tables, so all three stay the same
	 * length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_fwdInhEq;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static and shared by all instances; each slot is indexed by an attribute id
	 * and stays null until it is assigned.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NFlowDef.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NFlowDef.num_syn_attrs];
	/**
	 * The outer array has one slot per child; its inner arrays are left null here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field holds either an unevaluated thunk or the demanded value, depending on
	 * whether its getter has run.
	 */
	private Object child_prod;
	private Object child_attr;
	private Object child_deps;
	public PfwdInhEq(final Object c_prod, final Object c_attr, final Object c_deps) {
		super();
		this.child_prod = c_prod;
		this.child_attr = c_attr;
		this.child_deps = c_deps;
	}
	/**
	 * The origin argument is accepted for the common construction signature but not stored.
	 */
	public static PfwdInhEq rtConstruct(final NOriginInfo origin, final Object c_prod, final Object c_attr, final Object c_deps) {
		return new PfwdInhEq(c_prod, c_attr, c_deps);
	}
	public final StringCatter getChild_prod() {
		// Util.demand forces the stored thunk, and the result is written back into the field so
		// later calls do not evaluate it again.
		return (StringCatter)(this.child_prod = Util.demand(this.child_prod));
	}
	public final StringCatter getChild_attr() {
		return (StringCatter)(this.child_attr = Util.demand(this.child_attr));
	}
	public final ConsCell getChild_deps() {
		return (ConsCell)(this.child_deps = Util.demand(this.child_deps));
	}
	/**
	 * Any index outside 0..2 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i_prod: return this.getChild_prod();
			case i_attr: return this.getChild_attr();
			case i_deps: return this.getChild_deps();
			default: return null;
		}
	}
	/**
	 * Returns the field as it stands, which is still a thunk unless the matching getter has
	 * already forced it.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_prod: return this.child_prod;
			case i_attr: return this.child_attr;
			case i_deps: return this.child_deps;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	public Lazy getSynthesized(final int index) {
		return PfwdInhEq.synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PfwdInhEq.localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PfwdInhEq.childInheritedAttributes[key];
	}
	/**
	 * Because hasForward is false, evalForward should never be reached, and it throws an internal
	 * error if it is.
	 */
	@Override public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:flow:ast:fwdInhEq erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return PfwdInhEq.forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return PfwdInhEq.localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:definition:flow:ast:fwdInhEq";
	}
	@Override
	public final TypeRep getType() {
		try {
			// Each check forces its child and unifies the child's runtime type with the declared
			// type; any failure is rethrown as a TraceException naming that child.
			if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_prod()))) throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child 'prod' of production 'silver:definition:flow:ast:fwdInhEq'", se);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_attr()))) throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child 'attr' of production 'silver:definition:flow:ast:fwdInhEq'", se);
		}
		try {
			if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:flow:ast:FlowVertex")), Reflection.getType(this.getChild_deps()))) throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child 'deps' of production 'silver:definition:flow:ast:fwdInhEq'", se);
		}
		return new BaseTypeRep("silver:definition:flow:ast:FlowDef");
	}
	static void initProductionAttributeDefinitions() {
		// fwdInhTreeContribs is a one-element list holding a pair whose first element is
		// crossnames(prod, attr), computed lazily, and whose second element is this undecorated
		// node.
		synthesizedAttributes[Init.silver_definition_flow_ast_fwdInhTreeContribs__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new Ppair(new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return Pcrossnames.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_prod), context.childAsIsLazy(i_attr));
							}
						}), (NFlowDef)context.undecorate());
					}
				}), ConsCell.nil);
			}
		};
		// prodGraphContribs is a one-element list pairing the still-lazy prod child with this
		// undecorated node.
		synthesizedAttributes[Init.silver_definition_flow_ast_prodGraphContribs__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new Ppair(context.childAsIsLazy(i_prod), (NFlowDef)context.undecorate());
					}
				}), ConsCell.nil);
			}
		};
		// flowEdges maps a partially applied pair constructor over deps. invokePartial with index
		// 0 fixes the first argument to forwardVertex(attr), so deps [v1, v2] becomes [(fv, v1),
		// (fv, v2)], where fv is that single forward vertex.
		synthesizedAttributes[Init.silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return Pmap.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						// The forwardVertex thunk is created once per evaluation and shared by
						// every pair in the result, so it is computed at most once.
						return Ppair.factory.invokePartial(new int[] {0}, new Object[] {new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return PforwardVertex.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_attr));
							}
						})});
					}
				}), context.childAsIsLazy(i_deps));
			}
		};
	}
	public static PfwdInhEq reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// The two annotation arrays must run in parallel, name for AST.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:flow:ast:FlowDef");
		// Unification fails if the requested result type cannot be FlowDef, and the error message
		// reports both types.
		if (!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:ast:fwdInhEq AST.");
		// Exactly three child ASTs are required, one per declared child, in the order prod, attr,
		// deps.
		if (childASTs.length != 3) throw new SilverError("Production silver:definition:flow:ast:fwdInhEq expected 3 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		// This production declares no annotations, so any non-empty annotationNames array is
		// rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:definition:flow:ast:fwdInhEq expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		// All three locals start as null and are overwritten one at a time below.
		Object c_prod = null;
		Object c_attr = c_prod;
		Object c_deps = c_attr;
		try {
			// Each child is reified against its declared type. A failure is wrapped with the
			// production name, the child name, the child count (3) and the failing position, so a
			// bad deps list reports position 2.
			c_prod = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		} catch (SilverException se) {
			throw new ChildReifyTraceException("silver:definition:flow:ast:fwdInhEq", "prod", 3, 0, se);
		}
		try {
			c_attr = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[1]);
		} catch (SilverException se) {
			throw new ChildReifyTraceException("silver:definition:flow:ast:fwdInhEq", "attr", 3, 1, se);
		}
		try {
			c_deps = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:flow:ast:FlowVertex")), childASTs[2]);
		} catch (SilverException se) {
			throw new ChildReifyTraceException("silver:definition:flow:ast:fwdInhEq", "deps", 3, 2, se);
		}
		// The reified values are passed in already evaluated, so the getters find no thunks to
		// force.
		return new PfwdInhEq(c_prod, c_attr, c_deps);
	}
	public static final NodeFactory<NFlowDef> factory = new Factory();
	/**
	 * Factory builds nodes from positional children and ignores both the origin context and the
	 * annotations.
	 */
	public static final class Factory extends NodeFactory<NFlowDef> {
		public Factory() { super(); }
		@Override
		public final NFlowDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children array must hold at least three entries; the entries may be thunks,
			// since the getters demand them later.
			return new PfwdInhEq(children[0], children[1], children[2]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor as a function (String, String, [FlowVertex]) -> FlowDef
			// that takes no annotations, matching the checks in getType and reify.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:flow:ast:FlowDef"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:flow:ast:FlowVertex"))}, new String[0], new TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:flow:ast:fwdInhEq";
		}
	}
}
