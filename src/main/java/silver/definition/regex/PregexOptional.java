/*
 * Builds and evaluates the regex repetition node that pairs a regex item child with an
 * optional-marker token child, inside a runtime that decorates nodes with lazily evaluated
 * attributes. Children are held as values or thunks and forced on first typed access, and the
 * result is written back to the field. The static attribute tables are shared by every instance
 * and get their regString equation only when initProductionAttributeDefinitions runs; until then
 * that slot is null. Nodes come from the constructor, from the Factory's positional children, or
 * from reify, which validates the AST before reifying each child.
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

public final class PregexOptional extends NRegexRepetition {

	/**
	 * Child index constants used by getChild, getChildLazy, reify and the childInheritedAttributes
	 * table.
	 */
	public static final int i_i = 0;

	public static final int i__G_0 = 1;

	public static final Class<?>[] childTypes = {NRegexItem.class, TOptional_t.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_regex_regexOptional;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[NRegexRepetition.num_inh_attrs];

	public static final Lazy[] synthesizedAttributes = new Lazy[NRegexRepetition.num_syn_attrs];

	/**
	 * One slot per child, but only the item child gets an inherited-attribute table; the token
	 * child's slot stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	static {
		childInheritedAttributes[i_i] = new Lazy[NRegexItem.num_inh_attrs];
	}

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds either an unevaluated value or the forced node, and is overwritten
	 * with the forced result on first typed access.
	 */
	private Object childI;
	private Object childG0;

	public PregexOptional(final Object childI, final Object childG0) {
		super();
		this.childI = childI;
		this.childG0 = childG0;

	}

	public static PregexOptional rtConstruct(NOriginInfo origin, final Object childI, final Object childG0) {
		return new PregexOptional(childI, childG0);
	}

	public final NRegexItem getChild_i() {
		// Writing the demanded value back into childI means later calls return the stored node
		// instead of forcing it again.
		return (NRegexItem)(childI = Util.demand(childI));
	}

	public final TOptional_t getChild__G_0() {
		return (TOptional_t)(childG0 = Util.demand(childG0));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
			case i_i: return this.getChild_i();
			case i__G_0: return this.getChild__G_0();
			// An out-of-range index yields null rather than throwing.
			default: return null;
		}
	}

	/**
	 * Returns whatever is stored, forced or not, without triggering evaluation.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_i: return childI;
			case i__G_0: return childG0;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// hasForward always returns false, so reaching this method is treated as an internal
		// error.
		throw new SilverInternalError("Production silver:definition:regex:regexOptional erroneously claimed to forward");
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
		return "silver:definition:regex:regexOptional";
	}

	@Override
	public final TypeRep getType() {
		try {
			// Each child's runtime type must unify with its declared type; a failure, or an
			// exception during unification, is rewrapped in a TraceException that names the
			// offending child.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:regex:RegexItem"), Reflection.getType(getChild_i())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'i' of production 'silver:definition:regex:regexOptional'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:regex:Optional_t"), Reflection.getType(getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:regex:regexOptional'", e);
		}
		return new BaseTypeRep("silver:definition:regex:RegexRepetition");
	}

	static void initProductionAttributeDefinitions() {

		// regString is the item's regString followed by "?"
		synthesizedAttributes[Init.silver_definition_regex_regString__ON__silver_definition_regex_RegexRepetition] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
					// The item child is decorated and its regString is concatenated with a literal
					// question mark, so an item whose regString is "a" gives "a?".
					return new StringCatter((StringCatter)context.childDecorated(i_i).synthesized(Init.silver_definition_regex_regString__ON__silver_definition_regex_RegexItem), new StringCatter("?"));
			}
		};

	}

	public static PregexOptional reify(
		final NAST origAST,
		final ConsCell rules,
		final TypeRep resultType,
		final NAST[] childASTs,
		final String[] annotationNames,
		final NAST[] annotationASTs) {
		// This check runs only when Java assertions are enabled; otherwise mismatched annotation
		// arrays go unnoticed here.
		assert(annotationNames.length == annotationASTs.length);
		TypeRep givenType = new BaseTypeRep("silver:definition:regex:RegexRepetition");
		// Unification fails when the caller asks for a type other than RegexRepetition, which
		// rejects the AST before any child is reified.
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:regex:regexOptional AST.");
		if(childASTs.length != 2) {
			throw new SilverError("Production silver:definition:regex:regexOptional expected 2 child(ren), but got "+childASTs.length+".");
		}
		// The production declares no annotations, so any non-empty annotationNames array fails the
		// equality check below.
		final String[] expectedAnnotationNames = new String[]{
		};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:regex:regexOptional expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_i=null;
		Object c__G_0=null;
		try {
			c_i =
				Reflection.reify(rules, new BaseTypeRep("silver:definition:regex:RegexItem"), childASTs[0]);
		} catch(SilverException e) {
			// The exception records the production, the child's name, the total child count and
			// the failing child's index, here 2 and 0.
			throw new ChildReifyTraceException("silver:definition:regex:regexOptional", "i", 2, 0, e);
		}
		try {
			c__G_0 =
				Reflection.reify(rules, new BaseTypeRep("silver:definition:regex:Optional_t"), childASTs[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:regex:regexOptional", "_G_0", 2, 1, e);
		}
		return new PregexOptional(
		    c_i,
		    c__G_0);
	}

	public static final NodeFactory<NRegexRepetition> factory = new Factory();

	public static final class Factory extends NodeFactory<NRegexRepetition> {
		public Factory() {}

		@Override
		public final NRegexRepetition invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken by position, item first and token second; the origin context and
			// annotations are not used.
			return new PregexOptional(children[0], children[1]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// The production's function type has two positional parameters and empty arrays for
			// named parameters.
			return new FunctionTypeRep(
					new BaseTypeRep("silver:definition:regex:RegexRepetition"),
					new TypeRep[] {new BaseTypeRep("silver:definition:regex:RegexItem"), new BaseTypeRep("silver:definition:regex:Optional_t")},
					new String[]{},
					new TypeRep[]{}
				);
		}

		@Override
		public final String toString() {
			return "silver:definition:regex:regexOptional";
		}
	}
}
