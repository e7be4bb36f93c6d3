package silver.extension.autoattr;

import common.BaseTypeRep;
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
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NNameList;
import silver.definition.core.NQName;
import silver.definition.core.PappendAGDcl;
import silver.definition.core.PnameListCons;
import silver.definition.core.PnameListOne;
import silver.definition.core.TComma_t;

// Production declaration
@SuppressWarnings({"unused","unchecked","cast"})
public final class PpropagateOnNTListDcl extends NAGDcl {
	public static final int i_attrs = 0;
	public static final int i_nts = 1;
	public static final int i_ps = 2;
	
	// The order must agree with i_attrs, i_nts and i_ps and with the order of children the
	// constructor, Factory.invoke and reify take.
	public static final Class<?>[] childTypes = { NNameList.class, NNameList.class, NProdNameList.class };
	
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_propagateOnNTListDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	// These tables are static and shared by every instance. They are indexed by slot numbers from
	// Init and filled by initProductionAttributeDefinitions, not per node.
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_attrs] = new Lazy[silver.definition.core.NNameList.num_inh_attrs]; 
		childInheritedAttributes[i_nts] = new Lazy[silver.definition.core.NNameList.num_inh_attrs]; 
		childInheritedAttributes[i_ps] = new Lazy[silver.extension.autoattr.NProdNameList.num_inh_attrs]; 
		
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	private Object childAttrs;
	private Object childNts;
	private Object childPs;
	public PpropagateOnNTListDcl(final Object c_attrs, final Object c_nts, final Object c_ps, final Object coreLocation) {
		super(coreLocation);
		this.childAttrs = c_attrs;
		this.childNts = c_nts;
		this.childPs = c_ps;
		
	}
	public static PpropagateOnNTListDcl rtConstruct(final NOriginInfo origin, final Object c_attrs, final Object c_nts, final Object c_ps, final Object coreLocation) {
		return new PpropagateOnNTListDcl(c_attrs, c_nts, c_ps, coreLocation);
		
	}
	// The demanded value replaces the stored thunk, so a child thunk is evaluated at most once,
	// and later calls return the cached node.
	public final NNameList getChild_attrs() {
		return (NNameList) (this.childAttrs = Util.demand(this.childAttrs));
	}
	public final NNameList getChild_nts() {
		return (NNameList) (this.childNts = Util.demand(this.childNts));
	}
	public final NProdNameList getChild_ps() {
		return (NProdNameList) (this.childPs = Util.demand(this.childPs));
	}
	
	// An index outside 0..2 yields null instead of throwing.
	public Object getChild(final int index) {
		switch (index) {
			case i_attrs: return getChild_attrs();
			case i_nts: return getChild_nts();
			case i_ps: return getChild_ps();
			default: return null;
		}
	}
	// This returns the stored field as it stands, which may still be an unevaluated thunk if the
	// child was never demanded.
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_attrs: return this.childAttrs;
			case i_nts: return this.childNts;
			case i_ps: return this.childPs;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	
	
	
	
	public Lazy getSynthesized(final int attrIndex) {
		return synthesizedAttributes[attrIndex];
		
	}
	
	public Lazy[] getLocalInheritedAttributes(final int attrIndex) {
		return localInheritedAttributes[attrIndex];
		
	}
	public Lazy[] getChildInheritedAttributes(final int childIndex) {
		return childInheritedAttributes[childIndex];
		
	}
	@Override
	public boolean hasForward() {
		return true;
	}
	// The forward splits the 'nts' list one nonterminal at a time. "propagate a on X, Y excluding
	// p;" forwards to an append of the single-nonterminal declaration for X and a list declaration
	// for Y, which in turn forwards to the single-nonterminal declaration for Y.
	public Node evalForward(final DecoratedNode context) {
		return
		new Thunk<NAGDcl>(new Thunk.Evaluable<NAGDcl>() {
			public final NAGDcl eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
				final Thunk<DecoratedNode> t_nts = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
					public final DecoratedNode eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
						return context.childDecorated(i_nts);
					}
				});
				// This matches on the decorated 'nts' child. A cons node gives head and tail, a
				// one node gives a single name, and anything else fails or is retried on its
				// forward.
				return new PatternLazy<DecoratedNode, NAGDcl>() {
					public final NAGDcl eval(final DecoratedNode context, final DecoratedNode scrutinee) {
						// The match tests the undecorated production, while the subterm thunks
						// still take decorated children from the scrutinee.
						final Node scrutineeNode = scrutinee.undecorate();
						// Check whether the node's production is the one we're matching against:
						if (scrutineeNode instanceof PnameListCons) {
							// Construct thunks for each subterm of the pattern, bound to the variables for use in semantic actions:
							final Thunk<DecoratedNode> t_h = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
								public final DecoratedNode eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
									return scrutinee.childDecorated(0);
								}
							});
							final Thunk<TComma_t> t_comma = new Thunk<TComma_t>(new Thunk.Evaluable<TComma_t>() {
								public final TComma_t eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
									return (TComma_t) scrutinee.childAsIs(1);
								}
							});
							final Thunk<DecoratedNode> t_t = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
								public final DecoratedNode eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
									return scrutinee.childDecorated(2);
								}
							});
							
							// For each match, construct the semantic action, which is *also* lazy!
							// Then evaluate it:
							return
							new Thunk<NAGDcl>(new Thunk.Evaluable<NAGDcl>() {
								public final NAGDcl eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
									// The tail stays lazy; it is only decorated when the forwarded
									// list declaration demands its own 'nts' child.
									final Thunk<DecoratedNode> rest = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
										public final DecoratedNode eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
											return t_t.eval();
										}
									}); 
									
									return
									new Thunk<NAGDcl>(new Thunk.Evaluable<NAGDcl>() {
										public final NAGDcl eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
											final Thunk<DecoratedNode> head = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
												public final DecoratedNode eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
													return t_h.eval();
												}
											}); 
											
											// The append carries the whole declaration's location,
											// like the recursive list declaration, so only the
											// per-nonterminal part points at the name itself.
											return
											new PappendAGDcl(
												new Thunk<Object>(new Thunk.Evaluable<Object>() {
													public final Object eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
														// The 'attrs' and 'ps' children are handed unchanged
														// to every nonterminal's declaration, so every
														// nonterminal gets the same attributes and the same
														// excluded productions.
														return new PpropagateOnOneNTDcl(
															Thunk.transformUndecorate(context.childDecoratedLazy(i_attrs)),
															Thunk.transformUndecorate(head),
															Thunk.transformUndecorate(context.childDecoratedLazy(i_ps)),
															new Thunk<Object>(new Thunk.Evaluable<Object>() {
																public final Object eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
																	// This location comes from the head name, so
																	// anything reported by this piece points at that
																	// nonterminal, not at the whole list.
																	return ((NQName)head.eval().undecorate()).getAnno_core_location();
																}
															})
														);
													}
												}),
												new Thunk<Object>(new Thunk.Evaluable<Object>() {
													public final Object eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
														// This recursion ends only because each step hands
														// on a strictly shorter list, and the one-element
														// case builds no further list declaration.
														return new PpropagateOnNTListDcl(
															Thunk.transformUndecorate(context.childDecoratedLazy(i_attrs)),
															Thunk.transformUndecorate(rest),
															Thunk.transformUndecorate(context.childDecoratedLazy(i_ps)),
															new Thunk<Object>(new Thunk.Evaluable<Object>() {
																public final Object eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
																	return ((NAGDcl)context.undecorate()).getAnno_core_location();
																}
															})
														);
													}
												}),
												new Thunk<Object>(new Thunk.Evaluable<Object>() {
													public final Object eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
														return ((NAGDcl)context.undecorate()).getAnno_core_location();
													}
												})
											);
										}
									}).eval();
								}
							}).eval();
						}
						// A one-element list forwards straight to the single-nonterminal
						// declaration, with no append around it.
						if (scrutineeNode instanceof PnameListOne) {
							// Construct thunks for each subterm of the pattern, bound to the variables for use in semantic actions:
							final Thunk<DecoratedNode> t_h = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
								public final DecoratedNode eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
									return scrutinee.childDecorated(0);
								}
							});
							
							// For each match, construct the semantic action, which is *also* lazy!
							// Then evaluate it:
							return
							new Thunk<NAGDcl>(new Thunk.Evaluable<NAGDcl>() {
								public final NAGDcl eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
									final Thunk<DecoratedNode> nt = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
										public final DecoratedNode eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
											return t_h.eval();
										}
									}); 
									
									return new PpropagateOnOneNTDcl(
										Thunk.transformUndecorate(context.childDecoratedLazy(i_attrs)),
										Thunk.transformUndecorate(nt),
										Thunk.transformUndecorate(context.childDecoratedLazy(i_ps)),
										new Thunk<Object>(new Thunk.Evaluable<Object>() {
											public final Object eval(/* closed over arguments never change, and lazy values are evaluated only as needed */) {
												return ((NQName)nt.eval().undecorate()).getAnno_core_location();
											}
										})
									);
								}
							}).eval();
						}
						// A scrutinee that matches neither production and has no forward raises a
						// pattern-match error, given this declaration as its origin. Otherwise the
						// same match runs again on its forward.
						if (!scrutineeNode.hasForward()) {
							return
							(NAGDcl) core.Perror.invoke(
								new common.OriginContext(context.undecorate(), null), 
								new StringCatter("Error: pattern match failed at silver:extension:autoattr Propagate.sv:27:4\n")
							);
						} else {
							// No production matched here; retry the match on the forward
							return this.eval(context, scrutinee.forward());
						}
					}
				}.eval(context, t_nts.eval());
			}
		}).eval();
	}
	public Lazy getForwardInheritedAttributes(final int inhSlot) {
		return forwardInheritedAttributes[inhSlot];
	}
	public Lazy getLocal(final int index) {
		return localAttributes[index];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	public String getName() {
		return "silver:extension:autoattr:propagateOnNTListDcl";
	}
	// Computing the type forces all three children. A failed unification is rethrown wrapped with
	// the name of the offending child.
	public final TypeRep getType() {
		// Unify each child's type with its declared type
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:NameList"), Reflection.getType(this.getChild_attrs()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'attrs' of production 'silver:extension:autoattr:propagateOnNTListDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:NameList"), Reflection.getType(this.getChild_nts()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'nts' of production 'silver:extension:autoattr:propagateOnNTListDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:ProdNameList"), Reflection.getType(this.getChild_ps()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'ps' of production 'silver:extension:autoattr:propagateOnNTListDcl'", e);
		}
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}
	static void initProductionAttributeDefinitions() {
		// Synthesized attribute definitions
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
			public final Object eval(DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new StringCatter(new StringCatter("propagate "),
					new StringCatter(((StringCatter)((DecoratedNode)context.childDecorated(i_attrs)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_NameList)),
					new StringCatter(new StringCatter(" on "),
					new StringCatter(((StringCatter)((DecoratedNode)context.childDecorated(i_nts)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_NameList)),
					new StringCatter(new StringCatter(" excluding "),
					new StringCatter(((StringCatter)((DecoratedNode)context.childDecorated(i_ps)).synthesized(Init.silver_langutil_unparse__ON__silver_extension_autoattr_ProdNameList)),
					new StringCatter(";")))))));
			}
		};
		
	}
	
	/**
	 * AST-based:
	 */
	public static PpropagateOnNTListDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// annotationNames and annotationASTs are parallel arrays of annotation names and values. This
		// check runs only when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		
		int locationIndex = 0;
		
		final TypeRep myType = new BaseTypeRep("silver:definition:core:AGDcl");
		// The requested result type must unify with AGDcl before any child is reified, so a
		// mismatch fails before any child work is done.
		if (!TypeRep.unify(resultType, myType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + myType.toString() + " production silver:extension:autoattr:propagateOnNTListDcl AST.");
		}
		if (childASTs.length != 3) {
			throw new SilverError("Production silver:extension:autoattr:propagateOnNTListDcl expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] { "core:location" };
		// The annotation names must be exactly the single name "core:location", in order, which is
		// why annotationASTs[0] is read as the location below.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:autoattr:propagateOnNTListDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		// Each child is reified against its declared type. A failure is wrapped with the child's
		// name and position (3 children, index 0..2) to trace where in the AST it happened.
		Object r_attrs = null;
		try {
			r_attrs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NameList"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:propagateOnNTListDcl", "attrs", 3, 0, e);
		}
		Object r_nts = null;
		try {
			r_nts = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NameList"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:propagateOnNTListDcl", "nts", 3, 1, e);
		}
		Object r_ps = null;
		try {
			r_ps = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:ProdNameList"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:propagateOnNTListDcl", "ps", 3, 2, e);
		}
		Object a_coreLocation = null;
		try {
			a_coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:autoattr:propagateOnNTListDcl", "core:location", e);
		}
		return new PpropagateOnNTListDcl(
			r_attrs,
			r_nts,
			r_ps,
			a_coreLocation
		);
	}

	/**
	 * NodeFactory for this production
	 * Note, if you use this factory, you're responsible for type-checking and ensuring occurs-on.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();
	
	// invoke reads children[0..2] as attrs, nts and ps and annotations[0] as the location. It
	// checks neither array length nor types.
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() {}
		/**
		 * Instantiate this production using the given children and annotations.
		 */
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PpropagateOnNTListDcl(children[0], children[1], children[2], annotations[0]);
		};
		/**
		 * Obtain the full type of this production.
		 * This type includes types for all children, for both attributes and annotations.
		 * 
		 * @return  a type like: [IntTyp, StringTyp -> BoolTyp, FloatTyp {@ @foo }]
		 */
		@Override
		public final FunctionTypeRep getType() {
			return
			new FunctionTypeRep(
				new BaseTypeRep("silver:definition:core:AGDcl"),
				new TypeRep[] { new BaseTypeRep("silver:definition:core:NameList"), new BaseTypeRep("silver:definition:core:NameList"), new BaseTypeRep("silver:extension:autoattr:ProdNameList") },
				new String[] { "core:location" },
				new TypeRep[] { new BaseTypeRep("core:Location") }
			);
		}
		/**
		 * @return  the name of this production, prod.fullName. i.e. "silver:core:nil"
		 */
		public final String toString() {
			return "silver:extension:autoattr:propagateOnNTListDcl";
		}
	}
	
}
