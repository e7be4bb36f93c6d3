/*
 * Shared singleton decorator that applies decorateAutoCopy for silver:rewrite:substitutionEnv to
 * each production class it decorates.
 */
package silver.rewrite;

// substitutionEnv
public class DsubstitutionEnv extends common.Decorator {

	public static final DsubstitutionEnv singleton = new DsubstitutionEnv();
	public void decorate(final Class production) {
		// substitutionEnv
		decorateAutoCopy(production, "silver:rewrite:substitutionEnv");
	}
}
