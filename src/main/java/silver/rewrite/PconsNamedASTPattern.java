/*
 * Represents one cons cell of a list of named AST patterns, holding a head pattern `h` and a tail
 * list `t`. Each child may be stored unevaluated and is forced and cached on first access. Static
 * `Lazy` tables indexed by `Init` constants hold the attribute rules, which
 * `initProductionAttributeDefinitions` installs. `pps` conses the head's pretty print onto the
 * tail's. `substitution` chains the head's and tail's optional substitutions and appends them. The
 * parent's `matchWith` is passed unchanged to both children. `reify` and `Factory` build nodes
 * from a reflected AST or a children array.
 */
package silver.rewrite;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NMaybe;
import core.NOriginInfo;
import core.Pappend;
import core.reflect.NAST;

import java.util.Arrays;

public final class PconsNamedASTPattern extends NNamedASTPatterns {
    /**
     * Child positions shared by `getChild`, `getChildLazy`, `childInheritedAttributes` and every
     * `childDecoratedSynthesizedLazy` call, so these must stay 0 and 1 in that order.
     */
    public static final int i_h = 0;
    public static final int i_t = 1;
    public static final Class<?>[] childTypes = { NNamedASTPattern.class, NNamedASTPatterns.class };

    /**
     * The local count comes from `Init`; `occurs_local` is sized but never filled in this code.
     */
    public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_consNamedASTPattern;
    public static final String[] occurs_local = new String[PconsNamedASTPattern.num_local_attrs];

    /**
     * Static tables shared by all instances; a slot stays null until
     * `initProductionAttributeDefinitions` assigns it.
     */
    public static final Lazy[] forwardInheritedAttributes = new Lazy[NNamedASTPatterns.num_inh_attrs];
    public static final Lazy[] synthesizedAttributes      = new Lazy[NNamedASTPatterns.num_syn_attrs];

    /**
     * The outer index is the child position, and each inner array is sized by that child's
     * nonterminal inherited-attribute count. Only the `matchWith` slots are filled, in
     * `initProductionAttributeDefinitions`.
     */
    public static final Lazy[][] childInheritedAttributes =
        new Lazy[2][];

    static {
        // Initializing access to 'NNamedASTPattern' for inherited attributes
        PconsNamedASTPattern.childInheritedAttributes[PconsNamedASTPattern.i_h] =
            new Lazy[NNamedASTPattern.num_inh_attrs];

        // Initializing access to 'NNamedASTPatterns' for inherited attributes
        PconsNamedASTPattern.childInheritedAttributes[PconsNamedASTPattern.i_t] =
            new Lazy[NNamedASTPatterns.num_inh_attrs];
    }
    public static final Lazy[] localAttributes = new Lazy[PconsNamedASTPattern.num_local_attrs];
    /**
     * Only the outer array exists; every row is null.
     */
    public static final Lazy[][] localInheritedAttributes = new Lazy[PconsNamedASTPattern.num_local_attrs][];
    /**
     * Holds either a finished node or a thunk, replaced by the forced value on first access
     * through a getter.
     */
    private Object child_h;
    private Object child_t;

    /**
     * Stores the children without forcing them.
     */
    public PconsNamedASTPattern(final Object c_h, final Object c_t) {
        super();
        child_h = c_h;
        child_t = c_t;
        
    }

    /**
     * Ignores `origin` and behaves exactly like the constructor.
     */
    public static PconsNamedASTPattern rtConstruct(final NOriginInfo origin, final Object c_h, final Object c_t) {
        return new PconsNamedASTPattern(c_h, c_t);
    }
    /**
     * Forces the child and caches the forced value in the field; the cast fails if the value is
     * not an `NNamedASTPattern`.
     */
    public final NNamedASTPattern getChild_h() {
        return (NNamedASTPattern)(child_h = Util.demand(child_h));
    }
    public final NNamedASTPatterns getChild_t() {
        return (NNamedASTPatterns)(child_t = Util.demand(child_t));
    }

        /**
         * Returns forced children, or null for any index other than 0 or 1.
         */
        public Object getChild(final int index) {
        switch (index) {
        case i_h: return getChild_h();
        case i_t: return getChild_t();
        default: return null;
        }
    }

    /**
     * Returns the stored field as is, possibly an unforced thunk, without caching.
     */
    public Object getChildLazy(final int index) {
        switch (index) {
        case i_h: return this.child_h;
        case i_t: return this.child_t;
        default: return null;
        }
    }

    public final int getNumberOfChildren() {
        return 2;
    }

