/*
 * Represents a declaration-environment entry for an instance constraint as a tree node with two
 * children, a String name (fntc) and a Type (ty), plus source grammar and location annotations
 * handed to the NDclInfo constructor. Children are stored unevaluated and forced on first access
 * by their getters. The static attribute tables are shared by every instance and are filled by
 * initProductionAttributeDefinitions, which defines fullName and typeScheme. The node never
 * forwards. Instances come from the constructor, the Factory, rtConstruct, or reify, which checks
 * an AST's shape before building one.
 */
package silver.definition.env;

import common.BaseTypeRep;
import common.ConsCell;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NType;
import silver.definition.type.PmonoType;

public final class PinstConstraintDcl extends NDclInfo {
	public static final int i_fntc = 0;
	public static final int i_ty = 1;
	/**
	 * Holds either an unevaluated thunk or the String value itself, which is why the field is
	 * typed Object rather than StringCatter.
	 */
	private java.lang.Object child_fntc;
	public final StringCatter getChild_fntc() {
		// Forces the stored value and writes the result back, so later calls reuse it instead of
		// evaluating again.
		child_fntc = common.Util.demand(child_fntc);
		return (StringCatter) child_fntc;
	}
	private java.lang.Object child_ty;
	public final NType getChild_ty() {
		child_ty = common.Util.demand(child_ty);
		return (NType) child_ty;
	}
	/**
	 * Order must match the i_fntc and i_ty positions, because children are addressed by these
	 * indices everywhere else in the class.
	 */
	public static final Class<?> childTypes[] = {
		StringCatter.class,
		NType.class
	};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_instConstraintDcl;
	/**
	 * Sized from the local-attribute count recorded in Init, so every local index in getLocal and
	 * getNameOfLocalAttr has a slot.
	 */
	public static final java.lang.String[] occurs_local = new java.lang.String[num_local_attrs];
	// Inherited attributes
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDclInfo.num_inh_attrs];
	// Synthesized attributes
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDclInfo.num_syn_attrs];
	/**
	 * One slot per child, but only the ty slot gets an array below; the String child has no
	 * inherited attributes, so index i_fntc stays null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Sized by NType's inherited-attribute count, so equations for the ty child can be stored
		// by attribute index.
		childInheritedAttributes[i_ty] = new common.Lazy[NType.num_inh_attrs];
	}

	/**
	 * Children are kept as passed, possibly as thunks, and are not evaluated here.
	 */
	public PinstConstraintDcl(final java.lang.Object p_child_fntc, final java.lang.Object p_child_ty, final java.lang.Object sourceGrammar, final java.lang.Object sourceLocation) {
		super(sourceGrammar, sourceLocation);
		child_fntc = p_child_fntc;
		child_ty = p_child_ty;
	}

    @Override
	public final java.lang.Object getChild(final int index) {
		switch(index) {
			case i_fntc: return this.getChild_fntc();
			case i_ty: return this.getChild_ty();
			// Any index other than 0 or 1 yields null rather than an exception.
			default: return null;
		}
	}

	@Override
	public final java.lang.Object getChildLazy(final int index) {
		switch(index) {
			// Returns the raw stored object without forcing it, unlike getChild, so callers can
			// pass thunks along lazily.
			case i_fntc: return child_fntc;
			case i_ty: return child_ty;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

    @Override
	public final common.Lazy getSynthesized(final int index) {
		// Reads the class-wide table, so the result is only non-null after
		// initProductionAttributeDefinitions has filled that index.
		return PinstConstraintDcl.synthesizedAttributes[index];
	}
	
	@Override
	public final common.Lazy[] getLocalInheritedAttributes(final int key) {
		return PinstConstraintDcl.localInheritedAttributes[key];
	}

	@Override
	public final common.Lazy[] getChildInheritedAttributes(final int key) {
		return PinstConstraintDcl.childInheritedAttributes[key];
	}

	@Override
	public final boolean hasForward() {
		// Returning false makes evalForward unreachable for correct callers; it throws if it is
		// ever invoked.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production " + this.getName() + " erroneously claimed to forward");
	}

    @Override
	public final common.Lazy getForwardInheritedAttributes(int index) {
		return PinstConstraintDcl.forwardInheritedAttributes[index];
	}

	@Override
	public final common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return this.num_local_attrs;
	}

	@Override
	public final java.lang.String getNameOfLocalAttr(final int index) {
		return PinstConstraintDcl.occurs_local[index];
	}

	@Override
	public final java.lang.String getName() {
		return "silver:definition:env:instConstraintDcl";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Checks that the forced fntc child has runtime type String, and the ty child below
			// has type Type, before reporting this node's type; a mismatch is wrapped in a
			// TraceException naming the child.
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_fntc()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fntc' of production 'silver:definition:env:instConstraintDcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(this.getChild_ty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:env:instConstraintDcl'", e);
		}
		// Reached only after both children unify with their declared types.
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	public static final common.NodeFactory<NDclInfo> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDclInfo> {
		public Factory() {}
		@Override
		public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children arrive as fntc then ty, and annotations as sourceGrammar then
			// sourceLocation, matching the parameter lists in getType below.
			return new PinstConstraintDcl(children[0], children[1], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes a function from String and Type to DclInfo, with the two named annotations
			// typed String and Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"),
				new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type")},
				new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"},
				new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")}
			);
		}
		@Override
		public final java.lang.String toString() {
			return "silver:definition:env:instConstraintDcl";
		}
	}

	static void initProductionAttributeDefinitions() {
		// fullName is the fntc string itself, taken as-is with no decoration.
		PinstConstraintDcl.synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return (StringCatter) context.childAsIs(PinstConstraintDcl.i_fntc);

			}
		};
		PinstConstraintDcl.synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// typeScheme wraps the undecorated ty child in a monoType, so the scheme has no
				// bound type variables.
				return new PmonoType(common.Thunk.transformUndecorate(context.childDecoratedLazy(PinstConstraintDcl.i_ty)));

			}
		};
	}

	/**
	 * Rebuilds a node from an AST after checking, in order, the result type, the child count and
	 * the annotation names; any failure throws before any child is reified.
	 */
	public static PinstConstraintDcl reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		// Annotation positions
		int sgIndex = 0;
		int slIndex = 1;
		// Next ensure we are the expected type
		TypeRep expectedType = new BaseTypeRep("silver:definition:env:DclInfo");
		if (!TypeRep.unify(resultType, expectedType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + expectedType.toString() + " production silver:definition:env:instConstraintDcl AST.");
		}
		// Ensure that all the children are present and the right length
		if (childASTs.length != 2) {
			throw new SilverError("Production silver:definition:env:instConstraintDcl expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		// Arrays.equals compares position by position, so the names must appear in exactly the
		// order sourceGrammar then sourceLocation; the reversed order is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:env:instConstraintDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		// Now, reify children to produce the necessary Java types
		Object reified_fntc = null;
		Object reified_ty = null;
		try {
			reified_fntc = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		} catch (SilverException e) {
			// Passes the child count 2 and this child's position 0 along with the cause, so the
			// trace identifies which child failed.
			throw new ChildReifyTraceException("silver:definition:env:instConstraintDcl", "fntc", 2, 0, e);
		}
		try {
			reified_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:env:instConstraintDcl", "ty", 2, 1, e);
		}
		// Reify the annotations
		Object reified_sourceGrammar = null;
		Object reified_sourceLocation = null;
		try {
			reified_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:env:instConstraintDcl", "silver:definition:env:sourceGrammar", e);
		}
		try {
			// The location annotation is reified as core:Location, while the grammar annotation
			// above is reified as String.
			reified_sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:env:instConstraintDcl", "silver:definition:env:sourceLocation", e);
		}
		return new PinstConstraintDcl(reified_fntc, reified_ty, reified_sourceGrammar, reified_sourceLocation);
	}

	/**
	 * The origin argument is not stored; the node is built from the four values exactly as given.
	 */
	public static PinstConstraintDcl rtConstruct(NOriginInfo origin, Object c_fntc, Object c_ty, Object sourceGrammar, Object sourceLocation) {
		return new PinstConstraintDcl(c_fntc, c_ty, sourceGrammar, sourceLocation);
	}
}
