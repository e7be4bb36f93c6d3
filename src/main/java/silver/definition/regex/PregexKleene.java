/*
 * Builds a regex-repetition tree node from one regex item and one kleene token, and its regString
 * attribute is the item's regString with "*" appended. The two children are kept as passed,
 * possibly unevaluated, and are forced on first access through the getters. The attribute tables
 * are static, so every instance shares one set of equations. initProductionAttributeDefinitions
 * fills the regString equation, and it must run before that attribute is demanded. reify rebuilds
 * a node from an AST after checking its type, child count and annotations, while Factory and
 * rtConstruct build one directly from child values.
 */
package silver.definition.regex;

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

public final class PregexKleene extends NRegexRepetition  {


	/**
	 * These child indices are used by getChild, getChildLazy and childDecorated: 0 is the regex
	 * item and 1 is the kleene token.
	 */
	public static final int i_i = 0;
	public static final int i__G_0 = 1;
	public static final Class<?> [] childTypes = new Class<?>[] {NRegexItem.class, TKleene_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_regex_regexKleene;
	/**
	 * This array is sized by the local attribute count, and getNameOfLocalAttr reads names from it
	 * by index.
	 */
	public static final String [] occurs_local = new String[PregexKleene.num_local_attrs];

	/**
	 * Each slot holds the equation for that attribute index, or null when this production defines
	 * none.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NRegexRepetition.num_inh_attrs];

	public static final Lazy[] synthesizedAttributes = new Lazy[NRegexRepetition.num_syn_attrs];

	/**
	 * Only the item child at index 0 gets an inherited-attribute table, so slot 1 for the token
	 * stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	static {
		childInheritedAttributes[i_i] = new Lazy[NRegexItem.num_inh_attrs];
	}

	public static final Lazy[] localAttributes = new Lazy[PregexKleene.num_local_attrs];

	public static final Lazy[][] localInheritedAttributes = new Lazy[PregexKleene.num_local_attrs][];

	/**
	 * Each child field starts as whatever the caller passed, possibly a thunk, and its getter
	 * overwrites it with the demanded value.
	 */
	private Object child_i;
	private Object child_kleene;

	public PregexKleene(final Object child_i, final Object child_kleene) {
		this.child_i = child_i;
		this.child_kleene = child_kleene;
	}

	public static PregexKleene rtConstruct(NOriginInfo _origin, final Object child_i, final Object child_kleene) {
		return new PregexKleene(child_i, child_kleene);
	}

	public final NRegexItem getChild_i() {
		// Util.demand forces the stored value and the result is written back, so later calls skip
		// re-evaluation; the cast throws if the forced value is not an NRegexItem.
		return (NRegexItem)(child_i = Util.demand(child_i));
	}

	public final TKleene_t getChild__G_0() {
		return (TKleene_t)(child_kleene = Util.demand(child_kleene));
	}

	/**
	 * This forces the child, and any index other than 0 or 1 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_i:
			return this.getChild_i();
		case i__G_0:
			return this.getChild__G_0();
		default: return null;
		}
	}

	/**
	 * This returns the stored value without forcing it, so a child that is still lazy stays lazy.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_i:
			return child_i;
		case i__G_0:
			return child_kleene;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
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

	@Override
	public boolean hasForward() {
		return false;
	}

	/**
	 * This is not reached while hasForward returns false; a caller that ignores that flag gets an
	 * internal error.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:regex:regexKleene erroneously claimed to forward");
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
		return "silver:definition:regex:regexKleene";
	}

	/**
	 * Each forced child is checked against its declared type in turn. A failed unify, or any
	 * SilverException, is wrapped in a TraceException naming that child, so the first bad child
	 * ends the check.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:regex:RegexItem"), Reflection.getType(this.getChild_i())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'i' of production 'silver:definition:regex:regexKleene'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:regex:Kleene_t"), Reflection.getType(this.getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:regex:regexKleene'", e);
		}
		return new BaseTypeRep("silver:definition:regex:RegexRepetition");
	}

	/**
	 * Until this runs, the regString slot of synthesizedAttributes is null for every node.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_regex_regString__ON__silver_definition_regex_RegexRepetition] = new Lazy() {
			public final Object eval(final DecoratedNode context) {

				OriginContext originCtx = context.originCtx;


				// This decorates child 0, reads its regString and appends "*", so an item whose
				// regString is "a" gives "a*". The token child plays no part in the result.
				return new StringCatter((StringCatter)((context.childDecorated(i_i)).synthesized(Init.silver_definition_regex_regString__ON__silver_definition_regex_RegexItem)), new StringCatter("*"));
			}
		};
	}

	/**
	 * The checks run in order: result type, then exactly two child ASTs, then an empty annotation
	 * list, and each failure throws a SilverError describing the mismatch. Each child is then
	 * reified against its declared type, and a failure is wrapped with the child's name, the child
	 * count 2 and its position.
	 */
	public static PregexKleene reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("silver:definition:regex:RegexRepetition");
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:regex:regexKleene AST.");
		if(childASTs.length != 2)
			throw new SilverError("Production silver:definition:regex:regexKleene expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[] {  };
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:definition:regex:regexKleene expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +  Util.namesToString(annotationNames, "none") + ".");
		Object child_i = null;
		Object child_kleene = null;
		try {
			child_i = Reflection.reify(rules, new BaseTypeRep("silver:definition:regex:RegexItem"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:regex:regexKleene", "i", 2, 0, e);
		}
		try {
			child_kleene = Reflection.reify(rules, new BaseTypeRep("silver:definition:regex:Kleene_t"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:regex:regexKleene", "_G_0", 2, 1, e);
		}
		return new PregexKleene(child_i, child_kleene);
	}

	public static final NodeFactory<NRegexRepetition> factory = new Factory();

	public static final class Factory extends NodeFactory<NRegexRepetition> {

		/**
		 * Children are taken in order, 0 then 1; the origin context and annotations are ignored,
		 * just as rtConstruct drops its origin argument.
		 */
		public final NRegexRepetition invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PregexKleene(children[0], children[1]);
		}

		/**
		 * The production is described as a function from RegexItem and Kleene_t to
		 * RegexRepetition, with empty annotation-name and annotation-type lists.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:regex:RegexRepetition"), 
				new TypeRep[] {
					new BaseTypeRep("silver:definition:regex:RegexItem"),
					new BaseTypeRep("silver:definition:regex:Kleene_t")
				}, new String[] {
				
				}, new TypeRep[] {
				
				});
		}

		public final String toString() {
			return "silver:definition:regex:regexKleene";
		}
	}
}
