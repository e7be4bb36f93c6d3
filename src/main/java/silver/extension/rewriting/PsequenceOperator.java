/*
 * Defines an Expr node for a binary sequence, written as two expressions around a Sequence_t
 * token. Its meaning comes from forwarding to a call of the function named silver:rewrite:sequence
 * on the two operands. The only equation it installs itself is unparse, which prints the operands
 * around a " <* " separator. reify rebuilds the node from a reflected AST after checking the Expr
 * result type, three children and exactly the location annotation, and the Factory builds it from
 * positional arrays. Children are kept lazily and forced on first typed access.
 */
package silver.extension.rewriting;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import silver.definition.core.NExpr;
import silver.definition.core.PmkStrFunctionInvocation;

public final class PsequenceOperator extends NExpr {

    /**
     * Index 1 is the token between the operands and s2 is index 2. This order matches getChild,
     * the children array in reify and the c array in Factory.
     */
    public static final int i_s1 = 0;
    public static final int i__G_1 = 1;
    public static final int i_s2 = 2;
    public static final Class<?>[] childTypes = {NExpr.class, TSequence_t.class, NExpr.class};

    public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_sequenceOperator;
    public static final String[] occurs_local = new String[num_local_attrs];

    public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
    public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
    /**
     * There are three slots, but only s1 and s2 get inherited-attribute arrays; the slot at index
     * 1, for the token, is left null.
     */
    public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
    
    static {
        childInheritedAttributes[i_s1] = new Lazy[num_inh_attrs];
	childInheritedAttributes[i_s2] = new Lazy[num_inh_attrs];
    }
    
    public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
    public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

