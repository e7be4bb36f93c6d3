/*
 * Declares the accessor that yields a node's sourceGrammar annotation as a StringCatter.
 */
package silver.definition.env;

public interface AsourceGrammar {
  public abstract common.StringCatter getAnno_silver_definition_env_sourceGrammar();
}
