/*
 * Abstract base for every OptionalName node. It keeps per-type static tables of attribute names,
 * decorators and default synthesized attributes, sized from counts in Init, and stores the one
 * core:location annotation. Subclasses such as PanOptionalName pass that annotation to this
 * constructor and read the tables through the final accessors.
 */
package silver.extension.convenience;

public abstract class NOptionalName extends common.Node implements core.Alocation {
  public static final int num_inh_attrs = silver.extension.convenience.Init.count_inh__ON__OptionalName;
  public static final int num_syn_attrs = silver.extension.convenience.Init.count_syn__ON__OptionalName;
  /**
   * Indexed by attribute number. Entries stay null until some code assigns a name, and
   * getNameOfInhAttr returns them as they are.
   */
  public static final String occurs_inh[] = new String[num_inh_attrs];
  public static final String occurs_syn[] = new String[num_syn_attrs];

  public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
  public static final common.Lazy defaultSynthesizedAttributes[] = new common.Lazy[num_syn_attrs];

  // Annotation core:location, held lazily until demanded
  protected Object anno_core_location;

  protected NOptionalName(Object anno_core_location) {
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
  /**
   * There is no bounds check: an index outside 0..num_syn_attrs-1 throws
   * ArrayIndexOutOfBoundsException, and a slot with no default gives null.
   */
  public final common.Lazy getDefaultSynthesized(final int index) { return defaultSynthesizedAttributes[index]; }

  public final java.lang.String getNameOfInhAttr(int index)  { return occurs_inh[index]; }
  public final java.lang.String getNameOfSynAttr(int index)  { return occurs_syn[index]; }

  // Anno operations
  public final java.lang.String[] getAnnoNames() { return new java.lang.String[] { "core:location" }; }
  public final Object getAnno(java.lang.String s) {
    // A null name throws NullPointerException here, and any name other than core:location falls
    // through to the error.
    if (s.equals("core:location")) return this.getAnno_core_location();
    throw new common.exceptions.SilverInternalError("Invalid annotation " + s);
  }

}
