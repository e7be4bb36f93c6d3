package core;

/**
 * Implemented by nodes carrying the core:location annotation.
 */
public interface Alocation {
	public abstract core.NLocation getAnno_core_location();
}
