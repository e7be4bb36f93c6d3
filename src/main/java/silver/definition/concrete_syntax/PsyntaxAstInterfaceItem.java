/*
 * Represents a Silver production that wraps a list of SyntaxDcl values as an InterfaceItem node.
 * Each node holds its single child, possibly unevaluated: getChild_val demands it and stores the
 * result, while getChildLazy hands out the field as stored. Attribute equations live in static
 * Lazy tables that every instance shares, indexed by Init constants;
 * initProductionAttributeDefinitions fills the maybeSyntaxAst slot with a base that wraps the
 * child in Pjust. Nodes are built by the constructor, by the Factory for generic invocation, or by
 * reify, which rebuilds one from an AST after checking its result type, child count and
 * annotations.
 */
package silver.definition.concrete_syntax;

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
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.Pjust;
import core.reflect.NAST;

import java.util.Arrays;

import silver.driver.util.NInterfaceItem;

public final class PsyntaxAstInterfaceItem extends NInterfaceItem {
	/**
	 * Index of the only child; getChild, getChildLazy and childAsIsLazy all address it by this
	 * value.
	 */
	public static final int i_val = 0;

	public static final Class<?>[] childTypes = {NList.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_syntaxAstInterfaceItem;
	/**
	 * Sized by the Init count, so it lines up index for index with localAttributes and
	 * localInheritedAttributes.
	 */
	public static final String[] occurs_local = new String [num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy [num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy [num_syn_attrs];
	/**
	 * A single row because the production has exactly one child, reached with
	 * getChildInheritedAttributes(i_val).
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy [num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy [num_local_attrs][];

	/**
	 * Holds whatever the caller passed, which may be a value not yet demanded, until getChild_val
	 * overwrites it with the demanded result.
	 */
	private Object child_val;

	public PsyntaxAstInterfaceItem(final Object val) {
		this.child_val = val;
	}

	public static PsyntaxAstInterfaceItem rtConstruct(final NOriginInfo origin, final Object val) {
		return new PsyntaxAstInterfaceItem(val);
	}

	public final ConsCell getChild_val() {
		// Stores the demanded result back into the field before casting, so later calls pass that
		// result to Util.demand; a value that is not a ConsCell fails the cast with
		// ClassCastException.
		return (ConsCell)(this.child_val = Util.demand(this.child_val));
	}
	public Object getChild(final int index) {
		switch (index) {
			case i_val: return this.getChild_val();
			// Any index other than 0 yields null rather than throwing.
			default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the field without demanding it, so the child can be handed on unevaluated.
			case i_val: return this.child_val;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}

  public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }

  public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

  @Override
  public boolean hasForward() { return false; }

  /**
   * Reached only if a caller ignores hasForward, which returns false for this production.
   */
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:concrete_syntax:syntaxAstInterfaceItem erroneously claimed to forward");
  }

  public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }

  public Lazy getLocal(final int key) { return localAttributes[key]; }

  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

	public String getName() { return "silver:definition:concrete_syntax:syntaxAstInterfaceItem"; }

	public final TypeRep getType() {
		try {
			// Demands the child and checks that its runtime type unifies with [SyntaxDcl]; a
			// failed unification, or any SilverException raised while demanding, is rethrown as a
			// TraceException naming child 'val'.
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl")), Reflection.getType(this.getChild_val()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'val' of production 'silver:definition:concrete_syntax:syntaxAstInterfaceItem'", e);
		}
		return new BaseTypeRep("silver:driver:util:InterfaceItem");
	}

	static void initProductionAttributeDefinitions() {
		// Creates the collection attribute only when the slot is empty, so repeated initialization
		// keeps the same object; the slot must be filled before the cast and setBase below.
		if(synthesizedAttributes[Init.silver_definition_concrete_syntax_maybeSyntaxAst__ON__silver_driver_util_InterfaceItem] == null) {
			synthesizedAttributes[Init.silver_definition_concrete_syntax_maybeSyntaxAst__ON__silver_driver_util_InterfaceItem] = new CAmaybeSyntaxAst(Init.silver_definition_concrete_syntax_maybeSyntaxAst__ON__silver_driver_util_InterfaceItem);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_definition_concrete_syntax_maybeSyntaxAst__ON__silver_driver_util_InterfaceItem]).setBase(
		          new Lazy() { @Override public final Object eval(final DecoratedNode context) {
		            final OriginContext originCtx = context.originCtx;
		            // The base contribution is just(val), with the child passed lazily so it is
		            // not evaluated when the base is.
		            return new Pjust(context.childAsIsLazy(i_val)); 
		          }});
	}

	public static PsyntaxAstInterfaceItem reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Names and ASTs are paired by position, so the two arrays must have equal length.
		assert(annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("silver:driver:util:InterfaceItem");
		// Unifying the requested type with InterfaceItem rejects a request for any other result
		// type.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:syntaxAstInterfaceItem AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:concrete_syntax:syntaxAstInterfaceItem expected 1 child(ren), but got " + childASTs.length + ".");
		}
		{
			final String[] expectedAnnotationNames = new String[0];
			// The expected list is empty, so any annotation at all causes rejection.
			if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError("Production silver:definition:concrete_syntax:syntaxAstInterfaceItem expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
		}
		Object val = null;
		try {
			// Reifies the single child AST against the declared list type, using the supplied
			// rules.
			val = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl")), childASTs[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:concrete_syntax:syntaxAstInterfaceItem", "val", 1, 0, e);
		}
		return new PsyntaxAstInterfaceItem(val);
	}

	public static final NodeFactory<NInterfaceItem> factory = new Factory();

	public static final class Factory extends NodeFactory<NInterfaceItem> {
		@Override
		public final NInterfaceItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is read; the annotations array goes unread, since the production
			// declares none.
			return new PsyntaxAstInterfaceItem(children[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Declares no annotation names or types, matching the empty annotation list that reify
			// enforces.
			return new FunctionTypeRep(new BaseTypeRep("silver:driver:util:InterfaceItem"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl"))}, new String[] {}, new TypeRep[] {});
		}
		@Override
		public final String toString() { return "silver:definition:concrete_syntax:syntaxAstInterfaceItem"; }
	}
}
