/*
 * Builds a pattern list node from an existing pattern list, a comma token and one more pattern, so
 * the pattern is appended at the end. The three children are kept lazily, and each is forced and
 * cached on first access. The node's meaning comes from forwarding to the result of appending a
 * one-element list holding the trailing pattern onto the first child. Only unparse is defined
 * directly, by joining the two children's unparse text with a comma. The node can report its type
 * by unifying each child's type with the expected one, and can be rebuilt from a reflected AST
 * through reify, which checks the AST's shape before converting the children and the location.
 */
package silver.extension.patternmatching;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TComma_t;

public final class PpatternList_snoc extends NPatternList {

/**
 * Child positions are shared by getChild, getChildLazy, childInheritedAttributes, the factory's
 * children array and reify's childASTs, so reordering one of them means reordering all of them.
 */
public static final int i_ps = 0;
public static final int i__G_1 = 1;
public static final int i_p = 2;

  /**
   * Entries follow the same child positions: list, comma terminal, pattern.
   */
  public static final Class<?> [] childTypes = {NPatternList.class,TComma_t.class,NPattern.class};

public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_patternList_snoc;



public static final String [] occurs_local = new String[num_local_attrs];
public static final Lazy [] forwardInheritedAttributes = new Lazy[num_inh_attrs];
public static final Lazy [] synthesizedAttributes = new Lazy[num_syn_attrs];
/**
 * Has three slots, but only the list and pattern slots get arrays; the comma slot at i__G_1 stays
 * null.
 */
public static final Lazy [][] childInheritedAttributes = new Lazy[3][];
  static {
    childInheritedAttributes[i_ps] = new Lazy[num_inh_attrs];
    childInheritedAttributes[i_p] = new Lazy[NPattern.num_inh_attrs];
  }
public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];

   
	/**
	 * Each child field holds either a thunk or an already computed value until its getter demands
	 * it.
	 */
	private Object child_ps;
  
	private Object child__G_1;
  
	private Object child_p;
	

public PpatternList_snoc(final Object c_ps, final Object c__G_1, final Object c_p, final Object a_core_location) {
  super(a_core_location);

  this.child_ps = c_ps;
  this.child__G_1 = c__G_1;
  this.child_p = c_p;
}
@SuppressWarnings("unused")
public static PpatternList_snoc rtConstruct(NOriginInfo origin, Object c_ps, Object c__G_1, Object c_p, Object a_core_location) {
  return new PpatternList_snoc(c_ps, c__G_1, c_p, a_core_location);
}

public final NPatternList getChild_ps() {
  // The demanded value is written back into the field, so later calls see the computed value
  // rather than the original thunk.
  return (NPatternList)(this.child_ps = Util.demand(this.child_ps));
}
public final TComma_t getChild__G_1() {
  return (TComma_t)(this.child__G_1 = Util.demand(this.child__G_1));
}
public final NPattern getChild_p() {
  return (NPattern)(this.child_p = Util.demand(this.child_p));
}


public Object getChild(final int index) {
  switch(index) {
    case i_ps: return this.getChild_ps();
    case i__G_1: return this.getChild__G_1();
    case i_p: return this.getChild_p();
    // An out-of-range index returns null instead of throwing.
    default: return null;
  }
}
public Object getChildLazy(final int index) {
  switch(index) {
    // Returns the field as stored, without demanding it, so the result is a thunk or a value
    // depending on whether a getter has already run.
    case i_ps: return this.child_ps;
    case i__G_1: return this.child__G_1;
    case i_p: return this.child_p;
    default: return null;
  }
}

public final int getNumberOfChildren() {
  return 3;
}

/** Synthesized attribute accessor. */
@Override
public Lazy getSynthesized(final int index) {
  // These attribute tables are static, so every instance shares them; an entry is null where this
  // production gives no equation.
  return synthesizedAttributes[index];
}


/** Local inherited attribute accessor. */
@Override
public Lazy[] getLocalInheritedAttributes(final int key) {
  return localInheritedAttributes[key];
}


/** Child inherited attribute accessor. */
@Override
public Lazy[] getChildInheritedAttributes(final int key) {
  return childInheritedAttributes[key];
}


@Override
public boolean hasForward() {
  return true;
}

/**
 * This node's forward in a specific context.
 * "Equation" silver:extension:patternmatching:patternList_snoc.forward
 * 
 * @return This node's forward tree in the context.
 */
@Override
public Node evalForward(final DecoratedNode context) {
  // The forward is appendPatternList(ps, patternList_one(p)), with both children passed in
  // undecorated form. For example, with ps as "a, b" and p as "c", the forward appends the
  // one-element list "c" to "a, b". The inner list is built only when its thunk is forced.
  return PappendPatternList.invoke(new OriginContext(context.undecorate(), null), Thunk.<NPatternList>transformUndecorate(context.childDecoratedLazy(i_ps)), new Thunk(new Thunk.Evaluable() {
    @Override
    public final Object eval() {{
      return new silver.extension.patternmatching.PpatternList_one(Thunk.<NPattern>transformUndecorate(context.childDecoratedLazy(i_p)), new Thunk(new Thunk.Evaluable() {
        @Override
        public final Object eval() {{
          // The one-element list takes its location from p's own location annotation, not from
          // this node's location.
          return ((NPattern)(context.childDecorated(i_p).undecorate())).getAnno_core_location();
        }
        }
      }));
    }
    }
  })
);
}

