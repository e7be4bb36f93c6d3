/*
 * Represents the block context of a production body: a node that pairs a named signature with a
 * production flow graph and carries a sourceGrammar string annotation. Its equations tell
 * statements inside the body what they may do. They read the signature's full name and the output
 * type's name, return both children undecorated, and return fixed flags. Equations sit in static
 * tables filled by initProductionAttributeDefinitions and read through the instance getters. Nodes
 * are built directly, through the Factory, or by reify from abstract syntax trees.
 */
package silver.definition.core;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PproductionContext extends NBlockContext {

	/**
	 * Child positions, with the signature first and the flow graph second. The constructor, the
	 * factory and reify all follow this order.
	 */
	public static final int i_sig = 0;
	public static final int i_g = 1;
	public static final Class<?>[] childTypes = {silver.definition.env.NNamedSignature.class, silver.definition.flow.driver.NProductionGraph.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_productionContext;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NBlockContext.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NBlockContext.num_syn_attrs];
	/**
	 * Both children get inherited-attribute arrays, so neither slot of this table is null. Their
	 * sizes come from each child type's own inherited-attribute count.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	static {
		childInheritedAttributes[i_sig] = new Lazy[silver.definition.env.NNamedSignature.num_inh_attrs];
		childInheritedAttributes[i_g] = new Lazy[silver.definition.flow.driver.NProductionGraph.num_inh_attrs];
	}
	/**
	 * Local equation tables are sized by the Init count and stay empty unless something fills
	 * them; getLocal returns null for an unfilled key.
	 */
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_sig;
	private Object child_g;
	/**
	 * The sourceGrammar annotation is passed to the superclass; this class stores only the two
	 * children.
	 */
	public PproductionContext(final Object c_sig, final Object c_g, final Object a_silver_definition_env_sourceGrammar) {
		super(a_silver_definition_env_sourceGrammar);
		this.child_sig = c_sig;
		this.child_g = c_g;
	}

	/**
	 * The origin argument is ignored, and the node is built exactly as the constructor would build
	 * it.
	 */
	public static PproductionContext rtConstruct(final core.NOriginInfo origin, final Object c_sig, final Object c_g, final Object a_silver_definition_env_sourceGrammar) {
		return new PproductionContext(c_sig, c_g, a_silver_definition_env_sourceGrammar);
	}

	/**
	 * Demands the stored value, writes the result back into the field and casts it to the
	 * signature type. A wrong class fails here with ClassCastException.
	 */
	public final silver.definition.env.NNamedSignature getChild_sig() { return (silver.definition.env.NNamedSignature) (child_sig = Util.demand(child_sig)); }
	public final silver.definition.flow.driver.NProductionGraph getChild_g() { return (silver.definition.flow.driver.NProductionGraph) (child_g = Util.demand(child_g)); }

	/**
	 * Forces the requested child. Indices other than 0 and 1 give null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_sig: return getChild_sig();
		case i_g: return getChild_g();
		default: return null;
		}
	}
	/**
	 * Returns the raw stored values without demanding them, so a delayed child stays delayed.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_sig: return child_sig;
		case i_g: return child_g;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 2; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * Never forwards, so evalForward always throws and callers must check this flag before asking
	 * for a forward.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:productionContext erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:productionContext"; }

	/**
	 * Checks the signature and the flow graph against their declared types, which forces both
	 * children. A failure is wrapped in a TraceException that names the child.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:env:NamedSignature"), Reflection.getType(getChild_sig()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'sig' of production 'silver:definition:core:productionContext'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), Reflection.getType(getChild_g()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'g' of production 'silver:definition:core:productionContext'", e); }
		return new BaseTypeRep("silver:definition:core:BlockContext");
	}

	/**
	 * Every slot is assigned outright rather than through a collection object, so calling this
	 * again replaces the earlier equations instead of adding to them.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The context's fullName is the signature's own fullName, read from the decorated
				// signature child.
				return (common.StringCatter) context.childDecorated(i_sig).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature);
			}
		};
		// The name of the nonterminal the production builds.
		synthesizedAttributes[Init.silver_definition_core_lhsNtName__ON__silver_definition_core_BlockContext] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Decorates the signature's outputElement, then that element's typerep, each with
				// this node as parent and no inherited attributes, and returns the resulting
				// type's typeName.
				return (common.StringCatter) ((silver.definition.type.NType) ((common.Node) context.childDecorated(i_sig).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type);
			}
		};
		synthesizedAttributes[Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Returns the undecorated signature node rather than its decorated form, so
				// readers that need its attributes must decorate it again themselves.
				return (silver.definition.env.NNamedSignature) context.childDecorated(i_sig).undecorate();
			}
		};
		synthesizedAttributes[Init.silver_definition_core_flowGraph__ON__silver_definition_core_BlockContext] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The flow graph child is handed back undecorated as well.
				return (silver.definition.flow.driver.NProductionGraph) context.childDecorated(i_g).undecorate();
			}
		};
		synthesizedAttributes[Init.silver_definition_core_permitReturn__ON__silver_definition_core_BlockContext] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// A return statement is not permitted in a production body; the flag is fixed
				// regardless of the children.
				return false;
			}
		};
		synthesizedAttributes[Init.silver_definition_core_permitForward__ON__silver_definition_core_BlockContext] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Forward statements are permitted here. Together with the flags below, this sets
				// what the statements inside the body may declare.
				return true;
			}
		};
		synthesizedAttributes[Init.silver_definition_core_hasPartialSignature__ON__silver_definition_core_BlockContext] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// hasPartialSignature is fixed to true for this context.
				return true;
			}
		};
		synthesizedAttributes[Init.silver_definition_core_permitProductionAttributes__ON__silver_definition_core_BlockContext] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Production attributes may be declared in the body.
				return true;
			}
		};
		synthesizedAttributes[Init.silver_definition_core_permitLocalAttributes__ON__silver_definition_core_BlockContext] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Local attributes may be declared in the body as well.
				return true;
			}
		};
	}

	/**
	 * Shared factory instance that builds this production from positional arrays.
	 */
	public static final NodeFactory<NBlockContext> factory = new Factory();
	public static final class Factory extends NodeFactory<NBlockContext> {
		public Factory() { super(); }
		public final NBlockContext invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Expects the signature at children[0], the graph at children[1] and sourceGrammar at
			// annotations[0]. originCtx is not used, and arrays that are too short throw
			// ArrayIndexOutOfBoundsException.
			return new PproductionContext(children[0], children[1], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Function type from NamedSignature and ProductionGraph to BlockContext, with one
			// annotation, silver:definition:env:sourceGrammar, of type String.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:BlockContext"), new TypeRep[] {new BaseTypeRep("silver:definition:env:NamedSignature"), new BaseTypeRep("silver:definition:flow:driver:ProductionGraph")}, new String[] {"silver:definition:env:sourceGrammar"}, new TypeRep[] {new BaseTypeRep("String")});
		}
		public final String toString() { return "silver:definition:core:productionContext"; }
	}

	/**
	 * Requires that the requested type unifies with BlockContext, that exactly two children are
	 * given and that the only annotation is silver:definition:env:sourceGrammar. It then reifies
	 * the signature, the graph and the annotation in that order.
	 */
	public static PproductionContext reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:BlockContext");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:productionContext AST.");
		}
		// The count check comes before any child is read, so a short childASTs array reports a
		// SilverError instead of an index exception.
		if(childASTs.length != 2) {
			throw new SilverError("Production silver:definition:core:productionContext expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar"};
		// Names must match exactly and in order, so a missing or extra annotation is rejected with
		// both lists spelled out in the message.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:productionContext expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_sig;
		try {
			// A failed child is rethrown with its name, the child count 2 and its index, and the
			// remaining children are not attempted.
			c_sig = Reflection.reify(rules, new BaseTypeRep("silver:definition:env:NamedSignature"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionContext", "sig", 2, 0, e);
		}
		final Object c_g;
		try {
			c_g = Reflection.reify(rules, new BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionContext", "g", 2, 1, e);
		}
		final Object a_silver_definition_env_sourceGrammar;
		try {
			// The annotation is reified as a plain String. A failure names the annotation instead
			// of a child index.
			a_silver_definition_env_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:productionContext", "silver:definition:env:sourceGrammar", e);
		}
		return new PproductionContext(c_sig, c_g, a_silver_definition_env_sourceGrammar);
	}
}
