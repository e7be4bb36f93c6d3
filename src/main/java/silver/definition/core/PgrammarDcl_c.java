/*
 * Builds and evaluates the node for a `grammar <name>;` header, with three children: the keyword
 * token, the qualified name and the semicolon token. Children are stored as plain Objects and
 * forced through Util.demand on first typed access. Per-production attribute equations live in
 * static arrays indexed by numbers from Init, and initProductionAttributeDefinitions fills the
 * unparse, declaredName and errors slots. Nodes come from the constructor, rtConstruct, the
 * positional Factory, or reify. reify checks a reflected AST's result type, child count and
 * annotation names before building the node.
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

public final class PgrammarDcl_c extends NGrammarDcl {

	/**
	 * Child positions; this order is shared by the constructor arguments, childTypes, the
	 * Factory's children array and reify's childASTs, so all must change together.
	 */
	public static final int i__G_2 = 0;
	public static final int i_qn = 1;
	public static final int i__G_0 = 2;
	/**
	 * Entry i is the Java class expected at child position i.
	 */
	public static final Class<?>[] childTypes = {TGrammar_kwd.class, NQName.class, TSemi_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_grammarDcl_c;
	/**
	 * Sized by the local count from Init; if that count is zero, every index into this and the two
	 * local arrays below throws.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NGrammarDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NGrammarDcl.num_syn_attrs];
	/**
	 * One slot per child, but only qn gets an inherited-attribute array; slots 0 and 2 stay null,
	 * so getChildInheritedAttributes returns null for the two tokens.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_qn] = new Lazy[NQName.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field may hold a finished value or one still to be evaluated; the typed getters store
	 * the demanded result back, so later calls skip the evaluation.
	 */
	private Object child__G_2;
	private Object child_qn;
	private Object child__G_0;
	public PgrammarDcl_c(final Object c__G_2, final Object c_qn, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_2 = c__G_2;
		this.child_qn = c_qn;
		this.child__G_0 = c__G_0;
	}

	/**
	 * The origin argument is not used, so this builds the same node as the constructor.
	 */
	public static PgrammarDcl_c rtConstruct(final core.NOriginInfo origin, final Object c__G_2, final Object c_qn, final Object c__G_0, final Object a_core_location) {
		return new PgrammarDcl_c(c__G_2, c_qn, c__G_0, a_core_location);
	}

	/**
	 * If the demanded value is not the expected token class, the cast throws ClassCastException
	 * here instead of at construction.
	 */
	public final TGrammar_kwd getChild__G_2() { return (TGrammar_kwd) (child__G_2 = Util.demand(child__G_2)); }
	public final NQName getChild_qn() { return (NQName) (child_qn = Util.demand(child_qn)); }
	public final TSemi_t getChild__G_0() { return (TSemi_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * Forces the child; getChildLazy below returns the stored field unforced. Both return null for
	 * any index outside 0..2.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_2: return getChild__G_2();
		case i_qn: return getChild_qn();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_2: return child__G_2;
		case i_qn: return child_qn;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * Because this reports no forward, evalForward is only reached in error, and it then throws.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:grammarDcl_c erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:grammarDcl_c"; }

	/**
	 * Forces all three children and unifies each runtime type with the expected base type in child
	 * order. The first failure, or any SilverException raised while checking, is wrapped in a
	 * TraceException that names that child, and later children are not checked.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Grammar_kwd"), Reflection.getType(getChild__G_2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:grammarDcl_c'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_qn()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'qn' of production 'silver:definition:core:grammarDcl_c'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:grammarDcl_c'", e); }
		return new BaseTypeRep("silver:definition:core:GrammarDcl");
	}

	static void initProductionAttributeDefinitions() {
		// Nests StringCatters so that a qn whose unparse is "a:b" yields "grammar a:b;".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_GrammarDcl] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new common.StringCatter(new common.StringCatter("grammar "), new common.StringCatter((common.StringCatter) context.childDecorated(i_qn).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter(";")));
			}
		};
		// The declared name is qn's name attribute, passed through unchanged.
		synthesizedAttributes[Init.silver_definition_env_declaredName__ON__silver_definition_core_GrammarDcl] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_qn).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName);
			}
		};
		// The header must name the grammar that the file is in.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_GrammarDcl] == null) {
			// The collection object is created only when the slot is empty, so one already
			// installed is kept; setBase below then supplies this production's own contribution.
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_GrammarDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_GrammarDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_GrammarDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Compares qn's name with the inherited grammarName as strings. Equal gives the
				// empty list. Otherwise it gives a one-error list placed at qn's location; for
				// example, name "a:b" under grammarName "a:c" yields "Grammar declaration is
				// incorrect: a:b".
				return context.childDecorated(i_qn).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName).toString().equals(context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_GrammarDcl).toString()) ? ConsCell.nil : new ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), ((NQName) context.childDecorated(i_qn).undecorate()).getAnno_core_location(), new common.StringCatter("Grammar declaration is incorrect: " + context.childDecorated(i_qn).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName).toString())), ConsCell.nil);
			}
		});
	}

	/**
	 * Shared instance, used when the node is built from positional arrays instead of by direct
	 * construction.
	 */
	public static final NodeFactory<NGrammarDcl> factory = new Factory();
	public static final class Factory extends NodeFactory<NGrammarDcl> {
		public Factory() { super(); }
		/**
		 * children[0..2] map to keyword, qn and semicolon, and annotations[0] is the location.
		 * originCtx is ignored, and shorter arrays throw ArrayIndexOutOfBoundsException.
		 */
		public final NGrammarDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PgrammarDcl_c(children[0], children[1], children[2], annotations[0]);
		}
		/**
		 * Mirrors getType: three child types, one annotation core:location of type core:Location,
		 * and result GrammarDcl.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:GrammarDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Grammar_kwd"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:grammarDcl_c"; }
	}

	/**
	 * Checks run in order: result type, exactly three children, then annotation names. Each child
	 * is then reified in index order, followed by the location. The first failing step throws, so
	 * later children are never reified, and child failures are wrapped with the child's name, the
	 * child count and its index.
	 */
	public static PgrammarDcl_c reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:GrammarDcl");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:grammarDcl_c AST.");
		}
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:grammarDcl_c expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals depends on length and order, so a missing, extra or renamed annotation
		// fails with both name lists in the message.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:grammarDcl_c expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c__G_2;
		try {
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Grammar_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:grammarDcl_c", "_G_2", 3, 0, e);
		}
		final Object c_qn;
		try {
			c_qn = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:grammarDcl_c", "qn", 3, 1, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:grammarDcl_c", "_G_0", 3, 2, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:grammarDcl_c", "core:location", e);
		}
		return new PgrammarDcl_c(c__G_2, c_qn, c__G_0, a_core_location);
	}
}
