/*
 * Defines the `layout {}` nonterminal modifier node, a production that never forwards and holds
 * three children: a layout keyword token, a left curly token and a right curly token, plus a
 * location annotation. Nodes come from the constructor, the Factory or reify. The child getters
 * demand and cache whatever was stored. Attribute equations live in static tables shared by every
 * instance and filled by initProductionAttributeDefinitions: unparse, a nonterminalModifiers
 * contribution of one PntLayout over the empty list, and an empty errors contribution. getType and
 * reify check each child against a fixed base type name, in child order.
 */
package silver.modification.copper;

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

import silver.definition.concrete_syntax.CAnonterminalModifiers;
import silver.definition.concrete_syntax.ast.PntLayout;
import silver.definition.core.NNonterminalModifier;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.langutil.CAerrors;

public final class PnonterminalModifierLayoutNone extends NNonterminalModifier  {

/**
 * The index runs opposite to the name suffix: _G_2 is child 0 (layout keyword) and _G_0 is child 2
 * (right curly). childTypes, getChild, getChildLazy, the Factory and reify all use this order.
 */
public static final int i__G_2 = 0;
public static final int i__G_1 = 1;
public static final int i__G_0 = 2;
public static final Class<?> [] childTypes = new Class<?> [] {TLayout_kwd.class,TLCurly_t.class,TRCurly_t.class};

/**
 * The local-attribute arrays below are all sized by this count and are static, so every node of
 * this production shares one set of equation slots.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_nonterminalModifierLayoutNone;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * Sized by the inherited count from the superclass. It is only reached through
 * getForwardInheritedAttributes, and hasForward reports false.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
/**
 * Has one slot per child. This class allocates no inner array for any slot, so
 * getChildInheritedAttributes returns whatever another class stores there, or null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

private Object child_layoutKwd;
/**
 * The demanded value is written back into the field, so later calls reuse the forced child instead
 * of a possibly unevaluated thunk.
 */
public final TLayout_kwd getChild__G_2() {
  return (TLayout_kwd) (child_layoutKwd = common.Util.demand(child_layoutKwd));
}
private Object child_lCurly;
public final TLCurly_t getChild__G_1() {
  return (TLCurly_t) (child_lCurly = common.Util.demand(child_lCurly));
}
private Object child_rCurly;
public final TRCurly_t getChild__G_0() {
  return (TRCurly_t) (child_rCurly = common.Util.demand(child_rCurly));
}

/**
 * Children are stored exactly as given and may be unevaluated thunks. Nothing is forced until a
 * getter or getType runs.
 */
public PnonterminalModifierLayoutNone(final Object c_layoutKwd, final Object c_lCurly, final Object c_rCurly, final Object a_core_location) {
  super(a_core_location);

  this.child_layoutKwd = c_layoutKwd;
  this.child_lCurly = c_lCurly;
  this.child_rCurly = c_rCurly;
}
/**
 * The origin argument is not stored, so the result is the same node the constructor would build.
 */
public static PnonterminalModifierLayoutNone rtConstruct(final NOriginInfo origin, final Object c_layoutKwd, final Object c_lCurly, final Object c_rCurly, final Object a_core_location) {
  return new PnonterminalModifierLayoutNone(c_layoutKwd, c_lCurly, c_rCurly, a_core_location);
}

/**
 * Forces the requested child. An index other than 0, 1 or 2 returns null instead of throwing.
 */
public Object getChild(final int i) {
  switch (i) {
    case i__G_2: return getChild__G_2();
    case i__G_1: return getChild__G_1();
    case i__G_0: return getChild__G_0();
    default: return null;
  }
}

/**
 * Returns the raw stored object without forcing it, so the caller may receive a thunk.
 */
public Object getChildLazy(final int i) {
  switch (i) {
    case i__G_2: return child_layoutKwd;
    case i__G_1: return child_lCurly;
    case i__G_0: return child_rCurly;
    default: return null;
  }
}

public final int getNumberOfChildren() {
  return 3;
}
public Lazy getSynthesized(final int i) {
  return synthesizedAttributes[i];
}

public Lazy[] getLocalInheritedAttributes(final int i) {
  return localInheritedAttributes[i];
}
public Lazy[] getChildInheritedAttributes(final int i) {
  return childInheritedAttributes[i];
}

public boolean hasForward() {
  return false;
}

/**
 * Reached only if a caller ignores hasForward. It always throws because no forward equation
 * exists.
 */
public Node evalForward(final DecoratedNode context) {
  throw new SilverInternalError("Production silver:modification:copper:nonterminalModifierLayoutNone erroneously claimed to forward");
}

public Lazy getForwardInheritedAttributes(final int i) {
  return forwardInheritedAttributes[i];
}
public Lazy getLocal(final int i) {
  return localAttributes[i];
}
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
public final String getNameOfLocalAttr(final int i) {
  return occurs_local[i];
}
public String getName() {
  return "silver:modification:copper:nonterminalModifierLayoutNone";
}

/**
 * Forces all three children and unifies each one's runtime type with its expected base type, in
 * index order. A failed unify or any SilverException is rethrown as a TraceException naming the
 * child. When all three pass, the result is always NonterminalModifier.
 */
public final TypeRep getType() {
  try {
    if(!TypeRep.unify(new BaseTypeRep("silver:modification:copper:Layout_kwd"), Reflection.getType(getChild__G_2()))) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child '_G_2' of production 'silver:modification:copper:nonterminalModifierLayoutNone'", e);
  }
  try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(getChild__G_1()))) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child '_G_1' of production 'silver:modification:copper:nonterminalModifierLayoutNone'", e);
  }
  try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(getChild__G_0()))) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child '_G_0' of production 'silver:modification:copper:nonterminalModifierLayoutNone'", e);
  }
  return new BaseTypeRep("silver:definition:core:NonterminalModifier");
}

