/*
 * Represents a production statement of the form name = expression; as a tree node with four
 * children (a QName, an equals token, an Expr and a semicolon token) plus a location annotation.
 * Children may arrive unevaluated, and each getter forces its child once and stores the result.
 * The node always forwards: evalForward looks up the name's value declarations and builds a
 * PerrorValueDef when Pnull reports that list empty. Otherwise it decorates the found declaration
 * and calls its defDispatcher factory with the same name, expression and location. Attribute
 * equations live in static tables shared by every instance and filled by
 * initProductionAttributeDefinitions, and reify rebuilds a node from an AST after checking its
 * shape.
 */
package silver.definition.core;

import common.BaseTypeRep;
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

import core.NOriginInfo;
import core.Pnull;
import core.reflect.NAST;

import silver.definition.env.CAdefs;
import silver.definition.env.NDclInfo;
import silver.langutil.CAerrors;

public final class PvalueEq extends NProductionStmt {

	/**
	 * Child positions in constructor order. They index childInheritedAttributes and both getChild
	 * switches, and evalForward reads children through i_val and i_e.
	 */
	public static final int i_val = 0;
	public static final int i__G_2 = 1;
	public static final int i_e = 2;
	public static final int i__G_0 = 3;

  /**
   * Must list the child classes in the same order as the index constants above.
   */
  public static final Class<?> [] childTypes =
     {
        NQName.class,
        TEqual_t.class,
        NExpr.class,
        TSemi_t.class
     };

