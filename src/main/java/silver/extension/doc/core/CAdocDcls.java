/*
 * Computes a collection attribute by evaluating the base list and then appending the list from
 * each added piece, in the order the pieces were added; with no pieces, the result is the base
 * list alone.
 */
package silver.extension.doc.core;

import common.AppendCell;
import common.CollectionAttribute;
import common.OriginContext;

public class CAdocDcls extends CollectionAttribute {
  public CAdocDcls(int index) {
    super(index);
  }
  public Object eval(final common.DecoratedNode context) {
    OriginContext originCtx = context.originCtx;
    common.ConsCell result = (common.ConsCell)getBase().eval(context);
    for(int i = 0; i < getPieces().size(); i++) {
      result = AppendCell.append(result, (common.ConsCell)getPieces().get(i).eval(context));
    }
    return result;
  }
}
