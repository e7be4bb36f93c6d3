/*
 * Represents the environment entry (a DclInfo) for a synthesized attribute of type Bool, built
 * from two string children, inh and syn, plus sourceGrammar and sourceLocation annotations. The
 * constructor, the factory and reify all end in the same constructor; the getters force each child
 * once and cache the result. All instances share the static attribute tables, and getSynthesized
 * returns null entries until initProductionAttributeDefinitions has filled them. That method wires
 * fullName to the syn child and propagateDispatcher to the inh child, so each name reaches exactly
 * one attribute.
 */
package silver.extension.autoattr;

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

import silver.definition.core.PaccessBounceDecorate;
import silver.definition.core.PdefaultAttributionDcl;
import silver.definition.core.PsynDecoratedAccessHandler;
import silver.definition.core.PsynthesizedAttributeDef;
import silver.definition.env.NDclInfo;
import silver.definition.type.PboolType;
import silver.definition.type.PmonoType;

@SuppressWarnings({"unchecked","unused"})
public final class PequalitySynDcl extends NDclInfo {
  // Child positions, used by getChild, getChildLazy and the attribute evaluators through childAsIs
  // and childAsIsLazy; they must match the order of childTypes and of the factory's children
  // array.
  public static final int i_inh = 0;
  public static final int i_syn = 1;
  public static final Class<?>[] childTypes = new Class<?>[]{StringCatter.class, StringCatter.class};
  // The local-attribute count comes from Init, so the local tables below are sized by it and never
  // resized.
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_equalitySynDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  // These tables are static and shared by every instance; they are indexed by attribute numbers
  // defined in the Init classes, not by anything stored in the node.
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
  // One slot per child, but the inner arrays are left null here, so getChildInheritedAttributes
  // returns null unless something else fills them.
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Holds either an unevaluated value or the result of Util.demand, because the getters overwrite
  // the field after forcing it.
  private Object childInh;
  private Object childSyn;

// Children may arrive unevaluated and are stored as given; only the annotations go to the
// superclass.
public PequalitySynDcl(final Object c_inh, final Object c_syn, final Object sourceGrammar, final Object sourceLocation) {
super(sourceGrammar, sourceLocation);

this.childInh = c_inh;
this.childSyn = c_syn;
}
// The origin argument is not used; this builds exactly what the plain constructor builds.
public static PequalitySynDcl rtConstruct(final NOriginInfo origin, final Object c_inh, final Object c_syn, final Object sourceGrammar, final Object sourceLocation) {
return new PequalitySynDcl(c_inh, c_syn, sourceGrammar, sourceLocation);
}
public final StringCatter getChild_inh() {
// Assigning the demanded value back into the field means a second call skips evaluation and
// returns the cached string.
return (StringCatter) (childInh = Util.demand(childInh));
}
public final StringCatter getChild_syn() {
return (StringCatter) (childSyn = Util.demand(childSyn));
}

@Override
public Object getChild(final int i) {
  // An index other than 0 or 1 yields null rather than an exception.
  switch(i) {
    case i_inh: return this.getChild_inh();
    case i_syn: return this.getChild_syn();
    default: return null;
  }
}

@Override
public Object getChildLazy(final int i) {
  // Returns the field without forcing it, so the result is an unforced value before the getter has
  // run and the demanded string afterwards.
  switch(i) {
    case i_inh: return this.childInh;
    case i_syn: return this.childSyn;
    default: return null;
  }
}
@Override
public final int getNumberOfChildren() {
  return 2;
}

@Override
public Lazy getSynthesized(final int i) {
  // There is no bounds check; an index outside the table throws ArrayIndexOutOfBoundsException,
  // and an index that was never assigned returns null.
  return synthesizedAttributes[i];
}

@Override
public Lazy[] getLocalInheritedAttributes(final int i) {
  return localInheritedAttributes[i];
}

@Override
public Lazy[] getChildInheritedAttributes(final int i) {
  return childInheritedAttributes[i];
}


@Override
public boolean hasForward() { return false; }

@Override
public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:extension:autoattr:equalitySynDcl erroneously claimed to forward"); }
@Override
public Lazy getForwardInheritedAttributes(final int i) {
  return forwardInheritedAttributes[i];
}

@Override
public Lazy getLocal(final int i) {
  return localAttributes[i];
}

@Override
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
public final String getNameOfLocalAttr(final int pos) {
  return occurs_local[pos];
}


@Override
public String getName() {
  return "silver:extension:autoattr:equalitySynDcl";
}
@Override
public final TypeRep getType() {
  try {
    if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_inh())))
      throw new SilverInternalError("Unification failed.");
  } catch (final SilverException e) {
    throw new TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:equalitySynDcl'", e);
  }
  try {
    if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_syn())))
      throw new SilverInternalError("Unification failed.");
  } catch (final SilverException e) {
    throw new TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:equalitySynDcl'", e);
  }
  return /* silver:definition:env:DclInfo */ new BaseTypeRep("silver:definition:env:DclInfo");
}

  static void initProductionAttributeDefinitions()
  {
    // The declared full name is the syn child taken as-is, without decoration, so it is the plain
    // string passed in at construction.
    synthesizedAttributes[/* silver:definition:env:fullName */ silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] =
    new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return ((StringCatter)(context.childAsIs(i_syn)));
      }
    };
    // The type scheme is monomorphic Bool; the inner thunk delays building the Bool type until the
    // scheme is inspected.
    synthesizedAttributes[/* silver:definition:env:typeScheme */ silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] =
    new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new PmonoType(new Thunk(new Thunk.Evaluable() { public final Object eval() {
            return new PboolType();
          }}));
      }
    };
    // Always true, which tells consumers of the environment entry that the attribute is
    // synthesized.
    synthesizedAttributes[/* silver:definition:env:isSynthesized */ silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo] =
    new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return true;
      }
    };
    // No child or context value is captured, so every instance yields an equivalent handler built
    // from the synthesized decorated-access factory.
    synthesizedAttributes[/* silver:definition:core:decoratedAccessHandler */ silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] =
    new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[]{0}, null, null);
      }
    };
    // Binds the first argument of the bounce-decorate handler to a thunk that builds the same
    // decorated-access handler, so undecorated access is routed through the synthesized decorated
    // path.
    synthesizedAttributes[/* silver:definition:core:undecoratedAccessHandler */ silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] =
    new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PaccessBounceDecorate.factory.invokePartial(new int[]{0}, new Object[]{new Thunk(new Thunk.Evaluable() { public final Object eval() {
            return PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[]{0}, null, null);
          }})});
      }
    };
    synthesizedAttributes[/* silver:definition:core:attrDefDispatcher */ silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] =
    new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PsynthesizedAttributeDef.factory.invokeNamedPartial(new int[]{0}, null, null);
      }
    };
    synthesizedAttributes[/* silver:definition:core:attributionDispatcher */ silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] =
    new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PdefaultAttributionDcl.factory.invokeNamedPartial(new int[]{0}, null, null);
      }
    };
    // The inh child is passed lazily via childAsIsLazy, so it is not forced when the dispatcher is
    // built; the partial application is then partially applied again to produce the dispatcher
    // value.
    synthesizedAttributes[/* silver:extension:autoattr:propagateDispatcher */ Init.silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] =
    new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PpropagateEqualitySyn.factory.invokePartial(new int[]{0}, new Object[]{context.childAsIsLazy(i_inh)}).invokeNamedPartial(new int[]{0}, null, null);
      }
    };

  }
