/*
 * Defines a one-child expression node whose value attribute converts the child's value to an
 * integer AST. Booleans become 1 or 0, floats are truncated, integers pass through, and strings
 * are parsed. Any other constructor is followed through its forwards until a case matches, or the
 * node fails with "Invalid values". The static tables are indexed by attribute number and shared
 * by every node of this production. initProductionAttributeDefinitions fills the pp and value
 * slots, so it must run before those attributes are demanded. reify and Factory rebuild the same
 * node from a reflected AST or a child array.
 */
package silver.rewrite;

public final class PtoIntegerASTExpr extends silver.rewrite.NASTExpr {
/**
 * Slot of the only child; getChild, getChildLazy, childInheritedAttributes and both attribute
 * definitions all index with it.
 */
public static final int i_a = 0;
public static final Class<?>[] childTypes = new Class<?>[] {
	silver.rewrite.NASTExpr.class	};
/**
 * Sizes localAttributes, localInheritedAttributes and occurs_local, whose entries
 * getNameOfLocalAttr returns by index.
 */
public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_toIntegerASTExpr;
public static final String[] occurs_local = new String[num_local_attrs];
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.rewrite.NASTExpr.num_syn_attrs];
/**
 * Outer length 1, one entry per child; the inner array for child a is allocated in the static
 * block below.
 */
public static final common.Lazy[][] childInheritedAttributes = 	new common.Lazy[1][];
public static final common.Lazy[] localAttributes = new common.Lazy[PtoIntegerASTExpr.num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PtoIntegerASTExpr.num_local_attrs][];

static {
	// Gives child a one slot per inherited attribute of ASTExpr, so its inherited equations can be
	// stored by attribute index.
	childInheritedAttributes[i_a] = new common.Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
}

/**
 * Shared instance used to build this production from a children array, without calling the
 * constructor directly.
 */
public static final common.NodeFactory<NASTExpr> factory = new Factory();

/**
 * The child may arrive as an unevaluated thunk; it is stored as given and forced only on first
 * access.
 */
public PtoIntegerASTExpr(final Object c_a) {
	super();
	this.child_a = c_a;
}

public static PtoIntegerASTExpr rtConstruct(final core.NOriginInfo origin, final Object c_a) {
	return new PtoIntegerASTExpr(c_a);
}

private Object child_a;
/**
 * Forces the stored child and writes the result back into child_a, so later calls reuse the
 * evaluated node.
 */
public final silver.rewrite.NASTExpr getChild_a() { return (silver.rewrite.NASTExpr) (child_a = common.Util.demand(child_a)); }

/**
 * Index 0 returns the forced child; any other index returns null.
 */
public Object getChild(final int index) {
	switch(index) {
	case i_a: return getChild_a();
	default: return null;
	}
}

/**
 * Returns the child without forcing it, so a pending thunk stays pending.
 */
public Object getChildLazy(final int index) {
	switch(index) {
	case i_a: return this.child_a;
	default: return null;
	}
}

public final int getNumberOfChildren() { return 1; }

public common.Lazy getSynthesized(final int index){
	return synthesizedAttributes[index];
}

public common.Lazy[] getLocalInheritedAttributes(final int key){
	return localInheritedAttributes[key];
}

public common.Lazy[] getChildInheritedAttributes(final int key){
	return childInheritedAttributes[key];
}

/**
 * The node never forwards, so pattern matches on it stop here instead of calling evalForward.
 */
public boolean hasForward(){ return false; }

/**
 * Reached only if a caller ignores hasForward returning false.
 */
public common.Node evalForward(final common.DecoratedNode context){
	throw new common.exceptions.SilverInternalError("Production silver:rewrite:toIntegerASTExpr erroneously claimed to forward");
}

public common.Lazy getForwardInheritedAttributes(final int index){
	return forwardInheritedAttributes[index];
}

public common.Lazy getLocal(final int key){
	return localAttributes[key];
}

public final int getNumberOfLocalAttrs() { return num_local_attrs; }

public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

public String getName() { return "silver:rewrite:toIntegerASTExpr"; }

/**
 * Checks that the child's runtime type unifies with ASTExpr; a failure inside is rethrown as a
 * TraceException naming child a.
 */