    /**
     * The index is an `Init` attribute constant; attributes not defined for this production yield
     * null.
     */
    public Lazy getSynthesized(final int index) {
        return PconsNamedASTPattern.synthesizedAttributes[index];
    }
    public Lazy[] getLocalInheritedAttributes(final int key) {
        return PconsNamedASTPattern.localInheritedAttributes[key];
    }
    public Lazy[] getChildInheritedAttributes(final int key) {
        return PconsNamedASTPattern.childInheritedAttributes[key];
    }
    /**
     * No forwarding, so `evalForward` only throws.
     */
    public boolean hasForward() {
        return false;
    }
    public Node evalForward(final DecoratedNode context) {
        throw new SilverInternalError("Production silver:rewrite:consNamedASTPattern erroneously claimed to forward");
    }
    public Lazy getForwardInheritedAttributes(final int index) {
        return PconsNamedASTPattern.forwardInheritedAttributes[index];
    }
    public Lazy getLocal(final int key) {
        return PconsNamedASTPattern.localAttributes[key];
    }
    public final int getNumberOfLocalAttrs() {
        return PconsNamedASTPattern.num_local_attrs;
    }
    public final String getNameOfLocalAttr(final int index) {
        return PconsNamedASTPattern.occurs_local[index];
    }
    public String getName() {
        return "silver:rewrite:consNamedASTPattern";
    }
    /**
     * Forces both children and unifies each one's runtime type with its declared nonterminal. Any
     * `SilverException` raised for a child is rethrown as a `TraceException` naming that child,
     * with `h` checked first.
     */
    public final TypeRep getType() {
        try {
            if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:NamedASTPattern"), Reflection.getType(getChild_h()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException se) {
            throw new TraceException("While constructing type of child 'h' of production 'silver:rewrite:consNamedASTPattern'", se);
        }

        try {
            if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:NamedASTPatterns"), Reflection.getType(getChild_t()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException se) {
            throw new TraceException("While constructing type of child 't' of production 'silver:rewrite:consNamedASTPattern'", se);
        }
        return new BaseTypeRep("silver:rewrite:NamedASTPatterns");
    }

    
    /**
     * Installs three rules: `pps` as a cons of head and tail pretty prints, `substitution` as a
     * Maybe chain, and the `matchWith` inherited attribute copied to both children. These statics
     * must run before any node is decorated, or the lookups return null.
     */
    static void initProductionAttributeDefinitions() {
          
                    PconsNamedASTPattern.synthesizedAttributes[Init.silver_langutil_pps__ON__silver_rewrite_NamedASTPatterns] = new Lazy() {
                        @Override
                        public final Object eval(final DecoratedNode context) {

                        final OriginContext originCtx = context.originCtx;
                            // For cons(p, cons(q, rest)) this yields pp(p) consed onto pp(q)
                            // consed onto whatever `rest` yields; both parts come from
                            // `childDecoratedSynthesizedLazy` rather than forced values.
                            return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_pp__ON__silver_rewrite_NamedASTPattern), context.childDecoratedSynthesizedLazy(i_t, Init.silver_langutil_pps__ON__silver_rewrite_NamedASTPatterns));
                        }
                    };
                
                    // Binds the head's `Maybe` substitution first, and inside that binds the
                    // tail's. Only the innermost step builds a result, by appending the two lists.
                    // For example, a head of [("x", a)] and a tail of [("y", b)] give just([("x",
                    // a), ("y", b)]), with the head's pairs first.
                    PconsNamedASTPattern.synthesizedAttributes[Init.silver_rewrite_substitution__ON__silver_rewrite_NamedASTPatterns] = new Lazy() {
                        @Override
                        public final Object eval(final DecoratedNode context) {

                        final OriginContext originCtx = context.originCtx;
                            return core.monad.PbindMaybe.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_rewrite_substitution__ON__silver_rewrite_NamedASTPattern), new NodeFactory<NMaybe>() {
                          public final NMaybe invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
                              // `children[0]` is the value unwrapped from the head's `Maybe` by
                              // `PbindMaybe`, possibly still a thunk.
                              final Object lambdaParam_23433_hSubstitution = (children[0]);
                              // The tail's substitution is requested inside the head's callback,
                              // so it is only demanded once `PbindMaybe` invokes this callback
                              // with the head's value.
                              return core.monad.PbindMaybe.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_t, Init.silver_rewrite_substitution__ON__silver_rewrite_NamedASTPatterns), new NodeFactory<NMaybe>() {
                          public final NMaybe invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
                              final Object lambdaParam_23437_tSubstitution = (children[0]);
                               // The append is wrapped in a `Thunk`, so neither list is forced
                               // until the returned value is demanded.
                               return core.monad.PreturnMaybe.invoke(originCtx, /*_wrap_*/new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                                 public final ConsCell eval() {
                                  return Pappend.invoke(originCtx, Util.<ConsCell>demand(lambdaParam_23433_hSubstitution), Util.<ConsCell>demand(lambdaParam_23437_tSubstitution));
                              }
                          }));
                              }
                          // Reports the callback's type as a function from a list of (String, AST)
                          // pairs to a `Maybe` of such a list.
                          public final FunctionTypeRep getType() {
                              return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))), new TypeRep[] { new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST"))) }, new String[]{}, new TypeRep[]{});
                          }
                          public final String toString() {
                              // Diagnostic label for this callback.
                              return "lambda at silver:rewrite:ASTPattern.sv:180:6";
                              }
                      }
                  );
                }
                // Same reported type as the inner callback: the head's list maps to `Maybe` of a
                // list of (String, AST) pairs.
                public final FunctionTypeRep getType() {
                    return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))), new TypeRep[] { new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST"))) }, new String[]{}, new TypeRep[]{});
                }
                public final String toString() {
                    return "lambda at silver:rewrite:ASTPattern.sv:179:6";
                    }
            }
        );
      }
  };
                   // Both the head and the tail receive the parent's `NamedASTPatterns`
                   // `matchWith` value unchanged. The tail's rule is assigned right after this one
                   // on the same line.
                   PconsNamedASTPattern.childInheritedAttributes[i_h][Init.silver_rewrite_matchWith__ON__silver_rewrite_NamedASTPattern] = new Lazy() {
  
                                      @Override
                                      public final Object eval(final DecoratedNode context) {
  
                            final OriginContext originCtx = context.originCtx;
                                          return (ConsCell)context.inherited(Init.silver_rewrite_matchWith__ON__silver_rewrite_NamedASTPatterns);
                                      }
                                  };PconsNamedASTPattern.childInheritedAttributes[i_t][Init.silver_rewrite_matchWith__ON__silver_rewrite_NamedASTPatterns] = new Lazy() {
  
                                      // The tail's rule reads the same parent attribute as the
                                      // head's; the cast assumes `matchWith` holds a `ConsCell`.
                                      @Override
                                      public final Object eval(final DecoratedNode context) {
  
                            final OriginContext originCtx = context.originCtx;
                                          return (ConsCell)context.inherited(Init.silver_rewrite_matchWith__ON__silver_rewrite_NamedASTPatterns);
                                      }
                                  };
                }

    /**
     * Checks the result type, a child count of exactly 2 and an empty annotation list, then
     * reifies `h` and then `t`. The first failure throws, so later steps never run.
     */
    public static PconsNamedASTPattern reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
        // Enforced only when assertions are enabled.
        assert annotationNames.length == annotationASTs.length;
        final TypeRep givenType = new BaseTypeRep("silver:rewrite:NamedASTPatterns");
        // The requested `resultType` must unify with `NamedASTPatterns`; otherwise a `SilverError`
        // names both types.
        if (!TypeRep.unify(resultType, givenType)) {
            throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:consNamedASTPattern AST.");
        }
        if (childASTs.length != 2) {
            throw new SilverError("Production silver:rewrite:consNamedASTPattern expected 2 child(ren), but got " + childASTs.length + ".");
        }
        // Empty because this production declares no annotations; any supplied annotation name
        // makes `Arrays.equals` false.
        final String[] expectedAnnotationNames = new String[] {
        };
        if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
            throw new SilverError("Production silver:rewrite:consNamedASTPattern expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
        }
        Object c_h = null;
        Object c_t = null;
        // A child failure is rethrown with the production name, child name, child count 2 and
        // child index (0 for `h`, 1 for `t`).
        try {
            c_h = Reflection.reify(
                        rules,
                        new BaseTypeRep("silver:rewrite:NamedASTPattern"), childASTs[0]);
        } catch (SilverException se) {
            throw new ChildReifyTraceException("silver:rewrite:consNamedASTPattern", "h", 2, 0, se);
        }
        try {
            c_t = Reflection.reify(
                        rules,
                        new BaseTypeRep("silver:rewrite:NamedASTPatterns"), childASTs[1]);
        } catch (SilverException se) {
            throw new ChildReifyTraceException("silver:rewrite:consNamedASTPattern", "t", 2, 1, se);
        }
        return new PconsNamedASTPattern(c_h, c_t);
    }

    /**
     * A single stateless factory shared by all callers.
     */
    public static final NodeFactory<NNamedASTPatterns> factory = new Factory();

    public static final class Factory extends common.NodeFactory<NNamedASTPatterns> {
       public Factory() {}

       @Override
       public final NNamedASTPatterns invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
           // Uses `children[0]` as head and `children[1]` as tail without forcing them, and
           // ignores `originCtx` and `annotations`.
           return new PconsNamedASTPattern(children[0], children[1]);
       }
       @Override
       public final FunctionTypeRep getType() {
           // Two positional parameters, `NamedASTPattern` and `NamedASTPatterns`, returning
           // `NamedASTPatterns`, with no annotation names or types.
           return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:NamedASTPatterns"), new TypeRep[] { new BaseTypeRep("silver:rewrite:NamedASTPattern"), new BaseTypeRep("silver:rewrite:NamedASTPatterns") }, new String[]{}, new TypeRep[]{});
       }
       public final String toString() {
         return "silver:rewrite:consNamedASTPattern";
       }
     }
}
