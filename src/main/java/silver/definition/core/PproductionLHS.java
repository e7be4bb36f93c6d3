/*
 * Defines the tree node for a production left-hand side built from three children (a name, a "::"
 * token and a type expression) plus a location annotation. The constructor and factory store
 * children unforced, and the getters force them on first use. Attribute tables are static and
 * shared by every instance; initProductionAttributeDefinitions fills them with rules for
 * unparsing, the signature element, definitions, errors and lexical type variables. Those rules
 * read the children's synthesized attributes and the node's inherited attributes through the
 * DecoratedNode passed to them. reify rebuilds a node from an AST after checking its type, child
 * count and annotation names, and Factory builds one from plain arrays.
 */
package silver.definition.core;

import common.OriginContext;
import common.Lazy;
import common.DecoratedNode;
import common.ConsCell;
import core.NOriginInfo;
import core.Pcons;
import core.PlistLength;
import core.reflect.NAST;

import silver.definition.env.PgetValueDclInScope;

/**
 * The node never forwards, and every attribute table below is static, so the only per-instance
 * state is the three child slots plus the location handed to the superclass.
 */
public final class PproductionLHS extends silver.definition.core.NProductionLHS {
/**
 * Child indices used by getChild, getChildLazy and the attribute rules; index 1 (i__G_1) refers to
 * the colonColon child.
 */
public static final int i_id = 0;
public static final int i__G_1 = 1;
public static final int i_t = 2;
public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_productionLHS;
/**
 * Sized to the nonterminal's inherited attribute count and read by getForwardInheritedAttributes.
 */
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NProductionLHS.num_inh_attrs];
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NProductionLHS.num_syn_attrs];
/**
 * One row per local attribute; the rows are not allocated here.
 */
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PproductionLHS.num_local_attrs][];
/**
 * One row per child, but only the id and t rows get arrays, so getChildInheritedAttributes(i__G_1)
 * returns null.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
static { childInheritedAttributes[i_id] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs]; }
/**
 * Each child slot starts as whatever the caller passed; the matching getter stores the result of
 * common.Util.demand back into it, so later calls reuse that result.
 */
private Object child_id;
private Object child_colonColon;
private Object child_t;
public static final String[] occurs_local = new String[PproductionLHS.num_local_attrs];
/**
 * Order matches the child indices: Name at 0, ColonColon_t at 1, TypeExpr at 2.
 */
