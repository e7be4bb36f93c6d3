/*
 * Abstract base for ProductionModifiers nodes with a single annotation, core:location. Subclasses
 * share the static attribute tables, whose lengths come from Init counts, and reach them through
 * the final index accessors. The annotation is kept possibly unevaluated until its getter demands
 * it and stores the result.
 */
package silver.definition.concrete_syntax;

import common.Decorator;
import common.Lazy;
import common.Node;
import common.Util;
import common.exceptions.SilverInternalError;

import java.util.LinkedList;

public abstract class NProductionModifiers extends Node implements core.Alocation {
  /**
   * Accessor indexes must stay below these values, or array access throws.
   */
  public static final int num_inh_attrs = Init.count_inh__ON__ProductionModifiers;
  public static final int num_syn_attrs = Init.count_syn__ON__ProductionModifiers;
  public static final String occurs_inh[] = new String[num_inh_attrs];
  public static final String occurs_syn[] = new String[num_syn_attrs];
  public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
  public static final Lazy[] defaultSynthesizedAttributes = new Lazy[num_syn_attrs];

  protected Object anno_core_location;

  protected NProductionModifiers(final Object coreLocation) {
    super();
    this.anno_core_location = coreLocation;
  }
  @Override
  public final core.NLocation getAnno_core_location() {
    // Storing Util.demand's result in the field caches it for later reads and for getAnno.
    return (core.NLocation)(anno_core_location = Util.demand(anno_core_location));
  }
  public final int getNumberOfInhAttrs() { return num_inh_attrs; }
  public final int getNumberOfSynAttrs() { return num_syn_attrs; }
  public final Lazy getDefaultSynthesized(final int i) { return defaultSynthesizedAttributes[i]; }
  public final String getNameOfInhAttr(final int i) { return occurs_inh[i]; }
  public final String getNameOfSynAttr(final int i) { return occurs_syn[i]; }
  public final String[] getAnnoNames() { return new String[]{"core:location"}; }
  public final Object getAnno(final String s) {
    // The name must equal "core:location" exactly; anything else throws SilverInternalError.
    if(s.equals("core:location")) { return getAnno_core_location(); }
    else { throw new SilverInternalError("Invalid annotation " + s); }
  }
}
