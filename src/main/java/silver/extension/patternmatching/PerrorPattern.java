/*
 * Represents a pattern node whose only child is a list of messages, plus a location annotation.
 * The node never forwards. Its attribute equations live in static tables that
 * initProductionAttributeDefinitions fills once, and every instance shares them by index.
 * Instances come from the constructor, from Factory.invoke with positional arrays, or from reify,
 * which first checks the result type, the child count and the annotation names. The errors
 * attribute reports the message list unchanged, and unparse renders the messages between "{-" and
 * "-}".
 */
package silver.extension.patternmatching;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.Pnothing;
import core.reflect.NAST;

import java.util.Arrays;

import silver.langutil.CAerrors;
import silver.langutil.PmessagesToString;

public final class PerrorPattern extends NPattern {

  /**
   * Position of the msg child; getChild, getChildLazy and the attribute equations all refer to it
   * by this index.
   */
  public static final int i_msg = 0;

  /**
   * One entry per child, in child-index order, so its length agrees with getNumberOfChildren.
   */
  public static final Class<?>[] childTypes = {NList.class};

  /**
   * The lengths of these static tables come from counts in Init and the superclass. Any slot that
   * initProductionAttributeDefinitions does not assign stays null. childInheritedAttributes has a
   * single row because there is only the msg child.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_errorPattern;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Holds either an unevaluated value or the already computed list; getChild_msg replaces it with
   * the result the first time it is demanded.
   */
  private Object msg;

  
  public PerrorPattern(final Object msg, final Object location) {
    super(location);
    this.msg = msg;
  }

  
  /**
   * The origin argument is ignored; the node is built exactly as the constructor would build it.
   */
  public static PerrorPattern rtConstruct(final NOriginInfo origin, final Object msg, final Object location) {
    return new PerrorPattern(msg, location);
  }
  
  public final ConsCell getChild_msg() {
    // Storing the demanded value back into msg means later calls reuse it rather than evaluating
    // again. The cast throws ClassCastException if the value is not a ConsCell.
    return (ConsCell) (msg = Util.demand(msg));
  }
  
  @Override
  public Object getChild(final int index) {
    // Only index 0 is valid; any other index yields null instead of throwing.
    switch(index) {
      case i_msg:
        return getChild_msg();
      default:
        return null;
    }

  }

  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_msg:
        // Returns the field as stored, without forcing it, so the caller may receive an
        // unevaluated value.
        return msg;
      default:
        return null;
    }

  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    // Because this returns false, evalForward is not meant to be reached, which is why it simply
    // throws.
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:patternmatching:errorPattern erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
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
    return "silver:extension:patternmatching:errorPattern";
  }

  @Override
  public final TypeRep getType() {
    try {
      // Forces msg and unifies its runtime type with the expected list-of-Message type. Either a
      // failed unification or a SilverException from the lookup is wrapped in a TraceException
      // that names the msg child.
      if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), Reflection.getType(getChild_msg()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'msg' of production 'silver:extension:patternmatching:errorPattern'", e);
    }
    return new BaseTypeRep("silver:extension:patternmatching:Pattern");
  }

  /**
   * Must run before any of these attributes is queried; it writes into the shared static
   * synthesizedAttributes table.
   */
  static void initProductionAttributeDefinitions() {
    // silver:langutil:unparse on silver:extension:patternmatching:Pattern
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // The message list is passed unforced through childAsIsLazy, with a new origin context
        // built from the undecorated node. If the messages render as the text T, the result is
        // "{-T-}".
        return new StringCatter(new StringCatter("{-"), new StringCatter(PmessagesToString.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(i_msg)), new StringCatter("-}")));
      }
    };
    // silver:langutil:errors on silver:extension:patternmatching:Pattern
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
          // The base value is the msg list taken as is, so the node's own errors are exactly the
          // messages it holds.
          return (ConsCell)context.childAsIs(i_msg);
      }
    });
    // silver:extension:patternmatching:patternVars on silver:extension:patternmatching:Pattern
    synthesizedAttributes[Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_Pattern] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return ConsCell.nil;
      }
    };
    // silver:extension:patternmatching:patternIsVariable on silver:extension:patternmatching:Pattern
    synthesizedAttributes[Init.silver_extension_patternmatching_patternIsVariable__ON__silver_extension_patternmatching_Pattern] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // Reports the pattern as a variable, yet the name below is nothing and the variable and
        // sub-pattern lists are empty.
        return true;
      }
    };
    // silver:extension:patternmatching:patternVariableName on silver:extension:patternmatching:Pattern
    synthesizedAttributes[Init.silver_extension_patternmatching_patternVariableName__ON__silver_extension_patternmatching_Pattern] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return new Pnothing();
      }
    };
    // silver:extension:patternmatching:patternSubPatternList on silver:extension:patternmatching:Pattern
    synthesizedAttributes[Init.silver_extension_patternmatching_patternSubPatternList__ON__silver_extension_patternmatching_Pattern] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return ConsCell.nil;
      }
    };
    // silver:extension:patternmatching:patternSortKey on silver:extension:patternmatching:Pattern
    synthesizedAttributes[Init.silver_extension_patternmatching_patternSortKey__ON__silver_extension_patternmatching_Pattern] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // Every error pattern gets the same constant sort key "error".
        return new StringCatter("error");
      }
    };

  }

  public static PerrorPattern reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Checked only when Java assertions are enabled; without them a length mismatch goes unnoticed
    // at this point.
    assert(annotationNames.length == annotationASTs.length);
    int locationIndex = 0;
    final TypeRep givenType = new BaseTypeRep("silver:extension:patternmatching:Pattern");
    // The requested result type must unify with Pattern, otherwise a SilverError naming both types
    // is thrown.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:errorPattern AST.");
    }

    if (childASTs.length != 1) {
      throw new SilverError("Production silver:extension:patternmatching:errorPattern expected 1 child(ren), but got " + childASTs.length + ".");
    }

    final String[] expectedAnnotationNames = { "core:location" };
    // Arrays.equals compares order and contents, so the annotations must be exactly the single
    // name "core:location".
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:patternmatching:errorPattern expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }

    Object msg = null;
    Object location = null;
    try {
      {
        // The child AST is reified at type list-of-Message. A failure is rethrown as
        // ChildReifyTraceException, which records child position 0 out of 1.
        msg = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), childASTs[0]);
      }
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:patternmatching:errorPattern", "msg", 1, 0, e);
    }
    try {
      {
        // annotationASTs[0] is known to be the location because the annotation names were checked
        // above.
        location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
      }
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:patternmatching:errorPattern", "core:location", e);
    }

    return new PerrorPattern(msg, location);
  }

  /**
   * A single shared factory that builds this production from positional arrays.
   */
  public static final NodeFactory<NPattern> factory = new Factory();

  public static final class Factory extends NodeFactory<NPattern> {
    public Factory() {}
    @Override
    public final NPattern invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children[0] becomes msg and annotations[0] becomes the location; originCtx is not used.
      return new PerrorPattern(children[0], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the production as a function from one list-of-Message argument to Pattern, with
      // a core:location annotation of type Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:patternmatching:Pattern"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message"))}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      return "silver:extension:patternmatching:errorPattern";
    }
  }
}
