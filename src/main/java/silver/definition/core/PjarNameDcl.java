/*
 * Defines the AGDcl production jarNameDcl, whose only child is a Name and which carries a
 * core:location annotation. Its attribute equations live in static tables shared by every
 * instance. initProductionAttributeDefinitions fills those tables, and getSynthesized,
 * getChildInheritedAttributes and the other getters only index into them, so it must run before
 * any node of this production is decorated. The production never forwards. It contributes a just
 * piece built from the child's name to the jarName collection attribute, empty-list bases for
 * defs, occursDefs, moduleNames and errors, and an unparse string. reify and Factory build
 * instances from an AST or from argument arrays.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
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
import core.Pjust;
import core.reflect.NAST;

import java.util.Arrays;

public final class PjarNameDcl extends NAGDcl {

	/**
	 * Position of the Name child, used by getChild, getChildLazy and the child lookups inside the
	 * attribute equations.
	 */
	public static final int i_n = 0;
	public static final Class<?>[] childTypes = { NName.class };
	
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_jarNameDcl;
	public static final String[] occurs_local = new String [num_local_attrs];
	
	/**
	 * Indexed by NAGDcl inherited attribute numbers; nothing in this file writes to it.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	/**
	 * Indexed by NAGDcl synthesized attribute numbers; each slot stays null until
	 * initProductionAttributeDefinitions assigns it.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * One row per child; with a single child there is only row i_n.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		// The row for n is sized by Name's inherited attribute count, not AGDcl's.
		childInheritedAttributes[i_n] = new Lazy[NName.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	/**
	 * Holds the object passed to the constructor until getChild_n runs, then the value returned by
	 * Util.demand, which is written back here.
	 */
	private Object child_n;

// Constructor
	
	public PjarNameDcl(final Object c_n, final Object a_core_location) {
		super(a_core_location);
		this.child_n = c_n;
	}

// Factory
	
	public static PjarNameDcl rtConstruct(final NOriginInfo origin,
			final Object c_n, final Object a_core_location) {
	    
	    		return new PjarNameDcl(c_n, a_core_location);
	}	

// Children

	public final NName getChild_n() {
		// Writing the demanded value back means later calls, and getChildLazy, see that value
		// instead of the original argument.
		return (NName) (child_n = Util.demand(child_n));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_n:
			return getChild_n();
		// Any index other than i_n yields null rather than an exception.
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_n:
			return child_n;
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

// Synthesized Attributes / Inh collection contributions
	
	@Override
	public Lazy getSynthesized(final int index) {
		// A slot that no equation set returns null.
		return synthesizedAttributes[index];
	}
	
// Local Inherited Attributes
	
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

// Inherited attribute copy contributions to children
	
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

// Forwarding Features
	
	@Override
	public boolean hasForward() {
		// Because this returns false, callers must not use evalForward, which only throws.
		return false;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:jarNameDcl erroneously claimed to forward");
	}

// Inherited attrs fwded to by the forward (identity if we don't forward)

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
			return forwardInheritedAttributes[index];
	}

// Local attributes

	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}	
	
// Occurs list for local attributes

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

// Production names and types
	
	@Override
	public String getName() {
		return "silver:definition:core:jarNameDcl";
	}
	
	@Override
	public final TypeRep getType() {
		// Construct the types for the children
		try {
			// Unifies the expected Name type with the runtime type of the demanded child. A false
			// result and any SilverException both end up as a TraceException that names child n.
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(this.getChild_n())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'n' of production 'silver:definition:core:jarNameDcl'", e);
		}
	
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

// Synthesized Attribute Definitions
	
	static void initProductionAttributeDefinitions() {
		// An existing CAjarName is reused, so repeated initialisation keeps one collection object;
		// a new one is created only for an empty slot.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new silver.definition.core.CAjarName(silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		});
		// Nothing declared, occurring, imported or wrong here.
		for (final int attr : new int[] {silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl}) {
			if (synthesizedAttributes[attr] == null) {
				// The comparison chain picks the class: the defs index gets CAdefs, occursDefs
				// gets CAoccursDefs, moduleNames gets CAmoduleNames, and the remaining array
				// entry, errors, gets CAerrors.
				synthesizedAttributes[attr] = attr == silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAdefs(attr) : attr == silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAoccursDefs(attr) : attr == silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAmoduleNames(attr) : new silver.langutil.CAerrors(attr);
			}
			((common.CollectionAttribute) synthesizedAttributes[attr]).setBase(new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					// ConsCell.nil is the empty list, so this production supplies no base elements
					// for any of the four.
					return common.ConsCell.nil;
				}
			});
		}
		// unparse Definition
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] =
							new Lazy() { public final Object eval(final DecoratedNode context) {
							final OriginContext originCtx = context.originCtx;

							
							// Joins the literal with the child's unparse; a child that unparses to
							// "foo" gives "jarName foo". Unlike the collection slots, this slot is
							// assigned unconditionally and replaces any earlier value.
							return new StringCatter(
								new StringCatter("jarName "),
								(StringCatter) context.childDecorated(i_n).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Name));
							}};
				
		// jarName Definition
		
		if (synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null)
			synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new CAjarName(Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		((CollectionAttribute) (synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl])).
												addPiece(new Lazy() { public final Object eval(final DecoratedNode context) {
							final OriginContext originCtx = context.originCtx;

							// Takes the child's name attribute through
							// childDecoratedSynthesizedLazy and wraps it in just. This piece goes
							// into the same jarName collection object whose base was set to
							// nothing above.
							return new Pjust(context.childDecoratedSynthesizedLazy(i_n, Init.silver_definition_core_name__ON__silver_definition_core_Name));
							}});
	}

// Reification features
	
	public static PjarNameDcl reify(final NAST origAST, final ConsCell rules,
			final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames,
			final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		int ia_core_location = 0;
	
		TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// A request whose expected type does not unify with AGDcl is rejected before any child is
		// reified.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:jarNameDcl AST.");
		}
		// Exactly one child AST is accepted.
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:jarNameDcl expected 1 child(ren), but got " + childASTs.length + ".");
		}
		String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares both length and order, so the annotations must be exactly the
		// single name core:location.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:jarNameDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		Object c_n = null;
		try {
			// The child AST is reified against Name; a failure is rethrown with the child name,
			// the expected child count of 1 and index 0.
			c_n = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:jarNameDcl", "n", 1, 0, e);
		}

		Object a_core_location = null;
		try {
			// annotationASTs[0] lines up with core:location, which was checked just above.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:jarNameDcl", "core:location", e);
		}
		return new PjarNameDcl(c_n, a_core_location);
	}

// Factory for Nodes of this type
	
	public static final NodeFactory<NAGDcl> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() {}

		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The mapping is positional: children[0] becomes the Name and annotations[0] the
			// location, and neither array length is checked here.
			return new PjarNameDcl(children[0], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes a function from one Name, plus a core:location annotation of type
			// Location, to AGDcl.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[]{new BaseTypeRep("silver:definition:core:Name")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:core:jarNameDcl";
		}
	}

}
