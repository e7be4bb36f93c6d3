/*
 * Defines an attribute-definition statement node with a decorated left-hand side, a decorated
 * attribute occurrence, an undecorated expression and a location annotation, and it always
 * forwards to another statement. Instances store only their three children, while every instance
 * shares the static Lazy tables that initProductionAttributeDefinitions fills with the attribute
 * equations. The forward comes from a local attribute that checks the expression's monad errors
 * and the monad match, then builds a plain synthesized definition, a definition wrapped in a monad
 * return, or an error definition. reify and Factory build new instances from an AST or from child
 * arrays.
 */
package silver.extension.implicit_monads;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;

import core.NOriginInfo;
import core.Pfst;
import core.Ploc;
import core.Pnull;
import core.reflect.NAST;

import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.PapplicationExpr;
import silver.definition.core.PerrorAttributeDef;
import silver.definition.core.PoneAppExprs;
import silver.definition.core.PpresentAppExpr;
import silver.definition.core.PsynthesizedAttributeDef;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;
import silver.definition.type.NSubstitution;
import silver.definition.type.NType;

public final class PimplicitSynAttributeDef extends NProductionStmt {
	/**
	 * Child indices used by getChild, getChildLazy, the childInheritedAttributes table and the
	 * equations; they must match the constructor's argument order.
	 */
	public static final int i_dl = 0;
	public static final int i_attr = 1;
	public static final int i_e = 2;
	
	
	/**
	 * Declared child classes in index order; dl and attr are already decorated nodes, and e is an
	 * undecorated expression that this node decorates itself.
	 */
	public static final Class<?> [] childTypes = {
		common.DecoratedNode.class,
		common.DecoratedNode.class,
		NExpr.class
	};
	
