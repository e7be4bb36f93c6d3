/*
 * Implements the syntax-tree production for a declaration of the form "unification attribute inh,
 * synPartial, syn;" with eight children: two keywords, three names, two commas and a semicolon. It
 * does not define the attributes itself but forwards to a PdefsAGDcl whose list holds three
 * PattrDef entries, built from PunificationInhDcl, PunificationSynPartialDcl and
 * PunificationSynDcl. Three local attributes build the full names as grammarName + ":" + name, and
 * the forward and the error checks both read them. The static equation tables are shared by every
 * instance and are filled by initProductionAttributeDefinitions, so that method must run before
 * any node of this production is decorated. reify and Factory rebuild nodes from an AST or from
 * plain child arrays.
 */
package silver.extension.autoattr;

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
import core.Pcons;
import core.PlistLength;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.PdefsAGDcl;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TComma_t;
import silver.definition.core.TSemi_t;
import silver.definition.env.CAmoduleNames;
import silver.definition.env.PattrDef;
import silver.definition.env.PdefaultEnvItem;
import silver.definition.env.PgetAttrDclAll;
import silver.definition.type.PfreshTyVar;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Node class for one production of the NAGDcl nonterminal; per-node state is just the eight
 * children and the location annotation passed to the superclass, while all attribute equations
 * live in static arrays indexed by attribute or local key.
 */
public final class PunificationAttributeDcl extends NAGDcl {
	/**
	 * Child positions follow the concrete syntax order: 0 is the leading keyword and 7 the
	 * semicolon, with the names at 2, 4 and 6. getChild, getChildLazy, reify and Factory all index
	 * children through these constants.
	 */
	public static final int i__G_7 = 0;
	public static final int i__G_6 = 1;
	public static final int i_inh = 2;
	public static final int i__G_4 = 3;
	public static final int i_synPartial = 4;
	public static final int i__G_2 = 5;
	public static final int i_syn = 6;
	public static final int i__G_0 = 7;
	/**
	 * Runtime classes of the children in the same order as the index constants; reify passes its
	 * length, 8, when it reports which child failed.
	 */
	public static final Class<?>[] childTypes = {TUnification_kwd.class,TAttribute_kwd.class,NName.class,TComma_t.class,NName.class,TComma_t.class,NName.class,TSemi_t.class};
	/**
	 * The local count comes from the grammar's Init class, and it sizes every local table below;
	 * the constructor takes no part in it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_unificationAttributeDcl;
	/**
	 * Indexed by local key and read by getNameOfLocalAttr. Only its size is set here.
	 */
	public static final String[] occurs_local = new String[PunificationAttributeDcl.num_local_attrs];
	/**
	 * Static, so forward inherited equations are shared by every node of this production rather
	 * than stored per instance.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * Outer size 8 matches the child count. The static block fills in only the slots of the three
	 * Name children, so for a token child getChildInheritedAttributes returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[8][];
	public static final Lazy[] localAttributes = new Lazy[PunificationAttributeDcl.num_local_attrs];
	/**
	 * One inner array per local, for locals that are themselves decorated; the file allocates only
	 * the outer level.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[PunificationAttributeDcl.num_local_attrs][];
	static {
		// Each Name child gets a table sized to the inherited attributes of NName, so equations
		// can be stored by NName's inherited index.
		childInheritedAttributes[i_inh] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_synPartial] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_syn] = new Lazy[NName.num_inh_attrs];
	}
	/**
	 * Each child field holds either a thunk or an already computed value. The typed getters below
	 * force it once and write the result back, so later reads skip evaluation.
	 */
	private Object child_unificationKwd;
	private Object child_attributeKwd;
	private Object child_inh;
	private Object child_comma1;
	private Object child_synPartial;
	private Object child_comma2;
	private Object child_syn;
	private Object child_semi;

