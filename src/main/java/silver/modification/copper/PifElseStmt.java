/*
 * Represents one if/else production statement as a tree node with seven children (if keyword, left
 * paren, condition expression, right paren, then-statement, else keyword, else-statement) and a
 * location annotation. Children are held unevaluated and forced on first access through
 * common.Util.demand, which writes the forced value back into its field. All attribute equations
 * live in static arrays shared by every instance, and initProductionAttributeDefinitions fills
 * them; until it runs, lookups such as getSynthesized return null. The equations produce an
 * unparse string, a Java translation, an errors collection, and type substitutions threaded
 * through the condition and a Boolean check on it. Nodes come from the constructor, rtConstruct,
 * Factory.invoke or reify.
 */
package silver.modification.copper;

/**
 * Never forwards, so every attribute this production answers must come from the static tables
 * filled in initProductionAttributeDefinitions.
 */
@SuppressWarnings("unused") public final class PifElseStmt extends silver.definition.core.NProductionStmt
{
	/**
	 * The order of these types matches the child indices 0 to 6 declared below and the positional
	 * order used by the constructor, Factory.invoke and reify.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.TIf_kwd.class, silver.definition.core.TLParen_t.class, silver.definition.core.NExpr.class, silver.definition.core.TRParen_t.class, silver.definition.core.NProductionStmt.class, silver.definition.core.TElse_kwd.class, silver.definition.core.NProductionStmt.class};
	/**
	 * Stores each child as given, which may be an unevaluated thunk, with no type check; a wrongly
	 * typed child is only caught later by a getter's cast or by getType.
	 */
	public PifElseStmt(final Object c_ifKw, final Object c_lparen, final Object c_condition, final Object c_rparen, final Object c_th, final Object c_elseKw, final Object c_el, final Object a_core_location) {
		super(a_core_location);
		this.child_ifKw = c_ifKw;
		this.child_lparen = c_lparen;
		this.child_condition = c_condition;
		this.child_rparen = c_rparen;
		this.child_th = c_th;
		this.child_elseKw = c_elseKw;
		this.child_el = c_el;
	}
	/**
	 * The origin information is not used; the result is the same as calling the constructor
	 * directly.
	 */
	public static PifElseStmt rtConstruct(final core.NOriginInfo originInfo, final Object c_ifKw, final Object c_lparen, final Object c_condition, final Object c_rparen, final Object c_th, final Object c_elseKw, final Object c_el, final Object a_core_location) {
		return new PifElseStmt(c_ifKw, c_lparen, c_condition, c_rparen, c_th, c_elseKw, c_el, a_core_location);
	}
	private Object child_ifKw;
	/**
	 * Index of the if keyword child; getChild, getChildLazy and the attribute tables all address
	 * children by these index constants.
	 */
	public static final int i__G_6 = 0;
	public final silver.definition.core.TIf_kwd getChild__G_6() {
		// Forcing and assigning in one expression caches the result, so later calls skip
		// evaluation; a value of the wrong type fails here with a ClassCastException.
		return (silver.definition.core.TIf_kwd) (child_ifKw =
			common.Util.demand(child_ifKw)
		);
	}
	private Object child_lparen;
	public static final int i__G_5 = 1;
	public final silver.definition.core.TLParen_t getChild__G_5() {
		return (silver.definition.core.TLParen_t) (child_lparen =
			common.Util.demand(child_lparen)
		);
	}
	private Object child_condition;
	public static final int i_condition = 2;
	/**
	 * The condition is the only expression child and the only child whose type is checked by an
	 * equation, through errCheck1.
	 */
	public final silver.definition.core.NExpr getChild_condition() {
		return (silver.definition.core.NExpr) (child_condition =
			common.Util.demand(child_condition)
		);
	}
	private Object child_rparen;
	public static final int i__G_3 = 3;
	public final silver.definition.core.TRParen_t getChild__G_3() {
		return (silver.definition.core.TRParen_t) (child_rparen =
			common.Util.demand(child_rparen)
		);
	}
	private Object child_th;
	public static final int i_th = 4;
	/**
	 * The then-statement is decorated with the same frame and substitution equations as the
	 * else-statement below.
	 */
	public final silver.definition.core.NProductionStmt getChild_th() {
		return (silver.definition.core.NProductionStmt) (child_th =
			common.Util.demand(child_th)
		);
	}
	private Object child_elseKw;
	public static final int i__G_1 = 5;
	public final silver.definition.core.TElse_kwd getChild__G_1() {
		return (silver.definition.core.TElse_kwd) (child_elseKw =
			common.Util.demand(child_elseKw)
		);
	}
	private Object child_el;
	public static final int i_el = 6;
	public final silver.definition.core.NProductionStmt getChild_el() {
		return (silver.definition.core.NProductionStmt) (child_el =
			common.Util.demand(child_el)
		);
	}
 /**
  * Forces the requested child; any index outside 0 to 6 gives null rather than an exception.
  */
 public Object getChild(final int i) {
  switch (i) {
   case i__G_6: return getChild__G_6();
   case i__G_5: return getChild__G_5();
   case i_condition: return getChild_condition();
   case i__G_3: return getChild__G_3();
   case i_th: return getChild_th();
   case i__G_1: return getChild__G_1();
   case i_el: return getChild_el();
   default: return null;
  }
 }
 /**
  * Returns the stored field as it stands, which may still be an unforced thunk; use getChild when
  * the value is needed.
  */
 public Object getChildLazy(final int i) {
  switch (i) {
   case i__G_6: return child_ifKw;
   case i__G_5: return child_lparen;
   case i_condition: return child_condition;
   case i__G_3: return child_rparen;
   case i_th: return child_th;
   case i__G_1: return child_elseKw;
   case i_el: return child_el;
   default: return null;
  }
 }
 /**
  * Must agree with the seven index constants and the size of childInheritedAttributes.
  */
 public final int getNumberOfChildren() {
  return 7;
 }
 /**
  * Size of the local attribute table, taken from the shared Init counter; errCheck1 is one of
  * these slots.
  */
 public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_ifElseStmt;
	/**
	 * Local attribute names indexed like localAttributes; this class never fills it, so
	 * getNameOfLocalAttr returns whatever Init or other code stores there, or null.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	@SuppressWarnings("unchecked")
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NProductionStmt.num_syn_attrs];
 public common.Lazy getSynthesized(final int i) {
  return synthesizedAttributes[i];
 }
 public common.Lazy[] getLocalInheritedAttributes(final int i) {
  return localInheritedAttributes[i];
 }
 /**
  * Only the condition, then and else children get inherited-attribute arrays; the four token slots
  * stay null, so getChildInheritedAttributes returns null for indices 0, 1, 3 and 5.
  */
 public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[7][];
 static {
  childInheritedAttributes[i_condition] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
  childInheritedAttributes[i_th] = new common.Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
  childInheritedAttributes[i_el] = new common.Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
 }
 public common.Lazy[] getChildInheritedAttributes(final int i) {
  return childInheritedAttributes[i];
 }
 /**
  * Returning false tells the runtime to use this production's own equations; evalForward only
  * throws if that contract is broken.
  */
 public boolean hasForward() {
  return false;
 }
 public common.Node evalForward(final common.DecoratedNode context) {
  throw new common.exceptions.SilverInternalError("Production silver:modification:copper:ifElseStmt erroneously claimed to forward");
 }
 @SuppressWarnings("unchecked")
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
 public common.Lazy getForwardInheritedAttributes(final int i) {
  return forwardInheritedAttributes[i];
 }
 public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
 public common.Lazy getLocal(final int i) {
  return localAttributes[i];
 }
 public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
 }
 public final String getNameOfLocalAttr(final int i) {
  return occurs_local[i];
 }
 @SuppressWarnings("unchecked")
 public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
 public String getName() {
  return "silver:modification:copper:ifElseStmt";
 }
 /**
  * Forces all seven children and unifies each runtime type with the expected nonterminal or
  * terminal type, wrapping any failure in a TraceException naming the child; the production's
  * result type is always ProductionStmt.
  */
 public final common.TypeRep getType() {
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:If_kwd"), common.Reflection.getType(getChild__G_6()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  }
  catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child '" + "_G_6" + "' of production 'silver:modification:copper:ifElseStmt'", e);
  }
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_5()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  }
  catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child '" + "_G_5" + "' of production 'silver:modification:copper:ifElseStmt'", e);
  }
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_condition()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  }
  catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child '" + "condition" + "' of production 'silver:modification:copper:ifElseStmt'", e);
  }
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_3()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  }
  catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child '" + "_G_3" + "' of production 'silver:modification:copper:ifElseStmt'", e);
  }
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), common.Reflection.getType(getChild_th()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  }
  catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child '" + "th" + "' of production 'silver:modification:copper:ifElseStmt'", e);
  }
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Else_kwd"), common.Reflection.getType(getChild__G_1()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  }
  catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child '" + "_G_1" + "' of production 'silver:modification:copper:ifElseStmt'", e);
  }
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), common.Reflection.getType(getChild_el()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  }
  catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child '" + "el" + "' of production 'silver:modification:copper:ifElseStmt'", e);
  }
  return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
 }
 /**
  * Installs every equation into the static tables; it writes shared state, so running it
  * repeatedly replaces the plain entries and appends more pieces to the errors collection.
  */
 static void initProductionAttributeDefinitions() {
  // pp.
  synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return new common.StringCatter(
     new common.StringCatter("\t"), 
     new common.StringCatter(
      new common.StringCatter("if ("), 
      new common.StringCatter(
       (common.StringCatter)context.childDecorated(i_condition).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), 
       new common.StringCatter(
        new common.StringCatter(") "), 
        new common.StringCatter(
         (common.StringCatter)context.childDecorated(i_th).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt), 
         new common.StringCatter(
          new common.StringCatter("\nelse "), 
          (common.StringCatter)context.childDecorated(i_el).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt)))))));
   }
  };
  // The errors attribute is a collection shared through one slot; creating it only when absent
  // keeps pieces added elsewhere, and the same guard is repeated before every later use so the
  // order of these registrations does not matter.
  if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
   synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
  }
  ((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).setBase(
   new common.Lazy() {
    public final Object eval(final common.DecoratedNode context) {
     final common.OriginContext originCtx = context.originCtx;
				return core.Pappend.invoke(
					new common.OriginContext(context.undecorate(), null), 
					context.childDecoratedSynthesizedLazy(i_condition, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr), 
					new common.Thunk(new common.Thunk.Evaluable() {
					 public final Object eval() { return core.Pappend.invoke(
					 	new common.OriginContext(context.undecorate(), null), 
					 	context.childDecoratedSynthesizedLazy(i_th, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt), 
					 	context.childDecoratedSynthesizedLazy(i_el, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt)
					 ); }
					}));
    }
   }
  );
  if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
   synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
  }
  ((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(
   new common.Lazy() {
    public final Object eval(final common.DecoratedNode context) {
     final common.OriginContext originCtx = context.originCtx;
				return (!((Boolean)((silver.definition.core.NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[])null).synthesized(silver.modification.copper.Init.silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext)).booleanValue()) ? core.Pcons.invoke(
					new common.OriginContext(context.undecorate(), null), 
					new common.Thunk(new common.Thunk.Evaluable() {
					 public final Object eval() { return new silver.langutil.Perr(
					 	new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), 
					 	new common.Thunk(new common.Thunk.Evaluable() {
					 	 public final Object eval() { return ((silver.definition.core.NProductionStmt) context.undecorate()).getAnno_core_location(); }
					 	}), 
					 	new common.StringCatter("If statement is only permitted in action blocks")
					 ); }
					}), 
					common.ConsCell.nil) : common.ConsCell.nil;
    }
   }
  );
  // Java translation
  synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return new common.StringCatter(
     new common.StringCatter("if("), 
     new common.StringCatter(
      (common.StringCatter)context.childDecorated(i_condition).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), 
      new common.StringCatter(
       new common.StringCatter(") {"), 
       new common.StringCatter(
        (common.StringCatter)context.childDecorated(i_th).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt), 
        new common.StringCatter(
         new common.StringCatter("} else {"), 
         new common.StringCatter(
          (common.StringCatter)context.childDecorated(i_el).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt), 
          new common.StringCatter("}")))))));
   }
  };
  // origin
  childInheritedAttributes[i_condition][silver.definition.core.Init.silver_definition_core_originRules__ON__silver_definition_core_Expr] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return common.ConsCell.nil;
   }
  };
  // Always false, since the condition is nested inside this statement rather than being a
  // top-level expression.
  childInheritedAttributes[i_condition][silver.definition.core.Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return false;
   }
  };
  // type inference
  localInheritedAttributes[Init.errCheck1__ON__silver_modification_copper_ifElseStmt][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return (silver.definition.type.NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_ProductionStmt);
   }
  };
  // Substitution threading starts here: the statement's incoming substitution goes into the
  // condition, the condition's outgoing one goes into errCheck1, and errCheck1's outgoing one
  // becomes this statement's result below.
  childInheritedAttributes[i_condition][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return (silver.definition.type.NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt);
   }
  };
  localInheritedAttributes[Init.errCheck1__ON__silver_modification_copper_ifElseStmt][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return (silver.definition.type.NSubstitution)context.childDecorated(i_condition).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
   }
  };
  // The statement's outgoing substitution is errCheck1's result only; the then and else children
  // are not part of this chain.
  synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return (silver.definition.type.NSubstitution)context.localDecorated(Init.errCheck1__ON__silver_modification_copper_ifElseStmt).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
   }
  };
  // The then-statement starts from the statement's incoming substitution, not from the condition's
  // outgoing one.
  childInheritedAttributes[i_th][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return (silver.definition.type.NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt);
   }
  };
  // The then-statement's final substitution is its own outgoing substitution, so it is resolved
  // independently of the else branch.
  childInheritedAttributes[i_th][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return (silver.definition.type.NSubstitution)context.childDecorated(i_th).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_ProductionStmt);
   }
  };
  // The else-statement also starts from the statement's incoming substitution, the same value
  // given to the then-statement.
  childInheritedAttributes[i_el][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return (silver.definition.type.NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt);
   }
  };
  // As for the then branch, the else-statement's final substitution is the substitution it
  // produces itself.
  childInheritedAttributes[i_el][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return (silver.definition.type.NSubstitution)context.childDecorated(i_el).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_ProductionStmt);
   }
  };
  // checks that the condition's type is Boolean
  localAttributes[Init.errCheck1__ON__silver_modification_copper_ifElseStmt] = new common.Lazy() {
   public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
				return new silver.analysis.typechecking.core.Pcheck(
					context.childDecoratedSynthesizedLazy(i_condition, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), 
					new common.Thunk(new common.Thunk.Evaluable() {
					 public final Object eval() { return new silver.definition.type.PboolType(); }
					}));
   }
  };
  // Adds a type error located at the condition, not at the statement, when errCheck1 reports a
  // mismatch; the message embeds the printed condition type, for example "if condition has type
  // Integer which is not a Boolean".
  if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
   synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
  }
  ((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(
   new common.Lazy() {
    public final Object eval(final common.DecoratedNode context) {
     final common.OriginContext originCtx = context.originCtx;
				return (((Boolean)context.localDecorated(Init.errCheck1__ON__silver_modification_copper_ifElseStmt).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue()) ? core.Pcons.invoke(
					new common.OriginContext(context.undecorate(), null), 
					new common.Thunk(new common.Thunk.Evaluable() {
					 public final Object eval() { return new silver.langutil.Perr(
					 	new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), 
					 	new common.Thunk(new common.Thunk.Evaluable() {
					 	 public final Object eval() { return ((silver.definition.core.NExpr) context.childDecorated(i_condition).undecorate()).getAnno_core_location(); }
					 	}), 
					 	new common.Thunk(new common.Thunk.Evaluable() {
					 	 public final Object eval() { return new common.StringCatter(
					 	 	new common.StringCatter("if condition has type "), 
					 	 	new common.StringCatter(
					 	 		(common.StringCatter)context.localDecorated(Init.errCheck1__ON__silver_modification_copper_ifElseStmt).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck), 
					 	 		new common.StringCatter(" which is not a Boolean")));
					 	 }
					 	})
					 ); }
					}), 
					common.ConsCell.nil) : common.ConsCell.nil;
    }
   }
  );
 }
 /**
  * Shared factory used to build this production generically from a positional child array and an
  * annotation array.
  */
 public static final common.NodeFactory<silver.definition.core.NProductionStmt> factory = new Factory();
 public static final class Factory extends common.NodeFactory<silver.definition.core.NProductionStmt> {
  public final silver.definition.core.NProductionStmt invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
   // Children are taken by position 0 to 6 and the single annotation is the location; shorter
   // arrays fail with an index exception because lengths are not checked here.
   return new PifElseStmt(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
  }
  /**
   * Describes the production as a function from the seven child types, plus a core:location
   * annotation of type core:Location, to ProductionStmt, in the same order as childTypes.
   */
  public final common.FunctionTypeRep getType() {
   return new common.FunctionTypeRep(
    new common.BaseTypeRep("silver:definition:core:ProductionStmt"), 
    new common.TypeRep[] {
    new common.BaseTypeRep("silver:definition:core:If_kwd"), 
    new common.BaseTypeRep("silver:definition:core:LParen_t"), 
    new common.BaseTypeRep("silver:definition:core:Expr"), 
    new common.BaseTypeRep("silver:definition:core:RParen_t"), 
    new common.BaseTypeRep("silver:definition:core:ProductionStmt"), 
    new common.BaseTypeRep("silver:definition:core:Else_kwd"), 
    new common.BaseTypeRep("silver:definition:core:ProductionStmt")
    }, 
    new String[] {
    "core:location"
    },
    new common.TypeRep[] {
    new common.BaseTypeRep("core:Location")
    });
  }
  public final String toString() {
   return "silver:modification:copper:ifElseStmt";
  }
 }
 /**
  * Rebuilds a node from a reflected AST: it checks the requested result type, the child count and
  * the annotation names before reifying each child against its expected type, and the first
  * failure stops with an error naming the production and child.
  */
 public static PifElseStmt reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
  // Only checked when Java assertions are enabled; the annotation-name check below covers a
  // mismatched count in practice.
  assert annotationNames.length == annotationASTs.length;
  int ia_core_location = 0;
  {
   final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
   // Unification can bind type variables in resultType, so a request for a generic type succeeds
   // and becomes ProductionStmt.
   if (!common.TypeRep.unify(resultType, givenType)) {
    throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:ifElseStmt AST.");
   }
  }
  // For example, an AST with six children fails with "expected 7 child(ren), but got 6." before
  // any child is reified.
  if (childASTs.length != 7) {
   throw new common.exceptions.SilverError("Production silver:modification:copper:ifElseStmt expected " + "7" + " child(ren), but got " + childASTs.length + ".");
  }
  {
   final String[] expectedAnnotationNames = {"core:location"};
   // The names must match exactly and in order, so an AST with no annotations or an extra
   // annotation is rejected.
   if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
    throw new common.exceptions.SilverError("Production silver:modification:copper:ifElseStmt expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
   }
  }
  final Object c_ifKw;
  {
   Object s_ifKw = null;
   try {
    // Each child is reified with the same rules list, and a failure is rewrapped with the child's
    // name, the child count and its index, here 0.
    s_ifKw = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:If_kwd"), childASTs[0]);
   }
   catch (common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:ifElseStmt", "_G_6", 7, 0, e);
   }
   c_ifKw = s_ifKw;
  }
  final Object c_lparen;
  {
   Object s_lparen = null;
   try {
    s_lparen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
   }
   catch (common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:ifElseStmt", "_G_5", 7, 1, e);
   }
   c_lparen = s_lparen;
  }
  final Object c_condition;
  {
   Object s_condition = null;
   try {
    s_condition = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
   }
   catch (common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:ifElseStmt", "condition", 7, 2, e);
   }
   c_condition = s_condition;
  }
  final Object c_rparen;
  {
   Object s_rparen = null;
   try {
    s_rparen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
   }
   catch (common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:ifElseStmt", "_G_3", 7, 3, e);
   }
   c_rparen = s_rparen;
  }
  final Object c_th;
  {
   Object s_th = null;
   try {
    s_th = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ProductionStmt"), childASTs[4]);
   }
   catch (common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:ifElseStmt", "th", 7, 4, e);
   }
   c_th = s_th;
  }
  final Object c_elseKw;
  {
   Object s_elseKw = null;
   try {
    s_elseKw = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Else_kwd"), childASTs[5]);
   }
   catch (common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:ifElseStmt", "_G_1", 7, 5, e);
   }
   c_elseKw = s_elseKw;
  }
  final Object c_el;
  {
   Object s_el = null;
   try {
    s_el = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ProductionStmt"), childASTs[6]);
   }
   catch (common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:ifElseStmt", "el", 7, 6, e);
   }
   c_el = s_el;
  }
  final Object a_core_location;
  {
   Object s_core_location = null;
   try {
    // The location annotation is reified last, after all children succeeded, and its failures use
    // the annotation-specific trace exception.
    s_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
   }
   catch (common.exceptions.SilverException e) {
    throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:ifElseStmt", "core:location", e);
   }
   a_core_location = s_core_location;
  }
  // Builds the node through the plain constructor, so the children are already forced values
  // rather than thunks.
  return new PifElseStmt(c_ifKw, c_lparen, c_condition, c_rparen, c_th, c_elseKw, c_el, a_core_location);
 }
}
