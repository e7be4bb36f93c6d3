/*
 * A statement node that gives a synthesized collection attribute its base value: it unparses as a
 * tab, the left side, a dot, the attribute, " := ", the expression and a semicolon. Each instance
 * holds a decorated left side, a decorated attribute occurrence, an undecorated expression and a
 * location annotation. Children are kept unevaluated until first read. The behaviour of the node
 * lives in static Lazy tables shared by all instances, which initProductionAttributeDefinitions
 * fills. These tables thread a type substitution through the expression and a local type check,
 * and they feed the errors collection. reify rebuilds a node from a reflected AST after checking
 * its type, child count and annotation names.
 */
package silver.modification.collection;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.analysis.typechecking.core.Pcheck;
import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.type.NSubstitution;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Instances store only their children and location; every attribute lookup goes through the static
 * arrays below, indexed by attribute ids taken from Init classes.
 */
public final class PsynBaseColAttributeDef extends NProductionStmt {
	/**
	 * These indices select the child in getChild and getChildLazy and the row in
	 * childInheritedAttributes; reify also passes them to ChildReifyTraceException.
	 */
	public static final int i_dl = 0;
	public static final int i_attr = 1;
	public static final int i_e = 2;
	/**
	 * The entry order matches i_dl, i_attr and i_e, so the first two children are already
	 * decorated nodes and only the third is a plain expression.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] { DecoratedNode.class, DecoratedNode.class, NExpr.class };
	/**
	 * The array sizes of occurs_local, localAttributes and localInheritedAttributes all follow
	 * this count, so it must match the local ids used in initProductionAttributeDefinitions.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_synBaseColAttributeDef; 
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
	/**
	 * Only row i_e gets a table, sized to NExpr's inherited attribute count. The rows for dl and
	 * attr stay null, so getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static { childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs]; }
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * The outer index is a local attribute id and the inner index is an inherited attribute id of
	 * that local; the errCheck1 row is written through in initProductionAttributeDefinitions.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field may hold a value that has not been evaluated yet; the getters below replace
	 * it with the evaluated result.
	 */
	private Object child_dl;
	private Object child_attr;
	private Object child_e;
	/**
	 * The constructor stores the arguments as given and evaluates none of them, so an expensive
	 * child costs nothing until it is read.
	 */
	public PsynBaseColAttributeDef(final Object c_dl, final Object c_attr, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_dl = c_dl;
		this.child_attr = c_attr;
		this.child_e = c_e;
	}
	public static PsynBaseColAttributeDef rtConstruct(final NOriginInfo origin, final Object c_dl, final Object c_attr, final Object c_e, final Object a_core_location) {
		return new PsynBaseColAttributeDef(c_dl, c_attr, c_e, a_core_location);
	}
	/**
	 * The result of Util.demand is written back into the field, so later calls reuse the stored
	 * value. The cast fails if the evaluated child is not of the declared class.
	 */
	public final DecoratedNode getChild_dl() { return (DecoratedNode)(this.child_dl = Util.demand(this.child_dl)); }
	public final DecoratedNode getChild_attr() { return (DecoratedNode)(this.child_attr = Util.demand(this.child_attr)); }
	public final NExpr getChild_e() { return (NExpr)(this.child_e = Util.demand(this.child_e)); }
	/**
	 * Reading through this method evaluates the child; an index outside 0 to 2 yields null instead
	 * of throwing.
	 */
	public Object getChild(final int index) { switch(index) {
			case i_dl: return getChild_dl();
			case i_attr: return getChild_attr();
			case i_e: return getChild_e();
			default: return null;
		}
	}

