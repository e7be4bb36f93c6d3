/*
 * Defines the declaration record for an annotation: a node holding its full name, its bound type
 * variables and its type, plus the grammar and source location that declared it. Its three
 * equations answer fullName with fn, typeScheme with a polymorphic type built from bound and ty,
 * and isAnnotation with true. These equations are stored in static arrays shared by every instance
 * and filled by initProductionAttributeDefinitions. Children are kept unforced until a getter
 * demands them. Of the three, only ty is decorated by these equations, which is why only its row
 * of child inherited attributes is allocated. reify and Factory build nodes from an AST or from
 * positional arrays, using the same child and annotation order.
 */
package silver.definition.env;

import common.AppTypeRep;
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

import core.NList;
import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NType;
import silver.definition.type.PpolyType;

/**
 * Production annoDcl: a DclInfo built from the children fn (String), bound ([TyVar]) and ty (Type),
 * plus the annotations sourceGrammar and sourceLocation. It never forwards.
 */
public final class PannoDcl extends NDclInfo {

	/**
	 * Positions of fn, bound and ty. reify's child indices 0, 1 and 2 and Factory's array slots
	 * follow the same order.
	 */
	public static final int i_fn = 0;
	public static final int i_bound = 1;
	public static final int i_ty = 2;

	/**
	 * Runtime classes of the three children: fn is a string and ty an undecorated NType, not a
	 * DecoratedNode.
	 */
	public static final Class<?>[] childTypes = {StringCatter.class,NList.class,NType.class};

	/**
	 * Sizes occurs_local and the two local-attribute tables.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_annoDcl;
	public static final String[] occurs_local = new String[PannoDcl.num_local_attrs];
 // Lazy[]s have size 0 if there are no attributes of that category
	// inherited attributes on a forward node
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
	// synthesized attributes (besides forward)
	public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
	// inherited attributes on children
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		// Only ty gets a row, because typeScheme decorates ty through childDecoratedLazy. fn and
		// bound are never decorated here, so their rows stay null.
		childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
		// equations for inherited attributes on children are null by default
	}
	// local attributes
	public static final Lazy[] localAttributes = new Lazy[PannoDcl.num_local_attrs];
	// inherited attributes on locals that also occur on forward
	public static final Lazy[][] localInheritedAttributes = new Lazy[PannoDcl.num_local_attrs][];

	/**
	 * Unforced child values. Each getter replaces its field with the forced result.
	 */
	private Object child_fn;
	private Object child_bound;
	private Object child_ty;
	/**
	 * Shared factory used to build this production from positional arrays.
	 */
	public static final NodeFactory<NDclInfo> factory = new Factory();
	/**
	 * The two annotations go to the NDclInfo constructor, and the children are stored as given,
	 * unforced.
	 */
	public PannoDcl(final Object fn, final Object bound, final Object ty, final Object sourceGrammar, final Object sourceLocation) {
		super(sourceGrammar, sourceLocation);
		this.child_fn = fn;
		this.child_bound = bound;
		this.child_ty = ty;
	}
	/**
	 * Constructs the node from its children and annotations; the origin is not used.
	 */
	public static PannoDcl rtConstruct(final NOriginInfo origin, final Object fn, final Object bound, final Object ty, final Object sourceGrammar, final Object sourceLocation)  {
		return new PannoDcl(fn, bound, ty, sourceGrammar, sourceLocation);
	}
	
	
// Child access methods ----------------------------------------------------------------------------------------------------------

	public final StringCatter getChild_fn() {
		// Util.demand forces the value and the result is cached in the field. A value that is not
		// a StringCatter makes the cast throw.
		return (StringCatter) (this.child_fn = Util.demand(this.child_fn));
	}
	public final ConsCell getChild_bound() {
		// bound is cast to ConsCell, so the forced list must be a ConsCell here.
		return (ConsCell) (this.child_bound = Util.demand(this.child_bound));
	}
	public final NType getChild_ty() {
		return (NType) (this.child_ty = Util.demand(this.child_ty));
	}

