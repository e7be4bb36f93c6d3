/*
 * Models an attribute access whose attribute is used on an undecorated value. Its two children are
 * a decorated expression `e` and a decorated attribute occurrence `q`. The node defines only
 * `unparse` and `errors` itself; all other meaning comes from forwarding. `evalForward` asks `q`
 * whether its attribute was found and builds either the error-handler production or whatever node
 * factory the attribute's declaration supplies. The per-production attribute tables are static and
 * shared by every instance, and `initProductionAttributeDefinitions` fills them. `reify` and
 * `Factory` build instances by other routes, and `reify` checks types, the child count and
 * annotations first.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.TypeRep;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

public final class PundecoratedAccessHandler extends silver.definition.core.NExpr {
/**
 * Positional child indices, shared by `getChild`, `getChildLazy` and the `childAsIs` lookups on a
 * decorated context.
 */
public static final int i_e = 0;
public static final int i_q = 1;
/**
 * Runtime classes of the two children, in index order; both are decorated nodes.
 */
public static final Class<?>[] childTypes = {
	common.DecoratedNode.class, 
	common.DecoratedNode.class};
/**
 * Sizes both `occurs_local` and `localAttributes`, so a key below this count is valid for either.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_undecoratedAccessHandler;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * Tables indexed by attribute keys from `Init`; a slot stays null until a definition is installed
 * into it.
 */
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
/**
 * One row per child (two). The inner arrays are not allocated here, so a row is null unless
 * something assigns it.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
/**
 * Holds either the value as passed in or the result of a previous demand.
 */
private Object childE;
private Object childQ;
public PundecoratedAccessHandler(final Object childE, final Object childQ, final Object anno_core_location) {
	super(anno_core_location);

	this.childE = childE;
	this.childQ = childQ;
}
/**
 * `origin` is accepted but not used; the result is the same as the plain constructor.
 */
public static PundecoratedAccessHandler rtConstruct(NOriginInfo origin, final Object childE, final Object childQ, final Object anno_core_location) {
	return new PundecoratedAccessHandler(childE, childQ, anno_core_location);}
public final common.DecoratedNode getChild_e() {
	// Overwrites the field with what `demand` returns, so later calls reuse that result instead of
	// demanding again.
	return (common.DecoratedNode)(childE = common.Util.demand(childE));
}
public final common.DecoratedNode getChild_q() {
	return (common.DecoratedNode)(childQ = common.Util.demand(childQ));
}
/**
 * Any index other than 0 or 1 yields null rather than an exception.
 */
public Object getChild(final int num) {
	switch(num) {
	case i_e: return this.getChild_e(); 
	case i_q: return this.getChild_q(); 
	default: return null;
	}
}
/**
 * Returns the stored child without demanding it, so a pending value stays unevaluated.
 */
public Object getChildLazy(final int num) {
	switch(num) {
	case i_e: return childE; 
	case i_q: return childQ; 
	default: return null;
	}
}
public final int getNumberOfChildren() {
	return 2;
}
/**
 * Null when no equation for `key` has been installed in the shared table.
 */
public Lazy getSynthesized(int key) {
	return synthesizedAttributes[key];
}
public Lazy[] getLocalInheritedAttributes(int key) {
	return localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(int key) {
	return childInheritedAttributes[key];
}
/**
 * Unconditional: every instance forwards, and `evalForward` supplies the target.
 */
public boolean hasForward() {
	return true;
}
// Forwards to the error production when the attribute was not found, otherwise to the handler supplied by the attribute's declaration.
public common.Node evalForward(final common.DecoratedNode context) {
	// Both branches pass `e` and `q` lazily via `childAsIsLazy`, so forwarding does not force
	// them. In the declared branch, the `DclInfo` from `q`'s `attrDcl` is decorated with this
	// context as parent and no inherited attributes. Its `undecoratedAccessHandler` is then
	// invoked as a factory with children `e`, `q` and a location thunk.
	return (!(((java.lang.Boolean)((common.DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur)).booleanValue()) ? new silver.definition.core.PerrorDecoratedAccessHandler(context.childAsIsLazy(i_e), context.childAsIsLazy(i_q), 
		new common.Thunk<Object>(
			new common.Thunk.Evaluable<Object> () {
				// Reads the location annotation from the undecorated node only when the thunk is
				// forced.
				public final Object eval() {
					return ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location();
				}
			}
		)
	) : (silver.definition.core.NExpr)((common.NodeFactory<silver.definition.core.NExpr>)((silver.definition.env.NDclInfo)((common.DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo)).invoke(new common.OriginContext(context.undecorate(), null), new Object[] {context.childAsIsLazy(i_e), context.childAsIsLazy(i_q), 
		new common.Thunk<Object>(
			new common.Thunk.Evaluable<Object> () {
				public final Object eval() {
					return ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location();
				}
			}
		)}, null));}
public common.Lazy getForwardInheritedAttributes(int key) {
	return forwardInheritedAttributes[key];
}
public common.Lazy getLocal(int key) {
	return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
	return num_local_attrs;
}
public final String getNameOfLocalAttr(int key) {
	return occurs_local[key];
}
public String getName() {
	return "silver:definition:core:undecoratedAccessHandler";
}
/**
 * Checks each demanded child against its declared decorated type before reporting `Expr`; a check
 * failure is rethrown as a `TraceException` naming the child.
 */
public final TypeRep getType() {
	try {
		if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), common.Reflection.getType(this.getChild_e()))) {
			throw new SilverInternalError("Unification failed.");
		}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:undecoratedAccessHandler'", e);
	}
	try {
		if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), common.Reflection.getType(this.getChild_q()))) {
			throw new SilverInternalError("Unification failed.");
		}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:undecoratedAccessHandler'", e);
	}
	return new BaseTypeRep("silver:definition:core:Expr");
}
/**
 * Installs this production's equations into the shared static tables; the lookups above return
 * null for these keys until this runs.
 */