	/**
	 * Children are stored as given, which may be unevaluated; nothing is forced or checked here.
	 * Type checks happen only in getType and reify.
	 */
	public PunificationAttributeDcl(final Object c_unificationKwd,final Object c_attributeKwd,final Object c_inh,final Object c_comma1,final Object c_synPartial,final Object c_comma2,final Object c_syn,final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_unificationKwd = c_unificationKwd;
		this.child_attributeKwd = c_attributeKwd;
		this.child_inh = c_inh;
		this.child_comma1 = c_comma1;
		this.child_synPartial = c_synPartial;
		this.child_comma2 = c_comma2;
		this.child_syn = c_syn;
		this.child_semi = c_semi;
	}
	/**
	 * The origin argument is accepted but not stored; the node is built exactly as the plain
	 * constructor would build it.
	 */
	public static PunificationAttributeDcl rtConstruct(final NOriginInfo origin,final Object c_unificationKwd,final Object c_attributeKwd,final Object c_inh,final Object c_comma1,final Object c_synPartial,final Object c_comma2,final Object c_syn,final Object c_semi, final Object a_core_location) {
		return new PunificationAttributeDcl(c_unificationKwd,c_attributeKwd,c_inh,c_comma1,c_synPartial,c_comma2,c_syn,c_semi, a_core_location);
	}

