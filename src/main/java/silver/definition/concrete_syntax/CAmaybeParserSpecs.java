/*
 * Evaluates a collection attribute of type core.NMaybe. It starts from the base contribution and
 * folds each piece into the running value through core.PorElse.
 */
package silver.definition.concrete_syntax;

import common.CollectionAttribute;
import common.DecoratedNode;
import common.OriginContext;

public class CAmaybeParserSpecs extends CollectionAttribute {
	public CAmaybeParserSpecs(final int i) {
		super(i);
	}
	@Override
	public Object eval(DecoratedNode context) {
		OriginContext originCtx = context.originCtx;
		core.NMaybe result = (core.NMaybe)getBase().eval(context);
		// The running result is the first argument and the piece the second, in index order.
		for(int i = 0; i < getPieces().size(); i++) {
			result = core.PorElse.invoke(context.originCtx, result, (core.NMaybe)getPieces().get(i).eval(context));
		}
		return result;
	}
}
