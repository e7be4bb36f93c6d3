/*
 * Defines the tree node for a declaration that names three attributes (inh, synPartial, syn) after
 * the unification and attribute keywords, then lists after "occurs on" the nonterminals they occur
 * on. The node does little work itself. evalForward rewrites it into an append of one
 * single-attribute unification declaration and three occurs-declaration groups, one per name, each
 * built from the same qs list. Only unparse is defined directly here. Children are held as
 * possibly lazy objects and forced on first typed access; getType, reify and the nested Factory
 * all rely on the same eleven-slot child order fixed by the index constants. The static Lazy
 * tables are shared by every instance, and the unparse slot stays null until
 * initProductionAttributeDefinitions fills it.
 */
package silver.extension.autoattr.convenience;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.Util;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.PappendAGDcl;
import silver.definition.core.PqNameId;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TComma_t;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.type.syntax.PbotlNone;
import silver.extension.autoattr.PunificationAttributeDcl;
import silver.extension.autoattr.TUnification_kwd;
import silver.extension.convenience.NQNames;
import silver.extension.convenience.PmakeOccursDclsHelp;
import silver.extension.convenience.PqNameWithTL;

/**
 * Node for an AGDcl with eleven children in source order: keyword, attribute keyword, Name, comma,
 * Name, comma, Name, occurs, on, QNames, semicolon, plus a location annotation passed to the
 * superclass.
 */
public final class PunificationAttributeDclMultiple extends NAGDcl {

	// Indices of the children
	public static final int i__G_10 = 0;

	public static final int i__G_9 = 1;

	/**
	 * The three Name children sit at 2, 4 and 6, separated by comma slots at 3 and 5. getChild,
	 * getChildLazy, reify and Factory.invoke all index by these constants, so moving one must be
	 * mirrored in the constructor's argument order.
	 */
	public static final int i_inh = 2;

	public static final int i__G_7 = 3;

	public static final int i_synPartial = 4;

	public static final int i__G_5 = 5;

	public static final int i_syn = 6;

	public static final int i__G_3 = 7;

	public static final int i__G_2 = 8;

	/**
	 * The QNames child is read by evalForward only through its qnames synthesized attribute, and
	 * the same lazy value is handed to all three occurs-declaration groups.
	 */
	public static final int i_qs = 9;

	public static final int i__G_0 = 10;

	// Declarations of child types
	public static final Class<?>[] childTypes = { TUnification_kwd.class, TAttribute_kwd.class, NName.class,
			TComma_t.class, NName.class, TComma_t.class, NName.class,
			TOccurs_kwd.class, TOn_kwd.class, NQNames.class, TSemi_t.class };

	// Declarations of local attributes
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_convenience_unificationAttributeDclMultiple;

	/**
	 * Names of local attributes, sized by the count Init supplies; this file never writes entries,
	 * so getNameOfLocalAttr returns whatever Init stores there.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	// Declarations of forward inherited attributes
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NAGDcl.num_inh_attrs];

	// Declarations of synthesized attributes
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NAGDcl.num_syn_attrs];

	// Declarations of inherited attributes on children
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[11][];

	/**
	 * Shared by all instances of this production and indexed by local key; getLocal reads it
	 * directly with no bounds check beyond Java's own.
	 */
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

	/**
	 * Inner arrays per local are never allocated here, so getLocalInheritedAttributes returns null
	 * for any key that Init does not fill.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	static {
		// Only the nonterminal children get inherited-attribute tables, sized to their own
		// nonterminal. Terminal slots 0, 1, 3, 5, 7, 8 and 10 stay null, so
		// getChildInheritedAttributes returns null for them.
		childInheritedAttributes[i_inh] = new common.Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_synPartial] = new common.Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_syn] = new common.Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_qs] = new common.Lazy[NQNames.num_inh_attrs];
	}

	// Attributes for the node children
	private Object childUnification;

	/**
	 * Each child field holds either a ready node or a lazy value until its typed accessor forces
	 * it; after that it holds the forced node.
	 */
	private Object childAttribute;

	private Object childInh;

