/*
 * Represents a Name node built from a print keyword token. It holds one lazily demanded child and
 * a location annotation, and forwards to a plain name "print" at the same location. The static
 * attribute tables are shared by every instance and indexed by attribute number;
 * initProductionAttributeDefinitions adds no entries to them here. Nodes come from the
 * constructor, rtConstruct, the Factory, or reify, which rebuilds one from a reflected AST after
 * checking its result type, child count and annotation names.
 */
package silver.modification.copper;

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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NName;
import silver.definition.core.Pname;

public final class PnamePrint extends NName  {
	public static final int i__G_0 = 0;
	/**
	 * One entry per child, matching the single child reported by getNumberOfChildren.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {TPrint_kwd.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_namePrint;
	public final static String[] occurs_local = new String[num_local_attrs];
	/**
	 * The forward-inherited and synthesized tables are sized by Name's attribute counts, so their
	 * indexes are Name attribute numbers; childInheritedAttributes has one row, for the single
	 * child.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NName.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NName.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	/**
	 * Holds either an unevaluated value or the demanded token. getChild__G_0 stores the demanded
	 * result back here, so later calls skip evaluation, while getChildLazy returns whatever is
	 * currently stored.
	 */
	private Object child;
	
	public PnamePrint(final Object child, final Object anno_core_location) {
		super(anno_core_location);
		this.child = child;
	}
	/**
	 * The origin argument is not used, so the node is built exactly as by the constructor.
	 */
	public static PnamePrint rtConstruct(final NOriginInfo origin, final Object child, final Object anno_core_location) {
		return new PnamePrint(child, anno_core_location);
	}
	public final TPrint_kwd getChild__G_0() {
		return (TPrint_kwd)(child = Util.demand(child));
	}
	public Object getChild(final int index) {
		switch(index) {
		case i__G_0: return getChild__G_0();
		// Any index other than 0 yields null instead of throwing.
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_0: return child;
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	public boolean hasForward() {
		return true;
	}
	
	// Forwards to a plain name "print" at the same location.
	public Node evalForward(final DecoratedNode context) {
		// The location thunk reads the annotation from the undecorated node only when demanded, so
		// the forwarded name reports the same location as this node. The origin context records
		// the undecorated node with no rules.
		return Pname.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("print"), new Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				return ((NName)context.undecorate()).getAnno_core_location();
			}
		}));
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:modification:copper:namePrint";
	}
	public final TypeRep getType() {
		try {
			// Demanding the child here means a failing child thunk surfaces as a SilverException.
			// That exception, or a failed unification with Print_kwd, is wrapped in a
			// TraceException naming child _G_0.
			if (!common.TypeRep.unify(new BaseTypeRep("silver:modification:copper:Print_kwd"), common.Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:modification:copper:namePrint'", e);
		}
		return new BaseTypeRep("silver:definition:core:Name");
	}
	
	static void initProductionAttributeDefinitions() {
	}
	
	
	
	public static PnamePrint reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// core:location is the only annotation accepted, so it always sits at index 0 of
		// annotationASTs.
		final int locationIndex = 0;
		
		{
			final TypeRep givenType = new BaseTypeRep("silver:definition:core:Name");
			// Fails when the caller asked for a type other than Name, such as a reify request for
			// a String.
			if (!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:namePrint AST.");
			}
		}
		
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:modification:copper:namePrint expected 1 child(ren), but got " + childASTs.length + ".");
		}
		// The names must match exactly as a one-element array, so an empty array, an extra name,
		// or a differently named annotation is rejected before any child is reified.
		if (!Arrays.equals(annotationNames, new String[] {"core:location"})) {
			throw new SilverError("Production silver:modification:copper:namePrint expected " + Util.namesToString(new String[] {"core:location"}, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		Object child;
		try {
			child = Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:Print_kwd"), childASTs[0]);
		}
		catch (final SilverException e) {
			// Reify failures are rethrown with the production and child names attached, so the
			// error points at this child.
			throw new ChildReifyTraceException("silver:modification:copper:namePrint", "_G_0", 1, 0, e);
		}
		
		Object anno_core_location;
		try {
			anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		}
		catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:modification:copper:namePrint", "core:location", e);
		}
		return new PnamePrint(child, anno_core_location);
	}
	
	public static final NodeFactory<NName> factory = new Factory();
	
	/**
	 * Builds nodes from positional arrays, where children[0] is the keyword and annotations[0] the
	 * location. It does no length or type checks and ignores the origin context.
	 */
	public static final class Factory extends NodeFactory<NName> {
		public final NName invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PnamePrint(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the construction signature: one Print_kwd child and one core:location
			// annotation of type core:Location, producing a Name.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Name"), new TypeRep[] {new BaseTypeRep("silver:modification:copper:Print_kwd")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:modification:copper:namePrint";
		}
	}
}
