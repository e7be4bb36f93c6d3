/*
 * Defines an InterfaceItem node variant that holds one child, a list of ParserSpec values. The
 * child is stored unevaluated and forced on first typed access. Static attribute tables are shared
 * by every instance. initProductionAttributeDefinitions fills one table entry: it sets the base of
 * the maybeParserSpecs collection attribute to a just wrapping the child. Instances are built by
 * the constructor, rtConstruct, Factory.invoke or reify. reify first checks the result type, the
 * child count and the annotations, then reifies the child against the list-of-ParserSpec type.
 */
package silver.definition.concrete_syntax;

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

import silver.driver.util.NInterfaceItem;

public final class PparserSpecsInterfaceItem extends NInterfaceItem {
    /**
     * Slot of the single child. The getChild and getChildLazy switches, the attribute base and
     * reify all use this index.
     */
    public static final int i_val = 0;
    public static final Class<?>[] childTypes = {NList.class};

    /**
     * Comes from Init and sizes occurs_local, localAttributes and localInheritedAttributes, so all
     * three tables have matching bounds.
     */
    public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_parserSpecsInterfaceItem;
    public static final String[] occurs_local = new String[PparserSpecsInterfaceItem.num_local_attrs];
    public static final Lazy[] forwardInheritedAttributes = new Lazy[NInterfaceItem.num_inh_attrs];
    public static final Lazy[] synthesizedAttributes = new Lazy[NInterfaceItem.num_syn_attrs];
    /**
     * Has one row because the node has exactly one child. getChildInheritedAttributes indexes it
     * by child slot.
     */
    public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

    public static final Lazy[] localAttributes = new Lazy[PparserSpecsInterfaceItem.num_local_attrs];
    public static final Lazy[][] localInheritedAttributes = new Lazy[PparserSpecsInterfaceItem.num_local_attrs][];

    /**
     * Holds either a thunk or an already demanded value. getChild_val overwrites it with the
     * demanded result.
     */
    private Object child_val;

    public PparserSpecsInterfaceItem(final Object val) {
        super();

        this.child_val = val;
    }

