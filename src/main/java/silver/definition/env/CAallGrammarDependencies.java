/*
 * Computes a list-valued collection attribute by evaluating the base contribution and then
 * appending each piece's list in index order, so base items come first.
 */
package silver.definition.env;

public class CAallGrammarDependencies extends common.CollectionAttribute {
  public CAallGrammarDependencies(final int index) {
    super(index);
  }

  @Override
  public Object eval(final common.DecoratedNode context) {
    
final common.OriginContext originCtx = context.originCtx;
  common.ConsCell result = (common.ConsCell) getBase().eval(context);
    
    // With no pieces the base list is returned as is; otherwise each append extends the running
    // result.
    for(int i = 0; i < getPieces().size(); i++) {
      result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
    }
    return result;
  }
}
