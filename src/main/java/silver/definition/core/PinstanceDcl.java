/*
 * Represents one parsed type-class instance declaration as an AGDcl tree node, and defines in
 * static lazy tables how its attributes are computed. The constructor, Factory and reify all build
 * the same node from eight children and one location annotation. Children are stored possibly
 * unevaluated and are forced on first access. initProductionAttributeDefinitions fills the shared
 * tables: it resolves the class named by the QNameType child, checks the instance (that it names a
 * class, overlap, orphan status, and body errors), contributes one instance definition, and passes
 * nested environments from the constraint list to the TypeExpr and the body.
 */
package silver.definition.core;

import core.NOriginInfo;
import core.Pcons;
import core.Perror;
import core.Pjust;
import core.PlistLength;
import core.Pmap;
import core.Pnothing;
import core.reflect.NAST;

import silver.definition.env.CAdefs;
import silver.definition.env.NContexts;
import silver.definition.env.NDclInfo;
import silver.definition.env.PcurrentInstDef;
import silver.definition.env.PgetInstanceDcl;
import silver.definition.env.PgetTypeDcl;
import silver.definition.env.PinstDef;
import silver.definition.env.PnewScopeEnv;
import silver.definition.type.NType;
import silver.definition.type.PinstContext;
import silver.definition.type.PprettyType;
import silver.definition.type.PskolemType;
import silver.definition.type.syntax.NConstraintList;
import silver.definition.type.syntax.NTypeExpr;
import silver.driver.util.PisExportedBy;
import silver.langutil.CAerrors;
import silver.langutil.Perr;
import silver.langutil.Pwrn;

/**
 * Non-forwarding production of AGDcl. Its attribute equations live in the static arrays below, not
 * in instance fields, so every node of this production reads the same tables.
 */
public final class PinstanceDcl extends NAGDcl {

