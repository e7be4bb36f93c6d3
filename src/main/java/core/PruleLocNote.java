/*
 * Represents an origin note built from four string values and a location: attribute name, source
 * grammar, production, nonterminal and source location. The children are held in five fields in
 * that index order and are demanded on first typed access, with each getter storing the demanded
 * value back. The same order is used by childTypes, the Factory, reify's AST positions and
 * getType's checks, so changing one means changing all. The production defines no attribute
 * equations and does not forward; only the location child gets a table for inherited attributes,
 * set up in the static block. Instances come from the constructor, rtConstruct, the Factory or
 * reify.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Represents the production {@code core:ruleLocNote}, an origin note with
 * an attribute name, source grammar, production, nonterminal and source location.
 */
public final class PruleLocNote extends NOriginNote {
	
	/**
	 * Constant index for the {@code attributeName} child
	 */
	public static final int i_attributeName = 0;

	/**
	 * Constant index for the {@code sourceGrammar} child
	 */
	public static final int i_sourceGrammar = 1;

	/**
	 * Constant index for the {@code prod} child
	 */
	public static final int i_prod = 2;

	/**
	 * Constant index for the {@code nt} child
	 */
	public static final int i_nt = 3;

	/**
	 * Constant index for the {@code sourceLocation} child
	 */
	public static final int i_sourceLocation = 4;

	// There are 5 childs total for 'core:ruleLocNote'
	public static final Class<?>[] childTypes = new Class<?>[] {
		common.StringCatter.class, common.StringCatter.class, common.StringCatter.class, common.StringCatter.class, core.NLocation.class
	};
	/**
	 * The size of the local tables comes from Init; occurs_local has one name slot per local,
	 * indexed like localAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__core_ruleLocNote;
	public static final String[] occurs_local = new String[num_local_attrs];

	// The following 5 are lists of attributes
	public static final Lazy[]   forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[]   synthesizedAttributes  = new Lazy[num_syn_attrs];
	/**
	 * There is one slot per child; only i_sourceLocation gets an inner array below, so the four
	 * string children map to null.
	 */
	public static final Lazy[][] childInheritedAttributes   = new Lazy[5][];
	public static final Lazy[]                    localAttributes            = new Lazy[num_local_attrs];
	public static final Lazy[][]                  localInheritedAttributes   = new Lazy[num_local_attrs][];

