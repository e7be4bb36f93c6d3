/*
 * Represents a propagate statement over a comma-separated name list and gives it meaning by
 * forwarding. A list of two or more names becomes an append of a one-name propagation for the head
 * and a new instance of this production for the rest, while a single name becomes a one-name
 * propagation directly. Children are held as possibly unevaluated values and forced on first
 * access, so getChild, the forward and getType share the same cached children. The attribute
 * tables are static and shared by every instance; initProductionAttributeDefinitions fills the
 * unparse entry, and reify and Factory build instances from an AST or from child arrays.
 */
package silver.extension.autoattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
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
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NNameList;
import silver.definition.core.NProductionStmt;
import silver.definition.core.NQName;
import silver.definition.core.PnameListCons;
import silver.definition.core.PnameListOne;
import silver.definition.core.PproductionStmtAppend;
import silver.definition.core.TComma_t;
import silver.definition.core.TSemi_t;

public final class PpropagateAttrList extends NProductionStmt {

	/**
	 * Child positions are keyword 0, name list 1 and semicolon 2; getChild, getChildLazy,
	 * evalForward and childTypes all rely on this order.
	 */
	public static final int i__G_2 = 0;
	public static final int i_ns = 1;
	public static final int i__G_0 = 2;
	public static final Class<?> [] childTypes = new Class<?> [] {TPropagate_kwd.class,NNameList.class,TSemi_t.class};