  /**
   * Positions of the eight children in source order. These values index childInheritedAttributes,
   * getChild, getChildLazy and the children array the Factory receives, so they must stay in step
   * with childTypes and the constructor's parameter order.
   */
  public static final int i__G_7 = 0;
  public static final int i_cl = 1;
  public static final int i__G_5 = 2;
  public static final int i_id = 3;
  public static final int i_ty = 4;
  public static final int i__G_2 = 5;
  public static final int i_body = 6;
  public static final int i__G_0 = 7;
  /**
   * Runtime class expected at each child position; entry k pairs with the constant whose value is
   * k, so index 4 holds NTypeExpr and index 6 holds NInstanceBody.
   */
  public static final Class<?>[] childTypes = {TInstance_kwd.class,NConstraintList.class,TCtxArrow_t.class,NQNameType.class,NTypeExpr.class,TLCurly_t.class,NInstanceBody.class,TRCurly_t.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_instanceDcl;
  /**
   * Local attribute names by local index, sized from the count registered in Init.
   * getNameOfLocalAttr reads it directly, so an index at or beyond that count throws.
   */
  public static final String[] occurs_local = new String[PinstanceDcl.num_local_attrs];
  /**
   * One slot per AGDcl inherited attribute, returned as-is by getForwardInheritedAttributes.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NAGDcl.num_inh_attrs];
  /**
   * Equations for AGDcl synthesized attributes, indexed by Init constants; slots not given an
   * equation hold null, which getSynthesized returns unchanged.
   */
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NAGDcl.num_syn_attrs];
  /**
   * Outer index is the child position, with eight slots. Inner arrays are allocated only in the
   * static block below, for the four nonterminal children, so the terminal positions remain null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[8][];
  public static final common.Lazy[] localAttributes = new common.Lazy[PinstanceDcl.num_local_attrs];
  /**
   * Inherited equations for local attributes that are themselves decorated, such as
   * givenInstanceType for the dcl local. Each inner array is indexed by the local's own
   * inherited-attribute numbers.
   */
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PinstanceDcl.num_local_attrs][];

  static {
    // Inherited attribute slots for the nonterminal children
    childInheritedAttributes[i_cl] = new common.Lazy[NConstraintList.num_inh_attrs];
    // Each inner array is sized by its child nonterminal's inherited-attribute count, so the
    // equations stored later for the QNameType, TypeExpr and InstanceBody children use that
    // nonterminal's Init constants as indices.
    childInheritedAttributes[i_id] = new common.Lazy[silver.definition.core.NQNameType.num_inh_attrs];
    childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
    childInheritedAttributes[i_body] = new common.Lazy[silver.definition.core.NInstanceBody.num_inh_attrs];
  }

  /**
   * Stores each child without forcing it; a child may be a thunk that is resolved only when its
   * getter is first called. The location is handed to the NAGDcl constructor.
   */
  public PinstanceDcl(final Object c_instanceKwd, final Object c_cl, final Object c_ctxArrow, final Object c_id, final Object c_ty, final Object c_lCurly, final Object c_body, final Object c_rCurly, final Object a_core_location) {
    super(a_core_location);
    this.child_instanceKwd = c_instanceKwd;
    this.child_cl = c_cl;
    this.child_ctxArrow = c_ctxArrow;
    this.child_id = c_id;
    this.child_ty = c_ty;
    this.child_lCurly = c_lCurly;
    this.child_body = c_body;
    this.child_rCurly = c_rCurly;
  }
  /**
   * Runtime construction entry point. The origin argument is not kept, so the node is the same as
   * one built directly with the constructor.
   */
  public static PinstanceDcl rtConstruct(final NOriginInfo origin, final Object c_instanceKwd, final Object c_cl, final Object c_ctxArrow, final Object c_id, final Object c_ty, final Object c_lCurly, final Object c_body, final Object c_rCurly, final Object a_core_location) {
    return new PinstanceDcl(c_instanceKwd, c_cl, c_ctxArrow, c_id, c_ty, c_lCurly, c_body, c_rCurly, a_core_location);
  }
  private Object child_instanceKwd;
  public final TInstance_kwd getChild__G_7() {
    // Forces the stored child and writes the result back into the field, so later calls, and
    // getChildLazy, see the evaluated value instead of the thunk. The cast assumes the value
    // really is the terminal type; each getter below follows the same pattern.
    return (TInstance_kwd) (child_instanceKwd = common.Util.demand(child_instanceKwd));
  }
  private Object child_cl;
  public final NConstraintList getChild_cl() {
    return (NConstraintList) (child_cl = common.Util.demand(child_cl));
  }
  private Object child_ctxArrow;
  public final TCtxArrow_t getChild__G_5() {
    return (TCtxArrow_t) (child_ctxArrow = common.Util.demand(child_ctxArrow));
  }
  private Object child_id;
  public final NQNameType getChild_id() {
    return (NQNameType) (child_id = common.Util.demand(child_id));
  }
  private Object child_ty;
  public final NTypeExpr getChild_ty() {
    return (NTypeExpr) (child_ty = common.Util.demand(child_ty));
  }
  private Object child_lCurly;
  public final TLCurly_t getChild__G_2() {
    return (TLCurly_t) (child_lCurly = common.Util.demand(child_lCurly));
  }
  private Object child_body;
  public final NInstanceBody getChild_body() {
    return (NInstanceBody) (child_body = common.Util.demand(child_body));
  }
  private Object child_rCurly;
  public final TRCurly_t getChild__G_0() {
    return (TRCurly_t) (child_rCurly = common.Util.demand(child_rCurly));
  }
  /**
   * Forcing accessor by position: for example, index 3 returns the evaluated QNameType child and
   * caches it in child_id.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i__G_7: return getChild__G_7();
      case i_cl: return getChild_cl();
      case i__G_5: return getChild__G_5();
      case i_id: return getChild_id();
      case i_ty: return getChild_ty();
      case i__G_2: return getChild__G_2();
      case i_body: return getChild_body();
      case i__G_0: return getChild__G_0();
    }
    // Any index outside 0..7 gives null rather than an exception.
    return null;
  }
  /**
   * Returns the stored value without forcing it. It is still a thunk if the matching getter has
   * never run.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i__G_7: return child_instanceKwd;
      case i_cl: return child_cl;
      case i__G_5: return child_ctxArrow;
      case i_id: return child_id;
      case i_ty: return child_ty;
      case i__G_2: return child_lCurly;
      case i_body: return child_body;
      case i__G_0: return child_rCurly;
      default: return null;
    }
  }
  /**
   * Fixed at eight, matching childTypes and the index constants.
   */
  public final int getNumberOfChildren() {
    return 8;
  }
  /**
   * Plain table lookup with no fallback; an AGDcl synthesized attribute without an equation here
   * comes back as null.
   */
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  @Override
  public boolean hasForward() {
    return false;
  }
  /**
   * hasForward reports false, so decoration has no reason to call this. Reaching it raises an
   * internal error naming the production.
   */
  public common.Node evalForward(common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:core:instanceDcl erroneously claimed to forward");
  }
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return "silver:definition:core:instanceDcl";
  }
  /**
   * Checks the node's type by unifying each child's runtime type with its expected base type, in
   * child order. The first mismatch throws an internal error, wrapped in a TraceException that
   * names the child, and the remaining children are not checked.
   */
  public final common.TypeRep getType() {
    try {
      // getChild__G_7 forces the child if needed; Reflection.getType then reports its runtime type
      // for unification against Instance_kwd.
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Instance_kwd"), common.Reflection.getType(getChild__G_7()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_7' of production 'silver:definition:core:instanceDcl'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:ConstraintList"), common.Reflection.getType(getChild_cl()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'cl' of production 'silver:definition:core:instanceDcl'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:CtxArrow_t"), common.Reflection.getType(getChild__G_5()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:definition:core:instanceDcl'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QNameType"), common.Reflection.getType(getChild_id()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:definition:core:instanceDcl'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_ty()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:core:instanceDcl'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(getChild__G_2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:instanceDcl'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:InstanceBody"), common.Reflection.getType(getChild_body()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'body' of production 'silver:definition:core:instanceDcl'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(getChild__G_0()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:instanceDcl'", e);
    }
    // Once all eight children unify, the result is the fixed AGDcl type whatever the children
    // hold.
    return new common.BaseTypeRep("silver:definition:core:AGDcl");
  }
  /**
   * Factory for generic construction. Children arrive by position, in the same order as the index
   * constants, and the single annotation is the location.
   */
  public static final class Factory extends common.NodeFactory<NAGDcl> {

    public Factory() {}
    public final NAGDcl invoke(final common.OriginContext _origin, final Object[] children, final Object[] annotations) {
      // annotations[0] must be the core:location value. Extra entries are ignored, and an empty
      // annotations array throws.
      return new PinstanceDcl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[0]);
    }
    public final common.FunctionTypeRep getType() {
      // Describes the production as a function from the eight child types to AGDcl, with one named
      // annotation, core:location, of type Location; reify checks child ASTs against these same
      // types.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Instance_kwd"), new common.BaseTypeRep("silver:definition:type:syntax:ConstraintList"), new common.BaseTypeRep("silver:definition:core:CtxArrow_t"), new common.BaseTypeRep("silver:definition:core:QNameType"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:LCurly_t"), new common.BaseTypeRep("silver:definition:core:InstanceBody"), new common.BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:definition:core:instanceDcl";
    }

  }
  /**
   * Shared factory instance, so callers do not need to allocate their own.
   */
  public static final common.NodeFactory<NAGDcl> factory = new Factory();
  /**
   * Fills the static equation tables for this production; every node depends on it, because the
   * arrays start out empty. Several collection attributes get their base and their pieces in
   * separate blocks. The null check before each block makes it reuse the collection created first,
   * instead of replacing it and losing the pieces added earlier.
   */
  static void initProductionAttributeDefinitions() {
    // The body's own errors (a member missing or not of the class) are the declaration's too.
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        // childDecorated(i_body) decorates the body with the equations in
        // childInheritedAttributes[i_body], namely env, className and expectedClassMembers, which
        // are set near the end of this method.
        return context.childDecorated(i_body).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_InstanceBody);
      }
    });
		// The checks below are added to this.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				// Empty base for errors. If no piece contributed anything, the declaration would
				// report no errors.
				return common.ConsCell.nil;
			}
		});
		// Nothing declared, occurring, imported here.
		for (final int attr : new int[] {silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl}) {
			if (synthesizedAttributes[attr] == null) {
				// The ternary picks the collection class that matches the attribute being set up,
				// because the loop otherwise treats both attributes the same way.
				synthesizedAttributes[attr] = attr == silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAoccursDefs(attr) : new silver.definition.env.CAmoduleNames(attr);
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
			public final Object eval(final common.DecoratedNode context) {
				// The jarName base is nothing, the empty Maybe, so this declaration contributes no
				// jar name of its own.
				return new core.Pnothing();
			}
		});
    // Pretty-prints the declaration by joining the children's unparse strings with fixed text.
    // With a constraint list unparsing to C, a class name Eq and a type Integer, the result is
    // "instance C => Eq Integer", then a newline, an opening brace, a newline, the body's unparse,
    // a newline and a closing brace. The keyword, arrow and brace terminals are never read; their
    // text is written literally.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new common.StringCatter((new common.StringCatter("instance "))
            ,new common.StringCatter((common.StringCatter)(context.childDecorated(i_cl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_ConstraintList))
            ,new common.StringCatter((new common.StringCatter(" => "))
            ,new common.StringCatter((common.StringCatter)(context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameType))
            ,new common.StringCatter((new common.StringCatter(" "))
            ,new common.StringCatter((common.StringCatter)(context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr))
            ,new common.StringCatter((new common.StringCatter("\n{\n"))
            ,new common.StringCatter((common.StringCatter)(context.childDecorated(i_body).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_InstanceBody))
            ,new common.StringCatter("\n}")))))))));
      }
    };
    // Full name of the class, read from the lookup result of the QNameType child rather than from
    // its written text, so it reflects what the lookup resolved.
    localAttributes[Init.fName__ON__silver_definition_core_instanceDcl] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (common.StringCatter)((common.DecoratedNode)(context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType))).synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
      }
    };
    // Type variables bound by the instance: the free variables of the TypeExpr child. They are
    // recorded in the instance definition built for defs below.
    localAttributes[Init.boundVars__ON__silver_definition_core_instanceDcl] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (common.ConsCell)(context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExpr));
      }
    };
    // DclInfo found by looking up the QNameType child as a type. This local is decorated, with
    // givenInstanceType set next, so that its isClass, superContexts and classMembers can be read.
    localAttributes[Init.dcl__ON__silver_definition_core_instanceDcl] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (NDclInfo)((common.DecoratedNode)(context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType))).synthesized(Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup);
      }
    };
    // Gives the looked-up declaration the instance's type, which is the typerep of the TypeExpr
    // child. superContexts and classMembers are then read from this decorated value.
    localInheritedAttributes[Init.dcl__ON__silver_definition_core_instanceDcl][silver.definition.env.Init.silver_definition_env_givenInstanceType__ON__silver_definition_env_DclInfo] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (NType)(context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
      }
    };
    // Superclass constraints of the class, turned into a Contexts value by foldContexts. The list
    // is wrapped in a thunk, so dcl is decorated only if this local is actually demanded.
    localAttributes[Init.superContexts__ON__silver_definition_core_instanceDcl] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return ((common.NodeFactory<NContexts>)(silver.definition.env.Init.foldContexts.eval())).invoke(new common.OriginContext(context.undecorate(), null), new Object[] {new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return (common.ConsCell)(context.localDecorated(Init.dcl__ON__silver_definition_core_instanceDcl).synthesized(silver.definition.env.Init.silver_definition_env_superContexts__ON__silver_definition_env_DclInfo));

          }
        })}, null);
      }
    };
    // Decorates that Contexts value with the same environment the InstanceBody child receives,
    // read back through inherited on the decorated body. The environment is therefore not built a
    // second time.
    localInheritedAttributes[Init.superContexts__ON__silver_definition_core_instanceDcl][silver.definition.env.Init.silver_definition_env_env__ON__silver_definition_env_Contexts] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (common.DecoratedNode)(context.childDecorated(i_body).inherited(Init.silver_definition_env_env__ON__silver_definition_core_InstanceBody));
      }
    };
    // defs base: a one-element list holding the instance definition that instDef builds from the
    // grammar name, the class name's location, fName, boundVars, the constraint list's contexts
    // and the instance typerep. Every argument is passed lazily, so no lookup or decoration
    // happens until a field of the definition is read.
    if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) {
      synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return PinstDef.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // Uses the location of the QNameType child, not of the whole declaration, so the
                // definition is positioned at the class name.
                return ((NQNameType)(context.childDecorated(i_id).undecorate())).getAnno_core_location();

              }
            }), context.localAsIsLazy(Init.fName__ON__silver_definition_core_instanceDcl), context.localAsIsLazy(Init.boundVars__ON__silver_definition_core_instanceDcl), context.childDecoratedSynthesizedLazy(i_cl, silver.definition.type.syntax.Init.silver_definition_type_contexts__ON__silver_definition_type_syntax_ConstraintList), context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));

          }
        }), common.ConsCell.nil);
      }
    });
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Passes on the errors produced by resolving the class name, taken from the lookup's
        // errors attribute.
        return (common.ConsCell)((common.DecoratedNode)(context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType))).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
      }
    });
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Adds one error at the class name when the resolved declaration's isClass is false; when
        // it is true this piece is the empty list. For a class written Foo, the message reads "Foo
        // is not a type class.".
        return ((Boolean)(context.localDecorated(Init.dcl__ON__silver_definition_core_instanceDcl).synthesized(silver.definition.env.Init.silver_definition_env_isClass__ON__silver_definition_env_DclInfo))).booleanValue() ? common.ConsCell.nil : Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NQNameType)(context.childDecorated(i_id).undecorate())).getAnno_core_location();

              }
            }), new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return (new common.StringCatter((common.StringCatter)(context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameType))
            ,new common.StringCatter(" is not a type class.")));

              }
            }));

          }
        }), common.ConsCell.nil);
      }
    });
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Overlap check. If the instance typerep is an error type, the || short-circuits, so
        // getInstanceDcl is never called and no error is added. Otherwise getInstanceDcl lists the
        // instances of fName that match the typerep in the inherited environment. A count of 0 or
        // 1 passes; a count of 2 or more yields one error at the class name.
        return ((Boolean)(((NType)(context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr))).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_isError__ON__silver_definition_type_Type))).booleanValue() || (PlistLength.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return PgetInstanceDcl.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.fName__ON__silver_definition_core_instanceDcl), context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));

          }
        })).intValue() <= 1) ? common.ConsCell.nil : Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NQNameType)(context.childDecorated(i_id).undecorate())).getAnno_core_location();

              }
            }), new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The message is built from the unparsed class name and TypeExpr, for example
                // "Overlapping instances exist for Eq Integer".
                return (new common.StringCatter((new common.StringCatter("Overlapping instances exist for "))
            ,new common.StringCatter((common.StringCatter)(context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameType))
            ,new common.StringCatter((new common.StringCatter(" "))
            ,(common.StringCatter)(context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr))))));

              }
            }));

          }
        }), common.ConsCell.nil);
      }
    });
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Orphan check: a thunk evaluated at once, whose result depends on whether the instance
        // typerep, after any forwards are followed, is a skolem type. Every outcome is either the
        // empty list or a single warning, never an error.
        return new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final common.ConsCell eval() {
            // Non-skolem instance types: warn if neither the class nor the type's grammar exports this grammar
            final common.Thunk<common.ConsCell> fail = new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final common.ConsCell eval() {
                return (common.ConsCell)(new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final common.ConsCell eval() {
                    new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final common.ConsCell eval() {
                        return (common.ConsCell)(Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:definition:core InstanceDcl.sv:29:4\n")));

                      }
                    });
                    // fail's test is wrapped in its own thunk and evaluated at once. A true
                    // result, meaning isExportedBy said no, selects the warning branch; a false
                    // result gives the empty list.
                    return ((Boolean)(new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Boolean eval() {
                        final common.Thunk<NType> t = new common.Thunk(new common.Thunk.Evaluable() {
                          @Override
                          public final NType eval() {
                            return (NType)(context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));

                          }
                        });
                        // The grammar list is the class's source grammar consed onto the source
                        // grammars of every type declaration that getTypeDcl returns for the
                        // type's name. For example, if getTypeDcl finds nothing, only the class's
                        // grammar is passed to isExportedBy, together with compiledGrammars.
                        return !PisExportedBy.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.Thunk(new common.Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return ((NDclInfo)(context.localDecorated(Init.dcl__ON__silver_definition_core_instanceDcl).undecorate())).getAnno_silver_definition_env_sourceGrammar();

                              }
                            }), new common.Thunk(new common.Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // Maps each DclInfo to its sourceGrammar annotation. The element
                                // is forced with demand because list elements may still be thunks.
                                return Pmap.invoke(new common.OriginContext(context.undecorate(), null), new common.NodeFactory<common.StringCatter>() {
                                  public final common.StringCatter invoke(final common.OriginContext _origin, final Object[] children, final Object[] annotations) {
                                    final Object d = children[0];
                                    return ((NDclInfo)common.Util.demand(d)).getAnno_silver_definition_env_sourceGrammar();
                                  }
                                  public final common.FunctionTypeRep getType() {
                                    return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:DclInfo")}, new String[] {}, new common.TypeRep[] {});
                                  }
                                  public final String toString() {
                                    return "lambda at silver:definition:core:InstanceDcl.sv:34:69";
                                  }
                                }, new common.Thunk(new common.Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return PgetTypeDcl.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        // The lookup key is the typeName of the instance typerep,
                                        // read after decorating the type with no inherited
                                        // attributes.
                                        return (common.StringCatter)(t.eval().decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type));

                                      }
                                    }), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));

                                  }
                                }));

                              }
                            }));

                          }
                        }), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl)).booleanValue();

                      }
                    }).eval())).booleanValue() ? ((common.ConsCell)(new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final common.ConsCell eval() {
                        final common.Thunk<NType> t = new common.Thunk(new common.Thunk.Evaluable() {
                          @Override
                          public final NType eval() {
                            return (NType)(context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));

                          }
                        });
                        return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            // A warning, not an error, placed at the whole declaration's location.
                            // The text is "Orphaned instance declaration for", then fName, a
                            // space, and the pretty-printed instance type.
                            return new Pwrn(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return ((NAGDcl)(context.undecorate())).getAnno_core_location();

                              }
                            }), new common.Thunk(new common.Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return (new common.StringCatter((new common.StringCatter("Orphaned instance declaration for "))
            ,new common.StringCatter((common.StringCatter)(context.localAsIs(Init.fName__ON__silver_definition_core_instanceDcl))
            ,new common.StringCatter((new common.StringCatter(" "))
            ,PprettyType.invoke(new common.OriginContext(context.undecorate(), null), t)))));

                              }
                            }));

                          }
                        }), common.ConsCell.nil);

                      }
                    }).eval())) : common.ConsCell.nil;

                  }
                }).eval());
              }
            });
            // Entry to the pattern match: decorates the instance typerep with no inherited
            // attributes and passes it to the matcher as the first scrutinee.
            return (common.ConsCell)(new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final common.ConsCell eval() {
                final common.Thunk<NType> currMatch = new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final NType eval() {
                    return (NType)(context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));

                  }
                });
                return new common.PatternLazy<common.DecoratedNode, common.ConsCell>() {
                  public final common.ConsCell eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
                    // Walks the forwarding chain. A skolem type at any step takes the first
                    // branch. A non-skolem node that forwards is replaced by its forward and
                    // tested again. The first node that is neither skolem nor forwarding goes to
                    // fail. So a type that forwards to a skolem is handled as a skolem.
                    while (true) {
                      final common.DecoratedNode scrutinee = scrutineeIter;
                      final common.Node scrutineeNode = scrutinee.undecorate();
                      if (scrutineeNode instanceof PskolemType) {
                        new common.Thunk(new common.Thunk.Evaluable() {
                          @Override
                          public final common.DecoratedNode eval() {
                            return scrutinee.childDecorated(PskolemType.i_tv);

                          }
                        });
                        // Skolem case: isExportedBy is given only the class's source grammar. If
                        // it returns false, the result is the default-instance warning. If it
                        // returns true, control goes to fail, which then applies the non-skolem
                        // test to the same type.
                        return !PisExportedBy.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return ((NDclInfo)(context.localDecorated(Init.dcl__ON__silver_definition_core_instanceDcl).undecorate())).getAnno_silver_definition_env_sourceGrammar();

                  }
                }), common.ConsCell.nil);

              }
            }), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl)).booleanValue() ? Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new Pwrn(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // Location of the whole declaration, as in the non-skolem warning,
                                // rather than the class name.
                                return ((NAGDcl)(context.undecorate())).getAnno_core_location();

                              }
                            }), new common.Thunk(new common.Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // The message is "Orphaned default instance declaration for"
                                // followed directly by fName; unlike the non-skolem warning, it
                                // does not print the type.
                                return (new common.StringCatter((new common.StringCatter("Orphaned default instance declaration for "))
            ,(common.StringCatter)(context.localAsIs(Init.fName__ON__silver_definition_core_instanceDcl))));

                              }
                            }));

                          }
                        }), common.ConsCell.nil) : fail.eval();
                      } else {
                        if (scrutineeIter.undecorate().hasForward()) {
                          scrutineeIter = scrutineeIter.forward();
                        } else {
                          return fail.eval();
                        }
                      }
                    }
                  }
                }.eval(context, currMatch.eval().decorate(context, (common.Lazy[]) null));

              }
            }).eval());

          }
        }).eval();

      }
    });
    // Tells the constraint list which instance it heads: just an instContext of fName and the
    // instance typerep, both passed lazily.
    childInheritedAttributes[i_cl][silver.definition.type.syntax.Init.silver_definition_type_syntax_instanceHead__ON__silver_definition_type_syntax_ConstraintList] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new Pjust(new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new PinstContext(context.localAsIsLazy(Init.fName__ON__silver_definition_core_instanceDcl), context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));

          }
        }));
      }
    };
    // Always nothing for this production, in contrast to instanceHead, which is always just.
    childInheritedAttributes[i_cl][silver.definition.type.syntax.Init.silver_definition_type_syntax_constraintSigName__ON__silver_definition_type_syntax_ConstraintList] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new Pnothing();
      }
    };
    ((common.CollectionAttribute)localAttributes[Init.headPreDefs__ON__silver_definition_core_instanceDcl]).setBase(
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // headPreDefs starts empty. It is the scope placed over the outer env for the constraint
        // list, so with no further pieces that scope adds no names.
        return common.ConsCell.nil;
      }
    });
    ((common.CollectionAttribute)localAttributes[Init.headDefs__ON__silver_definition_core_instanceDcl]).setBase(
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // headDefs starts from the defs the constraint list itself produces, so names it
        // introduces enter the body's scope.
        return (common.ConsCell)(context.childDecorated(i_cl).synthesized(silver.definition.type.syntax.Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList));
      }
    });
    ((common.CollectionAttribute)localAttributes[Init.headDefs__ON__silver_definition_core_instanceDcl]).addPiece(
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Adds a currentInstDef entry for this instance (grammar name, class-name location, fName,
        // typerep) to headDefs, so it becomes part of the body's scope.
        return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return (Object)(PcurrentInstDef.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NQNameType)(context.childDecorated(i_id).undecorate())).getAnno_core_location();

              }
            }), context.localAsIsLazy(Init.fName__ON__silver_definition_core_instanceDcl), context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)));

          }
        }), common.ConsCell.nil);
      }
    });
    childInheritedAttributes[i_cl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_ConstraintList] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Constraint list env: a new scope of headPreDefs over the AGDcl's inherited env. Both
        // arguments are lazy, so the outer env is not read until a lookup needs it.
        return PnewScopeEnv.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.headPreDefs__ON__silver_definition_core_instanceDcl), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
      }
    };
    childInheritedAttributes[i_ty][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // The TypeExpr child reuses the constraint list's environment by reading back the
        // inherited value given to the decorated constraint list. Both children therefore share
        // one scope instead of each getting a separate one.
        return (common.DecoratedNode)(context.childDecorated(i_cl).inherited(silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_ConstraintList));
      }
    };
    childInheritedAttributes[i_body][Init.silver_definition_env_env__ON__silver_definition_core_InstanceBody] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Body env: a further scope of headDefs over the constraint list's env, giving the chain
        // outer env, then headPreDefs, then headDefs. The inner env is thunked, so the constraint
        // list is decorated only when it is needed.
        return PnewScopeEnv.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.headDefs__ON__silver_definition_core_instanceDcl), new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return (common.DecoratedNode)(context.childDecorated(i_cl).inherited(silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_ConstraintList));

          }
        }));
      }
    };
    childInheritedAttributes[i_body][Init.silver_definition_core_className__ON__silver_definition_core_InstanceBody] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // className repeats the computation behind the fName local: the full name from the
        // QNameType lookup.
        return (common.StringCatter)((common.DecoratedNode)(context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType))).synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
      }
    };
    childInheritedAttributes[i_body][Init.silver_definition_core_expectedClassMembers__ON__silver_definition_core_InstanceBody] = 
    new common.Lazy() {
      @Override
      public final Object eval(common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Members the body is expected to define: classMembers of the decorated dcl, read after
        // dcl has been given the instance type.
        return (common.ConsCell)(context.localDecorated(Init.dcl__ON__silver_definition_core_instanceDcl).synthesized(silver.definition.env.Init.silver_definition_env_classMembers__ON__silver_definition_env_DclInfo));
      }
    };
  }
  /**
   * Rebuilds a node from its AST form. It first checks the requested type, the child count and the
   * annotation names, then reifies each child against its expected type in order, then the
   * location annotation. A failing child is rethrown with the production name, the child name, the
   * count 8 and the child's index.
   */
  public static PinstanceDcl reify(final NAST _origAST, final common.ConsCell _rules, final common.TypeRep _resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] _annoASTs) {
    // Annotation names and annotation ASTs are parallel arrays, so their lengths must match.
    assert annotationNames.length == _annoASTs.length;
    int ia_core_location = 0;
    final common.TypeRep _givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
    // The requested result type must unify with AGDcl; a request for any other nonterminal fails
    // here, before any child is reified.
    if (!common.TypeRep.unify(_resultType, _givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + _resultType.toString() + ", but found " + _givenType.toString() + " production silver:definition:core:instanceDcl AST.");
    }
    // Exactly eight child ASTs are required; seven, for example, gives "expected 8 child(ren), but
    // got 7.".
    if (childASTs.length != 8) {
      throw new common.exceptions.SilverError("Production silver:definition:core:instanceDcl expected 8 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = {"core:location"};
    // The annotation names must equal exactly ["core:location"], in that order; having no
    // annotations or any extra one fails.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:core:instanceDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object cInstanceKwd = null;
    try {
      // Each child is reified against the same base type listed in Factory.getType. A failure is
      // wrapped with the child's name, the child count and its position, here 0; later children
      // are not attempted.
      cInstanceKwd = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:core:Instance_kwd"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceDcl", "_G_7", 8, 0, e);
    }
    Object cl = null;
    try {
      cl = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:type:syntax:ConstraintList"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceDcl", "cl", 8, 1, e);
    }
    Object cCtxArrow = null;
    try {
      cCtxArrow = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:core:CtxArrow_t"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceDcl", "_G_5", 8, 2, e);
    }
    Object id = null;
    try {
      id = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:core:QNameType"), childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceDcl", "id", 8, 3, e);
    }
    Object ty = null;
    try {
      ty = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[4]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceDcl", "ty", 8, 4, e);
    }
    Object cLCurly = null;
    try {
      cLCurly = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[5]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceDcl", "_G_2", 8, 5, e);
    }
    Object body = null;
    try {
      body = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:core:InstanceBody"), childASTs[6]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceDcl", "body", 8, 6, e);
    }
    Object cRCurly = null;
    try {
      cRCurly = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[7]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceDcl", "_G_0", 8, 7, e);
    }
    Object coreLocation = null;
    try {
      // The location is reified from the first annotation AST, whose name was matched above.
      coreLocation = common.Reflection.reify(_rules, new common.BaseTypeRep("core:Location"), _annoASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:instanceDcl", "core:location", e);
    }
    // Arguments follow the constructor's parameter order, which matches childTypes and the index
    // constants.
    return new PinstanceDcl(cInstanceKwd, cl, cCtxArrow, id, ty, cLCurly, body, cRCurly, coreLocation);
  }
}
