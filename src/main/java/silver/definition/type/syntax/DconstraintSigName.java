/*
 * Supplies the decorator that auto-copies the inherited attribute constraintSigName.
 */
package silver.definition.type.syntax;

// constraintSigName
public class DconstraintSigName extends common.Decorator {

public static final DconstraintSigName singleton = new DconstraintSigName();
public void decorate(final Class production) {
// constraintSigName
decorateAutoCopy(production, "silver:definition:type:syntax:constraintSigName");
}
}
