/*
 * Builds and describes the empty constraint list node, which has no children and only a location
 * annotation. Its attribute definitions live in static Lazy tables shared by all instances and are
 * installed by initProductionAttributeDefinitions: defs gets an empty list as its collection base,
 * unparse gives an empty string, and contexts gives an empty list. reify checks that an AST has
 * the ConstraintList type, no children and only the core:location annotation before rebuilding a
 * node, and Factory builds one from an annotation array alone.
 */
package silver.definition.type.syntax;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PnilConstraint extends NConstraintList {

	// Child types and attribute tables
	public static final Class<?> [] childTypes = new Class[0];
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_nilConstraint;
	public static final String [] occurs_local = new String[num_local_attrs];
	public static final Lazy [] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy [] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * No rows exist, so getChildInheritedAttributes throws ArrayIndexOutOfBoundsException for
	 * every index.
	 */
	public static final Lazy [][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];
	

	// Child and annotation access
	public PnilConstraint(final Object a_location) {
		super(a_location);
	}
	public static PnilConstraint rtConstruct(final NOriginInfo originInfo, final Object a_location) {
		return new PnilConstraint(a_location);
	}
	/**
	 * With no children, every index falls to the default and yields null, here and in
	 * getChildLazy.
	 */
	public Object getChild(final int i) {
		switch (i) {
		default: return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch (i) {
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 0; }

	public Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }

	
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	// Forward
	@Override
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:type:syntax:nilConstraint erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}

	public Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	// Reflection
	public String getName() { return "silver:definition:type:syntax:nilConstraint"; }

	/**
	 * No child types need unifying, so the type is returned directly without forcing anything.
	 */
	public final TypeRep getType() {
		return new BaseTypeRep("silver:definition:type:syntax:ConstraintList");
	}
	static void initProductionAttributeDefinitions() {
		// The defs slot holds a collection attribute; it is created only when empty so an existing
		// attribute object in that slot is kept, and it must be non-null before the cast and
		// setBase call below.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		});
		// An empty string, so an empty list adds no text when unparsed.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_ConstraintList] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter("");
			}
		};
		// An empty list: no constraints means no contexts.
		synthesizedAttributes[Init.silver_definition_type_contexts__ON__silver_definition_type_syntax_ConstraintList] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		};
	}
	// reify
	public static PnilConstraint reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final int locationIndex = 0;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:type:syntax:ConstraintList");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:nilConstraint AST.");
		}
		
		// Any child AST at all is rejected, since this production takes none.
		if (childASTs.length != 0) {
			throw new SilverError("Production silver:definition:type:syntax:nilConstraint expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location" };
		// The names must be exactly ["core:location"], in order and with nothing extra.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:type:syntax:nilConstraint expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object anno_location = null;
		// Reify the core:location annotation
		try {
			// annotationASTs[0] exists because the name check above required exactly one
			// annotation; a failure is rewrapped naming the production and the annotation.
			anno_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException sv) {
			throw new AnnotationReifyTraceException("silver:definition:type:syntax:nilConstraint", "core:location", sv);
		}
		
		return new PnilConstraint(anno_location);
	}
	public static final NodeFactory<NConstraintList> factory = new Factory();
	public static final class Factory extends NodeFactory<NConstraintList> {
		public Factory() {}
		@Override
		public final NConstraintList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children array is never read, so only annotations[0] matters; it is stored as
			// given.
			return new PnilConstraint(annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// An empty parameter array, since the production takes no children, with core:location
			// as its one annotation.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:ConstraintList"), new TypeRep[] {  }, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:nilConstraint";
		}
	}
}
