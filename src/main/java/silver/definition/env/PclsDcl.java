/*
 * Defines the PclsDcl node, a DclInfo value with five children: a String fn, a list of Context
 * supers, a TyVar tv, an Integer k, and a list of pairs of String with a pair of Type and Boolean.
 * Children are stored unevaluated and forced on first access by the getChild_ accessors, which
 * write the forced value back. Static tables filled by initProductionAttributeDefinitions hold the
 * attribute equations that getSynthesized and getLocal look up by index. The local tvSubst, built
 * from tv and the inherited givenInstanceType, feeds both superContexts and classMembers. reify
 * and Factory are the other two ways to build a node; only reify checks child count, annotations
 * and types first.
 */
package silver.definition.env;

import common.AppTypeRep;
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
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.NPair;
import core.Pmap;
import core.Ppair;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NTyVar;
import silver.definition.type.NType;
import silver.definition.type.PfreshTyVar;
import silver.definition.type.PmonoType;
import silver.definition.type.PperformContextRenaming;
import silver.definition.type.PperformRenaming;
import silver.definition.type.Psubst;
import silver.definition.type.PvarType;

public final class PclsDcl extends NDclInfo {
	/**
	 * Child indices 0 to 4 follow the positional order used by the constructor, childTypes,
	 * getChild, getType, reify's childASTs and Factory's children array.
	 */
	public static final int i_fn = 0;
	public static final int i_supers = 1;
	public static final int i_tv = 2;
	public static final int i_k = 3;
	public static final int i_members = 4;
	/**
	 * The expected Java class for each child, in index order; supers and members are both NList,
	 * so the element types are only checked in getType and reify.
	 */
	public static final Class<?> [] childTypes = new Class<?>[] {StringCatter.class, NList.class, NTyVar.class, Integer.class, NList.class};

	/**
	 * occurs_local maps each local key to its name for getNameOfLocalAttr, and localAttributes
	 * holds that local's equation.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_clsDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Only the tv slot gets an inherited-attribute array, sized for NTyVar, so
	 * getChildInheritedAttributes returns null for every other child index.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	static { childInheritedAttributes[i_tv] = new Lazy[NTyVar.num_inh_attrs]; }
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field holds either a finished value or a thunk until an accessor forces it.
	 */
	private Object child_fn;
	private Object child_supers;
	private Object child_tv;
	private Object child_k;
	private Object child_members;
/**
 * Children are kept as given, possibly unevaluated; the two annotations go to the NDclInfo
 * constructor.
 */
public PclsDcl(final Object c_fn, final Object c_supers, final Object c_tv, final Object c_k, final Object c_members, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
	super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);

	this.child_fn = c_fn;
	this.child_supers = c_supers;
	this.child_tv = c_tv;
	this.child_k = c_k;
	this.child_members = c_members;
}
/**
 * Builds the node exactly as the constructor does, from the same children and annotations.
 */
