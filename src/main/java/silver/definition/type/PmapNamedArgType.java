/*
 * Applies a type-to-type function to the type inside a named argument type and keeps the
 * argument's name. invoke decorates a node that holds the function child and the named-arg child.
 * It then matches the named-arg child against PnamedArgType, following forwards until a node
 * matches. The result is a new PnamedArgType with the matched name and with the function applied
 * to the matched type. Each piece sits in a Thunk, so the name lookup, the type decoration and the
 * function call run only when the built node's children are demanded.
 */
package silver.definition.type;

public final class PmapNamedArgType extends common.FunctionNode {

	/**
	 * Child slot indexes, which getChild, getChildLazy and invoke use to pick the function child
	 * and the named-arg child.
	 */
	public static final int i_f = 0;
	public static final int i_nat = 1;
	/**
	 * Runtime classes of the two children, in slot order.
	 */
	public static final Class<?> [] childTypes = new Class<?> [] {common.NodeFactory.class,silver.definition.type.NNamedArgType.class};

	/**
	 * The local-attribute count is read from the package's Init, and occurs_local holds each
	 * local's name by the same index.
	 */
	public static final int num_local_attrs = silver.definition.type.Init.count_local__ON__silver_definition_type_mapNamedArgType;
	public static final String [] occurs_local = new String [num_local_attrs];

	/**
	 * Only the named-arg slot gets an inherited-attribute array; the function slot's entry stays
	 * null.
	 */
	public static final common.Lazy [][] childInheritedAttributes = new common.Lazy [2][];
	static {
		childInheritedAttributes[i_nat] = new common.Lazy [silver.definition.type.NNamedArgType.num_inh_attrs];
	}

	public static final common.Lazy [] localAttributes = new common.Lazy [num_local_attrs];
	public static final common.Lazy [][] localInheritedAttributes = new common.Lazy [num_local_attrs][];

	/**
	 * Children may arrive as thunks and are stored without being forced.
	 */
	public PmapNamedArgType(final Object c_f, final Object c_nat) {
		super();
		this.child_f = c_f;
		this.child_nat = c_nat;
	}

	private Object child_f;
	public final common.NodeFactory<silver.definition.type.NType> getChild_f() {
		// Forces the stored value and writes the result back into the field, so later calls reuse
		// it instead of evaluating again.
		return (common.NodeFactory<silver.definition.type.NType>) (child_f = common.Util.demand(child_f));
	}

	private Object child_nat;
	public final silver.definition.type.NNamedArgType getChild_nat() {
		return (silver.definition.type.NNamedArgType) (child_nat = common.Util.demand(child_nat));
	}

