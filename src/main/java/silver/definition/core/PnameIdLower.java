/*
 * Represents a name node made from a single lowercase-identifier token, with a location annotation
 * handed to the NName superclass. The single child is stored lazily and is forced on first access
 * through getChild_id. Attribute behaviour is table-driven: static arrays indexed by attribute
 * numbers from Init are filled by initProductionAttributeDefinitions, and the instance getters
 * only index into them. reify rebuilds a node from an AST after checking its type, child count and
 * annotation names, while Factory builds one from positional child and annotation arrays.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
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

public final class PnameIdLower extends NName {
	/**
	 * Index of the only child, shared by getChild, getChildLazy and the attribute definitions
	 * below.
	 */
	public static final int i_id = 0;
	public static final Class<?>[] childTypes = {TIdLower_t.class
};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_nameIdLower;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every instance shares them; any slot that is never assigned
	 * keeps Java's default null.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NName.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NName.num_syn_attrs];
	/**
	 * One row per child, with row 0 for id; no row is assigned in this code.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	
	/**
	 * Holds either an unevaluated value or the token itself; getChild_id replaces it with the
	 * forced result.
	 */
	private Object child_id;
	
	public PnameIdLower(final Object c_id, final Object a_core_location) {
		super(a_core_location);
		this.child_id = c_id;
	}
	
	public static PnameIdLower rtConstruct(final NOriginInfo origin, final Object c_id, final Object a_core_location) {
		return new PnameIdLower(c_id, a_core_location);
	}
	
	public final TIdLower_t getChild_id() {
		// The forced result is written back into child_id, so later calls and getChildLazy see the
		// token and not the original lazy value.
		return (TIdLower_t) (this.child_id = Util.demand(this.child_id));
	}
	
	@Override
	public Object getChild(final int i) {
		switch(i) {
		case i_id: return this.getChild_id();
		// Any index other than 0 yields null instead of throwing.
		default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
		// Returns the stored object without forcing it, unlike getChild.
		case i_id: return this.child_id;
		default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	
	@Override
	public common.Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}
	
	@Override
	public common.Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}
	
	@Override
	public boolean hasForward() {
		// Always false, so evalForward is not expected to be called for this production.
		return false;
	}
	
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:nameIdLower erroneously claimed to forward");
	}
	
	@Override
	public common.Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}
	
	@Override
	public common.Lazy getLocal(final int key) {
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
		return "silver:definition:core:nameIdLower";
	}
	
	@Override
	public final TypeRep getType() {
		try {
			// Checks that the forced child's runtime type unifies with IdLower_t; any
			// SilverException raised during the check is wrapped with the child and production
			// names.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:IdLower_t"), Reflection.getType(this.getChild_id()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:nameIdLower'", e);
		}
		
		return new BaseTypeRep("silver:definition:core:Name");
	}
	
	static void initProductionAttributeDefinitions() {
		// Both the name and unparse attributes return the token's lexeme unchanged, reading the
		// child through childAsIs.
		synthesizedAttributes[Init.silver_definition_core_name__ON__silver_definition_core_Name] = new common.Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx; // Shuts unused variable warnings.
				return (((TIdLower_t) context.childAsIs(PnameIdLower.i_id))).lexeme;
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Name] = new common.Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx; // Shuts unused variable warnings.
				return (((TIdLower_t) context.childAsIs(PnameIdLower.i_id))).lexeme;
			}
		};
	}
	
	public static PnameIdLower reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		// Annotation names and their ASTs are parallel arrays, matched by position.
		assert(annotationNames.length == annotationASTs.length);
		int locationIndex = 0;
		
		TypeRep givenType = new BaseTypeRep("silver:definition:core:Name");
		// If the requested result type cannot unify with Name, reify fails with an error that
		// names both types.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:nameIdLower AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:nameIdLower expected 1 child(ren), but got " + childASTs.length + ".");
		}
		{
			final String[] expectedAnnotationNames = {"core:location"};
			// Arrays.equals is sensitive to both length and order, so only the exact one-element
			// list {"core:location"} passes; an empty list or an extra annotation is rejected.
			if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError("Production silver:definition:core:nameIdLower expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
		}
		
		Object c_id = null;
		Object a_core_location;
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:IdLower_t"), childASTs[0]);
			a_core_location = null;
		} catch(SilverException e) {
			// The arguments identify child "id" as position 0 of 1 in the error trace.
			throw new ChildReifyTraceException("silver:definition:core:nameIdLower", "id", 1, 0, e);
		}
		
		try {
			// Index 0 refers to the single annotation that the name check above required.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:nameIdLower", "core:location", e);
		}
		return new PnameIdLower(c_id, a_core_location);
	}
	
	/**
	 * Shared factory instance through which callers create this production generically.
	 */
	public static final NodeFactory<NName> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NName> {
		public Factory() {}

		@Override
		public final NName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is passed through unforced, so it stays lazy until getChild_id is first
			// called.
			return new PnameIdLower(children[0], annotations[0]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// The location annotation is listed under its full name "core:location", as reify
			// expects.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Name"), new TypeRep[]{new BaseTypeRep("silver:definition:core:IdLower_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		
		@Override
		public final String toString() {
			// Returns the same production name as getName.
			return "silver:definition:core:nameIdLower";
		}
	}
}
