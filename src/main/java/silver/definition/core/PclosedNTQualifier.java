/*
 * Represents a nonterminal declaration's qualifier list whose first qualifier is the closed
 * keyword, followed by the remaining qualifiers in rest. The attribute tables are static and
 * filled by initProductionAttributeDefinitions. They set closed to true, pass tracked up from
 * rest, and build errors as a collection. That collection starts from rest's errors and adds a
 * duplicate-qualifier error when rest is also closed. reify and Factory build nodes from an AST or
 * from raw child and annotation arrays, and getType checks both children at runtime.
 */
package silver.definition.core;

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
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Chains like a list: each node holds one qualifier keyword plus the rest of the qualifiers.
 */
public final class PclosedNTQualifier extends NNTDeclQualifiers {

  public static final int i__G_1 = 0;
  public static final int i_rest = 1;
  /**
   * Child 0 is the keyword terminal and child 1 is the remaining qualifier list, in that fixed
   * order.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {TClosed_kwd.class, NNTDeclQualifiers.class};	// once constructed, this is fixed.
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_closedNTQualifier;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * One row per child, indexed by i__G_1 and i_rest.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  static {
    // Only rest gets an inherited-attribute row, sized to the attributes NTDeclQualifiers
    // inherits; this block allocates none for the keyword terminal.
    childInheritedAttributes[i_rest] = new Lazy[NNTDeclQualifiers.num_inh_attrs];
  }

  // Children
  private Object closed;	// Object ::  silver:definition:core:Closed_kwd
  private Object rest;	// Object ::  silver:definition:core:NTDeclQualifiers

  // Constructor
  public PclosedNTQualifier(final Object _closed, final Object _rest, final Object _location) {
    super(_location);
    this.closed = _closed;
    this.rest = _rest;
  }

  // Factory
  public static PclosedNTQualifier rtConstruct(final NOriginInfo givenOriginInfo, final Object _closed, final Object _rest, final Object _location) {
    return new PclosedNTQualifier(_closed, _rest, _location);
  }

  // Child accessors
  public final TClosed_kwd getChild__G_1() {
    // Forces a possibly lazy child and stores it back, so the work is done at most once per node.
    this.closed = Util.demand(this.closed);
    return (TClosed_kwd)this.closed;
  }
  public final NNTDeclQualifiers getChild_rest() {
    this.rest = Util.demand(this.rest);
    return (NNTDeclQualifiers)this.rest;
  }
  public Object getChild(final int index) {
    switch (index) {
      case i__G_1: return this.getChild__G_1();
      case i_rest: return this.getChild_rest();
    }
    // Indices other than 0 and 1 give null.
    return null;
  }
  public Object getChildLazy(final int index) {
    switch (index) {
      // Returns the stored child without forcing it.
      case i__G_1: return this.closed;
      case i_rest: return this.rest;
    }
    return null;
  }

  public final int getNumberOfChildren() {
    return 2;
  }

  public Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }
  

  public Lazy[] getLocalInheritedAttributes(int index) {
    return localInheritedAttributes[index];
  }
  public Lazy[] getChildInheritedAttributes(int index) {
    return childInheritedAttributes[index];
  }

  
  public boolean hasForward() {
    return false;
  }

  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:core:closedNTQualifier erroneously claimed to forward");
  }
  public Lazy getForwardInheritedAttributes(int index) {
    return forwardInheritedAttributes[index];
  }
  
  public Lazy getLocal(int index) { return localAttributes[index]; }
  
   public final int getNumberOfLocalAttrs() {
     return num_local_attrs;
   }

   public final String getNameOfLocalAttr(final int index){
     return occurs_local[index];
   }

  public String getName() {
    return "silver:definition:core:closedNTQualifier";
  }

  public final TypeRep getType() {
    
    try {
    // The two children are checked in order, so a failure on the keyword is reported before rest
    // is examined.
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Closed_kwd"), Reflection.getType(this.getChild__G_1()))) {throw new SilverInternalError("Unification failed.");}
    } catch (SilverException se) {
      throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:closedNTQualifier'", se);
    }
    
    try {
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:NTDeclQualifiers"), Reflection.getType(this.getChild_rest()))) {throw new SilverInternalError("Unification failed.");}
    } catch (SilverException se) {
      throw new TraceException("While constructing type of child 'rest' of production 'silver:definition:core:closedNTQualifier'", se);
    }

    return new BaseTypeRep("silver:definition:core:NTDeclQualifiers");
  }

  // Attribute definitions
  static void initProductionAttributeDefinitions() {
    // closed is always true here
    synthesizedAttributes[Init.silver_definition_core_closed__ON__silver_definition_core_NTDeclQualifiers] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Always true, whatever rest reports.
        return true;
      }
    };
    
    // tracked is passed up from rest
    synthesizedAttributes[Init.silver_definition_core_tracked__ON__silver_definition_core_NTDeclQualifiers] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // closed sets no tracked flag of its own, so the value comes entirely from later
        // qualifiers in the chain.
        return (Boolean)context.childDecorated(PclosedNTQualifier.i_rest).synthesized(silver.definition.core.Init.silver_definition_core_tracked__ON__silver_definition_core_NTDeclQualifiers);
      }
    };
    
    // errors start from rest's errors
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers] == null) {
      // errors is a collection attribute shared by several definitions; the null check creates the
      // CAerrors object once, and later definitions add to it rather than replacing it.
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers]).setBase(
      new Lazy() {
        public final Object eval(final DecoratedNode context) {
          OriginContext originCtx = context.originCtx;
          // The base value is rest's full error list, so errors from every later qualifier reach
          // the top of the chain.
          return (ConsCell)context.childDecorated(PclosedNTQualifier.i_rest).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers);
        }
      });
    // a repeated 'closed' qualifier is an error
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers] == null) {
      // The same guard repeats so that addPiece always has an object to call, whichever definition
      // runs first.
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers]).addPiece(
      new Lazy() {
        public final Object eval(final DecoratedNode context) {
          OriginContext originCtx = context.originCtx;
          // Reports a duplicate only when rest is itself closed. Example: for "closed closed", the
          // outer node sees rest's closed as true and adds one error, while the inner node sees an
          // unclosed rest and adds nil.
          if (((Boolean)context.childDecorated(PclosedNTQualifier.i_rest).synthesized(silver.definition.core.Init.silver_definition_core_closed__ON__silver_definition_core_NTDeclQualifiers)).booleanValue()) {
            // Builds a list of one error that the collection appends to the base from rest.
            return Pcons.invoke(new OriginContext(context.undecorate(), null),
            new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval(){
              return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
              new Thunk<Object>(new Thunk.Evaluable<Object>() {
                public final Object eval() {
                  // The error takes this node's own location, the outer qualifier, through a thunk
                  // so that it is read only when needed.
                  return ((NNTDeclQualifiers)context.undecorate()).getAnno_core_location();
                }
              }), 
              new StringCatter("Duplicate 'closed' qualifier"));
            }}), ConsCell.nil);
          } else {
            // With no duplicate, the piece is empty and errors equals rest's errors.
            return ConsCell.nil;
          }
        }
      });
  }

  public static PclosedNTQualifier reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Each annotation name must pair with one AST at the same index.
    assert annotationNames.length == annotationASTs.length;
    final int ia_core_location = 0;
    
    {
      TypeRep givenType = new BaseTypeRep("silver:definition:core:NTDeclQualifiers");
      // Rejects building this production for any requested type that does not unify with
      // NTDeclQualifiers.
      if (!TypeRep.unify(resultType, givenType)) {
        throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:closedNTQualifier AST.");
      }
    }
    // This production takes exactly two child ASTs.
    if (childASTs.length != 2)
      throw new SilverError("Production silver:definition:core:closedNTQualifier" + " expected " + Integer.toString(2) + " child(ren), but got " + childASTs.length + ".");
    
    String[] expectedAnnotationNames = new String[] {"core:location"};
    // The annotations must be exactly core:location, with order and count checked by
    // Arrays.equals.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:definition:core:closedNTQualifier"+ " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    
    
    Object _closed = null;
    try {
      // The keyword child is reified first; if it fails, rest is never attempted.
      _closed = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Closed_kwd"), childASTs[0]);
    } catch (SilverException s) {
      // The arguments record a child count of 2 and index 0, so the trace names the keyword child.
      throw new ChildReifyTraceException("silver:definition:core:closedNTQualifier", "_G_1", 2, 0, s);
    }
  
    Object _rest = null;
    try {
      _rest = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NTDeclQualifiers"), childASTs[1]);
    } catch (SilverException s) {
      // Index 1 ties a failure to rest.
      throw new ChildReifyTraceException("silver:definition:core:closedNTQualifier", "rest", 2, 1, s);
    }
  
    Object _location = null;
    try {
      _location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]); 
    } catch (SilverException s) {
      throw new AnnotationReifyTraceException("silver:definition:core:closedNTQualifier", "core:location", s);
    }
    // A successful reify passes the location annotation to the superclass through the constructor.
    return new PclosedNTQualifier(_closed, _rest, _location);
  }

  /**
   * A single shared factory instance serves every construction made through it.
   */
  public static final NodeFactory<NNTDeclQualifiers> factory = new Factory();

  public static final class Factory extends NodeFactory<NNTDeclQualifiers> {
    public final NNTDeclQualifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // No checks are done here: children must already be ordered keyword then rest, with location
      // at annotations[0].
      return new PclosedNTQualifier(children[0], children[1], annotations[0]);
    }

    public final FunctionTypeRep getType() {
      // The signature mirrors reify's checks: a Closed_kwd child and an NTDeclQualifiers child, a
      // Location annotation, and an NTDeclQualifiers result.
      return new FunctionTypeRep(
      new BaseTypeRep("silver:definition:core:NTDeclQualifiers"),
      new TypeRep[]{new BaseTypeRep("silver:definition:core:Closed_kwd"), new BaseTypeRep("silver:definition:core:NTDeclQualifiers")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }

    public final String toString() {
      return "silver:definition:core:closedNTQualifier";
    }
  }
}
