/*
 * Singleton decorator that hands each production class it decorates, with its attribute's full
 * name, to decorateAutoCopy.
 */
package silver.definition.core;

// classHead
public class DclassHead extends common.Decorator {

public static final DclassHead singleton = new DclassHead();
public void decorate(final Class production) {
// classHead
decorateAutoCopy(production, "silver:definition:core:classHead");
}
}
