/*
 * Builds a childless node of the InterfaceItems nonterminal that never forwards and takes no
 * annotations. Its attribute tables are static arrays that all instances share, sized from Init
 * and NInterfaceItems counts. initProductionAttributeDefinitions gives interfaceErrors a base
 * holding one error message, so this node reports that items are missing. reify accepts only an
 * InterfaceItems result type with zero child ASTs and no annotations.
 */
package silver.driver.util;

public final class PnilInterfaceItem extends NInterfaceItems  {




/**
 * Type info value.
 * Child types.
 */
public static final Class<?>[] childTypes = new Class[0];

/**
 * Attribute info info value.
 * Total number of local attributes
 */
public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_nilInterfaceItem;

/**
 * Attribute info info value.
 * The array to map local attribute numbers to the name of the attribute.
 */
public static final String[] occurs_local = new String[PnilInterfaceItem.num_local_attrs];

/**
 * Attribute info info value.
 * The array of forward inherited attributes.
 */
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NInterfaceItems.num_inh_attrs];

/**
 * Attribute info info value.
 * An array of the synthesized attributes on this node.
 */
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NInterfaceItems.num_syn_attrs];

/**
 * Attribute info info value.
 * An array of the inherited attributes given to each child.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];

/**
 * Attribute info info value.
 * The attribute expressions for local attributes on this node.
 */
public static final common.Lazy[] localAttributes = new common.Lazy[PnilInterfaceItem.num_local_attrs];

/**
 * Attribute info info value.
 * An array of the inherited attributes given to each local attribute.
 */
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PnilInterfaceItem.num_local_attrs][];


    public PnilInterfaceItem() {
        super();
    }



/**
 * The origin argument is not used. Each call returns a new, separate node.
 */
public static PnilInterfaceItem rtConstruct(final core.NOriginInfo origin) {
    return new PnilInterfaceItem();
}



/**
 * The node has no children, so every index, including 0, returns null.
 */
public final Object getChild(final int index) {
  switch(index) {
    
    default: return null;
  } 
}

/**
 * Like getChild, this returns null for any index, because there is no stored child to hand back.
 */
public final Object getChildLazy(final int index) {
  switch(index) {
    
    default: return null;
  } 
}



public final int getNumberOfChildren() {
  return 0;
}

/**
 * Returns null for any slot no code has filled. Only the interfaceErrors slot is set here.
 */
public final common.Lazy getSynthesized(final int index) {
  return PnilInterfaceItem.synthesizedAttributes[index];
}

public final common.Lazy[] getLocalInheritedAttributes(final int key) {
	return PnilInterfaceItem.localInheritedAttributes[key];
}

public final common.Lazy[] getChildInheritedAttributes(final int index) {
  return PnilInterfaceItem.childInheritedAttributes[index];
}


public final boolean hasForward() {
  return false;
}

/**
 * hasForward returns false, so reaching this method always ends in a SilverInternalError.
 */
public final common.Node evalForward(final common.DecoratedNode context) {
 throw new common.exceptions.SilverInternalError(
   "Production silver:driver:util:nilInterfaceItem erroneously claimed to forward"
 );
}

public final common.Lazy getForwardInheritedAttributes(final int index) {
  return forwardInheritedAttributes[index];
}

public final common.Lazy getLocal(final int index) {
  return PnilInterfaceItem.localAttributes[index];
}

public final String getNameOfLocalAttr(int index) {
  return PnilInterfaceItem.occurs_local[index];
}

public final int getNumberOfLocalAttrs() {
  return PnilInterfaceItem.num_local_attrs;
}

public final String getName() {
  return "silver:driver:util:nilInterfaceItem";
}

/**
 * There is no child to check, so the type is the fixed InterfaceItems type and no unification is
 * done.
 */
public final common.TypeRep getType() {


  return new common.BaseTypeRep("silver:driver:util:InterfaceItems");
}

static void initProductionAttributeDefinitions() {
// The CAinterfaceErrors object is created only when the slot is empty. Its base is set below
// either way, so calling this again replaces only the base.
if (PnilInterfaceItem.synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
      PnilInterfaceItem.synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new silver.driver.util.CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
    }
    ((common.CollectionAttribute)(PnilInterfaceItem.synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems])).setBase(
      new common.Lazy() {
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          
          // The base is the one-element list ["Missing all items"]. Pcons prepends the message to
          // the empty list nil, using an origin context built from the undecorated node.
          return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Missing all items"), common.ConsCell.nil);
        }
      }
    );
  }



public static PnilInterfaceItem reify(final core.reflect.NAST origAST, common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
  // This check runs only with assertions enabled. Names and ASTs are paired by position.
  assert annotationNames.length == annotationASTs.length;

  final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:InterfaceItems");
	if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:nilInterfaceItem AST.");
    }

  // Any child AST makes reify fail, which matches the zero that getNumberOfChildren reports.
  if (childASTs.length != 0) {
    throw new common.exceptions.SilverError("Production silver:driver:util:nilInterfaceItem expected 0 child(ren), but got " + childASTs.length + ".");
  }

  final String [] expectedAnnotationNames = new String[] {};
  // The expected list is empty, so any annotation name at all makes reify fail.
  if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
     throw new common.exceptions.SilverError("Production silver:driver:util:nilInterfaceItem expected " + common.Util.namesToString(expectedAnnotationNames,"no") + " annotation(s), but got " + common.Util.namesToString(annotationNames,"none") + ".");
  }



  return new PnilInterfaceItem();
}
    public static final common.NodeFactory<NInterfaceItems> factory =
      new Factory();

    public static final class Factory extends common.NodeFactory<NInterfaceItems> {
      /**
       * originCtx, children and annotations are all ignored, and each call creates a new node.
       */
      public final NInterfaceItems invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
        return new PnilInterfaceItem();
      }
      /**
       * Describes a constructor that takes no arguments and no annotations and produces
       * InterfaceItems.
       */
      public final common.FunctionTypeRep getType() {
        return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:InterfaceItems"), new common.TypeRep[] {}, new String[] {}, new common.TypeRep[] {});
      }
      public final String toString() {
        return "silver:driver:util:nilInterfaceItem";
      }
    }
    
}
