/*
 * Defines the node for a primitive pattern made of a string terminal, an arrow keyword and a
 * result expression, as used by the Silver attribute-grammar runtime. Each node stores only its
 * three children and a location, and the children may stay unevaluated until first demanded.
 * initProductionAttributeDefinitions fills static tables shared by every instance with equations
 * that read a node through a DecoratedNode context. A type substitution is threaded through them:
 * the inherited downSubst goes into errCheck1, errCheck1's upSubst feeds expression e, e's upSubst
 * feeds errCheck2, and errCheck2's upSubst becomes the pattern's own upSubst. reify and Factory
 * build nodes from ASTs or positional arrays.
 */
package silver.modification.primitivepattern;

import common.CollectionAttribute;
import common.ConsCell;
import common.StringCatter;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import silver.analysis.typechecking.core.Pcheck;
import silver.definition.core.NExpr;
import silver.definition.core.TString_t;
import silver.definition.type.NSubstitution;
import silver.definition.type.PperformSubstitution;
import silver.definition.type.PstringType;
import silver.extension.patternmatching.TArrow_kwd;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Per-node state is only the three child fields plus the location passed to the superclass; all
 * attribute equations live in the static arrays below.
 */
public final class PstringPattern extends NPrimPattern {

	/**
	 * Child indices used by getChild, getChildLazy and the childInheritedAttributes table; their
	 * order matches childTypes, the constructor arguments and the reify child ASTs.
	 */
	public static final int i_i = 0;
	public static final int i__G_1 = 1;
	public static final int i_e = 2;
  public static final Class<?> [] childTypes = {TString_t.class,TArrow_kwd.class,NExpr.class};

  /**
   * Sized from the production's local count, which covers errCheck1 and errCheck2 used below.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_primitivepattern_stringPattern;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
  /**
   * One slot per child, but only the expression child i_e gets an inherited-attribute table,
   * because only e receives inherited equations here; the terminal slots stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	static {
		childInheritedAttributes[i_e] = new common.Lazy[NExpr.num_inh_attrs];
	}
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  /**
   * Each local's inner table is expected to be allocated elsewhere before the equations below
   * index into errCheck1 and errCheck2 entries.
   */
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each child field may hold an unevaluated value until a getter demands it; the getter then
	 * stores the demanded result back so evaluation happens at most once.
	 */
	private Object child_i;
	private Object child_arrow;
	private Object child_e;

	public PstringPattern(final Object __child_i, final Object __child_arrow, final Object __child_e, final Object __core_location) {
		super(__core_location);
		this.child_i = __child_i;
		this.child_arrow = __child_arrow;
		this.child_e = __child_e;
	}

	/**
	 * The origin argument is not used; the node is built exactly as the public constructor would
	 * build it.
	 */
	public static PstringPattern rtConstruct(final NOriginInfo origin, final Object __child_i, final Object __child_arrow, final Object __child_e, final Object __core_location) {
		return new PstringPattern(__child_i, __child_arrow, __child_e, __core_location);
	}

	public final TString_t getChild_i() {
		// Demands the stored value, caches it in the field, then casts; a child of another type
		// fails here with a ClassCastException.
		return (TString_t) (child_i = common.Util.demand(child_i));
	}

	public final TArrow_kwd getChild__G_1() {
		return (TArrow_kwd) (child_arrow = common.Util.demand(child_arrow));
	}

	public final NExpr getChild_e() {
		return (NExpr) (child_e = common.Util.demand(child_e));
	}

	/**
	 * Forces the requested child; an index outside 0 to 2 yields null rather than an exception.
	 */
	public final Object getChild(final int i) {
		switch(i) {
			case i_i: return getChild_i();
			case i__G_1: return getChild__G_1();
			case i_e: return getChild_e();
			default: return null;
		}
	}

	/**
	 * Returns the stored value as is, without forcing it, so callers may receive an unevaluated
	 * value.
	 */
	public final Object getChildLazy(final int i) {
		switch(i) {
			case i_i: return child_i;
			case i__G_1: return child_arrow;
			case i_e: return child_e;
			default: return null;
		}
	}

	// length of all children always 3:
	@Override public final int getNumberOfChildren() { return 3; }

