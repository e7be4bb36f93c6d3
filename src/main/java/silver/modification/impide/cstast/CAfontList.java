/*
 * Builds a collection attribute's cons list by appending each contributed piece after the base
 * value.
 */
package silver.modification.impide.cstast;

public class CAfontList extends common.CollectionAttribute  {

	public CAfontList(final int index) {
		super(index);
	}

	@Override
	public Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
		common.ConsCell res = (common.ConsCell)(getBase().eval(context));
		// Appending follows getPieces order; with no pieces the result is just the base list.
		for(int i = 0; i < getPieces().size(); i++)
			res = common.AppendCell.append(res, (common.ConsCell)getPieces().get(i).eval(context));
		return res;
	}
	

}
