/*
 * Declares the accessor that yields a node's sourceLocation annotation as a core.NLocation.
 */
package silver.definition.env;

public interface AsourceLocation {
  public abstract core.NLocation getAnno_silver_definition_env_sourceLocation();
}
