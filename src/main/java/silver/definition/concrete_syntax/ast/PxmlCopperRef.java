/*
 * Builds the XML element that refers to one declaration of a parser specification. invoke wraps
 * its single argument in a node of this class and decorates it; the factory declares that argument
 * as a decorated SyntaxDcl. It then reads the first child of the undecorated declaration, passes
 * it to PmakeCopperName and returns the result inside <ElementRef id="..."/>. The Factory lets the
 * runtime call invoke with a positional argument array. The child accessors and attribute tables
 * serve the runtime's generic node interface.
 */
package silver.definition.concrete_syntax.ast;

/**
 * The reference to a declaration in the parser specification.
 */
public final class PxmlCopperRef extends common.FunctionNode {

	public static final int i_d = 0;
	/**
	 * Index 0 is the only child, and it is declared as an already decorated node, which is why
	 * getChild_d casts to that type.
	 */
	public static final Class<?>[] childTypes = {common.DecoratedNode.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_xmlCopperRef;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Holds the argument as it was passed until getChild_d first runs, and from then on the
	 * demanded value that replaced it, so later reads skip re-evaluation.
	 */
	private Object child_d;

	public PxmlCopperRef(final Object c_d) {
		super();
		this.child_d = c_d;
	}

	public final common.DecoratedNode getChild_d() {
		return (common.DecoratedNode) (this.child_d = common.Util.demand(this.child_d));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_d: return getChild_d();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the stored field as it stands, so the value may still be unevaluated, unlike
		// getChild.
		case i_d: return child_d;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:concrete_syntax:ast:xmlCopperRef";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_d) {
		try {
			final common.DecoratedNode context = new PxmlCopperRef(c_d).decorate(originCtx);
			// Every declaration is named by its first child; the reference uses the generator's form of that name.
			final Object name = context.<common.DecoratedNode>childAsIs(i_d).undecorate().getChild(0);
			// The name is spliced in with no escaping: if PmakeCopperName returns N, the result is
			// <ElementRef id="N"/>.
			return new common.StringCatter("<ElementRef id=\"" + PmakeCopperName.invoke(originCtx, name) + "\"/>");
		} catch(final Throwable t) {
			// Any Throwable, errors included, is rewrapped so the trace names this function.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:concrete_syntax:ast:xmlCopperRef", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		@Override
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PxmlCopperRef.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:xmlCopperRef";
		}
	}
}
