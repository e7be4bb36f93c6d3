/*
 * Represents the list type constructor as a childless node in the type tree, shown as "[]". All
 * attribute values sit in static tables shared by every instance and indexed by the numbering in
 * the Init classes. initProductionAttributeDefinitions fills synthesizedAttributes, and
 * getSynthesized only reads that table, so the fill must run before any lookup or the slot is
 * null. Anything not defined here comes from the forward, a nonterminal type named core:List.
 * Factory, rtConstruct and reify each build a fresh node, and reify first checks that the AST
 * matches a Type production with no children and no annotations.
 */
package silver.extension.list;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.type.NType;
import silver.definition.type.PnonterminalType;

public final class PlistCtrType extends NType {
/**
 * The origin argument is not used, so the node carries no origin info.
 */
public static PlistCtrType rtConstruct(final NOriginInfo _origin) {
  return new PlistCtrType();
}
public static final Class<?>[] childTypes = {};
/**
 * The node has no children, so every index falls to the default and returns null rather than
 * throwing.
 */
public Object getChild(final int i) {
  switch(i) {
  
  default: return null;
  
  }
}
public Object getChildLazy(final int i) {
  switch(i) {
  
  default: return null;
  
  }
}
public final int getNumberOfChildren() {
  return 0;
}
/**
 * This reads the shared static table. A slot is null until initProductionAttributeDefinitions sets
 * it, and an index at or past NType.num_syn_attrs throws.
 */
public Lazy getSynthesized(final int i) {
  return synthesizedAttributes[i];
}
public static final int num_local_attrs = silver.extension.list.Init.count_local__ON__silver_extension_list_listCtrType;
/**
 * The size comes from the count in Init, and nothing in this class fills the entries, so
 * getNameOfLocalAttr yields whatever was stored elsewhere, or null.
 */
public static final String[] occurs_local = new String[num_local_attrs];

public static final NodeFactory<NType> factory = new Factory();
public static final class Factory extends NodeFactory<NType> {
@Override
public final NType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
  return new PlistCtrType(); }
@Override
  public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:Type"), new TypeRep [0], new String [0], new TypeRep [0]); }
@Override
  public final String toString() { return "silver:extension:list:listCtrType"; }
}
public Lazy[] getLocalInheritedAttributes(final int i) {
  return localInheritedAttributes[i];
}
public Lazy[] getChildInheritedAttributes(final int i) {
  return childInheritedAttributes[i];
}
/**
 * The outer array has length zero, so getChildInheritedAttributes throws
 * ArrayIndexOutOfBoundsException for every index, which matches having no children.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
public static final Lazy[] synthesizedAttributes = new Lazy[NType.num_syn_attrs];
/**
 * The forward's inherited attributes are kept per production, not per node, so every instance
 * shares one table.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[NType.num_inh_attrs];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
@Override
public boolean hasForward() { return true; }
// Forwards to the List nonterminal type with one type parameter.
public Node evalForward(final DecoratedNode context) {
  return new PnonterminalType(new common.StringCatter("core:List"), 1, false);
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
public String getName() { return "silver:extension:list:listCtrType"; }
public final common.TypeRep getType() {
  return new common.BaseTypeRep("silver:definition:type:Type");
}
static void initProductionAttributeDefinitions() {
  // The list constructor holds no type variables, so its free-variable list is the empty cons
  // list.
  synthesizedAttributes[silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return common.ConsCell.nil;
    }
  };
  // There is nothing inside to substitute, so the result is a fresh node equal to this one.
  synthesizedAttributes[silver.definition.type.Init.silver_definition_type_substituted__ON__silver_definition_type_Type] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new PlistCtrType();
    }
  };
  // Renaming likewise has nothing to act on, so it returns a fresh copy.
  synthesizedAttributes[silver.definition.type.Init.silver_definition_type_flatRenamed__ON__silver_definition_type_Type] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new PlistCtrType();
    }
  };
  synthesizedAttributes[silver.definition.type.Init.silver_definition_type_typepp__ON__silver_definition_type_Type] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new common.StringCatter("[]");
    }
  };
  // Both flags are false here even though the forward is a nonterminal type.
  synthesizedAttributes[silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return false;
    }
  };
  synthesizedAttributes[silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return false;
    }
  };
  // In the generated Java a list is a common.ConsCell.
  synthesizedAttributes[silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      return new common.StringCatter("common.ConsCell");
    }
  };
  // This name is used where a type is spelled out in generated names, unlike transType, which
  // gives the runtime class.
  synthesizedAttributes[silver.translation.java.type.Init.silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      return new common.StringCatter("List");
    }
  };
  // The value is Java source text that is put into generated code, which is why the inner quotes
  // are escaped.
  synthesizedAttributes[silver.translation.java.type.Init.silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      return new common.StringCatter("new common.BaseTypeRep(\"[]\")");
    }
  };
  // This returns a function value built by invokeNamedPartial on the length production's factory,
  // with index 0 passed and null for the other two arguments, not a decorated node.
  synthesizedAttributes[silver.definition.core.Init.silver_definition_core_lengthDispatcher__ON__silver_definition_type_Type] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return PlistLengthBouncer.factory.invokeNamedPartial(new int[]{0}, null, null);
    }
  };
  // Append works the same way: it hands back a partial application of the ++ production's factory.
  synthesizedAttributes[silver.definition.core.Init.silver_definition_core_appendDispatcher__ON__silver_definition_type_Type] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return PlistPlusPlus.factory.invokeNamedPartial(new int[]{0}, null, null);
    }
  };
}
/**
 * reify checks three things in order before it builds anything: the type, the child count, then
 * the annotations. Each failed check throws SilverError with the production name.
 */
public static PlistCtrType reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
   // This runs only when the JVM has assertions enabled. Otherwise mismatched arrays go on to the
   // checks below.
   assert(annotationNames.length == annotationASTs.length);
  final String name = "silver:extension:list:listCtrType";
  final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:Type");
   // If the expected result type does not unify with Type, for example when reify is asked for a
   // List, this throws before the children are looked at.
   if (common.TypeRep.unify(resultType, givenType) == false) {
    throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + name + " AST.");
  }
   if (childASTs.length != 0) {
    throw new common.exceptions.SilverError("Production " + name + " expected 0 child(ren), but got " + childASTs.length + ".");
  }
  final String[] expectedAnnotationNames = {};
   // The expected array is empty, so any annotation name at all, such as a single one, fails
   // Arrays.equals and is reported.
   if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
    throw new common.exceptions.SilverError("Production " + name + " expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
  }
   return new PlistCtrType();
}
}
