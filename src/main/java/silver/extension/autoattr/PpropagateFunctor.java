/*
 * Builds, on demand, the forward of a statement that names one attribute: an attribute definition
 * on the production's left-hand side whose value calls the enclosing production again. When the
 * node is evaluated, evalForward runs forwardFor, which reads the enclosing signature from the
 * inherited frame and resolves the attribute's full name through the QName child. For each input
 * element it then tests whether the attribute occurs there, and it passes one annotation argument
 * per named input element. The static helpers assemble the syntax nodes: each node gets the
 * statement's location, and each token gets a location from PbogusLoc. reify and Factory create
 * the same node from a reflected AST or from child and annotation arrays.
 */
package silver.extension.autoattr;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * Propagates a functor attribute: top.attr = p(c1.attr, c2, ...) rebuilding this production with each child that has the attribute replaced by its value, and the annotations copied from top.
 */
public final class PpropagateFunctor extends silver.definition.core.NProductionStmt {
	/**
	 * Index of the single child, used by getChild, getChildLazy and forwardFor's childAsIs lookup.
	 */
	public static final int i_attr = 0;
	public static final Class<?>[] childTypes = {common.DecoratedNode.class};
	/**
	 * The local-attribute count comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_propagateFunctor;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_syn_attrs];
	/**
	 * One row per child; with only the attr child there is a single row.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either a thunk or the demanded value; getChild_attr replaces the thunk with its value
	 * the first time it is read.
	 */
	private Object child_attr;
	public PpropagateFunctor(final Object c_attr, final Object a_core_location) {
		super(a_core_location);
		this.child_attr = c_attr;
	}

	public static PpropagateFunctor rtConstruct(final core.NOriginInfo origin, final Object c_attr, final Object a_core_location) {
		return new PpropagateFunctor(c_attr, a_core_location);
	}

	public final common.DecoratedNode getChild_attr() {
		// Demanding writes the result back into the field, so later reads and getChildLazy see the
		// value and not the thunk.
		return (common.DecoratedNode) (child_attr = common.Util.demand(child_attr));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_attr: return getChild_attr();
			// Any index other than i_attr yields null instead of throwing.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_attr: return child_attr;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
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
	/**
	 * Returning true makes this node's meaning come entirely from the statement built by
	 * evalForward.
	 */
	public boolean hasForward() {
		return true;
	}
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// The forward is rebuilt from the decorated context, so it depends on the inherited frame
		// and env that forwardFor reads.
		return forwardFor(context);
	}

