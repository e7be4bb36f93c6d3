/*
 * Models a terminal inside a rewrite expression tree from three children: the terminal's name as a
 * String, and its lexeme and location as further ASTExpr nodes. Children are stored as received
 * and forced on first access by their getters. The pp attribute prints terminal(name, lexeme,
 * location) using the children's own pp. The value attribute takes the lexeme and location
 * subtrees' value ASTs and reifies them into a String and a core:Location. Attribute tables are
 * static, shared by all instances and filled by initProductionAttributeDefinitions; reify and
 * Factory build nodes from a reflective AST or an argument array.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * A terminal with the given name, lexeme and location.
 */
public final class PterminalASTExpr extends silver.rewrite.NASTExpr {
	/**
	 * Child positions 0 to 2. getChild, getChildLazy, the static block and the attribute
	 * definitions all address children through these constants.
	 */
	public static final int i_terminalName = 0;
	public static final int i_lexeme = 1;
	public static final int i_location = 2;
	/**
	 * Java class per child position, in index order. The lexeme and location are expression nodes
	 * here, not a raw string and a Location.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.rewrite.NASTExpr.class, silver.rewrite.NASTExpr.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_terminalASTExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NASTExpr.num_syn_attrs];
	/**
	 * One row per child, indexed by the child constants.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only the two ASTExpr children get inherited-attribute rows, sized for ASTExpr. The
		// terminalName row stays null, so getChildInheritedAttributes(i_terminalName) returns
		// null.
		childInheritedAttributes[i_lexeme] = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
		childInheritedAttributes[i_location] = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	}
	/**
	 * Each field holds its child as passed to the constructor until the matching getter stores the
	 * demanded value back.
	 */
	private Object child_terminalName;
	private Object child_lexeme;
	private Object child_location;
	public PterminalASTExpr(final Object c_terminalName, final Object c_lexeme, final Object c_location) {
		super();
		this.child_terminalName = c_terminalName;
		this.child_lexeme = c_lexeme;
		this.child_location = c_location;
	}
	/**
	 * The origin argument is not read; the node equals one built by the constructor.
	 */
	public static PterminalASTExpr rtConstruct(final core.NOriginInfo origin, final Object c_terminalName, final Object c_lexeme, final Object c_location) { return new PterminalASTExpr(c_terminalName, c_lexeme, c_location); }
	public final common.StringCatter getChild_terminalName() {
		// Assigning the demanded value back means later reads, including getChildLazy, get the
		// stored evaluated value.
		return (common.StringCatter) (this.child_terminalName = common.Util.demand(this.child_terminalName));
	}
	public final silver.rewrite.NASTExpr getChild_lexeme() {
		return (silver.rewrite.NASTExpr) (this.child_lexeme = common.Util.demand(this.child_lexeme));
	}
	public final silver.rewrite.NASTExpr getChild_location() {
		return (silver.rewrite.NASTExpr) (this.child_location = common.Util.demand(this.child_location));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_terminalName: return getChild_terminalName();
			case i_lexeme: return getChild_lexeme();
			case i_location: return getChild_location();
			// Indices outside 0 to 2 give null instead of throwing.
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the stored children without forcing them, unlike getChild.
			case i_terminalName: return this.child_terminalName;
			case i_lexeme: return this.child_lexeme;
			case i_location: return this.child_location;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		// Must stay in step with childTypes, the size of childInheritedAttributes and the three
		// index constants.
		return 3;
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
		// There is no forwarding, so evalForward only reports an internal error.
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:terminalASTExpr erroneously claimed to forward");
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
		return "silver:rewrite:terminalASTExpr";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			// All three children are forced and checked in the order terminalName, lexeme,
			// location. The first failure stops the remaining checks and is rethrown as a
			// TraceException naming that child.
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_terminalName())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'terminalName' of production 'silver:rewrite:terminalASTExpr'", e);
		}
		try {
			// The lexeme and location are checked against ASTExpr, matching childTypes and the
			// factory's type.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(getChild_lexeme())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lexeme' of production 'silver:rewrite:terminalASTExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(getChild_location())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'location' of production 'silver:rewrite:terminalASTExpr'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:ASTExpr");
	}
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Builds a right-nested chain of cat nodes: text "terminal(", the name, ", ", the
			// lexeme's pp, ", ", the location's pp, then ")". Each piece sits in its own thunk, so
			// a child's pp is read from the decorated child only when that piece is forced. For
			// example, a name Id whose lexeme prints as "x" and whose location prints as loc
			// yields terminal(Id, "x", loc).
			return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter("terminal(")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(context.childAsIsLazy(i_terminalName)); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter(", ")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return context.childDecoratedSynthesizedLazy(i_lexeme, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter(", ")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return context.childDecoratedSynthesizedLazy(i_location, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter(")")); }})); }})); }})); }})); }})); }}));
		}};
		// The lexeme must be a string and the location a Location.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Creates the reflective terminal AST with the name passed lazily. The lexeme and
			// location thunks each decorate their child, read its value attribute as an AST, and
			// reify it with an empty rule list into String or core:Location. A reify failure
			// therefore surfaces only when that thunk is forced, not when the value is built.
			return new core.reflect.PterminalAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), context.childAsIsLazy(i_terminalName), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return common.Reflection.reify(common.ConsCell.nil, new common.BaseTypeRep("String"), (core.reflect.NAST)context.childDecorated(i_lexeme).synthesized(silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr)); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return common.Reflection.reify(common.ConsCell.nil, new common.BaseTypeRep("core:Location"), (core.reflect.NAST)context.childDecorated(i_location).synthesized(silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr)); }}));
		}};
	}
	/**
	 * Rebuilds a node from a reflective AST whose three children become terminalName, lexeme and
	 * location, in that order.
	 */
	public static PterminalASTExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExpr");
		// resultType must unify with ASTExpr, or a SilverError reports both types.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:terminalASTExpr AST.");
		// Exactly three child ASTs are required; any other count raises a SilverError giving the
		// count found.
		if (childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:rewrite:terminalASTExpr expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		// No annotations are accepted, so annotationNames must be an empty array.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:terminalASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_terminalName = null;
		try {
			// Children are reified in order, each in its own try block, so the first failure stops
			// the rest. The trace exception records the production, child name, count 3 and that
			// child's index.
			c_terminalName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:terminalASTExpr", "terminalName", 3, 0, e);
		}
		Object c_lexeme = null;
		try {
			// The lexeme and location are reified as ASTExpr nodes rather than as a String and a
			// Location. That conversion happens only later, inside the value attribute.
			c_lexeme = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:terminalASTExpr", "lexeme", 3, 1, e);
		}
		Object c_location = null;
		try {
			c_location = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:terminalASTExpr", "location", 3, 2, e);
		}
		return new PterminalASTExpr(c_terminalName, c_lexeme, c_location);
	}
	public static final NodeFactory<silver.rewrite.NASTExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NASTExpr> {
		public Factory() {}
		@Override
		public final silver.rewrite.NASTExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0], [1] and [2] map to terminalName, lexeme and location; originCtx and
			// annotations are ignored.
			return new PterminalASTExpr(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Type (String, ASTExpr, ASTExpr) -> ASTExpr, with no annotation names or types.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.BaseTypeRep("silver:rewrite:ASTExpr")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:terminalASTExpr";
		}
	}
}
