/*
 * Builds and inspects the right-hand case of core:Either, holding one child value of any type.
 * Instances come from the constructor, rtConstruct, the Factory or reify, which rebuilds one from
 * reflected ASTs after checking the expected type, child count and annotations. The child is
 * stored as given and is only demanded when getChild_value, getChild or getType asks for it.
 * Attribute equations live in static arrays shared by every instance;
 * initProductionAttributeDefinitions fills the synthesized ones and must run before any of them is
 * looked up, or the lookup returns null.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Represents the production {@code core:right}, which wraps a single
 * {@code value} child as the right side of a {@code core:Either}.
 */
public final class Pright extends NEither {
	
	/**
	 * Constant index for the {@code value} child
	 */
	public static final int i_value = 0;

	// There is only 1 child total for 'core:right'
	public static final Class<?>[] childTypes = new Class<?>[] {
		Object.class
	};
	/**
	 * The size of the local attribute tables comes from Init; occurs_local holds one name slot per
	 * local, indexed like localAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__core_right;
	public static final String[] occurs_local = new String[num_local_attrs];

	// The following 5 are lists of attributes
	public static final Lazy[]   forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[]   synthesizedAttributes  = new Lazy[num_syn_attrs];
	/**
	 * There is one slot for the single child, and its inner array is left null, so
	 * getChildInheritedAttributes(i_value) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes   = new Lazy[1][];
	public static final Lazy[]                    localAttributes            = new Lazy[num_local_attrs];
	public static final Lazy[][]                  localInheritedAttributes   = new Lazy[num_local_attrs][];

	private Object child_value;
	public Pright(final Object c_value) {
		super();
		this.child_value = c_value;
	}
	/**
	 * The origin argument is not used, so the result is the same as calling the constructor.
	 */
	public static Pright rtConstruct(final NOriginInfo _origin, final Object c_value) {
		return new Pright(c_value);
	}

	/** Demand and return the {@code value} child. */
	public final Object getChild_value() {
		// Overwrites the field with the demanded result, so later calls and getChildLazy see that
		// value instead of the original one.
		return this.child_value = common.Util.demand(this.child_value);
	}
	@Override
	public Object getChild(final int index) {
		// Any index other than i_value yields null rather than throwing.
		switch(index) {
		case i_value: return this.getChild_value();
		default: return null;
		} 
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the stored field without demanding it; the field holds the demanded value only
		// after getChild_value has run.
		case i_value: return this.child_value;
		default: return null;
		} 
	}
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Entries not assigned in initProductionAttributeDefinitions are null.
		return synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() { return false; }

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// This is reached only if a caller ignores hasForward, which returns false.
		throw new common.exceptions.SilverInternalError("Production core:right erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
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
		return "core:right";
	}
	@Override
	public final common.TypeRep getType() {
		// leftType is never unified, so it stays a free variable in the result; rightType is bound
		// to the runtime type of the child.
		final common.VarTypeRep leftType = new common.VarTypeRep();
		final common.VarTypeRep rightType = new common.VarTypeRep();

		// This demands the child, and any failure is wrapped in a TraceException naming the child.
		// For example, if the child's runtime type is String, rightType becomes String and the
		// result is Either applied to an unbound variable and String.
		try {
			// Child value
			if (!common.TypeRep.unify(
					rightType,
					common.Reflection.getType(this.getChild_value())
			)) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'value' of production 'core:right'", e);
		}

		return new common.AppTypeRep(
			new common.AppTypeRep(
				new common.BaseTypeRep("core:Either"),
				leftType
			),
			rightType
		);
	}
	static void initProductionAttributeDefinitions() {
		// Attribute definitions
		// SYNTHESIZED
		synthesizedAttributes[Init.core_fromLeft__ON__core_Either] = new Lazy() {
		  @Override
		  public final Object eval(final common.DecoratedNode context) {
		    final common.OriginContext originCtx = context.originCtx;
		    return Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("fromLeft accessed on a Either that was actually right!"));
		  }
		};
		synthesizedAttributes[Init.core_fromRight__ON__core_Either] = new Lazy() {
		  @Override
		  public final Object eval(final common.DecoratedNode context) {
		    final common.OriginContext originCtx = context.originCtx;
		    // Returns the child without decorating it, so fromRight yields the wrapped value
		    // itself.
		    return context.childAsIs(i_value);
		  }
		};
		synthesizedAttributes[Init.core_isLeft__ON__core_Either] = new Lazy() {
		  @Override
		  public final Object eval(final common.DecoratedNode context) {
		    final common.OriginContext originCtx = context.originCtx;
		    // isLeft is always false and isRight always true for this production.
		    return false;
		  }
		};
		synthesizedAttributes[Init.core_isRight__ON__core_Either] = new Lazy() {
		  @Override
		  public final Object eval(final common.DecoratedNode context) {
		    final common.OriginContext originCtx = context.originCtx;
		    return true;
		  }
		};
	}

	public static Pright reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);

		final common.VarTypeRep leftType = new common.VarTypeRep();
		final common.VarTypeRep rightType = new common.VarTypeRep();
		final common.TypeRep givenType = new common.AppTypeRep(
			new common.AppTypeRep(
				new common.BaseTypeRep("core:Either"),
				leftType
			),
			rightType
		);
		// Unifying with Either leftType rightType binds rightType to the second type argument of
		// resultType, which then becomes the expected type for reifying the child.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing "
					+ resultType.toString() + ", but found " + givenType.toString() + " production core:right AST.");
		}

		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production core:right expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {
		};
		// The expected array is empty, so any annotation name at all causes rejection.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:right expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// Yes, annotations are thrown away. Reflection is not supposed to include them.
		// Child value
		Object reified_value = null;
		try {
			reified_value = common.Reflection.reify(
					rules,
					rightType,
					childASTs[ 0 ] // Index of 'value'
			);
		} catch(final common.exceptions.SilverException e) {
			// Reports the production, the child name, the child count 1 and the index 0 along with
			// the cause.
			throw new common.exceptions.ChildReifyTraceException("core:right", "value", 1, 0, e);
		}
		return new Pright(
			reified_value
		);
	}

	public static final NodeFactory<NEither> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NEither> {

		@Override
		public final NEither invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes only children[0]; originCtx and annotations are ignored, and an empty children
			// array throws ArrayIndexOutOfBoundsException.
			return new Pright(children[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			final common.VarTypeRep leftType = new common.VarTypeRep();
			final common.VarTypeRep rightType = new common.VarTypeRep();
			// Describes a function from one argument of type rightType to Either leftType
			// rightType, with no annotations; both variables are fresh on each call.
			return new FunctionTypeRep(
				new common.AppTypeRep(
					new common.AppTypeRep(
						new common.BaseTypeRep("core:Either"),
						leftType
					),
					rightType
				),
				new common.TypeRep[] {
					rightType
				},
				new String[] {
				},
				new common.TypeRep[] {
				}
			);
		}

		@Override
		public final String toString() { return "core:right"; }
	}
}
