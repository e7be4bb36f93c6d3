/*
 * Unifies two lists of types position by position into one Substitution, as a function node that
 * holds both lists lazily. The static invoke decorates a fresh node so the children and the local
 * attribute registered as first can be demanded, then picks one of three results by which lists
 * are empty. The result is the empty substitution when both are empty. When both are non-empty it
 * is the composition of first with a recursive call on both tails, each tail passed through
 * PmapSubst with first. When exactly one is empty it is an error substitution. Factory exposes the
 * same function to generic callers through a children array.
 */
package silver.definition.type;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.exceptions.TraceException;

import core.NList;
import core.Pnull;
import core.Ptail;

public final class PunifyAll extends FunctionNode {

    /**
     * Child positions, shared by getChild, getChildLazy and Factory to pick te1 and te2 out of an
     * argument array.
     */
    public static final int i_te1 = 0;
    public static final int i_te2 = 1;
    public static final Class<?>[] childTypes = new Class<?>[]{NList.class, NList.class};

    /**
     * The local attribute tables are static, sized from the Init count, indexed by local attribute
     * key and filled outside this class, so every instance shares them.
     */
    public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_unifyAll;
    public static final String[] occurs_local = new String[num_local_attrs];
    public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];

    public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
    public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

    /**
     * Kept as Object so a child can stay an unevaluated thunk until a getter demands it.
     */
    private Object child_te1;
    private Object child_te2;

    public PunifyAll(final Object c_te1, final Object c_te2) {
        super();
        this.child_te1 = c_te1;
        this.child_te2 = c_te2;
    }

    public final ConsCell getChild_te1() {
        // The demanded value overwrites the field, so later calls skip evaluation; a value that is
        // not a ConsCell fails on the cast.
        child_te1 = common.Util.demand(child_te1);
        return (ConsCell) child_te1;
    }

    public final ConsCell getChild_te2() {
        child_te2 = common.Util.demand(child_te2);
        return (ConsCell) child_te2;
    }

    @Override
    public Object getChild(final int index) {
        switch (index) {
            case i_te1:
                return getChild_te1();
            case i_te2:
                return getChild_te2();
            default:
                // Indexes other than 0 and 1 give null instead of throwing.
                return null;
        }
    }

    @Override
    public Object getChildLazy(final int index) {
        switch (index) {
            case i_te1:
                // Returns whatever is stored, which may still be an undemanded thunk, unlike
                // getChild.
                return this.child_te1;
            case i_te2:
                return this.child_te2;
            default:
                return null;
        }
    }

    @Override
    public final int getNumberOfChildren() {
        return 2;
    }

    @Override
    public common.Lazy[] getLocalInheritedAttributes(final int key) {
        // Each lookup indexes the static tables directly, so a key at or beyond num_local_attrs
        // throws ArrayIndexOutOfBoundsException.
        return localInheritedAttributes[key];
    }

    @Override
    public common.Lazy[] getChildInheritedAttributes(final int key) {
        return childInheritedAttributes[key];
    }

    @Override
    public common.Lazy getLocal(final int key) {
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
        return "silver:definition:type:unifyAll";
    }

    /**
     * For lists [a,b] and [c], both are non-empty on the first step, so the recursive call gets a
     * one-item list and an empty one and yields the error substitution, which is then composed
     * with first.
     */
    public static NSubstitution invoke(final common.OriginContext originCtx, final Object c_te1, final Object c_te2) {
        try {
            final DecoratedNode context = new PunifyAll(c_te1, c_te2).decorate(originCtx);
            // Both emptiness tests are made before the mismatch case, so the error branch is
            // reached only when exactly one list is empty.
            return Pnull.invoke(originCtx, context.childAsIsLazy(PunifyAll.i_te1)).booleanValue() &&
                    Pnull.invoke(originCtx, context.childAsIsLazy(PunifyAll.i_te2)).booleanValue() ?
                    PemptySubst.invoke(originCtx) :
                    (!Pnull.invoke(originCtx, context.childAsIsLazy(PunifyAll.i_te1)).booleanValue() &&
                            !Pnull.invoke(originCtx, context.childAsIsLazy(PunifyAll.i_te2)).booleanValue() ?
                            PcomposeSubst.invoke(originCtx,
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.first__ON__silver_definition_type_unifyAll)),
                                    new Thunk(new common.Thunk.Evaluable() {
                                        @Override
                                        public final Object eval() {
                                            // The recursive call sits inside a thunk, so unifying
                                            // the tails runs only when PcomposeSubst demands its
                                            // second argument.
                                            return PunifyAll.invoke(originCtx, new Thunk(new common.Thunk.Evaluable() {
                                                @Override
                                                public final Object eval() {
                                                    return PmapSubst.invoke(originCtx, new Thunk(new common.Thunk.Evaluable() {
                                                        @Override
                                                        public final Object eval() {
                                                            // The tail is taken lazily from the decorated
                                                            // context, so it is not computed unless PmapSubst
                                                            // demands it.
                                                            return Ptail.invoke(originCtx, context.childAsIsLazy(PunifyAll.i_te1));
                                                        }
                                                    }), Thunk.transformUndecorate(context.localDecoratedLazy(Init.first__ON__silver_definition_type_unifyAll)));
                                                }
                                            }), new Thunk(new common.Thunk.Evaluable() {
                                                @Override
                                                public final Object eval() {
                                                    return PmapSubst.invoke(originCtx, new Thunk(new common.Thunk.Evaluable() {
                                                        @Override
                                                        public final Object eval() {
                                                            return Ptail.invoke(originCtx, context.childAsIsLazy(PunifyAll.i_te2));
                                                        }
                                                    }), Thunk.transformUndecorate(context.localDecoratedLazy(Init.first__ON__silver_definition_type_unifyAll)));
                                                }
                                            }));
                                        }
                                    })) :
                            PerrorSubst.invoke(originCtx, new StringCatter("Internal error: unifying mismatching numbers")));
        } catch (final Throwable t) {
            // Any Throwable raised while building the result is wrapped with the function's
            // qualified name, keeping the cause for tracing.
            throw new TraceException("Error while evaluating function silver:definition:type:unifyAll", t);
        }
    }

    /**
     * One shared factory instance, typed to produce Substitution nodes.
     */
    public static final NodeFactory<? extends NSubstitution> factory = new Factory();

    public static final class Factory extends common.NodeFactory<NSubstitution> {

        public Factory() {
            super();
        }

        @Override
        public final NSubstitution invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
            // Only positional children are used; the named-argument array is ignored.
            return PunifyAll.invoke(originCtx, children[PunifyAll.i_te1], children[PunifyAll.i_te2]);
        }

        @Override
        public final FunctionTypeRep getType() {
            // Declares two positional parameters, each a list of Type, a Substitution result and
            // no named parameters, which matches the two children read in invoke.
            return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:Substitution"), new TypeRep[]{new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:Type")), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:Type"))}, new String[0], new TypeRep[0]);
        }

        @Override
        public final String toString() {
            return "silver:definition:type:unifyAll";
        }

    }

}
