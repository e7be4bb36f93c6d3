/*
 * Builds and decorates the appType production of the Type nonterminal: a node with two Type
 * children, c and a, that are stored possibly unevaluated and forced on first typed access.
 * Attribute equations sit in static Lazy tables indexed by Init constants, which stay null until
 * initProductionAttributeDefinitions fills them; decoration reads them back through getSynthesized
 * and the related getters. Nodes come from the constructor, the Factory, rtConstruct, or reify,
 * which rebuilds one from an AST after checking its result type, child count and annotations.
 */
package silver.definition.type;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.reflect.NAST;

import java.util.Arrays;

public final class PappType extends NType {
	/**
	 * Child slots: c is index 0 and a is index 1, used by the getters, the attribute equations and
	 * reify.
	 */
	public static final int i_c = 0;
	public static final int i_a = 1;
	public static final Class<?>[] childTypes = {
		NType.class,
		NType.class
	};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_appType;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[NType.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NType.num_syn_attrs];
	/**
	 * One inherited-attribute table per child, allocated in the static block below.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_c] = new Lazy[NType.num_inh_attrs];
		childInheritedAttributes[i_a] = new Lazy[NType.num_inh_attrs];
	}
	/**
	 * Holds either a pending thunk or an already demanded value; getChildLazy returns it
	 * unchanged.
	 */
	private Object child_c;
	private Object child_a;

	public PappType(final Object c_c, final Object c_a) {
		super();
		this.child_c = c_c;
		this.child_a = c_a;
	}

	@SuppressWarnings("unused")
	public static final NodeFactory<NType> factory = new Factory();
	public static final class Factory extends NodeFactory<NType> {
		public Factory() {}
		/**
		 * Children are taken positionally, so children[0] becomes c and children[1] becomes a;
		 * annotations and origin are not used.
		 */
		public final NType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PappType(children[0], children[1]);
		}
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {
				new common.BaseTypeRep("silver:definition:type:Type"),
				new common.BaseTypeRep("silver:definition:type:Type")
			}, new String[0], new common.TypeRep[0]);
		}
		public final String toString() {
			return "silver:definition:type:appType";
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	public final Object getChild(final int index) {
		switch(index) {
		case i_c:	return getChild_c();
		case i_a:	return getChild_a();
		// Indexes other than 0 and 1 yield null instead of throwing.
		default: return null;
		}
	}

	public final Object getChildLazy(final int index) {
		switch(index) {
		case i_c:	return child_c;
		case i_a:	return child_a;
		default: return null;
		}
	}

	public final NType getChild_c() {
		// Storing the demanded result back means the field holds the forced value afterwards and
		// later calls skip re-demanding the original thunk.
		child_c = common.Util.demand(child_c);
		return (NType) child_c;
	}
	public final NType getChild_a() {
		child_a = common.Util.demand(child_a);
		return (NType) child_a;
	}

	/**
	 * The origin info argument is not stored on the node.
	 */
	public final static PappType rtConstruct(final core.NOriginInfo noi, final Object c_c, final Object c_a) {
		return new PappType(c_c, c_a);
	}

	@SuppressWarnings("unused")
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_type_kindArity__ON__silver_definition_type_Type] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				
				// Kind arity is child c's arity minus one, floored at zero: if c has arity 2, this
				// node has arity 1; if c has arity 0, the result is 0 rather than -1.
				return ((Integer) context.childDecorated(PappType.i_c).synthesized(Init.silver_definition_type_kindArity__ON__silver_definition_type_Type)) > ((Integer) 0) ? ((Integer) context.childDecorated(PappType.i_c).synthesized(Init.silver_definition_type_kindArity__ON__silver_definition_type_Type)) - 1 : 0;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Free variables are the union of both children's free-variable sets, passed as
				// lazy values so neither child is evaluated here.
				return PsetUnionTyVars.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(PappType.i_c, Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type), context.childDecoratedSynthesizedLazy(PappType.i_a, Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type));
			}
		};
		synthesizedAttributes[Init.silver_definition_type_tracked__ON__silver_definition_type_Type] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Tracking depends only on child c; child a does not affect it.
				return ((Boolean) context.childDecorated(PappType.i_c).synthesized(Init.silver_definition_type_tracked__ON__silver_definition_type_Type));
			}
		};
	}

	public final String getName() {
		return "silver:definition:type:appType";
	}

	/**
	 * Forces both children and requires each to unify with Type, wrapping any failure in a trace
	 * naming the child; the result is always Type.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(getChild_c()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'c' of production 'silver:definition:type:appType'", e);
		}

		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(getChild_a()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'a' of production 'silver:definition:type:appType'", e);
		}

		return new BaseTypeRep("silver:definition:type:Type");
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public final Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	/**
	 * appType defines its attributes directly, so evalForward is never expected to run.
	 */
	public final boolean hasForward() {
		return false;
	}

	public final Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:type:appType erroneously claimed to forward");
	}

	public final Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	public final Lazy getSynthesized(final int key) {
		return synthesizedAttributes[key];
	}

	public final Lazy[] getChildInheritedAttributes(final int childIndex) {
		return childInheritedAttributes[childIndex];
	}

	/**
	 * Checks run in order: result type, then child count, then annotations, then each child is
	 * reified in turn, so a mismatch is reported before any child is rebuilt.
	 */
	public static PappType reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);

		TypeRep givenType = new BaseTypeRep("silver:definition:type:Type");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:appType AST.");
		}

		if(childASTs.length != 2) {
			throw new SilverError("Production silver:definition:type:appType expected 2 child(ren), but got " + childASTs.length + ".");
		}

		// Empty list: any annotation supplied on the AST makes the comparison below fail.
		final String[] expectedAnnotationNames = {

	};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:type:appType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}

		Object c_c = null;
		try {
			c_c = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[0]);
		} catch(SilverException e) {
			// The arguments give the child name, the total child count of 2 and this child's
			// position 0, so the trace can locate the failing child.
			throw new ChildReifyTraceException("silver:definition:type:appType", "c", 2, 0, e);
		}

		Object c_a = null;
		try {
			c_a = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:type:appType", "a", 2, 1, e);
		}

		return new PappType(c_c, c_a);
	}

}
