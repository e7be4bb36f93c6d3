/*
 * Represents one production-statement node with three children: a decorated left-hand side `dl`, a
 * decorated attribute occurrence `attr`, and an expression `e`, plus a `core:location` annotation.
 * Static `Lazy` tables hold the attribute equations and are shared by every instance;
 * `initProductionAttributeDefinitions` fills them. Those equations produce the unparse string and
 * pass `downSubst` to `e`. They also compute a local `merrors` from `e`'s `notExplicitAttributes`
 * and a local `fwd` that `evalForward` hands back as this node's forward. Instances come from the
 * constructor, `rtConstruct`, the `Factory`, or `reify`, which rebuilds one from an AST after
 * checking its shape.
 */
package silver.extension.implicit_monads;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pnull;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.PerrorAttributeDef;
import silver.definition.core.PinheritedAttributeDef;
import silver.definition.type.NSubstitution;

@SuppressWarnings("unused")
public final class PrestrictedInhAttributeDef extends NProductionStmt {
	/**
	 * Child indices used by `getChild`, `getChildLazy`, the `Lazy` tables and `childTypes`; they
	 * must match the constructor's argument order and the `childASTs` positions read in `reify`.
	 */
	public static final int i_dl = 0;
	public static final int i_attr = 1;
	public static final int i_e = 2;
	public static final Class<?>[] childTypes = {DecoratedNode.class, DecoratedNode.class, NExpr.class};
	/**
	 * Local-attribute count from `Init`; it sizes `occurs_local`, `localAttributes` and
	 * `localInheritedAttributes`, whose slots are indexed by the `Init` local ids such as
	 * `merrors` and `fwd`.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_restrictedInhAttributeDef;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Static, so every node of this production reads the same equations; each array is indexed by
	 * attribute id, and a slot nobody filled yields null to callers.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One slot per child, but only `i_e` gets an inner array in the static block, so
	 * `getChildInheritedAttributes(i_dl)` and `(i_attr)` return null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}

	/**
	 * Each child field starts as whatever was passed in; the getters write the result of
	 * `Util.demand` back into the field, so later calls reuse it, while `getChildLazy` returns the
	 * field as it currently stands.
	 */
	private Object child_dl;
	private Object child_attr;
	private Object child_e;

	/**
	 * Children are stored without being demanded; the location goes to the superclass, which is
	 * where `getAnno_core_location` in the `fwd` thunks reads it back.
	 */
	public PrestrictedInhAttributeDef(final Object dl, final Object attr, final Object e, final Object core_location) {
		super(core_location);
		this.child_dl = dl;
		this.child_attr = attr;
		this.child_e = e;
	}
	@SuppressWarnings("unchecked")
	public static PrestrictedInhAttributeDef rtConstruct(final NOriginInfo _origin, final Object dl, final Object attr, final Object e, final Object core_location) {
		return new PrestrictedInhAttributeDef(dl, attr, e, core_location);
	}
	public final DecoratedNode getChild_dl() {
		return (DecoratedNode)(child_dl =  Util.demand(child_dl));
	}
	public final DecoratedNode getChild_attr() {
		return (DecoratedNode)(child_attr =  Util.demand(child_attr));
	}
	public final NExpr getChild_e() {
		return (NExpr)(child_e =  Util.demand(child_e));
	}

