/*
 * Tree node for the aspectRHSElemId production, with one Name child and a core:location
 * annotation, typed AspectRHSElem. Its per-attribute Lazy tables are static and shared by every
 * instance, and they stay empty until initProductionAttributeDefinitions fills them. The runtime
 * then reads them through getSynthesized and the other getters. The child is stored unforced and
 * is demanded on first use. inputElements, defs and aliasedChildDef each pair the child's name
 * with a type taken from the head of the inherited realSignature list, or an error type when that
 * list is empty. reify and Factory build nodes from a reflected AST or from argument arrays.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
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

public final class PaspectRHSElemId extends NAspectRHSElem {

	/**
	 * Index of the only child, used by getChild, getChildLazy and the child attribute lookups in
	 * the Lazy bodies.
	 */
	public static final int i_id = 0;
	public static final Class<?>[] childTypes = {NName.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_aspectRHSElemId;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are indexed by attribute numbers from Init and shared by all instances, so
	 * writing to a slot changes every node of this production.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAspectRHSElem.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAspectRHSElem.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		// Row 0 has one slot per inherited attribute of Name, ready for equations that supply the
		// child's inherited attributes.
		childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds the child exactly as passed in, possibly an unevaluated thunk, until getChild_id
	 * forces it.
	 */
	private Object child_id;
	public PaspectRHSElemId(final Object c_id, final Object a_core_location) {
		super(a_core_location);
		this.child_id = c_id;
	}

	/**
	 * The origin argument is ignored, so this builds the same node as the constructor.
	 */
	public static PaspectRHSElemId rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object a_core_location) {
		return new PaspectRHSElemId(c_id, a_core_location);
	}

	/**
	 * Util.demand forces the stored value and the result is written back into the field, so later
	 * calls skip the evaluation; the cast fails if the forced value is not a NName.
	 */
	public final NName getChild_id() { return (NName) (child_id = Util.demand(child_id)); }

	/**
	 * Only index 0 has a child; any other index yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_id: return getChild_id();
		default: return null;
		}
	}
	/**
	 * Unlike getChild, this returns the stored value without forcing it, so a thunk stays
	 * unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_id: return child_id;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * hasForward returns false, so this method always throws if reached.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:aspectRHSElemId erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:aspectRHSElemId"; }

	public final TypeRep getType() {
		try {
			// The forced child's runtime type must unify with Name; a failed unification, or any
			// SilverException while computing it, surfaces as a TraceException naming child 'id'.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_id()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:aspectRHSElemId'", e); }
		return new BaseTypeRep("silver:definition:core:AspectRHSElem");
	}

	/**
	 * The defs and errors slots are collection attributes, so this sets only their base
	 * contribution; inputElements and unparse are replaced outright.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_inputElements__ON__silver_definition_core_AspectRHSElem] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Builds a one-element list. The type is a thunk, so realSignature is read only
				// when the type is demanded; an empty realSignature gives an error type instead of
				// a failing head().
				return new common.ConsCell(new silver.definition.env.PnamedSignatureElement(context.childDecoratedSynthesizedLazy(i_id, Init.silver_definition_core_name__ON__silver_definition_core_Name), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return (((common.ConsCell) context.inherited(Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectRHSElem)).nil() ? (Object) new silver.definition.type.PerrorType() : ((silver.definition.env.NNamedSignatureElement) ((common.ConsCell) context.inherited(Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectRHSElem)).head()).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)); } })), common.ConsCell.nil);
			}
		};
		// A new collection is created only while the slot is still null, so one already placed
		// there, with any contributions it holds, is kept.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHSElem] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHSElem] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHSElem);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHSElem]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The def's location comes from the undecorated Name child's own location
				// annotation, not from this node's; the type thunk is the same as in
				// inputElements.
				return new common.ConsCell(aliasedChildDef(context, ((NName) context.childDecorated(i_id).undecorate()).getAnno_core_location(), context.childDecoratedSynthesizedLazy(i_id, Init.silver_definition_core_name__ON__silver_definition_core_Name), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return (((common.ConsCell) context.inherited(Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectRHSElem)).nil() ? (Object) new silver.definition.type.PerrorType() : ((silver.definition.env.NNamedSignatureElement) ((common.ConsCell) context.inherited(Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectRHSElem)).head()).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)); } })), common.ConsCell.nil);
			}
		});
		// The same keep-if-present rule as for defs applies here.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectRHSElem] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectRHSElem] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AspectRHSElem);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectRHSElem]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// This element adds no errors of its own to the base.
				return common.ConsCell.nil;
			}
		});
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AspectRHSElem] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The unparse is exactly the child's unparse, with nothing added.
				return (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Name);
			}
		};
	}

	/** The child's def, found under the aspect's name but naming the production's child at its place (in realSignature). */
	static silver.definition.env.NDef aliasedChildDef(final common.DecoratedNode context, final Object loc, final Object name, final Object ty) {
		// realSignature is read as a ConsCell, and only its head is used.
		final common.ConsCell real = (common.ConsCell) context.inherited(Init.silver_definition_core_realSignature__ON__silver_definition_core_AspectRHSElem);
		// With an empty realSignature, fn falls back to the child's own name; otherwise it is the
		// elementName of the head element, decorated under this node's context.
		final Object fn = real.nil() ? name : ((silver.definition.env.NNamedSignatureElement) real.head()).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
		// name is the key the def is entered under, while fn is the name stored in the
		// declaration, together with the type, this node's inherited grammarName and the given
		// location.
		return new silver.definition.env.PvalueDef(new silver.definition.env.PonlyRenamedEnvItem(name, new silver.definition.env.PchildDcl(fn, ty, context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AspectRHSElem), loc)));
	}

	/**
	 * invoke reads children[0] as the Name child and annotations[0] as the location, and does not
	 * check the array lengths.
	 */
	public static final NodeFactory<NAspectRHSElem> factory = new Factory();
	public static final class Factory extends NodeFactory<NAspectRHSElem> {
		public Factory() { super(); }
		public final NAspectRHSElem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PaspectRHSElemId(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes one Name child and one core:location annotation of type Location, giving
			// AspectRHSElem.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AspectRHSElem"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Name")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:aspectRHSElemId"; }
	}

	/**
	 * The checks run in order: result type, then child count, then annotation names. Nothing is
	 * reified until all three pass.
	 */
	public static PaspectRHSElemId reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AspectRHSElem");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:aspectRHSElemId AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:aspectRHSElemId expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Names must match exactly and in order, so only the single name core:location is
		// accepted.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:aspectRHSElemId expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_id;
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
		} catch(final SilverException e) {
			// A child failure is rethrown with the production and child name attached, so the
			// error shows where in the AST it arose.
			throw new ChildReifyTraceException("silver:definition:core:aspectRHSElemId", "id", 1, 0, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			// A failure in the location annotation is wrapped the same way, naming core:location.
			throw new AnnotationReifyTraceException("silver:definition:core:aspectRHSElemId", "core:location", e);
		}
		return new PaspectRHSElemId(c_id, a_core_location);
	}
}
