/*
 * Builds a node that attaches an origin note to an expression. Child `a` must evaluate to an AST
 * that reifies to an OriginNote, and child `b` supplies the value that carries the note. The value
 * attribute reifies a's value into an Either of a String error and an OriginNote. On Left it
 * raises an error that includes the message; on Right it copies b's value under an origin context
 * holding that note. The pretty-print renders the form "attachNote <a> on {<b>} end". Both
 * children are stored lazily, and the static attribute tables stay null until
 * initProductionAttributeDefinitions runs. reify and Factory rebuild the node, and only reify
 * checks the type, the child count and the annotations.
 */
package silver.rewrite;

public final class PnoteAttachmentASTExpr extends NASTExpr {

	public static final int i_a = 0;
	public static final int i_b = 1;


	/**
	 * Child classes in position order: i_a then i_b.
	 */
	public static final Class<?>[] childTypes = {		silver.rewrite.NASTExpr.class,		silver.rewrite.NASTExpr.class};

	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_noteAttachmentASTExpr;

	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[]     forwardInheritedAttributes = new common.Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	public static final common.Lazy[]     synthesizedAttributes      = new common.Lazy[silver.rewrite.NASTExpr.num_syn_attrs];
	/**
	 * Two rows, one per child, each created in the static block with the inherited attribute count
	 * of ASTExpr.
	 */
	public static final common.Lazy[][]   childInheritedAttributes   = new common.Lazy[2][];
	static {
		childInheritedAttributes[i_a] = new common.Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
		childInheritedAttributes[i_b] = new common.Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	}

			public static final common.Lazy[]     localAttributes          = new common.Lazy[num_local_attrs];
			public static final common.Lazy[][]   localInheritedAttributes = new common.Lazy[num_local_attrs][];


  /**
   * Each child field holds a thunk or a value until its getter forces and caches it.
   */
  private Object child_a;
  private Object child_b;


	public static final common.NodeFactory<silver.rewrite.NASTExpr> factory = new Factory();


public PnoteAttachmentASTExpr(final Object a, final Object b) {
super();
child_a = a;
child_b = b;
}

/**
 * The origin argument is discarded; the node carries no origin of its own.
 */
public static PnoteAttachmentASTExpr rtConstruct(core.NOriginInfo origin, Object a, Object b) {
return new PnoteAttachmentASTExpr(a, b);
  }

public final silver.rewrite.NASTExpr getChild_a() {
child_a = common.Util.demand(child_a);
return (silver.rewrite.NASTExpr) child_a;
}

public final silver.rewrite.NASTExpr getChild_b() {
child_b = common.Util.demand(child_b);
return (silver.rewrite.NASTExpr) child_b;
}


  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i_a: return getChild_a();
    case i_b: return getChild_b();
    default: return null;
    }
  }


/**
 * Unlike getChild, this returns the stored objects without forcing them.
 */
public Object getChildLazy(final int index) {
switch (index) {
case i_a: return child_a;
case i_b: return child_b;
default: return null;
}
}
@Override
  public final int getNumberOfChildren() {
    return 2;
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
// Never reached in normal use, since hasForward is false.
throw new common.exceptions.SilverInternalError("Production silver:rewrite:noteAttachmentASTExpr erroneously claimed to forward");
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
    return "silver:rewrite:noteAttachmentASTExpr";
  }

@Override
  public final common.TypeRep getType() {
    try {
// Child a is checked before child b, so a type failure in both is reported for 'a'.
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(this.getChild_a())))
throw new common.exceptions.SilverInternalError("Unification failed.");
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:rewrite:noteAttachmentASTExpr'", e);}
try {
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(this.getChild_b())))
throw new common.exceptions.SilverInternalError("Unification failed.");
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 'b' of production 'silver:rewrite:noteAttachmentASTExpr'", e);}    return new common.BaseTypeRep("silver:rewrite:ASTExpr");
  }