	/**
	 * Gives a new origin context for each helper call, based on the undecorated node, with null as
	 * the second argument.
	 */
	private static OriginContext oc(final DecoratedNode context) {
		return new OriginContext(context.undecorate(), null);
	}
	/**
	 * Location used for the token terminals (dot, equals, semicolon) in the built syntax.
	 */
	private static core.NLocation bogus(final DecoratedNode context) {
		return core.PbogusLoc.invoke(oc(context));
	}
	private static silver.definition.core.NQName qn(final DecoratedNode context, final Object loc, final Object name) {
		return silver.definition.core.PqName.invoke(oc(context), loc, name);
	}
	private static silver.definition.core.NExpr var(final DecoratedNode context, final Object loc, final Object name) {
		return new silver.definition.core.PbaseExpr(qn(context, loc, name), loc);
	}
	/**
	 * Builds the expression e.attr: a dot token plus an attribute-occurrence reference carrying
	 * the full attribute name.
	 */
	private static silver.definition.core.NExpr access(final DecoratedNode context, final Object loc, final Object e, final Object attr) {
		return new silver.definition.core.Paccess(e, new silver.definition.core.TDot_t(new common.StringCatter("."), bogus(context)), new silver.definition.core.PqNameAttrOccur(qn(context, loc, attr), loc), loc);
	}
	/**
	 * Builds lhs.attr = e; where lhs is a concrete left-hand-side name, and fills in the dot,
	 * equals and semicolon tokens.
	 */
	private static silver.definition.core.NProductionStmt attrDef(final DecoratedNode context, final Object loc, final Object lhs, final Object attr, final Object e) {
		return new silver.definition.core.PattributeDef(new silver.definition.core.PconcreteDefLHS(qn(context, loc, lhs), loc), new silver.definition.core.TDot_t(new common.StringCatter("."), bogus(context)), new silver.definition.core.PqNameAttrOccur(qn(context, loc, attr), loc), new silver.definition.core.TEqual_t(new common.StringCatter("="), bogus(context)), e, new silver.definition.core.TSemi_t(new common.StringCatter(";"), bogus(context)), loc);
	}
	private static silver.definition.core.NProductionStmt noStmt(final Object loc) {
		// An error statement with an empty message list, used as the empty end of a statement
		// chain.
		return new silver.definition.core.PerrorProductionStmt(common.ConsCell.nil, loc);
	}
	/** Joins the statements in order; no statements give an empty statement. */
	private static silver.definition.core.NProductionStmt stmts(final Object loc, final java.util.List<silver.definition.core.NProductionStmt> ss) {
		silver.definition.core.NProductionStmt result = noStmt(loc);
		// Walking backwards nests the statements to the right, so the list [a, b] becomes
		// append(a, append(b, empty)) and keeps its source order.
		for (int i = ss.size() - 1; i >= 0; i--) {
			result = new silver.definition.core.PproductionStmtAppend(ss.get(i), result, loc);
		}
		return result;
	}
	private static DecoratedNode signature(final DecoratedNode context) {
		// Decorates the inherited frame, takes its signature, and decorates that signature so its
		// synthesized attributes can be read.
		return ((silver.definition.env.NNamedSignature) ((silver.definition.core.NBlockContext) context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[]) null);
	}
	private static common.StringCatter elementName(final DecoratedNode context, final Object elem) {
		// Decorates the element and reads its element name, for example a child name such as c1.
		return (common.StringCatter) ((silver.definition.env.NNamedSignatureElement) common.Util.demand(elem)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
	}
	private static DecoratedNode elementType(final DecoratedNode context, final Object elem) {
		// Returns the element's type, decorated so its isDecorable and typeName can be queried.
		return ((silver.definition.type.NType) ((silver.definition.env.NNamedSignatureElement) common.Util.demand(elem)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).decorate(context, (Lazy[]) null);
	}
	private static common.StringCatter lhsName(final DecoratedNode context) {
		// The output element's name is the left-hand side that forwardFor defines the attribute
		// on.
		return elementName(context, signature(context).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature));
	}
	private static common.ConsCell inputs(final DecoratedNode context) {
		return (common.ConsCell) signature(context).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
	}
	/** Whether the attribute with this full name occurs on the (decorable) type of the signature element. */
	private static boolean occursOn(final DecoratedNode context, final Object attrFullName, final Object elem) {
		final DecoratedNode t = elementType(context, elem);
		// Short-circuit: for types that are not decorable the env lookup is skipped and the result
		// is false; otherwise any occurs declaration found for the type name counts.
		return ((Boolean) t.synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type)).booleanValue()
			&& !((common.ConsCell) silver.definition.env.PgetOccursDcl.invoke(oc(context), attrFullName, t.synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type), context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt))).nil();
	}

	private static silver.definition.core.NProductionStmt forwardFor(final DecoratedNode context) {
		final Object loc = ((silver.definition.core.NProductionStmt)context.undecorate()).getAnno_core_location();
		// Uses the full name from the attribute lookup rather than the name as written, so both
		// the occurs test and the generated references match the declared attribute.
		final common.StringCatter attr = (common.StringCatter) ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
		final common.StringCatter top = lhsName(context);
		final DecoratedNode sig = signature(context);
		final java.util.ArrayList<Object> args = new java.util.ArrayList<Object>();
		// Example: with inputs c1 (attribute occurs) and c2 (a type without it), args becomes
		// [c1.attr, c2], in signature order.
		for (final Object in : inputs(context)) {
			final silver.definition.core.NExpr child = var(context, loc, elementName(context, in));
			args.add(occursOn(context, attr, in) ? access(context, loc, child, attr) : child);
		}
		final java.util.ArrayList<Object> annos = new java.util.ArrayList<Object>();
		// Each named input element turns into one annotation argument built by PmakeAnnoArg from
		// the left-hand-side name, which lets the rebuilt value take its annotations from top.
		for (final Object an : (common.ConsCell) sig.synthesized(silver.definition.env.Init.silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature)) {
			annos.add(PmakeAnnoArg.invoke(oc(context), loc, top, an));
		}
		// The called function is a plain variable naming the signature's full name, and the
		// arguments and annotations are converted into cons lists.
		return attrDef(context, loc, top, attr, silver.definition.core.PmkFullFunctionInvocation.invoke(oc(context), loc, var(context, loc, sig.synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature)), common.ConsCell.fromList(args), common.ConsCell.fromList(annos)));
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
		return "silver:extension:autoattr:propagateFunctor";
	}

	public final common.TypeRep getType() {
		// A new type representation is built on every call.
		return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	static void initProductionAttributeDefinitions() {
	}

	public static PpropagateFunctor reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The checks run in this order: the result type must unify, then exactly one child is
		// required, then the annotation names must equal exactly ["core:location"] in both count
		// and order.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:propagateFunctor AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateFunctor expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateFunctor expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_attr = null;
		try {
			// The child is reified as a decorated QName, which matches childTypes and the
			// factory's declared type.
			c_attr = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// A failure is rethrown with this production's name and the child name attached, so
			// the error can be traced to this node.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateFunctor", "attr", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			// The annotation is reified only after the child succeeds, so a bad child is reported
			// first.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:propagateFunctor", "core:location", e);
		}
		return new PpropagateFunctor(c_attr, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NProductionStmt> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NProductionStmt> {
		@Override
		public final silver.definition.core.NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads only the first child and the first annotation; the origin context argument is
			// not used.
			return new PpropagateFunctor(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the type Decorated QName -> ProductionStmt, with one annotation
			// core:location of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:autoattr:propagateFunctor";
		}
	}
}
