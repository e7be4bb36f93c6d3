/*
 * Represents a declaration of four children, a functor keyword, an attribute keyword, a name and a
 * semicolon, as a node of the AGDcl tree type with a location annotation. Children are held as
 * possibly deferred values and demanded on first access. Static equation tables, filled once by
 * initProductionAttributeDefinitions, give its unparse text, an empty moduleNames base, a local
 * full name and a duplicate-binding error. Remaining behaviour comes from forwarding to a
 * defsAGDcl node holding one attribute definition built from that full name, and reify,
 * rtConstruct and Factory are the ways to build an instance.
 */
package silver.extension.autoattr;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * "functor attribute a;": declares the functor attribute a, whose value on a tree is the same tree rebuilt from its children's values.
 */
public final class PfunctorAttributeDcl extends silver.definition.core.NAGDcl {
	/**
	 * Child positions used by getChild, getChildLazy and the childInheritedAttributes table; reify
	 * and Factory read children in the same order, 0 to 3.
	 */
	public static final int i_kwd = 0;
	public static final int i_attributeKwd = 1;
	public static final int i_a = 2;
	public static final int i_semi = 3;
	/**
	 * Expected Java class for each child position, in index order, matching the grammar types that
	 * getType unifies against.
	 */
	public static final Class<?>[] childTypes = {TFunctor_kwd.class, silver.definition.core.TAttribute_kwd.class, silver.definition.core.NName.class, silver.definition.core.TSemi_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_functorAttributeDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Equation tables shared by every instance and indexed by attribute numbers from Init; slots
	 * stay null until initProductionAttributeDefinitions fills them.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * One slot per child; only the name child gets an array, in the static block below, so
	 * getChildInheritedAttributes returns null for the other three positions.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_a] = new Lazy[silver.definition.core.NName.num_inh_attrs];
	}

	/**
	 * Each field holds a value or a deferred one until its getter stores the demanded result back
	 * into it.
	 */
	private Object child_kwd;
	private Object child_attributeKwd;
	private Object child_a;
	private Object child_semi;
	public PfunctorAttributeDcl(final Object c_kwd, final Object c_attributeKwd, final Object c_a, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_attributeKwd = c_attributeKwd;
		this.child_a = c_a;
		this.child_semi = c_semi;
	}

	public static PfunctorAttributeDcl rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_attributeKwd, final Object c_a, final Object c_semi, final Object a_core_location) {
		return new PfunctorAttributeDcl(c_kwd, c_attributeKwd, c_a, c_semi, a_core_location);
	}

	/**
	 * Each getter demands its child and caches it in the field, so the cast applies to the forced
	 * value and later calls skip the demand.
	 */
	public final TFunctor_kwd getChild_kwd() {
		return (TFunctor_kwd) (child_kwd = common.Util.demand(child_kwd));
	}
	public final silver.definition.core.TAttribute_kwd getChild_attributeKwd() {
		return (silver.definition.core.TAttribute_kwd) (child_attributeKwd = common.Util.demand(child_attributeKwd));
	}
	public final silver.definition.core.NName getChild_a() {
		return (silver.definition.core.NName) (child_a = common.Util.demand(child_a));
	}
	public final silver.definition.core.TSemi_t getChild_semi() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	/**
	 * Forces the child; an index outside 0 to 3 gives null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_kwd: return getChild_kwd();
			case i_attributeKwd: return getChild_attributeKwd();
			case i_a: return getChild_a();
			case i_semi: return getChild_semi();
			default: return null;
		}
	}
	/**
	 * Returns the stored field without demanding it, so a deferred child stays deferred;
	 * out-of-range indices give null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_kwd: return child_kwd;
			case i_attributeKwd: return child_attributeKwd;
			case i_a: return child_a;
			case i_semi: return child_semi;
			default: return null;
		}
	}
	/**
	 * Fixed at four, matching childTypes and the index constants.
	 */
	public final int getNumberOfChildren() {
		return 4;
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
	 * Reports a forward for every instance; evalForward supplies the forwarded tree.
	 */
	public boolean hasForward() {
		return true;
	}
	/**
	 * Builds a defsAGDcl whose list holds a single attrDef wrapping defaultEnvItem of a functorDcl
	 * made from the local full name (for example g:x), a fresh type variable, the inherited
	 * grammarName and the name child's location; the outer node takes this node's own location.
	 * Every part is wrapped in a Thunk, so nothing is computed until the forwarded tree reads it.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return new silver.definition.core.PdefsAGDcl(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.env.PattrDef(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return silver.definition.env.PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new PfunctorDcl(context.localAsIsLazy(Init.fName__ON__silver_extension_autoattr_functorAttributeDcl), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return silver.definition.type.PfreshTyVar.invoke(new OriginContext(context.undecorate(), null), 0); } }), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NName)context.childDecorated(i_a).undecorate()).getAnno_core_location(); } })); } })); } })); } }), common.ConsCell.nil); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location(); } }));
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
	 * Full production name, the same string used in the getType and reify error messages.
	 */
	public String getName() {
		return "silver:extension:autoattr:functorAttributeDcl";
	}

	/**
	 * Unifies each child's runtime type with its expected grammar type in child order, stopping at
	 * the first mismatch with a TraceException that names the child, and otherwise reports AGDcl.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:autoattr:Functor_kwd"), common.Reflection.getType(getChild_kwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:extension:autoattr:functorAttributeDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(getChild_attributeKwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attributeKwd' of production 'silver:extension:autoattr:functorAttributeDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_a()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:extension:autoattr:functorAttributeDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_semi()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'semi' of production 'silver:extension:autoattr:functorAttributeDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Fills the shared tables; until it runs, getSynthesized and getLocal return null for these
	 * attributes.
	 */
	static void initProductionAttributeDefinitions() {
		// Unparse joins the fixed words with the name child's unparse and a semicolon, so a name
		// unparsing as x gives functor attribute x; as the result.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("functor attribute "), new common.StringCatter((common.StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(";"))); } };
		// The collection is created only if the slot is empty, so one already installed there
		// keeps its pieces; the cast below assumes the slot holds a CollectionAttribute, whose
		// base is then set to the empty list.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } });
		// Full name of the declared attribute: the inherited grammarName, a colon, then the name
		// child's name, so grammar g and name x give g:x; evalForward and the error check both
		// read it.
		localAttributes[Init.fName__ON__silver_extension_autoattr_functorAttributeDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name))); } };
		// Errors use the same create-if-absent step; the added piece looks up every declaration of
		// the full name in the inherited env and, when more than one is found, yields one error at
		// the name's location, such as Attribute 'g:x' is already bound.; with one or none it adds
		// the empty list.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return silver.definition.env.PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.fName__ON__silver_extension_autoattr_functorAttributeDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl)); } })).intValue() > 1 ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NName)context.childDecorated(i_a).undecorate()).getAnno_core_location(); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new common.StringCatter(new common.StringCatter("Attribute '"), new common.StringCatter((common.StringCatter) context.localAsIs(Init.fName__ON__silver_extension_autoattr_functorAttributeDcl), new common.StringCatter("' is already bound."))); } })); } }), common.ConsCell.nil) : common.ConsCell.nil; } });
	}

	/**
	 * Rebuilds the node from a reflected AST after checking, in order, that the requested type
	 * unifies with AGDcl, that there are exactly four children, and that the annotation names
	 * equal exactly core:location; any failure throws SilverError before children are reified.
	 */
	public static PfunctorAttributeDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Only checked when the JVM runs with assertions enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:functorAttributeDcl AST.");
		}
		if(childASTs.length != 4) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:functorAttributeDcl expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:functorAttributeDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// Each child is reified against its grammar type; a failure is rethrown with the
		// production, child name, child count and position, so the error points at the bad child.
		Object c_kwd = null;
		try {
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:autoattr:Functor_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:functorAttributeDcl", "kwd", 4, 0, e);
		}
		Object c_attributeKwd = null;
		try {
			c_attributeKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:functorAttributeDcl", "attributeKwd", 4, 1, e);
		}
		Object c_a = null;
		try {
			c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:functorAttributeDcl", "a", 4, 2, e);
		}
		Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:functorAttributeDcl", "semi", 4, 3, e);
		}
		// The single annotation AST is reified as core:Location, its position matching the name
		// check above.
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:functorAttributeDcl", "core:location", e);
		}
		return new PfunctorAttributeDcl(c_kwd, c_attributeKwd, c_a, c_semi, a_core_location);
	}

	/**
	 * Shared factory that builds this production from positional arrays.
	 */
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		/**
		 * Children are taken by position 0 to 3, in the same order as the index constants, and
		 * annotations[0] is the location.
		 */
		@Override
		public final silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PfunctorAttributeDcl(children[0], children[1], children[2], children[3], annotations[0]);
		}
		/**
		 * Function type listing the four child types in order and the core:location annotation of
		 * type core:Location, returning AGDcl.
		 */
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:autoattr:Functor_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:autoattr:functorAttributeDcl";
		}
	}
}
