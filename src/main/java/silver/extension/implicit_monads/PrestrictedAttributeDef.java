/*
 * Models a restricted attribute equation made of seven children: a restricted keyword, a left-hand
 * side, a dot, an attribute name, an equals sign, an expression and a semicolon. The node gets its
 * meaning by forwarding to another production statement. Children are held lazily and forced on
 * first access. Attribute equations live in static tables that every instance shares, and
 * initProductionAttributeDefinitions fills them. The local merrors checks that the attribute's
 * declaration, or something it forwards to, is a restricted inherited or synthesized declaration;
 * the local fwd then picks an error statement, the declaration's dispatcher or a plain attribute
 * definition.
 */
package silver.extension.implicit_monads;

import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.PbogusLoc;
import core.Pcons;
import core.Perror;
import core.Pnull;
import core.reflect.NAST;

import silver.definition.core.CAproductionAttributes;
import silver.definition.core.NDefLHS;
import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.NQNameAttrOccur;
import silver.definition.core.PattributeDef;
import silver.definition.core.PerrorAttributeDef;
import silver.definition.core.TDot_t;
import silver.definition.core.TEqual_t;
import silver.definition.core.TSemi_t;
import silver.definition.env.CAdefs;
import silver.definition.env.NDclInfo;
import silver.definition.type.NSubstitution;
import silver.definition.type.NType;
import silver.langutil.Perr;

public final class PrestrictedAttributeDef extends NProductionStmt {

  
	/**
	 * Child positions in source order: keyword 0, dl 1, dot 2, attr 3, equals 4, e 5, semicolon 6.
	 * getChild, getChildLazy, reify and the attribute equations all index children through these
	 * constants.
	 */
	public static final int i__G_6 = 0;
	public static final int i_dl = 1;
	public static final int i__G_4 = 2;
	public static final int i_attr = 3;
	public static final int i__G_2 = 4;
	public static final int i_e = 5;
	public static final int i__G_0 = 6;
	/**
	 * Entry k holds the Java class expected at child position k, so the array has the same
	 * seven-entry order as the index constants above.
	 */
	public static final Class<?> [] childTypes = {TRestricted_kwd.class,NDefLHS.class,TDot_t.class,NQNameAttrOccur.class,TEqual_t.class,NExpr.class,TSemi_t.class};
	/**
	 * The count of local attributes comes from Init; merrors and fwd are the two locals this file
	 * assigns equations to.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_restrictedAttributeDef;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every instance shares one set of equations. A slot stays null
	 * until initProductionAttributeDefinitions or other code assigns it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NProductionStmt.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NProductionStmt.num_syn_attrs];
	/**
	 * There is one slot per child, but the static block allocates arrays only for dl, attr and e.
	 * Slots 0, 2, 4 and 6 belong to terminals and stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[7][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	public static final NodeFactory<NProductionStmt> factory;
	static {
		childInheritedAttributes[i_dl]= new common.Lazy[NDefLHS.num_inh_attrs];
		childInheritedAttributes[i_attr]= new common.Lazy[NQNameAttrOccur.num_inh_attrs];
		childInheritedAttributes[i_e]= new common.Lazy[NExpr.num_inh_attrs];
		// The factory is created after the child tables so that it is ready once class
		// initialisation finishes.
		factory = new Factory();
	}

	/**
	 * Each child argument may be an evaluated value or a pending thunk; it is stored untouched and
	 * only forced when a getter is called.
	 */
	public PrestrictedAttributeDef(final Object c_restricted, final Object c_dl, final Object c_dot, final Object c_attr, final Object c_equal, final Object c_e, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		childRestricted = c_restricted;
		child_dl = c_dl;
		childDot = c_dot;
		child_attr = c_attr;
		childEqual = c_equal;
		child_e = c_e;
		childSemi = c_semi;
	}
	/**
	 * The node is built from the same eight arguments in the same order as the constructor.
	 */
	public static PrestrictedAttributeDef rtConstruct(final NOriginInfo factoryOriginInfo, Object c_restricted,Object c_dl,Object c_dot,Object c_attr,Object c_equal,Object c_e,Object c_semi, final Object a_core_location) {
		return new PrestrictedAttributeDef(c_restricted,c_dl,c_dot,c_attr,c_equal,c_e,c_semi, a_core_location);
	}

