/*
 * Represents one parsed "concrete production" declaration as a tree node with six children and a
 * location annotation. Children are stored possibly unevaluated, then forced and cached the first
 * time a typed getter reads them. The node gets its meaning by forwarding: evalForward builds an
 * abstract production declaration from the same name, signature and body, behind a newly made
 * "abstract" keyword at this node's location. Locally it defines only the unparse text. reify and
 * Factory rebuild the node from a reflected AST or from argument arrays, and getType checks each
 * child's runtime type against its declared type.
 */
package silver.definition.concrete_syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/**
 * "concrete production n sig modifiers body": an abstract production that the parser also builds.
 */
public final class PconcreteProductionDcl extends silver.definition.core.NAGDcl {
	/**
	 * Child positions in the order the constructor takes them; getChild, getChildLazy, childTypes,
	 * the reify steps and the forward all index children by these values, so they must stay in
	 * step with the constructor's parameter order.
	 */
	public static final int i_kwd = 0;
	public static final int i_pkwd = 1;
	public static final int i_id = 2;
	public static final int i_ns = 3;
	public static final int i_pm = 4;
	public static final int i_body = 5;
	/**
	 * Java class each child holds once forced, indexed by the i_ constants: two token classes for
	 * the keywords, then four nonterminal classes.
	 */
	public static final Class<?>[] childTypes = {silver.definition.concrete_syntax.TConcrete_kwd.class, silver.definition.core.TProduction_kwd.class, silver.definition.core.NName.class, silver.definition.core.NProductionSignature.class, silver.definition.concrete_syntax.NProductionModifiers.class, silver.definition.core.NProductionBody.class};
	/**
	 * Number of local attributes, taken from the grammar-wide Init counts; it sizes occurs_local,
	 * localAttributes and localInheritedAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_concreteProductionDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	/**
	 * Synthesized equations indexed by AGDcl's numbering; initProductionAttributeDefinitions fills
	 * the unparse slot, and getSynthesized returns null for any slot left empty.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * One inner array per child, filled in the static block below; the keyword children at indices
	 * 0 and 1 keep a null entry, so getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_id] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_ns] = new Lazy[silver.definition.core.NProductionSignature.num_inh_attrs];
		childInheritedAttributes[i_pm] = new Lazy[silver.definition.concrete_syntax.NProductionModifiers.num_inh_attrs];
		childInheritedAttributes[i_body] = new Lazy[silver.definition.core.NProductionBody.num_inh_attrs];
	}

	/**
	 * Each child field first holds whatever the constructor was given, possibly an unevaluated
	 * thunk, and is overwritten with the forced value on first typed access.
	 */
	private Object child_kwd;
	private Object child_pkwd;
	private Object child_id;
	private Object child_ns;
	private Object child_pm;
	private Object child_body;
	/**
	 * Stores the six children as given and hands the location annotation to the AGDcl superclass,
	 * where getAnno_core_location reads it back when the forward is built.
	 */
	public PconcreteProductionDcl(final Object c_kwd, final Object c_pkwd, final Object c_id, final Object c_ns, final Object c_pm, final Object c_body, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_pkwd = c_pkwd;
		this.child_id = c_id;
		this.child_ns = c_ns;
		this.child_pm = c_pm;
		this.child_body = c_body;
	}

