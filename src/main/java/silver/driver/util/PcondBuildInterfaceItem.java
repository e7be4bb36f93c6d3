/*
 * Represents one InterfaceItem production whose single child is a list of lists of strings, and
 * lets the runtime build, inspect, type-check and reify it. The child is stored as given, possibly
 * still unevaluated, and getChild_val forces it and stores the result back. Attribute behaviour
 * lives in static Lazy tables shared by every instance and indexed by numbers from Init.
 * initProductionAttributeDefinitions must run before the maybeCondBuild attribute is demanded,
 * since it installs that attribute's base value. Nodes come from the constructor, rtConstruct,
 * Factory.invoke or reify, and only reify checks its input first.
 */
package silver.driver.util;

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
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.Pjust;
import core.reflect.NAST;

import java.util.Arrays;

public final class PcondBuildInterfaceItem extends NInterfaceItem {

    public static final int i_val = 0;
    public static final Class<?>[] childTypes = { NList.class };

    public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_condBuildInterfaceItem;
    public static final String[] occurs_local;
    static {
        // One slot per local attribute; the entries start out null and nothing in this class fills
        // them.
        occurs_local = new String[num_local_attrs];
    }

    /**
     * These tables are static, so every node of this production reads the same definitions; the
     * outer index is an attribute number from Init.
     */
    public static final Lazy[] forwardInheritedAttributes = new Lazy[NInterfaceItem.num_inh_attrs];
    public static final Lazy[] synthesizedAttributes = new Lazy[NInterfaceItem.num_syn_attrs];
    /**
     * One row, because the production has exactly one child (index i_val = 0).
     */
    public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
    public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
    public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

    /**
     * May hold an unevaluated value until getChild_val demands it.
     */
    private Object child_val;

    public PcondBuildInterfaceItem(final Object val) {
        super();
        this.child_val = val;
    }

    /**
     * The origin argument is not used; the node is built exactly as by the constructor.
     */
    public static PcondBuildInterfaceItem rtConstruct(final NOriginInfo origin, final Object val) {
        return new PcondBuildInterfaceItem(val);
    }
    public final ConsCell getChild_val() {
        // Writing the demanded value back means the child is evaluated at most once, and later
        // calls reuse the result.
        return (ConsCell) (this.child_val = Util.demand(this.child_val));
    }

    public Object getChild(final int index) {
        switch (index) {
        // Index 0 forces the child; any other index yields null rather than throwing.
        case i_val: return getChild_val();
        default: return null;
        }
    }

    public Object getChildLazy(final int index) {
        switch (index) {
        // Returns the stored value without forcing it, so a pending child stays pending.
        case i_val: return this.child_val;
        default: return null;
        }
    }

    public final int getNumberOfChildren() {
        return (1);
    }

    public Lazy getSynthesized(final int index) {
        return synthesizedAttributes[index];
    }

    public Lazy[] getLocalInheritedAttributes(final int key) {
        return localInheritedAttributes[key];
    }

    public Lazy[] getChildInheritedAttributes(final int key) {
        return childInheritedAttributes[key];
    }

    public boolean hasForward() {
        return false;
    }

    /**
     * Not reached in normal use because hasForward returns false; calling it anyway always throws.
     */
    public Node evalForward(final DecoratedNode context) {
        throw new SilverInternalError("Production silver:driver:util:condBuildInterfaceItem erroneously claimed to forward");
    }

    public Lazy getForwardInheritedAttributes(final int index) {
        return forwardInheritedAttributes[index];
    }

    public Lazy getLocal(final int key) {
        return localAttributes[key];
    }

    public final int getNumberOfLocalAttrs() {
        return num_local_attrs;
    }

    public final String getNameOfLocalAttr(final int index) {
        return occurs_local[index];
    }

    public String getName() {
        return "silver:driver:util:condBuildInterfaceItem";
    }

    public final TypeRep getType() {
        try {
            // Calling getChild_val here forces the child, then unifies the expected [[String]]
            // type with the child's runtime type. Any SilverException, including the failed
            // unification, is rethrown wrapped with the production and child name.
            if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String"))), Reflection.getType(getChild_val()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child 'val' of production 'silver:driver:util:condBuildInterfaceItem'", e);
        }
        return new BaseTypeRep("silver:driver:util:InterfaceItem");
    }

    static void initProductionAttributeDefinitions() {
        // The attribute object is created only when the slot is empty, so repeated initialisation
        // keeps the existing one. setBase still runs on every call and replaces the base.
        if (synthesizedAttributes[Init.silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItem] == null) {
            synthesizedAttributes[Init.silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItem] = new CAmaybeCondBuild(Init.silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItem);
        }
        ((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItem]).setBase(new Lazy(){
            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                // action expression
                return new Pjust(context.childAsIsLazy(i_val));
            }
        });
    }

    public static PcondBuildInterfaceItem reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
        // This check runs only when JVM assertions are enabled.
        assert annotationNames.length == annotationASTs.length;
        final TypeRep givenType = new BaseTypeRep("silver:driver:util:InterfaceItem");
        // Unification fails when the caller expects some other type, for example a String, and
        // reify then stops before touching any child AST.
        if (!TypeRep.unify(resultType, givenType)) {
            throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() +
                " production silver:driver:util:condBuildInterfaceItem AST.");
        }
        if (childASTs.length != 1) {
            throw new SilverError("Production silver:driver:util:condBuildInterfaceItem expected 1 child(ren), but got " + childASTs.length + ".");
        }

        final String[] expectedAnnotationNames = new String[0];
        // The production declares no annotations, so any non-empty name array, for example
        // {"location"}, is rejected.
        if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
            throw new SilverError("Production silver:driver:util:condBuildInterfaceItem expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
        }

        Object val = null;
        try {
            // The single child AST is reified at type [[String]], and a failure is wrapped so the
            // trace names this production and its child val.
            val = (Object) Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String"))), childASTs[0]);
        } catch (SilverException e) {
            throw new ChildReifyTraceException("silver:driver:util:condBuildInterfaceItem", "val", 1, 0, e);
        }
        

        return new PcondBuildInterfaceItem(val);
    }

    public static final NodeFactory<NInterfaceItem> factory = new Factory();

    public static final class Factory extends NodeFactory<NInterfaceItem> {
        public final NInterfaceItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
            // Uses children[0] as the child and ignores the origin context and annotations, so a
            // caller must pass at least one child.
            return new PcondBuildInterfaceItem(children[0]);
        }
        public final FunctionTypeRep getType() {
            // Describes a function from one [[String]] argument to InterfaceItem, with no
            // annotation names or types.
            return new FunctionTypeRep(new BaseTypeRep("silver:driver:util:InterfaceItem"), new TypeRep[] { new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String"))) }, new String[] {  }, new TypeRep[] {  });
        }
        public final String toString() {
            return "silver:driver:util:condBuildInterfaceItem";
        }
    }
}
