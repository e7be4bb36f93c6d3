/*
 * Abstract base for Contexts nodes that answers attribute queries from static per-type tables:
 * counts come from Init, and names and default synthesized attributes are read by slot index. It
 * declares no annotations.
 */
package silver.definition.env;

public abstract class NContexts extends common.Node {
  public static final int num_inh_attrs = Init.count_inh__ON__Contexts;
  public static final int num_syn_attrs = Init.count_syn__ON__Contexts;
  /**
   * Both name arrays start full of nulls; the getters return whatever is stored at a slot, and an
   * index outside the count throws ArrayIndexOutOfBoundsException.
   */
  public static final String[] occurs_inh = new String[num_inh_attrs];
  public static final String[] occurs_syn = new String[num_syn_attrs];
  public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
  
  public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[num_syn_attrs];

  
protected NContexts() {
    super();
    
    
  }

  public final int getNumberOfInhAttrs() {
    return num_inh_attrs;
  }

  public final int getNumberOfSynAttrs() {
    return num_syn_attrs;
  }

  public final common.Lazy getDefaultSynthesized(int index) {
    return defaultSynthesizedAttributes[index];
  }

  public final String getNameOfInhAttr(int index) {
    return occurs_inh[index];
  }

  public final String getNameOfSynAttr(int index) {
    return occurs_syn[index];
  }

  public final String[] getAnnoNames() {
    return new String[] { 
    };
  }

  /**
   * Since the type has no annotations, every name passed here ends in SilverInternalError.
   */
  public final Object getAnno(final String name) {
    
    throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
  }


}
