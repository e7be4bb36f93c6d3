/*
 * Decorator for env: Init adds its singleton to NContexts.decorators, so postInit applies it to
 * both Contexts productions.
 */
package silver.definition.env;

// env
public class Denv extends common.Decorator {

public static final Denv singleton = new Denv();
public void decorate(final Class production) {
// env
decorateAutoCopy(production, "silver:definition:env:env");
}
}