public final common.TypeRep getType() {
	try {
	if(!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(getChild_a()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
	} catch (common.exceptions.SilverException trans) {
		throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:rewrite:toIntegerASTExpr'", trans);
	}
	return new common.BaseTypeRep("silver:rewrite:ASTExpr");
}

static void initProductionAttributeDefinitions() {
	// Pretty-prints as the text "toInteger(", then the child's pp, then ")", each piece built
	// lazily in nested Pcat nodes.
	synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		return new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable() {
		public final Object eval() {
		return new silver.langutil.pp.Ptext(new common.StringCatter("toInteger("));
	}
	}), new common.Thunk(new common.Thunk.Evaluable() {
		public final Object eval() {
		return new silver.langutil.pp.Pcat(context.childDecoratedSynthesizedLazy(i_a, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new common.Thunk(new common.Thunk.Evaluable() {
		public final Object eval() {
		return new silver.langutil.pp.Ptext(new common.StringCatter(")"));
	}
	}));
	}
	}));
	}};
	// Evaluates to a thunk that matches on the child's value and builds a fresh integerAST with a
	// new construction origin.
	synthesizedAttributes[silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		return new common.Thunk(new common.Thunk.Evaluable() {
		public final core.reflect.NAST eval() {
		// Evaluated only when no constructor case matches and the scrutinee has no further
		// forward; it raises the "Invalid values" error.
		final common.Thunk<core.reflect.NAST> fail = new common.Thunk(new common.Thunk.Evaluable() {
		public final core.reflect.NAST eval() {
		return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
		public final core.reflect.NAST eval() {
		new common.Thunk(new common.Thunk.Evaluable() {
		public final core.reflect.NAST eval() {
		return (core.reflect.NAST) core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:rewrite ASTExpr.sv:372:4\n"));
	}
	});
		return (core.reflect.NAST) core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Invalid values"));
	}
	}).eval();
	}
	});
		return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
		public final core.reflect.NAST eval() {
		// Copies the child's value through this node's origin context; the result is decorated
		// with no inherited attributes before matching.
		final common.Thunk<core.reflect.NAST> currMatch = new common.Thunk(new common.Thunk.Evaluable() {
		public final core.reflect.NAST eval() {
		return (core.reflect.NAST) new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode) context.childDecorated(i_a).synthesized(silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
	}
	});
		// Match the child's value by constructor, following forwards until a case applies
		return new common.PatternLazy<common.DecoratedNode,core.reflect.NAST>() {
		public final core.reflect.NAST eval(common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
			while(true) {
				final common.DecoratedNode scrutinee = scrutineeIter;
				final common.Node scrutineeNode = scrutinee.undecorate();
		// Example: a child value of booleanAST(true) yields integerAST(1), and false yields
		// integerAST(0).
		if(scrutineeNode instanceof core.reflect.PbooleanAST) {
		final common.Thunk<java.lang.Boolean> pvBool = new common.Thunk(new common.Thunk.Evaluable() {
		public final java.lang.Boolean eval() {
		return (java.lang.Boolean) (scrutinee.childAsIs(0));
	}
	});
		return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
		public final core.reflect.NAST eval() {
		final common.Thunk<java.lang.Boolean> b = new common.Thunk(new common.Thunk.Evaluable() {
		public final java.lang.Boolean eval() {
		return pvBool.eval();
	}
	});
		return (core.reflect.NAST) new core.reflect.PintegerAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
		public final Object eval() {
		return b.eval() ? 1 : 0;
	}
	}));
	}
	}).eval();
	} else
		if(scrutineeNode instanceof core.reflect.PfloatAST) {
		// The Float payload is read from child 0 of the matched node.
		final common.Thunk<java.lang.Float> pvFloat = new common.Thunk(new common.Thunk.Evaluable() {
		public final java.lang.Float eval() {
		return (java.lang.Float) (scrutinee.childAsIs(0));
	}
	});
		return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
		public final core.reflect.NAST eval() {
		final common.Thunk<java.lang.Float> f = new common.Thunk(new common.Thunk.Evaluable() {
		public final java.lang.Float eval() {
		return pvFloat.eval();
	}
	});
		return (core.reflect.NAST) new core.reflect.PintegerAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
		public final Object eval() {
		// Float.intValue truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
		return f.eval().intValue();
	}
	}));
	}
	}).eval();
	} else
		if(scrutineeNode instanceof core.reflect.PintegerAST) {
		// Integer values are rewrapped unchanged, for example integerAST(7) gives integerAST(7).
		final common.Thunk<java.lang.Integer> pvInt = new common.Thunk(new common.Thunk.Evaluable() {
		public final java.lang.Integer eval() {
		return (java.lang.Integer) (scrutinee.childAsIs(0));
	}
	});
		return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
		public final core.reflect.NAST eval() {
		final common.Thunk<java.lang.Integer> i = new common.Thunk(new common.Thunk.Evaluable() {
		public final java.lang.Integer eval() {
		return pvInt.eval();
	}
	});
		return (core.reflect.NAST) new core.reflect.PintegerAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
		public final Object eval() {
		return i.eval();
	}
	}));
	}
	}).eval();
	} else
		if(scrutineeNode instanceof core.reflect.PstringAST) {
		final common.Thunk<common.StringCatter> pvString = new common.Thunk(new common.Thunk.Evaluable() {
		public final common.StringCatter eval() {
		return (common.StringCatter) (scrutinee.childAsIs(0));
	}
	});
		return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
		public final core.reflect.NAST eval() {
		final common.Thunk<common.StringCatter> s = new common.Thunk(new common.Thunk.Evaluable() {
		public final common.StringCatter eval() {
		return pvString.eval();
	}
	});
		return (core.reflect.NAST) new core.reflect.PintegerAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
		public final Object eval() {
		// Integer.valueOf parses the string as a decimal int, so "42" gives 42; text that is not a
		// valid int throws NumberFormatException.
		return java.lang.Integer.valueOf((s.eval()).toString());
	}
	}));
	}
	}).eval();
	} else
				{
					// No case matched this constructor, and with nothing to forward to, the match
					// ends in the fail thunk.
					if(!scrutineeIter.undecorate().hasForward()) {
						return fail.eval();
					}
					// Retries the same cases on the forwarded tree, so a production that forwards
					// to, say, an integerAST still converts.
					scrutineeIter = scrutineeIter.forward();
				}
			} 
	}}.eval(context, currMatch.eval().decorate(context, (common.Lazy[])null));
	}
	}).eval();
	}
	}).eval();
	}};
}

