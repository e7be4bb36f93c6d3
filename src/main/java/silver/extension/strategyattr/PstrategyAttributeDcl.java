/*
 * Represents a strategy attribute declaration as a syntax-tree node with five children: a totality
 * flag, a Name, two recursion environments pairing Strings with Strings or Booleans, and a
 * StrategyExpr, plus a location annotation. Children are stored as given, possibly as thunks, and
 * are forced and cached on first access. initProductionAttributeDefinitions fills static attribute
 * tables that every instance shares: unparsing, the errors collection, flow-graph locals, the
 * inherited attributes handed to the expression, and the forward. The forward rewrites the
 * declaration into the attribute definitions for this strategy. In front of them come new
 * declarations of this same production, one for each strategy lifted out of the expression, and
 * mainPair matches each one back to the real decoration of e. reify and Factory rebuild nodes from
 * a reflected AST or from argument arrays.
 */
package silver.extension.strategyattr;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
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
import core.NMaybe;
import core.NOriginInfo;
import core.NPair;
import core.Pcons;
import core.Pfoldr;
import core.Pfst;
import core.Phead;
import core.Pjust;
import core.PlistLength;
import core.Pmap;
import core.Pnull;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.PappendAGDcl;
import silver.definition.core.PdefsAGDcl;
import silver.definition.core.PglobalExprContext;
import silver.definition.core.Pname;
import silver.definition.env.CAmoduleNames;
import silver.definition.env.PattrDef;
import silver.definition.env.PdefaultEnvItem;
import silver.definition.env.PemptyEnv;
import silver.definition.env.PgetAttrDclAll;
import silver.definition.env.PgetValueDcl;
import silver.definition.env.PsearchEnvTree;
import silver.definition.flow.driver.PconstructAnonymousGraph;
import silver.definition.type.PfreshTyVar;
import silver.langutil.CAerrors;
import silver.langutil.Perr;
import silver.langutil.Pwrn;

/**
 * hasForward returns true, and evalForward supplies the tree built by the fwrd local, so the node
 * stands in any place an AGDcl is expected.
 */
