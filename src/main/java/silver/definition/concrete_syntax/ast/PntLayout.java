/*
 * Models one Silver production node, a nonterminal modifier for a layout clause whose single child
 * is a list of terminal names. The child is held unevaluated until first demanded and is exposed
 * through the indexed child accessors. Attribute behaviour lives in static tables shared by every
 * instance and filled by initProductionAttributeDefinitions. It defines a local termRefs, looked
 * up from the terms and the inherited cstEnv. It sets a cstErrors base reporting each term whose
 * lookup is empty, and a customLayout base wrapping the terms in just. Instances come from the
 * constructor, rtConstruct, Factory, or reify, which validates an AST first.
 */
package silver.definition.concrete_syntax.ast;

import common.AppTypeRep;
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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.NPair;
import core.Pcons;
import core.PflatMap;
import core.Pjust;
import core.Pnull;
import core.Ppair;
import core.PzipWith;
import core.reflect.NAST;

import java.util.Arrays;

public final class PntLayout extends NSyntaxNonterminalModifier {

	// State for this node
	public static final int i_terms =  0;
	public static final Class<?>[] childTypes =  new Class<?>[] {NList.class};
	/**
	 * The local-attribute count comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes, so all three share one index space.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_ntLayout;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes =  new Lazy[NSyntaxNonterminalModifier.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes =  new Lazy[NSyntaxNonterminalModifier.num_syn_attrs];
	/**
	 * One slot per child, matching getNumberOfChildren; this class puts no entry in it.
	 */
	public static final Lazy[][] childInheritedAttributes =  new Lazy[1][];
	public static final Lazy[] localAttributes =  new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes =  new Lazy[num_local_attrs][];
	/**
	 * Holds either an unevaluated value or the demanded list; getChild_terms overwrites it with
	 * the demanded result.
	 */
	private Object terms;

	// Initialize this node
	public PntLayout(final Object terms) {
		super();
		this.terms = terms;
	}

	// Factory for this node
	public static PntLayout rtConstruct(NOriginInfo origin, Object terms) {
		return new PntLayout(terms);
	}

	// Access to children; lazy ones demand
	public final ConsCell getChild_terms() {
		// Assigning the demanded value back into terms caches it, so later calls do not force it
		// again.
		return ((ConsCell)(terms = Util.demand(terms)));
	}

	/**
	 * Index 0 returns the forced list; any other index falls through to null rather than throwing.
	 */
	public Object getChild(final int i) {
		switch (i) {
		case (i_terms):
			return getChild_terms();
		}
		return null;

	}

	/**
	 * Unlike getChild, this returns the stored object without forcing it, so a pending thunk stays
	 * pending.
	 */
	public Object getChildLazy(final int i) {
		switch (i) {
		case (i_terms):
			return terms;
		}
		return null;

	}

	public final int getNumberOfChildren() {
		return 1;
	}

