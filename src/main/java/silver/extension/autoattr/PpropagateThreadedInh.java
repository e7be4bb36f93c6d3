/*
 * Defines the tree node for a statement that propagates a threaded inherited attribute, built from
 * a decorated qualified name and a synthesized-attribute name string. Evaluating its forward
 * builds a threaded inherited declaration whose name list starts at the production's left-hand
 * side, passes through each child that can carry both attributes, and ends at the last child, a
 * forward, or the left-hand side again. Attribute equations sit in static arrays shared by every
 * instance, filled by initProductionAttributeDefinitions, and each receives the decorated node as
 * its context. Nodes are built directly, through the factory, or through reify, which validates an
 * AST first.
 */
package silver.extension.autoattr;

import common.AttributeSection;
import common.BaseTypeRep;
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

import core.NOriginInfo;
import core.Pappend;
import core.Pcons;
import core.Pfilter;
import core.Pinit;
import core.Plast;
import core.Pmap;
import core.Pnull;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NBlockContext;
import silver.definition.core.NProductionStmt;
import silver.definition.core.Pname;
import silver.definition.env.NNamedSignature;
import silver.definition.env.NNamedSignatureElement;
import silver.definition.env.PgetOccursDcl;
import silver.definition.env.PgetValueDcl;
import silver.definition.type.NType;

// ProductionStmt ::= inh::QName syn::String
public final class PpropagateThreadedInh extends NProductionStmt {
  /**
   * Child positions; getChild, getChildLazy and the context accessors in evalForward all use these
   * indices, and childTypes lists the child classes in the same order.
   */
  public static final int i_inh = 0;
  public static final int i_syn = 1;
  public static final Class<?> [] childTypes = new Class<?> [] {DecoratedNode.class, StringCatter.class};

  /**
   * Holds the constructor argument until the getter runs, then whatever Util.demand returned for
   * it; writing the result back means later calls pass Util.demand the stored value instead of the
   * original argument.
   */
  private Object child_inh;
  public final DecoratedNode getChild_inh() {
    return (DecoratedNode)(child_inh = Util.demand(child_inh));
  }

  private Object child_syn;
  /**
   * Same write-back pattern as getChild_inh, cast to StringCatter.
   */
  public final StringCatter getChild_syn() {
    return (StringCatter)(child_syn = Util.demand(child_syn));
  }

  /**
   * Returns the forced child for index 0 or 1 and null for any other index, negative ones
   * included.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i_inh: return getChild_inh();
      case i_syn: return getChild_syn();
      default: return null;
    }
  }

  /**
   * Unlike getChild, returns the field as stored, which may still be unevaluated if its getter has
   * not yet run.
   */
  public Object getChildLazy(final int i) {
    switch (i) {
      case i_inh: return child_inh;
      case i_syn: return child_syn;
      default: return null;
    }
  }

  public final int getNumberOfChildren() { return 2; }
  