// Rebuilds the production from an AST after three checks: the requested type unifies with DclInfo,
// there are exactly two child ASTs, and the annotation names equal the expected array. For
// example, three child ASTs raise "expected 2 child(ren), but got 3."
public static PequalitySynDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
// This check runs only when Java assertions are enabled; without it, mismatched arrays are caught
// by the name comparison below.
assert(annotationNames.length == annotationASTs.length);
// Fixed positions are valid because Arrays.equals below requires sourceGrammar then sourceLocation
// in that order; the reversed order is rejected.
final int sourceGrammarIndex = 0;
final int sourceLocationIndex = 1;
final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
if (!TypeRep.unify(resultType, givenType))
  throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:equalitySynDcl AST.");
if(childASTs.length != 2)
  throw new SilverError("Production silver:extension:autoattr:equalitySynDcl expected 2 child(ren), but got " + childASTs.length + ".");
final String[] expectedAnnotationNames = new String[]{"silver:definition:env:sourceGrammar","silver:definition:env:sourceLocation"};
if (!Arrays.equals(annotationNames, expectedAnnotationNames))
  throw new SilverError("Production silver:extension:autoattr:equalitySynDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
Object c_inh = null;
try {
  // Each child is reified as a String; a failure is rethrown with the production name, child name,
  // child count and child index.
  c_inh = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
} catch (final SilverException e) {
  throw new ChildReifyTraceException("silver:extension:autoattr:equalitySynDcl", "inh", 2, 0, e);
}
Object c_syn = null;
try {
  c_syn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[1]);
} catch (final SilverException e) {
  throw new ChildReifyTraceException("silver:extension:autoattr:equalitySynDcl", "syn", 2, 1, e);
}
Object sourceGrammar = null;
try {
  sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[sourceGrammarIndex]);
} catch(final SilverException e) {
  throw new AnnotationReifyTraceException("silver:extension:autoattr:equalitySynDcl", "silver:definition:env:sourceGrammar", e);
}
Object sourceLocation = null;
try {
  // sourceLocation is reified as core:Location, unlike the other three values, which are strings.
  sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[sourceLocationIndex]);
} catch(final SilverException e) {
  throw new AnnotationReifyTraceException("silver:extension:autoattr:equalitySynDcl", "silver:definition:env:sourceLocation", e);
}

return new PequalitySynDcl(c_inh, c_syn, sourceGrammar, sourceLocation);
}
// A single stateless factory shared by every caller.
public static final NodeFactory<NDclInfo> factory = new Factory();

public static final class Factory extends NodeFactory<NDclInfo> {
  public Factory() { super(); }
  @Override
  public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    return new PequalitySynDcl(children[0], children[1], annotations[0], annotations[1]);
  }
  @Override
  public final FunctionTypeRep getType() {
    return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[]{new BaseTypeRep("String"),new BaseTypeRep("String")}, new String[]{"silver:definition:env:sourceGrammar","silver:definition:env:sourceLocation"}, new TypeRep[]{new BaseTypeRep("String"),new BaseTypeRep("core:Location")});
  }
  @Override
  public final String toString() { return "silver:extension:autoattr:equalitySynDcl"; }
}
}
