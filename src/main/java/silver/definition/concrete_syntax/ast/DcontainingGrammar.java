/*
 * Singleton decorator that passes any production class it is given to decorateAutoCopy together
 * with the full name of the containingGrammar attribute.
 */
package silver.definition.concrete_syntax.ast;

// containingGrammar
public class DcontainingGrammar extends common.Decorator {

public static final DcontainingGrammar singleton = new DcontainingGrammar();
public void decorate(final Class production) {
// containingGrammar
decorateAutoCopy(production, "silver:definition:concrete_syntax:ast:containingGrammar");
}
}
