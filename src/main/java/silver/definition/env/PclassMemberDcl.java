/*
 * Represents the declaration of one class member in the environment as a DclInfo node. It has four
 * children (fn, bound, context, ty) plus the sourceGrammar and sourceLocation annotations, which
 * are handed to the parent constructor. Its synthesized attributes answer fullName with the fn
 * string and typeScheme with a constraint type built from bound, a one-element context list and
 * ty. These definitions live in a static table filled by initProductionAttributeDefinitions. The
 * node never forwards. Instances come from the constructor, rtConstruct, Factory, or reify, which
 * rebuilds one from an AST after checking its shape and the type of each child and annotation.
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
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NContext;
import silver.definition.type.NType;
import silver.definition.type.PconstraintType;

public final class PclassMemberDcl extends NDclInfo {
public static final int i_fn = 0;
public static final int i_bound = 1;
public static final int i_context = 2;
public static final int i_ty = 3;
  public static final Class<?> childTypes[] = {StringCatter.class,NList.class,NContext.class,NType.class};
	public final static int num_local_attrs = Init.count_local__ON__silver_definition_env_classMemberDcl;
	public final static String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized to DclInfo's inherited attribute count; no entries are set in this class.
	 */
	public final static Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
	/**
	 * One slot per DclInfo synthesized attribute. Only fullName and typeScheme are filled, by
	 * initProductionAttributeDefinitions, and all others remain null.
	 */
	public final static Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
	/**
	 * Only context and ty, the nonterminal children, get inherited-attribute arrays; fn and bound
	 * keep null entries.
	 */
	public final static Lazy[][] childInheritedAttributes = new Lazy[4][];
	public final static Lazy[] localAttributes = new Lazy[num_local_attrs];
	public final static Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	public static final NodeFactory<NDclInfo> factory;
	static{
		childInheritedAttributes[i_context] = new Lazy[NContext.num_inh_attrs];
		childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
		factory = new Factory();
	}
	
        /**
         * Holds the child or a deferred value for it. The getter forces it and caches the forced
         * result back in the field.
         */
        private Object child_fn;
        public final StringCatter getChild_fn() {
	  return (StringCatter)(child_fn = Util.demand(child_fn));
        }
      
        private Object child_bound;
        public final ConsCell getChild_bound() {
	  return (ConsCell)(child_bound = Util.demand(child_bound));
        }
      
        private Object child_context;
        public final NContext getChild_context() {
	  return (NContext)(child_context = Util.demand(child_context));
        }
      
        private Object child_ty;
        public final NType getChild_ty() {
	  return (NType)(child_ty = Util.demand(child_ty));
        }
      

	/**
	 * The two annotations go to NDclInfo, while the children are stored unforced.
	 */
	public PclassMemberDcl(final Object c_fn, final Object c_bound, final Object c_context, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_fn = c_fn;
		this.child_bound = c_bound;
		this.child_context = c_context;
		this.child_ty = c_ty;
	}
	
  
	/**
	 * Forces the child at the given index. Indices outside 0..3 give null.
	 */
	@Override
	public Object getChild(final int i) {
		switch(i) {
		case i_fn: return getChild_fn();
		case i_bound: return getChild_bound();
		case i_context: return getChild_context();
		case i_ty: return getChild_ty();
		default: return null;
		}
	}

	/**
	 * Returns the stored object without forcing it, so the result may still be a thunk.
	 */
	@Override
	public Object getChildLazy(int i) {
	  switch(i) {
	  case 0: return child_fn;
	  case 1: return child_bound;
	  case 2: return child_context;
	  case 3: return child_ty;
	  default: return null;
	  }
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
	}
	
	public Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int otherProd) {
		return localInheritedAttributes[otherProd];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int prodInh) {
		return childInheritedAttributes[prodInh];
	}
	
	/**
	 * Paired with evalForward below: a caller that checks this first never reaches the throwing
	 * method.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}
	
	@Override
	public Node evalForward(final DecoratedNode context) {
	// Reaching this means a caller ignored hasForward's false answer, so it is reported as an
	// internal error.
	throw new SilverInternalError("Production silver:definition:env:classMemberDcl erroneously claimed to forward");
	}
	
	public Lazy getForwardInheritedAttributes(final int att) {
		return forwardInheritedAttributes[att];
	}

	public Lazy getLocal(final int i) {
		return localAttributes[i];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	
  public String getName() {
    return "silver:definition:env:classMemberDcl";
  }

  /**
   * Forces every child and unifies its runtime type with the declared one, in the order fn, bound,
   * context, ty. The first failure stops the check and is wrapped in a TraceException that names
   * the child. For example, a bound that is not a list of TyVar fails at the second step, before
   * context is touched.
   */
  @Override
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_fn()))) {throw new SilverInternalError("Unification failed.");}} catch (SilverException e) {throw new TraceException("While constructing type of child 'fn' of production 'silver:definition:env:classMemberDcl'", e);};
      try {
      if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), Reflection.getType(getChild_bound()))) {throw new SilverInternalError("Unification failed.");}} catch (SilverException e) {throw new TraceException("While constructing type of child 'bound' of production 'silver:definition:env:classMemberDcl'", e);};
      try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:Context"), Reflection.getType(getChild_context()))) {throw new SilverInternalError("Unification failed.");}} catch (SilverException e) {throw new TraceException("While constructing type of child 'context' of production 'silver:definition:env:classMemberDcl'", e);};
      try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(getChild_ty()))) {throw new SilverInternalError("Unification failed.");}} catch (SilverException e) {throw new TraceException("While constructing type of child 'ty' of production 'silver:definition:env:classMemberDcl'", e);};

    return new BaseTypeRep("silver:definition:env:DclInfo");
  }
    
	/**
	 * Until this runs, the fullName and typeScheme slots are null, so it must be called before
	 * either attribute is demanded on any instance.
	 */
	static final void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
     // fullName is the fn child itself, taken as-is without decoration.
     return (StringCatter)context.childAsIs(i_fn);
   }};
		synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
     // typeScheme wraps bound, the single context as a one-element list, and the undecorated ty.
     // For example, bound [a], context C and type T give constraintType([a], [C], T). The list is
     // built in a thunk whose origin is this node undecorated.
     return new PconstraintType(context.childAsIsLazy(i_bound),
             new Thunk(new Thunk.Evaluable() {public final Object eval() {return Pcons.invoke(new OriginContext(context.undecorate(), null), Thunk.<NContext>transformUndecorate(context.childDecoratedLazy(i_context)), ConsCell.nil);}}),
             Thunk.<NType>transformUndecorate(context.childDecoratedLazy(i_ty)));
   }};
		
	}
	public static PclassMemberDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final int ia_silver_definition_env_sourceGrammar = 0;
		final int ia_silver_definition_env_sourceLocation = 1;
		
		TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
		// Fails early if the caller expects a type that DclInfo cannot unify with.
		if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " +  resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:classMemberDcl AST.");} 
		
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:definition:env:classMemberDcl expected 4 child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotationNames = new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		// Arrays.equals is order-sensitive, so the names must appear exactly as sourceGrammar then
		// sourceLocation. The reverse order, a missing name or an extra one is rejected.
		if(! Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:env:classMemberDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fn = null;
		try {
			// Each child is reified against its declared type. A failure is rethrown with the
			// production name, the child name, the child count 4 and the index, here 0.
			c_fn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]); 
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:env:classMemberDcl", "fn", 4, 0, e);
		}
		Object c_bound = null;
		try {
			c_bound = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), childASTs[1]); 
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:env:classMemberDcl", "bound", 4, 1, e);
		}
		Object c_context = null;
		try {
			c_context = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Context"), childASTs[2]); 
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:env:classMemberDcl", "context", 4, 2, e);
		}
		Object c_ty = null;
		try {
			c_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[3]); 
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:env:classMemberDcl", "ty", 4, 3, e);
		}
		
		Object a_silver_definition_env_sourceGrammar = null;
		Object a_silver_definition_env_sourceLocation = null;
		try {
				// Annotation ASTs are read at the fixed positions 0 and 1, whose names the check
				// above has confirmed.
				a_silver_definition_env_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[ia_silver_definition_env_sourceGrammar]);
		} catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:env:classMemberDcl", "silver:definition:env:sourceGrammar",e);
		}	
		try {
		
				a_silver_definition_env_sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_silver_definition_env_sourceLocation]);
		} catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:env:classMemberDcl", "silver:definition:env:sourceLocation",e);
		}	
		return new PclassMemberDcl(c_fn, c_bound, c_context, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}
	
	/**
	 * Builds the node straight from the given values, without the checks that reify performs.
	 */
	public static PclassMemberDcl rtConstruct(final NOriginInfo origin, final Object c_fn, final Object c_bound, final Object c_context, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PclassMemberDcl(c_fn, c_bound, c_context, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}
	
	public static final class Factory extends NodeFactory<NDclInfo> {
		public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// annotations[0] must be sourceGrammar and annotations[1] sourceLocation, matching the
			// annotation order declared in getType below.
			return new PclassMemberDcl(children[0], children[1], children[2], children[3], annotations[0], annotations[1]);
		}
		public final FunctionTypeRep getType() {
			// Declared signature: String, list of TyVar, Context and Type, yielding DclInfo, with
			// annotations sourceGrammar of type String and sourceLocation of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[] {new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), new BaseTypeRep("silver:definition:type:Context"), new BaseTypeRep("silver:definition:type:Type") }, new String[] { "silver:definition:env:sourceGrammar","silver:definition:env:sourceLocation"}, new TypeRep[] { new BaseTypeRep("String"), new BaseTypeRep("core:Location") });
		}
		public final String toString() {
			return "silver:definition:env:classMemberDcl";
		}
	}
	
	
}
