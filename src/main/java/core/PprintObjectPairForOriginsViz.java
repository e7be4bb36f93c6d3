/*
 * Prints two values as a text block bracketed by a start marker line and an end marker line.
 * invoke decorates a node holding start, stop and the IO token. It builds the text lazily from the
 * s-expression forms of start and stop, then hands the text and the token to Pprint, whose
 * returned token becomes the result. Factory exposes the same call over a child array and reports
 * its type.
 */
package core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.IOToken;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

public final class PprintObjectPairForOriginsViz extends FunctionNode {
  public static final int i_start = 0;
  public static final int i_stop = 1;
  public static final int i_io = 2;
  /**
   * start and stop accept any type, and only the third child must be an IO token.
   */
  public static final Class<?>[] childTypes = {Object.class, Object.class, IOToken.class};
  public static final int num_local_attrs = Init.count_local__ON__core_printObjectPairForOriginsViz;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  private Object start;
  private Object stop;
  private Object io;
  public PprintObjectPairForOriginsViz(final Object start, final Object stop, final Object io) {
    super();
    this.start = start;
    this.stop = stop;
    this.io = io;
  }
  public final Object getChild_start() {
    // Writes the demanded value back into the field, so later calls read the stored value rather
    // than the original lazy one.
    return (start = Util.demand(start));
  }
  public final Object getChild_stop() {
    return (stop = Util.demand(stop));
  }
  public final IOToken getChild_io() {
    // Same write-back as the other getters, with a cast because the io child must be an IOToken.
    return (IOToken  )(io = Util.<IOToken >demand(io));
  }
  public Object getChild(final int index) {
    switch (index) {
    case i_start:return getChild_start();
    case i_stop:return getChild_stop();
    case i_io:return getChild_io();
    default:return null;
    }
  }
  /**
   * Returns children as stored, without demanding them, and returns null for any index outside the
   * three declared ones.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_start:return start;
    case i_stop:return stop;
    case i_io:return io;
    default:return null;
    }
  }
  public final int getNumberOfChildren() {
    return 3;
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return  "core:printObjectPairForOriginsViz";
  }
  public static common.IOToken  invoke(final OriginContext originCtx, final  Object  c_start, final  Object  c_stop, final  Object  c_io) {
    try {
    final DecoratedNode context = (new PprintObjectPairForOriginsViz(c_start, c_stop, c_io)).decorate(originCtx);
    // The text sits inside a thunk, so neither value is converted until Pprint demands the string.
    // The layout is three newlines, the start marker, a newline, start's form, a newline, stop's
    // form, a newline, the end marker, and three more newlines.
    return  Pprint.invoke(originCtx, (new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return new  common.StringCatter ((new  common.StringCatter ("\n\n\n---SVDRAW2 START---")),
          (new  common.StringCatter ((new  common.StringCatter ("\n")),
            (new  common.StringCatter (( Psexprify.invoke(originCtx, context.childAsIsLazy(i_start))),
              (new  common.StringCatter ((new  common.StringCatter ("\n")),
                (new  common.StringCatter (( Psexprify.invoke(originCtx, context.childAsIsLazy(i_stop))),
                  (new  common.StringCatter ((new  common.StringCatter ("\n")), (new  common.StringCatter ("---SVDRAW2 END---\n\n\n")))))))))))));
      }
    })), context.childAsIsLazy(i_io));
    } catch(Throwable t) {
      // Any failure, including one in Psexprify or Pprint, is rethrown wrapped with this
      // function's name.
      throw new TraceException("Error while evaluating function core:printObjectPairForOriginsViz", t);
    }
  }  // Beginning of factory
  public final static NodeFactory<? extends IOToken > factory =  (new Factory());

  public final static class Factory extends NodeFactory<common.IOToken> {
    public Factory() { super(); }
    public final  common.IOToken  invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children map in order to start, stop and io, and annotations are ignored.
      return  PprintObjectPairForOriginsViz.invoke(originCtx, children[0], children[1], children[2]);
    }
    public final FunctionTypeRep getType() {
      // Separate fresh type variables let start and stop have unrelated types, while the IO type
      // is both the last parameter and the result.
      final VarTypeRep startTypeVar;
      {
        startTypeVar = new VarTypeRep();
      }
      final VarTypeRep stopTypeVar;
      {
        stopTypeVar = new VarTypeRep();
      }
      return new  FunctionTypeRep ( (new  BaseTypeRep ("core:IO")),
        new TypeRep[] {startTypeVar, stopTypeVar, (new  BaseTypeRep ("core:IO"))},
        new String[] {},
        new TypeRep[] {});
    }
    public final String toString() {
      return  "core:printObjectPairForOriginsViz";
    }
  }
}
