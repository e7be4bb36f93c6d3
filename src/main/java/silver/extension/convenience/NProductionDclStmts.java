/*
 * Abstract base for ProductionDclStmts nodes. Per-type counts from Init fix the lengths of the
 * static name and default arrays, which every instance shares. The only instance state is the
 * core:location annotation, which is kept unevaluated until getAnno_core_location demands it.
 */
package silver.extension.convenience;

public abstract class NProductionDclStmts extends common.Node implements core.Alocation {
  public static final int num_inh_attrs = silver.extension.convenience.Init.count_inh__ON__ProductionDclStmts;
  public static final int num_syn_attrs = silver.extension.convenience.Init.count_syn__ON__ProductionDclStmts;
  public static final String occurs_inh[] = new String[num_inh_attrs];
  public static final String occurs_syn[] = new String[num_syn_attrs];

  public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
  /**
   * Has num_syn_attrs slots, one per synthesized attribute index, and the slots start out null.
   */
  public static final common.Lazy defaultSynthesizedAttributes[] = new common.Lazy[num_syn_attrs];

  // Annotation core:location, held lazily until demanded
  protected Object anno_core_location;

  /**
   * Stores the argument without evaluating it, so building a node never forces its location.
   */
  protected NProductionDclStmts(Object anno_core_location) {
    this.anno_core_location = anno_core_location;
  }

  // Forces the core:location annotation and caches the result
  @Override
  public final core.NLocation getAnno_core_location() {
    return ((core.NLocation)(this.anno_core_location = common.Util.demand(this.anno_core_location)));
  }

  // Basic attribute accessors & data
  public final int getNumberOfInhAttrs() { return num_inh_attrs; }
  public final int getNumberOfSynAttrs() { return num_syn_attrs; }
  public final common.Lazy getDefaultSynthesized(final int index) { return defaultSynthesizedAttributes[index]; }

  public final java.lang.String getNameOfInhAttr(int index)  { return occurs_inh[index]; }
  public final java.lang.String getNameOfSynAttr(int index)  { return occurs_syn[index]; }

  // Anno operations
  public final java.lang.String[] getAnnoNames() { return new java.lang.String[] { "core:location" }; }
  public final Object getAnno(java.lang.String s) {
    // Only the exact string core:location matches. Every other name, including one that differs
    // only in case, ends in SilverInternalError, and a null name throws NullPointerException.
    if (s.equals("core:location")) return this.getAnno_core_location();
    throw new common.exceptions.SilverInternalError("Invalid annotation " + s);
  }

}
