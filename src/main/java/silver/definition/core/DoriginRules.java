/*
 * Stateless decorator; its one instance passes a production class plus the qualified originRules
 * name to decorateAutoCopy.
 */
package silver.definition.core;

// originRules
public class DoriginRules extends common.Decorator {

public static final DoriginRules singleton = new DoriginRules();
public void decorate(final Class production) {
// originRules
decorateAutoCopy(production, "silver:definition:core:originRules");
}
}
