/*
 * Builds an expression node that holds one already-decorated QName child and a location
 * annotation, with its attributes evaluated lazily from static tables shared by every instance.
 * There are three ways to build a node: the constructor directly, the Factory from positional
 * child and annotation arrays, or reify from an AST after checking the result type, the child
 * count and the annotation names. The attribute tables start empty, and
 * initProductionAttributeDefinitions fills in only the unparse and typerep entries. The node never
 * forwards, and its typerep comes from looking up the QName and converting the found type scheme.
 */
package silver.definition.core;

import common.BaseTypeRep;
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
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NPolyType;
import silver.definition.type.NType;

public final class PforwardReference extends NExpr {


	/**
	 * Index of the only child, q, used by getChild, getChildLazy and the attribute definitions
	 * through childAsIs.
	 */
	public static final int i_q = 0;

	/**
	 * Runtime class of each child by index; q is held as a DecoratedNode, not as an undecorated
	 * node.
	 */
	public static final Class<?> childTypes[] = new Class<?>[]  { DecoratedNode.class };
	
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_forwardReference;
	public static final String[] occurs_local = new String[PforwardReference.num_local_attrs];
	/**
	 * These tables are indexed by attribute numbers from Init and shared by all instances; every
	 * entry stays null unless assigned, and in the shown code only two synthesized entries are
	 * assigned.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[PforwardReference.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PforwardReference.num_local_attrs][];

	/**
	 * May hold an unevaluated value; getChild_q writes the result of Util.demand back here on each
	 * call.
	 */
	private Object q;

	public PforwardReference(Object _q,
			Object _coreLocation) {
		super(_coreLocation);
		this.q = _q;
	}

	/**
	 * The origin is not stored, so this builds exactly the same node as the constructor.
	 */
	public static PforwardReference rtConstruct(NOriginInfo _origin,
			Object _q,
			Object _coreLocation){
		return new PforwardReference(_q, _coreLocation);
	}

	public final DecoratedNode getChild_q() {
		return (DecoratedNode) (q = Util.demand(q));
	}
	

	public Object getChild(final int num) {
		switch (num) {
		case i_q:	return getChild_q();
		default: return null;
		}
	}

	/**
	 * Returns q as currently stored, possibly not yet demanded, unlike getChild, which forces it.
	 */
	public Object getChildLazy(final int num) {
		switch (num) {
		case i_q:	return q;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	
	public Lazy getSynthesized(final int i) {
		return PforwardReference.synthesizedAttributes[i];
	}
	
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return PforwardReference.localInheritedAttributes[i];
	}
	
	public Lazy[] getChildInheritedAttributes(final int i) {
		return PforwardReference.childInheritedAttributes[i];
	}
	
	/**
	 * Because this returns false, evalForward is not expected to be called, and it throws if it
	 * is.
	 */
	public boolean hasForward() {
		return false;
	}
	
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:forwardReference erroneously claimed to forward");
	}
	
	
	public Lazy getForwardInheritedAttributes(final int i) {
		return PforwardReference.forwardInheritedAttributes[i];
	}

	public Lazy getLocal(final int i) {
		return PforwardReference.localAttributes[i];
	}

	public final int getNumberOfLocalAttrs() {
		return PforwardReference.num_local_attrs;
	}


	public final String getNameOfLocalAttr(final int i) {
		return PforwardReference.occurs_local[i];
	}


	public String getName() {
		return "silver:definition:core:forwardReference";
	}




