/*
 * Represents the allDownUp strategy-expression production, with two StrategyExpr children s1 and
 * s2 and the annotations location and genName. Its meaning comes from forwarding: evalForward
 * builds a PrecComb whose bound name is the recVarName local, and whose body is
 * Pchoice(Pchoice(s1, PallTraversal(PnameRef(that same name))), s2). The attribute equation tables
 * are static and shared by every instance; initProductionAttributeDefinitions fills the local
 * entry, and each instance holds only its children. Nodes come from the constructor, rtConstruct,
 * the Factory or reify, and reify first checks an AST's type, child count and annotation names.
 */
package silver.extension.strategyattr;

/**
 * Children are kept as Object so they can stay unevaluated thunks until a getter first demands
 * them.
 */
public final class PallDownUp extends NStrategyExpr {

	/**
	 * These child indices pick the rows of childInheritedAttributes and the cases in getChild and
	 * getChildLazy; reify reads childASTs in this same order.
	 */
	public static final int i_s1 = 0;
	public static final int i_s2 = 1;
  /**
   * There is one entry per child, both StrategyExpr, in i_s1, i_s2 order.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {NStrategyExpr.class, NStrategyExpr.class};
	
	/**
	 * Init supplies the local-attribute count, which sizes occurs_local, localAttributes and
	 * localInheritedAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_allDownUp;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are indexed by attribute number and shared by all instances; an entry stays
	 * null unless initialization code assigns an equation to it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_s1] = new common.Lazy[NStrategyExpr.num_inh_attrs];
		childInheritedAttributes[i_s2] = new common.Lazy[NStrategyExpr.num_inh_attrs];
	}

	/**
	 * A single shared factory builds instances from child and annotation arrays.
	 */
	public static final common.NodeFactory<silver.extension.strategyattr.NStrategyExpr> factory = new Factory();

	// Constructor
	public PallDownUp(final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		// The annotations go to the superclass, while the children are stored exactly as given,
		// possibly unevaluated.
		super(a_core_location, a_silver_extension_strategyattr_genName);
		this.child_s1 = c_s1;
		this.child_s2 = c_s2;
	}
	// Build a new node; the origin info is not used
	public static PallDownUp rtConstruct(final core.NOriginInfo origin, final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new PallDownUp(c_s1, c_s2, a_core_location, a_silver_extension_strategyattr_genName);
	}

