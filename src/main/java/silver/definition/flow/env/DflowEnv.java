/*
 * A decorator that applies decorateAutoCopy for flowEnv to whichever production class it is given;
 * one shared singleton instance is used.
 */
package silver.definition.flow.env;

// flowEnv
public class DflowEnv extends common.Decorator {

public static final DflowEnv singleton = new DflowEnv();
public void decorate(final Class production) {
// flowEnv
decorateAutoCopy(production, "silver:definition:flow:env:flowEnv");
}
}