	private Object childComma1;

	private Object childSynPartial;

	private Object childComma2;

	private Object childSyn;

	private Object childOccurs;

	private Object childOn;

	private Object childQs;

	private Object childSemi;

	// Constructor
	public PunificationAttributeDclMultiple(final Object c_unification, final Object c_attribute, final Object c_inh, final Object c_comma1, final Object c_synPartial, final Object c_comma2, final Object c_syn,
			final Object c_occurs, final Object c_on, final Object c_qs, final Object c_semi, final Object loc) {
		// The location goes to the superclass as the core:location annotation; evalForward reads
		// it back through getAnno_core_location for every generated piece except the qualified
		// names.
		super(loc);

		this.childUnification = c_unification;
		this.childAttribute = c_attribute;
		this.childInh = c_inh;
		this.childComma1 = c_comma1;
		this.childSynPartial = c_synPartial;
		this.childComma2 = c_comma2;
		this.childSyn = c_syn;
		this.childOccurs = c_occurs;
		this.childOn = c_on;
		this.childQs = c_qs;
		this.childSemi = c_semi;
	}

	// Factory
	public static PunificationAttributeDclMultiple rtConstruct(final NOriginInfo originInfo, final Object c_unification, final Object c_attribute, final Object c_inh, final Object c_comma1, final Object c_synPartial,
			final Object c_comma2, final Object c_syn, final Object c_occurs, final Object c_on, final Object c_qs, final Object c_semi, final Object loc) {
		// Passes the eleven children and location straight to the constructor in the same order,
		// so callers must follow the index constants.
		return new PunificationAttributeDclMultiple(c_unification, c_attribute, c_inh, c_comma1, c_synPartial, c_comma2, c_syn, c_occurs, c_on, c_qs, c_semi, loc);
	}

	// Accessors for children
	public final TUnification_kwd getChild__G_10() {
		// Util.demand's result is written back into the field before the cast. Later calls and
		// getChildLazy then see the forced node instead of re-evaluating.
		return (TUnification_kwd)(this.childUnification = common.Util.demand(this.childUnification));
	}

	public final TAttribute_kwd getChild__G_9() {
		return (TAttribute_kwd)(this.childAttribute = common.Util.demand(this.childAttribute));
	}

	public final NName getChild_inh() {
		return (NName)(this.childInh = common.Util.demand(this.childInh));
	}

	public final TComma_t getChild__G_7() {
		return (TComma_t)(this.childComma1 = common.Util.demand(this.childComma1));
	}

	public final NName getChild_synPartial() {
		return (NName)(this.childSynPartial = common.Util.demand(this.childSynPartial));
	}

	public final TComma_t getChild__G_5() {
		return (TComma_t)(this.childComma2 = common.Util.demand(this.childComma2));
	}

	public final NName getChild_syn() {
		return (NName)(this.childSyn = common.Util.demand(this.childSyn));
	}

	public final TOccurs_kwd getChild__G_3() {
		return (TOccurs_kwd)(this.childOccurs = common.Util.demand(this.childOccurs));
	}

	public final TOn_kwd getChild__G_2() {
		return (TOn_kwd)(this.childOn = common.Util.demand(this.childOn));
	}

	public final NQNames getChild_qs() {
		return (NQNames)(this.childQs = common.Util.demand(this.childQs));
	}

	public final TSemi_t getChild__G_0() {
		return (TSemi_t)(this.childSemi = common.Util.demand(this.childSemi));
	}

	@Override
	public Object getChild(int index) {
		// Forces and casts the child through its typed accessor; any index outside 0 to 10 returns
		// null rather than throwing.
		switch (index) {
		case i__G_10: {
			return getChild__G_10();
		}
		case i__G_9: {
			return getChild__G_9();
		}
		case i_inh: {
			return getChild_inh();
		}
		case i__G_7: {
			return getChild__G_7();
		}
		case i_synPartial: {
			return getChild_synPartial();
		}
		case i__G_5: {
			return getChild__G_5();
		}
		case i_syn: {
			return getChild_syn();
		}
		case i__G_3: {
			return getChild__G_3();
		}
		case i__G_2: {
			return getChild__G_2();
		}
		case i_qs: {
			return getChild_qs();
		}
		case i__G_0: {
			return getChild__G_0();
		}
		default: {
			return null;
		}
		}
	}

