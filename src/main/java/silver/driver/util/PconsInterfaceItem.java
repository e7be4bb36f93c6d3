/*
 * Represents one non-empty cell of an interface item list. Each instance holds a head item and a
 * tail list. Either child may arrive unevaluated: the getters force it through Util.demand and
 * write the forced value back. Attribute definitions live in static tables shared by every
 * instance, and initProductionAttributeDefinitions must fill them before interfaceErrors is read.
 * That attribute starts from an empty list and adds one "Missing item ..." message for each item
 * whose maybe attribute is not a just. Instances come from the constructor, rtConstruct, the
 * Factory, or reify, which rebuilds a cell from an AST after validating its shape.
 */
package silver.driver.util;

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
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NMaybe;
import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

/**
 * Non-forwarding production over two children; every attribute lookup goes to the static tables
 * below, never to per-instance state.
 */
public final class PconsInterfaceItem extends NInterfaceItems  {

	/**
	 * Child indices shared by getChild, getChildLazy and the outer index of
	 * childInheritedAttributes, so they must stay 0 and 1 in this order.
	 */
	public static final int i_h = 0;
	public static final int i_t = 1;

	/**
	 * Runtime classes of the children, listed in the same order as i_h and i_t.
	 */
	public static final Class<?> [] childTypes = {
		NInterfaceItem.class,
		NInterfaceItems.class,
	};

	
	/**
	 * Local attribute count taken from Init; it sizes occurs_local, localAttributes and
	 * localInheritedAttributes alike.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_consInterfaceItem;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Indexed by inherited attribute index of InterfaceItems; its slots are only read through
	 * getForwardInheritedAttributes.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NInterfaceItems.num_inh_attrs];
	/**
	 * One slot per synthesized attribute of InterfaceItems. A slot stays null until
	 * initProductionAttributeDefinitions assigns it, so getSynthesized can return null for
	 * attributes this production never defines.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NInterfaceItems.num_syn_attrs];
	/**
	 * Outer index is the child index; inner arrays are created in the static block because each
	 * child has a different nonterminal and so a different inherited attribute count.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	/**
	 * Outer array per local attribute; the inner arrays are not allocated here.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The head uses the InterfaceItem count and the tail the InterfaceItems count, matching
		// childTypes.
		childInheritedAttributes[i_h] = new common.Lazy[NInterfaceItem.num_inh_attrs];
		childInheritedAttributes[i_t] = new common.Lazy[NInterfaceItems.num_inh_attrs];
	}
	/**
	 * Holds either an unevaluated thunk or, after getChild_h has run, the forced value.
	 */
	private Object child_h;
	private Object child_t;

	public static final NodeFactory<NInterfaceItems> factory = new Factory();

