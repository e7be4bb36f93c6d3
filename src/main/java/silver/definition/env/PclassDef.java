/*
 * Builds the environment definition for a class. invoke takes seven child values, wraps them in a
 * decorated PclassDef node, and returns a PtypeDef whose content is computed later inside nested
 * thunks. The inner thunk passes a PclsDcl, built from the decorated node's children, to
 * PdefaultEnvItem. Children are held as possibly unevaluated objects and forced on first access
 * through the typed getters. Factory exposes the same entry point to callers that hold the
 * children as an array, and it also gives the function's type signature.
 */
package silver.definition.env;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NList;
import core.NLocation;

import silver.definition.type.NTyVar;

public final class PclassDef extends FunctionNode {
/**
 * Child slot indices. getChild, the childInheritedAttributes table, Factory.invoke and the context
 * lookups in invoke all rely on this same order, 0 to 6.
 */
public static final int i_sg = 0;
public static final int i_sl = 1;
public static final int i_fn = 2;
public static final int i_supers = 3;
public static final int i_tv = 4;
public static final int i_k = 5;
public static final int i_members = 6;
  /**
   * The Java class expected for each child, indexed by the i_ constants above.
   */
  public static final Class<?> childTypes[] = {StringCatter.class,NLocation.class,StringCatter.class,NList.class,NTyVar.class,Integer.class,NList.class};
	public final static int num_local_attrs = Init.count_local__ON__silver_definition_env_classDef;
	public final static String[] occurs_local = new String[num_local_attrs];
	/**
	 * Only the two decorable children, sl and tv, get inherited-attribute arrays, each sized by
	 * its nonterminal's inherited attribute count. The string, list and integer slots stay null.
	 */
	public final static Lazy[][] childInheritedAttributes = new Lazy[7][];
	public final static Lazy[] localAttributes = new Lazy[num_local_attrs];
	public final static Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	public static final NodeFactory<? extends NDef> factory;
	static{
		childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
		childInheritedAttributes[i_tv] = new Lazy[NTyVar.num_inh_attrs];
		factory = new Factory();
	}
	
        /**
         * Holds either the child value or a deferred computation for it. The getter forces it and
         * writes the result back, so later calls reuse the forced value.
         */
        private Object child_sg;
        public final StringCatter getChild_sg() {
	  return (StringCatter)(child_sg = Util.demand(child_sg));
        }
      
        private Object child_sl;
        public final NLocation getChild_sl() {
	  return (NLocation)(child_sl = Util.demand(child_sl));
        }
      
        private Object child_fn;
        public final StringCatter getChild_fn() {
	  return (StringCatter)(child_fn = Util.demand(child_fn));
        }
      
        private Object child_supers;
        public final ConsCell getChild_supers() {
	  return (ConsCell)(child_supers = Util.demand(child_supers));
        }
      
        private Object child_tv;
        public final NTyVar getChild_tv() {
	  return (NTyVar)(child_tv = Util.demand(child_tv));
        }
      
        private Object child_k;
        public final Integer getChild_k() {
	  return (Integer)(child_k = Util.demand(child_k));
        }
      
        private Object child_members;
        public final ConsCell getChild_members() {
	  return (ConsCell)(child_members = Util.demand(child_members));
        }
      

	/**
	 * Children are stored exactly as given and unforced; nothing is evaluated until a getter or
	 * getChild asks for it.
	 */
	public PclassDef(final Object c_sg, final Object c_sl, final Object c_fn, final Object c_supers, final Object c_tv, final Object c_k, final Object c_members) {
		super();
		this.child_sg = c_sg;
		this.child_sl = c_sl;
		this.child_fn = c_fn;
		this.child_supers = c_supers;
		this.child_tv = c_tv;
		this.child_k = c_k;
		this.child_members = c_members;
	}
	
	@Override
	public Object getChild(final int i) {
		// Forces the requested child. Any index outside 0..6 yields null rather than an exception.
		switch(i) {
		case i_sg: return getChild_sg();
		case i_sl: return getChild_sl();
		case i_fn: return getChild_fn();
		case i_supers: return getChild_supers();
		case i_tv: return getChild_tv();
		case i_k: return getChild_k();
		case i_members: return getChild_members();
		default: return null;
		}
	}

	/**
	 * Unlike getChild, this returns the stored object without forcing it, so the caller may
	 * receive a thunk.
	 */
	@Override
	public Object getChildLazy(int i) {
	  switch(i) {
	  case 0: return child_sg;
	  case 1: return child_sl;
	  case 2: return child_fn;
	  case 3: return child_supers;
	  case 4: return child_tv;
	  case 5: return child_k;
	  case 6: return child_members;
	  default: return null;
	  }
	}

	@Override
	public final int getNumberOfChildren() {
		return 7;
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int otherProd) {
		return localInheritedAttributes[otherProd];
	}

	/**
	 * Returns null for children that have no inherited-attribute array, such as index 0 (sg) or 5
	 * (k).
	 */
	@Override
	public Lazy[] getChildInheritedAttributes(final int prodInh) {
		return childInheritedAttributes[prodInh];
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
    return "silver:definition:env:classDef";
  }

  /**
   * Errors raised while this call builds and decorates the node are rethrown as a TraceException
   * naming classDef.
   */
  public static NDef invoke(final OriginContext originCtx, Object c_sg, Object c_sl, Object c_fn, Object c_supers, Object c_tv, Object c_k, Object c_members) {
    try {
    	final DecoratedNode context = new PclassDef(c_sg, c_sl, c_fn, c_supers, c_tv, c_k, c_members).decorate(originCtx);
    	// tv and sl are taken decorated and then undecorated lazily before they reach PclsDcl; the
    	// other five children pass as-is. The argument order differs from this function's own,
    	// because sg and sl move to the end.
    	return new PtypeDef(new Thunk(new Thunk.Evaluable() {public final Object eval() {return PdefaultEnvItem.invoke(originCtx, new Thunk(new Thunk.Evaluable() {public final Object eval() {return new PclsDcl(context.childAsIsLazy(i_fn),context.childAsIsLazy(i_supers),Thunk.<NTyVar>transformUndecorate(context.childDecoratedLazy(i_tv)),context.childAsIsLazy(i_k),context.childAsIsLazy(i_members),context.childAsIsLazy(i_sg),Thunk.<NLocation>transformUndecorate(context.childDecoratedLazy(i_sl)));}}));}}));
    } catch (final Throwable t) {
    	throw new TraceException("Error while evaluating function silver:definition:env:classDef", t);
    }
  }
	
	public static final class Factory extends NodeFactory<NDef> {
		public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children must hold the order sg, sl, fn, supers, tv, k, members. The annotations
			// array is not passed on.
			return PclassDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4], children[5], children[6]);
		}
		public final FunctionTypeRep getType() {
			// Declared type: String, Location, String, list of Context, TyVar, Integer, and a list
			// of String paired with (Type, Boolean), yielding Def, with no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:Context")), new BaseTypeRep("silver:definition:type:TyVar"), new BaseTypeRep("Integer"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("silver:definition:type:Type")), new BaseTypeRep("Boolean")))) }, new String[] {  }, new TypeRep[] {  });
		}
		public final String toString() {
			return "silver:definition:env:classDef";
		}
	}
}
