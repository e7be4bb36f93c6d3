/*
 * Stateless decorator, used through its singleton, that hands each production class to
 * decorateAutoCopy for the config attribute.
 */
package silver.definition.env;

// config
public class Dconfig extends common.Decorator {

public static final Dconfig singleton = new Dconfig();
public void decorate(final Class production) {
// config
decorateAutoCopy(production, "silver:definition:env:config");
}
}