	private Object childRestricted;
	public final TRestricted_kwd getChild__G_6() {
		// The demanded value is written back into the field, so later calls return the forced
		// child without forcing it again; the other getters below follow the same pattern.
		return (TRestricted_kwd) (childRestricted = common.Util.demand(childRestricted));
	}
	private Object child_dl;
	public final NDefLHS getChild_dl() {
		return (NDefLHS) (child_dl = common.Util.demand(child_dl));
	}
	private Object childDot;
	public final TDot_t getChild__G_4() {
		return (TDot_t) (childDot = common.Util.demand(childDot));
	}
	private Object child_attr;
	public final NQNameAttrOccur getChild_attr() {
		return (NQNameAttrOccur) (child_attr = common.Util.demand(child_attr));
	}
	private Object childEqual;
	public final TEqual_t getChild__G_2() {
		return (TEqual_t) (childEqual = common.Util.demand(childEqual));
	}
	private Object child_e;
	public final NExpr getChild_e() {
		return (NExpr) (child_e = common.Util.demand(child_e));
	}
	private Object childSemi;
	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (childSemi = common.Util.demand(childSemi));
	}
	/**
	 * This returns forced children. An index outside 0 to 6, such as 7 or -1, falls to the default
	 * and yields null rather than throwing.
	 */
	public Object getChild(final int i) {
		switch(i) {
			case i__G_6: return getChild__G_6();
			case i_dl: return getChild_dl();
			case i__G_4: return getChild__G_4();
			case i_attr: return getChild_attr();
			case i__G_2: return getChild__G_2();
			case i_e: return getChild_e();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}
	/**
	 * Unlike getChild, this returns the stored field as it stands, which may still be an unforced
	 * thunk if no getter has run.
	 */
	public Object getChildLazy(final int i) {
		switch(i) {
			case i__G_6: return childRestricted;
			case i_dl: return child_dl;
			case i__G_4: return childDot;
			case i_attr: return child_attr;
			case i__G_2: return childEqual;
			case i_e: return child_e;
			case i__G_0: return childSemi;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		// Seven matches the length of childTypes and the child count that reify checks.
		return 7;
	}
	/**
	 * The lookup is a plain array read, so an attribute with no equation on this production yields
	 * null.
	 */
	public Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	/**
	 * Every instance forwards, so a host attribute without an equation here is answered by the
	 * forward tree built in evalForward.
	 */
	public boolean hasForward() {
		return true;
	}
	/**
	 * The forward is the local fwd, decorated in this context and then stripped back to a bare
	 * node for the caller.
	 */
	public Node evalForward(final DecoratedNode context) {
		return (NProductionStmt)context.localDecorated(Init.fwd__ON__silver_extension_implicit_monads_restrictedAttributeDef).undecorate();
	}
	public Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}
	public Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	public String getName() {
		return "silver:extension:implicit_monads:restrictedAttributeDef";
	}
	/**
	 * Each child's runtime type is unified with its declared base type, in child order. The first
	 * mismatch throws, wrapped in a TraceException that names that child, so later children are
	 * not checked. If all seven unify, the result is ProductionStmt.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify( new common.BaseTypeRep("silver:extension:implicit_monads:Restricted_kwd"), Reflection.getType(getChild__G_6()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException se) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_6' of production 'silver:extension:implicit_monads:restrictedAttributeDef'", se);
		}
		try {
			if(!common.TypeRep.unify( new common.BaseTypeRep("silver:definition:core:DefLHS"), Reflection.getType(getChild_dl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException se) {
			throw new common.exceptions.TraceException("While constructing type of child 'dl' of production 'silver:extension:implicit_monads:restrictedAttributeDef'", se);
		}
		try {
			if(!common.TypeRep.unify( new common.BaseTypeRep("silver:definition:core:Dot_t"), Reflection.getType(getChild__G_4()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException se) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:implicit_monads:restrictedAttributeDef'", se);
		}
		try {
			if(!common.TypeRep.unify( new common.BaseTypeRep("silver:definition:core:QNameAttrOccur"), Reflection.getType(getChild_attr()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException se) {
			throw new common.exceptions.TraceException("While constructing type of child 'attr' of production 'silver:extension:implicit_monads:restrictedAttributeDef'", se);
		}
		try {
			if(!common.TypeRep.unify( new common.BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException se) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:implicit_monads:restrictedAttributeDef'", se);
		}
		try {
			if(!common.TypeRep.unify( new common.BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException se) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:implicit_monads:restrictedAttributeDef'", se);
		}
		try {
			if(!common.TypeRep.unify( new common.BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException se) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:implicit_monads:restrictedAttributeDef'", se);
		}
		// The production itself always has the fixed type ProductionStmt; no type variables are
		// involved.
		return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
	}
	/**
	 * This method must run before any instance is decorated, because until then the shared tables
	 * above hold no equations and lookups return null.
	 */
	static void initProductionAttributeDefinitions() {
		// The expression child receives the same downSubst the statement itself inherits, so type
		// substitution passes straight through to e.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (NSubstitution) context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt);
		}};
		// Unparse joins the keyword and a space, dl's unparse, ".", attr's unparse, " = ", e's unparse and
		// ";".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// For dl "top", attr "x" and e "1", the result is a tab, "restricted top.x = 1;". The
			// leading tab comes from the first literal.
			return new StringCatter(new StringCatter("\trestricted "), new StringCatter((StringCatter) context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS), new StringCatter(new StringCatter("."), new StringCatter((StringCatter) context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), new StringCatter(new StringCatter(" = "), new StringCatter((StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(";")))))));
			}};
		// The collection attribute is created only when the slot is empty, so an existing entry is
		// kept and only its base is set to the empty list.
		if(synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt]=new CAproductionAttributes(silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return ConsCell.nil;
		}});
		// The defs collection follows the same pattern: it is created if absent, and its base is
		// an empty list, so the statement itself adds no definitions.
		if(synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt]=new CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return ConsCell.nil;
		}});
		// merrors is empty unless attr and dl are both found and the attribute's declaration chain
		// never reaches a restricted declaration. In that case it holds exactly one error located
		// at this statement.
		localAttributes[Init.merrors__ON__silver_extension_implicit_monads_restrictedAttributeDef] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// If either lookup failed, merrors is simply empty here. Reporting the missing name is
			// left to the forward tree chosen by fwd.
			return (((Boolean) (context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur))) && ((Boolean) (context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_DefLHS))) ? new Thunk((new Thunk.Evaluable<ConsCell>() { public final ConsCell eval() {

// The failure list is built lazily and is only evaluated when the declaration chain ends without a
// match.
final Thunk<ConsCell> failCase = new Thunk((new Thunk.Evaluable<ConsCell>() { public final ConsCell eval() {

return (ConsCell)new Thunk((new Thunk.Evaluable<ConsCell>() { public final ConsCell eval() {

new Thunk((new Thunk.Evaluable<ConsCell>() { public final ConsCell eval() {

return (ConsCell)(Perror.invoke( new OriginContext(context.undecorate(), null) , new StringCatter("Error: pattern match failed at silver:extension:implicit_monads ProductionBody.sv:94:9\n")));
}}));

// The single error names the attribute by its unparse. For example, for attr "x" it ends "x is not
// restricted".
return (ConsCell)((ConsCell)(Pcons.invoke( new OriginContext(context.undecorate(), null) , new Thunk((new Thunk.Evaluable<Perr>() { public final Perr eval() {

return new Perr( (new OriginContext(context.undecorate(), null)).makeNewConstructionOrigin(true), new Thunk((new Thunk.Evaluable<Object>() { public final Object eval() {

return ((NProductionStmt)context.undecorate()).getAnno_core_location();
}})) , new Thunk((new Thunk.Evaluable<StringCatter>() { public final StringCatter eval() {

return new StringCatter(new StringCatter( "Restricted equations can only be used for " ), new StringCatter(new StringCatter( "attributes declared to be restricted; " ), new StringCatter((StringCatter) context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), new StringCatter(" is not restricted"))));
}})) ) ;
}}))  , ConsCell.nil)));
}})).eval();
}}));

return (ConsCell)new Thunk((new Thunk.Evaluable<ConsCell>() { public final ConsCell eval() {

// The attribute's declaration is looked up once and then decorated as the starting point of the
// match loop below.
final Thunk<NDclInfo> currMatch = new Thunk((new Thunk.Evaluable<NDclInfo>() { public final NDclInfo eval() {

return (NDclInfo)(context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur));
}}));
// The loop tests the current declaration node and, if it matches neither restricted form, follows
// its forward. It ends either by returning or by reaching a node without a forward.
return new PatternLazy<DecoratedNode, ConsCell>() {
public final ConsCell eval(final DecoratedNode context,
DecoratedNode scrutineeIter) {
while(true) {
final DecoratedNode scrutinee = scrutineeIter;
Node scrutineeNode = scrutinee.undecorate();
// A restricted inherited declaration satisfies the check, so merrors is empty.
if(scrutineeNode instanceof silver.extension.implicit_monads.PrestrictedInhDcl) {

new Thunk((new Thunk.Evaluable<StringCatter>() { public final StringCatter eval() {
 return (StringCatter)(scrutinee.childAsIs(0));
}}));

new Thunk((new Thunk.Evaluable<ConsCell>() { public final ConsCell eval() {
 return (ConsCell)(scrutinee.childAsIs(1));
}}));

new Thunk((new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
 return scrutinee.childDecorated(2);
}}));
return ConsCell.nil;
} else if(scrutineeNode instanceof silver.extension.implicit_monads.PrestrictedSynDcl) {

new Thunk((new Thunk.Evaluable<StringCatter>() { public final StringCatter eval() {
 return (StringCatter)(scrutinee.childAsIs(0));
}}));

new Thunk((new Thunk.Evaluable<ConsCell>() { public final ConsCell eval() {
 return (ConsCell)(scrutinee.childAsIs(1));
}}));

new Thunk((new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
 return scrutinee.childDecorated(2);
}}));
return ConsCell.nil;
} else if(!scrutineeIter.undecorate().hasForward()) {
return failCase.eval();
} else {
// For example, a declaration that forwards to a restricted synthesized declaration fails both
// tests on the first pass, moves to its forward here, and matches on the second pass.
scrutineeIter = scrutineeIter.forward();
}
}
}
}.eval(context, currMatch.eval().decorate(context, (Lazy[])null));
}})).eval();
}})).eval() :  ConsCell.nil);
} };
		// dl receives attr's decorated node as defLHSattr.
		childInheritedAttributes[i_dl][silver.definition.core.Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return context.childDecorated(i_attr);
		}};
		// attr receives dl's typerep as attrFor. Together with the previous equation, this ties
		// the two children to each other, so neither inherited value can be computed alone.
		childInheritedAttributes[i_attr][silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (NType) (context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS));
		}};
		// There are three outcomes. An empty merrors with attr found uses the declaration's
		// attrDefDispatcher. An empty merrors with attr not found builds a plain PattributeDef. A
		// non-empty merrors yields a PerrorAttributeDef that carries the errors.
		localAttributes[Init.fwd__ON__silver_extension_implicit_monads_restrictedAttributeDef] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The dispatcher is a NodeFactory invoked with four children: dl and attr still
			// decorated, e undecorated, and this statement's location. No annotations are passed.
			return (Pnull.invoke( new OriginContext(context.undecorate(), null) , context.localAsIsLazy(Init.merrors__ON__silver_extension_implicit_monads_restrictedAttributeDef))) ? (((Boolean) (context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur))) ? ((NProductionStmt) ((NodeFactory) ((NDclInfo) (context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur))).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo)).invoke( new OriginContext(context.undecorate(), null) , new Object[]{
context.childDecoratedLazy(i_dl),
context.childDecoratedLazy(i_attr),
Thunk.transformUndecorate(context.childDecoratedLazy(i_e)),
new Thunk((new Thunk.Evaluable<Object>() { public final Object eval() {
 return ((NProductionStmt)context.undecorate()).getAnno_core_location();
}}))} , null)) : new PattributeDef( Thunk.transformUndecorate(context.childDecoratedLazy(i_dl)) , new Thunk((new Thunk.Evaluable<TDot_t>() { public final TDot_t eval() {
 // The plain definition needs its own dot, equals and semicolon tokens. Fresh ones are built with
 // a bogus location instead of reusing this node's terminal children.
 return (new TDot_t( new StringCatter(".") , PbogusLoc.invoke( new OriginContext(context.undecorate(), null) ) ));
}})) , Thunk.transformUndecorate(context.childDecoratedLazy(i_attr)) , new Thunk((new Thunk.Evaluable<TEqual_t>() { public final TEqual_t eval() {
 return (new TEqual_t( new StringCatter("=") , PbogusLoc.invoke( new OriginContext(context.undecorate(), null) ) ));
}})) , Thunk.transformUndecorate(context.childDecoratedLazy(i_e)) , new Thunk((new Thunk.Evaluable<TSemi_t>() { public final TSemi_t eval() {
 return (new TSemi_t( new StringCatter(";") , PbogusLoc.invoke( new OriginContext(context.undecorate(), null) ) ));
}})) , new Thunk((new Thunk.Evaluable<Object>() { public final Object eval() {
 return ((NProductionStmt)context.undecorate()).getAnno_core_location();
}})))) : new PerrorAttributeDef( context.localAsIsLazy(Init.merrors__ON__silver_extension_implicit_monads_restrictedAttributeDef) , context.childDecoratedLazy(i_dl) , context.childDecoratedLazy(i_attr) , Thunk.transformUndecorate(context.childDecoratedLazy(i_e)) , new Thunk((new Thunk.Evaluable<Object>() { public final Object eval() {
 return ((NProductionStmt)context.undecorate()).getAnno_core_location();
}})) );
		} };
	}
	/**
	 * This rebuilds the production from a reflected AST. It checks the target type, the child
	 * count and the annotation names first, then reifies each child against its declared type.
	 */
	public static PrestrictedAttributeDef reify(final NAST origAST, final ConsCell annotations, final common.TypeRep expected, final NAST[] children, final String[] annoNames, final NAST[] annoValues) {
		// The annotation names and values are parallel arrays, so the index of a name is also the
		// index of its value.
		assert annoNames.length == annoValues.length;

		// core:location is the only expected annotation, so its value sits at index 0 of
		// annoValues.
		final int a_core_locationIndex = 0;

		final common.TypeRep found = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
		// The expected type must unify with ProductionStmt. Otherwise the error reports both types
		// and names this production.
		if(!common.TypeRep.unify(expected, found)) {
			throw new common.exceptions.SilverError("reify is constructing "+expected.toString()+", but found "+found.toString()+" production silver:extension:implicit_monads:restrictedAttributeDef AST.");
		}
		// Exactly seven reflected children are required; for example, six children fail here
		// before any child is reified.
		if(children.length != 7) {
			throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:restrictedAttributeDef expected 7 child(ren), but got " + children.length + ".");
		}
		final String[] expectedNames = {"core:location"};
		// The names must equal the one-element list exactly, so a missing, extra or differently
		// named annotation is rejected.
		if(!java.util.Arrays.equals(annoNames, expectedNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:restrictedAttributeDef expected " + common.Util.namesToString(expectedNames, "no") + " annotation(s), but got " + common.Util.namesToString(annoNames, "none") + ".");
		}

		Object c_restricted;
		{
			Object child = null;
			try {

				// Children are reified in order. The first failure throws a trace naming the
				// child, the total of seven and its index, so later children are not attempted.
				child = Reflection.reify(annotations, new common.BaseTypeRep("silver:extension:implicit_monads:Restricted_kwd"), children[0]);
			} catch (final common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedAttributeDef", "_G_6", 7, 0, e);
			}
			c_restricted = child;
		}
		Object c_dl;
		{
			Object child = null;
			try {

				child = Reflection.reify(annotations, new common.BaseTypeRep("silver:definition:core:DefLHS"), children[1]);
			} catch (final common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedAttributeDef", "dl", 7, 1, e);
			}
			c_dl = child;
		}
		Object c_dot;
		{
			Object child = null;
			try {

				child = Reflection.reify(annotations, new common.BaseTypeRep("silver:definition:core:Dot_t"), children[2]);
			} catch (final common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedAttributeDef", "_G_4", 7, 2, e);
			}
			c_dot = child;
		}
		Object c_attr;
		{
			Object child = null;
			try {

				child = Reflection.reify(annotations, new common.BaseTypeRep("silver:definition:core:QNameAttrOccur"), children[3]);
			} catch (final common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedAttributeDef", "attr", 7, 3, e);
			}
			c_attr = child;
		}
		Object c_equal;
		{
			Object child = null;
			try {

				child = Reflection.reify(annotations, new common.BaseTypeRep("silver:definition:core:Equal_t"), children[4]);
			} catch (final common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedAttributeDef", "_G_2", 7, 4, e);
			}
			c_equal = child;
		}
		Object c_e;
		{
			Object child = null;
			try {

				child = Reflection.reify(annotations, new common.BaseTypeRep("silver:definition:core:Expr"), children[5]);
			} catch (final common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedAttributeDef", "e", 7, 5, e);
			}
			c_e = child;
		}
		Object c_semi;
		{
			Object child = null;
			try {

				child = Reflection.reify(annotations, new common.BaseTypeRep("silver:definition:core:Semi_t"), children[6]);
			} catch (final common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedAttributeDef", "_G_0", 7, 6, e);
			}
			c_semi = child;
		}

		Object a_core_location;
		{
			Object anno = null;
			try {

				// The location is reified against core:Location, and a failure is reported as an
				// annotation error rather than a child error.
				anno = Reflection.reify(annotations, new common.BaseTypeRep("core:Location"), annoValues[a_core_locationIndex]);
			} catch (final common.exceptions.SilverException e) {
				throw new common.exceptions.AnnotationReifyTraceException("silver:extension:implicit_monads:restrictedAttributeDef", "core:location", e);
			}
			a_core_location = anno;
		}

		// The reified values reach the constructor in the same positional order as the index
		// constants.
		return new PrestrictedAttributeDef(c_restricted, c_dl, c_dot, c_attr, c_equal, c_e, c_semi, a_core_location);
	}

	public static final class Factory extends NodeFactory<NProductionStmt> {
		/**
		 * Children are taken positionally in the index-constant order, and annotations[0] must be
		 * the location. The origin context is not passed on to the node.
		 */
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PrestrictedAttributeDef(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}
		public final common.FunctionTypeRep getType() {
			// The type signature lists the seven child types in order and one annotation,
			// "core:location", of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[]{new common.BaseTypeRep("silver:extension:implicit_monads:Restricted_kwd"),new common.BaseTypeRep("silver:definition:core:DefLHS"),new common.BaseTypeRep("silver:definition:core:Dot_t"),new common.BaseTypeRep("silver:definition:core:QNameAttrOccur"),new common.BaseTypeRep("silver:definition:core:Equal_t"),new common.BaseTypeRep("silver:definition:core:Expr"),new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
		}
		/**
		 * The string form is the production's full name, the same text that getName returns.
		 */
		public final String toString() { return "silver:extension:implicit_monads:restrictedAttributeDef"; }
	}
}
