/*
 * Defines the one(s) strategy node: a StrategyExpr with one child strategy s and two annotations,
 * a location and a generated name, and it never forwards. initProductionAttributeDefinitions
 * installs its attribute equations once into static Lazy tables. Each equation is evaluated
 * against a DecoratedNode, so all per-tree state lives in the decoration context and not in the
 * instance. The equations choose a strategy attribute name and find which inputs of the enclosing
 * frame's signature that attribute applies to. From these they build Silver expression trees: a
 * partial translation of type Maybe and a total translation. The factory, rtConstruct and reify
 * build the same node from positional values, from a runtime call, or from an AST after checking
 * its type, child count and annotation names.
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
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;

import core.NMaybe;
import core.NOriginInfo;
import core.NPair;
import core.Pappend;
import core.PbogusLoc;
import core.Pcons;
import core.Pdrop;
import core.Pexplode;
import core.Pfilter;
import core.PfromMaybe;
import core.Pfst;
import core.Phead;
import core.Plast;
import core.PlistLength;
import core.Ploc;
import core.Pmap;
import core.Pnothing;
import core.Pnull;
import core.Ppair;
import core.PpositionOf;
import core.Prange;
import core.Prepeat;
import core.Psnd;
import core.PstringEq;
import core.Ptake;
import core.reflect.NAST;

import silver.definition.core.NBlockContext;
import silver.definition.core.NExpr;
import silver.definition.core.Paccess;
import silver.definition.core.PapplicationEmpty;
import silver.definition.core.PapplicationExpr;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PmkFullFunctionInvocation;
import silver.definition.core.PnameIdLower;
import silver.definition.core.PoneAppExprs;
import silver.definition.core.PpresentAppExpr;
import silver.definition.core.PqName;
import silver.definition.core.PqNameAttrOccur;
import silver.definition.core.PqNameCons;
import silver.definition.core.PqNameId;
import silver.definition.core.TColon_t;
import silver.definition.core.TDot_t;
import silver.definition.core.TIdLower_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;
import silver.definition.core.TUnderScore_t;
import silver.definition.env.NNamedSignature;
import silver.definition.env.NNamedSignatureElement;
import silver.definition.type.NType;
import silver.definition.type.PappType;
import silver.definition.type.PnonterminalType;
import silver.extension.autoattr.PmakeAnnoArg;
import silver.extension.patternmatching.NAbstractMatchRule;
import silver.extension.patternmatching.NPattern;
import silver.extension.patternmatching.PcaseExpr;
import silver.extension.patternmatching.PmatchRule;
import silver.extension.patternmatching.PpatternList_one;
import silver.extension.patternmatching.PprodAppPattern;
import silver.extension.patternmatching.PvarPattern;
import silver.extension.patternmatching.PwildcPattern;
import silver.metatranslation.PmakeName;

/**
 * Child and annotation values are held per instance, while every attribute equation lives in the
 * static tables below and is shared by all instances of the production.
 */
public final class PoneTraversal extends NStrategyExpr {

 /**
  * Index of the only child, s. It is the case label in getChild and getChildLazy and the key into
  * childInheritedAttributes and context.childDecorated.
  */
 public static final int i_s = 0; 
 /**
  * Declared child types by position, with one entry because the production has exactly one child,
  * s, of type StrategyExpr.
  */
 public static final Class<?>[] childTypes = new Class<?>[] {
	NStrategyExpr.class
};



 
 /**
  * Init supplies the local count and the keys sName, sTotal, sBaseName, childAccesses and
  * matchingChildren that index localAttributes and localInheritedAttributes.
  */
 public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_oneTraversal;
 /**
  * Names of the locals by index, returned by getNameOfLocalAttr.
  */
 public static final String[] occurs_local = new String[num_local_attrs];

 /**
  * Indexed by inherited attribute of StrategyExpr and read through getForwardInheritedAttributes;
  * hasForward returns false for this production.
  */
 public static final Lazy[] forwardInheritedAttributes = new Lazy [ num_inh_attrs ];
 /**
  * Synthesized equations indexed by attribute. initProductionAttributeDefinitions stores unparse,
  * liftedStrategies, partialTranslation and totalTranslation here.
  */
 public static final Lazy[] synthesizedAttributes = new Lazy[ num_syn_attrs ];
 /**
  * Outer index is the child (only i_s) and inner index the inherited attribute; the static block
  * allocates the row for s so the outerAttr equation can be stored into it.
  */
 public static final Lazy[][] childInheritedAttributes = new Lazy[ 1 ][];
 static { childInheritedAttributes[i_s] = new Lazy[ num_inh_attrs ]; }
 /**
  * Equations for the five locals, keyed by the Init indices and read by getLocal and
  * context.localAsIs.
  */
 public static final Lazy[] localAttributes = new Lazy[ num_local_attrs ];
 /**
  * One row per local for inherited attributes given to that local, looked up by
  * getLocalInheritedAttributes.
  */
 public static final Lazy[][] localInheritedAttributes =
     new Lazy[ num_local_attrs ][];

 /**
  * Child s, either a finished NStrategyExpr or a value not yet demanded; getChild_s overwrites it
  * with the demanded result.
  */
 private Object child_s;

  /**
   * Annotations go to the superclass and the child is stored without being evaluated, so building
   * the node never forces s.
   */
  public PoneTraversal(final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
  	super(a_core_location, a_silver_extension_strategyattr_genName);
  
  	this.child_s = c_s;
  }
 /**
  * Shared factory through which the production is applied from positional children and annotation
  * values.
  */
 public static final common.NodeFactory<NStrategyExpr> factory = new Factory();

