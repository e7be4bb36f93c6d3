/*
 * Represents a toInteger(e) expression node with the same four-slot layout as toIntFunction:
 * keyword token, left parenthesis, operand expression and right parenthesis, plus a location
 * annotation. Unlike toIntFunction it does not forward: hasForward returns false and evalForward
 * throws. Its definitions live in static tables shared by all instances and are stored by
 * initProductionAttributeDefinitions. They supply the unparse text, a PintType typerep, and an
 * isRoot value of false passed down to the operand. Nodes come from the constructor, rtConstruct,
 * the factory, or reify, which validates an AST before rebuilding each child.
 */
package silver.definition.core;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PtoIntegerFunction extends NExpr  {

	/**
	 * Child slot indices. Slot 0 is the keyword, slot 2 the operand, and every per-child table and
	 * switch below uses these constants.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_e = 2;
	public static final int i__G_0 = 3;
	/**
	 * Holds the runtime class expected in each slot, in the same order as the indices.
	 */
	public static final Class<?> childTypes[] = new Class<?>[4];
	
	
	static {
		childTypes[i__G_3] = TToInteger_kwd.class;
		childTypes[i__G_2] = TLParen_t.class;
		childTypes[i_e] = NExpr.class;
		childTypes[i__G_0] = TRParen_t.class;
		
	}
	
	/**
	 * Init supplies the local-attribute count, which sizes the three local tables.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_toIntegerFunction;
	public static final String occurs_local[] = new String[num_local_attrs];
	/**
	 * These tables are static and shared by all instances. Entries are null until
	 * initProductionAttributeDefinitions or other code stores a definition.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	/**
	 * Only the operand's row is allocated, so inherited definitions can be attached to e alone.
	 * The token slots return null from getChildInheritedAttributes.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	static {
		childInheritedAttributes[i_e] = new common.Lazy[num_inh_attrs];
}

/**
 * A field may hold an unevaluated thunk until its getter first forces it and stores the forced
 * result back.
 */
private Object child_kwd;
private Object child_lparen;
private Object child_e;
private Object child_rparen;

/**
 * Constructor for decorable operation used when creating AST
 * structures
 */
public PtoIntegerFunction(final Object child_kwd, final Object child_lparen, final Object child_e, final Object child_rparen, final Object coreLocation) {
  // NExpr keeps the location, which toIntFunction's forward reads back through
  // getAnno_core_location.
  super(coreLocation);
  this.child_kwd = child_kwd;
  this.child_lparen = child_lparen;
  this.child_e = child_e;
  this.child_rparen = child_rparen;
}

public static PtoIntegerFunction rtConstruct(final NOriginInfo origin, final Object child_kwd, final Object child_lparen, final Object child_e, final Object child_rparen, final Object coreLocation) {
  return new PtoIntegerFunction(child_kwd, child_lparen, child_e, child_rparen, coreLocation);
}

/**
 * Demands the value once and caches it in the field. A forced value of the wrong class makes the
 * cast throw ClassCastException.
 */
public final TToInteger_kwd getChild__G_3() {
  return (TToInteger_kwd) (child_kwd = common.Util.demand(child_kwd));
}
public final TLParen_t getChild__G_2() {
  return (TLParen_t) (child_lparen = common.Util.demand(child_lparen));
}
public final NExpr getChild_e() {
  return (NExpr) (child_e = common.Util.demand(child_e));
}
public final TRParen_t getChild__G_0() {
  return (TRParen_t) (child_rparen = common.Util.demand(child_rparen));
}
@Override
public Object getChild(final int i) {
    // Gives forced children for indices 0 to 3 and null for any other index.
    switch (i) {
      case i__G_3: return this.getChild__G_3();
      case i__G_2: return this.getChild__G_2();
      case i_e: return this.getChild_e();
      case i__G_0: return this.getChild__G_0();
      default: return null;
    }
}
@Override
public Object getChildLazy(final int i) {
    // Hands back the stored field unforced, whether it is still a thunk or already a value.
    switch (i) {
      case i__G_3: return this.child_kwd;
      case i__G_2: return this.child_lparen;
      case i_e: return this.child_e;
      case i__G_0: return this.child_rparen;
      default: return null;
    }
}
@Override
public final int getNumberOfChildren() {
  return 4;
}
@SuppressWarnings({"unchecked", "rawtypes"})
public common.Lazy getSynthesized(final int index) {
  // Returns null for an attribute with no stored definition. An index outside the table throws.
  return synthesizedAttributes[index];
}
@Override
public common.Lazy[] getLocalInheritedAttributes(final int key) {
  return localInheritedAttributes[key];
}
public common.Lazy[] getChildInheritedAttributes(final int key) {
  return childInheritedAttributes[key];
}

@Override
public boolean hasForward() {
  // Because this returns false, evalForward must not be reached.
  return false;
}
@Override
public common.Node evalForward(final common.DecoratedNode context) {
  // Reaching this is treated as an internal error, since hasForward reports that the production
  // does not forward.
  throw new common.exceptions.SilverInternalError("Production silver:definition:core:toIntegerFunction erroneously claimed to forward");
}
@SuppressWarnings({"unchecked", "rawtypes"})
public common.Lazy getForwardInheritedAttributes(final int index) {
  return forwardInheritedAttributes[index];
}

@SuppressWarnings({"unchecked", "rawtypes"})
public common.Lazy getLocal(final int key) {
  return localAttributes[key];
}
@Override
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
@Override
public final String getNameOfLocalAttr(final int key) {
  return occurs_local[key];
}
@Override
public String getName() {
  return "silver:definition:core:toIntegerFunction";
}
/**
 * Unifies each slot's expected type with the reflected type of its forced child, in slot order.
 * Any SilverException, including the SilverInternalError for a failed unification, is wrapped in a
 * TraceException naming the child. After all four succeed, the node's type is Expr.
 */
@Override
public final common.TypeRep getType() {
  try {
  final boolean unifySuccess = common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ToInteger_kwd"), common.Reflection.getType(this.getChild__G_3()));
  if (!unifySuccess) {
  throw new common.exceptions.SilverInternalError("Unification failed.");
  }
  }
  catch (common.exceptions.SilverException s) {
    throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:toIntegerFunction'", s);
  }
  try {
  final boolean unifySuccess = common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(this.getChild__G_2()));
  if (!unifySuccess) {
  throw new common.exceptions.SilverInternalError("Unification failed.");
  }
  }
  catch (common.exceptions.SilverException s) {
    throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:toIntegerFunction'", s);
  }
  try {
  final boolean unifySuccess = common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e()));
  if (!unifySuccess) {
  throw new common.exceptions.SilverInternalError("Unification failed.");
  }
  }
  catch (common.exceptions.SilverException s) {
    throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:definition:core:toIntegerFunction'", s);
  }
  try {
  final boolean unifySuccess = common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(this.getChild__G_0()));
  if (!unifySuccess) {
  throw new common.exceptions.SilverInternalError("Unification failed.");
  }
  }
  catch (common.exceptions.SilverException s) {
    throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:toIntegerFunction'", s);
  }
  return new common.BaseTypeRep("silver:definition:core:Expr");
}