    /**
     * The origin argument is not stored, so this builds the same node as the constructor.
     */
    public static PparserSpecsInterfaceItem rtConstruct(final NOriginInfo origin, final Object val) {
        return new PparserSpecsInterfaceItem(val);
    }
    public static final NodeFactory<NInterfaceItem> factory = new Factory();
    public static final class Factory extends NodeFactory<NInterfaceItem> {
        public Factory() { super(); }
        @Override
        public final NInterfaceItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
            // Takes children[0] as given, without demanding it. The origin context and annotations
            // are not used.
            return new PparserSpecsInterfaceItem(children[0]);
        }
        @Override
        public final FunctionTypeRep getType() {
            // Describes a function from a list of ParserSpec to InterfaceItem that takes no
            // annotations.
            return new FunctionTypeRep(new BaseTypeRep("silver:driver:util:InterfaceItem"), new TypeRep[] { new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:concrete_syntax:ParserSpec")) }, new String[] {  }, new TypeRep[] {  } );
        }
        @Override
        public final String toString() {
            return "silver:definition:concrete_syntax:parserSpecsInterfaceItem";
        }
    }

    public final ConsCell getChild_val() {
        // Writes the demanded value back into the field, so later calls skip evaluation. The cast
        // fails with ClassCastException if the demanded value is not a ConsCell.
        return (ConsCell)(this.child_val = Util.demand(this.child_val));
    }

    public Object getChild(final int index) {
        switch(index) {
            case i_val: return this.getChild_val();
            // Any index other than 0 yields null rather than an error.
            default: return null;
        }
    }
    public Object getChildLazy(final int index) {
        switch(index) {
            // Returns the field without forcing it. This is a thunk before the first getChild_val
            // call and the value afterwards.
            case i_val: return this.child_val;
            default: return null;
        }
    }


    @Override
    public final int getNumberOfChildren() {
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
    public boolean hasForward() {
        // Because this is false, evalForward is not expected to be reached.
        return false;
    }
    @Override
    public Node evalForward(final common.DecoratedNode context) {
        throw new SilverInternalError("Production silver:definition:concrete_syntax:parserSpecsInterfaceItem erroneously claimed to forward");
    }
    @Override
    public Lazy getForwardInheritedAttributes(final int index) {
        return forwardInheritedAttributes[index];
    }
    @Override
    public Lazy getLocal(final int key) {
        return localAttributes[key];
    }
    public final int getNumberOfLocalAttrs() {
        return PparserSpecsInterfaceItem.num_local_attrs;
    }
    public final String getNameOfLocalAttr(final int index) {
        return PparserSpecsInterfaceItem.occurs_local[index];
    }

    public String getName() {
        return "silver:definition:concrete_syntax:parserSpecsInterfaceItem";
    }

    public final TypeRep getType() {
        try {
            // Forces the child and checks that its runtime type unifies with list of ParserSpec. A
            // mismatch and any other SilverException end up wrapped in a TraceException naming the
            // child.
            if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:concrete_syntax:ParserSpec")), Reflection.getType(this.getChild_val()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child 'val' of production 'silver:definition:concrete_syntax:parserSpecsInterfaceItem'", e);
        }
        return new BaseTypeRep("silver:driver:util:InterfaceItem");
    }

    static void initProductionAttributeDefinitions() {
        // The null check creates the collection attribute only on the first call. setBase below
        // still runs on every call and replaces the base.
        if (synthesizedAttributes[Init.silver_definition_concrete_syntax_maybeParserSpecs__ON__silver_driver_util_InterfaceItem] == null) {
            ((Object[])PparserSpecsInterfaceItem.synthesizedAttributes)[Init.silver_definition_concrete_syntax_maybeParserSpecs__ON__silver_driver_util_InterfaceItem] = new CAmaybeParserSpecs(Init.silver_definition_concrete_syntax_maybeParserSpecs__ON__silver_driver_util_InterfaceItem);
        }
        ((CollectionAttribute)PparserSpecsInterfaceItem.synthesizedAttributes[Init.silver_definition_concrete_syntax_maybeParserSpecs__ON__silver_driver_util_InterfaceItem]).setBase(new Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                // The base value is just(val), built from the child as returned by childAsIsLazy.
                return new Pjust(context.childAsIsLazy(PparserSpecsInterfaceItem.i_val));
            }
        });
    }

    public static PparserSpecsInterfaceItem reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
        // Only checked when Java assertions are enabled. Otherwise mismatched arrays reach the
        // name comparison below.
        assert (annotationNames.length == annotationASTs.length);
    
        // Check that the given type and the production's type matches
        TypeRep givenType = new BaseTypeRep("silver:driver:util:InterfaceItem");
        // Unification of resultType with InterfaceItem must succeed. For example, a resultType of
        // another nonterminal raises a SilverError before any child is touched.
        if (!TypeRep.unify(resultType, givenType)) {
            throw new SilverError("reify is constructing " + resultType.toString()
                + ", but found " + givenType.toString()
                + " production silver:definition:concrete_syntax:parserSpecsInterfaceItem AST.");
        }
    
        // Exactly one child AST is accepted. With two, the message reads "expected 1 child(ren),
        // but got 2."
        if (childASTs.length != 1) {
            throw new SilverError("Production silver:definition:concrete_syntax:parserSpecsInterfaceItem expected 1 child(ren), but got " + childASTs.length +".");
        }
        String [] expectedAnnotationNames = new String[]{};
        // The production has no annotations, so any non-empty annotationNames array fails this
        // equality check.
        if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
          throw new SilverError("Production silver:definition:concrete_syntax:parserSpecsInterfaceItem expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
        }
    
        Object val = null;
        try {
          // Reifies the one child AST against the list-of-ParserSpec type using the supplied
          // rules.
          val = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:concrete_syntax:ParserSpec")), childASTs[0]);
        } catch (SilverException e) {
          // Wraps the failure with the production name, the child name "val", position 1 and slot
          // i_val.
          throw new ChildReifyTraceException("silver:definition:concrete_syntax:parserSpecsInterfaceItem", "val", 1, i_val, e);
        }
    
        // The child is already a reified value here, so getChild_val's demand will find nothing
        // left to evaluate.
        return new PparserSpecsInterfaceItem(val);
    }
}
