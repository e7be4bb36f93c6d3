/*
 * Represents a statement of the form `implicit dl.attr = ;`, an attribute equation with an empty
 * right-hand side, and turns it into an ordinary equation or an error statement. The six children
 * are stored lazily and forced on first access. A set of static attribute tables, shared by every
 * instance, is filled once by initProductionAttributeDefinitions. Those tables supply the unparse
 * text, empty productionAttributes and defs contributions, two locals (`fail` and `merrors`) and
 * the inherited attributes that link `dl` and `attr`. evalForward reads `merrors`. When that list
 * is empty, it hands `dl`, `attr` and the Right expression from `fail` to the attribute
 * declaration's dispatcher; otherwise it forwards to an error statement carrying those messages.
 */
package silver.extension.implicit_monads;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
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
import core.Pappend;
import core.Pcons;
import core.Perror;
import core.Pleft;
import core.Pnull;
import core.Pright;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.CAproductionAttributes;
import silver.definition.core.NDefLHS;
import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.NQNameAttrOccur;
import silver.definition.core.PerrorProductionStmt;
import silver.definition.core.TDot_t;
import silver.definition.core.TEqual_t;
import silver.definition.core.TSemi_t;
import silver.definition.env.CAdefs;
import silver.definition.env.NDclInfo;
import silver.definition.type.NType;
import silver.langutil.Perr;

@SuppressWarnings("unchecked")
public final class PemptyAttributeDef extends NProductionStmt {
	/**
	 * Child indices, used by getChild, getChildLazy, childTypes and the child attribute tables;
	 * they match the constructor's argument order, so index 0 is the keyword and index 5 the
	 * semicolon.
	 */
	public static final int i__G_5 = 0;
	public static final int i_dl = 1;
	public static final int i__G_3 = 2;
	public static final int i_attr = 3;
	public static final int i__G_1 = 4;
	public static final int i__G_0 = 5;
	/**
	 * Expected Java class of each child, listed in child-index order.
	 */
	public static final Class<?> [] childTypes = {
		TImplicit_kwd.class,
		NDefLHS.class,
		TDot_t.class,
		NQNameAttrOccur.class,
		TEqual_t.class,
		TSemi_t.class
	};
	
	/**
	 * Size of the local attribute tables. This class writes two local slots, `fail` and `merrors`,
	 * through Init indices.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_emptyAttributeDef;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
	/**
	 * One row per child, all six of them. Only the `dl` and `attr` rows receive arrays below, so
	 * for the four terminal children getChildInheritedAttributes returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Sized by each child's own inherited-attribute count, so the Init indices used in
		// initProductionAttributeDefinitions must fall within those counts.
		childInheritedAttributes[i_dl] = new Lazy[NDefLHS.num_inh_attrs];
		childInheritedAttributes[i_attr] = new Lazy[NQNameAttrOccur.num_inh_attrs];
	}
	/**
	 * Each child field holds either an unevaluated thunk or the value it produced; the getters
	 * overwrite the field with the forced value.
	 */
	private Object implicitKwd;
	private Object dl;
	private Object dot;
	private Object attr;
	private Object equal;
	private Object semi;
	/**
	 * Stores the children without forcing them; only the location is passed to the superclass.
	 */
	public PemptyAttributeDef(final Object implicitKwd, final Object dl, final Object dot, final Object attr, final Object equal, final Object semi, final Object location) {
	
		super(location);
	
		this.implicitKwd = implicitKwd;
		this.dl = dl;
		this.dot = dot;
		this.attr = attr;
		this.equal = equal;
		this.semi = semi;
	}
	/**
	 * Runtime construction entry point; the origin argument is not used, so the node is built
	 * exactly as by the constructor.
	 */
	public static PemptyAttributeDef rtConstruct(final NOriginInfo origin, final Object implicitKwd, final Object dl, final Object dot, final Object attr, final Object equal, final Object semi, final Object location) {
		return new PemptyAttributeDef(implicitKwd, dl, dot, attr, equal, semi, location);
	}
	/**
	 * Util.demand forces the stored child and the result is written back to the field, so later
	 * calls skip re-evaluation; the cast fails if the child has the wrong type.
	 */
	public final TImplicit_kwd getChild__G_5() {
		return (TImplicit_kwd)(implicitKwd = Util.demand(implicitKwd));
	}
	public final NDefLHS getChild_dl() {
		return (NDefLHS)(dl = Util.demand(dl));
	}
	public final TDot_t getChild__G_3() {
		return (TDot_t)(dot = Util.demand(dot));
	}
	public final NQNameAttrOccur getChild_attr() {
		return (NQNameAttrOccur)(attr = Util.demand(attr));
	}
	public final TEqual_t getChild__G_1() {
		return (TEqual_t)(equal = Util.demand(equal));
	}
	public final TSemi_t getChild__G_0() {
		return (TSemi_t)(semi = Util.demand(semi));
	}
	/**
	 * Forcing access by index; an index outside 0..5 gives null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i__G_5 : return this.getChild__G_5();
		case i_dl : return this.getChild_dl();
		case i__G_3 : return this.getChild__G_3();
		case i_attr : return this.getChild_attr();
		case i__G_1 : return this.getChild__G_1();
		case i__G_0 : return this.getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the stored child as is, possibly still a thunk, without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_5 : return this.implicitKwd;
		case i_dl : return this.dl;
		case i__G_3 : return this.dot;
		case i_attr : return this.attr;
		case i__G_1 : return this.equal;
		case i__G_0 : return this.semi;
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 6;
	}
	/** Get synthesized attribute value, of attribute defined by index. <br> May return null if this AST does not define this attribute. */
	public Lazy getSynthesized(final int index) {
		// Indexed by NProductionStmt's synthesized attribute numbering; slots with no equation in
		// initProductionAttributeDefinitions stay null.
		return synthesizedAttributes[index];
	}
	/** Get the attribute lazy list used for local attribute defined by index. <br> May return null if this AST does not define this attribute. */
	public Lazy [] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	/** Get the inherited attribute lazy list for the child at the specified `key`. <br> May return null if this AST does not define this attribute. */
	public Lazy [] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	/**
	 * Always true, so decoration uses evalForward for attributes this production does not define
	 * itself.
	 */
	@Override
	public boolean hasForward() { return true; }
	