static void initProductionAttributeDefinitions() {
    // Nested Pcat thunks join the parts in the order "attachNote ", pp(a), " on {", pp(b), "}
    // end". For a printing "n" and b printing "e", the result is "attachNote n on {e} end".
    synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] =
     new common.Lazy() {
  @Override
  public final Object eval(final common.DecoratedNode context) {
    common.OriginContext originCtx = context.originCtx;
        return new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final Object eval() {
					return new silver.langutil.pp.Ptext(new common.StringCatter("attachNote "));
				}
			}), new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final Object eval() {
					return new silver.langutil.pp.Pcat(context.childDecoratedSynthesizedLazy(i_a, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final Object eval() {
					return new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final Object eval() {
					return new silver.langutil.pp.Ptext(new common.StringCatter(" on {"));
				}
			}), new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final Object eval() {
					return new silver.langutil.pp.Pcat(context.childDecoratedSynthesizedLazy(i_b, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final Object eval() {
					return new silver.langutil.pp.Ptext(new common.StringCatter("} end"));
				}
			}));
				}
			}));
				}
			}));
				}
			}));
  }
};
    // Lazily computes this node's value from a's note and b's value.
    synthesizedAttributes[silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] =
     new common.Lazy() {
  @Override
  public final Object eval(final common.DecoratedNode context) {
    common.OriginContext originCtx = context.originCtx;
        return new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.reflect.NAST eval() {
					// Turns a's value into an Either by calling a one-argument reify function at
					// once, with a's value passed as a lazy synthesized reference.
					final common.Thunk<core.NEither> currMatch = new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.NEither eval() {
					return (core.NEither)new common.NodeFactory<core.NEither>() {
  @Override
  public final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
    // Assertions to ensure the function invocation is well-formed.
    assert(args != null && args.length == 1);
    // The function takes no named arguments.
    assert(namedArgs == null || namedArgs.length == 0);

    // Build the type-rep of its return type.  ('resultType')
    common.TypeRep resultType = new common.BaseTypeRep("core:OriginNote");

    // Instantiate the NAST as a silver value, reifying it if needed.
    Object reified = common.Reflection.reifyChecked((originCtx != null) ? originCtx.rulesAsSilverList() : null, resultType,  core.reflect.NAST.class.cast(common.Util.demand(args[0])) );




    // We now have a silver object that we need to cast as a java object for
    // client code.
    return ((core.NEither)reified);
  }
  // Describes the function as taking an AST and returning an Either of String and OriginNote.
  public final common.FunctionTypeRep getType() {
    return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.BaseTypeRep("core:OriginNote")), new common.TypeRep[] {
      new common.BaseTypeRep("core:reflect:AST")
    }, new String[] {}, new common.TypeRep[] {});
  }
  public final String toString() {
    return "reify";
  }
}
.invoke(new common.OriginContext(context.undecorate(), null), new Object[]{context.childDecoratedSynthesizedLazy(i_a, silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr)}, null);
				}
			});
					// Matches on the decorated Either, following forwards until Left or Right is
					// found.
					return new common.PatternLazy<common.DecoratedNode,core.reflect.NAST>(){

				@Override
				public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
					while(true){
						final common.DecoratedNode scrutinee = scrutineeIter;
						common.Node scrutineeNode = scrutinee.undecorate();
						// A Left carries the reification error message as its first child.
						if(scrutineeNode instanceof core.Pleft)
							{
							final common.Thunk<common.StringCatter> pvMsg = new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final common.StringCatter eval() {
					return (common.StringCatter)scrutinee.childAsIs(0);
				}
			});
							return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.reflect.NAST eval() {
					final common.Thunk<common.StringCatter> msg = new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final common.StringCatter eval() {
					return pvMsg.eval();
				}
			});
					return (core.reflect.NAST)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final Object eval() {
					// The message is prefixed, giving for example "Invalid value for
					// noteAttachmentASTExpr's note: " followed by the reify message.
					return new common.StringCatter(new common.StringCatter("Invalid value for noteAttachmentASTExpr's note: "), msg.eval());
				}
			}));
				}
			}).eval();
							}
						// A Right carries the OriginNote as its first child.
						if(scrutineeNode instanceof core.Pright)
							{
							final common.Thunk<core.NOriginNote> pvNote = new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.NOriginNote eval() {
					return (core.NOriginNote)scrutinee.childAsIs(0);
				}
			});
							return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.reflect.NAST eval() {
					final common.Thunk<core.NOriginNote> note = new common.Thunk(new common.Thunk.Evaluable(){

				@Override
				public final core.NOriginNote eval() {
					return pvNote.eval();
				}
			});
					// b's value is copied under a context holding exactly one note, so the copy's
					// origin records it; a is used only for the note and never contributes to the
					// value.
					return (core.reflect.NAST)new common.OriginContext(context.undecorate(), new core.NOriginNote[]{note.eval()}).attrAccessCopy(((common.TrackedNode)context.childDecorated(i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr)));
				}
			}).eval();
							}
						// Neither Left nor Right and nothing left to forward to, so the match
						// fails with an error.
						if((!scrutineeIter.undecorate().hasForward()))
							{
								return (core.reflect.NAST)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:rewrite "+"ASTExpr.sv"+":"+"256"+":"+"14"+"\n"));
							}
						// Retries the match on the forward target.
						scrutineeIter = scrutineeIter.forward();
						 }
				}
			}.eval(context, currMatch.eval().decorate(context, (common.Lazy[])null));
				}
			}).eval();}
  };

}




  public static PnoteAttachmentASTExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
// Validates in this order: result type, child count of 2, no annotations; the first mismatch
// throws before any child is reified.
assert annotationNames.length == annotationASTs.length;
{ common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExpr");if((!common.TypeRep.unify(resultType, givenType)))
throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:noteAttachmentASTExpr AST."); }
if((childASTs.length != 2))
throw new common.exceptions.SilverError("Production silver:rewrite:noteAttachmentASTExpr expected 2 child(ren), but got " + childASTs.length + ".");
{ String[] expectedAnnotationNames = new String[] {};if((!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)))
throw new common.exceptions.SilverError("Production silver:rewrite:noteAttachmentASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + "."); }

      Object a = null;
  Object b = null;
  try {
// Children are reified in order a then b; a failure in a stops before b is tried.
a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]);
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("silver:rewrite:noteAttachmentASTExpr", "a", 2, 0, e);
}
try {
b = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[1]);
} catch (common.exceptions.SilverException e) {
// Child index 1 of 2 identifies b in the trace.
throw new common.exceptions.ChildReifyTraceException("silver:rewrite:noteAttachmentASTExpr", "b", 2, 1, e);
}

  return new silver.rewrite.PnoteAttachmentASTExpr( a,  b);

  }
  /**
   * invoke maps children[0] to a and children[1] to b without forcing them, ignoring origin
   * context and annotations.
   */
  public static final class Factory extends common.NodeFactory<silver.rewrite.NASTExpr> {
  @Override
  public final NASTExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
    return new silver.rewrite.PnoteAttachmentASTExpr(children[0], children[1]);
  }
  @Override
  public final common.FunctionTypeRep getType() {
    return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.TypeRep[]{new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.BaseTypeRep("silver:rewrite:ASTExpr")}, new String[]{}, new common.TypeRep[]{});
  }
  @Override
  public final String toString() {
    return "silver:rewrite:noteAttachmentASTExpr";
  }
}
}
