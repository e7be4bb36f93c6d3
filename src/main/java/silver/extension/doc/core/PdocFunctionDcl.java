/*
 * Declaration production for a function preceded by a doc comment. It holds the comment, the
 * function keyword, the name, the signature and the body. It forwards to a plain PfunctionDcl
 * built from the last four children and its own location, so the function's other attributes come
 * through that forward. Its own definition here is the base of the docs collection attribute: a
 * one-element list holding a dclCommentItem for this function. The item's name, unparsed signature
 * and file name are all supplied lazily.
 */
package silver.extension.doc.core;

/**
 * A function declaration after its doc comment: documented by the comment, and otherwise the function
 * declaration that it forwards to.
 */
public final class PdocFunctionDcl extends silver.definition.core.NAGDcl {

	/**
	 * The keyword is child 1, between the comment and the name. evalForward skips index 0, so the
	 * comment never reaches PfunctionDcl.
	 */
	public static final int i_comment = 0;
	public static final int i__G_3 = 1;
	public static final int i_id = 2;
	public static final int i_ns = 3;
	public static final int i_body = 4;
	public static final Class<?>[] childTypes = {NDclComment.class, silver.definition.core.TFunction_kwd.class, silver.definition.core.NName.class, silver.definition.core.NFunctionSignature.class, silver.definition.core.NProductionBody.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_core_docFunctionDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * Inner arrays are allocated for the comment, name, signature and body, each sized by that
	 * type's inherited count; the keyword at index 1 gets none.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
	static {
		childInheritedAttributes[i_comment] = new common.Lazy[NDclComment.num_inh_attrs];
		childInheritedAttributes[i_id] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_ns] = new common.Lazy[silver.definition.core.NFunctionSignature.num_inh_attrs];
		childInheritedAttributes[i_body] = new common.Lazy[silver.definition.core.NProductionBody.num_inh_attrs];
	}
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_comment;
	private Object child__G_3;
	private Object child_id;
	private Object child_ns;
	private Object child_body;
	/**
	 * The location goes to the NAGDcl constructor, and the five children are stored unevaluated.
	 */
	public PdocFunctionDcl(final Object c_comment, final Object c__G_3, final Object c_id, final Object c_ns, final Object c_body, final Object a_core_location) {
		super(a_core_location);
		this.child_comment = c_comment;
		this.child__G_3 = c__G_3;
		this.child_id = c_id;
		this.child_ns = c_ns;
		this.child_body = c_body;
	}

	public static PdocFunctionDcl rtConstruct(final core.NOriginInfo origin, final Object c_comment, final Object c__G_3, final Object c_id, final Object c_ns, final Object c_body, final Object a_core_location) {
		return new PdocFunctionDcl(c_comment, c__G_3, c_id, c_ns, c_body, a_core_location);
	}

	/**
	 * Each getter demands its child, casts it and stores the demanded value back into the field.
	 */
	public final NDclComment getChild_comment() { return (NDclComment) (child_comment = common.Util.demand(child_comment)); }
	public final silver.definition.core.TFunction_kwd getChild__G_3() { return (silver.definition.core.TFunction_kwd) (child__G_3 = common.Util.demand(child__G_3)); }
	public final silver.definition.core.NName getChild_id() { return (silver.definition.core.NName) (child_id = common.Util.demand(child_id)); }
	public final silver.definition.core.NFunctionSignature getChild_ns() { return (silver.definition.core.NFunctionSignature) (child_ns = common.Util.demand(child_ns)); }
	public final silver.definition.core.NProductionBody getChild_body() { return (silver.definition.core.NProductionBody) (child_body = common.Util.demand(child_body)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_comment: return getChild_comment();
		case i__G_3: return getChild__G_3();
		case i_id: return getChild_id();
		case i_ns: return getChild_ns();
		case i_body: return getChild_body();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_comment: return child_comment;
		case i__G_3: return child__G_3;
		case i_id: return child_id;
		case i_ns: return child_ns;
		case i_body: return child_body;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 5; }
	public common.Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public common.Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public common.Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return true; }
	/** The function declaration itself, without the comment. */
	public common.Node evalForward(final common.DecoratedNode context) {
		// childAsIsLazy passes the keyword, name, signature and body undecorated and unevaluated,
		// so the new PfunctionDcl receives them as its own children. The same location annotation
		// is reused for it.
		return new silver.definition.core.PfunctionDcl(context.childAsIsLazy(i__G_3), context.childAsIsLazy(i_id), context.childAsIsLazy(i_ns), context.childAsIsLazy(i_body), getAnno_core_location());
	}
	public common.Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public common.Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:extension:doc:core:docFunctionDcl"; }

	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	static void initProductionAttributeDefinitions() {
		// The CAdocs object is created only when the slot is empty; a repeated call keeps it and
		// sets its base again.
		if (synthesizedAttributes[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl] = new CAdocs(Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl);
		}
		// One item: the function's name, its signature as written, its file and the comment.
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				// The name and signature come from childDecoratedSynthesizedLazy, reading the Name
				// child's name attribute and the FunctionSignature's unparse attribute. The
				// comment is passed as a lazily decorated node, which fits dclCommentItem's
				// decorated body child. The ConsCell with a nil tail makes a one-element list.
				return new common.ConsCell(new PdclCommentItem(new common.StringCatter("function"), context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), context.childDecoratedSynthesizedLazy(i_ns, silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_FunctionSignature), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						// Runs only when the thunk is forced. It undecorates the Name child to
						// reach its core:location annotation, decorates that Location with no
						// inherited attributes, and reads its filename attribute.
						return (common.StringCatter) ((silver.definition.core.NName) context.childDecorated(i_id).undecorate()).getAnno_core_location().decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_filename__ON__core_Location);
					}
				}), context.childDecoratedLazy(i_comment)), common.ConsCell.nil);
			}
		});
	}

	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();
	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children are ordered comment, keyword, name, signature, body, and annotations[0]
			// supplies the location.
			return new PdocFunctionDcl(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:doc:core:DclComment"), new common.BaseTypeRep("silver:definition:core:Function_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:FunctionSignature"), new common.BaseTypeRep("silver:definition:core:ProductionBody")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:extension:doc:core:docFunctionDcl"; }
	}
}
