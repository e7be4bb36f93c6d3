/*
 * Defines a one-child tree node that turns an expression into an operator value, and sets up how
 * its attributes are computed on demand. The node holds the expression child and a location
 * annotation; the static attribute tables are filled once by initProductionAttributeDefinitions
 * and then read by index through the getter methods. Type checking threads a substitution from the
 * child into a local check that the child's type is a function over the inherited operatorForType,
 * then back into the child as its final substitution. The operation attribute looks through the
 * child and its forwards for a function or production reference and builds a function operation
 * from it. The child's evaluation frame is a global expression context built over an anonymous
 * flow graph taken from the grammar's flow data.
 */
package silver.modification.collection;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.StringCatter;
import common.TypeRep;
import common.exceptions.SilverError;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.Pcons;
import core.Phead;
import core.reflect.NAST;

import java.util.Arrays;

import silver.analysis.typechecking.core.Pcheck;
import silver.definition.core.NExpr;
import silver.definition.core.PglobalExprContext;
import silver.definition.env.PsearchEnvTree;
import silver.definition.flow.driver.PconstructAnonymousGraph;
import silver.definition.type.PemptySubst;
import silver.definition.type.PfunctionType;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Does not forward, so every attribute of NNameOrBOperator that it needs must be defined in its
 * tables.
 */
public final class PexprOperator extends NNameOrBOperator {
	/**
	 * Index of the single child, used by every child lookup below.
	 */
	public static final int i_e = 0;
	
	/**
	 * Types of the children in index order, with NExpr for child 0.
	 */
	public static final Class<?>[] childTypes = {NExpr.class};
	
	/**
	 * Local attribute count comes from the grammar-wide Init table; occurs_local holds their names
	 * by the same index.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_exprOperator;
	public static final String[] occurs_local = new String[num_local_attrs];
	
	/**
	 * Sized to the nonterminal's inherited attribute count even though this node never forwards.
	 */
	public static final Lazy[] forwardInheritedAttributes = new  Lazy[NNameOrBOperator.num_inh_attrs];
	
	public static final Lazy[] synthesizedAttributes = new Lazy[NNameOrBOperator.num_syn_attrs];
	
	/**
	 * One row per child; the static block fills row 0 before initProductionAttributeDefinitions
	 * writes into it.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Rows stay null until a definition is stored for that local, and only checkOperationType gets
	 * one here.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Must run before initProductionAttributeDefinitions, which stores into this row by index.
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	
	/**
	 * Holds either the child value or a deferred computation of it until first demanded.
	 */
	private Object child_e;
	
	/**
	 * The location annotation is stored by the superclass; the child is not evaluated here.
	 */
	public PexprOperator(final Object child_e, final Object anno_core_location) {
		super(anno_core_location);
		
		this.child_e = child_e;
	}
	/**
	 * The origin argument is not used; this builds the same node as the constructor.
	 */
	public static PexprOperator rtConstruct(final NOriginInfo o, final Object child_e, final Object anno_core_location) {
		return new PexprOperator(child_e, anno_core_location);
	}
	