	public Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}

	public Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}

	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	/**
	 * With no forward, evalForward is never expected to run and throws an internal error if it
	 * does.
	 */
	public boolean hasForward() {
		return false;
	}

	public Node evalForward(final DecoratedNode ctx) {
		throw new SilverInternalError("Production silver:definition:concrete_syntax:ast:ntLayout erroneously claimed to forward");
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

	// The name of this production
	public String getName() {
		return "silver:definition:concrete_syntax:ast:ntLayout";
	}

	// The type of this node
	public final TypeRep getType() {
		try {
			// Checking the type forces the child, then requires its runtime type to unify with a
			// list of String. A mismatch or a failure while forcing is rethrown wrapped with this
			// child's name.
			if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("String")), Reflection.getType(getChild_terms()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'terms' of production 'silver:definition:concrete_syntax:ast:ntLayout'", e);
		}
		return new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifier");
	}

	static void initProductionAttributeDefinitions() {
		// termRefs passes the child and the inherited cstEnv lazily, so neither is evaluated until
		// PlookupStrings needs it.
		localAttributes[Init.termRefs__ON__silver_definition_concrete_syntax_ast_ntLayout] = new Lazy() { public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			return PlookupStrings.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_terms), context.contextInheritedLazy(Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier));
		}};
		// The collection object is created only when the shared slot is empty, so an object
		// already there keeps its state; setBase then installs this production's base value.
		if (synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier] == null) {
		synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier] = new CAcstErrors(Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier);
		}
		((CollectionAttribute) (synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier])).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// Flat-maps over (term, refs) pairs, where each pair yields either nothing or one
			// message. For terms ["a","b"] with refs [[d],[]], "a" has a non-empty ref list and
			// gives nil, while "b" gives one "Terminal b was referenced but…" message.
			return PflatMap.invoke(new OriginContext(context.undecorate(), null), new NodeFactory<ConsCell>() {
				public final ConsCell invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object pair = args[0];
					// The test is negated, so a non-empty snd (the term resolved) gives nil, and
					// only an empty lookup result produces an error naming the term and the
					// inherited nonterminalName.
					return (!(Pnull.invoke(originCtx,new Thunk(new Thunk.Evaluable() { public final Object eval() {return ((ConsCell)(((NPair)Util.demand(pair)).decorate(context, ((Lazy[])(null))).synthesized(core.Init.core_snd__ON__core_Pair)));}}))).booleanValue() ?
						ConsCell.nil :
						Pcons.invoke(originCtx, new Thunk(new Thunk.Evaluable() { public final Object eval() {return new StringCatter(new StringCatter("Terminal "), new StringCatter(((StringCatter)(((NPair)Util.demand(pair)).decorate(context, ((Lazy[])(null))).synthesized(core.Init.core_fst__ON__core_Pair))), new StringCatter(new StringCatter(" was referenced but "), new StringCatter(new StringCatter("this grammar was not included in this parser. (Referenced from layout clause on nonterminal "), new StringCatter(((StringCatter)(context.inherited(Init.silver_definition_core_nonterminalName__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier))), new StringCatter(")"))))));}}), ConsCell.nil));
				}
	
				// Reports the lambda's type as taking a Pair of String and a list of decorated
				// SyntaxDcl, and returning a list of String.
				public final FunctionTypeRep getType() {
					return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new TypeRep[]{new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new AppTypeRep(new BaseTypeRep("[]"), new DecoratedTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl"))))}, new String[0], new TypeRep[0]);
				}

				public final String toString() { return "lambda at silver:definition:concrete_syntax:ast:NonterminalModifiers.sv:42:27"; }
			}, new Thunk(new Thunk.Evaluable() { public final Object eval() {return PzipWith.invoke(new OriginContext(context.undecorate(), null), Ppair.factory, context.childAsIsLazy(i_terms), context.localAsIsLazy(Init.termRefs__ON__silver_definition_concrete_syntax_ast_ntLayout));}}));}});
		// Uses the same create-if-absent pattern as cstErrors, here for customLayout.
		if (synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier] == null) {
		synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier] = new CAcustomLayout(Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier);
		}
		((CollectionAttribute) (synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier])).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// The terms are wrapped in just still lazily, so reading customLayout does not force
			// the list.
			return new Pjust(context.childAsIsLazy(i_terms));}});
	}

	// Reification of this production
	public static PntLayout reify(NAST origAST, ConsCell rules, TypeRep forceType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// reify checks, in order, the requested type, the child count and the annotation names,
		// then reifies the child. A malformed AST fails with a SilverError before any node is
		// built.
		assert (annotationNames.length == annotationASTs.length);
		TypeRep givenType = new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifier");
		// forceType must unify with SyntaxNonterminalModifier, otherwise the AST is for the wrong
		// type.
		if (!TypeRep.unify(forceType, givenType)) {
			throw new SilverError("reify is constructing " + forceType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:ntLayout AST.");
		}
		// Validate the right number of children
		if (childASTs.length != 1)   {
			throw new SilverError("Production silver:definition:concrete_syntax:ast:ntLayout expected 1 child(ren), but got " + childASTs.length +".");
		}
		// Validate the right set of annotations
		String[] expectedNames = new String[] {};
		// The expected name array is empty, so any annotation at all is rejected.
		if (!Arrays.equals(annotationNames, expectedNames)) {
			throw new SilverError("Production silver:definition:concrete_syntax:ast:ntLayout expected " + Util.namesToString(expectedNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object terms = null;
		try {
			// The child is reified as a list of String. On failure the reported position is
			// i_terms + 1, so it reads as the 1-based child number 1.
			terms = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("String")), childASTs[i_terms]);
		} catch (SilverException s) {
			throw new ChildReifyTraceException("silver:definition:concrete_syntax:ast:ntLayout", "terms", i_terms + 1, 0, s);
		}
		return new PntLayout(terms);
	}

	/**
	 * A single shared Factory instance builds nodes from positional children.
	 */
	public static final NodeFactory<NSyntaxNonterminalModifier> factory = new Factory();

	public static final class Factory extends NodeFactory<NSyntaxNonterminalModifier> {
		public final NSyntaxNonterminalModifier invoke(OriginContext originCtx, Object[] children, Object[] namedNotApplicable) {
			// children[0] is stored as given, possibly a thunk; named arguments are ignored, since
			// this production takes none.
			return new PntLayout(children[0]);
		}

		public final FunctionTypeRep getType() {
			// Declares the function type: one list-of-String parameter, returning
			// SyntaxNonterminalModifier, with no named parameters.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifier"), new TypeRep[]{new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("String"))}, new String[0], new TypeRep[0]);
		}

		public final String toString() { return "silver:definition:concrete_syntax:ast:ntLayout"; }
	}

}
