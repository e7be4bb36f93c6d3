/*
 * Represents one integer-literal alternative of a primitive pattern match, built from an integer
 * token, an arrow token and a result expression. The static tables hold lazy attribute equations
 * that every instance shares, and decorated nodes look them up by index once
 * initProductionAttributeDefinitions has filled them. Type checking threads a substitution in a
 * fixed chain: the incoming downSubst feeds errCheck1 (Int against the scrutinee type), its
 * upSubst goes into the expression, the expression's upSubst feeds errCheck2 (expression type
 * against the return type), and errCheck2's upSubst becomes this node's upSubst. Both checks add
 * to the errors collection, and translation emits a Java if-statement comparing the scrutinee with
 * the literal. reify rebuilds a node from an AST, and Factory builds one from plain arrays.
 */
package silver.modification.primitivepattern;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.analysis.typechecking.core.Pcheck;
import silver.definition.core.NExpr;
import silver.definition.core.TInt_t;
import silver.definition.type.NSubstitution;
import silver.definition.type.PintType;
import silver.definition.type.PperformSubstitution;
import silver.extension.patternmatching.TArrow_kwd;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PintegerPattern extends NPrimPattern {
	/**
	 * Child positions used by getChild, getChildLazy and the equations below; the order must match
	 * childTypes and the constructor arguments.
	 */
	public static final int i_i = 0;
	public static final int i__G_1 = 1;
	public static final int i_e = 2;
	/**
	 * Declared child types in index order: slot 0 is the integer token, slot 1 the arrow token and
	 * slot 2 the result expression.
	 */
	public static final Class<?>[] childTypes = { TInt_t.class, TArrow_kwd.class, NExpr.class };
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_primitivepattern_integerPattern;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Only the expression child gets an inherited-attribute table. Slots 0 and 1 stay null, so
	 * getChildInheritedAttributes returns null for the two token children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Indexed first by local attribute key and then by inherited attribute index. The errCheck1
	 * and errCheck2 rows are written by initProductionAttributeDefinitions.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Fields are typed Object, so each one may hold either a delayed value or an already computed
	 * one until its getter is called.
	 */
	private Object child_i;
	private Object child_arrow;
	private Object child_e;
	/**
	 * Children are stored exactly as given, without being evaluated; the location goes to the
	 * superclass as the annotation.
	 */
	public PintegerPattern(final Object c_i, final Object c_arrow, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_i = c_i;
		this.child_arrow = c_arrow;
		this.child_e = c_e;
	}
	/**
	 * The origin argument is accepted but not stored, so the node is built exactly as the public
	 * constructor builds it.
	 */
	public static PintegerPattern rtConstruct(final NOriginInfo origin, final Object c_i, final Object c_arrow, final Object c_e, final Object a_core_location) {
		return new PintegerPattern(c_i, c_arrow, c_e, a_core_location);
	}
	public final TInt_t getChild_i() {
		// The result of Util.demand is written back into the field. After the first call,
		// getChildLazy returns that same result instead of the original argument.
		return (TInt_t) (this.child_i = Util.demand(this.child_i));
	}
	public final TArrow_kwd getChild__G_1() {
		return (TArrow_kwd) (this.child_arrow = Util.demand(this.child_arrow));
	}
	public final NExpr getChild_e() {
		return (NExpr) (this.child_e = Util.demand(this.child_e));
	}
	@Override
	public Object getChild(final int index) {
		// An index outside 0..2 returns null rather than throwing.
		switch(index) {
		case i_i: return getChild_i();
		case i__G_1: return getChild__G_1();
		case i_e: return getChild_e();
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored field without demanding it, so the value may still be delayed if the
		// typed getter has not run yet.
		switch(index) {
		case i_i: return this.child_i;
		case i__G_1: return this.child_arrow;
		case i_e: return this.child_e;
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		// Must stay equal to the number of index constants above.
		return 3;
	}
	@Override
	public Lazy getSynthesized(final int index) {
		// An index past the table throws ArrayIndexOutOfBoundsException, and a slot with no
		// equation returns null.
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
		// This production defines all of its attributes directly, so evalForward must never be
		// reached.
		return false;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:modification:primitivepattern:integerPattern erroneously claimed to forward");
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
		return "silver:modification:primitivepattern:integerPattern";
	}
	@Override
	public final TypeRep getType() {
		// Child type: silver:definition:core:Int_t
		try {
			// Each child's runtime type is unified with its declared type, in the order i, arrow,
			// e. The first mismatch stops the method and is wrapped with the child's name, so the
			// trace names that child.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Int_t"),Reflection.getType(getChild_i()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'i' of production 'silver:modification:primitivepattern:integerPattern'", e);
		}
		// Child type: silver:extension:patternmatching:Arrow_kwd
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"),Reflection.getType(getChild__G_1()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:modification:primitivepattern:integerPattern'", e);
		}
		// Child type: silver:definition:core:Expr
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"),Reflection.getType(getChild_e()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:modification:primitivepattern:integerPattern'", e);
		}
		// Reached only after all three children unify; the node itself always has the PrimPattern
		// type.
		return new BaseTypeRep("silver:modification:primitivepattern:PrimPattern");
	}

	/**
	 * Fills the shared static tables, so it must run before any instance is decorated and asked
	 * for an attribute. Several equations read local attributes, and those locals are also defined
	 * here.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				// The unparse is the literal's lexeme, then " -> ", then the expression's unparse.
				// For example, lexeme 42 with a body that unparses to x gives "42 -> x".
				return new common.StringCatter(((TInt_t) context.childAsIs(i_i)).lexeme, new common.StringCatter(new common.StringCatter(" -> "), (common.StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)));
			}
		};
		// Both checks are resolved against the finalSubst that the pattern inherits, so their
		// pretty-printed types reflect the final solution.
		localInheritedAttributes[Init.errCheck1__ON__silver_modification_primitivepattern_integerPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				return (NSubstitution) context.inherited(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern);
			}
		};
		localInheritedAttributes[Init.errCheck2__ON__silver_modification_primitivepattern_integerPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				return (NSubstitution) context.inherited(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern);
			}
		};
		// errCheck1 compares the Int type (left) with the inherited scrutineeType (right). The Int
		// type is wrapped in a Thunk, so it is only built if the check needs it.
		localAttributes[Init.errCheck1__ON__silver_modification_primitivepattern_integerPattern] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				return new Pcheck(new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new PintType();
					}
				}), context.contextInheritedLazy(Init.silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPattern));
			}
		};
		// The collection is created only when the slot is still empty. Whichever block runs first
		// creates it, and both error pieces then go into the same collection.
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] == null) {
	synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] = new CAerrors(Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern]).addPiece(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				// A type error produces a one-element list holding an error at this pattern's
				// location; otherwise the piece is the empty list. The message reads "<lexeme> is
				// an <left type> but we're trying to match against <right type>", so with lexeme 7
				// it starts with "7 is an".
				return ((Boolean)context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_integerPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue() ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return ((NPrimPattern)context.undecorate()).getAnno_core_location();
							}
						}), new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return new common.StringCatter(((TInt_t) context.childAsIs(i_i)).lexeme, new common.StringCatter(new common.StringCatter(" is an "), new common.StringCatter((common.StringCatter)context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_integerPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck), new common.StringCatter(new common.StringCatter(" but we're trying to match against "), (common.StringCatter)context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_integerPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck)))));
							}
						}));
					}
				}), common.ConsCell.nil) : common.ConsCell.nil;
			}
		});
		// errCheck2 compares the expression's computed type (left) with the inherited returnType
		// (right).
		localAttributes[Init.errCheck2__ON__silver_modification_primitivepattern_integerPattern] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				return new Pcheck(context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.contextInheritedLazy(Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPattern));
			}
		};
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] == null) {
	synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] = new CAerrors(Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern]).addPiece(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				// This error is placed at the expression's own location rather than the pattern's.
				// The message puts the expected type first: "pattern expression should have type
				// <right> instead it has type <left>".
				return ((Boolean)context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_integerPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue() ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return ((NExpr)context.childDecorated(i_e).undecorate()).getAnno_core_location();
							}
						}), new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return new common.StringCatter(new common.StringCatter("pattern expression should have type "), new common.StringCatter((common.StringCatter)context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_integerPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck), new common.StringCatter(new common.StringCatter(" instead it has type "), (common.StringCatter)context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_integerPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck))));
							}
						}));
					}
				}), common.ConsCell.nil) : common.ConsCell.nil;
			}
		});
		// The first step of the chain: errCheck1 starts from the substitution the pattern
		// receives.
		localInheritedAttributes[Init.errCheck1__ON__silver_modification_primitivepattern_integerPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				return (NSubstitution) context.inherited(Init.silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPattern);
			}
		};
		// The expression starts from errCheck1's result, so any unification that check makes
		// between Int and the scrutinee type is visible while the body is checked.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				return (NSubstitution) context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_integerPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
			}
		};
		// errCheck2 starts from whatever the expression produced, so it must be evaluated after
		// the expression's own checking.
		localInheritedAttributes[Init.errCheck2__ON__silver_modification_primitivepattern_integerPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				return (NSubstitution) context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		// The pattern's outgoing substitution is errCheck2's result, which closes the chain
		// downSubst → errCheck1 → e → errCheck2 → upSubst.
		synthesizedAttributes[Init.silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				return (NSubstitution) context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_integerPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
			}
		};
		synthesizedAttributes[Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
	final OriginContext originCtx = context.originCtx;

				// The inherited returnType has finalSubst applied before it is translated, so type
				// variables are resolved first. For example, lexeme 3, a return type translating
				// to T and a body translating to B give "if(scrutinee == 3) { return (T)B; }".
				return new common.StringCatter(new common.StringCatter("if(scrutinee == "), new common.StringCatter(((TInt_t) context.childAsIs(i_i)).lexeme, new common.StringCatter(new common.StringCatter(") { return ("), new common.StringCatter((common.StringCatter)PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPattern), context.contextInheritedLazy(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern)).decorate(context, (Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(")"), new common.StringCatter((common.StringCatter)context.childDecorated(i_e).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }")))))));
			}
		};
	}
	/**
	 * Rebuilds a node from reflected ASTs. It checks the result type, then the child count, then
	 * the exact annotation list, and only then reifies the children and the annotation.
	 */
	public static PintegerPattern reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// There is only one expected annotation, so its AST is always at position 0.
		int coreLocationIndex=0;
		{ // verify result type is correct
			final TypeRep givenType = new BaseTypeRep("silver:modification:primitivepattern:PrimPattern");
			// Unification may bind type variables in resultType, so a caller asking for a variable
			// type gets it bound to PrimPattern.
			if(!TypeRep.unify(resultType, givenType))
				throw new SilverError("reify is constructing " + resultType.toString() +", but found " + givenType.toString() +" production silver:modification:primitivepattern:integerPattern AST.");
		}
		// verify correct number of children
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:modification:primitivepattern:integerPattern expected 3 child(ren), but got " + childASTs.length + ".");
		}
		// verify correct annotations
		final String[] expectedAnnotationNames = {
			"core:location"};
		// Arrays.equals needs the same names in the same order and the same count. Any missing,
		// extra or renamed annotation is rejected before any child is reified.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:modification:primitivepattern:integerPattern expected "+
			Util.namesToString(expectedAnnotationNames,"no")+" annotation(s), but got "+
			Util.namesToString(annotationNames,"none")+".");
		}
		Object a_core_location = null;
		Object c_i = null;
		Object c_arrow = null;
		Object c_e = null;
		try {
			// Children are reified in index order. A failure reports the child name, the total of
			// 3 and the child's index, so the first bad child stops the whole reify.
			c_i = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Int_t"), childASTs[0]);
		} catch (SilverException s) {
			throw new ChildReifyTraceException("silver:modification:primitivepattern:integerPattern", "i", 3, 0, s);
		}
		try {
			c_arrow = Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), childASTs[1]);
		} catch (SilverException s) {
			throw new ChildReifyTraceException("silver:modification:primitivepattern:integerPattern", "_G_1", 3, 1, s);
		}
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (SilverException s) {
			throw new ChildReifyTraceException("silver:modification:primitivepattern:integerPattern", "e", 3, 2, s);
		}
		try {
			// The location annotation is reified last, so child errors are reported before
			// annotation errors.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		} catch (SilverException s) {
			throw new AnnotationReifyTraceException("silver:modification:primitivepattern:integerPattern", "core:location", s);
		}
		return new PintegerPattern(c_i, c_arrow, c_e, a_core_location);
	}
	/**
	 * A shared factory that builds nodes from positional arrays, for code that works through
	 * NodeFactory instead of the constructor.
	 */
	public static final NodeFactory<NPrimPattern> factory = new Factory();
	public static final class Factory extends NodeFactory<NPrimPattern> {
		public Factory() {}
		@Override
		public final NPrimPattern invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Expects children in index order and the location at annotations[0]. Shorter arrays
			// throw ArrayIndexOutOfBoundsException, and the origin context is not used.
			return new PintegerPattern(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the production as a function from (Int_t, Arrow_kwd, Expr) plus a
			// core:location annotation of type core:Location to PrimPattern. It matches the checks
			// made in getType and reify.
			return new FunctionTypeRep(new BaseTypeRep("silver:modification:primitivepattern:PrimPattern"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Int_t"), new BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:primitivepattern:integerPattern";
		}
	}
}