	public Node evalForward(final DecoratedNode context) {
		// The choice rests on `merrors`: Pnull is true when that list is empty. In that case, the
		// declaration found for `attr` is decorated and its dispatcher factory is invoked with the
		// decorated `dl`, the decorated `attr`, a lazy expression and this node's location. The
		// expression is taken from the `fail` local and is only computed if the dispatcher demands
		// it. If the list is not empty, the node forwards to an error statement that carries the
		// same lazy error list.
		return Pnull.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.merrors__ON__silver_extension_implicit_monads_emptyAttributeDef)).booleanValue() ? (NProductionStmt)((NodeFactory)((NDclInfo)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo)).invoke(new OriginContext(context.undecorate(), null), new Object[] { context.childDecoratedLazy(i_dl), context.childDecoratedLazy(i_attr), new Thunk(new Thunk.Evaluable(){ public final NExpr eval() { Thunk<DecoratedNode> failMatch = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() { return context.localDecorated(Init.fail__ON__silver_extension_implicit_monads_emptyAttributeDef); }});
// Walks the decorated `fail` value and its chain of forwards until it meets a Right node.
return new PatternLazy<DecoratedNode, NExpr>() { public final NExpr eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
	while (true) { final DecoratedNode scrutinee = scrutineeIter;
		Node scrutineeNode = scrutinee.undecorate();
		// A Right holds the expression to use as the equation body in child 0; it is returned
		// undecorated.
		if (scrutineeNode instanceof Pright) {
			Thunk<NExpr> pvE = new Thunk(new Thunk.Evaluable() { public final NExpr eval() { return (NExpr)scrutinee.childAsIs(0); }});
			return ((Thunk<NExpr>)(new Thunk(new Thunk.Evaluable() { public final NExpr eval() { Thunk<NExpr> expr = pvE;
return expr.eval(); }}))).eval();
		}
		// When the value is not a Right and has nothing left to forward to, the evaluation ends in
		// a runtime error rather than returning an expression.
		if (!scrutineeIter.undecorate().hasForward()) {
			return (NExpr)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:implicit_monads ProductionBody.sv:42:60\n"));
		} else {
			// Retries the match on the forwarded node, so a production that forwards to a Right is
			// also accepted.
			scrutineeIter = scrutineeIter.forward();
		}
	}
}}.eval(context, failMatch.eval());
	}}), new Thunk(new Thunk.Evaluable(){ public final Object eval() { return ((NProductionStmt)context.undecorate()).getAnno_core_location(); }}) }, null) : new PerrorProductionStmt(context.localAsIsLazy(Init.merrors__ON__silver_extension_implicit_monads_emptyAttributeDef), new Thunk(new Thunk.Evaluable(){ public final Object eval() { return ((NProductionStmt)context.undecorate()).getAnno_core_location(); }}));
	}
	
	/** Get forward inherited attribute value, of attribute defined by index. */
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	/** Get local attribute value, of attribute defined by key. */
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	/** Gets the string name of a local attribute, based on the attrs lookup index. */
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	public String getName() {
		return "silver:extension:implicit_monads:emptyAttributeDef";
	}
	
	/**
	 * Checks that each forced child unifies with its declared base type, in child order. A failed
	 * unification is wrapped in a TraceException naming the child, so the first bad child stops
	 * the check.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"), Reflection.getType(this.getChild__G_5()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:implicit_monads:emptyAttributeDef'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:DefLHS"), Reflection.getType(this.getChild_dl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'dl' of production 'silver:extension:implicit_monads:emptyAttributeDef'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Dot_t"), Reflection.getType(this.getChild__G_3()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:implicit_monads:emptyAttributeDef'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QNameAttrOccur"), Reflection.getType(this.getChild_attr()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'attr' of production 'silver:extension:implicit_monads:emptyAttributeDef'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(this.getChild__G_1()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:implicit_monads:emptyAttributeDef'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(this.getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:implicit_monads:emptyAttributeDef'", e);
		}
		// Every successful check yields the ProductionStmt type.
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}
	
	/**
	 * Fills the static tables shared by all instances. It must run before any node of this
	 * production is decorated, because getSynthesized, getLocal and the child tables only read
	 * these arrays.
	 */
	static void initProductionAttributeDefinitions() {
		
		// Rebuilds the source text from the children's unparse strings; for `dl` unparsing to
		// "top" and `attr` to "a", the result is a tab followed by "implicit top.a = ;".
		synthesizedAttributes[ silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt ] = new Lazy() { public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
		
			return new StringCatter(new StringCatter("\timplicit "), new StringCatter((StringCatter)context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS), new StringCatter(new StringCatter("."), new StringCatter((StringCatter)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), new StringCatter(" = ;")))));
		}};
		// The collection attribute object is created only if the slot is still empty, so an
		// instance placed there earlier is kept. The base set next is the empty list, so this
		// statement contributes no production attributes of its own.
		if(synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt ] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt ] = new CAproductionAttributes(silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt );
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt ]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
		
			return ConsCell.nil;
		}});
		
		// Same pattern as productionAttributes: reuse or create the collection slot, then give it
		// an empty base, so the statement adds no definitions.
		if(synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt ] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt ] = new CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt );
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt ]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
		
			return ConsCell.nil;
		}});
		
		// `fail` asks monadFail for a failure value for the attribute's type at this statement's
		// location. The pattern matches elsewhere in this class expect that value to be a Left
		// carrying a message or a Right carrying an expression.
		localAttributes[Init.fail__ON__silver_extension_implicit_monads_emptyAttributeDef] = new Lazy() { public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
		
			return PmonadFail.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_attr, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur), new Thunk(new Thunk.Evaluable(){ public final Object eval() { return ((NProductionStmt)context.undecorate()).getAnno_core_location(); }}));
		}};
		// `merrors` is the monad check's errors followed by the declaration or lookup errors,
		// joined by Pappend; evalForward forwards to an ordinary equation only when this list is
		// empty.
		localAttributes[Init.merrors__ON__silver_extension_implicit_monads_emptyAttributeDef] = new Lazy() { public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
		
			return Pappend.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable(){ public final Object eval() {
				// A monadic attribute needs a fail value; report it when the monad has none
				return PisMonad.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_attr, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur)).booleanValue() ? new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
					// The `fail` local is decorated only if the attribute's type is a monad, so
					// non-monadic attributes never compute it.
					Thunk<DecoratedNode> failMatch = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() { return context.localDecorated(Init.fail__ON__silver_extension_implicit_monads_emptyAttributeDef); }});
					return new PatternLazy<DecoratedNode, ConsCell>() { public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
						while (true) { final DecoratedNode scrutinee = scrutineeIter;
							Node scrutineeNode = scrutinee.undecorate();
							// A Left yields exactly one error at this statement's location: its
							// message followed by "; this monad cannot be used in an empty
							// equation".
							if (scrutineeNode instanceof Pleft) {
								Thunk<StringCatter> message = new Thunk(new Thunk.Evaluable() { public final StringCatter eval() { return (StringCatter)scrutinee.childAsIs(0); }});
								return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NProductionStmt)context.undecorate()).getAnno_core_location(); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return new StringCatter(message.eval(), new StringCatter("; this monad cannot be used in an empty equation")); }})); }}), ConsCell.nil);
							}
							// A Right means a failure expression exists, so no error is reported.
							if (scrutineeNode instanceof Pright) {
								new Thunk(new Thunk.Evaluable() { public final NExpr eval() { return (NExpr)scrutinee.childAsIs(0); }});
								return ConsCell.nil;
							}
							// A value that is neither Left nor Right, with no forward left, ends
							// in a runtime error instead of an error list.
							if (!scrutineeIter.undecorate().hasForward()) {
								return (ConsCell)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:implicit_monads ProductionBody.sv:23:10\n"));
							} else {
								scrutineeIter = scrutineeIter.forward();
							}
						}
					}}.eval(context, failMatch.eval());
				}}).eval() : ConsCell.nil;
			}}), new Thunk(new Thunk.Evaluable(){ public final Object eval() {
				// Only attributes declared implicit may have an empty equation
				return ((Boolean)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur)).booleanValue() && ((Boolean)context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_DefLHS)).booleanValue() ? new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
					// Built lazily and evaluated only when the declaration matches neither
					// implicit form.
					Thunk<ConsCell> notImplicit = new Thunk(new Thunk.Evaluable() { public final ConsCell eval() {
						new Thunk(new Thunk.Evaluable() { public final ConsCell eval() { return (ConsCell)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:implicit_monads ProductionBody.sv:29:12\n")); }});
						// With `attr` unparsing to "a", the message reads "Implicit equations can
						// only be used for attributes declared to be implicit; a is not implicit".
						return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NProductionStmt)context.undecorate()).getAnno_core_location(); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return new StringCatter(new StringCatter("Implicit equations can only be used for "), new StringCatter(new StringCatter("attributes declared to be implicit; "), new StringCatter((StringCatter)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), new StringCatter(" is not implicit")))); }})); }}), ConsCell.nil);
					}});
					// The declaration found for `attr`, decorated below with this node as context
					// and no inherited attributes, before matching.
					Thunk<NDclInfo> dclMatch = new Thunk(new Thunk.Evaluable() { public final NDclInfo eval() { return (NDclInfo)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur); }});
					return new PatternLazy<DecoratedNode, ConsCell>() { public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
						while (true) { final DecoratedNode scrutinee = scrutineeIter;
							Node scrutineeNode = scrutinee.undecorate();
							// An implicit inherited or implicit synthesized declaration is
							// accepted with no errors; the other cases fall through.
							if (scrutineeNode instanceof PimplicitInhDcl) {
								new Thunk(new Thunk.Evaluable() { public final StringCatter eval() { return (StringCatter)scrutinee.childAsIs(0); }});
								new Thunk(new Thunk.Evaluable() { public final ConsCell eval() { return (ConsCell)scrutinee.childAsIs(1); }});
								new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() { return scrutinee.childDecorated(2); }});
								return ConsCell.nil;
							}
							if (scrutineeNode instanceof PimplicitSynDcl) {
								new Thunk(new Thunk.Evaluable() { public final StringCatter eval() { return (StringCatter)scrutinee.childAsIs(0); }});
								new Thunk(new Thunk.Evaluable() { public final ConsCell eval() { return (ConsCell)scrutinee.childAsIs(1); }});
								new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() { return scrutinee.childDecorated(2); }});
								return ConsCell.nil;
							}
							// The match follows forwards, so a declaration that forwards to an
							// implicit form passes; reaching the end of the chain yields the
							// single "not implicit" error.
							if (!scrutineeIter.undecorate().hasForward()) {
								return notImplicit.eval();
							} else {
								scrutineeIter = scrutineeIter.forward();
							}
						}
					}}.eval(context, dclMatch.eval().decorate(context, (Lazy[])null));
				}}).eval() : Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_dl, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_DefLHS), context.childDecoratedSynthesizedLazy(i_attr, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur));
			}}));
		}};
		
		// `dl` receives the decorated `attr` child as its defLHSattr, so its own checks can see
		// which attribute is being defined.
		childInheritedAttributes[i_dl][silver.definition.core.Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS] = new Lazy() { public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
		
			return context.childDecorated(i_attr);
		}};
		// `attr` receives `dl`'s type as attrFor. The `dl` and `attr` children thus each take an
		// inherited value from the other, and both are evaluated lazily.
		childInheritedAttributes[i_attr][silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = new Lazy() { public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
		
			return (NType)context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS);
		}};
	}
	
	/**
	 * Rebuilds a node from reflected ASTs. It first checks the requested type against
	 * ProductionStmt, then the child count, then the annotation names. It then reifies each child
	 * with its expected type and finally the location. Each failure raises an exception that names
	 * the production and the child or annotation involved.
	 */
	public static PemptyAttributeDef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int iaCoreLocation = 0;
		TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:emptyAttributeDef AST.");
		}
		// For example, five child ASTs give "expected 6 child(ren), but got 5."
		if(childASTs.length != 6) {
			throw new SilverError("Production silver:extension:implicit_monads:emptyAttributeDef expected 6 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {
			"core:location"
		};
		// Arrays.equals compares length and order, so the names must be exactly ["core:location"];
		// an extra or missing annotation is rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:implicit_monads:emptyAttributeDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object implicitKwd = null;
		try {
			implicitKwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"), childASTs[0]);
		} catch(SilverException e) {
			// Carries the child name, the total child count 6 and this child's index 0 for the
			// error trace; the following children use indices 1 to 5 in the same way.
			throw new ChildReifyTraceException("silver:extension:implicit_monads:emptyAttributeDef", "_G_5", 6, 0, e);
		}
		Object dl = null;
		try {
			dl = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:DefLHS"), childASTs[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:emptyAttributeDef", "dl", 6, 1, e);
		}
		Object dot = null;
		try {
			dot = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Dot_t"), childASTs[2]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:emptyAttributeDef", "_G_3", 6, 2, e);
		}
		Object attr = null;
		try {
			attr = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameAttrOccur"), childASTs[3]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:emptyAttributeDef", "attr", 6, 3, e);
		}
		Object equal = null;
		try {
			equal = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[4]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:emptyAttributeDef", "_G_1", 6, 4, e);
		}
		Object semi = null;
		try {
			semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[5]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:emptyAttributeDef", "_G_0", 6, 5, e);
		}
		Object coreLocation = null;
			try {
				// Index 0 is safe here because the name check above guarantees exactly one
				// annotation.
				coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
			} catch(SilverException e) {
				throw new AnnotationReifyTraceException("silver:extension:implicit_monads:emptyAttributeDef", "core:location", e);
			}
		
		// The reified children are passed already evaluated, so the getters' demand calls return
		// them unchanged.
		return new PemptyAttributeDef(implicitKwd, dl, dot, attr, equal, semi, coreLocation);
	}
	
	// Factory to construct nodes
	public final static class Factory extends NodeFactory<NProductionStmt> {
		@Override
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Arrays with fewer than six children or no annotation throw
			// ArrayIndexOutOfBoundsException here.
			return new PemptyAttributeDef(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// The function type lists the six child types in order, with "core:location" as the only
			// named parameter, of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] { new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"), new BaseTypeRep("silver:definition:core:DefLHS"), new BaseTypeRep("silver:definition:core:Dot_t"), new BaseTypeRep("silver:definition:core:QNameAttrOccur"), new BaseTypeRep("silver:definition:core:Equal_t"), new BaseTypeRep("silver:definition:core:Semi_t") }, new String[]{ "core:location" }, new TypeRep[]{ new BaseTypeRep("core:Location") });
		}
		@Override
		public final String toString() {
			return "silver:extension:implicit_monads:emptyAttributeDef";
		}
	}
	/**
	 * Shared factory instance, used wherever the production must be built from an argument array.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();

}
