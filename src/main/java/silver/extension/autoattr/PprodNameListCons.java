/*
 * Represents one non-empty step of a comma-separated list of production names: a head name, a
 * comma token and a tail list. Children are held as possibly unevaluated values, and the typed
 * getters force and cache them on first use. initProductionAttributeDefinitions fills the shared
 * static Lazy tables with the unparse, names and errors equations. Those equations read the head's
 * name lookup and recurse into the tail, so the tables must be filled before any decorated node
 * asks for these attributes. reify and Factory build instances from an AST or from argument
 * arrays.
 */
package silver.extension.autoattr;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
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
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.Pappend;
import core.Pcons;
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NQName;
import silver.definition.core.TComma_t;
import silver.definition.env.NDclInfo;
import silver.definition.env.PprodDcl;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PprodNameListCons extends NProdNameList {
	/**
	 * Child positions shared by getChild, getChildLazy, childInheritedAttributes and every
	 * childDecorated call in the equations; i__G_1 is the comma token.
	 */
	public static final int i_h = 0;
	public static final int i__G_1 = 1;
	public static final int i_t = 2;
	/**
	 * Entry order must match the i_h, i__G_1 and i_t indices.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] { NQName.class, TComma_t.class, NProdNameList.class };
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_prodNameListCons;
	public static final String[] occurs_local = new String[PprodNameListCons.num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProdNameList.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProdNameList.num_syn_attrs];
	/**
	 * One slot per child, but the static block allocates only slots i_h and i_t, so the comma's
	 * slot (index 1) stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[PprodNameListCons.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PprodNameListCons.num_local_attrs][];
	/**
	 * Each child field may hold either an unforced value or the forced value; a getter replaces
	 * the former with the latter.
	 */
	private Object child_h;
	private Object child_comma;
	private Object child_t;
	static {
		childInheritedAttributes[i_h] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[NProdNameList.num_inh_attrs];
	}
	/**
	 * Children are stored exactly as given and are not forced here; the location goes to the
	 * superclass.
	 */
	public PprodNameListCons(final Object  c_h, final Object  c_comma, final Object  c_t, final Object  core_location) {
		super(core_location);
		this.child_h = c_h;
		this.child_comma = c_comma;
		this.child_t = c_t;
	}
	public static PprodNameListCons rtConstruct(NOriginInfo origin, final Object  c_h, final Object  c_comma, final Object  c_t, final Object  core_location) {
		return new PprodNameListCons(c_h, c_comma, c_t, core_location);
	}
	public final NQName getChild_h() {
		// Util.demand forces the stored value, and the assignment writes it back so later calls
		// reuse it; the cast throws if the forced value is not an NQName.
		return (NQName) (child_h = Util.demand(child_h));
	}
	public final TComma_t getChild__G_1() {
		return (TComma_t) (child_comma = Util.demand(child_comma));
	}
	public final NProdNameList getChild_t() {
		return (NProdNameList) (child_t = Util.demand(child_t));
	}
	/**
	 * Forces the requested child; any index other than 0, 1 or 2 yields null.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i_h: return getChild_h();
			case i__G_1: return getChild__G_1();
			case i_t: return getChild_t();
			default: return null;
		}
	}
	/**
	 * Returns the stored value without forcing it, so the result may still be unevaluated unless a
	 * getter has already run.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_h: return child_h;
			case i__G_1: return child_comma;
			case i_t: return child_t;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	/**
	 * Entries stay null until initProductionAttributeDefinitions sets them, and a key outside the
	 * table throws ArrayIndexOutOfBoundsException.
	 */
	public Lazy getSynthesized(final int key) {
		return synthesizedAttributes[key];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public final boolean hasForward() {
		return false;
	}
	/**
	 * hasForward is false, so reaching this method is treated as an internal error.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:autoattr:prodNameListCons erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int key) {
		return forwardInheritedAttributes[key];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return PprodNameListCons.num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return PprodNameListCons.occurs_local[i];
	}
	public final String getName() {
		return "silver:extension:autoattr:prodNameListCons";
	}
	/**
	 * Forces each child in turn and unifies its runtime type with the declared child type. The
	 * first mismatch is wrapped in a TraceException that names the child. The returned type is
	 * always ProdNameList.
	 */
	public final TypeRep getType() {
		TypeRep ty;
		try {
			ty = new BaseTypeRep("silver:definition:core:QName");
			if(!TypeRep.unify(ty, Reflection.getType(getChild_h()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:extension:autoattr:prodNameListCons'", s);
		}
		try {
			ty = new BaseTypeRep("silver:definition:core:Comma_t");
			if(!TypeRep.unify(ty, Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:autoattr:prodNameListCons'", s);
		}
		try {
			ty = new BaseTypeRep("silver:extension:autoattr:ProdNameList");
			if(!TypeRep.unify(ty, Reflection.getType(getChild_t()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:autoattr:prodNameListCons'", s);
		}
		return new BaseTypeRep("silver:extension:autoattr:ProdNameList");
	}
	
	
	static void initProductionAttributeDefinitions() {

		// Concatenates the head's unparse, then ", ", then the tail's unparse, so the list's text
		// is built right-recursively down to the nil case.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_autoattr_ProdNameList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				
				return new StringCatter(
					(StringCatter)context.childDecorated(i_h).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), 
					new StringCatter(
					new StringCatter(
					", ") , 
					(StringCatter)context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_extension_autoattr_ProdNameList)));
			}};

		// Prepends the head's resolved full name to the tail's names. The tail value is passed
		// lazily through childDecoratedSynthesizedLazy, so it is evaluated only when the append
		// needs it. Example: for heads a then b resolving to x:a and x:b, with the nil tail giving
		// [], this yields [x:a] ++ ([x:b] ++ []) = [x:a, x:b].
		synthesizedAttributes[Init.silver_definition_core_names__ON__silver_extension_autoattr_ProdNameList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				
				return Pappend.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
					public final Object eval() {
						return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
							public final Object eval() {
								return (StringCatter)((DecoratedNode) context.childDecorated(i_h)
									.synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))
									.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
							}
						}), ConsCell.nil);
					}
				}), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_core_names__ON__silver_extension_autoattr_ProdNameList));
			}};

		// errors is a collection attribute, so the slot is created on first use and each equation
		// adds a piece to the same CAerrors. The null check lets either piece be registered first.
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList] == null) { 
			((Object[])synthesizedAttributes)[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList); }
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList]).addPiece(
			new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				
				// The first piece passes on the errors of the head's own lookup, such as an
				// unresolved name.
				return 
				(ConsCell)(
				((DecoratedNode) context.childDecorated(i_h)
				.synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))
				).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
			}
			});
		// The same guard again, so the second piece never replaces the collection built for the
		// first.
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList] == null) { 
			((Object[])synthesizedAttributes)[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList); }
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList]).addPiece(
			new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				
				// A found name whose declaration is not a production is reported as an error
				return 
				(((Boolean)((DecoratedNode) context.childDecorated(i_h)
				.synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))
				.synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue() ? 
				new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
					public final ConsCell eval() {
						// Evaluated only when no production declaration is reached. It builds a
						// one-element list holding an error at the head's location with the
						// message "<name> is not a production".
						final Thunk<ConsCell> failThunk = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
							public final ConsCell eval() {
								return 
								(
								new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
									public final ConsCell eval() {
										new Thunk<ConsCell> (new Thunk.Evaluable<ConsCell> () {
											public final ConsCell eval() {
												return 
												(ConsCell)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:autoattr Propagate.sv:183:6\n"));
											}
										});
										return 
										Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Perr>(new Thunk.Evaluable<Perr>() {
											public final Perr eval() {
												return new Perr(
												new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() {
													public final Object eval() {
														return ((NQName)context.childDecorated(i_h).undecorate()).getAnno_core_location();}
												}), new Thunk<Object>(new Thunk.Evaluable<Object>() {
													public final Object eval() {
														return new StringCatter(
														(StringCatter)context.childDecorated(i_h)
														.synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName) , 
														new StringCatter(
														" is not a production"));
													}
												}));
											}
										}), ConsCell.nil);
									}
								}).eval());
							}
						});
						return 
						(ConsCell)(
						new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
							public final ConsCell eval() {
								// The declaration the lookup resolved the head name to, decorated
								// below before matching.
								final Thunk<NDclInfo> currMatch = new Thunk<NDclInfo>(new Thunk.Evaluable<NDclInfo>() {
									public final NDclInfo eval() {
										return (NDclInfo)((DecoratedNode) context.childDecorated(i_h)
										.synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))
										.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup);
									}
								});
								return new PatternLazy<DecoratedNode, ConsCell>() {
									public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
										// Tests the declaration; if it is not a PprodDcl, it
										// follows the forward and tests again. A PprodDcl anywhere
										// on the forwarding chain yields no error, while a node
										// without a forward ends the loop in failThunk.
										while(true) {
											final DecoratedNode scrutinee = scrutineeIter;
											final Node scrutineeNode = scrutinee.undecorate();
											
											if(scrutineeNode instanceof PprodDcl) {
												new Thunk<DecoratedNode> (new Thunk.Evaluable<DecoratedNode> () {
													public final DecoratedNode eval() {
														return scrutinee.childDecorated(0);
													}
												});
												new Thunk<Boolean> (new Thunk.Evaluable<Boolean> () {
													public final Boolean eval() {
														return 
														(Boolean)scrutinee.childAsIs(1);
													}
												});
												return ConsCell.nil;
											} else if(!scrutineeIter.undecorate().hasForward()) {
												return failThunk.eval();
											}
											else
												scrutineeIter = scrutineeIter.forward();
										}
									}
								}.eval(context, currMatch.eval().decorate(context, (Lazy[])null));
							}
						}).eval());
					}
				}).eval() : ConsCell.nil);
			}
			});
	}
	/**
	 * Checks, in order, the requested result type, an arity of exactly 3 and the annotation list;
	 * only then does it reify the children in index order and then the location. The first failure
	 * aborts with a trace naming the child or annotation.
	 */
	public static PprodNameListCons reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		// Evaluated only when Java assertions are enabled.
		assert (annotationNames.length == annotationASTs.length);
		int iaCoreLocation = 0;
		
		TypeRep givenType = new BaseTypeRep("silver:extension:autoattr:ProdNameList");
		if(!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:prodNameListCons AST.");
		
		
		// Check arity
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:extension:autoattr:prodNameListCons expected 3 child(ren), but got " + childASTs.length + ".");
		}

		// Check expected annotations
		String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals demands exactly one annotation named core:location; an empty list produces
		// the message "...but got none.".
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:autoattr:prodNameListCons expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_h = null;
		Object c_comma = null;
		Object c_t = null;
		Object core_location = null;
		
		// Construct children
		try {
			// Each child is reified against its declared type, and a failure is wrapped with the
			// child's name, the arity 3 and its index.
			c_h = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch (SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:prodNameListCons", "h", 3, 0, s);
		}
		try {
			c_comma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
		} catch (SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:prodNameListCons", "_G_1", 3, 1, s);
		}
		try {
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:ProdNameList"), childASTs[2]);
		} catch (SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:prodNameListCons", "t", 3, 2, s);
		}

		
		// Construct annotations
		try {
			core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException s) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:prodNameListCons", "core:location", s);
		}
		return new PprodNameListCons(c_h, c_comma, c_t, core_location);
	}
	public static final NodeFactory<NProdNameList> factory = new Factory();
	public static final class Factory extends NodeFactory<NProdNameList> {
		public final NProdNameList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Array positions follow the child indices, and annotations[0] must be the location.
			return new PprodNameListCons(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the constructor as a function from (QName, Comma_t, ProdNameList) with a
			// core:location annotation to ProdNameList.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:autoattr:ProdNameList"), new TypeRep[] { new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:extension:autoattr:ProdNameList") }, new String[]{ "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		public final String toString() {
			return "silver:extension:autoattr:prodNameListCons";
		}
	}
}