	/**
	 * Entries are null for attributes that have no equation in this production.
	 */
	@Override public final common.Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }
	@Override public final common.Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
	@Override public final common.Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }

	/**
	 * Because hasForward reports false, evalForward should never be reached; it throws to flag the
	 * inconsistency.
	 */
	@Override public final boolean hasForward() { return false; }
	@Override public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:primitivepattern:stringPattern erroneously claimed to forward");
	}
	@Override public final common.Lazy getForwardInheritedAttributes(final int i) { return forwardInheritedAttributes[i]; }

	@Override public final common.Lazy getLocal(final int i) { return localAttributes[i]; }
	@Override public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	@Override public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }


	public final String getName() {
		return "silver:modification:primitivepattern:stringPattern";
	}

	/**
	 * Forces each child in turn and unifies its runtime type with the declared one, wrapping any
	 * failure in a TraceException that names the child; only when all three pass does it return
	 * the PrimPattern type.
	 */
	public final common.TypeRep getType() {
		try {
			final common.TypeRep given = new common.BaseTypeRep("silver:definition:core:String_t");
			final common.TypeRep actual = common.Reflection.getType(getChild_i());
			if (!common.TypeRep.unify(given, actual)) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'i' of production 'silver:modification:primitivepattern:stringPattern'", e);
		}
		try {
			final common.TypeRep given = new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd");
			final common.TypeRep actual = common.Reflection.getType(getChild__G_1());
			if (!common.TypeRep.unify(given, actual)) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:modification:primitivepattern:stringPattern'", e);
		}
		try {
			final common.TypeRep given = new common.BaseTypeRep("silver:definition:core:Expr");
			final common.TypeRep actual = common.Reflection.getType(getChild_e());
			if (!common.TypeRep.unify(given, actual)) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:primitivepattern:stringPattern'", e);
		}
		return new common.BaseTypeRep("silver:modification:primitivepattern:PrimPattern");
	}

	/**
	 * Registers every equation into the static tables; until this runs the tables hold null, so
	 * getSynthesized and getLocal return null for these attributes.
	 */
	static void initProductionAttributeDefinitions() {
		// Unparse joins the string terminal's lexeme, " -> " and e's unparse; with lexeme x and
		// expression unparse y it yields "x -> y".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPattern] = 
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new StringCatter(((TString_t)context.childAsIs(PstringPattern.i_i)).lexeme, new StringCatter(new StringCatter(" -> "), (StringCatter) context.childDecorated(PstringPattern.i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)));
			}
		};
		
		// Both checks receive the pattern's inherited finalSubst unchanged, so their
		// pretty-printed types reflect the fully solved substitution.
		localInheritedAttributes[Init.errCheck1__ON__silver_modification_primitivepattern_stringPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = 
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (NSubstitution) context.inherited(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern);
			}
		};
		
		localInheritedAttributes[Init.errCheck2__ON__silver_modification_primitivepattern_stringPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = 
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (NSubstitution) context.inherited(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern);
			}
		};
		
		// errCheck1 compares a string type against the inherited scrutineeType; the string type is
		// wrapped in a thunk so it is built only if the check reads it.
		localAttributes[Init.errCheck1__ON__silver_modification_primitivepattern_stringPattern] = 
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new Pcheck(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return new PstringType();
					}
				}), context.contextInheritedLazy(Init.silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPattern));
			}
		};
		
		// Both error pieces go into one shared CAerrors collection; it is created only if absent,
		// so the second registration below finds it and appends rather than replacing the first
		// piece.
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] = new CAerrors(Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern]).addPiece(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// When errCheck1 reports a type error, contributes a one-element list holding an
				// error at the pattern's own location; otherwise contributes an empty list.
				return ((Boolean)context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_stringPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue()? Pcons.invoke(new common.OriginContext(context.undecorate(),null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return new Perr(new common.OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									public final Object eval() {
										return ((NPrimPattern)context.undecorate()).getAnno_core_location();
									}
								}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									public final Object eval() {
										// Message reads lexeme, " is a ", errCheck1's left type
										// (the string type), then " but we're trying to match
										// against " and its right type (the scrutinee type).
										return new StringCatter(((TString_t)context.childAsIs(PstringPattern.i_i)).lexeme, new StringCatter(new StringCatter(" is a "), new StringCatter((StringCatter) context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_stringPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck), new StringCatter(new StringCatter(" but we\'re trying to match against "), (StringCatter) context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_stringPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck)))));
									}
								}));
					}
				}), ConsCell.nil) : ConsCell.nil;
			}
		});
		
		// errCheck2 compares the expression's computed type (left) with the inherited returnType
		// (right).
		localAttributes[Init.errCheck2__ON__silver_modification_primitivepattern_stringPattern] = 
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new Pcheck(context.childDecoratedSynthesizedLazy(PstringPattern.i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.contextInheritedLazy(Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPattern));
			}
		};
		
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] = new CAerrors(Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern]).addPiece(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Same shape as the first error piece, but the error is placed at the expression's
				// location, not the pattern's.
				return ((Boolean)context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_stringPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue()? Pcons.invoke(new common.OriginContext(context.undecorate(),null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return new Perr(new common.OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									public final Object eval() {
										return ((NExpr)context.childDecorated(PstringPattern.i_e).undecorate()).getAnno_core_location();
									}
								}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									public final Object eval() {
										// Prints the right side first as the expected type and the
										// left side as the found type, matching errCheck2's
										// argument order.
										return new StringCatter(new StringCatter("pattern expression should have type "), new StringCatter((StringCatter) context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_stringPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck), new StringCatter(new StringCatter(" instead it has type "), (StringCatter) context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_stringPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck))));
									}
								}));
					}
				}), ConsCell.nil) : ConsCell.nil;
			}
		});
		
		// Start of the substitution chain: errCheck1 begins from the substitution the pattern
		// inherits.
		localInheritedAttributes[Init.errCheck1__ON__silver_modification_primitivepattern_stringPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = 
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (NSubstitution) context.inherited(Init.silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPattern);
			}
		};
		
		// The expression is typed under the substitution produced by errCheck1, so any unification
		// from the scrutinee check is visible while typing e.
		childInheritedAttributes[PstringPattern.i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = 
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (NSubstitution) context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_stringPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
			}
		};
		
		// errCheck2 starts from what e produced, so the return-type check sees both earlier
		// results.
		localInheritedAttributes[Init.errCheck2__ON__silver_modification_primitivepattern_stringPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = 
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (NSubstitution) context.childDecorated(PstringPattern.i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		
		// The pattern's upSubst is errCheck2's result, the end of the chain; reordering these
		// links would drop the effect of earlier checks.
		synthesizedAttributes[Init.silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPattern] = 
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (NSubstitution) context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_stringPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
			}
		};
		
		// Emits Java of the form if(scrutinee.equals(L)) { return (T)E; } where L is the lexeme, T
		// the translated returnType after applying finalSubst, and E e's translation.
		synthesizedAttributes[Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPattern] = 
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The substituted type is decorated with the current context and no extra
				// inherited attributes only to read its transType.
				return new StringCatter(new StringCatter("if(scrutinee.equals("), new StringCatter(((TString_t)context.childAsIs(PstringPattern.i_i)).lexeme, new StringCatter(new StringCatter(")) { return ("), new StringCatter((StringCatter) PperformSubstitution.invoke(new common.OriginContext(context.undecorate(),null), context.contextInheritedLazy(Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPattern), context.contextInheritedLazy(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern)).decorate(context, (common.Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new StringCatter(new StringCatter(")"), new StringCatter((StringCatter) context.childDecorated(PstringPattern.i_e).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter("; }")))))));
			}
		};
	}

	/**
	 * Rebuilds a node from an AST: checks the expected result type, exactly 3 children and the
	 * exact annotation list, then reifies each child by its declared type, wrapping failures with
	 * the child name and index.
	 */
	public static PstringPattern reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// Index 0 is used because core:location is the only annotation the checks below accept.
		int coreLocationIndex = 0;
		Object __core_location;

		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:primitivepattern:PrimPattern");
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:primitivepattern:stringPattern AST.");
		}

		if (childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:stringPattern expected 3 child(ren), but got " + childASTs.length + ".");
		}

		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals demands the same names in the same order and count, so any missing or
		// extra annotation is rejected.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:stringPattern expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}

		Object childValue_i;
		try {
			// Each child is reified against the type also used in getType and Factory.getType,
			// keeping all three views in agreement.
			childValue_i = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:String_t"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:stringPattern", "i", 3, 0, e);
		}

		Object childValue_arrow;
		try {
			childValue_arrow = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:stringPattern", "_G_1", 3, 1, e);
		}

		Object childValue_e;
		try {
			childValue_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:stringPattern", "e", 3, 2, e);
		}

		try {
			__core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:primitivepattern:stringPattern", "core:location", e);
		}

		return new PstringPattern(childValue_i, childValue_arrow, childValue_e, __core_location);
	}

	/**
	 * Builds nodes from positional arrays with no checks: children 0, 1 and 2 are the string,
	 * arrow and expression, and annotations[0] is the location.
	 */
	public static final class Factory extends common.NodeFactory<NPrimPattern> {
		@Override public final NPrimPattern invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PstringPattern(children[0], children[1], children[2], annotations[0]);
		}

		/**
		 * Describes the production as a function from the three child types to PrimPattern, with
		 * core:location as its single annotation of type core:Location.
		 */
		@Override public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:primitivepattern:PrimPattern"), new common.TypeRep[]{new common.BaseTypeRep("silver:definition:core:String_t"), new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
		}

		@Override public final String toString() {
			return "silver:modification:primitivepattern:stringPattern";
		}
	}

	/**
	 * Single shared factory instance for this production.
	 */
	public static final common.NodeFactory<NPrimPattern> factory = new Factory();
}
