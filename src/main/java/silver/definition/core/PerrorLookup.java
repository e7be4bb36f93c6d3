/*
 * Builds a QNameLookup node that holds a single lazily evaluated list of messages and defines its
 * synthesized attributes in shared static tables. getChild_msg forces the stored child once and
 * caches the result, while getChildLazy hands it back unforced. initProductionAttributeDefinitions
 * must run before any attribute lookup, because until then every table slot is null. It sets dcls
 * to an empty list, found to true, fullName to "err" and typeScheme to a mono error type, makes
 * dcl raise an error when demanded, and uses the message child as the base of the errors
 * collection. reify and Factory both create instances, from an AST or from a children array.
 */
package silver.definition.core;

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
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NDclInfo;
import silver.definition.type.PerrorType;
import silver.definition.type.PmonoType;
import silver.langutil.CAerrors;

@SuppressWarnings({"all", "unchecked", "rawtypes", "unused"})
public final class PerrorLookup extends NQNameLookup {
    // Index of the only child, shared by getChild, getChildLazy and the errors base
    // (context.childAsIs(i_msg)).
    public static final int i_msg = 0;
    public static final Class<?>[] childTypes = {
       NList.class};
    public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_errorLookup;
    // Sized from the Init count, but no names are written into it here, so getNameOfLocalAttr
    // returns whatever other code stores.
    public static final String[] occurs_local = new String[PerrorLookup.num_local_attrs];
    public static final Lazy[] forwardInheritedAttributes = new Lazy[NQNameLookup.num_inh_attrs];
    // Shared by all instances and indexed by Init attribute indices; getSynthesized returns null
    // for a slot until initProductionAttributeDefinitions fills it.
    public static final Lazy[] synthesizedAttributes = new Lazy[NQNameLookup.num_syn_attrs];
    // Has one outer slot to match the single child; its inner array is not set here.
    public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
    public static final Lazy[] localAttributes = new Lazy[PerrorLookup.num_local_attrs];
    public static final Lazy[][] localInheritedAttributes = new Lazy[PerrorLookup.num_local_attrs][];

