/*
 * Defines the syntax-tree node for an autocopy attribute declaration that names several target
 * types, stored as ten children in the order keyword, attribute keyword, name, bracketed type
 * list, double colon, type, occurs keyword, on keyword, name list and semicolon. The node never
 * computes its own meaning. evalForward rewrites it into a PappendAGDcl that joins a
 * single-attribute PattributeDclAuto with occurs declarations built by PmakeOccursDclsHelp.
 * Attribute equations sit in static arrays that every instance shares: the static block sizes
 * them, and initProductionAttributeDefinitions fills the unparse slot. reify rebuilds the node
 * from an AST after checking its shape, and Factory builds it from positional arrays.
 */
package silver.modification.autocopyattr.convenience;

import core.reflect.NAST;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.PqNameId;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;
import silver.extension.convenience.NQNames;
import silver.extension.convenience.PmakeOccursDclsHelp;
import silver.extension.convenience.PqNameWithTL;
import silver.modification.autocopyattr.TAutoCopy_kwd;

/**
 * One node per parsed declaration. Children are kept as unevaluated values until a getter demands
 * them, and all equations are looked up by index in the static tables.
 */
public final class PattributeDclAutoMultiple extends NAGDcl /* silver:modification:autocopyattr:convenience:attributeDclAutoMultiple */  {

	/* silver:modification:autocopyattr:AutoCopy_kwd */
	public static final int i__G_9 = 0;
	/* silver:definition:core:Attribute_kwd */
	public static final int i__G_8 = 1;
	/* silver:definition:core:Name */
	public static final int i_a = 2;
	/* silver:definition:type:syntax:BracketedOptTypeExprs */
	public static final int i_tl = 3;
	/* silver:definition:core:ColonColon_t */
	public static final int i__G_5 = 4;
	/* silver:definition:type:syntax:TypeExpr */
	public static final int i_te = 5;
	/* silver:definition:core:Occurs_kwd */
	public static final int i__G_3 = 6;
	/* silver:definition:core:On_kwd */
	public static final int i__G_2 = 7;
	/* silver:extension:convenience:QNames */
	public static final int i_qs = 8;
	/* silver:definition:core:Semi_t */
	public static final int i__G_0 = 9;
	/**
	 * Lists the expected Java class of each child in index order, so entry 8 is NQNames.class,
	 * matching i_qs.
	 */
	public static final Class<?>[] childTypes = {TAutoCopy_kwd.class,TAttribute_kwd.class,NName.class,NBracketedOptTypeExprs.class,TColonColon_t.class,NTypeExpr.class,TOccurs_kwd.class,TOn_kwd.class,NQNames.class,TSemi_t.class
};

	/**
	 * The local-attribute count comes from the grammar's Init class and sizes occurs_local,
	 * localAttributes and localInheritedAttributes, so every key below this count is a valid index
	 * into all three.
	 */
	public static final int num_local_attrs = silver.modification.autocopyattr.convenience.Init.count_local__ON__silver_modification_autocopyattr_convenience_attributeDclAutoMultiple;
	
	/**
	 * Maps a local-attribute key to its name for getNameOfLocalAttr.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	
	/**
	 * Indexed by NAGDcl's inherited-attribute numbers. Being static, it is shared by every
	 * instance of this production.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NAGDcl.num_inh_attrs];
	
	/**
	 * Indexed by NAGDcl's synthesized-attribute numbers and shared by all instances. Only the
	 * unparse slot is assigned in this class, by initProductionAttributeDefinitions.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NAGDcl.num_syn_attrs];
	
	/**
	 * Has one row per child, ten in all. Only the nonterminal children (a, tl, te, qs) get a row
	 * allocated below, so the rows for the token children stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[10][];

	public static final common.NodeFactory<NAGDcl> factory;

	static {
	
	
		
		
		// Each row is sized by the child nonterminal's own inherited-attribute count, because the
		// child's numbering is what indexes it.
		childInheritedAttributes[i_a] = new common.Lazy[NName.num_inh_attrs];
		
		
		
		
		childInheritedAttributes[i_tl] = new common.Lazy[NBracketedOptTypeExprs.num_inh_attrs];
		
		
		
		
		childInheritedAttributes[i_te] = new common.Lazy[NTypeExpr.num_inh_attrs];
		
		
		
		
		childInheritedAttributes[i_qs] = new common.Lazy[NQNames.num_inh_attrs];
		
		
		// The factory is created last in the static block, after the child tables exist.
		factory = new Factory();
	
	}
	
	/**
	 * These are equations for local attributes, indexed by local key and shared across instances.
	 */
	public static final common.Lazy[] localAttributes= new common.Lazy[num_local_attrs];
	
