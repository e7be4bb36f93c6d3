/*
 * Defines the tree node for a monoid attribute declaration with eleven children: keyword and
 * punctuation tokens, a Name, bracketed type parameters, a type expression, an expression and a
 * NameOrBOperator. Children are held as unevaluated values and forced on first access. The node
 * forwards to a PcollectionAttributeDclSyn that reuses children a, tl, te and q and leaves out e
 * and the comma. Its attribute equations live in static tables shared by every instance and filled
 * by initProductionAttributeDefinitions: the unparse string, an environment definition wrapping a
 * PmonoidDcl, error checks on e, inherited environments for the children, and type-substitution
 * and flow-graph context for e. reify and Factory build instances from an AST or from positional
 * arrays.
 */
package silver.extension.autoattr;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.PbogusLoc;
import core.Pcons;
import core.Phead;
import core.PlistLength;
import core.reflect.NAST;

import java.util.Arrays;

import silver.analysis.typechecking.core.Pcheck;
import silver.definition.core.NAGDcl;
import silver.definition.core.NExpr;
import silver.definition.core.NName;
import silver.definition.core.PglobalExprContext;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TComma_t;
import silver.definition.core.TSemi_t;
import silver.definition.core.TSynthesized_kwd;
import silver.definition.core.TWith_kwd;
import silver.definition.env.CAdefs;
import silver.definition.env.PattrDef;
import silver.definition.env.PdefaultEnvItem;
import silver.definition.env.PgetAttrDclAll;
import silver.definition.env.PsearchEnvTree;
import silver.definition.flow.driver.PconstructAnonymousGraph;
import silver.definition.type.NSubstitution;
import silver.definition.type.NType;
import silver.definition.type.PemptySubst;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;
import silver.langutil.CAerrors;
import silver.langutil.Perr;
import silver.modification.collection.NNameOrBOperator;
import silver.modification.collection.PcollectionAttributeDclSyn;

/**
 * Each instance owns only its eleven child slots and its location. Every attribute equation is
 * held in the static tables below, and the runtime looks them up by index for each decorated node.
 */
public final class PmonoidAttributeDcl extends NAGDcl {
    /**
     * Child positions. These indexes must agree with the constructor's argument order, childTypes,
     * the getChild switches and the childASTs positions used by reify. For example, i_e = 7 is
     * read as childASTs[7] and reified as an Expr.
     */
    public static final int i__G_10 = 0;
    public static final int i__G_9 = 1;
    public static final int i_a = 2;
    public static final int i_tl = 3;
    public static final int i__G_6 = 4;
    public static final int i_te = 5;
    public static final int i__G_4 = 6;
    public static final int i_e = 7;
    public static final int i__G_2 = 8;
    public static final int i_q = 9;
    public static final int i__G_0 = 10;
    /**
     * One runtime class per child, in index order. Entry 7, for example, is NExpr.class, matching
     * i_e.
     */
    public static final Class<?>[] childTypes;
    /**
     * Taken from the grammar's Init counts. It sizes occurs_local, localAttributes and
     * localInheritedAttributes, so all three share the same local-attribute numbering.
     */
    public static final int num_local_attrs;
    /**
     * Indexed by local attribute number. getNameOfLocalAttr reads its names from here.
     */
    public static final String[] occurs_local;
    /**
     * Indexed by the inherited-attribute numbering of NAGDcl and read through
     * getForwardInheritedAttributes.
     */
    public static final Lazy[] forwardInheritedAttributes;
    /**
     * Indexed by the synthesized-attribute numbering of NAGDcl. The defs and errors slots hold
     * collection attributes that gather several equations. Other slots hold one Lazy, or null
     * where this class defines no equation.
     */
    public static final Lazy[] synthesizedAttributes;
    /**
     * The first index is a child position and the second is an inherited-attribute number on that
     * child's nonterminal. Rows exist only for a, tl, te, e and q, and the token positions stay
     * null.
     */
    public static final Lazy[][] childInheritedAttributes;
    /**
     * Equations for local attributes such as fName, errCheck1, myFlow, myProds and myFlowGraph,
     * indexed by the Init local numbering.
     */
    public static final Lazy[] localAttributes;
    /**
     * Inherited equations supplied to decorated locals. For example, the errCheck1 row holds its
     * downSubst and finalSubst equations.
     */
    public static final Lazy[][] localInheritedAttributes;
    /**
     * Each child field starts as whatever the caller passed, possibly an unevaluated thunk. The
     * matching getter overwrites it with the forced value.
     */
    private Object childMonoid;
    private Object childAttribute;
    private Object child_a;
    private Object child_tl;
    private Object childColonColon;
    private Object child_te;
    private Object childWith;
    private Object child_e;
    private Object childComma;
    private Object child_q;
    private Object childSemi;
    /**
     * Shared factory that builds this node from positional child and annotation arrays.
     */
    public static final NodeFactory<NAGDcl> factory = new Factory();