 public static final class Factory extends common.NodeFactory<NStrategyExpr> {
 	public Factory() {}
 	/**
 	 * children[0] is s; anno_values must come in the order location then genName, the same order
 	 * getType lists the annotation names.
 	 */
 	public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] anno_values) {
 	     return new PoneTraversal(children[0], anno_values[0], anno_values[1]);
 	}
  	public final common.FunctionTypeRep getType() {
		// Describes StrategyExpr -> StrategyExpr with the named annotations core:location of type
		// Location and genName of type String.
		return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.TypeRep[]{new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[]{"core:location", "silver:extension:strategyattr:genName"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")});
  	}
	public final String toString() {
		return "silver:extension:strategyattr:oneTraversal";
	}
 }
 
 /**
  * The origin argument is not passed on, so the result is the same node the constructor would
  * build from these three values.
  */
 public static PoneTraversal rtConstruct(NOriginInfo origin, final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
  	return new PoneTraversal(c_s, a_core_location, a_silver_extension_strategyattr_genName);
 }

 public final NStrategyExpr getChild_s() {
	// Util.demand forces the stored value and the result is written back into child_s, so later
	// calls return the evaluated child without forcing it again.
	return (NStrategyExpr) (child_s = common.Util.demand(child_s));
 } 

 /**
  * Index 0 gives the forced child; any other index returns null rather than throwing.
  */
 public Object getChild( int index ) {
 	switch (index) {
 		case 0: return getChild_s(); 
 		default: return null;
 	}
 }
 
 /**
  * Unlike getChild, returns child_s as stored, possibly still undemanded, so callers can defer
  * evaluating s.
  */
 public Object getChildLazy( int index ) {
 	switch (index) {
 		case 0: return this.child_s; 
 		default: return null;
 	}
 }

 /**
  * Always one, matching the single entry in childTypes.
  */
 public final int getNumberOfChildren() {
 	return 1;
 }
 
 /**
  * Returns the shared equation for a synthesized attribute index; the slot is null when no
  * equation was stored for it.
  */
 public Lazy getSynthesized( int index ) {
 	return synthesizedAttributes[index];
 }
 public Lazy[] getLocalInheritedAttributes( int key ) {
 	return localInheritedAttributes[ key ];
 }
 public Lazy[] getChildInheritedAttributes( int key ) {
 	return childInheritedAttributes[ key ];
 }

 /**
  * oneTraversal gives every attribute its own equation instead of forwarding, so evalForward
  * treats a call as an internal error.
  */
 public boolean hasForward() {
 	return false;
 }

 public Node evalForward( common.DecoratedNode context ) {
	throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:oneTraversal erroneously claimed to forward");
 }

 /**
  * Reads the table of forward inherited equations by inherited attribute index.
  */
 public Lazy getForwardInheritedAttributes( int index ) {
 	return forwardInheritedAttributes[index];
 }

 /**
  * Looks up a local's equation by its Init key; the equation runs only when a DecoratedNode
  * demands that local.
  */
 public Lazy getLocal( int key ) {
 	return localAttributes[key];
 }


 public final int getNumberOfLocalAttrs() {
 	return num_local_attrs;
 }

 /**
  * Name of a local by index, taken from occurs_local.
  */
 public final String getNameOfLocalAttr( int index ) {
	return occurs_local[index];
 }

 public String getName() {
 	return "silver:extension:strategyattr:oneTraversal";
 }



 /**
  * Forces the child and checks that its runtime type unifies with StrategyExpr before the
  * production's own type is reported. A failed unification, or any SilverException raised while
  * computing the child's type, comes back as a TraceException naming child s.
  */
 public final TypeRep getType() {
	try {	
		if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_s())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch (common.exceptions.SilverException __se) { throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:oneTraversal'", __se); }
	
 	// Once the child check passes, the result type is always StrategyExpr, whatever the child's
 	// concrete production.
 	return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
 }


 
 
 /**
  * Fills the static equation tables and must run before any node of this production is decorated,
  * because getSynthesized, getLocal and getChildInheritedAttributes read these arrays directly.
  * Each Lazy takes the DecoratedNode it is evaluated for, so one set of equations serves every
  * instance.
  */
 static void initProductionAttributeDefinitions() { 
  	
  	// unparse wraps the child's unparse in one( and ), e.g. a child that unparses to id gives
  	// one(id).
  	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
 		public final Object eval(final DecoratedNode context) {
   			final common.OriginContext originCtx = context.originCtx;
			// The child is read through context.childDecorated(i_s), so the child's unparse is
			// computed on its decorated form, with the inherited attributes this node supplies.
			return (new StringCatter((new StringCatter("one(")),(new StringCatter((StringCatter)(context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr)),(new StringCatter(")"))))));
  		}
  	};
  	
 
   	
  	// sName is the child's attrRefName when it is just a name; otherwise it is genName followed by
  	// _one_arg, e.g. genName foo gives foo_one_arg. The fallback sits in a thunk, so it is built
  	// only when attrRefName is nothing.
  	localAttributes[Init.sName__ON__silver_extension_strategyattr_oneTraversal] = new Lazy() {
  		public final Object eval(final DecoratedNode context) {
   			final common.OriginContext originCtx = context.originCtx;
  			return (StringCatter)(PfromMaybe.invoke(new common.OriginContext(context.undecorate(), null),new common.Thunk(new common.Thunk.Evaluable(){public final Object eval(){return (new StringCatter(( (NStrategyExpr)(context.undecorate()) ).getAnno_silver_extension_strategyattr_genName(),(new StringCatter("_one_arg"))));}}),context.childDecoratedSynthesizedLazy(i_s,Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr)));
  		}
  	};
  	
 
   	
  	// sTotal asks attrIsTotal whether the attribute named sName, in the inherited env, is total.
  	// Both translation attributes branch on it.
  	localAttributes[Init.sTotal__ON__silver_extension_strategyattr_oneTraversal] = new Lazy() {
  		public final Object eval(final DecoratedNode context) {
   			final common.OriginContext originCtx = context.originCtx;
  			// env and sName are passed as lazy values, so attrIsTotal decides how much of them to
  			// evaluate.
  			return silver.extension.strategyattr.PattrIsTotal.invoke(new common.OriginContext(context.undecorate(), null),context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr),context.localAsIsLazy(Init.sName__ON__silver_extension_strategyattr_oneTraversal));
  		}
  	};
  	
 
   	
  	// The collection attribute object is created only when the slot is still empty; this
  	// production then sets its base value on that object.
  	if (synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null)
  		synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
  	( (CollectionAttribute)(synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]) ).setBase(new Lazy(){ public final Object eval(final DecoratedNode context) {
   			// The base forces the child's attrRefName and decorates the Maybe to read isJust. When
   			// the child has none, the single lifted entry pairs sName with the decorated child s.
   			final common.OriginContext originCtx = context.originCtx;
   			// only strategies without an attribute reference are lifted
   			return ((Boolean)((NMaybe)context.childDecorated(i_s).synthesized(Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue()
   				? ConsCell.nil
   				: Pcons.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ppair(context.localAsIsLazy(Init.sName__ON__silver_extension_strategyattr_oneTraversal), context.childDecoratedLazy(i_s)); } }), ConsCell.nil);}});
  	
 
   	
  	// The child s is given outerAttr = nothing(), so s sees no enclosing attribute from this node.
  	childInheritedAttributes[i_s][Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
  		public final Object eval(final DecoratedNode context) {
   			final common.OriginContext originCtx = context.originCtx;
  			return (NMaybe)(new core.Pnothing());
  		}
  	};
  	
 
   	
  	// sBaseName is the part of sName after its last colon, e.g. a:b:foo_one_arg gives foo_one_arg;
  	// a name without a colon explodes to one piece and comes back whole.
  	localAttributes[Init.sBaseName__ON__silver_extension_strategyattr_oneTraversal] = new Lazy() {
  		public final Object eval(final DecoratedNode context) {
   			final common.OriginContext originCtx = context.originCtx;
  			return (StringCatter)(Plast.invoke(new common.OriginContext(context.undecorate(), null),new common.Thunk(new common.Thunk.Evaluable(){public final Object eval(){return Pexplode.invoke(new common.OriginContext(context.undecorate(), null),new StringCatter(":"),context.localAsIsLazy(Init.sName__ON__silver_extension_strategyattr_oneTraversal));}})));
  		}
  	};
  	
 
   	
  	// childAccesses pairs each input element of the frame's signature, in signature order, with
  	// its name and whether attrMatchesFrame accepts sName for that element's type. For inputs a,
  	// b, c this might give [(a,true),(b,false),(c,true)], depending on the env.
  	localAttributes[Init.childAccesses__ON__silver_extension_strategyattr_oneTraversal] = new Lazy() {
  		public final Object eval(final DecoratedNode context) {
   			final common.OriginContext originCtx = context.originCtx;
  			// Both parts of each pair are thunks, so an element's name or type is decorated and
  			// computed only when that side of the pair is read.
  			return Pmap.invoke(new common.OriginContext(context.undecorate(), null),(new common.NodeFactory<NPair>() {
				public final NPair invoke(final common.OriginContext originCtx, final Object[] children, final Object[] anno_values) {
					final Object element = children[0];
					return new Ppair(new common.Thunk<Object>(new common.Thunk.Evaluable(){public final Object eval(){return (StringCatter)(( (NNamedSignatureElement)(common.Util.demand(element)) ).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement));}}),new common.Thunk<Object>(new common.Thunk.Evaluable(){public final Object eval(){return PattrMatchesFrame.invoke ( originCtx , context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr) , context.localAsIsLazy(Init.sName__ON__silver_extension_strategyattr_oneTraversal) , new common.Thunk<NType>(new common.Thunk.Evaluable(){public final NType eval(){return (NType)(( (NNamedSignatureElement)(common.Util.demand(element)) ).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement));}}) );}}));}
				public final common.FunctionTypeRep getType() {
					return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"),new common.BaseTypeRep("String")),new common.BaseTypeRep("Boolean")),new common.TypeRep[]{new common.BaseTypeRep("silver:definition:env:NamedSignatureElement")},new String[]{},new common.TypeRep[]{});
				}
				public final String toString() {
					return "lambda at silver:extension:strategyattr:StrategyExpr.sv:456:6";
				}
			}),new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable(){public final common.ConsCell eval(){return ( (common.ConsCell)(( (NNamedSignature)(( (NBlockContext)(context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)) ).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)) ).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature)) );}}));
  		}
  	};
  	
 
   	
  	// matchingChildren keeps the names whose flag is true, in signature order; with the pairs
  	// above it is [a, c]. Whether this list is empty decides the shape of both translations.
  	localAttributes[Init.matchingChildren__ON__silver_extension_strategyattr_oneTraversal] = new Lazy() {
  		public final Object eval(final DecoratedNode context) {
   			final common.OriginContext originCtx = context.originCtx;
  			return Pmap.invoke(new common.OriginContext(context.undecorate(), null),Pfst.factory,new common.Thunk<Object>(new common.Thunk.Evaluable(){public final Object eval(){return Pfilter.invoke(new common.OriginContext(context.undecorate(), null),Psnd.factory,context.localAsIsLazy(Init.childAccesses__ON__silver_extension_strategyattr_oneTraversal));}}));
  		}
  	};
  	
 
   	
  	// total: as partial of the total translation, or nothing() without matching children;
  	// otherwise a case over the matching children's results, one rule per child
  	synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
 		// partialTranslation and totalTranslation do not form a loop: this equation reads
 		// totalTranslation only when sTotal holds and matches exist, and in exactly that case
 		// totalTranslation builds its call directly and does not read partialTranslation.
 		public final Object eval(final DecoratedNode context) {
   			final common.OriginContext originCtx = context.originCtx;
			// When sTotal is false a case expression is built. Its scrutinees are child.sName for
			// each matching child, e.g. a.foo_one_arg and c.foo_one_arg for [a, c]. It has one
			// rule for each index in range(0, n) with n matching children, then the expression
			// core:nothing(), the type Maybe of the frame's output element type, and this node's
			// location.
			return ((Boolean) context.localAsIs(Init.sTotal__ON__silver_extension_strategyattr_oneTraversal)).booleanValue()
				? (!Pnull.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.matchingChildren__ON__silver_extension_strategyattr_oneTraversal)).booleanValue()
					? PasPartial.invoke(new OriginContext(context.undecorate(), null), context.contextSynthesizedLazy(Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr))
					: new PapplicationEmpty(
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PbaseExpr(
							new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameCons(
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PnameIdLower(
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TIdLower_t(new StringCatter("core"), new Ploc(new StringCatter("StrategyExpr.sv"), 465, 25, 465, 29, 19210, 19214)); } }),
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 465, 25, 465, 29, 19210, 19214); } })); } }),
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TColon_t(new StringCatter(":"), new Ploc(new StringCatter("StrategyExpr.sv"), 465, 29, 465, 30, 19214, 19215)); } }),
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PnameIdLower(
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TIdLower_t(new StringCatter("nothing"), new Ploc(new StringCatter("StrategyExpr.sv"), 465, 30, 465, 37, 19215, 19222)); } }),
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 465, 30, 465, 37, 19215, 19222); } })); } }),
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 465, 30, 465, 37, 19215, 19222); } })); } }),
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 465, 25, 465, 37, 19210, 19222); } })); } }),
							new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 465, 25, 465, 37, 19210, 19222); } })); } }),
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TLParen_t(new StringCatter("("), new Ploc(new StringCatter("StrategyExpr.sv"), 465, 37, 465, 38, 19222, 19223)); } }),
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TRParen_t(new StringCatter(")"), new Ploc(new StringCatter("StrategyExpr.sv"), 465, 38, 465, 39, 19223, 19224)); } }),
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 465, 25, 465, 39, 19210, 19224); } })))
				: new PcaseExpr(
					new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pmap.invoke(new OriginContext(context.undecorate(), null), new NodeFactory<NExpr>() {
						// Builds one scrutinee from a matching child's name: an access whose left
						// side is that name and whose attribute is sName.
						public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] anno_values) {
							final Object access = children[0];
							// The child name is passed through makeName, so the scrutinee refers
							// to the child as an ordinary name in the enclosing function.
							return new Paccess(
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PbaseExpr(
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmakeName.invoke(originCtx, (StringCatter) Util.demand(access),
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 479, 39, 479, 47, 19763, 19771); } })); } }),
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 479, 39, 479, 47, 19763, 19771); } })); } }),
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 479, 39, 479, 47, 19763, 19771); } })); } }),
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TDot_t(new StringCatter("."), new Ploc(new StringCatter("StrategyExpr.sv"), 479, 47, 479, 48, 19771, 19772)); } }),
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameAttrOccur(
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmakeName.invoke(originCtx, context.localAsIsLazy(Init.sName__ON__silver_extension_strategyattr_oneTraversal),
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 479, 48, 479, 60, 19772, 19784); } })); } }),
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 479, 48, 479, 60, 19772, 19784); } })); } }),
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 479, 48, 479, 60, 19772, 19784); } })); } }),
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 479, 39, 479, 60, 19763, 19784); } }));
						}
						public final FunctionTypeRep getType() {
							return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new BaseTypeRep("String")}, new String[0], new TypeRep[0]);
						}
						public final String toString() {
							return "lambda at silver:extension:strategyattr:StrategyExpr.sv:479:10";
						}
					}, context.localAsIsLazy(Init.matchingChildren__ON__silver_extension_strategyattr_oneTraversal)); } }),
					new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pmap.invoke(new OriginContext(context.undecorate(), null), new NodeFactory<NAbstractMatchRule>() {
						// Builds the match rule for one index from 0 to n-1. The two thunks below
						// are evaluated at once and serve as let bindings, so childI and
						// childIndex are defined once and shared by the patterns and the result
						// expression.
						public final NAbstractMatchRule invoke(final OriginContext originCtx, final Object[] children, final Object[] anno_values) {
							final Object index = children[0];
							// The cast is needed because the outer thunk returns the finished rule
							// through its generic eval.
							return (NAbstractMatchRule) new Thunk(new Thunk.Evaluable() { public final NAbstractMatchRule eval() {
								// name of the matching child at this rule's index
								final Thunk<StringCatter> childI = new Thunk(new Thunk.Evaluable() { public final StringCatter eval() {
									// childI is the index-th matching name, the head of
									// drop(index, matchingChildren); with [a, c] and index 1 it is
									// c. index is always below n, so drop leaves at least one
									// element.
									return (StringCatter) Phead.invoke(originCtx, new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pdrop.invoke(originCtx, (Integer) Util.demand(index), context.localAsIsLazy(Init.matchingChildren__ON__silver_extension_strategyattr_oneTraversal)); } }));
								} });
								return (NAbstractMatchRule) new Thunk(new Thunk.Evaluable() { public final NAbstractMatchRule eval() {
									// position of that child among all children
									final Thunk<Integer> childIndex = new Thunk(new Thunk.Evaluable() { public final Integer eval() {
										// childIndex is childI's position among all signature
										// inputs, compared with stringEq; with inputs [a, b, c]
										// and childI c it is 2. It keeps the rebuilt call aligned
										// with the full signature rather than with the matching
										// subset.
										return PpositionOf.invoke(originCtx, PstringEq.factory, childI, new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pmap.invoke(originCtx, Pfst.factory, context.localAsIsLazy(Init.childAccesses__ON__silver_extension_strategyattr_oneTraversal)); } }));
									} });
									// The patterns line up with the n scrutinees: index wildcards,
									// then core:just(v), then n - (index + 1) wildcards, always n
									// patterns in total. Here v is childI, an underscore and
									// sBaseName, so with n = 2 and index 1 the patterns are _ and
									// just(c_foo_one_arg). The rule has no condition (nothing()),
									// and its result is core:just of a call to the frame's full
									// name.
									return new PmatchRule(
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pmap.invoke(originCtx, new NodeFactory<DecoratedNode>() {
											public final DecoratedNode invoke(final OriginContext originCtx, final Object[] children, final Object[] anno_values) {
												final Object pattern = children[0];
												// Each pattern is decorated with this strategy
												// node's config, env and frame and an empty
												// patternVarEnv before it goes into the rule, so the
												// rule receives decorated patterns.
												return ((NPattern) Util.demand(pattern)).decorate(context, Util.populateInh(NPattern.num_inh_attrs,
													new int[]{silver.extension.patternmatching.Init.silver_definition_env_config__ON__silver_extension_patternmatching_Pattern,
														silver.extension.patternmatching.Init.silver_definition_env_env__ON__silver_extension_patternmatching_Pattern,
														silver.extension.patternmatching.Init.silver_definition_core_frame__ON__silver_extension_patternmatching_Pattern,
														silver.extension.patternmatching.Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_Pattern},
													new Lazy[]{new Lazy() { public final Object eval(final DecoratedNode context) {
															return (DecoratedNode) context.inherited(Init.silver_definition_env_config__ON__silver_extension_strategyattr_StrategyExpr); } },
														new Lazy() { public final Object eval(final DecoratedNode context) {
															return (DecoratedNode) context.inherited(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr); } },
														new Lazy() { public final Object eval(final DecoratedNode context) {
															return (NBlockContext) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr); } },
														new Lazy() { public final Object eval(final DecoratedNode context) {
															return ConsCell.nil; } }}));
											}
											public final FunctionTypeRep getType() {
												return new FunctionTypeRep(new DecoratedTypeRep(new BaseTypeRep("silver:extension:patternmatching:Pattern")), new TypeRep[]{new BaseTypeRep("silver:extension:patternmatching:Pattern")}, new String[0], new TypeRep[0]);
											}
											public final String toString() {
												return "lambda at silver:extension:strategyattr:StrategyExpr.sv:488:18";
											}
										}, new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pappend.invoke(originCtx,
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return Prepeat.invoke(originCtx,
												new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PwildcPattern(
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TUnderScore_t(new StringCatter("_"), PbogusLoc.invoke(originCtx)); } }),
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } })); } }),
												(Integer) Util.demand(index)); } }),
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pcons.invoke(originCtx,
												new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PprodAppPattern(
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameCons(
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PnameIdLower(
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TIdLower_t(new StringCatter("core"), new Ploc(new StringCatter("StrategyExpr.sv"), 490, 35, 490, 39, 20316, 20320)); } }),
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 490, 35, 490, 39, 20316, 20320); } })); } }),
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TColon_t(new StringCatter(":"), new Ploc(new StringCatter("StrategyExpr.sv"), 490, 39, 490, 40, 20320, 20321)); } }),
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PnameIdLower(
																new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TIdLower_t(new StringCatter("just"), new Ploc(new StringCatter("StrategyExpr.sv"), 490, 40, 490, 44, 20321, 20325)); } }),
																new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 490, 40, 490, 44, 20321, 20325); } })); } }),
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 490, 40, 490, 44, 20321, 20325); } })); } }),
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 490, 35, 490, 44, 20316, 20325); } })); } }),
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TLParen_t(new StringCatter("("), new Ploc(new StringCatter("StrategyExpr.sv"), 490, 44, 490, 45, 20325, 20326)); } }),
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PpatternList_one(
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PvarPattern(
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmakeName.invoke(originCtx,
																new Thunk(new Thunk.Evaluable() { public final Object eval() { return new StringCatter(childI.eval(), new StringCatter(new StringCatter("_"), (StringCatter) context.localAsIs(Init.sBaseName__ON__silver_extension_strategyattr_oneTraversal))); } }),
																new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 490, 45, 490, 78, 20326, 20359); } })); } }),
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 490, 45, 490, 78, 20326, 20359); } })); } }),
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 490, 45, 490, 78, 20326, 20359); } })); } }),
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TRParen_t(new StringCatter(")"), new Ploc(new StringCatter("StrategyExpr.sv"), 490, 78, 490, 79, 20359, 20360)); } }),
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 490, 35, 490, 79, 20316, 20360); } })); } }),
												new Thunk(new Thunk.Evaluable() { public final Object eval() { return Prepeat.invoke(originCtx,
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PwildcPattern(
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TUnderScore_t(new StringCatter("_"), PbogusLoc.invoke(originCtx)); } }),
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } })); } }),
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return PlistLength.invoke(originCtx, context.localAsIsLazy(Init.matchingChildren__ON__silver_extension_strategyattr_oneTraversal)).intValue() - (((Integer) Util.demand(index)).intValue() + 1); } })); } })); } })); } })); } }),
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Pnothing(); } }),
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PapplicationExpr(
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PbaseExpr(
												new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameCons(
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PnameIdLower(
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TIdLower_t(new StringCatter("core"), new Ploc(new StringCatter("StrategyExpr.sv"), 494, 18, 494, 22, 20546, 20550)); } }),
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 494, 18, 494, 22, 20546, 20550); } })); } }),
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TColon_t(new StringCatter(":"), new Ploc(new StringCatter("StrategyExpr.sv"), 494, 22, 494, 23, 20550, 20551)); } }),
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PnameIdLower(
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TIdLower_t(new StringCatter("just"), new Ploc(new StringCatter("StrategyExpr.sv"), 494, 23, 494, 27, 20551, 20555)); } }),
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 494, 23, 494, 27, 20551, 20555); } })); } }),
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 494, 23, 494, 27, 20551, 20555); } })); } }),
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 494, 18, 494, 27, 20546, 20555); } })); } }),
												new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 494, 18, 494, 27, 20546, 20555); } })); } }),
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TLParen_t(new StringCatter("("), new Ploc(new StringCatter("StrategyExpr.sv"), 494, 27, 494, 28, 20555, 20556)); } }),
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PoneAppExprs(
												new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PpresentAppExpr(
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmkFullFunctionInvocation.invoke(originCtx,
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } }),
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PbaseExpr(
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return PqName.invoke(originCtx,
																new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } }),
																new Thunk(new Thunk.Evaluable() { public final Object eval() { return (StringCatter) ((NBlockContext) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext); } })); } }),
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } })); } }),
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pappend.invoke(originCtx,
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pmap.invoke(originCtx, new NodeFactory<NExpr>() {
																// Turns a childAccesses pair into a plain reference
																// to that input's name. Here it covers
																// take(childIndex, childAccesses), the inputs before
																// the replaced one.
																public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] anno_values) {
																	final Object pair = children[0];
																	return new PbaseExpr(
																		new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
																			new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmakeName.invoke(originCtx,
																				new Thunk(new Thunk.Evaluable() { public final Object eval() { return (StringCatter) ((NPair) Util.demand(pair)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_fst__ON__core_Pair); } }),
																				new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 500, 69, 500, 81, 20866, 20878); } })); } }),
																			new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 500, 69, 500, 81, 20866, 20878); } })); } }),
																		new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 500, 69, 500, 81, 20866, 20878); } }));
																}
																public final FunctionTypeRep getType() {
																	return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("Boolean"))}, new String[0], new TypeRep[0]);
																}
																public final String toString() {
																	return "lambda at silver:extension:strategyattr:StrategyExpr.sv:500:26";
																}
															}, new Thunk(new Thunk.Evaluable() { public final Object eval() { return Ptake.invoke(originCtx, childIndex, context.localAsIsLazy(Init.childAccesses__ON__silver_extension_strategyattr_oneTraversal)); } })); } }),
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pcons.invoke(originCtx,
																new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PbaseExpr(
																	new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
																		new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmakeName.invoke(originCtx,
																			new Thunk(new Thunk.Evaluable() { public final Object eval() { return new StringCatter(childI.eval(), new StringCatter(new StringCatter("_"), (StringCatter) context.localAsIs(Init.sBaseName__ON__silver_extension_strategyattr_oneTraversal))); } }),
																			new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 502, 38, 502, 71, 20982, 21015); } })); } }),
																		new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 502, 38, 502, 71, 20982, 21015); } })); } }),
																	new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 502, 38, 502, 71, 20982, 21015); } })); } }),
																new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pmap.invoke(originCtx, new NodeFactory<NExpr>() {
																	// Same mapping over drop(childIndex + 1,
																	// childAccesses), the inputs after the replaced one.
																	// With inputs [a, b, c] and childIndex 1 the
																	// arguments become a, c_foo_one_arg, c. Annotation
																	// arguments are rebuilt by mapping makeAnnoArg,
																	// given this node's location and the output
																	// element's name, over the signature's named inputs.
																	public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] anno_values) {
																		final Object pair = children[0];
																		return new PbaseExpr(
																			new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
																				new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmakeName.invoke(originCtx,
																					new Thunk(new Thunk.Evaluable() { public final Object eval() { return (StringCatter) ((NPair) Util.demand(pair)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_fst__ON__core_Pair); } }),
																					new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 504, 69, 504, 81, 21119, 21131); } })); } }),
																				new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 504, 69, 504, 81, 21119, 21131); } })); } }),
																			new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 504, 69, 504, 81, 21119, 21131); } }));
																	}
																	public final FunctionTypeRep getType() {
																		return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("Boolean"))}, new String[0], new TypeRep[0]);
																	}
																	public final String toString() {
																		return "lambda at silver:extension:strategyattr:StrategyExpr.sv:504:26";
																	}
																}, new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pdrop.invoke(originCtx,
																	new Thunk(new Thunk.Evaluable() { public final Object eval() { return childIndex.eval().intValue() + 1; } }),
																	context.localAsIsLazy(Init.childAccesses__ON__silver_extension_strategyattr_oneTraversal)); } })); } })); } })); } }),
														new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pmap.invoke(originCtx,
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmakeAnnoArg.factory.invokePartial(new int[]{0, 1}, new Object[]{
																new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } }),
																new Thunk(new Thunk.Evaluable() { public final Object eval() { return (StringCatter) ((NNamedSignatureElement) ((NNamedSignature) ((NBlockContext) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement); } })}); } }),
															new Thunk(new Thunk.Evaluable() { public final Object eval() { return (ConsCell) ((NNamedSignature) ((NBlockContext) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature); } })); } })); } }),
													new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 495, 20, 508, 67, 20577, 21398); } })); } }),
												new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 495, 20, 508, 67, 20577, 21398); } })); } }),
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TRParen_t(new StringCatter(")"), new Ploc(new StringCatter("StrategyExpr.sv"), 508, 67, 508, 68, 21398, 21399)); } }),
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 494, 18, 508, 68, 20546, 21399); } })); } }),
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } }));
								} }).eval();
							} }).eval();
						}
						// Type of the rule-building function, Integer -> AbstractMatchRule,
						// matching the range of indices it is mapped over.
						public final FunctionTypeRep getType() {
							return new FunctionTypeRep(new BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule"), new TypeRep[]{new BaseTypeRep("Integer")}, new String[0], new TypeRep[0]);
						}
						public final String toString() {
							return "lambda at silver:extension:strategyattr:StrategyExpr.sv:482:10";
						}
					}, new Thunk(new Thunk.Evaluable() { public final Object eval() { return Prange.invoke(new OriginContext(context.undecorate(), null), 0,
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return PlistLength.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.matchingChildren__ON__silver_extension_strategyattr_oneTraversal)); } })); } })); } }),
					new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PapplicationEmpty(
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PbaseExpr(
							new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameCons(
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PnameIdLower(
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TIdLower_t(new StringCatter("core"), new Ploc(new StringCatter("StrategyExpr.sv"), 513, 22, 513, 26, 21550, 21554)); } }),
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 513, 22, 513, 26, 21550, 21554); } })); } }),
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TColon_t(new StringCatter(":"), new Ploc(new StringCatter("StrategyExpr.sv"), 513, 26, 513, 27, 21554, 21555)); } }),
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PnameIdLower(
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TIdLower_t(new StringCatter("nothing"), new Ploc(new StringCatter("StrategyExpr.sv"), 513, 27, 513, 34, 21555, 21562)); } }),
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 513, 27, 513, 34, 21555, 21562); } })); } }),
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 513, 27, 513, 34, 21555, 21562); } })); } }),
								new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 513, 22, 513, 34, 21550, 21562); } })); } }),
							new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 513, 22, 513, 34, 21550, 21562); } })); } }),
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TLParen_t(new StringCatter("("), new Ploc(new StringCatter("StrategyExpr.sv"), 513, 34, 513, 35, 21562, 21563)); } }),
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TRParen_t(new StringCatter(")"), new Ploc(new StringCatter("StrategyExpr.sv"), 513, 35, 513, 36, 21563, 21564)); } }),
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 513, 22, 513, 36, 21550, 21564); } })); } }),
					new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PappType(
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PnonterminalType(new StringCatter("core:Maybe"), 1, false); } }),
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return (NType) ((NNamedSignatureElement) ((NNamedSignature) ((NBlockContext) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement == 0 ? silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement : silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement); } })); } }),
					new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } }));
  		}
  	};
  	
 
   	
  	// with matching children, re-invoke the function with the first matching child replaced
  	// by its attribute; otherwise fall back to the total form of the partial translation
  	synthesizedAttributes[Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
 		// The frame's signature is decorated afresh at each use in this equation, once for the
 		// full name, once for the output element and once for the named inputs.
 		public final Object eval(final DecoratedNode context) {
   			final common.OriginContext originCtx = context.originCtx;
			// Both conditions are required. If sTotal is false or no input matches, the result is
			// asTotal of partialTranslation at the frame's output type, and in those cases
			// partialTranslation never reads totalTranslation back.
			return ((Boolean) context.localAsIs(Init.sTotal__ON__silver_extension_strategyattr_oneTraversal)).booleanValue()
					&& !Pnull.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.matchingChildren__ON__silver_extension_strategyattr_oneTraversal)).booleanValue()
				? PmkFullFunctionInvocation.invoke(new OriginContext(context.undecorate(), null),
					new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } }),
					new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PbaseExpr(
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return PqName.invoke(new OriginContext(context.undecorate(), null),
							new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } }),
							new Thunk(new Thunk.Evaluable() { public final Object eval() { return (StringCatter) ((NBlockContext) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext); } })); } }),
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } })); } }),
					new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pmap.invoke(new OriginContext(context.undecorate(), null), new NodeFactory<NExpr>() {
						// Compares each input's name with the head of matchingChildren by string
						// content. Only that input becomes name.sName and every other input stays
						// a plain name, e.g. inputs [a, b, c] with matches [a, c] give
						// a.foo_one_arg, b, c. head is reached only after the guard has found
						// matchingChildren non-empty.
						public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] anno_values) {
							final Object pair = children[0];
							// Any later matching children, such as c in that example, are passed
							// unchanged in the total form.
							return ((StringCatter) ((NPair) Util.demand(pair)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_fst__ON__core_Pair)).toString()
									.compareTo(((StringCatter) Phead.invoke(originCtx, context.localAsIsLazy(Init.matchingChildren__ON__silver_extension_strategyattr_oneTraversal))).toString()) == 0
								? new Paccess(
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PbaseExpr(
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmakeName.invoke(originCtx,
												new Thunk(new Thunk.Evaluable() { public final Object eval() { return (StringCatter) ((NPair) Util.demand(pair)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_fst__ON__core_Pair); } }),
												new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 527, 31, 527, 43, 22176, 22188); } })); } }),
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 527, 31, 527, 43, 22176, 22188); } })); } }),
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 527, 31, 527, 43, 22176, 22188); } })); } }),
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TDot_t(new StringCatter("."), new Ploc(new StringCatter("StrategyExpr.sv"), 527, 43, 527, 44, 22188, 22189)); } }),
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameAttrOccur(
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmakeName.invoke(originCtx, context.localAsIsLazy(Init.sName__ON__silver_extension_strategyattr_oneTraversal),
												new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 527, 44, 527, 56, 22189, 22201); } })); } }),
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 527, 44, 527, 56, 22189, 22201); } })); } }),
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 527, 44, 527, 56, 22189, 22201); } })); } }),
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 527, 31, 527, 56, 22176, 22201); } }))
								: new PbaseExpr(
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PqNameId(
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmakeName.invoke(originCtx,
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return (StringCatter) ((NPair) Util.demand(pair)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_fst__ON__core_Pair); } }),
											new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 528, 31, 528, 43, 22235, 22247); } })); } }),
										new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 528, 31, 528, 43, 22235, 22247); } })); } }),
									new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Ploc(new StringCatter("StrategyExpr.sv"), 528, 31, 528, 43, 22235, 22247); } }));
						}
						// Type of the per-input mapping, Pair<String Boolean> -> Expr, the element
						// type of childAccesses.
						public final FunctionTypeRep getType() {
							return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("Boolean"))}, new String[0], new TypeRep[0]);
						}
						public final String toString() {
							return "lambda at silver:extension:strategyattr:StrategyExpr.sv:525:10";
						}
					}, context.localAsIsLazy(Init.childAccesses__ON__silver_extension_strategyattr_oneTraversal)); } }),
					new Thunk(new Thunk.Evaluable() { public final Object eval() { return Pmap.invoke(new OriginContext(context.undecorate(), null),
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return PmakeAnnoArg.factory.invokePartial(new int[]{0, 1}, new Object[]{
							new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr) context.undecorate()).getAnno_core_location(); } }),
							new Thunk(new Thunk.Evaluable() { public final Object eval() { return (StringCatter) ((NNamedSignatureElement) ((NNamedSignature) ((NBlockContext) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement); } })}); } }),
						new Thunk(new Thunk.Evaluable() { public final Object eval() { return (ConsCell) ((NNamedSignature) ((NBlockContext) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature); } })); } }))
				: PasTotal.invoke(new OriginContext(context.undecorate(), null),
					new Thunk(new Thunk.Evaluable() { public final Object eval() { return (NType) ((NNamedSignatureElement) ((NNamedSignature) ((NBlockContext) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement); } }),
					context.contextSynthesizedLazy(Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr));
  		}
  	};
  	
 }
 
 /**
  * Rebuilds the node from an AST. It checks the result type, a single child and the exact
  * annotation names, then reifies s as StrategyExpr, the location as Location and genName as
  * String.
  */
 public static PoneTraversal reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annoNames, final NAST[] annoASTs) {
	// Annotation names and ASTs are paired by position, so the arrays must have equal length; this
	// check runs only when assertions are enabled.
	assert annoNames.length == annoASTs.length;
	// Positions of each annotation in annoASTs, valid because the name check below requires
	// exactly this order.
	final int ia_core_location = 0; 
	final int ia_silver_extension_strategyattr_genName = 1; 

	/* Construct the type */
	final TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	// A resultType that does not unify with StrategyExpr is reported as a SilverError before any
	// child or annotation is reified.
	if (!TypeRep.unify(resultType, givenType)) {
		throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:oneTraversal AST.");
	}

	// Any child count other than one is rejected, since the constructor takes exactly one child.
	if( childASTs.length != 1 )
		throw new common.exceptions.SilverError("Production silver:extension:strategyattr:oneTraversal expected 1 child(ren), but got " + childASTs.length + ".");

	final String[] expectedAnnoNames = new String[] { "core:location", "silver:extension:strategyattr:genName" };
	// Arrays.equals compares element by element in order, so the right names in the wrong order,
	// or any extra or missing name, fail here.
	if( !java.util.Arrays.equals(annoNames, expectedAnnoNames) )
		throw new common.exceptions.SilverError("Production silver:extension:strategyattr:oneTraversal expected " + common.Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " + common.Util.namesToString(annoNames, "none") + ".");
	

	final Object c_s;
	Object a_core_location;
	Object a_silver_extension_strategyattr_genName;

	// occurs in ast
	try {
		// A failure while reifying the child is rethrown as a ChildReifyTraceException that names
		// the production and child s.
		c_s = Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
		a_core_location = null;
	} catch (common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:oneTraversal", "s", 1, 0, e); }
	// occurs in ast
	try {
		// A bad location AST is rethrown as an AnnotationReifyTraceException naming core:location.
		a_core_location = Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annoASTs[0]);
		a_silver_extension_strategyattr_genName = null;
	} catch (common.exceptions.SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:oneTraversal", "core:location", e); }
	// occurs in ast
	try {
		// genName must reify as a String; failures are rethrown with the genName annotation named.
		a_silver_extension_strategyattr_genName = Reflection.reify(rules, new common.BaseTypeRep("String"), annoASTs[1]);
	} catch (common.exceptions.SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:oneTraversal", "silver:extension:strategyattr:genName", e); }

	// Unlike the factory path, the child passed here has already been reified, so the node starts
	// with an evaluated s.
	return new PoneTraversal(c_s, a_core_location, a_silver_extension_strategyattr_genName);

 }


}
