/*
 * Evaluates a Maybe-valued collection attribute by starting from the base and folding each stored
 * piece into it, in order, with core.PorElse. With an empty piece list, the base value is
 * returned.
 */
package silver.driver.util;

import common.CollectionAttribute;
import common.DecoratedNode;
import common.OriginContext;

import core.NMaybe;

public class CAmaybeDeclaredName extends CollectionAttribute {
	public CAmaybeDeclaredName(final int index) {
		super(index);
	}
	public Object eval(final DecoratedNode context) {
		OriginContext originCtx = context.originCtx;
		NMaybe result = ((NMaybe)(getBase().eval(context)));
		for(int i = 0; i < getPieces().size(); i++) {
			result = (core.PorElse.invoke(context.originCtx, result, (((NMaybe)((getPieces().get(i)).eval(context))))));
		}
		return result;
	}
}
