/*
 * Abstract base for tree nodes of the template-string body item nonterminal. It holds the per-type
 * attribute tables that its productions share, plus a core:location annotation. The static arrays
 * are sized from the Init counts and read by the final getters, so any index must stay below those
 * counts. The location annotation is stored as given and resolved through Util.demand when first
 * read.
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

public abstract class NTemplateStringBodyItem extends Node implements Alocation {
  public static final int num_inh_attrs = Init.count_inh__ON__TemplateStringBodyItem;
  public static final int num_syn_attrs = Init.count_syn__ON__TemplateStringBodyItem;
  public static final String[] occurs_inh = new String[NTemplateStringBodyItem.num_inh_attrs];
  public static final String[] occurs_syn = new String[NTemplateStringBodyItem.num_syn_attrs];
  public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
  public static final Lazy[] defaultSynthesizedAttributes = new Lazy[NTemplateStringBodyItem.num_syn_attrs];

  protected Object anno_core_location;

  protected NTemplateStringBodyItem(Object a_core_location) {
    this.anno_core_location = a_core_location;
  }

  /**
   * Writes the Util.demand result back into the field, so later reads work on the stored result. A
   * value that is not an NLocation fails the cast with ClassCastException.
   */
  public final NLocation getAnno_core_location() {
    return (NLocation) (anno_core_location = Util.demand(anno_core_location));
  }

  public final int getNumberOfInhAttrs() {
    return NTemplateStringBodyItem.num_inh_attrs;
  }

  public final int getNumberOfSynAttrs() {
    return NTemplateStringBodyItem.num_syn_attrs;
  }

  public final Lazy getDefaultSynthesized(final int index) {
    return NTemplateStringBodyItem.defaultSynthesizedAttributes[index];
  }

  public final String getNameOfInhAttr(final int index) {
    return NTemplateStringBodyItem.occurs_inh[index];
  }

  public final String getNameOfSynAttr(final int index) {
    return NTemplateStringBodyItem.occurs_syn[index];
  }

  public final String[] getAnnoNames() {
    return new String[] {"core:location"};
  }

  /**
   * Only "core:location" is recognised and any other name throws SilverInternalError. A null name
   * throws NullPointerException from equals.
   */
  public final Object getAnno(final String name) {
    if(name.equals("core:location")) {
      return getAnno_core_location();
    }

    throw new SilverInternalError("Invalid annotation " + name);
  }
}
