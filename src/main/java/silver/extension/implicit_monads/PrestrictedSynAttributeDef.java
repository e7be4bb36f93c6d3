/*
 * Defines a production statement that sets a synthesized attribute on a left-hand side from an
 * expression, and checks that expression using errors built by PbuildExplicitAttrErrors from its
 * notExplicitAttributes attribute. The three children dl, attr and e are stored as possibly
 * unevaluated values and forced on first access. initProductionAttributeDefinitions fills static
 * attribute tables shared by all instances: an unparse string, downSubst passed on to e, a local
 * error list, and the forward tree. When the error list is empty the node forwards to a plain
 * synthesizedAttributeDef, otherwise to an errorAttributeDef carrying those errors. reify and
 * Factory build instances from an AST or from positional runtime arguments.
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.PsynthesizedAttributeDef;
import silver.definition.type.NSubstitution;

public final class PrestrictedSynAttributeDef extends NProductionStmt {

	/**
	 * Child positions used by getChild, getChildLazy, the childInheritedAttributes table and the
	 * child lookups in the attribute equations.
	 */
	public static final int i_dl = 0;
	public static final int i_attr = 1;
	public static final int i_e = 2;

	/**
	 * dl and attr are typed as DecoratedNode because they arrive already decorated, while e is an
	 * undecorated NExpr; getType and reify expect the same split.
	 */
	public static final Class<?>[] childTypes = new Class<?>
		[]{DecoratedNode.class, DecoratedNode.class, NExpr.class};


	/**
	 * Sizes both local tables; keys such as merrors and fwd from Init index into them.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_restrictedSynAttributeDef;

	/**
	 * Indexed by the same local keys as localAttributes and read by getNameOfLocalAttr.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so every instance shares the equations installed by
	 * initProductionAttributeDefinitions.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
	/**
	 * One slot per child, but only e gets an inner array below; dl and attr are already decorated,
	 * so their slots stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PrestrictedSynAttributeDef.num_local_attrs][];

	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	
	/**
	 * Each child field holds either a value or something Util.demand can force; the getters
	 * overwrite it with the forced result so forcing happens at most once.
	 */
	private Object dl;
	private Object attr;
	private Object e;
	

	public PrestrictedSynAttributeDef(final Object dl, final Object attr, final Object e, final Object anno_core_location) {
		super(anno_core_location);

		this.dl = dl;
		this.attr = attr;
		this.e = e;
	}
	
	/**
	 * Only builds the node through the constructor.
	 */
	public static PrestrictedSynAttributeDef rtConstruct(final NOriginInfo origin, final Object dl, final Object attr, final Object e, final Object anno_core_location) {
		return new PrestrictedSynAttributeDef(dl, attr, e, anno_core_location);
	}

	public final DecoratedNode getChild_dl() {
		// Assigning the demanded result back to dl caches it for later calls.
		return (DecoratedNode)(dl = Util.demand(dl));
	}
	public final DecoratedNode getChild_attr() {
		return (DecoratedNode)(attr = Util.demand(attr));
	}
	public final NExpr getChild_e() {
		return (NExpr)(e = Util.demand(e));
	}

	/**
	 * Forces the child; any index other than 0, 1 or 2 yields null.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case (0):
				return this.getChild_dl();
			case (1):
				return this.getChild_attr();
			case (2):
				return this.getChild_e();
			default:
				return null;
		}
	}
	/**
	 * Returns the stored field without forcing it, so a pending child stays pending.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case (0):
				return this.dl;
			case (1):
				return this.attr;
			case (2):
				return this.e;
			default:
				return null;
		}
	}
	
	public final int getNumberOfChildren() {
		return 3;
	}

	public Lazy getSynthesized(final int index) {
		return PrestrictedSynAttributeDef.synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PrestrictedSynAttributeDef.localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PrestrictedSynAttributeDef.childInheritedAttributes[key];
	}

	/**
	 * Always true, so attributes this production does not define are taken from the evalForward
	 * tree.
	 */
	@Override
	public boolean hasForward() {
		return true;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		// The forward tree is the fwd local built in initProductionAttributeDefinitions, decorated
		// through this context and then undecorated.
		return (NProductionStmt)context.localDecorated(Init.fwd__ON__silver_extension_implicit_monads_restrictedSynAttributeDef).undecorate();
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return PrestrictedSynAttributeDef.forwardInheritedAttributes[index];
	}

	public Lazy getLocal(final int key) {
		return PrestrictedSynAttributeDef.localAttributes[key];
	}
	
	public final int getNumberOfLocalAttrs() {
		return PrestrictedSynAttributeDef.num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return PrestrictedSynAttributeDef.occurs_local[index];
	}
	
	@Override
	public String getName() {
		return "silver:extension:implicit_monads:restrictedSynAttributeDef";
	}

	@Override
	public final TypeRep getType() {
		// Unify children with their types.
		try {
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), Reflection.getType(this.getChild_dl()))) { throw new SilverInternalError("Unification failed."); }
		}
		catch (SilverException e) {
			throw new TraceException("While constructing type of child 'dl' of production 'silver:extension:implicit_monads:restrictedSynAttributeDef'", e);
		}
		try {
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), Reflection.getType(this.getChild_attr()))) { throw new SilverInternalError("Unification failed."); }
		}
		catch (SilverException e) {
			throw new TraceException("While constructing type of child 'attr' of production 'silver:extension:implicit_monads:restrictedSynAttributeDef'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) { throw new SilverInternalError("Unification failed."); }
		}
		catch (SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:extension:implicit_monads:restrictedSynAttributeDef'", e);
		}
		// Returned only after all three children unify with their expected types.
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}
	
	static void initProductionAttributeDefinitions() {
		// Joins the children's unparse strings as dl.attr = e; for example "top", "value" and "1"
		// give "top.value = 1;". dl and attr are read as-is because they are already decorated,
		// while e is decorated through this context.
		PrestrictedSynAttributeDef.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() {
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					return
						new common.StringCatter((common.StringCatter)((DecoratedNode)context.childAsIs(i_dl)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS),new common.StringCatter(new common.StringCatter("."),new common.StringCatter((common.StringCatter)((DecoratedNode)context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur),new common.StringCatter(new common.StringCatter(" = "),new common.StringCatter((common.StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr),new common.StringCatter(";"))))));}};
		// Passes the statement's incoming substitution to e unchanged.
		PrestrictedSynAttributeDef.childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					return (NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt);}};
		// The error list comes from e's notExplicitAttributes attribute, passed lazily so it is
		// only computed when merrors is demanded.
		PrestrictedSynAttributeDef.localAttributes[Init.merrors__ON__silver_extension_implicit_monads_restrictedSynAttributeDef] = new Lazy() {
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					return silver.extension.implicit_monads.PbuildExplicitAttrErrors.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e, Init.silver_extension_implicit_monads_notExplicitAttributes__ON__silver_definition_core_Expr));}};
		// The test reads merrors, so building the forward forces the error check. Both branches
		// reuse dl and attr as they are and pass e undecorated, so the forward tree decorates it
		// anew. Each branch also copies this node's location through a thunk.
		PrestrictedSynAttributeDef.localAttributes[Init.fwd__ON__silver_extension_implicit_monads_restrictedSynAttributeDef] = new Lazy() {
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					return core.Pnull.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.merrors__ON__silver_extension_implicit_monads_restrictedSynAttributeDef)).booleanValue() ? new PsynthesizedAttributeDef(context.childAsIsLazy(i_dl), context.childAsIsLazy(i_attr), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() {public final Object eval(){return ((NProductionStmt)(context.undecorate())).getAnno_core_location();}})) : new silver.definition.core.PerrorAttributeDef(context.localAsIsLazy(Init.merrors__ON__silver_extension_implicit_monads_restrictedSynAttributeDef), context.childAsIsLazy(i_dl), context.childAsIsLazy(i_attr), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() {public final Object eval(){return ((NProductionStmt)(context.undecorate())).getAnno_core_location();}}));}};
	}
	
	/**
	 * Rebuilds a node from an AST: it checks the result type, exactly three children and the
	 * annotation list ["core:location"], then reifies each child against its expected type.
	 */
	public static PrestrictedSynAttributeDef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// Zero because core:location is the only annotation the check below accepts.
		int coreLocationIndex = 0;

		// Type check this production
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		// Unifying first means a result type that is still a variable gets bound to ProductionStmt
		// before any child is reified.
		if (!TypeRep.unify(resultType, givenType)) { throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:restrictedSynAttributeDef AST."); }

		if (childASTs.length != 3) { throw new SilverError("Production silver:extension:implicit_monads:restrictedSynAttributeDef expected 3 child(ren), but got " + childASTs.length + "."); }

		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals also checks order and length, so an extra or missing annotation is
		// rejected here.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) { throw new SilverError("Production silver:extension:implicit_monads:restrictedSynAttributeDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + "."); }
		
		Object dl = null;
		try {
			dl = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), childASTs[PrestrictedSynAttributeDef.i_dl]);
		}
		catch (SilverException e) {
			// The wrapper records the child's name, the child count and the failing child's index
			// (0 here), so errors point at the exact child.
			throw new ChildReifyTraceException("silver:extension:implicit_monads:restrictedSynAttributeDef", "dl", 3, 0, e);
		}

		Object attr = null;
		try {
			attr = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[PrestrictedSynAttributeDef.i_attr]);
		}
		catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:restrictedSynAttributeDef", "attr", 3, 1, e);
		}

		Object expr = null;
		try {
			expr = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[PrestrictedSynAttributeDef.i_e]);
		}
		catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:restrictedSynAttributeDef", "e", 3, 2, e);
		}

		Object anno_core_location = null;
		try {
			anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		}
		catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:implicit_monads:restrictedSynAttributeDef", "core:location", e);
		}
		return new PrestrictedSynAttributeDef(dl, attr, expr, anno_core_location);
	}

	/**
	 * Builds nodes from positional arguments: children[0..2] map to dl, attr and e, and
	 * annotations[0] to the location.
	 */
	public static final class Factory extends NodeFactory<NProductionStmt> {
		public Factory() {}
		@Override
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PrestrictedSynAttributeDef(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// The one named argument, "core:location", has type core:Location and matches the single
			// annotation read at annotations[0].
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:implicit_monads:restrictedSynAttributeDef";
		}
	}

	/**
	 * A single shared factory instance for creating this production at runtime.
	 */
	public static final NodeFactory<NProductionStmt> factory = new PrestrictedSynAttributeDef.Factory();
}