	/**
	 * Builds the node exactly as the constructor does, with the same child order.
	 */
	public static PconcreteProductionDcl rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_pkwd, final Object c_id, final Object c_ns, final Object c_pm, final Object c_body, final Object a_core_location) {
		return new PconcreteProductionDcl(c_kwd, c_pkwd, c_id, c_ns, c_pm, c_body, a_core_location);
	}

	/**
	 * common.Util.demand forces the stored child and the result is written back into the field, so
	 * later calls and getChildLazy see the evaluated value; a value of another class fails the
	 * cast with ClassCastException.
	 */
	public final silver.definition.concrete_syntax.TConcrete_kwd getChild_kwd() {
		return (silver.definition.concrete_syntax.TConcrete_kwd) (child_kwd = common.Util.demand(child_kwd));
	}
	public final silver.definition.core.TProduction_kwd getChild_pkwd() {
		return (silver.definition.core.TProduction_kwd) (child_pkwd = common.Util.demand(child_pkwd));
	}
	public final silver.definition.core.NName getChild_id() {
		return (silver.definition.core.NName) (child_id = common.Util.demand(child_id));
	}
	public final silver.definition.core.NProductionSignature getChild_ns() {
		return (silver.definition.core.NProductionSignature) (child_ns = common.Util.demand(child_ns));
	}
	public final silver.definition.concrete_syntax.NProductionModifiers getChild_pm() {
		return (silver.definition.concrete_syntax.NProductionModifiers) (child_pm = common.Util.demand(child_pm));
	}
	public final silver.definition.core.NProductionBody getChild_body() {
		return (silver.definition.core.NProductionBody) (child_body = common.Util.demand(child_body));
	}

	/**
	 * Forces and returns the child at an i_ index; an index outside 0..5 gives null rather than an
	 * exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_kwd: return getChild_kwd();
			case i_pkwd: return getChild_pkwd();
			case i_id: return getChild_id();
			case i_ns: return getChild_ns();
			case i_pm: return getChild_pm();
			case i_body: return getChild_body();
			default: return null;
		}
	}
	/**
	 * Returns the child as stored, without forcing it, so it may still be a thunk unless a typed
	 * getter has already run.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_kwd: return child_kwd;
			case i_pkwd: return child_pkwd;
			case i_id: return child_id;
			case i_ns: return child_ns;
			case i_pm: return child_pm;
			case i_body: return child_body;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 6;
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
	 * true tells the runtime that evalForward supplies the tree this node stands for.
	 */
	public boolean hasForward() {
		return true;
	}
	/**
	 * Builds the forward: a PproductionDcl whose first child is a fresh TAbstract_kwd token with
	 * text "abstract" at this node's location, followed by the pkwd, id, ns and body children
	 * taken lazily as they are in context. The concrete keyword and the modifiers child do not
	 * appear in it. The forward also carries this node's location annotation, read by undecorating
	 * context back to this node.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		return new silver.definition.core.PproductionDcl(new silver.definition.core.TAbstract_kwd(new common.StringCatter("abstract"), ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location()), context.childAsIsLazy(i_pkwd), context.childAsIsLazy(i_id), context.childAsIsLazy(i_ns), context.childAsIsLazy(i_body), ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location());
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
	/**
	 * Full production name, the same text used in the getType and reify error messages and in
	 * Factory.toString.
	 */
	public String getName() {
		return "silver:definition:concrete_syntax:concreteProductionDcl";
	}

	/**
	 * Checks each child's runtime type against its declared type, in child order, and returns
	 * AGDcl; it forces every child, and a failed unification or any Silver error is rethrown as a
	 * TraceException naming the child.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:Concrete_kwd"), common.Reflection.getType(getChild_kwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:definition:concrete_syntax:concreteProductionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Production_kwd"), common.Reflection.getType(getChild_pkwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'pkwd' of production 'silver:definition:concrete_syntax:concreteProductionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_id()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:definition:concrete_syntax:concreteProductionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ProductionSignature"), common.Reflection.getType(getChild_ns()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ns' of production 'silver:definition:concrete_syntax:concreteProductionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:ProductionModifiers"), common.Reflection.getType(getChild_pm()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'pm' of production 'silver:definition:concrete_syntax:concreteProductionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ProductionBody"), common.Reflection.getType(getChild_body()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'body' of production 'silver:definition:concrete_syntax:concreteProductionDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Registers the only locally defined synthesized equation, unparse, which joins "concrete
	 * production ", the unparse of id, a space, the unparse of ns, a space and the unparse of pm;
	 * for example unparses foo, s and m give "concrete production foo s m".
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("concrete production "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)), new common.StringCatter(new common.StringCatter(" "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_ns).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionSignature)), new common.StringCatter(new common.StringCatter(" "), ((common.StringCatter) context.childDecorated(i_pm).synthesized(silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_ProductionModifiers))))))); } };
	}

	/**
	 * Rebuilds the node from a reflected AST; the checks run in order (result type, child count,
	 * annotation names), then each child and the location annotation are reified with their
	 * declared types.
	 */
	public static PconcreteProductionDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// resultType must unify with AGDcl, otherwise reify stops with a SilverError before any
		// child is reified.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:concreteProductionDcl AST.");
		}
		// Exactly six child ASTs are required; any other count is rejected before indexing
		// childASTs.
		if(childASTs.length != 6) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:concreteProductionDcl expected 6 child(ren), but got " + childASTs.length + ".");
		}
		// Annotation names must match this list exactly in content and order, so a missing, extra
		// or reordered name is rejected.
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:concreteProductionDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_kwd = null;
		try {
			// Each child failure is wrapped with the production name, the child name, the child
			// count and its index (here 6 and 0), so the error points at the child that failed.
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:Concrete_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:concreteProductionDcl", "kwd", 6, 0, e);
		}
		Object c_pkwd = null;
		try {
			c_pkwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Production_kwd"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:concreteProductionDcl", "pkwd", 6, 1, e);
		}
		Object c_id = null;
		try {
			c_id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:concreteProductionDcl", "id", 6, 2, e);
		}
		Object c_ns = null;
		try {
			c_ns = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ProductionSignature"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:concreteProductionDcl", "ns", 6, 3, e);
		}
		Object c_pm = null;
		try {
			c_pm = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:ProductionModifiers"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:concreteProductionDcl", "pm", 6, 4, e);
		}
		Object c_body = null;
		try {
			c_body = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ProductionBody"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:concreteProductionDcl", "body", 6, 5, e);
		}
		Object a_core_location = null;
		try {
			// The location is reified as core:Location from the first annotation AST, the only one
			// the name check allows.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:concrete_syntax:concreteProductionDcl", "core:location", e);
		}
		return new PconcreteProductionDcl(c_kwd, c_pkwd, c_id, c_ns, c_pm, c_body, a_core_location);
	}

	/**
	 * Shared factory instance that builds this production from arrays of children and annotations.
	 */
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children must hold the six children in i_ order and annotations must hold the
			// location at index 0; shorter arrays throw ArrayIndexOutOfBoundsException.
			return new PconcreteProductionDcl(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Function type of the production: six child types in i_ order and one named
			// annotation, core:location, of type core:Location, returning AGDcl; it mirrors the
			// types checked in getType and reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:concrete_syntax:Concrete_kwd"), new common.BaseTypeRep("silver:definition:core:Production_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:ProductionSignature"), new common.BaseTypeRep("silver:definition:concrete_syntax:ProductionModifiers"), new common.BaseTypeRep("silver:definition:core:ProductionBody")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:concreteProductionDcl";
		}
	}
}
