/*
 * Computes a collection attribute as a cons list: the base value with every contributed piece
 * appended.
 */
package silver.modification.impide.cstast;

public class CAclassFontList extends common.CollectionAttribute  {

	public CAclassFontList(final int index) {
		super(index);
	}

	@Override
	public Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
		common.ConsCell res = (common.ConsCell)(getBase().eval(context));
		// Pieces are appended in getPieces order, so the base elements come first.
		for(int i = 0; i < getPieces().size(); i++)
			res = common.AppendCell.append(res, (common.ConsCell)getPieces().get(i).eval(context));
		return res;
	}
	

}
