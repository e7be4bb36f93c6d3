/*
 * Supplies the decorator that auto-copies the inherited attribute instanceHead.
 */
package silver.definition.type.syntax;

// instanceHead
public class DinstanceHead extends common.Decorator {

public static final DinstanceHead singleton = new DinstanceHead();
public void decorate(final Class production) {
// instanceHead
decorateAutoCopy(production, "silver:definition:type:syntax:instanceHead");
}
}
