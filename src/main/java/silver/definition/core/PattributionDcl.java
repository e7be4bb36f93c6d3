/*
 * Represents the top-level declaration `attribute at attl occurs on nt nttl;` as a node with eight
 * children and a location annotation, and gives it meaning by forwarding. evalForward looks up the
 * attribute name and the type name. If either lookup fails it forwards to PerrorAttributionDcl;
 * otherwise it decorates the attribute's declaration and invokes the attributionDispatcher factory
 * that declaration supplies. initProductionAttributeDefinitions fills the shared static tables
 * with empty bases for defs and moduleNames, a nothing base for jarName, and an unparse equation.
 * reify and Factory build instances from ASTs or child arrays in the order the index constants
 * fix.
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

// attribute at attl occurs on nt nttl;
public final class PattributionDcl extends NAGDcl {

	/**
	 * These indices fix the child order shared by the constructor, getChild, getChildLazy,
	 * childTypes, Factory.invoke and reify, so they must stay in step.
	 */
	public static final int i__G_7 = 0;
	public static final int i_at = 1;
	public static final int i_attl = 2;
	public static final int i__G_4 = 3;
	public static final int i__G_3 = 4;
	public static final int i_nt = 5;
	public static final int i_nttl = 6;
	public static final int i__G_0 = 7;
	/**
	 * The two NQName children (indices 1 and 5) and the two type-list children (indices 2 and 6)
	 * reuse the same classes; their position alone tells them apart.
	 */
	public static final Class<?>[] childTypes = {TAttribute_kwd.class, NQName.class, silver.definition.type.syntax.NBracketedOptTypeExprs.class, TOccurs_kwd.class, TOn_kwd.class, NQName.class, silver.definition.type.syntax.NBracketedOptTypeExprs.class, TSemi_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_attributionDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * There is one row per child, but only the two names and the two type lists get arrays; the
	 * keyword and semicolon rows stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[8][];
	static {
		childInheritedAttributes[i_at] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_attl] = new Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_nt] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_nttl] = new Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
	}
	/**
	 * Both local tables are sized by the Init count, so keys passed to getLocal or
	 * getLocalInheritedAttributes must be below it.
	 */
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field starts as the constructor argument and is overwritten with the value
	 * Util.demand returns the first time its getter runs.
	 */
	private Object child__G_7;
	private Object child_at;
	private Object child_attl;
	private Object child__G_4;
	private Object child__G_3;
	private Object child_nt;
	private Object child_nttl;
	private Object child__G_0;
	/**
	 * Children are stored unforced; only the location annotation goes to the superclass
	 * constructor.
	 */
	public PattributionDcl(final Object c__G_7, final Object c_at, final Object c_attl, final Object c__G_4, final Object c__G_3, final Object c_nt, final Object c_nttl, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_7 = c__G_7;
		this.child_at = c_at;
		this.child_attl = c_attl;
		this.child__G_4 = c__G_4;
		this.child__G_3 = c__G_3;
		this.child_nt = c_nt;
		this.child_nttl = c_nttl;
		this.child__G_0 = c__G_0;
	}

	/**
	 * The origin parameter is ignored, so this builds the same node as the constructor.
	 */
	public static PattributionDcl rtConstruct(final core.NOriginInfo origin, final Object c__G_7, final Object c_at, final Object c_attl, final Object c__G_4, final Object c__G_3, final Object c_nt, final Object c_nttl, final Object c__G_0, final Object a_core_location) {
		return new PattributionDcl(c__G_7, c_at, c_attl, c__G_4, c__G_3, c_nt, c_nttl, c__G_0, a_core_location);
	}

	/**
	 * Getters force and cache a child; if the child has the wrong runtime class, the cast throws
	 * at this point.
	 */
	public final TAttribute_kwd getChild__G_7() { return (TAttribute_kwd) (child__G_7 = Util.demand(child__G_7)); }
	public final NQName getChild_at() { return (NQName) (child_at = Util.demand(child_at)); }
	public final silver.definition.type.syntax.NBracketedOptTypeExprs getChild_attl() { return (silver.definition.type.syntax.NBracketedOptTypeExprs) (child_attl = Util.demand(child_attl)); }
	public final TOccurs_kwd getChild__G_4() { return (TOccurs_kwd) (child__G_4 = Util.demand(child__G_4)); }
	public final TOn_kwd getChild__G_3() { return (TOn_kwd) (child__G_3 = Util.demand(child__G_3)); }
	public final NQName getChild_nt() { return (NQName) (child_nt = Util.demand(child_nt)); }
	public final silver.definition.type.syntax.NBracketedOptTypeExprs getChild_nttl() { return (silver.definition.type.syntax.NBracketedOptTypeExprs) (child_nttl = Util.demand(child_nttl)); }
	public final TSemi_t getChild__G_0() { return (TSemi_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * An index outside 0..7 returns null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_7: return getChild__G_7();
		case i_at: return getChild_at();
		case i_attl: return getChild_attl();
		case i__G_4: return getChild__G_4();
		case i__G_3: return getChild__G_3();
		case i_nt: return getChild_nt();
		case i_nttl: return getChild_nttl();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the raw stored field, which is the forced value only if the matching getter has
	 * already run.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_7: return child__G_7;
		case i_at: return child_at;
		case i_attl: return child_attl;
		case i__G_4: return child__G_4;
		case i__G_3: return child__G_3;
		case i_nt: return child_nt;
		case i_nttl: return child_nttl;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 8; }
	/**
	 * Each lookup indexes a shared static array directly, so an out-of-range key throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return true; }
	// The attribute's declaration decides what its occurrence is; an attribute not found is an error.
	public Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// The attribute name's lookupAttribute result is a decorated lookup node whose found,
		// errors and dcl attributes are read below.
		final DecoratedNode lookup = (DecoratedNode) context.childDecorated(i_at).synthesized(Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName);
		// Unlike the equation node's thunk, the location is read eagerly from the undecorated
		// node's annotation.
		final Object location = ((NAGDcl) context.undecorate()).getAnno_core_location();
		// The type name is resolved with lookupType, so only its found flag is consulted here.
		final DecoratedNode ntLookup = (DecoratedNode) context.childDecorated(i_nt).synthesized(Init.silver_definition_core_lookupType__ON__silver_definition_core_QName);
		// Both flags must be true to dispatch; because of the short-circuit, the type lookup's
		// flag is not read when the attribute was not found. For example, a found attribute with
		// an unknown type name still takes the error branch.
		if (!((Boolean) lookup.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue() || !((Boolean) ntLookup.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue()) {
			// The error node receives the attribute lookup's errors, the decorated attribute name,
			// and the other three children as they are, plus the location.
			return new PerrorAttributionDcl(lookup.synthesized(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup), context.childDecoratedLazy(i_at), context.childAsIsLazy(i_attl), context.childAsIsLazy(i_nt), context.childAsIsLazy(i_nttl), location);
		}
		final silver.definition.env.NDclInfo dcl = (silver.definition.env.NDclInfo) lookup.synthesized(silver.definition.env.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup);
		// The declaration is decorated with this node as parent and no inherited attributes; its
		// attributionDispatcher must be a NodeFactory, or the cast throws.
		final NodeFactory<?> dispatcher = (NodeFactory<?>) dcl.decorate(context, (Lazy[]) null).synthesized(Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo);
		// The dispatcher receives at decorated, attl, nt and nttl as given, and the location, in
		// that order, with a null annotations array; its result must be a Node.
		return (Node) dispatcher.invoke(new OriginContext(context.undecorate(), null), new Object[] {context.childDecoratedLazy(i_at), context.childAsIsLazy(i_attl), context.childAsIsLazy(i_nt), context.childAsIsLazy(i_nttl), location}, null);
	}
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:attributionDcl"; }

	/**
	 * Forces all eight children in index order and unifies each one's runtime type with the
	 * declared type. The first failure is rethrown as a TraceException naming that child.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(getChild__G_7()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_7' of production 'silver:definition:core:attributionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_at()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'at' of production 'silver:definition:core:attributionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_attl()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'attl' of production 'silver:definition:core:attributionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Occurs_kwd"), Reflection.getType(getChild__G_4()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_4' of production 'silver:definition:core:attributionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:On_kwd"), Reflection.getType(getChild__G_3()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:attributionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_nt()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'nt' of production 'silver:definition:core:attributionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_nttl()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'nttl' of production 'silver:definition:core:attributionDcl'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:attributionDcl'", e); }
		// The node itself is always typed AGDcl, whatever its children unify to.
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	static void initProductionAttributeDefinitions() {
		// What the grammar imports and declares is known before the env is built: an occurrence
		// declares no names and imports no grammar, whatever it forwards to.
		for (final int attr : new int[] {Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl, Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl}) {
			if (synthesizedAttributes[attr] == null) {
				// The comparison chooses CAdefs for defs and CAmoduleNames for moduleNames; a slot
				// that is already filled keeps its object.
				synthesizedAttributes[attr] = attr == Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAdefs(attr) : new silver.definition.env.CAmoduleNames(attr);
			}
			((common.CollectionAttribute) synthesizedAttributes[attr]).setBase(new Lazy() {
				public final Object eval(final DecoratedNode context) {
					return ConsCell.nil;
				}
			});
		}
		// jarName follows the same pattern of creating the slot only if it is empty and then
		// setting its base.
		if (synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new CAjarName(Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return new core.Pnothing();
			}
		});
		// Concatenates fixed text with each child's unparse and adds no separator between a name
		// and its type list. For example, at "a", attl "", nt "Foo" and nttl "" give "attribute a
		// occurs on Foo;".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter(new common.StringCatter("attribute "), new common.StringCatter((common.StringCatter) context.childDecorated(i_at).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter((common.StringCatter) context.childDecorated(i_attl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter(new common.StringCatter(" occurs on "), new common.StringCatter((common.StringCatter) context.childDecorated(i_nt).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter((common.StringCatter) context.childDecorated(i_nttl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter(";")))))));
			}
		};
	}

	public static final NodeFactory<NAGDcl> factory = new Factory();
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() { super(); }
		/**
		 * Children are read by positions 0..7 and the location from annotations[0]; shorter arrays
		 * throw, and originCtx is unused.
		 */
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PattributionDcl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The declared function type lists the eight child types in index order and one
			// core:location annotation of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:Occurs_kwd"), new BaseTypeRep("silver:definition:core:On_kwd"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:attributionDcl"; }
	}

	public static PattributionDcl reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The length assert runs only with assertions enabled; the name comparison below still
		// rejects mismatched annotations.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// The requested result type must unify with AGDcl before any child is reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:attributionDcl AST.");
		}
		// Exactly eight child ASTs are required, one per index constant.
		if(childASTs.length != 8) {
			throw new SilverError("Production silver:definition:core:attributionDcl expected " + 8 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Only the exact list ["core:location"] passes; any other set or order of names throws a
		// SilverError.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:attributionDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		// Each child is reified against its declared type in index order. A failure is rethrown
		// with the child name, count 8 and index, so later children are not attempted.
		final Object c__G_7;
		try {
			c__G_7 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributionDcl", "_G_7", 8, 0, e);
		}
		final Object c_at;
		try {
			c_at = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributionDcl", "at", 8, 1, e);
		}
		final Object c_attl;
		try {
			c_attl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributionDcl", "attl", 8, 2, e);
		}
		final Object c__G_4;
		try {
			c__G_4 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributionDcl", "_G_4", 8, 3, e);
		}
		final Object c__G_3;
		try {
			c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributionDcl", "_G_3", 8, 4, e);
		}
		final Object c_nt;
		try {
			c_nt = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[5]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributionDcl", "nt", 8, 5, e);
		}
		final Object c_nttl;
		try {
			c_nttl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[6]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributionDcl", "nttl", 8, 6, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[7]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributionDcl", "_G_0", 8, 7, e);
		}
		final Object a_core_location;
		try {
			// The location annotation is reified only after all eight children have succeeded.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:attributionDcl", "core:location", e);
		}
		return new PattributionDcl(c__G_7, c_at, c_attl, c__G_4, c__G_3, c_nt, c_nttl, c__G_0, a_core_location);
	}
}
