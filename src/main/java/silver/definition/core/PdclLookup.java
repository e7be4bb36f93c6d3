/*
 * Builds one node for the result of looking a name up in a single namespace and derives everything
 * else about that lookup from its dcls child. That covers whether anything was found, the first
 * declaration, its full name and type scheme, and the errors for a missing or ambiguous name.
 * Nodes come from the constructor, rtConstruct, Factory.invoke or reify, and all four store their
 * children without forcing them. The attribute tables are static and shared by every instance.
 * initProductionAttributeDefinitions fills them, and it has to run before any attribute of a
 * decorated lookup is demanded, or getSynthesized yields null.
 */
package silver.definition.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.CollectionAttribute;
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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NLocation;
import core.NOriginInfo;
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NDclInfo;
import silver.definition.type.PerrorType;
import silver.definition.type.PmonoType;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * The lookup of a name in one namespace of the environment: kind names the namespace ("value",
 * "type", "attribute"), dcls are the declarations the search found, name is the name as written.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes", "unused"})
public final class PdclLookup extends NQNameLookup {
	// Child positions; the same order is used by childTypes, getChild, getChildLazy,
	// Factory.invoke and reify.
	public static final int i_kind = 0;
	public static final int i_dcls = 1;
	public static final int i_name = 2;
	public static final int i_l = 3;
	public static final Class<?>[] childTypes = {StringCatter.class, ConsCell.class, StringCatter.class, NLocation.class};
	// The local attribute slots are sized from a count kept in Init, and occurs_local supplies the
	// name getNameOfLocalAttr reports for each slot.
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_dclLookup;
	public static final String[] occurs_local = new String[num_local_attrs];
	// These tables are indexed by attribute numbers from Init and shared by all instances.
	// childInheritedAttributes has one row per child, and none is filled here, so
	// getChildInheritedAttributes returns null for each child.
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NQNameLookup.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NQNameLookup.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	// Each child field holds either its value or an unevaluated thunk until its getter forces it.
	private Object child_kind;
	private Object child_dcls;
	private Object child_name;
	private Object child_l;
	public PdclLookup(final Object c_kind, final Object c_dcls, final Object c_name, final Object c_l) {
		this.child_kind = c_kind;
		this.child_dcls = c_dcls;
		this.child_name = c_name;
		this.child_l = c_l;
	}

	// The origin argument is not used; this builds the same node as the constructor.
	public static PdclLookup rtConstruct(final NOriginInfo origin, final Object c_kind, final Object c_dcls, final Object c_name, final Object c_l) {
		return new PdclLookup(c_kind, c_dcls, c_name, c_l);
	}

	// Util.demand forces a thunk, and writing the result back into the field means later getters
	// and getChildLazy see the evaluated value instead of forcing again.
	public final StringCatter getChild_kind() { return (StringCatter) (child_kind = Util.demand(child_kind)); }
	public final ConsCell getChild_dcls() { return (ConsCell) (child_dcls = Util.demand(child_dcls)); }
	public final StringCatter getChild_name() { return (StringCatter) (child_name = Util.demand(child_name)); }
	public final NLocation getChild_l() { return (NLocation) (child_l = Util.demand(child_l)); }

	// An index outside 0..3 returns null instead of throwing.
	public Object getChild(final int index) {
		switch(index) {
		case i_kind: return getChild_kind();
		case i_dcls: return getChild_dcls();
		case i_name: return getChild_name();
		case i_l: return getChild_l();
		default: return null;
		}
	}
	// Returns the stored child as is, without forcing it.
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_kind: return child_kind;
		case i_dcls: return child_dcls;
		case i_name: return child_name;
		case i_l: return child_l;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 4; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	// Since hasForward is false, evalForward is not expected to be called and throws an internal
	// error if it is.
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:dclLookup erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:dclLookup"; }

