/*
 * Builds a location value from a single text. The production holds one text child and forwards:
 * evalForward builds a Ploc from the text child with -1 in each of its six numeric places. getType
 * checks that the child has type String. reify rebuilds the production from an AST after checking
 * its shape, and Factory builds it from an argument array.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Production core:txtLoc: a location given only by a text, standing in the file-name place. It
 * forwards to a loc whose numbers are all -1.
 */
public final class PtxtLoc extends NLocation {

	public static final int i_text = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__core_txtLoc;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are sized from the inherited and synthesized attribute counts of NLocation and
	 * are shared by every instance of this production.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_text;
	public PtxtLoc(final Object c_text) {
		super();
		this.child_text = c_text;
	}

	/**
	 * The origin argument is not used; the node is built from the text alone.
	 */
	public static PtxtLoc rtConstruct(final NOriginInfo origin, final Object c_text) {
		return new PtxtLoc(c_text);
	}

	public final common.StringCatter getChild_text() {
		// The demanded text replaces the stored child in the field.
		return (common.StringCatter) (this.child_text = common.Util.demand(this.child_text));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_text: return this.getChild_text();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_text: return this.child_text;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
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
	public boolean hasForward() { return true; }

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		// The text child is taken from the decorated context through childAsIsLazy rather than
		// demanded here.
		return new Ploc(context.childAsIsLazy(i_text), -1, -1, -1, -1, -1, -1);
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int key) {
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
		return "core:txtLoc";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// The text child is demanded to learn its type. Any type other than String fails
			// unification and is reported with the child's name.
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_text()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'text' of production 'core:txtLoc'", e);
		}
		return new common.BaseTypeRep("core:Location");
	}

	static void initProductionAttributeDefinitions() {
	}

	public static PtxtLoc reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("core:Location");
		// The requested result type must unify with core:Location before any child is looked at.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:txtLoc AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production core:txtLoc expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// The expected list is empty, so any annotation at all is rejected, and the message lists
		// the names received.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:txtLoc expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object reified_text = null;
		try {
			// The single child AST is reified as a String. A failure is rethrown naming the
			// production and the child text.
			reified_text = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:txtLoc", "text", 1, 0, e);
		}
		return new PtxtLoc(reified_text);
	}

	public static final NodeFactory<NLocation> factory = new Factory();

	public static final class Factory extends NodeFactory<NLocation> {
		@Override
		public final NLocation invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The child is stored without being demanded, and annotations are not read.
			return new PtxtLoc(children[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new common.BaseTypeRep("core:Location"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() { return "core:txtLoc"; }
	}
}