/** Inherited attributes supplied to this node's forward. */
@Override
public Lazy getForwardInheritedAttributes(final int index) {
  return this.forwardInheritedAttributes[index];
}


@Override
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
  return "silver:extension:patternmatching:patternList_snoc";
}

public final TypeRep getType() {
  try {
    // Each child's runtime type must unify with its declared type. A failed unification becomes an
    // internal error, which is then wrapped in a TraceException that names the child being
    // checked.
    if(!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:PatternList"), common.Reflection.getType(this.getChild_ps()))) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch(SilverException e) {
    throw new TraceException("While constructing type of child 'ps' of production 'silver:extension:patternmatching:patternList_snoc'", e);
  }

  try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(this.getChild__G_1()))) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch(SilverException e) {
    throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:patternmatching:patternList_snoc'", e);
  }

  try {
    if(!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:Pattern"), common.Reflection.getType(this.getChild_p()))) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch(SilverException e) {
    throw new TraceException("While constructing type of child 'p' of production 'silver:extension:patternmatching:patternList_snoc'", e);
  }

  // Reached only if all three children unify, and the result is always the plain PatternList type.
  return new BaseTypeRep("silver:extension:patternmatching:PatternList");
}

static void initProductionAttributeDefinitions() {
  // unparse is the list's unparse, then ", ", then the pattern's unparse; for example, "x, y" and
  // "z" give "x, y, z".
  synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_PatternList] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new StringCatter((StringCatter)(context.childDecorated(i_ps).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_PatternList)), new StringCatter(new StringCatter(", "), (StringCatter)(context.childDecorated(i_p).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern))));
    }
  };
}

/**
 * The factory reads children[0..2] in child-position order and reads annotations[0] as the
 * location, so callers must supply arrays in that order.
 */
public static final NodeFactory<NPatternList> factory = new Factory();public static final class Factory extends NodeFactory<NPatternList> {
  public final NPatternList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    return new PpatternList_snoc(children[0], children[1], children[2], annotations[0]);
  }
  public final FunctionTypeRep getType() {
    // Describes a function from list, comma and pattern to PatternList, with a single named
    // annotation, core:location, of type Location.
    return new FunctionTypeRep(new BaseTypeRep("silver:extension:patternmatching:PatternList"), new TypeRep[] {new BaseTypeRep("silver:extension:patternmatching:PatternList"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:extension:patternmatching:Pattern")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
  }
  public final String toString() {
    return "silver:extension:patternmatching:patternList_snoc";
  }
}
public static PpatternList_snoc reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
  // This assert is checked only when the JVM runs with assertions enabled.
  assert annotationNames.length == annotationASTs.length;
  Object a_core_location;
  {
    final TypeRep givenType = new BaseTypeRep("silver:extension:patternmatching:PatternList");
    // The caller's expected type must unify with PatternList, or reify fails before touching any
    // child.
    if(!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:patternList_snoc AST.");
    }
    if(childASTs.length != 3) {
      throw new SilverError("Production silver:extension:patternmatching:patternList_snoc expected 3 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals requires exactly one annotation name, "core:location", so a missing or extra
    // annotation is rejected.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:patternmatching:patternList_snoc expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
  }

  Object child_ps;
  Object child__G_1;
  Object child_p;
  try {
    child_ps = null;
    // Each child is reified with its expected type. A failure is wrapped together with the
    // production name, the child name, the child count of 3 and the child's index, here 0.
    child_ps = (Object)common.Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:PatternList"), childASTs[0]);
  } catch(SilverException e) {
    throw new ChildReifyTraceException("silver:extension:patternmatching:patternList_snoc", "ps", 3, 0, e);
  }
  try {
    child__G_1 = null;
    child__G_1 = (Object)common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
  } catch(SilverException e) {
    throw new ChildReifyTraceException("silver:extension:patternmatching:patternList_snoc", "_G_1", 3, 1, e);
  }
  try {
    child_p = null;
    child_p = (Object)common.Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:Pattern"), childASTs[2]);
  } catch(SilverException e) {
    throw new ChildReifyTraceException("silver:extension:patternmatching:patternList_snoc", "p", 3, 2, e);
  }

  try {
    a_core_location = null;
    // annotationASTs[0] is the location, since the name check above allows exactly that one
    // annotation.
    a_core_location = (Object)common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
  } catch(SilverException e) {
    throw new AnnotationReifyTraceException("silver:extension:patternmatching:patternList_snoc", "core:location", e);
  }

  // Children are passed as already reified values, so the getters' demand calls get objects rather
  // than thunks.
  return new PpatternList_snoc(child_ps, child__G_1, child_p, a_core_location);
}
}