	/**
	 * Returns the forced child for indices 0 to 2, and null for any other index.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_fn: return getChild_fn();
			case i_bound: return getChild_bound();
			case i_ty: return getChild_ty();
			default: return null;
		}
	}
	/**
	 * Returns the stored values unforced, for callers that must not trigger evaluation.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_fn: return this.child_fn;
			case i_bound: return this.child_bound;
			case i_ty: return this.child_ty;
			default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
// Attribute access methods ----------------------------------------------------------------------------------------------------------

	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

// Forward-specific code ---------------------------------------------------------------------------------------------------

	@Override
	public boolean hasForward() { return false; }
	/**
	 * Throws SilverInternalError on any call, since hasForward returns false.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:env:annoDcl erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

// Local-specific code ---------------------------------------------------------------------------------------------------

	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

// Type-specific code --------------------------------------------------------------------------------------------------------

	public String getName() {
		return "silver:definition:env:annoDcl";
	}
	/**
	 * Checks fn against String, bound against a list of TyVar ([] applied to TyVar) and ty against
	 * an undecorated Type, then returns DclInfo. A SilverException in any check is rethrown as a
	 * TraceException naming the child.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_fn()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException s) {
			throw new TraceException("While constructing type of child 'fn' of production 'silver:definition:env:annoDcl'", s);
		}
		try {
			if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("silver:definition:type:TyVar")), Reflection.getType(getChild_bound()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException s) {
			throw new TraceException("While constructing type of child 'bound' of production 'silver:definition:env:annoDcl'", s);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(getChild_ty()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException s) {
			throw new TraceException("While constructing type of child 'ty' of production 'silver:definition:env:annoDcl'", s);
		}
		return new BaseTypeRep("silver:definition:env:DclInfo");
	}

// Definition code -------------------------------------------------------------------------------------------------------------
	static void initProductionAttributeDefinitions() {
		// synthesized equations
		PannoDcl.synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// fullName is fn exactly as childAsIs returns it, cast to StringCatter, with no other
			// child involved.
			return (StringCatter) context.childAsIs(i_fn);
			}
		};
		PannoDcl.synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// bound is passed through childAsIsLazy, and ty as Thunk.transformUndecorate of its
			// lazily decorated form, so PpolyType receives both as lazy values rather than forced
			// ones.
			return new PpolyType(context.childAsIsLazy(i_bound),
			Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
			}
		};
		PannoDcl.synthesizedAttributes[Init.silver_definition_env_isAnnotation__ON__silver_definition_env_DclInfo] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// Constant true for every annoDcl node.
			return true;
			}
		};
	}

/**
 * Builds an annoDcl from arrays. children[0] to [2] are fn, bound and ty, and annotations[0] and
 * [1] are sourceGrammar and sourceLocation, in the order listed by getType.
 */
public static final class Factory extends NodeFactory<NDclInfo> {
@Override
public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
	return new PannoDcl(children[0], children[1], children[2], annotations[0], annotations[1]);
}
@Override
public final FunctionTypeRep getType() {
	// Signature: DclInfo built from String, [TyVar] and Type, with annotations sourceGrammar
	// (String) and sourceLocation (core:Location).
	return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"),new TypeRep[]{new BaseTypeRep("String"),new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("silver:definition:type:TyVar")),new BaseTypeRep("silver:definition:type:Type")},new String[]{"silver:definition:env:sourceGrammar","silver:definition:env:sourceLocation"},new TypeRep[]{new BaseTypeRep("String"),new BaseTypeRep("core:Location")});
}
@Override
public final String toString() {
	return "silver:definition:env:annoDcl";
}
}
// Abstract Syntax Tree reification code -------------------------------------------------------------------------------------
public static PannoDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// Validates before reifying anything. The result must unify with DclInfo, there must be
	// exactly three child ASTs, and the annotation names must be exactly sourceGrammar then
	// sourceLocation. Arrays.equals makes order and count significant, so a reversed pair is
	// rejected.
	assert annotationNames.length == annotationASTs.length;
	final int sourceGrammarIndex = 0;
	final int sourceLocationIndex = 1;
	final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
	if (!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:annoDcl AST.");
	}
	if (childASTs.length != 3) {
		throw new SilverError("Production silver:definition:env:annoDcl expected 3 child(ren), but got " + childASTs.length + ".");
	}
	final String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar","silver:definition:env:sourceLocation"};
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:definition:env:annoDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}
	// Each child is reified at its declared type, with ty reified as a plain Type rather than a
	// decorated one. A failure is reported with the child name, the count 3 and its index.
	Object fn = null;
	try { fn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]); } catch(SilverException s) {
		throw new ChildReifyTraceException("silver:definition:env:annoDcl", "fn", 3, 0, s);
	}
	Object bound = null;
	try { bound = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("silver:definition:type:TyVar")), childASTs[1]); } catch(SilverException s) {
		throw new ChildReifyTraceException("silver:definition:env:annoDcl", "bound", 3, 1, s);
	}
	Object ty = null;
	try { ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[2]); } catch(SilverException s) {
		throw new ChildReifyTraceException("silver:definition:env:annoDcl", "ty", 3, 2, s);
	}
	Object sourceGrammar = null;
	// Annotations are reified by position: annotationASTs[0] as a String grammar name and [1] as a
	// core:Location, matching the name order already checked.
	try { sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]); } catch(SilverException s) {
		throw new AnnotationReifyTraceException("silver:definition:env:annoDcl", "silver:definition:env:sourceGrammar", s);
	}
	Object sourceLocation = null;
	try { sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]); } catch(SilverException s) {
		throw new AnnotationReifyTraceException("silver:definition:env:annoDcl", "silver:definition:env:sourceLocation", s);
	}
	// Children and annotations are passed unforced, in constructor order.
	return new PannoDcl(fn,bound,ty,sourceGrammar,sourceLocation);
}
}
