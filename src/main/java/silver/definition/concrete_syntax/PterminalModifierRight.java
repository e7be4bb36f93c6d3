/*
 * Represents one concrete-syntax terminal modifier as a tree node with three token children: an
 * association keyword, an equals token and a right keyword. Child values are stored as given and
 * passed through Util.demand on first typed access. Static tables shared by every instance hold
 * the attribute definitions; initProductionAttributeDefinitions fills them and the getSynthesized,
 * getLocal and related accessors read them by index. The node can be built directly, through the
 * Factory from child and annotation arrays, or by reify from a reflective AST. It never forwards.
 */
package silver.definition.concrete_syntax;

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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.concrete_syntax.ast.PtermAssociation;
import silver.definition.core.TEqual_t;
import silver.langutil.CAerrors;

public final class PterminalModifierRight extends NTerminalModifier {
	/**
	 * Child positions: 0 is the association keyword, 1 the equals token, 2 the right keyword;
	 * getChild, getChildLazy, the Factory and reify all use this order.
	 */
	public static final int i__G_2 = 0;
	public static final int i__G_1 = 1;
	public static final int i__G_0 = 2;
	/**
	 * Java classes of the children, listed in the same positional order as the index constants.
	 */
	public static final Class<?>[] childTypes = {TAssociation_kwd.class, TEqual_t.class, TRight_kwd.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_terminalModifierRight;
	/**
	 * These tables are static, so one set of definitions is shared by all nodes of this
	 * production; their sizes come from counts kept in Init.
	 */
	public static final String[] occurs_local = new String[PterminalModifierRight.num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTerminalModifier.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NTerminalModifier.num_syn_attrs];
	/**
	 * One row per child, three in all, indexed by child position.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[PterminalModifierRight.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PterminalModifierRight.num_local_attrs][];
	/**
	 * Each child field starts as whatever the caller passed and is overwritten with the demanded
	 * value on the first typed getter call.
	 */
	private Object association;
	private Object equal;
	private Object right;
	/**
	 * The location annotation is handed to the superclass; only the three children are kept here.
	 */
	public PterminalModifierRight(final Object association, final Object equal, final Object right, final Object location) {
		super(location);
		this.association = association;
		this.equal = equal;
		this.right = right;
	}
	/**
	 * The origin argument is not used; the result is the same as calling the constructor.
	 */
	public static PterminalModifierRight rtConstruct(final NOriginInfo origin, final Object association, final Object equal, final Object right, final Object location) {
		return new PterminalModifierRight(association, equal, right, location);
	}
	public final TAssociation_kwd getChild__G_2() {
		// Writing the demanded result back into the field means later calls, and getChildLazy, see
		// the resolved value rather than the original one.
		return (TAssociation_kwd) (association = Util.demand(association));
	}
	public final TEqual_t getChild__G_1() {
		return (TEqual_t) (equal = Util.demand(equal));
	}
	public final TRight_kwd getChild__G_0() {
		return (TRight_kwd) (right = Util.demand(right));
	}
	public Object getChild(final int index) {
		switch (index) {
			case i__G_2: return getChild__G_2();
			case i__G_1: return getChild__G_1();
			case i__G_0: return getChild__G_0();
		}
		// An index outside 0..2 yields null instead of an exception.
		return null;
	}
	/**
	 * Returns the stored objects without demanding them, so an unresolved child is returned as it
	 * is.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i__G_2: return association;
			case i__G_1: return equal;
			case i__G_0: return right;
		}
		return null;
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	/**
	 * Entries are null for attributes this production never defines; an index past the table size
	 * throws.
	 */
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
		return false;
	}
	/**
	 * hasForward returns false, so any call here is treated as an internal error.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production " + "silver:definition:concrete_syntax:terminalModifierRight" + " erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:terminalModifierRight";
	}
	/**
	 * Demands all three children and unifies each one's runtime type with the expected base type;
	 * a failure is wrapped in a TraceException naming that child, and the first failing child
	 * stops the check.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:concrete_syntax:Association_kwd"), Reflection.getType(getChild__G_2())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_2" + "' of production '" + "silver:definition:concrete_syntax:terminalModifierRight" + "'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_1())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_1" + "' of production '" + "silver:definition:concrete_syntax:terminalModifierRight" + "'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:concrete_syntax:Right_kwd"), Reflection.getType(getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_0" + "' of production '" + "silver:definition:concrete_syntax:terminalModifierRight" + "'", e);
		}
		return new BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
	}
	static void initProductionAttributeDefinitions() {
		// The unparse result is the same fixed text for every node, whatever the children hold.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new StringCatter("association = right");
			}
		};
		// The collection attribute object is created only if the slot is still empty, so a
		// definition already placed there is kept and only its base is set below.
		if (synthesizedAttributes[Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier] == null)
			synthesizedAttributes[Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier] = new CAterminalModifiers(Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier);
		((CollectionAttribute)synthesizedAttributes[Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Conses a single deferred term-association value onto nil, giving a one-element
				// list.
				return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return new PtermAssociation(new StringCatter("right"));
					}
				}), ConsCell.nil);
			}
		});
		// Same create-if-empty rule as above, for errors.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier);
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier]).setBase(new Lazy() {
			// The errors base is the empty list, so this node contributes no errors of its own.
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
	}
	/**
	 * Rebuilds a node from reflective ASTs after checking the requested type, the child count and
	 * the annotation names; each child and annotation is reified against its expected type.
	 */
	public static PterminalModifierRight reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		// Position of the location annotation in annotationASTs; it is 0 because exactly one
		// annotation name is expected.
		int iaLocation = 0;
		TypeRep givenType = new BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
		// Unification can bind type variables in resultType, so a variable result type is accepted
		// here.
		if (!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "silver:definition:concrete_syntax:terminalModifierRight" + " AST.");
		// For example, an AST with 2 children fails here before any child is reified.
		if (childASTs.length != 3)
			throw new SilverError("Production " + "silver:definition:concrete_syntax:terminalModifierRight" + " expected 3 child(ren), but got " + childASTs.length + ".");
		String[] expectedAnnotationNames = {"core:location",};
		// Arrays.equals requires exactly one name equal to core:location; extra, missing or
		// different names are all rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production " + "silver:definition:concrete_syntax:terminalModifierRight" + " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		Object child__ON__silver_definition_concrete_syntax_terminalModifierRight_i_association = null;
		try {
			// A failure is rethrown with the production name, the child count 3 and the position
			// 0, so the trace points at the failing child.
			child__ON__silver_definition_concrete_syntax_terminalModifierRight_i_association = Reflection.reify(rules, new BaseTypeRep("silver:definition:concrete_syntax:Association_kwd"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifierRight", "_G_2", 3, 0, e);
		}
		Object child__ON__silver_definition_concrete_syntax_terminalModifierRight_i_equal = null;
		try {
			child__ON__silver_definition_concrete_syntax_terminalModifierRight_i_equal = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifierRight", "_G_1", 3, 1, e);
		}
		Object child__ON__silver_definition_concrete_syntax_terminalModifierRight_i_right = null;
		try {
			child__ON__silver_definition_concrete_syntax_terminalModifierRight_i_right = Reflection.reify(rules, new BaseTypeRep("silver:definition:concrete_syntax:Right_kwd"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifierRight", "_G_0", 3, 2, e);
		}
		Object anno__ON__silver_definition_concrete_syntax_terminalModifierRight_iaLocation = null;
		try {
			anno__ON__silver_definition_concrete_syntax_terminalModifierRight_iaLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[iaLocation]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:concrete_syntax:terminalModifierRight", "core:location", e);
		}
		// The reified values go to the constructor in child-position order, with the location
		// last.
		return new PterminalModifierRight(child__ON__silver_definition_concrete_syntax_terminalModifierRight_i_association, child__ON__silver_definition_concrete_syntax_terminalModifierRight_i_equal, child__ON__silver_definition_concrete_syntax_terminalModifierRight_i_right, anno__ON__silver_definition_concrete_syntax_terminalModifierRight_iaLocation);
	}
	public static final NodeFactory<NTerminalModifier> factory = new Factory();
	public static final class Factory extends NodeFactory<NTerminalModifier> {
		public Factory() {}
		/**
		 * The origin context is unused; children must hold at least 3 entries and annotations at
		 * least 1, read by position.
		 */
		public final NTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PterminalModifierRight(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the production as a function from the three token types to
			// TerminalModifier, with one location annotation of type Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"), new TypeRep[] {new BaseTypeRep("silver:definition:concrete_syntax:Association_kwd"), new BaseTypeRep("silver:definition:core:Equal_t"), new BaseTypeRep("silver:definition:concrete_syntax:Right_kwd")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:definition:concrete_syntax:terminalModifierRight";
		}
	}
}
