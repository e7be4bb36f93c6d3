/*
 * Builds a tree node of the InterfaceItem nonterminal that holds one child, a list of String, and
 * never forwards. Nodes are made by the constructor, rtConstruct, the shared factory, or reify.
 * reify first checks an AST's result type, child count and annotations. Every attribute table is a
 * static array that all instances share, indexed by numbers from Init.
 * initProductionAttributeDefinitions fills the maybeModuleNames slot, so it has to run before that
 * attribute is read. The child is stored unevaluated and is forced the first time getChild_val is
 * called.
 */
package silver.driver.util;

public final class PmoduleNamesInterfaceItem extends NInterfaceItem  {
/**
 * Index of the only child. getChild, getChildLazy and the maybeModuleNames base all use it to
 * reach val.
 */
public static final int i_val = 0;

/**
 * Type info value.
 * Child types.
 */
public static final Class<?>[] childTypes = {core.NList.class};

/**
 * Attribute info info value.
 * Total number of local attributes
 */
public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_moduleNamesInterfaceItem;

/**
 * Attribute info info value.
 * The array to map local attribute numbers to the name of the attribute.
 */
public static final String[] occurs_local = new String[PmoduleNamesInterfaceItem.num_local_attrs];

/**
 * Attribute info info value.
 * The array of forward inherited attributes.
 */
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NInterfaceItem.num_inh_attrs];

/**
 * Attribute info info value.
 * An array of the synthesized attributes on this node.
 */
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NInterfaceItem.num_syn_attrs];

/**
 * Attribute info info value.
 * An array of the inherited attributes given to each child.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];

/**
 * Attribute info info value.
 * The attribute expressions for local attributes on this node.
 */
public static final common.Lazy[] localAttributes = new common.Lazy[PmoduleNamesInterfaceItem.num_local_attrs];

/**
 * Attribute info info value.
 * An array of the inherited attributes given to each local attribute.
 */
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PmoduleNamesInterfaceItem.num_local_attrs][];

/**
 * Holds the child exactly as it was passed in until getChild_val runs once; after that it holds
 * the forced value.
 */
private Object child_val;

    public PmoduleNamesInterfaceItem(final Object val) {
        child_val = val;
    }



/**
 * The origin argument is not used, so the node is built exactly as the constructor builds it.
 */
public static PmoduleNamesInterfaceItem rtConstruct(final core.NOriginInfo origin, final Object val) {
    return new PmoduleNamesInterfaceItem(val);
}
public final common.ConsCell getChild_val() { 
    // common.Util.demand forces the stored value, and the result is written back into the field.
    // Later calls and getChildLazy then see the forced value instead of evaluating it again.
    child_val = common.Util.demand(child_val);
    // If the forced child is not a ConsCell, this cast throws ClassCastException.
    return (common.ConsCell) child_val;
}



/**
 * Index 0 returns the forced child. Any other index returns null rather than throwing.
 */
public final Object getChild(final int index) {
  switch(index) {
    
    case i_val: return this.getChild_val();
    default: return null;
  } 
}

/**
 * Unlike getChild, this returns whatever child_val holds right now, which stays unforced until
 * getChild_val has run.
 */
public final Object getChildLazy(final int index) {
  switch(index) {
    
    case i_val: return child_val;
    default: return null;
  } 
}



public final int getNumberOfChildren() {
  return 1;
}

/**
 * A slot that no code has filled returns null. An index outside the table throws
 * ArrayIndexOutOfBoundsException.
 */
public final common.Lazy getSynthesized(final int index) {
  return PmoduleNamesInterfaceItem.synthesizedAttributes[index];
}

public final common.Lazy[] getLocalInheritedAttributes(final int key) {
	return PmoduleNamesInterfaceItem.localInheritedAttributes[key];
}

public final common.Lazy[] getChildInheritedAttributes(final int index) {
  return PmoduleNamesInterfaceItem.childInheritedAttributes[index];
}


public final boolean hasForward() {
  return false;
}

/**
 * hasForward returns false, so a caller that ignores it and asks for the forward gets this
 * SilverInternalError.
 */
public final common.Node evalForward(final common.DecoratedNode context) {
 throw new common.exceptions.SilverInternalError(
   "Production silver:driver:util:moduleNamesInterfaceItem erroneously claimed to forward"
 );
}

