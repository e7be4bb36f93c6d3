/*
 * Represents one parsed `partial strategy attribute name = expr;` declaration as an AGDcl tree
 * node with seven children and a location annotation. Children are stored as given and forced on
 * first access through the typed getters, which keep the forced value. Most of its meaning comes
 * from forwarding: evalForward builds a PstrategyAttributeDcl from the decorated name, the
 * expression's ast attribute and this node's location. Static attribute tables are shared by every
 * instance and filled by initProductionAttributeDefinitions. Those tables supply this node's
 * unparse string and the givenGenName handed down to the expression child. Nodes can also be built
 * from a reflected AST by reify, or from argument arrays by Factory.
 */
package silver.extension.strategyattr;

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

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TEqual_t;
import silver.definition.core.TSemi_t;

/**
 * The location annotation is held by the NAGDcl base, reached through super(a_core_location) and
 * read back with getAnno_core_location.
 */
public final class PpartialStrategyAttributeDcl extends NAGDcl  {
	/**
	 * Child positions run 0 to 6 while the _G_ suffixes count down, so _G_6 is position 0 (the
	 * partial keyword) and _G_0 is position 6 (the semicolon). These constants are the keys for
	 * getChild, getChildLazy, childInheritedAttributes and childASTs in reify.
	 */
	public static final int i__G_6 = 0;
	public static final int i__G_5 = 1;
	public static final int i__G_4 = 2;
	public static final int i_a = 3;
	public static final int i__G_2 = 4;
	public static final int i_e = 5;
	public static final int i__G_0 = 6;
	/**
	 * Listed in positional order, so childTypes[i] is the expected class of the child at index i.
	 */
	public static final Class<?>[] childTypes = {TPartial_kwd.class, TStrategy_kwd.class, TAttribute_kwd.class, NName.class, TEqual_t.class, NStrategyExpr_c.class, TSemi_t.class};
	/**
	 * occurs_local maps each local attribute index to its name for getNameOfLocalAttr, and both
	 * arrays are sized by the count from Init.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_partialStrategyAttributeDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every instance reads the same Lazy definitions. An entry stays
	 * null until an initializer assigns it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One slot per child, but only the Name and StrategyExpr_c children get inner arrays in the
	 * static block. For the five terminal positions getChildInheritedAttributes returns null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[7][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_a] = new common.Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_e] = new common.Lazy[NStrategyExpr_c.num_inh_attrs];
	}
	/**
	 * Each field first holds whatever the caller passed, possibly an unevaluated thunk. After the
	 * matching getter runs, it holds the forced value instead.
	 */
	private Object child_partialKwd;
	private Object child_strategyKwd;
	private Object child_attributeKwd;
	private Object child_name;
	private Object child_equal;
	private Object child_expr;
	private Object child_semi;
	/**
	 * Children are stored without being evaluated, so building the node costs nothing until a
	 * child is read.
	 */
	public PpartialStrategyAttributeDcl(final Object c_partialKwd, final Object c_strategyKwd, final Object c_attributeKwd, final Object c_name, final Object c_equal, final Object c_expr, final Object c_semi, final Object a_core_location) {
		super(a_core_location);

		this.child_partialKwd = c_partialKwd;
		this.child_strategyKwd = c_strategyKwd;
		this.child_attributeKwd = c_attributeKwd;
		this.child_name = c_name;
		this.child_equal = c_equal;
		this.child_expr = c_expr;
		this.child_semi = c_semi;
	}
	public static PpartialStrategyAttributeDcl rtConstruct(NOriginInfo origin, final Object c_partialKwd, final Object c_strategyKwd, final Object c_attributeKwd, final Object c_name, final Object c_equal, final Object c_expr, final Object c_semi, final Object a_core_location) {
		return new PpartialStrategyAttributeDcl(c_partialKwd, c_strategyKwd, c_attributeKwd, c_name, c_equal, c_expr, c_semi, a_core_location);
	}
	public final TPartial_kwd getChild__G_6() {
		// The forced value is written back into the field before the cast, so later calls skip
		// Util.demand. A value of the wrong class fails here with a ClassCastException.
		return (TPartial_kwd)(this.child_partialKwd = Util.demand(this.child_partialKwd));
	}
	public final TStrategy_kwd getChild__G_5() {
		return (TStrategy_kwd)(this.child_strategyKwd = Util.demand(this.child_strategyKwd));
	}
	public final TAttribute_kwd getChild__G_4() {
		return (TAttribute_kwd)(this.child_attributeKwd = Util.demand(this.child_attributeKwd));
	}
	public final NName getChild_a() {
		return (NName)(this.child_name = Util.demand(this.child_name));
	}
	public final TEqual_t getChild__G_2() {
		return (TEqual_t)(this.child_equal = Util.demand(this.child_equal));
	}
	public final NStrategyExpr_c getChild_e() {
		return (NStrategyExpr_c)(this.child_expr = Util.demand(this.child_expr));
	}
	public final TSemi_t getChild__G_0() {
		return (TSemi_t)(this.child_semi = Util.demand(this.child_semi));
	}
	/**
	 * Forces the requested child. Any index outside 0 to 6 yields null instead of throwing.
	 */
	public Object getChild(final int i) {
		switch(i) {
			case i__G_6: return getChild__G_6();
			case i__G_5: return getChild__G_5();
			case i__G_4: return getChild__G_4();
			case i_a: return getChild_a();
			case i__G_2: return getChild__G_2();
			case i_e: return getChild_e();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}
	/**
	 * Returns the raw field without forcing. The result is a thunk or a value depending on whether
	 * the typed getter has already run.
	 */
	public Object getChildLazy(final int i) {
		switch(i) {
			case i__G_6: return this.child_partialKwd;
			case i__G_5: return this.child_strategyKwd;
			case i__G_4: return this.child_attributeKwd;
			case i_a: return this.child_name;
			case i__G_2: return this.child_equal;
			case i_e: return this.child_expr;
			case i__G_0: return this.child_semi;
			default: return null;
		}
	}
	public final int getNumberOfChildren() { return 7; }
	/**
	 * The index is an attribute number from Init. An attribute with no definition here gives null,
	 * which leaves lookup to the forwarded tree.
	 */
	public common.Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	@Override
	public boolean hasForward() { return true; }
	/**
	 * The name is passed as its decorated child, undecorated lazily. The expression contributes
	 * only its ast synthesized attribute, and both lists are empty. The location sits in a Thunk,
	 * so context.undecorate() runs only when the forwarded node asks for it.
	 */
	public Node evalForward(final DecoratedNode context) {
		return new PstrategyAttributeDcl(false, common.Thunk.transformUndecorate(context.childDecoratedLazy(PpartialStrategyAttributeDcl.i_a)),
			common.ConsCell.nil, common.ConsCell.nil, context.childDecoratedSynthesizedLazy(PpartialStrategyAttributeDcl.i_e, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c),
			new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return ((NAGDcl)context.undecorate()).getAnno_core_location(); } }));
	}

	public common.Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public common.Lazy getLocal(final int i) { return localAttributes[i]; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() {
		return "silver:extension:strategyattr:partialStrategyAttributeDcl";
	}

	/**
	 * Forces all seven children in positional order and unifies each runtime type with its
	 * declared base type. The first mismatch raises SilverInternalError, which is wrapped in a
	 * TraceException naming that child. If every check passes, the result is always AGDcl.
	 */
	public final TypeRep getType() {
		try { if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Partial_kwd"), Reflection.getType(this.getChild__G_6()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException("While constructing type of child '_G_6' of production 'silver:extension:strategyattr:partialStrategyAttributeDcl'", e); }
		try { if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"), Reflection.getType(this.getChild__G_5()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:strategyattr:partialStrategyAttributeDcl'", e); }
		try { if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(this.getChild__G_4()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:strategyattr:partialStrategyAttributeDcl'", e); }
		try { if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(this.getChild_a()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException("While constructing type of child 'a' of production 'silver:extension:strategyattr:partialStrategyAttributeDcl'", e); }
		try { if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(this.getChild__G_2()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:partialStrategyAttributeDcl'", e); }
		try { if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(this.getChild_e()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:extension:strategyattr:partialStrategyAttributeDcl'", e); }
		try { if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(this.getChild__G_0()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:partialStrategyAttributeDcl'", e); }
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Fills the shared static tables. This must run before any decorated instance asks for unparse
	 * or for the expression's givenGenName, or the lookup finds a null entry.
	 */
	static void initProductionAttributeDefinitions() {
		// The key is the AGDcl unparse attribute index, so the StringCatter below is returned
		// whenever a decorated instance is unparsed.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// For a name unparsing to s and an expression unparsing to x, this yields "partial strategy
			// attribute s=x;".
			return new StringCatter(new StringCatter("partial strategy attribute "), new StringCatter(((StringCatter)(context.childDecorated(PpartialStrategyAttributeDcl.i_a)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)), new StringCatter(new StringCatter("="), new StringCatter(((StringCatter)(context.childDecorated(PpartialStrategyAttributeDcl.i_e)).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c)), new StringCatter(";")))));
		}};

		// Supplies the expression child with the declared name's name string: a declaration named
		// foo gives its expression a givenGenName of "foo".
		childInheritedAttributes[i_e][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return (StringCatter)(context.childDecorated(PpartialStrategyAttributeDcl.i_a)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name);
		}};
	}

	/**
	 * Checks the result type, the child count and the annotation names before reifying anything,
	 * so a malformed AST fails before any child work. Children are then reified in positional
	 * order, and each failure is wrapped with the child's name, the count 7 and its index.
	 */
	public static PpartialStrategyAttributeDcl reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This only checks when Java assertions are enabled; otherwise mismatched lengths surface
		// later as an index error.
		assert annotationNames.length == annotationASTs.length;
		// Cursor into annotationASTs. Exactly one annotation is expected, so it moves from 0 to 1
		// after the location is read.
		int ai = 0;
		// Construct safety
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// For example, a resultType already bound to a type other than AGDcl fails unification and
		// stops here with a SilverError.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:partialStrategyAttributeDcl AST.");
		}

		if(childASTs.length != 7) {
			throw new SilverError("Production silver:extension:strategyattr:partialStrategyAttributeDcl expected 7 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[]{"core:location"};
		// Arrays.equals requires exactly the single name core:location, so an empty array or one
		// with an extra name is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:strategyattr:partialStrategyAttributeDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c__G_6 = null;
		try { c__G_6 =  Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Partial_kwd"),childASTs[PpartialStrategyAttributeDcl.i__G_6]); } catch(SilverException s) { throw new ChildReifyTraceException("silver:extension:strategyattr:partialStrategyAttributeDcl", "_G_6", 7, i__G_6, s); }
		Object c__G_5 = null;
		try { c__G_5 =  Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"),childASTs[PpartialStrategyAttributeDcl.i__G_5]); } catch(SilverException s) { throw new ChildReifyTraceException("silver:extension:strategyattr:partialStrategyAttributeDcl", "_G_5", 7, i__G_5, s); }
		Object c__G_4 = null;
		try { c__G_4 =  Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"),childASTs[PpartialStrategyAttributeDcl.i__G_4]); } catch(SilverException s) { throw new ChildReifyTraceException("silver:extension:strategyattr:partialStrategyAttributeDcl", "_G_4", 7, i__G_4, s); }
		Object c_a = null;
		try { c_a =  Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"),childASTs[PpartialStrategyAttributeDcl.i_a]); } catch(SilverException s) { throw new ChildReifyTraceException("silver:extension:strategyattr:partialStrategyAttributeDcl", "a", 7, i_a, s); }
		Object c__G_2 = null;
		try { c__G_2 =  Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"),childASTs[PpartialStrategyAttributeDcl.i__G_2]); } catch(SilverException s) { throw new ChildReifyTraceException("silver:extension:strategyattr:partialStrategyAttributeDcl", "_G_2", 7, i__G_2, s); }
		Object c_e = null;
		try { c_e =  Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),childASTs[PpartialStrategyAttributeDcl.i_e]); } catch(SilverException s) { throw new ChildReifyTraceException("silver:extension:strategyattr:partialStrategyAttributeDcl", "e", 7, i_e, s); }
		Object c__G_0 = null;
		try { c__G_0 =  Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"),childASTs[PpartialStrategyAttributeDcl.i__G_0]); } catch(SilverException s) { throw new ChildReifyTraceException("silver:extension:strategyattr:partialStrategyAttributeDcl", "_G_0", 7, i__G_0, s); }
		Object a_core_location = null;
		// The location AST is reified as core:Location and becomes the annotation passed to the
		// constructor.
		try { a_core_location =  Reflection.reify(rules, new BaseTypeRep("core:Location"),annotationASTs[ai++]); } catch(SilverException s) { throw new AnnotationReifyTraceException("silver:extension:strategyattr:partialStrategyAttributeDcl", "core:location", s); }
		return new PpartialStrategyAttributeDcl(c__G_6, c__G_5, c__G_4, c_a, c__G_2, c_e, c__G_0, a_core_location);
	}
	/**
	 * Builds a node straight from argument arrays. children must hold at least seven entries in
	 * positional order, and annotations[0] must be the location. Shorter arrays throw
	 * ArrayIndexOutOfBoundsException, and any extra entries are ignored.
	 */
	public static final class Factory extends NodeFactory<NAGDcl> {
		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PpartialStrategyAttributeDcl(children[0],children[1],children[2],children[3],children[4],children[5],children[6],annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the production as a function from the seven child types, in positional
			// order, plus a core:location annotation of type core:Location, to AGDcl.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:Partial_kwd"),new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"),new BaseTypeRep("silver:definition:core:Attribute_kwd"),new BaseTypeRep("silver:definition:core:Name"),new BaseTypeRep("silver:definition:core:Equal_t"),new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:strategyattr:partialStrategyAttributeDcl";
		}
	}
	/**
	 * A single shared Factory instance, which holds no state of its own.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();
}