	/**
	 * Returns the stored field without calling Util.demand, so the caller may receive either an
	 * unevaluated value or one already evaluated.
	 */
	public Object getChildLazy(final int index) { switch(index) {
			case i_dl: return child_dl;
			case i_attr: return child_attr;
			case i_e: return child_e;
			default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) {
	   return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Because this returns false, callers are expected never to reach evalForward, which throws
	 * for this production.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:modification:collection:synBaseColAttributeDef erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:modification:collection:synBaseColAttributeDef"; }
	/**
	 * Each child is evaluated and its runtime type is unified with the declared type, in the order
	 * dl, attr, e. Any SilverException raised while checking a child is rethrown as a
	 * TraceException naming that child, and a check that fails stops the method before the later
	 * children are examined.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), Reflection.getType(getChild_dl()))) throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'dl' of production 'silver:modification:collection:synBaseColAttributeDef'", e);
		}
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), Reflection.getType(getChild_attr()))) throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'attr' of production 'silver:modification:collection:synBaseColAttributeDef'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:modification:collection:synBaseColAttributeDef'", e);
		}
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}
	
	/**
	 * One shared factory builds nodes from generic child and annotation arrays; the children array
	 * is read by the i_ indices, and slot 0 of annotations is the location.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();
	public static final class Factory extends NodeFactory<NProductionStmt> {
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PsynBaseColAttributeDef(children[i_dl], children[i_attr], children[i_e], annotations[0]);
		}
		/**
		 * The function type lists the three children in index order and a single named annotation,
		 * core:location, of type core:Location.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] { 
				new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), new BaseTypeRep("silver:definition:core:Expr")
			}, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		public final String toString() { return "silver:modification:collection:synBaseColAttributeDef"; }
	}
	/**
	 * Fills the shared static tables; every instance reads these equations, so this must run
	 * before any node is decorated.
	 */
	static void initProductionAttributeDefinitions() { 
		// The text is built from the unparse results of the three children. For example, if dl
		// unparses as "x", attr as "a" and e as "[]", the result is a tab followed by "x.a :=
		// [];".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return 
					new StringCatter(new StringCatter("	"), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_dl)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS), new StringCatter(new StringCatter("."), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), new StringCatter(new StringCatter(" := "), new StringCatter((StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(";")))))));
			}
		};
		// The collection object is created only when the slot is still empty, so the base set here
		// and the piece added below attach to one shared collection rather than replacing each
		// other.
		if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) { synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt); }
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).setBase(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
			}
		});
		// The local type check receives the statement's own finalSubst unchanged.
		localInheritedAttributes[Init.errCheck1__ON__silver_modification_collection_synBaseColAttributeDef][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_ProductionStmt);
			}
		};
		// The substitution coming into the statement is passed down into the expression first.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt);
			}
		};
		
		// The check's incoming substitution is the expression's outgoing one. The substitution
		// therefore flows from the statement into e, then into errCheck1, then back out as the
		// statement's upSubst.
		localInheritedAttributes[Init.errCheck1__ON__silver_modification_collection_synBaseColAttributeDef][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		
		// The statement's outgoing substitution is taken from the local check, not from e, so it
		// includes whatever the check added.
		synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_ProductionStmt] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.localDecorated(Init.errCheck1__ON__silver_modification_collection_synBaseColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
			}
		};
		// The expression is marked as not being a root expression.
		childInheritedAttributes[i_e][silver.definition.core.Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return false;
			}
		};
		
		
		// The local check pairs the attribute occurrence's type with the expression's type. Both
		// are passed as lazy values, so neither type is computed until Pcheck asks for it.
		localAttributes[Init.errCheck1__ON__silver_modification_collection_synBaseColAttributeDef] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new silver.analysis.typechecking.core.Pcheck(context.childAsIsSynthesizedLazy(i_attr, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur), context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr));
			}
		};
		
		
		// This repeats the empty-slot guard so the piece below attaches to the same collection
		// whatever the order of definitions.
		if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) { synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt); }
	((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// When the check reports a type error, the piece is a one-element list holding an
			// error at the statement's location. Otherwise it is the empty list. For example, an
			// attribute a whose printed type is Integer, assigned an expression whose printed type
			// is String, yields "Attribute a has type Integer but the expression being assigned to
			// it has type String".
			return ((Boolean)context.localDecorated(Init.errCheck1__ON__silver_modification_collection_synBaseColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)) ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
	@Override
	public final Object eval() { return
		new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
	@Override
	public final Object eval() { return
		((NProductionStmt)context.undecorate()).getAnno_core_location();
	}
}), new Thunk(new Thunk.Evaluable() {
	@Override
	public final Object eval() { return
		new StringCatter(new StringCatter("Attribute "), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur), new StringCatter(new StringCatter(" has type "), new StringCatter((StringCatter)context.localDecorated(Init.errCheck1__ON__silver_modification_collection_synBaseColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck), new StringCatter(new StringCatter(" but the expression being assigned to it has type "), (StringCatter)context.localDecorated(Init.errCheck1__ON__silver_modification_collection_synBaseColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck))))));
	}
}));
	}
}), ConsCell.nil) : ConsCell.nil;
		}
	});
	}
	/**
	 * Rebuilds a node from a reflected AST: it checks the expected result type, the child count
	 * and the annotation names, then reifies each child and the location against its declared
	 * type.
	 */
	public static PsynBaseColAttributeDef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs,
                                                final String[] annotationNames, final NAST[] annotationASTs) {
		// The two annotation arrays are read in parallel, so they must have the same length.
		assert annotationNames.length == annotationASTs.length;
		

		// The location is the only expected annotation, so it sits at index 0 once the name check
		// below has passed.
		int ia_corelocation = 0;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		// Unification may bind variables in resultType. If it fails, the error names both the type
		// asked for and ProductionStmt.
		if(!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() +
			", but found " + givenType.toString() + " production silver:modification:collection:synBaseColAttributeDef AST.");
		
		// Exactly three child ASTs are required, one for each of dl, attr and e in that order.
		if(childASTs.length != 3) throw new SilverError("Production silver:modification:collection:synBaseColAttributeDef"+
			" expected 3 child(ren), but got " + childASTs.length + ".");

		final String[] expectedAnnotationNames = { "core:location" };
		// Arrays.equals requires exactly one name, "core:location"; a missing or extra annotation
		// is reported with both name lists.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production " +
			"silver:modification:collection:synBaseColAttributeDef expected " +
			Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
			Util.namesToString(annotationNames, "none") + ".");

		Object c_dl = null;
		Object c_attr = null;
		Object c_e = null;

		Object a_corelocation = null;
		
		try {
			// Each child is reified against the type listed in childTypes and in Factory.getType.
			// A failure is wrapped with the child's name, the child count and its index, so a
			// nested failure shows which child broke.
			c_dl = Reflection.reify(rules,
				new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:modification:collection:synBaseColAttributeDef", "dl", 3, i_dl, e);
		}
		try {
			c_attr = Reflection.reify(rules,
				new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:modification:collection:synBaseColAttributeDef", "attr", 3, i_attr, e);
		}
		try {
			c_e = Reflection.reify(rules,
				new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:modification:collection:synBaseColAttributeDef", "e", 3, i_e, e);
		}
		
		try {
					// The location AST is reified as a core:Location; a failure is reported under
					// the annotation name.
					a_corelocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_corelocation]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:modification:collection:synBaseColAttributeDef", "core:location", e);
		}

		
		// The reified values go straight to the constructor, which keeps them without further
		// evaluation.
		return new PsynBaseColAttributeDef(c_dl, c_attr, c_e, a_corelocation);
	}
}
