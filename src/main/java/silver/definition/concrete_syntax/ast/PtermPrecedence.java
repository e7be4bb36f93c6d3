/*
 * Builds and describes the termPrecedence node, a SyntaxTerminalModifier with a single Integer
 * child called lvl. The child may be stored unevaluated and is forced and cached the first time
 * getChild_lvl runs. getType forces it to check its type. initProductionAttributeDefinitions makes
 * the opPrecedence collection attribute default to a just of that child. reify rebuilds the node
 * from an AST by checking the type, the child count and the annotations, then reifying the child
 * as an Integer. Attribute tables are static and shared by all instances, so their entries apply
 * to every termPrecedence node.
 */
package silver.definition.concrete_syntax.ast;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

public final class PtermPrecedence extends NSyntaxTerminalModifier {

    /**
     * Holds either the Integer itself or a value that common.Util.demand can force; getChild_lvl
     * overwrites it with the forced result.
     */
    private Object child_lvl;
    /**
     * Index of the only child, used by getChild, getChildLazy and the attribute base.
     */
    public static final int i_lvl = 0;

    /**
     * One entry, in the same position as i_lvl.
     */
    public static final Class<?>[] childTypes = {Integer.class};

    public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_termPrecedence;
    public static final String[] occurs_local = new String[num_local_attrs];
    public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
    public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
    /**
     * One row for the single child; Java leaves that row null until something assigns it.
     */
    public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
    public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
    public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

    
    public PtermPrecedence(final Object c_lvl) {
        super();
        this.child_lvl = c_lvl;
    }

    public static PtermPrecedence rtConstruct(core.NOriginInfo origin, final Object c_lvl) {
        return new PtermPrecedence(c_lvl);
    }

    
    /**
     * Forces the stored child and writes the result back, so later calls skip the work; the cast
     * throws ClassCastException if the forced value is not an Integer.
     */
    public final Integer getChild_lvl() {
        child_lvl = common.Util.<Integer>demand(child_lvl);
        return (Integer)child_lvl;
    }

    @Override
    public Object getChild(final int index) {
        switch(index) {
            // Forces the child, unlike getChildLazy, which hands back whatever is stored.
            case i_lvl: return this.getChild_lvl();
            default: return null;
        }
    }

    @Override
    public Object getChildLazy(final int index) {
        switch(index) {
            case i_lvl: return child_lvl;
            default: return null;
        }
    }

    @Override
    public final int getNumberOfChildren() {
        // Must agree with childTypes and with the childASTs length that reify checks for.
        return 1;
    }

    @Override
    public Lazy getSynthesized(final int index) {
        return synthesizedAttributes[index];
    }

    @Override
    public Lazy[] getLocalInheritedAttributes(final int key) {
        return localInheritedAttributes[key];
    }

    @Override
    public Lazy[] getChildInheritedAttributes(final int key) {
        return childInheritedAttributes[key];
    }

    @Override
    public boolean hasForward() { return false; }

    @Override
    public Node evalForward(final DecoratedNode context) {
        throw new SilverInternalError("Production silver:definition:concrete_syntax:ast:termPrecedence erroneously claimed to forward");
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
        return "silver:definition:concrete_syntax:ast:termPrecedence";
    }

    @Override
    public final TypeRep getType() {
        // Forcing the child here means getType can run its computation; any SilverException from
        // forcing or from the type check is rethrown wrapped in a TraceException that names the
        // child lvl.
        try {
            if(!TypeRep.unify(new BaseTypeRep("Integer"), common.Reflection.getType(this.getChild_lvl())))
                throw new SilverInternalError("Unification failed.");
        } catch(SilverException s) {
            throw new common.exceptions.TraceException("While constructing type of child 'lvl' of production 'silver:definition:concrete_syntax:ast:termPrecedence'", s);
        }
        return new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");

    }

    
    /**
     * The null check keeps an existing CAopPrecedence object on repeated calls, while setBase is
     * re-applied each time.
     */
    static void initProductionAttributeDefinitions() {
        if (synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_opPrecedence__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] == null) {
            synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_opPrecedence__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = new CAopPrecedence(Init.silver_definition_concrete_syntax_ast_opPrecedence__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier);
        }
        ((CollectionAttribute)synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_opPrecedence__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier]).setBase(new Lazy() {
            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                // Wraps what context.childAsIsLazy yields for index 0 in core.Pjust; for a level
                // of 5 the attribute's base becomes just 5.
                return new core.Pjust(context.childAsIsLazy(i_lvl));
            }
        });
    }

    /**
     * Validation order: result type, exactly one child AST, no annotations, then the child itself.
     * Each failure throws before any node is built.
     */
    public static PtermPrecedence reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
        assert annotationNames.length == annotationASTs.length;

        TypeRep givenType = new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
        if (!TypeRep.unify(resultType, givenType)) {
            throw new common.exceptions.SilverError("reify is constructing " +  resultType.toString() + ", but found " +  givenType.toString() + " production silver:definition:concrete_syntax:ast:termPrecedence AST.");
        }

        // A zero-child or two-child AST is rejected here, before childASTs[0] is read below.
        if (childASTs.length != 1) {
            throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termPrecedence expected " +  1 +  " child(ren), but got " +  childASTs.length + ".");
        }

        String[] expectedAnnotationNames = new String[] {
        };
        if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
            throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termPrecedence expected " +  common.Util.namesToString(expectedAnnotationNames, "no") +  " annotation(s), but got " +  common.Util.namesToString(annotationNames, "none") + ".");
        }

        Object c_lvl = null;
        try {
            // Converts the single child AST into an Integer using the given rules.
            c_lvl =  common.Reflection.reify(rules, new BaseTypeRep("Integer"), childASTs[0]);
        } catch(common.exceptions.SilverException e) {
            // Rethrown with the production name, child name lvl, child count 1 and index 0, so the
            // failure points at this child.
            throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:termPrecedence", "lvl", 1, 0, e);
        }

        return new PtermPrecedence(c_lvl);
    }
    public static final NodeFactory<NSyntaxTerminalModifier> factory = new Factory();

    public static final class Factory extends NodeFactory<NSyntaxTerminalModifier> {
        public Factory() {}
        @Override
        public final NSyntaxTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
            // children must hold at least one element; children[0] is stored unforced, and
            // originCtx and annotations are ignored.
            return new PtermPrecedence(children[0]);
        }
        @Override
        public final FunctionTypeRep getType() {
            // One positional Integer parameter and no named annotations.
            return new FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier"), new TypeRep[] {new BaseTypeRep("Integer")}, new String[] {}, new TypeRep[] {});
        }
        @Override
        public final String toString() {
            return "silver:definition:concrete_syntax:ast:termPrecedence";
        }
    }

}
