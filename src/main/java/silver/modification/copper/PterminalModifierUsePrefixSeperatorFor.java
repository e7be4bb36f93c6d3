/*
 * Builds a terminal-modifier node with two string-list children, terms and grams. It stores them
 * unevaluated and forces each on first access. All instances share static attribute tables filled
 * by initProductionAttributeDefinitions: unparse renders the node as text, terminalModifiers
 * contributes a one-element list wrapping a PtermUsePrefixSeperatorFor built from the same
 * children, and errors contributes an empty list. Instances come from the constructor,
 * rtConstruct, the Factory, or reify, which rebuilds one from an AST after checking its result
 * type, child count and single core:location annotation. The node never forwards.
 */
package silver.modification.copper;

import common.AppTypeRep;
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

import core.NList;
import core.NOriginInfo;
import core.Pcons;
import core.Pimplode;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.concrete_syntax.CAterminalModifiers;
import silver.definition.concrete_syntax.NTerminalModifier;
import silver.definition.concrete_syntax.ast.PtermUsePrefixSeperatorFor;
import silver.langutil.CAerrors;

public final class PterminalModifierUsePrefixSeperatorFor extends NTerminalModifier {

	/**
	 * Child indices used by getChild, getChildLazy and the attribute definitions; they match the
	 * order of childASTs in reify and of children in Factory.invoke.
	 */
	public static final int i_terms = 0;
	public static final int i_grams = 1;
	public static final Class<?> [] childTypes = new Class<?> [] { NList.class, NList.class };

	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_terminalModifierUsePrefixSeperatorFor;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so every instance shares the same attribute definitions; slots stay
	 * null until initProductionAttributeDefinitions fills them.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTerminalModifier.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NTerminalModifier.num_syn_attrs];
	/**
	 * One slot per child, indexed by i_terms and i_grams.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * May hold an unevaluated value until the matching getChild_ method demands it and writes the
	 * forced result back.
	 */
	private Object terms;
	private Object grams;

	public PterminalModifierUsePrefixSeperatorFor(final Object parm_terms, final Object parm_grams, final Object coreLocation) {
		super(coreLocation);

		this.terms = parm_terms;
		this.grams = parm_grams;
	}

	/**
	 * The origin info is not passed on, so the result is the same as calling the constructor
	 * directly.
	 */
	public static PterminalModifierUsePrefixSeperatorFor rtConstruct(final NOriginInfo core_originInfo, final Object parm_terms, final Object parm_grams, final Object coreLocation) {
		return new PterminalModifierUsePrefixSeperatorFor(parm_terms, parm_grams, coreLocation);
	}

	public final ConsCell getChild_terms() {
		// Storing the demanded value back into the field means later calls skip re-evaluation.
		return (ConsCell)(terms = Util.demand(terms));
	}
	public final ConsCell getChild_grams() {
		return (ConsCell)(grams = Util.demand(grams));
	}

	/**
	 * Forces the child; an index other than 0 or 1 yields null rather than an exception.
	 */
	public Object getChild(int index) {
		switch(index) {
		case i_terms: return getChild_terms();
		case i_grams: return getChild_grams();
		default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(int index) {
		// Unlike getChild, returns the field as stored, which may still be unevaluated.
		switch(index) {
		case i_terms: return terms;
		case i_grams: return grams;
		default: return null;
		}
	}

	public final int getNumberOfChildren() { return 2; }

	public Lazy getSynthesized(int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }

	public boolean hasForward() { return false; }
	/**
	 * Because hasForward returns false, reaching this method is an internal error and it always
	 * throws.
	 */
	public Node evalForward(final DecoratedNode prodForward) { throw new SilverInternalError("Production silver:modification:copper:terminalModifierUsePrefixSeperatorFor erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(int index) { return forwardInheritedAttributes[index]; }

	public Lazy getLocal(int key) { return localAttributes[key]; }

	public final int getNumberOfLocalAttrs() {return num_local_attrs ;}
	public final String getNameOfLocalAttr(int i) {return occurs_local[i];}

	public String getName() { return "silver:modification:copper:terminalModifierUsePrefixSeperatorFor"; }

	/**
	 * Forces both children as a side effect, then unifies each child's runtime type with [String].
	 * A failed unification or any SilverException is rethrown as a TraceException naming the
	 * child. The returned type is always TerminalModifier.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), Reflection.getType(getChild_terms())))			{
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'terms' of production 'silver:modification:copper:terminalModifierUsePrefixSeperatorFor'", e);
		}
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), Reflection.getType(getChild_grams())))			{
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'grams' of production 'silver:modification:copper:terminalModifierUsePrefixSeperatorFor'", e);
		}
		return new BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
	}

	/**
	 * Fills the shared static tables, which every instance reads through getSynthesized.
	 */
	static void initProductionAttributeDefinitions() {

		// silver:langutil:unparse
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier] = new Lazy() {
			// Joins each child list with ", " inside braces; for terms ["a","b"] and grams ["g"]
			// the text is "use prefix separator for {a, b} {g}".
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new StringCatter(new StringCatter("use prefix separator for {"),
				new StringCatter(Pimplode.invoke(new OriginContext(context.undecorate(), null), new StringCatter(", "), context.childAsIsLazy(i_terms)),
				new StringCatter(new StringCatter("} {"),
				new StringCatter(Pimplode.invoke(new OriginContext(context.undecorate(), null), new StringCatter(", "), context.childAsIsLazy(i_grams)),
				new StringCatter("}")))));
			}

		};
		// The collection attribute object is created only if the slot is still empty, so an object
		// already placed there is kept; setBase then installs this production's own contribution.
		if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier] == null) {
			synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier] = new CAterminalModifiers(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier);
		}

		((CollectionAttribute)synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier]).setBase(
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					// The head is wrapped in a Thunk, so the PtermUsePrefixSeperatorFor is built
					// only when the list head is demanded; it receives the children unforced.
					return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {public final Object eval() {
				return new PtermUsePrefixSeperatorFor(context.childAsIsLazy(i_terms), context.childAsIsLazy(i_grams));
			}}), ConsCell.nil);
				}

			});

		// Same create-if-absent pattern as terminalModifiers; the base below is an empty list, so
		// this production adds no errors of its own.
		if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier] == null) {
			synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier] = new CAerrors(silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier);
		}

		((CollectionAttribute)synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier]).setBase(
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					return ConsCell.nil;
				}

			});

	}
	/**
	 * Checks run in order: result type, child count, annotation names, then each child and the
	 * annotation are reified. Any mismatch throws a SilverError before any construction.
	 */
	public static PterminalModifierUsePrefixSeperatorFor reify(NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final int inhCoreLocation = 0;


		final TypeRep givenType = new BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:terminalModifierUsePrefixSeperatorFor AST.");
		}

		if(childASTs.length != 2) {
			throw new SilverError("Production silver:modification:copper:terminalModifierUsePrefixSeperatorFor expected 2 child(ren), but got " + childASTs.length + ".");
		}

		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals needs an exact match in length and order, so only the single name
		// "core:location" passes; an empty or extra annotation list is rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:modification:copper:terminalModifierUsePrefixSeperatorFor expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}	

		Object terms = null;
		try {
			terms = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), childASTs[0]);
		} catch (SilverException e) {
			// Wraps the failure with the production name, child name, child count 2 and index 0 so
			// the trace points at terms.
			throw new ChildReifyTraceException("silver:modification:copper:terminalModifierUsePrefixSeperatorFor", "terms", 2, 0, e);
		}
		Object grams = null;
		try {
			grams = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:modification:copper:terminalModifierUsePrefixSeperatorFor", "grams", 2, 1, e);
		}
		Object coreLocation = null;
		try {
			// After the annotation check, index 0 is known to be core:location.
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:modification:copper:terminalModifierUsePrefixSeperatorFor", "core:location", e);
		}
 		return new PterminalModifierUsePrefixSeperatorFor(terms, grams, coreLocation);
	}

	public static final NodeFactory<NTerminalModifier> factory = new Factory();
	public static final class Factory extends NodeFactory<NTerminalModifier> {
		/**
		 * Maps children[0] to terms, children[1] to grams and annotations[0] to the location,
		 * without forcing any of them.
		 */
		public final NTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PterminalModifierUsePrefixSeperatorFor(children[0], children[1], annotations[0]);
		}
		/**
		 * Describes the constructor as a function from two [String] arguments plus a core:location
		 * annotation of type core:Location to TerminalModifier, matching the checks in reify and
		 * getType.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"),
				new TypeRep[] {
					new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")),
					new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String"))
				},
				new String[] {
					"core:location"
				},
				new TypeRep[] {
					new BaseTypeRep("core:Location")
				}
			);
		}
		public final String toString() {
			return "silver:modification:copper:terminalModifierUsePrefixSeperatorFor";
		}
	}
}
