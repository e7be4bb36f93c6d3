/*
 * Defines the toStringASTExpr node for ASTExpr, whose one ASTExpr child supplies both the printed
 * form and the value that gets converted to text. The `pp` attribute prints `toString(` around the
 * child's own `pp`. The `value` attribute decorates the child's value AST and matches it against
 * the boolean, float, integer and string AST node kinds. A match becomes a new string AST holding
 * `String.valueOf` of the primitive, and otherwise the match follows forwards until it hits an
 * error. All instances share static `Lazy` tables, which `initProductionAttributeDefinitions`
 * fills. Nodes are built by the constructor, `factory`, `rtConstruct` or `reify`.
 */
package silver.rewrite;

import common.BaseTypeRep;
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
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PtoStringASTExpr extends silver.rewrite.NASTExpr {

	/**
	 * Index of the only child, used by `getChild`, `getChildLazy`, the child inherited table and
	 * the attribute definitions through `context.childDecorated(i_a)`.
	 */
	public static final int i_a = 0;
	public static final Class<?>[] childTypes = new Class<?>[] { NASTExpr.class };

	/**
	 * Comes from `Init` and sizes `occurs_local`, `localAttributes` and
	 * `localInheritedAttributes`, so those three arrays always have the same length.
	 */
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_toStringASTExpr;
	@SuppressWarnings("unused") public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so every instance shares them, and they are indexed by the
	 * attribute numbers in `Init`. A slot stays null until `initProductionAttributeDefinitions`
	 * assigns it, and only the `pp` and `value` synthesized slots are assigned here.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Gives child `a` an inherited-attribute table of length `num_inh_attrs`, which is left
		// with all slots null.
		childInheritedAttributes[i_a] = new Lazy[num_inh_attrs];
	}

	/**
	 * Holds either an unevaluated thunk or the forced `NASTExpr`. `getChild_a` overwrites it with
	 * the forced value, so later reads do not evaluate again.
	 */
	private Object child_a;

	public PtoStringASTExpr(final Object c_a) {
		super();

		this.child_a = c_a;
	}

	/**
	 * The origin info argument is not stored, so the result is the same as calling the constructor
	 * directly.
	 */
	public static PtoStringASTExpr rtConstruct(final NOriginInfo $originInfoAttribute, final Object c_a) {
		return new PtoStringASTExpr(c_a);
	}

	public final NASTExpr getChild_a() {
		return (NASTExpr) (child_a = Util.demand(child_a));
	}

	@Override
	public Object getChild(final int index) {
		// Any index other than `i_a` returns null instead of throwing.
		switch (index) {
		case i_a: return getChild_a();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the field as it stands, which may be a thunk or a forced value depending on
		// whether `getChild_a` has already run.
		case i_a: return child_a;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return PtoStringASTExpr.synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PtoStringASTExpr.localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PtoStringASTExpr.childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Because this returns false, `evalForward` is never expected to be called, and any
		// attribute with no definition in `synthesizedAttributes` has no forward to fall back on.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:rewrite:toStringASTExpr erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return PtoStringASTExpr.forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return PtoStringASTExpr.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PtoStringASTExpr.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PtoStringASTExpr.occurs_local[index];
	}

	public static final NodeFactory<NASTExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NASTExpr> {

		public Factory() { super(); }

		@Override
		public final NASTExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// `children[0]` is passed through unforced, and `originCtx` and `annotations` are
			// ignored.
			return new PtoStringASTExpr(children[0]);
		}

		@Override
		public final String toString() {
			return "silver:rewrite:toStringASTExpr";
		}

		@Override
		public final FunctionTypeRep getType() {
			// Type ASTExpr -> ASTExpr with no annotation names or types.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:rewrite:ASTExpr"),
				new TypeRep[] { new BaseTypeRep("silver:rewrite:ASTExpr")},
				new String[] { },
				new TypeRep[] { }
			);
		}
	}

	@Override
	public String getName() {
		return "silver:rewrite:toStringASTExpr";
	}

	@Override
	public final TypeRep getType() {
		try {
		// Forces child `a` and checks that its runtime type unifies with ASTExpr. A
		// `SilverException` from the check is rethrown as a `TraceException` that names child `a`.
		if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTExpr"), Reflection.getType(getChild_a()))) {
			throw new SilverInternalError("Unification failed.");
		}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'a' of production 'silver:rewrite:toStringASTExpr'", e);
		}
		return new BaseTypeRep("silver:rewrite:ASTExpr");
	}



	/**
	 * Fills the two synthesized slots. This must run before `pp` or `value` is demanded on any
	 * decorated node of this production, because until then `getSynthesized` returns null for
	 * them.
	 */
	static void initProductionAttributeDefinitions() {
	  // Builds `cat(text("toString("), cat(child pp, text(")")))` with every piece in a thunk. For
	  // example, a child whose `pp` renders as `x` gives `toString(x)`.
	  PtoStringASTExpr.synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = new Lazy() {
	    @Override public final Object eval(final DecoratedNode context) {
	      OriginContext originCtx = context.originCtx;
	      return new silver.langutil.pp.Pcat(new Thunk(new Thunk.Evaluable() {
	        @Override
	        public final Object eval() {
	          return new silver.langutil.pp.Ptext(new StringCatter("toString("));
	        }
	      }), new Thunk(new Thunk.Evaluable() {
	        @Override
	        public final Object eval() {
	          // `childDecoratedSynthesizedLazy` hands over the child's `pp` without forcing it, so
	          // the child is printed only when the document is rendered.
	          return new silver.langutil.pp.Pcat(context.childDecoratedSynthesizedLazy(silver.rewrite.PtoStringASTExpr.i_a, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new Thunk(new Thunk.Evaluable() {
	            @Override
	            public final Object eval() {
	              return new silver.langutil.pp.Ptext(new StringCatter(")"));
	            }
	          }));
	        }
	      }));
	    }
	  };

	  // Converts the child's value into a string AST when that value is one of the four primitive
	  // AST kinds.
	  PtoStringASTExpr.synthesizedAttributes[Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = new Lazy() {
	    @Override public final Object eval(final DecoratedNode context) {
	      OriginContext originCtx = context.originCtx;
	      return new Thunk(new Thunk.Evaluable() {
	        @Override
	        public final NAST eval() {
	          // Result when the child's value is not a primitive AST
	          Thunk<NAST> fail = new Thunk(new Thunk.Evaluable() {
	            @Override
	            public final NAST eval() {
	              return new Thunk<NAST>(new Thunk.Evaluable() {
	                @Override
	                public final NAST eval() {
	                  new Thunk(new Thunk.Evaluable() {
	                    @Override
	                    public final NAST eval() {
	                      return (NAST) core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:rewrite ASTExpr.sv:414:4\n"));
	                    }
	                  });
	                  // Reports "Invalid values" through `core.Perror`. Since `fail` is a thunk,
	                  // this runs only when the match loop finds no pattern and no further
	                  // forward.
	                  return (NAST) core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Invalid values"));
	                }
	              }).eval();
	            }
	          });
	          return (NAST)
	          new Thunk(new Thunk.Evaluable() {
	            @Override
	            public final NAST eval() {
	              Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
	                @Override
	                public final NAST eval() {
	                  // Reads the child's own `value` attribute and copies it with
	                  // `attrAccessCopy`, using an origin context built from this node
	                  // undecorated.
	                  return (NAST) new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode) context.childDecorated(silver.rewrite.PtoStringASTExpr.i_a).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
	                }
	              });

	              // The decorated child value is the first scrutinee. Each pass checks the
	              // undecorated node's class against four node classes in order, and the first
	              // match returns.
	              return new PatternLazy<DecoratedNode, NAST>() {
	                @SuppressWarnings("protectedContext")
	                @Override
	                public final NAST eval(DecoratedNode context, DecoratedNode scrutineeIter) {
	                  // Try each pattern, following the forwarding chain until one matches
	                  while (true) {
	                    final DecoratedNode scrutinee = scrutineeIter;
	                    final common.Node scrutineeNode;
	                    scrutineeNode = scrutinee.undecorate();
	                    // For a boolean AST, child 0 is read raw as a `Boolean`, and `true`
	                    // becomes a string AST containing "true".
	                    if (scrutineeNode instanceof core.reflect.PbooleanAST) {
	                      Thunk<Boolean> pvBoolean = new Thunk(new Thunk.Evaluable() {
	                        @Override
	                        public final Boolean eval() {
	                          return (Boolean) scrutinee.childAsIs(0);
	                        }
	                      });
	                      return (NAST)
	                      new Thunk(new Thunk.Evaluable() {
	                        @Override
	                        public final NAST eval() {
	                          {
	                            Thunk<Boolean> bool = new Thunk(new Thunk.Evaluable() {
	                              @Override
	                              public final Boolean eval() {
	                                return pvBoolean.eval();
	                              }
	                            });
	                            // `makeNewConstructionOrigin(true)` gives the new string AST an
	                            // origin that points at this node's undecorated form.
	                            return new core.reflect.PstringAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
	                              @Override
	                              public final Object eval() {
	                                return new StringCatter(String.valueOf(bool.eval()));
	                              }
	                            }));
	                          }
	                        }
	                      }).eval();
	                    }
	                    // For a float AST, `1.5f` becomes "1.5" through `String.valueOf(Float)`.
	                    if (scrutineeNode instanceof core.reflect.PfloatAST) {
	                      Thunk<Float> pvFloat = new Thunk(new Thunk.Evaluable() {
	                        @Override
	                        public final Float eval() {
	                          return (Float) scrutinee.childAsIs(0);
	                        }
	                      });
	                      return (NAST)
	                      new Thunk(new Thunk.Evaluable() {
	                        @Override
	                        public final NAST eval() {
	                          {
	                            Thunk<Float> fl = new Thunk(new Thunk.Evaluable() {
	                              @Override
	                              public final Float eval() {
	                                return pvFloat.eval();
	                              }
	                            });
	                            return new core.reflect.PstringAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
	                              @Override
	                              public final Object eval() {
	                                return new StringCatter(String.valueOf(fl.eval()));
	                              }
	                            }));
	                          }
	                        }
	                      }).eval();
	                    }
	                    // For an integer AST, `42` becomes "42".
	                    if (scrutineeNode instanceof core.reflect.PintegerAST) {
	                      Thunk<Integer> pvInteger = new Thunk(new Thunk.Evaluable() {
	                        @Override
	                        public final Integer eval() {
	                          return (Integer) scrutinee.childAsIs(0);
	                        }
	                      });
	                      return (NAST)
	                      new Thunk(new Thunk.Evaluable() {
	                        @Override
	                        public final NAST eval() {
	                          {
	                            Thunk<Integer> in = new Thunk(new Thunk.Evaluable() {
	                              @Override
	                              public final Integer eval() {
	                                return pvInteger.eval();
	                              }
	                            });
	                            return new core.reflect.PstringAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
	                              @Override
	                              public final Object eval() {
	                                return new StringCatter(String.valueOf(in.eval()));
	                              }
	                            }));
	                          }
	                        }
	                      }).eval();
	                    }
	                    // A string AST is not returned as it is. It is rebuilt as a new string AST
	                    // whose text is `String.valueOf` of the existing `StringCatter`, which
	                    // gives it a fresh origin.
	                    if (scrutineeNode instanceof core.reflect.PstringAST) {
	                      Thunk<StringCatter> pvString = new Thunk(new Thunk.Evaluable() {
	                        @Override
	                        public final StringCatter eval() {
	                          return (StringCatter) scrutinee.childAsIs(0);
	                        }
	                      });
	                      return (NAST)
	                      new Thunk(new Thunk.Evaluable() {
	                        @Override
	                        public final NAST eval() {
	                          {
	                            Thunk<StringCatter> str = new Thunk(new Thunk.Evaluable() {
	                              @Override
	                              public final StringCatter eval() {
	                                return pvString.eval();
	                              }
	                            });
	                            return new core.reflect.PstringAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
	                              @Override
	                              public final Object eval() {
	                                return new StringCatter(String.valueOf(str.eval()));
	                              }
	                            }));
	                          }
	                        }
	                      }).eval();
	                    }
	                    // When nothing matched, the loop moves to the scrutinee's forward and
	                    // tries again. When the node has no forward, it ends with `fail`.
	                    if (scrutineeIter.undecorate().hasForward()) {
	                      scrutineeIter = scrutineeIter.forward();
	                    } else {
	                      return fail.eval();
	                    }
	                  }
	                }
	              }.eval(context, currMatch.eval().decorate(context, (Lazy[]) null));
	            }
	          }).eval();
	        }
	      }).eval();
	    }
	  };

	}


	/**
	 * Rebuilds the node from reflected ASTs. It throws `SilverError` unless `resultType` unifies
	 * with ASTExpr, exactly one child AST is given and no annotations are present. After that it
	 * reifies the child against ASTExpr.
	 */
	public static silver.rewrite.PtoStringASTExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
			// This assert is checked only when assertions are enabled. Otherwise the two arrays
			// are compared only through `annotationNames`.
			assert annotationNames.length == annotationASTs.length;
			TypeRep givenType = new BaseTypeRep("silver:rewrite:ASTExpr");
			if (!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:toStringASTExpr AST.");
			}
			if (childASTs.length != 1) {
				throw new SilverError("Production silver:rewrite:toStringASTExpr expected 1 child(ren), but got " + childASTs.length + ".");
			}
			String[] expectedAnnotationNames = new String[] {  };
			// The expected list is empty, so any annotation name at all causes the error.
			if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError("Production silver:rewrite:toStringASTExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
			Object c_a = null;
			try {
				c_a = Reflection.reify(rules, new BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]);
			} catch (SilverException e) {
				// A failure while reifying the child is wrapped with the production name, child
				// name `a`, a child count of 1 and an index of 0.
				throw new common.exceptions.ChildReifyTraceException("silver:rewrite:toStringASTExpr", "a", 1, 0, e);
			}
			return new silver.rewrite.PtoStringASTExpr(c_a);
		}


}
