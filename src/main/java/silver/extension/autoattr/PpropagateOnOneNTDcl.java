/*
 * Builds the attribute-grammar node for a declaration of the form "propagate attrs on nt excluding
 * ps;", which rewrites itself by forwarding. Its three children are held lazily and forced on
 * first access, while its attribute equations live in static tables shared by all instances and
 * filled by initProductionAttributeDefinitions. On forwarding, the nonterminal name is looked up:
 * lookup errors become an error declaration, otherwise the local includedProds list feeds the
 * local dcl, which joins one aspect declaration per production. The reify method and Factory are
 * two further ways to build a node, both using the child order attrs, nt, ps plus one location
 * annotation.
 */
package silver.extension.autoattr;

import core.NOriginInfo;
import core.PcontainsBy;
import core.Pfilter;
import core.Pfoldr;
import core.Pmap;
import core.Pnull;
import core.PstringEq;
import core.reflect.NAST;

import silver.definition.core.NAGDcl;
import silver.definition.core.NNameList;
import silver.definition.core.NQName;
import silver.definition.core.PappendAGDcl;
import silver.definition.core.PemptyAGDcl;
import silver.definition.core.PerrorAGDcl;
import silver.definition.env.CAdefs;
import silver.definition.env.CAmoduleNames;
import silver.definition.env.CAoccursDefs;
import silver.definition.env.PgetKnownProds;

/**
 * Apart from unparse and empty bases for defs, occursDefs and moduleNames, this node's own
 * equations are the two locals; the rest of its meaning is reached through the forward.
 */
public final class PpropagateOnOneNTDcl extends NAGDcl {

	/**
	 * Child indices; they must agree with the order of childTypes, the constructor arguments and
	 * the rows of childInheritedAttributes.
	 */
	public static final int i_attrs = 0;
	public static final int i_nt = 1;
	public static final int i_ps = 2;

	public static final Class<?>[] childTypes = {NNameList.class, NQName.class, NProdNameList.class};
	/**
	 * Sizes the local-attribute tables; includedProds and dcl are placed in localAttributes
	 * through Init index constants.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_propagateOnOneNTDcl;
	public static final String[] occurs_local =
		new String[PpropagateOnOneNTDcl.num_local_attrs];

	/**
	 * Shared by all instances and read by attribute index through getForwardInheritedAttributes.
	 */
	public static final common.Lazy[] forwardInheritedAttributes =
		new common.Lazy[NAGDcl.num_inh_attrs];

