/*
 * Represents the left side of an attribute definition whose name cannot take attribute
 * definitions. Its single child is an already decorated qualified name. The name and unparse
 * equations pass the child's values through unchanged. found is always false, and the type is an
 * error type, so later checks see a failed left side. The errors equation either passes on the
 * name's own lookup errors or reports that attributes cannot be defined on the name. As in the
 * other productions, equations live in static tables filled by initProductionAttributeDefinitions.
 * Nodes are built by the constructor, rtConstruct, the Factory or reify.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PerrorDefLHS extends NDefLHS {

	/**
	 * Index of the only child, used by getChild, getChildLazy and childDecorated in the equations.
	 */
	public static final int i_q = 0;
	public static final Class<?>[] childTypes = {DecoratedNode.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_errorDefLHS;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NDefLHS.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NDefLHS.num_syn_attrs];
	/**
	 * One slot for the single child, left null because q arrives already decorated.
	 * getChildInheritedAttributes(0) therefore returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_q;
	public PerrorDefLHS(final Object c_q, final Object a_core_location) {
		super(a_core_location);
		this.child_q = c_q;
	}

	public static PerrorDefLHS rtConstruct(final core.NOriginInfo origin, final Object c_q, final Object a_core_location) {
		return new PerrorDefLHS(c_q, a_core_location);
	}

	/**
	 * Demands the stored child once and writes the result back into the field. Later calls reuse
	 * it, and getChildLazy then returns the demanded value.
	 */
	public final DecoratedNode getChild_q() { return (DecoratedNode) (child_q = Util.demand(child_q)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_q: return getChild_q();
		default: return null;
		}
	}
	/**
	 * Returns the field without demanding it. Any index other than 0 gives null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_q: return child_q;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:errorDefLHS erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:errorDefLHS"; }

	/**
	 * Demands q and checks that its runtime type unifies with decorated QName. A failure is
	 * wrapped in a TraceException naming child 'q'. On success, the result is DefLHS.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(getChild_q()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:errorDefLHS'", e); }
		return new BaseTypeRep("silver:definition:core:DefLHS");
	}

	/**
	 * Must run before any DefLHS attribute listed here is read from an instance, since
	 * getSynthesized returns these slots unchanged.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_core_name__ON__silver_definition_core_DefLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Both name and unparse are taken directly from q's matching attributes, so the
				// left side prints exactly as the qualified name does.
				return (common.StringCatter) context.childDecorated(i_q).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName);
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_q).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
			}
		};
		synthesizedAttributes[Init.silver_definition_core_found__ON__silver_definition_core_DefLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Reported as false no matter whether q's lookup succeeded. The branch in errors
				// below is what tells the two cases apart.
				return false;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Gives an error type rather than q's own type, so anything that uses the left
				// side's type sees a failed type.
				return new silver.definition.type.PerrorType();
			}
		};
		// An undeclared name reports its lookup errors; a declared one cannot take attribute definitions.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_DefLHS] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_DefLHS] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_DefLHS);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_DefLHS]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Tests found on q's lookupValue. If the lookup failed, the result is that
				// lookup's errors list. If it succeeded, the result is a one-element list with an
				// error at this node's location. For example, a name that resolves to x gives
				// "Cannot define attributes on 'x'." The message text uses q's name attribute.
				return !(Boolean) ((common.DecoratedNode) context.childDecorated(i_q).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)
					? (common.ConsCell) ((common.DecoratedNode) context.childDecorated(i_q).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup)
					: new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), ((NDefLHS) context.undecorate()).getAnno_core_location(), new common.StringCatter("Cannot define attributes on '" + context.childDecorated(i_q).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName) + "'.")), common.ConsCell.nil);
			}
		});
	}

	public static final NodeFactory<NDefLHS> factory = new Factory();
	public static final class Factory extends NodeFactory<NDefLHS> {
		public Factory() { super(); }
		public final NDefLHS invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the decorated QName and annotations[0] is the location, matching the
			// order in getType below.
			return new PerrorDefLHS(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:DefLHS"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:errorDefLHS"; }
	}

	/**
	 * Checks the AST before reifying anything. The result type must unify with DefLHS, there must
	 * be exactly one child, and the annotation names must be exactly {"core:location"}.
	 */
	public static PerrorDefLHS reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Evaluated only with Java assertions enabled.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:DefLHS");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:errorDefLHS AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:errorDefLHS expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:errorDefLHS expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_q;
		try {
			// q is reified as a decorated QName. A failure is rethrown naming child "q" as index 0
			// of 1.
			c_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:errorDefLHS", "q", 1, 0, e);
		}
		final Object a_core_location;
		try {
			// Reified only after q succeeds. A failure is wrapped with the production and
			// annotation names.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:errorDefLHS", "core:location", e);
		}
		return new PerrorDefLHS(c_q, a_core_location);
	}
}
