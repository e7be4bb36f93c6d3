/*
 * Defines a production node for a one-name production list: it holds a single QName child and a
 * location annotation, and its attributes produce the unparse text, a one-item list of the
 * looked-up full name, and errors. The attribute definitions live in static Lazy arrays indexed by
 * Init constants and are shared by every instance. initProductionAttributeDefinitions must fill
 * these arrays before any node's attributes are demanded, because the getters only return array
 * entries. reify and Factory build nodes from an AST or from child and annotation arrays, and both
 * go through the same constructor. The node never forwards.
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

import silver.definition.core.NQName;
import silver.definition.env.NDclInfo;
import silver.definition.env.PprodDcl;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PprodNameListOne extends NProdNameList  {

/**
 * Slot of the only child. It indexes getChild, getChildLazy, childInheritedAttributes and the
 * childDecorated calls below.
 */
public static final int i_n = 0;

public static final Class<?>[] childTypes = new Class<?>[] { NQName.class };

/**
 * Number of local attributes, taken from Init. It sizes occurs_local, localAttributes and
 * localInheritedAttributes.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_prodNameListOne;

public static final String[] occurs_local = new String[PprodNameListOne.num_local_attrs];

public static final Lazy[] forwardInheritedAttributes = new Lazy[NProdNameList.num_inh_attrs];

public static final Lazy[] synthesizedAttributes = new Lazy[NProdNameList.num_syn_attrs];

/**
 * One row per child. The static block sizes the single row to the number of inherited attributes a
 * QName takes.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

public static final Lazy[] localAttributes = new Lazy[PprodNameListOne.num_local_attrs];

public static final Lazy[][] localInheritedAttributes = new Lazy[PprodNameListOne.num_local_attrs][];

static {
	childInheritedAttributes[i_n] = new Lazy[NQName.num_inh_attrs];
}

/**
 * Starts as whatever the caller passed, possibly an unevaluated thunk. getChild_n replaces it with
 * the demanded value so later reads skip evaluation.
 */
private Object child_n;

public PprodNameListOne(final Object n, final Object coreLocation) {
	super(coreLocation);
	this.child_n = n;
}

/**
 * Builds the node through the plain constructor from the child and location. The origin argument
 * is not stored.
 */
public static PprodNameListOne rtConstruct(NOriginInfo origin, final Object n, final Object coreLocation) {
	return new PprodNameListOne(n, coreLocation);
}

/**
 * Forces the child, caches the result back into the field, and casts it to NQName. A child of
 * another type fails here with a ClassCastException.
 */
public final NQName getChild_n() {
	this.child_n = Util.demand(this.child_n);
	return (NQName)this.child_n;
}

@Override
public Object getChild(final int index) {
	// Returns the forced child for slot 0 and null for any other index. getChildLazy below returns
	// the stored value without forcing it.
	switch (index) {
		case i_n: return getChild_n();
		default: return null;
	}
}

@Override
public Object getChildLazy(final int index) {
	switch (index) {
		case i_n: return this.child_n;
		default: return null;
	}
}

@Override
public final int getNumberOfChildren() {
	return 1;
}

@Override
public Lazy getSynthesized(final int index) {
	return synthesizedAttributes[index];
}

@Override
public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}

@Override
public Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}

/**
 * Returning false matters to the pattern loop in the errors definition, which stops following
 * forwards when hasForward is false.
 */
@Override
public boolean hasForward() {
	return false;
}

@Override
public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production silver:extension:autoattr:prodNameListOne erroneously claimed to forward");
}

@Override
public Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}

@Override
public Lazy getLocal(final int key) {
	return localAttributes[key];
}

@Override
public final int getNumberOfLocalAttrs() {
	return PprodNameListOne.num_local_attrs;
}

@Override
public final String getNameOfLocalAttr(final int index) {
	return PprodNameListOne.occurs_local[index];
}

@Override
public String getName() {
	return "silver:extension:autoattr:prodNameListOne";
}

/**
 * Checks that the forced child's runtime type unifies with QName. Any SilverException, including
 * the unification failure, is rethrown as a TraceException naming child n. The result is always
 * the fixed ProdNameList type.
 */
@Override
public final TypeRep getType() {
	try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(this.getChild_n())))
			throw new SilverInternalError("Unification failed.");
	} catch (final SilverException e) {
		throw new TraceException("While constructing type of child '" + "n" +  "' " + "of production '" + "silver:extension:autoattr:prodNameListOne" + "'", e);
	}

	return new BaseTypeRep("silver:extension:autoattr:ProdNameList");
}

/**
 * Installs this production's equations into the shared arrays. unparse copies the child's unparse
 * string. names wraps the child's looked-up fullName in a one-element list; for example, a name
 * resolving to a:b yields the list ["a:b"].
 */
