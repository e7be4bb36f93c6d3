/*
 * Builds the name of a generator function for a type by prefixing "generateArbitrary" to an
 * attribute read from that type. The static invoke wraps its single argument as child 0, decorates
 * the node and reads the synthesized idNameForGenArb attribute from the decorated child. The child
 * is kept unevaluated until first demanded. The nested Factory lets the runtime call the same
 * logic with an argument array.
 */
package silver.extension.treegen;

import common.FunctionNode;
import common.Lazy;
import common.NodeFactory;

public final class PgetGenArbName extends FunctionNode {
  public static final int i_te = 0;

	/**
	 * Declared type of each child, indexed by child position, so index i_te maps to NType.
	 */
	public static final Class<?> [] childTypes = {silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_getGenArbName;
	/**
	 * Names of local attributes, indexed by the same keys as localAttributes and filled elsewhere.
	 */
	public static final String [] occurs_local = new String [num_local_attrs];

	public static final Lazy [][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// The only child gets an inherited-attribute slot array sized to NType's inherited
		// attribute count; the function itself supplies no inherited equations here.
		childInheritedAttributes[i_te] = new Lazy[silver.definition.type.NType.num_inh_attrs];
	}


	private Object child_te;
	public final silver.definition.type.NType getChild_te() {
		// demand forces a lazily passed child, and storing the result back into child_te means
		// later calls reuse the value instead of re-evaluating.
		return (silver.definition.type.NType) (child_te = common.Util.demand(child_te));
	}


	public PgetGenArbName(final Object param_te) {
		super();
		this.child_te = param_te;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_te: return getChild_te();
		// Any index other than 0 yields null rather than throwing.
		default: return null;
		}
	}


	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored value as is, which may still be an unforced thunk.
		case i_te: return this.child_te;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override public Lazy [] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override public Lazy [] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}


	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	@Override
	public String getName() {
		return "silver:extension:treegen:getGenArbName";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx,final Object param_te) {
		try {
			common.DecoratedNode context = new PgetGenArbName(param_te).decorate(originCtx);
			// The result is a two-part StringCatter, so for a child whose idNameForGenArb is "Foo"
			// the string becomes "generateArbitraryFoo".
			return new common.StringCatter(new common.StringCatter("generateArbitrary"),(common.StringCatter)context.childDecorated(i_te).synthesized(silver.extension.treegen.Init.silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type));
		} catch (Throwable t) {
			// Any failure, including one raised while forcing the child, is rethrown with this
			// function's name for tracing.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:getGenArbName",t);
		}
	}

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Annotations are ignored, and children[0] is handed over unforced.
			return PgetGenArbName.invoke(originCtx, children[0]);
		}

		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[]{new common.BaseTypeRep("silver:definition:type:Type")}, new String[]{}, new common.TypeRep[]{});
		}

		public final String toString() {
			return "silver:extension:treegen:getGenArbName";
		}
	}

	public static final NodeFactory<? extends common.StringCatter> factory = new Factory();
}
