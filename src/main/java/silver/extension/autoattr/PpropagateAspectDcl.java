/*
 * Defines an attribute-grammar declaration node with a declaration-info child `d` and a name-list
 * child `attrs`; its meaning comes entirely from forwarding. `evalForward` builds an
 * aspect-production declaration for the production described by `d`. The aspect's left side takes
 * its name and type from the named signature's output element. Its right side is made by mapping
 * each input element to a full aspect element and folding the results onto an empty element list.
 * The body holds one propagate statement with the same names. The errors collection takes its base
 * from the forward's errors, wrapped under a message that names the attributes and the production.
 * `reify` rebuilds the node from an AST after checking its type, children and annotation.
 */
package silver.extension.autoattr;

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
import core.PbogusLoc;
import core.Pcons;
import core.Pfoldr;
import core.Pmap;
import core.Pnull;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NAspectRHS;
import silver.definition.core.NAspectRHSElem;
import silver.definition.core.NNameList;
import silver.definition.core.PaspectProductionDcl;
import silver.definition.core.PaspectProductionLHSFull;
import silver.definition.core.PaspectProductionSignature;
import silver.definition.core.PaspectRHSElemCons;
import silver.definition.core.PaspectRHSElemFull;
import silver.definition.core.PaspectRHSElemNil;
import silver.definition.core.Pname;
import silver.definition.core.PproductionBody;
import silver.definition.core.PproductionStmtsNil;
import silver.definition.core.PproductionStmtsSnoc;
import silver.definition.core.PqName;
import silver.definition.core.TAspect_kwd;
import silver.definition.core.TCCEQ_t;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TProduction_kwd;
import silver.definition.core.TRCurly_t;
import silver.definition.core.TSemi_t;
import silver.definition.env.NDclInfo;
import silver.definition.env.NNamedSignature;
import silver.definition.env.NNamedSignatureElement;
import silver.definition.type.NType;
import silver.langutil.CAerrors;
import silver.langutil.Pnested;

/**
 * Because `hasForward` returns true, any attribute not given by this node is answered by the tree
 * built in `evalForward`.
 */
public final class PpropagateAspectDcl extends NAGDcl {
  /**
   * These indices address the children in `getChild`, `childInheritedAttributes` and the
   * `context.childDecorated` calls inside the forward and error definitions.
   */
  public static final int i_d = 0;
  public static final int i_attrs = 1;
  /**
   * The order of the entries matches `i_d` and `i_attrs`.
   */
  public static final Class<?>[] childTypes= new Class<?>[] {NDclInfo.class,NNameList.class};
  /**
   * Holds either a finished value or a thunk. The getter stores the demanded result back into the
   * field, so later calls return it without evaluating it again.
   */
  private Object child_d;
  public final NDclInfo getChild_d() {
    return (NDclInfo)(child_d = Util.demand(child_d));
  }
  private Object child_attrs;
  public final NNameList getChild_attrs() {
    return (NNameList)(child_attrs = Util.demand(child_attrs));
  }
  /**
   * Forces the requested child. Any index other than 0 or 1 yields null instead of throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i_d: return getChild_d();
      case i_attrs: return getChild_attrs();
      default: return null;
    }
  }
  /**
   * Returns the stored field as it is, which may still be an unevaluated thunk. Callers that need
   * the value must demand it themselves.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_d: return child_d;
      case i_attrs: return child_attrs;
      default: return null;
    }
  }
  /**
   * Must agree with the length of `childTypes` and the first dimension of
   * `childInheritedAttributes`.
   */
  public final int getNumberOfChildren() {
    return 2;
  }
  
