/*
 * Computes a list of messages from two optional jar names and a location. When both names are
 * present, the list holds one warning at that location naming both of them; otherwise the list is
 * empty. invoke wraps the arguments in a temporary node and decorates it so that isJust and
 * fromJust can be read as attributes of the children. Factory adapts array-based calls to invoke.
 */
package silver.definition.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;

import core.NLocation;
import core.NMaybe;
import core.Pcons;

import silver.langutil.Pwrn;

public final class PwarnIfMultJarName extends FunctionNode {

	/**
	 * Argument positions, matching the order of childTypes and of the parameters of invoke.
	 */
	public static final int i_n1 = 0;
	public static final int i_n2 = 1;
	public static final int i_loc = 2;

  public static final Class<?> [] childTypes =
     {
        NMaybe.class,
        NMaybe.class,
        NLocation.class
     };

  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_warnIfMultJarName;
  public static final String [] occurs_local = new String[num_local_attrs];

  /**
   * All three children get inherited-attribute slots, sized from each child's type.
   */
  public static final Lazy [][] childInheritedAttributes = new Lazy[3][];
  static {
     childInheritedAttributes[i_n1] = new Lazy[NMaybe.num_inh_attrs];
     childInheritedAttributes[i_n2] = new Lazy[NMaybe.num_inh_attrs];
     childInheritedAttributes[i_loc] = new Lazy[NLocation.num_inh_attrs];

  }
  public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];

  
  

    /**
     * Each field holds either a value or a thunk. Its getter forces it once and stores the result
     * back in the field.
     */
    private Object child_n1;
	private Object child_n2;
	private Object child_loc;

	public PwarnIfMultJarName(final Object _child_n1, final Object _child_n2, final Object _child_loc) {
		super();
		child_n1 = _child_n1;
		child_n2 = _child_n2;
		child_loc = _child_loc;
	}

	public final NMaybe getChild_n1() {
		return (NMaybe) (child_n1 = Util.demand(child_n1));
	}

	public final NMaybe getChild_n2() {
		return (NMaybe) (child_n2 = Util.demand(child_n2));
	}

	public final NLocation getChild_loc() {
		return (NLocation) (child_loc = Util.demand(child_loc));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_n1: return getChild_n1();
		case i_n2: return getChild_n2();
		case i_loc: return getChild_loc();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_n1: return child_n1;
		case i_n2: return child_n2;
		case i_loc: return child_loc;
		default: return null;
		}
	}

  /**
   * Always 3, which must match the index constants and childTypes.
   */
  public final int getNumberOfChildren()
   {
     return 3;
   }



  public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
  }

  public Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
  }


  public Lazy getLocal(final int key)
  {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs()
  {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index)
  {
    return occurs_local[index];
  }

 

  public String getName()
   {
     return "silver:definition:core:warnIfMultJarName";
   }

  /**
   * The && short-circuits, so n2 is never examined when n1 is nothing. Both the warning and its
   * text are built inside thunks and are evaluated only when the list head is demanded. For
   * example, just("a.jar") and just("b.jar") give a one-element list whose warning reads
   * "Duplicate specification of jar name: a.jar and b.jar".
   */
  public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_n1, final Object c_n2, final Object c_loc) {
    try {
    final DecoratedNode context = new PwarnIfMultJarName(c_n1, c_n2, c_loc).decorate(originCtx);

    
	return (Boolean)(context.childDecorated(i_n1).synthesized(core.Init.core_isJust__ON__core_Maybe)) && 
	(Boolean)(context.childDecorated(i_n2).synthesized(core.Init.core_isJust__ON__core_Maybe)) ? 
	Pcons.invoke(originCtx, new Thunk(new Thunk.Evaluable() { public final Object eval() { return
	new Pwrn(originCtx.makeNewConstructionOrigin(true),Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)),new Thunk(new Thunk.Evaluable() { public final Object eval() { return
	new StringCatter(new StringCatter("Duplicate specification of jar name: "), new StringCatter((StringCatter)context.childDecorated(i_n1).synthesized(core.Init.core_fromJust__ON__core_Maybe), new StringCatter(new StringCatter(" and "), (StringCatter)context.childDecorated(i_n2).synthesized(core.Init.core_fromJust__ON__core_Maybe))));
      }}));
      }}), 
	ConsCell.nil) : 
	ConsCell.nil;
    } catch (final Throwable t) {
      // Any failure, including one from decoration, is rewrapped with the function's name for
      // tracing.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:core:warnIfMultJarName", t);
    }
  }

  public static final class Factory extends NodeFactory<common.ConsCell> {
    /**
     * Passes children 0 to 2 straight to invoke, and ignores the named-argument array.
     */
    public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return PwarnIfMultJarName.invoke(originCtx, children[0], children[1], children[2]);
    }

    public final FunctionTypeRep getType() {
      // Declares the type as a list of Message computed from Maybe String, Maybe String and
      // Location, with no named parameters.
      return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), new TypeRep[] {new AppTypeRep(new BaseTypeRep("core:Maybe"), new BaseTypeRep("String")), new AppTypeRep(new BaseTypeRep("core:Maybe"), new BaseTypeRep("String")), new BaseTypeRep("core:Location")}, new String[]{}, new TypeRep[]{});
    }

    public final String toString() {
      return "silver:definition:core:warnIfMultJarName";
    }
  }

  /**
   * A shared factory instance, so callers can use the function as a value.
   */
  public static final NodeFactory<? extends ConsCell> factory = new Factory();
}
