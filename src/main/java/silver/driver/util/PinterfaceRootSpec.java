/*
 * Builds a RootSpec for a grammar from a list of interface items plus the location string of its
 * generated code, without any source to check. Most synthesized attributes are answered by
 * decoding the Maybe that the items child synthesizes for the matching maybe attribute, through
 * item. generateLocation, jarName, errors and interfaceItems are filled in directly. The
 * recheckGrammars collection compares this grammar's stored time with the times of its
 * dependencies found in the inherited compiledGrammars map. initProductionAttributeDefinitions
 * must run before any attribute is read, since every synthesized slot starts null and the recheck
 * base itself reads grammarTime, allGrammarDependencies and declaredName.
 */
package silver.driver.util;

/**
 * A grammar read back from its interface file: its interface items and the generated directory
 * that its classes are under.
 */
public final class PinterfaceRootSpec extends NRootSpec {

	public static final int i_i = 0;
	public static final int i_generateLocation = 1;
	/**
	 * Child i is an InterfaceItems node; child generateLocation is a String, held at runtime as a
	 * StringCatter.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {NInterfaceItems.class, common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_interfaceRootSpec;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NRootSpec.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NRootSpec.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only child i gets an inherited-attribute array, sized for InterfaceItems; the slot for
		// generateLocation stays null.
		childInheritedAttributes[i_i] = new common.Lazy[NInterfaceItems.num_inh_attrs];
	}

	/**
	 * Each child field holds a value or a thunk until its getter demands it and stores the result
	 * back.
	 */
	private Object child_i;
	private Object child_generateLocation;

	public PinterfaceRootSpec(final Object c_i, final Object c_generateLocation) {
		super();
		this.child_i = c_i;
		this.child_generateLocation = c_generateLocation;
	}

	public static PinterfaceRootSpec rtConstruct(final core.NOriginInfo origin, final Object c_i, final Object c_generateLocation) {
		return new PinterfaceRootSpec(c_i, c_generateLocation);
	}