	@Override
	public Object getChildLazy(int index) {
		// Returns the field as it stands without forcing it: an unevaluated value before the first
		// typed access, the node after it.
		switch (index) {
		case i__G_10: {
			return this.childUnification;
		}
		case i__G_9: {
			return this.childAttribute;
		}
		case i_inh: {
			return this.childInh;
		}
		case i__G_7: {
			return this.childComma1;
		}
		case i_synPartial: {
			return this.childSynPartial;
		}
		case i__G_5: {
			return this.childComma2;
		}
		case i_syn: {
			return this.childSyn;
		}
		case i__G_3: {
			return this.childOccurs;
		}
		case i__G_2: {
			return this.childOn;
		}
		case i_qs: {
			return this.childQs;
		}
		case i__G_0: {
			return this.childSemi;
		}
		default: {
			return null;
		}
		}
	}

	@Override
	public final int getNumberOfChildren() {
		// Fixed at 11 to match childTypes, the eleven constructor arguments and the length check
		// in reify.
		return 11;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// Only the unparse slot is filled by initProductionAttributeDefinitions; every other index
		// returns null here.
		return synthesizedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Always true; evalForward supplies the tree that this declaration is rewritten into.
		return true;
	}

	// Forwards to the single-attribute declaration appended with occurs declarations for each name
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Builds append(single unification declaration, append(occurs for inh, append(occurs for
		// synPartial, occurs for syn))). Every piece is wrapped in a Thunk, so nothing below is
		// constructed until that part of the forward tree is demanded.
		return new PappendAGDcl(new Thunk(new Thunk.Evaluable() {

			@Override
			public final Object eval() {
				// Keywords, commas and semicolon are reused as-is, while the Name children are
				// undecorated. The argument order is keyword, attribute keyword, inh, first comma,
				// syn, second comma, synPartial, semicolon, location, so the third Name child
				// fills the fifth slot and the second Name child fills the seventh.
				return new PunificationAttributeDcl(context.childAsIsLazy(i__G_10), context.childAsIsLazy(i__G_9),
						Thunk.transformUndecorate(context.childDecoratedLazy(i_inh)), context.childAsIsLazy(i__G_7),
						Thunk.transformUndecorate(context.childDecoratedLazy(i_syn)), context.childAsIsLazy(i__G_5),
						Thunk.transformUndecorate(context.childDecoratedLazy(i_synPartial)), context.childAsIsLazy(i__G_0),
						new Thunk(new Thunk.Evaluable() {

					@Override
					public final Object eval() {
						// The single declaration takes the location of this whole declaration,
						// read from the undecorated node.
						return ((NAGDcl)context.undecorate()).getAnno_core_location();
					}
				}));
			}
		}), new Thunk(new Thunk.Evaluable() {

			@Override
			public final Object eval() {
				// The three occurs groups are chained as a right-leaning pair of appends, in the
				// order inh, synPartial, syn.
				return new PappendAGDcl(new Thunk(new Thunk.Evaluable() {

					@Override
					public final Object eval() {
						// Each group gets an OriginContext built from this undecorated node, the
						// location of the unification keyword, a qualified name for one attribute
						// with an empty type-argument list, and the lazily computed qnames of qs.
						return PmakeOccursDclsHelp.invoke(new OriginContext(context.undecorate(), null),
								((TUnification_kwd)context.childAsIs(i__G_10)).location, new Thunk(new Thunk.Evaluable() {

							@Override
							public final Object eval() {
								return new PqNameWithTL(new Thunk(new Thunk.Evaluable() {

									@Override
									public final Object eval() {
										// The qualified name wraps the undecorated inh Name, and
										// its location comes from that Name's own annotation
										// rather than the whole declaration's.
										return new PqNameId(Thunk.transformUndecorate(context.childDecoratedLazy(i_inh)),
												new Thunk(new Thunk.Evaluable() {

											@Override
											public final Object eval() {
												return ((NName)context.childDecorated(i_inh).undecorate()).getAnno_core_location();
											}
										}));
									}
								}), new Thunk(new Thunk.Evaluable() {

									@Override
									public final Object eval() {
										// The empty type-argument list is located at the whole
										// declaration, since no such list appears in the source.
										return new PbotlNone(new Thunk(new Thunk.Evaluable() {

											@Override
											public final Object eval() {
												return ((NAGDcl)context.undecorate()).getAnno_core_location();
											}
										}));
									}
								}));
							}
						}), context.childDecoratedSynthesizedLazy(i_qs,
								silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
					}
				}), new Thunk(new Thunk.Evaluable() {

					@Override
					public final Object eval() {
						return new PappendAGDcl(new Thunk(new Thunk.Evaluable() {

							@Override
							public final Object eval() {
								// Same construction as the inh group, but for the synPartial Name,
								// again using the unification keyword's location and the shared qs
								// list.
								return PmakeOccursDclsHelp.invoke(new OriginContext(context.undecorate(), null),
										((TUnification_kwd)context.childAsIs(i__G_10)).location, new Thunk(new Thunk.Evaluable() {

									@Override
									public final Object eval() {
										return new PqNameWithTL(new Thunk(new Thunk.Evaluable() {

											@Override
											public final Object eval() {
												// The qualified name for synPartial takes its
												// location from the synPartial Name child itself.
												return new PqNameId(Thunk.transformUndecorate(context.childDecoratedLazy(i_synPartial)),
														new Thunk(new Thunk.Evaluable() {

													@Override
													public final Object eval() {
														return ((NName)context.childDecorated(i_synPartial).undecorate()).getAnno_core_location();
													}
												}));
											}
										}), new Thunk(new Thunk.Evaluable() {

											@Override
											public final Object eval() {
												return new PbotlNone(new Thunk(new Thunk.Evaluable() {

													@Override
													public final Object eval() {
														return ((NAGDcl)context.undecorate()).getAnno_core_location();
													}
												}));
											}
										}));
									}
								}), context.childDecoratedSynthesizedLazy(i_qs,
										silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
							}
						}), new Thunk(new Thunk.Evaluable() {

							@Override
							public final Object eval() {
								// Same construction again for the syn Name; this is the last group
								// in the chain.
								return PmakeOccursDclsHelp.invoke(new OriginContext(context.undecorate(), null),
										((TUnification_kwd)context.childAsIs(i__G_10)).location, new Thunk(new Thunk.Evaluable() {

									@Override
									public final Object eval() {
										return new PqNameWithTL(new Thunk(new Thunk.Evaluable() {

											@Override
											public final Object eval() {
												// The qualified name for syn takes its location from
												// the syn Name child itself.
												return new PqNameId(Thunk.transformUndecorate(context.childDecoratedLazy(i_syn)),
														new Thunk(new Thunk.Evaluable() {

													@Override
													public final Object eval() {
														return ((NName)context.childDecorated(i_syn).undecorate()).getAnno_core_location();
													}
												}));
											}
										}), new Thunk(new Thunk.Evaluable() {

											@Override
											public final Object eval() {
												return new PbotlNone(new Thunk(new Thunk.Evaluable() {

													@Override
													public final Object eval() {
														return ((NAGDcl)context.undecorate()).getAnno_core_location();
													}
												}));
											}
										}));
									}
								}), context.childDecoratedSynthesizedLazy(i_qs,
										silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
							}
						}), new Thunk(new Thunk.Evaluable() {

							@Override
							public final Object eval() {
								// The innermost append, joining the synPartial and syn groups, is
								// located at the whole declaration.
								return ((NAGDcl)context.undecorate()).getAnno_core_location();
							}
						}));
					}
				}), new Thunk(new Thunk.Evaluable() {

					@Override
					public final Object eval() {
						// The middle append, joining the inh group with the rest, is located at
						// the whole declaration as well.
						return ((NAGDcl)context.undecorate()).getAnno_core_location();
					}
				}));
			}
		}), new Thunk(new Thunk.Evaluable() {

			@Override
			public final Object eval() {
				// The outermost append is also located at the whole declaration, so every append
				// node shares one location.
				return ((NAGDcl)context.undecorate()).getAnno_core_location();
			}
		}));
	}

	// Forward accessor
	@Override
	public common.Lazy getForwardInheritedAttributes(int index) {
		// Reads from a shared table sized to AGDcl's inherited attributes; this file assigns no
		// entries, so slots hold whatever other initialisation stores, or null.
		return forwardInheritedAttributes[index];
	}

	// Local accessor
	@Override
	public common.Lazy getLocal(int key) {
		// Indexed by local key; entries are not assigned in this file.
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		// Full production name; it matches Factory.toString and the text of every error message
		// raised in getType and reify.
		return "silver:extension:autoattr:convenience:unificationAttributeDclMultiple";
	}

	@Override
	public final TypeRep getType() {
		// Each child's runtime type is unified with the type its slot expects. A mismatch raises
		// SilverInternalError, and any SilverException in a block is rethrown as a TraceException
		// naming the child and this production. Children are forced in slot order, so the first
		// bad slot stops the check.
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:Unification_kwd"), common.Reflection.getType(this.getChild__G_10()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child \'_G_10\' of production \'silver:extension:autoattr:convenience:unificationAttributeDclMultiple\'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(this.getChild__G_9()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child \'_G_9\' of production \'silver:extension:autoattr:convenience:unificationAttributeDclMultiple\'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(this.getChild_inh()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child \'inh\' of production \'silver:extension:autoattr:convenience:unificationAttributeDclMultiple\'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(this.getChild__G_7()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child \'_G_7\' of production \'silver:extension:autoattr:convenience:unificationAttributeDclMultiple\'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(this.getChild_synPartial()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child \'synPartial\' of production \'silver:extension:autoattr:convenience:unificationAttributeDclMultiple\'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(this.getChild__G_5()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child \'_G_5\' of production \'silver:extension:autoattr:convenience:unificationAttributeDclMultiple\'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(this.getChild_syn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child \'syn\' of production \'silver:extension:autoattr:convenience:unificationAttributeDclMultiple\'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Occurs_kwd"), common.Reflection.getType(this.getChild__G_3()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child \'_G_3\' of production \'silver:extension:autoattr:convenience:unificationAttributeDclMultiple\'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(this.getChild__G_2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child \'_G_2\' of production \'silver:extension:autoattr:convenience:unificationAttributeDclMultiple\'", e);
		}
		try {
			// The qs slot is checked against QNames from the convenience grammar; all other Name
			// slots use the core Name type.
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:convenience:QNames"), common.Reflection.getType(this.getChild_qs()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child \'qs\' of production \'silver:extension:autoattr:convenience:unificationAttributeDclMultiple\'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(this.getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child \'_G_0\' of production \'silver:extension:autoattr:convenience:unificationAttributeDclMultiple\'", e);
		}
		// Reached only when all eleven checks pass; the node's type is always the plain AGDcl base
		// type, with no type variables.
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	// Definitions of the synthesized attributes of this production
	static void initProductionAttributeDefinitions() {
		// Installs the only synthesized equation of this production into the shared table, keyed
		// by AGDcl's unparse index. It must run before unparse is demanded on any instance.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {

			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Yields "equality attribute " followed by the inh Name's unparse, ", ", the
				// synPartial Name's name, ", ", the syn Name's name, " occurs on ", the qs unparse
				// and ";". Each part is a StringCatter, so joining is deferred to the StringCatter
				// chain.
				return new common.StringCatter(new common.StringCatter("equality attribute "), new common.StringCatter(((common.StringCatter)context.childDecorated(i_inh).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter(((common.StringCatter)context.childDecorated(i_synPartial).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter(((common.StringCatter)context.childDecorated(i_syn).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)), new common.StringCatter(new common.StringCatter(" occurs on "), new common.StringCatter(((common.StringCatter)context.childDecorated(i_qs).synthesized(silver.extension.convenience.Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames)), new common.StringCatter(";")))))))));
			}
		};

	}

	public static PunificationAttributeDclMultiple reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This is the only check that the two annotation arrays have equal length, and it runs
		// only when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);

		int locationIndex = 0;

		// Check result type
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// The requested result type must unify with AGDcl, otherwise reify stops before touching
		// any child.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:convenience:unificationAttributeDclMultiple AST.");
		}

		// Check child length
		if (childASTs.length != 11) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:convenience:unificationAttributeDclMultiple expected 11 child(ren), but got " + childASTs.length + ".");
		}

		// Check annotation names
		final String[] expectedAnnotationNames = { "core:location" };
		// Arrays.equals is order- and length-sensitive, so the annotation list must be exactly the
		// single name core:location; extra, missing or renamed annotations are all rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:convenience:unificationAttributeDclMultiple expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		Object unification = null;
		try {
			// Each child is reified against its slot's expected type in slot order. A failure is
			// rethrown as ChildReifyTraceException carrying the production name, the child name,
			// the total of 11 and the zero-based slot index.
			unification = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:Unification_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "_G_10", 11, 0, e);
		}

		Object attribute = null;
		try {
			attribute = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "_G_9", 11, 1, e);
		}

