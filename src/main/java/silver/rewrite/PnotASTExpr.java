/*
 * Builds a logical-negation node over one ASTExpr child `a`. The child is stored lazily and forced
 * on first access through getChild_a. Attribute tables are static arrays shared by every instance,
 * and their pretty-print and value slots stay null until initProductionAttributeDefinitions fills
 * them. The value attribute reads the child's value, looks for a boolean AST along its forwarding
 * chain and returns a new boolean AST holding the negation, raising an error if none is found.
 * reify and Factory rebuild the node from an AST or from argument arrays; only reify checks the
 * result type, the child count and that there are no annotations.
 */
package silver.rewrite;

public final class PnotASTExpr extends NASTExpr {

	public static final int i_a = 0;


	/**
	 * Java classes of the children, indexed by child position; the single entry sits at i_a.
	 */
	public static final Class<?>[] childTypes = {		silver.rewrite.NASTExpr.class};

	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_notASTExpr;

	/**
	 * Names of local attributes, indexed the same way as localAttributes; getNameOfLocalAttr reads
	 * entries from here.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[]     forwardInheritedAttributes = new common.Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	public static final common.Lazy[]     synthesizedAttributes      = new common.Lazy[silver.rewrite.NASTExpr.num_syn_attrs];
	/**
	 * One row per child, each sized to the inherited attribute count of ASTExpr; the static block
	 * creates the row for i_a.
	 */
	public static final common.Lazy[][]   childInheritedAttributes   = new common.Lazy[1][];
	static {
		childInheritedAttributes[i_a] = new common.Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	}

			public static final common.Lazy[]     localAttributes          = new common.Lazy[num_local_attrs];
			public static final common.Lazy[][]   localInheritedAttributes = new common.Lazy[num_local_attrs][];


  /**
   * Holds either a pending thunk or an evaluated node; getChild_a overwrites it with the demanded
   * result so later reads skip evaluation.
   */
  private Object child_a;


	public static final common.NodeFactory<silver.rewrite.NASTExpr> factory = new Factory();


public PnotASTExpr(final Object a) {
super();
child_a = a;
}

/**
 * The origin argument is dropped, because the constructor takes no origin information.
 */
public static PnotASTExpr rtConstruct(core.NOriginInfo origin, Object a) {
return new PnotASTExpr(a);
  }

public final silver.rewrite.NASTExpr getChild_a() {
child_a = common.Util.demand(child_a);
return (silver.rewrite.NASTExpr) child_a;
}


  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i_a: return getChild_a();
    default: return null;
    }
  }


/**
 * Returns the field as stored without forcing it, so the caller may receive an unevaluated thunk.
 */
public Object getChildLazy(final int index) {
switch (index) {
case i_a: return child_a;
default: return null;
}
}
@Override
  public final int getNumberOfChildren() {
    return 1;
  }

@Override
  public  common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
@Override
  public  common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
@Override
  public  common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
@Override
  public  boolean hasForward() {
    return false;
  }

@Override
  public  common.Node evalForward(final common.DecoratedNode context) {
// Reached only if hasForward were to report true, which it never does here.
throw new common.exceptions.SilverInternalError("Production silver:rewrite:notASTExpr erroneously claimed to forward");
  }

@Override
  public  common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

@Override
  public  common.Lazy getLocal(final int key) {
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
  public String  getName() {
    return "silver:rewrite:notASTExpr";
  }

@Override
  public final common.TypeRep getType() {
    try {
// Unifies the child's runtime type with ASTExpr; a failure is wrapped in a TraceException that
// names child 'a'.
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(this.getChild_a())))
throw new common.exceptions.SilverInternalError("Unification failed.");
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:rewrite:notASTExpr'", e);}    return new common.BaseTypeRep("silver:rewrite:ASTExpr");
  }




