/*
 * A tree node for a strategy expression that names an attribute and uses it as a total strategy.
 * The node holds one child, an attribute-occurrence name, which may start as an unforced thunk and
 * is forced on first access. Its behaviour comes from static tables of lazy equations that
 * initProductionAttributeDefinitions fills once; every instance reads its synthesized, local and
 * child-inherited values from these shared tables by index. The locals attrDcl and attrTypeScheme
 * are computed first and feed the errors and totalRefs equations. reify and Factory build nodes
 * from a reflected tree and from a child/annotation array.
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
import common.PatternLazy;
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
import core.Pcons;
import core.Perror;
import core.Pjust;
import core.Ploc;
import core.Pnull;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NBlockContext;
import silver.definition.core.NQNameAttrOccur;
import silver.definition.core.Paccess;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PqNameAttrOccur;
import silver.definition.core.PqNameId;
import silver.definition.core.TDot_t;
import silver.definition.env.NDclInfo;
import silver.definition.env.NNamedSignature;
import silver.definition.env.NNamedSignatureElement;
import silver.definition.env.PgetOccursDcl;
import silver.definition.type.NPolyType;
import silver.definition.type.NTyVar;
import silver.definition.type.NType;
import silver.definition.type.PerrorType;
import silver.definition.type.PnonterminalType;
import silver.definition.type.PtyVarEqual;
import silver.definition.type.PvarType;
import silver.langutil.CAerrors;
import silver.langutil.Perr;
import silver.langutil.Pwrn;
import silver.metatranslation.PmakeName;

/**
 * Instances never forward, so every attribute value must come from the static equation arrays
 * below, indexed by positions that Init supplies.
 */
public final class PtotalRef extends NStrategyExpr {
  /**
   * Position of the only child; it keys getChild, childInheritedAttributes and every
   * childDecorated call in the equations.
   */
  public static final int i_attr = 0;
  public static final Class<?> [] childTypes = new Class<?> [] {NQNameAttrOccur.class};
  
  /**
   * The local count comes from Init, and occurs_local, localAttributes and
   * localInheritedAttributes are all sized from it, so the three stay in step.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_totalRef;
  public static final String[] occurs_local = new String [num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * One row per child; the single row is sized by the child's own inherited-attribute count in the
   * static block below.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  static {
    childInheritedAttributes[i_attr] = new Lazy[NQNameAttrOccur.num_inh_attrs];
  }
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy [num_local_attrs][];
  /**
   * Holds either the child node or a thunk for it; getChild_attr replaces a thunk with its forced
   * value.
   */
  private Object attr;
  