public final class PstrategyAttributeDcl extends NAGDcl {
  /**
   * Child indices used by getChild, getChildLazy and the attribute tables; they follow the
   * constructor's argument order, the positions reify checks and the array slots Factory.invoke
   * reads.
   */
  public static final int i_isTotal = 0;
  public static final int i_a = 1;
  public static final int i_recVarNameEnv = 2;
  public static final int i_recVarTotalEnv = 3;
  public static final int i_e = 4;
  /**
   * Runtime classes of the five children in index order; both environment lists map to the same
   * list class, so their pair element types are checked only in getType and reify.
   */
  public static final Class<?> [] childTypes = new Class<?>[] {Boolean.class, NName.class, NList.class, NList.class, NStrategyExpr.class};
  /**
   * Size of the local-attribute tables; occurs_local has one name slot per local, read back by
   * getNameOfLocalAttr.
   */
  public static final int num_local_attrs = silver.extension.strategyattr.Init.count_local__ON__silver_extension_strategyattr_strategyAttributeDcl;
  public static final String [] occurs_local = new String [num_local_attrs];
  /**
   * Static tables shared by all instances, each slot a Lazy keyed by an attribute index and filled
   * by initProductionAttributeDefinitions; a slot left null holds no equation from this class.
   */
  public static final Lazy [] forwardInheritedAttributes = new Lazy [NAGDcl.num_inh_attrs];
  public static final Lazy [] synthesizedAttributes = new Lazy [NAGDcl.num_syn_attrs];
  /**
   * The outer index is the child index, but only the node-typed children a and e get inner arrays,
   * so the slots for isTotal and the two environment lists stay null.
   */
  public static final Lazy [][] childInheritedAttributes = new Lazy[5][];
  public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];
  static {
    // Inner array sizes come from each child nonterminal's count of inherited attributes.
    childInheritedAttributes[i_a] = new Lazy [NName.num_inh_attrs];
    childInheritedAttributes[i_e] = new Lazy [NStrategyExpr.num_inh_attrs];
  }
  
  /**
   * Each child field first holds whatever the caller passed, possibly a Thunk, and the matching
   * getter overwrites it with the forced value.
   */
  private Object child_isTotal;
  private Object child_a;
  private Object child_recVarNameEnv;
  private Object child_recVarTotalEnv;
  private Object child_e;
  
  /**
   * Stores the children without forcing them; the location annotation is handed to NAGDcl.
   */
  public PstrategyAttributeDcl(final Object c_isTotal, final Object c_a, final Object c_recVarNameEnv, final Object c_recVarTotalEnv, final Object c_e, Object a_core_location) {
    super(a_core_location);
    this.child_isTotal = c_isTotal;
    this.child_a = c_a;
    this.child_recVarNameEnv = c_recVarNameEnv;
    this.child_recVarTotalEnv = c_recVarTotalEnv;
    this.child_e = c_e;
  }
  
  /**
   * origin is not used here; the result is the same as calling the constructor directly.
   */
  public static PstrategyAttributeDcl rtConstruct(NOriginInfo origin, final Object c_isTotal, final Object c_a, final Object c_recVarNameEnv, final Object c_recVarTotalEnv, final Object c_e, Object a_core_location) {
    return new PstrategyAttributeDcl(c_isTotal, c_a, c_recVarNameEnv, c_recVarTotalEnv, c_e, a_core_location);
  }
  /**
   * Util.demand forces a thunk and the result is written back into the field, so later calls
   * return the stored value instead of evaluating again.
   */
  public final Boolean getChild_isTotal() {
    return (Boolean) (child_isTotal = Util.demand(child_isTotal));
  }
  
  public final NName getChild_a() {
    return (NName) (child_a = Util.demand(child_a));
  }
  
  public final ConsCell getChild_recVarNameEnv() {
    return (ConsCell) (child_recVarNameEnv = Util.demand(child_recVarNameEnv));
  }
  
  public final ConsCell getChild_recVarTotalEnv() {
    return (ConsCell) (child_recVarTotalEnv = Util.demand(child_recVarTotalEnv));
  }
  
  public final NStrategyExpr getChild_e() {
    return (NStrategyExpr) (child_e = Util.demand(child_e));
  }
  
  /**
   * Forcing accessor by index; an index outside 0 to 4 gives null rather than throwing.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i_isTotal:
        return getChild_isTotal();
      case i_a:
        return getChild_a();
      case i_recVarNameEnv:
        return getChild_recVarNameEnv();
      case i_recVarTotalEnv:
        return getChild_recVarTotalEnv();
      case i_e:
        return getChild_e();
      default: return null;
    }
  }
  
  /**
   * Like getChild but returns the stored object unforced, so the result can still be a Thunk if
   * that child has not been demanded.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_isTotal:
        return child_isTotal;
      case i_a:
        return child_a;
      case i_recVarNameEnv:
        return child_recVarNameEnv;
      case i_recVarTotalEnv:
        return child_recVarTotalEnv;
      case i_e:
        return child_e;
      default: return null;
    }
  }
  
  /**
   * Matches the five i_ indices and the five outer slots of childInheritedAttributes.
   */
  @Override
  public final int getNumberOfChildren() {
    return 5;
  }
  
  /**
   * Plain array lookup; the index comes from the attribute numbering in the Init classes, and an
   * index past the array's length throws ArrayIndexOutOfBoundsException.
   */
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  
  /**
   * Returns null for i_isTotal, i_recVarNameEnv and i_recVarTotalEnv, since only a and e have
   * tables.
   */
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  
  @Override
  public boolean hasForward() {
    return true;
  }
  
  @Override
  public Node evalForward(final DecoratedNode forwardContext) {
    return ((NAGDcl) forwardContext.localDecorated(silver.extension.strategyattr.Init.fwrd__ON__silver_extension_strategyattr_strategyAttributeDcl).undecorate());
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
  
  /**
   * Full production name, the same string used in getType's and reify's messages and in
   * Factory.toString.
   */
  public String getName() {
    return "silver:extension:strategyattr:strategyAttributeDcl";
  }
  
  /**
   * Forces all five children and unifies each runtime type with the declared child type, in the
   * order isTotal, a, recVarNameEnv, recVarTotalEnv, e. A failed unification, or an exception from
   * Reflection.getType, surfaces as a TraceException naming the first failing child; on success
   * the result is the AGDcl base type.
   */
  public final TypeRep getType() {
    
    try {
      if(!TypeRep.unify(new BaseTypeRep("Boolean"), Reflection.getType(getChild_isTotal()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'isTotal' of production 'silver:extension:strategyattr:strategyAttributeDcl'", e);
    }
    
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_a()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'a' of production 'silver:extension:strategyattr:strategyAttributeDcl'", e);
    }
    
    try {
      // List of String-to-String pairs: the list constructor applied to Pair applied to String and
      // String.
      if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("String"))), Reflection.getType(getChild_recVarNameEnv()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'recVarNameEnv' of production 'silver:extension:strategyattr:strategyAttributeDcl'", e);
    }
    
    try {
      // Same shape as recVarNameEnv, but each pair maps a String to a Boolean.
      if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("Boolean"))), Reflection.getType(getChild_recVarTotalEnv()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'recVarTotalEnv' of production 'silver:extension:strategyattr:strategyAttributeDcl'", e);
    }
    
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_e()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'e' of production 'silver:extension:strategyattr:strategyAttributeDcl'", e);
    }
    
    return new BaseTypeRep("silver:definition:core:AGDcl");
    
  }
  
  /**
   * Must run before any node of this production is evaluated; each Lazy receives the DecoratedNode
   * of the declaration being evaluated as context. Every errors base and piece below goes into one
   * shared CAerrors collection, created by whichever null guard runs first.
   */
  static void initProductionAttributeDefinitions() {
    
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        // Totality picks the prefix, then the name's and the expression's unparse follow. Example:
        // a non-total attribute foo whose expression unparses as s gives "partial strategy
        // attribute foo=s;", and a total one drops "partial ".
        return new StringCatter(((Boolean) context.childAsIs(i_isTotal)).booleanValue() ? new StringCatter("") : new StringCatter("partial "), new StringCatter(new StringCatter("strategy attribute "), new StringCatter((StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new StringCatter(new StringCatter("="), new StringCatter((StringCatter) context.childDecorated(i_e).synthesized(silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr), new StringCatter(";"))))));
      }
    };
    
    localAttributes[silver.extension.strategyattr.Init.fName__ON__silver_extension_strategyattr_strategyAttributeDcl] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        // Grammar-qualified name: grammarName, a colon, then the bare name, so grammar g:h and
        // name foo give "g:h:foo". It keys the redefinition check, its error text and the
        // StrategyDcl built in fwrd.
        return new StringCatter((StringCatter) context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new StringCatter(new StringCatter(":"), (StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)));
      }
    };
    // err init
    if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
      // Created only when no earlier step made it, so the base and all pieces below land in the
      // same collection object.
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    
    ((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        // Errors already found inside e form the starting contents of this declaration's errors;
        // the pieces added below join them.
        return (ConsCell) context.childDecorated(i_e).synthesized(silver.extension.strategyattr.Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr);
      }
    });
    // env init
    if(synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) {
      // Created only if missing, the same way as the errors collection.
      synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
    }
    
    ((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        // This production contributes no module names: the base is the empty list.
        return ConsCell.nil;
      }
    });
    // err init
    if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    
    ((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        // Counts every attribute declaration found under fName in the inherited env. A count of 0
        // or 1 yields nil; 2 or more, such as two declarations both resolving to g:foo, yields one
        // error at the Name child's location reading "Attribute 'g:foo' is already bound."
        return PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.extension.strategyattr.Init.fName__ON__silver_extension_strategyattr_strategyAttributeDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
          }
        })).intValue() > 1 ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The error points at the Name child, not at the whole declaration.
                return ((NName) context.childDecorated(i_a).undecorate()).getAnno_core_location(); 
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() { 
                return new StringCatter(new StringCatter("Attribute '"), new StringCatter((StringCatter) context.localAsIs(silver.extension.strategyattr.Init.fName__ON__silver_extension_strategyattr_strategyAttributeDcl), new StringCatter("' is already bound.")));
              }
            }));
          }
        }), ConsCell.nil) : ConsCell.nil;
      }
    });
    // err init
    if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    
    ((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        // When the value lookup for core:monad:bindMaybe in env comes back empty, one error is
        // placed at the whole declaration's location; any non-empty result yields nil.
        return Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return PgetValueDcl.invoke(new OriginContext(context.undecorate(), null), new StringCatter("core:monad:bindMaybe"), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
          }
        })).booleanValue() ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NAGDcl) context.undecorate()).getAnno_core_location(); 
              }
            }), new StringCatter("Strategy attributes require import of core:monad"));
          }
        }), ConsCell.nil) : ConsCell.nil;
      }
    });
    // err init
    if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    
    ((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        // Fires only when the declaration claims totality but e's computed isTotal is false; a
        // partial declaration or a total expression yields nil. The result is a warning rather
        // than an error, placed at e's location, and its text uses the bare name, not fName.
        return (((Boolean) context.childAsIs(i_isTotal)).booleanValue() && (!((Boolean) context.childDecorated(i_e).synthesized(silver.extension.strategyattr.Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr)).booleanValue())) ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new Pwrn(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NStrategyExpr) context.childDecorated(i_e).undecorate()).getAnno_core_location(); 
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() { 
                return new StringCatter(new StringCatter("Implementation of total strategy "), new StringCatter((StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), new StringCatter(" is not total")));
              }
            }));
          }
        }), ConsCell.nil) : ConsCell.nil;
      }
    });
    
    // Searches the compiled grammars for the current grammarName and takes the head match's
    // grammarFlowTypes; myProds below repeats the same search for productionFlowGraphs, and both
    // feed myFlowGraph.
    localAttributes[silver.extension.strategyattr.Init.myFlow__ON__silver_extension_strategyattr_strategyAttributeDcl] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        return new OriginContext(context.undecorate(), null).attrAccessCopyPoly(((DecoratedNode) Phead.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return PsearchEnvTree.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl));
          }
        }))).inherited(silver.driver.util.Init.silver_definition_env_grammarFlowTypes__ON__silver_driver_util_RootSpec));
      }
    };
    
    localAttributes[silver.extension.strategyattr.Init.myProds__ON__silver_extension_strategyattr_strategyAttributeDcl] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        return new OriginContext(context.undecorate(), null).attrAccessCopyPoly(((DecoratedNode) Phead.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return PsearchEnvTree.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl));
          }
        }))).inherited(silver.driver.util.Init.silver_definition_env_productionFlowGraphs__ON__silver_driver_util_RootSpec));
      }
    };
    
    // Builds an anonymous flow graph from e's flowDefs together with env, myProds and myFlow; it
    // reaches e only through the frame attribute, so demanding e's frame also triggers the grammar
    // searches above.
    localAttributes[silver.extension.strategyattr.Init.myFlowGraph__ON__silver_extension_strategyattr_strategyAttributeDcl] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        return PconstructAnonymousGraph.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e, silver.extension.strategyattr.Init.silver_definition_flow_env_flowDefs__ON__silver_extension_strategyattr_StrategyExpr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl), context.localAsIsLazy(silver.extension.strategyattr.Init.myProds__ON__silver_extension_strategyattr_strategyAttributeDcl), context.localAsIsLazy(silver.extension.strategyattr.Init.myFlow__ON__silver_extension_strategyattr_strategyAttributeDcl));
      }
    };
    
    
    
    
    
    // e is evaluated in a global expression context carrying myFlowGraph and this node's
    // grammarName.
    childInheritedAttributes[i_e][silver.extension.strategyattr.Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        return new PglobalExprContext(Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.strategyattr.Init.myFlowGraph__ON__silver_extension_strategyattr_strategyAttributeDcl)), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl));
      }
    };
    
    
    // Both recursion environments reach e unchanged from the children; for a lifted declaration
    // they are the values the lifted expression inherited, as set up in the fwrd lambda.
    childInheritedAttributes[i_e][silver.extension.strategyattr.Init.silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        return (ConsCell) context.childAsIs(i_recVarNameEnv);
      }
    };
    
    
    childInheritedAttributes[i_e][silver.extension.strategyattr.Init.silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        return (ConsCell) context.childAsIs(i_recVarTotalEnv);
      }
    };
    
    
    // outerAttr tells e which attribute encloses it: just the bare name from child a.
    childInheritedAttributes[i_e][silver.extension.strategyattr.Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        return new Pjust(context.childDecoratedSynthesizedLazy(i_a, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name));
      }
    };
    
    
    
    
    
    
    // foldr over appendAGDcl, seeded with a defsAGDcl holding one attrDef for this attribute's
    // StrategyDcl, puts each lifted strategy's new declaration in front. With lifted pairs p1 and
    // p2 the result is append(decl(p1), append(decl(p2), defs)): list order is kept and this
    // attribute's own definitions come last. With no lifted strategies the result is just the
    // defsAGDcl.
    localAttributes[silver.extension.strategyattr.Init.fwrd__ON__silver_extension_strategyattr_strategyAttributeDcl] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        
        return (NAGDcl) Pfoldr.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            // Partial application supplying only this declaration's location as the named
            // argument, leaving appendAGDcl's two declaration children for foldr to fill.
            return PappendAGDcl.factory.invokeNamedPartial(null, new int[] { 0 }, new Object[] {new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NAGDcl) context.undecorate()).getAnno_core_location(); 
              }
            })});
          }
        }), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            // defsAGDcl over a one-element list: the attrDef consed onto nil.
            return new PdefsAGDcl(new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new PattrDef(new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            // StrategyDcl arguments in order: fName, the totality flag, a fresh
                            // type variable, whether this declaration has errors, the names of
                            // lifted strategies, both recursion environments, e's partialRefs and
                            // totalRefs, e undecorated, grammarName and the Name child's location.
                            return new PstrategyDcl(context.localAsIsLazy(silver.extension.strategyattr.Init.fName__ON__silver_extension_strategyattr_strategyAttributeDcl), context.childAsIsLazy(i_isTotal), new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return PfreshTyVar.invoke(new OriginContext(context.undecorate(), null), 0);
                              }
                            }), new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // True once this declaration's errors list is non-empty, which
                                // includes errors coming from e as well as the three checks above.
                                return !Pnull.invoke(new OriginContext(context.undecorate(), null), context.contextSynthesizedLazy(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl));
                              }
                            }), new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // Keeps only the first component, the lifted strategy's name, of
                                // each pair.
                                return Pmap.invoke(new OriginContext(context.undecorate(), null), Pfst.factory, context.childDecoratedSynthesizedLazy(i_e, silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr));
                              }
                            }), context.childAsIsLazy(i_recVarNameEnv), context.childAsIsLazy(i_recVarTotalEnv), context.childDecoratedSynthesizedLazy(i_e, silver.extension.strategyattr.Init.silver_extension_strategyattr_partialRefs__ON__silver_extension_strategyattr_StrategyExpr), context.childDecoratedSynthesizedLazy(i_e, silver.extension.strategyattr.Init.silver_extension_strategyattr_totalRefs__ON__silver_extension_strategyattr_StrategyExpr), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return ((NName) context.childDecorated(i_a).undecorate()).getAnno_core_location(); 
                              }
                            }));
                          }
                        }));
                      }
                    }));
                  }
                }), ConsCell.nil);
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NAGDcl) context.undecorate()).getAnno_core_location(); 
              }
            }));
          }
        }), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            // Turns one lifted pair of a name and a decorated StrategyExpr into a new
            // strategyAttributeDcl. Totality, recursion environments and the expression come
            // through mainPair, so they are taken from the matching pair in e's real decoration
            // whenever one exists. The Name is built from the pair's own first component and gets
            // this declaration's location.
            return Pmap.invoke(new OriginContext(context.undecorate(), null), new NodeFactory<NAGDcl>() { // lambda
              @Override
              public final NAGDcl invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
                // pair may still be a thunk; each thunk below demands it again when it is first
                // read.
                final Object pair = args[0];
                return new PstrategyAttributeDcl(new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    // The lifted expression's computed isTotal becomes the new declaration's flag,
                    // so a lifted strategy is declared total only when its expression is.
                    return (Boolean) ((DecoratedNode) mainPair(context, pair).synthesized(core.Init.core_snd__ON__core_Pair)).synthesized(silver.extension.strategyattr.Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr);
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return Pname.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        // Same name text that mainPair compares, taken here from the pair as
                        // given.
                        return (StringCatter) ((NPair) Util.demand(pair)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_fst__ON__core_Pair);
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return ((NAGDcl) context.undecorate()).getAnno_core_location(); 
                      }
                    }));
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    // Uses the recursion environment the lifted expression inherited, so
                    // references to enclosing recursion variables still resolve inside its own
                    // declaration.
                    return (ConsCell) ((DecoratedNode) mainPair(context, pair).synthesized(core.Init.core_snd__ON__core_Pair)).inherited(silver.extension.strategyattr.Init.silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr);
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return (ConsCell) ((DecoratedNode) mainPair(context, pair).synthesized(core.Init.core_snd__ON__core_Pair)).inherited(silver.extension.strategyattr.Init.silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExpr);
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    // Passed undecorated so the new declaration decorates the expression again in
                    // its own context.
                    return ((NStrategyExpr) ((DecoratedNode) mainPair(context, pair).synthesized(core.Init.core_snd__ON__core_Pair)).undecorate());
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return ((NAGDcl) context.undecorate()).getAnno_core_location(); 
                  }
                }));
              }
              @Override
              public final FunctionTypeRep getType() {
                // Function from a Pair of String and decorated StrategyExpr to AGDcl, with no
                // named parameters.
                return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] { new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new DecoratedTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"))) }, new String[] {}, new TypeRep[] {});
              }
              public final String toString() {
                return "lambda at silver:extension:strategyattr:Strategy.sv:56:8";
              }
            }, new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The mapped list comes from e decorated a second time: env is replaced by
                // emptyEnv, config, grammarName and outerAttr are copied from the values the real
                // e inherits, and the two recursion environments come from the children. Its
                // liftedStrategies supply the pairs, which mainPair relates back to the real
                // decoration by name.
                return (ConsCell) ((NStrategyExpr) context.childDecorated(i_e).undecorate()).decorate(context, Util.populateInh(NStrategyExpr.num_inh_attrs, 
                  new int[] { silver.extension.strategyattr.Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr, silver.extension.strategyattr.Init.silver_definition_env_config__ON__silver_extension_strategyattr_StrategyExpr, silver.extension.strategyattr.Init.silver_definition_core_grammarName__ON__silver_extension_strategyattr_StrategyExpr, silver.extension.strategyattr.Init.silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr, silver.extension.strategyattr.Init.silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExpr, silver.extension.strategyattr.Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr }, 
                  new Lazy[] {new Lazy() {
                    @Override
                    public final Object eval(final DecoratedNode context) {
                      final OriginContext originCtx = context.originCtx;
                      
                      // Empty environment for the second decoration; the inherited env is not
                      // passed on.
                      return PemptyEnv.invoke(new OriginContext(context.undecorate(), null));
                    }
                  }, new Lazy() {
                    @Override
                    public final Object eval(final DecoratedNode context) {
                      final OriginContext originCtx = context.originCtx;
                      
                      // context here is this declaration's node, as in the other inherited
                      // equations, so the value is read from the real e.
                      return (DecoratedNode) context.childDecorated(i_e).inherited(silver.extension.strategyattr.Init.silver_definition_env_config__ON__silver_extension_strategyattr_StrategyExpr);
                    }
                  }, new Lazy() {
                    @Override
                    public final Object eval(final DecoratedNode context) {
                      final OriginContext originCtx = context.originCtx;
                      
                      return (StringCatter) context.childDecorated(i_e).inherited(silver.extension.strategyattr.Init.silver_definition_core_grammarName__ON__silver_extension_strategyattr_StrategyExpr);
                    }
                  }, new Lazy() {
                    @Override
                    public final Object eval(final DecoratedNode context) {
                      final OriginContext originCtx = context.originCtx;
                      
                      return (ConsCell) context.childAsIs(i_recVarNameEnv);
                    }
                  }, new Lazy() {
                    @Override
                    public final Object eval(final DecoratedNode context) {
                      final OriginContext originCtx = context.originCtx;
                      
                      return (ConsCell) context.childAsIs(i_recVarTotalEnv);
                    }
                  }, new Lazy() {
                    @Override
                    public final Object eval(final DecoratedNode context) {
                      final OriginContext originCtx = context.originCtx;
                      
                      return (NMaybe) context.childDecorated(i_e).inherited(silver.extension.strategyattr.Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr);
                    }
                  }})).synthesized(silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
              }
            }));
          }
        }));
      }
    };
    
  }
  /**
   * Checks, in order, that the requested type unifies with AGDcl, that exactly five child ASTs are
   * given and that the annotation names are exactly core:location; each failure throws
   * SilverError. Children are then reified in index order with their declared types, and a failure
   * is rethrown as a ChildReifyTraceException carrying the child name, the count 5 and its index,
   * or as an AnnotationReifyTraceException for the location.
   */
  public static PstrategyAttributeDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST [] childASTs, final String [] annotationNames, final NAST [] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    final int ia_core_location = 0;
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
    if(!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:strategyAttributeDcl AST.");
    }
    
    if(childASTs.length != 5) {
      throw new SilverError("Production silver:extension:strategyattr:strategyAttributeDcl" + " expected " + Integer.toString(5) + " child(ren), but got " + Integer.toString(childASTs.length) + ".");
    }
    
    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals rejects missing, extra or reordered names, so only the single name
    // core:location passes.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:strategyattr:strategyAttributeDcl" + " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    
    Object c_isTotal = null;
    Object c_a;
    try {
      c_isTotal = Reflection.reify(rules, new BaseTypeRep("Boolean"), childASTs[0]);
      c_a = null;
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:strategyAttributeDcl", "isTotal", 5, 0, e);
    }
    
    Object c_recVarNameEnv;
    try {
      c_a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[1]);
      c_recVarNameEnv = null;
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:strategyAttributeDcl", "a", 5, 1, e);
    }
    
    Object c_recVarTotalEnv;
    try {
      c_recVarNameEnv = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("String"))), childASTs[2]);
      c_recVarTotalEnv = null;
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:strategyAttributeDcl", "recVarNameEnv", 5, 2, e);
    }
    
    Object c_e;
    try {
      c_recVarTotalEnv = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("Boolean"))), childASTs[3]);
      c_e = null;
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:strategyAttributeDcl", "recVarTotalEnv", 5, 3, e);
    }
    
    Object a_core_location;
    try {
      c_e = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[4]);
      a_core_location = null;
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:strategyAttributeDcl", "e", 5, 4, e);
    }
    
    try {
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:strategyAttributeDcl", "core:location", e);
    }
    
    
    // Builds the node from the reified children and location, in constructor order.
    return new PstrategyAttributeDcl(c_isTotal, c_a, c_recVarNameEnv, c_recVarTotalEnv, c_e, a_core_location);
  }
  /**
   * The lifted pair named as the given one, from e decorated in the real environment: its totality
   * and recursion environments then agree with how the rest of e refers to it.
   */
  private static DecoratedNode mainPair(final DecoratedNode context, final Object pair) {
    // Decorating the given pair exposes its first component, the lifted name used for matching.
    final DecoratedNode given = ((NPair) Util.demand(pair)).decorate(context, (Lazy[]) null);
    // Walks e's liftedStrategies from the real decoration in list order and returns the first pair
    // whose name matches; with duplicate names the earliest wins. Each call repeats the scan, so
    // one lifted pair can cost up to four scans, one per thunk in the fwrd lambda that calls it.
    for (ConsCell c = (ConsCell) context.childDecorated(i_e).synthesized(silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr); !c.nil(); c = c.tail()) {
      final DecoratedNode p = ((NPair) c.head()).decorate(context, (Lazy[]) null);
      // Names are compared by their toString text, so two distinct StringCatter objects with equal
      // text match.
      if (p.synthesized(core.Init.core_fst__ON__core_Pair).toString().equals(given.synthesized(core.Init.core_fst__ON__core_Pair).toString())) return p;
    }
    // No pair with that name: the given pair, from the second decoration, is used as it is.
    return given;
  }
  /**
   * Shared factory building nodes of this production from argument arrays.
   */
  public static final NodeFactory<NAGDcl> factory = new Factory();
  public static final class Factory extends NodeFactory<NAGDcl> {
    /**
     * children must hold five entries in index order and annotations the location at position 0;
     * the entries are stored unforced, as with the constructor.
     */
    public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PstrategyAttributeDcl(children[0], children[1], children[2], children[3], children[4], annotations[0]);
    }
    
    @Override
    public final FunctionTypeRep getType() {
      // Same child types that getType checks, plus the named annotation core:location of type
      // Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("Boolean"), new BaseTypeRep("silver:definition:core:Name"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("String"))), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("Boolean"))), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    
    @Override
    public final String toString() {
      return "silver:extension:strategyattr:strategyAttributeDcl";
    }
  }
}
