package silver.extension.strategyattr;

/**
 * Implemented by nodes carrying the genName annotation, read as a String.
 */
public interface AgenName {
  public abstract common.StringCatter getAnno_silver_extension_strategyattr_genName();
}
