/*
 * Represents a named pattern of the form qn = p, holding a qualified name, an equals token and a
 * sub-pattern as children, plus a location annotation. Children are kept as given and cast on
 * first access through Util.demand, whose result is written back into the field. Attribute
 * equations live in static tables that are shared by every instance and filled by
 * initProductionAttributeDefinitions; a DecoratedNode context then evaluates them by index.
 * Unparse joins the name and the sub-pattern with "=", errors adds a check on the name to the
 * sub-pattern's errors, patternVars passes the sub-pattern's through, and namedPatternList pairs
 * the resolved full name with the sub-pattern. Nodes come from the constructor, from Factory with
 * argument arrays, or from reify, which checks an AST first.
 */
package silver.extension.patternmatching;

import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.StringCatter;
import common.TypeRep;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.NOriginInfo;
import core.Pcons;
import core.Ppair;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NQName;
import silver.definition.core.TEqual_t;
import silver.definition.env.NDclInfo;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PnamedPattern extends NNamedPattern {

/**
 * Child order here is qn, equal token, pattern, which matches i_qn, i__G_1, i_p and childTypes;
 * the location annotation goes to the superclass.
 */
public PnamedPattern(final Object c_qn, final Object c_equal, final Object c_p, final Object anno_core_location) {
	super(anno_core_location);
	this.qn = c_qn;
	this.equal = c_equal;
	this.p = c_p;
}
/**
 * Builds the node exactly as the constructor does, passing the three children and the location
 * through unchanged.
 */
public static PnamedPattern rtConstruct(final NOriginInfo origin, final Object c_qn, final Object c_equal, final Object c_p, final Object anno_core_location) {
	return new PnamedPattern(c_qn, c_equal, c_p, anno_core_location);
}
/**
 * Access the 'qn' child.
 */
public final NQName getChild_qn() {
	// The demanded value replaces the stored field, so later calls and getChildLazy see that value
	// rather than the original argument.
	return (NQName)((this.qn = common.Util.demand(this.qn)));
}
/**
 * Access the '_G_1' child.
 */
public final TEqual_t getChild__G_1() {
	return (TEqual_t)((this.equal = common.Util.demand(this.equal)));
}
/**
 * Access the 'p' child.
 */
public final NPattern getChild_p() {
	return (NPattern)((this.p = common.Util.demand(this.p)));
}
/**
 * Returns demanded children for indices 0 to 2; any other index yields null rather than an
 * exception.
 */
public Object getChild(final int i) {
	switch (i) {
	case i_qn: return this.getChild_qn();
	case i__G_1: return this.getChild__G_1();
	case i_p: return this.getChild_p();
	default: return null;
	}
}
/**
 * Unlike getChild, this returns the stored fields without calling demand, so a child that has not
 * been accessed comes back as originally passed.
 */
public Object getChildLazy(final int i) {
	switch (i) {
	case i_qn: return this.qn;
	case i__G_1: return this.equal;
	case i_p: return this.p;
	default: return null;
	}
}
public final int getNumberOfChildren() {
	return 3;
}
/**
 * These indices key childDecorated calls and childInheritedAttributes, so they must stay aligned
 * with the constructor order and childTypes.
 */
public static final int i_qn = 0;
public static final int i__G_1 = 1;
public static final int i_p = 2;
public static final Class<?>[] childTypes = {NQName.class, TEqual_t.class, NPattern.class};
/**
 * Reads the shared table by attribute index; an entry stays null until
 * initProductionAttributeDefinitions assigns it, and stays null for any attribute it never
 * assigns.
 */
public common.Lazy getSynthesized(final int index) {
	return PnamedPattern.synthesizedAttributes[index];
}
public common.Lazy[] getLocalInheritedAttributes(final int key) {
	return PnamedPattern.localInheritedAttributes[key];
}
public common.Lazy[] getChildInheritedAttributes(final int key) {
	return PnamedPattern.childInheritedAttributes[key];
}
@Override
public boolean hasForward() {
	return false;
}
public Node evalForward(final common.DecoratedNode context) {
	// Reached only if something ignores hasForward returning false, since this production defines
	// no forward.
	throw new common.exceptions.SilverInternalError("Production silver:extension:patternmatching:namedPattern erroneously claimed to forward");
}
public common.Lazy getForwardInheritedAttributes(final int index) {
	return PnamedPattern.forwardInheritedAttributes[index];
}
public common.Lazy getLocal(final int key) {
	return PnamedPattern.localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
	return PnamedPattern.num_local_attrs;
}
public final String getNameOfLocalAttr(final int i) {
	return PnamedPattern.occurs_local[i];
}
/**
 * The local attribute count comes from Init and sizes both the local tables and occurs_local.
 */
public static final int num_local_attrs = silver.extension.patternmatching.Init.count_local__ON__silver_extension_patternmatching_namedPattern;
public static final String[] occurs_local = new String[PnamedPattern.num_local_attrs];
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NNamedPattern.num_inh_attrs];
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NNamedPattern.num_syn_attrs];
/**
 * One slot per child, but the static block fills only qn and p; the slot for the equals token
 * stays null, so getChildInheritedAttributes(i__G_1) returns null.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
public static final common.Lazy[] localAttributes = new common.Lazy[PnamedPattern.num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PnamedPattern.num_local_attrs][];
static {
PnamedPattern.childInheritedAttributes[i_qn] = new common.Lazy[NQName.num_inh_attrs];
PnamedPattern.childInheritedAttributes[i_p] = new common.Lazy[NPattern.num_inh_attrs];
}
private Object qn;
private Object equal;
private Object p;
public String getName() {
	return "silver:extension:patternmatching:namedPattern";
}
/**
 * Unifies each child's runtime type with its declared type in order qn, token, p; a
 * SilverException from any check is rethrown as a TraceException naming that child before the
 * NamedPattern type is returned.
 */
