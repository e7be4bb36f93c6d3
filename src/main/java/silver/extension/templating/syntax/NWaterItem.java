/*
 * Abstract base for WaterItem nodes. Static tables sized by the Init counts record which inherited
 * and synthesized attributes occur, and the final getters index into them. Each instance carries
 * only the core:location annotation, which is held unevaluated until requested.
 */
package silver.extension.templating.syntax;

import common.Decorator;
import common.Lazy;
import common.Node;
import common.Util;
import common.exceptions.SilverInternalError;

import core.Alocation;
import core.NLocation;

import java.util.LinkedList;

public abstract class NWaterItem extends Node implements Alocation {
  public static final int num_inh_attrs = Init.count_inh__ON__WaterItem;
  public static final int num_syn_attrs = Init.count_syn__ON__WaterItem;
  public static final String[] occurs_inh = new String[NWaterItem.num_inh_attrs];
  public static final String[] occurs_syn = new String[NWaterItem.num_syn_attrs];
  public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
  public static final Lazy[] defaultSynthesizedAttributes = new Lazy[NWaterItem.num_syn_attrs];

  protected Object anno_core_location;

  protected NWaterItem(Object a_core_location) {
    this.anno_core_location = a_core_location;
  }

  /**
   * The first call replaces the stored value with what Util.demand yields. Later calls pass that
   * stored result to Util.demand again.
   */
  public final NLocation getAnno_core_location() {
    return (NLocation) (anno_core_location = Util.demand(anno_core_location));
  }

  public final int getNumberOfInhAttrs() {
    return NWaterItem.num_inh_attrs;
  }

  public final int getNumberOfSynAttrs() {
    return NWaterItem.num_syn_attrs;
  }

  public final Lazy getDefaultSynthesized(final int index) {
    return NWaterItem.defaultSynthesizedAttributes[index];
  }

  public final String getNameOfInhAttr(final int index) {
    return NWaterItem.occurs_inh[index];
  }

  public final String getNameOfSynAttr(final int index) {
    return NWaterItem.occurs_syn[index];
  }

  /**
   * A fresh array is built on each call, so callers cannot alter a shared name list. Its single
   * entry matches the only name getAnno accepts.
   */
  public final String[] getAnnoNames() {
    return new String[] {"core:location"};
  }

  public final Object getAnno(final String name) {
    if(name.equals("core:location")) {
      return getAnno_core_location();
    }

    throw new SilverInternalError("Invalid annotation " + name);
  }
}
