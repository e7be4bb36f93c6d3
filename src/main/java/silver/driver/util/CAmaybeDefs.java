/*
 * Computes a Maybe-valued collection attribute: the base value starts the result, then each piece
 * is combined into it by core.PorElse, in the order the pieces are held.
 */
package silver.driver.util;

import common.CollectionAttribute;
import common.DecoratedNode;
import common.OriginContext;

import core.NMaybe;

public class CAmaybeDefs extends CollectionAttribute {
	public CAmaybeDefs(final int index) {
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
