/*
 * Writes every (name, contents) pair of a list to disk, one file per pair, and returns an IO
 * token. The target path is the shared prefix concatenated with the pair's first component, and
 * the file body is its second component. Each child is held as a possibly unevaluated value and is
 * forced on first access. invoke decorates a node so that its thunks can read the children through
 * the decorated context. The IO argument given to PwriteFile is a thunk over the recursive call on
 * the tail, which chains the writes through that token.
 */
package silver.translation.java.driver;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.IOToken;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;

import core.NList;
import core.NPair;
import core.Phead;
import core.Pnull;
import core.Ptail;
import core.PwriteFile;

public final class PwriteFiles extends common.FunctionNode {
  /**
   * Child positions used by getChild, getChildLazy and context.childAsIs; i_s is the list of
   * pairs, held in the files field.
   */
  public static final int i_path = 0;
  public static final int i_s = 1;
  public static final int i_i = 2;
  
  /**
   * Entries follow the index constants above: prefix string, list of pairs, IO token.
   */
  public static final Class<?>[] childTypes = new Class<?>[] { StringCatter.class, NList.class, IOToken.class };
  
  public static final int num_local_attrs = silver.translation.java.driver.Init.count_local__ON__silver_translation_java_driver_writeFiles;
  
  public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * One row per child, matching the three child indices.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Each field holds either a pending thunk or its already forced value.
   */
  private Object path;
  private Object files;
  private Object io;
  public PwriteFiles(final Object path, final Object files, final Object io) {
    super();
    this.path = path;
    this.files = files;
    this.io = io;
  }

  public final StringCatter getChild_path() {
    // demand forces the value and stores it back into the field, so later calls skip
    // re-evaluation.
    return (StringCatter) (this.path = common.Util.demand(this.path));
  }
  public final ConsCell getChild_s() {
    return (ConsCell) (this.files = common.Util.demand(this.files));
  }
  public final IOToken getChild_i() {
    return (IOToken) (this.io = common.Util.demand(this.io));
  }

  public Object getChild(final int index) {
    switch(index) {
      case i_path: return this.getChild_path();
      case i_s: return this.getChild_s();
      case i_i: return this.getChild_i();
      // An index outside 0..2 yields null instead of throwing.
      default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_path: return this.path;
      case i_s: return this.files;
      case i_i: return this.io;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 3;
  }

  public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return this.num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return this.occurs_local[index];
  }
  public String getName() {
    return "silver:translation:java:driver:writeFiles";
  }

  public static common.IOToken invoke(final OriginContext originCtx, final Object path, final Object files, final Object io) {
    try {
      final DecoratedNode context = new PwriteFiles(path, files, io).decorate(originCtx);

      // Empty list: return the IO token as is; otherwise write the head pair (path + fst, snd) and recurse on the tail.
      return (Pnull.invoke(originCtx, context.childAsIsLazy(PwriteFiles.i_s)).booleanValue() ? ((IOToken) context.childAsIs(PwriteFiles.i_i)) : PwriteFile.invoke(originCtx, new common.Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              // The prefix and the pair's first component are joined with no separator, so prefix
              // "build/" and name "Main.java" give "build/Main.java".
              return new StringCatter(((StringCatter) context.childAsIs(PwriteFiles.i_path)), ((StringCatter) ((NPair) Phead.invoke(originCtx, context.childAsIsLazy(PwriteFiles.i_s))).decorate(context, (Lazy[]) null).synthesized(core.Init.core_fst__ON__core_Pair)));
            }
          }), new common.Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              // The list head is fetched and decorated again here rather than shared with the path
              // thunk.
              return ((StringCatter) ((NPair) Phead.invoke(originCtx, context.childAsIsLazy(PwriteFiles.i_s))).decorate(context, (Lazy[]) null).synthesized(core.Init.core_snd__ON__core_Pair));
            }
          }), new common.Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              // The prefix and IO child are passed on lazily and unchanged, and the tail is
              // wrapped in a thunk, so nothing is forced until the recursion needs it.
              return PwriteFiles.invoke(originCtx, context.childAsIsLazy(PwriteFiles.i_path), new common.Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              return Ptail.invoke(originCtx, context.childAsIsLazy(PwriteFiles.i_s));
            }
          }), context.childAsIsLazy(PwriteFiles.i_i));
            }
          })));
    } catch (final Throwable t) {
      // Any failure, including one from a nested recursive call, is wrapped with this function's
      // name.
      throw new common.exceptions.TraceException("Error while evaluating function silver:translation:java:driver:writeFiles", t);
    }
  }

  public static final common.NodeFactory<? extends IOToken> factory = new Factory();

  public static final class Factory extends common.NodeFactory<IOToken> {
    public Factory() { super(); }
    public final common.IOToken invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Array order must be prefix, list, IO token, matching the child indices.
      return (common.IOToken) PwriteFiles.invoke(originCtx, children[0], children[1], children[2]);
    }
    public final FunctionTypeRep getType() {
      // Declared type is String, a list of Pair of String and String, and IO, returning IO.
      return new FunctionTypeRep(new BaseTypeRep("core:IO"), new TypeRep[] { new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("String"))), new BaseTypeRep("core:IO") }, new String[] {  }, new TypeRep[] {  });
    }
    public final String toString() {
      return "silver:translation:java:driver:writeFiles";
    }
  }
}
