/*
 * Defines a statement node that carries two attribute names as strings (inh, synPartial) and a
 * decorated attribute name (syn), and that translates itself by forwarding. On demand, evalForward
 * builds a tree for the equation `<out>.<syn> = <out>.<synPartial> || <out>.<inh>.<synPartial>;`,
 * where <out> is the name of the output element of the enclosing production's signature. That name
 * comes from the frame inherited attribute. Children are stored unevaluated and forced by the
 * typed getters, which cache the result in place. Attribute equations live in static tables shared
 * by all instances; initProductionAttributeDefinitions fills only the unparse slot, so every other
 * attribute comes through the forward. reify and Factory are two more ways to build a node, and
 * both check or follow the same child order.
 */
package silver.extension.autoattr;

public final class PpropagateUnificationSyn extends silver.definition.core.NProductionStmt {
	/**
	 * Child positions 0 to 2. They must agree with the constructor's parameter order, the
	 * Factory's children array, reify's childASTs, childTypes and the rows of
	 * childInheritedAttributes.
	 */
	public static final int i_inh = 0;
	public static final int i_synPartial = 1;
	public static final int i_syn = 2;
	/**
	 * Runtime classes of the children, in index order: the two names are plain strings, and syn is
	 * an already decorated QName node rather than a bare tree.
	 */
	public static final Class<?> [] childTypes = new Class<?> [] {common.StringCatter.class, common.StringCatter.class, common.DecoratedNode.class};
	/**
	 * The local count comes from the grammar's Init counter. occurs_local holds one name per local
	 * key, and getNameOfLocalAttr reads it by that key.
	 */
	public static final int num_local_attrs = silver.extension.autoattr.Init.count_local__ON__silver_extension_autoattr_propagateUnificationSyn;public static final java.lang.String[] occurs_local = new java.lang.String[num_local_attrs];
	
	
	/**
	 * These tables are static, so an equation installed once serves every node of this production.
	 * The instance accessors below only index into them, and a slot that was never assigned holds
	 * null.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NProductionStmt.num_syn_attrs];
	/**
	 * One row per child, indexed by i_inh, i_synPartial and i_syn; getChildInheritedAttributes
	 * returns the row for a given index.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	
	
	/**
	 * Each field holds either a pending thunk or a value that has already been forced. The typed
	 * getters replace a thunk with its value on first use.
	 */
	private java.lang.Object child_inh;
	private java.lang.Object child_synPartial;
	private java.lang.Object child_syn;
	/**
	 * Stores the children as given, without evaluating them. Only the location annotation goes to
	 * the superclass.
	 */
	public PpropagateUnificationSyn(final java.lang.Object c_inh, final java.lang.Object c_synPartial, final java.lang.Object c_syn, final java.lang.Object a_core_location) {
		super(
			a_core_location);

		this.child_inh = c_inh;
		this.child_synPartial = c_synPartial;
		this.child_syn = c_syn;
	}
	
	
	/**
	 * Builds the node exactly as the constructor does, from the same three children and location.
	 */
	public static PpropagateUnificationSyn rtConstruct(final core.NOriginInfo origin, final java.lang.Object c_inh, final java.lang.Object c_synPartial, final java.lang.Object c_syn, final java.lang.Object a_core_location) {
		return new silver.extension.autoattr.PpropagateUnificationSyn(c_inh, c_synPartial, c_syn, a_core_location);
	}
	