public static final Class<?>[] childTypes = {
silver.definition.core.NName.class,
silver.definition.core.TColonColon_t.class,
silver.definition.type.syntax.NTypeExpr.class};
public static final common.Lazy[] localAttributes = new common.Lazy[PproductionLHS.num_local_attrs];

	/**
	 * Children are stored as given without being forced; the location annotation goes to the
	 * superclass constructor.
	 */
	public PproductionLHS(final Object c_id, final Object c_colonColon, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		child_id = c_id;
		child_colonColon = c_colonColon;
		child_t = c_t;
	}
	/**
	 * Builds the same node as the constructor.
	 */
	public static PproductionLHS rtConstruct(final NOriginInfo origin, Object c_id, Object c_colonColon, Object c_t, final Object a_core_location) {
	return new silver.definition.core.PproductionLHS(c_id, c_colonColon, c_t, a_core_location);
	}
	public final silver.definition.core.NName getChild_id() {
		child_id = common.Util.demand(child_id);
		return (silver.definition.core.NName) child_id;
	}
	public final silver.definition.core.TColonColon_t getChild__G_1() {
		child_colonColon = common.Util.demand(child_colonColon);
		return (silver.definition.core.TColonColon_t) child_colonColon;
	}
	public final silver.definition.type.syntax.NTypeExpr getChild_t() {
		child_t = common.Util.demand(child_t);
		return (silver.definition.type.syntax.NTypeExpr) child_t;
	}
	/**
	 * Forces the requested child through its getter; any index other than 0, 1 or 2 yields null.
	 */
	public Object getChild(final int i) {
		switch(i) {
			case i_id:
				return getChild_id();
			case i__G_1:
				return getChild__G_1();
			case i_t:
				return getChild_t();
			default: return null;
		}
	}
	/**
	 * Returns the stored slot without forcing it, so the result is whatever the slot holds at the
	 * time; out-of-range indices yield null.
	 */
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_id:
				return child_id;
			case i__G_1:
				return child_colonColon;
			case i_t:
				return child_t;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	/**
	 * Plain array lookups with no bounds check; an index past the table length throws
	 * ArrayIndexOutOfBoundsException, and an attribute with no rule installed yields null.
	 */
	public common.Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}
	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	/**
	 * Callers must check this before calling evalForward, which always throws for this production.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:core:productionLHS erroneously claimed to forward");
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
		return "silver:definition:core:productionLHS";
	}
	/**
	 * Forces each child in order id, _G_1, t and unifies its runtime type with the declared one;
	 * the first mismatch raises SilverInternalError, which is wrapped in a TraceException naming
	 * that child. If id held a TypeExpr, for example, the first check fails and the message names
	 * child 'id'.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_id()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException ee) {
			throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:definition:core:productionLHS'", ee);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild__G_1()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException ee) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:productionLHS'", ee);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException ee) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:definition:core:productionLHS'", ee);
		}
		return new common.BaseTypeRep("silver:definition:core:ProductionLHS");
	}
	/**
	 * Fills the shared static tables; until it runs, getSynthesized returns null for every slot it
	 * sets. The collection attributes are created only when their slot is still null, so an
	 * existing collection object and any pieces already added to it are kept.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Joins the name's unparse, a literal "::" and the type's unparse; the token child
				// is not read. A name unparsing to "x" and a type unparsing to "Integer" give
				// "x::Integer".
				return new common.StringCatter((common.StringCatter)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter("::"), (common.StringCatter)context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr)));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_outputElement__ON__silver_definition_core_ProductionLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Both arguments are lazy handles on the children's attributes, so the name and
				// the typerep are evaluated only when the signature element uses them.
				return new silver.definition.env.PnamedSignatureElement(context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
			}
		};
		// The defs collection gets only a base value here and no pieces.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionLHS] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionLHS] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ProductionLHS);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionLHS]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Yields a one-element list holding the LHS definition. Its location comes from
				// the name.
				return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						// The definition takes the grammarName inherited by this node, the name
						// child's location, the name string and the type's typerep, all passed
						// lazily.
						return silver.definition.env.PlhsDef.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_ProductionLHS), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								// The location comes from the annotation on the undecorated name
								// child, not from this node's own location.
								return ((silver.definition.core.NName)(context.childDecorated(i_id).undecorate())).getAnno_core_location();
							}
						}), context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
					}
				}), common.ConsCell.nil);
			}
		});
		// The errors collection uses the type expression's errors as its base, and the piece added
		// below may append one more error.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionLHS] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionLHS] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ProductionLHS);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionLHS]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return (common.ConsCell) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionLHS]).addPiece(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Counts the value declarations in the inherited env that match this name; only a
				// count above 1 produces an error, so zero or one match contributes nil. With two
				// matches for name x, the piece is a one-element list holding "Value 'x' is
				// already bound." at the name's location.
				return PlistLength.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return PgetValueDclInScope.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_ProductionLHS));
					}
				})).intValue() > 1 ? Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return ((silver.definition.core.NName)(context.childDecorated(i_id).undecorate())).getAnno_core_location();
							}
						}), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return new common.StringCatter(new common.StringCatter("Value '"), new common.StringCatter((common.StringCatter)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), new common.StringCatter("' is already bound.")));
							}
						}));
					}
				}), common.ConsCell.nil) : common.ConsCell.nil;
			}
		});
		
		// Both lexical type-variable collections take the type expression's values unchanged as
		// their base, because the name child contributes no type variables.
		if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionLHS] == null) {
			synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionLHS] = new silver.definition.type.syntax.CAlexicalTypeVariables(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionLHS);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionLHS]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (common.ConsCell) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
		if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionLHS] == null) {
			synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionLHS] = new silver.definition.type.syntax.CAlexicalTyVarKinds(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionLHS);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionLHS]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (common.ConsCell) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
	}
	/**
	 * Checks run before any child is built: the result type must unify with ProductionLHS, there
	 * must be exactly 3 child ASTs, and the annotation names must be exactly {"core:location"}.
	 * Children are then reified in order id, colonColon, t, followed by the location, and each
	 * failure is wrapped with the child's name and position. Passing 2 child ASTs fails with
	 * "expected 3 child(ren), but got 2.".
	 */
	public static PproductionLHS reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled; otherwise a shorter annotationASTs array
		// fails later at the annotationASTs[0] access.
		assert(annotationNames.length == annotationASTs.length);
		final int ia_core_location = 0;
		{
			final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionLHS");
			if(!common.TypeRep.unify(resultType, givenType)) {
				throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:productionLHS AST.");
			}
		}
		if(childASTs.length != 3) {
				throw new common.exceptions.SilverError("Production silver:definition:core:productionLHS expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs the same length and order, so a missing annotation or any extra one
		// is rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:core:productionLHS expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_id = null, c_t = null, c_colonColon = null;
		Object a_core_location;
		try {
			c_id = common.Reflection.<Object>reify(rules, (common.TypeRep)new common.BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
		} catch(common.exceptions.SilverException ee) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:productionLHS", "id", 3, 0, ee);
		}
		try {
			c_colonColon = common.Reflection.<Object>reify(rules, (common.TypeRep)new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[1]);
		} catch(common.exceptions.SilverException ee) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:productionLHS", "_G_1", 3, 1, ee);
		}
		try {
			c_t = common.Reflection.<Object>reify(rules, (common.TypeRep)new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[2]);
		} catch(common.exceptions.SilverException ee) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:productionLHS", "t", 3, 2, ee);
		}
		try {
			a_core_location = common.Reflection.<Object>reify(rules, (common.TypeRep)new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException ee) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:productionLHS", "core:location", ee);
		}
		return new PproductionLHS(c_id, c_colonColon, c_t, a_core_location);
	}
	/**
	 * Maps children[0], [1] and [2] to id, colonColon and t, and annotations[0] to the location,
	 * without checking the array lengths.
	 */
	public static final class Factory extends common.NodeFactory<NProductionLHS> {
		public final NProductionLHS invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new silver.definition.core.PproductionLHS(children[0], children[1], children[2], annotations[0]);
		}
		public final common.FunctionTypeRep getType() {
			// The annotation is named "core:location", matching what reify expects.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionLHS"), new common.TypeRep[] { new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr") }, new String[] { "core:location" }, new common.TypeRep[] { new common.BaseTypeRep("core:Location") });
		}
		public final String toString() {
			return "silver:definition:core:productionLHS";
		}
	}
	/**
	 * A single shared factory instance; it keeps no state, so one instance can serve every caller.
	 */
	public static final common.NodeFactory<NProductionLHS> factory = new Factory();
}