static void initProductionAttributeDefinitions() {
    // Pretty-print is the text "!" followed by the child's pretty-print, so a child printing "x"
    // gives "!x".
    synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] =
     new common.Lazy() {
  @Override
  public final Object eval(final common.DecoratedNode context) {
    common.OriginContext originCtx = context.originCtx;
        return new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final Object eval() {
					return new silver.langutil.pp.Ptext(new common.StringCatter("!"));
				}
			}), context.childDecoratedSynthesizedLazy(i_a, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr));
  }
};
    // The value attribute is a thunk, so none of the matching below runs until the value is
    // demanded.
    synthesizedAttributes[silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] =
     new common.Lazy() {
  @Override
  public final Object eval(final common.DecoratedNode context) {
    common.OriginContext originCtx = context.originCtx;
        return new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.reflect.NAST eval() {
					// Evaluated only when the match below finds no boolean AST; it raises an error
					// with the message "Invalid values".
					common.Thunk<core.reflect.NAST> fail = new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.reflect.NAST eval() {
					return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.reflect.NAST eval() {
					final common.Thunk<core.reflect.NAST> other =  new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.reflect.NAST eval() {
					return (core.reflect.NAST)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:rewrite "+"ASTExpr.sv"+":"+"154"+":"+"4"+"\n"));
				}
			});;return (core.reflect.NAST)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Invalid values"));
				}
			}).eval();
				}
			});
					return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.reflect.NAST eval() {
					final common.Thunk<core.reflect.NAST> currMatch = new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.reflect.NAST eval() {
					// The child's value is copied under an origin context that points at this
					// node, so the copy records where it was reached from.
					return (core.reflect.NAST)new common.OriginContext(context.undecorate(), null).attrAccessCopy(((common.TrackedNode)context.childDecorated(i_a).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr)));
				}
			});
					return new common.PatternLazy<common.DecoratedNode,core.reflect.NAST>(){

				@Override
				public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
					// Walks the scrutinee's forwarding chain: a boolean AST stops the loop, a
					// forwarding node moves to its forward target, and anything else ends in the
					// fail thunk.
					while(true){
						final common.DecoratedNode scrutinee = scrutineeIter;
						common.Node scrutineeNode = scrutinee.undecorate();
						if(scrutineeNode instanceof core.reflect.PbooleanAST)
							{
							final common.Thunk<Boolean> pvX = new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final Boolean eval() {
					// The first child of a boolean AST is the raw Boolean payload.
					return (Boolean)scrutinee.childAsIs(0);
				}
			});
							return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.reflect.NAST eval() {
					final common.Thunk<Boolean> x = new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final Boolean eval() {
					return pvX.eval();
				}
			});
					// Creates a fresh boolean AST with a construction origin and the negated
					// payload, for example true becomes false.
					return new core.reflect.PbooleanAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final Object eval() {
					return (Boolean)(!(x.eval()));
				}
			}));
				}
			}).eval();
							}
						if((!scrutineeIter.undecorate().hasForward()))
							{return fail.eval();}
						scrutineeIter = scrutineeIter.forward();
						 }
				}
			}.eval(context, currMatch.eval().decorate(context, (common.Lazy[])null));
				}
			}).eval();
				}
			}).eval();}
  };

}




  public static PnotASTExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
// Rejects a request for any type that does not unify with ASTExpr before children are reified.
assert annotationNames.length == annotationASTs.length;
{ common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExpr");if((!common.TypeRep.unify(resultType, givenType)))
throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:notASTExpr AST."); }
// Exactly one child AST is required.
if((childASTs.length != 1))
throw new common.exceptions.SilverError("Production silver:rewrite:notASTExpr expected 1 child(ren), but got " + childASTs.length + ".");
{ String[] expectedAnnotationNames = new String[] {};if((!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)))
throw new common.exceptions.SilverError("Production silver:rewrite:notASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + "."); }

      Object a = null;
  try {
// A failure in the child is rethrown with the production name, the child name, the child count 1
// and index 0, so the error pinpoints the child.
a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]);
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("silver:rewrite:notASTExpr", "a", 1, 0, e);
}

  return new silver.rewrite.PnotASTExpr( a);

  }
  /**
   * invoke ignores originCtx and annotations and passes children[0] through unforced, so the child
   * stays lazy.
   */
  public static final class Factory extends common.NodeFactory<silver.rewrite.NASTExpr> {
  @Override
  public final NASTExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
    return new silver.rewrite.PnotASTExpr(children[0]);
  }
  @Override
  public final common.FunctionTypeRep getType() {
    // Function type taking one ASTExpr, returning an ASTExpr, with no annotations.
    return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.TypeRep[]{new common.BaseTypeRep("silver:rewrite:ASTExpr")}, new String[]{}, new common.TypeRep[]{});
  }
  @Override
  public final String toString() {
    return "silver:rewrite:notASTExpr";
  }
}
}
