/*
 * Evaluates the flowDefs collection by taking the base list and appending each contributed piece
 * in order, so base elements come first; with no pieces the base list is returned unchanged.
 */
package silver.definition.flow.env;

public class CAflowDefs extends common.CollectionAttribute {
	public CAflowDefs(final int idx) {
		super(idx);
	}

	@Override
	public Object eval(final common.DecoratedNode context) {
		common.ConsCell result = (common.ConsCell) this.getBase().eval(context);
		for (int i = 0; i < this.getPieces().size(); i++) {
			result = common.AppendCell.append(result, (common.ConsCell) this.getPieces().get(i).eval(context));
		}
		return result;
	}
}
