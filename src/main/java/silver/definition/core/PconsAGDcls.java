/*
 * Represents one cell of a list of AGDcl nodes, with the head h, the tail t and a location. Most
 * equations combine the head's value with the tail's, head first. defs, occursDefs and moduleNames
 * append the two lists. errors appends the head's errors, the tail's errors and a lazily computed
 * jar-name check. jarName combines the two through core orElse, and unparse joins the two texts
 * with a newline. The static equation arrays are shared by every instance and filled by
 * initProductionAttributeDefinitions.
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

public final class PconsAGDcls extends NAGDcls {

	public static final int i_h = 0;
	public static final int i_t = 1;
	public static final Class<?>[] childTypes = {NAGDcl.class, NAGDcls.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_consAGDcls;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcls.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcls.num_syn_attrs];
	/**
	 * There are two child slots, and both children receive inherited-attribute arrays: h sized for
	 * NAGDcl and t sized for NAGDcls.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	static {
		childInheritedAttributes[i_h] = new Lazy[NAGDcl.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[NAGDcls.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field holds the child as passed; its getter stores the result of Util.demand back, so
	 * later reads return that stored result.
	 */
	private Object child_h;
	private Object child_t;
	public PconsAGDcls(final Object c_h, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_h = c_h;
		this.child_t = c_t;
	}

	/**
	 * The origin argument is not used; this builds the same node as the constructor.
	 */
	public static PconsAGDcls rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c_t, final Object a_core_location) {
		return new PconsAGDcls(c_h, c_t, a_core_location);
	}

	public final NAGDcl getChild_h() { return (NAGDcl) (child_h = Util.demand(child_h)); }
	public final NAGDcls getChild_t() { return (NAGDcls) (child_t = Util.demand(child_t)); }

	/**
	 * Index 0 forces h and index 1 forces t; any other index yields null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_h: return getChild_h();
		case i_t: return getChild_t();
		default: return null;
		}
	}
	/**
	 * Returns the stored field without forcing it, so an undemanded child comes back unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_h: return child_h;
		case i_t: return child_t;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 2; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * hasForward returns false, so this method is never a valid path and always throws.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:consAGDcls erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:consAGDcls"; }

	/**
	 * Forces h and then t and unifies each with its expected type, naming the failing child in a
	 * TraceException; the result is always AGDcls.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AGDcl"), Reflection.getType(getChild_h()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'h' of production 'silver:definition:core:consAGDcls'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AGDcls"), Reflection.getType(getChild_t()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 't' of production 'silver:definition:core:consAGDcls'", e); }
		return new BaseTypeRep("silver:definition:core:AGDcls");
	}

	/**
	 * For each collection attribute, an existing holder in the slot is kept and only its base is
	 * replaced; a holder is created only when the slot is null.
	 */
	static void initProductionAttributeDefinitions() {
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcls] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcls] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AGDcls);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcls]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The base appends h's defs before t's, both passed lazily. For example, h giving
				// [d1] and t giving [d2, d3] yields [d1, d2, d3]. The origin context is built from
				// the undecorated node, not taken from originCtx.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_env_defs__ON__silver_definition_core_AGDcls));
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls] == null) {
			synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls] = new silver.definition.env.CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// occursDefs follows the same head-then-tail append as defs.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls));
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls] == null) {
			synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls] = new silver.definition.env.CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// moduleNames follows the same head-then-tail append as defs.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls));
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcls] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcls] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcls);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcls]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The result is h's errors, then t's errors, then the result of warnIfMultJarName
				// applied to h's jarName, t's jarName and this cell's location. That call sits in
				// a Thunk, so it runs only when the list is walked past the tail's errors.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_errors__ON__silver_definition_core_AGDcl), core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_t, Init.silver_langutil_errors__ON__silver_definition_core_AGDcls), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return PwarnIfMultJarName.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_h, Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcls), ((NAGDcls) context.undecorate()).getAnno_core_location()); } })));
			}
		});
		if (synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcls] == null) {
			// The holder type for jarName is CAjarName from this package.
			synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcls] = new CAjarName(Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcls);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcls]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Passes h's jarName first and t's second to core orElse, both lazily, with
				// originCtx as the origin context.
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_h, Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcls));
			}
		});
		// This is a plain equation, not a collection attribute, so assigning it replaces any
		// earlier value in the slot.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcls] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The result is h's unparse, a newline, then t's unparse. For example, "a" and "b"
				// give "a\nb", and this cell adds no newline after the tail.
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter("\n"), (common.StringCatter) context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AGDcls)));
			}
		};
	}

	public static final NodeFactory<NAGDcls> factory = new Factory();
	public static final class Factory extends NodeFactory<NAGDcls> {
		public Factory() { super(); }
		/**
		 * children[0] is h, children[1] is t and annotations[0] is the location; originCtx is not
		 * used.
		 */
		public final NAGDcls invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PconsAGDcls(children[0], children[1], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The signature takes AGDcl and AGDcls, returns AGDcls and carries one core:location
			// annotation of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcls"), new TypeRep[] {new BaseTypeRep("silver:definition:core:AGDcl"), new BaseTypeRep("silver:definition:core:AGDcls")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:consAGDcls"; }
	}

	/**
	 * Checks, in order, that the result type unifies with AGDcls, that there are exactly 2
	 * children and that the annotation names are exactly ["core:location"]. It then reifies h, t
	 * and the location, and the first failure stops the process.
	 */
	public static PconsAGDcls reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcls");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:consAGDcls AST.");
		}
		if(childASTs.length != 2) {
			throw new SilverError("Production silver:definition:core:consAGDcls expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:consAGDcls expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_h;
		try {
			c_h = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AGDcl"), childASTs[0]);
		} catch(final SilverException e) {
			// The exception records the production, the child "h", the child count of 2 and index
			// 0, and wraps the cause.
			throw new ChildReifyTraceException("silver:definition:core:consAGDcls", "h", 2, 0, e);
		}
		final Object c_t;
		try {
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AGDcls"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:consAGDcls", "t", 2, 1, e);
		}
		final Object a_core_location;
		try {
			// The location is reified only after both children succeed.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:consAGDcls", "core:location", e);
		}
		return new PconsAGDcls(c_h, c_t, a_core_location);
	}
}
