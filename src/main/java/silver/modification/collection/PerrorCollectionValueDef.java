/*
 * Represents a production statement that applies ':=' or '<-' to a name whose target is not a
 * collection. Node instances hold two lazily forced children: an already decorated QName and an
 * undecorated Expr. Semantics come mostly from forwarding: evalForward rebuilds the same children
 * and location as a PerrorValueDef. initProductionAttributeDefinitions also registers one piece on
 * the shared errors collection attribute, which reports the misuse. reify and Factory are two more
 * ways to build the node, from an AST and from positional arrays.
 */
package silver.modification.collection;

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

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.PerrorValueDef;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PerrorCollectionValueDef extends NProductionStmt {
public static final int i_val = 0;
public static final int i_e = 1;
/**
 * Child 0 is passed in already decorated, while child 1 is a plain Expr that is decorated later
 * using the inherited-attribute slots set up in the static block.
 */
public static final Class<?>[] childTypes = {DecoratedNode.class, NExpr.class};
public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_errorCollectionValueDef;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * These attribute tables are static, so every instance of this production shares them; they are
 * filled once during initialization, not per node.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
/**
 * Holds either a thunk or the forced value; the getters overwrite it with the forced result so
 * later reads skip evaluation.
 */
private Object val;
private Object e;

public PerrorCollectionValueDef(final Object val, final Object e, final Object __location) {
  super(__location);
  this.val = val;
  this.e = e;
  
}
public static PerrorCollectionValueDef rtConstruct(final NOriginInfo __origin, final Object val, final Object e, final Object __location) {
  return new PerrorCollectionValueDef(val, e, __location);
}
public final DecoratedNode getChild_val() {
  // Util.demand forces a pending thunk, and the assignment caches the result in the field before
  // the cast.
  return (DecoratedNode)(val = Util.demand(val));
}
public final NExpr getChild_e() {
  return (NExpr)(e = Util.demand(e));
}
public Object getChild(final int i) {
  switch(i) {
    case i_val:
      return this.getChild_val();
    case i_e:
      return this.getChild_e();
    default:
      // Any index other than 0 or 1 yields null instead of throwing.
      return null;
  }
}
public Object getChildLazy(final int i) {
  switch(i) {
    case i_val:
      // Returns the field unforced, so a caller may receive a thunk rather than the child itself.
      return val;
    case i_e:
      return e;
    default:
      return null;
  }
}
public final int getNumberOfChildren() {
  return 2;
}
public Lazy getSynthesized(final int index) {
  return synthesizedAttributes[index];
}
public Lazy[] getLocalInheritedAttributes(final int localIndex) {
  return localInheritedAttributes[localIndex];
}
public Lazy[] getChildInheritedAttributes(final int childIndex) {
  return childInheritedAttributes[childIndex];
}
public boolean hasForward() {
  return true;
}
/**
 * The forward keeps val exactly as it was given, since it is already decorated. It strips
 * decoration from e and reads the location annotation lazily from this node, so the PerrorValueDef
 * sees the same inputs.
 */
public Node evalForward(final DecoratedNode context) {
  return new PerrorValueDef(context.childAsIsLazy(i_val), 
        Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), 
        new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return ((NProductionStmt) context.undecorate()).getAnno_core_location();
          }
        })
      );
}
public Lazy getForwardInheritedAttributes(final int index) {
  return forwardInheritedAttributes[index];
}
public Lazy getLocal(final int index) {
  return localAttributes[index];
}
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
public final String getNameOfLocalAttr(final int index) {
  return occurs_local[index];
}
public String getName() {
  return "silver:modification:collection:errorCollectionValueDef";
}
/**
 * Checks that each forced child's runtime type unifies with its declared type, then reports
 * ProductionStmt. A mismatch is wrapped in a TraceException naming the child involved.
 */
