/*
 * Abstract base for nodes carrying a single location annotation; it keeps static name tables and
 * default synthesized Lazy values sized from the Init counts, reads them through the index
 * getters, and answers annotation lookups for "core:location" only.
 */
package silver.definition.core;

import common.Decorator;
import common.Lazy;
import common.Node;
import common.Util;
import common.exceptions.SilverInternalError;

import core.Alocation;
import core.NLocation;

import java.util.LinkedList;

public abstract class NRoot extends Node implements Alocation {
  public static final int num_inh_attrs = Init.count_inh__ON__Root;
  public static final int num_syn_attrs = Init.count_syn__ON__Root;
  /**
   * One name slot per attribute count from Init, shared statically by all instances; slots start
   * as null strings.
   */
  public static final String[] occurs_inh = new String[num_inh_attrs];
  public static final String[] occurs_syn = new String[num_syn_attrs];
  public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
  public static final Lazy[] defaultSynthesizedAttributes = new Lazy[num_syn_attrs];

  protected NRoot(final Object a_core_location) {
    super();

    anno_core_location = a_core_location;
  }

  protected Object anno_core_location;
  /**
   * The stored object is overwritten by the demanded value on every call before being cast to
   * NLocation.
   */
  public final NLocation getAnno_core_location() { return (NLocation) (anno_core_location = Util.demand(anno_core_location)); }

  public final int getNumberOfInhAttrs() { return num_inh_attrs; }
  public final int getNumberOfSynAttrs() { return num_syn_attrs; }
  public final Lazy getDefaultSynthesized(final int index) { return defaultSynthesizedAttributes[index]; }
  public final String getNameOfInhAttr(final int index) { return occurs_inh[index]; }
  public final String getNameOfSynAttr(final int index) { return occurs_syn[index]; }
  public final String[] getAnnoNames() { return new String[]{"core:location",}; }
  /**
   * The name is matched with equals on s, so a null name throws NullPointerException and any
   * unknown name throws SilverInternalError.
   */
  public final Object getAnno(final String s) {
    if (s.equals("core:location")) { return getAnno_core_location(); }

    throw new SilverInternalError("Invalid annotation " + s);
  }
}
