/*
 * Builds a Silver declaration node with three children: a string fnTC, a Type ty and a string
 * fnProd. It also carries the sourceGrammar and sourceLocation annotations, which it hands to
 * NDclInfo. Attribute equations live in static Lazy tables that every instance shares, and
 * initProductionAttributeDefinitions fills them: fullName yields fnTC, and typeScheme wraps the
 * undecorated ty in a monoType. Instances come from the constructor, rtConstruct, Factory.invoke
 * or reify. reify first checks the expected result type, the child count and the annotation names,
 * then reifies each part. Children are stored possibly unevaluated and are forced and cached on
 * first access through their getters.
 */
package silver.modification.primitivepattern;

import common.NodeFactory;
import common.StringCatter;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.env.NDclInfo;
import silver.definition.type.NType;
import silver.definition.type.PmonoType;

public final class PinstPatternConstraintDcl extends NDclInfo {

	/**
	 * Child positions; these index getChild, getChildLazy, childInheritedAttributes, childTypes
	 * and the children arrays given to Factory.invoke and reify.
	 */
	public static final int i_fnTC = 0;
	public static final int i_ty = 1;
	public static final int i_fnProd = 2;
	public static final Class<?> [] childTypes = new Class<?>[] {StringCatter.class, NType.class, StringCatter.class};

	/**
	 * The local attribute count comes from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized from it, so the three stay aligned by key.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_primitivepattern_instPatternConstraintDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so their equations are shared by every instance, and they are
	 * indexed by NDclInfo's inherited and synthesized attribute indices.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDclInfo.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDclInfo.num_syn_attrs];
	/**
	 * One slot per child, but only ty gets an inner table, sized by NType's inherited attribute
	 * count; the fnTC and fnProd slots stay null here.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	static { childInheritedAttributes[i_ty] = new common.Lazy[NType.num_inh_attrs]; }
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Held as Object because each child may be an unevaluated value until a getter demands it.
	 */
	private Object child_fnTC;
	private Object child_ty;
	private Object child_fnProd;
	/**
	 * The constructor stores the children as given without evaluating them; the two annotations go
	 * to the NDclInfo constructor.
	 */
	public PinstPatternConstraintDcl(final Object c_fnTC, final Object c_ty, final Object c_fnProd, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);

