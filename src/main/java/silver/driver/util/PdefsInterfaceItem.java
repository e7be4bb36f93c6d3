/*
 * Models an interface item whose only child, val, is a list of Def values; it supplies that child
 * to the maybeDefs collection attribute as a Pjust wrapping it. Instances come from the
 * constructor, rtConstruct, Factory.invoke, or reify; reify validates the AST before reifying the
 * child as a list of Def. Every instance shares the static attribute tables, whose sizes come from
 * Init. initProductionAttributeDefinitions creates the maybeDefs slot if it is still null and then
 * sets its base, so it must run before that attribute is used.
 */
package silver.driver.util;

import common.AppTypeRep;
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
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.Pjust;
import core.reflect.NAST;

import java.util.Arrays;

public final class PdefsInterfaceItem extends NInterfaceItem {
	

	/**
	 * Index 0 names the sole child for getChild, getChildLazy and the maybeDefs base, and
	 * childTypes records NList as its expected class.
	 */
	public static final int i_val = 0;
	public static final Class<?>[] childTypes = new Class<?>[] { NList.class };
	
	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_defsInterfaceItem;
	
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * A single row for the one child, whose inner array stays null unless filled elsewhere, so
	 * getChildInheritedAttributes(0) can return null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	/**
	 * Starts as whatever was passed in, possibly unevaluated, and becomes the demanded ConsCell
	 * after the first getChild_val call.
	 */
	private Object val;

	public  PdefsInterfaceItem(final Object val) {
		
		this.val = val;
		
	}
	
	public static PdefsInterfaceItem rtConstruct(final NOriginInfo origin, final Object val) {
		return new PdefsInterfaceItem(val);
	}
	
	public final ConsCell getChild_val() {
		// The assignment caches the demanded list so it is forced only once; the cast fails with
		// ClassCastException if the value is not a ConsCell.
		return (ConsCell) (this.val = Util.demand(this.val));
	}
	
	public Object getChild(final int index) {
		switch(index) {
		// Forcing happens only on this path; getChildLazy returns the stored value unchanged, and
		// every other index returns null.
		case i_val: return getChild_val();
		default: return null;
		}
	}
	
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_val: return this.val;
		default: return null;
		}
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
	 * Unreachable while hasForward returns false, so any call here signals an inconsistency.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:driver:util:defsInterfaceItem erroneously claimed to forward");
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
	
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	public String getName() {
		return "silver:driver:util:defsInterfaceItem";
	}
	
	public final TypeRep getType() {
		try {
			// The expected type is the list type applied to Def, i.e. [Def]; it is unified with
			// the forced child's runtime type, and any SilverException becomes a TraceException
			// naming child 'val'.
			if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:Def")), Reflection.getType(getChild_val()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'val' of production 'silver:driver:util:defsInterfaceItem'", e);
		}
		return new BaseTypeRep("silver:driver:util:InterfaceItem");
	}
	
	static void initProductionAttributeDefinitions() {
		// create the collection attribute if it doesn't exist yet, then set its base value
		
		if(synthesizedAttributes[Init.silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItem] == null)
			synthesizedAttributes[Init.silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItem] = new CAmaybeDefs(Init.silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItem);
		
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItem]).setBase(new Lazy() {
			// Evaluated per decorated node; the value returned by childAsIsLazy is wrapped in
			// Pjust directly, without going through getChild_val.
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new Pjust(context.childAsIsLazy(i_val));
			}
		});
	}
	
	/**
	 * Validation order is result type against InterfaceItem, then exactly one child AST, then an
	 * empty annotation list, with SilverError on the first failure. For example, passing zero
	 * child ASTs reports "expected 1 child(ren), but got 0.".
	 */
	public static PdefsInterfaceItem reify(NAST origAST, final ConsCell rules, final TypeRep _resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		TypeRep _givenType = new BaseTypeRep("silver:driver:util:InterfaceItem");
		if (!TypeRep.unify(_resultType, _givenType))
			throw new SilverError("reify is constructing " + _resultType.toString() + ", but found " + _givenType.toString() + " production silver:driver:util:defsInterfaceItem AST.");
		
		
		if (childASTs.length != 1)
			throw new SilverError("Production silver:driver:util:defsInterfaceItem expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		
		String[] expectedAnnotationNames = new String[0];
		// Comparing against an empty array rejects any annotation at all.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:driver:util:defsInterfaceItem expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		
		Object val = null;
		try {
			// The child AST is reified against [Def], the same type that getType and
			// Factory.getType declare for val.
			val = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:Def")) , childASTs[0]);
		} catch (SilverException _e) {
			// Failures while reifying the child are rethrown with the production and child names
			// attached, keeping the original exception as the cause.
			throw new ChildReifyTraceException("silver:driver:util:defsInterfaceItem", "val", 1, 0, _e);
		}
		return new PdefsInterfaceItem(val);
	}
	
	public static final NodeFactory<NInterfaceItem> factory = new Factory();
	
	
	public static final class Factory extends NodeFactory<NInterfaceItem> {
		public Factory() {}
		public final NInterfaceItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Uses children[0] as it is, ignoring originCtx and annotations; the array must hold
			// at least one element.
			return new PdefsInterfaceItem(children[0]);
		}
		public final FunctionTypeRep getType() {
			// Declares one parameter of type [Def], an InterfaceItem result, and no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:driver:util:InterfaceItem"), new TypeRep[] { new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:Def")) }, new String[0], new TypeRep[0]);
		}
		public final String toString() { return "silver:driver:util:defsInterfaceItem"; }
	}
	
}
