/*
 * Rebuilds a NamedSignature with a Type-to-Type function f pushed through every element type and
 * instance context. invoke decorates the input signature to read its input, named-input and output
 * elements, and maps PmapNamedSignatureElement with f over each of them. It then rewrites the raw
 * context list and assembles a new PnamedSignature that keeps the original name unforced. Element
 * order within each list is preserved.
 */
package silver.definition.env;

/**
 * A signature with the function f applied to every element type.
 */
public final class PmapNamedSignature extends common.FunctionNode {

	public static final int i_f = 0;
	public static final int i_ns = 1;
	public static final Class<?>[] childTypes = {common.NodeFactory.class, silver.definition.env.NNamedSignature.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_mapNamedSignature;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		
		// Only the ns row is allocated; f is a function value and has no inherited attributes, so
		// its row stays null.
		childInheritedAttributes[i_ns] = new common.Lazy[silver.definition.env.NNamedSignature.num_inh_attrs];
	}

	private Object child_f;
	private Object child_ns;

	public PmapNamedSignature(final Object c_f, final Object c_ns) {
		super();
		this.child_f = c_f;
		this.child_ns = c_ns;
	}

	public final common.NodeFactory getChild_f() {
		// Forces the stored child and caches the forced value in the field for later calls.
		return (common.NodeFactory) (this.child_f = common.Util.demand(this.child_f));
	}
	public final silver.definition.env.NNamedSignature getChild_ns() {
		return (silver.definition.env.NNamedSignature) (this.child_ns = common.Util.demand(this.child_ns));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_f: return getChild_f();
		case i_ns: return getChild_ns();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_f: return child_f;
		case i_ns: return child_ns;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return "silver:definition:env:mapNamedSignature";
	}

	public static silver.definition.env.NNamedSignature invoke(final common.OriginContext originCtx, final Object c_f, final Object c_ns) {
		try {
			// Decoration is needed to read the synthesized element lists of ns.
			final common.DecoratedNode context = new PmapNamedSignature(c_f, c_ns).decorate(originCtx);
			// Applies f to the type of every element and of every instance context.
			final common.DecoratedNode ns = context.childDecorated(i_ns);
			final Object f = context.childAsIs(i_f);
			// invokePartial fixes argument position 0 to f, leaving a one-argument function of a
			// signature element, which core.Pmap receives together with the input element list.
			final common.ConsCell ie = core.Pmap.invoke(originCtx, PmapNamedSignatureElement.factory.invokePartial(new int[] {0}, new Object[] {f}), (common.ConsCell) ns.synthesized(Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature));
			// The same partial application is built again for the named-input list.
			final common.ConsCell np = core.Pmap.invoke(originCtx, PmapNamedSignatureElement.factory.invokePartial(new int[] {0}, new Object[] {f}), (common.ConsCell) ns.synthesized(Init.silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature));
			// The output element is a single element, so it is mapped with a direct call instead
			// of a list map.
			final Object oe = PmapNamedSignatureElement.invoke(originCtx, f, ns.synthesized(Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature));
			final java.util.ArrayList<Object> contexts = new java.util.ArrayList<Object>();
			// Index 1 is i_contexts of PnamedSignature; the raw child list is read here instead of
			// through an attribute.
			for (final Object c : (common.ConsCell) ns.childAsIs(1)) {
				// List entries may still be unevaluated, so each is demanded before its class is
				// tested.
				final common.Node cn = (common.Node) common.Util.demand(c);
				// Only PinstContext entries are rebuilt: child 0 is kept and child 1 is passed
				// through f; any other kind of context is copied into the result unchanged.
				contexts.add(cn instanceof silver.definition.type.PinstContext
					? new silver.definition.type.PinstContext(cn.getChild(0), ((common.NodeFactory<?>) f).invoke(originCtx, new Object[] {cn.getChild(1)}, null))
					: cn);
			}
			// childAsIsLazy keeps the name child unforced, so mapping never evaluates the
			// signature's name.
			return new PnamedSignature(ns.childAsIsLazy(0), common.ConsCell.fromList(contexts), ie, oe, np);
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:mapNamedSignature", t);
		}
	}

	public static final common.NodeFactory<silver.definition.env.NNamedSignature> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.env.NNamedSignature> {
		@Override
		public final silver.definition.env.NNamedSignature invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is f and children[1] is the signature, matching i_f and i_ns.
			return PmapNamedSignature.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:NamedSignature"), new common.TypeRep[] {new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type")}, new String[0], new common.TypeRep[0]), new common.BaseTypeRep("silver:definition:env:NamedSignature")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:mapNamedSignature";
		}
	}
}