	static {
		// The sourceLocation child is a decorable Location
		childInheritedAttributes[i_sourceLocation] = new Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_attributeName;
	private Object child_sourceGrammar;
	private Object child_prod;
	private Object child_nt;
	private Object child_sourceLocation;
	public PruleLocNote(final Object c_attributeName, final Object c_sourceGrammar, final Object c_prod, final Object c_nt, final Object c_sourceLocation) {
		super();
		this.child_attributeName = c_attributeName;
		this.child_sourceGrammar = c_sourceGrammar;
		this.child_prod = c_prod;
		this.child_nt = c_nt;
		this.child_sourceLocation = c_sourceLocation;
	}
	/**
	 * Ignores the origin argument and is equivalent to the constructor.
	 */
	public static PruleLocNote rtConstruct(final NOriginInfo _origin, final Object c_attributeName, final Object c_sourceGrammar, final Object c_prod, final Object c_nt, final Object c_sourceLocation) {
		return new PruleLocNote(c_attributeName, c_sourceGrammar, c_prod, c_nt, c_sourceLocation);
	}

	/** Demand and return the {@code attributeName} child of type {@link common.StringCatter}. */
	public final common.StringCatter getChild_attributeName() {
		// The cast happens after demanding, so a demanded value that is not a StringCatter raises
		// ClassCastException after the field has already been overwritten.
		return (common.StringCatter) (this.child_attributeName = common.Util.demand(this.child_attributeName));
	}

	/** Demand and return the {@code sourceGrammar} child of type {@link common.StringCatter}. */
	public final common.StringCatter getChild_sourceGrammar() {
		return (common.StringCatter) (this.child_sourceGrammar = common.Util.demand(this.child_sourceGrammar));
	}

	/** Demand and return the {@code prod} child of type {@link common.StringCatter}. */
	public final common.StringCatter getChild_prod() {
		return (common.StringCatter) (this.child_prod = common.Util.demand(this.child_prod));
	}

	/** Demand and return the {@code nt} child of type {@link common.StringCatter}. */
	public final common.StringCatter getChild_nt() {
		return (common.StringCatter) (this.child_nt = common.Util.demand(this.child_nt));
	}

	/** Demand and return the {@code sourceLocation} child of type {@link core.NLocation}. */
	public final core.NLocation getChild_sourceLocation() {
		// Uses the same demand-and-store pattern as the string getters, but casts to NLocation.
		return (core.NLocation) (this.child_sourceLocation = common.Util.demand(this.child_sourceLocation));
	}
	@Override
	public Object getChild(final int index) {
		// Indices outside 0 to 4 give null; each valid case demands its child.
		switch(index) {
		case i_attributeName: return this.getChild_attributeName();
		case i_sourceGrammar: return this.getChild_sourceGrammar();
		case i_prod: return this.getChild_prod();
		case i_nt: return this.getChild_nt();
		case i_sourceLocation: return this.getChild_sourceLocation();
		default: return null;
		} 
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the raw fields without demanding them; a field holds its demanded value only
		// once its getter has run.
		switch(index) {
		case i_attributeName: return this.child_attributeName;
		case i_sourceGrammar: return this.child_sourceGrammar;
		case i_prod: return this.child_prod;
		case i_nt: return this.child_nt;
		case i_sourceLocation: return this.child_sourceLocation;
		default: return null;
		} 
	}
	public final int getNumberOfChildren() {
		return 5;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// No entry is assigned by initProductionAttributeDefinitions here, so this class itself
		// leaves every slot null.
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
		throw new common.exceptions.SilverInternalError("Production core:ruleLocNote erroneously claimed to forward");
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
		return "core:ruleLocNote";
	}
	@Override
	public final common.TypeRep getType() {

		// Each child is checked in its own try so that a failure is reported with that child's
		// name. The checks run in index order and stop at the first failure, and calling getType
		// demands all five children.
		try {
			// Child attributeName
			if (!common.TypeRep.unify(
					new common.BaseTypeRep("String"),
					common.Reflection.getType(this.getChild_attributeName())
			)) {
				// If the runtime type of the demanded value does not unify with String, this error
				// is caught below and wrapped in a TraceException naming attributeName.
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'attributeName' of production 'core:ruleLocNote'", e);
		}

		try {
			// Child sourceGrammar
			if (!common.TypeRep.unify(
					new common.BaseTypeRep("String"),
					common.Reflection.getType(this.getChild_sourceGrammar())
			)) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'sourceGrammar' of production 'core:ruleLocNote'", e);
		}

		try {
			// Child prod
			if (!common.TypeRep.unify(
					new common.BaseTypeRep("String"),
					common.Reflection.getType(this.getChild_prod())
			)) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'prod' of production 'core:ruleLocNote'", e);
		}

		try {
			// Child nt
			if (!common.TypeRep.unify(
					new common.BaseTypeRep("String"),
					common.Reflection.getType(this.getChild_nt())
			)) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'nt' of production 'core:ruleLocNote'", e);
		}

		try {
			// Child sourceLocation
			if (!common.TypeRep.unify(
					new common.BaseTypeRep("core:Location"),
					common.Reflection.getType(this.getChild_sourceLocation())
			)) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'sourceLocation' of production 'core:ruleLocNote'", e);
		}

		// The result type is fixed; no type variables are involved, unlike in the child checks.
		return new common.BaseTypeRep("core:OriginNote");
	}
	/**
	 * The body is empty: the production defines no synthesized, local or inherited equations.
	 */
	static void initProductionAttributeDefinitions() {
	}

	public static PruleLocNote reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);

		final common.TypeRep givenType = new common.BaseTypeRep("core:OriginNote");
		// resultType must unify with core:OriginNote; a type variable gets bound to it, and any
		// other base type fails.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing "
					+ resultType.toString() + ", but found " + givenType.toString() + " production core:ruleLocNote AST.");
		}

		// Exactly five child ASTs are required, in the order attributeName, sourceGrammar, prod,
		// nt, sourceLocation.
		if(childASTs.length != 5) {
			throw new common.exceptions.SilverError("Production core:ruleLocNote expected " + 5 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {
		};
		// The expected list is empty, so any annotation causes rejection, even though annotations
		// are discarded afterwards.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:ruleLocNote expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// Yes, annotations are thrown away. Reflection is not supposed to include them.
		// Child attributeName
		Object reified_attributeName = null;
		// Each child is reified from childASTs at its index with its fixed expected type. The
		// children are handled in order, and the first failure stops the rest.
		try {
			reified_attributeName = common.Reflection.reify(
					rules,
					new common.BaseTypeRep("String"),
					childASTs[ 0 ] // Index of 'attributeName'
			);
		} catch(final common.exceptions.SilverException e) {
			// The arguments are the production name, the child name, the total child count 5 and
			// the child's index, here 0.
			throw new common.exceptions.ChildReifyTraceException("core:ruleLocNote", "attributeName", 5, 0, e);
		}

		// Child sourceGrammar
		Object reified_sourceGrammar = null;
		try {
			reified_sourceGrammar = common.Reflection.reify(
					rules,
					new common.BaseTypeRep("String"),
					childASTs[ 1 ] // Index of 'sourceGrammar'
			);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:ruleLocNote", "sourceGrammar", 5, 1, e);
		}

		// Child prod
		Object reified_prod = null;
		try {
			reified_prod = common.Reflection.reify(
					rules,
					new common.BaseTypeRep("String"),
					childASTs[ 2 ] // Index of 'prod'
			);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:ruleLocNote", "prod", 5, 2, e);
		}

		// Child nt
		Object reified_nt = null;
		try {
			reified_nt = common.Reflection.reify(
					rules,
					new common.BaseTypeRep("String"),
					childASTs[ 3 ] // Index of 'nt'
			);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:ruleLocNote", "nt", 5, 3, e);
		}

		// Child sourceLocation
		Object reified_sourceLocation = null;
		try {
			reified_sourceLocation = common.Reflection.reify(
					rules,
					new common.BaseTypeRep("core:Location"),
					childASTs[ 4 ] // Index of 'sourceLocation'
			);
		} catch(final common.exceptions.SilverException e) {
			// Index 4 is the only child reified as core:Location rather than String.
			throw new common.exceptions.ChildReifyTraceException("core:ruleLocNote", "sourceLocation", 5, 4, e);
		}
		// The reified values go to the constructor in index order and are demanded later like any
		// other child.
		return new PruleLocNote(
			reified_attributeName,
			reified_sourceGrammar,
			reified_prod,
			reified_nt,
			reified_sourceLocation
		);
	}

	public static final NodeFactory<NOriginNote> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NOriginNote> {

		@Override
		public final NOriginNote invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Passes children[0] to children[4] by position; originCtx and annotations are unused,
			// and an array shorter than five throws ArrayIndexOutOfBoundsException.
			return new PruleLocNote(children[0], children[1], children[2], children[3], children[4]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Four String parameters and one core:Location parameter, returning core:OriginNote,
			// with no annotations; these must match childTypes and the order used by reify.
			return new FunctionTypeRep(
				new common.BaseTypeRep("core:OriginNote"),
				new common.TypeRep[] {
					new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")
				},
				new String[] {
				},
				new common.TypeRep[] {
				}
			);
		}

		/**
		 * toString returns the same production name as getName.
		 */
		@Override
		public final String toString() { return "core:ruleLocNote"; }
	}
}