	private Object child_s1;
	/**
	 * Util.demand forces the stored value and writes it back, so later calls return the forced
	 * node without demanding it again.
	 */
	public final silver.extension.strategyattr.NStrategyExpr getChild_s1() {
		return (silver.extension.strategyattr.NStrategyExpr)(child_s1 = common.Util.demand(child_s1));
	}
	private Object child_s2;
	public final silver.extension.strategyattr.NStrategyExpr getChild_s2() {
		return (silver.extension.strategyattr.NStrategyExpr)(child_s2 = common.Util.demand(child_s2));
	}
	/**
	 * Any index other than 0 or 1 yields null rather than an exception.
	 */
	public Object getChild(final int i) {
		switch(i) {
			case i_s1: return getChild_s1();
			case i_s2: return getChild_s2();
			default: return null;
		}
	}
	/**
	 * This returns the raw field, which is still a thunk or already forced depending on whether
	 * getChild_s1 or getChild_s2 has run.
	 */
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_s1: return child_s1;
			case i_s2: return child_s2;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}

	/**
	 * The index must be below NStrategyExpr.num_syn_attrs, or the array access throws.
	 */
	public common.Lazy getSynthesized(int i) {
		return synthesizedAttributes[i];
	}
	public common.Lazy[] getLocalInheritedAttributes(int i) {
		return localInheritedAttributes[i];
	}
	public common.Lazy[] getChildInheritedAttributes(int i) {
		return childInheritedAttributes[i];
	}

	/**
	 * This always returns true, so every instance gets its behaviour through evalForward.
	 */
	public boolean hasForward() {
  		return true;
	}
	/**
	 * Every piece is wrapped in a Thunk, so nothing in the forward tree is built until it is
	 * demanded.
	 */
	public common.Node evalForward(final common.DecoratedNode context) {
  		return new silver.extension.strategyattr.PrecComb(new common.Thunk(new common.Thunk.Evaluable() {
  public final Object eval() {
    // The binder name is made from the recVarName local, read through localAsIsLazy, so it shares
    // the same local value that the inner name reference reads.
    return silver.metatranslation.PmakeName.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.extension.strategyattr.Init.recVarName__ON__silver_extension_strategyattr_allDownUp), new common.Thunk(new common.Thunk.Evaluable() {
      public final Object eval() {
        // The Ploc arguments here and below are fixed constants and do not depend on this node's
        // own location annotation.
        return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 110, 10, 110, 27, 2979, 2996);
      }
    }));
  }
}), new common.Thunk(new common.Thunk.Evaluable() {
  public final Object eval() {
    // The outer choice takes the inner choice first and s2 second; s2, like s1, is passed as this
    // node's decorated child turned back into an undecorated lazy value.
    return new silver.extension.strategyattr.Pchoice(new common.Thunk(new common.Thunk.Evaluable() {
      public final Object eval() {
        // The inner choice puts s1 first and the all-traversal of the recursive name second.
        return new silver.extension.strategyattr.Pchoice(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_s1)), new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            return new silver.extension.strategyattr.PallTraversal(new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                return new silver.extension.strategyattr.PnameRef(new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    // The qualified name is built from the same recVarName local as the binder, so
                    // the reference names exactly what PrecComb binds.
                    return silver.metatranslation.PmakeQName.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.extension.strategyattr.Init.recVarName__ON__silver_extension_strategyattr_allDownUp), new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 110, 56, 110, 82, 3025, 3051);
                      }
                    }));
                  }
                }), new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 110, 56, 110, 82, 3025, 3051);
                  }
                }), new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    // Each nested node's genName extends this node's genName by its path; for
                    // genName "g", the inner choice gets "g_left", the traversal "g_left_right",
                    // and this reference "g_left_right_all_arg".
                    return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_left_right_all_arg"));
                  }
                }));
              }
            }), new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 110, 52, 110, 83, 3021, 3052);
              }
            }), new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_left_right"));
              }
            }));
          }
        }), new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 110, 31, 110, 83, 3000, 3052);
          }
        }), new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_left"));
          }
        }));
      }
    }), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_s2)), new common.Thunk(new common.Thunk.Evaluable() {
      public final Object eval() {
        return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 110, 31, 110, 104, 3000, 3073);
      }
    }), new common.Thunk(new common.Thunk.Evaluable() {
      public final Object eval() {
        // An empty suffix gives the outer choice this node's genName unchanged, "g" for "g".
        return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter(""));
      }
    }));
  }
}), new common.Thunk(new common.Thunk.Evaluable() {
  public final Object eval() {
    return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 110, 6, 110, 104, 2975, 3073);
  }
}), new common.Thunk(new common.Thunk.Evaluable() {
  public final Object eval() {
    // The PrecComb itself likewise keeps the unchanged genName, so it and the outer choice share
    // it.
    return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter(""));
  }
}));
}

	public common.Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}

	public common.Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	public String getName() {
		return "silver:extension:strategyattr:allDownUp";
	}

	/**
	 * Calling getChild_s1 and getChild_s2 forces both children before their types are unified with
	 * StrategyExpr.
	 */
	public final common.TypeRep getType() {
		try {
			// A failed unification becomes a SilverInternalError, and the catch wraps it in a
			// TraceException that names the child.
			if (!common.TypeRep.unify(
					(common.TypeRep)new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
					common.Reflection.getType(getChild_s1()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child 's1' of production 'silver:extension:strategyattr:allDownUp'", s);
		}
		try {
			if (!common.TypeRep.unify(
					(common.TypeRep)new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
					common.Reflection.getType(getChild_s2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child 's2' of production 'silver:extension:strategyattr:allDownUp'", s);
		}

		// The result type is fixed, because every child check above either passes or throws.
		return (common.TypeRep)new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	/**
	 * Defines the production's local attribute equations.
	 */
	static void initProductionAttributeDefinitions() {
		// The equation is stored in the shared table at the index Init assigns to recVarName.
		localAttributes[Init.recVarName__ON__silver_extension_strategyattr_allDownUp] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// The name is "allDownUp_" followed by the integer PgenInt returns; if that call
				// returns 7, the name is "allDownUp_7".
				return new common.StringCatter(new common.StringCatter("allDownUp_"), new common.StringCatter(String.valueOf(core.PgenInt.invoke(new  common.OriginContext(context.undecorate(), null)))));
			}
		};
	}

	// REIFY STUFF

	public static PallDownUp reify(final core.reflect.NAST orig, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs,
		final String[] annoNames, final core.reflect.NAST[] annoASTs) {
		// This length match is checked only when Java assertions are enabled.
		assert (annoNames.length == annoASTs.length);
		
		final int defaultANoTerm_core_location = 0;
		final int defaultANoTerm_silver_extension_strategyattr_genName = 1;

		
		common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		// The requested resultType must unify with StrategyExpr before any child is reified.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " +  resultType.toString() + ", but found " + givenType.toString() + " production " + "silver:extension:strategyattr:allDownUp" + " AST.");
		}
		
		// Exactly two child ASTs are required; for example, three children give "expected 2
		// child(ren), but got 3."
		if (childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:allDownUp expected "
				+ "2 child(ren), but got " + childASTs.length + ".");
		}

		String[] expectedAnnoNames = new String[] {"core:location", "silver:extension:strategyattr:genName"};
		// Arrays.equals compares both order and content, so the annotation names must arrive as
		// location first and genName second, matching annoASTs[0] and annoASTs[1] below.
		if (!java.util.Arrays.equals(annoNames, expectedAnnoNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:allDownUp expected "
				+ common.Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got "
				+ common.Util.namesToString(annoNames, "none") + ".");
		}

		

		Object c_s1 = null;
		// A failure is rethrown with the production name, child name "s1", child count 2 and index
		// 0 so the error points to the right child.
		try { c_s1 = common.Reflection.reify(rules, (common.TypeRep)new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]); }
		catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:allDownUp", "s1", 2, 0, e); }

		Object c_s2 = null;
		try { c_s2 = common.Reflection.reify(rules, (common.TypeRep)new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[1]); }
		catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:allDownUp", "s2", 2, 1, e); }
		

		Object a_core_location = null;
		// The annotations are reified in expected-name order: location as core:Location, then
		// genName as String.
		try { a_core_location = common.Reflection.reify(rules, (common.TypeRep)new common.BaseTypeRep("core:Location"), annoASTs[0]); }
		catch(common.exceptions.SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:allDownUp", "core:location", e); }
		Object a_silver_extension_strategyattr_genName = null;
		try { a_silver_extension_strategyattr_genName = common.Reflection.reify(rules, (common.TypeRep)new common.BaseTypeRep("String"), annoASTs[1]); }
		catch(common.exceptions.SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:allDownUp", "silver:extension:strategyattr:genName", e); }

		// The reified values are passed in the same child-then-annotation order the constructor
		// expects.
		return new PallDownUp(c_s1, c_s2, a_core_location, a_silver_extension_strategyattr_genName);
	}


	public static final class Factory extends common.NodeFactory<silver.extension.strategyattr.NStrategyExpr> {
		public final silver.extension.strategyattr.NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The array positions must follow getType's order, with s1 and s2 as children and
			// location before genName; originCtx is not used.
			return new silver.extension.strategyattr.PallDownUp(children[0], children[1], annotations[0], annotations[1]);
		}
		public final common.FunctionTypeRep getType() {
			// The signature lists two StrategyExpr children and the two annotations with their
			// types, in the same order reify checks them.
			return new common.FunctionTypeRep((common.TypeRep)new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.TypeRep[]{(common.TypeRep)new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), (common.TypeRep)new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), }, new String[]{"core:location", "silver:extension:strategyattr:genName", }, new common.TypeRep[]{(common.TypeRep)new common.BaseTypeRep("core:Location"), (common.TypeRep)new common.BaseTypeRep("String"), });
		}
		public final String toString() {
			return "silver:extension:strategyattr:allDownUp";
		}
	}
}