public final TypeRep getType() {
  {
        try {
          if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(this.getChild_val()))) {
            throw new SilverInternalError("Unification failed.");
          }
        } catch (SilverException e) {
          throw new TraceException("While constructing type of child 'val' of production 'silver:modification:collection:errorCollectionValueDef'", e);
        }
        try {
          if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) {
            throw new SilverInternalError("Unification failed.");
          }
        } catch (SilverException e) {
          throw new TraceException("While constructing type of child 'e' of production 'silver:modification:collection:errorCollectionValueDef'", e);
        }
      
    return new BaseTypeRep("silver:definition:core:ProductionStmt");
  }
}
static void initProductionAttributeDefinitions() {
  // The CAerrors slot is created only when empty, so a slot already placed there is reused and the
  // piece below is added to it.
  if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
    
    ((Object[])synthesizedAttributes)[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
    
  }
  ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    return ((NProductionStmt) context.undecorate()).getAnno_core_location();
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    // The message joins three parts with the name synthesized on the decorated val
                    // child. For a name x it reads "The ':=' and '<-' operators can only be used
                    // for collections. x is not a collection."
                    return new StringCatter(new StringCatter("The \':=\' and \'<-\' operators can only be used for collections. "), new StringCatter((StringCatter)((DecoratedNode) context.childAsIs(i_val)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new StringCatter(" is not a collection.")));
                  }
                }));
            }
          }), ConsCell.nil);
      }
    });
}
/**
 * Rebuilds a node from a reflected AST, checking in turn the result type, the child count and the
 * annotation names before reifying anything. Every failure is raised as a SilverError or a trace
 * exception that names this production.
 */
public static PerrorCollectionValueDef reify(final NAST __ast, final ConsCell __rules, final TypeRep __resultType, final NAST[] __childASTs, final String[] __annotationNames, final NAST[] __annotationASTs) {
  // Check reified object type
  assert(__annotationNames.length == __annotationASTs.length);
  int __coreLocationIndex = 0;
  final TypeRep __type = new BaseTypeRep("silver:definition:core:ProductionStmt");
  // The requested type must unify with ProductionStmt; for example, asking for an Expr fails here
  // before any child is reified.
  if (!TypeRep.unify(__resultType, __type)) {
    throw new SilverError("reify is constructing " + __resultType.toString() + ", but found " + __type.toString() + " production silver:modification:collection:errorCollectionValueDef AST.");
  }
  // Check children of AST, if we can
  if (__childASTs.length != 2) {
    // Exactly two child ASTs are required, matching val and e.
    throw new SilverError("Production silver:modification:collection:errorCollectionValueDef expected 2 child(ren), but got " + __childASTs.length + ".");
  }
  
  // Check annotations of AST, if we can
  final String[] __expectedAnnotations = {"core:location"};
  // Arrays.equals is order-sensitive, so the names must be exactly ["core:location"]. Because of
  // this, __annotationASTs[0] below is always the location.
  if (!Arrays.equals(__annotationNames, __expectedAnnotations)) {
    throw new SilverError("Production silver:modification:collection:errorCollectionValueDef expected " + Util.namesToString(__expectedAnnotations, "no") + " annotation(s), but got " + Util.namesToString(__annotationNames, "none") + ".");
  }
  // Reify each child
  Object val = null;
  Object e = null;
  Object __location = null;
  try {
    val = Reflection.reify(__rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), __childASTs[0]);
  } catch (SilverException e2) {
    throw new ChildReifyTraceException("silver:modification:collection:errorCollectionValueDef", "val", 2, 0, e2);
  }
  try {
    e = Reflection.reify(__rules, new BaseTypeRep("silver:definition:core:Expr"), __childASTs[1]);
  } catch (SilverException e2) {
    throw new ChildReifyTraceException("silver:modification:collection:errorCollectionValueDef", "e", 2, 1, e2);
  }
  try {
      // The location is taken from annotation slot 0 and reified as core:Location.
      __location = Reflection.reify(__rules, new BaseTypeRep("core:Location"), __annotationASTs[0]);
    } catch (SilverException e2) {
      throw new AnnotationReifyTraceException("silver:modification:collection:errorCollectionValueDef", "core:location", e2);
    }
  return new PerrorCollectionValueDef(val, e, __location);
}
  public static final class Factory extends NodeFactory<NProductionStmt> {
  public Factory() {}
  public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    // Children are read positionally: index 0 is val, index 1 is e, and annotation 0 is the
    // location. The arrays must hold at least that many entries.
    return new PerrorCollectionValueDef(children[0], children[1], annotations[0]);
  }
  public final FunctionTypeRep getType() {
    // Describes the constructor as a function from (Decorated QName, Expr) with a core:location
    // annotation of type Location to ProductionStmt.
    return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
  }
  public final String toString() {
    return "silver:modification:collection:errorCollectionValueDef";
  }
}
static {
  // Only child e gets an inherited-attribute array, so the slot for val stays null.
  childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
}
/**
 * One shared factory instance serves every construction of this production made through a
 * NodeFactory.
 */
public static final NodeFactory<NProductionStmt> factory = new Factory();
}
