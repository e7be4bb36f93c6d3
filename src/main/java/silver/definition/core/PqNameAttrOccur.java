/*
 * Checks a QName that names an attribute against a type that a parent supplies through the
 * inherited attrFor. name and unparse are passed through from the child unchanged. attrDcl and
 * found read the child's lookupAttribute result. errors adds an occurs-on error to the lookup
 * errors when the attribute is known but not declared on attrFor's type. The attribute tables are
 * static and shared, and initProductionAttributeDefinitions must fill them before decoration.
 * Nodes come from the constructor, rtConstruct, the factory, or reify.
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

public final class PqNameAttrOccur extends NQNameAttrOccur {

	/**
	 * The only child position; it also indexes the single slot of childInheritedAttributes.
	 */
	public static final int i_at = 0;
	public static final Class<?>[] childTypes = {NQName.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_qNameAttrOccur;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NQNameAttrOccur.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NQNameAttrOccur.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		// The child's table of inherited equations is sized by QName's inherited-attribute count.
		childInheritedAttributes[i_at] = new Lazy[NQName.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_at;
	public PqNameAttrOccur(final Object c_at, final Object a_core_location) {
		super(a_core_location);
		this.child_at = c_at;
	}

	public static PqNameAttrOccur rtConstruct(final core.NOriginInfo origin, final Object c_at, final Object a_core_location) {
		return new PqNameAttrOccur(c_at, a_core_location);
	}

	/**
	 * Forces the child and stores the result back into the field, so a thunk is evaluated only
	 * once.
	 */
	public final NQName getChild_at() { return (NQName) (child_at = Util.demand(child_at)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_at: return getChild_at();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_at: return child_at;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:qNameAttrOccur erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:qNameAttrOccur"; }

	/**
	 * Forces the child and unifies its type with QName. A mismatch is reported through a
	 * TraceException naming child 'at'. Otherwise the result is always the QNameAttrOccur base
	 * type.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_at()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'at' of production 'silver:definition:core:qNameAttrOccur'", e); }
		return new BaseTypeRep("silver:definition:core:QNameAttrOccur");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_at).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName);
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_at).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
			}
		};
		// The declaration of the attribute named.
		synthesizedAttributes[Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Reads the child's lookupAttribute, which is a decorated QNameLookup, and returns
				// that lookup's dcl.
				return (silver.definition.env.NDclInfo) ((common.DecoratedNode) context.childDecorated(i_at).synthesized(Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup);
			}
		};
		// Found when the attribute is declared and occurs on attrFor.
		synthesizedAttributes[Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Gives true only when the lookup found the attribute and getOccursDcl returns a
				// non-empty list. getOccursDcl is called with the attribute's full name, the
				// typeName of attrFor (decorated with no inherited equations), and the env. &&
				// short-circuits, so getOccursDcl is not called when the lookup fails. For
				// example, a declared attribute with no occurs declaration on the type gives
				// false.
				return (Boolean) ((common.DecoratedNode) context.childDecorated(i_at).synthesized(Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup) && !silver.definition.env.PgetOccursDcl.invoke(new common.OriginContext(context.undecorate(), null), (common.StringCatter) ((common.DecoratedNode) context.childDecorated(i_at).synthesized(Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), (common.StringCatter) ((silver.definition.type.NType) context.inherited(Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_QNameAttrOccur)).nil();
			}
		};
		// The lookup errors, and an error when the attribute does not occur on attrFor.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The lookup's errors come first. One more error is appended only when all three
				// hold: the lookup found the attribute, attrFor is not an error type, and
				// getOccursDcl returns an empty list. The || conditions short-circuit in that same
				// order. The added message uses the QName's own location and reads, for example,
				// "Attribute 'pp' does not occur on 'Expr'.". An unknown name or an error type
				// therefore adds nothing beyond what the lookup reported.
				return core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), ((common.DecoratedNode) context.childDecorated(i_at).synthesized(Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup),
					!(Boolean) ((common.DecoratedNode) context.childDecorated(i_at).synthesized(Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup) || (Boolean) ((silver.definition.type.NType) context.inherited(Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_isError__ON__silver_definition_type_Type) || !silver.definition.env.PgetOccursDcl.invoke(new common.OriginContext(context.undecorate(), null), (common.StringCatter) ((common.DecoratedNode) context.childDecorated(i_at).synthesized(Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), (common.StringCatter) ((silver.definition.type.NType) context.inherited(Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_QNameAttrOccur)).nil() ? common.ConsCell.nil
					: new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), ((NQName) context.childAsIs(i_at)).getAnno_core_location(), new common.StringCatter("Attribute '" + context.childDecorated(i_at).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName) + "' does not occur on '" + (common.StringCatter) ((silver.definition.type.NType) context.inherited(Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type) + "'.")), common.ConsCell.nil));
			}
		});
	}

	public static final NodeFactory<NQNameAttrOccur> factory = new Factory();
	public static final class Factory extends NodeFactory<NQNameAttrOccur> {
		public Factory() { super(); }
		public final NQNameAttrOccur invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Expects children[0] to be the QName and annotations[0] to be the location.
			return new PqNameAttrOccur(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The reported signature takes one QName child and one named core:location annotation
			// of type Location, and returns a QNameAttrOccur.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur"), new TypeRep[] {new BaseTypeRep("silver:definition:core:QName")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:qNameAttrOccur"; }
	}

	public static PqNameAttrOccur reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:QNameAttrOccur");
		// Fails at once if the caller asked for any type other than QNameAttrOccur, before
		// anything is reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:qNameAttrOccur AST.");
		}
		// Exactly one child AST is accepted; an empty array or an extra child is rejected with
		// both counts in the message.
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:qNameAttrOccur expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// The annotation names must equal {"core:location"} exactly, in count and order.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:qNameAttrOccur expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_at;
		try {
			// The child is reified as a QName. A failure is wrapped with the child's name 'at',
			// the child count 1 and index 0.
			c_at = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:qNameAttrOccur", "at", 1, 0, e);
		}
		final Object a_core_location;
		try {
			// The location annotation is reified as a core:Location. A failure is reported under
			// the annotation's name rather than a child index.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:qNameAttrOccur", "core:location", e);
		}
		return new PqNameAttrOccur(c_at, a_core_location);
	}
}
