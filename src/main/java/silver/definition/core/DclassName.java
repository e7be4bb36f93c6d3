/*
 * Stateless singleton; decorate passes a production class and the qualified className attribute
 * name to decorateAutoCopy.
 */
package silver.definition.core;

// className
public class DclassName extends common.Decorator {

public static final DclassName singleton = new DclassName();
public void decorate(final Class production) {
// className
decorateAutoCopy(production, "silver:definition:core:className");
}
}