static void initProductionAttributeDefinitions() {
  {
    

      // The unparse text is the fixed string "layout {}", not built from the child tokens.
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_NonterminalModifier] = new Lazy() {
public final Object eval(final DecoratedNode context) {
OriginContext originCtx = context.originCtx;
          return new StringCatter("layout {}");
        }};
    
      
      {
        // The null check keeps a collection object that is already installed instead of replacing
        // it. setBase then adds this production's base value to that shared object.
        if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier] == null) {
          ((Object[])(synthesizedAttributes))[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier] = new CAnonterminalModifiers(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier);
        }
        CollectionAttribute attr = (CollectionAttribute) synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier];
        attr.setBase(new Lazy() {
public final Object eval(final DecoratedNode context) {
OriginContext originCtx = context.originCtx;
            
            // Builds a one-element list. Its head is a Thunk, so the PntLayout over the empty list
            // is only constructed when that element is demanded.
            return Pcons.invoke(
              new OriginContext(context.undecorate(),null),
              new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new PntLayout(ConsCell.nil);
                }
              }),
              ConsCell.nil
            );
          }
        });
      }
    

      
      {
        if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_NonterminalModifier] == null) {
          ((Object[])(synthesizedAttributes))[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_NonterminalModifier] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_NonterminalModifier);
        }
        CollectionAttribute attr = (CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_NonterminalModifier];
        attr.setBase(new Lazy() {
public final Object eval(final DecoratedNode context) {
OriginContext originCtx = context.originCtx;
            
            // The errors base is the empty list, so this production adds no errors of its own to
            // the collection.
            return ConsCell.nil;
          }
        });
      }
    
  }
}

/**
 * Checks run in this order before any child is reified: the result type must unify with
 * NonterminalModifier, there must be exactly 3 child ASTs, and the annotation names must equal
 * exactly ["core:location"]. For example, two child ASTs fail with "expected 3 child(ren), but got
 * 2."
 */
public static PnonterminalModifierLayoutNone reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This assert only runs when the JVM has assertions enabled. Otherwise mismatched annotation
    // arrays pass this point.
    assert(annotationNames.length == annotationASTs.length);
    int ia_core_location = 0;
    TypeRep givenType = new BaseTypeRep("silver:definition:core:NonterminalModifier");
    if(!TypeRep.unify(resultType, givenType)) { throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:nonterminalModifierLayoutNone AST."); }
    if(childASTs.length != 3) { throw new SilverError("Production " + "silver:modification:copper:nonterminalModifierLayoutNone" + " expected " + 3 + " child(ren), but got " + childASTs.length + "."); }
    String[] expectedAnnotationNames = new String[]{"core:location"};
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) { throw new SilverError("Production " + "silver:modification:copper:nonterminalModifierLayoutNone" + " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + "."); }
  // AST positions 0, 1 and 2 map to children _G_2, _G_1 and _G_0. Each failure reports the
  // production name, the child name, arity 3 and the position.
  Object c_layoutKwd = null;
  try {
    c_layoutKwd = (Object) Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:Layout_kwd"), childASTs[0]);
  } catch (SilverException e) {
    throw new ChildReifyTraceException("silver:modification:copper:nonterminalModifierLayoutNone", "_G_2", 3, 0, e);
  }
  Object c_lCurly = null;
  try {
    c_lCurly = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
  } catch (SilverException e) {
    throw new ChildReifyTraceException("silver:modification:copper:nonterminalModifierLayoutNone", "_G_1", 3, 1, e);
  }
  Object c_rCurly = null;
  try {
    c_rCurly = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[2]);
  } catch (SilverException e) {
    throw new ChildReifyTraceException("silver:modification:copper:nonterminalModifierLayoutNone", "_G_0", 3, 2, e);
  }
  Object a_core_location = null;
  try {
    // The names check has just required exactly the name core:location, so position 0 holds that
    // annotation.
    a_core_location = (Object) Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
  } catch (SilverException e) {
    throw new AnnotationReifyTraceException("silver:modification:copper:nonterminalModifierLayoutNone", "core:location", e);
  }
  return new PnonterminalModifierLayoutNone(c_layoutKwd, c_lCurly, c_rCurly, a_core_location);
}

/**
 * Shared factory that builds nodes from positional child and annotation arrays.
 */
public static final NodeFactory<NNonterminalModifier> factory = new Factory();

public static final class Factory extends NodeFactory<NNonterminalModifier> {
	public Factory() {}

	/**
	 * Reads children[0..2] in the same index order as getChild, and annotations[0] as the
	 * location. originCtx is not used.
	 */
	public final NNonterminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new PnonterminalModifierLayoutNone(children[0], children[1], children[2], annotations[0]);
	}

	/**
	 * Here the annotation is listed by its full name "core:location", the same name reify
	 * expects.
	 */
	public final FunctionTypeRep getType() {
		// Describes the same signature that reify enforces: three token children producing
		// NonterminalModifier, plus one core:location annotation of type core:Location.
		return new FunctionTypeRep(
			new BaseTypeRep("silver:definition:core:NonterminalModifier"),
			new TypeRep[]{
				new BaseTypeRep("silver:modification:copper:Layout_kwd"),
				new BaseTypeRep("silver:definition:core:LCurly_t"),
				new BaseTypeRep("silver:definition:core:RCurly_t")
			},
			new String[]{"core:location"},
			new TypeRep[]{
				new BaseTypeRep("core:Location")
			}
		);
	}

	public final String toString() {
		return "silver:modification:copper:nonterminalModifierLayoutNone";
	}
}
}
