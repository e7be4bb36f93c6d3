/*
 * Defines an Expr node that pairs a string key with a wrapped expression and forwards to that
 * expression, so the forward tree is simply the child e without its decoration. Its own attribute
 * tables get only two equations, installed by initProductionAttributeDefinitions: an unparse
 * string, and a decRuleExprs list holding one pair of the key and the forward. Nodes are built by
 * the constructor, by the shared factory from positional arrays, or by reify from a reflected AST.
 * reify checks the result type, the child count and the single location annotation before reifying
 * each child. Children are stored lazily and forced on first typed access.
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
import core.Ppair;
import core.reflect.NAST;

import silver.definition.core.NExpr;

public final class PhackWrapKey extends NExpr {

    /**
     * Child indexes used by getChild, getChildLazy and the attribute evaluators; they also match
     * the order of the children array in reify and of the c array in Factory.
     */
    public static final int i_key = 0;
    public static final int i_e = 1;
    public static final Class<?>[] childTypes = {StringCatter.class, NExpr.class};

    /**
     * The local attribute count comes from the package Init class, and occurs_local and both local
     * tables are sized by it, so any index into them must stay below it.
     */
    public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_hackWrapKey;
    public static final String[] occurs_local = new String[num_local_attrs];

    public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
    public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
    /**
     * There is one slot per child, but only e, an Expr, gets an inherited-attribute array; the
     * slot for key, a String child, is left null.
     */
    public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
    
    static {
        childInheritedAttributes[i_e] = new Lazy[num_inh_attrs];
    }
    
    public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
    public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

    /**
     * Each field holds either the child value or an unforced thunk until a getter demands it.
     */
    private Object child_key;
    private Object child_e;
    public  PhackWrapKey(final Object c_key, final Object c_e, final Object a_core_location) {
        super(a_core_location);

        this.child_key = c_key;
        this.child_e = c_e;
    }
    public  static PhackWrapKey rtConstruct(final NOriginInfo origin, final Object c_key, final Object c_e, final Object a_core_location) {
        return new PhackWrapKey(c_key, c_e,a_core_location); 
    }
    /**
     * Demanding writes the result back into the field, so later calls reuse the stored value; a
     * child of the wrong class surfaces here as a ClassCastException from the cast.
     */
    public final StringCatter getChild_key() {
        return (StringCatter)(child_key = Util.demand(child_key));
    }
    public final NExpr getChild_e() {
        return (NExpr)(child_e = Util.demand(child_e));
    }
    /**
     * An index other than 0 or 1 yields null rather than an exception.
     */
    public  Object getChild(final int index) {
        switch(index) {
        case i_key: return getChild_key();
        case i_e: return getChild_e();
        default: return null;
        }
    }
    /**
     * Returns the stored object as it is, forced or not, for callers that must not trigger
     * evaluation.
     */
    public  Object getChildLazy(final int index) {
        switch(index) {
        case i_key: return child_key;
        case i_e: return child_e;
        default: return null;
        }
    }
    public final int getNumberOfChildren() {
        return 2;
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
     * Takes the decorated e child from the context and strips its decoration, so the node forwards
     * to the plain e expression.
     */
    public  Node evalForward(final DecoratedNode context) {
        return (NExpr)context.childDecorated(i_e).undecorate();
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
        return "silver:extension:rewriting:hackWrapKey";
    }
    /**
     * Checks each child's runtime type against the declared signature, String for key and Expr for
     * e, and then reports Expr. Any SilverException raised during a check is rethrown as a
     * TraceException that names the child.
     */
    public  final TypeRep getType() {
        {
            final TypeRep expectedType = new BaseTypeRep("String");
            try {
                final TypeRep actualType = Reflection.getType(this.getChild_key());
                if(!TypeRep.unify(expectedType, actualType)) {
                    throw new SilverInternalError("Unification failed.");
                }
            } catch(final SilverException e) {
                throw new TraceException("While constructing type of child 'key' of production 'silver:extension:rewriting:hackWrapKey'", e);
            }
        }
        {
            final TypeRep expectedType = new BaseTypeRep("silver:definition:core:Expr");
            try {
                final TypeRep actualType = Reflection.getType(this.getChild_e());
                if(!TypeRep.unify(expectedType, actualType)) {
                    throw new SilverInternalError("Unification failed.");
                }
            } catch(final SilverException e) {
                throw new TraceException("While constructing type of child 'e' of production 'silver:extension:rewriting:hackWrapKey'", e);
            }
        }

        return new BaseTypeRep("silver:definition:core:Expr");
    }
    /**
     * Fills two slots of the shared synthesized table; until this runs, getSynthesized returns
     * null for both, because the table starts empty.
     */
    static void initProductionAttributeDefinitions() {
        synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
            public final Object eval(final DecoratedNode context) {
                final OriginContext originCtx = context.originCtx;
                // The key is read as is, without decoration, while e's own unparse is demanded.
                // For example, key "k" with e unparsing as "x + 1" gives "key(k, x + 1)".
                return new StringCatter((new StringCatter((new StringCatter("key(")),(new StringCatter(((StringCatter)context.childAsIs(i_key)),(new StringCatter((new StringCatter(", ")),(new StringCatter(((StringCatter)(context.childDecorated(i_e)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)),(new StringCatter(")")))))))))));
            }
        };
    synthesizedAttributes[Init.silver_extension_rewriting_decRuleExprs__ON__silver_definition_core_Expr ] = new Lazy() {
            public final Object eval(final DecoratedNode context) {
                final OriginContext originCtx = context.originCtx;
              // Builds a one-element list whose head is a pair of the still-lazy key and a thunk
              // for this node's forward; nothing inside the pair is evaluated until it is read.
              return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
    public final Object eval() {
    return new Ppair(context.childAsIsLazy(i_key), new Thunk(new Thunk.Evaluable() {public final Object eval() {
    return context.forward();
    }}));
    }}), ConsCell.nil);            }
        };
    }
    /**
     * Rebuilds a node from a reflected AST, passing rules on to each child's reify; every error
     * names this production so the failing part can be traced.
     */
    public  static PhackWrapKey reify(final NAST orig, final ConsCell rules, final TypeRep resultType, final NAST[] children, final String[] annoNames, final NAST[] annTrees) {
        assert(annoNames.length == annTrees.length);

        Object a_core_location;

        Object c_key;
        Object c_e;


        {
            // The requested result type must unify with Expr; otherwise the AST belongs to a
            // different type and reify stops.
            final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
            if(!TypeRep.unify(resultType, givenType))
                throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:hackWrapKey AST."); 
        } 

        // The child count is checked first, so that the reads of children[0] and children[1] below
        // stay in range.
        if(children.length != 2)
            throw new SilverError("Production silver:extension:rewriting:hackWrapKey expected 2 child(ren), but got " + children.length + ".");
        { // children
            // The annotation names must equal exactly this one-element array, so a missing or
            // extra annotation throws. Together with the assert on lengths, this makes annTrees[0]
            // the location tree.
            if(!java.util.Arrays.equals(annoNames, new String[] {"core:location"}))
                throw new SilverError("Production silver:extension:rewriting:hackWrapKey expected " + Util.namesToString(new String[] {"core:location"}, "no") + " annotation(s), but got " + Util.namesToString(annoNames, "none") + "." );

            c_key = null;
            try {
                // Each child is reified against its declared type; a failure is wrapped with the
                // production name, the child name, the child count and the child index.
                c_key = Reflection.reify(rules, new BaseTypeRep("String"), children[0]);
            } catch(final SilverException e) {
                throw new ChildReifyTraceException("silver:extension:rewriting:hackWrapKey", "key", 2, 0, e);
            }

            c_e = null;
            try {
                c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), children[1]);
            } catch(final SilverException e) {
                throw new ChildReifyTraceException("silver:extension:rewriting:hackWrapKey", "e", 2, 1, e);
            }


        }

        a_core_location = null;
        try {
            a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annTrees[0]);
        } catch(final SilverException e) {
            throw new AnnotationReifyTraceException("silver:extension:rewriting:hackWrapKey", "core:location", e);
        }


        return new PhackWrapKey(c_key, c_e, a_core_location);
    }
    /**
     * Builds nodes from positional arrays: c holds key then e, and a holds the location
     * annotation. getType reports the same signature that reify checks against.
     */
    public static final class Factory extends NodeFactory<NExpr> {
        public final NExpr invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
            return new PhackWrapKey(c[0], c[1], a[0]);
        }
        public final FunctionTypeRep getType() {
            return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
        }
        public final String toString() {
            return "silver:extension:rewriting:hackWrapKey";
        }
    }
    public final static NodeFactory<NExpr> factory = new Factory();
}
