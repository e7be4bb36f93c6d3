/*
 * A node for the multiply operator in collection modifications, holding one child token of type
 * Multiply_t and a location annotation. Every instance shares the static attribute tables, which
 * initProductionAttributeDefinitions fills. There, unparse yields "*", operation yields a new
 * PmulOperation, and the errors collection attribute gets a base that checks the inherited
 * operatorForType. Instances come from the constructor, rtConstruct, the factory, or reify from an
 * AST. The production never forwards, so evalForward must not be reached.
 */
package silver.modification.collection;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TMultiply_t;
import silver.definition.type.NType;
import silver.definition.type.PintType;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PmulOperator extends NNameOrBOperator {
	/**
	 * Index of the only child, shared by getChild, getChildLazy and the factory.
	 */
	public static final int i__G_0 = 0;
	public static final Class<?>[] childTypes = new Class<?>[] { TMultiply_t.class };

	/**
	 * The size comes from Init. This class never writes into occurs_local, so its entries stay
	 * null here.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_mulOperator;
	public static final String[] occurs_local = new String[PmulOperator.num_local_attrs];
	
	/**
	 * These tables are static and shared by every instance. Their slots stay null until
	 * initProductionAttributeDefinitions assigns them.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NNameOrBOperator.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes =
		new Lazy[NNameOrBOperator.num_syn_attrs];
	/**
	 * One row, for the single child.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	
	public static final Lazy[] localAttributes =
		new Lazy[PmulOperator.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PmulOperator.num_local_attrs][];
    
	/**
	 * Holds either a lazy value or the demanded token. The first call to getChild__G_0 overwrites
	 * it with the demanded result.
	 */
	private Object child;
	public PmulOperator(final Object _child, final Object anno_core_location) {
		super(anno_core_location);
		this.child = _child;
	}
	/**
	 * The origin argument is not used.
	 */
	public static PmulOperator rtConstruct(final core.NOriginInfo core_origin, final Object _child, final Object anno_core_location) {
		return new PmulOperator(_child, anno_core_location);
	}
	
	public final TMultiply_t getChild__G_0() {
		// Storing the demanded value back caches it, so later calls skip evaluation. The cast
		// throws ClassCastException if the value is not a TMultiply_t.
		return (TMultiply_t) (this.child = Util.demand(this.child));
	}
	
	/**
	 * Any index other than 0 yields null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}

	/**
	 * Returns the stored value without forcing it. Before the first demand this is whatever the
	 * constructor received.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_0: return this.child;
		default: return null;
		}
	}

	public final int getNumberOfChildren() { return 1; }
	
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	
	public boolean hasForward() { return false; }
	
	/**
	 * hasForward returns false, so callers are expected never to reach this method.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:modification:collection:mulOperator erroneously claimed to forward"); }
	
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }

	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	
	public String getName() { return "silver:modification:collection:mulOperator"; }
	
	/**
	 * Demands the child, then checks that its runtime type unifies with Multiply_t. Any
	 * SilverException, including the unification failure thrown just below, is rethrown wrapped
	 * with the child's name. On success the type is always NameOrBOperator.
	 */
	public final TypeRep getType() { 
		
		// Check child '_G_0' type:
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Multiply_t"),Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException se) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:collection:mulOperator'", se);	
		}
		
		return new BaseTypeRep("silver:modification:collection:NameOrBOperator"); 
	}
	
	
	
	/**
	 * Must run before any attribute of this production is evaluated, since it fills the static
	 * tables read by getSynthesized.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_collection_NameOrBOperator] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				
				return new StringCatter("*");
			}
		};
		synthesizedAttributes[Init.silver_modification_collection_operation__ON__silver_modification_collection_NameOrBOperator] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				
				return new PmulOperation();
			}
		};
		// A CAerrors is created only when the slot is empty, so an existing one is kept and only
		// its base is replaced.
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator] == null) {
			((Object[])synthesizedAttributes)[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator] = new CAerrors(Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator);
		};
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				
				return new Thunk(new Thunk.Evaluable() {
					public final ConsCell eval() {
						// Builds a one-element error list holding this node's location and
						// message. Nothing here evaluates it until the match below fails.
						final Thunk<ConsCell> fail = ((Thunk<ConsCell>)(new Thunk(new Thunk.Evaluable() {
							public final ConsCell eval() {
								return (ConsCell)(new Thunk(new Thunk.Evaluable() {
									public final ConsCell eval() {
										new Thunk(new Thunk.Evaluable() {
											public final ConsCell eval() {
												return (ConsCell)(Perror.invoke(new OriginContext(context.undecorate(), null),new StringCatter("Error: pattern match failed at silver:modification:collection Collection.sv:113:16\n")));
											}
										});
										return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
											public final Object eval() {
												return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														// The location is read from the undecorated node
														// when the error is forced, not when the thunk is
														// built.
														return ((NNameOrBOperator) context.undecorate()).getAnno_core_location();
													}
												}),new StringCatter("* operator will only work for collections of type Integer"));
											}
										}),ConsCell.nil);
									}
								}).eval());
							}
						})));
						return (ConsCell)(new Thunk(new Thunk.Evaluable() {
							public final ConsCell eval() {
								// Reads the inherited operatorForType lazily, so its value is
								// needed only when the errors base itself is demanded.
								final Thunk<NType> currMatch = (Thunk<NType>)(new Thunk(new Thunk.Evaluable() {
									public final NType eval() {
										return (NType)(context.inherited(Init.silver_modification_collection_operatorForType__ON__silver_modification_collection_NameOrBOperator));
									}
								}));
								// The type is decorated with this context and no inherited
								// attributes, and the loop walks its forward chain. Example: for
								// intType it returns an empty list at once. If the type forwards
								// to intType, it returns empty after one step. For a
								// non-forwarding type that is not Int, it returns the single
								// error.
								return (ConsCell)(new PatternLazy<DecoratedNode,ConsCell>() {
									public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
										while (true) {
											final DecoratedNode scrutinee = scrutineeIter;
											final Node scrutineeNode = scrutinee.undecorate();
											
											if(scrutineeNode instanceof PintType) {
												return ConsCell.nil;
											}
											if(!scrutineeIter.undecorate().hasForward()) {  // tail recursion equivalent
												return fail.eval();
											}
											scrutineeIter = scrutineeIter.forward();
										}
									}
								}.eval(context, currMatch.eval().decorate(context, (Lazy[])null)));
							}
						}).eval());
					}
				}).eval();
			}
		});
	}
	/**
	 * Checks the result type, then exactly one child, then the annotation names. Only then does it
	 * reify the child and then the location annotation, wrapping each failure with the child or
	 * annotation name.
	 */
	public static PmulOperator reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// The assert only runs when assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		
		final int coreLocationIndex = 0;
		
		final TypeRep givenType = new BaseTypeRep("silver:modification:collection:NameOrBOperator");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:mulOperator AST.");
		}
			
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:modification:collection:mulOperator expected 1 child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotationNames = new String[]{ "core:location" };
		// Arrays.equals requires the same length and order. An empty name array therefore fails,
		// and the message reports "none".
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:modification:collection:mulOperator expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		Object child = null;
		Object anno_core_location;
		
		// reify child '_G_0'
		try {
			child = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Multiply_t"), childASTs[0]);
			anno_core_location = null;
		} catch (SilverException ex) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:mulOperator", "_G_0", 1, 0, ex);
		}
		// reify annotation 'core:location'
		try {
			anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException ex) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:collection:mulOperator", "core:location", ex);
		}
		return new PmulOperator(
			child,
			anno_core_location
		);
	}
	
	/**
	 * Shared factory for building this production from already-built child and annotation arrays.
	 */
	public static final NodeFactory<NNameOrBOperator> factory = new Factory();
	public static final class Factory extends NodeFactory<NNameOrBOperator> {
		public Factory() {}
		public final NNameOrBOperator invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Passes children[0] unforced and annotations[0] as the location; originCtx is not
			// used.
			return new PmulOperator(children[PmulOperator.i__G_0], annotations[0]);
		}
		/**
		 * Describes one Multiply_t child and one core:Location annotation, producing
		 * NameOrBOperator.
		 */
		public final FunctionTypeRep getType() { 
			return new FunctionTypeRep(
				new BaseTypeRep("silver:modification:collection:NameOrBOperator"),
				new TypeRep[]{
					new BaseTypeRep("silver:definition:core:Multiply_t")
				},
				new String[]{
					"core:location"
				},
				new TypeRep[]{
					new BaseTypeRep("core:Location")
				}
			);
		}
		public final String toString() { return "silver:modification:collection:mulOperator"; }
	}
	
}
