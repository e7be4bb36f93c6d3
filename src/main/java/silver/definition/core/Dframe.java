/*
 * Sets up automatic copying of the frame attribute on each production class passed to decorate.
 */
package silver.definition.core;

// frame
public class Dframe extends common.Decorator {

public static final Dframe singleton = new Dframe();
public void decorate(final Class production) {
// frame
decorateAutoCopy(production, "silver:definition:core:frame");
}
}
