/*
 * Represents an informational Message built from a Location child l and a String child m. The
 * static table filled by initProductionAttributeDefinitions supplies its attributes: where is the
 * undecorated location, message is m, noLocOutput prefixes m with "info: ", and severity is 0.
 * duplicate, copy and duplicateForForwarding each make a new node over the same children that
 * differs only in its origin information. reify and the Factory build nodes from an AST or from an
 * argument array. The production never forwards, so evalForward only throws.
 */
package silver.langutil;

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

import core.NLocation;
import core.NOriginInfo;
import core.PoriginAndRedexOriginInfo;
import core.PoriginDbgNote;
import core.PoriginOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class Pinfo extends NMessage {
	public static final int i_l = 0;
	public static final int i_m = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {
		NLocation.class,StringCatter.class
	};
	public static final int num_local_attrs = Init.count_local__ON__silver_langutil_info;
	public static final String[] occurs_local = new String[Pinfo.num_local_attrs];
	
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NMessage.num_inh_attrs];
	/**
	 * Shared by every instance and indexed by Init attribute numbers. Its slots stay null until
	 * initProductionAttributeDefinitions fills the four Message attributes.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NMessage.num_syn_attrs];
	
		/**
		 * Only the slot for l is allocated, sized to the inherited attributes of Location; the
		 * slot for m stays null.
		 */
		public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
		
			static {
				childInheritedAttributes[i_l] = new Lazy[NLocation.num_inh_attrs];
				
			}
		public static final Lazy[] localAttributes = new Lazy[Pinfo.num_local_attrs];
		public static final Lazy[][] localInheritedAttributes = new Lazy[Pinfo.num_local_attrs][];
	
	private Object child_l;
	private Object child_m;
	public Pinfo(final NOriginInfo origin, final Object c_l, final Object c_m) {
		super(origin);
		this.child_l = c_l;
		this.child_m = c_m;
	}
	/**
	 * Forces both children and checks that they unify with Location and String. A failed
	 * unification throws SilverInternalError, and a SilverException from either check is rethrown
	 * as a TraceException naming the child, so Message is returned only when both checks pass.
	 */
	@Override
	public final TypeRep getType() {
		try {
			if( !(TypeRep.unify(new BaseTypeRep("core:Location"), Reflection.getType(getChild_l()))) ) {
				throw new SilverInternalError("Unification failed.");
			}
			} catch (SilverException e) { throw new TraceException("While constructing type of child 'l' of production 'silver:langutil:info'",e); }
		try {
			if( !(TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_m()))) ) {
				throw new SilverInternalError("Unification failed.");
			}
			} catch (SilverException e) { throw new TraceException("While constructing type of child 'm' of production 'silver:langutil:info'",e); }
		return new BaseTypeRep("silver:langutil:Message");
	}
	
	public final NLocation getChild_l() {
		return (NLocation)(this.child_l = Util.demand(this.child_l));
	}
	public final StringCatter getChild_m() {
		return (StringCatter)(this.child_m = Util.demand(this.child_m));
	}
	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_l: return getChild_l();
		case i_m: return getChild_m();
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_l: return this.child_l;
		case i_m: return this.child_m;
		default: return null;
		}
	}
	
	
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}
	@Override
	public Lazy getSynthesized(final int index) {
			return synthesizedAttributes[index];
		}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
			return localInheritedAttributes[key];
		}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
			return childInheritedAttributes[key];
		}
	
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:langutil:info erroneously claimed to forward");
	}
	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	
	
	@Override
	public Lazy getLocal(final int key) {
			return localAttributes[key];
		}
	
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	public String getName() {
		return "silver:langutil:info";
	}
	public static Pinfo rtConstruct(final NOriginInfo origin, final Object c_l, final Object c_m) {
		return new Pinfo(origin, c_l, c_m);
	}
	@Override
	public NMessage duplicate(final Object redex, final Object rule) {
		// With no redex, the new origin records only this node and the rule. Otherwise the redex
		// is recorded too, with the rule serving as both origin notes and redex notes. Both
		// branches mark the copy as newly constructed and force the children first.
		if( redex == null ) {
			return new Pinfo(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, true), getChild_l(), getChild_m());
		} else {
			return new Pinfo(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, redex, rule, true), getChild_l(), getChild_m());
		}
		}
	@Override
	public NMessage duplicate(final OriginContext oc) {
		// Takes the redex from the context's lhs and the rules as a Silver list.
		return duplicate(oc.lhs, oc.rulesAsSilverList());
	}
	
	@Override
	public NMessage copy(Object newRedex, final Object newRule) {
		final Object roi = this.origin;
		Object origin;
		Object originNotes;
		Object newlyConstructed;
		// Only these two origin-info kinds carry an origin, notes and a newlyConstructed flag to
		// keep. For any other origin, the node itself is returned rather than a copy.
		if(roi instanceof PoriginOriginInfo) {
			final PoriginOriginInfo oi = (PoriginOriginInfo)roi;
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConstructed = oi.getChild_newlyConstructed();
		} else if(roi instanceof PoriginAndRedexOriginInfo) {
			final PoriginAndRedexOriginInfo oi = (PoriginAndRedexOriginInfo)roi;
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConstructed = oi.getChild_newlyConstructed();
		} else {
			return this;
		}
		// A decorated redex is reduced to its undecorated node so the cast below holds.
		if(newRedex instanceof DecoratedNode) {
			newRedex = ((DecoratedNode)newRedex).undecorate();
		}
		final Node redex = (Node)newRedex;
		final Object redexNotes = newRule;
		// Keeps the original origin, notes and flag but attaches the new redex and rule, reusing
		// the child fields unforced.
		return new Pinfo(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, redex, redexNotes, newlyConstructed), child_l, child_m);
	}
	
	@Override
	public NMessage duplicateForForwarding(final Object redex, final String note) {
		// The note becomes a one-element list holding a debug note, and this node becomes the
		// origin of the forwarded copy.
		return new Pinfo(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(note)), ConsCell.nil), true), child_l, child_m);
	}
	
	
	static void initProductionAttributeDefinitions() {
		// where reads the location through the decorated child and undecorates it, giving back the
		// plain Location node.
		synthesizedAttributes[Init.silver_langutil_where__ON__silver_langutil_Message] = // Location silver:langutil:where KVariableDef
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return (NLocation)context.childDecorated(i_l).undecorate();
				}
			};
		synthesizedAttributes[Init.silver_langutil_message__ON__silver_langutil_Message] = // String silver:langutil:message KVariableDef
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return (StringCatter)context.childAsIs(i_m);
				}
			};
		synthesizedAttributes[Init.silver_langutil_noLocOutput__ON__silver_langutil_Message] = // String silver:langutil:noLocOutput KVariableDef
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// For m = "x" this yields "info: x"; the location is not part of it.
					return new StringCatter(new StringCatter("info: "), (StringCatter)context.childAsIs(i_m));
				}
			};
		synthesizedAttributes[Init.silver_langutil_severity__ON__silver_langutil_Message] = // Integer silver:langutil:severity KVariableDef
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// Severity is the constant 0, independent of either child.
					return 0;
				}
			};
	}
	
	public static Pinfo reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This check runs only when Java assertions are enabled; the Arrays.equals check below
		// still rejects any annotation names.
		assert (annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("silver:langutil:Message");
		// Unification fails, for example, when reify is asked for a Location from this AST, and
		// that raises a SilverError naming both types.
		if( !TypeRep.unify(resultType, givenType) ) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:langutil:info AST.");
		}
		// construct the children.
		if (childASTs.length != 2) {
			throw new SilverError("Production silver:langutil:info expected 2 child(ren), but got " + childASTs.length + ".");
		}
		String[] expectedAnnotationNames;
		expectedAnnotationNames = new String[] {
		};
		// The expected list is empty, so any annotation name at all is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:langutil:info expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		Object c_l;
		c_l = null;
		// Each child is reified against its declared type. A failure is rethrown as a
		// ChildReifyTraceException carrying the production name, the child name, the child count 2
		// and the child's index.
		try {
			c_l = Reflection.reify(rules, new BaseTypeRep("core:Location"), childASTs[i_l]);
		} catch (SilverException s) {
			throw new ChildReifyTraceException("silver:langutil:info", "l", 2, i_l, s);
		}
		Object c_m;
		c_m = null;
		try {
			c_m = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[i_m]);
		} catch (SilverException s) {
			throw new ChildReifyTraceException("silver:langutil:info", "m", 2, i_m, s);
		}
		// The origin records the source AST and the rules and marks the node as newly constructed.
		return new Pinfo(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_l, c_m);
	}
	
	public final static NodeFactory<NMessage> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NMessage> {
		public Factory() {
			super();
		}
		@Override
		public final NMessage invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// The origin comes from the calling context and is marked newly constructed; the
			// children are passed as given, without forcing.
			return Pinfo.rtConstruct(originCtx.makeNewConstructionOrigin(true), children[i_l], children[i_m]);
		}
		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:langutil:Message"), new TypeRep[] { new BaseTypeRep("core:Location"),new BaseTypeRep("String") }, new String[] { }, new TypeRep[] { });
		}
		@Override
		public final String toString() {
			return "silver:langutil:info";
		}
	}
}
