/*
 * Represents a type-argument list whose first entry is a missing argument written as an
 * underscore, followed by the remaining list. Most synthesized attributes pass through the tail's
 * values. Unparse prepends "_ ", types and freeVariables are taken unchanged from the tail, and
 * missingCount adds one to the tail's count. The errors collection gets a piece that flags the
 * underscore whenever the tail still has provided types. Attribute definitions live in static
 * tables indexed by Init constants and filled by initProductionAttributeDefinitions, so lookups on
 * decorated nodes depend on that call having been made.
 */
package silver.definition.type.syntax;

import common.BaseTypeRep;
import common.CollectionAttribute;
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
import core.Pcons;
import core.PlistLength;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TUnderScore_t;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PtypeListConsMissing extends NTypeExprs {
	/**
	 * Child index constants; getChild, getChildLazy and the attribute tables all use them, so they
	 * must match the constructor's argument order.
	 */
	public static final int i__G_1 = 0;
	public static final int i_list = 1;
	/**
	 * Declared child types, in the same order as the index constants.
	 */
	public static final Class<?> [] childTypes = { TUnderScore_t.class, NTypeExprs.class };
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_typeListConsMissing;
	public static final String [] occurs_local= new String [PtypeListConsMissing.num_local_attrs];
	public static final Lazy [] forwardInheritedAttributes = new Lazy [NTypeExprs.num_inh_attrs];
	public static final Lazy [] synthesizedAttributes = new Lazy [NTypeExprs.num_syn_attrs];
	/**
	 * One slot per child; the underscore slot keeps no array of its own.
	 */
	public static final Lazy [][] childInheritedAttributes = new Lazy [2][];
	public static final Lazy [] localAttributes = new Lazy [PtypeListConsMissing.num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy [PtypeListConsMissing.num_local_attrs][];
	static {
		// Only the list child gets an inherited-attribute table, sized to the TypeExprs inherited
		// attributes, because only that child is decorated through childDecorated.
		childInheritedAttributes[i_list] = new Lazy[NTypeExprs.num_inh_attrs];
	}
	/**
	 * Children may arrive as unevaluated thunks; the getters demand them and store the result
	 * back, so each child is evaluated at most once.
	 */
	private Object childUnderscore;
	private Object childList;
	/**
	 * The location annotation is handed to the superclass, while the two children stay lazy here.
	 */
	public PtypeListConsMissing(final Object c_underscore, final Object c_list, final Object c_location) {
		super(c_location);
		this.childUnderscore = c_underscore;
		this.childList = c_list;
	}
	public static final NodeFactory<NTypeExprs> factory = new Factory();
	public static final class Factory extends NodeFactory<NTypeExprs> {
		public Factory() {}
		/**
		 * Children come from c in declaration order, and a[0] is the only annotation, the
		 * location.
		 */
		public final NTypeExprs invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
			return new PtypeListConsMissing(c[0], c[1], a[0]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:TypeExprs"), new TypeRep[] {new BaseTypeRep("silver:definition:core:UnderScore_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExprs")}, new String[] {"core:location", }, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:definition:type:syntax:typeListConsMissing";
		}
	}
	/**
	 * The origin info argument is not used, and the node is built exactly as the constructor
	 * builds it.
	 */
	public static PtypeListConsMissing rtConstruct(final NOriginInfo noi, final Object childUnderscore, final Object childList, final Object location) {
		return new PtypeListConsMissing(childUnderscore, childList, location);
	}
	public final TUnderScore_t getChild__G_1() {
		return (TUnderScore_t) (this.childUnderscore = Util.demand(this.childUnderscore));
	}
	public final NTypeExprs getChild_list() {
		return (NTypeExprs) (this.childList = Util.demand(this.childList));
	}
	/**
	 * Any index other than the two child indices yields null instead of throwing.
	 */
	public final Object getChild(final int i) {
		switch(i) {
			case i__G_1: return this.getChild__G_1();
			case i_list: return this.getChild_list();
			default: return null;
		}
	}
	/**
	 * Returns the stored field as is, possibly an unforced thunk, without demanding it.
	 */
	public final Object getChildLazy(final int i) {
		switch(i) {
			case i__G_1: return this.childUnderscore;
			case i_list: return this.childList;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public final Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}
	public final Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	public final Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	/**
	 * This production defines its attributes directly, so evalForward is never expected to run and
	 * throws if it does.
	 */
	public final boolean hasForward() {
		return false;
	}
	public final Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:typeListConsMissing erroneously claimed to forward");
	}
	public final Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}
	public final Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	public final int getNumberOfLocalAttrs() {
		return PtypeListConsMissing.num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return PtypeListConsMissing.occurs_local[i];
	}
	public final String getName() {
		return "silver:definition:type:syntax:typeListConsMissing";
	}
	/**
	 * Forces both children and checks that each unifies with its declared type, wrapping any
	 * failure with the child's name before returning TypeExprs.
	 */
	public final TypeRep getType() {
		try{
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:UnderScore_t"), Reflection.getType(this.getChild__G_1())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:type:syntax:typeListConsMissing'", e);
		}
		try{
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExprs"), Reflection.getType(this.getChild_list())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'list' of production 'silver:definition:type:syntax:typeListConsMissing'", e);
		}
		return new BaseTypeRep("silver:definition:type:syntax:TypeExprs");
	}
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExprs] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused") OriginContext originCtx = context.originCtx;
				// Example: if the tail unparses as "a", this yields "_ a".
				return new StringCatter(new StringCatter("_ "), (StringCatter) context.childDecorated(i_list).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExprs));
			}
		};
		synthesizedAttributes[Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_TypeExprs] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused") OriginContext originCtx = context.originCtx;
				// The missing argument adds no type, so the list is just the tail's types.
				return (ConsCell) context.childDecorated(i_list).synthesized(Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_TypeExprs);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_TypeExprs] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused") OriginContext originCtx = context.originCtx;
				// Counts this missing entry: a tail reporting 1 missing gives 2.
				return Integer.valueOf(((Integer)context.childDecorated(i_list).synthesized(Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_TypeExprs)).intValue() + 1);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExprs] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused") OriginContext originCtx = context.originCtx;
				return (ConsCell) context.childDecorated(i_list).synthesized(Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExprs);
			}
		};
		// The collection is created only if absent, so an existing collection and the pieces
		// already in it are kept.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs);
		}
		// A missing argument followed by any provided argument is an error.
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs]).addPiece(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused") OriginContext originCtx = context.originCtx;
				// The tail's types list is read lazily and its length checked. A length of 1 or
				// more yields a one-element list holding the error; a length of 0 yields nil and
				// adds nothing.
				return (PlistLength.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_list, Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_TypeExprs)).intValue() > 0
			   ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				// The error is placed at the underscore terminal's location, read from the child
				// as stored instead of through its decorated form.
				return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), ((TUnderScore_t) context.childAsIs(i__G_1)).location, new StringCatter("Missing type argument cannot be followed by a provided argument"));
			}
		}), ConsCell.nil)
			    : ConsCell.nil);
			}
		});
	}
	/**
	 * Rebuilds this node from an AST. It first checks that the requested result type unifies with
	 * TypeExprs, that there are exactly two children and that core:location is the only
	 * annotation. It then reifies each part in order, wrapping failures in trace exceptions that
	 * name the failing child or annotation.
	 */
	public static PtypeListConsMissing reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		TypeRep givenType = new BaseTypeRep("silver:definition:type:syntax:TypeExprs");
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:typeListConsMissing AST.");
		if(childASTs.length != 2)
			throw new SilverError("Production silver:definition:type:syntax:typeListConsMissing expected 2 child(ren), but got " + childASTs.length + ".");
		// Arrays.equals demands the same names in the same order, so any extra, missing or renamed
		// annotation is rejected.
		String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:definition:type:syntax:typeListConsMissing expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_underscore = null;
		try {
			c_underscore = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:UnderScore_t"), childASTs[0]);
		} catch(SilverException e) {
			// The trace records the production, the child name, the child count and the failing
			// index, so the failure can be located in nested ASTs.
			throw new ChildReifyTraceException("silver:definition:type:syntax:typeListConsMissing", "_G_1", 2, 0, e);
		}
		Object c_list = null;
		try {
			c_list = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExprs"), childASTs[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:type:syntax:typeListConsMissing", "list", 2, 1, e);
		}
		Object c_location = null;
		try {
			// annotationASTs[0] is safe to read because the name check above guarantees exactly
			// one annotation.
			c_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:type:syntax:typeListConsMissing", "core:location", e);
		}
		return new PtypeListConsMissing(c_underscore, c_list, c_location);
	}
}
