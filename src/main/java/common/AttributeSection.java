package common;

/**
 * An attribute section (.attr): the function taking a decorated node to its value of the
 * attribute.
 */
public class AttributeSection extends NodeFactory<Object> {

	protected final int index;
	protected final DecoratedNode context;

	public AttributeSection(final int index) {
		this(index, TopNode.singleton);
	}

	public AttributeSection(final int index, final DecoratedNode context) {
		this.index = index;
		this.context = context;
	}

	@Override
	public Object invoke(final OriginContext originCtx, final Object[] children, final Object[] namedArgs) {
		return ((DecoratedNode) Util.demand(children[0])).synthesized(index);
	}

	@Override
	public FunctionTypeRep getType() {
		return new FunctionTypeRep(new VarTypeRep(), new TypeRep[] { new DecoratedTypeRep(new VarTypeRep()) });
	}

	@Override
	public String toString() {
		return "attribute section";
	}

	/**
	 * The section applied to an undecorated node: the node is decorated (with no inherited
	 * attributes) in the section's context first.
	 */
	public static class Undecorated extends AttributeSection {

		public Undecorated(final int index, final DecoratedNode context) {
			super(index, context);
		}

		@Override
		public Object invoke(final OriginContext originCtx, final Object[] children, final Object[] namedArgs) {
			final Object c = Util.demand(children[0]);
			if (c instanceof DecoratedNode) {
				return ((DecoratedNode) c).synthesized(index);
			}
			return ((Node) c).decorate(context, (Lazy[]) null).synthesized(index);
		}

		@Override
		public FunctionTypeRep getType() {
			return new FunctionTypeRep(new VarTypeRep(), new TypeRep[] { new VarTypeRep() });
		}
	}
}
