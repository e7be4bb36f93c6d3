/*
 * A single shared decorator that passes each production class it decorates to decorateAutoCopy for
 * finalSubst.
 */
package silver.analysis.typechecking.core;

// finalSubst
public class DfinalSubst extends common.Decorator {

public static final DfinalSubst singleton = new DfinalSubst();
public void decorate(final Class production) {
// finalSubst
decorateAutoCopy(production, "silver:analysis:typechecking:core:finalSubst");
}
}
