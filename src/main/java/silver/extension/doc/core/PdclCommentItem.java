/*
 * Production for one documentation entry. It holds four String children (label, name, sig and
 * file) and a body that is an already decorated DclComment. It takes no annotations and does not
 * forward. The children are stored as given, possibly as thunks, and each getter demands its child
 * and stores the result. reify checks the expected type, exactly five children and no annotations,
 * then reifies the children in index order. Factory reads them from a five-element array in the
 * same order.
 */
package silver.extension.doc.core;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The documentation of one declaration: its kind ("attribute", "global", ...), name, signature text, the file it is declared in, and its doc comment.
 */
public final class PdclCommentItem extends NCommentItem {
	/**
	 * These indices match the positions used in the constructor, childTypes, reify's childASTs and
	 * Factory's children array. Reordering one of them requires reordering all of them.
	 */
	public static final int i_label = 0;
	public static final int i_name = 1;
	public static final int i_sig = 2;
	public static final int i_file = 3;
	public static final int i_body = 4;
	/**
	 * The body is typed DecoratedNode rather than NDclComment because it arrives already
	 * decorated, as in PdocFunctionDcl, which passes childDecoratedLazy of its comment child.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class, common.StringCatter.class, common.StringCatter.class, common.DecoratedNode.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_core_dclCommentItem;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NCommentItem.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NCommentItem.num_syn_attrs];
	/**
	 * Five outer slots, one per child; no inner arrays are allocated in this class.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_label;
	private Object child_name;
	private Object child_sig;
	private Object child_file;
	private Object child_body;
	/**
	 * Arguments are stored without evaluation, and a thunk is forced only when its getter runs.
	 */
	public PdclCommentItem(final Object c_label, final Object c_name, final Object c_sig, final Object c_file, final Object c_body) {
		super();
		this.child_label = c_label;
		this.child_name = c_name;
		this.child_sig = c_sig;
		this.child_file = c_file;
		this.child_body = c_body;
	}

	/**
	 * origin is ignored, so this is equivalent to the constructor.
	 */
	public static PdclCommentItem rtConstruct(final core.NOriginInfo origin, final Object c_label, final Object c_name, final Object c_sig, final Object c_file, final Object c_body) {
		return new PdclCommentItem(c_label, c_name, c_sig, c_file, c_body);
	}

	public final common.StringCatter getChild_label() {
		return (common.StringCatter) (child_label = common.Util.demand(child_label));
	}
	public final common.StringCatter getChild_name() {
		return (common.StringCatter) (child_name = common.Util.demand(child_name));
	}
	public final common.StringCatter getChild_sig() {
		return (common.StringCatter) (child_sig = common.Util.demand(child_sig));
	}
	public final common.StringCatter getChild_file() {
		return (common.StringCatter) (child_file = common.Util.demand(child_file));
	}
	/**
	 * A body of any other runtime type fails at this cast when first demanded, not at
	 * construction.
	 */
	public final common.DecoratedNode getChild_body() {
		return (common.DecoratedNode) (child_body = common.Util.demand(child_body));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_label: return getChild_label();
			case i_name: return getChild_name();
			case i_sig: return getChild_sig();
			case i_file: return getChild_file();
			case i_body: return getChild_body();
			// An index outside 0 to 4 yields null rather than an exception; getChildLazy behaves
			// the same way.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_label: return child_label;
			case i_name: return child_name;
			case i_sig: return child_sig;
			case i_file: return child_file;
			case i_body: return child_body;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 5;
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
	 * The production never forwards, so evalForward throws if it is called.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:doc:core:dclCommentItem erroneously claimed to forward");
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
	public String getName() {
		return "silver:extension:doc:core:dclCommentItem";
	}

	/**
	 * The type is fixed and no child is inspected, unlike PdclComment, which unifies its terminal
	 * child's type.
	 */
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:extension:doc:core:CommentItem");
	}

	static void initProductionAttributeDefinitions() {
	}

	public static PdclCommentItem reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:doc:core:CommentItem");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:core:dclCommentItem AST.");
		}
		// Exactly five child ASTs are required; for example, four produces "expected 5 child(ren),
		// but got 4."
		if(childASTs.length != 5) {
			throw new common.exceptions.SilverError("Production silver:extension:doc:core:dclCommentItem expected 5 child(ren), but got " + childASTs.length + ".");
		}
		// The expected list is empty, so any supplied annotation is an error.
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:doc:core:dclCommentItem expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_label = null;
		try {
			// Children are reified in order 0 to 4. Each failure is reported with that child's
			// name, the total of 5 and its index.
			c_label = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:dclCommentItem", "label", 5, 0, e);
		}
		Object c_name = null;
		try {
			c_name = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:dclCommentItem", "name", 5, 1, e);
		}
		Object c_sig = null;
		try {
			c_sig = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:dclCommentItem", "sig", 5, 2, e);
		}
		Object c_file = null;
		try {
			c_file = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:dclCommentItem", "file", 5, 3, e);
		}
		Object c_body = null;
		try {
			// The body is reified as a decorated DclComment, matching its entry in childTypes.
			c_body = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:extension:doc:core:DclComment")), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:dclCommentItem", "body", 5, 4, e);
		}
		return new PdclCommentItem(c_label, c_name, c_sig, c_file, c_body);
	}

	public static final common.NodeFactory<NCommentItem> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NCommentItem> {
		@Override
		public final NCommentItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The argument order is label, name, sig, file, body; annotations is ignored.
			return new PdclCommentItem(children[0], children[1], children[2], children[3], children[4]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Four String parameters followed by a decorated DclComment, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:doc:core:CommentItem"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:extension:doc:core:DclComment"))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:doc:core:dclCommentItem";
		}
	}
}