	/**
	 * Checks that q unifies with a decorated QName and wraps any failure in a trace naming child
	 * 'q'; the returned type is Expr whatever q is.
	 */
	public final TypeRep getType() {
		try {
			TypeRep ty_q = Reflection.getType(getChild_q());
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), ty_q)) throw new SilverInternalError("Unification failed.");
		} catch (SilverException silver_exception) {
			throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:forwardReference'", silver_exception);
		}
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// The unparse of this expression is the QName's own unparse string; a name that unparses
		// as foo gives foo here too.
		PforwardReference.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;

			return (StringCatter)((DecoratedNode)context.childAsIs(PforwardReference.i_q)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
		}};
		PforwardReference.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;

			// The typerep is computed in three steps: take the QName's lookup result, decorate its
			// typeScheme with this node as parent and a null inherited-attribute array, then read
			// asNtOrDecType from that decorated scheme.
			DecoratedNode lookupValue = (DecoratedNode)((DecoratedNode)context.childAsIs(PforwardReference.i_q)).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName);
			DecoratedNode typeScheme = ((NPolyType) lookupValue.synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[]) null);
			return (NType) typeScheme.synthesized(silver.definition.type.Init.silver_definition_type_asNtOrDecType__ON__silver_definition_type_PolyType);
		}};
	}
	
	/**
	 * Build an abstract syntax tree node from a reification.
	 * @param origAST      the abstract syntax tree from which this node was parsed/reified.
	 * @param rules        the rules used for reification.
	 * @param resultType   the type expected for this node.
	 * @param children     all children AST, not including annotation children.
	 *
	 * @throws SilverError  if the expected and given types are incompatible, or annotations/subtrees lengths don't match
	 * @throws ChildReifyTraceException if any of the children cannot be reified into the required types
	 * @throws AnnotationReifyTraceException if any of the annotations cannot be reified into the required types
	 *
	 * @return A constructed PforwardReference abstract syntax tree node.
	 */
	public static PforwardReference reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] children, String[] annotationNames, NAST[] annotationASTs) {
		// Checked only when assertions are enabled; without it a shorter annotationASTs fails later at
		// annotationASTs[0].
		assert annotationNames.length == annotationASTs.length;
		

		// Check for type compatibility
		final TypeRep _givenType = new BaseTypeRep("silver:definition:core:Expr");
		// The given type is always Expr, so this fails whenever the caller expects a type that
		// does not unify with Expr.
		if (!TypeRep.unify(resultType, _givenType)) throw new SilverError("reify is constructing "+ resultType.toString() + ", but found " + _givenType.toString() + " production silver:definition:core:forwardReference AST.");
		
		// Check for subtree arity compatibility
		if (children.length != 1) throw new SilverError("Production silver:definition:core:forwardReference expected 1 child(ren), but got " + children.length + ".");
		
		{
			// The names must match exactly, in count and order, which is why annotationASTs[0] can be
			// taken as the location below.
			final String[] expectedNames = new String[]{ "core:location",  };
			// Any extra, missing or differently ordered annotation name is rejected here, before
			// any child is reified.
			if(!Arrays.equals(annotationNames, expectedNames))
				throw new SilverError("Production silver:definition:core:forwardReference expected " +
					Util.namesToString(expectedNames, "no") + " annotation(s), but got " + 
					Util.namesToString(annotationNames, "none") + ".");
									
		}
		
		// Reify each child subtree
		Object reified_q = null;
		// Both start null and are set in separate try blocks, so a failure is reported either as a
		// child error for q or as an annotation error for core:location.
		Object reified_coreLocation = null;
		
		try {
			// children[0] must reify as a decorated QName, which matches the type that getType
			// checks for q.
			reified_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), children[0]);
		} catch(SilverException silver_exception) {
			throw new ChildReifyTraceException("silver:definition:core:forwardReference","q", 1, 0, silver_exception);
		}
		
		// Reify each annotation.
		
		try { reified_coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]); } catch(SilverException silver_exception) {
				// The location annotation must reify as core:Location; any SilverException raised
				// here is wrapped with the production and annotation names.
				throw new AnnotationReifyTraceException("silver:definition:core:forwardReference","core:location", silver_exception);
		}

		// Build the node
		return new PforwardReference(reified_q, reified_coreLocation);
	}

	/**
	 * Shared instance used to build nodes from positional arrays.
	 */
	public final static NodeFactory<NExpr> factory = new Factory();
  public final static class Factory extends NodeFactory<NExpr> {
    public Factory() {}

    /**
     * Takes children[0] as q and annotations[0] as the location without checking lengths or types,
     * so callers must pass arrays in the order that getType describes.
     */
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PforwardReference(children[0], annotations[0]);
    }

    /**
     * Describes the constructor signature: one decorated QName child and one core:location
     * annotation of type core:Location, producing Expr, which is the same shape that reify checks.
     */
    public final FunctionTypeRep getType() {
      final TypeRep _childTypes[] = new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")) };
      final String[] _annoNames = new String[] { "core:location" };
      final TypeRep[] _annoTypes = new TypeRep[] { new BaseTypeRep("core:Location") };
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), _childTypes, _annoNames, _annoTypes);
    }

    /**
     * Returns the same full production name as getName on the node.
     */
    public final String toString() {
      return "silver:definition:core:forwardReference";
    }
  }

}
