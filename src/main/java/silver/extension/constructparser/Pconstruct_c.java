/*
 * Turns one construct_c root node into an ordinary grammar root. The root keeps the grammar
 * declaration and module statements, gains an import of module m ahead of the given imports, and
 * gains three declarations: a jar name taken from parserName, a parser named extendedParser of
 * type Root built from m followed by the components in ms, and a main function that returns
 * driver(args, ioIn, extendedParser). Nodes are created by the constructor, the factory or reify,
 * which only store the ten children and the location. Decoration then reads the five local
 * equations that initProductionAttributeDefinitions installs, and evalForward assembles the Proot
 * from them, so that method must have run first.
 */
package silver.extension.constructparser;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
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
import core.PbogusLoc;
import core.Ploc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NGrammarDcl;
import silver.definition.core.NImportStmts;
import silver.definition.core.NModuleStmts;
import silver.definition.core.NName;
import silver.definition.core.NQName;
import silver.definition.core.NRoot;
import silver.definition.core.PapplicationExpr;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PconsAGDcls;
import silver.definition.core.PconsImportStmts;
import silver.definition.core.PfunctionDcl;
import silver.definition.core.PfunctionLHS;
import silver.definition.core.PfunctionSignature;
import silver.definition.core.PimportStmt;
import silver.definition.core.PjarNameDcl;
import silver.definition.core.PmoduleAll;
import silver.definition.core.PmoduleName;
import silver.definition.core.Pname;
import silver.definition.core.PnameIdLower;
import silver.definition.core.PnilAGDcls;
import silver.definition.core.PoneAppExprs;
import silver.definition.core.PpresentAppExpr;
import silver.definition.core.PproductionBody;
import silver.definition.core.PproductionRHSCons;
import silver.definition.core.PproductionRHSElem;
import silver.definition.core.PproductionRHSNil;
import silver.definition.core.PproductionStmtsNil;
import silver.definition.core.PproductionStmtsSnoc;
import silver.definition.core.PqNameId;
import silver.definition.core.PqNameTypeId;
import silver.definition.core.PreturnDef;
import silver.definition.core.Proot;
import silver.definition.core.PsnocAppExprs;
import silver.definition.core.TAs_kwd;
import silver.definition.core.TCCEQ_t;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TComma_t;
import silver.definition.core.TCtxArrow_t;
import silver.definition.core.TFunction_kwd;
import silver.definition.core.TGT_t;
import silver.definition.core.TIdLower_t;
import silver.definition.core.TIdUpper_t;
import silver.definition.core.TImport_kwd;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TLT_t;
import silver.definition.core.TRCurly_t;
import silver.definition.core.TRParen_t;
import silver.definition.core.TReturn_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.type.syntax.PappTypeExpr;
import silver.definition.type.syntax.PbTypeList;
import silver.definition.type.syntax.PintegerTypeExpr;
import silver.definition.type.syntax.PnilConstraint;
import silver.definition.type.syntax.PnominalTypeExpr;
import silver.definition.type.syntax.PstringTypeExpr;
import silver.definition.type.syntax.PtypeListSingle;
import silver.definition.type.syntax.TInteger_tkwd;
import silver.definition.type.syntax.TString_tkwd;
import silver.extension.list.PlistTypeExpr;
import silver.extension.list.TLSqr_t;
import silver.extension.list.TRSqr_t;
import silver.modification.copper.NParserComponents;
import silver.modification.copper.PconsParserComponent;
import silver.modification.copper.PnilParserComponentModifier;
import silver.modification.copper.PparserComponent;
import silver.modification.copper.PparserDcl;
import silver.modification.copper.TParser_kwd;

/**
 * Production node whose behaviour comes almost wholly from its forward. The static Lazy arrays are
 * shared by every instance and hold equations, not values: each one is evaluated against the
 * DecoratedNode passed to it. The per-instance state is only the ten child fields and the location
 * annotation stored by the NRoot superclass. Nothing here defines synthesized equations directly,
 * so attribute queries are answered through the forward tree built in evalForward.
 */
public final class Pconstruct_c extends NRoot  {
  /**
   * Child positions 0 to 9. The same order is used by the constructor parameters, childTypes,
   * getChild, getChildLazy, the factory's children array, getType and reify's childASTs, so
   * adding, removing or moving a child means updating every one of these together. For example,
   * i_m is 6, so the factory passes children[6] as c_m and reify reifies childASTs[6] as a QName.
   */
  public static final int i_gdcl = 0;
  public static final int i_mStmts = 1;
  public static final int i_is = 2;
  /**
   * The four _G_ indices (3, 5, 7 and 8) are terminal-token children. The static block gives them
   * no inherited-attribute array, so getChildInheritedAttributes returns null for these four
   * indices.
   */
  public static final int i__G_6 = 3;
  public static final int i_parserName = 4;
  public static final int i__G_4 = 5;
  public static final int i_m = 6;
  public static final int i__G_2 = 7;
  public static final int i__G_1 = 8;
  public static final int i_ms = 9;
  /**
   * Declared Java class of each child, listed in index order. Index 3 is TConstruct_t, 5 is
   * TAs_kwd, 7 is TTranslator_t and 8 is TUsing_t, matching the getters' casts and the type names
   * checked in getType and reify.
   */
  public static final Class<?>[] childTypes = {NGrammarDcl.class,NModuleStmts.class,NImportStmts.class,TConstruct_t.class,NName.class,TAs_kwd.class,NQName.class,TTranslator_t.class,TUsing_t.class,NParserComponents.class};
  
  /**
   * Init supplies both this count and the index of each local used below (agDcls, setJarName,
   * prsr, main, importStmts). Each of those indices must be smaller than this count, because the
   * arrays below are sized by it and initProductionAttributeDefinitions stores into them by those
   * indices.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_constructparser_construct_c;
  /**
   * Names of the local attributes, indexed the same way as localAttributes. getNameOfLocalAttr
   * reads from this array, and nothing in this class writes to it.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Inherited-attribute equations given to the forward tree, sized by NRoot's inherited count.
   * This class stores no entries here, so getForwardInheritedAttributes yields null for every
   * index unless something outside the class fills a slot.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NRoot.num_inh_attrs];
  
  /**
   * Synthesized equations for this production, indexed by NRoot's synthesized-attribute numbering.
   * This class assigns none, which leaves the answer to the forward built by evalForward.
   */
  public static final Lazy[] synthesizedAttributes = new Lazy[NRoot.num_syn_attrs];
  
