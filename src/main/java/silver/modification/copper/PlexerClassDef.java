/*
 * Defines the lexer-class-definition function: it takes a string, a location and a second string,
 * and returns an environment definition. `invoke` wraps the three arguments in a `PlexerClassDef`
 * node and decorates it. It then returns a `PlxrClsDef` whose content is built lazily from that
 * decorated node's children. Children are held as raw objects, which may be unevaluated thunks,
 * until a getter demands them.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NLocation;

import silver.definition.env.NDef;
import silver.definition.env.PdefaultEnvItem;

public final class PlexerClassDef extends FunctionNode {
	public static final int i_sg = 0;
	public static final int i_sl = 1;
	public static final int i_fn = 2;

	/**
	 * Entry order matches the index constants: `i_sg` and `i_fn` are strings, and `i_sl` is the
	 * location.
	 */
	public final static Class<?>[] childTypes = new Class<?>[] { StringCatter.class, NLocation.class, StringCatter.class };

	public static final int num_local_attrs = Init
			.count_local__ON__silver_modification_copper_lexerClassDef;

	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Only the location slot gets an array, sized to `NLocation`'s inherited-attribute count; the
	 * two string slots stay null.
	 */
	public final static Lazy[][] childInheritedAttributes = new Lazy[3][];

	static {
		childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
	}

	public final static Lazy[] localAttributes = new Lazy[num_local_attrs];
	public final static Lazy[][] localInheritedAttributes = new Lazy[PlexerClassDef.num_local_attrs][];

	private Object child_sg;
	private Object child_sl;
	private Object child_fn;

	public PlexerClassDef(final Object c_sg, final Object c_sl,
			final Object c_fn) {
		super();
		this.child_sg = c_sg;
		this.child_sl = c_sl;
		this.child_fn = c_fn;
	}

	public final StringCatter getChild_sg() {
		// The demanded value is written back into the field, so later calls reuse it instead of
		// demanding the original object again.
		return (StringCatter) (this.child_sg = Util.demand(this.child_sg));
	}

	public final NLocation getChild_sl() {
		return (NLocation) (this.child_sl = Util.demand(this.child_sl));
	}

	public final StringCatter getChild_fn() {
		return (StringCatter) (this.child_fn = Util.demand(this.child_fn));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_sg:
			return this.getChild_sg();
		case i_sl:
			return this.getChild_sl();
		case i_fn:
			return this.getChild_fn();
		default:
			// An out-of-range index yields null rather than an exception.
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_sg:
			// Returns the stored object without demanding it, so it may still be a thunk.
			return this.child_sg;
		case i_sl:
			return this.child_sl;
		case i_fn:
			return this.child_fn;
		default:
			return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PlexerClassDef.localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PlexerClassDef.childInheritedAttributes[key];
	}

	@Override
	public Lazy getLocal(final int key) {
		return PlexerClassDef.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PlexerClassDef.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PlexerClassDef.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:modification:copper:lexerClassDef";
	}

	public static NDef invoke(final OriginContext originCtx,
			final Object c_sg, final Object c_sl, final Object c_fn) {
		try {
			// The decorated node is captured by the thunks below, which read its children only
			// when forced.
			final DecoratedNode context = new PlexerClassDef(c_sg, c_sl, c_fn).decorate(originCtx);
			// The try block covers only building these thunks; an exception raised when they are
			// later forced is not wrapped by the catch below.
			return new PlxrClsDef(new Thunk<Object>(new Thunk.Evaluable<Object>() {
					@Override
					public final Object eval() {
						return PdefaultEnvItem.invoke(originCtx, new Thunk<Object>(new Thunk.Evaluable<Object>() {
								@Override
								public final Object eval() {
									// The arguments are passed as `fn`, then `sg`, then the
									// location, so the declaration's argument order differs from
									// this function's parameter order; the location is undecorated
									// before use.
									return new PlexerClassDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_sg), Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
								}
							}
						));
					}
				}
			));
		} catch(Throwable t) {
			// Catches every `Throwable`, including errors, and rethrows it with the function name
			// for tracing.
			throw new TraceException("Error while evaluating function silver:modification:copper:lexerClassDef", t);
		}
	}
	public static final class Factory extends NodeFactory<NDef> {
		@Override
		public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken positionally in parameter order; the annotations array is
			// ignored.
			return PlexerClassDef.invoke(originCtx, children[0], children[1], children[2]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Declared type: (String, Location, String) to `Def`, with no annotations.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:env:Def"),
				new TypeRep[] { new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String") },
				new String[] { },
				new TypeRep[] { }
			);
		}

		@Override
		public final String toString() {
			return "silver:modification:copper:lexerClassDef";
		}
	}
	public final static NodeFactory<? extends NDef> factory = new PlexerClassDef.Factory();

}