public static PclsDcl rtConstruct(final NOriginInfo origin, final Object c_fn, final Object c_supers, final Object c_tv, final Object c_k, final Object c_members, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {

	return new PclsDcl(c_fn, c_supers, c_tv, c_k, c_members, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
}
/**
 * Util.demand forces a thunk, and the assignment caches the result so later calls do not evaluate
 * it again; a value of the wrong class fails at the cast.
 */
public final StringCatter getChild_fn() { return (StringCatter)(child_fn = Util.demand(child_fn)); }
public final ConsCell getChild_supers() { return (ConsCell)(child_supers = Util.demand(child_supers)); }
public final NTyVar getChild_tv() { return (NTyVar)(child_tv = Util.demand(child_tv)); }
public final Integer getChild_k() { return (Integer)(child_k = Util.demand(child_k)); }
public final ConsCell getChild_members() { return (ConsCell)(child_members = Util.demand(child_members)); }

/**
 * Forces the requested child; any index outside 0 to 4 yields null rather than an exception.
 */
public Object getChild(final int index) {
	switch(index) {
		case i_fn: return getChild_fn();
		case i_supers: return getChild_supers();
		case i_tv: return getChild_tv();
		case i_k: return getChild_k();
		case i_members: return getChild_members();
		default: return null;
	}
}
/**
 * Returns the stored child without forcing it, so the result may still be a thunk.
 */
public Object getChildLazy(final int index) {
	switch(index) {
		case i_fn: return this.child_fn;
		case i_supers: return this.child_supers;
		case i_tv: return this.child_tv;
		case i_k: return this.child_k;
		case i_members: return this.child_members;
		default: return null;
	}
}


/**
 * Fixed at five, matching the five child indices.
 */
public final int getNumberOfChildren() {
	return 5;
}
/**
 * Returns null for any synthesized index that initProductionAttributeDefinitions did not fill.
 */
public Lazy getSynthesized(final int index) {
	return synthesizedAttributes[index];
}
public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}
/**
 * Because this reports no forward, callers should never reach evalForward, which throws if they
 * do.
 */
public boolean hasForward() {
	return false;
}
public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production silver:definition:env:clsDcl erroneously claimed to forward");
}
public Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}
public Lazy getLocal(final int key) {
	return localAttributes[key];
}
public final int getNumberOfLocalAttrs (){
	return num_local_attrs;
}
public final String getNameOfLocalAttr (final int index){
	return occurs_local[index];
}
public String getName() {
	return "silver:definition:env:clsDcl";
}
/**
 * Forces each child in the order fn, supers, tv, k, members and unifies its runtime type with the
 * declared type. The first mismatch, or any SilverException, is wrapped in a TraceException naming
 * that child, and the remaining children are not checked.
 */
public final TypeRep getType() {
	try {
			if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_fn())))
				throw new SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'fn' of production 'silver:definition:env:clsDcl'", e);
	}
	try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:Context")), Reflection.getType(this.getChild_supers())))
				throw new SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'supers' of production 'silver:definition:env:clsDcl'", e);
	}
	try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:TyVar"), Reflection.getType(this.getChild_tv())))
				throw new SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'tv' of production 'silver:definition:env:clsDcl'", e);
	}
	try {
			if(!TypeRep.unify(new BaseTypeRep("Integer"), Reflection.getType(this.getChild_k())))
				throw new SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'k' of production 'silver:definition:env:clsDcl'", e);
	}
	try {
			// The expected type here is a list of Pair of String with Pair of Type and Boolean,
			// for example a list of one entry pairing a name with a type and a flag.
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("silver:definition:type:Type")), new BaseTypeRep("Boolean")))), Reflection.getType(this.getChild_members())))
				throw new SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'members' of production 'silver:definition:env:clsDcl'", e);
	}
	return new BaseTypeRep("silver:definition:env:DclInfo");
}

/**
 * Fills the static attribute tables; each Lazy is evaluated later against a DecoratedNode, which
 * supplies the children and inherited attributes. Until this runs, the lookups return null.
 */
static void initProductionAttributeDefinitions(){
	// fullName is just the fn child, read without decoration.
	synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] =
		new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
return 
							((StringCatter)context.childAsIs(i_fn));
			}
		};
		// typeScheme wraps a monoType around a varType of a fresh type variable whose argument is
		// the child k, passed lazily. The nested thunks delay creating that variable until the
		// type is demanded.
		synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] =
		new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
return 
							new PmonoType(
							new Thunk(
							new Thunk.Evaluable () {
							public final Object eval() {
							return new PvarType(
							new Thunk(
							new Thunk.Evaluable () {
							public final Object eval() {
							return 
							
							PfreshTyVar.invoke
							(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_k))
							;}}));}}));
			}
		};
		// isClass is the constant true for this node.
		synthesizedAttributes[Init.silver_definition_env_isClass__ON__silver_definition_env_DclInfo] =
		new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
return 

							Boolean.valueOf(true);
			}
		};
		// The local tvSubst pairs the undecorated tv with the givenInstanceType inherited from the
		// parent, so any attribute that reads tvSubst depends on that inherited value.
		localAttributes[Init.tvSubst__ON__silver_definition_env_clsDcl] = 
		new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