	@Override
	public Object getChild(final int i) {
		switch(i) {
		case i_dl: return getChild_dl();
		case i_attr: return getChild_attr();
		case i_e: return getChild_e();
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
		case i_dl: return child_dl;
		case i_attr: return child_attr;
		case i_e: return child_e;
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 3;
	}
	@Override
	public Lazy getSynthesized(final int key) {
		return synthesizedAttributes[key];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	@Override
	public boolean hasForward() {
		return true;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		return (NProductionStmt)context.localDecorated(Init.fwd__ON__silver_extension_implicit_monads_restrictedInhAttributeDef).undecorate();
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}
	@Override
	public Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	@Override
	public String getName() {
		return "silver:extension:implicit_monads:restrictedInhAttributeDef";
	}
	@Override
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep( "silver:definition:core:DefLHS" )), Reflection.getType(getChild_dl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException se) {
			throw new TraceException("While constructing type of child 'dl' of production 'silver:extension:implicit_monads:restrictedInhAttributeDef'", se);
		}
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep( "silver:definition:core:QNameAttrOccur" )), Reflection.getType(getChild_attr()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException se) {
			throw new TraceException("While constructing type of child 'attr' of production 'silver:extension:implicit_monads:restrictedInhAttributeDef'", se);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep( "silver:definition:core:Expr" ), Reflection.getType(getChild_e()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException se) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:extension:implicit_monads:restrictedInhAttributeDef'", se);
		}
		return new BaseTypeRep( "silver:definition:core:ProductionStmt" );
	}
	static void initProductionAttributeDefinitions() {
		// Joins the pieces with `.`, ` = ` and `;`; for example, unparses `top`, `a` and `x` yield
		// `top.a = x;`. `dl` and `attr` are read as-is because they are already decorated, while
		// `e` is read through `childDecorated`.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;

			return new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_dl)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS),new StringCatter(new StringCatter("."),new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur),new StringCatter(new StringCatter(" = "),new StringCatter((StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr),new StringCatter(";"))))));
		}

		};
		// `e` receives the statement's own inherited `downSubst` unchanged, so type substitution
		// passes straight through this node.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;

			return (NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt);
		}

		};
		// The error list comes from `e`'s `notExplicitAttributes`, read lazily and passed to
		// `PbuildExplicitAttrErrors`; `fwd` reads this local to choose its forward.
		localAttributes[Init.merrors__ON__silver_extension_implicit_monads_restrictedInhAttributeDef] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;

			return PbuildExplicitAttrErrors.invoke(new OriginContext(context.undecorate(), null),context.childDecoratedSynthesizedLazy(i_e, Init.silver_extension_implicit_monads_notExplicitAttributes__ON__silver_definition_core_Expr));
		}

		};
		localAttributes[Init.fwd__ON__silver_extension_implicit_monads_restrictedInhAttributeDef] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;

			// When `merrors` is null (no errors), the forward is an ordinary
			// `PinheritedAttributeDef` over the same `dl`, `attr` and undecorated `e`; otherwise
			// it is a `PerrorAttributeDef` that also carries the errors. In both cases the
			// location is a thunk that reads this node's annotation only when demanded.
			return (Pnull.invoke(new OriginContext(context.undecorate(), null),context.localAsIsLazy(Init.merrors__ON__silver_extension_implicit_monads_restrictedInhAttributeDef))) ? new PinheritedAttributeDef(context.childAsIsLazy(i_dl), context.childAsIsLazy(i_attr), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() {
			@Override
			public final Object eval() {

				return ((NProductionStmt)context.undecorate()).getAnno_core_location();
			}

			})) : new PerrorAttributeDef(context.localAsIsLazy(Init.merrors__ON__silver_extension_implicit_monads_restrictedInhAttributeDef), context.childAsIsLazy(i_dl), context.childAsIsLazy(i_attr), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() {
			@Override
			public final Object eval() {

				return ((NProductionStmt)context.undecorate()).getAnno_core_location();
			}

			}));
		}

		};
	}
	@SuppressWarnings("unchecked")
	public static PrestrictedInhAttributeDef reify(final NAST origin, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Runs only when assertions are enabled; the later `annotationASTs[0]` access depends on
		// the two arrays lining up.
		assert(annotationNames.length == annotationASTs.length);
		
		int iaCoreLocation = 0;
		
		// The caller's expected type must unify with `ProductionStmt`; otherwise the AST is
		// rejected before any child is reified.
		final TypeRep actualType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!TypeRep.unify(resultType, actualType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + actualType.toString() + " production silver:extension:implicit_monads:restrictedInhAttributeDef AST.");
		}
		
		// Exactly three child ASTs are required, in the order `dl`, `attr`, `e`.
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:extension:implicit_monads:restrictedInhAttributeDef expected 3 child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotationNames = 
			{"core:location"};
		// The names must be exactly `{"core:location"}`; an empty, extra or renamed annotation
		// fails here, so `annotationASTs[0]` is then the location.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:implicit_monads:restrictedInhAttributeDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		Object dl = null;
		try {
			// Each child is reified against its declared type. A failure is rethrown with the
			// production name, the child's name, the child count 3 and the child's index, so the
			// trace points at the failing child.
			dl = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), childASTs[0]);
		} catch (final SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:restrictedInhAttributeDef", "dl", 3, 0, ex);
		}
		Object attr = null;
		try {
			attr = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[1]);
		} catch (final SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:restrictedInhAttributeDef", "attr", 3, 1, ex);
		}
		Object e = null;
		try {
			e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (final SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:restrictedInhAttributeDef", "e", 3, 2, ex);
		}
		Object core_location = null;
		try {
			// The location is reified as a `core:Location`, with failures reported by annotation
			// name.
			core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final SilverException ex) {
			throw new AnnotationReifyTraceException("silver:extension:implicit_monads:restrictedInhAttributeDef", "core:location", ex);
		}
		return new PrestrictedInhAttributeDef(dl, attr, e, core_location);
	}
	/**
	 * A single shared factory builds this production from positional arrays.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();
	public static final class Factory extends NodeFactory<NProductionStmt> {
		public Factory() {}
		@SuppressWarnings("unchecked")
		@Override
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PrestrictedInhAttributeDef(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor signature: the three child types in index order, the one
			// named annotation with its type, and `ProductionStmt` as the result.
			return new FunctionTypeRep(new BaseTypeRep( "silver:definition:core:ProductionStmt" ), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep( "silver:definition:core:DefLHS" )), new DecoratedTypeRep(new BaseTypeRep( "silver:definition:core:QNameAttrOccur" )), new BaseTypeRep( "silver:definition:core:Expr" )}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep( "core:Location" )});
		}
		@Override
		public final String toString() {
			return "silver:extension:implicit_monads:restrictedInhAttributeDef";
		}
	}
}
