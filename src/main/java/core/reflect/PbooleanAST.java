/*
 * Represents a reflected abstract-syntax value that holds a single Boolean child. Nodes are built
 * in four ways: the constructor, rtConstruct, the factory's invoke, or reify from another NAST.
 * duplicate, copy and duplicateForForwarding each build a new node with fresh origin info that
 * points back at this node or at its recorded origin. The attribute tables are static and shared
 * by every instance, and the lookup methods index into them. The production never forwards.
 */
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

public final class PbooleanAST extends NAST {
	/**
	 * Child index used by the switch statements in getChild and getChildLazy.
	 */
	public static final int i_b = 0;
	/**
	 * Runtime class expected for each child, in child-index order.
	 */
	public static final Class<?> childTypes[] = {Boolean.class};
	/**
	 * Static attribute tables shared by every instance, sized from the Init local count and the
	 * inherited/synthesized counts of the parent nonterminal.
	 */
	public static final int num_local_attrs = Init.count_local__ON__core_reflect_booleanAST;
	public static final String occurs_local[] = new String[num_local_attrs];
	public static final Lazy forwardInheritedAttributes[] = new Lazy[num_inh_attrs];
	public static final Lazy synthesizedAttributes[] = new Lazy[num_syn_attrs];
	/**
	 * One row per child; this production has one child.
	 */
	public static final Lazy childInheritedAttributes[][] = new Lazy[1][];
	public static final Lazy localAttributes[] = new Lazy[num_local_attrs];
	public static final Lazy localInheritedAttributes[][] = new Lazy[num_local_attrs][];
	/**
	 * May hold a value that has not been demanded yet; getChild_b overwrites it with the demanded
	 * result.
	 */
	private Object child_b;
	