		Object inh = null;
		try {
			inh = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "inh", 11, 2, e);
		}

		Object comma1 = null;
		try {
			comma1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "_G_7", 11, 3, e);
		}

		Object synPartial = null;
		try {
			synPartial = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "synPartial", 11, 4, e);
		}

		Object comma2 = null;
		try {
			comma2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "_G_5", 11, 5, e);
		}

		Object syn = null;
		try {
			syn = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[6]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "syn", 11, 6, e);
		}

		Object occurs = null;
		try {
			occurs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[7]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "_G_3", 11, 7, e);
		}

		Object on = null;
		try {
			on = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[8]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "_G_2", 11, 8, e);
		}

		Object qs = null;
		try {
			// qs is reified as a QNames tree, and its qnames attribute is later read by the
			// forward.
			qs = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNames"), childASTs[9]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "qs", 11, 9, e);
		}

		Object semi = null;
		try {
			semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[10]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "_G_0", 11, 10, e);
		}

		Object location = null;
		try {
			// Reads annotationASTs[0], relying on the arrays having the same length. The name
			// check above has already fixed annotationNames at one entry.
			location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:convenience:unificationAttributeDclMultiple", "core:location", e);
		}

		// Builds the node from the reified values in constructor order, with location last.
		return new PunificationAttributeDclMultiple(unification, attribute, inh, comma1, synPartial, comma2, syn, occurs, on, qs, semi, location);
	}

	/**
	 * One shared factory instance; it holds no state, so any caller can reuse it.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();

	public static final class Factory extends NodeFactory<NAGDcl> {

		public Factory() {}

		@Override
		public final NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Maps the children array by the index constants, so the caller must lay out children
			// in slot order. annotations[0] must be the location; originCtx is not passed on to
			// the node.
			return new PunificationAttributeDclMultiple(children[i__G_10], children[i__G_9], children[i_inh], children[i__G_7], children[i_synPartial], children[i__G_5], children[i_syn], children[i__G_3], children[i__G_2], children[i_qs], children[i__G_0], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Declares the constructor signature seen from outside: eleven positional child types
			// in slot order returning AGDcl, plus one annotation named core:location of type
			// Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] { new BaseTypeRep("silver:extension:autoattr:Unification_kwd"), new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:Occurs_kwd"), new BaseTypeRep("silver:definition:core:On_kwd"), new BaseTypeRep("silver:extension:convenience:QNames"), new BaseTypeRep("silver:definition:core:Semi_t") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep(
					"core:Location") });
		}

		@Override
		public final String toString() {
			// Same production name as getName, so factory and node report the same identifier.
			return "silver:extension:autoattr:convenience:unificationAttributeDclMultiple";
		}
	}
}
