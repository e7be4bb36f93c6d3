/*
 * Recursively builds the right-hand side of a production signature from a list of types. Each call
 * decorates a node over its four arguments and tests whether the type list is empty. If it is not,
 * the call emits one element named a followed by the current counter, typed with the list head
 * passed through PdropDecorated, then lazily recurses on the tail with the counter raised by one.
 * Once the list is empty, it emits a final element named f, typed with the function type, followed
 * by an empty tail. The Factory exposes the same entry point to the runtime.
 */
package silver.extension.implicit_monads;

public final class PbuildMonadApplicationParams extends common.FunctionNode {
	public static final int i_realtys = 0;
	public static final int i_currentLoc = 1;
	public static final int i_funType = 2;
	public static final int i_loc = 3;
	public static final Class<?>[] childTypes = {core.NList.class, java.lang.Integer.class, silver.definition.type.NType.class, core.NLocation.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_buildMonadApplicationParams;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * After the static block only the funType and loc slots hold arrays; the list and Integer
	 * children map to null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_funType] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_loc] = new common.Lazy[core.NLocation.num_inh_attrs];
	}
	private Object child_realtys;
	/**
	 * Used only to name elements in the non-empty case, so it is never forced when realtys is
	 * empty and the base case does not depend on it.
	 */
	private Object child_currentLoc;
	private Object child_funType;
	private Object child_loc;
	public PbuildMonadApplicationParams(final Object c_realtys, final Object c_currentLoc, final Object c_funType, final Object c_loc) {
		super();
		child_realtys = c_realtys;
		child_currentLoc = c_currentLoc;
		child_funType = c_funType;
		child_loc = c_loc;
	}
	public final common.ConsCell getChild_realtys() {
		// Caches the demanded list in the field, so repeated calls do not re-evaluate a thunk.
		return (common.ConsCell) (child_realtys = common.Util.demand(child_realtys));
	}
	public final java.lang.Integer getChild_currentLoc() {
		return (java.lang.Integer) (child_currentLoc = common.Util.demand(child_currentLoc));
	}
	public final silver.definition.type.NType getChild_funType() {
		return (silver.definition.type.NType) (child_funType = common.Util.demand(child_funType));
	}
	public final core.NLocation getChild_loc() {
		return (core.NLocation) (child_loc = common.Util.demand(child_loc));
	}
	public Object getChild(final int index) {
		switch (index) {
		case i_realtys: return this.getChild_realtys();
		case i_currentLoc: return this.getChild_currentLoc();
		case i_funType: return this.getChild_funType();
		case i_loc: return this.getChild_loc();
		default: return null;
		}
	}
	/**
	 * Returns the stored value as is, without forcing a pending thunk.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_realtys: return child_realtys;
		case i_currentLoc: return child_currentLoc;
		case i_funType: return child_funType;
		case i_loc: return child_loc;
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 4;
	}
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		 return "silver:extension:implicit_monads:buildMonadApplicationParams";
	}
	public static silver.definition.core.NProductionRHS invoke(final common.OriginContext originCtx, final Object c_realtys, final Object c_currentLoc, final Object c_funType, final Object c_loc) {
		try {
			final common.DecoratedNode context = new PbuildMonadApplicationParams(c_realtys, c_currentLoc, c_funType, c_loc).decorate(originCtx);
			// Pnull is the one eager test in this method: it forces realtys to choose between the
			// base case and the recursive case, while everything built on either side is wrapped
			// in thunks.
			return ((core.Pnull.invoke(originCtx, context.childAsIsLazy(i_realtys))).booleanValue() ? new silver.definition.core.PproductionRHSCons(new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					return new silver.definition.core.PproductionRHSElem(new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							// In the base case the closing element is always named f and typed
							// with the whole funType, however many elements came before it.
							return silver.definition.core.Pname.invoke(originCtx, new common.StringCatter("f"), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));
						}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							// The :: token carries a location from PbogusLoc, whereas the names,
							// the type expression and the element itself use the caller's loc.
							return new silver.definition.core.TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(originCtx));
						}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new silver.definition.type.syntax.PtyperepTypeExpr(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_funType)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));
						}
					}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));
				}
			}), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					// The Nil ends the list here, so the base case yields exactly one element: f
					// :: funType.
					return new silver.definition.core.PproductionRHSNil(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));
				}
			}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc))) : new silver.definition.core.PproductionRHSCons(new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					return new silver.definition.core.PproductionRHSElem(new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return silver.definition.core.Pname.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									// Concatenates a with the decimal counter, e.g. counter 3
									// gives a3; within one recursive chain the counter rises by
									// one per element, so the names it produces never repeat.
									return new common.StringCatter(new common.StringCatter("a"), new common.StringCatter(String.valueOf(((java.lang.Integer)context.childAsIs(i_currentLoc)))));
								}
							}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));
						}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new silver.definition.core.TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(originCtx));
						}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new silver.definition.type.syntax.PtyperepTypeExpr(new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									// The element's type is the head of realtys passed through
									// PdropDecorated; head is taken only in the non-empty branch,
									// so it never sees an empty list.
									return PdropDecorated.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return ((silver.definition.type.NType)core.Phead.invoke(originCtx, context.childAsIsLazy(i_realtys)));
									}
								}));
								}
							}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));
						}
					}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));
				}
			}), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					// The rest of the RHS is another call on the list tail with the counter plus
					// one; for realtys [T1, T2] starting at 1, the result reads a1 :: T1', a2 ::
					// T2', f :: funType, where T' is the PdropDecorated form.
					return PbuildMonadApplicationParams.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return core.Ptail.invoke(originCtx, context.childAsIsLazy(i_realtys));
					}
				}), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						// The increment is itself lazy, so the next counter value is computed only
						// if the recursive call's element name is demanded.
						return (((java.lang.Integer)context.childAsIs(i_currentLoc))).intValue() + 1;
					}
				}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_funType)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));
				}
			}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc))));
		} catch(Throwable t) {
			// Thunk bodies above run when demanded, possibly after this method has returned, so
			// failures inside them may surface outside this catch; whatever it does catch is
			// rewrapped with the function's qualified name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:buildMonadApplicationParams", t);
		}
	}
	public static final class Factory extends common.NodeFactory<silver.definition.core.NProductionRHS> {
		public final silver.definition.core.NProductionRHS invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional mapping: children[0] through children[3] must arrive in realtys,
			// currentLoc, funType, loc order; annotations are ignored.
			return PbuildMonadApplicationParams.invoke(originCtx, children[0], children[1], children[2], children[3]);
		}
		public final common.FunctionTypeRep getType() {
			// Describes the signature as returning ProductionRHS from a list of Type, an Integer
			// counter, a Type and a Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionRHS"), new common.TypeRep[]{new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("core:Location")}, new String[]{}, new common.TypeRep[]{});
		}
		public final String toString() {
			 return "silver:extension:implicit_monads:buildMonadApplicationParams";
		}
	}
	public static final common.NodeFactory<? extends silver.definition.core.NProductionRHS> factory = new Factory();
}