			public PbooleanAST(final NOriginInfo origin, final Object c_b) {
				super(origin);
				this.child_b = c_b;
			}
			@Override
			public NAST duplicate(final Object redex, final Object notes) {
				
				NAST res;
				// A null redex gives origin-only info, and any other redex is recorded as well;
				// both cases name this node as origin with newlyConstructed true. The Boolean
				// child is forced and shared, not duplicated.
				if (redex == null) res = new PbooleanAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, true), this.getChild_b());
				else res = new PbooleanAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, redex, notes, true), this.getChild_b());
				return res;
			}
			@Override
			public NAST duplicate(final OriginContext oc) {
				
				// Uses the context's lhs as the redex and its rules list as the notes.
				return this.duplicate(oc.lhs, oc.rulesAsSilverList());
			}
  
			@Override
			public NAST copy(Object newRedex, final Object newRule) {
				
				// Keeps the existing origin, notes and newlyConstructed flag but installs a new
				// redex; a node whose origin info is neither kind is returned unchanged.
				final Object originInfo = this.origin;
				Object origin;
				Object originNotes;
				Object newlyConstructed;
				if (originInfo instanceof PoriginOriginInfo) {
					final PoriginOriginInfo oi = (PoriginOriginInfo)originInfo;
					origin = oi.getChild_origin();
					originNotes = oi.getChild_originNotes();
					newlyConstructed = oi.getChild_newlyConstructed();
				} else if (originInfo instanceof PoriginAndRedexOriginInfo) {
					final PoriginAndRedexOriginInfo oi = (PoriginAndRedexOriginInfo)originInfo;
					origin = oi.getChild_origin();
					originNotes = oi.getChild_originNotes();
					newlyConstructed = oi.getChild_newlyConstructed();
				} else return this;
					
				// The redex is undecorated so the origin info refers to a plain Node; a null redex
				// passes the cast.
				if (newRedex instanceof DecoratedNode) newRedex = ((DecoratedNode)newRedex).undecorate();
				final Node redex = (Node)newRedex;
				final Object redexNotes = newRule;
				
				// Passes the raw child_b field so copying does not force the child.
				return new PbooleanAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, redex, redexNotes, newlyConstructed), this.child_b);
			}
			@Override
			public NAST duplicateForForwarding(final Object redex, final String note) {
				// The redex argument is ignored; the notes become a one-element list holding a
				// debug note built from the given text.
				return new PbooleanAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(note)), ConsCell.nil), true), this.child_b);
			}
			
			
			public final Boolean getChild_b() {
				// Writes the demanded value back into the field, so later calls and getChildLazy
				// see the evaluated child.
				return (Boolean) (this.child_b = Util.<Boolean>demand(this.child_b)); 
			}
			@Override
			public Object getChild(final int index) {
				switch (index) {
					case i_b: return this.getChild_b();
					// Any index other than 0 yields null rather than an exception.
					default: return null;
				}
			}
			@Override
			public Object getChildLazy(final int index) {
				switch (index) {
					case i_b: return this.child_b;
					default: return null;
				}
			}
      @Override
			public final int getNumberOfChildren() {
				return 1;
			}
  
			@Override
			public Lazy getSynthesized(final int index) {
				// Indexes the shared static table; an out-of-range index throws
				// ArrayIndexOutOfBoundsException.
				return PbooleanAST.synthesizedAttributes[index];
			}
			@Override
			public Lazy[] getLocalInheritedAttributes(final int key) {
				return PbooleanAST.localInheritedAttributes[key];
			}
			@Override
			public Lazy[] getChildInheritedAttributes(final int key) {
				return PbooleanAST.childInheritedAttributes[key];
			}
			@Override
			public boolean hasForward() {
				return false;
			}
			@Override
			public Node evalForward(final DecoratedNode context) {
				// hasForward returns false, so callers should never reach this method.
				throw new SilverInternalError("Production core:reflect:booleanAST erroneously claimed to forward");
			}
			
			@Override
			public Lazy getForwardInheritedAttributes(final int index) {
				return PbooleanAST.forwardInheritedAttributes[index];
			}
			@Override
			public Lazy getLocal(final int key) {
				return PbooleanAST.localAttributes[key];
			}
			@Override
			public final int getNumberOfLocalAttrs() {
				return PbooleanAST.num_local_attrs;
			}
			@Override
			public final String getNameOfLocalAttr(final int index) {
				return occurs_local[index];
			}
		  @Override
			public String getName() {
		 		return "core:reflect:booleanAST";
			}
  	static void initProductionAttributeDefinitions() { 
  		
  	}
  	
  	public final TypeRep getType() {
      try {
        // Forces the child and checks that its reflected type unifies with Boolean; any
        // SilverException, including a failed unification, is rethrown wrapped with the child and
        // production names.
        if (!TypeRep.unify(new BaseTypeRep("Boolean"), Reflection.getType(this.getChild_b()))) { 
          throw new SilverInternalError("Unification failed.");
        }
      } catch (final SilverException e) {
        throw new TraceException("While constructing type of child 'b' of production 'core:reflect:booleanAST'", e);
      }
      return new BaseTypeRep("core:reflect:AST");
  	}
	
  /**
   * Checks that the requested type unifies with AST, that there is exactly one child and that
   * there are no annotations, then reifies the child as Boolean. For example, annotationNames
   * {"x"} fails the check against the empty expected array.
   */
  public static PbooleanAST reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST childASTs[], final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    final TypeRep givenType = new BaseTypeRep("core:reflect:AST");
    if (!TypeRep.unify(resultType, givenType)) { 
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:reflect:booleanAST AST.");
    }

    {// Check the number of children:
      if (childASTs.length != 1) {
        throw new SilverError("Production core:reflect:booleanAST expected 1 child(ren), but got " + childASTs.length + ".");
      }
    }

    {// Check the number of annotations:
      final String[] expectedAnnotationNames = new String[0];
      if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new SilverError("Production core:reflect:booleanAST expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
      }
    }

    Object c_b = null;
    try {
      c_b = Reflection.reify(rules, new BaseTypeRep("Boolean"), childASTs[0]);
    } catch (final SilverException e) {
      // Reports the production, the child name, the child count 1 and the failing index 0.
      throw new ChildReifyTraceException("core:reflect:booleanAST", "b", 1, 0, e);
    }

    // The new node's origin records the source AST and the rules.
    return new PbooleanAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_b);
  }
	public static PbooleanAST rtConstruct(final NOriginInfo origin, final Object c_b) {
		return new PbooleanAST(origin, c_b);
	}
	public static final NodeFactory<NAST> factory = new Factory();
	public static final class Factory extends NodeFactory<NAST> {
	  @Override
	  public final NAST invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
	    // Only children[0] is read; further children and all annotations are ignored.
	    return new PbooleanAST(originCtx.makeNewConstructionOrigin(true),
	                                  children[0]);
	  }
	  @Override
	  public final FunctionTypeRep getType() {
	    // Describes the constructor type: one Boolean parameter, no annotations, result AST.
	    return new FunctionTypeRep(new BaseTypeRep("core:reflect:AST"),
	                               new TypeRep[] {
	                                 new BaseTypeRep("Boolean")
	                          },
	                               new String[] {
	                               },
	                               new TypeRep[] {
	                               });
	  }
		@Override
		public final String toString() { return "core:reflect:booleanAST"; }
	}
}