	/**
	 * The local attribute count sizes occurs_local, localAttributes and localInheritedAttributes,
	 * so all three are indexed by the same local key.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_propagateAttrList;
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final Lazy [] forwardInheritedAttributes = new Lazy [NProductionStmt.num_inh_attrs];
	public static final Lazy [] synthesizedAttributes = new Lazy [NProductionStmt.num_syn_attrs];
	/**
	 * Three slots, one per child, but only the name-list slot gets a table (in the static block
	 * below), sized to NNameList's inherited-attribute count; the keyword and semicolon slots stay
	 * null.
	 */
	public static final Lazy [][] childInheritedAttributes = new Lazy [3][];
	public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];
	static {
		childInheritedAttributes[i_ns] = new Lazy [NNameList.num_inh_attrs];
}
	
	/**
	 * Children are typed Object so each can hold either a pending thunk or its evaluated value;
	 * the typed getters below swap the thunk for its value.
	 */
	private Object child_propagate; //TPropagate_kwd
	private Object child_ns; //NNameList
	private Object child_semi; //TSemi_t

	public PpropagateAttrList(final Object c_propagate, final Object c_ns, final Object c_semi, 
		final Object a_core_location		) {
		super(a_core_location);
		this.child_propagate = c_propagate;
		this.child_ns = c_ns;
		this.child_semi = c_semi;
	}
	public static PpropagateAttrList rtConstruct(final NOriginInfo origin,final Object c_propagate, final Object c_ns, final Object c_semi, 
		final Object a_core_location		) {
		return new PpropagateAttrList(c_propagate, c_ns, c_semi, a_core_location);
	}

	public final TPropagate_kwd getChild__G_2() {
		// Writing the demanded value back means later calls skip evaluation, and getChildLazy
		// afterwards hands out the forced value instead of the thunk.
		this.child_propagate = Util.demand(this.child_propagate);
		return (TPropagate_kwd)this.child_propagate;
	}
	public final NNameList getChild_ns() {
		this.child_ns = Util.demand(this.child_ns);
		return (NNameList)this.child_ns;
	}
	public final TSemi_t getChild__G_0() {
		this.child_semi = Util.demand(this.child_semi);
		return (TSemi_t)this.child_semi;
	}


	/**
	 * Forces the child at the given position; any index other than 0, 1 or 2 yields null rather
	 * than an exception.
	 */
	public Object getChild(int index) {
		switch(index) {
			case i__G_2:
				return getChild__G_2();
			case i_ns:
				return getChild_ns();
			case i__G_0:
				return getChild__G_0();
		}
		return null;
	}

	/**
	 * Returns the child in whatever state it is stored, thunk or value, without forcing it, so
	 * callers can pass it on lazily.
	 */
	public Object getChildLazy(int index) {
		switch(index) {
			case i__G_2:
				return this.child_propagate;
			case i_ns:
				return this.child_ns;
			case i__G_0:
				return this.child_semi;
		}
		return null;
	}

	public final int getNumberOfChildren() {return 3;}

	public Lazy getSynthesized(int index) {return synthesizedAttributes[index];}
	public Lazy[] getLocalInheritedAttributes(int key) {return localInheritedAttributes[key];}
	public Lazy[] getChildInheritedAttributes(int key) {return childInheritedAttributes[key];}

	public boolean hasForward() {return true;}
	/**
	 * The forward matches on the decorated name list (child i_ns). For "propagate a, b, c;" it
	 * yields append(one(a), list(b, c)); that list forwards again to append(one(b), list(c)), and
	 * list(c) forwards to one(c).
	 */
	public Node evalForward(final DecoratedNode context) {
		return new Thunk<NProductionStmt>(new Thunk.Evaluable<NProductionStmt>() {
			public final NProductionStmt eval() {
					Thunk<DecoratedNode> currMatch = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {public final DecoratedNode eval() { return context.childDecorated(i_ns); }});
			return new PatternLazy<DecoratedNode, NProductionStmt>(){
				public final NProductionStmt eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
					// Each pass tests the current scrutinee against the cons and single-name
					// productions; if neither matches, the loop follows the scrutinee's forward
					// and tries again.
					while (true) {
						final DecoratedNode scrutinee = scrutineeIter;
		Node scrutineeNode;
		// The production class is tested on the undecorated node, since the decorated wrapper does
		// not reveal which production built it.
		scrutineeNode = scrutinee.undecorate();
		if (scrutineeNode instanceof PnameListCons) {
			// In a cons node, child 0 is the head name and child 2 the remaining list; child 1,
			// the comma, is not used in the result.
			final Thunk<DecoratedNode> nChild = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {public final DecoratedNode eval() { return scrutinee.childDecorated(0); }});
			new Thunk<TComma_t>(new Thunk.Evaluable<TComma_t>() {public final TComma_t eval() { return (TComma_t) scrutinee.childAsIs(1); }});
			final Thunk<DecoratedNode> rest = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {public final DecoratedNode eval() { return scrutinee.childDecorated(2); }});
			return new Thunk<NProductionStmt>(new Thunk.Evaluable<NProductionStmt>() {
			public final NProductionStmt eval() {
					final Thunk<DecoratedNode> restDecorated = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {public final DecoratedNode eval() { return rest.eval(); }});
			return new Thunk<NProductionStmt>(new Thunk.Evaluable<NProductionStmt>() {
			public final NProductionStmt eval() {
					final Thunk<DecoratedNode> nDecorated = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {public final DecoratedNode eval() { return nChild.eval(); }});
			// The head statement takes the head name's own location, while the append itself and
			// the recursive list both take this whole statement's location.
			return new PproductionStmtAppend(
				new Thunk<Object>(new Thunk.Evaluable<Object>() {public final Object eval() {
				return new PpropagateOneAttr(
					Thunk.transformUndecorate(nDecorated),
					new Thunk<Object>(new Thunk.Evaluable<Object>() {public final Object eval() {
					return ((NQName)nDecorated.eval().undecorate()).getAnno_core_location();	
				}}));	
			}}),
				new Thunk<Object>(new Thunk.Evaluable<Object>() {public final Object eval() {
				// The keyword and semicolon are reused lazily from this node, so the recursive
				// statement differs from this one only in its shorter name list.
				return new PpropagateAttrList(
					context.childAsIsLazy(i__G_2),
					Thunk.transformUndecorate(restDecorated),
					context.childAsIsLazy(i__G_0),
					new Thunk<Object>(new Thunk.Evaluable<Object>() {public final Object eval() {
					return ((NProductionStmt)context.undecorate()).getAnno_core_location();	
				}}));
    }}),
				new Thunk<Object>(new Thunk.Evaluable<Object>() {public final Object eval() {
				return ((NProductionStmt)context.undecorate()).getAnno_core_location();	
    }}));	
			}}).eval();
			}}).eval();
		}
		if (scrutineeNode instanceof PnameListOne) {
			final Thunk<DecoratedNode> nOne = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {public final DecoratedNode eval() { return scrutinee.childDecorated(0); }});
			return new Thunk<NProductionStmt>(new Thunk.Evaluable<NProductionStmt>() {
			public final NProductionStmt eval() {
					final Thunk<DecoratedNode> nOneDecorated = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {public final DecoratedNode eval() { return nOne.eval(); }});
			// Unlike the head in the cons case, the lone name's statement is located at the whole
			// propagate statement, not at the name.
			return new PpropagateOneAttr(
				Thunk.transformUndecorate(nOneDecorated),
				new Thunk<Object>(new Thunk.Evaluable<Object>() {public final Object eval() {
				return ((NProductionStmt)context.undecorate()).getAnno_core_location();	
    }}));	
			}}).eval();
		}
		// A scrutinee that matches neither production and has no forward ends the match by raising
		// an error through Perror.
		if (!scrutineeIter.undecorate().hasForward()) {
			return (NProductionStmt)Perror.invoke(new OriginContext(context.undecorate(),null),new StringCatter("Error: pattern match failed at silver:extension:autoattr Propagate.sv:113:4\n"));
		}
		scrutineeIter = scrutineeIter.forward();
		}	}}.eval(context, currMatch.eval());		}}).eval();
	}
	public Lazy getForwardInheritedAttributes(int index) {return forwardInheritedAttributes[index];}
	public Lazy getLocal(int key) {return localAttributes[key];  }

	public final int getNumberOfLocalAttrs() {return num_local_attrs;}
	public final String getNameOfLocalAttr(final int index) {return occurs_local[index];}

	public String getName() {return "silver:extension:autoattr:propagateAttrList";}
	
	/**
	 * Forces each child and unifies its type with the expected one; a failed unification becomes a
	 * SilverInternalError, which is rethrown as a TraceException naming the child.
	 */
	public final TypeRep getType() {
		try {if (!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:Propagate_kwd"), Reflection.getType(getChild__G_2()))) {
		throw new SilverInternalError("Unification failed.");
			}} catch (SilverException e) {throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:autoattr:propagateAttrList'", e);}
		
		try {if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:NameList"), Reflection.getType(getChild_ns()))) {
		throw new SilverInternalError("Unification failed.");
		}} catch (SilverException e) {throw new TraceException("While constructing type of child 'ns' of production 'silver:extension:autoattr:propagateAttrList'", e);}
		
		try {if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
		throw new SilverInternalError("Unification failed.");
		}} catch (SilverException e) {throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:autoattr:propagateAttrList'", e);}
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	/**
	 * Must run before unparse is requested, because it fills the shared synthesized table. Unparse
	 * is "propagate ", then the name list's own unparse, then ";", so a list unparsing as X gives
	 * "propagate X;".
	 */
	static void initProductionAttributeDefinitions() {	
	
	
		//silver:langutil:unparse
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter(new StringCatter("propagate "),new StringCatter((StringCatter)context.childDecorated(i_ns).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_NameList),new StringCatter(";")));
			}
		};
}
	/**
	 * Rebuilds an instance from an AST after checking that the requested type unifies with
	 * ProductionStmt, that there are exactly three children, and that the annotations are exactly
	 * ["core:location"] in that order. Each child is then reified against its expected type, and a
	 * failure is rethrown with the child's name, the arity 3 and its index.
	 */
	public static PpropagateAttrList reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled; otherwise a length mismatch surfaces
		// later, when annotationASTs is indexed.
		assert(annotationNames.length == annotationASTs.length);
		final int coreLocationIndex = 0;
		
		TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:propagateAttrList AST.");
		}
		if (childASTs.length != 3) {
			throw new SilverError("Production silver:extension:autoattr:propagateAttrList expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:autoattr:propagateAttrList expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		Object c_propagate = null;
		Object c_ns = null;
		Object c_semi = null;
		Object a_core_location = null;
		try {
			c_propagate = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:Propagate_kwd"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:propagateAttrList", "_G_2", 3, 0, e);
		}
		try {
			c_ns = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NameList"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:propagateAttrList", "ns", 3, 1, e);
		}
		try {
			c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:propagateAttrList", "_G_0", 3, 2, e);
		}
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:autoattr:propagateAttrList", "core:location", e);
		}
		return new PpropagateAttrList(c_propagate, c_ns, c_semi, a_core_location);
	}

	/**
	 * Shared factory, so callers can build this production from arrays without naming the class.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();

	public static final class Factory extends NodeFactory<NProductionStmt> {
		/**
		 * Expects children in keyword, list, semicolon order and the location as the first
		 * annotation.
		 */
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PpropagateAttrList(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the production as a function from keyword, name list and semicolon, with a
			// core:location annotation, to ProductionStmt.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] {new BaseTypeRep("silver:extension:autoattr:Propagate_kwd"), new BaseTypeRep("silver:definition:core:NameList"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:autoattr:propagateAttrList";
		}
	}
}