	/**
	 * One row per child position. The size 10 must equal getNumberOfChildren and the length of
	 * childTypes; rows exist only for the nonterminal children that the static block below
	 * allocates.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[10][];

  /**
   * Equation for each local attribute, keyed by the Init indices.
   * initProductionAttributeDefinitions fills five slots, and the other slots, if the count is
   * larger, stay null.
   */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /**
   * Per-local arrays of inherited equations for locals that are decorated. No row is allocated
   * here, so getLocalInheritedAttributes returns null for each local index.
   */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Rows are created only for the six nonterminal children (gdcl, mStmts, is, parserName, m,
		// ms), each sized by that child type's inherited count. Token children at indices 3, 5, 7
		// and 8 keep a null row, because tokens take no inherited attributes.
		childInheritedAttributes[i_gdcl] = new Lazy[NGrammarDcl.num_inh_attrs];
		childInheritedAttributes[i_mStmts] = new Lazy[NModuleStmts.num_inh_attrs];
		childInheritedAttributes[i_is] = new Lazy[NImportStmts.num_inh_attrs];
		childInheritedAttributes[i_parserName] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_m] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_ms] = new Lazy[NParserComponents.num_inh_attrs];
	}
  
  /**
   * Returns the forced child value by delegating to the typed getters, so calling it evaluates a
   * pending thunk and caches the result in the field. Any index outside 0 to 9 gives null rather
   * than an exception.
   */
  public Object getChild(final int i) {
    switch (i) {
      case i_gdcl: return this.getChild_gdcl();
      case i_mStmts: return this.getChild_mStmts();
      case i_is: return this.getChild_is();
      case i__G_6: return this.getChild__G_6();
      case i_parserName: return this.getChild_parserName();
      case i__G_4: return this.getChild__G_4();
      case i_m: return this.getChild_m();
      case i__G_2: return this.getChild__G_2();
      case i__G_1: return this.getChild__G_1();
      case i_ms: return this.getChild_ms();
      default: return null;
    }
  }
  /**
   * Returns the raw stored field without forcing it, so the caller may receive a thunk or an
   * already computed value. For example, before getChild_m has run, index 6 returns whatever the
   * constructor received. After the getter has run, it returns the value the getter wrote back.
   * The case labels map _G_ indices to fields named after the tokens, such as i__G_6 to
   * child_construct.
   */
  public Object getChildLazy(final int i) {
    switch (i) {
      case i_gdcl: return this.child_gdcl;
      case i_mStmts: return this.child_mStmts;
      case i_is: return this.child_is;
      case i__G_6: return this.child_construct;
      case i_parserName: return this.child_parserName;
      case i__G_4: return this.child_as;
      case i_m: return this.child_m;
      case i__G_2: return this.child_translator;
      case i__G_1: return this.child_using;
      case i_ms: return this.child_ms;
      default: return null;
    }
  }
  /**
   * Fixed at 10 so that it agrees with childTypes, childInheritedAttributes and the index
   * constants. Reify rejects any AST whose child count differs from this.
   */
  public final int getNumberOfChildren() {
    return 10;
  }
  
  /**
   * Looks the equation up in the shared static array, so every instance returns the same Lazy for
   * a given index. The Lazy must be evaluated with a particular DecoratedNode to get a value.
   */
  public Lazy getSynthesized(final int i) {
    return this.synthesizedAttributes[i];
  }
  
  /**
   * Returns the static row for local i, which is null for every local in this class because no row
   * is allocated.
   */
  public Lazy[] getLocalInheritedAttributes(final int i) {
    return this.localInheritedAttributes[i];
  }
  
	/**
	 * Returns null for the token indices 3, 5, 7 and 8, and an array, possibly with null slots,
	 * for the nonterminal children.
	 */
	public Lazy[] getChildInheritedAttributes(final int i) {
		return this.childInheritedAttributes[i];
	}
  
  /**
   * Returning true makes this production forwarding: any attribute without an equation here is
   * looked up on the Proot built by evalForward.
   */
  public boolean hasForward() {
    return true;
  }
  
  /**
   * Builds the forward tree. gdcl and mStmts pass through unchanged, the import list comes from
   * the importStmts local (import of m, then is), and the declaration list comes from the agDcls
   * local (jar name, parser, main). Each argument is a lazy that undecorates the decorated child
   * or local, so nothing is computed until the Proot needs it. The token children and parserName,
   * m and ms are not passed directly; they reach the forward only through the locals.
   */
  public Node evalForward(final DecoratedNode context) {
    {
      return new Proot(
        Thunk.transformUndecorate(context.childDecoratedLazy(Pconstruct_c.i_gdcl)),
        Thunk.transformUndecorate(context.childDecoratedLazy(Pconstruct_c.i_mStmts)),
        Thunk.transformUndecorate(context.localDecoratedLazy(Init.importStmts__ON__silver_extension_constructparser_construct_c)),
        Thunk.transformUndecorate(context.localDecoratedLazy(Init.agDcls__ON__silver_extension_constructparser_construct_c)),
        new Thunk(new Thunk.Evaluable() { public final Object eval() {
          // The forward's location annotation is read from this node's own undecorated form when
          // it is first demanded, so the Proot reports the same location as the construct_c node.
          return ((NRoot)context.undecorate()).getAnno_core_location();
        }
        })
      );
    }
  }
  
  /**
   * Reads from the shared static array, which this class leaves empty, so the result is null for
   * every index unless the array was filled from outside this class.
   */
  public Lazy getForwardInheritedAttributes(final int i) {
    return this.forwardInheritedAttributes[i];
  }
  
  /**
   * Returns the equation installed by initProductionAttributeDefinitions for local i. The value
   * itself is computed only when the runtime evaluates that Lazy against a DecoratedNode.
   */
  public Lazy getLocal(final int i) {
    return this.localAttributes[i];
  }
  /**
   * Returns the Init-supplied count, which sizes localAttributes and occurs_local and so also
   * bounds the valid index for getLocal and getNameOfLocalAttr.
   */
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  
  /**
   * Index i follows the Init numbering shared with localAttributes. The result is null for any
   * slot that was never named.
   */
  public final String getNameOfLocalAttr(final int i) {
    return this.occurs_local[i];
  }


  /**
   * Single shared factory used to build this production from an array of children plus
   * annotations, and to report the production's function type.
   */
  public static final NodeFactory<NRoot> factory = new Factory();

  public static final class Factory extends NodeFactory<NRoot> {
    /**
     * Passes children[0] through children[9] and annotations[0] by position into the constructor,
     * so the arrays must follow the index order and hold at least ten children and one annotation,
     * otherwise an ArrayIndexOutOfBoundsException results. originCtx is not used.
     */
    public final NRoot invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new Pconstruct_c(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], annotations[0]);
    }
    /**
     * Describes the production as a function from the ten child types, in index order, to Root,
     * with one annotation named core:location of type core:Location. The child type names here
     * must stay in step with childTypes, getType and reify.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
        new BaseTypeRep("silver:definition:core:Root"),
          new TypeRep[]{
            new BaseTypeRep("silver:definition:core:GrammarDcl"),
            new BaseTypeRep("silver:definition:core:ModuleStmts"),
            new BaseTypeRep("silver:definition:core:ImportStmts"),
            new BaseTypeRep("silver:extension:constructparser:Construct_t"),
            new BaseTypeRep("silver:definition:core:Name"),
            new BaseTypeRep("silver:definition:core:As_kwd"),
            new BaseTypeRep("silver:definition:core:QName"),
            new BaseTypeRep("silver:extension:constructparser:Translator_t"),
            new BaseTypeRep("silver:extension:constructparser:Using_t"),
            new BaseTypeRep("silver:modification:copper:ParserComponents")
          },
          new String[]{"core:location"},
          new TypeRep[]{new BaseTypeRep("core:Location")}
      );
    }
    /**
     * Gives the full production name, the same string returned by getName and used in the trace
     * and error messages below.
     */
    public final String toString() {
      return "silver:extension:constructparser:construct_c";
    }

  }
  
	/**
	 * Stores each argument as given, without forcing it, so a child may be a thunk that is
	 * evaluated only when its getter is first called. The location is handed to NRoot, which keeps
	 * it for getAnno_core_location.
	 */
	public Pconstruct_c(final Object c_gdcl, final Object c_mStmts, final Object c_is, final Object c_construct, final Object c_parserName, final Object c_as, final Object c_m, final Object c_translator, final Object c_using, final Object c_ms, final Object a_core_location) {
		super(a_core_location);
		this.child_gdcl = c_gdcl;
		this.child_mStmts = c_mStmts;
		this.child_is = c_is;
		this.child_construct = c_construct;
		this.child_parserName = c_parserName;
		this.child_as = c_as;
		this.child_m = c_m;
		this.child_translator = c_translator;
		this.child_using = c_using;
		this.child_ms = c_ms;
	}
  
	/**
	 * Builds the node the same way as the constructor. The originInfo argument is accepted but not
	 * stored, so the node records no origin information.
	 */
	public static Pconstruct_c rtConstruct(final NOriginInfo originInfo, final Object c_gdcl, final Object c_mStmts, final Object c_is, final Object c_construct, final Object c_parserName, final Object c_as, final Object c_m, final Object c_translator, final Object c_using, final Object c_ms, final Object a_core_location) {
		return new Pconstruct_c(c_gdcl, c_mStmts, c_is, c_construct, c_parserName, c_as, c_m, c_translator, c_using, c_ms, a_core_location);
	}
	/**
	 * Each child field starts as whatever the constructor received. Its getter stores back the
	 * result of Util.demand and casts it, so later calls hand the stored value to Util.demand
	 * instead of the original argument. A child of the wrong runtime type fails with a
	 * ClassCastException at the cast.
	 */
	private Object child_gdcl;
	public final NGrammarDcl getChild_gdcl() {
		return (NGrammarDcl) (child_gdcl = Util.demand(child_gdcl));
	}
	private Object child_mStmts;
	public final NModuleStmts getChild_mStmts() {
		return (NModuleStmts) (child_mStmts = Util.demand(child_mStmts));
	}
	private Object child_is;
	public final NImportStmts getChild_is() {
		return (NImportStmts) (child_is = Util.demand(child_is));
	}
	private Object child_construct;
	/**
	 * The getter for token child 3 keeps the _G_6 name used by getChild, while the field is named
	 * child_construct. Both refer to the same slot.
	 */
	public final TConstruct_t getChild__G_6() {
		return (TConstruct_t) (child_construct = Util.demand(child_construct));
	}
	private Object child_parserName;
	public final NName getChild_parserName() {
		return (NName) (child_parserName = Util.demand(child_parserName));
	}
	private Object child_as;
	public final TAs_kwd getChild__G_4() {
		return (TAs_kwd) (child_as = Util.demand(child_as));
	}
	private Object child_m;
	public final NQName getChild_m() {
		return (NQName) (child_m = Util.demand(child_m));
	}
	private Object child_translator;
	public final TTranslator_t getChild__G_2() {
		return (TTranslator_t) (child_translator = Util.demand(child_translator));
	}
	private Object child_using;
	public final TUsing_t getChild__G_1() {
		return (TUsing_t) (child_using = Util.demand(child_using));
	}
	private Object child_ms;
	public final NParserComponents getChild_ms() {
		return (NParserComponents) (child_ms = Util.demand(child_ms));
	}
	public String getName() {
		return "silver:extension:constructparser:construct_c";
	}

	/**
	 * Checks the children in index order by unifying each expected type with the child's runtime
	 * type, and returns Root only when all ten pass. Every getter is called, so all pending child
	 * thunks are forced. A failed unification throws SilverInternalError, and any SilverException
	 * raised while checking a child is rethrown as a TraceException naming that child. For
	 * example, a wrong ms child produces a message naming child 'ms' of production construct_c.
	 */
	public final TypeRep getType() {
		try {
			// Forcing the child through getChild_gdcl here means a thunk that throws while
			// evaluating surfaces inside this try block, where it is wrapped with the child's name
			// if it is a SilverException.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:GrammarDcl"), Reflection.getType(getChild_gdcl()))) {
				throw new SilverInternalError("Unification failed.");
			}

		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "gdcl" + "' of production '" + "silver:extension:constructparser:construct_c" + "'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ModuleStmts"), Reflection.getType(getChild_mStmts()))) {
				throw new SilverInternalError("Unification failed.");
			}

		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "mStmts" + "' of production '" + "silver:extension:constructparser:construct_c" + "'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ImportStmts"), Reflection.getType(getChild_is()))) {
				throw new SilverInternalError("Unification failed.");
			}

		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "is" + "' of production '" + "silver:extension:constructparser:construct_c" + "'", e);
		}
		try {
			// Token children are named in messages by their _G_ names, such as "_G_6", matching
			// the names reify uses in ChildReifyTraceException.
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:constructparser:Construct_t"), Reflection.getType(getChild__G_6()))) {
				throw new SilverInternalError("Unification failed.");
			}

		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_6" + "' of production '" + "silver:extension:constructparser:construct_c" + "'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_parserName()))) {
				throw new SilverInternalError("Unification failed.");
			}

		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "parserName" + "' of production '" + "silver:extension:constructparser:construct_c" + "'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:As_kwd"), Reflection.getType(getChild__G_4()))) {
				throw new SilverInternalError("Unification failed.");
			}

		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_4" + "' of production '" + "silver:extension:constructparser:construct_c" + "'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_m()))) {
				throw new SilverInternalError("Unification failed.");
			}

		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "m" + "' of production '" + "silver:extension:constructparser:construct_c" + "'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:constructparser:Translator_t"), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}

		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_2" + "' of production '" + "silver:extension:constructparser:construct_c" + "'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:constructparser:Using_t"), Reflection.getType(getChild__G_1()))) {
				throw new SilverInternalError("Unification failed.");
			}

		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_1" + "' of production '" + "silver:extension:constructparser:construct_c" + "'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:modification:copper:ParserComponents"), Reflection.getType(getChild_ms()))) {
				throw new SilverInternalError("Unification failed.");
			}

		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "ms" + "' of production '" + "silver:extension:constructparser:construct_c" + "'", e);
		}
		// Reached only when all ten unifications succeed. The result type does not depend on the
		// children, because construct_c has no type parameters in its signature.
		return new BaseTypeRep("silver:definition:core:Root");
	}

  /**
   * Installs the five local equations (agDcls, setJarName, prsr, main, importStmts) into the
   * shared localAttributes array. Locals refer to each other only through
   * context.localDecoratedLazy, which is read when an equation is evaluated, so the order of
   * assignment here does not matter. This must run before any construct_c node is decorated, since
   * until then these slots hold no equation.
   */
  static void initProductionAttributeDefinitions() {
    // agDcls: setJarName, prsr and main as one declaration list
    Pconstruct_c.localAttributes[Init.agDcls__ON__silver_extension_constructparser_construct_c] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new PconsAGDcls(
          Thunk.transformUndecorate(context.localDecoratedLazy(Init.setJarName__ON__silver_extension_constructparser_construct_c)),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return
                new PconsAGDcls(
                  Thunk.transformUndecorate(context.localDecoratedLazy(Init.prsr__ON__silver_extension_constructparser_construct_c)),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new PconsAGDcls(
                          Thunk.transformUndecorate(context.localDecoratedLazy(Init.main__ON__silver_extension_constructparser_construct_c)),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return
                                new PnilAGDcls(
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      // Every declaration-list cell and the nil end reuse this
                                      // node's location, read lazily from the undecorated node, so
                                      // the generated list reports the construct_c node's
                                      // position.
                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                    }
                                  })
                                );
                            }
                          }),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return ((NRoot)context.undecorate()).getAnno_core_location();
                            }
                          })
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return ((NRoot)context.undecorate()).getAnno_core_location();
                    }
                  })
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return ((NRoot)context.undecorate()).getAnno_core_location();
            }
          })
        );
    }
    };
    // setJarName: jar name declaration taken from parserName
    Pconstruct_c.localAttributes[Init.setJarName__ON__silver_extension_constructparser_construct_c] = new Lazy() {
      // Wraps the parserName child, undecorated and lazy, in a jar-name declaration, so the Name
      // given after construct becomes the name of the jar. The declaration carries this node's
      // location.
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new PjarNameDcl(
          Thunk.transformUndecorate(context.childDecoratedLazy(Pconstruct_c.i_parserName)),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return ((NRoot)context.undecorate()).getAnno_core_location();
            }
          })
        );
      }
    };
    // prsr: parser extendedParser :: Root built from module m and the components ms
    Pconstruct_c.localAttributes[Init.prsr__ON__silver_extension_constructparser_construct_c] = new Lazy() {
      // Builds the parser declaration piece by piece: the parser keyword, the name extendedParser,
      // ::, the type Root, {, the component list, } and the location. Keyword and punctuation
      // tokens get PbogusLoc locations, while the nonterminal nodes get this node's location.
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new PparserDcl(
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return
                new TParser_kwd(
                  new common.StringCatter("parser"),
                  PbogusLoc.invoke(
                    new OriginContext(context.undecorate(), null)
                  )
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              // The parser's name must stay identical to the "extendedParser" identifier passed to
              // driver in the main local. Renaming one without the other leaves main referring to
              // a name this code does not declare.
              return
                Pname.invoke(
                  new OriginContext(context.undecorate(), null),
                  new common.StringCatter("extendedParser"),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return ((NRoot)context.undecorate()).getAnno_core_location();
                    }
                  })
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return
                new TColonColon_t(
                  new common.StringCatter("::"),
                  PbogusLoc.invoke(
                    new OriginContext(context.undecorate(), null)
                  )
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              // The parser's result type is written as the nominal type Root, given as an
              // upper-case identifier token inside a qualified type name.
              return
                new PnominalTypeExpr(
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new PqNameTypeId(
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return
                                new TIdUpper_t(
                                  new common.StringCatter("Root"),
                                  PbogusLoc.invoke(
                                    new OriginContext(context.undecorate(), null)
                                  )
                                );
                            }
                          }),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return ((NRoot)context.undecorate()).getAnno_core_location();
                            }
                          })
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return ((NRoot)context.undecorate()).getAnno_core_location();
                    }
                  })
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return
                new TLCurly_t(
                  new common.StringCatter("{"),
                  PbogusLoc.invoke(
                    new OriginContext(context.undecorate(), null)
                  )
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              // Puts module m first, with no modifiers and a ';', and then the ms child as the
              // rest of the list. For example, if ms lists components a and b, the parser is built
              // from m, a, b in that order. If ms is empty, m is the only component.
              return
                new PconsParserComponent(
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new PparserComponent(
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return
                                new PmoduleName(
                                  Thunk.transformUndecorate(context.childDecoratedLazy(Pconstruct_c.i_m)),
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                    }
                                  })
                                );
                            }
                          }),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              // An empty modifier list, so the component for m is used without any
                              // modification.
                              return
                                new PnilParserComponentModifier(
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                    }
                                  })
                                );
                            }
                          }),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return
                                new TSemi_t(
                                  new common.StringCatter(";"),
                                  PbogusLoc.invoke(
                                    new OriginContext(context.undecorate(), null)
                                  )
                                );
                            }
                          }),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return ((NRoot)context.undecorate()).getAnno_core_location();
                            }
                          })
                        );
                    }
                  }),
                  Thunk.transformUndecorate(context.childDecoratedLazy(Pconstruct_c.i_ms)),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return ((NRoot)context.undecorate()).getAnno_core_location();
                    }
                  })
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return
                new TRCurly_t(
                  new common.StringCatter("}"),
                  PbogusLoc.invoke(
                    new OriginContext(context.undecorate(), null)
                  )
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return ((NRoot)context.undecorate()).getAnno_core_location();
            }
          })
        );
    }
    };
    // main: a function taking args and ioIn that returns driver(args, ioIn, extendedParser)
    Pconstruct_c.localAttributes[Init.main__ON__silver_extension_constructparser_construct_c] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Declares main as a function: the function keyword, the name main, a signature with an
        // empty constraint list, the return type IOVal<Integer> and the parameters args ::
        // [String] and ioIn :: IO, and a body holding one statement, return driver(args, ioIn,
        // extendedParser);. Everything except the body's driver call uses PbogusLoc tokens or this
        // node's location.
        return new PfunctionDcl(
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return
                new TFunction_kwd(
                  new common.StringCatter("function"),
                  PbogusLoc.invoke(
                    new OriginContext(context.undecorate(), null)
                  )
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return
                Pname.invoke(
                  new OriginContext(context.undecorate(), null),
                  new common.StringCatter("main"),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return ((NRoot)context.undecorate()).getAnno_core_location();
                    }
                  })
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return
                new PfunctionSignature(
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new PnilConstraint(
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return ((NRoot)context.undecorate()).getAnno_core_location();
                            }
                          })
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new TCtxArrow_t(
                          new common.StringCatter("=>"),
                          PbogusLoc.invoke(
                            new OriginContext(context.undecorate(), null)
                          )
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new PfunctionLHS(
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              // The return type is IOVal applied to a type-argument list.
                              // PappTypeExpr combines the nominal IOVal with the bracketed list
                              // built below.
                              return
                                new PappTypeExpr(
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return
                                        new PnominalTypeExpr(
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new PqNameTypeId(
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return
                                                        new TIdUpper_t(
                                                          new common.StringCatter("IOVal"),
                                                          PbogusLoc.invoke(
                                                            new OriginContext(context.undecorate(), null)
                                                          )
                                                        );
                                                    }
                                                  }),
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                                    }
                                                  })
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return ((NRoot)context.undecorate()).getAnno_core_location();
                                            }
                                          })
                                        );
                                    }
                                  }),
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return
                                        new PbTypeList(
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new TLT_t(
                                                  new common.StringCatter("<"),
                                                  PbogusLoc.invoke(
                                                    new OriginContext(context.undecorate(), null)
                                                  )
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              // The type-argument list holds a single element,
                                              // Integer, between the < and > tokens, which gives
                                              // IOVal<Integer>.
                                              return
                                                new PtypeListSingle(
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return
                                                        new PintegerTypeExpr(
                                                          new Thunk(new Thunk.Evaluable() {
                                                            public Object eval() {
                                                              return
                                                                new TInteger_tkwd(
                                                                  new common.StringCatter("Integer"),
                                                                  PbogusLoc.invoke(
                                                                    new OriginContext(context.undecorate(), null)
                                                                  )
                                                                );
                                                            }
                                                          }),
                                                          new Thunk(new Thunk.Evaluable() {
                                                            public Object eval() {
                                                              return ((NRoot)context.undecorate()).getAnno_core_location();
                                                            }
                                                          })
                                                        );
                                                    }
                                                  }),
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                                    }
                                                  })
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new TGT_t(
                                                  new common.StringCatter(">"),
                                                  PbogusLoc.invoke(
                                                    new OriginContext(context.undecorate(), null)
                                                  )
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return ((NRoot)context.undecorate()).getAnno_core_location();
                                            }
                                          })
                                        );
                                    }
                                  }),
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                    }
                                  })
                                );
                            }
                          }),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return ((NRoot)context.undecorate()).getAnno_core_location();
                            }
                          })
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new TCCEQ_t(
                          new common.StringCatter("::="),
                          PbogusLoc.invoke(
                            new OriginContext(context.undecorate(), null)
                          )
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      // The parameter list is cons(args, cons(ioIn, nil)). This order fixes main's
                      // parameter order, and the driver call in the body passes them in the same
                      // order, followed by extendedParser.
                      return
                        new PproductionRHSCons(
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return
                                new PproductionRHSElem(
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return
                                        Pname.invoke(
                                          new OriginContext(context.undecorate(), null),
                                          new common.StringCatter("args"),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return ((NRoot)context.undecorate()).getAnno_core_location();
                                            }
                                          })
                                        );
                                    }
                                  }),
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return
                                        new TColonColon_t(
                                          new common.StringCatter("::"),
                                          PbogusLoc.invoke(
                                            new OriginContext(context.undecorate(), null)
                                          )
                                        );
                                    }
                                  }),
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      // Builds the list type [String] for args from the [ token, a
                                      // String type, and the ] token.
                                      return
                                        new PlistTypeExpr(
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new TLSqr_t(
                                                  new common.StringCatter("["),
                                                  PbogusLoc.invoke(
                                                    new OriginContext(context.undecorate(), null)
                                                  )
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new PstringTypeExpr(
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return
                                                        new TString_tkwd(
                                                          new common.StringCatter("String"),
                                                          PbogusLoc.invoke(
                                                            new OriginContext(context.undecorate(), null)
                                                          )
                                                        );
                                                    }
                                                  }),
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                                    }
                                                  })
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new TRSqr_t(
                                                  new common.StringCatter("]"),
                                                  PbogusLoc.invoke(
                                                    new OriginContext(context.undecorate(), null)
                                                  )
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return ((NRoot)context.undecorate()).getAnno_core_location();
                                            }
                                          })
                                        );
                                    }
                                  }),
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                    }
                                  })
                                );
                            }
                          }),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return
                                new PproductionRHSCons(
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return
                                        new PproductionRHSElem(
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                Pname.invoke(
                                                  new OriginContext(context.undecorate(), null),
                                                  new common.StringCatter("ioIn"),
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                                    }
                                                  })
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new TColonColon_t(
                                                  new common.StringCatter("::"),
                                                  PbogusLoc.invoke(
                                                    new OriginContext(context.undecorate(), null)
                                                  )
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new PnominalTypeExpr(
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return
                                                        new PqNameTypeId(
                                                          new Thunk(new Thunk.Evaluable() {
                                                            public Object eval() {
                                                              return
                                                                new TIdUpper_t(
                                                                  new common.StringCatter("IO"),
                                                                  PbogusLoc.invoke(
                                                                    new OriginContext(context.undecorate(), null)
                                                                  )
                                                                );
                                                            }
                                                          }),
                                                          new Thunk(new Thunk.Evaluable() {
                                                            public Object eval() {
                                                              return ((NRoot)context.undecorate()).getAnno_core_location();
                                                            }
                                                          })
                                                        );
                                                    }
                                                  }),
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                                    }
                                                  })
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return ((NRoot)context.undecorate()).getAnno_core_location();
                                            }
                                          })
                                        );
                                    }
                                  }),
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return
                                        new PproductionRHSNil(
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return ((NRoot)context.undecorate()).getAnno_core_location();
                                            }
                                          })
                                        );
                                    }
                                  }),
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                    }
                                  })
                                );
                            }
                          }),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return ((NRoot)context.undecorate()).getAnno_core_location();
                            }
                          })
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return ((NRoot)context.undecorate()).getAnno_core_location();
                    }
                  })
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return
                new PproductionBody(
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new TLCurly_t(
                          new common.StringCatter("{"),
                          PbogusLoc.invoke(
                            new OriginContext(context.undecorate(), null)
                          )
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      // The snoc form appends on the right: the first argument is the list so far
                      // (here empty) and the second is the statement added after it.
                      return
                        new PproductionStmtsSnoc(
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return
                                new PproductionStmtsNil(
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                    }
                                  })
                                );
                            }
                          }),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return
                                new PreturnDef(
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return
                                        new TReturn_kwd(
                                          new common.StringCatter("return"),
                                          PbogusLoc.invoke(
                                            new OriginContext(context.undecorate(), null)
                                          )
                                        );
                                    }
                                  }),
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return
                                        new PapplicationExpr(
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new PbaseExpr(
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return
                                                        new PqNameId(
                                                          new Thunk(new Thunk.Evaluable() {
                                                            public Object eval() {
                                                              return
                                                                new PnameIdLower(
                                                                  new Thunk(new Thunk.Evaluable() {
                                                                    public Object eval() {
                                                                      return
                                                                        new TIdLower_t(
                                                                          new common.StringCatter("driver"),
                                                                          new Ploc(new common.StringCatter("Construct.sv"), 66, 26, 66, 32, 2766, 2772)
                                                                        );
                                                                    }
                                                                  }),
                                                                  new Thunk(new Thunk.Evaluable() {
                                                                    public Object eval() {
                                                                      return new Ploc(new common.StringCatter("Construct.sv"), 66, 26, 66, 32, 2766, 2772);
                                                                    }
                                                                  })
                                                                );
                                                            }
                                                          }),
                                                          new Thunk(new Thunk.Evaluable() {
                                                            public Object eval() {
                                                              return new Ploc(new common.StringCatter("Construct.sv"), 66, 26, 66, 32, 2766, 2772);
                                                            }
                                                          })
                                                        );
                                                    }
                                                  }),
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return new Ploc(new common.StringCatter("Construct.sv"), 66, 26, 66, 32, 2766, 2772);
                                                    }
                                                  })
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new TLParen_t(
                                                  new common.StringCatter("("),
                                                  new Ploc(new common.StringCatter("Construct.sv"), 66, 32, 66, 33, 2772, 2773)
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new PsnocAppExprs(
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return
                                                        new PsnocAppExprs(
                                                          new Thunk(new Thunk.Evaluable() {
                                                            public Object eval() {
                                                              return
                                                                new PoneAppExprs(
                                                                  new Thunk(new Thunk.Evaluable() {
                                                                    public Object eval() {
                                                                      // Each argument is a present (supplied) argument
                                                                      // holding a base expression that names a variable.
                                                                      return
                                                                        new PpresentAppExpr(
                                                                          new Thunk(new Thunk.Evaluable() {
                                                                            public Object eval() {
                                                                              return
                                                                                new PbaseExpr(
                                                                                  new Thunk(new Thunk.Evaluable() {
                                                                                    public Object eval() {
                                                                                      return
                                                                                        new PqNameId(
                                                                                          new Thunk(new Thunk.Evaluable() {
                                                                                            public Object eval() {
                                                                                              return
                                                                                                new PnameIdLower(
                                                                                                  new Thunk(new Thunk.Evaluable() {
                                                                                                    public Object eval() {
                                                                                                      return
                                                                                                        new TIdLower_t(
                                                                                                          new common.StringCatter("args"),
                                                                                                          new Ploc(new common.StringCatter("Construct.sv"), 66, 33, 66, 37, 2773, 2777)
                                                                                                        );
                                                                                                    }
                                                                                                  }),
                                                                                                  new Thunk(new Thunk.Evaluable() {
                                                                                                    public Object eval() {
                                                                                                      return new Ploc(new common.StringCatter("Construct.sv"), 66, 33, 66, 37, 2773, 2777);
                                                                                                    }
                                                                                                  })
                                                                                                );
                                                                                            }
                                                                                          }),
                                                                                          new Thunk(new Thunk.Evaluable() {
                                                                                            public Object eval() {
                                                                                              return new Ploc(new common.StringCatter("Construct.sv"), 66, 33, 66, 37, 2773, 2777);
                                                                                            }
                                                                                          })
                                                                                        );
                                                                                    }
                                                                                  }),
                                                                                  new Thunk(new Thunk.Evaluable() {
                                                                                    public Object eval() {
                                                                                      return new Ploc(new common.StringCatter("Construct.sv"), 66, 33, 66, 37, 2773, 2777);
                                                                                    }
                                                                                  })
                                                                                );
                                                                            }
                                                                          }),
                                                                          new Thunk(new Thunk.Evaluable() {
                                                                            public Object eval() {
                                                                              return new Ploc(new common.StringCatter("Construct.sv"), 66, 33, 66, 37, 2773, 2777);
                                                                            }
                                                                          })
                                                                        );
                                                                    }
                                                                  }),
                                                                  new Thunk(new Thunk.Evaluable() {
                                                                    public Object eval() {
                                                                      return new Ploc(new common.StringCatter("Construct.sv"), 66, 33, 66, 37, 2773, 2777);
                                                                    }
                                                                  })
                                                                );
                                                            }
                                                          }),
                                                          new Thunk(new Thunk.Evaluable() {
                                                            // The comma between args and ioIn is stored as its
                                                            // own token inside the inner snoc node.
                                                            public Object eval() {
                                                              return
                                                                new TComma_t(
                                                                  new common.StringCatter(","),
                                                                  new Ploc(new common.StringCatter("Construct.sv"), 66, 37, 66, 38, 2777, 2778)
                                                                );
                                                            }
                                                          }),
                                                          new Thunk(new Thunk.Evaluable() {
                                                            public Object eval() {
                                                              return
                                                                new PpresentAppExpr(
                                                                  new Thunk(new Thunk.Evaluable() {
                                                                    public Object eval() {
                                                                      return
                                                                        new PbaseExpr(
                                                                          new Thunk(new Thunk.Evaluable() {
                                                                            public Object eval() {
                                                                              return
                                                                                new PqNameId(
                                                                                  new Thunk(new Thunk.Evaluable() {
                                                                                    public Object eval() {
                                                                                      return
                                                                                        new PnameIdLower(
                                                                                          new Thunk(new Thunk.Evaluable() {
                                                                                            public Object eval() {
                                                                                              return
                                                                                                new TIdLower_t(
                                                                                                  new common.StringCatter("ioIn"),
                                                                                                  new Ploc(new common.StringCatter("Construct.sv"), 66, 39, 66, 43, 2779, 2783)
                                                                                                );
                                                                                            }
                                                                                          }),
                                                                                          new Thunk(new Thunk.Evaluable() {
                                                                                            public Object eval() {
                                                                                              return new Ploc(new common.StringCatter("Construct.sv"), 66, 39, 66, 43, 2779, 2783);
                                                                                            }
                                                                                          })
                                                                                        );
                                                                                    }
                                                                                  }),
                                                                                  new Thunk(new Thunk.Evaluable() {
                                                                                    public Object eval() {
                                                                                      return new Ploc(new common.StringCatter("Construct.sv"), 66, 39, 66, 43, 2779, 2783);
                                                                                    }
                                                                                  })
                                                                                );
                                                                            }
                                                                          }),
                                                                          new Thunk(new Thunk.Evaluable() {
                                                                            public Object eval() {
                                                                              return new Ploc(new common.StringCatter("Construct.sv"), 66, 39, 66, 43, 2779, 2783);
                                                                            }
                                                                          })
                                                                        );
                                                                    }
                                                                  }),
                                                                  new Thunk(new Thunk.Evaluable() {
                                                                    public Object eval() {
                                                                      return new Ploc(new common.StringCatter("Construct.sv"), 66, 39, 66, 43, 2779, 2783);
                                                                    }
                                                                  })
                                                                );
                                                            }
                                                          }),
                                                          new Thunk(new Thunk.Evaluable() {
                                                            public Object eval() {
                                                              // The inner snoc node spans the first two arguments,
                                                              // and the outer snoc below spans all three.
                                                              return new Ploc(new common.StringCatter("Construct.sv"), 66, 33, 66, 43, 2773, 2783);
                                                            }
                                                          })
                                                        );
                                                    }
                                                  }),
                                                  new Thunk(new Thunk.Evaluable() {
                                                    // The comma between ioIn and extendedParser belongs
                                                    // to the outer snoc node.
                                                    public Object eval() {
                                                      return
                                                        new TComma_t(
                                                          new common.StringCatter(","),
                                                          new Ploc(new common.StringCatter("Construct.sv"), 66, 43, 66, 44, 2783, 2784)
                                                        );
                                                    }
                                                  }),
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return
                                                        new PpresentAppExpr(
                                                          new Thunk(new Thunk.Evaluable() {
                                                            public Object eval() {
                                                              return
                                                                new PbaseExpr(
                                                                  new Thunk(new Thunk.Evaluable() {
                                                                    public Object eval() {
                                                                      return
                                                                        new PqNameId(
                                                                          new Thunk(new Thunk.Evaluable() {
                                                                            public Object eval() {
                                                                              return
                                                                                new PnameIdLower(
                                                                                  new Thunk(new Thunk.Evaluable() {
                                                                                    public Object eval() {
                                                                                      return
                                                                                        new TIdLower_t(
                                                                                          new common.StringCatter("extendedParser"),
                                                                                          new Ploc(new common.StringCatter("Construct.sv"), 66, 45, 66, 59, 2785, 2799)
                                                                                        );
                                                                                    }
                                                                                  }),
                                                                                  new Thunk(new Thunk.Evaluable() {
                                                                                    public Object eval() {
                                                                                      return new Ploc(new common.StringCatter("Construct.sv"), 66, 45, 66, 59, 2785, 2799);
                                                                                    }
                                                                                  })
                                                                                );
                                                                            }
                                                                          }),
                                                                          new Thunk(new Thunk.Evaluable() {
                                                                            public Object eval() {
                                                                              return new Ploc(new common.StringCatter("Construct.sv"), 66, 45, 66, 59, 2785, 2799);
                                                                            }
                                                                          })
                                                                        );
                                                                    }
                                                                  }),
                                                                  new Thunk(new Thunk.Evaluable() {
                                                                    public Object eval() {
                                                                      return new Ploc(new common.StringCatter("Construct.sv"), 66, 45, 66, 59, 2785, 2799);
                                                                    }
                                                                  })
                                                                );
                                                            }
                                                          }),
                                                          new Thunk(new Thunk.Evaluable() {
                                                            public Object eval() {
                                                              return new Ploc(new common.StringCatter("Construct.sv"), 66, 45, 66, 59, 2785, 2799);
                                                            }
                                                          })
                                                        );
                                                    }
                                                  }),
                                                  new Thunk(new Thunk.Evaluable() {
                                                    public Object eval() {
                                                      return new Ploc(new common.StringCatter("Construct.sv"), 66, 33, 66, 59, 2773, 2799);
                                                    }
                                                  })
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return
                                                new TRParen_t(
                                                  new common.StringCatter(")"),
                                                  new Ploc(new common.StringCatter("Construct.sv"), 66, 59, 66, 60, 2799, 2800)
                                                );
                                            }
                                          }),
                                          new Thunk(new Thunk.Evaluable() {
                                            public Object eval() {
                                              return new Ploc(new common.StringCatter("Construct.sv"), 66, 26, 66, 60, 2766, 2800);
                                            }
                                          })
                                        );
                                    }
                                  }),
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return
                                        new TSemi_t(
                                          new common.StringCatter(";"),
                                          PbogusLoc.invoke(
                                            new OriginContext(context.undecorate(), null)
                                          )
                                        );
                                    }
                                  }),
                                  new Thunk(new Thunk.Evaluable() {
                                    public Object eval() {
                                      return ((NRoot)context.undecorate()).getAnno_core_location();
                                    }
                                  })
                                );
                            }
                          }),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return ((NRoot)context.undecorate()).getAnno_core_location();
                            }
                          })
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new TRCurly_t(
                          new common.StringCatter("}"),
                          PbogusLoc.invoke(
                            new OriginContext(context.undecorate(), null)
                          )
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return ((NRoot)context.undecorate()).getAnno_core_location();
                    }
                  })
                );
            }
          }),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return ((NRoot)context.undecorate()).getAnno_core_location();
            }
          })
        );
      }
    };
    // importStmts: import of module m placed before the given imports
    Pconstruct_c.localAttributes[Init.importStmts__ON__silver_extension_constructparser_construct_c] = new Lazy() {
      // Prepends one import to the is child: the result is cons(import m;, is). For example, if is
      // holds imports x and y, the forward sees import m, then x, then y. If is is empty, the
      // import of m is the only one.
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new PconsImportStmts(
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return
                new PimportStmt(
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new TImport_kwd(
                          new common.StringCatter("import"),
                          PbogusLoc.invoke(
                            new OriginContext(context.undecorate(), null)
                          )
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new PmoduleAll(
                          Thunk.transformUndecorate(context.childDecoratedLazy(Pconstruct_c.i_m)),
                          new Thunk(new Thunk.Evaluable() {
                            public Object eval() {
                              return ((NRoot)context.undecorate()).getAnno_core_location();
                            }
                          })
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return
                        new TSemi_t(
                          new common.StringCatter(";"),
                          PbogusLoc.invoke(
                            new OriginContext(context.undecorate(), null)
                          )
                        );
                    }
                  }),
                  new Thunk(new Thunk.Evaluable() {
                    public Object eval() {
                      return ((NRoot)context.undecorate()).getAnno_core_location();
                    }
                  })
                );
            }
          }),
          Thunk.transformUndecorate(context.childDecoratedLazy(Pconstruct_c.i_is)),
          new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return ((NRoot)context.undecorate()).getAnno_core_location();
            }
          })
        );
      }
    };
  }
  /**
   * Rebuilds a construct_c node from reflected ASTs. It first checks that the requested resultType
   * unifies with Root, that there are exactly 10 child ASTs and that the annotation names are
   * exactly core:location, and throws SilverError if any check fails. It then reifies the children
   * in index order against their declared types, reifies the location, and constructs the node.
   * The first child that fails stops the process.
   */
  public static Pconstruct_c reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    // Checked only when Java assertions are enabled. Otherwise arrays of unequal length pass this
    // line, and the Arrays.equals check below still rejects any annotationNames other than exactly
    // core:location.
    assert annotationNames.length == annotationASTs.length;
    // Zero because core:location is the only annotation. The exact-name check below guarantees
    // that annotationASTs has at least that one entry before it is read.
    int coreLocationIndex = 0;
    {
      String[] expectedAnnotationNames = {"core:location"};
      TypeRep givenType = new BaseTypeRep("silver:definition:core:Root");
      // Rejects an AST requested as a type other than Root, for example a String, before any child
      // is examined.
      if(!TypeRep.unify(resultType, givenType)) {
        throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:constructparser:construct_c AST.");
      }
      // Checked before childASTs[0] through childASTs[9] are read, so a shorter or longer array
      // fails with a SilverError instead of an index exception or ignored extra children.
      if(childASTs.length != 10) {
        throw new SilverError("Production silver:extension:constructparser:construct_c expected 10 child(ren), but got " + childASTs.length + ".");
      }
      // Arrays.equals compares length and order exactly, so an empty name array or an extra
      // annotation fails, and only the single name core:location passes.
      if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new SilverError("Production silver:extension:constructparser:construct_c expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
      }
      
    }
    Object c_gdcl;
    {
      // Starts as null, but the catch block always throws, so the assignment after the try runs
      // only after a successful reify. The same pattern repeats for every child below.
      Object __cwt = null;
      try {
        __cwt = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:GrammarDcl"), childASTs[0]);
      } catch(SilverException e) {
        // The wrapper records the production name, the child name, the total child count 10 and
        // this child's index 0, so a failure deep inside a child can be traced back to its
        // position.
        throw new ChildReifyTraceException("silver:extension:constructparser:construct_c", "gdcl", 10, 0, e);
      }
      c_gdcl = __cwt;
    }
    Object c_mStmts;
    {
      Object __cwt = null;
      try {
        __cwt = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ModuleStmts"), childASTs[1]);
      } catch(SilverException e) {
        throw new ChildReifyTraceException("silver:extension:constructparser:construct_c", "mStmts", 10, 1, e);
      }
      c_mStmts = __cwt;
    }
    Object c_is;
    {
      Object __cwt = null;
      try {
        __cwt = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ImportStmts"), childASTs[2]);
      } catch(SilverException e) {
        throw new ChildReifyTraceException("silver:extension:constructparser:construct_c", "is", 10, 2, e);
      }
      c_is = __cwt;
    }
    Object c_construct;
    {
      Object __cwt = null;
      try {
        __cwt = Reflection.reify(rules, new BaseTypeRep("silver:extension:constructparser:Construct_t"), childASTs[3]);
      } catch(SilverException e) {
        // Token children are reified against their terminal types and reported under their _G_
        // names, here "_G_6" at index 3.
        throw new ChildReifyTraceException("silver:extension:constructparser:construct_c", "_G_6", 10, 3, e);
      }
      c_construct = __cwt;
    }
    Object c_parserName;
    {
      Object __cwt = null;
      try {
        __cwt = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[4]);
      } catch(SilverException e) {
        throw new ChildReifyTraceException("silver:extension:constructparser:construct_c", "parserName", 10, 4, e);
      }
      c_parserName = __cwt;
    }
    Object c_as;
    {
      Object __cwt = null;
      try {
        __cwt = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:As_kwd"), childASTs[5]);
      } catch(SilverException e) {
        throw new ChildReifyTraceException("silver:extension:constructparser:construct_c", "_G_4", 10, 5, e);
      }
      c_as = __cwt;
    }
    Object c_m;
    {
      Object __cwt = null;
      try {
        __cwt = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[6]);
      } catch(SilverException e) {
        throw new ChildReifyTraceException("silver:extension:constructparser:construct_c", "m", 10, 6, e);
      }
      c_m = __cwt;
    }
    Object c_translator;
    {
      Object __cwt = null;
      try {
        __cwt = Reflection.reify(rules, new BaseTypeRep("silver:extension:constructparser:Translator_t"), childASTs[7]);
      } catch(SilverException e) {
        throw new ChildReifyTraceException("silver:extension:constructparser:construct_c", "_G_2", 10, 7, e);
      }
      c_translator = __cwt;
    }
    Object c_using;
    {
      Object __cwt = null;
      try {
        __cwt = Reflection.reify(rules, new BaseTypeRep("silver:extension:constructparser:Using_t"), childASTs[8]);
      } catch(SilverException e) {
        throw new ChildReifyTraceException("silver:extension:constructparser:construct_c", "_G_1", 10, 8, e);
      }
      c_using = __cwt;
    }
    Object c_ms;
    {
      Object __cwt = null;
      try {
        __cwt = Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:ParserComponents"), childASTs[9]);
      } catch(SilverException e) {
        throw new ChildReifyTraceException("silver:extension:constructparser:construct_c", "ms", 10, 9, e);
      }
      c_ms = __cwt;
    }
    Object a_core_location;
    try {
      // The location annotation is reified as core:Location from the one entry in annotationASTs.
      // A failure is reported under the annotation name instead of a child index.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:constructparser:construct_c", "core:location", e);
    }
    // The reified children are passed as ready values, not thunks, so the getters' Util.demand
    // receives already computed objects for this node.
    return new Pconstruct_c(c_gdcl, c_mStmts, c_is, c_construct, c_parserName, c_as, c_m, c_translator, c_using, c_ms, a_core_location);
  }
  
}