	/**
	 * Holds per-local-attribute inherited tables. The outer array has num_local_attrs entries, and
	 * the inner arrays are not allocated here.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];


	/**
	 * Children are typed Object because each may hold either a thunk or an already computed value.
	 * The getters replace the field with the demanded value.
	 */
	private Object child_autoCopyKwd; /* silver:modification:autocopyattr:AutoCopy_kwd */
	private Object child_attributeKwd; /* silver:definition:core:Attribute_kwd */
	private Object child_a; /* silver:definition:core:Name */
	private Object child_tl; /* silver:definition:type:syntax:BracketedOptTypeExprs */
	private Object child_colonColons; /* silver:definition:core:ColonColon_t */
	private Object child_te; /* silver:definition:type:syntax:TypeExpr */
	private Object child_occursKwd; /* silver:definition:core:Occurs_kwd */
	private Object child_onKwd; /* silver:definition:core:On_kwd */
	private Object child_qs; /* silver:extension:convenience:QNames */
	private Object child_semi; /* silver:definition:core:Semi_t */

	/**
	 * Stores every child exactly as given, without evaluating it, and passes the location
	 * annotation to the NAGDcl constructor.
	 */
	public PattributeDclAutoMultiple(final Object c_autoCopyKwd, final Object c_attributeKwd, final Object c_a, final Object c_tl, final Object c_colonColons, final Object c_te, final Object c_occursKwd, final Object c_onKwd, final Object c_qs, final Object c_semi, final Object a_core_location) {
		super(a_core_location);

		this.child_autoCopyKwd = c_autoCopyKwd;
		this.child_attributeKwd = c_attributeKwd;
		this.child_a = c_a;
		this.child_tl = c_tl;
		this.child_colonColons = c_colonColons;
		this.child_te = c_te;
		this.child_occursKwd = c_occursKwd;
		this.child_onKwd = c_onKwd;
		this.child_qs = c_qs;
		this.child_semi = c_semi;

	}

	/**
	 * The origin argument is not used; this builds the same node the constructor would.
	 */
	public static PattributeDclAutoMultiple rtConstruct(final core.NOriginInfo origin, final Object c_autoCopyKwd, final Object c_attributeKwd, final Object c_a, final Object c_tl, final Object c_colonColons, final Object c_te, final Object c_occursKwd, final Object c_onKwd, final Object c_qs, final Object c_semi, final Object a_core_location) {
		return new PattributeDclAutoMultiple(c_autoCopyKwd, c_attributeKwd, c_a, c_tl, c_colonColons, c_te, c_occursKwd, c_onKwd, c_qs, c_semi, a_core_location);
	}


