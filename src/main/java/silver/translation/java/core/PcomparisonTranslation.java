/*
 * Generates Java source text for a comparison between two decorated expressions: invoke wraps the
 * three children in a node, decorates it, and looks up the final type of e1. That type is
 * decorated and matched by production class, following its forwarding chain until a bool, float,
 * int, string or terminal-id type is found. Each match joins the two operands' translation
 * attributes with the operator; when the chain ends without a match, Perror is called with the
 * operator and the pretty-printed type. Any throwable from the body is rethrown as a
 * TraceException naming the function.
 */
package silver.translation.java.core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.Thunk.Evaluable;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.Perror;

import silver.definition.type.NType;
import silver.definition.type.PboolType;
import silver.definition.type.PfloatType;
import silver.definition.type.PintType;
import silver.definition.type.PprettyType;
import silver.definition.type.PstringType;
import silver.definition.type.PterminalIdType;

public final class PcomparisonTranslation extends FunctionNode {
  /**
   * Child positions used by getChild, getChildLazy and childAsIs; invoke and Factory pass children
   * in this same e1, op, e2 order.
   */
  public static final int i_e1 = 0;
  public static final int i_op = 1;
  public static final int i_e2 = 2;
  /**
   * Runtime classes of the children at each index: e1 and e2 are decorated expressions, op is the
   * operator text.
   */
  public static final Class<?>[] childTypes = {
    DecoratedNode.class,
    StringCatter.class,
    DecoratedNode.class
  };
  
  /**
   * Size of the local tables below, taken from Init; occurs_local, localAttributes and
   * localInheritedAttributes are all indexed by the same local key.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_comparisonTranslation;
  public static final String[] occurs_local = new String[num_local_attrs];
  
  /**
   * One inherited-attribute slot per child index; the inner arrays are left null here and read
   * back through getChildInheritedAttributes.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  
  /**
   * Each child may hold an unevaluated thunk until its getter demands it; getChildLazy returns the
   * stored object without forcing it.
   */
  private Object child_e1;
  private Object child_op;
  private Object child_e2;
  public PcomparisonTranslation(final Object c_e1, final Object c_op, final Object c_e2) {
    super();
    this.child_e1 = c_e1;
    this.child_op = c_op;
    this.child_e2 = c_e2;
  }

