/*
 * Models an empty instance body: a node with no children whose only data is a location annotation.
 * Its behaviour lives in static Lazy tables indexed by attribute ids from Init, and
 * initProductionAttributeDefinitions must fill them before getSynthesized or getLocal return
 * anything but null. The unparse is an empty string. The errors collection gets an empty base plus
 * one piece that reports each expected class member still marked as missing. rtConstruct, reify
 * and Factory.invoke all build the node by passing only the location to the constructor.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.Node;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PnilInstanceBody extends NInstanceBody {

	public static final Class<?>[] childTypes = new Class[] {
	};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_nilInstanceBody;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[][] {
	};

	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

	/**
	 * One row per local attribute; each row stays null until something assigns it.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	public PnilInstanceBody(final Object a_core_location) {
		super(a_core_location);
	}

	/**
	 * The origin argument is ignored, so nodes built this way carry no origin information.
	 */
	public static PnilInstanceBody rtConstruct(final NOriginInfo origin, final Object a_core_location) {
		return new PnilInstanceBody(a_core_location);
	}

	/**
	 * With zero children, every index falls to the default case and yields null.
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

	public final int getNumberOfChildren() {
		return 0;
	}

	public common.Lazy getSynthesized(final int dcl_id) {
		return synthesizedAttributes[dcl_id];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int inhs_id) {
		return localInheritedAttributes[inhs_id];
	}

	/**
	 * The table has no rows, so any index throws ArrayIndexOutOfBoundsException.
	 */
	public common.Lazy[] getChildInheritedAttributes(final int index) {
		return childInheritedAttributes[index];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	/**
	 * This always throws because hasForward reports false; callers are expected to check
	 * hasForward first.
	 */
	public Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:core:nilInstanceBody erroneously claimed to forward");
	}

	public common.Lazy getForwardInheritedAttributes(final int dcl_id) {
		return forwardInheritedAttributes[dcl_id];
	}

	public common.Lazy getLocal(final int dcl_id) {
		return localAttributes[dcl_id];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int lcl_id) {
		return occurs_local[lcl_id];
	}

	public String getName() {
		return "silver:definition:core:nilInstanceBody";
	}

	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:core:InstanceBody");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_InstanceBody] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter("");
			}
		};
		// Reuses an errors collection already in the slot rather than replacing it, and creates a
		// CAerrors only when the slot is empty.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_InstanceBody] == null) {
			((Object[]) synthesizedAttributes)[Init.silver_langutil_errors__ON__silver_definition_core_InstanceBody] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_InstanceBody);
		}
		((CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_InstanceBody]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		});
		((CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_InstanceBody]).addPiece(new common.Lazy() {
			// The piece maps each entry of the inherited expectedClassMembers list to zero or one
			// message and concatenates the results with flatMap.
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (core.PflatMap.invoke(new common.OriginContext(context.undecorate(), null), new common.NodeFactory<common.ConsCell>() {
					public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
						final Object member = children[0];
						// Each member is a Pair of a name and a Pair of a type and a flag. A true
						// flag yields nil. A false flag yields a one-element list holding an error
						// at this node's location. For example, the member ("show", (t, false))
						// under className "Show" produces "Missing instance member show for class
						// Show".
						return (((Boolean) ((core.NPair) ((core.NPair) common.Util.demand(member)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_snd__ON__core_Pair)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_snd__ON__core_Pair)).booleanValue() ? common.ConsCell.nil : core.Pcons.invoke(originCtx, new common.Thunk<Perr>(new common.Thunk.Evaluable<Perr>() {
							public final Perr eval() {
								return new Perr(originCtx.makeNewConstructionOrigin(true), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									public final Object eval() {
										return ((silver.definition.core.NInstanceBody) context.undecorate()).getAnno_core_location();
									}
								}), new common.Thunk<StringCatter>(new common.Thunk.Evaluable<StringCatter>() {
									public final common.StringCatter eval() {
										return new common.StringCatter(new common.StringCatter("Missing instance member "), new common.StringCatter((common.StringCatter) ((core.NPair) common.Util.demand(member)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_fst__ON__core_Pair), new common.StringCatter(new common.StringCatter(" for class "), ((common.StringCatter) context.inherited(Init.silver_definition_core_className__ON__silver_definition_core_InstanceBody)))));
									}
								}));
							}
						}), common.ConsCell.nil));
					}
					public final common.FunctionTypeRep getType() {
						// The lambda's type: it takes a Pair of String and a Pair of Type and
						// Boolean, and returns a list of Message.
						return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")), new TypeRep[]{new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("silver:definition:type:Type")), new common.BaseTypeRep("Boolean")))}, new String[]{}, new TypeRep[]{});
					}
					public final String toString() {
						return "lambda at silver:definition:core:InstanceDcl.sv:91:6";
					}
				}, context.contextInheritedLazy(Init.silver_definition_core_expectedClassMembers__ON__silver_definition_core_InstanceBody)));
			}
		});
	}

	public static PnilInstanceBody reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This assertion checks only when assertions are enabled; the name check below does not
		// look at annotationASTs.
		assert annotationNames.length == annotationASTs.length;

		int i = 0;

		final TypeRep givenType = new BaseTypeRep("silver:definition:core:InstanceBody");
		// Unification lets a result type that is still open match InstanceBody; a mismatch aborts
		// before any child or annotation is read.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:nilInstanceBody AST.");
		}


		if (childASTs.length != 0) {
			throw new SilverError("Production silver:definition:core:nilInstanceBody expected 0 child(ren), but got " + childASTs.length + ".");
		}


		final String[] expectedAnnotationNames = new String[] { "core:location" };
		// Arrays.equals needs exactly one annotation, named core:location. An empty array, a
		// different name or an extra annotation all fail.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:nilInstanceBody expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}


		Object a_core_location = null;
		try {
			// Converts the annotation AST into a value of type core:Location using the given
			// rules. A conversion failure is rethrown with the production and annotation names
			// attached, to make the trace easier to follow.
			a_core_location = Reflection.<Object>reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:nilInstanceBody", "core:location", e);
		}


		return new PnilInstanceBody(a_core_location);

	}

	public static final common.NodeFactory<NInstanceBody> factory = new Factory();

	public final static class Factory extends common.NodeFactory<NInstanceBody> {

		public final NInstanceBody invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and originCtx are ignored; the first annotation is taken as the location,
			// matching the single annotation declared in getType.
			return new PnilInstanceBody(annotations[0]);
		}

		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(
				new common.BaseTypeRep("silver:definition:core:InstanceBody"),
				new common.TypeRep[] {
				},
				new String[] {
				"core:location"
				},
				new common.TypeRep[] {
				new common.BaseTypeRep("core:Location")
				});
		}

		public final String toString() {
			return "silver:definition:core:nilInstanceBody";
		}

	}

}
