/*
 * Represents a name used as a strategy expression. The node has one QName child plus location and
 * genName annotations, and it always forwards to a node chosen by examining the name. evalForward
 * tests the name in turn: is it a bound recursion variable, does its attribute lookup report
 * errors, is the attribute total. From the answers it builds recVarRef, errorRef, totalRef or
 * partialRef. The attribute tables are static and shared by every instance, and they hold null
 * until initProductionAttributeDefinitions fills them. Factory and reify build nodes from
 * positional arrays and from an AST respectively.
 */
package silver.extension.strategyattr;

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

import core.NOriginInfo;
import core.Perror;
import core.PfromMaybe;
import core.Pjust;
import core.PlookupBy;
import core.Pnull;
import core.PstringEq;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NQName;
import silver.definition.core.PqNameAttrOccur;
import silver.definition.env.NDclInfo;
import silver.definition.type.NType;

public final class PnameRef extends NStrategyExpr {
  /**
   * Index of the only child; it is the switch case in getChild and getChildLazy and the row in
   * childInheritedAttributes.
   */
  public static final int i_id = 0;
  public static final Class<?>[] childTypes = {NQName.class};
  /**
   * The local attribute count comes from Init, and occurs_local is allocated at that size, so
   * getNameOfLocalAttr accepts only indexes below it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_nameRef;
  public static final String[] occurs_local = new String[num_local_attrs];
  
  
  /**
   * Holds either the child itself or a thunk for it; getChild_id overwrites it with the demanded
   * value, while getChildLazy returns whatever is currently stored.
   */
  private Object child_id;
  
  public PnameRef(final Object c_id, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
    super(a_core_location, a_silver_extension_strategyattr_genName);
    this.child_id = c_id;
  }
  /**
   * The origin argument is not used, so the result is the same as calling the constructor
   * directly.
   */
  public static PnameRef rtConstruct(final NOriginInfo origin, final Object c_id, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
    return new PnameRef(c_id, a_core_location, a_silver_extension_strategyattr_genName);
  }
  
  /**
   * Forces the child on the first call and writes the result back, so later calls and getChildLazy
   * see the evaluated value rather than the thunk.
   */
  public final NQName getChild_id() {
    return (NQName) (child_id = Util.demand(child_id));
  }
  /**
   * Any index other than i_id yields null rather than throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i_id: return getChild_id();
      default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_id: return child_id;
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
  
  /**
   * Always true, matching evalForward, which returns a node on every path.
   */
  public boolean hasForward() {
    return true;
  }
  
