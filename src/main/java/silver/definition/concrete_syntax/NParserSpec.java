/*
 * Abstract base for ParserSpec tree nodes. It holds the attribute tables shared by every subclass
 * and two annotations: a location and a source grammar. The constructor stores each annotation as
 * given, possibly unevaluated, and each typed getter forces it on first read. getAnno looks
 * annotations up by the same qualified names that getAnnoNames lists.
 */
package silver.definition.concrete_syntax;

import common.Decorator;
import common.Lazy;
import common.Node;
import common.Util;
import common.exceptions.SilverInternalError;

import java.util.LinkedList;

public abstract class NParserSpec extends Node implements core.Alocation, silver.definition.env.AsourceGrammar {
  /**
   * These Init counts fix the lengths of the static arrays below. An index passed to the accessors
   * must be below them, or Java throws ArrayIndexOutOfBoundsException.
   */
  public static final int num_inh_attrs = Init.count_inh__ON__ParserSpec;
  public static final int num_syn_attrs = Init.count_syn__ON__ParserSpec;
  public static final String occurs_inh[] = new String[num_inh_attrs];
  public static final String occurs_syn[] = new String[num_syn_attrs];
  /**
   * Static, so one list and one set of tables serve every instance of every subclass.
   */
  public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
  public static final Lazy[] defaultSynthesizedAttributes = new Lazy[num_syn_attrs];

  protected Object anno_core_location;
  protected Object anno_silver_definition_env_sourceGrammar;

  protected NParserSpec(final Object coreLocation, final Object sourceGrammar) {
    super();
    this.anno_core_location = coreLocation;
    this.anno_silver_definition_env_sourceGrammar = sourceGrammar;
  }
  @Override
  public final core.NLocation getAnno_core_location() {
    // The field is overwritten with what Util.demand returns, so later calls cast the kept result
    // instead of demanding the original again.
    return (core.NLocation)(anno_core_location = Util.demand(anno_core_location));
  }
  @Override
  public final common.StringCatter getAnno_silver_definition_env_sourceGrammar() {
    // The same caching applies here; a value of another type fails the StringCatter cast.
    return (common.StringCatter)(anno_silver_definition_env_sourceGrammar = Util.demand(anno_silver_definition_env_sourceGrammar));
  }
  public final int getNumberOfInhAttrs() { return num_inh_attrs; }
  public final int getNumberOfSynAttrs() { return num_syn_attrs; }
  public final Lazy getDefaultSynthesized(final int i) { return defaultSynthesizedAttributes[i]; }
  public final String getNameOfInhAttr(final int i) { return occurs_inh[i]; }
  public final String getNameOfSynAttr(final int i) { return occurs_syn[i]; }
  /**
   * A fresh array is built on each call, so a caller changing it affects no later call.
   */
  public final String[] getAnnoNames() { return new String[]{"core:location", "silver:definition:env:sourceGrammar"}; }
  public final Object getAnno(final String s) {
    // Only exact qualified names match; a bare "location" throws SilverInternalError instead of
    // returning null.
    if(s.equals("core:location")) { return getAnno_core_location(); }
    else if(s.equals("silver:definition:env:sourceGrammar")) { return getAnno_silver_definition_env_sourceGrammar(); }
    else { throw new SilverInternalError("Invalid annotation " + s); }
  }
}
