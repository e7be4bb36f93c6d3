package silver.definition.type.syntax;

public class CAlexicalTyVarKinds extends common.CollectionAttribute {
	public CAlexicalTyVarKinds(final int idx) {
		super(idx);
	}

	@Override
	public Object eval(final common.DecoratedNode context) {
		// The base, then each piece appended in the order the pieces were added.
		common.ConsCell result = (common.ConsCell) this.getBase().eval(context);
		for (int i = 0; i < this.getPieces().size(); i++) {
			result = common.AppendCell.append(result, (common.ConsCell) this.getPieces().get(i).eval(context));
		}
		return result;
	}
}