  /**
   * The location and genName annotations go to the superclass; only the child is kept here.
   */
  public PtotalRef(final Object attr, final Object coreLocation, final Object genName) {
    super(coreLocation, genName);
    this.attr = attr;
  }
  /**
   * The origin argument is not passed on, so nodes built this way carry no origin information.
   */
  public static PtotalRef rtConstruct(final NOriginInfo origin, final Object attr, final Object coreLocation, final Object genName) {
    return new PtotalRef(attr, coreLocation, genName);
  }
  public final NQNameAttrOccur getChild_attr() {
    // Forcing and storing in one step caches the result, so the thunk runs at most once per node.
    return (NQNameAttrOccur)(attr = Util.demand(attr));
  }
  /**
   * Any index other than 0 yields null rather than an exception.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i_attr:
        return this.getChild_attr();
      default: return null;
    }
  }
  /**
   * Unlike getChild, this returns the stored value as is, without forcing a thunk.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_attr:
        return this.attr;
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
   * Returning false keeps the runtime from calling evalForward, which only raises an internal
   * error.
   */
  public boolean hasForward() {
    return false;
  }
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError ("Production silver:extension:strategyattr:totalRef" + " erroneously claimed to forward");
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
    return "silver:extension:strategyattr:totalRef";
  }
  /**
   * Forces the child and checks its type against QNameAttrOccur before reporting StrategyExpr; a
   * failed check is wrapped with a trace naming the child.
   */
  public final TypeRep getType() {

    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QNameAttrOccur"), Reflection.getType(this.getChild_attr()))) {throw new SilverInternalError("Unification failed.");}
    } catch (final SilverException s) {
      throw new TraceException("While constructing type of child 'attr' of production 'silver:extension:strategyattr:totalRef'", s);
    }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
  }
  /**
   * Fills the shared equation tables and must run before any node of this kind is decorated.
   * Collection attributes are created only if the slot is still null, so a collection another
   * production already created is reused and only its base or a piece is set here.
   */
  static void initProductionAttributeDefinitions() {
    // Decorated silver.langutil:unparse
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
    // attr.silver:langutil:unparse
    return (StringCatter)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur);
    
      }
    };
    
    // Decorated attrDcl
    localAttributes[Init.attrDcl__ON__silver_extension_strategyattr_totalRef] = new Lazy() {
      // attrDcl matches the decorated child against the attribute-occurrence production and reads
      // the declaration found by looking the name up as an attribute.
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new Thunk(new Thunk.Evaluable() { public final NDclInfo eval() {
    final Thunk<DecoratedNode> currMatch = new Thunk<DecoratedNode>(new Thunk.Evaluable() { public final DecoratedNode eval() {
    return context.childDecorated(i_attr);
    
    }});
    return new PatternLazy<DecoratedNode, NDclInfo>() {
      public final NDclInfo eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
        // Each pass tests one node; if it is not the expected production but forwards, the loop
        // retries on its forward, so the match also succeeds through forwarding nodes.
        while (true) {
          final DecoratedNode scrutinee = scrutineeIter;
          Node scrutineeNode = scrutinee.undecorate();
          if (scrutineeNode instanceof PqNameAttrOccur) {
            final Thunk<DecoratedNode> aRef = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
              return scrutinee.childDecorated(0);
            }});
            return (NDclInfo)new Thunk(new Thunk.Evaluable() { public final NDclInfo eval() {
              final Thunk<DecoratedNode> aNode = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
                return aRef.eval();
              }});
              // The child's QName is asked for its attribute lookup, and the declaration is taken
              // from that lookup result.
              return (NDclInfo)((DecoratedNode)aNode.eval().synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup);
            }}).eval();
          }
          if (scrutineeIter.undecorate().hasForward()) {
            scrutineeIter = scrutineeIter.forward();
          } else {
            // No match and no forward left: Perror raises a runtime error instead of returning a
            // declaration.
            return (NDclInfo)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:strategyattr StrategyExpr.sv:912:27\n"));
          }
        }
      }
    
      }.eval(context, currMatch.eval());
      }}).eval();
    
      }
    };
    
    // Decorated silver.definition.env:givenNonterminalType
    localInheritedAttributes[Init.attrDcl__ON__silver_extension_strategyattr_totalRef][silver.definition.env.Init.silver_definition_env_givenNonterminalType__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
    // (error "Not actually needed")<silver:definition:type:NType>
    return (NType)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Not actually needed"));
    
      }
    };
    
    // Decorated attrTypeScheme
    localAttributes[Init.attrTypeScheme__ON__silver_extension_strategyattr_totalRef] = new Lazy() {
      // The type scheme is read from the already decorated attrDcl, so both locals share one
      // lookup.
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // (@silver:extension:strategyattr:attrDcl.silver:definition:env:typeScheme)<silver:definition:type:PolyType>
        return (NPolyType)context.localDecorated(Init.attrDcl__ON__silver_extension_strategyattr_totalRef).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo);
      }
    };
    
    // Decorated silver.langutil:errors
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] == null) {synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr);}
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
    // if attrDcl is not synthesized: [err(attr.location, "... is not a synthesized attribute")]
    // else match the base type of attrTypeScheme:
    // 	errorType -> []
    // 	nonterminalType(nt, _, _) -> warning if null(getOccursDcl(attrDcl.fullName, nt, env)), else []
    // 	varType(a1) with boundVars [a2] and tyVarEqual(a1, a2) -> []
    // 	anything else -> [err(attr.location, "... cannot be used as a total strategy")]
        return (!(Boolean)context.localDecorated(Init.attrDcl__ON__silver_extension_strategyattr_totalRef).synthesized(silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo) ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return ((NQNameAttrOccur)context.childDecorated(i_attr).undecorate()).getAnno_core_location();
    
      }}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new StringCatter(new StringCatter("Attribute "), new StringCatter((StringCatter)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur), new StringCatter(" cannot be used as a total strategy, because it is not a synthesized attribute")));
    
      }}));
    
      }}), ConsCell.nil) : new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    // Shared fallback result for every type shape not accepted below: a one-element list with the
    // generic cannot-be-a-total-strategy error at the child's location.
    final Thunk<ConsCell> fail = new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    return (ConsCell)new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    return (ConsCell)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:strategyattr StrategyExpr.sv:918:9\n"));
    
      }});
    return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return ((NQNameAttrOccur)context.childDecorated(i_attr).undecorate()).getAnno_core_location();
    
      }}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new StringCatter(new StringCatter("Attribute "), new StringCatter((StringCatter)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur), new StringCatter(" cannot be used as a total strategy")));
    
      }}));
    
      }}), ConsCell.nil);
    
      }}).eval();
    
      }});
    return (ConsCell)new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    final Thunk<NType> currMatch = new Thunk(new Thunk.Evaluable() { public final NType eval() {
    // Takes the type scheme's type, decorates it in this context and reads its base type, which is
    // the value matched below.
    return (NType)((NType)context.localDecorated(Init.attrTypeScheme__ON__silver_extension_strategyattr_totalRef).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_baseType__ON__silver_definition_type_Type);
    
      }});
    return new PatternLazy<DecoratedNode, ConsCell>() {
      public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
        while (true) {
          final DecoratedNode scrutinee = scrutineeIter;
          Node scrutineeNode = scrutinee.undecorate();
          // An error type yields an empty list, so no further message is added for an attribute
          // whose type already failed.
          if (scrutineeNode instanceof PerrorType) {
            return ConsCell.nil;
          }
          // A nonterminal type is accepted; only its first child, the nonterminal's name, is used.
          if (scrutineeNode instanceof PnonterminalType) {
            final Thunk<StringCatter> ntRef = new Thunk(new Thunk.Evaluable() { public final StringCatter eval() {
              return (StringCatter)scrutinee.childAsIs(0);
            }});
            new Thunk(new Thunk.Evaluable() { public final Integer eval() {
              return (Integer)scrutinee.childAsIs(1);
            }});
            new Thunk(new Thunk.Evaluable() { public final Boolean eval() {
              return (Boolean)scrutinee.childAsIs(2);
            }});
            return (ConsCell)new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    final Thunk<StringCatter> nt = new Thunk(new Thunk.Evaluable() { public final StringCatter eval() {
    return ntRef.eval();
    }});
    // If the attribute has no occurs declaration on that nonterminal in the current env, a warning
    // (not an error) is produced; otherwise the list is empty.
    return Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return PgetOccursDcl.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return (StringCatter)context.localDecorated(Init.attrDcl__ON__silver_extension_strategyattr_totalRef).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
    
      }}), nt, context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr));
    
      }})).booleanValue() ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new Pwrn(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return ((NQNameAttrOccur)context.childDecorated(i_attr).undecorate()).getAnno_core_location();
    
      }}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new StringCatter(new StringCatter("Attribute "), new StringCatter((StringCatter)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur), new StringCatter(new StringCatter(" cannot be used as a total strategy, because it doesn't occur on its own nonterminal type "), nt.eval())));
    
      }}));
    
      }}), ConsCell.nil) : ConsCell.nil;
    
      }}).eval();
          }
          // A type variable is accepted only when the scheme binds exactly one variable and it
          // equals this one. Example: boundVars [a] with base type a gives no error; boundVars [a,
          // b] or [] falls to fail.
          if (scrutineeNode instanceof PvarType) {
            final Thunk<DecoratedNode> a1 = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
              return scrutinee.childDecorated(0);
            }});
            return (ConsCell)new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    final Thunk<ConsCell> boundVarsMatch = new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    return (ConsCell)context.localDecorated(Init.attrTypeScheme__ON__silver_extension_strategyattr_totalRef).synthesized(silver.definition.type.Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType);
    
      }});
    return new PatternLazy<ConsCell, ConsCell>() {
      public final ConsCell eval(final DecoratedNode context, ConsCell scrutineeIter) {
        final ConsCell scrutinee = scrutineeIter;
        // Non-empty bound list: take its head as a2 and check that the tail is empty.
        if (!(scrutineeIter.nil())) {
          final Thunk<NTyVar> a2 = new Thunk(new Thunk.Evaluable() { public final NTyVar eval() {
            return (NTyVar)scrutinee.head();
          }});
          final Thunk<ConsCell> tail = new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
            return scrutinee.tail();
          }});
          return (ConsCell)new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    final Thunk<ConsCell> tailMatch = new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    return tail.eval();
    }});
    return new PatternLazy<ConsCell, ConsCell>() {
      public final ConsCell eval(final DecoratedNode context, ConsCell scrutineeIter) {
        final ConsCell scrutinee = scrutineeIter;
        // Tail is empty, so exactly one bound variable; tyVarEqual on a1 (undecorated) and a2
        // decides between no errors and fail.
        if (scrutinee.nil()) {
          return ((Boolean)new Thunk(new Thunk.Evaluable() { public final Boolean eval() {
    final Thunk<NTyVar> a2Var = new Thunk(new Thunk.Evaluable() { public final NTyVar eval() {
    return a2.eval();
    }});
    return (Boolean)new Thunk(new Thunk.Evaluable() { public final Boolean eval() {
    final Thunk<DecoratedNode> a1Node = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
    return a1.eval();
    }});
    return ((Boolean)PtyVarEqual.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(a1Node), a2Var)).booleanValue();
    
      }}).eval();
    
      }}).eval()).booleanValue() ? (ConsCell)new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    new Thunk(new Thunk.Evaluable() { public final NTyVar eval() {
    return a2.eval();
    }});
    return (ConsCell)new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
    new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
    return a1.eval();
    }});
    return ConsCell.nil;
    
      }}).eval();
    
      }}).eval() : fail.eval();
        }
        // More than one bound variable: the generic error is produced.
        return fail.eval();
      }
    
      }.eval(context, tailMatch.eval());
      }}).eval();
        }
        // No bound variables at all: the generic error is produced.
        return fail.eval();
      }
    
      }.eval(context, boundVarsMatch.eval());
      }}).eval();
          }
          // Any other type shape is retried through its forward if it has one; with none left, the
          // generic error is produced.
          if (scrutineeIter.undecorate().hasForward()) {
            scrutineeIter = scrutineeIter.forward();
          } else {
            return fail.eval();
          }
        }
      }
    
      }.eval(context, (currMatch.eval()).decorate(context, (Lazy[])null));
      }}).eval();
    
      }}).eval());
      }
    });
    
    // Decorated silver.extension.strategyattr:liftedStrategies
    if (synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null) {synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);}
    ((CollectionAttribute)synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
    // []:[Pair<String (String, StrategyExpr) ()>]
    return ConsCell.nil;
    
      }
    });
    
    // Decorated silver.extension.strategyattr:attrRefName
    synthesizedAttributes[Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
    // (Just (childAsIs "OCCURS")<silver:definition:core:QNameAttrOccur>(silver:definition:core:name)<String>)<Maybe<String> ()>
    return new Pjust(context.childDecoratedSynthesizedLazy(i_attr, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur));
    
      }
    };
    
    // Decorated silver:extension:strategyattr:matchesFrame
    if (synthesizedAttributes[Init.silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr] == null) {synthesizedAttributes[Init.silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr] = new CAmatchesFrame(Init.silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr);}
    ((CollectionAttribute)synthesizedAttributes[Init.silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
    // (childAsIs "OCCURS")<silver:definition:core:QNameAttrOccur>(silver:extension:strategyattr:matchesFrame)<Boolean>
    return (Boolean)context.childDecorated(i_attr).synthesized(Init.silver_extension_strategyattr_matchesFrame__ON__silver_definition_core_QNameAttrOccur);
    
      }
    });
    
    // Decorated silver:extension:strategyattr:isTotal
    synthesizedAttributes[Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
    // true<Boolean ()>
    return true;
    
      }
    };
    
    // Decorated silver:extension:strategyattr:totalRefs
    if (synthesizedAttributes[Init.silver_extension_strategyattr_totalRefs__ON__silver_extension_strategyattr_StrategyExpr] == null) {synthesizedAttributes[Init.silver_extension_strategyattr_totalRefs__ON__silver_extension_strategyattr_StrategyExpr] = new CAtotalRefs(Init.silver_extension_strategyattr_totalRefs__ON__silver_extension_strategyattr_StrategyExpr);}
    ((CollectionAttribute)synthesizedAttributes[Init.silver_extension_strategyattr_totalRefs__ON__silver_extension_strategyattr_StrategyExpr]).addPiece(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
    // cons(@silver:extension:strategyattr:attrDcl.silver:definition:env:fullName, []:[String])<[String]>
    return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return (StringCatter)context.localDecorated(Init.attrDcl__ON__silver_extension_strategyattr_totalRef).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
    
      }}), ConsCell.nil);
    
      }
    });
    
    // Decorated silver.definition.core:attrFor
    childInheritedAttributes[i_attr][silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
    // let
    // 	sig::NamedSignature = @silver:definition:core:frame.silver:definition:core:signature
    // in
    // let
    // 	out::NamedSignatureElement = sig.outputElement
    // in
    // out.typerep
    return (NType)((NNamedSignatureElement)((NNamedSignature)((NBlockContext)context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement);
    
      }
    };
    
    // Decorated silver:extension:strategyattr:totalTranslation
    synthesizedAttributes[Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
    // access(
    // 	baseExpr(
    // 		qNameId(
    // 			makeName(frame.signature.outputElement.elementName, $Location{"StrategyExpr.sv", 936, 39, 936, 91, 37844, 37896}), $Location{"StrategyExpr.sv", 936, 39, 936, 91, 37844, 37896}),
    // 		$Location{"StrategyExpr.sv", 936, 39, 936, 91, 37844, 37896}),
    // 	$TOK{"."; $Location{"StrategyExpr.sv", 936, 91, 936, 92, 37896, 37897}},
    // 	attr,
    // 	$Location{"StrategyExpr.sv", 936, 39, 936, 113, 37844, 37918})
    return new Paccess(new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new PbaseExpr(new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new PqNameId(new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return PmakeName.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return (StringCatter)((NNamedSignatureElement)((NNamedSignature)((NBlockContext)context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
    
      }}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new Ploc(new StringCatter("StrategyExpr.sv"), 936, 39, 936, 91, 37844, 37896);
    
      }}));
    
      }}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new Ploc(new StringCatter("StrategyExpr.sv"), 936, 39, 936, 91, 37844, 37896);
    
      }}));
    
      }}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new Ploc(new StringCatter("StrategyExpr.sv"), 936, 39, 936, 91, 37844, 37896);
    
      }}));
    
      }}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new TDot_t(new StringCatter("."), new Ploc(new StringCatter("StrategyExpr.sv"), Integer.valueOf(936), Integer.valueOf(91), Integer.valueOf(936), Integer.valueOf(92), Integer.valueOf(37896), Integer.valueOf(37897)));
    
      }}), Thunk.transformUndecorate(context.childDecoratedLazy(i_attr)), new Thunk(new Thunk.Evaluable() { public final Object eval() {
    return new Ploc(new StringCatter("StrategyExpr.sv"), 936, 39, 936, 113, 37844, 37918);
    
      }}));
    
      }
    };
    
  }
  
  /**
   * Rebuilds a node from a reflected tree: checks the expected result type, exactly one child and
   * the two annotations, then reifies each part, wrapping any failure in a trace exception naming
   * that child or annotation.
   */
  public static PtotalRef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    final int iaCoreLocation = 0, iaGenName = 1;
    final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:totalRef AST.");
    }
    if (childASTs.length != 1) {
      throw new SilverError("Production silver:extension:strategyattr:totalRef" + " expected " + 1 + " child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = {"core:location", "silver:extension:strategyattr:genName"};
    // Arrays.equals compares in order, so the annotations must appear as location then genName;
    // the same names in another order are rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:strategyattr:totalRef" + " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    // The three values start as null and each is set by its own try block, so a failure reports
    // which part could not be reified.
    Object attr=null, coreLocation=null, genName=null;
    
    try {
      attr = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameAttrOccur"), childASTs[0]);
    } catch (SilverException s) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:totalRef", "attr", 1, 0, s);
    }
    try {
      coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException s) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:totalRef", "core:location", s);
    }
    try {
      genName = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[1]);
    } catch (SilverException s) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:totalRef", "silver:extension:strategyattr:genName", s);
    }
    return new PtotalRef(attr, coreLocation, genName);
  }
  /**
   * Shared factory that builds nodes of this production from argument arrays instead of calling
   * the constructor directly.
   */
  public static final NodeFactory<NStrategyExpr> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NStrategyExpr> {
    /**
     * children[0] is the attribute child and annotations[0] and [1] are location and genName, the
     * same order that getType declares; the origin context is not used.
     */
    public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PtotalRef(children[0], annotations[0], annotations[1]);
    }
    /**
     * Describes the constructor as a function from one QNameAttrOccur with location and genName
     * annotations to a StrategyExpr.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
          new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
          new TypeRep[] {
              new BaseTypeRep("silver:definition:core:QNameAttrOccur")},
          new String[] {
              "core:location",
              "silver:extension:strategyattr:genName"},
          new TypeRep[] {
              new BaseTypeRep("core:Location"),
              new BaseTypeRep("String")}
       );
    }
    public final String toString() {
      return "silver:extension:strategyattr:totalRef";
    }
  }
}
