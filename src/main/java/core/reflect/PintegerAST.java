package core.reflect;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.OriginsUtil;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.PoriginAndRedexOriginInfo;
import core.PoriginDbgNote;
import core.PoriginOriginInfo;

import java.util.Arrays;

/**
 * Represents the production core:reflect:integerAST
 */
public final class PintegerAST extends NAST {

	// Child Index constants:
	public static final int i_i = 0;
	public static final Class<?>[] childTypes = new Class<?>[]{Integer.class};
	
	// num_local_attrs: total number of local attributes
	public static final int num_local_attrs = Init.count_local__ON__core_reflect_integerAST;

	// occurs_local is a table mapping local attribute number to the name of the occurs on type
	public static final String[] occurs_local = new String[num_local_attrs];

	// backing store for forward equations
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];

	// backing store for synthesized attributes
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];

	// backing store for childInheritedAttributes equations
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

	// backing store for local attributes
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

	// backing store for localInheritedAttributes equations
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	// Default constructor for nonforwarding productions
	/**
	 * Constructs a core:reflect:integerAST node.
	 *
	 * @param origin  The origin information for the newly constructed AST node
	 * @param c_i  Demanded value for child 'i' of type Integer
	 */
	public PintegerAST(final NOriginInfo origin, final Object c_i) {
		super(origin);

		// Set child values to the provided (lazy) values
    	this.child_i = c_i;
	}

	/**
	 * Same as regular constructor.
	 */
	public static PintegerAST rtConstruct(final NOriginInfo origin,  final Object c_i) {
		return new PintegerAST(origin, c_i);
	}

	// accessor for getting child i
	private Object child_i;
	/**
	 * Access the child 'i' of type Integer.
	 * @return The child
	 */
	public final Integer getChild_i() {
		// demand the child
		// caching demanded value 
		return (Integer) (child_i = Util.demand(child_i));
	}

	// Access a child by the order in which it was declared in the syntax declaration (0-based)
	@Override
	public Object getChild(final int index) {
		switch(index) {
	
			case i_i:
				return getChild_i();
			
			// Any index other than 0 yields null rather than an exception.
			default: return null;
		}
	}

	/**
	 * Returns the child without demanding it. This is the thunk until getChild_i has run once, and
	 * the cached Integer after that.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
	      
			case i_i:
				return child_i;
			
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	// accessor for equations
	// Lazy here to allow for circular attribute definitions during graph construction
	@Override
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		// Nothing fills entry 0 for this production, so child 0 yields null here. Any key other
		// than 0 is out of bounds.
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() { return false; }

	@Override
	public Node evalForward(final DecoratedNode context) {
		// hasForward returns false, so this is only reached by a caller that ignored it.
		throw new SilverInternalError("Production core:reflect:integerAST erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	} 
  	
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

	// Who am I?
	@Override
	public String getName() {
		// The same name string appears in toString and in every error message, so keep them in
		// step.
		return "core:reflect:integerAST";
	}

	// Duplicate this node 
	@Override
	public NAST duplicate(final Object redex, final Object rule) {
		// An Integer is not a node, so the demanded value is reused rather than duplicated. The
		// redex only selects which origin-info variant is attached.
		if (redex == null)
			return new PintegerAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, true) , getChild_i());
		else
			return new PintegerAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, redex, rule, true) , getChild_i());
	}
	@Override
    public NAST duplicate(OriginContext oc) {
          return duplicate(oc.lhs, oc.rulesAsSilverList());
      }

	// Create a copy of this node for tree rewriting
	@Override
	public NAST copy(Object newRedex, final Object newRule) {	
            final Object roi = origin;
            Object origin, originNotes, newlyConstructed;
            
            // Only these two origin-info variants are rewrapped. Any other origin makes copy
            // return this same node, not a new one.
            if (roi instanceof PoriginOriginInfo) {
            	final PoriginOriginInfo oi = ((PoriginOriginInfo)roi);
            	origin = oi.getChild_origin();
            	originNotes = oi.getChild_originNotes();
            	newlyConstructed = oi.getChild_newlyConstructed();
            }
            else if (roi instanceof PoriginAndRedexOriginInfo) {
            	PoriginAndRedexOriginInfo oi = ((PoriginAndRedexOriginInfo)roi);
            	origin = oi.getChild_origin();
            	originNotes = oi.getChild_originNotes();
            	newlyConstructed = oi.getChild_newlyConstructed();
            }
            else return this; // No need to wrap origin info again.
            
            // Potential pitfall here: We must undecorate ANY given redex, and we're not statically typing
            // this as receiving a DecoratedNode, though it could be (by the coercions between polymorphic
            // types and Object for locals).   This might break type safety at a later time in this scenario:
            if (newRedex instanceof DecoratedNode)
            	newRedex = ((DecoratedNode)newRedex).undecorate();
            // After undecorating, a redex that is not a Node fails this cast with
            // ClassCastException, while null passes through unchanged.
            Object redex = (Node)newRedex;
            Object redexNotes = newRule;

	    // The child is passed as stored, possibly still lazy, so copying never forces its
	    // evaluation.
	    return new PintegerAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, redex, redexNotes, newlyConstructed), child_i);
	}
	
	@Override
	public NAST duplicateForForwarding(Object redex, final String note) {
		// The redex argument is not used. The note is wrapped as a one-element list of debug
		// notes.
		return new PintegerAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(note)), ConsCell.nil), true),  child_i);
  }

	@SuppressWarnings("unused")
	public final TypeRep getType() {
		// anything that takes a type rep first must construct a new one and unify
		// (prevents aliasing)
		try {
	
			// Demanding the child here can throw. Any SilverException is rethrown as a
			// TraceException that names child 'i'.
			if(!TypeRep.unify(new BaseTypeRep("Integer"), Reflection.getType(getChild_i()))) {
				throw new SilverInternalError("Unification failed.");
			}
	
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'i' of production 'core:reflect:integerAST'", e);
		}
		// The result is always AST, whatever type the child has.
		return new BaseTypeRep("core:reflect:AST");
	}

	static void initProductionAttributeDefinitions() {
		
	}

	/**
	 * Reflect reification
	 * 
	 * @param origAST Original AST, whose origin we should make 
	 * @param rules List of rules to rewrite with
	 * @param resultType Type that we're attempting to convert to
	 * @param childASTs Children of this production
	 * @param annotationNames Names of acceptable annotations
	 * @param annotationASTs AST values for each annotation
	 * 
	 * @return A reified AST node
	 */
	public static PintegerAST reify(final NAST origAST, final ConsCell rules, final TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This is only checked when assertions are enabled. Otherwise mismatched annotation arrays
		// reach the name comparison below.
		assert annotationNames.length == annotationASTs.length;

		// Ensure the result type is AST
		final TypeRep givenType = new BaseTypeRep("core:reflect:AST");
		// The result type is checked before any child is reified, so a mismatch fails without
		// touching the children.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " +
				givenType.toString() + " production core:reflect:integerAST AST.");
		}

		// Ensure that we have the correct number of children
		if (childASTs.length != 1) {
			throw new SilverError("Production core:reflect:integerAST expected 1 child(ren), but got " + childASTs.length + ".");
		}

		// Ensure that we have the correct annotations
		final String[] expectedAnnotationNames = {   };
		// The expected list is empty, so any non-empty annotation array is rejected. Arrays.equals
		// also requires the same order.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:reflect:integerAST expected " +
				Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
				Util.namesToString(annotationNames, "none") + ".");
		}

		// Reify all the children
		Object c_i = null;
		// A failure while reifying the child is rethrown with the production and child name
		// attached.
		try { c_i = Reflection.reify(rules, new BaseTypeRep("Integer"), childASTs[0]); }
		catch (final SilverException s) {throw new ChildReifyTraceException("core:reflect:integerAST", "i", 1, 0, s); }
		
		// The new origin records the AST being reified and the rules passed in.
		return new PintegerAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_i);
	}

	public static final NodeFactory<NAST> factory = new Factory();

	public static final class Factory extends NodeFactory<NAST> {
		public Factory() {}
		
		@Override
		public final NAST invoke(final OriginContext originCtx, final Object[] args, final Object[] namedargs) {
			// args[0] is stored as given and may still be lazy. namedargs is never read.
			return new PintegerAST(originCtx.makeNewConstructionOrigin(true)
			
				, args[0]
			
			);
		}

		@Override
		public final FunctionTypeRep getType() {
			TypeRep retType = new BaseTypeRep("core:reflect:AST");
			TypeRep[] args = new TypeRep[1];
			// Foreach childtype here, add one
			
				args[0] = new BaseTypeRep("Integer");
			
			String[] argNames = new String[0];
			
			TypeRep[] namedArgs = new TypeRep[0];
			
			return new FunctionTypeRep( retType, args, argNames, namedArgs );
		}

		@Override
		public final String toString() {
			return "core:reflect:integerAST";
		}
	}
}