  /**
   * The order of the tests matters. The recursion-variable check runs first, so a name bound in
   * recVarNameEnv is never looked up as an attribute. The error check precedes attrIsTotal, so
   * totality is only tested when the lookup reported no errors. Every target receives thunks that
   * read location and genName from this node's undecorated form, so the forward carries the same
   * annotations.
   */
  public Node evalForward(final DecoratedNode context) {
    // lookupBy with string equality searches recVarNameEnv for the child's name, and the resulting
    // Maybe is decorated only to read isJust. In the next test, null being false over the lookup
    // errors means at least one error was reported.
    return 
    // forwards to recVarRef if the name is a bound recursion variable
    ((Boolean) PlookupBy.invoke(new OriginContext(context.undecorate(), null), PstringEq.factory, context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.contextInheritedLazy(Init.silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue() ? new PrecVarRef(context.childDecoratedLazy(i_id), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return ((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName();
      }
    })) : 
    // forwards to errorRef if the attribute lookup has errors
    (!(Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
      // The errors come from the QNameLookup that lookupAttribute produces on the child; the same
      // list is demanded again below to pass to errorRef.
      public final Object eval() {
        return (ConsCell)((DecoratedNode)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
      }
    }))).booleanValue()) ? new PerrorRef(new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return (ConsCell)((DecoratedNode)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
      }
    }), context.childDecoratedLazy(i_id), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return ((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName();
      }
    })) : 
    // forwards to totalRef if the attribute is total
    (PattrIsTotal.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr), context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName)).booleanValue()) ? new PtotalRef(new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        // totalRef and partialRef receive a qNameAttrOccur built from the child's undecorated
        // QName and this node's location, not the decorated child.
        return new PqNameAttrOccur(Thunk.transformUndecorate(context.childDecoratedLazy(i_id)), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return ((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName();
      }
    })) : 
    // otherwise forwards to partialRef
    new PpartialRef(new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return new PqNameAttrOccur(Thunk.transformUndecorate(context.childDecoratedLazy(i_id)), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return ((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName();
      }
    }));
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
    return "silver:extension:strategyattr:nameRef";
  }
  
  /**
   * Forces the child and unifies the QName type with its runtime type; a failed unification or any
   * SilverException surfaces as a TraceException naming child 'id', and on success the type is
   * always StrategyExpr.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_id()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'id' of production 'silver:extension:strategyattr:nameRef'", e);
    }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
  }
  /**
   * These tables are static, so one set is shared by all instances and indexed by attribute
   * numbers from NStrategyExpr and Init.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];
  /**
   * One row per child; the row for id is allocated in the static block below, sized to QName's
   * inherited attribute count.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  
  static {
    childInheritedAttributes[i_id] = new Lazy[NQName.num_inh_attrs];
  }
  
  /**
   * Installs this production's equations into the shared tables; before it runs, getSynthesized
   * and getLocal return null for these slots.
   */
  static void initProductionAttributeDefinitions() {
    // Unparsing is delegated entirely to the QName child.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (StringCatter)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
      }
    };
    // The collection object is created only if the slot is still empty, so one already in place is
    // reused; this production then sets its base value to the empty list.
    if (synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null) {
      synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
    }
    ((CollectionAttribute) synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return ConsCell.nil;
      }
    });
    
    // fromMaybe takes the child's name as its default, so for a name "foo" absent from
    // recVarNameEnv the result is just("foo"), and for a bound name it is just of the string the
    // environment maps it to; the outer just means the result is never nothing.
    synthesizedAttributes[Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new Pjust(new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return (StringCatter)PfromMaybe.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return PlookupBy.invoke(new OriginContext(context.undecorate(), null), PstringEq.factory, context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.contextInheritedLazy(Init.silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr));
              }
            }));
          }
        }));
      }
    };
    
    // isId is constant false for this production.
    synthesizedAttributes[Init.silver_extension_strategyattr_isId__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return false;
      }
    };
    
    // Demands the child's lookupAttribute and reads its dcl, giving the DclInfo of the named
    // attribute.
    localAttributes[Init.attrDcl__ON__silver_extension_strategyattr_nameRef] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return ((NDclInfo)((DecoratedNode)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.env.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup));
      }
    };
    
    // givenNonterminalType on attrDcl is defined as a call to error with this message, so
    // demanding it raises that error instead of yielding a type.
    localInheritedAttributes[Init.attrDcl__ON__silver_extension_strategyattr_nameRef][silver.definition.env.Init.silver_definition_env_givenNonterminalType__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (NType)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Not actually needed"));
      }
    };
  }
  
  public static final NodeFactory<NStrategyExpr> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NStrategyExpr> {
    public Factory() {}
    /**
     * Reads children[0] as id and annotations[0] and annotations[1] as location and genName, the
     * order getType lists them in; originCtx is not used.
     */
    public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PnameRef(children[0], annotations[0], annotations[1]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:QName")}, new String[] { "core:location", "silver:extension:strategyattr:genName" }, new TypeRep[] {new BaseTypeRep("core:Location"), new BaseTypeRep("String")});
    }
    public final String toString() {
      return "silver:extension:strategyattr:nameRef";
    }
  }
  
  /**
   * Checks, in order, that the requested type unifies with StrategyExpr, that exactly one child
   * AST is given, and that the annotation names equal location then genName. Arrays.equals makes
   * both order and count significant.
   */
  public static PnameRef reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
  assert annotationNames.length == annotationASTs.length;
           
           final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
           if (!TypeRep.unify(resultType, givenType))
            throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:nameRef AST.");
           
           
           if (childASTs.length != 1)
       throw new SilverError("Production silver:extension:strategyattr:nameRef expected 1 child(ren), but got " + childASTs.length + ".");
           String[] expectedAnnotationNames = new String[] {"core:location", "silver:extension:strategyattr:genName"};  
           if (!Arrays.equals(annotationNames, expectedAnnotationNames))
       throw new SilverError("Production silver:extension:strategyattr:nameRef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
           
           Object child_id = null;
           
           Object a_core_location = null;
           Object a_silver_extension_strategyattr_genName = null;
// Each part is reified against its declared type, and a failure is rethrown with the production
// and the child or annotation name, so the trace shows which part failed.
try {
          child_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
        
        } catch (SilverException e) {
          throw new ChildReifyTraceException("silver:extension:strategyattr:nameRef", "id", 1, 0, e);
        }
            try {
          a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
        
        } catch (SilverException e) {
          throw new AnnotationReifyTraceException("silver:extension:strategyattr:nameRef", "core:location", e);
        }
          try {
          a_silver_extension_strategyattr_genName = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[1]);
        
        } catch (SilverException e) {
          throw new AnnotationReifyTraceException("silver:extension:strategyattr:nameRef", "silver:extension:strategyattr:genName", e);
        }
     
    return new PnameRef(child_id, a_core_location, a_silver_extension_strategyattr_genName);
  }
}