	/**
	 * Access the child as undecorated
	 */
	public final TAutoCopy_kwd getChild__G_9() {
		// The demanded value is written back into the field, so later calls skip re-evaluation.
		// The cast throws ClassCastException if the value is not a TAutoCopy_kwd.
		this.child_autoCopyKwd = common.Util.demand(this.child_autoCopyKwd);
		return (TAutoCopy_kwd)this.child_autoCopyKwd;
	}
	/**
	 * Access the child as undecorated
	 */
	public final TAttribute_kwd getChild__G_8() {
		this.child_attributeKwd = common.Util.demand(this.child_attributeKwd);
		return (TAttribute_kwd)this.child_attributeKwd;
	}
	/**
	 * Access the child as undecorated
	 */
	public final NName getChild_a() {
		this.child_a = common.Util.demand(this.child_a);
		return (NName)this.child_a;
	}
	/**
	 * Access the child as undecorated
	 */
	public final NBracketedOptTypeExprs getChild_tl() {
		this.child_tl = common.Util.demand(this.child_tl);
		return (NBracketedOptTypeExprs)this.child_tl;
	}
	/**
	 * Access the child as undecorated
	 */
	public final TColonColon_t getChild__G_5() {
		this.child_colonColons = common.Util.demand(this.child_colonColons);
		return (TColonColon_t)this.child_colonColons;
	}
	/**
	 * Access the child as undecorated
	 */
	public final NTypeExpr getChild_te() {
		this.child_te = common.Util.demand(this.child_te);
		return (NTypeExpr)this.child_te;
	}
	/**
	 * Access the child as undecorated
	 */
	public final TOccurs_kwd getChild__G_3() {
		this.child_occursKwd = common.Util.demand(this.child_occursKwd);
		return (TOccurs_kwd)this.child_occursKwd;
	}
	/**
	 * Access the child as undecorated
	 */
	public final TOn_kwd getChild__G_2() {
		this.child_onKwd = common.Util.demand(this.child_onKwd);
		return (TOn_kwd)this.child_onKwd;
	}
	/**
	 * Access the child as undecorated
	 */
	public final NQNames getChild_qs() {
		this.child_qs = common.Util.demand(this.child_qs);
		return (NQNames)this.child_qs;
	}
	/**
	 * Access the child as undecorated
	 */
	public final TSemi_t getChild__G_0() {
		this.child_semi = common.Util.demand(this.child_semi);
		return (TSemi_t)this.child_semi;
	}

	/**
	 * Forces the requested child through its typed getter. Any index outside 0 to 9 returns null
	 * instead of throwing.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i__G_9: return this.getChild__G_9();
		case i__G_8: return this.getChild__G_8();
		case i_a: return this.getChild_a();
		case i_tl: return this.getChild_tl();
		case i__G_5: return this.getChild__G_5();
		case i_te: return this.getChild_te();
		case i__G_3: return this.getChild__G_3();
		case i__G_2: return this.getChild__G_2();
		case i_qs: return this.getChild_qs();
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}

	/*
	 * Accessing the Lazy objects directly.
	 */
	@Override
	public Object getChildLazy(final int index) {
		
		// Returns the stored field without forcing it, so the result may still be a thunk. Unknown
		// indices give null.
		switch (index) {
		case i__G_9: return this.child_autoCopyKwd;
		case i__G_8: return this.child_attributeKwd;
		case i_a: return this.child_a;
		case i_tl: return this.child_tl;
		case i__G_5: return this.child_colonColons;
		case i_te: return this.child_te;
		case i__G_3: return this.child_occursKwd;
		case i__G_2: return this.child_onKwd;
		case i_qs: return this.child_qs;
		case i__G_0: return this.child_semi;
		default: return null;
		}
		
	}

	
	@Override
	public final int getNumberOfChildren() {
		// This count must stay equal to the length of childTypes and to the count that reify
		// checks.
		return 10;
	}

	
	/**
	 * Looks up the shared equation table. An index past NAGDcl.num_syn_attrs throws
	 * ArrayIndexOutOfBoundsException, and a slot without an equation returns null.
	 */
	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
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
	public boolean hasForward() {
		// This production always forwards, so any attribute it does not define is answered by the
		// tree that evalForward builds.
		return true;
	}

