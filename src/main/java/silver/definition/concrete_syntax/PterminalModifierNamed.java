/*
 * Represents one tree node for a terminal modifier made of a keyword token and a string-literal
 * token, plus a location annotation. Children may be held as thunks and are forced on first
 * access, with the forced value cached back into the field. Attribute equations live in static
 * arrays shared by every instance and are filled by initProductionAttributeDefinitions, which must
 * run before a decorated node looks them up. Nodes come from the constructor, from the Factory, or
 * from reify, which validates an AST's shape before building one; the production never forwards.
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
import core.Psubstring;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.concrete_syntax.ast.PtermPrettyName;
import silver.definition.core.TString_t;
import silver.langutil.CAerrors;

public final class PterminalModifierNamed extends NTerminalModifier {
	/**
	 * Child slot indices used by getChild, getChildLazy and the equations' childAsIs lookups; they
	 * must match the argument order of the constructor.
	 */
	public static final int i__G_1 = 0;
	public static final int i_name = 1;
	public static final Class<?>[] childTypes = new Class<?>[] { TNamed_kwd.class, TString_t.class };
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_terminalModifierNamed;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child index; rows stay null unless set elsewhere.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Neither child is evaluated here; either may be a plain value or a thunk that getChild__G_1
	 * or getChild_name forces later.
	 */
	public PterminalModifierNamed(final Object c_keyword, final Object c_name, final Object location) {
		super(location);
		this.child_keyword = c_keyword;
		this.child_name = c_name;
	}
	/**
	 * The origin argument is not stored, so this builds the same node as the constructor.
	 */
	public static PterminalModifierNamed rtConstruct(final NOriginInfo origin, final Object c_keyword, final Object c_name, final Object location) {
		return new PterminalModifierNamed(c_keyword, c_name, location);
	}
	private Object child_keyword;
	public final TNamed_kwd getChild__G_1() {
		// Writing the demanded result back into the field means later calls reuse it instead of
		// evaluating again.
		return (TNamed_kwd) (child_keyword = Util.demand(child_keyword));
	}
	private Object child_name;
	public final TString_t getChild_name() {
		return (TString_t) (child_name = Util.demand(child_name));
	}
	/**
	 * Any index other than 0 or 1 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i__G_1: return getChild__G_1();
			case i_name: return getChild_name();
			default: return null;
		}
	}
	/**
	 * Returns the field without forcing it, so the result is a thunk or, once the eager getter
	 * ran, the value itself.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_1: return child_keyword;
			case i_name: return child_name;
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
	public boolean hasForward() {
		return false;
	}
	/**
	 * hasForward returns false, so this is reached only when a caller ignores that answer.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:concrete_syntax:terminalModifierNamed erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:terminalModifierNamed";
	}
	/**
	 * Forces both children and checks each runtime type against its declared type; a failed check
	 * or any SilverException is rewrapped in a TraceException that names the child.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:concrete_syntax:Named_kwd"), Reflection.getType(getChild__G_1()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:concrete_syntax:terminalModifierNamed'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:String_t"), Reflection.getType(getChild_name()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'name' of production 'silver:definition:concrete_syntax:terminalModifierNamed'", e);
		}
		return new BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
	}
	static void initProductionAttributeDefinitions() {
		// The collection attribute is created only if the slot is empty, so an existing object is
		// kept and only its base value is set.
		if (synthesizedAttributes[Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier] == null) {
			synthesizedAttributes[Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier] = new CAterminalModifiers(Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier);
		}
		((CollectionAttribute) synthesizedAttributes[Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier]).setBase(new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					// The base is a one-element list holding a pretty name built from the
					// literal's lexeme minus its first and last characters: substring(1, length -
					// 1). A five-character lexeme such as "Foo", quotes included, gives
					// substring(1, 4), that is Foo.
					return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
						public final Object eval() { return new PtermPrettyName(
						new Thunk(new Thunk.Evaluable() {
							public final Object eval() { return Psubstring.invoke(new OriginContext(context.undecorate(), null), 1, 
							new Thunk(new Thunk.Evaluable() {
								public final Object eval() { return 
								(Integer.valueOf(((TString_t)context.childAsIs(i_name)).lexeme.length()).intValue() - 1
								);}
							}), 
							((TString_t)context.childAsIs(i_name)).lexeme
							);}
						})
						);}
					}), ConsCell.nil);
				}
			});
		// Unlike the two collection slots, unparse is assigned outright, replacing any earlier
		// value. It keeps the lexeme's quotes, so "Foo" unparses to named "Foo".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					return new StringCatter(new StringCatter("named "), 
					((TString_t)context.childAsIs(i_name)).lexeme
					);
				}
			};
		// Same create-if-empty pattern as above; the base here is the empty list, so this
		// production adds no errors of its own.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier);
		}
		((CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier]).setBase(new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					return ConsCell.nil;
				}
			});
	}
	/**
	 * Checks happen in a fixed order: result type, child count, annotation names, then each child
	 * and the location. The first failure throws, so later parts are never reified.
	 */
	public static PterminalModifierNamed reify(NAST origAST, common.ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		int locationIndex = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
		if (!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:terminalModifierNamed AST.");
		// Exactly two child ASTs are accepted, matching the keyword and the name.
		if (childASTs.length != 2) throw new SilverError("Production silver:definition:concrete_syntax:terminalModifierNamed expected 2 child(ren), but got " + childASTs.length + ".");
		// Arrays.equals demands the exact list, same length and order, so only a single
		// core:location annotation passes and annotationASTs[0] is safe to use below.
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:definition:concrete_syntax:terminalModifierNamed expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		final Object c_keyword;
		try {
			// Each child is reified against its declared type; a failure is rewrapped with the
			// production name, child name, child count and index so the error points at the bad
			// child.
			c_keyword = Reflection.reify(rules, new BaseTypeRep("silver:definition:concrete_syntax:Named_kwd"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifierNamed", "_G_1", 2, 0, e);
		}
		final Object c_name;
		try {
			c_name = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:String_t"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifierNamed", "name", 2, 1, e);
		}
		final Object location;
		try {
			location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
			} catch (SilverException e) {
				throw new AnnotationReifyTraceException("silver:definition:concrete_syntax:terminalModifierNamed", "core:location", e);
			}
		return new PterminalModifierNamed(c_keyword, c_name, location);
	}
	/**
	 * Single shared factory; it keeps no state, so one instance serves all callers.
	 */
	public static final NodeFactory<NTerminalModifier> factory = new Factory();
	public static final class Factory extends NodeFactory<NTerminalModifier> {
		public Factory() {}
		/**
		 * Expects the children in keyword, name order and the location as the first annotation;
		 * the array lengths are not checked here.
		 */
		public final NTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PterminalModifierNamed(children[0], children[1], annotations[0]);
		}
		/**
		 * Describes a function taking the two child types and one core:location annotation of type
		 * Location, returning a TerminalModifier, the same shape reify checks.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"), new TypeRep[] {new BaseTypeRep("silver:definition:concrete_syntax:Named_kwd"), new BaseTypeRep("silver:definition:core:String_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:definition:concrete_syntax:terminalModifierNamed";
		}
	}
}