	/**
	 * Size of the local-attribute tables; the fwd local used by evalForward is one of these slots.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_implicitSynAttributeDef;
	public static final java.lang.String[] occurs_local = new java.lang.String[num_local_attrs];
	/**
	 * These tables are static, so every instance uses the same equations, each evaluated against
	 * the DecoratedNode passed to it.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
	/**
	 * One inherited-equation table per child; only the e slot gets allocated below.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
	
		// Only e gets inherited equations, because dl and attr arrive decorated; the dl and attr
		// slots stay null.
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	
	private Object child_dl;
	private Object child_attr;
	private Object child_e;
	/**
	 * Children may be thunks or values and are stored as given; the getters force them on first
	 * use.
	 */
	public PimplicitSynAttributeDef(final Object c_dl, final Object c_attr, final Object c_e, final Object a_core_location) {
		super(a_core_location);
	
		this.child_dl = c_dl;
		this.child_attr = c_attr;
		this.child_e = c_e;
	}
	
	
	public static PimplicitSynAttributeDef rtConstruct(final NOriginInfo origin, final Object c_dl, final Object c_attr, final Object c_e, final Object a_core_location) {
		return new PimplicitSynAttributeDef(c_dl, c_attr, c_e, a_core_location);
	}
	
	
	public final DecoratedNode getChild_dl() {
	// Util.demand forces a possible thunk, and writing the result back into the field means later
	// calls skip the evaluation.
	return (DecoratedNode) (this.child_dl = common.Util.demand(this.child_dl));
}
	public final DecoratedNode getChild_attr() {
	return (DecoratedNode) (this.child_attr = common.Util.demand(this.child_attr));
}
	public final NExpr getChild_e() {
	return (NExpr) (this.child_e = common.Util.demand(this.child_e));
}
	
	
	
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_dl: return getChild_dl();
			case i_attr: return getChild_attr();
			case i_e: return getChild_e();
			default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_dl: return this.child_dl;
			case i_attr: return this.child_attr;
			case i_e: return this.child_e;
			default: return null;
		}
	}
	
	public final int getNumberOfChildren() {
		return 3;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Lazy getSynthesized(final int index) {
		// The index is a synthesized-attribute number for ProductionStmt; slots without an
		// equation in initProductionAttributeDefinitions hold null.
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
	public boolean hasForward() { return true; }
	
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Reads the decorated fwd local, built by the equation in
		// initProductionAttributeDefinitions, and strips its decoration so the runtime can
		// decorate the forward itself.
		return (NProductionStmt) context.localDecorated(Init.fwd__ON__silver_extension_implicit_monads_implicitSynAttributeDef).undecorate();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];	
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	
	@Override
	public final java.lang.String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	@Override
	public java.lang.String getName() {
		return "silver:extension:implicit_monads:implicitSynAttributeDef";
	}
	
	@Override
	public final common.TypeRep getType() {
		// Forces each child and unifies its runtime type with the declared one, in the order dl,
		// attr, e; a failure is wrapped in a TraceException that names the child.
		try {
			if (!TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:DefLHS")), Reflection.getType(this.getChild_dl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'dl' of production 'silver:extension:implicit_monads:implicitSynAttributeDef'", e);
		}
	
		try {
			if (!TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QNameAttrOccur")), Reflection.getType(this.getChild_attr()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attr' of production 'silver:extension:implicit_monads:implicitSynAttributeDef'", e);
		}
	
		try {
			if (!TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:implicit_monads:implicitSynAttributeDef'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
	}
	
	static void initProductionAttributeDefinitions() {
		// Joins the children's unparse strings; for example, with dl "x", attr "a" and expression
		// "f(y)", the result is "x.a = f(y);".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return (new StringCatter((StringCatter)(((common.DecoratedNode)context.childAsIs(i_dl))).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS),(new StringCatter(new StringCatter("."),(new StringCatter((StringCatter)(((common.DecoratedNode)context.childAsIs(i_attr))).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur),(new StringCatter(new StringCatter(" = "),(new StringCatter((StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr),(new StringCatter(";"))))))))))));
			};
		};
		
		// The expression gets the statement's downSubst unchanged as its own downSubst.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return ((NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt));
			};
		};
		
		// mDownSubst starts from the same statement-level downSubst, so the monad-aware and
		// ordinary type checks begin from one substitution.
		childInheritedAttributes[i_e][Init.silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return ((NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt));
			};
		};
		
		// The finalSubst fed to the expression is its own mUpSubst output, so the expression's
		// types are resolved with the substitution it produced itself.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return ((NSubstitution)(context.childDecorated(i_e)).synthesized(Init.silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr));
			};
		};
		
		// The statement's environment passes through to the expression unchanged.
		childInheritedAttributes[i_e][silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return ((DecoratedNode)context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt));
			};
		};
		
		// expectedMonad is the attribute occurrence's typerep, so the expression is rewritten
		// against the attribute's declared type.
		childInheritedAttributes[i_e][Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return ((NType)(((common.DecoratedNode)context.childAsIs(i_attr))).synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur));
			};
		};
		
		
		
		// Forward choice: if Pnull says the expression's merrors are empty, monadsMatch is applied
		// to the attribute type, the expression's mtyperep and its mUpSubst, and its first
		// component (Pfst) picks between the two synthesized-definition forms; otherwise
		// PerrorAttributeDef carries the errors.
		localAttributes[Init.fwd__ON__silver_extension_implicit_monads_implicitSynAttributeDef] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// The match test is wrapped in a thunk, so monadsMatch runs only when merrors is
			// empty.
			return (Pnull.invoke(new OriginContext(context.undecorate(),null),context.childDecoratedSynthesizedLazy(i_e,Init.silver_extension_implicit_monads_merrors__ON__silver_definition_core_Expr))).booleanValue()?(((Boolean)(Pfst.invoke(new OriginContext(context.undecorate(),null),(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return PmonadsMatch.invoke(new OriginContext(context.undecorate(),null),context.childAsIsSynthesizedLazy(i_attr,silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur),context.childDecoratedSynthesizedLazy(i_e,Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr),context.childDecoratedSynthesizedLazy(i_e,Init.silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr));
			};}))))).booleanValue()?((NProductionStmt)new PsynthesizedAttributeDef(context.childAsIsLazy(i_dl), context.childAsIsLazy(i_attr), context.childDecoratedSynthesizedLazy(i_e,Init.silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return ((NProductionStmt)context.undecorate()).getAnno_core_location();
			};}))):((NProductionStmt)new PsynthesizedAttributeDef(context.childAsIsLazy(i_dl), context.childAsIsLazy(i_attr), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return ((NExpr)new PapplicationExpr(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return PmonadReturn.invoke(new OriginContext(context.undecorate(),null),context.childAsIsSynthesizedLazy(i_attr,silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur),(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return ((NProductionStmt)context.undecorate()).getAnno_core_location();
			};})));
			};}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			// The generated parentheses, argument list and application carry fixed Ploc literals
			// instead of this node's location; only the outer statement uses the node's own
			// location annotation.
			return (new TLParen_t(new StringCatter("("), (new Ploc(new StringCatter("ProductionBody.sv"),Integer.valueOf(230),Integer.valueOf(60),Integer.valueOf(230),Integer.valueOf(61),Integer.valueOf(8344),Integer.valueOf(8345)))));
			};}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return (new PoneAppExprs(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return (new PpresentAppExpr(context.childDecoratedSynthesizedLazy(i_e,Init.silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return (new Ploc(new StringCatter("ProductionBody.sv"),Integer.valueOf(230),Integer.valueOf(61),Integer.valueOf(230),Integer.valueOf(85),Integer.valueOf(8345),Integer.valueOf(8369)));
			};})));
			};}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return (new Ploc(new StringCatter("ProductionBody.sv"),Integer.valueOf(230),Integer.valueOf(61),Integer.valueOf(230),Integer.valueOf(85),Integer.valueOf(8345),Integer.valueOf(8369)));
			};})));
			};}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return (new TRParen_t(new StringCatter(")"), (new Ploc(new StringCatter("ProductionBody.sv"),Integer.valueOf(230),Integer.valueOf(85),Integer.valueOf(230),Integer.valueOf(86),Integer.valueOf(8369),Integer.valueOf(8370)))));
			};}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return (new Ploc(new StringCatter("ProductionBody.sv"),Integer.valueOf(229),Integer.valueOf(56),Integer.valueOf(230),Integer.valueOf(86),Integer.valueOf(8236),Integer.valueOf(8370)));
			};})));
			};}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return ((NProductionStmt)context.undecorate()).getAnno_core_location();
			};})))):((NProductionStmt)new PerrorAttributeDef(context.childDecoratedSynthesizedLazy(i_e,Init.silver_extension_implicit_monads_merrors__ON__silver_definition_core_Expr), context.childAsIsLazy(i_dl), context.childAsIsLazy(i_attr), context.childDecoratedSynthesizedLazy(i_e,Init.silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return ((NProductionStmt)context.undecorate()).getAnno_core_location();
			};})));
			};};
	}
	
	/**
	 * Rebuilds a node from an AST: it checks the requested result type, the child count and the
	 * annotation names, then reifies each child against its declared type.
	 */
	public static PimplicitSynAttributeDef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final java.lang.String[] annotationNames, final NAST[] annotationASTs) {
		// The length check only runs when Java assertions are enabled.
		assert (annotationNames.length == annotationASTs.length);
		int ia_core_location = 0;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		// Throws when the caller asked for a type that doesn't unify with ProductionStmt.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:implicitSynAttributeDef AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:implicitSynAttributeDef expected 3 child(ren), but got " + childASTs.length + ".");
		}
		{
			final java.lang.String[] expectedAnnotationNames = {"core:location"};
			// Arrays.equals needs exactly the single name core:location, so no annotations, extra
			// ones or other names are all rejected.
			if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:implicitSynAttributeDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
		}
		
		Object c_dl = null;
		try {
			// Each child reify failure is rethrown with the production name, child name, child
			// count and position, so the trace points to the bad subtree.
			c_dl = Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:DefLHS")), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:implicitSynAttributeDef", "dl", 3, 0, e);
		}
		
		Object c_attr = null;
		try {
			c_attr = Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:implicitSynAttributeDef", "attr", 3, 1, e);
		}
		
		Object c_e = null;
		try {
			c_e = Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:implicitSynAttributeDef", "e", 3, 2, e);
		}
		
		Object a_core_location = null;
		try {
			// The annotation is reified as a core:Location from the first annotation AST.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:implicit_monads:implicitSynAttributeDef", "core:location", e);
		}
		
		// The reified children are passed already evaluated, so the getters have nothing to force.
		return new PimplicitSynAttributeDef(c_dl, c_attr, c_e, a_core_location);
	}
	
	
	/**
	 * Shared factory used to build this node from positional child and annotation arrays.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NProductionStmt> {
		public Factory() {}
		
		@Override
		public final NProductionStmt invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children map by position to dl, attr and e; annotations[0] is the location,
			// following the order in getType below.
			return new PimplicitSynAttributeDef(children[0], children[1], children[2], annotations[0]);
		}
		
		@Override
		public final common.FunctionTypeRep getType() {
			// The function type lists the three children in constructor order and core:location as
			// the one named annotation, matching what reify checks.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"),
				new TypeRep[] {
					new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:DefLHS")),
					new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QNameAttrOccur")),
					new common.BaseTypeRep("silver:definition:core:Expr")
				},
				new String[] {"core:location"},
				new TypeRep[] {
					new common.BaseTypeRep("core:Location")
				}
			);
		}
		
		@Override
		public final java.lang.String toString() {
			return "silver:extension:implicit_monads:implicitSynAttributeDef";
		}
	}

}
