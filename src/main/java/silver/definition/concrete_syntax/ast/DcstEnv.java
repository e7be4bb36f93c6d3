/*
 * Singleton decorator that hands a production class to decorateAutoCopy with the full cstEnv
 * attribute name.
 */
package silver.definition.concrete_syntax.ast;

// cstEnv
public class DcstEnv extends common.Decorator {

public static final DcstEnv singleton = new DcstEnv();
public void decorate(final Class production) {
// cstEnv
decorateAutoCopy(production, "silver:definition:concrete_syntax:ast:cstEnv");
}
}