    /**
     * Stores children without forcing them, so a child that is never read is never evaluated.
     * coreLocation is handed to the superclass, and evalForward and the error equations later read
     * it back through getAnno_core_location.
     */
    public PmonoidAttributeDcl(Object c_monoid, Object c_attribute, Object c_a, Object c_tl, Object c_colonColon, Object c_te, Object c_with, Object c_e, Object c_comma, Object c_q, Object c_semi, Object coreLocation) {
        super(coreLocation);
        this.childMonoid = c_monoid;
        this.childAttribute = c_attribute;
        this.child_a = c_a;
        this.child_tl = c_tl;
        this.childColonColon = c_colonColon;
        this.child_te = c_te;
        this.childWith = c_with;
        this.child_e = c_e;
        this.childComma = c_comma;
        this.child_q = c_q;
        this.childSemi = c_semi;
    }

    /**
     * The origin argument is not used. Construction is the same as with the public constructor.
     */
    public static PmonoidAttributeDcl rtConstruct(NOriginInfo origin, Object c_monoid, Object c_attribute, Object c_a, Object c_tl, Object c_colonColon, Object c_te, Object c_with, Object c_e, Object c_comma, Object c_q, Object c_semi, Object coreLocation) {
        return new PmonoidAttributeDcl(c_monoid, c_attribute, c_a, c_tl, c_colonColon, c_te, c_with, c_e, c_comma, c_q, c_semi, coreLocation);
    }

    /**
     * Util.demand forces the stored value, and the result is written back to the field so later
     * calls skip evaluation. The cast throws ClassCastException if the forced value is not the
     * expected token type.
     */
    public final TMonoid_kwd getChild__G_10() {
        return (TMonoid_kwd)(this.childMonoid = Util.demand(this.childMonoid));
    }

    /**
     * Same force-and-cache pattern as the other getters, for the attribute keyword at index 1.
     */
    public final TAttribute_kwd getChild__G_9() {
        return (TAttribute_kwd)(this.childAttribute = Util.demand(this.childAttribute));
    }

    /**
     * Forces and caches child a. The unparse, fName and error-location equations all read it.
     */
    public final NName getChild_a() {
        return (NName)(this.child_a = Util.demand(this.child_a));
    }

    /**
     * Forces and caches the bracketed type expressions. Their envBindingTyVars result becomes the
     * environment for both tl and te.
     */
    public final NBracketedOptTypeExprs getChild_tl() {
        return (NBracketedOptTypeExprs)(this.child_tl = Util.demand(this.child_tl));
    }

    public final TColonColon_t getChild__G_6() {
        return (TColonColon_t)(this.childColonColon = Util.demand(this.childColonColon));
    }

    /**
     * Forces and caches the type expression whose typerep is the declared attribute type.
     */
    public final NTypeExpr getChild_te() {
        return (NTypeExpr)(this.child_te = Util.demand(this.child_te));
    }

    public final TWith_kwd getChild__G_4() {
        return (TWith_kwd)(this.childWith = Util.demand(this.childWith));
    }

    /**
     * Forces and caches the expression that is type-checked against te and stored in PmonoidDcl.
     */
    public final NExpr getChild_e() {
        return (NExpr)(this.child_e = Util.demand(this.child_e));
    }

    public final TComma_t getChild__G_2() {
        return (TComma_t)(this.childComma = Util.demand(this.childComma));
    }