    // Holds either an unevaluated value or the evaluated list; getChild_msg overwrites it with the
    // forced result.
    private Object child_msg;
    public PerrorLookup(final Object child_msg) {
       this.child_msg = child_msg;
    }
    // origin is accepted to fit the runtime constructor signature but is not stored.
    public static PerrorLookup rtConstruct(final NOriginInfo origin, final Object child_msg) {
        return new PerrorLookup(child_msg);
    }
    public final ConsCell getChild_msg() {
        // Writing the demanded value back means later calls skip evaluation; the cast then throws
        // ClassCastException if the value is not a ConsCell.
        this.child_msg = Util.demand(this.child_msg);
        return (ConsCell)this.child_msg;
    }
    @Override
    public Object getChild(final int i) {
        switch(i) {
          case i_msg: return this.getChild_msg();
          // Any index other than i_msg yields null rather than throwing.
          default: return null;
        }
    }
    @Override
    public Object getChildLazy(final int i) {
        switch(i) {
          // Returns the stored value without forcing it, so the caller may receive a thunk.
          case i_msg: return this.child_msg;
          default: return null;
        }
    }
    @Override
    public final int getNumberOfChildren() {
         return 1;
    }
    @Override
    public Lazy getSynthesized(final int i) {
       return PerrorLookup.synthesizedAttributes[i];
    }
    @Override
    public Lazy[] getLocalInheritedAttributes(final int i) {
	    return PerrorLookup.localInheritedAttributes[i];
    }
    @Override
    public Lazy[] getChildInheritedAttributes(final int i) {
	    return PerrorLookup.childInheritedAttributes[i];
    }
    @Override
    public boolean hasForward() {
         return false;
    }
    @Override
    public Node evalForward( final DecoratedNode context) {
         // hasForward returns false, so reaching this method is an internal inconsistency and
         // fails at once.
         throw new SilverInternalError("Production silver:definition:core:errorLookup erroneously claimed to forward");
    }
    @Override
    public Lazy getForwardInheritedAttributes(final int i) {
        // The forward table is sized but never filled in this class, so slots stay null unless set
        // elsewhere.
        return PerrorLookup.forwardInheritedAttributes[i];
    }
    @Override
    public Lazy getLocal(final int i) {
       return PerrorLookup.localAttributes[i];
    }
    @Override
    public final int getNumberOfLocalAttrs() {
       return PerrorLookup.num_local_attrs;
    }
    @Override
    public final String getNameOfLocalAttr(final int i) {
       return PerrorLookup.occurs_local[i];
    }
    @Override
    public String getName() {
         return "silver:definition:core:errorLookup";
    }
    public final TypeRep getType() {
        try {
	    // Forces the child and checks its runtime type against a list of Message; a failed
	    // unification raises an internal error, and any SilverException is rewrapped in a
	    // TraceException that names the child.
	    if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), (Reflection.getType(getChild_msg())))) {
	        throw new SilverInternalError("Unification failed.");
	    }
	} catch(SilverException se) { throw new TraceException("While constructing type of child 'msg' of production 'silver:definition:core:errorLookup'", se); }
	return new BaseTypeRep("silver:definition:core:QNameLookup");
    }
    static void initProductionAttributeDefinitions() {
        //dcls == []
        PerrorLookup.synthesizedAttributes[Init.silver_definition_core_dcls__ON__silver_definition_core_QNameLookup] = new Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
                final OriginContext originCtx = context.originCtx;
                return ConsCell.nil;
            }
        };
        //found == true
        PerrorLookup.synthesizedAttributes[Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup] = new Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
                final OriginContext originCtx = context.originCtx;
                return (Boolean)true;
            }
        };
        //dcl == error("dcl demanded from errorLookup")
        PerrorLookup.synthesizedAttributes[Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup] = new Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
                final OriginContext originCtx = context.originCtx;
                // No declaration is produced: evaluating this attribute calls Perror with the
                // message and the undecorated node as origin, so demanding dcl ends in a Silver
                // error.
                return (NDclInfo)Perror.invoke(new OriginContext(context.undecorate(), null), (new StringCatter("dcl demanded from errorLookup")));
            }
        };
        //fullName == "err"
        PerrorLookup.synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup] = new Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
                final OriginContext originCtx = context.originCtx;
                return (new StringCatter("err"));
            }
        };
        //typeScheme == monoType(errorType())
        PerrorLookup.synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup] = new Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
                final OriginContext originCtx = context.originCtx;
                // The error type sits inside a Thunk, so it is built only when the mono type's
                // argument is forced.
                return (new PmonoType(new Thunk(new Thunk.Evaluable() { @Override
public final Object eval() {
 return new PerrorType(); }})));
            }
        };
        //errors == msg
        if (PerrorLookup.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup] == null) {
        PerrorLookup.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup); }
        ((CollectionAttribute)PerrorLookup.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup]).setBase(new Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
                final OriginContext originCtx = context.originCtx;
                // childAsIs takes the stored child without decorating it, so the msg list itself
                // becomes the base of errors.
                return (ConsCell)context.childAsIs(i_msg);
            }
        });
    }
    public static PerrorLookup reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
        // This check runs only when Java assertions are enabled; otherwise a length mismatch
        // passes through.
        assert annotationNames.length == annotationASTs.length;
        final TypeRep givenType = new BaseTypeRep("silver:definition:core:QNameLookup");
        // A result type that unifies with QNameLookup, such as a type variable, passes; another
        // nonterminal raises a SilverError naming both types.
        if (!TypeRep.unify(resultType, givenType)) {
          throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:errorLookup AST.");
        }
        // Exactly one child AST is required; 0 or 2 gives a SilverError that reports the count
        // received.
        if(childASTs.length != 1) {
		throw new SilverError("Production silver:definition:core:errorLookup expected 1 child(ren), but got " + childASTs.length + ".");
	}
        final String[] expectedAnnotationNames = new String[]{};
        // Arrays.equals against an empty array means any annotation name at all causes a failure.
        if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
          throw new SilverError("Production silver:definition:core:errorLookup expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
        }
        //msg
        Object child_msg = null;
        try {
            // The child is reified as a list of Message; a failure is rewrapped with the
            // production name, the child name "msg", the child count 1 and the index 0.
            child_msg = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), childASTs[0]);
        } catch (SilverException se) {
          throw new ChildReifyTraceException("silver:definition:core:errorLookup", "msg", 1, 0, se);
        }
        return new PerrorLookup(child_msg);
    }
    // A single shared factory used to build this production generically.
    public static final NodeFactory<NQNameLookup> factory = new Factory();
    public static final class Factory extends NodeFactory<NQNameLookup> {
        public Factory() {
          super();
        }
        @Override
        public final NQNameLookup invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
             // Only children[0] is used; originCtx and annotations are ignored.
             return new PerrorLookup(children[ 0 ]);
        }
        @Override
        public final FunctionTypeRep getType() {
            // Describes a function that takes one list-of-Message argument, returns QNameLookup
            // and has no annotations, matching the checks in reify.
            return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:QNameLookup"), new TypeRep[] {
              new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message"))
            }, new String[] { }, new TypeRep[] { });

        }
        @Override
        public final String toString() {
             return "silver:definition:core:errorLookup";
        }
    }
}
