/*
 * Production of ContextOriginInfoSource with one String child, name, and with no forward and no
 * annotations. Instances come from the constructor, rtConstruct, the Factory (which takes
 * children[0]) or reify, which validates an AST before reifying the child. The child may be stored
 * unevaluated: getChild_name forces it and keeps the result, while getChildLazy returns whatever
 * is stored. The attribute tables are static, so every instance shares one set of definitions
 * sized by the Init counts.
 */
package silver.definition.origins;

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

public final class PuseBogusInfo extends NContextOriginInfoSource {
	public static final int i_name = 0;
	public static final Class<?>[] childTypes;
	static {
		childTypes = new Class<?>[1];
		childTypes[0] = StringCatter.class;
	}
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_origins_useBogusInfo;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child, indexed by child position such as i_name.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * One row of inherited definitions per local attribute, indexed by the same key as
	 * localAttributes.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	private Object child_name;
	
	public PuseBogusInfo(final Object c_name) {
		super();
		this.child_name = c_name;
	}

	public static PuseBogusInfo rtConstruct(final NOriginInfo origin, final Object c_name) {
		return new PuseBogusInfo(c_name);
	}
	
	public final StringCatter getChild_name() {
		// The demanded value is written back into child_name, so the child is forced only once and
		// getChildLazy then returns the evaluated value. A result that is not a StringCatter fails
		// the cast.
		return (StringCatter) (child_name = Util.demand(child_name));
	}
	
	public Object getChild(final int index) {
		switch (index) {
			case i_name:
				return getChild_name();
			default:
				// Any index other than 0 gives null rather than an exception.
				return null;
		}
	}
	
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_name:
				return child_name;
			default:
				return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	
	@Override
	public Lazy getSynthesized(final int index) {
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
	public boolean hasForward() {
		return false;
	}
	
	@Override
	public Node evalForward(final DecoratedNode context) {
		// hasForward returns false, so reaching here means a caller went on despite that answer.
		throw new SilverInternalError("Production " + this.getName() + " erroneously claimed to forward");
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
		return "silver:definition:origins:useBogusInfo";
	}
	
	@Override
	public final TypeRep getType() {
		try {
			// Forcing the child here checks it against String. A SilverException raised during the
			// check is wrapped in a TraceException that names child 'name'.
			if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_name()))) {
				throw new SilverInternalError("Unification failed.");
			}
		}
		catch (SilverException e) {
			throw new TraceException("While constructing type of child 'name' of production 'silver:definition:origins:useBogusInfo'", e);
		}
		return new BaseTypeRep("silver:definition:origins:ContextOriginInfoSource");
	}
	static void initProductionAttributeDefinitions() {}

	public static PuseBogusInfo reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		final BaseTypeRep givenType = new BaseTypeRep("silver:definition:origins:ContextOriginInfoSource");
		
		// The result type is checked first, then the child count (exactly 1), then the annotation
		// list (must be empty). Each failure throws a SilverError before any child is reified.
		if (!(TypeRep.unify(resultType, givenType))) { throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:origins:useBogusInfo AST."); }
		if (childASTs.length != 1) { throw new SilverError("Production silver:definition:origins:useBogusInfo expected 1 child(ren), but got " + childASTs.length + "."); }
		if (!(Arrays.equals(annotationNames, new String[] {}))) { throw new SilverError("Production silver:definition:origins:useBogusInfo expected " + Util.namesToString(new String[] {}, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + "."); }
		
		Object c_name = null;
		try {
			// The single child AST is reified as a String under the given rules. A failure is
			// rethrown as ChildReifyTraceException carrying the production, the child name, child
			// count 1 and index 0.
			c_name = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		}
		catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:origins:useBogusInfo", "name", 1, 0, e);
		}
		
		return new PuseBogusInfo(c_name);
	}
	public static final class Factory extends NodeFactory<NContextOriginInfoSource> {
		@Override
		public final NContextOriginInfoSource invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// There is no length check on children, so an empty array throws
			// ArrayIndexOutOfBoundsException.
			return new PuseBogusInfo(children[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Function type String -> ContextOriginInfoSource, with no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:origins:ContextOriginInfoSource"), new TypeRep[] {new BaseTypeRep("String")}, new String[] {}, new TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:origins:useBogusInfo";
		}
	}
	public static final NodeFactory<NContextOriginInfoSource> factory =
		new Factory();
	
}
