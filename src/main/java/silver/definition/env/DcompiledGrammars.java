/*
 * Stateless decorator, reached through its singleton, that passes each production class it is
 * given to decorateAutoCopy together with the full name of the compiledGrammars attribute.
 */
package silver.definition.env;

// compiledGrammars
public class DcompiledGrammars extends common.Decorator {

public static final DcompiledGrammars singleton = new DcompiledGrammars();
public void decorate(final Class production) {
// compiledGrammars
decorateAutoCopy(production, "silver:definition:env:compiledGrammars");
}
}
