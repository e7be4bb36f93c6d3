/*
 * Represents a traverse expression written as a name and a parenthesized list of named annotation
 * arguments with no positional arguments, and rewrites itself by forwarding. The constructor,
 * rtConstruct, the Factory and reify all build the same five-child node plus a location
 * annotation; reify first checks an AST's type, child count and annotation names. Child getters
 * demand each stored child once and keep the result, and getChild, getType and evalForward all
 * read children through the index constants. Attribute lookups go to static tables shared by every
 * instance, while evalForward builds the PtraverseProdExprAnno node this one forwards to.
 */
package silver.extension.rewriting;

import silver.definition.core.NAnnoAppExprs;
import silver.definition.core.NExpr;
import silver.definition.core.NQName;
import silver.definition.core.PemptyAppExprs;
import silver.definition.core.TComma_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class PtraverseProdAnno extends NExpr {
    /**
     * Child positions in source order are token, name, left paren, annotations, right paren.
     * getChild, getChildLazy, childTypes and childInheritedAttributes are all indexed by these, so
     * reordering one means reordering all of them.
     */
    public static final int i__G_4 = 0;
    public static final int i_n = 1;
    public static final int i__G_2 = 2;
    public static final int i_anns = 3;
    public static final int i__G_0 = 4;
    /**
     * Holds the runtime classes of the five children, in the same order as the index constants.
     */
    public static final Class<?> [] childTypes = new Class<?> [] {TTraverse_t.class,NQName.class,TLParen_t.class,NAnnoAppExprs.class,TRParen_t.class};
    /**
     * The count of local attributes comes from Init and sizes occurs_local, localAttributes and
     * localInheritedAttributes, whose entries start as null.
     */
    public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_traverseProdAnno;
    public static final String [] occurs_local = new String [num_local_attrs];
    /**
     * These tables are static, so every instance of this production shares them. getSynthesized
     * and getForwardInheritedAttributes index them by attribute number and return whatever entry
     * is stored there.
     */
    public static final common.Lazy [] forwardInheritedAttributes = new common.Lazy [NExpr.num_inh_attrs];
    public static final common.Lazy [] synthesizedAttributes = new common.Lazy [NExpr.num_syn_attrs];
    /**
     * There is one slot per child, but only the nonterminal children n and anns get an
     * inherited-attribute array below. The three token slots stay null, so
     * getChildInheritedAttributes on a token index returns null.
     */
    public static final common.Lazy [][] childInheritedAttributes = new common.Lazy [5][];
    static {
        childInheritedAttributes[i_n] = new common.Lazy [NQName.num_inh_attrs];
        childInheritedAttributes[i_anns] = new common.Lazy [NAnnoAppExprs.num_inh_attrs];
    };
    public static final common.Lazy [] localAttributes = new common.Lazy [num_local_attrs];
    public static final common.Lazy [][] localInheritedAttributes = new common.Lazy [num_local_attrs][];
    /**
     * Each child field holds whatever was passed in until its getter overwrites it with the result
     * of common.Util.demand. When read through getChildLazy, a field may therefore be in either
     * form.
     */
    private Object childTraverse;
    private Object child_n;
    private Object childLParen;
    private Object child_anns;
    private Object childRParen;
    /**
     * The location annotation is handed to the NExpr superclass, and the children are stored
     * unchanged without checks.
     */
    public PtraverseProdAnno(final Object c_traverse, final Object c_n, final Object c_lparen, final Object c_anns, final Object c_rparen, final Object a_core_location) {
        super(a_core_location);
        this.childTraverse = c_traverse;
        this.child_n = c_n;
        this.childLParen = c_lparen;
        this.child_anns = c_anns;
        this.childRParen = c_rparen;
    }
    /**
     * Gives the same node as calling the constructor with the remaining arguments.
     */
    public static PtraverseProdAnno rtConstruct(final core.NOriginInfo origin, final Object c_traverse, final Object c_n, final Object c_lparen, final Object c_anns, final Object c_rparen, final Object a_core_location) {
        return new PtraverseProdAnno(c_traverse, c_n, c_lparen, c_anns, c_rparen, a_core_location);
    }
    /**
     * Demands the stored child and writes the result back into the field, so later calls reuse it.
     * The cast throws ClassCastException if the value is not a TTraverse_t.
     */
    public final TTraverse_t getChild__G_4() {
        return (TTraverse_t) (childTraverse = common.Util.demand(childTraverse));
    }
    public final NQName getChild_n() {
        return (NQName) (child_n = common.Util.demand(child_n));
    }
    public final TLParen_t getChild__G_2() {
        return (TLParen_t) (childLParen = common.Util.demand(childLParen));
    }
    public final NAnnoAppExprs getChild_anns() {
        return (NAnnoAppExprs) (child_anns = common.Util.demand(child_anns));
    }
    public final TRParen_t getChild__G_0() {
        return (TRParen_t) (childRParen = common.Util.demand(childRParen));
    }
    /**
     * Forces and returns the child at position i through its getter; for example, getChild(3)
     * yields the anns child as an NAnnoAppExprs. Any index outside 0 to 4 returns null rather than
     * throwing.
     */
    public Object getChild(final int i) {
        switch(i) {
            case i__G_4: return this.getChild__G_4();
            case i_n: return this.getChild_n();
            case i__G_2: return this.getChild__G_2();
            case i_anns: return this.getChild_anns();
            case i__G_0: return this.getChild__G_0();
            default: return null;
        }
    }
    /**
     * Returns the stored field without demanding it, so before the matching getter has run the
     * result may differ from what getChild returns. Unknown indices return null.
     */
    public Object getChildLazy(final int i) {
        switch(i) {
            case i__G_4: return this.childTraverse;
            case i_n: return this.child_n;
            case i__G_2: return this.childLParen;
            case i_anns: return this.child_anns;
            case i__G_0: return this.childRParen;
            default: return null;
        }
    }
    public final int getNumberOfChildren() {
        return 5;
    }
    public common.Lazy getSynthesized(final int attr) {
        return synthesizedAttributes[attr];
    }
    public common.Lazy [] getLocalInheritedAttributes(final int attr) {
        return localInheritedAttributes[attr];
    }
    public common.Lazy [] getChildInheritedAttributes(final int attr) {
        return childInheritedAttributes[attr];
    }
    /**
     * Reports that evalForward supplies a forward tree for every instance of this production.
     */
    public boolean hasForward() {
        return true;
    }
    // Forwards to traverseProdExprAnno with an empty positional argument list and a synthesized comma.
    public common.Node evalForward(final common.DecoratedNode context) {
        // The traverse token, left paren and right paren are reused as they are, and n and anns
        // are passed undecorated. The empty positional list takes its location from the left paren
        // token, the comma gets a location from core.PbogusLoc with this node as origin, and the
        // forward's location is this node's own core:location. Each new part sits in a Thunk whose
        // eval builds it, so its construction waits for that eval call.
        return new PtraverseProdExprAnno(context.childAsIsLazy(i__G_4), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_n)), context.childAsIsLazy(i__G_2), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return new PemptyAppExprs(((TLParen_t)context.childAsIs(i__G_2)).location); }}), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return new TComma_t(new common.StringCatter(","), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(),null))); }}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_anns)), context.childAsIsLazy(i__G_0), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return ((NExpr)context.undecorate()).getAnno_core_location(); }}));
    }
    public common.Lazy getForwardInheritedAttributes(final int attr) {
        return forwardInheritedAttributes[attr];
    }
    public common.Lazy getLocal(final int attr) {
        return localAttributes[attr];
    }
    public final int getNumberOfLocalAttrs() {
        return num_local_attrs;
    }
    public final String getNameOfLocalAttr(final int i) {
        return occurs_local[i];
    }
    public String getName() {
        return "silver:extension:rewriting:traverseProdAnno";
    }
    /**
     * Checks each of the five children, in index order, against its declared type by unification,
     * which forces every child, then returns Expr. A failed check raises TraceException naming
     * that child, so a bad anns child reports child 'anns', and the children after it are not
     * checked.
     */
    public final common.TypeRep getType() {
        try {
            if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:rewriting:Traverse_t"), common.Reflection.getType(getChild__G_4())))
                throw new common.exceptions.SilverInternalError("Unification failed.");
        } catch(common.exceptions.SilverException e) {
            throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:rewriting:traverseProdAnno'", e);
        }
        try {
            if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_n())))
                throw new common.exceptions.SilverInternalError("Unification failed.");
        } catch(common.exceptions.SilverException e) {
            throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:extension:rewriting:traverseProdAnno'", e);
        }
        try {
            if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_2())))
                throw new common.exceptions.SilverInternalError("Unification failed.");
        } catch(common.exceptions.SilverException e) {
            throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:rewriting:traverseProdAnno'", e);
        }
        try {
            if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:AnnoAppExprs"), common.Reflection.getType(getChild_anns())))
                throw new common.exceptions.SilverInternalError("Unification failed.");
        } catch(common.exceptions.SilverException e) {
            throw new common.exceptions.TraceException("While constructing type of child 'anns' of production 'silver:extension:rewriting:traverseProdAnno'", e);
        }
        try {
            if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_0())))
                throw new common.exceptions.SilverInternalError("Unification failed.");
        } catch(common.exceptions.SilverException e) {
            throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:rewriting:traverseProdAnno'", e);
        }
        return new common.BaseTypeRep("silver:definition:core:Expr");
    }
    static void initProductionAttributeDefinitions() {
    }
    /**
     * Builds nodes from positional arrays: children[0] to children[4] go to the constructor in
     * index order, and annotations[0] becomes the location.
     */
    static public final class Factory extends common.NodeFactory<NExpr> {
        public Factory() {}
        @Override
        public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
            return new PtraverseProdAnno(children[0], children[1], children[2], children[3], children[4], annotations[0]);
        }
        @Override
        public final common.FunctionTypeRep getType() {
            // Describes the production as a function from the five child types to Expr with a
            // single annotation, core:location of type core:Location, matching what reify accepts.
            return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] { new common.BaseTypeRep("silver:extension:rewriting:Traverse_t"), new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:definition:core:AnnoAppExprs"), new common.BaseTypeRep("silver:definition:core:RParen_t") }, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
        }
        @Override
        public final String toString() {
            return "silver:extension:rewriting:traverseProdAnno";
        }
    }
    public static final common.NodeFactory<NExpr> factory = new Factory();
    /**
     * Rebuilds the node from an AST. It checks, in this order, that the requested type unifies
     * with Expr, that there are exactly 5 child ASTs, and that the annotation names are exactly
     * core:location; then it reifies each child with its declared type. Any failure throws, so a
     * partly built node is never returned.
     */
    public static PtraverseProdAnno reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
        assert(annotationNames.length == annotationASTs.length);
        final int coreLocationIndex = 0;
        {
            common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
            if(!common.TypeRep.unify(resultType, givenType))
                throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:traverseProdAnno AST.");
        }
        // For instance, a 4-child AST fails here with "expected 5 child(ren), but got 4."
        if(childASTs.length != 5)
            throw new common.exceptions.SilverError("Production silver:extension:rewriting:traverseProdAnno expected 5 child(ren), but got " + childASTs.length + ".");
        {
            final String[] expectedAnnotationNames = {"core:location"};
            // Arrays.equals needs the same length and the same order, so a missing location or any
            // extra annotation name is rejected.
            if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
                throw new common.exceptions.SilverError("Production silver:extension:rewriting:traverseProdAnno expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
        }
        Object c_traverse = null;
        try {
            // A failure in any child is wrapped with the production name, the child's name, the
            // child count 5 and the child's index, for example index 3 for anns.
            c_traverse = common.Reflection.<TTraverse_t>reify(rules, new common.BaseTypeRep("silver:extension:rewriting:Traverse_t"), childASTs[0]);
        } catch(common.exceptions.SilverException e) {
            throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdAnno", "_G_4", 5, 0, e);
        }
        Object c_n = null;
        try {
            c_n = common.Reflection.<NQName>reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[1]);
        } catch(common.exceptions.SilverException e) {
            throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdAnno", "n", 5, 1, e);
        }
        Object c_lparen = null;
        try {
            c_lparen = common.Reflection.<TLParen_t>reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[2]);
        } catch(common.exceptions.SilverException e) {
            throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdAnno", "_G_2", 5, 2, e);
        }
        Object c_anns = null;
        try {
            c_anns = common.Reflection.<NAnnoAppExprs>reify(rules, new common.BaseTypeRep("silver:definition:core:AnnoAppExprs"), childASTs[3]);
        } catch(common.exceptions.SilverException e) {
            throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdAnno", "anns", 5, 3, e);
        }
        Object c_rparen = null;
        try {
            c_rparen = common.Reflection.<TRParen_t>reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[4]);
        } catch(common.exceptions.SilverException e) {
            throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdAnno", "_G_0", 5, 4, e);
        }
        Object a_core_location = null;
        try {
            // Index 0 is the location because the name check above allows only that one
            // annotation.
            a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
        } catch(common.exceptions.SilverException e) {
            throw new common.exceptions.AnnotationReifyTraceException("silver:extension:rewriting:traverseProdAnno", "core:location", e);
        }
        return new PtraverseProdAnno(c_traverse, c_n, c_lparen, c_anns, c_rparen, a_core_location);
    }
}
