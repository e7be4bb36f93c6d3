/*
 * One shared decorator that applies the runtime's auto-copy for silver:extension:monad:bindFn to a
 * given production class.
 */
package silver.extension.monad;

// bindFn
public class DbindFn extends common.Decorator {

public static final DbindFn singleton = new DbindFn();
public void decorate(final Class production) {
// bindFn
decorateAutoCopy(production, "silver:extension:monad:bindFn");
}
}
