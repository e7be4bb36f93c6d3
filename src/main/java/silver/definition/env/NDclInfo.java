/*
 * Abstract base for declaration-info nodes that carry two annotations, the source grammar and the
 * source location. Attribute counts come from Init, and names and default synthesized attributes
 * are read from static arrays by slot. getAnno maps the two annotation names, the same strings
 * listed by getAnnoNames, onto the typed accessors, which demand the stored values on first read
 * and keep the results.
 */
package silver.definition.env;

public abstract class NDclInfo extends common.Node implements silver.definition.env.AsourceGrammar, silver.definition.env.AsourceLocation {
  public static final int num_inh_attrs = Init.count_inh__ON__DclInfo;
  public static final int num_syn_attrs = Init.count_syn__ON__DclInfo;
  public static final String[] occurs_inh = new String[num_inh_attrs];
  public static final String[] occurs_syn = new String[num_syn_attrs];
  public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
  
  public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[num_syn_attrs];

  
/**
 * Typed as Object so the constructor can accept either a plain value or a deferred one; the
 * accessors below overwrite it with what common.Util.demand returns.
 */
protected Object anno_silver_definition_env_sourceGrammar;
protected Object anno_silver_definition_env_sourceLocation;

/**
 * Annotation values are stored as given, without being demanded, so nothing here forces them.
 */
protected NDclInfo(final Object anno_silver_definition_env_sourceGrammar, final Object anno_silver_definition_env_sourceLocation) {
    super();
    this.anno_silver_definition_env_sourceGrammar = anno_silver_definition_env_sourceGrammar;this.anno_silver_definition_env_sourceLocation = anno_silver_definition_env_sourceLocation;
    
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
    "silver:definition:env:sourceGrammar",
    "silver:definition:env:sourceLocation"
    };
  }

  /**
   * Names must match the full colon-separated strings exactly; any other name throws
   * SilverInternalError instead of returning null.
   */
  public final Object getAnno(final String name) {
    if(name.equals("silver:definition:env:sourceGrammar")) return this.getAnno_silver_definition_env_sourceGrammar();
    if(name.equals("silver:definition:env:sourceLocation")) return this.getAnno_silver_definition_env_sourceLocation();
    throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
  }


  @Override
  public final common.StringCatter getAnno_silver_definition_env_sourceGrammar() {
    // The demanded result is written back into the field, so a second call passes the already
    // stored value to demand again.
    return (common.StringCatter) (anno_silver_definition_env_sourceGrammar = common.Util.demand(anno_silver_definition_env_sourceGrammar));
  }
  @Override
  public final core.NLocation getAnno_silver_definition_env_sourceLocation() {
    return (core.NLocation) (anno_silver_definition_env_sourceLocation = common.Util.demand(anno_silver_definition_env_sourceLocation));
  }

  
}
