/*
 * Implements an attribute-grammar declaration production with four children (a decorated attribute
 * name at, bracketed type arguments attl, a nonterminal name nt and its bracketed type arguments
 * nttl) plus a location annotation. It forwards to a chain of declarations joined with
 * appendAGDcl. The chain has one attributionDcl for each name in the liftedStrategyNames of at's
 * looked-up declaration and ends in a defaultAttributionDcl whose single type argument is nt
 * applied to nttl. Its own errors are gathered into a local collection from the type-argument and
 * type-name lookups, a rejection of explicit attl types, and a check that each total strategy
 * attribute referenced by at occurs on nt. The errors attribute reports that local collection when
 * it is non-empty and the forward's errors otherwise.
 */
package silver.extension.strategyattr;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverException;

import core.reflect.NAST;

import silver.definition.core.NAGDcl;
import silver.definition.core.NQName;
import silver.definition.core.PattributionDcl;
import silver.definition.core.PqName;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TGT_t;
import silver.definition.core.TLT_t;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.env.NDclInfo;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;
import silver.definition.type.syntax.PappTypeExpr;

// Production
public final class PstrategyAttributionDcl extends NAGDcl {

// Children
public static final int i_at = 0;
/**
 * The child indexes 0 to 3 follow the constructor's argument order and the childTypes entries;
 * getChild, getChildLazy, reify and the inherited-attribute table all key on them.
 */
public static final int i_attl = 1;
public static final int i_nt = 2;
public static final int i_nttl = 3;
// Child Types
public static final Class<?>[] childTypes = new Class<?>[] {
	DecoratedNode.class, // QName
	NBracketedOptTypeExprs.class, // BracketedOptTypeExprs
	NQName.class, // QName
      NBracketedOptTypeExprs.class // BracketedOptTypeExprs
};

// Local
public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_strategyAttributionDcl;
/**
 * Sized by the local-attribute count from Init, so getNameOfLocalAttr accepts indexes from 0 up to
 * that count minus one.
 */
public static final String[] occurs_local = new String[num_local_attrs];

/**
 * These tables are static, so every instance of this production shares the same attribute
 * equations; initProductionAttributeDefinitions fills them in.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
/**
 * Four slots, one per child; slot i_at is never allocated, so getChildInheritedAttributes(i_at)
 * returns null, because at arrives already decorated.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
/**
 * Each local attribute gets its own slot for inherited equations, indexed by the same key as
 * localAttributes.
 */
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

static {
	// The undecorated children are given arrays sized by their own nonterminal's
	// inherited-attribute count.
	childInheritedAttributes[i_attl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
	childInheritedAttributes[i_nt] = new Lazy[NQName.num_inh_attrs];
	childInheritedAttributes[i_nttl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
	
}

// Constructor
public PstrategyAttributionDcl(final Object c_at, final Object c_attl, final Object c_nt, final Object c_nttl, final Object a_core_location) {
	// The children are stored as they are given, possibly as unevaluated thunks, and they are
	// forced only through the getChild_ accessors.
	super(a_core_location);this.child_at = c_at;
	this.child_attl = c_attl;
	this.child_nt = c_nt;
	this.child_nttl = c_nttl;
	
}
/**
 * Builds the node the same way as the constructor; the origin argument is not stored.
 */
public static PstrategyAttributionDcl rtConstruct(final core.NOriginInfo origin, final Object c_at, final Object c_attl, final Object c_nt, final Object c_nttl, final Object a_core_location) {
	return new PstrategyAttributionDcl(c_at, c_attl, c_nt, c_nttl, a_core_location);
}

// Child Access
private Object child_at;
/**
 * Util.demand forces a pending thunk and writes the result back into the field, so later calls
 * skip the evaluation; the cast expects at to be a DecoratedNode.
 */
public final DecoratedNode getChild_at() {
	return (DecoratedNode)(child_at = Util.demand(child_at));
}
public final NBracketedOptTypeExprs getChild_attl() {
	return (NBracketedOptTypeExprs)(child_attl = Util.demand(child_attl));
}
private Object child_attl;
public final NQName getChild_nt() {
	return (NQName)(child_nt = Util.demand(child_nt));
}
private Object child_nt;
public final NBracketedOptTypeExprs getChild_nttl() {
	return (NBracketedOptTypeExprs)(child_nttl = Util.demand(child_nttl));
}
private Object child_nttl;
/**
 * Forces and returns the child at the given index; any index outside 0 to 3 yields null instead of
 * throwing.
 */
public Object getChild(final int index) {
	switch(index) {
	case i_at: return getChild_at();
	case i_attl: return getChild_attl();
	case i_nt: return getChild_nt();
	case i_nttl: return getChild_nttl();
	default: return null;
	}
}
/**
 * Unlike getChild, returns the field without forcing it, so a child that has not been evaluated
 * comes back as its thunk.
 */
public Object getChildLazy(final int index) {
	switch(index) {
	case i_at: return child_at;
	case i_attl: return child_attl;
	case i_nt: return child_nt;
	case i_nttl: return child_nttl;
	default: return null;
	}
}
/**
 * Must match the four i_ indexes and the length of childTypes.
 */
public final int getNumberOfChildren() { return 4; }

// Synthesized Access
public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }

// Inherited Access
public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
/**
 * The key is a child index; slot i_at holds null, so callers get no array for the
 * already-decorated at child.
 */
public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

// Forward stuff
public boolean hasForward() { return true; }
/**
 * Builds the forward as foldr(appendAGDcl, defaultAttributionDcl, map(lambda,
 * liftedStrategyNames)). For example, lifted names [s1, s2] give appendAGDcl(attribution of s1,
 * appendAGDcl(attribution of s2, the default attribution)), with every appendAGDcl carrying this
 * node's location.
 */
public Node evalForward(final DecoratedNode context) {
	return (NAGDcl)core.Pfoldr.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// This is the fold function: appendAGDcl partially applied, with only its named location
	// argument (position 0) fixed, so foldr supplies the two declarations.
	return silver.definition.core.PappendAGDcl.factory.invokeNamedPartial(null, new int[]{0}, new Object[]{new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NAGDcl) context.undecorate()).getAnno_core_location();}})});}
	
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// This is the fold's seed: a default attribution of the same at, which is passed as-is because
	// it is already decorated, with the type list <T> on nt and nttl.
	return new silver.definition.core.PdefaultAttributionDcl(context.childAsIsLazy(i_at), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// The type list is always present and holds exactly one type, nt applied to nttl, enclosed in
	// the built < and > tokens.
	return new silver.definition.type.syntax.PbotlSome(new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return new silver.definition.type.syntax.PbTypeList(new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// The punctuation tokens get a bogus location because no source text exists for them; the
	// surrounding nodes carry the declaration's location instead.
	return new TLT_t(new StringCatter("<"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));}
	
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return new silver.definition.type.syntax.PtypeListSingle(new Thunk(new Thunk.Evaluable() {
public final NTypeExpr eval() {
	// The scrutinee is nttl decorated in this context, wrapped in a thunk so it is only decorated
	// when the match runs.
	Thunk<DecoratedNode> currMatch = (Thunk<DecoratedNode>)(Object)new Thunk(new Thunk.Evaluable()  {public final DecoratedNode eval() {
			return context.childDecorated(i_nttl);}});
	// Matches nttl against its two shapes and loops instead of recursing, so that a nttl that
	// neither shape matches can be retried on its forward.
	return new PatternLazy<DecoratedNode, NTypeExpr>() {
		public final NTypeExpr eval(DecoratedNode context, DecoratedNode scrutineeIter) {
			while (true)  {
				DecoratedNode scrutinee = scrutineeIter;
				Node scrutineeNode = scrutinee.undecorate();
				// With no type arguments on nt, the type is just nt's own nominal type. For
				// example, a bare nonterminal name gives a plain nominalTypeExpr.
				if (scrutineeNode instanceof silver.definition.type.syntax.PbotlNone) {
					
					// The nominal type reads nt's qNameType lazily, so the type lookup only runs
					// when the type expression is examined.
					return new silver.definition.type.syntax.PnominalTypeExpr(context.childDecoratedSynthesizedLazy(i_nt, silver.definition.core.Init.silver_definition_core_qNameType__ON__silver_definition_core_QName), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NAGDcl) context.undecorate()).getAnno_core_location();}})); }
				else 
				if (scrutineeNode instanceof silver.definition.type.syntax.PbotlSome) {
					// For the some case, child 0 of the scrutinee is the type list that is applied
					// to nt, and it is fetched lazily.
					Thunk<DecoratedNode> pvTl = (Thunk<DecoratedNode>)(Object) new Thunk(new Thunk.Evaluable()  {public final DecoratedNode eval() {
							return scrutinee.childDecorated(0);}});
					
					return 	(NTypeExpr)new Thunk(new Thunk.Evaluable() {
public final NTypeExpr eval() {
	Thunk<DecoratedNode>  tl =
		(Thunk<DecoratedNode>)(Object) new Thunk(new Thunk.Evaluable()  {public final DecoratedNode eval() {return pvTl.eval();}});
	// Builds nt's nominal type applied to the matched type list, passed undecorated, so that type
	// arguments such as <a> on nt become the arguments of the application.
	return 	new PappTypeExpr(new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return new silver.definition.type.syntax.PnominalTypeExpr(context.childDecoratedSynthesizedLazy(i_nt, silver.definition.core.Init.silver_definition_core_qNameType__ON__silver_definition_core_QName), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NAGDcl) context.undecorate()).getAnno_core_location();}}));
}
}), Thunk.transformUndecorate(tl), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NAGDcl) context.undecorate()).getAnno_core_location();}}));
}
}).eval(); }
				else 
{ if (!scrutineeIter.undecorate().hasForward())
						return (NTypeExpr)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:strategyattr Strategy.sv:107:14\n"));
					// Reached only when neither shape matched and the scrutinee has a forward; the
					// match repeats on the forwarded node until a shape fits or a node without a
					// forward raises the pattern-match error.
					scrutineeIter = scrutineeIter.forward();
				} 
			}
		}
	}.eval(context, currMatch.eval());
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NAGDcl) context.undecorate()).getAnno_core_location();}}));
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// The closing token matches the opening < built above, so the default attribution's type list
	// is well formed.
	return new TGT_t(new StringCatter(">"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));}
	
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NAGDcl) context.undecorate()).getAnno_core_location();}}));
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NAGDcl) context.undecorate()).getAnno_core_location();}}));}
	
}), Thunk.transformUndecorate(context.childDecoratedLazy(i_nt)), Thunk.transformUndecorate(context.childDecoratedLazy(i_nttl)), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NAGDcl) context.undecorate()).getAnno_core_location();}}));}
	
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// This is the fold's list: one attribution declaration for each lifted strategy name, in the
	// order liftedStrategyNames gives them.
	return core.Pmap.invoke(new common.OriginContext(context.undecorate(), null), new NodeFactory<NAGDcl>() {
	public final NAGDcl invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedNotForwards) {
		final Object attrName = args[0];
		
// Each generated attribution reuses this declaration's attl, nt and nttl, so a lifted attribute
// occurs on the same nonterminal with the same type arguments.
return 	new PattributionDcl(new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return new TAttribute_kwd(new StringCatter("attribute"), core.PbogusLoc.invoke(originCtx));}
	
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// The attribute name is made into a QName that carries the declaration's location, so its
	// lookup errors point at the original declaration.
	return PqName.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NAGDcl) context.undecorate()).getAnno_core_location();}}), (StringCatter) Util.demand(attrName));
	
	
}
}), Thunk.transformUndecorate(context.childDecoratedLazy(i_attl)), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return new TOccurs_kwd(new StringCatter("occurs"), core.PbogusLoc.invoke(originCtx));}
	
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return new TOn_kwd(new StringCatter("on"), core.PbogusLoc.invoke(originCtx));}
	
}), Thunk.transformUndecorate(context.childDecoratedLazy(i_nt)), Thunk.transformUndecorate(context.childDecoratedLazy(i_nttl)), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return new TSemi_t(new StringCatter(";"), core.PbogusLoc.invoke(originCtx));}
	
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NAGDcl) context.undecorate()).getAnno_core_location();}})); 
	}
	
	public final FunctionTypeRep getType() {
		// Describes the lambda as a function from String to AGDcl, which matches the string names
		// it is mapped over.
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[]{ new BaseTypeRep("String"),  },  new String[]{ }, new TypeRep[]{ });
	}
	
	public final String toString() {
		return "lambda at silver:extension:strategyattr:Strategy.sv:120:8";
	}
	}
	, new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// Looks up at's declaration, decorates that DclInfo with no inherited attributes, and reads
	// its liftedStrategyNames; this list is what map consumes.
	return  ((NDclInfo) ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup))
		.decorate(context, (Lazy[])null).synthesized(silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategyNames__ON__silver_definition_env_DclInfo);
}
}));
}
}));
}
	/**
	 * Returns this production's forward inherited equation for the given attribute index, or null
	 * if none was defined.
	 */
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:extension:strategyattr:strategyAttributionDcl"; }
	/**
	 * Checks each child's runtime type against the declared one, in child order, and reports the
	 * first mismatch with the child's name; at must unify with a decorated QName, and the others
	 * with their undecorated types.
	 */
	public final TypeRep getType() {
	try {
TypeRep myRep = new BaseTypeRep("silver:definition:core:QName");
		// Unification failure is turned into a SilverInternalError, so the catch below wraps it
		// with the same child-naming trace as other Silver errors.
		if (!TypeRep.unify(new DecoratedTypeRep(myRep), Reflection.getType(getChild_at())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'at' of production 'silver:extension:strategyattr:strategyAttributionDcl'", e);
	}
try {
TypeRep myRep = new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs");
		if (!TypeRep.unify(myRep, Reflection.getType(getChild_attl())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'attl' of production 'silver:extension:strategyattr:strategyAttributionDcl'", e);
	}
try {
TypeRep myRep = new BaseTypeRep("silver:definition:core:QName");
		if (!TypeRep.unify(myRep, Reflection.getType(getChild_nt())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'nt' of production 'silver:extension:strategyattr:strategyAttributionDcl'", e);
	}
try {
TypeRep myRep = new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs");
		if (!TypeRep.unify(myRep, Reflection.getType(getChild_nttl())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'nttl' of production 'silver:extension:strategyattr:strategyAttributionDcl'", e);
	}
	// Reached only when all four children unified; the production's own type is AGDcl.
	return new BaseTypeRep("silver:definition:core:AGDcl");
}
/**
 * Installs the attribute equations into the shared static tables: three parts of the localErrors
 * collection, then the errors synthesized attribute that reads them.
 */
static void initProductionAttributeDefinitions() {
	((CollectionAttribute) localAttributes[silver.extension.strategyattr.Init.localErrors__ON__silver_extension_strategyattr_strategyAttributionDcl]).setBase(new Lazy() { public final Object eval(final DecoratedNode context)
{OriginContext originCtx = context.originCtx;
// The base of localErrors appends, in order, attl's errors and type-variable errors, the errors
// from looking up nt as a type, and nttl's errors and type-variable errors.
return  core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_attl, silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return  core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_attl, silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return  core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return  ((DecoratedNode) context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
}
}),  new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return  core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_nttl, silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_BracketedOptTypeExprs), context.childDecoratedSynthesizedLazy(i_nttl, silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs));
}
}));
}
}));
}
}));
}
});
	((CollectionAttribute) localAttributes[silver.extension.strategyattr.Init.localErrors__ON__silver_extension_strategyattr_strategyAttributionDcl]).addPiece(new Lazy() { public final Object eval(final DecoratedNode context)
{OriginContext originCtx = context.originCtx;
// A non-empty attl is rejected with one message at attl's location. For example, attl holding one
// type has list length 1, which is greater than 0, so the result is a single-element list; an
// absent attl adds nothing.
return  (core.PlistLength.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_attl, silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs)) > 0) ? core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NBracketedOptTypeExprs) context.childDecorated(i_attl).undecorate()).getAnno_core_location();
}
}), new StringCatter("Explicit type arguments are not allowed for strategy attributes"));
}
}),  ConsCell.nil) : (ConsCell.nil);
}
});
	((CollectionAttribute) localAttributes[silver.extension.strategyattr.Init.localErrors__ON__silver_extension_strategyattr_strategyAttributionDcl]).addPiece(new Lazy() { public final Object eval(final DecoratedNode context)
{OriginContext originCtx = context.originCtx;
// For each distinct name in at's totalRefs, emits one error if that attribute has no occurs
// declaration on nt; flatMap joins these, so the piece can hold one message per missing name.
return  core.PflatMap.invoke(new common.OriginContext(context.undecorate(), null), new NodeFactory<ConsCell>() {
	public final ConsCell invoke(final common.OriginContext originCtx, final Object[] args, final Object[] annotations) {
		final Object totalAttr = args[0];
		
 // An empty result from getOccursDcl means no occurs declaration was found, and this case, and
 // only this case, produces the message.
 return core.Pnull.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// The occurs lookup uses nt's full name from the type lookup and the env inherited by this
	// AGDcl.
	return silver.definition.env.PgetOccursDcl.invoke(originCtx, (StringCatter) Util.demand(totalAttr), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((StringCatter) ((DecoratedNode) context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup));
}
}), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
}
})) ? core.Pcons.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	return ((NAGDcl) context.undecorate()).getAnno_core_location();
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// The message joins the total attribute's name, at's name and nt's name. For example, t, s and
	// Expr read "Total strategy attribute t referenced by s does not occur on Expr".
	return new StringCatter(new StringCatter("Total strategy attribute "), new StringCatter((StringCatter) Util.demand(totalAttr), new StringCatter(new StringCatter(" referenced by "), new StringCatter(((StringCatter) ((DecoratedNode) context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName)), new StringCatter(new StringCatter(" does not occur on "),((StringCatter) context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName)))))));
}
}));
}
}), ConsCell.nil) : (ConsCell.nil); 
	}
	
	public final FunctionTypeRep getType() {
		// Gives the lambda the type String to list of Message, which matches flatMap over a list
		// of names.
		return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), new TypeRep[]{ new BaseTypeRep("String"),  },  new String[]{ }, new TypeRep[]{ });
	}
	
	public final String toString() {
		return "lambda at silver:extension:strategyattr:Strategy.sv:88:6";
	}
	}
	, new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// nubBy with string equality removes repeated names, so an attribute that at references twice
	// is checked, and reported, once.
	return core.PnubBy.invoke(new common.OriginContext(context.undecorate(), null), core.PstringEq.factory, new Thunk(new Thunk.Evaluable() {
public final Object eval() {
	// Reads totalRefs from at's looked-up declaration, decorated in this context with no inherited
	// attributes, the same way the forward reads liftedStrategyNames.
	return  ((NDclInfo) ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup))
		.decorate(context, (Lazy[])null).synthesized(silver.extension.strategyattr.Init.silver_extension_strategyattr_totalRefs__ON__silver_definition_env_DclInfo);
}
}));
}
}));
}
});
	// Creates the errors collection only if the slot is still empty, so a collection already
	// placed there by other code is kept and extended instead of replaced.
	if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
	((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new Lazy() { public final Object eval(final DecoratedNode context)
{OriginContext originCtx = context.originCtx;
// The forward's errors are read only when localErrors is empty. The forward is built from the same
// attribute and type lookups, so a broken declaration reports its own errors rather than the ones
// its generated declarations would add.
return  (!(Boolean) core.Pnull.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.extension.strategyattr.Init.localErrors__ON__silver_extension_strategyattr_strategyAttributionDcl))) ? (ConsCell) context.localAsIs(silver.extension.strategyattr.Init.localErrors__ON__silver_extension_strategyattr_strategyAttributionDcl) : (ConsCell) context.forward().synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
}
});
	
}
	/**
	 * Rebuilds this production from reflected ASTs after checking the expected result type, the
	 * child count and the annotation names. Each child is reified against its declared type, and
	 * any failure is rethrown with the child's name and index.
	 */
	public static PstrategyAttributionDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		TypeRep myRep;
		final Object a_core_location; // Location
		final Object c_at;
		final Object c_attl;
		final Object c_nt;
		final Object c_nttl;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// The requested result type must unify with AGDcl, otherwise the AST cannot stand for this
		// production.
		if (!TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:strategyAttributionDcl AST.");
		// Exactly four child ASTs are required, one for each i_ index.
		if (childASTs.length != 4)
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:strategyAttributionDcl expected 4 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[] { "core:location" };
		// The annotation names must be exactly core:location, in that order; a missing or extra
		// annotation fails here before any child is reified.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:strategyAttributionDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		try {
			myRep = new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName"));
			// at is reified as a decorated QName, which matches the DecoratedNode the accessors
			// cast it to.
			c_at = Reflection.reify(rules, myRep, childASTs[i_at]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyAttributionDcl", "at", 4, i_at, e);
		}
		try {
			myRep = new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs");
			c_attl = Reflection.reify(rules, myRep, childASTs[i_attl]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyAttributionDcl", "attl", 4, i_attl, e);
		}
		try {
			myRep = new BaseTypeRep("silver:definition:core:QName");
			c_nt = Reflection.reify(rules, myRep, childASTs[i_nt]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyAttributionDcl", "nt", 4, i_nt, e);
		}
		try {
			myRep = new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs");
			c_nttl = Reflection.reify(rules, myRep, childASTs[i_nttl]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyAttributionDcl", "nttl", 4, i_nttl, e);
		}
		try {
			myRep = new BaseTypeRep("core:Location");
			// The single annotation AST is at position 0, which the name check above guarantees to
			// be core:location.
			a_core_location = Reflection.reify(rules, myRep, annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:strategyAttributionDcl", "core:location", e);
		}
		
		// Children are passed in i_ order, followed by the location annotation, which matches the
		// constructor's parameters.
		return new PstrategyAttributionDcl(c_at, c_attl, c_nt, c_nttl, a_core_location);
	}
	/**
	 * Builds this production from positional argument arrays: children[0] to children[3] in i_
	 * order and annotations[0] as the location.
	 */
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() {}
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Assumes at least four children and one annotation; the arrays are read by position
			// without a length check.
			return new PstrategyAttributionDcl(children[0], children[1], children[2], children[3], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The named parameter is listed as "core:location", the annotation name reify expects.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[]{ new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs") }, new String[] { "core:location" }, new TypeRep[]{ new BaseTypeRep("core:Location") });
		}
		public final String toString() { return "silver:extension:strategyattr:strategyAttributionDcl"; }
	}
	/**
	 * Shared stateless factory instance, so callers need not allocate their own.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();
}