	public final NInterfaceItems getChild_i() {
		return (NInterfaceItems) (child_i = common.Util.demand(child_i));
	}
	public final common.StringCatter getChild_generateLocation() {
		return (common.StringCatter) (child_generateLocation = common.Util.demand(child_generateLocation));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_i: return getChild_i();
		case i_generateLocation: return getChild_generateLocation();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored objects without demanding them.
		case i_i: return child_i;
		case i_generateLocation: return child_generateLocation;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:driver:util:interfaceRootSpec erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public common.Lazy getLocal(final int key) {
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
	public String getName() {
		return "silver:driver:util:interfaceRootSpec";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Both children are demanded and checked in order, items first, so a mismatch on i is
			// reported before generateLocation is looked at.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:driver:util:InterfaceItems"), common.Reflection.getType(getChild_i())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'i' of production 'silver:driver:util:interfaceRootSpec'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_generateLocation())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'generateLocation' of production 'silver:driver:util:interfaceRootSpec'", e);
		}
		return new common.BaseTypeRep("silver:driver:util:RootSpec");
	}

	// fromJust of the items' answer for one kind of item.
	private static Object item(final common.DecoratedNode context, final int attr) {
		// Reads attr from the decorated items child as a Maybe, decorates that Maybe with no
		// inherited attributes of its own, and takes its fromJust. Every caller below passes an
		// attribute that occurs on InterfaceItems.
		return ((core.NMaybe) context.childDecorated(i_i).synthesized(attr)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_fromJust__ON__core_Maybe);
	}

	// The value of the first item that answers an attribute occurring on InterfaceItem only, or the empty list.
	public static Object itemOrNil(final common.DecoratedNode context, final int attr) {
		// Walks the undecorated list along PconsInterfaceItem tails. The loop ends at the first
		// node that is not a PconsInterfaceItem, such as the empty list.
		for (common.Node l = context.childAsIs(i_i); l instanceof PconsInterfaceItem; l = (common.Node) l.getChild(PconsInterfaceItem.i_t)) {
			// Each head is decorated afresh in this context, with no inherited attributes, before
			// its Maybe answer is read.
			final common.DecoratedNode m = ((core.NMaybe) ((NInterfaceItem) l.getChild(PconsInterfaceItem.i_h)).decorate(context, (common.Lazy[]) null).synthesized(attr)).decorate(context, (common.Lazy[]) null);
			// If the second item is the first to answer just(v), then v is returned and the rest
			// of the list is never decorated. An empty list, or one where no item answers just,
			// gives nil.
			if (((Boolean) m.synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue()) {
				return m.synthesized(core.Init.core_fromJust__ON__core_Maybe);
			}
		}
		return common.ConsCell.nil;
	}

	static void initProductionAttributeDefinitions() {
		// This attribute and those after it through condBuild follow one pattern: each reads the
		// matching maybe attribute on InterfaceItems and unwraps it through item.
		synthesizedAttributes[Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return item(context, Init.silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItems);
			}
		};
		synthesizedAttributes[Init.silver_driver_util_grammarSource__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return item(context, Init.silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItems);
			}
		};
		synthesizedAttributes[Init.silver_driver_util_grammarTime__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// The Integer read here is the time that the recheckGrammars base below compares
				// against its dependencies.
				return item(context, Init.silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItems);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return item(context, Init.silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItems);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_allGrammarDependencies__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Gives the dependency names that the recheckGrammars base iterates over.
				return item(context, Init.silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItems);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return item(context, Init.silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItems);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return item(context, Init.silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItems);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return item(context, Init.silver_driver_util_maybeExportedGrammars__ON__silver_driver_util_InterfaceItems);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return item(context, Init.silver_driver_util_maybeOptionalGrammars__ON__silver_driver_util_InterfaceItems);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return item(context, Init.silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItems);
			}
		};
		synthesizedAttributes[Init.silver_driver_util_generateLocation__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Read straight from the second child; the items are not consulted.
				return (common.StringCatter) context.childAsIs(i_generateLocation);
			}
		};
		synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// No jar name is recorded for a grammar built this way, so the answer is always
				// nothing.
				return new core.Pnothing();
			}
		};
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Always the empty error list, whatever the items contain.
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_driver_util_interfaceItems__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Hands back the items child as stored, undecorated.
				return context.childAsIs(i_i);
			}
		};
		// Checked again when a grammar it depends upon is newer than it.
		if (synthesizedAttributes[Init.silver_driver_util_recheckGrammars__ON__silver_driver_util_RootSpec] == null) {
			// Created only if the slot is empty, so an existing collection object is kept and only
			// its base is set below.
			synthesizedAttributes[Init.silver_driver_util_recheckGrammars__ON__silver_driver_util_RootSpec] = new CArecheckGrammars(Init.silver_driver_util_recheckGrammars__ON__silver_driver_util_RootSpec);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_driver_util_recheckGrammars__ON__silver_driver_util_RootSpec]).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				@SuppressWarnings("unchecked")
				final java.util.Map<String, common.ConsCell> tree = (java.util.Map<String, common.ConsCell>) context.inherited(Init.silver_definition_env_compiledGrammars__ON__silver_driver_util_RootSpec);
				// This grammar's own time, taken from the grammarTime attribute defined above.
				final int time = ((Integer) context.synthesized(Init.silver_driver_util_grammarTime__ON__silver_driver_util_RootSpec)).intValue();
				for (final Object g : (common.ConsCell) context.synthesized(Init.silver_definition_env_allGrammarDependencies__ON__silver_driver_util_RootSpec)) {
					// Dependencies missing from the map are skipped, and only the head of a found
					// list is compared.
					final common.ConsCell found = tree.get(g.toString());
					// The dependency must be strictly newer. With an own time of 100, a dependency
					// at 120 triggers a recheck and one at 100 does not.
					if (found != null && ((Integer) ((common.DecoratedNode) found.head()).synthesized(Init.silver_driver_util_grammarTime__ON__silver_driver_util_RootSpec)).intValue() > time) {
						// Returns at the first newer dependency, so the base list holds this
						// grammar's declared name at most once.
						return new common.ConsCell(context.synthesized(Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec), common.ConsCell.nil);
					}
				}
				return common.ConsCell.nil;
			}
		});
	}

	public static PinterfaceRootSpec reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:RootSpec");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:interfaceRootSpec AST.");
		// Exactly two child ASTs are accepted; one AST, for example, gives "expected 2 child(ren),
		// but got 1."
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:driver:util:interfaceRootSpec expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		// The expected list is empty, so any annotation at all is rejected.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:util:interfaceRootSpec expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_i = null;
		Object c_generateLocation = null;
		// Children are reified in order, items then location, so a failure on i stops before
		// generateLocation is tried. Each failure is tagged with the child's name, the count 2 and
		// its index.
		try {
			c_i = common.Reflection.reify(rules, new common.BaseTypeRep("silver:driver:util:InterfaceItems"), childASTs[i_i]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:interfaceRootSpec", "i", 2, i_i, e);
		}
		try {
			c_generateLocation = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_generateLocation]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:interfaceRootSpec", "generateLocation", 2, i_generateLocation, e);
		}
		return new PinterfaceRootSpec(c_i, c_generateLocation);
	}

	public static final common.NodeFactory<NRootSpec> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NRootSpec> {
		public Factory() { super(); }

		@Override
		public final NRootSpec invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the items and children[1] the location, the same order as the
			// constructor and childTypes.
			return new PinterfaceRootSpec(children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Type InterfaceItems and String to RootSpec with no named parameters, the same types
			// reify checks for.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"), new common.TypeRep[] {new common.BaseTypeRep("silver:driver:util:InterfaceItems"), new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:util:interfaceRootSpec";
		}
	}
}
