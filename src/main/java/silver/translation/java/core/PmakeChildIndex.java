/*
 * Finds where a name sits among the inputs of a block's signature and returns that position as a
 * decimal string. The invoke method decorates a node holding the name and the block context, reads
 * the context's signature, decorates it, and walks its list of input elements, counting until an
 * element's name equals the given name. PmakeDefLHSSlot uses the result inside
 * "childInheritedAttributes[...]". The Factory offers the same call to generic callers that pass
 * the two children in an array.
 */
package silver.translation.java.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

/**
 * Function for silver:translation:java:core:makeChildIndex
 * Type: String ::= String BlockContext
 */
public final class PmakeChildIndex extends FunctionNode {
  /** Index number of child "n" */
  public static final int i_n = 0;
  /** Index number of child "frame" */
  public static final int i_frame = 1;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, silver.definition.core.NBlockContext.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeChildIndex;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_n;
  private Object child_frame;

  // Constructor with lazy children
  public PmakeChildIndex(final Object c_n, final Object c_frame) {
    super();
    child_n = c_n;
    child_frame = c_frame;
  }

  // Child access by name
  public final StringCatter getChild_n() {
    // Demanding replaces the stored child with its value, so a later call, or getChildLazy, sees
    // the demanded string rather than the original argument.
    child_n = Util.demand(child_n);
    return (StringCatter) child_n;
  }
  public final silver.definition.core.NBlockContext getChild_frame() {
    child_frame = Util.demand(child_frame);
    return (silver.definition.core.NBlockContext) child_frame;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_n: return getChild_n();
    case i_frame: return getChild_frame();
    // Indexes other than 0 and 1 give null.
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_n: return child_n;
    case i_frame: return child_frame;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 2; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:translation:java:core:makeChildIndex"; }

  public static final NodeFactory<? extends StringCatter> factory = new Factory();

  // Invocation
  public static StringCatter invoke(final OriginContext originCtx, final Object c_n, final Object c_frame) {
    try {
    final DecoratedNode context = (new PmakeChildIndex(c_n, c_frame)).decorate(originCtx);
    // The position of the child named n in the signature of the block: "0" for the first child.
    int index = 0;
    // The signature, and each element in turn, is decorated with context and no inherited
    // attributes before a synthesized attribute is read. The update step moves to the tail and
    // adds one only when the body did not break, so index counts the elements passed over.
    for (ConsCell elements = (ConsCell)((silver.definition.env.NNamedSignature)context.childDecorated(i_frame).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature); !elements.nil(); elements = elements.tail(), index++) {
      // The first match wins, so with duplicate names the earlier position is returned. Example:
      // inputs a, b, c and n "b": a fails at index 0, the update moves to b with index 1, the test
      // succeeds and "1" results.
      if (((silver.definition.env.NNamedSignatureElement)elements.head()).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement).equals(context.childAsIs(i_n))) break;
    }
    // If no name matches, the loop stops at the empty list with index equal to the input count:
    // three inputs and no match give "3", and an empty list gives "0".
    return new StringCatter(String.valueOf(index));
    } catch (Throwable t) {
      throw new TraceException("Error while evaluating function silver:translation:java:core:makeChildIndex", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<StringCatter> {
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children[0] is the name and children[1] the block context; both are passed without being
      // demanded, and annotations are ignored.
      return PmakeChildIndex.invoke(originCtx, children[0], children[1]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("String"),
      new TypeRep[] {
        new BaseTypeRep("String"), new BaseTypeRep("silver:definition:core:BlockContext")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:translation:java:core:makeChildIndex"; }
  }
}