static void initProductionAttributeDefinitions() {
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = 
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// Joins `e`'s unparse, a dot and `q`'s unparse; for example `"x"` and `"a"` give
				// `"x.a"`.
				return new common.StringCatter((common.StringCatter)((common.DecoratedNode)context.childAsIs(i_e)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter("."), (common.StringCatter)((common.DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur)));
		}};
	// Creates the collection object only when the slot is empty, so an object already installed is
	// kept and only its base is set below.
	if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_Expr);
	}
	((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(
		new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// The base is `q`'s errors followed by the forward's errors. The forward part is
				// wrapped in a thunk, so the forward tree is decorated only if `append` needs that
				// list.
				return core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsSynthesizedLazy(i_q, Init.silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur), 
					new common.Thunk<Object>(
						new common.Thunk.Evaluable<Object> () {
							public final Object eval() {
								// Forwarding also reaches `q`'s errors when the forward holds `q`,
								// as both forward targets built above do.
								return (common.ConsCell)context.forward().synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Expr);
							}
						}
					)
				);
		}});
}
/**
 * Rebuilds a node from an AST. It first checks that the requested type unifies with `Expr`, that
 * there are exactly two children, and that the annotation names equal `{"core:location"}`.
 * `Arrays.equals` makes both order and count matter.
 */
public static silver.definition.core.PundecoratedAccessHandler reify(NAST origAST, common.ConsCell rules, TypeRep resultType, NAST[] children, String[] annotationNames, NAST[] annotations) {
	// Only checked when Java assertions are enabled.
	assert annotationNames.length == annotations.length;
	Object childE = null;
	Object childQ = null;
	Object anno_core_location = null;
	TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
	if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:undecoratedAccessHandler AST.");
	}
	if(children.length != 2) {
		throw new SilverError("Production silver:definition:core:undecoratedAccessHandler expected 2 child(ren), but got " + children.length + ".");
	}
	String[] expectedAnnotationNames = {"core:location"};
	if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:definition:core:undecoratedAccessHandler expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
	}
	// reify child 'e'
	try {
		// A failure here is reported with the child's name `e` and its position 0 of 2.
		childE = common.Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), children[0]);

	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:definition:core:undecoratedAccessHandler", "e", 2, 0, e);
	}
	// reify child 'q'
	try {
		childQ = common.Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), children[1]);

	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:definition:core:undecoratedAccessHandler", "q", 2, 1, e);
	}
	// reify annotation named 'core:location'
	try {
		// Index 0 is guaranteed to exist because the name check above required exactly one
		// annotation.
		anno_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotations[0]);

	} catch (SilverException e) {
		throw new AnnotationReifyTraceException("silver:definition:core:undecoratedAccessHandler", "core:location", e);
	}
	return new silver.definition.core.PundecoratedAccessHandler(childE, childQ, anno_core_location);
}

/**
 * A single shared factory instance; it has no state.
 */
public static final NodeFactory<silver.definition.core.NExpr> factory = new Factory();

public static final class Factory extends NodeFactory<silver.definition.core.NExpr> {
	/**
	 * Children are positional (0 is `e`, 1 is `q`) and `annotations[0]` is the location.
	 * `originCtx` is not used.
	 */
	public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new PundecoratedAccessHandler(children[0], children[1], annotations[0]);
	}
	/**
	 * Describes a function from a decorated `Expr` and a decorated `QNameAttrOccur` to `Expr`,
	 * with one annotation, `core:location`, of type `Location`.
	 */
	public final FunctionTypeRep getType() {
		return new FunctionTypeRep(
			new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {
		new DecoratedTypeRep(
			new BaseTypeRep("silver:definition:core:Expr")), 
		new DecoratedTypeRep(
			new BaseTypeRep("silver:definition:core:QNameAttrOccur"))
	}, new String[] {"core:location"},new TypeRep[] {
		new BaseTypeRep("core:Location")
	});
	}
	public final String toString() {
		return "silver:definition:core:undecoratedAccessHandler";
	}
}
}
