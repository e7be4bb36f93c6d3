/*
 * Defines one aspect right-hand side element that binds a name to a type, with a location
 * annotation. Its equations are filled into shared static arrays by
 * initProductionAttributeDefinitions. They turn the pair into a one-entry inputElements list and a
 * one-entry defs list, give errors an empty base, and unparse the element as the name alone. Both
 * children may be stored pending and are forced by their typed getters; the type child is handed
 * on as is rather than decorated. Nodes are built by the constructor, by the factory's positional
 * arrays, or by reify from reflected ASTs.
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

public final class PaspectRHSElemFull extends NAspectRHSElem {

	/**
	 * Child positions for the name and the type, in the constructor's and the factory's argument
	 * order.
	 */
	public static final int i_id = 0;
	public static final int i_t = 1;
	/**
	 * Runtime classes of the children in index order; the type child's class comes from another
	 * package.
	 */
	public static final Class<?>[] childTypes = {NName.class, silver.definition.type.NType.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_aspectRHSElemFull;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAspectRHSElem.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAspectRHSElem.num_syn_attrs];
	/**
	 * Each child gets a row sized by its own class's inherited-attribute count; this file's
	 * equations write into neither row.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	static {
		childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.definition.type.NType.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds a finished or a pending child; the typed getters store the demanded value back here.
	 */
	private Object child_id;
	private Object child_t;
	public PaspectRHSElemFull(final Object c_id, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_id = c_id;
		this.child_t = c_t;
	}

	/**
	 * Ignores the origin argument and builds the node exactly as the constructor does.
	 */
	public static PaspectRHSElemFull rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object c_t, final Object a_core_location) {
		return new PaspectRHSElemFull(c_id, c_t, a_core_location);
	}

	/**
	 * Demands the child once and caches it, casting to the node class the rest of this file
	 * expects.
	 */
	public final NName getChild_id() { return (NName) (child_id = Util.demand(child_id)); }
	public final silver.definition.type.NType getChild_t() { return (silver.definition.type.NType) (child_t = Util.demand(child_t)); }

	/**
	 * Forces the child; an index other than 0 or 1 yields null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_id: return getChild_id();
		case i_t: return getChild_t();
		default: return null;
		}
	}
	/**
	 * Returns the field unforced, so a pending child is handed back pending.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_id: return child_id;
		case i_t: return child_t;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 2; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * There is no forward here, and evalForward only throws if it is reached.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:aspectRHSElemFull erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:aspectRHSElemFull"; }

	/**
	 * Unifies each child's runtime type with its declared type in order, naming the failing child
	 * in the TraceException, then returns the element type.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_id()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:aspectRHSElemFull'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(getChild_t()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 't' of production 'silver:definition:core:aspectRHSElemFull'", e); }
		return new BaseTypeRep("silver:definition:core:AspectRHSElem");
	}

	/**
	 * Fills the shared equation slots for this production; it writes only synthesized attributes.
	 */
	static void initProductionAttributeDefinitions() {
		// Builds a one-entry list that pairs the name child's name attribute with the type child
		// taken as is. The list cell in this document appends such lists to form the whole input.
		synthesizedAttributes[Init.silver_definition_env_inputElements__ON__silver_definition_core_AspectRHSElem] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new silver.definition.env.PnamedSignatureElement(context.childDecoratedSynthesizedLazy(i_id, Init.silver_definition_core_name__ON__silver_definition_core_Name), context.childAsIsLazy(i_t)), common.ConsCell.nil);
			}
		};
		// Creates the collection attribute only when the slot is still null and keeps an existing
		// object otherwise.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHSElem] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHSElem] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHSElem);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHSElem]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The location is read by undecorating the name child and taking its annotation.
				// The grammar name is inherited, so the parent has to supply it.
				return new common.ConsCell(silver.definition.env.PchildDef.invoke(originCtx, context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AspectRHSElem), ((NName) context.childDecorated(i_id).undecorate()).getAnno_core_location(), context.childDecoratedSynthesizedLazy(i_id, Init.silver_definition_core_name__ON__silver_definition_core_Name), context.childAsIsLazy(i_t)), common.ConsCell.nil);
			}
		});
		// Uses the same create-if-null rule for the errors collection.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectRHSElem] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectRHSElem] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AspectRHSElem);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectRHSElem]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		});
		// Only the name is unparsed; the type child does not appear in the output.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AspectRHSElem] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Name);
			}
		};
	}

	public static final NodeFactory<NAspectRHSElem> factory = new Factory();
	public static final class Factory extends NodeFactory<NAspectRHSElem> {
		public Factory() { super(); }
		/**
		 * Children are read by position, name first and then type, and the location is taken from
		 * the first annotation.
		 */
		public final NAspectRHSElem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PaspectRHSElemFull(children[0], children[1], annotations[0]);
		}
		/**
		 * Describes the constructor as taking a name and a type and returning an element, with
		 * location as its only named annotation.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AspectRHSElem"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:type:Type")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:aspectRHSElemFull"; }
	}

	public static PaspectRHSElemFull reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled; the exact name check below is what guarantees
		// annotationASTs[0] exists.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AspectRHSElem");
		// The requested result type must unify with the element type before any child is touched.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:aspectRHSElemFull AST.");
		}
		if(childASTs.length != 2) {
			throw new SilverError("Production silver:definition:core:aspectRHSElemFull expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// The annotation names must match the expected list exactly, so missing, extra or
		// reordered names all raise a SilverError.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:aspectRHSElemFull expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_id;
		try {
			// The name is reified before the type. Either failure is rethrown with the child's
			// name, the count 2 and its index.
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:aspectRHSElemFull", "id", 2, 0, e);
		}
		final Object c_t;
		try {
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:aspectRHSElemFull", "t", 2, 1, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:aspectRHSElemFull", "core:location", e);
		}
		// Builds the element from already reified values, in the factory's positional order.
		return new PaspectRHSElemFull(c_id, c_t, a_core_location);
	}
}
