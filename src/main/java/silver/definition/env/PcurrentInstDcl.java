/*
 * Represents a declaration that carries a name string and a Type, tagged with a source grammar and
 * a source location, and answers attribute queries from static tables shared by every instance.
 * Children are held as possibly unevaluated values and are forced on first typed access.
 * initProductionAttributeDefinitions fills the synthesized table: fullName yields the name child,
 * and typeScheme wraps the Type child in a monoType. reify rebuilds a node from an AST after
 * checking the result type, the child count and the annotation names, and Factory builds one from
 * positional arrays.
 */
package silver.definition.env;

import common.StringCatter;
import common.exceptions.SilverError;

import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NType;
import silver.definition.type.PmonoType;

public final class PcurrentInstDcl extends NDclInfo {
	/**
	 * Child positions used by getChild, getChildLazy, the context lookups in the attribute
	 * definitions and the per-child inherited attribute table.
	 */
	public static final int i_fntc = 0;
	public static final int i_ty = 1;
	public static final Class<?>[] childTypes = { common.StringCatter.class, silver.definition.type.NType.class };
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_currentInstDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDclInfo.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDclInfo.num_syn_attrs];
	/**
	 * One slot per child, but only the Type child gets an array here, so the slot for the string
	 * child stays null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	static {
		childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * The two annotations go to the superclass, while the children are stored exactly as given,
	 * possibly unevaluated.
	 */
	public PcurrentInstDcl(final Object p_fntc, final Object p_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_fntc = p_fntc;
		this.child_ty = p_ty;
	}
	public static PcurrentInstDcl rtConstruct(core.NOriginInfo origin, final Object p_fntc, final Object p_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PcurrentInstDcl(p_fntc, p_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	private Object child_fntc;
	public final StringCatter getChild_fntc() {
		// Forces the stored value and writes the result back into the field, so later calls and
		// getChildLazy see the evaluated value instead of the original one.
		return (StringCatter) (child_fntc = common.Util.demand(child_fntc));
	}

	private Object child_ty;
	public final NType getChild_ty() {
		return (NType) (child_ty = common.Util.demand(child_ty));
	}

	public Object getChild(final int i) {
		switch(i) {
		case i_fntc: return getChild_fntc();
		case i_ty: return getChild_ty();
		// Any index other than 0 or 1 yields null rather than an exception.
		default: return null;
		}
	}

	/**
	 * Returns the stored child without forcing it: the original lazy value, or the evaluated value
	 * if a getter has already run.
	 */
	public Object getChildLazy(final int i) {
		switch(i) {
		case i_fntc: return child_fntc;
		case i_ty: return child_ty;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	public common.Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}

	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	public boolean hasForward() {
		return false;
	}

	/**
	 * hasForward returns false, so reaching this method is reported as an internal error instead
	 * of producing a node.
	 */
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:currentInstDcl erroneously claimed to forward");
	}

	public common.Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}

	public common.Lazy getLocal(final int i) {
		return localAttributes[i];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	public String getName() {
		return "silver:definition:env:currentInstDcl";
	}

	/**
	 * Checks that each child's runtime type unifies with its declared type, String and then Type,
	 * and rethrows a failure with the child's name; on success the result is always DclInfo.
	 */
	public final common.TypeRep getType() {
	try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fntc()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	}
	catch(common.exceptions.SilverException se) {
		throw new common.exceptions.TraceException("While constructing type of child 'fntc' of production 'silver:definition:env:currentInstDcl'", se);
	}
	try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_ty()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	}
	catch(common.exceptions.SilverException se) {
		throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:env:currentInstDcl'", se);
	}
	return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}
/**
 * Must run before these attributes are demanded, because getSynthesized only reads entries stored
 * here; attribute slots not set here remain null.
 */
static void initProductionAttributeDefinitions() {
synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
@Override
public final Object eval(final common.DecoratedNode context) {
common.OriginContext originCtx = context.originCtx;
// fullName is the name child taken as is, without decoration.
return ((StringCatter)context.childAsIs(i_fntc));}};
synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
@Override
public final Object eval(final common.DecoratedNode context) {
common.OriginContext originCtx = context.originCtx;
// typeScheme wraps the Type child in a PmonoType, reaching it through its lazily decorated form
// and then undecorating it.
return new PmonoType(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));}};
}
/**
 * The requested result type must unify with DclInfo, exactly two child ASTs are required, and the
 * annotation names must be sourceGrammar then sourceLocation, because Arrays.equals compares
 * position by position.
 */
public static PcurrentInstDcl reify(NAST origAST, common.ConsCell rules, common.TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
assert(annotationNames.length == annotationASTs.length);
final int i_sourceGrammar = 0;
final int i_sourceLocation = 1;
common.TypeRep expected = new common.BaseTypeRep("silver:definition:env:DclInfo");
if (!common.TypeRep.unify(resultType, expected)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + expected.toString() + " production silver:definition:env:currentInstDcl AST.");
if (childASTs.length != 2) throw new SilverError("Production silver:definition:env:currentInstDcl expected 2 child(ren), but got " + childASTs.length + ".");
String[] expectedAnnotationNames = new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation", };
if (!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:definition:env:currentInstDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
Object p_fntc, p_ty;
try {
 p_fntc = null;
	// Each child is reified at its declared type; a failure is rethrown naming the child, the
	// child count 2 and the child's index.
	p_fntc = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
} catch (common.exceptions.SilverException e) {
	throw new common.exceptions.ChildReifyTraceException("silver:definition:env:currentInstDcl", "fntc", 2, 0, e);
}
try {
 p_ty = null;
	p_ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
} catch (common.exceptions.SilverException e) {
	throw new common.exceptions.ChildReifyTraceException("silver:definition:env:currentInstDcl", "ty", 2, 1, e);
}Object sourceGrammar, sourceLocation;
try {
 sourceGrammar = null;
	// Annotation ASTs are read by position, which matches their names only because the check above
	// fixed their order.
	sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
} catch (common.exceptions.SilverException e) {
	throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:currentInstDcl", "silver:definition:env:sourceGrammar", e);
}try {
 sourceLocation = null;
	sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
} catch (common.exceptions.SilverException e) {
	throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:currentInstDcl", "silver:definition:env:sourceLocation", e);
}return new PcurrentInstDcl(p_fntc, p_ty, sourceGrammar, sourceLocation);
}
/**
 * children[0] is the name and children[1] the Type; annotations[0] is the source grammar and
 * annotations[1] the location.
 */
public static final class Factory extends common.NodeFactory<NDclInfo> {
	public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new PcurrentInstDcl(children[0], children[1], annotations[0], annotations[1]);
	}

	public final common.FunctionTypeRep getType() {
		// Describes the constructor as a function from String and Type to DclInfo, with a named
		// sourceGrammar of type String and a sourceLocation of type Location.
		return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] { new common.BaseTypeRep("String"),new common.BaseTypeRep("silver:definition:type:Type") }, new String[] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" }, new common.TypeRep[] { new common.BaseTypeRep("String"),new common.BaseTypeRep("core:Location") });
	}

	public final String toString() {
		return "silver:definition:env:currentInstDcl";
	}
}

	public static final common.NodeFactory<NDclInfo> factory = new Factory();

}
