/*
 * Models the production silver:rewrite:namedASTPattern, with a name n and a sub-pattern p, as a
 * non-forwarding node whose equations sit in static tables shared by all instances. Matching flows
 * through the inherited attribute matchWith. The node looks n up by string equality in its own
 * matchWith and hands the fromJust of that lookup down to p as p's matchWith. substitution repeats
 * the lookup and consults p only when it succeeds, giving nothing otherwise. pp prints n=p, and
 * reify and Factory build instances from reflected ASTs or from a children array.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * A pattern n=p on the annotation n.
 */
public final class PnamedASTPattern extends silver.rewrite.NNamedASTPattern {
	/**
	 * Child positions shared by getChild, getChildLazy, the inherited-attribute table and the
	 * childAsIsLazy and childDecorated calls in the equations; n is 0 and p is 1.
	 */
	public static final int i_n = 0;
	public static final int i_p = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.rewrite.NASTPattern.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_namedASTPattern;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NNamedASTPattern.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NNamedASTPattern.num_syn_attrs];
	/**
	 * Has two rows, one per child, but only row i_p is allocated below; that row receives p's
	 * matchWith equation, while the row for n stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_p] = new Lazy[silver.rewrite.NASTPattern.num_inh_attrs];
	}
	/**
	 * Holds whatever the constructor was given until a getter replaces it with the output of
	 * common.Util.demand.
	 */
	private Object child_n;
	private Object child_p;
	public PnamedASTPattern(final Object c_n, final Object c_p) {
		super();
		this.child_n = c_n;
		this.child_p = c_p;
	}
	public static PnamedASTPattern rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object c_p) { return new PnamedASTPattern(c_n, c_p); }
	public final common.StringCatter getChild_n() {
		// Writes the demanded value back into the field, so later calls pass that stored value to
		// demand again. A result that is not a StringCatter fails the cast with
		// ClassCastException.
		return (common.StringCatter) (this.child_n = common.Util.demand(this.child_n));
	}
	public final silver.rewrite.NASTPattern getChild_p() {
		return (silver.rewrite.NASTPattern) (this.child_p = common.Util.demand(this.child_p));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_n: return getChild_n();
			case i_p: return getChild_p();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_n: return this.child_n;
			case i_p: return this.child_p;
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
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:namedASTPattern erroneously claimed to forward");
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
		return "silver:rewrite:namedASTPattern";
	}
	@Override
	public final common.TypeRep getType() {
		// Both children are checked before the fixed NamedASTPattern type is returned. Each getter
		// demands its child, whose runtime type must unify with String or ASTPattern. Any
		// SilverException, including the internal error thrown on failed unification, is rethrown
		// as a TraceException naming the child. Child n is checked first, so a bad n hides a bad
		// p.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_n())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:rewrite:namedASTPattern'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTPattern"), common.Reflection.getType(getChild_p())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'p' of production 'silver:rewrite:namedASTPattern'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:NamedASTPattern");
	}
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_NamedASTPattern] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Builds the document n=p as Pcat(text(n), Pcat(text("="), p.pp)), nested to the right
			// with each operand in a Thunk. For n "loc" and a p printing as "_", the text reads
			// loc=_ with no spaces.
			return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(context.childAsIsLazy(i_n)); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter("=")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return context.childDecoratedSynthesizedLazy(i_p, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTPattern); }})); }}));
		}};
		childInheritedAttributes[i_p][silver.rewrite.Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Looks up n in this node's matchWith with PstringEq as the key test. It decorates the
			// resulting Maybe with no inherited attributes and reads its fromJust. If matchWith
			// associates "a" and "b" with values and n is "b", p receives the value for "b".
			// Nothing in this equation checks that the lookup found n.
			return core.PlookupBy.invoke(new common.OriginContext(context.undecorate(), null), core.PstringEq.factory, context.childAsIsLazy(i_n), context.contextInheritedLazy(silver.rewrite.Init.silver_rewrite_matchWith__ON__silver_rewrite_NamedASTPattern)).decorate(context, (common.Lazy[])null).synthesized(core.Init.core_fromJust__ON__core_Maybe);
		}};
		// Fails when the matched AST has no annotation n.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_substitution__ON__silver_rewrite_NamedASTPattern] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Repeats the same lookup but reads isJust. When n is found, it returns p's
			// substitution cast to a Maybe; otherwise it returns Pnothing, so p's substitution is
			// consulted only after the name has been found. Each of the two equations builds its
			// own lookup rather than sharing one.
			return ((Boolean)core.PlookupBy.invoke(new common.OriginContext(context.undecorate(), null), core.PstringEq.factory, context.childAsIsLazy(i_n), context.contextInheritedLazy(silver.rewrite.Init.silver_rewrite_matchWith__ON__silver_rewrite_NamedASTPattern)).decorate(context, (common.Lazy[])null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue() ? (core.NMaybe)context.childDecorated(i_p).synthesized(silver.rewrite.Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPattern) : new core.Pnothing();
		}};
	}
	/**
	 * Validates the type, a child count of exactly 2 and an empty annotation list, then reifies
	 * child 0 as String and child 1 as ASTPattern with the same rules. A failure in child i
	 * becomes a ChildReifyTraceException carrying the production name, the child name, the count 2
	 * and index i. For example, a bad p is reported as child p at index 1.
	 */
	public static PnamedASTPattern reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:NamedASTPattern");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:namedASTPattern AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:rewrite:namedASTPattern expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:namedASTPattern expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		// Starts as null only so the variable can be assigned inside try; any failure leaves
		// through the throw, so the constructor never receives that null.
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:namedASTPattern", "n", 2, 0, e);
		}
		Object c_p = null;
		try {
			c_p = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTPattern"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:namedASTPattern", "p", 2, 1, e);
		}
		return new PnamedASTPattern(c_n, c_p);
	}
	/**
	 * Shared factory; its type takes String and ASTPattern, in that order, and returns
	 * NamedASTPattern.
	 */
	public static final NodeFactory<silver.rewrite.NNamedASTPattern> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NNamedASTPattern> {
		public Factory() {}
		@Override
		public final silver.rewrite.NNamedASTPattern invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes n from children[0] and p from children[1] with no length check, so a shorter
			// array throws ArrayIndexOutOfBoundsException; originCtx and annotations are ignored.
			return new PnamedASTPattern(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:NamedASTPattern"), new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:rewrite:ASTPattern")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:namedASTPattern";
		}
	}
}