  /**
   * The local count comes from Init and sizes occurs_local, localAttributes and
   * localInheritedAttributes alike.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_propagateThreadedInh;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * One slot per child; only the outer array is allocated here, so both inner entries start as
   * null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Indexes the static table, so every instance of this production answers with the same Lazy,
   * evaluated later against a given decorated node.
   */
  public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
  public Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
  public Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }
  /**
   * Always true, so anything this statement means beyond unparse and lhsName comes from the node
   * returned by evalForward.
   */
  public boolean hasForward() { return true; }
  // Forwards to a threaded inherited declaration over the lhs, the decorable children and the last child or forward.
  public Node evalForward(final DecoratedNode context) {
    // All four arguments are lazy: the name attribute of the inh QName, the raw syn string, the
    // computed name list, and this statement's location.
    return new PthreadInhDcl(context.childAsIsSynthesizedLazy(i_inh, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.childAsIsLazy(i_syn), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
      public ConsCell eval() {
        return Pmap.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
          public Object eval() {
            return Pname.factory.invokePartial(new int[]{1}, new Object[]{new Thunk<Object>(new Thunk.Evaluable<Object>() {
              public Object eval() {
                return ((NProductionStmt)context.undecorate()).getAnno_core_location();
              }
            })});
          }
        }), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
          public ConsCell eval() {
            // The list is lhsName, then the filtered child names, then a tail of at most one name.
            // Example: lhs top, inputs a, b, c, syn occurring on the lhs nonterminal, all three
            // children passing the filter, no forward value declared: [top, a, b, c, top].
            return Pappend.invoke(new OriginContext(context.undecorate(), null), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
              public ConsCell eval() {
                return Pcons.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.lhsName__ON__silver_extension_autoattr_propagateThreadedInh), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                  public ConsCell eval() {
                    // Maps each surviving signature element to its element name, in signature
                    // order.
                    return Pmap.invoke(new OriginContext(context.undecorate(), null), new AttributeSection.Undecorated(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement, context), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                      public ConsCell eval() {
                        return Pfilter.invoke(new OriginContext(context.undecorate(), null), new NodeFactory<Boolean>() {
    public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotation) {
    Object element = children[0];
    // A child passes only if its type is decorable and both attributes occur on that type: inh
    // looked up by its resolved full name, syn by its raw string. Because && short-circuits, a
    // non-decorable child never triggers the occurs lookups.
    return (Boolean)((NType)((NNamedSignatureElement)Util.demand(element)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type) && !Pnull.invoke(originCtx, new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
      public ConsCell eval() {
        return PgetOccursDcl.invoke(originCtx, new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
          public StringCatter eval() {
            // The inh QName is resolved through lookupAttribute, so aliases or short names reach
            // getOccursDcl as the full attribute name.
            return (StringCatter)((DecoratedNode)((DecoratedNode)context.childAsIs(i_inh)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
          }
        }), new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
          public StringCatter eval() {
            return (StringCatter)((NType)((NNamedSignatureElement)Util.demand(element)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type);
          }
        }), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt));
      }
    })) && !Pnull.invoke(originCtx, new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
      public ConsCell eval() {
        return PgetOccursDcl.invoke(originCtx, context.childAsIsLazy(i_syn), new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
          public StringCatter eval() {
            return (StringCatter)((NType)((NNamedSignatureElement)Util.demand(element)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type);
          }
        }), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt));
      }
    }));
    }

    // Describes the predicate as a function from one NamedSignatureElement to Boolean, with no
    // named parameters.
    public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("Boolean"), new TypeRep [] {new BaseTypeRep("silver:definition:env:NamedSignatureElement")}, new String [] {}, new TypeRep [] {}); }

    public final String toString() { return "lambda at silver:extension:autoattr:Threaded.sv:49:12"; }
  }, new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
    public ConsCell eval() {
      return Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
        public ConsCell eval() {
          return PgetOccursDcl.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_syn), new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
            public StringCatter eval() {
              // The occurs check for syn is made against the lhs nonterminal name taken from the
              // enclosing frame.
              return (StringCatter)((NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_lhsNtName__ON__silver_definition_core_BlockContext);
            }
          }), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt));
        }
      })) && !Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
        public ConsCell eval() {
          return (ConsCell)((NNamedSignature)((NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
        }
      })) ? Pinit.invoke(new OriginContext(context.undecorate(), null), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
        public ConsCell eval() {
          return (ConsCell)((NNamedSignature)((NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
        }
      })) : (ConsCell)((NNamedSignature)((NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
    }
  }));
                      }
                    }));
                  }
                }));
              }
            }), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
  public ConsCell eval() {
    return Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
  public ConsCell eval() {
    return PgetOccursDcl.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_syn), new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
  public StringCatter eval() {
    return (StringCatter)((NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_lhsNtName__ON__silver_definition_core_BlockContext);
  }
}), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt));
  }
})) && !Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
  public ConsCell eval() {
    return (ConsCell)((NNamedSignature)((NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
  }
})) ? (!Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
  public ConsCell eval() {
    return PgetOccursDcl.invoke(new OriginContext(context.undecorate(), null), new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
  public StringCatter eval() {
    return (StringCatter)((DecoratedNode)((DecoratedNode)context.childAsIs(i_inh)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
  }
}), new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
  public StringCatter eval() {
    return (StringCatter)((NType)((NNamedSignatureElement)Plast.invoke(new OriginContext(context.undecorate(), null), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
  public ConsCell eval() {
    return (ConsCell)((NNamedSignature)((NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
  }
}))).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type);
  }
}), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt));
  }
})) ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
  public StringCatter eval() {
    return (StringCatter)((NNamedSignatureElement)Plast.invoke(new OriginContext(context.undecorate(), null), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
  public ConsCell eval() {
    return (ConsCell)((NNamedSignature)((NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
  }
}))).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
  }
}), ConsCell.nil) : ConsCell.nil) : Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
  public StringCatter eval() {
    return !Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
  public ConsCell eval() {
    return PgetValueDcl.invoke(new OriginContext(context.undecorate(), null), new StringCatter("forward"), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt));
  }
})) ? new StringCatter("forward") : (StringCatter)context.localAsIs(Init.lhsName__ON__silver_extension_autoattr_propagateThreadedInh);
  }
}), ConsCell.nil);
  }
}));
          }
        }));
      }
    }), new Thunk<Object>(new Thunk.Evaluable<Object>() {
    public Object eval() {
      return ((NProductionStmt)context.undecorate()).getAnno_core_location();
    }
  }));
  }
  public Lazy getForwardInheritedAttributes(final int i) { return forwardInheritedAttributes[i]; }
  public Lazy getLocal(final int i) { return localAttributes[i]; }

  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }

  public String getName() { return "silver:extension:autoattr:propagateThreadedInh"; }
  /**
   * Checks each child's runtime type against its declared type and wraps any failure with the
   * child's name; it calls the getters, so both children are forced as a side effect.
   */
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(getChild_inh())))
        throw new SilverInternalError("Unification failed.");
	} catch (SilverException _e) {
      throw new TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:propagateThreadedInh'", _e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_syn())))
        throw new SilverInternalError("Unification failed.");
	} catch (SilverException _e) {
      throw new TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:propagateThreadedInh'", _e);
    }
    return new BaseTypeRep("silver:definition:core:ProductionStmt");
  }

  /**
   * Stores both children unevaluated; neither is forced until a getter or the decorated node
   * demands it, and _location goes to the superclass as the location annotation.
   */
  public PpropagateThreadedInh(final Object _inh, final Object _syn, final Object _location) {
    super(_location);

    this.child_inh = _inh;
    this.child_syn = _syn;
  }
  /**
   * The origin argument is not used; construction is identical to the constructor.
   */
  public static PpropagateThreadedInh rtConstruct(final NOriginInfo origin, final Object _inh, final Object _syn, final Object _location) {
    return new PpropagateThreadedInh(_inh, _syn, _location);
  }
  static void initProductionAttributeDefinitions() {
    // Prints "propagate", the QName's unparse and ";", so a QName x gives "propagate x;"; the syn
    // string does not appear in the output.
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new StringCatter(new StringCatter("propagate "), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_inh)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new StringCatter(";")));
      }
    };
    // lhsName is the element name of the frame signature's output element, and evalForward uses it
    // at the start of the chain and possibly at its end.
    localAttributes[Init.lhsName__ON__silver_extension_autoattr_propagateThreadedInh] = new Lazy() {
    public final Object eval(final DecoratedNode context) {
    OriginContext originCtx = context.originCtx;
    return (StringCatter)((NNamedSignatureElement)((NNamedSignature)((NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
    }
  };
  }

  /**
   * Validates before building: the result type must unify with ProductionStmt, there must be
   * exactly two child ASTs, and the annotation names must equal the expected list. Each child and
   * the annotation are reified against their declared types, and any failure is rethrown naming
   * the production and position.
   */
  public static PpropagateThreadedInh reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Checked only when Java assertions are enabled; otherwise mismatched arrays reach the name
    // comparison below.
    assert(annotationNames.length == annotationASTs.length);

    int coreLocationIndex = 0;

    TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:propagateThreadedInh AST.");

    if(childASTs.length != 2)
      throw new SilverError("Production silver:extension:autoattr:propagateThreadedInh expected 2 child(ren), but got " + childASTs.length + ".");
    // Arrays.equals compares length and order, so a missing, extra or differently named annotation
    // is rejected.
    String[] expectedAnnotationNames = new String [] {"core:location"};
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:extension:autoattr:propagateThreadedInh expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

    Object _reflect_child_inh = null;
    Object _reflect_child_syn = null;

    // The inh child is reified as a decorated QName and the syn child as a plain String, matching
    // childTypes and getType.
    try {
      _reflect_child_inh = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
    } catch (SilverException _e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:propagateThreadedInh", "inh", 2, 0, _e);
    }
    try {
    _reflect_child_syn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[1]);
    } catch (SilverException _e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:propagateThreadedInh", "syn", 2, 1, _e);
    }

    Object _reflect_coreLocation = null;
    try {
      _reflect_coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException _e) {
      throw new AnnotationReifyTraceException("silver:extension:autoattr:propagateThreadedInh", "core:location", _e);
    }

    return new PpropagateThreadedInh(_reflect_child_inh, _reflect_child_syn, _reflect_coreLocation);
  }
  /**
   * Shared factory; invoke reads children[0], children[1] and annotations[0] without checks, so
   * callers must supply those positions.
   */
  public static final NodeFactory<NProductionStmt> factory = new Factory();

  public static final class Factory extends NodeFactory<NProductionStmt> {
    public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PpropagateThreadedInh(children[0], children[1], annotations[0]);
    }
    /**
     * Two positional parameters, a decorated QName and a String, plus one named annotation
     * "core:location" of type core:Location.
     */
    public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep [] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), new BaseTypeRep("String")}, new String [] {"core:location"}, new TypeRep [] {new BaseTypeRep("core:Location")}); }
    public final String toString() { return "silver:extension:autoattr:propagateThreadedInh"; }
  }
}
