/*
 * Stands for a propagate request on an attribute that cannot be propagated. It gives that request
 * meaning by forwarding to an error statement carrying one message, placed at the attribute name's
 * location. Its single child is an already decorated QName, stored lazily and forced on first
 * access. The forward reads that child's name attribute and location annotation directly, without
 * decorating it again. initProductionAttributeDefinitions defines no attributes of its own, and
 * reify and Factory build instances from an AST or from child arrays.
 */
package silver.extension.autoattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NProductionStmt;
import silver.definition.core.NQName;
import silver.definition.core.PerrorProductionStmt;
import silver.langutil.Perr;

public final class PpropagateError extends NProductionStmt {

	public static final int i_attr = 0;
	/**
	 * The child is recorded as a DecoratedNode because it arrives already decorated; getType
	 * checks it against Decorated QName.
	 */
	public static final Class<?> [] childTypes = new Class<?> [] {DecoratedNode.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_propagateError;
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final Lazy [] forwardInheritedAttributes = new Lazy [NProductionStmt.num_inh_attrs];
	public static final Lazy [] synthesizedAttributes = new Lazy [NProductionStmt.num_syn_attrs];
	/**
	 * One slot for the single child; nothing here assigns it, so it stays null.
	 */
	public static final Lazy [][] childInheritedAttributes = new Lazy [1][];
	public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];
	
	/**
	 * Holds either a pending thunk or the decorated QName once it has been forced.
	 */
	private Object child_attr; //DecoratedNode

	public PpropagateError(final Object c_attr, 
		final Object a_core_location		) {
		super(a_core_location);
		this.child_attr = c_attr;
	}
	public static PpropagateError rtConstruct(final NOriginInfo origin,final Object c_attr, 
		final Object a_core_location		) {
		return new PpropagateError(c_attr, a_core_location);
	}

	public final DecoratedNode getChild_attr() {
		// Stores the forced value back, so getChildLazy afterwards returns the decorated node
		// rather than the thunk.
		this.child_attr = Util.demand(this.child_attr);
		return (DecoratedNode)this.child_attr;
	}


	/**
	 * Only index 0 exists; any other index gives null.
	 */
	public Object getChild(int index) {
		switch(index) {
			case i_attr:
				return getChild_attr();
		}
		return null;
	}

	public Object getChildLazy(int index) {
		switch(index) {
			case i_attr:
				return this.child_attr;
		}
		return null;
	}

	public final int getNumberOfChildren() {return 1;}

	public Lazy getSynthesized(int index) {return synthesizedAttributes[index];}
	public Lazy[] getLocalInheritedAttributes(int key) {return localInheritedAttributes[key];}
	public Lazy[] getChildInheritedAttributes(int key) {return childInheritedAttributes[key];}

	public boolean hasForward() {return true;}
	/**
	 * Forwards to an error statement whose message list holds exactly one err, built with Pcons
	 * onto nil. The statement is located at this node, the message at the attribute name. If the
	 * name attribute yields "foo", the message is "Attribute foo cannot be propagated".
	 */
	public Node evalForward(final DecoratedNode context) {
		return new PerrorProductionStmt(
			new Thunk<Object>(new Thunk.Evaluable<Object>() {public final Object eval() {
			return Pcons.invoke(new OriginContext(context.undecorate(),null),
				new Thunk<Object>(new Thunk.Evaluable<Object>() {public final Object eval() {
				return new Perr(
					new OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true),
					new Thunk<Object>(new Thunk.Evaluable<Object>() {public final Object eval() {
					// childAsIs is used rather than childDecorated because the child is already a
					// DecoratedNode; undecorating it reaches the QName that carries the location
					// annotation.
					return ((NQName)((DecoratedNode)context.childAsIs(i_attr)).undecorate()).getAnno_core_location();	
    }}),
					new Thunk<Object>(new Thunk.Evaluable<Object>() {public final Object eval() {
					return new StringCatter(new StringCatter("Attribute "),new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName),new StringCatter(" cannot be propagated")));
    }}));	
			}}),
				ConsCell.nil);
			}}),
			new Thunk<Object>(new Thunk.Evaluable<Object>() {public final Object eval() {
			return ((NProductionStmt)context.undecorate()).getAnno_core_location();	
    }}));
	}
	public Lazy getForwardInheritedAttributes(int index) {return forwardInheritedAttributes[index];}
	public Lazy getLocal(int key) {return localAttributes[key];  }

	public final int getNumberOfLocalAttrs() {return num_local_attrs;}
	public final String getNameOfLocalAttr(final int index) {return occurs_local[index];}

	public String getName() {return "silver:extension:autoattr:propagateError";}
	
	/**
	 * Forces the child and unifies its type with Decorated QName; a failure is rethrown as a
	 * TraceException naming the child 'attr'.
	 */
	public final TypeRep getType() {
		try {if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(getChild_attr()))) {
		throw new SilverInternalError("Unification failed.");
		}} catch (SilverException e) {throw new TraceException("While constructing type of child 'attr' of production 'silver:extension:autoattr:propagateError'", e);}
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	static void initProductionAttributeDefinitions() {	
	
	
	}
	/**
	 * Rebuilds an instance from an AST after checking that the requested type unifies with
	 * ProductionStmt, that there is exactly one child, and that the annotations are exactly
	 * ["core:location"]. The child is reified as a Decorated QName, and a failure is rethrown with
	 * child name "attr", arity 1 and index 0.
	 */
	public static PpropagateError reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final int coreLocationIndex = 0;
		
		TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:propagateError AST.");
		}
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:extension:autoattr:propagateError expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:autoattr:propagateError expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		Object c_attr = null;
		Object a_core_location = null;
		try {
			c_attr = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:propagateError", "attr", 1, 0, e);
		}
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:autoattr:propagateError", "core:location", e);
		}
		return new PpropagateError(c_attr, a_core_location);
	}

	public static final NodeFactory<NProductionStmt> factory = new Factory();

	public static final class Factory extends NodeFactory<NProductionStmt> {
		/**
		 * Takes children[0] as the decorated attribute name and annotations[0] as the location.
		 */
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PpropagateError(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:autoattr:propagateError";
		}
	}
}
