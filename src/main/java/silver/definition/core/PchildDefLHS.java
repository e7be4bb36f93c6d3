/*
 * Represents the left side of an attribute definition that targets a child, whose single child is
 * a QName that is already decorated. Name, unparse and type come straight from that child and its
 * lookup, and it never forwards. The inherited defLHSattr supplies the attribute being defined.
 * The local existingProblems equation flags cases already reported elsewhere: the attribute was
 * not found, or the child's type is an error. The found equation accepts only inherited attributes
 * when there are no such problems. When existingProblems is false and found is false, the errors
 * collection gets one error saying a synthesized attribute cannot be defined on a child. All
 * equations sit in static tables filled by initProductionAttributeDefinitions.
 */
package silver.definition.core;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NDclInfo;
import silver.definition.type.NPolyType;
import silver.definition.type.NType;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PchildDefLHS extends silver.definition.core.NDefLHS {

	/**
	 * Index of the only child, the decorated QName naming the child being defined.
	 */
	public static final int i_q = 0;

	/**
	 * The child is stored as a DecoratedNode, not as a plain QName, so equations use childAsIs and
	 * never decorate it again.
	 */
	public static final Class<?>[] childTypes = {
		common.DecoratedNode.class};

	public static final int num_local_attrs = silver.definition.core.Init.count_local__ON__silver_definition_core_childDefLHS;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NDefLHS.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NDefLHS.num_syn_attrs];
	/**
	 * One row for the single child; unlike PbaseExpr no static block sizes it, so the row stays
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Holds the decorated QName or a thunk for it, until getChild_q demands it.
	 */
	private Object child_q;
	
	public PchildDefLHS(final Object c_q, final Object a_core_location) {
		super(a_core_location);

		this.child_q = c_q;
	
	}

	/**
	 * The origin argument is dropped; only the child and location are kept.
	 */
	public static PchildDefLHS rtConstruct(final NOriginInfo origin, final Object c_q, final Object a_core_location) {
		return new PchildDefLHS(c_q, a_core_location);
	}
	
	public final DecoratedNode getChild_q() {
		// Forces a pending thunk and caches the result in child_q, so the child is evaluated at
		// most once through this method.
		return (DecoratedNode) (child_q = Util.demand(child_q));
	}
	
	@Override
	public Object getChild(final int i) {
		switch(i) {
			case i_q: return getChild_q();
			// Any index other than 0 yields null.
			default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_q: return child_q;
			default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	
	@Override
	public Lazy getSynthesized(final int i) {
		// Slots stay null until initProductionAttributeDefinitions runs; since hasForward is
		// false, a missing equation has no forward to fall back on.
		return synthesizedAttributes[i];
	}
	
	@Override
	public Lazy[] getLocalInheritedAttributes(int localId) {
		return localInheritedAttributes[localId];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(int childId) {
		return childInheritedAttributes[childId];
	}
	

	@Override
	public boolean hasForward() {
		// This production never forwards, so every attribute it answers needs its own equation
		// here.
		return false;
	}

	@Override
public Node evalForward(final DecoratedNode context) {
		// Reached only if a caller ignores hasForward, and it always fails.
		throw new SilverInternalError("Production silver:definition:core:childDefLHS erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(int childId) {
		return forwardInheritedAttributes[childId];
	}
	
	@Override
	public Lazy getLocal(int localId) {
		return localAttributes[localId];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	
	@Override
	public final String getNameOfLocalAttr(int i) {
		return occurs_local[i];
	}
	
	@Override
	public String getName() {
		return "silver:definition:core:childDefLHS";
	}
	
	@Override
	public final TypeRep getType() {
		try {
			// The child must have the decorated QName type; plain QName does not unify here.
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(getChild_q()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException __cause) {
			throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:childDefLHS'", __cause);
		}
		return new BaseTypeRep("silver:definition:core:DefLHS");
	}
	
	static void initProductionAttributeDefinitions(){
		// The defined name is the child's own name attribute, read from the child as given.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_DefLHS] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (common.StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName);
			}
		};
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (common.StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
			}
		};
		// Found only when there are no prior problems and the attribute is inherited
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_DefLHS] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// existingProblems is checked first, so the attribute declaration's isInherited is
				// consulted only when the attribute was actually found.
				return !((Boolean)context.localAsIs(silver.definition.core.Init.existingProblems__ON__silver_definition_core_childDefLHS)).booleanValue()
						&& ((Boolean)((NDclInfo)((DecoratedNode)context.inherited(silver.definition.core.Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS)).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo)).booleanValue();
			}
		};
		// True when the inherited defLHSattr failed to find its attribute, or when this node's
		// typerep is an error type; both cases are already reported elsewhere, so errors and found
		// stay quiet about them.
		localAttributes[silver.definition.core.Init.existingProblems__ON__silver_definition_core_childDefLHS] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return !((Boolean)((DecoratedNode)context.inherited(silver.definition.core.Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS)).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur)).booleanValue()
						|| ((Boolean)((NType)context.synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isError__ON__silver_definition_type_Type)).booleanValue();
			}
		};
		// The errors attribute is a collection shared across equations; it is created only if no
		// earlier initializer has created it, so pieces from other definitions are kept.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_DefLHS] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_DefLHS] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_DefLHS);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_DefLHS]).addPiece(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// With no existing problems, found being false can only mean the attribute is not
				// inherited, so the message says it is synthesized.
				return !((Boolean)context.localAsIs(silver.definition.core.Init.existingProblems__ON__silver_definition_core_childDefLHS)).booleanValue()
						&& !((Boolean)context.synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_DefLHS)).booleanValue()
						? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
							@Override
							public final Object eval() {
								return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() {
									@Override
									public final Object eval() {
										// The error is placed at the child name's location, not at
										// this node's location.
										return ((silver.definition.core.NQName)((DecoratedNode)context.childAsIs(i_q)).undecorate()).getAnno_core_location();
									}
								}), new Thunk<Object>(new Thunk.Evaluable<Object>() {
									@Override
									public final Object eval() {
										// For example, attribute 'pp' on child 'e' gives "Cannot
										// define synthesized attribute 'pp' on child 'e'".
										return new StringCatter(new StringCatter("Cannot define synthesized attribute '"), new StringCatter((StringCatter)((DecoratedNode)context.inherited(silver.definition.core.Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur), new StringCatter(new StringCatter("' on child '"), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new StringCatter("'")))));
									}
								}));
							}
						}), ConsCell.nil)
						: ConsCell.nil;
			}
		});
		synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The child's type is the monotype of the type scheme found by its value lookup;
				// existingProblems depends on this, so a failed lookup yields an error type and
				// suppresses the message above.
				return (NType)((NPolyType)((DecoratedNode)((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType);
			}
		};
	}

	public static PchildDefLHS reify(final NAST origAST,final ConsCell rules,final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		
		Object ia_core_location = null;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:DefLHS");
		// The requested result type must unify with DefLHS before anything else is checked.
		if (!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:childDefLHS AST.");
		if (childASTs.length != 1) throw new SilverError("Production silver:definition:core:childDefLHS expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[] {
				"core:location",
		};
		// Exactly one annotation, core:location, is accepted, compared in order and by length.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:definition:core:childDefLHS expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		
		Object c_q = null;
		
		
		// The child is rebuilt as a decorated QName, matching the type getType checks.
		try { c_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
		} catch(SilverException __cause) {
			throw new ChildReifyTraceException("silver:definition:core:childDefLHS", "q", 1, 0, __cause);
		}
		
		try { ia_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException __cause) {
			throw new AnnotationReifyTraceException("silver:definition:core:childDefLHS", "core:location", __cause);
		}
		
		return new PchildDefLHS(c_q, ia_core_location);
	}

	public static final NodeFactory<NDefLHS> factory = new Factory();

	public static final class Factory extends NodeFactory<NDefLHS> {
		
		@Override
		public final NDefLHS invoke(final OriginContext origin, final Object[] children, final Object[] annotations) {
			// children[0] must already be a decorated QName (or a thunk for one) and
			// annotations[0] the location; nothing here checks either.
			return new PchildDefLHS(children[0], annotations[0]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor as Decorated QName -> DefLHS with one core:location
			// annotation.
			return new FunctionTypeRep(
			
				new BaseTypeRep("silver:definition:core:DefLHS"),
				
				new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")) },
				
				new String[] { "core:location" },
				new TypeRep[] { new BaseTypeRep("core:Location") }
			);
		}
		
		@Override
		public final String toString() { return "silver:definition:core:childDefLHS"; }
	}

}