	public final common.StringCatter getChild_inh() {
		 // Forces the stored value and writes the result back to the field, so later calls skip
		 // evaluation. If the forced value is not a StringCatter, the cast throws
		 // ClassCastException.
		 return (common.StringCatter) (this.child_inh = common.Util.demand(this.child_inh));
	}
	public final common.StringCatter getChild_synPartial() {
		 return (common.StringCatter) (this.child_synPartial = common.Util.demand(this.child_synPartial));
	}
	public final common.DecoratedNode getChild_syn() {
		 // The value must be a DecoratedNode. evalForward and unparse rely on this: they read it
		 // through childAsIs and call undecorate or synthesized on it.
		 return (common.DecoratedNode) (this.child_syn = common.Util.demand(this.child_syn));
	}
	/**
	 * Returns forced values through the typed getters. Any index other than 0, 1 or 2 gives null
	 * instead of an exception.
	 */
	public java.lang.Object getChild(final int index) {
		switch (index) {
			case i_inh: return getChild_inh();
			case i_synPartial: return getChild_synPartial();
			case i_syn: return getChild_syn();
		default:
			return null;
		}
	}
	/**
	 * Returns the raw field, which is a thunk if no typed getter has run yet and the forced value
	 * afterwards. evalForward passes this lazy form to makeQName so the string is not forced
	 * early.
	 */
	public java.lang.Object getChildLazy(final int index) {
		switch (index) {
			case i_inh: return child_inh;
			case i_synPartial: return child_synPartial;
			case i_syn: return child_syn;
		default:
			return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	/**
	 * The index is a synthesized-attribute slot of ProductionStmt. A value outside the table's
	 * size throws ArrayIndexOutOfBoundsException.
	 */
	public common.Lazy getSynthesized(final int index) {
		return this.synthesizedAttributes[index];
	}
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return this.localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return this.childInheritedAttributes[key];
	}
	
	/**
	 * Always true. Any attribute that has no equation in the static tables is taken from the tree
	 * evalForward returns.
	 */
	public boolean hasForward() {
		return true;
	}
	
	/**
	 * Every subtree is wrapped in a Thunk, so nothing is built or looked up until the forward tree
	 * is inspected. For example, if the output element is named `top`, syn unparses as `foo`,
	 * synPartial is "fooPartial" and inh is "env", the result stands for `top.foo = top.fooPartial
	 * || top.env.fooPartial;`. Each built node gets a fixed location inside "Unification.sv"
	 * rather than this statement's own location.
	 */
	public common.Node evalForward(final common.DecoratedNode context) {
		return new silver.definition.core.PattributeDef(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.PconcreteDefLHS(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.PqNameId(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		// makeName turns the output element's name string into a Name node. Its origin context is
		// this node with the decoration removed.
		return silver.metatranslation.PmakeName.invoke(new common.OriginContext(context.undecorate(),null), new common.Thunk<java.lang.Object>(new common.Thunk.Evaluable<java.lang.Object>() { public java.lang.Object eval() {
		// Reads the output element's name through a chain: the frame inherited attribute (a
		// BlockContext), then its signature, then outputElement, then elementName. Each step
		// decorates the previous value with no inherited attributes. The same chain is repeated
		// for each of the three uses of the name, so the context must supply frame.
		return (common.StringCatter) ((silver.definition.env.NNamedSignatureElement)((silver.definition.env.NNamedSignature) ((silver.definition.core.NBlockContext) context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 110, 6, 110, 58, 4239, 4291);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 110, 6, 110, 58, 4239, 4291);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 110, 6, 110, 58, 4239, 4291);}}));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.TDot_t(new common.StringCatter("."), new core.Ploc(new common.StringCatter("Unification.sv"), Integer.valueOf(110), Integer.valueOf(58), Integer.valueOf(110), Integer.valueOf(59), Integer.valueOf(4291), Integer.valueOf(4292)));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.PqNameAttrOccur(new common.Thunk<java.lang.Object>(new common.Thunk.Evaluable<java.lang.Object>() { public java.lang.Object eval() {
		// Reuses the syn QName itself, with its decoration removed, as the attribute being defined
		// on the left-hand side.
		return (silver.definition.core.NQName) ((common.DecoratedNode) context.childAsIs(i_syn)).undecorate();}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 110, 59, 110, 75, 4292, 4308);}}));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.TEqual_t(new common.StringCatter("="), new core.Ploc(new common.StringCatter("Unification.sv"), Integer.valueOf(110), Integer.valueOf(76), Integer.valueOf(110), Integer.valueOf(77), Integer.valueOf(4309), Integer.valueOf(4310)));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		// The right-hand side is an or-expression. The left operand reads synPartial on the output
		// element, and the right operand reads synPartial on that element's inh attribute.
		return new silver.definition.core.Por(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.Paccess(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.PbaseExpr(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.PqNameId(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return silver.metatranslation.PmakeName.invoke(new common.OriginContext(context.undecorate(),null), new common.Thunk<java.lang.Object>(new common.Thunk.Evaluable<java.lang.Object>() { public java.lang.Object eval() {
		return (common.StringCatter) ((silver.definition.env.NNamedSignatureElement)((silver.definition.env.NNamedSignature) ((silver.definition.core.NBlockContext) context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 111, 8, 111, 60, 4319, 4371);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 111, 8, 111, 60, 4319, 4371);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 111, 8, 111, 60, 4319, 4371);}}));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.TDot_t(new common.StringCatter("."), new core.Ploc(new common.StringCatter("Unification.sv"), Integer.valueOf(111), Integer.valueOf(60), Integer.valueOf(111), Integer.valueOf(61), Integer.valueOf(4371), Integer.valueOf(4372)));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.PqNameAttrOccur(new common.Thunk<java.lang.Object>(new common.Thunk.Evaluable<java.lang.Object>() { public java.lang.Object eval() {
		// makeQName builds a QName from the synPartial string, which it receives still lazy.
		return silver.metatranslation.PmakeQName.invoke(new common.OriginContext(context.undecorate(),null), context.childAsIsLazy(i_synPartial), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 111, 61, 111, 79, 4372, 4390);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 111, 61, 111, 79, 4372, 4390);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 111, 8, 111, 79, 4319, 4390);}}));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.TOr_t(new common.StringCatter("||"), new core.Ploc(new common.StringCatter("Unification.sv"), Integer.valueOf(111), Integer.valueOf(80), Integer.valueOf(111), Integer.valueOf(82), Integer.valueOf(4391), Integer.valueOf(4393)));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		// Access is nested: the inner Paccess builds `<out>.<inh>`, and the outer one then reads
		// synPartial from that result.
		return new silver.definition.core.Paccess(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.Paccess(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.PbaseExpr(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.PqNameId(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return silver.metatranslation.PmakeName.invoke(new common.OriginContext(context.undecorate(),null), new common.Thunk<java.lang.Object>(new common.Thunk.Evaluable<java.lang.Object>() { public java.lang.Object eval() {
		return (common.StringCatter) ((silver.definition.env.NNamedSignatureElement)((silver.definition.env.NNamedSignature) ((silver.definition.core.NBlockContext) context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 112, 8, 112, 60, 4402, 4454);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 112, 8, 112, 60, 4402, 4454);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 112, 8, 112, 60, 4402, 4454);}}));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.TDot_t(new common.StringCatter("."), new core.Ploc(new common.StringCatter("Unification.sv"), Integer.valueOf(112), Integer.valueOf(60), Integer.valueOf(112), Integer.valueOf(61), Integer.valueOf(4454), Integer.valueOf(4455)));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.PqNameAttrOccur(new common.Thunk<java.lang.Object>(new common.Thunk.Evaluable<java.lang.Object>() { public java.lang.Object eval() {
		// Same QName construction as for synPartial, here from the inh string.
		return silver.metatranslation.PmakeQName.invoke(new common.OriginContext(context.undecorate(),null), context.childAsIsLazy(i_inh), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 112, 61, 112, 72, 4455, 4466);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 112, 61, 112, 72, 4455, 4466);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 112, 8, 112, 72, 4402, 4466);}}));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.TDot_t(new common.StringCatter("."), new core.Ploc(new common.StringCatter("Unification.sv"), Integer.valueOf(112), Integer.valueOf(72), Integer.valueOf(112), Integer.valueOf(73), Integer.valueOf(4466), Integer.valueOf(4467)));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.PqNameAttrOccur(new common.Thunk<java.lang.Object>(new common.Thunk.Evaluable<java.lang.Object>() { public java.lang.Object eval() {
		return silver.metatranslation.PmakeQName.invoke(new common.OriginContext(context.undecorate(),null), context.childAsIsLazy(i_synPartial), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 112, 73, 112, 91, 4467, 4485);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 112, 73, 112, 91, 4467, 4485);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("Unification.sv"), 112, 8, 112, 91, 4402, 4485);}}));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		// Location spanning both operands of the or-expression.
		return new core.Ploc(new common.StringCatter("Unification.sv"), 111, 8, 112, 91, 4319, 4485);}}));}}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public common.Node eval() {
		return new silver.definition.core.TSemi_t(new common.StringCatter(";"), new core.Ploc(new common.StringCatter("Unification.sv"), Integer.valueOf(112), Integer.valueOf(91), Integer.valueOf(112), Integer.valueOf(92), Integer.valueOf(4485), Integer.valueOf(4486)));}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public core.Ploc eval() {
		// Location of the whole generated statement, which covers the left-hand side through the
		// semicolon.
		return new core.Ploc(new common.StringCatter("Unification.sv"), 110, 6, 112, 92, 4239, 4486);}}));
	}
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return this.forwardInheritedAttributes[index];
	}
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final java.lang.String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	

	public java.lang.String getName() {
		return "silver:extension:autoattr:propagateUnificationSyn";
	}
	
	/**
	 * Checks each child against its declared type by unifying it with the runtime type of the
	 * forced child, and does so in child order. A failed unification throws SilverInternalError,
	 * and that or any other SilverException is wrapped in a TraceException naming the child.
	 * Calling this forces all three children.
	 */
	public final common.TypeRep getType() {
		
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_inh()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:propagateUnificationSyn'", e);
		}
		
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_synPartial()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'synPartial' of production 'silver:extension:autoattr:propagateUnificationSyn'", e);
		}
		
		try {
			// syn must unify with Decorated QName and not with the plain QName type.
			if(!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), common.Reflection.getType(getChild_syn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:propagateUnificationSyn'", e);
		}
		
		// Reached only when all three checks pass. The node's type is always ProductionStmt.
		return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
		
	}
	
	/**
	 * Installs the only equation defined directly on this production, unparse; every other
	 * attribute falls through to the forward. It writes into the shared static table, so it must
	 * run before any node's unparse is demanded.
	 */
	static void initProductionAttributeDefinitions() {
		
		
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { public java.lang.Object eval(final common.DecoratedNode context) {
		
		
				final common.OriginContext originCtx = context.originCtx;
				// Unparse shows only the syn attribute: if syn unparses as `foo`, the result is
				// "propagate foo;". The inh and synPartial strings never appear in it.
				return 
				new common.StringCatter(new common.StringCatter("propagate "),new common.StringCatter((common.StringCatter)((common.DecoratedNode)context.childAsIs(i_syn)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName),new common.StringCatter(";")));
			}
		};
		
	}
	/**
	 * Rebuilds a node from reflected ASTs, checking things in this order: the requested result
	 * type, the child count, the annotation names, then each child and the location. Each failure
	 * is reported with the production name and, for children, the child's name, its index and the
	 * total count of 3.
	 */
	public static PpropagateUnificationSyn reify(core.reflect.NAST origAST,  common.ConsCell rules, common.TypeRep resultType, core.reflect.NAST[] childASTs, java.lang.String[] annotationNames, core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		// Position of core:location in the annotation arrays. Exactly one annotation is expected,
		// so it is 0.
		int ia_core_location = 0;
		
		common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
		// resultType is unified with ProductionStmt. A caller that asks for any type which does
		// not unify gets a SilverError and no node.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:propagateUnificationSyn AST.");
		}
		
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateUnificationSyn expected 3 child(ren), but got " + childASTs.length + ".");
		}
		
		// Arrays.equals needs the same length, order and content, so an empty list or any extra
		// annotation is rejected.
		String [] expectedAnnotationNames = { "core:location" };
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateUnificationSyn expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		
		final java.lang.Object c_inh;
		java.lang.Object c_synPartial = null;
		java.lang.Object c_syn = null;
		java.lang.Object a_core_location = null;
		
		try {
			// Each child is reified against its declared type, so an AST holding the wrong kind of
			// value fails here, inside the trace wrapper for that child.
			c_inh = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateUnificationSyn", "inh", 3, 0, e);
		}
		
		try {
			c_synPartial = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateUnificationSyn", "synPartial", 3, 1, e);
		}
		
		try {
			// The third child must reify as a Decorated QName, matching childTypes and getType.
			c_syn = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateUnificationSyn", "syn", 3, 2, e);
		}
		
		
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:propagateUnificationSyn", "core:location", e);
		}
		
		// Children are passed already reified, so the getters' demand has nothing left to
		// evaluate.
		return new silver.extension.autoattr.PpropagateUnificationSyn(c_inh, c_synPartial, c_syn, a_core_location);
	}
	/**
	 * A single shared factory instance builds nodes of this production generically, from arrays of
	 * children and annotations.
	 */
	public static final common.NodeFactory<silver.definition.core.NProductionStmt> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NProductionStmt> {
		public Factory() {}
		/**
		 * Takes positional arrays: children must follow the i_inh, i_synPartial, i_syn order, and
		 * annotations[0] must be the location. Shorter arrays throw
		 * ArrayIndexOutOfBoundsException.
		 */
		public final silver.definition.core.NProductionStmt invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new silver.extension.autoattr.PpropagateUnificationSyn(children[0], children[1], children[2], annotations[0]);
		}
		/**
		 * Describes the constructor as a function type: three ordered child types, one named
		 * annotation with its type, and the ProductionStmt result.
		 */
		public final common.FunctionTypeRep getType() {
			// The location is named here with its core prefix, core:location, as reify expects.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"))}, new java.lang.String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		

		/**
		 * Returns the same fully qualified production name as getName.
		 */
		public final java.lang.String toString() {
			return "silver:extension:autoattr:propagateUnificationSyn";
		}
	}
}
