/*
 * Represents an attribute-grammar declaration that carries only a list of messages, so it
 * contributes those messages as errors and nothing else to the environment. Its single child is
 * forced lazily and cached like other children. Static Lazy tables shared by all instances hold
 * the production's attribute equations. initProductionAttributeDefinitions gives the errors, defs,
 * occursDefs, moduleNames and jarName collections empty bases, adds the message list as an errors
 * piece, and defines unparse as the messages inside a block comment. reify and the Factory both
 * build instances from a message list plus a location annotation.
 */
package silver.definition.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.TypeRep;

import core.NList;

public final class PerrorAGDcl extends NAGDcl {
  /**
   * The only child index, matching childTypes and childASTs[0] in reify.
   */
  public static final int i_e = 0;
  public static final Class<?>[] childTypes = {
    NList.class
  };
  /**
   * This count sizes occurs_local, localAttributes and localInheritedAttributes, which bounds the
   * keys accepted by the local-attribute getters.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_errorAGDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NAGDcl.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NAGDcl.num_syn_attrs];
  /**
   * There is one child, and its inherited-attribute table is never allocated.
   * childInheritedAttributes[i_e] stays null, so the message list receives no inherited attributes
   * from here.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  
  /**
   * Holds the message list as passed in, until getChild_e replaces it with the demanded value.
   */
  private Object e;
  public PerrorAGDcl(final Object e, final Object core_location) {
    super(core_location);
    
    
    this.e = e;
  }
  
  // rtConstruct
  public static PerrorAGDcl rtConstruct(final core.NOriginInfo origin, final Object e, final Object core_location) {
    return new PerrorAGDcl(e, core_location);
  }
  
  // getChild / evalForward
  public final common.ConsCell getChild_e() {
    // The list type is represented at runtime as a ConsCell, so the demanded value is cast to that
    // and cached back into the field.
    return (common.ConsCell)(e = common.Util.demand(e));
  }
  /**
   * Any index other than 0 returns null.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i_e: return getChild_e();
      default: return null;
    }
  }
  /**
   * Returns the stored value without forcing it.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_e: return e;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 1;
  }
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  public boolean hasForward() {
    return false;
  }
  /**
   * Called only if forwarding were claimed, which hasForward denies, so it throws.
   */
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:core:errorAGDcl erroneously claimed to forward");
  }
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  
  // getLocal / getNumberOfLocalAttrs / getNameOfLocalAttr
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  
  // getName / getType
  public String getName() {
    return "silver:definition:core:errorAGDcl";
  }
  public final common.TypeRep getType() {
    // The child must unify with a list of silver:langutil:Message; a mismatch is rethrown as a
    // TraceException naming child 'e', and the result is always AGDcl.
    try {if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")), common.Reflection.getType(getChild_e()))) throw new common.exceptions.SilverInternalError("Unification failed.");} catch (common.exceptions.SilverException __pe) {throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:definition:core:errorAGDcl'", __pe);}
    return new common.BaseTypeRep("silver:definition:core:AGDcl");
  }
  
  // Attribute definitions
  static void initProductionAttributeDefinitions() {
		// Creates the errors collection only when absent and otherwise reuses the existing entry,
		// so setBase applies to whichever collection object the table already holds.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		});
		// Nothing declared, occurring, imported here.
		for (final int attr : new int[] {silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl}) {
			if (synthesizedAttributes[attr] == null) {
				// Chooses the collection class by attribute id: defs gets CAdefs, occursDefs gets
				// CAoccursDefs, and any other id in the loop, here moduleNames, gets
				// CAmoduleNames.
				synthesizedAttributes[attr] = attr == silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAdefs(attr) : attr == silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAoccursDefs(attr) : new silver.definition.env.CAmoduleNames(attr);
			}
			((common.CollectionAttribute) synthesizedAttributes[attr]).setBase(new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					return common.ConsCell.nil;
				}
			});
		}
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new silver.definition.core.CAjarName(silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			// jarName starts from nothing rather than an empty list, because its value is
			// optional.
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		});
    
    // Initialize attribute definitions for attr: silver:langutil:unparse, for prod: silver:definition:core:errorAGDcl
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        // Produces "{- Errors:\n", the messages rendered by PmessagesToString, then " -}", so the
        // text reads as a block comment; the child is passed lazily with a fresh OriginContext
        // built from the undecorated node.
        return new common.StringCatter(new common.StringCatter("{- Errors:\n"), new common.StringCatter(silver.langutil.PmessagesToString.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(i_e)), new common.StringCatter(" -}")));
      }
    };
    // The entry was already created at the top of this method, so this check finds it present and
    // addPiece attaches to the same collection whose base was set there.
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl])).addPiece(new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        // The message list itself is the piece contributed to errors.
        return (common.ConsCell)context.childAsIs(i_e);
      }
    });
  }
  
  // AST
  public static PerrorAGDcl reify(core.reflect.NAST origAST, common.ConsCell rules, common.TypeRep resultType, core.reflect.NAST[] childASTs, String[] annotationNames, core.reflect.NAST[] annotationASTs) {
    // Rejects the AST unless the requested type unifies with AGDcl, there is exactly one child and
    // the annotations are exactly core:location. Child and annotation failures are wrapped with
    // the production name, item name and, for the child, count and position.
    assert(annotationNames.length == annotationASTs.length);
    
    int iaCoreLocation = 0;
    
    
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
    if (!common.TypeRep.unify(resultType, givenType)) throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:errorAGDcl AST.");
    
    if (childASTs.length != 1)
      throw new common.exceptions.SilverError("Production silver:definition:core:errorAGDcl expected 1 child(ren), but got " + childASTs.length + ".");
    
    String[] expectedAnnotationNames = { "core:location" };
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new common.exceptions.SilverError("Production silver:definition:core:errorAGDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    Object e = null;
    // The child is reified at the list-of-Message type, matching the check in getType.
    try { e = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")), childASTs[0]); } catch (common.exceptions.SilverException __pe) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:errorAGDcl", "e", 1, 0, __pe); }
    Object core_location = null;
    // Index 0 is present because the names check accepted exactly one annotation.
    try { core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]); } catch (common.exceptions.SilverException __pe) { throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:errorAGDcl", "core:location", __pe); }
    return new PerrorAGDcl(e, core_location);
  }
  
  // NodeFactory instance
  public static final NodeFactory<NAGDcl> factory = new Factory();
  public static final class Factory extends NodeFactory<NAGDcl> {
    public Factory() {}
    public final NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children[0] is the message list and annotations[0] the location.
      return new PerrorAGDcl(children[0], annotations[0]);
    }
    public final FunctionTypeRep getType() {
      // Describes the production as a function from a list of Message to AGDcl, with one
      // core:location annotation of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message"))}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:definition:core:errorAGDcl";
    }
  }
  
}
