/*
 * Makes each production it decorates copy the inherited expectedMonad attribute to its children
 * automatically.
 */
package silver.extension.implicit_monads;

// expectedMonad
public class DexpectedMonad extends common.Decorator {

public static final DexpectedMonad singleton = new DexpectedMonad();
public void decorate(final Class production) {
// expectedMonad
decorateAutoCopy(production, "silver:extension:implicit_monads:expectedMonad");
}
}