	/**
	 * The forward tree is assembled from three thunks: the single declaration, the occurs
	 * declarations and the location. Nothing inside them is evaluated until the PappendAGDcl
	 * demands a part.
	 */
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		return new silver.definition.core.PappendAGDcl(
			// The single-attribute declaration
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
				public final Object eval() {
					// Reuses the autocopy, attribute, double-colon and semicolon tokens as they
					// are, and passes undecorated copies of the name, type list and type. The
					// occurs and on tokens and the name list are not passed, because the occurs
					// part is built separately below.
					return new silver.modification.autocopyattr.PattributeDclAuto(
						context.childAsIsLazy(i__G_9),
						context.childAsIsLazy(i__G_8),
						common.Thunk.transformUndecorate(context.childDecoratedLazy(i_a)),
						common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)),
						context.childAsIsLazy(i__G_5),
						common.Thunk.transformUndecorate(context.childDecoratedLazy(i_te)),
						context.childAsIsLazy(i__G_0),
						new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
							public final Object eval() {
								// The single declaration takes its location from the name child,
								// not from this whole node.
								return ((silver.definition.core.NName)context.childDecorated(i_a).undecorate()).getAnno_core_location();
							}
						}));
				}
			}),
			// The occurs-on declarations for each listed nonterminal
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
				public final Object eval() {
					// PmakeOccursDclsHelp receives four arguments: a fresh origin context built
					// from this node, the autocopy token's location, the qualified attribute name
					// with its type list, and the qnames synthesized attribute of the qs child.
					return PmakeOccursDclsHelp.invoke(new common.OriginContext(context.undecorate(), null),
						((TAutoCopy_kwd)context.childAsIs(i__G_9)).location,
						new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
							public final Object eval() {
								// Rebuilds the attribute's qualified name from the same name child
								// a, using the name's location, and pairs it with the tl type
								// list. Each generated occurs declaration therefore refers to the
								// attribute declared in the first part.
								return new PqNameWithTL(
									new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
										public final Object eval() {
											return new PqNameId(
												common.Thunk.transformUndecorate(context.childDecoratedLazy(i_a)),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
													public final Object eval() {
														return ((silver.definition.core.NName)context.childDecorated(i_a).undecorate()).getAnno_core_location();
													}
												}));
										}
									}),
									common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)));
							}
						}),
						context.childDecoratedSynthesizedLazy(i_qs, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
				}
			}),
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
				public final Object eval() {
					// The joined declaration carries this node's own location, so errors on the
					// combined result point at the whole declaration.
					return ((NAGDcl)context.undecorate()).getAnno_core_location();
				}
			}));
	}

	/**
	 * Inherited attribute equations for the forward tree.
	 *
	 * @param index the index of the inherited attribute
	 * @return the equation for attribute {@code index}
	 */
	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		// Indexes the shared forward-inherited table by NAGDcl's inherited-attribute numbers.
		return forwardInheritedAttributes[index];
	}


	@Override
	public common.Lazy getLocal(final int key) {
		// Keys are local-attribute indices below num_local_attrs. Other values throw
		// ArrayIndexOutOfBoundsException.
		return localAttributes[key];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		// This is the same count that sizes the three local tables.
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		// Returns the entry of occurs_local for the given key.
		return occurs_local[index];
	}

	
	@Override
	public String getName() {
		// Returns the fully qualified production name, the same string that appears in every error
		// message of this class.
		return "silver:modification:autocopyattr:convenience:attributeDclAutoMultiple";
	}

	
	@Override
	public final common.TypeRep getType() {
		// Each child in turn is forced and its runtime type unified with the expected base type.
		// The first failure is rethrown as a TraceException naming the child, and later children
		// are not checked. When all ten pass, the node's type is AGDcl.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:autocopyattr:AutoCopy_kwd"), common.Reflection.getType(this.getChild__G_9()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_9' of production 'silver:modification:autocopyattr:convenience:attributeDclAutoMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(this.getChild__G_8()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_8' of production 'silver:modification:autocopyattr:convenience:attributeDclAutoMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(this.getChild_a()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:modification:autocopyattr:convenience:attributeDclAutoMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(this.getChild_tl()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:modification:autocopyattr:convenience:attributeDclAutoMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(this.getChild__G_5()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:modification:autocopyattr:convenience:attributeDclAutoMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(this.getChild_te()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:modification:autocopyattr:convenience:attributeDclAutoMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), common.Reflection.getType(this.getChild__G_3()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:modification:autocopyattr:convenience:attributeDclAutoMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(this.getChild__G_2()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:modification:autocopyattr:convenience:attributeDclAutoMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNames"), common.Reflection.getType(this.getChild_qs()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'qs' of production 'silver:modification:autocopyattr:convenience:attributeDclAutoMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(this.getChild__G_0()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:autocopyattr:convenience:attributeDclAutoMultiple'", e);
		}

		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Installs the unparse equation into the shared table. It must run before any node of this
	 * production is asked for unparse; until then getSynthesized returns null for that slot.
	 */
	static void initProductionAttributeDefinitions() {
	
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					// Concatenates the fixed words with the children's name and unparse values.
					// With name "env", type-list unparse "<a>", type unparse "a" and qs unparse
					// "Expr", the result is "autocopy attribute env<a> :: a occurs on Expr;".
					// There is no space between the name and the type list.
					return new common.StringCatter(new common.StringCatter("autocopy attribute "), new common.StringCatter((common.StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), new common.StringCatter((common.StringCatter) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter(new common.StringCatter(" :: "), new common.StringCatter((common.StringCatter) context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(new common.StringCatter(" occurs on "), new common.StringCatter((common.StringCatter) context.childDecorated(i_qs).synthesized(silver.extension.convenience.Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames), new common.StringCatter(";"))))))));
				}};
			
	}

		
	
	/**
	 * Rebuilds a node from reflected ASTs. It first checks the result type, the child count and
	 * the annotation names, then reifies the children in index order and the location last. Any
	 * failure stops the process with an exception that names the offending part.
	 */
	public static PattributeDclAutoMultiple reify(final NAST origAST, final common.ConsCell rules,
			common.TypeRep resultType, final NAST[] childASTs,
			final String[] annotationNames, final NAST[] annotationASTs)  {
		// The names and ASTs are parallel arrays, so name k describes annotationASTs[k].
		assert(annotationNames.length == annotationASTs.length);
		
		java.lang.Object c_autoCopyKwd;
		java.lang.Object c_attributeKwd;
		java.lang.Object c_a;
		java.lang.Object c_tl;
		java.lang.Object c_colonColons;
		java.lang.Object c_te;
		java.lang.Object c_occursKwd;
		java.lang.Object c_onKwd;
		java.lang.Object c_qs;
		java.lang.Object c_semi;
		java.lang.Object a_core_location;


		// Position of core:location in annotationASTs. It is 0 because it is the only annotation
		// accepted.
		int i_location = 0;
		
		
		// Check that the type of this tree is as expected.
		common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// The requested result type must unify with AGDcl, for example a request for a type
		// variable succeeds, while a request for an expression type throws a SilverError.
		if (!common.TypeRep.unify(resultType, givenType)) { throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:autocopyattr:convenience:attributeDclAutoMultiple AST."); }
		
		// Exactly ten child ASTs are required. Passing nine or eleven fails here, before any child
		// is reified.
		if (childASTs.length != 10) { throw new common.exceptions.SilverError("Production silver:modification:autocopyattr:convenience:attributeDclAutoMultiple expected 10 child(ren), but got " + childASTs.length + "."); }
		
		String[] expectedAnnotationNames = {"core:location"};
		// The names must equal the array {"core:location"} exactly, so a missing, extra or
		// duplicated annotation is rejected.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) { throw new common.exceptions.SilverError("Production silver:modification:autocopyattr:convenience:attributeDclAutoMultiple expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + "."); }

		try {
			c_autoCopyKwd = null;
			c_autoCopyKwd = common.Reflection.<TAutoCopy_kwd>reify(rules, new common.BaseTypeRep("silver:modification:autocopyattr:AutoCopy_kwd"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			// The trace exception records the child's name, the total of 10 children and this
			// child's position 0, so a failure deep inside a child can be located.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:convenience:attributeDclAutoMultiple", "_G_9", 10, 0, e);
		}
		
		try {
			c_attributeKwd = null;
			c_attributeKwd = common.Reflection.<TAttribute_kwd>reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:convenience:attributeDclAutoMultiple", "_G_8", 10, 1, e);
		}
		
		try {
			c_a = null;
			c_a = common.Reflection.<NName>reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:convenience:attributeDclAutoMultiple", "a", 10, 2, e);
		}
		
		try {
			c_tl = null;
			c_tl = common.Reflection.<NBracketedOptTypeExprs>reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:convenience:attributeDclAutoMultiple", "tl", 10, 3, e);
		}
		
		try {
			c_colonColons = null;
			c_colonColons = common.Reflection.<TColonColon_t>reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[4]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:convenience:attributeDclAutoMultiple", "_G_5", 10, 4, e);
		}
		
		try {
			c_te = null;
			c_te = common.Reflection.<NTypeExpr>reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[5]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:convenience:attributeDclAutoMultiple", "te", 10, 5, e);
		}
		
		try {
			c_occursKwd = null;
			c_occursKwd = common.Reflection.<TOccurs_kwd>reify(rules, new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[6]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:convenience:attributeDclAutoMultiple", "_G_3", 10, 6, e);
		}
		
		try {
			c_onKwd = null;
			c_onKwd = common.Reflection.<TOn_kwd>reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[7]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:convenience:attributeDclAutoMultiple", "_G_2", 10, 7, e);
		}
		
		try {
			c_qs = null;
			c_qs = common.Reflection.<NQNames>reify(rules, new common.BaseTypeRep("silver:extension:convenience:QNames"), childASTs[8]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:convenience:attributeDclAutoMultiple", "qs", 10, 8, e);
		}
		
		try {
			c_semi = null;
			c_semi = common.Reflection.<TSemi_t>reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[9]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:autocopyattr:convenience:attributeDclAutoMultiple", "_G_0", 10, 9, e);
		}

		
		
		try {
			a_core_location = null;
			// The location annotation is reified at type core:Location. Its errors are wrapped
			// separately from child errors.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[i_location]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:autocopyattr:convenience:attributeDclAutoMultiple", "core:location", e);
		}
		
		
		// Build and return the tree.
		return new silver.modification.autocopyattr.convenience.PattributeDclAutoMultiple(c_autoCopyKwd, c_attributeKwd, c_a, c_tl, c_colonColons, c_te, c_occursKwd, c_onKwd, c_qs, c_semi, a_core_location);
	}
	
	/**
	 * Builds nodes from positional arrays for generic construction. getType exposes the
	 * constructor's signature.
	 */
	public  static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {

		
		public  final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx , final Object[] children , final Object[] annotations) {
			// Children are taken in index order from children[0] to children[9], and the location
			// from annotations[0]. Shorter arrays throw ArrayIndexOutOfBoundsException, and extra
			// entries are ignored.
			return new silver.modification.autocopyattr.convenience.PattributeDclAutoMultiple(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], annotations[0]);
		}

		
		public final common.FunctionTypeRep getType() {
			// Function type with the ten child types in index order and one named annotation,
			// "core:location", of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[]{new common.BaseTypeRep("silver:modification:autocopyattr:AutoCopy_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), new common.BaseTypeRep("silver:definition:core:On_kwd"), new common.BaseTypeRep("silver:extension:convenience:QNames"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
		}

		
		/**
		 * Prints the production's qualified name, the same one that getName returns.
		 */
		public final String toString() {
			return "silver:modification:autocopyattr:convenience:attributeDclAutoMultiple";
		}

		
	}
}
