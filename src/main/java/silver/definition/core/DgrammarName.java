/*
 * Sets up automatic copying of the grammarName attribute on each production class passed to
 * decorate, through one shared instance.
 */
package silver.definition.core;

// grammarName
public class DgrammarName extends common.Decorator {

public static final DgrammarName singleton = new DgrammarName();
public void decorate(final Class production) {
// grammarName
decorateAutoCopy(production, "silver:definition:core:grammarName");
}
}
