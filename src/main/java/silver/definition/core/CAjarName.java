/*
 * Collection attribute of Maybe type: eval takes the base value and folds every piece into it with
 * core.PorElse, passing the running value as the first argument.
 */
package silver.definition.core;

import common.DecoratedNode;
import common.OriginContext;

import core.NMaybe;

public class CAjarName extends common.CollectionAttribute {
public CAjarName(final int i) { super(i); }
public Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
NMaybe val = (core.NMaybe)this.getBase().eval(context);
for (int i = 0; i < this.getPieces().size(); i++) {
val = core.PorElse.invoke(context.originCtx, val, (core.NMaybe)this.getPieces().get(i).eval(context));
}
return val;
}
}