  /**
   * The local-attribute count comes from Init, and occurs_local, localAttributes and
   * localInheritedAttributes are all sized from it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_valueEq;
  public static final String [] occurs_local = new String[num_local_attrs];

  public static final Lazy [] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
  public static final Lazy [] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
  /**
   * Only the QName and Expr children get inherited-attribute slots, so getChildInheritedAttributes
   * returns null for the two token positions.
   */
  public static final Lazy [][] childInheritedAttributes = new Lazy[4][];
  static {
     childInheritedAttributes[i_val] = new Lazy[NQName.num_inh_attrs];
     childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];

  }
  public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];

  
  

    /**
     * Each child field holds either a value or a thunk until its getter demands it. After that the
     * field holds the forced value, so later calls do not evaluate it again.
     */
    private Object child_val;
	private Object child__G_2;
	private Object child_e;
	private Object child__G_0;

	/**
	 * Stores the children without forcing them, and hands the location annotation to the
	 * superclass.
	 */
	public PvalueEq(final Object _child_val, final Object _child__G_2, final Object _child_e, final Object _child__G_0, final Object _anno_core_location) {
		super(_anno_core_location);
		child_val = _child_val;
		child__G_2 = _child__G_2;
		child_e = _child_e;
		child__G_0 = _child__G_0;
	}

	/**
	 * The origin info is ignored, and this behaves exactly like the constructor.
	 */
	public static PvalueEq rtConstruct(final NOriginInfo info, final Object _child_val, final Object _child__G_2, final Object _child_e, final Object _child__G_0, final Object _anno_core_location) {
		return new PvalueEq(_child_val, _child__G_2, _child_e, _child__G_0, _anno_core_location);
	}

	public final NQName getChild_val() {
		return (NQName) (child_val = Util.demand(child_val));
	}

	public final TEqual_t getChild__G_2() {
		return (TEqual_t) (child__G_2 = Util.demand(child__G_2));
	}

	public final NExpr getChild_e() {
		return (NExpr) (child_e = Util.demand(child_e));
	}

	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (child__G_0 = Util.demand(child__G_0));
	}

	/**
	 * Forces the requested child, and returns null rather than throwing for an index outside 0..3.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_val: return getChild_val();
		case i__G_2: return getChild__G_2();
		case i_e: return getChild_e();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}

	/**
	 * Returns the stored field as is, which may still be an unevaluated thunk.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_val: return child_val;
		case i__G_2: return child__G_2;
		case i_e: return child_e;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}

  public final int getNumberOfChildren()
   {
     return 4;
   }



  /**
   * Returns null for any synthesized attribute that initProductionAttributeDefinitions did not
   * register for this production.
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
	 * Always true, so attributes without an equation here are answered by the tree that
	 * evalForward builds.
	 */
	public boolean hasForward() {
		return true;
	}

	/**
	 * Both branches demand lookupValue on the decorated name and read the resulting lookup node.
	 * If its dcls list is empty, the result is an error definition over the decorated name, the
	 * undecorated expression and a lazily read location. Otherwise the lookup's dcl is decorated
	 * with this node as parent and no inherited attributes. Its defDispatcher is then cast to a
	 * NodeFactory and invoked with the same three arguments, so the kind of declaration chooses
	 * the production that defines the value.
	 */
	public Node evalForward(final DecoratedNode context) {
		return
	Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((DecoratedNode)(context.childDecorated(i_val).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))).synthesized(silver.definition.core.Init.silver_definition_core_dcls__ON__silver_definition_core_QNameLookup); }})).booleanValue()
	 ? 
	new PerrorValueDef(context.childDecoratedLazy(i_val),Thunk.transformUndecorate(context.childDecoratedLazy(i_e)),new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NProductionStmt)context.undecorate()).getAnno_core_location(); }}))
	 : 
	(NProductionStmt)((NodeFactory)((NDclInfo)((DecoratedNode)(context.childDecorated(i_val).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_defDispatcher__ON__silver_definition_env_DclInfo))
	.invoke(new OriginContext(context.undecorate(), null), new Object[]{context.childDecoratedLazy(i_val),Thunk.transformUndecorate(context.childDecoratedLazy(i_e)),new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NProductionStmt)context.undecorate()).getAnno_core_location(); }})}, null);
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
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
     return "silver:definition:core:valueEq";
   }

  /**
   * Forces all four children in order and unifies each one's runtime type with the expected base
   * type. A failed unification, or any Silver exception, is rethrown as a TraceException that
   * names the offending child.
   */
  public final TypeRep getType()
   {
    try {
       if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_val())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
     }
     catch (common.exceptions.SilverException s)
     {
       throw new common.exceptions.TraceException("While constructing type of child 'val' of production 'silver:definition:core:valueEq'", s);
     }
     try {
       if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_2())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
     }
     catch (common.exceptions.SilverException s)
     {
       throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:valueEq'", s);
     }
     try {
       if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
     }
     catch (common.exceptions.SilverException s)
     {
       throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:definition:core:valueEq'", s);
     }
     try {
       if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
     }
     catch (common.exceptions.SilverException s)
     {
       throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:valueEq'", s);
     }
     return new BaseTypeRep("silver:definition:core:ProductionStmt");
   }


  /**
   * Registers this production's equations in the shared static tables, and must run before any
   * instance is decorated. For a name x and an expression 1, the unparse equation yields a tab
   * followed by "x = 1;".
   */
  static void initProductionAttributeDefinitions() {
  
   PvalueEq.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
	    return new StringCatter(new StringCatter("\t"), new StringCatter((StringCatter)context.childDecorated(i_val).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new StringCatter(new StringCatter(" = "), new StringCatter((StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(";")))));
        }
      };
	
	// The collection object is created only when the slot is still empty, so pieces that were
	// registered earlier are kept. This adds the name lookup's own errors as one piece.
	if (PvalueEq.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null)
	 PvalueEq.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
	
	  ((common.CollectionAttribute)PvalueEq.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
	    return ((DecoratedNode)(context.childDecorated(i_val).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
        }
      });
	
	// This production contributes nothing to productionAttributes, so only the empty base list is
	// set.
	if (PvalueEq.synthesizedAttributes[Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] == null)
	 PvalueEq.synthesizedAttributes[Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] = new CAproductionAttributes(Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt);
	
	  ((common.CollectionAttribute)PvalueEq.synthesizedAttributes[Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt]).setBase(new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
	    return common.ConsCell.nil;
        }
      });
	
	// The defs collection likewise gets just an empty base, which means a value assignment
	// introduces no definitions.
	if (PvalueEq.synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] == null)
	 PvalueEq.synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = new CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt);
	
	  ((common.CollectionAttribute)PvalueEq.synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt]).setBase(new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
	    return common.ConsCell.nil;
        }
      });
	
  }

  /**
   * Performs its checks in a fixed order: the result type must unify with ProductionStmt, there
   * must be exactly 4 child ASTs, and the annotation names must be exactly core:location. Each
   * child is then reified by position with its expected type. A failure is wrapped with the
   * child's name, the child count and its index.
   */
  public static PvalueEq reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This check runs only when Java assertions are enabled.
    assert annotationNames.length == annotationASTs.length;
    // This is the position of core:location in annotationASTs, which is 0 because it is the only
    // annotation accepted.
    int ia_core_location = 0;


    final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");

    if (!TypeRep.unify(resultType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:valueEq AST.");

    if (childASTs.length != 4)
      throw new common.exceptions.SilverError("Production silver:definition:core:valueEq expected 4 child(ren), but got " + childASTs.length + ".");

    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals compares both length and order, so passing no annotations, or any extra one,
    // is rejected here.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new common.exceptions.SilverError("Production silver:definition:core:valueEq expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");

    Object c_val = null;
    try {

      c_val = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);

    } catch (common.exceptions.SilverException e) {
       throw new common.exceptions.ChildReifyTraceException("silver:definition:core:valueEq", "val", 4, 0, e);
    }

    Object c__G_2 = null;
    try {

      c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[1]);

    } catch (common.exceptions.SilverException e) {
       throw new common.exceptions.ChildReifyTraceException("silver:definition:core:valueEq", "_G_2", 4, 1, e);
    }

    Object c_e = null;
    try {

      c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);

    } catch (common.exceptions.SilverException e) {
       throw new common.exceptions.ChildReifyTraceException("silver:definition:core:valueEq", "e", 4, 2, e);
    }

    Object c__G_0 = null;
    try {

      c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[3]);

    } catch (common.exceptions.SilverException e) {
       throw new common.exceptions.ChildReifyTraceException("silver:definition:core:valueEq", "_G_0", 4, 3, e);
    }

    Object a_core_location = null;
    try {

      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);

    } catch (common.exceptions.SilverException e) {
       throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:valueEq", "core:location", e);
    }
    

    return new PvalueEq(c_val, c__G_2, c_e, c__G_0, a_core_location);
  }

  /**
   * Builds the node from positional arrays: children 0 to 3 in constructor order, and
   * annotations[0] as the location. The origin context is ignored.
   */
  public static final class Factory extends NodeFactory<NProductionStmt> {
    public final NProductionStmt invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PvalueEq(children[0], children[1], children[2], children[3], annotations[0]);
    }

    /**
     * Describes the production as a function from QName, Equal_t, Expr and Semi_t, with one named
     * annotation core:location of type Location, to ProductionStmt.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] {new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:Equal_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }

    public final String toString() {
      return "silver:definition:core:valueEq";
    }
  }

  /**
   * A single shared factory instance, which is what other code uses to build this production
   * without naming the class.
   */
  public static final NodeFactory<NProductionStmt> factory = new Factory();
}