public final TypeRep getType() {
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(this.getChild_qn())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'qn' of production 'silver:extension:patternmatching:namedPattern'", e);
	}
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Equal_t"), common.Reflection.getType(this.getChild__G_1())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:patternmatching:namedPattern'", e);
	}
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), common.Reflection.getType(this.getChild_p())))
			throw new common.exceptions.SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'p' of production 'silver:extension:patternmatching:namedPattern'", e);
	}
	return new common.BaseTypeRep("silver:extension:patternmatching:NamedPattern");
}
static void initProductionAttributeDefinitions() {
// Unparse concatenates the name's unparse, "=", and the pattern's unparse; for a name unparsing to
// "x" and a pattern unparsing to "y" the result is "x=y".
PnamedPattern.synthesizedAttributes[silver.extension.patternmatching.Init.silver_langutil_unparse__ON__silver_extension_patternmatching_NamedPattern] = new common.Lazy() {
	@Override
	public final Object eval(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		return new common.StringCatter((StringCatter)context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter(new common.StringCatter("="), (StringCatter)context.childDecorated(i_p).synthesized(silver.extension.patternmatching.Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern)));
	}
};
// Errors is a collection attribute, so the slot is filled with a CAerrors only when empty, which
// lets setBase and addPiece both target the same collection.
if (PnamedPattern.synthesizedAttributes[silver.extension.patternmatching.Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPattern] == null) {
	PnamedPattern.synthesizedAttributes[silver.extension.patternmatching.Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPattern] = new CAerrors(silver.extension.patternmatching.Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPattern);
}
((CollectionAttribute)PnamedPattern.synthesizedAttributes[silver.extension.patternmatching.Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPattern]).setBase(new common.Lazy() {
	@Override
	public final Object eval(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		return (ConsCell)context.childDecorated(i_p).synthesized(silver.extension.patternmatching.Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern);
	}
});
// Same guard as above, so adding a piece works whether or not the base was set first.
if (PnamedPattern.synthesizedAttributes[silver.extension.patternmatching.Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPattern] == null) {
	PnamedPattern.synthesizedAttributes[silver.extension.patternmatching.Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPattern] = new CAerrors(silver.extension.patternmatching.Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPattern);
}
((CollectionAttribute)PnamedPattern.synthesizedAttributes[silver.extension.patternmatching.Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPattern]).addPiece(new common.Lazy() {
	@Override
	public final Object eval(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		// The piece is a one-element list only when the name lookup reports found and the found
		// declaration, decorated here with no inherited attributes, is not an annotation; a name
		// "foo" found as a non-annotation yields an error at qn's location reading "foo is not an
		// annotation". When the lookup reports not found, or the declaration is an annotation, the
		// piece is nil.
		return (((Boolean)((DecoratedNode)context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue() && !((Boolean)((NDclInfo)((DecoratedNode)context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_isAnnotation__ON__silver_definition_env_DclInfo)).booleanValue()) ? Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
    @Override
    public final Object eval() {
		return new Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
	new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final Object eval() {
    		return ((NQName)context.childDecorated(i_qn).undecorate()).getAnno_core_location();
        }
}),
	new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final Object eval() {
    		return new common.StringCatter((StringCatter)context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new common.StringCatter(" is not an annotation"));
        }
})
);
    }
}), ConsCell.nil) : ConsCell.nil;
	}
});
// The variables bound by a named pattern are exactly those of its sub-pattern, passed through
// unchanged.
PnamedPattern.synthesizedAttributes[silver.extension.patternmatching.Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_NamedPattern] = new common.Lazy() {
	@Override
	public final Object eval(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		return (ConsCell)context.childDecorated(i_p).synthesized(silver.extension.patternmatching.Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_Pattern);
	}
};
PnamedPattern.synthesizedAttributes[silver.extension.patternmatching.Init.silver_extension_patternmatching_namedPatternList__ON__silver_extension_patternmatching_NamedPattern] = new common.Lazy() {
	@Override
	public final Object eval(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		// Builds a single-element list holding a pair: the first element is the full name from
		// qn's attribute lookup, wrapped in a Thunk so that lookup runs only when the element is
		// read, and the second is the sub-pattern from childDecoratedLazy.
		return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
    @Override
    public final Object eval() {
		return new Ppair(
	new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final Object eval() {
    		return (StringCatter)((DecoratedNode)context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
        }
}),
	context.childDecoratedLazy(i_p)
);
    }
}), ConsCell.nil);
	}
};
}
/**
 * Rebuilds the node from an AST in a fixed order: result type check, child count, annotation
 * names, then each child and the location; the first failure throws, so no partial node is
 * returned.
 */
