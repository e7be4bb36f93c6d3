/*
 * Threads a synthesized attribute through a production. The forward is a threadSynDcl statement
 * over the inh name, the syn attribute's full name and an ordered list of names. That list starts
 * and ends with the left-hand side name. Between them come the inputs whose type is decorable and
 * carries both attributes, followed by forward when a forward value is in the env. The signature
 * helpers read the enclosing production's signature through the inherited frame, and occursOn asks
 * the env for occurs declarations. The statement builders construct core syntax nodes, giving
 * their tokens bogus locations.
 */
package silver.extension.autoattr;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * Propagates the synthesized half of a threaded attribute: the value threads from the left-hand side through the children that have both attributes (and the forward), and comes back as lhs.syn.
 */
public final class PpropagateThreadedSyn extends silver.definition.core.NProductionStmt {
	/**
	 * Child 0 is the inherited attribute's name as a string; child 1 is the decorated QName of the
	 * synthesized attribute.
	 */
	public static final int i_inh = 0;
	public static final int i_syn = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.DecoratedNode.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_propagateThreadedSyn;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_syn_attrs];
	/**
	 * One slot per child; no slot is filled here, so no inherited equations are given to the
	 * children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_inh;
	private Object child_syn;
	public PpropagateThreadedSyn(final Object c_inh, final Object c_syn, final Object a_core_location) {
		super(a_core_location);
		this.child_inh = c_inh;
		this.child_syn = c_syn;
	}

	public static PpropagateThreadedSyn rtConstruct(final core.NOriginInfo origin, final Object c_inh, final Object c_syn, final Object a_core_location) {
		return new PpropagateThreadedSyn(c_inh, c_syn, a_core_location);
	}

	public final common.StringCatter getChild_inh() {
		return (common.StringCatter) (child_inh = common.Util.demand(child_inh));
	}
	public final common.DecoratedNode getChild_syn() {
		// Child 1 is held already decorated; demanding it stores the node back in the field.
		return (common.DecoratedNode) (child_syn = common.Util.demand(child_syn));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_inh: return getChild_inh();
			case i_syn: return getChild_syn();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_inh: return child_inh;
			case i_syn: return child_syn;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return true;
	}
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return forwardFor(context);
	}

	/**
	 * Every built node gets a fresh origin context that points at this undecorated statement.
	 */
	private static OriginContext oc(final DecoratedNode context) {
		return new OriginContext(context.undecorate(), null);
	}
	/**
	 * Used for token locations, while the productions themselves take the statement's location.
	 */
	private static core.NLocation bogus(final DecoratedNode context) {
		return core.PbogusLoc.invoke(oc(context));
	}
	private static silver.definition.core.NQName qn(final DecoratedNode context, final Object loc, final Object name) {
		return silver.definition.core.PqName.invoke(oc(context), loc, name);
	}
	private static silver.definition.core.NExpr var(final DecoratedNode context, final Object loc, final Object name) {
		// A variable reference: a base expression over a QName built from the name.
		return new silver.definition.core.PbaseExpr(qn(context, loc, name), loc);
	}
	private static silver.definition.core.NExpr access(final DecoratedNode context, final Object loc, final Object e, final Object attr) {
		// Builds the access e.attr with a dot token.
		return new silver.definition.core.Paccess(e, new silver.definition.core.TDot_t(new common.StringCatter("."), bogus(context)), new silver.definition.core.PqNameAttrOccur(qn(context, loc, attr), loc), loc);
	}
	private static silver.definition.core.NProductionStmt attrDef(final DecoratedNode context, final Object loc, final Object lhs, final Object attr, final Object e) {
		// Builds the equation lhs.attr = e; as a production statement.
		return new silver.definition.core.PattributeDef(new silver.definition.core.PconcreteDefLHS(qn(context, loc, lhs), loc), new silver.definition.core.TDot_t(new common.StringCatter("."), bogus(context)), new silver.definition.core.PqNameAttrOccur(qn(context, loc, attr), loc), new silver.definition.core.TEqual_t(new common.StringCatter("="), bogus(context)), e, new silver.definition.core.TSemi_t(new common.StringCatter(";"), bogus(context)), loc);
	}
	/**
	 * An error statement with an empty error list, which adds no errors and serves as the empty
	 * statement for stmts.
	 */
	private static silver.definition.core.NProductionStmt noStmt(final Object loc) {
		return new silver.definition.core.PerrorProductionStmt(common.ConsCell.nil, loc);
	}
	/** Joins the statements in order; no statements give an empty statement. */
	private static silver.definition.core.NProductionStmt stmts(final Object loc, final java.util.List<silver.definition.core.NProductionStmt> ss) {
		silver.definition.core.NProductionStmt result = noStmt(loc);
		// Folds from the end so the order is kept: [a, b] becomes append(a, append(b, empty)), and
		// an empty list gives just the empty statement.
		for (int i = ss.size() - 1; i >= 0; i--) {
			result = new silver.definition.core.PproductionStmtAppend(ss.get(i), result, loc);
		}
		return result;
	}
	private static DecoratedNode signature(final DecoratedNode context) {
		// Decorates the inherited frame, takes its signature and decorates that too, both with
		// this context as parent; each call repeats the work.
		return ((silver.definition.env.NNamedSignature) ((silver.definition.core.NBlockContext) context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[]) null);
	}
	private static common.StringCatter elementName(final DecoratedNode context, final Object elem) {
		// Demands the element, which may be a thunk, before decorating it.
		return (common.StringCatter) ((silver.definition.env.NNamedSignatureElement) common.Util.demand(elem)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
	}
	private static DecoratedNode elementType(final DecoratedNode context, final Object elem) {
		return ((silver.definition.type.NType) ((silver.definition.env.NNamedSignatureElement) common.Util.demand(elem)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).decorate(context, (Lazy[]) null);
	}
	private static common.StringCatter lhsName(final DecoratedNode context) {
		// The left-hand side name is the signature's output element name.
		return elementName(context, signature(context).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature));
	}
	private static common.ConsCell inputs(final DecoratedNode context) {
		return (common.ConsCell) signature(context).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
	}
	/** Whether the attribute with this full name occurs on the (decorable) type of the signature element. */
	private static boolean occursOn(final DecoratedNode context, final Object attrFullName, final Object elem) {
		final DecoratedNode t = elementType(context, elem);
		// The && short-circuits, so a non-decorable type is rejected without an env lookup.
		// Otherwise the attribute occurs when getOccursDcl finds any declaration for the type
		// name.
		return ((Boolean) t.synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type)).booleanValue()
			&& !((common.ConsCell) silver.definition.env.PgetOccursDcl.invoke(oc(context), attrFullName, t.synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type), context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt))).nil();
	}

	private static silver.definition.core.NProductionStmt forwardFor(final DecoratedNode context) {
		final Object loc = ((silver.definition.core.NProductionStmt)context.undecorate()).getAnno_core_location();
		// The inh name is taken as stored and used unchanged as a full name, both in the occurs
		// checks and in the resulting statement.
		final common.StringCatter inh = (common.StringCatter) context.childAsIs(i_inh);
		// The syn child is already decorated, so childAsIs yields the node whose lookup gives the
		// attribute's full name.
		final common.StringCatter syn = (common.StringCatter) ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_syn)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
		final common.StringCatter top = lhsName(context);
		final java.util.ArrayList<Object> names = new java.util.ArrayList<Object>();
		// The thread starts at the left-hand side.
		names.add(silver.definition.core.Pname.invoke(oc(context), top, loc));
		for (final Object in : inputs(context)) {
			// Inputs keep signature order and are skipped unless both attributes occur. For
			// example, with top ::= l::A r::B where only A carries both, the list so far is [top,
			// l].
			if (occursOn(context, inh, in) && occursOn(context, syn, in)) {
				names.add(silver.definition.core.Pname.invoke(oc(context), elementName(context, in), loc));
			}
		}
		// A non-empty lookup of the value forward puts forward into the thread after the children.
		if (!((common.ConsCell) silver.definition.env.PgetValueDcl.invoke(oc(context), new common.StringCatter("forward"), context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt))).nil()) {
			names.add(silver.definition.core.Pname.invoke(oc(context), new common.StringCatter("forward"), loc));
		}
		// The thread ends back at the left-hand side, so with forward present the example gives
		// [top, l, forward, top].
		names.add(silver.definition.core.Pname.invoke(oc(context), top, loc));
		// The names list becomes a cons list, and the statement takes the same location as this
		// one.
		return new PthreadSynDcl(inh, syn, common.ConsCell.fromList(names), loc);
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:autoattr:propagateThreadedSyn";
	}

	public final common.TypeRep getType() {
		// Returns the statement type without demanding or checking either child.
		return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	/**
	 * No equations are stored here; the statement's attributes come through its forward.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Requires exactly two children and the single core:location annotation, in that order of
	 * checks. It reifies the first child as a String and the second as a decorated QName.
	 */
	public static PpropagateThreadedSyn reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:propagateThreadedSyn AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateThreadedSyn expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateThreadedSyn expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_inh = null;
		try {
			c_inh = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The failure is reported with the child name and its index among the 2 children.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateThreadedSyn", "inh", 2, 0, e);
		}
		Object c_syn = null;
		try {
			c_syn = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateThreadedSyn", "syn", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:propagateThreadedSyn", "core:location", e);
		}
		return new PpropagateThreadedSyn(c_inh, c_syn, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NProductionStmt> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NProductionStmt> {
		@Override
		public final silver.definition.core.NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken positionally: index 0 is the inh name and index 1 is the
			// decorated QName.
			return new PpropagateThreadedSyn(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:autoattr:propagateThreadedSyn";
		}
	}
}
