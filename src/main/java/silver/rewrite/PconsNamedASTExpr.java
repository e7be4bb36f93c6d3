/*
 * Represents one cons cell of a list of named AST expressions, holding a head item `h` and a tail
 * list `t`. Each child may be stored unevaluated and is forced and cached on first access.
 * Attribute behaviour lives in static `Lazy` tables shared by every instance and indexed by `Init`
 * constants; `initProductionAttributeDefinitions` fills three synthesized slots, each building a
 * list from the head's per-item value and the tail's list. `reify` rebuilds a node from a
 * reflected AST after checking its shape, and `Factory` builds one from a children array.
 */
package silver.rewrite;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PconsNamedASTExpr extends NNamedASTExprs {
    /**
     * Child positions used by `getChild`, `getChildLazy`, `childInheritedAttributes` and the
     * `childDecoratedSynthesizedLazy` calls below, so these must stay 0 and 1 in that order.
     */
    public static final int i_h = 0;
    public static final int i_t = 1;
    /**
     * Listed in the same order as `i_h` and `i_t`.
     */
    public static final Class<?>[] childTypes = { NNamedASTExpr.class, NNamedASTExprs.class };

    /**
     * The local count comes from `Init`; `occurs_local` is only sized here and no entry of it is
     * assigned in this code.
     */
    public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_consNamedASTExpr;
    public static final String[] occurs_local = new String[PconsNamedASTExpr.num_local_attrs];

    /**
     * These tables are static, so every node of this production shares them; a slot stays null
     * until `initProductionAttributeDefinitions` assigns it.
     */
    public static final Lazy[] forwardInheritedAttributes = new Lazy[NNamedASTExprs.num_inh_attrs];
    public static final Lazy[] synthesizedAttributes      = new Lazy[NNamedASTExprs.num_syn_attrs];

    /**
     * The outer index is the child position, and each inner array is sized by that child's own
     * nonterminal inherited-attribute count. This production assigns no entries, so every inner
     * slot stays null.
     */
    public static final Lazy[][] childInheritedAttributes =
        new Lazy[2][];

    static {
        // Initializing access to 'NNamedASTExpr' for inherited attributes
        PconsNamedASTExpr.childInheritedAttributes[PconsNamedASTExpr.i_h] =
            new Lazy[NNamedASTExpr.num_inh_attrs];

        // Initializing access to 'NNamedASTExprs' for inherited attributes
        PconsNamedASTExpr.childInheritedAttributes[PconsNamedASTExpr.i_t] =
            new Lazy[NNamedASTExprs.num_inh_attrs];
    }
    public static final Lazy[] localAttributes = new Lazy[PconsNamedASTExpr.num_local_attrs];
    /**
     * Only the outer array is allocated, so each row is null until something assigns it.
     */
    public static final Lazy[][] localInheritedAttributes = new Lazy[PconsNamedASTExpr.num_local_attrs][];
    /**
     * Holds either a finished node or a thunk; the getters overwrite it with the forced value.
     */
    private Object child_h;
    private Object child_t;

    /**
     * Children are stored as given, without forcing, so callers may pass thunks.
     */
    public PconsNamedASTExpr(final Object c_h, final Object c_t) {
        super();
        child_h = c_h;
        child_t = c_t;
        
    }

    /**
     * The origin argument is not used; the result is the same as calling the constructor.
     */
    public static PconsNamedASTExpr rtConstruct(final NOriginInfo origin, final Object c_h, final Object c_t) {
        return new PconsNamedASTExpr(c_h, c_t);
    }
    /**
     * Writes the forced value back so later calls skip `Util.demand`; the cast fails if the forced
     * value is not an `NNamedASTExpr`.
     */
    public final NNamedASTExpr getChild_h() {
        return (NNamedASTExpr)(child_h = Util.demand(child_h));
    }
    public final NNamedASTExprs getChild_t() {
        return (NNamedASTExprs)(child_t = Util.demand(child_t));
    }

        /**
         * Returns forced children; any index other than 0 or 1 gives null instead of throwing.
         */
        public Object getChild(final int index) {
        switch (index) {
        case i_h: return getChild_h();
        case i_t: return getChild_t();
        default: return null;
        }
    }

    /**
     * Returns the field as currently stored, which may still be an unforced thunk, and caches
     * nothing.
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
     * The index is an `Init` attribute constant; attributes this production never defines come
     * back null.
     */
    public Lazy getSynthesized(final int index) {
        return PconsNamedASTExpr.synthesizedAttributes[index];
    }
    public Lazy[] getLocalInheritedAttributes(final int key) {
        return PconsNamedASTExpr.localInheritedAttributes[key];
    }
    public Lazy[] getChildInheritedAttributes(final int key) {
        return PconsNamedASTExpr.childInheritedAttributes[key];
    }
    /**
     * This production does not forward, so `evalForward` only throws and
     * `getForwardInheritedAttributes` reads a table nothing fills here.
     */
    public boolean hasForward() {
        return false;
    }
    public Node evalForward(final DecoratedNode context) {
        throw new SilverInternalError("Production silver:rewrite:consNamedASTExpr erroneously claimed to forward");
    }
    public Lazy getForwardInheritedAttributes(final int index) {
        return PconsNamedASTExpr.forwardInheritedAttributes[index];
    }
    public Lazy getLocal(final int key) {
        return PconsNamedASTExpr.localAttributes[key];
    }
    public final int getNumberOfLocalAttrs() {
        return PconsNamedASTExpr.num_local_attrs;
    }
    public final String getNameOfLocalAttr(final int index) {
        return PconsNamedASTExpr.occurs_local[index];
    }
    public String getName() {
        return "silver:rewrite:consNamedASTExpr";
    }
    /**
     * Forces both children and unifies each one's runtime type with the expected nonterminal. Any
     * `SilverException` raised for a child is rethrown as a `TraceException` naming that child,
     * with `h` checked before `t`.
     */
    public final TypeRep getType() {
        try {
            if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:NamedASTExpr"), Reflection.getType(getChild_h()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException se) {
            throw new TraceException("While constructing type of child 'h' of production 'silver:rewrite:consNamedASTExpr'", se);
        }

        try {
            if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:NamedASTExprs"), Reflection.getType(getChild_t()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException se) {
            throw new TraceException("While constructing type of child 't' of production 'silver:rewrite:consNamedASTExpr'", se);
        }
        return new BaseTypeRep("silver:rewrite:NamedASTExprs");
    }

    
    /**
     * Each of the three synthesized attributes is built with `core.Pcons` from the head's
     * single-item attribute and the tail's list attribute. Both are passed as the results of
     * `childDecoratedSynthesizedLazy` rather than as forced values. For cons(a, cons(b, rest)),
     * `pps` is pp(a) consed onto pp(b) consed onto whatever `rest` yields.
     */
    static void initProductionAttributeDefinitions() {
          
                    PconsNamedASTExpr.synthesizedAttributes[Init.silver_langutil_pps__ON__silver_rewrite_NamedASTExprs] = new Lazy() {
                        @Override
                        public final Object eval(final DecoratedNode context) {

                        final OriginContext originCtx = context.originCtx;
                            // The new origin context is built from this node's undecorated form
                            // with null as its second argument.
                            return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_pp__ON__silver_rewrite_NamedASTExpr), context.childDecoratedSynthesizedLazy(i_t, Init.silver_langutil_pps__ON__silver_rewrite_NamedASTExprs));
                        }
                    };
                
                    // Same cons shape as `pps`, but pairing the head's `namedValue` with the
                    // tail's `namedValues`.
                    PconsNamedASTExpr.synthesizedAttributes[Init.silver_rewrite_namedValues__ON__silver_rewrite_NamedASTExprs] = new Lazy() {
                        @Override
                        public final Object eval(final DecoratedNode context) {

                        final OriginContext originCtx = context.originCtx;
                            return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_rewrite_namedValue__ON__silver_rewrite_NamedASTExpr), context.childDecoratedSynthesizedLazy(i_t, Init.silver_rewrite_namedValues__ON__silver_rewrite_NamedASTExprs));
                        }
                    };
                
                    // Same cons shape again, for `namedAppValue` and `namedAppValues`.
                    PconsNamedASTExpr.synthesizedAttributes[Init.silver_rewrite_namedAppValues__ON__silver_rewrite_NamedASTExprs] = new Lazy() {
                        @Override
                        public final Object eval(final DecoratedNode context) {

                        final OriginContext originCtx = context.originCtx;
                            return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_rewrite_namedAppValue__ON__silver_rewrite_NamedASTExpr), context.childDecoratedSynthesizedLazy(i_t, Init.silver_rewrite_namedAppValues__ON__silver_rewrite_NamedASTExprs));
                        }
                    };
                }

    /**
     * Validates, in order, the result type, the child count and the annotation list, then reifies
     * `h` before `t`. The first failure stops the work, so later children are not reified.
     */
    public static PconsNamedASTExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
        // Only enforced when the JVM runs with assertions enabled.
        assert annotationNames.length == annotationASTs.length;
        final TypeRep givenType = new BaseTypeRep("silver:rewrite:NamedASTExprs");
        // `resultType` is what the caller asked for; unification fails when it cannot be
        // `NamedASTExprs`, for example when a `NamedASTExpr` was requested.
        if (!TypeRep.unify(resultType, givenType)) {
            throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:consNamedASTExpr AST.");
        }
        if (childASTs.length != 2) {
            throw new SilverError("Production silver:rewrite:consNamedASTExpr expected 2 child(ren), but got " + childASTs.length + ".");
        }
        // Empty because this production takes no annotations, so any non-empty `annotationNames`
        // is rejected.
        final String[] expectedAnnotationNames = new String[] {
        };
        if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
            throw new SilverError("Production silver:rewrite:consNamedASTExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
        }
        Object c_h = null;
        Object c_t = null;
        // Each child is reified against its declared type; a failure is wrapped with the
        // production name, child name, child count 2 and the child's index.
        try {
            c_h = Reflection.reify(
                        rules,
                        new BaseTypeRep("silver:rewrite:NamedASTExpr"), childASTs[0]);
        } catch (SilverException se) {
            throw new ChildReifyTraceException("silver:rewrite:consNamedASTExpr", "h", 2, 0, se);
        }
        try {
            c_t = Reflection.reify(
                        rules,
                        new BaseTypeRep("silver:rewrite:NamedASTExprs"), childASTs[1]);
        } catch (SilverException se) {
            throw new ChildReifyTraceException("silver:rewrite:consNamedASTExpr", "t", 2, 1, se);
        }
        return new PconsNamedASTExpr(c_h, c_t);
    }

    /**
     * One shared factory instance; it holds no state.
     */
    public static final NodeFactory<NNamedASTExprs> factory = new Factory();

    public static final class Factory extends common.NodeFactory<NNamedASTExprs> {
       public Factory() {}

       @Override
       public final NNamedASTExprs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
           // Takes `children[0]` as head and `children[1]` as tail, stored unforced; `originCtx`
           // and `annotations` are not used.
           return new PconsNamedASTExpr(children[0], children[1]);
       }
       @Override
       public final FunctionTypeRep getType() {
           // Describes the constructor as a two-argument function, `NamedASTExpr` then
           // `NamedASTExprs`, returning `NamedASTExprs` with no annotations.
           return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:NamedASTExprs"), new TypeRep[] { new BaseTypeRep("silver:rewrite:NamedASTExpr"), new BaseTypeRep("silver:rewrite:NamedASTExprs") }, new String[]{}, new TypeRep[]{});
       }
       public final String toString() {
         return "silver:rewrite:consNamedASTExpr";
       }
     }
}
