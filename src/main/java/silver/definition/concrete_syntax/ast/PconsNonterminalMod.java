/*
 * Represents one cons cell of a list of syntax nonterminal modifiers: a head child of type
 * SyntaxNonterminalModifier and a tail child of type SyntaxNonterminalModifiers. Children are
 * stored as given and may be unevaluated thunks until a typed getter forces them. The attribute
 * tables are static and shared by every instance, and the overridden getters only index into them.
 * Instances come from the constructor, rtConstruct, the Factory, or reify, which first checks an
 * AST's type, child count and annotations and then reifies each child. The production never
 * forwards.
 */
package silver.definition.concrete_syntax.ast;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PconsNonterminalMod extends NSyntaxNonterminalModifiers {

	// Child indices
	public static final int i_h = 0;
	public static final int i_t = 1;

	/**
	 * Entry order follows i_h then i_t, so an index into this array matches the child index
	 * constants.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {NSyntaxNonterminalModifier.class, NSyntaxNonterminalModifiers.class};

	// Values for the local attributes of this production
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_consNonterminalMod;
	/**
	 * Holds the names returned by getNameOfLocalAttr, one slot per local attribute index.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[NSyntaxNonterminalModifiers.num_inh_attrs];;

	public static final Lazy[] synthesizedAttributes = new Lazy[NSyntaxNonterminalModifiers.num_syn_attrs];
	/**
	 * One inner array per child, indexed by i_h and i_t; each is sized in the static block from
	 * the inherited attribute count of that child's nonterminal.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Inner arrays stay null unless set, which getLocalInheritedAttributes passes straight
	 * through.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_h] = new Lazy[NSyntaxNonterminalModifier.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[NSyntaxNonterminalModifiers.num_inh_attrs];
	}

	/**
	 * Holds either a ready value or a thunk until getChild_h or getChild_t forces it.
	 */
	private Object child_h;
	private Object child_t;

	public PconsNonterminalMod(final Object c_h, final Object c_t) {
		super();
		this.child_h = c_h;
		this.child_t = c_t;
	}

	/**
	 * The origin information is not used; the result is the same as calling the constructor.
	 */
	public static PconsNonterminalMod rtConstruct(final NOriginInfo originInfo, final Object c_h, final Object c_t) {
		return new PconsNonterminalMod(c_h, c_t);
	}

	public final NSyntaxNonterminalModifier getChild_h() {
		// The forced value is written back into the field, so later calls skip re-evaluation and
		// getChildLazy also sees the forced value.
		return (NSyntaxNonterminalModifier) (child_h = Util.demand(child_h));
	}

	public final NSyntaxNonterminalModifiers getChild_t() {
		return (NSyntaxNonterminalModifiers) (child_t = Util.demand(child_t));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_h: return this.getChild_h();
			case i_t: return this.getChild_t();
			// An out-of-range index yields null rather than an exception.
			default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the field as stored, without forcing it, so the caller may receive a thunk.
			case i_h: return child_h;
			case i_t: return child_t;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Entries are null where no equation is stored, and an index past num_syn_attrs throws
		// ArrayIndexOutOfBoundsException.
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key]; // null for locals without inherited attributes
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Because this returns false, evalForward is never expected to be reached and throws if it
		// is.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production " + this.getName() + " erroneously claimed to forward");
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
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:concrete_syntax:ast:consNonterminalMod";
	}

	@Override
	public final TypeRep getType() {

		try {
			// Forces the head child and unifies its runtime type with the expected head type; a
			// failed unification and any other SilverException are both rethrown as a
			// TraceException naming child 'h'.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifier"), Reflection.getType(this.getChild_h())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'h' of production 'silver:definition:concrete_syntax:ast:consNonterminalMod'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers"), Reflection.getType(this.getChild_t())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 't' of production 'silver:definition:concrete_syntax:ast:consNonterminalMod'", e);
		}

		// After both children check out, the result type is fixed and does not depend on the
		// children.
		return new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers");
	}

	static void initProductionAttributeDefinitions() {
	}

	/**
	* Constructs an AST Node from the given information, with type provided by the given TypeRep.
	* @param origAST - reflective AST data about the original AST being reified
	* @param rules - Rewrite rules for converting ASTs to Nodes. Passed through to Reflection.reify
	* @param resultType - a TypeRep that the constructed Node should have
	* @param childASTs - ASTs for the children to construct
	* @param annotationNames - the names of annotations
	* @param annotationASTs - ASTs for the annotation values
	* @return a new instance of this Node
	* @throws SilverException if the construct fails for any reason
	*/
	public static PconsNonterminalMod reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		TypeRep givenType = new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers");
		// A requested type that does not unify with SyntaxNonterminalModifiers is rejected before
		// the children are looked at.
		if (!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:consNonterminalMod AST.");

		if (childASTs.length != 2) {
			throw new SilverError("Production silver:definition:concrete_syntax:ast:consNonterminalMod expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// This production declares no annotations, so any non-empty name list fails; for example,
		// names {"x"} against the empty expected list throws.
		String[] expectedAnnotationNames = new String[0];
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:concrete_syntax:ast:consNonterminalMod expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_h = null;
		Object c_t = null;
		try {
			// Each child is reified against its own expected type; a failure is wrapped with the
			// production name, child name, child count 2 and child index, here 0.
			c_h = Reflection.reify(rules, new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifier"), childASTs[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:concrete_syntax:ast:consNonterminalMod", "h", 2, 0, e);
		}
		try {
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers"), childASTs[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:concrete_syntax:ast:consNonterminalMod", "t", 2, 1, e);
		}
		// Children are already reified here, and the constructor stores them without further
		// checks.
		return new PconsNonterminalMod(c_h, c_t);
	}
	public static final NodeFactory<NSyntaxNonterminalModifiers> factory = new Factory();

	public static final class Factory extends NodeFactory<NSyntaxNonterminalModifiers> {
		public Factory() {}
		@Override
		public final NSyntaxNonterminalModifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Requires at least two entries in children, head first; the origin context and
			// annotations are ignored.
			return new PconsNonterminalMod(children[0], children[1]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes a two-argument function from a head and a tail to
			// SyntaxNonterminalModifiers, with empty arrays for named annotation parameters.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers"), new TypeRep[] {new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifier"), new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers")}, new String[0], new TypeRep[0]);
		}
		@Override
		public final String toString() { return "silver:definition:concrete_syntax:ast:consNonterminalMod"; }
	}
}
