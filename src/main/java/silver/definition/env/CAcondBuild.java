/*
 * Gathers a list attribute: the base contribution's list is evaluated first, then every registered
 * piece's list is appended to it one after another.
 */
package silver.definition.env;

public class CAcondBuild extends common.CollectionAttribute {
  public CAcondBuild(final int index) {
    super(index);
  }

  @Override
  public Object eval(final common.DecoratedNode context) {
    
final common.OriginContext originCtx = context.originCtx;
  common.ConsCell result = (common.ConsCell) getBase().eval(context);
    
    for(int i = 0; i < getPieces().size(); i++) {
      result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
    }
    return result;
  }
}