public static PnamedPattern reify(final NAST origAST, final ConsCell rules, final TypeRep returnType, final NAST[] childASTs, final String[] anno_names, final NAST[] anno_vals) {
	assert anno_names.length == anno_vals.length;
	int annoIndex = 0;
	Object c_qn = null;
	Object c_equal = null;
	Object c_p = null;
	Object anno_core_location = null;

	{
		// Type-check production against result signature.
		TypeRep prodSig = new common.BaseTypeRep("silver:extension:patternmatching:NamedPattern");
		// Unification fails when the requested type is not NamedPattern, for example asking reify
		// for a Pattern from this AST.
		if(!(TypeRep.unify(returnType, prodSig)))
			throw new SilverError("reify is constructing " + returnType.toString() + ", but found " + prodSig.toString() + " production silver:extension:patternmatching:namedPattern AST.");
	}
	// Correct number of children?
	if(childASTs.length != 3)
		throw new SilverError("Production silver:extension:patternmatching:namedPattern expected 3 child(ren), but got " + childASTs.length + ".");
	// Correct annotations?
	String[] expectedAnnotationNames = new String[] {"core:location"};
	// Names must equal exactly {"core:location"}; a missing, extra or differently named annotation
	// fails here, before any child is reified.
	if (!Arrays.equals(anno_names, expectedAnnotationNames)) {
		throw new SilverError("Production silver:extension:patternmatching:namedPattern expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(anno_names, "none") + ".");
	}

	// Each child is reified against its declared type; a failure is wrapped with the production
	// name, the child name, the child count 3 and the child's index.
	try {
		c_qn = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:patternmatching:namedPattern", "qn", 3, 0, e);
	}

	try {
		c_equal = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Equal_t"), childASTs[1]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:patternmatching:namedPattern", "_G_1", 3, 1, e);
	}

	try {
		c_p = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), childASTs[2]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:patternmatching:namedPattern", "p", 3, 2, e);
	}

	try {
		// annoIndex starts at 0, so the location is read from anno_vals[0]. It matches the single
		// name checked above.
		anno_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), anno_vals[annoIndex++]);
	} catch (SilverException e) {
		throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:namedPattern", "core:location", e);
	}
	return new PnamedPattern(c_qn, c_equal, c_p, anno_core_location);
}
/**
 * A single shared factory instance, typed to the NamedPattern nonterminal so callers can build
 * this production without naming the class.
 */
public static final NodeFactory<NNamedPattern> factory = new Factory();

public static final class Factory extends NodeFactory<NNamedPattern> {
	@Override
	public final NNamedPattern invoke(final common.OriginContext originCtx, final Object[] c, final Object[] a) {
		// c[0], c[1] and c[2] become qn, the token and p, and a[0] the location; arrays shorter
		// than that throw ArrayIndexOutOfBoundsException.
		return new PnamedPattern(c[0], c[1], c[2], a[0]);
	}
	@Override
	public final FunctionTypeRep getType() {
		// Signature is QName, Equal_t, Pattern to NamedPattern, with one annotation "core:location" of
		// type core:Location. The argument order must match invoke.
		return new FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:NamedPattern"), new common.TypeRep[] {
			new common.BaseTypeRep("silver:definition:core:QName"),
			new common.BaseTypeRep("silver:definition:core:Equal_t"),
			new common.BaseTypeRep("silver:extension:patternmatching:Pattern")
		}, new String[] {"core:location"}, new common.TypeRep[] {
			new common.BaseTypeRep("core:Location")
		});
	}
	@Override
	public final String toString() {
		// Returns the same full production name that getName reports.
		return "silver:extension:patternmatching:namedPattern";
	}
}
}