return 
							
							Psubst.invoke
							(new OriginContext(context.undecorate(), null), 

							Thunk.transformUndecorate(context.childDecoratedLazy(i_tv)), 






							context.contextInheritedLazy(Init.silver_definition_env_givenInstanceType__ON__silver_definition_env_DclInfo))
							;
			}
		};
		// superContexts maps performContextRenaming over supers. invokePartial with index 1 fixes
		// the substitution as the second argument, and map supplies each context as the first. Two
		// supers give two renamed contexts, in the same order.
		synthesizedAttributes[Init.silver_definition_env_superContexts__ON__silver_definition_env_DclInfo] =
		new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
return 
							
							Pmap.invoke
							(new OriginContext(context.undecorate(), null), new Thunk(
							new Thunk.Evaluable () {
							public final Object eval() {
							return 
							PperformContextRenaming.factory.invokePartial(new int[] {1}, new Object[] {

							Thunk.transformUndecorate(context.localDecoratedLazy(Init.tvSubst__ON__silver_definition_env_clsDcl))	
							});}}), context.childAsIsLazy(i_supers))
							;
			}
		};
		// classMembers maps a lambda over members that keeps each name and Boolean but renames the
		// Type through tvSubst. An entry with name n, type t and flag b becomes n, performRenaming
		// of t with tvSubst, and b.
		synthesizedAttributes[Init.silver_definition_env_classMembers__ON__silver_definition_env_DclInfo] =
		new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
return 
							
							Pmap.invoke
							(new OriginContext(context.undecorate(), null), new NodeFactory<NPair>() {
								@Override
								public final NPair invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotation) {
									// The element stays unforced; each component thunk below
									// demands and decorates the pair on its own, so unused parts
									// of an entry are never evaluated.
									final Object pair = children[0];
									return  
											new Ppair(
											new Thunk(
											new Thunk.Evaluable () {
												public final Object eval() {
												return 
												((StringCatter)(((NPair)Util.demand(pair)).decorate(context, (Lazy[])null).synthesized(core.Init.core_fst__ON__core_Pair)));
												}}),
											new Thunk(
											new Thunk.Evaluable () {
												public final Object eval() {
												return 
												new Ppair(
												new Thunk(
												new Thunk.Evaluable () {
													public final Object eval() {
													return 
													PperformRenaming.invoke
													(originCtx, new Thunk(
													new Thunk.Evaluable () {
														public final Object eval() {
														// Takes the second component of the outer pair, then
														// its first component, which is the Type to rename.
														return 
														((NType)(((NPair)((((NPair)Util.demand(pair)).decorate(context, (Lazy[])null).synthesized(core.Init.core_snd__ON__core_Pair)))).decorate(context, (Lazy[])null).synthesized(core.Init.core_fst__ON__core_Pair)));
														}}), Thunk.transformUndecorate(context.localDecoratedLazy(Init.tvSubst__ON__silver_definition_env_clsDcl)))
													; }}), new Thunk(
													new Thunk.Evaluable () {
														public final Object eval() {
														// Takes the second component of the outer pair, then
														// its second component, which is the Boolean that
														// passes through unchanged.
														return 
														((Boolean)(((NPair)((((NPair)Util.demand(pair)).decorate(context, (Lazy[])null).synthesized(core.Init.core_snd__ON__core_Pair)))).decorate(context, (Lazy[])null).synthesized(core.Init.core_snd__ON__core_Pair)));
														}}));}}));}

								// The lambda's declared type maps a Pair of String with Pair of
								// Type and Boolean to a value of that same type.
								@Override
								public final FunctionTypeRep getType() { return new FunctionTypeRep(/*return*/new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("silver:definition:type:Type")), new BaseTypeRep("Boolean"))), new TypeRep[] {/*arg 0*/ new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("silver:definition:type:Type")), new BaseTypeRep("Boolean")))},new String[0], new TypeRep[0]); }

								@Override public final String toString() { return "lambda at silver:definition:env:DclInfo.sv:226:4"; }
							}, context.childAsIsLazy(i_members))
							;
			}
		};
}

