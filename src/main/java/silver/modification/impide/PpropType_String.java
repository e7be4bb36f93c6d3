/*
 * Builds a TypeName tree node whose single child is an ImpIde_PropType_string_t token and whose
 * propType attribute evaluates to a PstringPropType. Direct construction, rtConstruct and the
 * Factory store the child as given. reify validates the expected type, the child count and the
 * absence of annotations before reifying the child from its AST. Attribute definitions live in
 * static tables indexed by Init slots and are filled by initProductionAttributeDefinitions.
 */
package silver.modification.impide;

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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.modification.impide.spec.PstringPropType;

public final class PpropType_String extends NTypeName {

	public static final int i__G_0 = 0;
	public static final Class<?> childTypes[] = new Class<?>[] {TImpIde_PropType_string_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_impide_propType_String;
	public static final String[] occurs_local = new String[PpropType_String.num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTypeName.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NTypeName.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[PpropType_String.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PpropType_String.num_local_attrs][];
	/**
	 * May hold a thunk until first typed access; getChildLazy returns whatever is stored at that
	 * moment.
	 */
	private Object child;

	public  PpropType_String(final Object child) {
		super();

		this.child = child;
	}
	public static PpropType_String rtConstruct(final NOriginInfo origin, final Object child) {
		return new PpropType_String(child);
	}
	public final TImpIde_PropType_string_t getChild__G_0() {
		// Util.demand evaluates a deferred child, and the assignment keeps the evaluated value so
		// it is not demanded again from the thunk.
		this.child = Util.demand(this.child);
		return (TImpIde_PropType_string_t)this.child;
	}
	public Object getChild(final int index) {
		switch(index) {
			case i__G_0:
				return this.getChild__G_0();
			default:
				break;
		}
		// Only index 0 exists; any other index yields null rather than an exception.
		return null;
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_0:
				return this.child;
			default:
				break;
		}
		return null;
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return false;
	}
	/**
	 * Reachable only if a caller ignores hasForward returning false, because this production
	 * defines no forward.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:modification:impide:propType_String erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:modification:impide:propType_String";
	}
	public final TypeRep getType() {
		// Forces the child to read its runtime type; a mismatch with the string token type, or any
		// SilverException from forcing, surfaces as a TraceException naming child _G_0.
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:modification:impide:ImpIde_PropType_string_t"), Reflection.getType(this.getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:modification:impide:propType_String'", e);
		}
		return new BaseTypeRep("silver:modification:impide:TypeName");
	}
	static void initProductionAttributeDefinitions() {
		// Must run before any node's propType is demanded, since the shared table slot starts out
		// null.
		PpropType_String.synthesizedAttributes[Init.silver_modification_impide_propType__ON__silver_modification_impide_TypeName] = new Lazy() {
public final Object eval(final DecoratedNode context) {
	OriginContext originCtx = context.originCtx;
	// Built anew on each evaluation and independent of the child's text.
	return new PstringPropType();
}
}
;
	}
	public static PpropType_String reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		TypeRep givenType = new BaseTypeRep("silver:modification:impide:TypeName");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:impide:propType_String AST.");
		}
		// Exactly one child AST is required; for example, two children produce an error that
		// reports the count 2.
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:modification:impide:propType_String expected 1 child(ren), but got " + childASTs.length + ".");
		}
		Object child;
		String[] expectedAnnotationNames = new String[] {};
		// The expected list is empty, so any annotation name at all, even one, fails the
		// comparison and is reported by name.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:modification:impide:propType_String expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		child = null;
		try {
			// The child is reified against the string token type; errors are wrapped to record
			// production, child _G_0, arity 1 and position 0.
			child = Reflection.reify(rules, new BaseTypeRep("silver:modification:impide:ImpIde_PropType_string_t"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:modification:impide:propType_String", "_G_0", 1, 0, e);
		}
		return new PpropType_String(child);
	}
	public static final NodeFactory<NTypeName> factory = new Factory();
	public static final class Factory extends NodeFactory<NTypeName> {
		/**
		 * The child is passed through unforced, and originCtx and annotations are dropped.
		 */
		public final NTypeName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PpropType_String(children[0]);
		}
		public final FunctionTypeRep getType() {
			// Signature of the constructor: one ImpIde_PropType_string_t argument to TypeName,
			// with empty annotation name and type arrays.
			return new FunctionTypeRep(new BaseTypeRep("silver:modification:impide:TypeName"), new TypeRep[] {new BaseTypeRep("silver:modification:impide:ImpIde_PropType_string_t")}, new String[] {}, new TypeRep[] {});
		}
		public final String toString() {
			return "silver:modification:impide:propType_String";
		}
	}
}