    /**
     * Forces and caches the operator child. Its operation result is stored in the definition and
     * it also appears in the forward.
     */
    public final NNameOrBOperator getChild_q() {
        return (NNameOrBOperator)(this.child_q = Util.demand(this.child_q));
    }

    public final TSemi_t getChild__G_0() {
        return (TSemi_t)(this.childSemi = Util.demand(this.childSemi));
    }

    /**
     * Forced access by index. Any index outside 0..10, such as 11 or -1, falls to the default
     * branch and returns null rather than throwing.
     */
    public Object getChild(int index) {
        switch(index) {
        case i__G_10:
            return this.getChild__G_10();
        case i__G_9:
            return this.getChild__G_9();
        case i_a:
            return this.getChild_a();
        case i_tl:
            return this.getChild_tl();
        case i__G_6:
            return this.getChild__G_6();
        case i_te:
            return this.getChild_te();
        case i__G_4:
            return this.getChild__G_4();
        case i_e:
            return this.getChild_e();
        case i__G_2:
            return this.getChild__G_2();
        case i_q:
            return this.getChild_q();
        case i__G_0:
            return this.getChild__G_0();
        default:
            return null;
        }
    }

    /**
     * Returns the raw field without forcing it. Before the matching getter runs this may still be
     * a thunk, and afterwards it is the cached value.
     */
    public Object getChildLazy(int index) {
        switch(index) {
        case i__G_10:
            return this.childMonoid;
        case i__G_9:
            return this.childAttribute;
        case i_a:
            return this.child_a;
        case i_tl:
            return this.child_tl;
        case i__G_6:
            return this.childColonColon;
        case i_te:
            return this.child_te;
        case i__G_4:
            return this.childWith;
        case i_e:
            return this.child_e;
        case i__G_2:
            return this.childComma;
        case i_q:
            return this.child_q;
        case i__G_0:
            return this.childSemi;
        default:
            return null;
        }
    }

    /**
     * Fixed at 11, matching the index constants 0 through 10 and the length check in reify.
     */
    public final int getNumberOfChildren() {
        return 11;
    }

    /**
     * Plain table lookup. An index beyond NAGDcl.num_syn_attrs throws
     * ArrayIndexOutOfBoundsException, and an attribute with no equation here returns null.
     */
    public Lazy getSynthesized(int index) {
        return synthesizedAttributes[index];
    }

    /**
     * Returns the row of inherited equations for a local. Locals without such equations yield
     * null, since only errCheck1's row is written in the shown code.
     */
    public Lazy[] getLocalInheritedAttributes(int key) {
        return localInheritedAttributes[key];
    }

    /**
     * Returns null for token children, because the static block allocates rows only for a, tl, te,
     * e and q.
     */
    public Lazy[] getChildInheritedAttributes(int key) {
        return childInheritedAttributes[key];
    }

    /**
     * Always true, so attributes with no equation here are answered by the forward built in
     * evalForward.
     */
    public boolean hasForward() {
        return true;
    }