  /**
   * Demands the child and stores the result back into the field, so later calls and getChildLazy
   * see the evaluated value.
   */
  public final DecoratedNode getChild_e1() {
    return (DecoratedNode)(this.child_e1 = Util.demand(this.child_e1));
  }
  public final StringCatter getChild_op() {
    return (StringCatter)(this.child_op = Util.demand(this.child_op));
  }
  public final DecoratedNode getChild_e2() {
    return (DecoratedNode)(this.child_e2 = Util.demand(this.child_e2));
  }
  /**
   * Indexes other than 0, 1 and 2 yield null rather than throwing.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i_e1: return this.getChild_e1();
    case i_op: return this.getChild_op();
    case i_e2: return this.getChild_e2();
    default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_e1: return this.child_e1;
    case i_op: return this.child_op;
    case i_e2: return this.child_e2;
    default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 3;
  }

  /**
   * Reads the static table directly, so an out-of-range key throws ArrayIndexOutOfBoundsException.
   */
  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:translation:java:core:comparisonTranslation";
  }

  /**
   * Entry point for callers and Factory: the nested thunks are created and evaluated at once, so
   * the StringCatter is built before invoke returns.
   */
  public static StringCatter invoke(final OriginContext originCtx, final Object c_e1, final Object c_op, final Object c_e2) {
    try {
    // Decorating the new node gives the context through which the body reads children by index.
    final common.DecoratedNode context = new PcomparisonTranslation(c_e1, c_op, c_e2).decorate(originCtx);
    // Code for the body of the function.
    

      return (StringCatter)new Thunk(new Evaluable() {
        @Override
        public final StringCatter eval() {
          // Fallback for a type that no case matches; it is evaluated only after the whole
          // forwarding chain has been searched. Example: op ">" on a type outside the five cases
          // yields the message "INTERNAL ERROR: no > trans for type " followed by the
          // pretty-printed type.
          final Thunk<StringCatter> fail = new Thunk(new Evaluable() {
            @Override
            public final StringCatter eval() {
              return (StringCatter)new Thunk(new Evaluable() {
                @Override
                public final StringCatter eval() {
                  new Thunk(new Evaluable() {
                  @Override
                  public final StringCatter eval() {
                    return (StringCatter)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:translation:java:core Expr.sv:452:9\n"));
                  }})
                ;
                  return (StringCatter)new Thunk(new Evaluable() {
                    @Override
                    public final StringCatter eval() {
                      // The type of e1 is looked up again here, separately from currMatch, to
                      // print it in the message.
                      final Thunk<NType> type = new Thunk(new Evaluable() {
                        @Override
                        public final NType eval() {
                          return PfinalType.invoke(originCtx, context.childAsIsLazy(i_e1));
                        }
                      });
                    
                    
                      return (StringCatter)Perror.invoke(originCtx, new Thunk(new Evaluable() {
                        @Override
                        public final Object eval() {
                          return new StringCatter(new StringCatter("INTERNAL ERROR: no "), new StringCatter((StringCatter)context.childAsIs(i_op), new StringCatter(new StringCatter(" trans for type "), PprettyType.invoke(originCtx, type))));
                        }
                      }));
                    }
                  }).eval();
                }
              }).eval();
            }
          });
          
          
          // The actual pattern matching occurs here.
          return (StringCatter)new Thunk(new Evaluable() {
            @Override
            public final StringCatter eval() {
              // e2's type is not consulted; the cast or comparison chosen from e1's type is
              // applied to e2 as well.
              final Thunk<NType> currMatch = new Thunk(new Evaluable() {
                @Override
                public final NType eval() {
                  return PfinalType.invoke(originCtx, context.childAsIsLazy(i_e1));
                }
              });
              return new PatternLazy<DecoratedNode, StringCatter>() {
                @Override
                public final StringCatter eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
                  // Walks the forwarding chain: each round checks the current node's production
                  // class and, if none matches and a forward exists, moves to the forwarded node.
                  for (;;) {
                    final DecoratedNode scrutinee = scrutineeIter;
                    final Node scrutineeNode = scrutinee.undecorate();
                    // Production classes are tested in this order, and the first match returns at
                    // once.
                    if (scrutineeNode instanceof PboolType)
                    {
                      // Example: with e1 translating to a, op "==" and e2 to b, a bool type yields
                      // "(a == (boolean)b)"; the float and int cases differ only in the cast.
                      return new StringCatter(new StringCatter("("), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_e1)).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter(new StringCatter(" "), new StringCatter((StringCatter)context.childAsIs(i_op), new StringCatter(new StringCatter(" (boolean)"), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_e2)).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter(")")))))));
                    }
                    else if (scrutineeNode instanceof PfloatType) 
                    {
                      return new StringCatter(new StringCatter("("), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_e1)).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter(new StringCatter(" "), new StringCatter((StringCatter)context.childAsIs(i_op), new StringCatter(new StringCatter(" (float)"), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_e2)).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter(")")))))));
                    }
                    else if (scrutineeNode instanceof PintType) 
                    {
                      return new StringCatter(new StringCatter("("), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_e1)).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter(new StringCatter(" "), new StringCatter((StringCatter)context.childAsIs(i_op), new StringCatter(new StringCatter(" (int)"), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_e2)).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter(")")))))));
                    }
                    else if (scrutineeNode instanceof PstringType) 
                    {
                      // Strings are compared through compareTo, with op applied to its result
                      // against zero. Example: a, "<", b gives
                      // "(a.toString().compareTo(b.toString()) < 0)".
                      return new StringCatter(new StringCatter("("), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_e1)).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter(new StringCatter(".toString().compareTo("), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_e2)).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter(new StringCatter(".toString()) "), new StringCatter((StringCatter)context.childAsIs(i_op), new StringCatter(" 0)")))))));
                    }
                    else if (scrutineeNode instanceof PterminalIdType) 
                    {
                      // Terminal identifiers are cast to int, so they compare like the int case.
                      // Example: a, "!=", b gives "(a != (int)b)".
                      return new StringCatter(new StringCatter("("), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_e1)).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter(new StringCatter(" "), new StringCatter((StringCatter)context.childAsIs(i_op), new StringCatter(new StringCatter(" (int)"), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_e2)).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter(")")))))));
                    }
                    else 
                    if (!scrutineeIter.undecorate().hasForward())
                    {
                      // We've reached the end of the forwarding chain, quit:
                      return fail.eval();
                    
                    }
                    // Otherwise, keep going.
                    scrutineeIter = scrutineeIter.forward();
                  }
                  
                }
              }.eval(context, currMatch.eval().decorate(context, (common.Lazy[])null));
            }
          }).eval();
        }
      }).eval();
    } catch(final Throwable t) {
      // Wrapping keeps the original throwable as the cause and adds this function's name to the
      // trace.
      throw new TraceException("Error while evaluating function " + "silver:translation:java:core:comparisonTranslation", t);
    }
  }

  /**
   * Shared factory for calling this function through the generic NodeFactory interface.
   */
  public static final NodeFactory<? extends StringCatter> factory = new Factory();

  public static final class Factory extends NodeFactory<StringCatter> {
    public Factory() { super(); }
    @Override
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Children are read positionally as e1, op, e2; named arguments are ignored.
      return PcomparisonTranslation.invoke(originCtx, children[0], children[1], children[2]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the signature: a String result from a decorated Expr, a String operator and a
      // decorated Expr, with no named parameters.
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), new BaseTypeRep("String"), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr"))}, new String[] {}, new TypeRep[] {});
    }
    @Override
    public final String toString() {
      return "silver:translation:java:core:comparisonTranslation";
    }
  }
}
