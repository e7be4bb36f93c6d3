/*
 * Represents a non-empty class body as a head item plus the rest of the body, with a location
 * annotation. Children are held as possibly unevaluated objects and forced on first access through
 * Util.demand. Attribute equations live in static Lazy tables shared by every instance;
 * initProductionAttributeDefinitions fills the synthesized ones, each combining the head's and
 * tail's value of the matching attribute. reify rebuilds an instance from AST form after checking
 * the result type, the child count and the annotation names. The production never forwards.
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
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.NOriginInfo;
import core.reflect.NAST;

/**
 * Production silver:definition:core:consClassBody
 * top::ClassBody ::= h::ClassBodyItem t::ClassBody 
 * 
 */
public final class PconsClassBody extends NClassBody {
/**
 * These indices select the child in getChild, getChildLazy and reify, and the row in
 * childInheritedAttributes, so they must follow the constructor's argument order.
 */
public static final int i_h = 0;
public static final int i_t = 1;
public static final Class<?>[] childTypes = {NClassBodyItem.class,NClassBody.class};
/**
 * This count sizes occurs_local, localAttributes and localInheritedAttributes alike.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_consClassBody;
public static final String[] occurs_local =
  new String[num_local_attrs];
/**
 * The attribute tables are static, so they are shared by every node of this production and indexed
 * by the attribute numbers kept in Init.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[NClassBody.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NClassBody.num_syn_attrs];
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
static {
	// Each child's row is sized by the inherited-attribute count of that child's own nonterminal,
	// not by this one's.
	childInheritedAttributes[i_h] = new Lazy[NClassBodyItem.num_inh_attrs];
	childInheritedAttributes[i_t] = new Lazy[NClassBody.num_inh_attrs];
}
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
/**
 * Each child field holds either a finished value or something Util.demand must evaluate; the
 * getters write the demanded result back, so later reads see the evaluated child.
 */
private Object child_h;
private Object child_t;
public PconsClassBody(final Object child_h, final Object child_t, final Object childannoCoreLocation) {
	super(childannoCoreLocation);
	this.child_h = child_h;
	this.child_t = child_t;
}
/**
 * The origin argument is accepted but not passed on; the node is built exactly as by the
 * constructor.
 */
public static PconsClassBody rtConstruct(final NOriginInfo origin, final Object child_h, final Object child_t, final Object childannoCoreLocation) {
	return new PconsClassBody(child_h, child_t, childannoCoreLocation);
}

public final NClassBodyItem getChild_h() {
	return ((NClassBodyItem)(this.child_h = Util.demand(this.child_h)));
}
public final NClassBody getChild_t() {
	return ((NClassBody)(this.child_t = Util.demand(this.child_t)));
}
@Override
public Object getChild(final int i) {
	switch(i) {
		case i_h: return this.getChild_h();
		case i_t: return this.getChild_t();
		// An index other than 0 or 1 yields null rather than an exception.
		default: return null;
	}
}
@Override
public Object getChildLazy(final int i) {
	switch(i) {
		// Unlike getChild, this returns whatever is stored without demanding it.
		case i_h: return this.child_h;
		case i_t: return this.child_t;
		default: return null;
	}
}
@Override
public final int getNumberOfChildren() { return 2; }
@Override
public Lazy getSynthesized(final int i) {
	return synthesizedAttributes[i];
}
@Override
public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}
@Override
public Lazy[] getChildInheritedAttributes(final int i) {
	return childInheritedAttributes[i];
}
@Override
public boolean hasForward() {
	// Because this is false, evalForward is not expected to be reached, and it throws if it is.
	return false;
}
@Override
public Node evalForward(final DecoratedNode context) {
	throw new common.exceptions.SilverInternalError("Production silver:definition:core:consClassBody erroneously claimed to forward");
}
@Override
public Lazy getForwardInheritedAttributes(final int i) {
	return forwardInheritedAttributes[i];
}
@Override
public Lazy getLocal(final int i) {
	return localAttributes[i];
}
@Override
public final int getNumberOfLocalAttrs() { return num_local_attrs; }
@Override
public final String getNameOfLocalAttr(final int i) {
	return occurs_local[i];
}
@Override
public String getName() {
	return "silver:definition:core:consClassBody";
}
@Override
public final TypeRep getType() {
	// getType demands both children and unifies each child's type with the declared one; a failure
	// is wrapped with the child's name, so the trace shows which side was wrong.
	try {
		if(! TypeRep.unify(new BaseTypeRep("silver:definition:core:ClassBodyItem"), common.Reflection.getType(this.getChild_h())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:definition:core:consClassBody'", e);
	}
	try {
		if(! TypeRep.unify(new BaseTypeRep("silver:definition:core:ClassBody"), common.Reflection.getType(this.getChild_t())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:definition:core:consClassBody'", e);
	}
	return new BaseTypeRep("silver:definition:core:ClassBody");
}
public static final class Factory extends NodeFactory<NClassBody> {
	@Override
	public final NClassBody invoke(final OriginContext originContext, final Object[] children, final Object[] annotations) {
		// Positions map as children[0] to h, children[1] to t and annotations[0] to location,
		// matching the order declared in getType below.
		return new PconsClassBody(children[0], children[1], annotations[0]);
	}
	@Override
	public final FunctionTypeRep getType() {
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ClassBody"), new TypeRep[]{new BaseTypeRep("silver:definition:core:ClassBodyItem"), new BaseTypeRep("silver:definition:core:ClassBody")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
	}
	@Override
	public final String toString() {
		return "silver:definition:core:consClassBody";
	}
}
public static final NodeFactory<NClassBody> factory = new Factory();
static void initProductionAttributeDefinitions() {
		// defs and errors are collection attributes: the object is created only when the slot is
		// still empty, so an existing one is reused, and only its base value is replaced. The base
		// appends the head's list to the tail's; for example head defs [a] and tail defs [b, c]
		// give [a, b, c].
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ClassBody] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ClassBody] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ClassBody);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ClassBody]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The children's attributes are passed lazily, so neither child is evaluated until
				// the appended list is read.
				return core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_h, Init.silver_definition_env_defs__ON__silver_definition_core_ClassBodyItem), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_env_defs__ON__silver_definition_core_ClassBody));
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ClassBody] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ClassBody] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ClassBody);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ClassBody]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_errors__ON__silver_definition_core_ClassBodyItem), context.childDecoratedSynthesizedLazy(i_t, Init.silver_langutil_errors__ON__silver_definition_core_ClassBody));
			}
		});
	//silver:langutil:unparse occurs on ClassBody
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ClassBody] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// The unparse text is the head's text, a newline, then the tail's text; head "x" and
			// tail "y" give "x\ny". Both child results are cast to StringCatter.
			return new StringCatter((StringCatter)context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ClassBodyItem), new StringCatter(new StringCatter("\n"), (StringCatter)context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ClassBody)));

		}
	};
	//silver:definition:env:classMembers occurs on ClassBody
	synthesizedAttributes[Init.silver_definition_env_classMembers__ON__silver_definition_core_ClassBody] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// classMembers is a plain slot, overwritten on each call, and its append uses a fresh
			// OriginContext built from the undecorated node instead of the context's originCtx.
			return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_definition_env_classMembers__ON__silver_definition_core_ClassBodyItem), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_env_classMembers__ON__silver_definition_core_ClassBody));

		}
	};
}
public static PconsClassBody reify(final NAST originAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// This assert runs only when assertions are enabled; the name check below enforces the same
	// pairing either way.
	assert annotationNames.length == annotationASTs.length;
	// The index is fixed at 0 because the name check below admits exactly one annotation,
	// core:location.
	int coreLocationIndex = 0;
	final TypeRep givenType = new BaseTypeRep("silver:definition:core:ClassBody");
	// Unification fails when the caller asked for a type other than ClassBody, and the error names
	// both types.
	if (!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:consClassBody AST.");
	}
	if(childASTs.length != 2) {
		throw new SilverError("Production silver:definition:core:consClassBody expected 2 child(ren), but got " + childASTs.length + ".");
	}
	final String[] expectedAnnotations = new String[] {"core:location"};
	// Arrays.equals needs the same count and order, so both a missing and an extra annotation are
	// rejected.
	if (!java.util.Arrays.equals(annotationNames, expectedAnnotations)) {
		throw new SilverError("Production silver:definition:core:consClassBody expected " + Util.namesToString(expectedAnnotations, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}
	Object child_h = null;
	try {
		child_h = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ClassBodyItem"), childASTs[i_h]);
	} catch(SilverException e) {
		// The trace records the production, the child's name, the total child count 2 and the
		// failing index 0, so nested reify errors show their path.
		throw new ChildReifyTraceException("silver:definition:core:consClassBody", "h", 2, 0, e);
	}
	Object child_t = null;
	try {
		child_t = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ClassBody"), childASTs[i_t]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:definition:core:consClassBody", "t", 2, 1, e);
	}
	Object anno_core_location = null;
	try {
		// The annotation is reified only after both children succeed, so a child error is reported
		// first.
		anno_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
	} catch(SilverException e) {
		throw new AnnotationReifyTraceException("silver:definition:core:consClassBody", "core:location", e);
}
	// The reified values go straight to the constructor, which stores them as the children and the
	// location.
	return new PconsClassBody(child_h, child_t, anno_core_location);
}
}