    /**
     * Builds the forward tree with arguments in this order: synthesized keyword, attribute
     * keyword, child a, child tl, "::", child te, "with", child q, ";" and the location. Children
     * a, tl, te and q are passed as thunks that undecorate this node's decorated children, so the
     * forward reuses the same syntax. Child e and the comma are not passed on.
     */
    public Node evalForward(final DecoratedNode context) {
        return new PcollectionAttributeDclSyn(new Thunk(new Thunk.Evaluable(){
        

        public final Object eval() {
            // Each new token gets a bogus location, and its origin context points at this node's
            // undecorated tree. Error positions therefore come from the original children, not
            // from these tokens.
            return new TSynthesized_kwd(new StringCatter("synthesized"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
        }

    }

    ), new Thunk(new Thunk.Evaluable(){
        

        public final Object eval() {
            return new TAttribute_kwd(new StringCatter("attribute"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
        }

    }

    ), Thunk.transformUndecorate(context.childDecoratedLazy(i_a)), Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)), new Thunk(new Thunk.Evaluable(){
        

        public final Object eval() {
            return new TColonColon_t(new StringCatter("::"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
        }

    }

    ), Thunk.transformUndecorate(context.childDecoratedLazy(i_te)), new Thunk(new Thunk.Evaluable(){
        

        public final Object eval() {
            return new TWith_kwd(new StringCatter("with"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
        }

    }

    ), Thunk.transformUndecorate(context.childDecoratedLazy(i_q)), new Thunk(new Thunk.Evaluable(){
        

        public final Object eval() {
            return new TSemi_t(new StringCatter(";"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
        }

    }

    ), new Thunk(new Thunk.Evaluable(){
        

        public final Object eval() {
            // The forward takes its location from this node's own location annotation.
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
        }

    }

    ));
    }

    /**
     * Fills the static tables shared by all instances. Each Lazy is evaluated separately for every
     * decorated node through its context argument, so nothing computed here is shared between
     * nodes. The static block must already have allocated the arrays, which Java class
     * initialization guarantees before any static method runs.
     */
    static void initProductionAttributeDefinitions() {
        // Rebuilds the source text from the children's unparse results. For example, a="m",
        // tl="<a>", te="Integer", e="0" and q="+" give "monoid attribute m<a> :: Integer with 0,
        // +;".
        synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return new StringCatter((new StringCatter("monoid attribute ")), new StringCatter(((StringCatter)context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)), new StringCatter(((StringCatter)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs)), new StringCatter((new StringCatter(" :: ")), new StringCatter(((StringCatter)context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr)), new StringCatter((new StringCatter(" with ")), new StringCatter(((StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new StringCatter((new StringCatter(", ")), new StringCatter(((StringCatter)context.childDecorated(i_q).synthesized(silver.modification.collection.Init.silver_langutil_unparse__ON__silver_modification_collection_NameOrBOperator)), (new StringCatter(";")))))))))));
            }

        };
        // Qualified name formed as the inherited grammarName, ":", then a's name. For example,
        // grammar "foo:bar" and name "sum" give "foo:bar:sum". The duplicate check, the definition
        // and both error messages use this value.
        localAttributes[Init.fName__ON__silver_extension_autoattr_monoidAttributeDcl] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return new StringCatter(((StringCatter)context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl)), new StringCatter((new StringCatter(":")), ((StringCatter)context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name))));
            }

        };
        // tl starts from this declaration's environment and adds its own type-variable bindings on
        // top of it.
        childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return (DecoratedNode)context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
            }

        };
        // tl's env is its own envBindingTyVars result. This works only because equations are lazy,
        // so the child's output can be fed back to it as input.
        childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return (DecoratedNode)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
            }

        };
        // te sees the same binding environment as tl, so type variables named in the brackets can
        // be resolved inside the type expression.
        childInheritedAttributes[i_te][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return (DecoratedNode)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
            }

        };
        // The operator child is told the declared attribute type, taken from te's typerep.
        childInheritedAttributes[i_q][silver.modification.collection.Init.silver_modification_collection_operatorForType__ON__silver_modification_collection_NameOrBOperator] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return (NType)context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr);
            }

        };
        // The defs slot is shared by every equation for this attribute. It is created only if
        // still empty, so an earlier registration is kept rather than replaced.
        if(synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) {
            synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl);
        }

        ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(new Lazy(){
            

            // The defs base is a one-element list holding a PattrDef around a default env item for
            // a PmonoidDcl. Its arguments are the fName local, tl's free variables, te's typerep,
            // undecorated e, q's operation, the inherited grammarName and a's location, all passed
            // lazily.
            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable(){
                    

                    public final Object eval() {
                        return new PattrDef(new Thunk(new Thunk.Evaluable(){
                            

                            public final Object eval() {
                                return PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable(){
                                    

                                    public final Object eval() {
                                        return new PmonoidDcl(context.localAsIsLazy(Init.fName__ON__silver_extension_autoattr_monoidAttributeDcl), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), context.childDecoratedSynthesizedLazy(i_q, silver.modification.collection.Init.silver_modification_collection_operation__ON__silver_modification_collection_NameOrBOperator), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk(new Thunk.Evaluable(){
                                            

                                            public final Object eval() {
                                                // The definition is placed at the name's location,
                                                // not at the whole declaration's location.
                                                return ((NName)context.childDecorated(i_a).undecorate()).getAnno_core_location();
                                            }

                                        }

                                        ));
                                    }

                                }

                                ));
                            }

                        }

                        ));
                    }

                }

                ), ConsCell.nil);
            }

        }

        );
        // The errors slot collects three pieces: e's own errors, the duplicate-binding check and
        // the type check. The repeated null checks guard the same slot, so only the first one
        // creates the collection.
        if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
            synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
        }

        ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                // Passes the expression's own errors through unchanged.
                return (ConsCell)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
            }

        }

        );
        if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
            synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
        }

        ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy(){
            

            // Counts every attribute declaration found under fName in this node's environment. A
            // count of 0 or 1 gives no error. A count of 2 or more gives one error at a's
            // location, for example "Attribute 'foo:bar:sum' is already bound.".
            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return ((PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable(){
                    

                    public final Object eval() {
                        return PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.fName__ON__silver_extension_autoattr_monoidAttributeDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
                    }

                }

                ))).intValue() > 1?Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable(){
                    

                    public final Object eval() {
                        return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable(){
                            

                            public final Object eval() {
                                return ((NName)context.childDecorated(i_a).undecorate()).getAnno_core_location();
                            }

                        }

                        ), new Thunk(new Thunk.Evaluable(){
                            

                            public final Object eval() {
                                return new StringCatter((new StringCatter("Attribute '")), new StringCatter(((StringCatter)context.localAsIs(Init.fName__ON__silver_extension_autoattr_monoidAttributeDcl)), (new StringCatter("' is already bound."))));
                            }

                        }

                        ));
                    }

                }

                ), ConsCell.nil):ConsCell.nil);
            }

        }

        );
        // A TypeCheck local comparing e's typerep (first argument) with te's typerep (second
        // argument). The following error piece and the substitution equations below both read it.
        localAttributes[Init.errCheck1__ON__silver_extension_autoattr_monoidAttributeDcl] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return new Pcheck(context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
            }

        };
        if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
            synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
        }

        ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                // When the check reports typeerror, adds one error at e's location. The message
                // prints rightpp after "of type" and leftpp after "has empty value specified with
                // type". Otherwise this piece contributes an empty list.
                return ((((Boolean)context.localDecorated(Init.errCheck1__ON__silver_extension_autoattr_monoidAttributeDcl).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue())?Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable(){
                    

                    public final Object eval() {
                        return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable(){
                            

                            public final Object eval() {
                                return ((NExpr)context.childDecorated(i_e).undecorate()).getAnno_core_location();
                            }

                        }

                        ), new Thunk(new Thunk.Evaluable(){
                            

                            public final Object eval() {
                                return new StringCatter((new StringCatter("Monoid attribute ")), new StringCatter(((StringCatter)context.localAsIs(Init.fName__ON__silver_extension_autoattr_monoidAttributeDcl)), new StringCatter((new StringCatter(" of type ")), new StringCatter(((StringCatter)context.localDecorated(Init.errCheck1__ON__silver_extension_autoattr_monoidAttributeDcl).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck)), new StringCatter((new StringCatter(" has empty value specified with type ")), ((StringCatter)context.localDecorated(Init.errCheck1__ON__silver_extension_autoattr_monoidAttributeDcl).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck)))))));
                            }

                        }

                        ));
                    }

                }

                ), ConsCell.nil):ConsCell.nil);
            }

        }

        );
        // Type inference for e starts from an empty substitution, because the declaration sits at
        // the top level and has no outer context to inherit from.
        childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return PemptySubst.invoke(new OriginContext(context.undecorate(), null));
            }

        };
        // Substitutions are threaded through two steps: e's upSubst becomes errCheck1's downSubst.
        // The check therefore sees the type variables e has already solved.
        localInheritedAttributes[Init.errCheck1__ON__silver_extension_autoattr_monoidAttributeDcl][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return (NSubstitution)context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
            }

        };
        // errCheck1's upSubst is the final substitution. The check and e both use it, so both
        // sides of the comparison are printed with the same resolved types.
        localInheritedAttributes[Init.errCheck1__ON__silver_extension_autoattr_monoidAttributeDcl][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return (NSubstitution)context.localDecorated(Init.errCheck1__ON__silver_extension_autoattr_monoidAttributeDcl).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
            }

        };
        // e receives the same final substitution as errCheck1, taken from the check's upSubst and
        // not from e's own output.
        childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return (NSubstitution)context.localDecorated(Init.errCheck1__ON__silver_extension_autoattr_monoidAttributeDcl).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
            }

        };
        // Finds this grammar among compiledGrammars by grammarName, takes the first match and
        // reads its grammarFlowTypes.
        localAttributes[Init.myFlow__ON__silver_extension_autoattr_monoidAttributeDcl] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return new OriginContext(context.undecorate(), null).attrAccessCopyPoly(((DecoratedNode)Phead.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable(){
                    

                    public final Object eval() {
                        return PsearchEnvTree.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl));
                    }

                }

                ))).inherited(silver.driver.util.Init.silver_definition_env_grammarFlowTypes__ON__silver_driver_util_RootSpec));
            }

        };
        // Uses the same grammar lookup as myFlow but reads productionFlowGraphs instead.
        localAttributes[Init.myProds__ON__silver_extension_autoattr_monoidAttributeDcl] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return new OriginContext(context.undecorate(), null).attrAccessCopyPoly(((DecoratedNode)Phead.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable(){
                    

                    public final Object eval() {
                        return PsearchEnvTree.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl));
                    }

                }

                ))).inherited(silver.driver.util.Init.silver_definition_env_productionFlowGraphs__ON__silver_driver_util_RootSpec));
            }

        };
        // Builds a standalone flow graph from e's flowDefs, the environment, myProds and myFlow.
        // The frame equation below consumes it.
        localAttributes[Init.myFlowGraph__ON__silver_extension_autoattr_monoidAttributeDcl] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return PconstructAnonymousGraph.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e, silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl), context.localAsIsLazy(Init.myProds__ON__silver_extension_autoattr_monoidAttributeDcl), context.localAsIsLazy(Init.myFlow__ON__silver_extension_autoattr_monoidAttributeDcl));
            }

        };
        // Places e in a global expression context built from the anonymous flow graph and the
        // grammar name, since the value is not inside any production body.
        childInheritedAttributes[i_e][silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr] = new Lazy(){
            

            public final Object eval(final DecoratedNode context) {
                OriginContext originCtx = context.originCtx;
                return new PglobalExprContext(Thunk.transformUndecorate(context.localDecoratedLazy(Init.myFlowGraph__ON__silver_extension_autoattr_monoidAttributeDcl)), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl));
            }

        };
    }

    /**
     * Rebuilds a node from an AST with checks made in a fixed order. The result type must unify
     * with AGDcl, there must be exactly 11 children, and the annotations must be exactly
     * ["core:location"]. Each child is then reified against its expected type in index order. For
     * example, 10 children fail with "expected 11 child(ren), but got 10.".
     */
    public static PmonoidAttributeDcl reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
        assert (annotationNames.length == annotationASTs.length);
        int iaCoreLocation = 0;
        TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
        // Unification can bind type variables inside resultType, so a polymorphic requested type
        // can be accepted here.
        if(!TypeRep.unify(resultType, givenType)) {
            throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:monoidAttributeDcl AST.");
        } else if(childASTs.length != 11) {
            throw new SilverError("Production silver:extension:autoattr:monoidAttributeDcl expected 11 child(ren), but got " + childASTs.length + ".");
        } else {
            String[] expectedAnnotationNames = new String[]{"core:location"};
            // Arrays.equals demands the same length and order. An extra annotation, or a missing
            // one, fails before any child is reified.
            if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
                throw new SilverError("Production silver:extension:autoattr:monoidAttributeDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
            } else {
                // Each try block assigns the current child and sets the next variable to null,
                // which keeps Java's definite-assignment rules satisfied. Every catch rethrows, so
                // a partly reified node is never returned.
                Object c_monoid = null;

                Object c_attribute;
                try {
                    c_monoid = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:Monoid_kwd"), childASTs[0]);
                    c_attribute = null;
                } catch (SilverException e) {
                    // A failing child is reported by name, the total child count and its position,
                    // here "_G_10", 11 and 0. The underlying exception is kept as the cause.
                    throw new ChildReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "_G_10", 11, 0, e);
                }

                Object c_a;
                try {
                    c_attribute = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
                    c_a = null;
                } catch (SilverException e) {
                    throw new ChildReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "_G_9", 11, 1, e);
                }

                Object c_tl;
                try {
                    c_a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
                    c_tl = null;
                } catch (SilverException e) {
                    throw new ChildReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "a", 11, 2, e);
                }

                Object c_colonColon;
                try {
                    c_tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
                    c_colonColon = null;
                } catch (SilverException e) {
                    throw new ChildReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "tl", 11, 3, e);
                }

                Object c_te;
                try {
                    c_colonColon = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[4]);
                    c_te = null;
                } catch (SilverException e) {
                    throw new ChildReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "_G_6", 11, 4, e);
                }

                Object c_with;
                try {
                    c_te = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[5]);
                    c_with = null;
                } catch (SilverException e) {
                    throw new ChildReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "te", 11, 5, e);
                }

                Object c_e;
                try {
                    c_with = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:With_kwd"), childASTs[6]);
                    c_e = null;
                } catch (SilverException e) {
                    throw new ChildReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "_G_4", 11, 6, e);
                }

                Object c_comma;
                try {
                    c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[7]);
                    c_comma = null;
                } catch (SilverException e) {
                    throw new ChildReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "e", 11, 7, e);
                }

                Object c_q;
                try {
                    c_comma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[8]);
                    c_q = null;
                } catch (SilverException e) {
                    throw new ChildReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "_G_2", 11, 8, e);
                }

                Object c_semi;
                try {
                    c_q = Reflection.reify(rules, new BaseTypeRep("silver:modification:collection:NameOrBOperator"), childASTs[9]);
                    c_semi = null;
                } catch (SilverException e) {
                    throw new ChildReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "q", 11, 9, e);
                }

                Object coreLocation;
                try {
                    c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[10]);
                    coreLocation = null;
                } catch (SilverException e) {
                    throw new ChildReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "_G_0", 11, 10, e);
                }

                // The single annotation is the location, so annotationASTs[0] is reified as
                // core:Location.
                try {
                    coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
                } catch (SilverException e) {
                    throw new AnnotationReifyTraceException("silver:extension:autoattr:monoidAttributeDcl", "core:location", e);
                }

                // Children reach the constructor already reified, not as thunks, so the getters'
                // demand calls only return them.
                return new PmonoidAttributeDcl(c_monoid, c_attribute, c_a, c_tl, c_colonColon, c_te, c_with, c_e, c_comma, c_q, c_semi, coreLocation);
            }
        }
    }

    static {
        // Allocates the shared tables before initProductionAttributeDefinitions fills them. Only
        // nonterminal children get inherited-equation rows, each sized by that child type's
        // num_inh_attrs.
        childTypes = new Class[]{TMonoid_kwd.class, TAttribute_kwd.class, NName.class, NBracketedOptTypeExprs.class, TColonColon_t.class, NTypeExpr.class, TWith_kwd.class, NExpr.class, TComma_t.class, NNameOrBOperator.class, TSemi_t.class};
        num_local_attrs = silver.extension.autoattr.Init.count_local__ON__silver_extension_autoattr_monoidAttributeDcl;
        occurs_local = new String[PmonoidAttributeDcl.num_local_attrs];
        forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
        synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
        childInheritedAttributes = new Lazy[11][];
        localAttributes = new Lazy[PmonoidAttributeDcl.num_local_attrs];
        localInheritedAttributes = new Lazy[PmonoidAttributeDcl.num_local_attrs][];
        childInheritedAttributes[i_a] = new Lazy[NName.num_inh_attrs];
        childInheritedAttributes[i_tl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
        childInheritedAttributes[i_te] = new Lazy[NTypeExpr.num_inh_attrs];
        childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
        childInheritedAttributes[i_q] = new Lazy[NNameOrBOperator.num_inh_attrs];
    }

    /**
     * Forces every child and checks that its runtime type unifies with the declared child type.
     * The first mismatch throws, wrapped in a TraceException that names the child. Once all eleven
     * pass, the node's type is AGDcl.
     */
    public final TypeRep getType() {
        try {
            if(!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:Monoid_kwd"), Reflection.getType(this.getChild__G_10()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child \'_G_10\' of production \'silver:extension:autoattr:monoidAttributeDcl\'", e);
        }

        try {
            if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(this.getChild__G_9()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child \'_G_9\' of production \'silver:extension:autoattr:monoidAttributeDcl\'", e);
        }

        try {
            if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(this.getChild_a()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child \'a\' of production \'silver:extension:autoattr:monoidAttributeDcl\'", e);
        }

        try {
            if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(this.getChild_tl()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child \'tl\' of production \'silver:extension:autoattr:monoidAttributeDcl\'", e);
        }

        try {
            if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(this.getChild__G_6()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child \'_G_6\' of production \'silver:extension:autoattr:monoidAttributeDcl\'", e);
        }

        try {
            if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(this.getChild_te()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child \'te\' of production \'silver:extension:autoattr:monoidAttributeDcl\'", e);
        }

        try {
            if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:With_kwd"), Reflection.getType(this.getChild__G_4()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child \'_G_4\' of production \'silver:extension:autoattr:monoidAttributeDcl\'", e);
        }

        try {
            if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child \'e\' of production \'silver:extension:autoattr:monoidAttributeDcl\'", e);
        }

        try {
            if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(this.getChild__G_2()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child \'_G_2\' of production \'silver:extension:autoattr:monoidAttributeDcl\'", e);
        }

        try {
            if(!TypeRep.unify(new BaseTypeRep("silver:modification:collection:NameOrBOperator"), Reflection.getType(this.getChild_q()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child \'q\' of production \'silver:extension:autoattr:monoidAttributeDcl\'", e);
        }

        try {
            if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(this.getChild__G_0()))) {
                throw new SilverInternalError("Unification failed.");
            }
        } catch (SilverException e) {
            throw new TraceException("While constructing type of child \'_G_0\' of production \'silver:extension:autoattr:monoidAttributeDcl\'", e);
        }

        return new BaseTypeRep("silver:definition:core:AGDcl");
    }

    /**
     * Table lookup indexed by NAGDcl's inherited-attribute number.
     */
    public Lazy getForwardInheritedAttributes(int index) {
        return forwardInheritedAttributes[index];
    }

    /**
     * Returns the equation for a local attribute number, or null if the local has no equation in
     * this class.
     */
    public Lazy getLocal(int key) {
        return localAttributes[key];
    }

    public final int getNumberOfLocalAttrs() {
        return num_local_attrs;
    }

    /**
     * Reads the local's name from occurs_local by the same index used for localAttributes.
     */
    public final String getNameOfLocalAttr(int index) {
        return occurs_local[index];
    }

    public String getName() {
        return "silver:extension:autoattr:monoidAttributeDcl";
    }

    /**
     * Builds nodes from positional arrays. children must hold at least eleven entries in index
     * order, and annotations[0] must hold the location.
     */
    public static final class Factory extends NodeFactory<NAGDcl> {
        public Factory() {
        }

        /**
         * The origin context is not used. Array entries are stored as they are, so they may still
         * be thunks.
         */
        public final NAGDcl invoke(OriginContext originCtx, Object[] children, Object[] annotations) {
            return new PmonoidAttributeDcl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], children[10], annotations[0]);
        }

        /**
         * Describes the node as a function type: eleven child types in index order give an AGDcl,
         * plus one core:location annotation of type core:Location.
         */
        public final FunctionTypeRep getType() {
            return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[]{new BaseTypeRep("silver:extension:autoattr:Monoid_kwd"), new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:With_kwd"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:modification:collection:NameOrBOperator"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
        }

        public final String toString() {
            return "silver:extension:autoattr:monoidAttributeDcl";
        }
    }
}