		this.child_fnTC = c_fnTC;
		this.child_ty = c_ty;
		this.child_fnProd = c_fnProd;
	}
	/**
	 * The origin argument is not used; the node is built exactly as the constructor would build
	 * it.
	 */
	public static PinstPatternConstraintDcl rtConstruct(final NOriginInfo origin, final Object c_fnTC, final Object c_ty, final Object c_fnProd, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PinstPatternConstraintDcl(c_fnTC, c_ty, c_fnProd, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}
	// Children are demanded once and the result is cached in place of the thunk.
	public final StringCatter getChild_fnTC() {
	 return (StringCatter) (child_fnTC = Util.demand(child_fnTC)); 
	}
	public final NType getChild_ty() {
	 // The cast throws ClassCastException if the demanded value is not an NType.
	 return (NType) (child_ty = Util.demand(child_ty)); 
	}
	public final StringCatter getChild_fnProd() {
	 return (StringCatter) (child_fnProd = Util.demand(child_fnProd)); 
	}

	@Override
	public Object getChild(final int index) {
		// Forces the requested child; an index outside 0..2 returns null rather than throwing.
		switch (index) {
			case i_fnTC: return this.getChild_fnTC();
			case i_ty: return this.getChild_ty();
			case i_fnProd: return this.getChild_fnProd();
			default : return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored value without forcing it, so it is already evaluated only if that
		// child's getter has run before.
		switch (index) {
			case i_fnTC: return child_fnTC;
			case i_ty: return child_ty;
			case i_fnProd: return child_fnProd;
			default : return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// Looks up the shared equation for a DclInfo synthesized attribute index; an index past
		// the table's length throws ArrayIndexOutOfBoundsException.
		return synthesizedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * The node has no forward, so evalForward below always throws; callers must check this first.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:primitivepattern:instPatternConstraintDcl erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:modification:primitivepattern:instPatternConstraintDcl";
	}

	/**
	 * Forces all three children and unifies each with its declared type, String, Type and String,
	 * in child order.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_fnTC()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'fnTC' of production 'silver:modification:primitivepattern:instPatternConstraintDcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(this.getChild_ty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'ty' of production 'silver:modification:primitivepattern:instPatternConstraintDcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_fnProd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'fnProd' of production 'silver:modification:primitivepattern:instPatternConstraintDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	/**
	 * Must run before these tables are read; it fills only the fullName and typeScheme slots.
	 */
	static void initProductionAttributeDefinitions() {
		// fullName is child fnTC taken as is, undecorated.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { final common.OriginContext originCtx = context.originCtx; 
   return (StringCatter)(context).childAsIs(i_fnTC); } };
		// typeScheme decorates ty lazily and undecorates it through a thunk, so ty is not
		// evaluated until the PmonoType's contents are demanded.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { final common.OriginContext originCtx = context.originCtx; 
   return new PmonoType(common.Thunk.<silver.definition.type.NType>transformUndecorate((context).childDecoratedLazy(i_ty))); } };
	}

	/**
	 * Rebuilds the node from an AST. It checks, in order, the requested result type, exactly 3
	 * children and the exact annotation names, and only then reifies the children and annotations.
	 */
	public static PinstPatternConstraintDcl reify(final NAST origAST, final common.ConsCell rules, 
		final common.TypeRep resultType, final NAST[] childASTs,
		final String[] annotationNames, final NAST[] annotationASTs
		){
		assert(annotationNames.length == annotationASTs.length);
		// Positions into annotationASTs; these follow the order of expectedAnnotationNames below.
		final int i_silver_definition_env_sourceGrammar = 0;
		final int i_silver_definition_env_sourceLocation = 1;
		common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
		if(!common.TypeRep.unify(resultType, givenType)){
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + 
				", but found " + givenType.toString() + 
				" production silver:modification:primitivepattern:instPatternConstraintDcl AST.");
		}
		if(childASTs.length != 3){
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:instPatternConstraintDcl expected " +
				3 + " child(ren), but got " + childASTs.length + ".");
		}
		String[] expectedAnnotationNames = new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		// Arrays.equals compares by position, so the same two names given in the other order are
		// rejected too.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)){
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:instPatternConstraintDcl expected " +
				common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
				common.Util.namesToString(annotationNames, "none") + ".");
		}

		Object c_fnTC = null;
		Object c_ty = null;
		Object c_fnProd = null;
		Object a_silver_definition_env_sourceGrammar = null;
		Object a_silver_definition_env_sourceLocation = null;

		// Children are reified in index order, and the first failure stops the work with an
		// exception naming the child, the arity 3 and its index.
		try {
			c_fnTC = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_fnTC]);
		} catch (SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:instPatternConstraintDcl", "fnTC", 3, i_fnTC, e);
		}

		try {
			c_ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[i_ty]);
		} catch (SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:instPatternConstraintDcl", "ty", 3, i_ty, e);
		}

		try {
			c_fnProd = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_fnProd]);
		} catch (SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:instPatternConstraintDcl", "fnProd", 3, i_fnProd, e);
		}

		try {
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[i_silver_definition_env_sourceGrammar]);
		} catch (SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:primitivepattern:instPatternConstraintDcl", "silver:definition:env:sourceGrammar", e);
		}

		try {
			// sourceLocation is reified as core:Location, while sourceGrammar and the two string
			// children are reified as String.
			a_silver_definition_env_sourceLocation = common.Reflection.<core.NLocation>reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[i_silver_definition_env_sourceLocation]);
		} catch (SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:primitivepattern:instPatternConstraintDcl", "silver:definition:env:sourceLocation", e);
		}

		// The parts are passed to the constructor still in their reified form; nothing is forced
		// here.
		return new PinstPatternConstraintDcl(c_fnTC, c_ty, c_fnProd, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	/**
	 * A single shared factory that builds nodes of this production from positional arrays.
	 */
	public static final NodeFactory<NDclInfo> factory = new Factory();

	public static final class Factory extends NodeFactory<NDclInfo> {
		@Override
		public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// annotations[0] is sourceGrammar and annotations[1] is sourceLocation, matching the
			// name order in getType below.
			return new PinstPatternConstraintDcl(children[i_fnTC], children[i_ty], children[i_fnProd], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes a function from String, Type and String, with named annotations
			// sourceGrammar of type String and sourceLocation of type core:Location, that produces
			// a DclInfo.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] { new common.BaseTypeRep("String"),  new common.BaseTypeRep("silver:definition:type:Type"),  new common.BaseTypeRep("String") }, new String[] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation",  }, new common.TypeRep[] { new common.BaseTypeRep("String"),  new common.BaseTypeRep("core:Location") });
		}
		@Override
		public final String toString() { return "silver:modification:primitivepattern:instPatternConstraintDcl"; }
	}
}