public final common.Lazy getForwardInheritedAttributes(final int index) {
  return forwardInheritedAttributes[index];
}

public final common.Lazy getLocal(final int index) {
  return PmoduleNamesInterfaceItem.localAttributes[index];
}

public final String getNameOfLocalAttr(int index) {
  return PmoduleNamesInterfaceItem.occurs_local[index];
}

public final int getNumberOfLocalAttrs() {
  return PmoduleNamesInterfaceItem.num_local_attrs;
}

public final String getName() {
  return "silver:driver:util:moduleNamesInterfaceItem";
}

/**
 * Forces the child and unifies the expected list-of-String type with the child's runtime type. A
 * SilverException raised during this check is rethrown as a TraceException that names child val.
 */
public final common.TypeRep getType() {
  try {
    if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), 
	           common.Reflection.getType(this.getChild_val()))) {
      throw new common.exceptions.SilverInternalError("Unification failed.");
    }
  } catch (common.exceptions.SilverException e) {
    throw new common.exceptions.TraceException("While constructing type of child 'val' of production 'silver:driver:util:moduleNamesInterfaceItem'", e);
  }

  return new common.BaseTypeRep("silver:driver:util:InterfaceItem");
}

static void initProductionAttributeDefinitions() {
// A CAmaybeModuleNames object is created only when the slot is still empty. An object already in
// the slot is kept, and in both cases only its base is set below.
if (PmoduleNamesInterfaceItem.synthesizedAttributes[Init.silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItem] == null) {
      PmoduleNamesInterfaceItem.synthesizedAttributes[Init.silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItem] = new silver.driver.util.CAmaybeModuleNames(Init.silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItem);
    }
    ((common.CollectionAttribute)(PmoduleNamesInterfaceItem.synthesizedAttributes[Init.silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItem])).setBase(
      new common.Lazy() {
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          
          // The base value is a Pjust that wraps whatever childAsIsLazy returns for index 0, so
          // this item contributes just(val) to maybeModuleNames.
          return new core.Pjust(context.childAsIsLazy(i_val));
        }
      }
    );
  }



public static PmoduleNamesInterfaceItem reify(final core.reflect.NAST origAST, common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
  // This check runs only when assertions are enabled. The two arrays are expected to pair
  // annotation names with their ASTs by position.
  assert annotationNames.length == annotationASTs.length;

  final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:InterfaceItem");
	// Unifying with the fixed InterfaceItem type rejects a request for any other result type
	// before any child is examined.
	if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:moduleNamesInterfaceItem AST.");
    }

  if (childASTs.length != 1) {
    throw new common.exceptions.SilverError("Production silver:driver:util:moduleNamesInterfaceItem expected 1 child(ren), but got " + childASTs.length + ".");
  }

  final String [] expectedAnnotationNames = new String[] {};
  // The expected list is empty, so any annotation name at all makes reify fail.
  if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
     throw new common.exceptions.SilverError("Production silver:driver:util:moduleNamesInterfaceItem expected " + common.Util.namesToString(expectedAnnotationNames,"no") + " annotation(s), but got " + common.Util.namesToString(annotationNames,"none") + ".");
  }

  final Object val;
  try {
    // The single child AST is reified as a list of String under the same rules. A failure is
    // wrapped in an exception that carries the production name and the child name.
    val = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[0]);
  } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:driver:util:moduleNamesInterfaceItem", "val", 1, 0, e);
  }

  return new PmoduleNamesInterfaceItem(val);
}
    public static final common.NodeFactory<NInterfaceItem> factory =
      new Factory();

    public static final class Factory extends common.NodeFactory<NInterfaceItem> {
      public final NInterfaceItem invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
        // children[0] is stored as given, possibly unevaluated, and getChild_val forces it later.
        // originCtx and annotations are ignored.
        return new PmoduleNamesInterfaceItem(children[0]);
      }
      /**
       * Describes a constructor that takes one list-of-String argument and no annotations and
       * produces an InterfaceItem.
       */
      public final common.FunctionTypeRep getType() {
        return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:InterfaceItem"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[] {}, new common.TypeRep[] {});
      }
      public final String toString() {
        return "silver:driver:util:moduleNamesInterfaceItem";
      }
    }
    
}
