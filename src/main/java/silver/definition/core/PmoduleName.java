/*
 * Represents a module-name node that holds one qualified-name child plus a location annotation,
 * and defines its attributes by building a throwaway Pmodule from that name. The constructor,
 * rtConstruct, Factory.invoke and reify all store the child without forcing it, and getChild_pkg
 * forces it on first use. initProductionAttributeDefinitions fills the static
 * synthesizedAttributes table, which every instance reads through getSynthesized, so it has to run
 * before any attribute is demanded. The moduleNames, defs, occursDefs and errors entries are
 * collection attributes whose base value is set here, while unparse is a plain entry.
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

public final class PmoduleName extends NModuleName {

	/**
	 * Index of the only child, used by getChild, getChildLazy and the childInheritedAttributes
	 * table.
	 */
	public static final int i_pkg = 0;
	public static final Class<?>[] childTypes = {NQName.class};
	/**
	 * Length shared by occurs_local, localAttributes and localInheritedAttributes, so a local key
	 * must lie below this count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_moduleName;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NModuleName.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NModuleName.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		// Allocates the inherited-attribute slots for the pkg child, sized to what a QName
		// carries; equations stored here are static and apply to every instance.
		childInheritedAttributes[i_pkg] = new Lazy[NQName.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either the child itself or a value still to be demanded; getChild_pkg overwrites it
	 * with the demanded result.
	 */
	private Object child_pkg;
	public PmoduleName(final Object c_pkg, final Object a_core_location) {
		super(a_core_location);
		this.child_pkg = c_pkg;
	}

	/**
	 * The origin argument is not used, so the node is built exactly as the constructor would build
	 * it.
	 */
	public static PmoduleName rtConstruct(final core.NOriginInfo origin, final Object c_pkg, final Object a_core_location) {
		return new PmoduleName(c_pkg, a_core_location);
	}

	/**
	 * Demands the stored child and writes the result back into the field, so later calls and
	 * getChildLazy see the forced value.
	 */
	public final NQName getChild_pkg() { return (NQName) (child_pkg = Util.demand(child_pkg)); }

	/**
	 * Any index other than 0 yields null rather than an exception, and getChildLazy below behaves
	 * the same way.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_pkg: return getChild_pkg();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_pkg: return child_pkg;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * Reached only if a caller ignores hasForward returning false; it always throws.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:moduleName erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:moduleName"; }

	/**
	 * Forces the child and unifies its actual type with QName before reporting ModuleName. A
	 * mismatch throws SilverInternalError, and any SilverException raised during the check is
	 * rethrown inside a TraceException that names the child and the production.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_pkg()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'pkg' of production 'silver:definition:core:moduleName'", e); }
		return new BaseTypeRep("silver:definition:core:ModuleName");
	}

	/**
	 * Each collection entry is created only while its slot is still null, and its base is set
	 * afterwards. A repeated call therefore keeps the existing collection object and only replaces
	 * its base.
	 */
	static void initProductionAttributeDefinitions() {
		if (synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleName] == null) {
			synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleName] = new silver.definition.env.CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleName);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleName]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Base of moduleNames: a one-element list holding the child's name attribute. It
				// is fetched through childDecoratedSynthesizedLazy rather than read directly.
				return new ConsCell(context.childDecoratedSynthesizedLazy(i_pkg, Init.silver_definition_core_name__ON__silver_definition_core_QName), ConsCell.nil);
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleName] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleName] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ModuleName);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleName]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Base of defs. It builds a Pmodule from several parts: the location annotation
				// read off the undecorated QName, a one-element list of the child's name, a
				// one-element list of this node's inherited grammarName, the inherited
				// compiledGrammars and grammarDependencies, an empty string and three empty lists.
				// It then decorates that module under this node with a null inherited array and
				// returns the module's defs.
				return (ConsCell) new Pmodule(((NQName) context.childDecorated(i_pkg).undecorate()).getAnno_core_location(), new ConsCell(context.childDecoratedSynthesizedLazy(i_pkg, Init.silver_definition_core_name__ON__silver_definition_core_QName), ConsCell.nil), new ConsCell(context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_ModuleName), ConsCell.nil), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleName), context.contextInheritedLazy(Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleName), new common.StringCatter(""), ConsCell.nil, ConsCell.nil, ConsCell.nil).decorate(context, (Lazy[]) null).synthesized(Init.silver_definition_env_defs__ON__silver_definition_core_Module);
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleName] == null) {
			synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleName] = new silver.definition.env.CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleName);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleName]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Builds the same Pmodule again from scratch for this attribute, and only the
				// attribute read at the end differs, here occursDefs.
				return (ConsCell) new Pmodule(((NQName) context.childDecorated(i_pkg).undecorate()).getAnno_core_location(), new ConsCell(context.childDecoratedSynthesizedLazy(i_pkg, Init.silver_definition_core_name__ON__silver_definition_core_QName), ConsCell.nil), new ConsCell(context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_ModuleName), ConsCell.nil), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleName), context.contextInheritedLazy(Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleName), new common.StringCatter(""), ConsCell.nil, ConsCell.nil, ConsCell.nil).decorate(context, (Lazy[]) null).synthesized(Init.silver_definition_env_occursDefs__ON__silver_definition_core_Module);
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleName] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleName] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ModuleName);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleName]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// A third identical construction that returns the module's errors. The argument
				// lists in these three places have to be changed together, or defs, occursDefs and
				// errors would describe different modules.
				return (ConsCell) new Pmodule(((NQName) context.childDecorated(i_pkg).undecorate()).getAnno_core_location(), new ConsCell(context.childDecoratedSynthesizedLazy(i_pkg, Init.silver_definition_core_name__ON__silver_definition_core_QName), ConsCell.nil), new ConsCell(context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_ModuleName), ConsCell.nil), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleName), context.contextInheritedLazy(Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleName), new common.StringCatter(""), ConsCell.nil, ConsCell.nil, ConsCell.nil).decorate(context, (Lazy[]) null).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Module);
			}
		});
		// Unparse is not guarded like the collections: it is assigned directly, replacing any
		// earlier entry, and passes the child's unparse string through unchanged, so a QName
		// unparsing as a:b gives a:b.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ModuleName] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_pkg).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
			}
		};
	}

	public static final NodeFactory<NModuleName> factory = new Factory();
	public static final class Factory extends NodeFactory<NModuleName> {
		public Factory() { super(); }
		public final NModuleName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the child from children[0] and the location from annotations[0]; both arrays
			// need at least one element, and originCtx is ignored.
			return new PmoduleName(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the production as QName to ModuleName with a single core:location
			// annotation of type Location, which is the same shape that reify checks for.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ModuleName"), new TypeRep[] {new BaseTypeRep("silver:definition:core:QName")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:moduleName"; }
	}

	/**
	 * Rebuilds a node from an AST. It checks the requested type, the child count and the
	 * annotation names, then reifies the child and the annotation in that order, wrapping each
	 * failure with the production name.
	 */
	public static PmoduleName reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ModuleName");
		// Rejects any requested result type that does not unify with ModuleName before any child
		// is reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:moduleName AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:moduleName expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length and order, so only a single annotation named core:location
		// passes; a missing, extra or differently named annotation fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:moduleName expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_pkg;
		try {
			c_pkg = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(final SilverException e) {
			// Trace arguments are the production, the child name, the child count 1 and the
			// failing index 0.
			throw new ChildReifyTraceException("silver:definition:core:moduleName", "pkg", 1, 0, e);
		}
		final Object a_core_location;
		try {
			// The annotation is reified only after the child has succeeded, so a bad child is
			// reported before a bad location.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:moduleName", "core:location", e);
		}
		return new PmoduleName(c_pkg, a_core_location);
	}
}
