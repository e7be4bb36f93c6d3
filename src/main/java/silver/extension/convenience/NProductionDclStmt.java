/*
 * Abstract base for ProductionDclStmt nodes, laid out like the other node bases here. Static
 * tables sized from Init counts are shared by all instances of the type, and each instance carries
 * one core:location annotation that is demanded on first read.
 */
package silver.extension.convenience;

public abstract class NProductionDclStmt extends common.Node implements core.Alocation {
  public static final int num_inh_attrs = silver.extension.convenience.Init.count_inh__ON__ProductionDclStmt;
  public static final int num_syn_attrs = silver.extension.convenience.Init.count_syn__ON__ProductionDclStmt;
  public static final String occurs_inh[] = new String[num_inh_attrs];
  public static final String occurs_syn[] = new String[num_syn_attrs];

  /**
   * Because the list is static, one list serves the whole type and is shared by every
   * ProductionDclStmt node.
   */
  public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
  public static final common.Lazy defaultSynthesizedAttributes[] = new common.Lazy[num_syn_attrs];

  // Annotation core:location, held lazily until demanded
  protected Object anno_core_location;

  protected NProductionDclStmt(Object anno_core_location) {
    this.anno_core_location = anno_core_location;
  }

  // Forces the core:location annotation and caches the result
  @Override
  public final core.NLocation getAnno_core_location() {
    // If the demanded value is not a core.NLocation, the cast throws ClassCastException after the
    // field has already been overwritten with that value.
    return ((core.NLocation)(this.anno_core_location = common.Util.demand(this.anno_core_location)));
  }

  // Basic attribute accessors & data
  public final int getNumberOfInhAttrs() { return num_inh_attrs; }
  public final int getNumberOfSynAttrs() { return num_syn_attrs; }
  /**
   * Returns whatever the static table holds at index, null for a synthesized attribute with no
   * default, and ArrayIndexOutOfBoundsException for an index outside 0..num_syn_attrs-1.
   */
  public final common.Lazy getDefaultSynthesized(final int index) { return defaultSynthesizedAttributes[index]; }

  public final java.lang.String getNameOfInhAttr(int index)  { return occurs_inh[index]; }
  public final java.lang.String getNameOfSynAttr(int index)  { return occurs_syn[index]; }

  // Anno operations
  public final java.lang.String[] getAnnoNames() { return new java.lang.String[] { "core:location" }; }
  public final Object getAnno(java.lang.String s) {
    if (s.equals("core:location")) return this.getAnno_core_location();
    throw new common.exceptions.SilverInternalError("Invalid annotation " + s);
  }

}