static void initProductionAttributeDefinitions() {
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_autoattr_ProdNameList] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return (StringCatter)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
		}
	};
	synthesizedAttributes[Init.silver_definition_core_names__ON__silver_extension_autoattr_ProdNameList] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return (ConsCell)Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
				public final Object eval() {
					return (StringCatter)((DecoratedNode)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
				}
			}), 	ConsCell.nil);
		}
	};

	// The null check creates the errors collection only once. Both pieces added below then go into
	// the same CAerrors object instead of one replacing the other.
	if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList] == null)
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList);
	((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList]).addPiece(new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return (ConsCell)((DecoratedNode)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
		}
	});

	if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList] == null)
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList);
	// A name that was found must refer to a production declaration
	((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList]).addPiece(new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// This piece works only when the lookup found the name. A name that was not found adds
			// nil here.
			return ((Boolean)((DecoratedNode)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue() ? new Thunk<Object>(new Thunk.Evaluable<Object>() {
				public final Object eval() {
							// Built lazily and evaluated only when the forward chain ends without
							// a production declaration. It yields one err at the child's location;
							// for a name foo the message reads "foo is not a production".
							final Thunk<ConsCell> fail = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
								public final ConsCell eval() {
									return (ConsCell)new Thunk<Object>(new Thunk.Evaluable<Object>() {
										public final Object eval() {
											new Thunk<Object>(new Thunk.Evaluable<Object>() {
												public final Object eval() {
													return (ConsCell)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:autoattr Propagate.sv:167:6\n"));
												}
											});
											return (ConsCell)Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
												public final Object eval() {
													return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() {
														public final Object eval() {
															return (Object)((NQName)context.childDecorated(i_n).undecorate()).getAnno_core_location();
														}
													}), new Thunk<Object>(new Thunk.Evaluable<Object>() {
														public final Object eval() {
															return new StringCatter((StringCatter)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new StringCatter(" is not a production"));
														}
													}));
												}
											}), ConsCell.nil);
										}
									}).eval();
								}
							});
							return (ConsCell)new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
									public final ConsCell eval() {
										// The declaration the lookup resolved to. It is decorated
										// with no inherited attributes before being matched below.
										final Thunk<NDclInfo> currMatch = new Thunk<NDclInfo>(new Thunk.Evaluable<NDclInfo>() {
											public final NDclInfo eval() {
												return (NDclInfo)((DecoratedNode)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.env.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup);
											}
										});
										// Starts from the decorated declaration. A PprodDcl yields
										// no errors. A node that does not forward yields the fail
										// list. Otherwise the loop moves to the node's forward and
										// tests again, so it ends only when a forward chain
										// reaches one of these two cases.
										return new PatternLazy<DecoratedNode, ConsCell>() { public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
													// Follow forwards until a production declaration is reached
													while (true) {
														final DecoratedNode scrutinee = scrutineeIter;
														final Node scrutineeNode = scrutinee.undecorate();
														if (scrutineeNode instanceof PprodDcl) {
															final Thunk<DecoratedNode> dcl = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {public final DecoratedNode eval() { return scrutinee.childDecorated(0); }});
															final Thunk<Boolean> isSort = new Thunk<Boolean>(new Thunk.Evaluable<Boolean>() {public final Boolean eval() { return (Boolean)scrutinee.childAsIs(1); }});

															return ConsCell.nil;
														}
														if (!scrutineeIter.undecorate().hasForward())
															return fail.eval();
														scrutineeIter = scrutineeIter.forward();
													}
												}
											}.eval(context, currMatch.eval().decorate(context, (Lazy[])null));
									}
								}).eval();
				}
			}).eval() : ConsCell.nil;
		}
	});

}

/**
 * Rebuilds a node from a reflected AST. The expected result type must unify with ProdNameList,
 * there must be exactly one child AST, and the annotation list must be exactly core:location. The
 * child is then reified as a QName and the annotation as a core:Location.
 */
public static PprodNameListOne reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert(annotationNames.length == annotationASTs.length);
	final int coreLocationIndex = 0;

	final TypeRep givenType = new BaseTypeRep("silver:extension:autoattr:ProdNameList");
	if (!TypeRep.unify(resultType, givenType))
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:prodNameListOne AST.");

	// For example, an AST with two children fails with "expected 1 child(ren), but got 2."
	if (childASTs.length != 1)
		throw new SilverError("Production " + "silver:extension:autoattr:prodNameListOne" + " expected " + 1 + " child(ren), but got " + childASTs.length + ".");

	final String[] expectedAnnotationNames = { "core:location" };
	// Arrays.equals compares length and order. A missing core:location or any extra annotation is
	// rejected before reification.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames))
		throw new SilverError("Production " + "silver:extension:autoattr:prodNameListOne" + " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

	Object n = null;
	Object coreLocation;

	try {
		n = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
	} catch (final SilverException e) {
		// Wraps the failure with the production name, child name n, the child count 1 and index 0,
		// so the trace points at this child.
		throw new ChildReifyTraceException("silver:extension:autoattr:prodNameListOne", "n", 1, 0, e);
	}
	try {
		coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
	} catch (final SilverException e) {
		throw new AnnotationReifyTraceException("silver:extension:autoattr:prodNameListOne", "core:location", e);
	}
	return new PprodNameListOne(n, coreLocation);
}

/**
 * Single shared factory, used where nodes are built from generic child and annotation arrays.
 */
public static final NodeFactory<NProdNameList> factory = new Factory();

public static final class Factory extends NodeFactory<NProdNameList> {
	public final NProdNameList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Takes the QName from children[0] and the location from annotations[0] without checking
		// either array's length or the element types.
		return new PprodNameListOne(children[0], annotations[0]);
	}
	public final FunctionTypeRep getType() {
		// Describes the constructor signature as a function from one QName to ProdNameList, with
		// one annotation core:location of type core:Location.
		return new FunctionTypeRep(new BaseTypeRep("silver:extension:autoattr:ProdNameList"), new TypeRep[] { new BaseTypeRep("silver:definition:core:QName") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
	}
	public final String toString() {
		return "silver:extension:autoattr:prodNameListOne";
	}
}

}