	public static final common.Lazy[] synthesizedAttributes =
		new common.Lazy[NAGDcl.num_syn_attrs];
	/**
	 * One row per child, each sized to that child's nonterminal inherited-attribute count, so
	 * getChildInheritedAttributes(i_nt) gives the equations supplied to the nt child.
	 */
	public static final common.Lazy[][] childInheritedAttributes =
		new common.Lazy[3][];
	static {
		childInheritedAttributes[i_attrs] = new common.Lazy[NNameList.num_inh_attrs];
		childInheritedAttributes[i_nt] = new common.Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_ps] = new common.Lazy[NProdNameList.num_inh_attrs];
	}

	public static final common.Lazy[] localAttributes =
		new common.Lazy[num_local_attrs];
	/**
	 * Only the outer array is allocated here, so every row starts out null.
	 */
	public static final common.Lazy[][] localInheritedAttributes =
		new common.Lazy[num_local_attrs][];

	/**
	 * Each child field holds either an unevaluated thunk or the value itself; the getChild_
	 * accessors replace it with the forced value.
	 */
	private Object attrs;
	private Object nt;
	private Object ps;

	/**
	 * Children may be passed as thunks and are stored unevaluated; only the location goes to the
	 * superclass.
	 */
	public PpropagateOnOneNTDcl(final Object c_attrs, final Object c_nt, final Object c_ps, final Object a_core_location) {
		super(a_core_location);
		attrs = c_attrs;
		nt = c_nt;
		ps = c_ps;
	}
	/**
	 * The origin information is not used; the node is built exactly as by the constructor.
	 */
	public static PpropagateOnOneNTDcl rtConstruct(final NOriginInfo origin, final Object c_attrs, final Object c_nt, final Object c_ps, final Object a_core_location) {
		return new PpropagateOnOneNTDcl(c_attrs, c_nt, c_ps, a_core_location);
	}
	/**
	 * Forcing writes the demanded value back into the field, so later calls and getChildLazy see
	 * the evaluated child instead of running the thunk again.
	 */
	public final NNameList getChild_attrs() { return (NNameList) (attrs = common.Util.demand(attrs)); }
	public final NQName getChild_nt() { return (NQName) (nt = common.Util.demand(nt)); }
	public final NProdNameList getChild_ps() { return (NProdNameList) (ps = common.Util.demand(ps)); }
	public Object getChild(final int index) {
		switch(index) {
			case i_attrs: return getChild_attrs();
			case i_nt: return getChild_nt();
			case i_ps: return getChild_ps();
			// Indices outside 0 to 2 yield null instead of throwing.
			default: return null;
		}
	}
	/**
	 * Returns the stored object without forcing it, so it may still be a thunk if that child was
	 * never demanded.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_attrs: return attrs;
			case i_nt: return nt;
			case i_ps: return ps;
			default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }

	public common.Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public common.Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public common.Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

	public boolean hasForward() { return true; }
	/**
	 * The lookup errors are fetched by two separate thunks, one tested for emptiness and one
	 * handed to the error node; because the dcl local is reached only in the else branch,
	 * includedProds and the per-production aspects are never computed when the name does not
	 * resolve.
	 */
	public common.Node evalForward(final common.DecoratedNode context) {
		// Forward to an error if the nonterminal lookup failed, otherwise to the combined aspect declarations
		return !Pnull.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		return (common.ConsCell) ((common.DecoratedNode) context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
}})).booleanValue() ? new PerrorAGDcl(new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		return (common.ConsCell) ((common.DecoratedNode) context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
}}), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		// The error declaration takes this node's location, not the location of the nt child.
		return ((NAGDcl)context.undecorate()).getAnno_core_location();
}})) : (NAGDcl) context.localDecorated(Init.dcl__ON__silver_extension_autoattr_propagateOnOneNTDcl).undecorate();
	}
	public common.Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public common.Lazy getLocal(final int key) { return localAttributes[key]; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

	public String getName() {
		return "silver:extension:autoattr:propagateOnOneNTDcl";
	}

	/**
	 * Forces all three children and checks each against its declared type in the order attrs, nt,
	 * ps; a mismatch raises an internal error wrapped with the child's name, and success yields
	 * AGDcl.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:NameList"), common.Reflection.getType(getChild_attrs()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attrs' of production 'silver:extension:autoattr:propagateOnOneNTDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_nt()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nt' of production 'silver:extension:autoattr:propagateOnOneNTDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:autoattr:ProdNameList"), common.Reflection.getType(getChild_ps()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ps' of production 'silver:extension:autoattr:propagateOnOneNTDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	static void initProductionAttributeDefinitions() {
		// Rebuilds the surface syntax from the children's unparse strings; for example attrs "a,
		// b", nt "Expr" and ps "p1" give "propagate a, b on Expr excluding p1;".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
			public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter(new common.StringCatter("propagate "), new common.StringCatter((common.StringCatter) context.childDecorated(i_attrs).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_NameList), new common.StringCatter(new common.StringCatter(" on "), new common.StringCatter((common.StringCatter) context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter(new common.StringCatter(" excluding "), new common.StringCatter((common.StringCatter) context.childDecorated(i_ps).synthesized(Init.silver_langutil_unparse__ON__silver_extension_autoattr_ProdNameList), new common.StringCatter(";")))))));
			}
		};
		// The slot is created only when empty, so a collection attribute already installed keeps
		// its other contributions and only its base is set; this production's base is the empty
		// list, and the same pattern repeats for occursDefs and moduleNames.
		if(synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) { synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl); }
		((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		});
		if(synthesizedAttributes[silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl] == null) { synthesizedAttributes[silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl] = new CAoccursDefs(silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl); }
		((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		});
		if(synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) { synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl); }
		((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		});
		// Known productions of the nonterminal that don't forward and aren't excluded
		localAttributes[Init.includedProds__ON__silver_extension_autoattr_propagateOnOneNTDcl] = new common.Lazy() {
	// Fetches the known productions of the resolved nonterminal's full name from the inherited
	// env, then keeps those the lambda accepts.
	public Object eval(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		return 
			Pfilter.invoke(new common.OriginContext(context.undecorate(), null), new common.NodeFactory<Boolean>() {
 public final Boolean invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) { final Object dcl = args[0];
						// A production is kept when its DclInfo, decorated with no inherited
						// attributes, reports no forward and its fullName is not string-equal to
						// any name in ps; with an empty ps only forwarding productions drop out.
						// Example: known p1, p2 (forwarding) and p3, with ps naming p3, leaves
						// [p1].
						return !(Boolean) ((silver.definition.env.NDclInfo) common.Util.demand(dcl)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_hasForward__ON__silver_definition_env_DclInfo) && !PcontainsBy.invoke(originCtx, PstringEq.factory, new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		return (common.StringCatter) ((silver.definition.env.NDclInfo) common.Util.demand(dcl)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
}}), context.childDecoratedSynthesizedLazy(i_ps,Init.silver_definition_core_names__ON__silver_extension_autoattr_ProdNameList)); }
						public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[]{new common.BaseTypeRep("silver:definition:env:DclInfo")}, new String[0], new common.TypeRep[0]); }
						public final String toString() { return "lambda at silver:extension:autoattr:Propagate.sv:53:6"; } },
			new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		return PgetKnownProds.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		return (common.StringCatter) ((common.DecoratedNode) context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
}}), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
}}));
	}
};
		// Folds the aspects from the right starting at an empty declaration; includedProds [p1,
		// p2] gives append(aspect(p1), append(aspect(p2), empty)), and an empty list gives just
		// the empty declaration.
		localAttributes[Init.dcl__ON__silver_extension_autoattr_propagateOnOneNTDcl] = new common.Lazy() {
	public Object eval(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		return 
			(NAGDcl) Pfoldr.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		// Supplies only the named location argument to appendAGDcl, leaving its two declaration
		// arguments for the fold to fill.
		return PappendAGDcl.factory.invokeNamedPartial(null, new int[]{0}, new Object[]{new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		return ((NAGDcl) context.undecorate()).getAnno_core_location();
}})});
}}), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		// The empty declaration and each append node carry this node's location.
		return new PemptyAGDcl(new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		return ((NAGDcl) context.undecorate()).getAnno_core_location();
}}));
}}), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		return Pmap.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		// Partially applies propagateAspectDcl with the undecorated attrs list in positional slot
		// 1 and the nt child's location as its named argument, so map fills slot 0 with each
		// included production.
		return PpropagateAspectDcl.factory.invokePartial(new int[]{1}, new Object[]{common.Thunk.transformUndecorate(context.childDecoratedLazy(i_attrs))}).invokeNamedPartial(null, new int[]{0}, new Object[]{new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval() {
		return ((NQName) context.childDecorated(i_nt).undecorate()).getAnno_core_location();
}})});
}}), context.localAsIsLazy(Init.includedProds__ON__silver_extension_autoattr_propagateOnOneNTDcl));
}}));
	}
};
	}

	/**
	 * Rebuilds a node from a reflected AST; the result-type, child-count and annotation checks all
	 * run before any child is reified.
	 */
	public static PpropagateOnOneNTDcl reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final int coreLocationIndex = 0;

		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// The requested result type must unify with AGDcl, the only type this production builds.
		if(!common.TypeRep.unify(resultType, givenType)) { throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:propagateOnOneNTDcl AST."); }
		// Exactly three child ASTs are required, taken in the order attrs, nt, ps.
		if(childASTs.length != 3) { throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateOnOneNTDcl expected 3 child(ren), but got " + childASTs.length + "."); }
		final String[] expectedAnnotationNames = {"core:location"};
		// The annotation names must equal {"core:location"} exactly, so missing, extra or
		// reordered annotations are rejected; this is also what makes index 0 the location.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) { throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateOnOneNTDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + "."); }

		// Each child is reified against its expected type, and a failure is rethrown naming the
		// child, the child count of 3 and its index.
		Object attrs = null, nt = null, ps = null;
		try {
			attrs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:NameList"), childASTs[0]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateOnOneNTDcl", "attrs", 3, 0, e);
		}
		try {
			nt = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[1]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateOnOneNTDcl", "nt", 3, 1, e);
		}
		try {
			ps = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:autoattr:ProdNameList"), childASTs[2]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateOnOneNTDcl", "ps", 3, 2, e);
		}

		Object coreLocation = null;
		try {
			// The location annotation is reified separately, and a failure there is reported
			// against core:location.
			coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:propagateOnOneNTDcl", "core:location", e);
		}

		return new PpropagateOnOneNTDcl(attrs, nt, ps, coreLocation);
	}

	public static final class Factory extends common.NodeFactory<NAGDcl> {
		public Factory() {}
		/**
		 * Children are taken positionally as attrs, nt, ps and the single annotation as the
		 * location; the origin context is ignored and array lengths are not checked.
		 */
		public final NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PpropagateOnOneNTDcl(children[0], children[1], children[2], annotations[0]);
		}
		/**
		 * Reports the constructor's signature: three child types, one named core:location
		 * annotation of type Location, and an AGDcl result.
		 */
		public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[]{new common.BaseTypeRep("silver:definition:core:NameList"), new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:extension:autoattr:ProdNameList")}, new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")}); }
		public final String toString() { return "silver:extension:autoattr:propagateOnOneNTDcl"; }
	}

	/**
	 * Single shared Factory instance for this production.
	 */
	public static final common.NodeFactory<NAGDcl> factory = new Factory();
}
