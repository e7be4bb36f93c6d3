/*
 * Defines the Expr production for a `deserialize(fileName, text)` call. A node holds six children
 * (a keyword, two parentheses, a comma and two Expr operands) plus a core:location annotation, and
 * reads every attribute equation from static tables shared by all nodes. Type checking threads one
 * substitution from the node's downSubst through fileName, text and two String checks, then hands
 * it to the forward. The node always forwards. If either operand fails its String check, the
 * forward is an error expression listing the failures. Otherwise it is a case expression over
 * deserializeAST of both operands, whose right result goes through reify. Until
 * initProductionAttributeDefinitions runs, the tables it fills hold only nulls. reify and Factory
 * rebuild nodes from a reflected AST or from positional arrays.
 */
package silver.extension.reflection;

import common.Lazy;

import core.NOriginInfo;

/**
 * Extends NExpr, so a node can stand wherever an Expr is expected, and the superclass constructor
 * receives the location annotation. Instance state is only the six child slots. Every equation
 * lives in the static arrays below and reaches the current node through the DecoratedNode context
 * passed to it at evaluation time, so one set of equations serves all nodes of this production.
 */
public final class PdeserializeFunction extends silver.definition.core.NExpr  {

	/**
	 * Child positions in the order the constructor takes its children: _G_5 is first at 0, _G_0 is
	 * last at 5, and the two Expr operands sit at 2 and 4. These constants index getChild,
	 * getChildLazy, childTypes and childInheritedAttributes. reify and Factory use the literal
	 * positions 0 to 5, so the constants and the constructor's parameter order must stay in step
	 * with both.
	 */
	public static final int i__G_5 = 0;
	public static final int i__G_4 = 1;
	public static final int i_fileName = 2;
	public static final int i__G_2 = 3;
	public static final int i_text = 4;
	public static final int i__G_0 = 5;
	/**
	 * Java class expected at each child position, in the same order as the index constants.
	 * Entries 2 and 4 are both NExpr and the other four are token classes. The array has six
	 * entries, matching getNumberOfChildren and the child count that reify insists on.
	 */
	public static final Class<?>[] childTypes = new Class<?>[]{silver.extension.reflection.TDeserialize_kwd.class, silver.definition.core.TLParen_t.class, silver.definition.core.NExpr.class, silver.definition.core.TComma_t.class, silver.definition.core.NExpr.class, silver.definition.core.TRParen_t.class};
  /**
   * Sizes occurs_local, localAttributes and localInheritedAttributes. This production stores
   * equations at the errCheck1, errCheck2, localErrors and fwrd keys, so the count must exceed
   * each of those keys or the stores throw ArrayIndexOutOfBoundsException.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_reflection_deserializeFunction;
  /**
   * Names of local attributes by key, read by getNameOfLocalAttr. This class never writes to it,
   * so a slot holds a name only if some other code stores one there.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Equations this node supplies to its forward's inherited attributes, indexed by NExpr inherited
   * keys. Within this class only the downSubst entry is assigned, in
   * initProductionAttributeDefinitions.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
  /**
   * Synthesized equations indexed by NExpr synthesized keys. This class assigns only the unparse
   * entry, and getSynthesized returns whatever sits in a slot, null included.
   */
  public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
  /**
   * One row per child position, six in all. Only the rows for fileName and text are allocated in
   * the static block below. The four token positions keep a null row, so
   * getChildInheritedAttributes returns null for them.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
  /**
   * Local equations by key; initProductionAttributeDefinitions fills the errCheck1, errCheck2,
   * localErrors and fwrd keys.
   */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /**
   * Per-local rows of inherited equations. Only the outer array is created here, not its rows. The
   * rows for errCheck1 and errCheck2 must already exist when initProductionAttributeDefinitions
   * stores their finalSubst and downSubst equations, or those stores throw NullPointerException.
   */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    // Both operand rows are sized to NExpr's inherited count, because both operands are Exprs and
    // their rows are indexed by Expr inherited keys such as downSubst.
    childInheritedAttributes[i_fileName] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
    childInheritedAttributes[i_text] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
  }

  /**
   * One shared factory builds this production from positional child and annotation arrays; Factory
   * states the array shapes it expects.
   */
  public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();
  
	/**
	 * Each slot starts as whatever the constructor received, which may be a lazy value. The first
	 * call to its getChild_ accessor replaces it with the demanded value, while getChildLazy reads
	 * the slot as it stands without demanding it.
	 */
	private Object child_deserializeKwd;
	private Object child_lparen;
	private Object child_fileName;
	private Object child_comma;
	private Object child_text;
	private Object child_rparen;

  /**
   * Stores the six children unchanged, in index-constant order, and passes the location to NExpr.
   * No child is demanded or checked here; child types are compared only in getType and in reify.
   */
  public PdeserializeFunction(final Object c_deserializeKwd, final Object c_lparen, final Object c_fileName, final Object c_comma, final Object c_text, final Object c_rparen, final Object a_core_location) {
    super(a_core_location);
    child_deserializeKwd = c_deserializeKwd;
    child_lparen = c_lparen;
    child_fileName = c_fileName;
    child_comma = c_comma;
    child_text = c_text;
    child_rparen = c_rparen;
  }
	/**
	 * Delegates to the constructor with the same children in the same order and returns the new
	 * node.
	 */
	public static PdeserializeFunction rtConstruct(final NOriginInfo origin, final Object c_deserializeKwd, final Object c_lparen, final Object c_fileName, final Object c_comma, final Object c_text, final Object c_rparen, final Object a_core_location) {
    return new PdeserializeFunction(c_deserializeKwd, c_lparen, c_fileName, c_comma, c_text, c_rparen, a_core_location);
  }
  /**
   * Demands the child and writes the result back into its field before casting, so later calls
   * skip the demand and see the same object. The cast throws ClassCastException if the demanded
   * value is not a TDeserialize_kwd. The five accessors below use the same write-back pattern for
   * their own positions.
   */
  public final silver.extension.reflection.TDeserialize_kwd getChild__G_5() {
    return (silver.extension.reflection.TDeserialize_kwd) (child_deserializeKwd = common.Util.demand(child_deserializeKwd));
  }
  /**
   * Position 1; same demand-and-cache pattern, cast to TLParen_t.
   */
  public final silver.definition.core.TLParen_t getChild__G_4() {
    return (silver.definition.core.TLParen_t) (child_lparen = common.Util.demand(child_lparen));
  }
  /**
   * Position 2, the first operand. The attribute equations reach it through
   * context.childDecorated(i_fileName), not through this accessor.
   */
  public final silver.definition.core.NExpr getChild_fileName() {
    return (silver.definition.core.NExpr) (child_fileName = common.Util.demand(child_fileName));
  }
  /**
   * Position 3; demanded, cached and cast to TComma_t.
   */
  public final silver.definition.core.TComma_t getChild__G_2() {
    return (silver.definition.core.TComma_t) (child_comma = common.Util.demand(child_comma));
  }
  /**
   * Position 4, the second operand, which the equations reach through
   * context.childDecorated(i_text).
   */
  public final silver.definition.core.NExpr getChild_text() {
    return (silver.definition.core.NExpr) (child_text = common.Util.demand(child_text));
  }
  /**
   * Position 5; demanded, cached and cast to TRParen_t.
   */
  public final silver.definition.core.TRParen_t getChild__G_0() {
    return (silver.definition.core.TRParen_t) (child_rparen = common.Util.demand(child_rparen));
  }
	/**
	 * Maps a position to its demanding accessor, so each call may force and cache that child. An
	 * index outside 0 to 5, for example 6 or -1, falls to the default branch and yields null
	 * rather than throwing.
	 */
	public Object getChild(int index) {
	  switch (index) {
      case i__G_5: return getChild__G_5();
      case i__G_4: return getChild__G_4();
      case i_fileName: return getChild_fileName();
      case i__G_2: return getChild__G_2();
      case i_text: return getChild_text();
      case i__G_0: return getChild__G_0();
      default: return null;
    }
	}
	/**
	 * Uses the same positions as getChild but returns the raw field. Before the accessor has run,
	 * that field is the constructor argument; afterwards it is the cached demanded value.
	 * Out-of-range indexes again return null.
	 */
	public Object getChildLazy(int index) {
	  switch (index) {
      case i__G_5: return child_deserializeKwd;
      case i__G_4: return child_lparen;
      case i_fileName: return child_fileName;
      case i__G_2: return child_comma;
      case i_text: return child_text;
      case i__G_0: return child_rparen;
      default: return null;
    }
	}
	/**
	 * Fixed at six, matching childTypes, the index constants and the child count reify accepts.
	 */
	public final int getNumberOfChildren() {
		return 6;
	}
  /**
   * Looks up the shared equation for a synthesized key. A key at or beyond NExpr's synthesized
   * count throws ArrayIndexOutOfBoundsException.
   */
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  /**
   * Returns the row of inherited equations for a local key, or null for a key whose row was never
   * allocated.
   */
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  /**
   * Returns the row for a child position. Positions 0, 1, 3 and 5 give null, and a position of 6
   * or more throws, because the outer array has six rows.
   */
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  /**
   * Always true, so every node of this production has a forward built by evalForward.
   */
  public boolean hasForward() {
    return true;
  }
  /**
   * Reads the localErrors local without forcing it and tests it with core.Pnull. A non-empty list
   * makes the forward a PerrorExpr that carries those errors and this node's own location. An
   * empty list decorates the fwrd local and returns it undecorated, so the forward is the plain
   * case-expression tree. Because errors are tested first, a mistyped operand never reaches the
   * deserializeAST call inside that tree.
   */
  public common.Node evalForward(final common.DecoratedNode context) {
    return
	    // If there are local errors, produce an error expression; otherwise forward to the case expression
	    !core.Pnull.invoke(new common.OriginContext(context.undecorate(), null),
	      context.localAsIsLazy(silver.extension.reflection.Init.localErrors__ON__silver_extension_reflection_deserializeFunction)
	    ).booleanValue() ?
      new silver.definition.core.PerrorExpr(
          context.localAsIsLazy(silver.extension.reflection.Init.localErrors__ON__silver_extension_reflection_deserializeFunction),
          new common.Thunk(new common.Thunk.Evaluable() {
            // Deferred inside a thunk, so the location is read only if the error expression asks
            // for it.
            public final Object eval() {
              // The node's own core:location, so the error expression spans the whole deserialize
              // call rather than a single operand.
              return ((silver.definition.core.NExpr)(context.undecorate())).getAnno_core_location();
            }
          })) :
	  (silver.definition.core.NExpr)context.
	    localDecorated(silver.extension.reflection.Init.fwrd__ON__silver_extension_reflection_deserializeFunction).undecorate();
  }
  /**
   * Looks up the equation this node gives its forward for an NExpr inherited key; within this
   * class only downSubst is assigned.
   */
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  /**
   * Returns the shared local equation for a key; keys this production never sets give null.
   */
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  /**
   * Reports the Init-derived count that also sizes the three local tables.
   */
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  /**
   * Returns the stored name for a local key; an index outside 0 to num_local_attrs minus one
   * throws ArrayIndexOutOfBoundsException.
   */
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  @Override
  public String getName() {
    // Fully qualified production name. The same string appears in getType's trace messages, in
    // every reify error and in Factory.toString, so a rename must update all of them.
    return "silver:extension:reflection:deserializeFunction";
  }
  /**
   * Checks each child's runtime type against its declared type, in position order, demanding every
   * child through its accessor along the way, and only then reports Expr. A SilverException raised
   * while a child is checked is rethrown as a TraceException naming that child. Checking stops at
   * the first failure, so later children are never examined.
   */
  @Override
  public final common.TypeRep getType() {
    // A fresh BaseTypeRep is built for each expected type, so no type object is shared between
    // checks or between calls.
    try {
  		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:reflection:Deserialize_kwd"), common.Reflection.getType(getChild__G_5())))
  			throw new common.exceptions.SilverInternalError("Unification failed.");
  	} catch(common.exceptions.SilverException e) {
  		// The trace message names the child as _G_5 and the production, so a failure deep inside
  		// the reflected type can be located.
  		throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:reflection:deserializeFunction'", e);
  	}
  	// Position 1 must unify with LParen_t.
  	try {
  		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_4())))
  			throw new common.exceptions.SilverInternalError("Unification failed.");
  	} catch(common.exceptions.SilverException e) {
  		throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:reflection:deserializeFunction'", e);
  	}
  	try {
  		// Both operands are checked only against Expr here. Whether their values are Strings is a
  		// separate question, answered by errCheck1 and errCheck2 during type checking.
  		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_fileName())))
  			throw new common.exceptions.SilverInternalError("Unification failed.");
  	} catch(common.exceptions.SilverException e) {
  		throw new common.exceptions.TraceException("While constructing type of child 'fileName' of production 'silver:extension:reflection:deserializeFunction'", e);
  	}
  	try {
  		// Position 3 must unify with Comma_t.
  		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(getChild__G_2())))
  			throw new common.exceptions.SilverInternalError("Unification failed.");
  	} catch(common.exceptions.SilverException e) {
  		throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:reflection:deserializeFunction'", e);
  	}
  	try {
  		// The second operand gets the same Expr check as the first.
  		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_text())))
  			throw new common.exceptions.SilverInternalError("Unification failed.");
  	} catch(common.exceptions.SilverException e) {
  		throw new common.exceptions.TraceException("While constructing type of child 'text' of production 'silver:extension:reflection:deserializeFunction'", e);
  	}
  	try {
  		// The last child, position 5, must unify with RParen_t before the result type is returned.
  		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_0())))
  			throw new common.exceptions.SilverInternalError("Unification failed.");
  	} catch(common.exceptions.SilverException e) {
  		throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:reflection:deserializeFunction'", e);
  	}
    // Expr regardless of the children, matching the return type in Factory.getType and the type
    // reify unifies against.
    return new common.BaseTypeRep("silver:definition:core:Expr");
  }
  /**
   * Fills the shared tables with this production's equations: unparse, the two String checks with
   * their finalSubst and downSubst, the downSubst chain through the operands into the forward, the
   * localErrors list and the fwrd case expression. Each equation is a Lazy that runs only when its
   * attribute is demanded and reaches the current node through its context argument. It must have
   * run before any node's attributes are demanded.
   */
  static void initProductionAttributeDefinitions() {
    // "deserialize(" ++ fileName.unparse ++ ", " ++ text.unparse ++ ")"
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
      // The text is assembled from fixed pieces plus the two operands' own unparse values, so the
      // token children never contribute. Example: if fileName unparses as f and text as t, the
      // result is deserialize(f, t) with one space after the comma. Each operand's unparse must be
      // a StringCatter, or the cast throws.
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new common.StringCatter(new common.StringCatter("deserialize("),
            new common.StringCatter((common.StringCatter)context.childDecorated(i_fileName).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr),
            new common.StringCatter(new common.StringCatter(", "),
            new common.StringCatter((common.StringCatter)context.childDecorated(i_text).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr),
            new common.StringCatter(")")))));
      }
    };
    // errCheck1 checks that fileName is a String
    localAttributes[silver.extension.reflection.Init.errCheck1__ON__silver_extension_reflection_deserializeFunction] = new common.Lazy() {
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Pairs fileName's typerep, read lazily from the decorated child, with a String type. Its
        // typeerror, leftpp and upSubst are read later by localErrors and by the substitution
        // chain.
        return new silver.analysis.typechecking.core.Pcheck(
            context.childDecoratedSynthesizedLazy(i_fileName, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr),
            new common.Thunk(new common.Thunk.Evaluable() {
              // The String type is built inside a thunk, so it is created only when the check
              // actually needs it.
              public final Object eval() {
                return new silver.definition.type.PstringType();
              }
            }));
      }
    };
    // Gives the check the node's own finalSubst, so the check resolves types under the same final
    // substitution as the enclosing expression.
    localInheritedAttributes[silver.extension.reflection.Init.errCheck1__ON__silver_extension_reflection_deserializeFunction][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution) context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr);
      }
    };
    // errCheck2 checks that text is a String
    localAttributes[silver.extension.reflection.Init.errCheck2__ON__silver_extension_reflection_deserializeFunction] = new common.Lazy() {
      // Same shape as errCheck1, but it reads text's typerep through childDecoratedSynthesizedLazy
      // at position 4.
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new silver.analysis.typechecking.core.Pcheck(
            context.childDecoratedSynthesizedLazy(i_text, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr),
            new common.Thunk(new common.Thunk.Evaluable() {
              // The expected type is again a fresh PstringType, created only when forced.
              public final Object eval() {
                return new silver.definition.type.PstringType();
              }
            }));
      }
    };
    // errCheck2 also receives the enclosing expression's finalSubst unchanged, so both checks are
    // resolved under the same final substitution.
    localInheritedAttributes[silver.extension.reflection.Init.errCheck2__ON__silver_extension_reflection_deserializeFunction][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution) context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr);
      }
    };
    // Substitution threading: fileName -> text -> errCheck1 -> errCheck2 -> forward
    childInheritedAttributes[i_fileName][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution) context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr);
      }
    };
    // text starts from fileName's upSubst, so any constraints learned while typing fileName are in
    // force when text is typed.
    childInheritedAttributes[i_text][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution) context.childDecorated(i_fileName).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
      }
    };
    // errCheck1 starts from text's upSubst, not fileName's, so the first operand's check sees
    // constraints from both operands. Example: if typing text binds a type variable that also
    // occurs in fileName's type, errCheck1 compares the bound type with String.
    localInheritedAttributes[silver.extension.reflection.Init.errCheck1__ON__silver_extension_reflection_deserializeFunction][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution) context.childDecorated(i_text).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
      }
    };
    // errCheck2 continues from errCheck1's upSubst, so any unification performed by the first
    // check carries into the second.
    localInheritedAttributes[silver.extension.reflection.Init.errCheck2__ON__silver_extension_reflection_deserializeFunction][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution) context.localDecorated(silver.extension.reflection.Init.errCheck1__ON__silver_extension_reflection_deserializeFunction).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
      }
    };
    // The forward starts from errCheck2's upSubst, so the case expression is typed under
    // everything both operands and both checks have established.
    forwardInheritedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution) context.localDecorated(silver.extension.reflection.Init.errCheck2__ON__silver_extension_reflection_deserializeFunction).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
      }
    };
    // Errors of errCheck1 followed by errors of errCheck2
    localAttributes[silver.extension.reflection.Init.localErrors__ON__silver_extension_reflection_deserializeFunction] = new common.Lazy() {
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Both halves are passed as thunks, so each check's typeerror flag is read only when
        // append needs that half.
        return
          core.Pappend.invoke(new common.OriginContext(context.undecorate(), null),
            new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                // Casts errCheck1's typeerror to Boolean. True builds a one-element list through
                // core.Pcons ending in ConsCell.nil; false yields ConsCell.nil directly.
                return ((java.lang.Boolean)
                    context.localDecorated(silver.extension.reflection.Init.errCheck1__ON__silver_extension_reflection_deserializeFunction)
                      .synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)
                  ).booleanValue() ?
                  core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
                    new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        // Each Perr receives a fresh construction origin built from this node's
                        // undecorated form, then a location thunk and a message thunk.
                        return new silver.langutil.Perr(
                          new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
                          new common.Thunk(new common.Thunk.Evaluable() {
                            public final Object eval() {
                              // The location is fileName's own, read from the undecorated child,
                              // so the report points at the offending operand rather than at the
                              // whole call.
                              return ((silver.definition.core.NExpr)(context.childDecorated(i_fileName).undecorate())).getAnno_core_location();
                            }
                          }),
                          new common.Thunk(new common.Thunk.Evaluable() {
                            public final Object eval() {
                              // The fixed prefix is followed by errCheck1's leftpp string, cast to
                              // StringCatter.
                              return new common.StringCatter(new common.StringCatter("First operand to 'deserialize(fileName, text)' must be a String, instead it is "),
                                (common.StringCatter) context.localDecorated(silver.extension.reflection.Init.errCheck1__ON__silver_extension_reflection_deserializeFunction).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck));
                            }
                          }));
                      }
                    }),
                    common.ConsCell.nil) :
                  common.ConsCell.nil;
              }
            }),
            new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                // Reads errCheck2's typeerror flag the same way; this half becomes the tail of the
                // appended list.
                return ((java.lang.Boolean)
                    context.localDecorated(silver.extension.reflection.Init.errCheck2__ON__silver_extension_reflection_deserializeFunction)
                      .synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)
                  ).booleanValue() ?
                  core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
                    new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        // Built like the first error, but located at text and worded for the
                        // second operand.
                        return new silver.langutil.Perr(
                          new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
                          new common.Thunk(new common.Thunk.Evaluable() {
                            public final Object eval() {
                              // Uses text's location, taken from the child at position 4, so the
                              // two errors can point at different places in the same call.
                              return ((silver.definition.core.NExpr)(context.childDecorated(i_text).undecorate())).getAnno_core_location();
                            }
                          }),
                          new common.Thunk(new common.Thunk.Evaluable() {
                            public final Object eval() {
                              // The message appends errCheck2's leftpp, not errCheck1's, so each
                              // error describes only its own operand.
                              return new common.StringCatter(new common.StringCatter("Second operand to 'deserialize(fileName, text)' must be a String, instead it is "),
                                (common.StringCatter) context.localDecorated(silver.extension.reflection.Init.errCheck2__ON__silver_extension_reflection_deserializeFunction).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck));
                            }
                          }));
                      }
                    }),
                    common.ConsCell.nil) :
                  common.ConsCell.nil;
              }
            }));
      }
    };
    // case deserializeAST(fileName, text) of | left(msg) -> left(msg) | right(ast) -> reify(ast) end
    localAttributes[silver.extension.reflection.Init.fwrd__ON__silver_extension_reflection_deserializeFunction] = new common.Lazy() {
      // Builds the forward tree as nested constructor calls, with every subterm wrapped in a
      // Thunk, so nothing below the outer PcaseExpr_c is constructed until demanded. evalForward
      // uses this local only when localErrors is empty.
      public Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Arguments in order: the case keyword, the scrutinee list, the of keyword, an optional
        // leading bar, the rule list, the end keyword and the span of the whole expression.
        return new silver.extension.patternmatching.PcaseExpr_c(
            new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                // Every token and node in this tree carries a Ploc naming "BuiltinFunctions.sv"
                // with constant position values. This node's core:location is never copied into
                // the tree.
                return new silver.extension.patternmatching.TCase_kwd(new common.StringCatter("case"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 6, 57, 10, 2146, 2150));
              }
            }),
            new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                // A single scrutinee, the call of deserializeAST on both operands, so the rules
                // below match on that call's result.
                return new silver.definition.core.PexprsSingle(
                    new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        // Application arguments: the function expression, an open paren, the
                        // argument list, a close paren and a span.
                        return new silver.definition.core.PapplicationExpr(
                            new common.Thunk(new common.Thunk.Evaluable() {
                              public final Object eval() {
                                // The function is a bare name, wrapped as PbaseExpr over PqNameId
                                // over PnameIdLower.
                                return new silver.definition.core.PbaseExpr(
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        return new silver.definition.core.PqNameId(
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new silver.definition.core.PnameIdLower(
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        // This identifier string decides which function the
                                                        // forward calls; changing it changes the callee.
                                                        return new silver.definition.core.TIdLower_t(new common.StringCatter("deserializeAST"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 11, 57, 25, 2151, 2165));
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        // Each wrapper layer receives its own location
                                                        // thunk, even though all of them here carry the same
                                                        // value.
                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 11, 57, 25, 2151, 2165);
                                                      }
                                                    }));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 11, 57, 25, 2151, 2165);
                                              }
                                            }));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 11, 57, 25, 2151, 2165);
                                      }
                                    }));
                              }
                            }),
                            new common.Thunk(new common.Thunk.Evaluable() {
                              public final Object eval() {
                                // The parenthesis tokens are rebuilt for the tree; the node's own
                                // _G_4 and _G_0 children are not reused.
                                return new silver.definition.core.TLParen_t(new common.StringCatter("("), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 25, 57, 26, 2165, 2166));
                              }
                            }),
                            new common.Thunk(new common.Thunk.Evaluable() {
                              public final Object eval() {
                                // The argument list is built left to right. PoneAppExprs holds
                                // fileName, and PsnocAppExprs appends a comma and then text, so
                                // deserializeAST receives fileName first and text second, matching
                                // the operand order of deserialize.
                                return new silver.definition.core.PsnocAppExprs(
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        // One-element list holding the first argument, which
                                        // PsnocAppExprs then extends.
                                        return new silver.definition.core.PoneAppExprs(
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                // PpresentAppExpr marks an argument that is actually
                                                // supplied, paired here with a span.
                                                return new silver.definition.core.PpresentAppExpr(
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        // Refers to fileName as already decorated under this
                                                        // node, through childDecoratedLazy, instead of
                                                        // putting an undecorated copy into the tree, and
                                                        // passes Init.builtin along with it.
                                                        return new silver.definition.core.PexprRef(
                                                            context.childDecoratedLazy(i_fileName),
                                                            silver.extension.reflection.Init.builtin);
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 26, 57, 69, 2166, 2209);
                                                      }
                                                    }));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 26, 57, 69, 2166, 2209);
                                              }
                                            }));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        // The separating comma is a new token, not the node's own
                                        // _G_2 child.
                                        return new silver.definition.core.TComma_t(new common.StringCatter(","), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 69, 57, 70, 2209, 2210));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        // Second argument, wrapped in the same PpresentAppExpr
                                        // form as the first.
                                        return new silver.definition.core.PpresentAppExpr(
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                // Refers to text's decorated form in the same way,
                                                // so both operands enter the forward exactly as this
                                                // node decorated them.
                                                return new silver.definition.core.PexprRef(
                                                    context.childDecoratedLazy(i_text),
                                                    silver.extension.reflection.Init.builtin);
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 71, 57, 110, 2211, 2250);
                                              }
                                            }));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 26, 57, 110, 2166, 2250);
                                      }
                                    }));
                              }
                            }),
                            new common.Thunk(new common.Thunk.Evaluable() {
                              public final Object eval() {
                                // Closing parenthesis of the deserializeAST call.
                                return new silver.definition.core.TRParen_t(new common.StringCatter(")"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 110, 57, 111, 2250, 2251));
                              }
                            }),
                            new common.Thunk(new common.Thunk.Evaluable() {
                              public final Object eval() {
                                // Span of the whole call, shared by the application and its
                                // PexprsSingle wrapper.
                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 11, 57, 111, 2151, 2251);
                              }
                            }));
                      }
                    }),
                    new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 11, 57, 111, 2151, 2251);
                      }
                    }));
              }
            }),
            new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                // Keyword separating the scrutinee from the rules.
                return new silver.extension.patternmatching.TOf_kwd(new common.StringCatter("of"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 112, 57, 114, 2252, 2254));
              }
            }),
            new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                // Leading bar before the first rule, passed in the optional-bar slot of
                // PcaseExpr_c.
                return new silver.extension.patternmatching.TOpt_Vbar_t(new common.StringCatter("|"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 6, 58, 7, 2261, 2262));
              }
            }),
            new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                // Two-rule list: the left rule, a bar token, then a PmRuleList_one holding the
                // right rule, listed in that order.
                return new silver.extension.patternmatching.PmRuleList_cons(
                    // left(msg) -> left(msg)
                    new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        // A rule is a pattern list, an arrow token, a result expression and a
                        // span.
                        return new silver.extension.patternmatching.PmatchRule_c(
                            new common.Thunk(new common.Thunk.Evaluable() {
                              public final Object eval() {
                                // Each rule matches a single scrutinee, so its pattern list has
                                // exactly one entry.
                                return new silver.extension.patternmatching.PpatternList_one(
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        // Constructor pattern with the name left, parentheses and
                                        // a one-element pattern list holding the variable msg.
                                        return new silver.extension.patternmatching.PprodAppPattern(
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new silver.definition.core.PqNameId(
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new silver.definition.core.PnameIdLower(
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new silver.definition.core.TIdLower_t(new common.StringCatter("left"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 8, 58, 12, 2263, 2267));
                                                              }
                                                            }),
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 8, 58, 12, 2263, 2267);
                                                              }
                                                            }));
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 8, 58, 12, 2263, 2267);
                                                      }
                                                    }));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new silver.definition.core.TLParen_t(new common.StringCatter("("), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 12, 58, 13, 2267, 2268));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new silver.extension.patternmatching.PpatternList_one(
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        // Variable pattern: it binds whatever value the left
                                                        // constructor carries under the name msg.
                                                        return new silver.extension.patternmatching.PvarPattern(
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new silver.definition.core.PnameIdLower(
                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                      public final Object eval() {
                                                                        // The name bound here must match the identifier used
                                                                        // in this rule's result, or the result would not
                                                                        // refer to the binding.
                                                                        return new silver.definition.core.TIdLower_t(new common.StringCatter("msg"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 13, 58, 16, 2268, 2271));
                                                                      }
                                                                    }),
                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                      public final Object eval() {
                                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 13, 58, 16, 2268, 2271);
                                                                      }
                                                                    }));
                                                              }
                                                            }),
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 13, 58, 16, 2268, 2271);
                                                              }
                                                            }));
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 13, 58, 16, 2268, 2271);
                                                      }
                                                    }));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new silver.definition.core.TRParen_t(new common.StringCatter(")"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 16, 58, 17, 2271, 2272));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 8, 58, 17, 2263, 2272);
                                              }
                                            }));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 8, 58, 17, 2263, 2272);
                                      }
                                    }));
                              }
                            }),
                            new common.Thunk(new common.Thunk.Evaluable() {
                              public final Object eval() {
                                // Arrow separating the pattern from the result expression.
                                return new silver.extension.patternmatching.TArrow_kwd(new common.StringCatter("->"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 18, 58, 20, 2273, 2275));
                              }
                            }),
                            new common.Thunk(new common.Thunk.Evaluable() {
                              public final Object eval() {
                                // The result applies left to the bound msg, so a failed
                                // deserialization comes out as a left carrying the same message.
                                return new silver.definition.core.PapplicationExpr(
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        return new silver.definition.core.PbaseExpr(
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new silver.definition.core.PqNameId(
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new silver.definition.core.PnameIdLower(
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new silver.definition.core.TIdLower_t(new common.StringCatter("left"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 21, 58, 25, 2276, 2280));
                                                              }
                                                            }),
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 21, 58, 25, 2276, 2280);
                                                              }
                                                            }));
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 21, 58, 25, 2276, 2280);
                                                      }
                                                    }));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 21, 58, 25, 2276, 2280);
                                              }
                                            }));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        return new silver.definition.core.TLParen_t(new common.StringCatter("("), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 25, 58, 26, 2280, 2281));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        // Single argument to left, the variable msg.
                                        return new silver.definition.core.PoneAppExprs(
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new silver.definition.core.PpresentAppExpr(
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new silver.definition.core.PbaseExpr(
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new silver.definition.core.PqNameId(
                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                      public final Object eval() {
                                                                        return new silver.definition.core.PnameIdLower(
                                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                                              public final Object eval() {
                                                                                // Same spelling as the bound pattern variable, so
                                                                                // this reads the matched message.
                                                                                return new silver.definition.core.TIdLower_t(new common.StringCatter("msg"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 26, 58, 29, 2281, 2284));
                                                                              }
                                                                            }),
                                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                                              public final Object eval() {
                                                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 26, 58, 29, 2281, 2284);
                                                                              }
                                                                            }));
                                                                      }
                                                                    }),
                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                      public final Object eval() {
                                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 26, 58, 29, 2281, 2284);
                                                                      }
                                                                    }));
                                                              }
                                                            }),
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 26, 58, 29, 2281, 2284);
                                                              }
                                                            }));
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 26, 58, 29, 2281, 2284);
                                                      }
                                                    }));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 26, 58, 29, 2281, 2284);
                                              }
                                            }));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        return new silver.definition.core.TRParen_t(new common.StringCatter(")"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 29, 58, 30, 2284, 2285));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 21, 58, 30, 2276, 2285);
                                      }
                                    }));
                              }
                            }),
                            new common.Thunk(new common.Thunk.Evaluable() {
                              public final Object eval() {
                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 8, 58, 30, 2263, 2285);
                              }
                            }));
                      }
                    }),
                    new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        // Bar separating the left rule from the right rule.
                        return new silver.extension.patternmatching.TVbar_kwd(new common.StringCatter("|"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 6, 59, 7, 2292, 2293));
                      }
                    }),
                    // right(ast) -> reify(ast)
                    new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        // Final rule of the list; no bar follows it.
                        return new silver.extension.patternmatching.PmRuleList_one(
                            new common.Thunk(new common.Thunk.Evaluable() {
                              public final Object eval() {
                                return new silver.extension.patternmatching.PmatchRule_c(
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        return new silver.extension.patternmatching.PpatternList_one(
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                // Constructor pattern with the name right, binding
                                                // its payload as ast.
                                                return new silver.extension.patternmatching.PprodAppPattern(
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new silver.definition.core.PqNameId(
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new silver.definition.core.PnameIdLower(
                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                      public final Object eval() {
                                                                        return new silver.definition.core.TIdLower_t(new common.StringCatter("right"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 8, 59, 13, 2294, 2299));
                                                                      }
                                                                    }),
                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                      public final Object eval() {
                                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 8, 59, 13, 2294, 2299);
                                                                      }
                                                                    }));
                                                              }
                                                            }),
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 8, 59, 13, 2294, 2299);
                                                              }
                                                            }));
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new silver.definition.core.TLParen_t(new common.StringCatter("("), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 13, 59, 14, 2299, 2300));
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new silver.extension.patternmatching.PpatternList_one(
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new silver.extension.patternmatching.PvarPattern(
                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                      public final Object eval() {
                                                                        return new silver.definition.core.PnameIdLower(
                                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                                              public final Object eval() {
                                                                                // Binds the value carried by right; the result below
                                                                                // reads it under the same name.
                                                                                return new silver.definition.core.TIdLower_t(new common.StringCatter("ast"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 14, 59, 17, 2300, 2303));
                                                                              }
                                                                            }),
                                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                                              public final Object eval() {
                                                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 14, 59, 17, 2300, 2303);
                                                                              }
                                                                            }));
                                                                      }
                                                                    }),
                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                      public final Object eval() {
                                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 14, 59, 17, 2300, 2303);
                                                                      }
                                                                    }));
                                                              }
                                                            }),
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 14, 59, 17, 2300, 2303);
                                                              }
                                                            }));
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new silver.definition.core.TRParen_t(new common.StringCatter(")"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 17, 59, 18, 2303, 2304));
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 8, 59, 18, 2294, 2304);
                                                      }
                                                    }));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 8, 59, 18, 2294, 2304);
                                              }
                                            }));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        return new silver.extension.patternmatching.TArrow_kwd(new common.StringCatter("->"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 19, 59, 21, 2305, 2307));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        // Result expression: an application whose function
                                        // position holds the reify form and whose single argument
                                        // is ast.
                                        return new silver.definition.core.PapplicationExpr(
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                // The function position is PreifyFunctionLiteral
                                                // built from a TReify_kwd token, not an identifier
                                                // looked up by name.
                                                return new silver.definition.core.PreifyFunctionLiteral(
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new silver.definition.core.TReify_kwd(new common.StringCatter("reify"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 22, 59, 27, 2308, 2313));
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 22, 59, 27, 2308, 2313);
                                                      }
                                                    }));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new silver.definition.core.TLParen_t(new common.StringCatter("("), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 27, 59, 28, 2313, 2314));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                // One-argument list for reify.
                                                return new silver.definition.core.PoneAppExprs(
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new silver.definition.core.PpresentAppExpr(
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new silver.definition.core.PbaseExpr(
                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                      public final Object eval() {
                                                                        return new silver.definition.core.PqNameId(
                                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                                              public final Object eval() {
                                                                                return new silver.definition.core.PnameIdLower(
                                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                                      public final Object eval() {
                                                                                        // Reads the ast bound by the right pattern; the two
                                                                                        // spellings must stay equal.
                                                                                        return new silver.definition.core.TIdLower_t(new common.StringCatter("ast"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 28, 59, 31, 2314, 2317));
                                                                                      }
                                                                                    }),
                                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                                      public final Object eval() {
                                                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 28, 59, 31, 2314, 2317);
                                                                                      }
                                                                                    }));
                                                                              }
                                                                            }),
                                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                                              public final Object eval() {
                                                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 28, 59, 31, 2314, 2317);
                                                                              }
                                                                            }));
                                                                      }
                                                                    }),
                                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                                      public final Object eval() {
                                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 28, 59, 31, 2314, 2317);
                                                                      }
                                                                    }));
                                                              }
                                                            }),
                                                            new common.Thunk(new common.Thunk.Evaluable() {
                                                              public final Object eval() {
                                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 28, 59, 31, 2314, 2317);
                                                              }
                                                            }));
                                                      }
                                                    }),
                                                    new common.Thunk(new common.Thunk.Evaluable() {
                                                      public final Object eval() {
                                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 28, 59, 31, 2314, 2317);
                                                      }
                                                    }));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new silver.definition.core.TRParen_t(new common.StringCatter(")"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 31, 59, 32, 2317, 2318));
                                              }
                                            }),
                                            new common.Thunk(new common.Thunk.Evaluable() {
                                              public final Object eval() {
                                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 22, 59, 32, 2308, 2318);
                                              }
                                            }));
                                      }
                                    }),
                                    new common.Thunk(new common.Thunk.Evaluable() {
                                      public final Object eval() {
                                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 8, 59, 32, 2294, 2318);
                                      }
                                    }));
                              }
                            }),
                            new common.Thunk(new common.Thunk.Evaluable() {
                              public final Object eval() {
                                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 59, 8, 59, 32, 2294, 2318);
                              }
                            }));
                      }
                    }),
                    new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 58, 8, 59, 32, 2263, 2318);
                      }
                    }));
              }
            }),
            new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                // Closing keyword of the case expression.
                return new silver.definition.core.TEnd_kwd(new common.StringCatter("end"), new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 60, 6, 60, 9, 2325, 2328));
              }
            }),
            new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                // Span covering the whole case expression, given to PcaseExpr_c itself.
                return new core.Ploc(new common.StringCatter("BuiltinFunctions.sv"), 57, 6, 60, 9, 2146, 2328);
              }
            }));
      }
    };
  }
  /**
   * Rebuilds a node from a reflected AST after validating its shape. The requested result type
   * must unify with Expr, there must be exactly six child ASTs, and the annotation names must be
   * exactly core:location. Each child is then reified in position order against its declared type,
   * and the first failure is rethrown with the production name, the child name, the count 6 and
   * the failing index. Example: five child ASTs raise the SilverError ending "expected 6
   * child(ren), but got 5.".
   */
  public static PdeserializeFunction reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // Names and ASTs are paired by position, so both arrays must be the same length; this check
    // runs only when Java assertions are enabled.
    assert annotationNames.length == annotationASTs.length;
    // core:location is the only expected annotation, so once the name check passes its AST is at
    // index 0.
    int coreLocationIndex = 0;
    
    // The declared result type, the same Expr type that getType returns.
    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
	  // unify may bind type variables in resultType. On failure, the SilverError reports both
	  // types.
	  if(!common.TypeRep.unify(resultType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:reflection:deserializeFunction AST.");
		
  	// The count is checked before any child is reified, so a wrong count fails without partial
  	// work.
  	if(childASTs.length != 6)
  		throw new common.exceptions.SilverError("Production silver:extension:reflection:deserializeFunction expected 6 child(ren), but got " + childASTs.length + ".");
  		
  	// Expected annotation names, with exactly one entry.
  	final String[] givenAnnotationNames = new String[]{"core:location"};
  	// Arrays.equals compares length and order, so an empty array, a duplicated core:location or
  	// any extra name fails.
  	if(!java.util.Arrays.equals(annotationNames, givenAnnotationNames))
  		throw new common.exceptions.SilverError("Production silver:extension:reflection:deserializeFunction expected " + common.Util.namesToString(givenAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    	
    // Each local is assigned by exactly one try block below. Any failure throws before the
    // constructor runs, so no partly built node is returned.
    Object c_deserializeKwd = null;
    Object c_lparen = null;
    Object c_fileName = null;
    Object c_comma = null;
    Object c_text = null;
    Object c_rparen = null;
    Object a_core_location = null;
    
	  try {
      // Child ASTs are matched to children by position alone: index 0 is reified as
      // Deserialize_kwd, 2 and 4 as Expr, and the rest as their token types, mirroring childTypes.
      c_deserializeKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:reflection:Deserialize_kwd"), childASTs[0]);
	 } catch(common.exceptions.SilverException e) {
		 // The trace exception records which of the six children failed; here it is position 0,
		 // named _G_5.
		 throw new common.exceptions.ChildReifyTraceException("silver:extension:reflection:deserializeFunction", "_G_5", 6, 0, e);
	 }
		
	 try {
      // Position 1 is reified as LParen_t.
      c_lparen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
	 } catch(common.exceptions.SilverException e) {
		 throw new common.exceptions.ChildReifyTraceException("silver:extension:reflection:deserializeFunction", "_G_4", 6, 1, e);
	 }
		
	 try {
      // First operand, reified as a general Expr; its String requirement is checked only later,
      // during type checking.
      c_fileName = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
	 } catch(common.exceptions.SilverException e) {
		 // Reports the operand by its name, fileName, and its index, 2.
		 throw new common.exceptions.ChildReifyTraceException("silver:extension:reflection:deserializeFunction", "fileName", 6, 2, e);
	 }
		
	 try {
      // Position 3 is reified as Comma_t.
      c_comma = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
	 } catch(common.exceptions.SilverException e) {
		 throw new common.exceptions.ChildReifyTraceException("silver:extension:reflection:deserializeFunction", "_G_2", 6, 3, e);
	 }
		
	 try {
      // Second operand, reified as Expr like the first.
      c_text = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[4]);
	 } catch(common.exceptions.SilverException e) {
		 // Reports text at index 4.
		 throw new common.exceptions.ChildReifyTraceException("silver:extension:reflection:deserializeFunction", "text", 6, 4, e);
	 }
		
	 try {
      // Last child, reified as RParen_t.
      c_rparen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[5]);
	 } catch(common.exceptions.SilverException e) {
		 // Reports _G_0 at index 5.
		 throw new common.exceptions.ChildReifyTraceException("silver:extension:reflection:deserializeFunction", "_G_0", 6, 5, e);
	 }
		
	 try {
     // The location annotation is reified as core:Location, the annotation type Factory.getType
     // declares.
     a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
	 } catch(common.exceptions.SilverException e) {
	   // Annotation failures use a separate trace type that names the annotation rather than a
	   // child index.
	   throw new common.exceptions.AnnotationReifyTraceException("silver:extension:reflection:deserializeFunction", "core:location", e);
	 }
    
		
    // Children are passed in constructor order, with the reified location as the annotation.
    return new PdeserializeFunction(c_deserializeKwd, c_lparen, c_fileName, c_comma, c_text, c_rparen, a_core_location);
  }
  /**
   * Builds nodes from positional arrays and describes that shape as a function type.
   */
  public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
    /**
     * children needs at least six entries in constructor order, and annotations needs at least
     * one, the location; shorter arrays throw ArrayIndexOutOfBoundsException. Entries are stored
     * as given, with no demand or type check.
     */
    public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PdeserializeFunction(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
    }
    /**
     * Six parameter types in child order, returning Expr, plus one annotation, core:location of
     * type core:Location. This must agree with childTypes, with the node's getType and with the
     * checks in reify.
     */
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(
      	// Return
      	new common.BaseTypeRep("silver:definition:core:Expr"),
      	// Parameter
          new common.TypeRep[]{new common.BaseTypeRep("silver:extension:reflection:Deserialize_kwd"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:RParen_t")},
        // Names of Annotations
        new String[]{"core:location"},
        // Types of Annotations
        new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
    }
    /**
     * Returns the same production name as getName.
     */
    public final String toString() {
      return "silver:extension:reflection:deserializeFunction";
    }
  }

}
