/*
 * Builds and describes the termMarking node, a SyntaxTerminalModifier that has no children, no
 * forward and no annotations. Instances come from the constructor, rtConstruct, reify or the
 * shared factory, and all of them produce the same empty node. Attribute tables are static arrays
 * shared by every instance and indexed by Init constants, so the accessor methods only read slots
 * that are filled in elsewhere. initProductionAttributeDefinitions must run before the marking
 * attribute is evaluated, because until then its slot holds null; it sets that attribute's base
 * value to true.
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
import common.exceptions.SilverInternalError;

public final class PtermMarking extends NSyntaxTerminalModifier {

    /**
     * Empty because the production takes no children, which matches getNumberOfChildren returning
     * 0.
     */
    public static final Class<?>[] childTypes = {};

    /**
     * Sized by an Init constant; this count also sizes occurs_local, localAttributes and the rows
     * of localInheritedAttributes, so all four stay in step.
     */
    public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_termMarking;
    public static final String[] occurs_local = new String[num_local_attrs];
    /**
     * num_inh_attrs and num_syn_attrs are not declared here and come from the supertype; all of
     * these tables are static, so any entry set on them applies to every termMarking node.
     */
    public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
    public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
    /**
     * No rows because there are no children, so getChildInheritedAttributes throws
     * ArrayIndexOutOfBoundsException for any key.
     */
    public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
    public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
    public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

    
    public PtermMarking() {
        super();

    }

    /**
     * The origin argument is ignored, so the node carries no origin information.
     */
    public static PtermMarking rtConstruct(core.NOriginInfo origin) {
        return new PtermMarking();
    }

    
    @Override
    public Object getChild(final int index) {
        // Every index falls to the default and yields null, since there are no children.
        switch(index) {
            default: return null;
        }
    }

    @Override
    public Object getChildLazy(final int index) {
        switch(index) {
            default: return null;
        }
    }

    @Override
    public final int getNumberOfChildren() {
        return 0;
    }

    @Override
    public Lazy getSynthesized(final int index) {
        // Returns the shared slot as is, which is null for any synthesized attribute this
        // production never defined.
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
        // hasForward returns false, so a caller that honours it never reaches this method.
        throw new SilverInternalError("Production silver:definition:concrete_syntax:ast:termMarking erroneously claimed to forward");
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
        return "silver:definition:concrete_syntax:ast:termMarking";
    }

    @Override
    public final TypeRep getType() {
        // A new type object is built on each call; with no children there is nothing to unify
        // first.
        return new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");

    }

   
    /**
     * The null check keeps an existing CAmarking object, and any contributions already on it, if
     * this runs more than once; setBase is still re-applied on each call.
     */
    static void initProductionAttributeDefinitions() {
        if (synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_marking__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] == null) {
            synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_marking__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = new CAmarking(Init.silver_definition_concrete_syntax_ast_marking__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier);
        }
        ((CollectionAttribute)synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_marking__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier]).setBase(new Lazy() {
            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                // Base value for the marking collection attribute on this production is the
                // boolean true.
                return true;
            }
        });
    }

    /**
     * Checks run in order: result type, child count, annotation names. The first one that fails
     * throws SilverError, and origAST and annotationASTs are otherwise unused.
     */
    public static PtermMarking reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
        // Checked only when the JVM runs with assertions enabled.
        assert annotationNames.length == annotationASTs.length;

        TypeRep givenType = new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
        if (!TypeRep.unify(resultType, givenType)) {
            throw new common.exceptions.SilverError("reify is constructing " +  resultType.toString() + ", but found " +  givenType.toString() + " production silver:definition:concrete_syntax:ast:termMarking AST.");
        }

        if (childASTs.length != 0) {
            throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termMarking expected " +  0 +  " child(ren), but got " +  childASTs.length + ".");
        }

        String[] expectedAnnotationNames = new String[] {
        };
        // The expected list is empty, so any annotation name at all, for example a single entry,
        // makes Arrays.equals false and raises the error.
        if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
            throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termMarking expected " +  common.Util.namesToString(expectedAnnotationNames, "no") +  " annotation(s), but got " +  common.Util.namesToString(annotationNames, "none") + ".");
        }

        return new PtermMarking();
    }
    /**
     * A single shared factory; since the node is stateless, each call still allocates a new but
     * equivalent instance.
     */
    public static final NodeFactory<NSyntaxTerminalModifier> factory = new Factory();

    public static final class Factory extends NodeFactory<NSyntaxTerminalModifier> {
        public Factory() {}
        @Override
        public final NSyntaxTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
            // originCtx, children and annotations are all ignored.
            return new PtermMarking();
        }
        @Override
        public final FunctionTypeRep getType() {
            // The result type is SyntaxTerminalModifier, with no positional parameters and no
            // named annotations.
            return new FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier"), new TypeRep[] {}, new String[] {}, new TypeRep[] {});
        }
        @Override
        public final String toString() {
            return "silver:definition:concrete_syntax:ast:termMarking";
        }
    }

}
