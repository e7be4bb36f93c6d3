/*
 * Evaluates maybeFlowDefs by folding left with orElse: with pieces p1 and p2 the result is
 * orElse(orElse(base, p1), p2), and with no pieces it is the base value.
 */
package silver.definition.flow.env;

public class CAmaybeFlowDefs extends common.CollectionAttribute {
	public CAmaybeFlowDefs(final int idx) {
		super(idx);
	}

	@Override
	public Object eval(final common.DecoratedNode context) {
		core.NMaybe result = (core.NMaybe) this.getBase().eval(context);
		for (int i = 0; i < this.getPieces().size(); i++) {
			result = core.PorElse.invoke(context.originCtx, result, (core.NMaybe) this.getPieces().get(i).eval(context));
		}
		return result;
	}
}