	public Object getChild(final int index) {
		switch (index) {
			case i_f: return this.getChild_f();
			case i_nat: return this.getChild_nat();
			// Any index other than the two slots yields null rather than throwing.
			default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			// Returns the stored value as it is, which may still be an unforced thunk.
			case i_f: return child_f;
			case i_nat: return child_nat;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int index) {
		return childInheritedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int localIndex) {
		return localInheritedAttributes[localIndex];
	}

	@Override
	public common.Lazy getLocal(final int localIndex) {
		return localAttributes[localIndex];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int localIndex) {
		return occurs_local[localIndex];
	}

	@Override
	public String getName() {
		return "silver:definition:type:mapNamedArgType";
	}

	/**
	 * Any Throwable raised while building or matching is wrapped in a TraceException that names
	 * this function.
	 */
	public static silver.definition.type.NNamedArgType invoke(final common.OriginContext originCtx, final Object f, final Object nat) {
		try {
			final common.DecoratedNode context = new PmapNamedArgType(f, nat).decorate(originCtx);
			return (silver.definition.type.NNamedArgType) new common.Thunk<common.Node>(
				new common.Thunk.Evaluable<common.Node>() {
					public final silver.definition.type.NNamedArgType eval() {
						// The scrutinee is the decorated named-arg child, demanded only when the
						// match begins.
						final common.Thunk<common.DecoratedNode> currMatch = new common.Thunk<common.DecoratedNode>(
							new common.Thunk.Evaluable<common.DecoratedNode>() {
								@SuppressWarnings("unchecked")
								public final common.DecoratedNode eval() {
									return context.childDecorated(i_nat);
								}
							}
						);
						return (
							new common.PatternLazy<common.DecoratedNode, silver.definition.type.NNamedArgType>() {
								public final silver.definition.type.NNamedArgType eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
									// Each pass tests one node of the forwarding chain and either
									// returns or moves on to that node's forward.
									while(true) {
										final common.DecoratedNode scrutinee = scrutineeIter;
										final common.Node scrutineeNode = scrutinee.undecorate();
										// Only a PnamedArgType node matches; its child 0 is taken
										// as the name without decoration and its child 1 as a
										// decorated type.
										if(scrutineeNode instanceof silver.definition.type.PnamedArgType) {
											final common.Thunk<common.StringCatter> name = new common.Thunk<common.StringCatter>(
												new common.Thunk.Evaluable<common.StringCatter>() {
													public final common.StringCatter eval() {
														return (common.StringCatter)scrutinee.childAsIs(0);
													}
												}
											);
											final common.Thunk<common.DecoratedNode> type = new common.Thunk<common.DecoratedNode>(
												new common.Thunk.Evaluable<common.DecoratedNode>() {
													@SuppressWarnings("unchecked")
													public final common.DecoratedNode eval() {
														return scrutinee.childDecorated(1);
													}
												}
											);
											
											return (silver.definition.type.NNamedArgType) new common.Thunk<common.Node>(
												new common.Thunk.Evaluable<common.Node>() {
													public final silver.definition.type.NNamedArgType eval() {
														final common.Thunk<common.DecoratedNode> typeDec = new common.Thunk<common.DecoratedNode>(
															new common.Thunk.Evaluable<common.DecoratedNode>() {
																@SuppressWarnings("unchecked")
																public final common.DecoratedNode eval() {
																	return type.eval();
																}
															}
														);
														return (silver.definition.type.NNamedArgType) new common.Thunk<common.Node>(
															new common.Thunk.Evaluable<common.Node>() {
																public final silver.definition.type.NNamedArgType eval() {
																	final common.Thunk<common.StringCatter> nameStr = new common.Thunk<common.StringCatter>(
																		new common.Thunk.Evaluable<common.StringCatter>() {
																			public final common.StringCatter eval() {
																				return name.eval();
																			}
																		}
																	);
																	// The new node reuses the matched name, and its type
																	// child is a thunk that reads the function from the
																	// function child, undecorates the matched type and
																	// invokes the function's NodeFactory on it with no
																	// named arguments.
																	return new silver.definition.type.PnamedArgType(nameStr, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@SuppressWarnings("unchecked")
																		public final Object eval() { return (silver.definition.type.NType)((common.NodeFactory)context.childAsIs(i_f)).invoke(originCtx, new Object[] {common.Thunk.transformUndecorate(typeDec)}, null); }
																	}));
																}
															}
														).eval();
													}
												}
											).eval();
										}
										// A node that does not match but forwards is retried
										// through its forward; once no forward is left, the match
										// fails and core error is raised with a fixed message.
										if (scrutineeIter.undecorate().hasForward()) {
											scrutineeIter = scrutineeIter.forward();
										} else {
											return (silver.definition.type.NNamedArgType)core.Perror.invoke(originCtx, new common.StringCatter("Error: pattern match failed at silver:definition:type Substitutions.sv:239:9\n"));
										}
									}
								}
							}
						).eval(context, currMatch.eval());
					}
				}
			).eval();
		}
		catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:mapNamedArgType", t);
		}
	}
	/**
	 * Makes the function callable as a value: children[0] is the function, children[1] is the
	 * named arg, and named arguments are ignored.
	 */
	public static final class Factory extends common.NodeFactory<silver.definition.type.NNamedArgType> {
		public final silver.definition.type.NNamedArgType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PmapNamedArgType.invoke(originCtx, children[0], children[1]);
		}
		public final common.FunctionTypeRep getType() {
			// Declares the type (Type -> Type, NamedArgType) -> NamedArgType.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:NamedArgType"),
				new common.TypeRep[] {new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {}),new common.BaseTypeRep("silver:definition:type:NamedArgType")}, new String[]{}, new common.TypeRep[]{});
		}
		public final String toString() {
			return "silver:definition:type:mapNamedArgType";
		}
	}

	/**
	 * Shared factory instance that other code uses to pass or partially apply this function.
	 */
	public static final common.NodeFactory<? extends silver.definition.type.NNamedArgType> factory = new Factory();
}