/**
 * Rebuilds the node from an AST. It checks, in order, that resultType unifies with DclInfo, that
 * there are exactly five children and that the annotation names match. It then reifies each child
 * with its declared type, and each failure is rethrown with the child name, the count five and the
 * child's index.
 */
public static PclsDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert annotationNames.length == annotationASTs.length;
	final int num_children = 5;
	final int ia_silver_definition_env_sourceGrammar = 0;
	final int ia_silver_definition_env_sourceLocation = 1;
	// The expected type of the object being constructed
	final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
	// Make sure the AST can be used to construct this production:
	if(!TypeRep.unify(resultType, givenType))
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:clsDcl AST.");
	if(childASTs.length != num_children)
		throw new SilverError("Production silver:definition:env:clsDcl expected " + num_children + " child(ren), but got " + childASTs.length + ".");
	// Arrays.equals compares in order, so annotations given as sourceLocation then sourceGrammar
	// are rejected even though both names are present.
	if(!Arrays.equals(annotationNames, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}))
		throw new SilverError("Production silver:definition:env:clsDcl expected " + Util.namesToString(new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	Object c_fn = null;
	Object c_supers = null;
	Object c_tv = null;
	Object c_k = null;
	Object c_members = null;
	Object a_silver_definition_env_sourceGrammar = null;
	Object a_silver_definition_env_sourceLocation = null;
	try {
		c_fn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:definition:env:clsDcl", "fn", 5, 0, e);
	}
	try {
		c_supers = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:Context")), childASTs[1]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:definition:env:clsDcl", "supers", 5, 1, e);
	}
	try {
		c_tv = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:TyVar"), childASTs[2]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:definition:env:clsDcl", "tv", 5, 2, e);
	}
	try {
		c_k = Reflection.reify(rules, new BaseTypeRep("Integer"), childASTs[3]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:definition:env:clsDcl", "k", 5, 3, e);
	}
	try {
		c_members = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("silver:definition:type:Type")), new BaseTypeRep("Boolean")))), childASTs[4]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:definition:env:clsDcl", "members", 5, 4, e);
	}
	try {
		// Annotations are read by position, which the name check above makes safe to rely on:
		// index 0 is sourceGrammar as a String, index 1 is sourceLocation as a Location.
		a_silver_definition_env_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]);
	} catch(SilverException e) {
		throw new AnnotationReifyTraceException("silver:definition:env:clsDcl", "silver:definition:env:sourceGrammar", e);
	}
	try {
		a_silver_definition_env_sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]);
	} catch(SilverException e) {
		throw new AnnotationReifyTraceException("silver:definition:env:clsDcl", "silver:definition:env:sourceLocation", e);
	}
	// Children and annotations are passed already reified, so the accessors find no thunk to
	// force.
	return new PclsDcl(c_fn, c_supers, c_tv, c_k, c_members, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
}

/**
 * One shared Factory instance serves every caller that builds this node through NodeFactory.
 */
public static final NodeFactory<NDclInfo> factory = new Factory();
public static final class Factory extends NodeFactory<NDclInfo> {
	public Factory() {}
	@Override
	public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Arguments are taken purely by position, children 0 to 4 and annotations 0 to 1, with
		// none of the type or count checks that reify performs.
		return new PclsDcl(children[0], children[1], children[2], children[3], children[4], annotations[0], annotations[1]);
	}
	/**
	 * The declared signature lists the five child types in index order and the two named
	 * annotations, of type String and Location.
	 */
	@Override
	public final FunctionTypeRep getType() { return new FunctionTypeRep(/*return*/new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[] { new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:Context")), new BaseTypeRep("silver:definition:type:TyVar"), new BaseTypeRep("Integer"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("silver:definition:type:Type")), new BaseTypeRep("Boolean"))))},new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new TypeRep[] { new BaseTypeRep("String"), new BaseTypeRep("core:Location")}); }
	public final String toString() { return "silver:definition:env:clsDcl"; }
}
}
