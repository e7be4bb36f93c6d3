/*
 * Builds and evaluates a constraint-list node that holds exactly one Constraint child, with a
 * location annotation passed up to the superclass. Attribute equations live in static Lazy tables
 * shared by every instance. initProductionAttributeDefinitions fills these tables and must run
 * before any node is decorated. Each of its three synthesized equations reads the child's matching
 * attribute through context.childDecorated(i_h). Nodes come from the constructor, rtConstruct, the
 * Factory or reify; reify first checks an AST's type, child count and annotation names, then
 * reifies each part.
 */
package silver.definition.type.syntax;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final  class PoneConstraint extends NConstraintList {

  /**
   * Index of the only child; it selects the row in childInheritedAttributes and the child that the
   * equations below decorate.
   */
  public static final int i_h = 0;
  public static final Class<?>[] childTypes = { NConstraint.class };
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_oneConstraint;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NConstraintList.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NConstraintList.num_syn_attrs];
  /**
   * One row per child; the static block sizes row i_h to the number of inherited attributes
   * declared on NConstraint.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  
  static {
  
    childInheritedAttributes[i_h] = new Lazy[NConstraint.num_inh_attrs];
}
  
  
  /**
   * Holds either a value or something Util.demand must force; getChild_h stores the forced result
   * back, so later reads skip the demand.
   */
  private Object child_h;

  
  public PoneConstraint(final Object  h, final Object  location) {
    super(location);

    
    this.child_h = h;
    
  }

  /**
   * originCtx is not used, so this gives the same node as calling the constructor directly.
   */
  public static PoneConstraint rtConstruct(final NOriginInfo  originCtx, final Object  h, final Object  location) {
    return new PoneConstraint(h, location);
  }
  
  
  public final NConstraint getChild_h() {
    return (NConstraint) (child_h = Util.demand(child_h));
  }
  
  
  @Override
  public Object getChild(int index) {
    switch (index) {
     
      case i_h: return getChild_h();
      
      default: return null;
    }
  }
  
  @Override
  public Object getChildLazy(int index) {
    // Returns the raw field without forcing it, so the caller may get an unevaluated value; the
    // literal 0 matches i_h.
    switch (index) {
    
      case 0: return child_h;
      
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public Lazy getSynthesized(int index) {
    return synthesizedAttributes[index];
  }
  @Override
  public Lazy[] getLocalInheritedAttributes(int key) {
    return localInheritedAttributes[key];
  }
  @Override
  public Lazy[] getChildInheritedAttributes(int key) {
    return childInheritedAttributes[key];
  }


  /**
   * hasForward is false, so evalForward is never expected to be reached and throws if it is.
   */
  @Override
  public boolean hasForward() {
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:oneConstraint erroneously claimed to forward");
  }
  @Override
  public Lazy getForwardInheritedAttributes(int index) {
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
  
  @Override
  public String getName() {
    return "silver:definition:type:syntax:oneConstraint";
  }

  @Override
  public final TypeRep getType() {

      // Trying to unify all types on child h
      try {
        // A failed unification raises an internal error; any SilverException from the child's type
        // is wrapped in a TraceException that names child 'h' of this production.
        if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:Constraint"), (common.Reflection.getType(getChild_h())))) {
          throw new common.exceptions.SilverInternalError("Unification failed.");
        }      
      } catch (final SilverException tre) {
          throw new TraceException("While constructing type of child 'h' of production 'silver:definition:type:syntax:oneConstraint'", tre);
      }
    
    return new BaseTypeRep("silver:definition:type:syntax:ConstraintList");
  }
  
  
  static void initProductionAttributeDefinitions() {
		// defs is a collection attribute, so the slot is created only when empty; an existing
		// CollectionAttribute object is kept, and setBase then replaces only its base value with
		// the child's defs.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The list's defs base is the child's own defs, unchanged; originCtx is read but
				// not used here.
				return (common.ConsCell) context.childDecorated(i_h).synthesized(Init.silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint);
			}
		});
    

    // The unparse of a one-element list is the child's unparse with nothing added around it.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_ConstraintList] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
        return ((StringCatter)(context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_Constraint)));
      }
    };
    
    
    
    // contexts is passed through from the child in the same way.
    synthesizedAttributes[Init.silver_definition_type_contexts__ON__silver_definition_type_syntax_ConstraintList] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
        return ((ConsCell)(context.childDecorated(i_h).synthesized(Init.silver_definition_type_contexts__ON__silver_definition_type_syntax_Constraint)));
      }
    };
    
  }
  
  
  
  public static final class Factory extends NodeFactory<NConstraintList> {

    @Override
    public final NConstraintList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children[0] and annotations[0] follow getType below: one Constraint child and one
      // "core:location" annotation.
      return new PoneConstraint(children[0], annotations[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      return
        new FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:ConstraintList"), 
          new TypeRep[] {
            new BaseTypeRep("silver:definition:type:syntax:Constraint")
          },
          new String[] {"core:location"},
          new TypeRep[] {
            new BaseTypeRep("core:Location")
          });
    }

    @Override
    public final String toString() {
      return "silver:definition:type:syntax:oneConstraint";
    }
  }
  /**
   * One shared Factory instance, so callers need not create their own.
   */
  public static final NodeFactory<NConstraintList> factory = new Factory();
  
    /** Reify constructor for silver:definition:type:syntax:oneConstraint. */
  public static PoneConstraint reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // The assert runs only when assertions are enabled; if they are off, a length mismatch is
    // caught later only if it breaks the name check or the array access.
    assert annotationNames.length == annotationASTs.length;
    // The single expected annotation is core:location, so its AST is at position 0 once the name
    // check below has passed.
    int locationIndex = 0;

    // Confirm type
    final TypeRep givenType = new BaseTypeRep("silver:definition:type:syntax:ConstraintList");
    // unify must succeed with ConstraintList; if resultType names some other nonterminal, reify
    // fails with an error that shows both types.
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:oneConstraint AST.");

    if(childASTs.length != 1)
      throw new SilverError("Production silver:definition:type:syntax:oneConstraint expected 1 child(ren), but got " + childASTs.length + ".");

    final String[] expectedAnnotationNames = new String[]{"core:location"};
    // Arrays.equals needs the same length and order, so an empty name array, or {"core:location",
    // "x"}, is rejected here.
    if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:definition:type:syntax:oneConstraint expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

    Object child_h = null;
    Object annotation_location = null;

    try {
      // The child is reified against the Constraint type with the same rules, so a nested type
      // mismatch shows up as a SilverException.
      child_h = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:Constraint"), childASTs[0]);
    } catch (final SilverException e) {
      // The child's failure is wrapped with this production's name and the child name "h", so the
      // trace shows where in the tree reify stopped.
      throw new ChildReifyTraceException("silver:definition:type:syntax:oneConstraint", "h", 1, 0, e);
    }

    try {
      // Like the child, the location annotation is reified against its declared type,
      // core:Location.
      annotation_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[locationIndex]);
    } catch (final SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:type:syntax:oneConstraint", "core:location", e);
    }

    // Both parts are reified before the node is built, so a failure in either one leaves no partly
    // built node.
    return new PoneConstraint(child_h, annotation_location);
  }
  
}