/**
 * Rebuilds the node from a reflected AST after checking the expected type, the child count and the
 * annotations, then reifies the single child as ASTExpr.
 */
public static PtoIntegerASTExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
	assert (annotationNames.length == annotationASTs.length);
	{
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExpr");
		if (!common.TypeRep.unify(resultType, givenType)) { throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:toIntegerASTExpr AST."); }
	}
	
	{
		// Exactly one child AST is accepted; for example, two children raise "expected 1
		// child(ren), but got 2."
		if (childASTs.length != 1) { throw new common.exceptions.SilverError("Production silver:rewrite:toIntegerASTExpr expected 1 child(ren), but got " + childASTs.length + "."); }
		final String[] expectedAnnotationNames = new String[] {};
		// The production has no annotations, so only an empty annotationNames array passes this
		// equality check.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:rewrite:toIntegerASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
	}
	
	Object c_a = null;
	try {
		c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]);
	} catch(common.exceptions.SilverException e) {
		// Wraps the child's failure with the production name, child name "a", child count 1 and
		// index 0.
		throw new common.exceptions.ChildReifyTraceException("silver:rewrite:toIntegerASTExpr", "a", 1, 0, e);
	}
	return new PtoIntegerASTExpr(c_a);
}

public static final class Factory extends common.NodeFactory<silver.rewrite.NASTExpr> {
	public Factory() { super(); }
	/**
	 * Builds the node from children[0]; the origin context and annotations are not used.
	 */
	public final silver.rewrite.NASTExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new PtoIntegerASTExpr(children[0]);
	}
	public final common.FunctionTypeRep getType() {
		// Type is a function from one ASTExpr to ASTExpr, with no annotation names or types.
		return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:rewrite:ASTExpr")}, new String[] {}, new common.TypeRep[] {});
	}
	public final String toString() {
		return "silver:rewrite:toIntegerASTExpr";
	}
}
}