    /**
     * Each field holds either the child value or an unforced thunk until its getter demands it.
     */
    private Object child_s1;
    private Object child__G_1;
    private Object child_s2;
    public  PsequenceOperator(final Object c_s1, final Object c__G_1, final Object c_s2, final Object a_core_location) {
        super(a_core_location);

        this.child_s1 = c_s1;
        this.child__G_1 = c__G_1;
        this.child_s2 = c_s2;
    }
    public  static PsequenceOperator rtConstruct(final NOriginInfo origin, final Object c_s1, final Object c__G_1, final Object c_s2, final Object a_core_location) {
        return new PsequenceOperator(c_s1, c__G_1, c_s2,a_core_location); 
    }
    /**
     * Demanding stores the result back in the field, so later calls reuse the stored value instead
     * of evaluating again.
     */
    public final NExpr getChild_s1() {
        return (NExpr)(child_s1 = Util.demand(child_s1));
    }
    public final TSequence_t getChild__G_1() {
        return (TSequence_t)(child__G_1 = Util.demand(child__G_1));
    }
    public final NExpr getChild_s2() {
        return (NExpr)(child_s2 = Util.demand(child_s2));
    }
    /**
     * An index outside 0..2 yields null.
     */
    public  Object getChild(final int index) {
        switch(index) {
        case i_s1: return getChild_s1();
        case i__G_1: return getChild__G_1();
        case i_s2: return getChild_s2();
        default: return null;
        }
    }
    /**
     * Returns the stored object without forcing it.
     */
    public  Object getChildLazy(final int index) {
        switch(index) {
        case i_s1: return child_s1;
        case i__G_1: return child__G_1;
        case i_s2: return child_s2;
        default: return null;
        }
    }
    public final int getNumberOfChildren() {
        return 3;
    }
    public  Lazy getSynthesized(final int inhAttrKey) {
        return synthesizedAttributes[inhAttrKey];
    }
    public  Lazy[] getLocalInheritedAttributes(final int inhAttrKey) {
        return localInheritedAttributes[inhAttrKey];
    }
    public  Lazy[] getChildInheritedAttributes(final int inhAttrKey) {
        return childInheritedAttributes[inhAttrKey];
    }
    public  boolean hasForward() {
        return true;
    }
    /**
     * The forward is a string-named function call. Its location is read from this node's own
     * annotation, its name is silver:rewrite:sequence, and its argument list is cons(s1, cons(s2,
     * nil)). The location, the list and the list's tail each sit in a thunk, so each is built only
     * when read.
     */
    public  Node evalForward(final DecoratedNode context) {
        return PmkStrFunctionInvocation.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
    public final Object eval() {
    return ((NExpr)context.undecorate()).getAnno_core_location();
    }}), (new StringCatter("silver:rewrite:sequence")), new Thunk(new Thunk.Evaluable() {
    public final Object eval() {
    // Operands come from the decorated children turned back into plain trees, so the call receives
    // the undecorated s1 and s2 expressions.
    return Pcons.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_s1)), new Thunk(new Thunk.Evaluable() {
    public final Object eval() {
    return Pcons.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_s2)), ConsCell.nil);
    }}));
    }}));
    }
    public  Lazy getForwardInheritedAttributes(final int inhAttrKey) {
        return forwardInheritedAttributes[inhAttrKey];
    }
    public  Lazy getLocal(final int inhAttrKey) {
        return localAttributes[inhAttrKey];
    }
    public  final int getNumberOfLocalAttrs() {
        return num_local_attrs;
    }
    public  final String getNameOfLocalAttr(final int index) {
        return occurs_local[index];
    }
    public  String getName() {
        return "silver:extension:rewriting:sequenceOperator";
    }
    /**
     * Checks the three children in order, s1 and s2 as Expr and the token as Sequence_t, and then
     * reports Expr. Any SilverException during a check is rethrown as a TraceException that names
     * the child.
     */
    public  final TypeRep getType() {
        {
            final TypeRep expectedType = new BaseTypeRep("silver:definition:core:Expr");
            try {
                final TypeRep actualType = Reflection.getType(this.getChild_s1());
                if(!TypeRep.unify(expectedType, actualType)) {
                    throw new SilverInternalError("Unification failed.");
                }
            } catch(final SilverException e) {
                throw new TraceException("While constructing type of child 's1' of production 'silver:extension:rewriting:sequenceOperator'", e);
            }
        }
        {
            final TypeRep expectedType = new BaseTypeRep("silver:extension:rewriting:Sequence_t");
            try {
                final TypeRep actualType = Reflection.getType(this.getChild__G_1());
                if(!TypeRep.unify(expectedType, actualType)) {
                    throw new SilverInternalError("Unification failed.");
                }
            } catch(final SilverException e) {
                throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:rewriting:sequenceOperator'", e);
            }
        }
        {
            final TypeRep expectedType = new BaseTypeRep("silver:definition:core:Expr");
            try {
                final TypeRep actualType = Reflection.getType(this.getChild_s2());
                if(!TypeRep.unify(expectedType, actualType)) {
                    throw new SilverInternalError("Unification failed.");
                }
            } catch(final SilverException e) {
                throw new TraceException("While constructing type of child 's2' of production 'silver:extension:rewriting:sequenceOperator'", e);
            }
        }

        return new BaseTypeRep("silver:definition:core:Expr");
    }
    /**
     * Only the unparse slot is filled here; every other entry of synthesizedAttributes stays null.
     */
    static void initProductionAttributeDefinitions() {
        synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
            public final Object eval(final DecoratedNode context) {
                final OriginContext originCtx = context.originCtx;
                // The token child takes no part in the text. For example, s1 unparsing as "a" and
                // s2 as "b" gives "(a <* b)".
                return new StringCatter((new StringCatter((new StringCatter("(")),(new StringCatter(((StringCatter)(context.childDecorated(i_s1)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)),(new StringCatter((new StringCatter(" <* ")),(new StringCatter(((StringCatter)(context.childDecorated(i_s2)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)),(new StringCatter(")")))))))))));
            }
        };
    }
    /**
     * Rebuilds a node from a reflected AST, passing rules on to each child's reify; every error
     * names this production and, for children, the child's name and position.
     */
    public  static PsequenceOperator reify(final NAST orig, final ConsCell rules, final TypeRep resultType, final NAST[] children, final String[] annoNames, final NAST[] annTrees) {
        assert(annoNames.length == annTrees.length);

        Object a_core_location;

        Object c_s1;
        Object c__G_1;
        Object c_s2;


        {
            // The requested result type must unify with Expr; otherwise the AST belongs to a
            // different type and reify stops.
            final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
            if(!TypeRep.unify(resultType, givenType))
                throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:sequenceOperator AST."); 
        } 

        // The count is checked before any child is read, so indexes 0, 1 and 2 below are always in
        // range.
        if(children.length != 3)
            throw new SilverError("Production silver:extension:rewriting:sequenceOperator expected 3 child(ren), but got " + children.length + ".");
        { // children
            // The annotation names must match exactly, so a missing or extra name throws. With the
            // assert on lengths, this makes annTrees[0] the location tree.
            if(!java.util.Arrays.equals(annoNames, new String[] {"core:location"}))
                throw new SilverError("Production silver:extension:rewriting:sequenceOperator expected " + Util.namesToString(new String[] {"core:location"}, "no") + " annotation(s), but got " + Util.namesToString(annoNames, "none") + "." );

            c_s1 = null;
            try {
                c_s1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), children[0]);
            } catch(final SilverException e) {
                throw new ChildReifyTraceException("silver:extension:rewriting:sequenceOperator", "s1", 3, 0, e);
            }

            c__G_1 = null;
            try {
                // The token is reified like any other child, against Sequence_t; a failure is
                // reported at position 1 of 3.
                c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:extension:rewriting:Sequence_t"), children[1]);
            } catch(final SilverException e) {
                throw new ChildReifyTraceException("silver:extension:rewriting:sequenceOperator", "_G_1", 3, 1, e);
            }

            c_s2 = null;
            try {
                c_s2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), children[2]);
            } catch(final SilverException e) {
                throw new ChildReifyTraceException("silver:extension:rewriting:sequenceOperator", "s2", 3, 2, e);
            }


        }

        a_core_location = null;
        try {
            a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annTrees[0]);
        } catch(final SilverException e) {
            throw new AnnotationReifyTraceException("silver:extension:rewriting:sequenceOperator", "core:location", e);
        }


        return new PsequenceOperator(c_s1, c__G_1, c_s2, a_core_location);
    }
    /**
     * Builds nodes from positional arrays: c holds s1, the token and s2 in that order, and a[0] is
     * the location. getType reports the same signature that reify checks.
     */
    public static final class Factory extends NodeFactory<NExpr> {
        public final NExpr invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
            return new PsequenceOperator(c[0], c[1], c[2], a[0]);
        }
        public final FunctionTypeRep getType() {
            return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:extension:rewriting:Sequence_t"), new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
        }
        public final String toString() {
            return "silver:extension:rewriting:sequenceOperator";
        }
    }
    /**
     * A single shared factory instance, kept in a static final field.
     */
    public final static NodeFactory<NExpr> factory = new Factory();
}
