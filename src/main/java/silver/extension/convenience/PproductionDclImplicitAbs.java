/*
 * Builds a declaration node of type AGDcl that adds no attributes of its own and instead forwards
 * to a PproductionDcl, inserting a newly made "abstract" keyword token ahead of the given
 * production keyword, name, signature and body. The four children are stored lazily and forced on
 * first access through the typed getters, which getChild, getType and reify-built instances all
 * rely on. Nodes come from the constructor, the shared Factory, or reify, which checks a reflected
 * AST's result type, child count and annotation names before reifying each part. getType forces
 * every child and unifies its runtime type with the expected nonterminal type.
 */
package silver.extension.convenience;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.PbogusLoc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.NProductionBody;
import silver.definition.core.NProductionSignature;
import silver.definition.core.PproductionDcl;
import silver.definition.core.TAbstract_kwd;
import silver.definition.core.TProduction_kwd;

public final class PproductionDclImplicitAbs extends NAGDcl {
	/**
	 * Child slot indices shared by getChild, getChildLazy, the child inherited-attribute table and
	 * reify; slot 0 holds the production keyword token.
	 */
	public static final int i__G_3 = 0;
	public static final int i_id = 1;
	public static final int i_ns = 2;
	public static final int i_body = 3;
	@SuppressWarnings("unchecked")
	public static final Class<?>[] childTypes = new Class<?>[]{TProduction_kwd.class,NName.class,NProductionSignature.class,NProductionBody.class};
	/**
	 * The local attribute count sizes occurs_local, localAttributes and localInheritedAttributes,
	 * so all three accept the same key range.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_productionDclImplicitAbs;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every instance of this production shares them;
	 * getForwardInheritedAttributes and getSynthesized index them by attribute number.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	static {childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_ns] = new Lazy[NProductionSignature.num_inh_attrs];
		childInheritedAttributes[i_body] = new Lazy[NProductionBody.num_inh_attrs];
		;}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Children are held as Object so they can stay unevaluated; each typed getter writes the
	 * result of Util.demand back into its field, so later reads reuse the demanded value.
	 */
	private Object child_kwd;
	private Object child_id;
	private Object child_ns;
	private Object child_body;
	/**
	 * The location annotation goes to the superclass, which is what getAnno_core_location reads
	 * during forwarding.
	 */
	public PproductionDclImplicitAbs(final Object c_kwd, final Object c_id, final Object c_ns, final Object c_body, final Object a_location) {
		super(a_location);
		this.child_kwd = c_kwd;
		this.child_id = c_id;
		this.child_ns = c_ns;
		this.child_body = c_body;
	}
	/**
	 * The origin argument is not used, so nodes built this way carry no origin information.
	 */
	public static PproductionDclImplicitAbs rtConstruct(final NOriginInfo origin, final Object c_kwd, final Object c_id, final Object c_ns, final Object c_body, final Object a_location) {
		return new PproductionDclImplicitAbs(c_kwd, c_id, c_ns, c_body, a_location);
	}
	/**
	 * The keyword getter is named after its slot constant, and getChild and getType use it for
	 * slot 0.
	 */
	public final TProduction_kwd getChild__G_3() { return (TProduction_kwd) (child_kwd = Util.demand(child_kwd)); }
	public final NName getChild_id() { return (NName) (child_id = Util.demand(child_id)); }
	public final NProductionSignature getChild_ns() { return (NProductionSignature) (child_ns = Util.demand(child_ns)); }
	public final NProductionBody getChild_body() { return (NProductionBody) (child_body = Util.demand(child_body)); }
	/**
	 * Forces the requested child; any index outside 0 to 3 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i__G_3: return getChild__G_3();
			case i_id: return getChild_id();
			case i_ns: return getChild_ns();
			case i_body: return getChild_body();
			default: return null;
		}
	}
	/**
	 * Returns the stored field as it is, without forcing it, so callers may receive an unevaluated
	 * child.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i__G_3: return this.child_kwd;
			case i_id: return this.child_id;
			case i_ns: return this.child_ns;
			case i_body: return this.child_body;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
	return 4;
	}
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Always true, so any attribute not defined on this production is taken from the tree that
	 * evalForward builds.
	 */
	public boolean hasForward() {
		return true;
	}
	/**
	 * Every argument is passed lazily: the new abstract keyword is made only when demanded, the
	 * production keyword is reused undecorated, and name, signature and body are taken from their
	 * decorated forms and undecorated again, so the forward tree receives plain nodes in the order
	 * abstract keyword, production keyword, name, signature, body, location.
	 */
	public Node evalForward(final DecoratedNode context) {
		return new PproductionDcl(
			new Thunk<Object>(new Thunk.Evaluable<Object>() {
				public final Object eval() {
					// The inserted token has no source position of its own, so it gets a
					// placeholder location built in the context of this undecorated node.
					return new TAbstract_kwd(new StringCatter("abstract"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
				}
			}
			),
			context.childAsIsLazy(i__G_3),
			Thunk.transformUndecorate(context.childDecoratedLazy(i_id)),
			Thunk.transformUndecorate(context.childDecoratedLazy(i_ns)),
			Thunk.transformUndecorate(context.childDecoratedLazy(i_body)),
			new Thunk<Object>(new Thunk.Evaluable<Object>() {
				public final Object eval() {
					// The forward tree copies this node's own location annotation, so errors
					// reported on it point to the same source span.
					return ((NAGDcl)(context.undecorate())).getAnno_core_location();
				}
			}
		));
	}
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() { return "silver:extension:convenience:productionDclImplicitAbs"; }
	/**
	 * Checks the children in slot order and stops at the first failure; any SilverException raised
	 * for a child is wrapped in a TraceException naming that child, and success yields the fixed
	 * AGDcl type.
	 */
	public final TypeRep getType() {
		try {
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Production_kwd"), Reflection.getType(getChild__G_3()))) {
			throw new SilverInternalError("Unification failed.");
		}
		} catch(SilverException e) {
		throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:convenience:productionDclImplicitAbs'", e);
		}
		try {
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_id()))) {
			throw new SilverInternalError("Unification failed.");
		}
		} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'id' of production 'silver:extension:convenience:productionDclImplicitAbs'", e);
		}
		try {
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionSignature"), Reflection.getType(getChild_ns()))) {
			throw new SilverInternalError("Unification failed.");
		}
		} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'ns' of production 'silver:extension:convenience:productionDclImplicitAbs'", e);
		}
		try {
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionBody"), Reflection.getType(getChild_body()))) {
			throw new SilverInternalError("Unification failed.");
		}
		} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'body' of production 'silver:extension:convenience:productionDclImplicitAbs'", e);
		}
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}
	/**
	 * Empty, so this production registers no attribute equations and relies wholly on its forward.
	 */
	static void initProductionAttributeDefinitions() {
	}
	/**
	 * Children are taken by position, so children[0] to children[3] must follow the slot order,
	 * and annotations[0] must be the location.
	 */
	public static final class Factory extends NodeFactory<NAGDcl> {
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PproductionDclImplicitAbs(children[0], children[1], children[2], children[3], annotations[0]);
		}
		/**
		 * Describes the constructor as a function from the four child types to AGDcl, with one
		 * named annotation, core:location, of type Location.
		 */
		public final FunctionTypeRep getType() {
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"),
		new TypeRep[]{ new BaseTypeRep("silver:definition:core:Production_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:ProductionSignature"), new BaseTypeRep("silver:definition:core:ProductionBody")},
		new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:extension:convenience:productionDclImplicitAbs"; }
	}
	/**
	 * One stateless factory instance serves every construction through NodeFactory.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();
	
	/**
	 * Checks run before any child is reified: the result type must unify with AGDcl, there must be
	 * exactly four child ASTs, and the annotation names must be exactly {"core:location"}. For
	 * example, three child ASTs raise "expected 4 child(ren), but got 3."
	 */
	public static PproductionDclImplicitAbs reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled; otherwise a length mismatch shows up
		// later as an array index error or a name-check failure.
		assert(annotationNames.length == annotationASTs.length);
		// Index of the location AST within annotationASTs, valid because the name check below
		// allows only the single name core:location.
		final int ia_location = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
			if (!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() +
					" production silver:extension:convenience:productionDclImplicitAbs AST."
				);
			}
		if(childASTs.length != 4)
			throw new SilverError("Production silver:extension:convenience:productionDclImplicitAbs expected 4 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{"core:location"};
		// Arrays.equals compares order and length, so an extra or missing annotation name is
		// rejected even if core:location is present.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:convenience:productionDclImplicitAbs expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		// Each child is reified against its expected type in slot order; a failure is wrapped with
		// the production name, child name, child count 4 and slot index, and stops the remaining
		// steps.
		Object c_kwd = null;
		try {
			c_kwd = Reflection.reify(rules,
				new BaseTypeRep("silver:definition:core:Production_kwd"),
				childASTs[i__G_3]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:productionDclImplicitAbs", "_G_3", 4, i__G_3, e);
		}
		Object c_id = null;
		try {
			c_id = Reflection.reify(rules,
				new BaseTypeRep("silver:definition:core:Name"),
				childASTs[i_id]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:productionDclImplicitAbs", "id", 4, i_id, e);
		}
		Object c_ns = null;
		try {
			c_ns = Reflection.reify(rules,
				new BaseTypeRep("silver:definition:core:ProductionSignature"),
				childASTs[i_ns]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:productionDclImplicitAbs", "ns", 4, i_ns, e);
		}
		Object c_body = null;
		try {
			c_body = Reflection.reify(rules,
				new BaseTypeRep("silver:definition:core:ProductionBody"),
				childASTs[i_body]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:productionDclImplicitAbs", "body", 4, i_body, e);
		}
		// The location annotation is reified last, and its failures are wrapped as annotation
		// errors rather than child errors.
		Object a_location = null;
		try {
			a_location = Reflection.reify(rules,
				new BaseTypeRep("core:Location"),
				annotationASTs[ia_location]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:convenience:productionDclImplicitAbs", "core:location", e);
		}
		// Uses the constructor directly with values that are already reified, so the getters later
		// demand values that are already evaluated.
		return new PproductionDclImplicitAbs(c_kwd, c_id, c_ns, c_body, a_location);
	}
}