	// Forces all four children and unifies each runtime type with its declared type (String,
	// [DclInfo], String, Location). A failed unification is wrapped in a TraceException that names
	// the child. The result is always QNameLookup.
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_kind()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'kind' of production 'silver:definition:core:dclLookup'", e); }
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo")), Reflection.getType(getChild_dcls()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'dcls' of production 'silver:definition:core:dclLookup'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_name()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'name' of production 'silver:definition:core:dclLookup'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("core:Location"), Reflection.getType(getChild_l()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'l' of production 'silver:definition:core:dclLookup'", e); }
		return new BaseTypeRep("silver:definition:core:QNameLookup");
	}

	// Each Lazy reads children through childAsIs, which takes the child undecorated, so none of
	// these definitions supplies inherited attributes to the children.
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_core_dcls__ON__silver_definition_core_QNameLookup] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The dcls attribute passes the child list through unchanged.
				return (ConsCell) context.childAsIs(i_dcls);
			}
		};
		synthesizedAttributes[Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// found is true exactly when the list is non-empty. For example, one declaration
				// gives true and an empty list gives false.
				return !((ConsCell) context.childAsIs(i_dcls)).nil();
			}
		};
		// The first declaration found; demanding it when none was found is an error.
		synthesizedAttributes[Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				final ConsCell dcls = (ConsCell) context.childAsIs(i_dcls);
				// The message is built from kind and name. For example, kind "value" and name "x"
				// give: dcl demanded from lookup of undeclared value 'x'.
				if (dcls.nil()) {
					return (NDclInfo) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter(new StringCatter("dcl demanded from lookup of undeclared " + context.childAsIs(i_kind) + " '"), new StringCatter(context.<StringCatter>childAsIs(i_name), new StringCatter("'"))));
				}
				// With several declarations the head is still returned; the ambiguity shows up
				// only in errors.
				return (NDclInfo) dcls.head();
			}
		};
		// The declaration's full name, or the name as written when nothing was found.
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				final ConsCell dcls = (ConsCell) context.childAsIs(i_dcls);
				if (dcls.nil()) {
					return (StringCatter) context.childAsIs(i_name);
				}
				// Decorates the first declaration with no inherited attributes and reads its own
				// fullName.
				return (StringCatter) ((NDclInfo) dcls.head()).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				final ConsCell dcls = (ConsCell) context.childAsIs(i_dcls);
				if (dcls.nil()) {
					// An empty lookup still yields a scheme, a monotype wrapping errorType, and
					// the Thunk delays building that type until it is demanded.
					return new PmonoType(new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PerrorType(); }}));
				}
				return ((NDclInfo) dcls.head()).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo);
			}
		};
		// An undeclared name is an error, and so is a name that several declarations answer to.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup] == null) {
			// The null check keeps any collection already in this slot, so only its base is set
			// below.
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
		}
		((CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				final ConsCell dcls = (ConsCell) context.childAsIs(i_dcls);
				// For example, kind "type" and name "Foo" give type 'Foo', which is used in both
				// messages.
				final String what = context.childAsIs(i_kind) + " '" + context.childAsIs(i_name) + "'";
				if (dcls.nil()) {
					// An empty list gives a single error at location l: Undeclared type 'Foo'.
					return new ConsCell(new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), context.childAsIsLazy(i_l), new StringCatter("Undeclared " + what + ".")), ConsCell.nil);
				}
				// For example, two declarations with full names a:Foo and b:Foo give: Ambiguous
				// reference to type 'Foo'. Possibilities are: followed by each name on its own
				// tab-indented line.
				if (dcls.length() > 1) {
					final StringBuilder found = new StringBuilder();
					for (final Object d : dcls) {
						found.append("\n\t").append((StringCatter) ((NDclInfo) d).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo));
					}
					return new ConsCell(new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), context.childAsIsLazy(i_l), new StringCatter("Ambiguous reference to " + what + ". Possibilities are:" + found)), ConsCell.nil);
				}
				// Exactly one declaration gives no errors.
				return ConsCell.nil;
			}
		});
	}

	public static final NodeFactory<NQNameLookup> factory = new Factory();
	public static final class Factory extends NodeFactory<NQNameLookup> {
		public Factory() { super(); }
		/**
		 * The origin context and annotations are ignored, and children 0..3 map to kind, dcls,
		 * name and l.
		 */
		public final NQNameLookup invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PdclLookup(children[0], children[1], children[2], children[3]);
		}
		public final FunctionTypeRep getType() {
			// The signature declares four parameters and no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:QNameLookup"), new TypeRep[] {new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo")), new BaseTypeRep("String"), new BaseTypeRep("core:Location")}, new String[] {}, new TypeRep[] {});
		}
		public final String toString() { return "silver:definition:core:dclLookup"; }
	}

	// Rebuilds a node from an AST. It checks that the requested result type unifies with
	// QNameLookup, that there are exactly 4 children and that there are no annotations, and only
	// then reifies the children.
	public static PdclLookup reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This holds only under assertions; without them, mismatched arrays go on to the name
		// check.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:QNameLookup");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:dclLookup AST.");
		}
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:definition:core:dclLookup expected " + 4 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[]{};
		// Any annotation name makes the arrays differ, because none is expected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:dclLookup expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final TypeRep[] types = {new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo")), new BaseTypeRep("String"), new BaseTypeRep("core:Location")};
		final String[] names = {"kind", "dcls", "name", "l"};
		final Object[] children = new Object[4];
		// Children are reified in order, and the first failure stops the loop with an exception
		// that names the child and its index out of 4.
		for(int i = 0; i < 4; i++) {
			try {
				children[i] = Reflection.reify(rules, types[i], childASTs[i]);
			} catch(final SilverException e) {
				throw new ChildReifyTraceException("silver:definition:core:dclLookup", names[i], 4, i, e);
			}
		}
		return new PdclLookup(children[0], children[1], children[2], children[3]);
	}
}