/**
 * The tables filled here are static, so one run serves every instance.
 */
static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
    @Override
    public final Object eval(final common.DecoratedNode context) {
final common.OriginContext originCtx = context.originCtx;
      // The operand's unparse is demanded and wrapped in the literals, so an operand unparsed as n
      // gives toInteger(n).
      return new common.StringCatter(new common.StringCatter("toInteger("), new common.StringCatter(((common.StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter(")")));
    }};

    synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() {
    @Override
    public final Object eval(final common.DecoratedNode context) {
final common.OriginContext originCtx = context.originCtx;
      // A new PintType is returned on each evaluation, whatever the operand's own typerep is.
      return new silver.definition.type.PintType();
    }};

	// This row exists because the static block allocated childInheritedAttributes[i_e], and Java
	// runs that block before this static method can run. The operand is given isRoot false.
	childInheritedAttributes[i_e][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() {
    @Override
    public final Object eval(final common.DecoratedNode context) {
final common.OriginContext originCtx = context.originCtx;
      return false;
    }};
}

public static PtoIntegerFunction reify(final NAST origAST, final common.ConsCell rules, common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
  assert (annotationNames.length == annotationASTs.length);
  int coreLocationIndex = 0;
  common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
  // Fails with a SilverError unless the requested type unifies with Expr.
  if (!common.TypeRep.unify(resultType, givenType)) {
  throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:toIntegerFunction AST.");
  }
  if (childASTs.length != 4) {
  throw new common.exceptions.SilverError("Production silver:definition:core:toIntegerFunction expected 4 child(ren), but got " + childASTs.length + ".");
  }
  // The annotation names must equal this one-element array exactly, so the location AST is always
  // at index 0.
  String[] expectedNames = (new String[] {"core:location"});
  if (!Arrays.equals(annotationNames, expectedNames)) {
  throw new common.exceptions.SilverError("Production " + "silver:definition:core:toIntegerFunction" + " expected " + common.Util.namesToString(expectedNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
  }
  Object c_kwd = null;
  Object c_lparen = null;
  Object c_e = null;
  Object c_rparen = null;
  Object coreLocation = null;
  try {
    // Each child is reified against its slot's expected type. On failure, the
    // ChildReifyTraceException records the child name, the count 4 and the slot, for example slot
    // 3 for the right parenthesis.
    c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ToInteger_kwd"), childASTs[0]);
  }
  catch (common.exceptions.SilverException s) {
    throw new common.exceptions.ChildReifyTraceException("silver:definition:core:toIntegerFunction", "_G_3", 4, 0, s);
  }
  try {
    c_lparen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
  }
  catch (common.exceptions.SilverException s) {
    throw new common.exceptions.ChildReifyTraceException("silver:definition:core:toIntegerFunction", "_G_2", 4, 1, s);
  }
  try {
    c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
  }
  catch (common.exceptions.SilverException s) {
    throw new common.exceptions.ChildReifyTraceException("silver:definition:core:toIntegerFunction", "e", 4, 2, s);
  }
  try {
    c_rparen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
  }
  catch (common.exceptions.SilverException s) {
    throw new common.exceptions.ChildReifyTraceException("silver:definition:core:toIntegerFunction", "_G_0", 4, 3, s);
  }
  try {
    // Annotation failures are wrapped separately, naming core:location instead of a child index.
    coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
  }
  catch (common.exceptions.SilverException s) {
    throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:toIntegerFunction", "core:location", s);
  }
  return new PtoIntegerFunction(c_kwd, c_lparen, c_e, c_rparen, coreLocation);
}

/**
 * Builds nodes from positional arrays: children 0 to 3 fill the slots and annotations[0] is the
 * location. Shorter arrays throw ArrayIndexOutOfBoundsException.
 */
public static final class Factory extends common.NodeFactory<NExpr> {

  @Override
  public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
    return new PtoIntegerFunction(children[0], children[1], children[2], children[3], annotations[0]);
  }

  @Override
  public final common.FunctionTypeRep getType() {
    // Gives the signature as an Expr result, four child types in slot order and a core:location
    // annotation of type core:Location.
    return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] { new common.BaseTypeRep("silver:definition:core:ToInteger_kwd"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:RParen_t") }, new String[] { "core:location" }, new common.TypeRep[] { new common.BaseTypeRep("core:Location") });
  }

  @Override
  public final String toString() {
    return "silver:definition:core:toIntegerFunction";
  }

}

/**
 * A single static factory instance serves all callers.
 */
public static final common.NodeFactory<NExpr> factory = new Factory();
}