	/**
	 * Demands the stored value and writes the result back into the field, so later calls skip the
	 * evaluation.
	 */
	@SuppressWarnings("unchecked")
	public final NExpr getChild_e() {
		return (NExpr)(child_e = common.Util.demand(child_e));
	}
	/**
	 * Any index other than 0 yields null rather than an error.
	 */
	public Object getChild(final int i) {
		switch(i) {
			case i_e: return this.getChild_e();
			default: return null;
		}
	}
	/**
	 * Returns the stored value as is, which may still be unevaluated, unlike getChild.
	 */
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_e:
				return this.child_e;
			default:
				return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	/**
	 * Each lookup returns whatever definition is stored at that index, null if none was set.
	 */
	public Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }
	public Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
	public Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }
	public boolean hasForward() {
		return false;
	}
	/**
	 * Unreachable while hasForward returns false; it throws if a caller ignores that.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:modification:collection:exprOperator erroneously claimed to forward");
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
		return "silver:modification:collection:exprOperator";
	}
	/**
	 * Checks at run time that the child unifies with Expr and wraps any failure in a trace
	 * exception naming child 'e'. The result is always the NameOrBOperator base type.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e())))
				throw new SilverInternalError("Unification failed.");
		}
		catch(	common.exceptions.SilverException __sv_exc) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:collection:exprOperator'", __sv_exc);
		}
		return new BaseTypeRep("silver:modification:collection:NameOrBOperator");	}
	/**
	 * Fills the static attribute tables and must run before any instance of this node is decorated
	 * and asked for attributes. Each definition is a Lazy evaluated against the decorated node
	 * passed as context.
	 */
	static void initProductionAttributeDefinitions() {
		
		{ synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_collection_NameOrBOperator] = new Lazy() {
			// The unparse text is the child expression's unparse, unchanged.
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr);
			}
		};}
		
		{ synthesizedAttributes[Init.silver_modification_collection_operation__ON__silver_modification_collection_NameOrBOperator] = new Lazy() {
			// Builds the operation from the decorated child by pattern matching, all wrapped in
			// thunks so nothing runs until the value is demanded.
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.Thunk<silver.modification.collection.NOperation>(new common.Thunk.Evaluable<silver.modification.collection.NOperation>() { public final silver.modification.collection.NOperation eval(){
					// Fallback when neither reference pattern matches: a function operation over
					// the child, using the child's Java translation and the flag triple true,
					// false, false.
					final common.Thunk<silver.modification.collection.NOperation> failure = new common.Thunk<silver.modification.collection.NOperation>(new common.Thunk.Evaluable<silver.modification.collection.NOperation>() { public final silver.modification.collection.NOperation eval(){
						return (silver.modification.collection.NOperation)new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public final common.Node eval(){
							new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public final common.Node eval(){
								return (silver.modification.collection.NOperation)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:modification:collection Collection.sv:24:4\n"));
							}});
							return new PfunctionOperation(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), context.childDecoratedSynthesizedLazy(i_e, silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), true, false, false);
						}}).eval();
					}});
					return (silver.modification.collection.NOperation)new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public final common.Node eval(){
						// The scrutinee is the decorated child, so the match sees the child's
						// decorated form rather than the raw value.
						final common.Thunk<common.DecoratedNode> currentMatch = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() { public final common.DecoratedNode eval(){
							return context.childDecorated(i_e);
						}});
						// Loops over the scrutinee and its forwards: each pass tests the two
						// reference shapes, and if neither matches it steps to the forward,
						// stopping at the fallback once a node has no forward.
						return new common.PatternLazy<common.DecoratedNode, silver.modification.collection.NOperation>() { public final silver.modification.collection.NOperation eval(final DecoratedNode context, DecoratedNode scrutineeIter){
							while(true) {
								final DecoratedNode scrutinee = scrutineeIter;
								final Node scrutineeNode = scrutineeIter.undecorate();
								// A function reference yields a function operation named from the
								// production name of the referenced QName's full name, with flags
								// false, true, false.
								if(scrutineeNode instanceof silver.definition.core.PfunctionReference) {
									final common.Thunk<common.DecoratedNode> functionRefChild = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() { public final common.DecoratedNode eval(){
										return (common.DecoratedNode)scrutinee.childAsIs(0);
									}});
									return (silver.modification.collection.NOperation)new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public final common.Node eval(){
										final common.Thunk<common.DecoratedNode> functionRef = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() { public final common.DecoratedNode eval(){
											return functionRefChild.eval();
										}});
										// The child passed on is the undecorated expression, and
										// the name is computed only when the operation reads it.
										return new PfunctionOperation(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
											return silver.translation.java.core.PmakeProdName.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
												return (StringCatter)((DecoratedNode) functionRef.eval().synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
											}}));
										}}), false, true, false);
									}}).eval();
								}
								// A production reference also uses the production name of the
								// looked-up full name, but its third flag is read from the
								// operator type.
								if(scrutineeNode instanceof silver.definition.core.PproductionReference) {
									final common.Thunk<common.DecoratedNode> productionRefChild = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() { public final common.DecoratedNode eval(){
										return (common.DecoratedNode)scrutinee.childAsIs(0);
									}});
									return (silver.modification.collection.NOperation)new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public final common.Node eval(){
										final common.Thunk<common.DecoratedNode> productionRef = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() { public final common.DecoratedNode eval(){
											return productionRefChild.eval();
										}});
										return new PfunctionOperation(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
											return silver.translation.java.core.PmakeProdName.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
												return (StringCatter)((DecoratedNode) productionRef.eval().synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
											}}));
										}}), false, false, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
											// Decorates the inherited operatorForType with this
											// node as context and reads its tracked flag, so this
											// needs operatorForType to be supplied by the parent.
											return (Boolean)((silver.definition.type.NType)context.inherited(Init.silver_modification_collection_operatorForType__ON__silver_modification_collection_NameOrBOperator)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_tracked__ON__silver_definition_type_Type);
										}}));
									}}).eval();
								}
								// Reaching a node with no forward means no pattern matched at any
								// level, so the fallback is used.
								if(!scrutineeIter.undecorate().hasForward())
									return failure.eval();
								// Rebinds the scrutinee to the forward and repeats the tests.
								scrutineeIter = scrutineeIter.forward();
							}
						}}.eval(context, currentMatch.eval());
					}}).eval();
				}}).eval();
			}
		};}
		
		// The errors collection may be created here or at the later check, whichever runs first,
		// so both base and piece land on one CAerrors object.
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator] = new CAerrors(Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator);
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator]).setBase(new Lazy() { public final Object eval(final common.DecoratedNode context) {
			// The base of the errors collection is the child's own errors.
			final common.OriginContext originCtx = context.originCtx;
			return (ConsCell)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		}});
		
		{ localAttributes[Init.checkOperationType__ON__silver_modification_collection_exprOperator] = new Lazy() {
			// Local type check: the child's type on one side and a function type built from
			// operatorForType on the other.
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new Pcheck(context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
					// The argument list is operatorForType twice followed by an empty list, so the
					// child must fit a two-argument function type over that one type.
					return new PfunctionType(context.contextInheritedLazy(Init.silver_modification_collection_operatorForType__ON__silver_modification_collection_NameOrBOperator), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
						return Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_modification_collection_operatorForType__ON__silver_modification_collection_NameOrBOperator), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
							return Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_modification_collection_operatorForType__ON__silver_modification_collection_NameOrBOperator), ConsCell.nil);
						}}));
					}}), ConsCell.nil);
				}}));
			}
		};}
		{ childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Type inference in the child starts from an empty substitution.
				return PemptySubst.invoke(new common.OriginContext(context.undecorate(), null));
			}
		};}
		{ localInheritedAttributes[Init.checkOperationType__ON__silver_modification_collection_exprOperator][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The check continues from the substitution produced by the child, so bindings
				// found while typing the child carry into the comparison.
				return (silver.definition.type.NSubstitution)context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};}
		{ localInheritedAttributes[Init.checkOperationType__ON__silver_modification_collection_exprOperator][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The check's final substitution is its own output, which closes the chain without
				// input from the parent.
				return (silver.definition.type.NSubstitution)context.localDecorated(Init.checkOperationType__ON__silver_modification_collection_exprOperator).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
			}
		};}
		{ childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The child is finished with the check's final substitution, so types in the child
				// see every binding made by the check.
				return (silver.definition.type.NSubstitution)context.localDecorated(Init.checkOperationType__ON__silver_modification_collection_exprOperator).inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck);
			}
		};}
		
		// Same guard as above, so adding the piece works regardless of which definition runs
		// first.
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator] = new CAerrors(Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator);
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator]).addPiece(new Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Adds nothing when the check reports no type error; otherwise adds one error at this
			// node's location.
			return !((Boolean)context.localDecorated(Init.checkOperationType__ON__silver_modification_collection_exprOperator).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)) ? ConsCell.nil : Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
				return new Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
					return ((silver.modification.collection.NNameOrBOperator)context.undecorate()).getAnno_core_location();
				}}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
					// Message reads as the child's unparse, then "must be of type" with the
					// expected type, then "instead it is of type" with the child's actual type,
					// both taken from the check's pretty-printed sides.
					return new StringCatter((StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(new StringCatter(" must be of type "), new StringCatter((StringCatter)context.localDecorated(Init.checkOperationType__ON__silver_modification_collection_exprOperator).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck), new StringCatter(new StringCatter(" instead it is of type "), (StringCatter)context.localDecorated(Init.checkOperationType__ON__silver_modification_collection_exprOperator).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck)))));
				}}));
			}}), ConsCell.nil);
		}});
		
		{ localAttributes[Init.myFlow__ON__silver_modification_collection_exprOperator] = new Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Finds the compiled grammar for this node's grammarName, takes the first match,
				// and reads its grammarFlowTypes.
				return new common.OriginContext(context.undecorate(), null).attrAccessCopyPoly(((DecoratedNode)Phead.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
					// Relies on the search returning at least one entry, since only the head of
					// the result is used.
					return PsearchEnvTree.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_modification_collection_NameOrBOperator), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_modification_collection_NameOrBOperator));
				}}))).inherited(silver.driver.util.Init.silver_definition_env_grammarFlowTypes__ON__silver_driver_util_RootSpec));
			}
		};}
		{ localAttributes[Init.myProds__ON__silver_modification_collection_exprOperator] = new Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Same lookup as myFlow, but reads the grammar's productionFlowGraphs instead.
				return new common.OriginContext(context.undecorate(), null).attrAccessCopyPoly(((DecoratedNode)Phead.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval(){
					return PsearchEnvTree.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_modification_collection_NameOrBOperator), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_modification_collection_NameOrBOperator));
				}}))).inherited(silver.driver.util.Init.silver_definition_env_productionFlowGraphs__ON__silver_driver_util_RootSpec));
			}
		};}
		{ localAttributes[Init.myFlowGraph__ON__silver_modification_collection_exprOperator] = new Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Builds a flow graph for the expression alone from the child's flow definitions,
				// the environment and the two locals above, each passed unevaluated.
				return PconstructAnonymousGraph.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e, silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_modification_collection_NameOrBOperator), context.localAsIsLazy(Init.myProds__ON__silver_modification_collection_exprOperator), context.localAsIsLazy(Init.myFlow__ON__silver_modification_collection_exprOperator));
			}
		};}
		{ childInheritedAttributes[i_e][silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The child is evaluated in a global expression context over that anonymous graph,
				// not in any production's graph.
				return new PglobalExprContext(common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.myFlowGraph__ON__silver_modification_collection_exprOperator)), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_modification_collection_NameOrBOperator));
			}
		};}
		
	}
	
	/**
	 * Rebuilds this node from a generic AST, checking the requested result type, child count and
	 * annotation names before reifying anything.
	 */
	public static PexprOperator reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] children, final String[] annoNames, final NAST[] annos) {
		// Annotation names and values must pair one to one.
		assert(annoNames.length == annos.length);
		final int expectedChildren = 1;
		final String[] expectedAnnoNames = {"core:location"};
		final String expectedName = "silver:modification:collection:exprOperator";
		final String givenName = "silver:modification:collection:NameOrBOperator";
		final TypeRep givenType = new BaseTypeRep(givenName);
		// Fails if the requested result type does not unify with NameOrBOperator.
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + expectedName + " AST.");
		if(children.length != expectedChildren)
			throw new SilverError("Production " + expectedName + " expected " + expectedChildren + " child(ren), but got " + children.length + ".");
		// Names must equal exactly the one-element list holding core:location, in that order;
		// extra or missing annotations fail here.
		if(!Arrays.equals(annoNames, expectedAnnoNames))
			throw new SilverError("Production " + expectedName + " expected " + common.Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " + common.Util.namesToString(annoNames, "none") + ".");
		Object child_e = null, anno_core_location = null;
		try {
			// Child 0 is reified as an Expr; a failure is rethrown with the production name, child
			// name 'e', count 1 and index 0.
			child_e = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), children[0]);
		}
		catch(	common.exceptions.SilverException __sv_exc) {
			throw new common.exceptions.ChildReifyTraceException(expectedName, "e", 1, 0, __sv_exc);
		}
		try {
			// The one annotation is reified as a core:Location and failures are wrapped with the
			// annotation name.
			anno_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annos[0]);
		}
		catch(	common.exceptions.SilverException __sv_exc) {
			throw new common.exceptions.AnnotationReifyTraceException(expectedName, "core:location", __sv_exc);
		}
		// Both parts are fully reified at this point, unlike the lazy values the constructor
		// usually receives.
		return new PexprOperator(child_e, anno_core_location);
	}
	public static final common.NodeFactory<NNameOrBOperator> factory = new Factory();
	
	/**
	 * Generic constructor used by reflection-based code, paired with a function type that
	 * describes its inputs.
	 */
	public static final class Factory extends common.NodeFactory<NNameOrBOperator> {
		/**
		 * Takes the first child and first annotation without checking array lengths; the origin
		 * context is not used.
		 */
		public final NNameOrBOperator invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PexprOperator(children[0], annotations[0]);
		}
		/**
		 * Describes the production as taking one Expr child and one core:location annotation of
		 * type core:Location, and yielding NameOrBOperator.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:modification:collection:NameOrBOperator"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:modification:collection:exprOperator";
		}
	}
}