  /**
   * Reads a static table, so every instance of this production shares the same
   * synthesized-attribute definitions, indexed by `NAGDcl`'s attribute numbering.
   */
  public Lazy getSynthesized(final int index) {
    return this.synthesizedAttributes[index];
  }
  
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return this.localInheritedAttributes[key];
  }
  
  public Lazy[] getChildInheritedAttributes(final int key) {
    return this.childInheritedAttributes[key];
  }
  
  public boolean hasForward() {
    return true;
  }
  
  /**
   * Every part of the generated tree sits in its own `Thunk`, so nothing is built until the
   * forward's attributes demand it. Generated nodes carry this node's location annotation, while
   * keyword and punctuation terminals get a bogus location.
   */
  public Node evalForward(final DecoratedNode context) {
    return new PaspectProductionDcl(new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        
        // Terminal for the `aspect` keyword that starts the generated declaration.
        return new TAspect_kwd(new StringCatter("aspect"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
      
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        
        return new TProduction_kwd(new StringCatter("production"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
      
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        
        // The aspect's target name is the `fullName` synthesized on child `d`, read lazily through
        // `childDecoratedSynthesizedLazy`.
        return PqName.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          
          }
        }), context.childDecoratedSynthesizedLazy(i_d, silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo));
      
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        
        // Signature shape: left-hand side, the `::=` terminal, right-hand side, then the location.
        return new PaspectProductionSignature(new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            
            return new PaspectProductionLHSFull(new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                
                return Pname.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    
                    // The left side's name is reached through namedSignature, then outputElement,
                    // then elementName. Each intermediate node is decorated with `context` before
                    // its synthesized attribute is read, because synthesized attributes can only
                    // be read from decorated nodes.
                    return (StringCatter)((NNamedSignatureElement)((NNamedSignature)context.childDecorated(i_d).synthesized(silver.definition.env.Init.silver_definition_env_namedSignature__ON__silver_definition_env_DclInfo)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
                  
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    
                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                  
                  }
                }));
              
              }
            }), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                
                // Follows the same path as the name above but reads `typerep`, so the left-hand
                // side gets the output element's type.
                return (NType)((NNamedSignatureElement)((NNamedSignature)context.childDecorated(i_d).synthesized(silver.definition.env.Init.silver_definition_env_namedSignature__ON__silver_definition_env_DclInfo)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement);
              
              }
            }), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                
                return ((NAGDcl)context.undecorate()).getAnno_core_location();
              
              }
            }));
          
          }
        }), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            
            // Separator terminal between the two sides of the signature.
            return new TCCEQ_t(new StringCatter("::="), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
          
          }
        }), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            
            // Builds the right side with foldr. The partial `PaspectRHSElemCons` has only its
            // location annotation filled (index 0), so each fold step supplies the element and the
            // rest. For example, input elements [a, b] become cons(a', cons(b', nil)), keeping
            // their order. An empty input list yields just the nil element.
            return (NAspectRHS)Pfoldr.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                
                return PaspectRHSElemCons.factory.invokeNamedPartial(null, new int[]{0}, new Object[]{new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    
                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                  
                  }
                })});
              
              }
            }), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                
                // The seed of the fold, and the whole right side when the production has no
                // inputs.
                return new PaspectRHSElemNil(new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    
                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                  
                  }
                }));
              
              }
            }), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                
                // Maps the lambda over the input elements, turning each `NamedSignatureElement`
                // into a full aspect element with the same name and type.
                return Pmap.invoke(new OriginContext(context.undecorate(), null), new NodeFactory<NAspectRHSElem>() {
                  public final NAspectRHSElem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
                    // The element may still be a thunk, so each use below demands it through
                    // `Util.demand`.
                    final Object element = children[0];
                    return new PaspectRHSElemFull(new Thunk(new Thunk.Evaluable() {
                      public final Object eval() {
                        
                        return Pname.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
                          public final Object eval() {
                            
                            // Decorating with `context` gives the element access to the same
                            // inherited attributes as this node before `elementName` is read.
                            return (StringCatter)((NNamedSignatureElement)Util.demand(element)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
                          
                          }
                        }), new Thunk(new Thunk.Evaluable() {
                          public final Object eval() {
                            
                            return ((NAGDcl)context.undecorate()).getAnno_core_location();
                          
                          }
                        }));
                      
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      public final Object eval() {
                        
                        // Gives the aspect element its type from the element's `typerep`.
                        return (NType)((NNamedSignatureElement)Util.demand(element)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement);
                      
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      public final Object eval() {
                        
                        return ((NAGDcl)context.undecorate()).getAnno_core_location();
                      
                      }
                    }));
                  
                  }
                  // Describes the lambda as a function from a NamedSignatureElement to an
                  // AspectRHSElem, with no named parameters.
                  public final FunctionTypeRep getType() {
                    return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AspectRHSElem"), new TypeRep[] {new BaseTypeRep("silver:definition:env:NamedSignatureElement")}, new String[] {}, new TypeRep[] {});
                  }
                  public final String toString() {
                    return "lambda at silver:extension:autoattr:Propagate.sv:87:12";
                  }
                }, new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    
                    // The list to be mapped: the `inputElements` of child `d`'s named signature,
                    // decorated in `context`.
                    return (ConsCell)((NNamedSignature)context.childDecorated(i_d).synthesized(silver.definition.env.Init.silver_definition_env_namedSignature__ON__silver_definition_env_DclInfo)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
                  
                  }
                }));
              
              }
            }));
          
          }
        }), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          
          }
        }));
      
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        
        // Body layout: `{`, a statement list, `}`, then the location.
        return new PproductionBody(new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            
            return new TLCurly_t(new StringCatter("{"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
          
          }
        }), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            
            // Appends one statement to an empty list, so the body holds exactly the propagate
            // statement.
            return new PproductionStmtsSnoc(new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                
                return new PproductionStmtsNil(new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    
                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                  
                  }
                }));
              
              }
            }), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                
                // The propagate statement reuses the undecorated `attrs` child, so it names the
                // same attributes given to this node.
                return new PpropagateAttrList(new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    
                    return new TPropagate_kwd(new StringCatter("propagate"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                  
                  }
                }), Thunk.transformUndecorate(context.childDecoratedLazy(i_attrs)), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    
                    return new TSemi_t(new StringCatter(";"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                  
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    
                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                  
                  }
                }));
              
              }
            }), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                
                return ((NAGDcl)context.undecorate()).getAnno_core_location();
              
              }
            }));
          
          }
        }), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            
            return new TRCurly_t(new StringCatter("}"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
          
          }
        }), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          
          }
        }));
      
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        
        return ((NAGDcl)context.undecorate()).getAnno_core_location();
      
      }
    }));
  }
  
  /**
   * Static table of the inherited attributes this production supplies to its forward, shared by
   * all instances.
   */
  public Lazy getForwardInheritedAttributes(final int index) {
    return this.forwardInheritedAttributes[index];
  }
  
  /**
   * Reads from the static local-attribute definitions, indexed by the local numbering from this
   * package's `Init`.
   */
  public Lazy getLocal(final int key) {
    return this.localAttributes[key];
  }
  
  /**
   * Children may be passed as thunks. They are forced only when their getters are called. The
   * location goes to `NAGDcl` as an annotation.
   */
  public PpropagateAspectDcl(final Object child_d, final Object child_attrs, final Object core_location) {
    super(core_location);
    this.child_d = child_d;
    this.child_attrs = child_attrs;
  }
  /**
   * The origin argument is not stored, so a node built this way matches one built by the
   * constructor.
   */
  public static PpropagateAspectDcl rtConstruct(final NOriginInfo origin, final Object child_d, final Object child_attrs, final Object core_location) {
    return new PpropagateAspectDcl(child_d, child_attrs, core_location);
  }
  public static final NodeFactory<NAGDcl> factory = new Factory();
  public static final class Factory extends NodeFactory<NAGDcl> {
    /**
     * Positional children are expected in the order [d, attrs]. The location is the only
     * annotation, at index 0.
     */
    public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PpropagateAspectDcl(children[0], children[1], annotations[0]);
    }
    /**
     * The type reports two positional children and one named annotation `core:location` of type
     * `core:Location`.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:env:DclInfo"),new BaseTypeRep("silver:definition:core:NameList")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:extension:autoattr:propagateAspectDcl";
    }
  }
  
  /**
   * The count comes from the package's `Init`. The name array and both local tables are sized by
   * it.
   */
  public static final int num_local_attrs = silver.extension.autoattr.Init.count_local__ON__silver_extension_autoattr_propagateAspectDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
  /**
   * One row per child, each sized by that child type's number of inherited attributes.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  static {
    childInheritedAttributes[i_d] = new Lazy[NDclInfo.num_inh_attrs];
    childInheritedAttributes[i_attrs] = new Lazy[NNameList.num_inh_attrs];
  }
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  
  /**
   * Reports the size of the static local tables.
   */
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  /**
   * Looks up the name stored in `occurs_local`, indexed the same way as `localAttributes`.
   */
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  
  public String getName() {
    return "silver:extension:autoattr:propagateAspectDcl";
  }
  /**
   * Checks that each child's runtime type unifies with its declared type before reporting `AGDcl`.
   * A failure is wrapped in a `TraceException` naming the offending child.
   */
  public final TypeRep getType() {
    try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:env:DclInfo"), Reflection.getType(getChild_d())))
      throw new SilverInternalError("Unification failed.");
    } catch(final SilverException e) { throw new TraceException("While constructing type of child 'd' of production 'silver:extension:autoattr:propagateAspectDcl'", e); }
    try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:NameList"), Reflection.getType(getChild_attrs())))
      throw new SilverInternalError("Unification failed.");
    } catch(final SilverException e) { throw new TraceException("While constructing type of child 'attrs' of production 'silver:extension:autoattr:propagateAspectDcl'", e); }
    return new BaseTypeRep("silver:definition:core:AGDcl");
  }
  /**
   * Creates the errors collection attribute only when its slot is empty, so an instance already
   * installed there is reused. It then sets that instance's base.
   */
  static void initProductionAttributeDefinitions() {
    if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      // If the forward reports no errors, the base is the empty list. Otherwise it is a
      // one-element list holding a nested error. For example, if `attrs` unparses to `x` and `d`
      // has fullName `m:p`, the header reads `In propagate of x for production m:p:`.
      return Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          
          // Read from the forward because this node's own content is checked only through the
          // aspect it generates.
          return (ConsCell)context.forward().synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
        
        }
      })).booleanValue() ? ConsCell.nil : Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          
          // The nested error takes this node's location and groups the forward's errors under the
          // header message.
          return new Pnested(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              
              return ((NAGDcl)context.undecorate()).getAnno_core_location();
            
            }
          }), new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              
              // The message is built by nesting `StringCatter`s: the header text, the unparsed
              // names, ` for production `, the production's full name and a trailing colon.
              return new StringCatter(new StringCatter("In propagate of "), new StringCatter((StringCatter)context.childDecorated(i_attrs).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_NameList), new StringCatter(new StringCatter(" for production "), new StringCatter((StringCatter)context.childDecorated(i_d).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo), new StringCatter(":")))));
            
            }
          }), new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              
              // The forward's errors become the nested message's contents.
              return (ConsCell)context.forward().synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
            
            }
          }));
        
        }
      }), ConsCell.nil);
    
    }});
  }
  
  /**
   * Checks run in a fixed order: result type, child count, annotation names, each child, then the
   * location. The first failure throws, so later parts are never reified.
   */
  public static PpropagateAspectDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    Object child_d;
    Object child_attrs;
    // Index 0 because `core:location` is the only annotation this production accepts.
    final int coreLocationIndex = 0;
    
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
    // Unification may bind type variables in `resultType` to `AGDcl`. Any other concrete type
    // fails here with an error.
    if(!TypeRep.unify(resultType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:propagateAspectDcl AST.");
    if(childASTs.length != 2)
      throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateAspectDcl expected 2 child(ren), but got " + childASTs.length + ".");
    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // `Arrays.equals` demands exactly the single name `core:location`. A missing name or an extra
    // annotation is rejected.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateAspectDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    try {
    // A failure is wrapped with the child's name and its position, 0 of 2.
    child_d = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:env:DclInfo"), childASTs[0]);
    } catch(final SilverException e) {
    throw new ChildReifyTraceException("silver:extension:autoattr:propagateAspectDcl", "d", 2, 0, e);
    }
    try {
    // Wraps failures the same way, for child `attrs` at position 1 of 2.
    child_attrs = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NameList"), childASTs[1]);
    } catch(final SilverException e) {
    throw new ChildReifyTraceException("silver:extension:autoattr:propagateAspectDcl", "attrs", 2, 1, e);
    }
    Object core_location;
    try {
    // The location is reified as `core:Location`. Its failures are wrapped as an annotation error
    // instead of a child error.
    core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
    } catch(final SilverException e) {
    throw new AnnotationReifyTraceException("silver:extension:autoattr:propagateAspectDcl", "core:location", e);
    }
    // Builds the node through the ordinary constructor, the same path the factory and
    // `rtConstruct` use.
    return new PpropagateAspectDcl(child_d, child_attrs, core_location);
  }
}