	/**
	 * Util.demand forces a possible thunk and the result is written back into the field before the
	 * cast, so a second call returns the cached child. A wrong child type shows up here as a
	 * ClassCastException.
	 */
	public final TUnification_kwd getChild__G_7() {
		return (TUnification_kwd)(child_unificationKwd = Util.demand(child_unificationKwd));
	}
	public final TAttribute_kwd getChild__G_6() {
		return (TAttribute_kwd)(child_attributeKwd = Util.demand(child_attributeKwd));
	}
	public final NName getChild_inh() {
		return (NName)(child_inh = Util.demand(child_inh));
	}
	public final TComma_t getChild__G_4() {
		return (TComma_t)(child_comma1 = Util.demand(child_comma1));
	}
	public final NName getChild_synPartial() {
		return (NName)(child_synPartial = Util.demand(child_synPartial));
	}
	public final TComma_t getChild__G_2() {
		return (TComma_t)(child_comma2 = Util.demand(child_comma2));
	}
	public final NName getChild_syn() {
		return (NName)(child_syn = Util.demand(child_syn));
	}
	public final TSemi_t getChild__G_0() {
		return (TSemi_t)(child_semi = Util.demand(child_semi));
	}
	/**
	 * Forces and returns the child at an index from 0 to 7; any other index returns null rather
	 * than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_7:
			return this.getChild__G_7();
		case i__G_6:
			return this.getChild__G_6();
		case i_inh:
			return this.getChild_inh();
		case i__G_4:
			return this.getChild__G_4();
		case i_synPartial:
			return this.getChild_synPartial();
		case i__G_2:
			return this.getChild__G_2();
		case i_syn:
			return this.getChild_syn();
		case i__G_0:
			return this.getChild__G_0();
		default:
			return null;
		}
	}
	/**
	 * Returns the stored child without forcing it, so a child that has not been demanded is still
	 * a thunk. Out-of-range indexes give null, as in getChild.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_7:
			return this.child_unificationKwd;
		case i__G_6:
			return this.child_attributeKwd;
		case i_inh:
			return this.child_inh;
		case i__G_4:
			return this.child_comma1;
		case i_synPartial:
			return this.child_synPartial;
		case i__G_2:
			return this.child_comma2;
		case i_syn:
			return this.child_syn;
		case i__G_0:
			return this.child_semi;
		default:
			return null;
		}
	}
	public final int getNumberOfChildren() {
		return 8;
	}

	/**
	 * Looks up the shared static table by synthesized-attribute index. A null slot means this
	 * production has no local equation for that attribute, and the forward is expected to supply
	 * it.
	 */
	public Lazy getSynthesized(final int index) { return PunificationAttributeDcl.synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return PunificationAttributeDcl.localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return PunificationAttributeDcl.childInheritedAttributes[key]; }
	/**
	 * Every node of this production forwards, so attributes with no equation here are answered by
	 * the tree that evalForward builds.
	 */
	public boolean hasForward() { return true; }
	/**
	 * Builds the forward tree lazily: a PdefsAGDcl whose first argument is a three-element cons
	 * list of PattrDef, one per declared name in the order inh, synPartial, syn, ending in
	 * ConsCell.nil. Each element wraps its declaration node in PdefaultEnvItem. For "unification
	 * attribute a, b, c;" in grammar g, the three entries carry full names g:a, g:b and g:c, with
	 * the location of the matching name child.
	 */
	public Node evalForward(final DecoratedNode context) {
		return new PdefsAGDcl(
			new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
					// Each list call gets a fresh OriginContext built on this node's undecorated
					// form, so constructed values trace their origin back to this declaration.
					return Pcons.invoke(new OriginContext(context.undecorate(), null),
						new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new PattrDef(
									new Thunk(new Thunk.Evaluable() {
										public final Object eval() {
											return PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null),
												new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														// The inherited declaration is given its own full
														// name, a fresh type variable, the grammar name
														// inherited from the context, and the source
														// location of the inh name.
														return new PunificationInhDcl(
															context.localAsIsLazy(Init.inhFName__ON__silver_extension_autoattr_unificationAttributeDcl),
															new Thunk(new Thunk.Evaluable() {
																public final Object eval() {
																	// A new type variable is made each time this thunk
																	// runs, and the thunk is not shared with the other
																	// two declarations.
																	return PfreshTyVar.invoke(new OriginContext(context.undecorate(), null), 0);
																}
															}),
															context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl),
															new Thunk(new Thunk.Evaluable() {
																public final Object eval() {
																	// childDecorated decorates the inh child, and
																	// undecorate then reads its location annotation, so
																	// errors about this declaration point at the name
																	// and not at the whole statement.
																	return ((NName)context.childDecorated(i_inh).undecorate()).getAnno_core_location();
																}
															})
														);
													}
												})
											);
										}
									})
								);
							}
						}),
						new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return Pcons.invoke(new OriginContext(context.undecorate(), null),
									new Thunk(new Thunk.Evaluable() {
										public final Object eval() {
											return new PattrDef(
												new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														return PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null),
															new Thunk(new Thunk.Evaluable() {
																public final Object eval() {
																	// Unlike the inherited declaration, the partial
																	// declaration takes all three full names, in the
																	// order inh, synPartial, syn, so it can refer to its
																	// siblings.
																	return new PunificationSynPartialDcl(
																		context.localAsIsLazy(Init.inhFName__ON__silver_extension_autoattr_unificationAttributeDcl),
																		context.localAsIsLazy(Init.synPartialFName__ON__silver_extension_autoattr_unificationAttributeDcl),
																		context.localAsIsLazy(Init.synFName__ON__silver_extension_autoattr_unificationAttributeDcl),
																		context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl),
																		new Thunk(new Thunk.Evaluable() {
																			public final Object eval() {
																				return ((NName)context.childDecorated(i_synPartial).undecorate()).getAnno_core_location();
																			}
																		})
																	);
																}
															})
														);
													}
												})
											);
										}
									}),
									new Thunk(new Thunk.Evaluable() {
										public final Object eval() {
											// Last cons cell of the forward list; its tail is
											// ConsCell.nil, which keeps the list at exactly three
											// entries.
											return Pcons.invoke(new OriginContext(context.undecorate(), null),
												new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														return new PattrDef(
															new Thunk(new Thunk.Evaluable() {
																public final Object eval() {
																	return PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null),
																		new Thunk(new Thunk.Evaluable() {
																			public final Object eval() {
																				// The synthesized declaration receives the same
																				// three full names in the same order as the partial
																				// one; only the location, taken from the syn name,
																				// differs.
																				return new PunificationSynDcl(
																					context.localAsIsLazy(Init.inhFName__ON__silver_extension_autoattr_unificationAttributeDcl),
																					context.localAsIsLazy(Init.synPartialFName__ON__silver_extension_autoattr_unificationAttributeDcl),
																					context.localAsIsLazy(Init.synFName__ON__silver_extension_autoattr_unificationAttributeDcl),
																					context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl),
																					new Thunk(new Thunk.Evaluable() {
																						public final Object eval() {
																							return ((NName)context.childDecorated(i_syn).undecorate()).getAnno_core_location();
																						}
																					})
																				);
																			}
																		})
																	);
																}
															})
														);
													}
												}),
												ConsCell.nil
											);
										}
									})
								);
							}
						})
					);
				}
			}),
			new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
					// The forward PdefsAGDcl takes its location from this node's own location
					// annotation, which covers the whole statement.
					return ((NAGDcl)context.undecorate()).getAnno_core_location();
				}
			})
		);
	}
	/**
	 * Shared static lookup by inherited index; a null slot leaves the forward with whatever the
	 * runtime provides by default.
	 */
	public Lazy getForwardInheritedAttributes(final int index) {
		return PunificationAttributeDcl.forwardInheritedAttributes[index];
	}
	/**
	 * Returns the equation for a local key; the three locals set up in
	 * initProductionAttributeDefinitions are the name-building expressions.
	 */
	public Lazy getLocal(final int key) { return PunificationAttributeDcl.localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return this.num_local_attrs; }
	/**
	 * Reads the static name table by index; an index at or beyond num_local_attrs throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final String getNameOfLocalAttr(int index) { return this.occurs_local[index]; }

	/**
	 * Fully qualified production name, the same string used in all error and trace messages of
	 * this class.
	 */
	public String getName() { return "silver:extension:autoattr:unificationAttributeDcl"; }
	/**
	 * Forces all eight children in index order and unifies each one's runtime type with the type
	 * the production expects. A mismatch raises SilverInternalError, which the catch wraps in a
	 * TraceException naming the child. The first bad child stops the checks, and the result is
	 * always the AGDcl base type.
	 */
	public final TypeRep getType() {
		try {
			// For example, if child 0 were a Name token, unifying its type with Unification_kwd
			// fails, and the error reads "While constructing type of child '_G_7' ...".
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:Unification_kwd"), Reflection.getType(this.getChild__G_7()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_7' of production 'silver:extension:autoattr:unificationAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(this.getChild__G_6()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_6' of production 'silver:extension:autoattr:unificationAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(this.getChild_inh()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:unificationAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(this.getChild__G_4()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:autoattr:unificationAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(this.getChild_synPartial()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'synPartial' of production 'silver:extension:autoattr:unificationAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(this.getChild__G_2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:autoattr:unificationAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(this.getChild_syn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:unificationAttributeDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(this.getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:autoattr:unificationAttributeDcl'", e);
		}
		// Returned only after all eight checks pass; the children's types do not change the
		// result.
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Installs this production's equations into the shared static tables. Both collection
	 * attributes, moduleNames and errors, are created only if their slot is still null, so pieces
	 * added by other code to the same slot are kept and not overwritten.
	 */
	static void initProductionAttributeDefinitions() {
		// Unparse rebuilds the source text from the names' own unparse values. For names a, b and
		// c the result is "unification attribute a, b, c;", with a comma and space between names
		// and a semicolon at the end.
		PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) {

			final OriginContext originCtx = context.originCtx;
			return
				new StringCatter(
					new StringCatter("unification attribute "),
					new StringCatter(
						((StringCatter)context.childDecorated(i_inh).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)),
						new StringCatter(
							new StringCatter(", "),
							new StringCatter(
								((StringCatter)context.childDecorated(i_synPartial).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)),
								new StringCatter(
									new StringCatter(", "),
									new StringCatter(
										((StringCatter)context.childDecorated(i_syn).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)),
										new StringCatter(";")
									)
								)
							)
						)
					)
				);

				}};
			// moduleNames is a collection attribute. Here only its base is set, to the empty list,
			// so this declaration adds no module names of its own.
			if(PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null)
				PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
			((CollectionAttribute)PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(
				new Lazy() { public final Object eval(final DecoratedNode context) {

					final OriginContext originCtx = context.originCtx;
					return ConsCell.nil;

					}});
		// Full name of the inh attribute: the inherited grammarName, then ":", then the name
		// child's name. For grammar "g:h" and name "foo" this gives "g:h:foo". Each full-name
		// local is evaluated on demand and read lazily by the forward and by the error checks.
		PunificationAttributeDcl.localAttributes[Init.inhFName__ON__silver_extension_autoattr_unificationAttributeDcl] = new Lazy() { public final Object eval(final DecoratedNode context) {

			final OriginContext originCtx = context.originCtx;
			return
				new StringCatter(
					((StringCatter)context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl)),
					new StringCatter(
						new StringCatter(":"),
						((StringCatter)context.childDecorated(i_inh).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name))
					)
				);

				}};
		// Same construction for the synPartial name, so with grammar "g:h" and name "bar" the
		// result is "g:h:bar".
		PunificationAttributeDcl.localAttributes[Init.synPartialFName__ON__silver_extension_autoattr_unificationAttributeDcl] = new Lazy() { public final Object eval(final DecoratedNode context) {

			final OriginContext originCtx = context.originCtx;
			return
				new StringCatter(
					((StringCatter)context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl)),
					new StringCatter(
						new StringCatter(":"),
						((StringCatter)context.childDecorated(i_synPartial).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name))
					)
				);

				}};
		// Same construction for the syn name. All three names share the grammar prefix, so two
		// equal names give equal full names.
		PunificationAttributeDcl.localAttributes[Init.synFName__ON__silver_extension_autoattr_unificationAttributeDcl] = new Lazy() { public final Object eval(final DecoratedNode context) {

			final OriginContext originCtx = context.originCtx;
			return
				new StringCatter(
					((StringCatter)context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl)),
					new StringCatter(
						new StringCatter(":"),
						((StringCatter)context.childDecorated(i_syn).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name))
					)
				);

				}};
		// First of three error pieces, one per declared name. It looks up every declaration of the
		// inh full name in the inherited env and counts them. One match is tolerated, and two or
		// more produce a single-element error list, so for instance a count of 2 yields one
		// "already bound" error. Otherwise the piece adds the empty list to the collection.
		if(PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)
			PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		((CollectionAttribute)PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(
			new Lazy() { public final Object eval(final DecoratedNode context) {

				final OriginContext originCtx = context.originCtx;
				return
					(PlistLength.invoke(new OriginContext(context.undecorate(), null),
							new Thunk(new Thunk.Evaluable() {
								public final Object eval() {
									return PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null),
										context.localAsIsLazy(Init.inhFName__ON__silver_extension_autoattr_unificationAttributeDcl),
										context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl)
									);
								}
							})).intValue() > 1
					) ?Pcons.invoke(new OriginContext(context.undecorate(), null),
							new Thunk(new Thunk.Evaluable() {
								public final Object eval() {
									// The error node gets a construction origin made from this
									// node, with a location thunk and a message thunk that are
									// forced only if the error is read.
									return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
											new Thunk(new Thunk.Evaluable() {
												public final Object eval() {
													// The error is placed at the inh name's location
													// rather than at the whole declaration.
													return ((NName)context.childDecorated(i_inh).undecorate()).getAnno_core_location();
												}
											}),
											new Thunk(new Thunk.Evaluable() {
												public final Object eval() {
													// For a full name "g:h:foo" the message reads
													// "Attribute 'g:h:foo' is already bound.".
													return new StringCatter(new StringCatter("Attribute '"),
														new StringCatter(((StringCatter)context.localAsIs(Init.inhFName__ON__silver_extension_autoattr_unificationAttributeDcl)),
															new StringCatter("' is already bound.")
														)
													);
												}
											}));
								}
							}),
							ConsCell.nil)
					: ConsCell.nil;

				}});
		// Duplicate check for the synPartial full name. Its logic is the same as the inh check,
		// and its errors point at the synPartial name.
		if(PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)
			PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		((CollectionAttribute)PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(
			new Lazy() { public final Object eval(final DecoratedNode context) {

				final OriginContext originCtx = context.originCtx;
				return
					(PlistLength.invoke(new OriginContext(context.undecorate(), null),
							new Thunk(new Thunk.Evaluable() {
								public final Object eval() {
									return PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null),
										context.localAsIsLazy(Init.synPartialFName__ON__silver_extension_autoattr_unificationAttributeDcl),
										context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl)
									);
								}
							})).intValue() > 1
					) ?Pcons.invoke(new OriginContext(context.undecorate(), null),
							new Thunk(new Thunk.Evaluable() {
								public final Object eval() {
									return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
											new Thunk(new Thunk.Evaluable() {
												public final Object eval() {
													return ((NName)context.childDecorated(i_synPartial).undecorate()).getAnno_core_location();
												}
											}),
											new Thunk(new Thunk.Evaluable() {
												public final Object eval() {
													return new StringCatter(new StringCatter("Attribute '"),
														new StringCatter(((StringCatter)context.localAsIs(Init.synPartialFName__ON__silver_extension_autoattr_unificationAttributeDcl)),
															new StringCatter("' is already bound.")
														)
													);
												}
											}));
								}
							}),
							ConsCell.nil)
					: ConsCell.nil;

				}});
		// Duplicate check for the syn full name. Because each piece is added separately, a
		// declaration whose three names all collide yields three errors.
		if(PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)
			PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		((CollectionAttribute)PunificationAttributeDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(
			new Lazy() { public final Object eval(final DecoratedNode context) {

				final OriginContext originCtx = context.originCtx;
				return
					(PlistLength.invoke(new OriginContext(context.undecorate(), null),
							new Thunk(new Thunk.Evaluable() {
								public final Object eval() {
									return PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null),
										context.localAsIsLazy(Init.synFName__ON__silver_extension_autoattr_unificationAttributeDcl),
										context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl)
									);
								}
							})).intValue() > 1
					) ?Pcons.invoke(new OriginContext(context.undecorate(), null),
							new Thunk(new Thunk.Evaluable() {
								public final Object eval() {
									return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
											new Thunk(new Thunk.Evaluable() {
												public final Object eval() {
													return ((NName)context.childDecorated(i_syn).undecorate()).getAnno_core_location();
												}
											}),
											new Thunk(new Thunk.Evaluable() {
												public final Object eval() {
													return new StringCatter(new StringCatter("Attribute '"),
														new StringCatter(((StringCatter)context.localAsIs(Init.synFName__ON__silver_extension_autoattr_unificationAttributeDcl)),
															new StringCatter("' is already bound.")
														)
													);
												}
											}));
								}
							}),
							ConsCell.nil)
					: ConsCell.nil;

				}});

	}
	/**
	 * Rebuilds a node from a reflected AST. First it checks that the requested result type unifies
	 * with AGDcl, that there are exactly 8 children, and that the annotation names are exactly
	 * ["core:location"]. Then it reifies each child against its expected type in index order. The
	 * first failure is wrapped with the production name, the child name and its index, and no
	 * later child is tried.
	 */
	public static PunificationAttributeDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// The two annotation arrays are parallel: name i belongs to AST i.
		assert annotationNames.length == annotationASTs.length;
		// core:location is the only annotation the name check accepts, so its AST is always at
		// position 0.
		int coreLocationIndex = 0;
		{
			final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
			// Unification may bind type variables inside resultType, so a caller asking for a
			// polymorphic type gets it fixed to AGDcl.
			if(!TypeRep.unify(resultType, givenType)) {
				throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:unificationAttributeDcl AST.");
			}
		}
		// Checked before any child is indexed, so a short array raises a SilverError here rather
		// than an ArrayIndexOutOfBoundsException later.
		if(childASTs.length != 8) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:unificationAttributeDcl expected 8 child(ren), but got " + childASTs.length + ".");
		}
		{
			final String[] expectedAnnotationNames = {"core:location"};
			// Order and spelling must match exactly; an empty array or extra names fail, and the
			// message lists what was expected and what was found.
			if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new common.exceptions.SilverError("Production silver:extension:autoattr:unificationAttributeDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
		}
		Object c_unificationKwd = null;
		try {
			// Each child is reified against a concrete base type, so a wrong-kind AST fails here
			// and is wrapped in ChildReifyTraceException. The remaining children follow the same
			// pattern.
			c_unificationKwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:Unification_kwd"), childASTs[i__G_7]);
		} catch(common.exceptions.SilverException siv) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationAttributeDcl", "_G_7", childTypes.length, i__G_7, siv);
		}
		Object c_attributeKwd = null;
		try {
			c_attributeKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[i__G_6]);
		} catch(common.exceptions.SilverException siv) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationAttributeDcl", "_G_6", childTypes.length, i__G_6, siv);
		}
		Object c_inh = null;
		try {
			c_inh = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[i_inh]);
		} catch(common.exceptions.SilverException siv) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationAttributeDcl", "inh", childTypes.length, i_inh, siv);
		}
		Object c_comma1 = null;
		try {
			c_comma1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[i__G_4]);
		} catch(common.exceptions.SilverException siv) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationAttributeDcl", "_G_4", childTypes.length, i__G_4, siv);
		}
		Object c_synPartial = null;
		try {
			c_synPartial = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[i_synPartial]);
		} catch(common.exceptions.SilverException siv) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationAttributeDcl", "synPartial", childTypes.length, i_synPartial, siv);
		}
		Object c_comma2 = null;
		try {
			c_comma2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[i__G_2]);
		} catch(common.exceptions.SilverException siv) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationAttributeDcl", "_G_2", childTypes.length, i__G_2, siv);
		}
		Object c_syn = null;
		try {
			c_syn = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[i_syn]);
		} catch(common.exceptions.SilverException siv) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationAttributeDcl", "syn", childTypes.length, i_syn, siv);
		}
		Object c_semi = null;
		try {
			c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[i__G_0]);
		} catch(common.exceptions.SilverException siv) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationAttributeDcl", "_G_0", childTypes.length, i__G_0, siv);
		}
		Object coreLocation = null;
		try {
			// The location annotation is reified after all the children, so a bad child is
			// reported before a bad location.
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:autoattr:unificationAttributeDcl", "core:location", e);
		}
		// Children are passed already evaluated, so the getters' demand calls return them
		// unchanged.
		return new PunificationAttributeDcl(c_unificationKwd, c_attributeKwd, c_inh, c_comma1, c_synPartial, c_comma2, c_syn, c_semi, coreLocation);
	}
	/**
	 * Generic constructor used by code that builds nodes from arrays without knowing the
	 * production class; it relies on the caller to supply arrays in index order.
	 */
	public static final class Factory extends NodeFactory<NAGDcl> {
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are picked by index constant, so the array must follow the concrete syntax
			// order. annotations[0] must be the location, and neither array's length is checked
			// here.
			return new PunificationAttributeDcl(children[i__G_7], children[i__G_6], children[i_inh], children[i__G_4], children[i_synPartial], children[i__G_2], children[i_syn], children[i__G_0], annotations[0/*core_location*/]);
		}
		/**
		 * Function type of the production: eight child types in index order give AGDcl, plus one
		 * named annotation, core:location, of type Location; it matches the checks done in getType
		 * and reify.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:extension:autoattr:Unification_kwd"), new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:autoattr:unificationAttributeDcl";
		}
	}
	/**
	 * Single shared factory instance; it has no state, so one instance serves every caller.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();
}
