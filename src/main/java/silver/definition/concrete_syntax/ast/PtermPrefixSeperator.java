/*
 * Builds and describes the termPrefixSeperator node, a SyntaxTerminalModifier with a single child
 * sep that holds a string. The child may be stored unevaluated and is forced and cached as a
 * StringCatter the first time getChild_sep runs. getType forces it to check that its type unifies
 * with String. initProductionAttributeDefinitions makes the prefixSeperator collection attribute
 * default to a just of that child. reify checks the result type, the child count and the
 * annotations before reifying the child as a String. Attribute tables are static and shared by all
 * instances.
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
import common.StringCatter;
import common.TypeRep;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

public final class PtermPrefixSeperator extends NSyntaxTerminalModifier {

    /**
     * Holds either a StringCatter or a value that common.Util.demand can force; getChild_sep
     * replaces it with the forced result.
     */
    private Object child_sep;
    /**
     * Index of the only child, shared by getChild, getChildLazy and the attribute base.
     */
    public static final int i_sep = 0;

    /**
     * The runtime class is StringCatter, while the type representations in getType, reify and the
     * factory use the name String.
     */
    public static final Class<?>[] childTypes = {StringCatter.class};

    public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_termPrefixSeperator;
    public static final String[] occurs_local = new String[num_local_attrs];
    public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
    public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
    /**
     * One row for the single child, null until something assigns it.
     */
    public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
    public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
    public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

    
    /**
     * The argument is stored without being forced.
     */
    public PtermPrefixSeperator(final Object c_sep) {
        super();
        this.child_sep = c_sep;
    }

    public static PtermPrefixSeperator rtConstruct(core.NOriginInfo origin, final Object c_sep) {
        return new PtermPrefixSeperator(c_sep);
    }

    
    /**
     * Forces and caches the child; a forced value that is not a StringCatter makes the cast throw
     * ClassCastException.
     */
    public final StringCatter getChild_sep() {
        child_sep = common.Util.<StringCatter>demand(child_sep);
        return (StringCatter)child_sep;
    }

    @Override
    public Object getChild(final int index) {
        switch(index) {
            // Returns the forced value, whereas getChildLazy returns the stored object unchanged.
            case i_sep: return this.getChild_sep();
            default: return null;
        }
    }

    @Override
    public Object getChildLazy(final int index) {
        switch(index) {
            case i_sep: return child_sep;
            default: return null;
        }
    }

    @Override
    public final int getNumberOfChildren() {
        // Must match childTypes and the single-child check in reify.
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
        throw new SilverInternalError("Production silver:definition:concrete_syntax:ast:termPrefixSeperator erroneously claimed to forward");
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
        return "silver:definition:concrete_syntax:ast:termPrefixSeperator";
    }

    @Override
    public final TypeRep getType() {
        try {
            // Forces the child in order to type it; any SilverException raised during forcing or
            // unification is rethrown as a TraceException that names child sep.
            if(!TypeRep.unify(new BaseTypeRep("String"), common.Reflection.getType(this.getChild_sep())))
                throw new SilverInternalError("Unification failed.");
        } catch(SilverException s) {
            throw new common.exceptions.TraceException("While constructing type of child 'sep' of production 'silver:definition:concrete_syntax:ast:termPrefixSeperator'", s);
        }
        return new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");

    }

    
    /**
     * Repeated calls keep an existing CAprefixSeperator object through the null check but set its
     * base again.
     */
    static void initProductionAttributeDefinitions() {
        if (synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_prefixSeperator__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] == null) {
            synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_prefixSeperator__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = new CAprefixSeperator(Init.silver_definition_concrete_syntax_ast_prefixSeperator__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier);
        }
        ((CollectionAttribute)synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_prefixSeperator__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier]).setBase(new Lazy() {
            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                // The base is core.Pjust around what context.childAsIsLazy yields for index 0; a
                // separator of ", " gives just ", ".
                return new core.Pjust(context.childAsIsLazy(i_sep));
            }
        });
    }

    /**
     * Checks run in order: result type, exactly one child AST, no annotation names, then
     * reification of the child. The first failure throws and no node is created.
     */
    public static PtermPrefixSeperator reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
        assert annotationNames.length == annotationASTs.length;

        TypeRep givenType = new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
        if (!TypeRep.unify(resultType, givenType)) {
            throw new common.exceptions.SilverError("reify is constructing " +  resultType.toString() + ", but found " +  givenType.toString() + " production silver:definition:concrete_syntax:ast:termPrefixSeperator AST.");
        }

        // Rejects any other child count before childASTs[0] is read.
        if (childASTs.length != 1) {
            throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termPrefixSeperator expected " +  1 +  " child(ren), but got " +  childASTs.length + ".");
        }

        String[] expectedAnnotationNames = new String[] {
        };
        // The expected list is empty, so any supplied annotation name fails this comparison.
        if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
            throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termPrefixSeperator expected " +  common.Util.namesToString(expectedAnnotationNames, "no") +  " annotation(s), but got " +  common.Util.namesToString(annotationNames, "none") + ".");
        }

        Object c_sep = null;
        try {
            // Reifies the child AST against the String type using the supplied rules.
            c_sep =  common.Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
        } catch(common.exceptions.SilverException e) {
            // Rethrown with the production name, child name sep, child count 1 and index 0.
            throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:termPrefixSeperator", "sep", 1, 0, e);
        }

        return new PtermPrefixSeperator(c_sep);
    }
    public static final NodeFactory<NSyntaxTerminalModifier> factory = new Factory();

    public static final class Factory extends NodeFactory<NSyntaxTerminalModifier> {
        public Factory() {}
        @Override
        public final NSyntaxTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
            // Takes children[0] unforced, so children needs at least one element; originCtx and
            // annotations are ignored.
            return new PtermPrefixSeperator(children[0]);
        }
        @Override
        public final FunctionTypeRep getType() {
            // A function type from a single positional String to SyntaxTerminalModifier, with no
            // named annotations.
            return new FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier"), new TypeRep[] {new BaseTypeRep("String")}, new String[] {}, new TypeRep[] {});
        }
        @Override
        public final String toString() {
            return "silver:definition:concrete_syntax:ast:termPrefixSeperator";
        }
    }

}
