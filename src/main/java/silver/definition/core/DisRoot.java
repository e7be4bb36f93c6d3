/*
 * Shared single instance decorates a production by calling decorateAutoCopy with the isRoot
 * attribute name.
 */
package silver.definition.core;

// isRoot
public class DisRoot extends common.Decorator {

public static final DisRoot singleton = new DisRoot();
public void decorate(final Class production) {
// isRoot
decorateAutoCopy(production, "silver:definition:core:isRoot");
}
}
