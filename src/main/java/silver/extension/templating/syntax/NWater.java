/*
 * Abstract base for Water tree nodes. It keeps the attribute counts, name tables, decorators and
 * default synthesized attributes that subclasses read through the final getters. The tables are
 * sized from the Init counts, so an index at or past a count throws
 * ArrayIndexOutOfBoundsException. The location is kept as passed in and resolved only when
 * requested.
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

public abstract class NWater extends Node implements Alocation {
  public static final int num_inh_attrs = Init.count_inh__ON__Water;
  public static final int num_syn_attrs = Init.count_syn__ON__Water;
  public static final String[] occurs_inh = new String[NWater.num_inh_attrs];
  public static final String[] occurs_syn = new String[NWater.num_syn_attrs];
  public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
  public static final Lazy[] defaultSynthesizedAttributes = new Lazy[NWater.num_syn_attrs];

  protected Object anno_core_location;

  protected NWater(Object a_core_location) {
    this.anno_core_location = a_core_location;
  }

  /**
   * Stores the Util.demand result in the field, so the value passed to the constructor is replaced
   * after the first call. The cast requires an NLocation.
   */
  public final NLocation getAnno_core_location() {
    return (NLocation) (anno_core_location = Util.demand(anno_core_location));
  }

  public final int getNumberOfInhAttrs() {
    return NWater.num_inh_attrs;
  }

  public final int getNumberOfSynAttrs() {
    return NWater.num_syn_attrs;
  }

  public final Lazy getDefaultSynthesized(final int index) {
    return NWater.defaultSynthesizedAttributes[index];
  }

  public final String getNameOfInhAttr(final int index) {
    return NWater.occurs_inh[index];
  }

  public final String getNameOfSynAttr(final int index) {
    return NWater.occurs_syn[index];
  }

  public final String[] getAnnoNames() {
    return new String[] {"core:location"};
  }

  /**
   * Matches the exact string "core:location". Anything else raises SilverInternalError rather than
   * returning null.
   */
  public final Object getAnno(final String name) {
    if(name.equals("core:location")) {
      return getAnno_core_location();
    }

    throw new SilverInternalError("Invalid annotation " + name);
  }
}