	/**
	 * Stores both children as given, without forcing them, so construction never evaluates the
	 * head or the tail.
	 */
	public PconsInterfaceItem(final Object c_h, final Object c_t) {
		super();
		this.child_h = c_h;
		this.child_t = c_t;
	}
	/**
	 * The origin argument is ignored; the result is the same as calling the constructor directly.
	 */
	public static PconsInterfaceItem rtConstruct(final NOriginInfo origin, final Object c_h, final Object c_t) {
		return new PconsInterfaceItem(c_h, c_t);
	}
	public static final class Factory extends NodeFactory<NInterfaceItems> {
		public Factory() { super(); }
		/**
		 * Reads children[0] as the head and children[1] as the tail, so the array needs at least
		 * two entries. The origin context and annotations are not used.
		 */
		public final NInterfaceItems invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PconsInterfaceItem(children[0], children[1]);
		}
		/**
		 * Function type from (InterfaceItem, InterfaceItems) to InterfaceItems, with no
		 * annotations.
		 */
		public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:driver:util:InterfaceItems"), new TypeRep[] {new BaseTypeRep("silver:driver:util:InterfaceItem"),new BaseTypeRep("silver:driver:util:InterfaceItems"),}, new String[] {}, new TypeRep[] {}); }
		public final String toString() { return "silver:driver:util:consInterfaceItem"; }
	}
	/** Access to the head of the list. */
	public final NInterfaceItem getChild_h() {
		// Util.demand forces a thunk, and assigning the result back to the field means the thunk
		// runs at most once per instance. Later calls reuse the stored value. The cast fails with
		// a ClassCastException if the forced value is not an NInterfaceItem.
		return (NInterfaceItem) (child_h = Util.demand(child_h));
	}
	/** Access to the tail of the list. */
	public final NInterfaceItems getChild_t() {
		return (NInterfaceItems) (child_t = Util.demand(child_t));
	}
	/** Returns the child at the specified index. */
	public Object getChild(final int index) {
		switch(index) {
			// Forces the child, unlike getChildLazy, which returns the field as it stands.
			case i_h: return this.getChild_h();
			case i_t: return this.getChild_t();
			// Indexes other than 0 and 1 give null instead of throwing.
			default: return null;
		}
	}
	/** Returns the child thunk at the specified index. */
	public Object getChildLazy(final int index) {
		switch(index) {
			// Returns the field without forcing it; once getChild_h has run, this is already the
			// forced value.
			case i_h: return this.child_h;
			case i_t: return this.child_t;
			default: return null;
		}
	}
	/** Returns the number of children of this production. */
	public final int getNumberOfChildren() {
		return 2;
	}
	/** Returns the synthesized attribute definition at the given index. */
	public common.Lazy getSynthesized(final int index) {
		// Indexes straight into the shared table, so an index past num_syn_attrs throws
		// ArrayIndexOutOfBoundsException, and an unset slot gives null.
		return synthesizedAttributes[index];
	}
	/** Returns the array of inherited attributes on local attributes. */
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	/** Returns the array of inherited attributes on children attributes. */
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/** Notes that this production doesn't forward. */
	public boolean hasForward() {
		// Because this returns false, all synthesized values must come from getSynthesized and
		// never from a forward tree.
		return false;
	}
	/**
	 * Only reached if a caller ignores hasForward; it always throws.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:driver:util:consInterfaceItem erroneously claimed to forward");
	}
	/** Returns the inherited attribute on the forward tree at the given index. */
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	/** Returns the local attribute definition for the given key. */
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	/** Returns the number of local attributes referenced on this production. */
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	/** Returns the name of the ith local attribute referenced on this production. */
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	/** Returns the fully qualified name of this production. */
	public String getName() {
		return "silver:driver:util:consInterfaceItem";
	}
	/** Returns the declared type of this production. */
	public final TypeRep getType() {
		try {
			// Both children are forced here, so asking for the type evaluates any pending thunk
			// for the head and the tail.
			if(!TypeRep.unify(new BaseTypeRep("silver:driver:util:InterfaceItem"), Reflection.getType(this.getChild_h()))) {
				throw new SilverInternalError("Unification failed.");
			}
			
		}
		catch(SilverException e) {
			// A SilverException raised while typing the head is wrapped with a message naming
			// child 'h', so a failure deep inside it can be traced to this cell.
			throw new TraceException("While constructing type of child 'h' of production 'silver:driver:util:consInterfaceItem'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:driver:util:InterfaceItems"), Reflection.getType(this.getChild_t()))) {
				throw new SilverInternalError("Unification failed.");
			}
			
		}
		catch(SilverException e) {
			// Same wrapping for the tail, naming child 't'.
			throw new TraceException("While constructing type of child 't' of production 'silver:driver:util:consInterfaceItem'", e);
		}
		// The result type holds no type variables, so after both checks pass it is always
		// InterfaceItems.
		return new BaseTypeRep("silver:driver:util:InterfaceItems");
	}
	/**
	 * Registers the interfaceErrors collection on the shared table; it has to run before any
	 * instance's interfaceErrors is evaluated. Each block re-checks the slot for null, so only the
	 * first one creates the CAinterfaceErrors object, and every later block adds to that same
	 * collection.
	 */
	static void initProductionAttributeDefinitions() {
		if(synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
			synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems]).setBase(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				// This local is not read; each piece builds its own OriginContext from the
				// undecorated node.
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		if(synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
			synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems]).addPiece(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Pcons.invoke builds the one-message list with the empty list as its tail; the
				// new OriginContext records the undecorated node as the origin.
				return ((!(((Boolean) ((NMaybe)context.synthesized(Init.silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItems)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue())) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Missing item grammarSource"), ConsCell.nil)) : (ConsCell.nil));
			}
		});
		if(synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
			synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems]).addPiece(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((!(((Boolean) ((NMaybe)context.synthesized(Init.silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItems)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue())) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Missing item grammarTime"), ConsCell.nil)) : (ConsCell.nil));
			}
		});
		if(synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
			synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems]).addPiece(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((!(((Boolean) ((NMaybe)context.synthesized(Init.silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItems)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue())) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Missing item declaredName"), ConsCell.nil)) : (ConsCell.nil));
			}
		});
		if(synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
			synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems]).addPiece(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((!(((Boolean) ((NMaybe)context.synthesized(Init.silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItems)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue())) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Missing item moduleNames"), ConsCell.nil)) : (ConsCell.nil));
			}
		});
		if(synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
			synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems]).addPiece(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((!(((Boolean) ((NMaybe)context.synthesized(Init.silver_driver_util_maybeExportedGrammars__ON__silver_driver_util_InterfaceItems)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue())) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Missing item exportedGrammars"), ConsCell.nil)) : (ConsCell.nil));
			}
		});
		if(synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
			synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems]).addPiece(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((!(((Boolean) ((NMaybe)context.synthesized(Init.silver_driver_util_maybeOptionalGrammars__ON__silver_driver_util_InterfaceItems)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue())) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Missing item optionalGrammars"), ConsCell.nil)) : (ConsCell.nil));
			}
		});
		if(synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
			synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems]).addPiece(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((!(((Boolean) ((NMaybe)context.synthesized(Init.silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItems)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue())) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Missing item condBuild"), ConsCell.nil)) : (ConsCell.nil));
			}
		});
		if(synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
			synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems]).addPiece(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((!(((Boolean) ((NMaybe)context.synthesized(Init.silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItems)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue())) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Missing item allGrammarDependencies"), ConsCell.nil)) : (ConsCell.nil));
			}
		});
		if(synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
			synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems]).addPiece(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((!(((Boolean) ((NMaybe)context.synthesized(Init.silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItems)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue())) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Missing item defs"), ConsCell.nil)) : (ConsCell.nil));
			}
		});
		if(synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] == null) {
			synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = new CAinterfaceErrors(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		}
		((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems]).addPiece(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((!(((Boolean) ((NMaybe)context.synthesized(Init.silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItems)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue())) ? (Pcons.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Missing item occursDefs"), ConsCell.nil)) : (ConsCell.nil));
			}
		});
	}
	/**
	 * Reification of this production from an AST
	 */

	public static PconsInterfaceItem reify(final NAST origAST, final ConsCell rules, TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// The two annotation arrays must be the same length. This is only checked when Java
		// assertions are enabled; otherwise a length mismatch passes silently.
		assert(annotationNames.length == annotationASTs.length);
		TypeRep givenType = new BaseTypeRep("silver:driver:util:InterfaceItems");
		// The requested result type must unify with InterfaceItems before anything else is
		// checked. Otherwise a SilverError reports both types.
		if(! TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:consInterfaceItem AST.");
		}
		// Exactly two child ASTs are accepted; one or three gives an error stating the expected
		// and actual counts.
		if(childASTs.length != 2) {
			throw new SilverError("Production silver:driver:util:consInterfaceItem expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// No annotations are expected, so any annotation name fails the Arrays.equals check. Only
		// an empty annotationNames array passes.
		String[] expectedAnnotationNames = {};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:driver:util:consInterfaceItem expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_h = null;
		Object c_t;
		try {
			// The head is reified against InterfaceItem using the same rules passed to this call;
			// it is built before the tail is attempted.
			c_h = Reflection.reify(rules, new BaseTypeRep("silver:driver:util:InterfaceItem"), childASTs[0]);
			c_t = null;
		} catch(SilverException e) {
			// The head's failure is wrapped with the production name, child name "h", the child
			// count 2 and index 0, so the error points at the first child.
			throw new ChildReifyTraceException("silver:driver:util:consInterfaceItem", "h", 2, 0, e);
		}
		try {
			// The tail is reified recursively as InterfaceItems, so a long list reifies one cell
			// per nested call.
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:driver:util:InterfaceItems"), childASTs[1]);
		} catch(SilverException e) {
			// Same wrapping for the tail, with child name "t" and index 1.
			throw new ChildReifyTraceException("silver:driver:util:consInterfaceItem", "t", 2, 1, e);
		}
		// Both children are already fully built values here, so the getters' Util.demand has
		// nothing pending on this instance.
		return new PconsInterfaceItem(c_h, c_t);
	}

}
