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
 * Represents the production core:reflect:listAST
 */
public final class PlistAST extends NAST {

	// Child Index constants:
	public static final int i_vals = 0;
	public static final Class<?>[] childTypes = new Class<?>[]{NASTs.class};
	
	// num_local_attrs: total number of local attributes
	public static final int num_local_attrs = Init.count_local__ON__core_reflect_listAST;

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

	static {
		
		// Child 0 is a tree, so its inherited-equation slots are sized by NASTs.num_inh_attrs.
		// getChildInheritedAttributes(0) returns this array, not null.
		childInheritedAttributes[i_vals] = new Lazy[NASTs.num_inh_attrs];
		 
	}
	
	// Default constructor for nonforwarding productions
	/**
	 * Constructs a core:reflect:listAST node.
	 *
	 * @param origin  The origin information for the newly constructed AST node
	 * @param c_vals  Demanded value for child 'vals' of type core:reflect:ASTs
	 */
	public PlistAST(final NOriginInfo origin, final Object c_vals) {
		super(origin);

		// Set child values to the provided (lazy) values
    	this.child_vals = c_vals;
	}

	/**
	 * Same as regular constructor.
	 */
	public static PlistAST rtConstruct(final NOriginInfo origin,  final Object c_vals) {
		return new PlistAST(origin, c_vals);
	}

	// accessor for getting child vals
	private Object child_vals;
	/**
	 * Access the child 'vals' of type core:reflect:ASTs.
	 * @return The child
	 */
	public final NASTs getChild_vals() {
		// demand the child
		// caching demanded value 
		return (NASTs) (child_vals = Util.demand(child_vals));
	}

	// Access a child by the order in which it was declared in the syntax declaration (0-based)
	@Override
	public Object getChild(final int index) {
		switch(index) {
	
			case i_vals:
				return getChild_vals();
			
			// Any index other than 0 yields null rather than an exception.
			default: return null;
		}
	}

	/**
	 * Returns the child without demanding it. This is the thunk until getChild_vals has run once,
	 * and the cached NASTs after that.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
	      
			case i_vals:
				return child_vals;
			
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
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() { return false; }

	@Override
	public Node evalForward(final DecoratedNode context) {
		// hasForward returns false, so this is only reached by a caller that ignored it.
		throw new SilverInternalError("Production core:reflect:listAST erroneously claimed to forward");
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
		return "core:reflect:listAST";
	}

	// Duplicate this node 
	@Override
	public NAST duplicate(final Object redex, final Object rule) {
		// Unlike the Integer production, the child list is duplicated recursively, with no redex
		// and the same rule. The children therefore get new-construction origins without redex
		// information.
		if (redex == null)
			return new PlistAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, true) , getChild_vals().duplicate(null, rule));
		else
			return new PlistAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, redex, rule, true) , getChild_vals().duplicate(null, rule));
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
            // return this same node instead of a new one.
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

	    // The child list is shared, not copied, and stays undemanded, so the copy and the original
	    // point at the same child.
	    return new PlistAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, redex, redexNotes, newlyConstructed), child_vals);
	}
	
	@Override
	public NAST duplicateForForwarding(Object redex, final String note) {
		// The redex argument is not used, and the child list is shared undemanded. The note
		// becomes a one-element list of debug notes.
		return new PlistAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(note)), ConsCell.nil), true),  child_vals);
  }

	@SuppressWarnings("unused")
	public final TypeRep getType() {
		// anything that takes a type rep first must construct a new one and unify
		// (prevents aliasing)
		try {
	
			// Demanding the child here can throw. Any SilverException is rethrown as a
			// TraceException naming child 'vals'.
			if(!TypeRep.unify(new BaseTypeRep("core:reflect:ASTs"), Reflection.getType(getChild_vals()))) {
				throw new SilverInternalError("Unification failed.");
			}
	
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'vals' of production 'core:reflect:listAST'", e);
		}
		// The result is always AST, whatever the child list holds.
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
	public static PlistAST reify(final NAST origAST, final ConsCell rules, final TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This is only checked when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;

		// Ensure the result type is AST
		final TypeRep givenType = new BaseTypeRep("core:reflect:AST");
		// The result type is checked before the child list is reified, so a mismatch fails without
		// touching it.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " +
				givenType.toString() + " production core:reflect:listAST AST.");
		}

		// Ensure that we have the correct number of children
		if (childASTs.length != 1) {
			throw new SilverError("Production core:reflect:listAST expected 1 child(ren), but got " + childASTs.length + ".");
		}

		// Ensure that we have the correct annotations
		final String[] expectedAnnotationNames = {   };
		// The expected list is empty, so any non-empty annotation array is rejected. Arrays.equals
		// also requires the same order.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:reflect:listAST expected " +
				Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
				Util.namesToString(annotationNames, "none") + ".");
		}

		// Reify all the children
		Object c_vals = null;
		// A failure while reifying the child list is rethrown with the production and child name
		// attached.
		try { c_vals = Reflection.reify(rules, new BaseTypeRep("core:reflect:ASTs"), childASTs[0]); }
		catch (final SilverException s) {throw new ChildReifyTraceException("core:reflect:listAST", "vals", 1, 0, s); }
		
		// The new origin records the AST being reified and the rules passed in.
		return new PlistAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_vals);
	}

	public static final NodeFactory<NAST> factory = new Factory();

	public static final class Factory extends NodeFactory<NAST> {
		public Factory() {}
		
		@Override
		public final NAST invoke(final OriginContext originCtx, final Object[] args, final Object[] namedargs) {
			// args[0] is stored as given and may still be lazy. namedargs is never read.
			return new PlistAST(originCtx.makeNewConstructionOrigin(true)
			
				, args[0]
			
			);
		}

		@Override
		public final FunctionTypeRep getType() {
			TypeRep retType = new BaseTypeRep("core:reflect:AST");
			TypeRep[] args = new TypeRep[1];
			// Foreach childtype here, add one
			
				args[0] = new BaseTypeRep("core:reflect:ASTs");
			
			String[] argNames = new String[0];
			
			TypeRep[] namedArgs = new TypeRep[0];
			
			return new FunctionTypeRep( retType, args, argNames, namedArgs );
		}

		@Override
		public final String toString() {
			return "core:reflect:listAST";
		}
	}
}
