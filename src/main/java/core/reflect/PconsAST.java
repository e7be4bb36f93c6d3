/*
 * Represents one cell of a reflected list of ASTs, with a head AST and a tail ASTs list. Nodes are
 * built by the constructor, rtConstruct, the factory's invoke, or reify. Both children may be
 * stored unevaluated and are demanded on first access through getChild_h or getChild_t. duplicate
 * walks the whole list recursively, while copy and duplicateForForwarding share the existing
 * children. The attribute tables are static and shared by every instance, and the production never
 * forwards.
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

public final class PconsAST extends NASTs {
	/**
	 * Child indices used by getChild, getChildLazy and the static initializer.
	 */
	public static final int i_h = 0;
	public static final int i_t = 1;
	/**
	 * Runtime classes of the head and tail children, in index order.
	 */
	public static final Class<?> childTypes[] = {NAST.class, NASTs.class};
	/**
	 * Static tables shared by every instance; the per-child inherited rows are allocated in the
	 * static block below.
	 */
	public static final int num_local_attrs = Init.count_local__ON__core_reflect_consAST;
	public static final String occurs_local[] = new String[num_local_attrs];
	public static final Lazy forwardInheritedAttributes[] = new Lazy[num_inh_attrs];
	public static final Lazy synthesizedAttributes[] = new Lazy[num_syn_attrs];
	public static final Lazy childInheritedAttributes[][] = new Lazy[2][];
	public static final Lazy localAttributes[] = new Lazy[num_local_attrs];
	public static final Lazy localInheritedAttributes[][] = new Lazy[num_local_attrs][];
	static  {
		// Each child row is sized by the inherited-attribute count of that child's own
		// nonterminal, so the head and tail rows can differ in length.
		PconsAST.childInheritedAttributes[i_h] = new Lazy[NAST.num_inh_attrs];
		PconsAST.childInheritedAttributes[i_t] = new Lazy[NASTs.num_inh_attrs];
		
	}
	/**
	 * Each child field may hold an undemanded value until its getter replaces it with the demanded
	 * result.
	 */
	private Object child_h;
	private Object child_t;
	
			public PconsAST(final NOriginInfo origin, final Object c_h, final Object c_t) {
				super(origin);
				this.child_h = c_h;
				this.child_t = c_t;
			}
			@Override
			public NASTs duplicate(final Object redex, final Object notes) {
				
				NASTs res;
				// Both children are forced and duplicated with a null redex and the same notes, so
				// only this root node records the redex. On a long list, each cell recurses
				// through its tail.
				if (redex == null) res = new PconsAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, true), this.getChild_h().duplicate(null, notes), this.getChild_t().duplicate(null, notes));
				else res = new PconsAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, redex, notes, true), this.getChild_h().duplicate(null, notes), this.getChild_t().duplicate(null, notes));
				return res;
			}
			@Override
			public NASTs duplicate(final OriginContext oc) {
				
				// Uses the context's lhs as the redex and its rules list as the notes.
				return this.duplicate(oc.lhs, oc.rulesAsSilverList());
			}
  
			@Override
			public NASTs copy(Object newRedex, final Object newRule) {
				
				// Keeps the existing origin, notes and newlyConstructed flag but sets a new redex;
				// a node whose origin info is neither kind is returned unchanged.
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
				
				// Unlike duplicate, this shares the raw child fields, so neither child is forced
				// or copied.
				return new PconsAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, redex, redexNotes, newlyConstructed), this.child_h, this.child_t);
			}
			@Override
			public NASTs duplicateForForwarding(final Object redex, final String note) {
				// The redex argument is ignored; the notes become a one-element list holding a
				// debug note built from the given text, and the children are shared.
				return new PconsAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(note)), ConsCell.nil), true), this.child_h, this.child_t);
			}
			
			
			public final NAST getChild_h() {
				// Writes the demanded head back into the field so it is evaluated at most once
				// through this getter.
				return (NAST) (this.child_h = Util.<NAST>demand(this.child_h)); 
			}
			public final NASTs getChild_t() {
				// Same write-back pattern for the tail.
				return (NASTs) (this.child_t = Util.<NASTs>demand(this.child_t)); 
			}
			@Override
			public Object getChild(final int index) {
				switch (index) {
					case i_h: return this.getChild_h();
					case i_t: return this.getChild_t();
					// Any index other than 0 or 1 yields null.
					default: return null;
				}
			}
			@Override
			public Object getChildLazy(final int index) {
				switch (index) {
					case i_h: return this.child_h;
					case i_t: return this.child_t;
					default: return null;
				}
			}
      @Override
			public final int getNumberOfChildren() {
				return 2;
			}
  
			@Override
			public Lazy getSynthesized(final int index) {
				// Indexes the shared static table; an out-of-range index throws
				// ArrayIndexOutOfBoundsException.
				return PconsAST.synthesizedAttributes[index];
			}
			@Override
			public Lazy[] getLocalInheritedAttributes(final int key) {
				return PconsAST.localInheritedAttributes[key];
			}
			@Override
			public Lazy[] getChildInheritedAttributes(final int key) {
				// The key is a child index, 0 or 1, selecting the row allocated in the static
				// block.
				return PconsAST.childInheritedAttributes[key];
			}
			@Override
			public boolean hasForward() {
				return false;
			}
			@Override
			public Node evalForward(final DecoratedNode context) {
				// hasForward returns false, so callers should never reach this method.
				throw new SilverInternalError("Production core:reflect:consAST erroneously claimed to forward");
			}
			
			@Override
			public Lazy getForwardInheritedAttributes(final int index) {
				return PconsAST.forwardInheritedAttributes[index];
			}
			@Override
			public Lazy getLocal(final int key) {
				return PconsAST.localAttributes[key];
			}
			@Override
			public final int getNumberOfLocalAttrs() {
				return PconsAST.num_local_attrs;
			}
			@Override
			public final String getNameOfLocalAttr(final int index) {
				return occurs_local[index];
			}
		  @Override
			public String getName() {
		 		return "core:reflect:consAST";
			}
  	static void initProductionAttributeDefinitions() { 
  		
  	}
  	
  	public final TypeRep getType() {
      try {
        // Forces the head and checks that it unifies with AST, then does the same for the tail
        // against ASTs. Each failure is wrapped in a TraceException naming the child that failed,
        // and the head is checked first.
        if (!TypeRep.unify(new BaseTypeRep("core:reflect:AST"), Reflection.getType(this.getChild_h()))) { 
          throw new SilverInternalError("Unification failed.");
        }
      } catch (final SilverException e) {
        throw new TraceException("While constructing type of child 'h' of production 'core:reflect:consAST'", e);
      }
      try {
        if (!TypeRep.unify(new BaseTypeRep("core:reflect:ASTs"), Reflection.getType(this.getChild_t()))) { 
          throw new SilverInternalError("Unification failed.");
        }
      } catch (final SilverException e) {
        throw new TraceException("While constructing type of child 't' of production 'core:reflect:consAST'", e);
      }
      return new BaseTypeRep("core:reflect:ASTs");
  	}
	
  /**
   * Checks that the requested type unifies with ASTs, that there are exactly two children and that
   * there are no annotations, then reifies the head as AST and the tail as ASTs. For example,
   * three childASTs fails with "expected 2 child(ren), but got 3".
   */
  public static PconsAST reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST childASTs[], final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    final TypeRep givenType = new BaseTypeRep("core:reflect:ASTs");
    if (!TypeRep.unify(resultType, givenType)) { 
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:reflect:consAST AST.");
    }

    {// Check the number of children:
      if (childASTs.length != 2) {
        throw new SilverError("Production core:reflect:consAST expected 2 child(ren), but got " + childASTs.length + ".");
      }
    }

    {// Check the number of annotations:
      final String[] expectedAnnotationNames = new String[0];
      if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new SilverError("Production core:reflect:consAST expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
      }
    }

    Object c_h = null;
    Object c_t = null;
    try {
      c_h = Reflection.reify(rules, new BaseTypeRep("core:reflect:AST"), childASTs[0]);
    } catch (final SilverException e) {
      // A head failure stops reification before the tail is tried; the exception carries the child
      // count 2 and the index 0, or 1 for the tail.
      throw new ChildReifyTraceException("core:reflect:consAST", "h", 2, 0, e);
    }
    try {
      c_t = Reflection.reify(rules, new BaseTypeRep("core:reflect:ASTs"), childASTs[1]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("core:reflect:consAST", "t", 2, 1, e);
    }

    // The origin records the source AST and the rules; the children are stored already reified.
    return new PconsAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_h, c_t);
  }
	public static PconsAST rtConstruct(final NOriginInfo origin, final Object c_h, final Object c_t) {
		return new PconsAST(origin, c_h, c_t);
	}
	public static final NodeFactory<NASTs> factory = new Factory();
	public static final class Factory extends NodeFactory<NASTs> {
	  @Override
	  public final NASTs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
	    // children[0] becomes the head and children[1] the tail; further entries and all
	    // annotations are ignored.
	    return new PconsAST(originCtx.makeNewConstructionOrigin(true),
	                                  children[0], children[1]);
	  }
	  @Override
	  public final FunctionTypeRep getType() {
	    // Describes the constructor type: AST and ASTs parameters, no annotations, result ASTs.
	    return new FunctionTypeRep(new BaseTypeRep("core:reflect:ASTs"),
	                               new TypeRep[] {
	                                 new BaseTypeRep("core:reflect:AST"),
	                                 new BaseTypeRep("core:reflect:ASTs")
	                          },
	                               new String[] {
	                               },
	                               new TypeRep[] {
	                               });
	  }
		@Override
		public final String toString() { return "core:reflect:consAST"; }
	}
}
