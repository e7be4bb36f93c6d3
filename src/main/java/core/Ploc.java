/*
 * Represents a source location as a node with seven children: a file name followed by six integers
 * for start and end line, column and character index. Children may arrive deferred. Each typed
 * getter forces one child, casts it to StringCatter or Integer and writes the result back.
 * initProductionAttributeDefinitions defines the seven Location attributes as plain reads of the
 * matching child and stores them in static tables shared by all location nodes. reify rebuilds a
 * node from reflected ASTs after checking type, child count and annotations, and the Factory
 * builds one from a positional argument array.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Production core:loc: file name, start line and column, end line and column, start and end
 * character index.
 */
public final class Ploc extends NLocation {

	/**
	 * Child positions 0 to 6. getChild, getChildLazy, the attribute definitions, reify's childASTs
	 * and the Factory's argument array all use this order.
	 */
	public static final int i_filename = 0;
	public static final int i_line = 1;
	public static final int i_column = 2;
	public static final int i_endLine = 3;
	public static final int i_endColumn = 4;
	public static final int i_index = 5;
	public static final int i_endIndex = 6;
	/**
	 * Expected runtime classes per child, in the same order as the indices above.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class};
	public static final int num_local_attrs = Init.count_local__ON__core_loc;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Static tables shared by every location node and read by the getters below; a slot holds null
	 * until it is filled.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Seven slots, one per child, looked up by child index.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds either the value or a deferred computation; its getter replaces it
	 * with the forced value.
	 */
	private Object child_filename;
	private Object child_line;
	private Object child_column;
	private Object child_endLine;
	private Object child_endColumn;
	private Object child_index;
	private Object child_endIndex;
	public Ploc(final Object c_filename, final Object c_line, final Object c_column, final Object c_endLine, final Object c_endColumn, final Object c_index, final Object c_endIndex) {
		super();
		this.child_filename = c_filename;
		this.child_line = c_line;
		this.child_column = c_column;
		this.child_endLine = c_endLine;
		this.child_endColumn = c_endColumn;
		this.child_index = c_index;
		this.child_endIndex = c_endIndex;
	}

	/**
	 * Builds the node from the seven children; the origin argument is not stored in it.
	 */
	public static Ploc rtConstruct(final NOriginInfo origin, final Object c_filename, final Object c_line, final Object c_column, final Object c_endLine, final Object c_endColumn, final Object c_index, final Object c_endIndex) {
		return new Ploc(c_filename, c_line, c_column, c_endLine, c_endColumn, c_index, c_endIndex);
	}

	public final common.StringCatter getChild_filename() {
		// Forces the file name and casts it to StringCatter; a value of another class throws
		// ClassCastException here.
		return (common.StringCatter) (this.child_filename = common.Util.demand(this.child_filename));
	}

	public final Integer getChild_line() {
		// Each Integer child follows the same steps: force, cast to Integer, store back.
		return (Integer) (this.child_line = common.Util.demand(this.child_line));
	}

	public final Integer getChild_column() {
		return (Integer) (this.child_column = common.Util.demand(this.child_column));
	}

	public final Integer getChild_endLine() {
		return (Integer) (this.child_endLine = common.Util.demand(this.child_endLine));
	}

	public final Integer getChild_endColumn() {
		return (Integer) (this.child_endColumn = common.Util.demand(this.child_endColumn));
	}

	public final Integer getChild_index() {
		return (Integer) (this.child_index = common.Util.demand(this.child_index));
	}

	public final Integer getChild_endIndex() {
		return (Integer) (this.child_endIndex = common.Util.demand(this.child_endIndex));
	}

	@Override
	public Object getChild(final int index) {
		// Indices 0 to 6 return the forced child; any other index returns null.
		switch(index) {
		case i_filename: return this.getChild_filename();
		case i_line: return this.getChild_line();
		case i_column: return this.getChild_column();
		case i_endLine: return this.getChild_endLine();
		case i_endColumn: return this.getChild_endColumn();
		case i_index: return this.getChild_index();
		case i_endIndex: return this.getChild_endIndex();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored children without forcing them, so deferred ones stay deferred.
		switch(index) {
		case i_filename: return this.child_filename;
		case i_line: return this.child_line;
		case i_column: return this.child_column;
		case i_endLine: return this.child_endLine;
		case i_endColumn: return this.child_endColumn;
		case i_index: return this.child_index;
		case i_endIndex: return this.child_endIndex;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		// Matches the seven child indices and the size of childInheritedAttributes.
		return 7;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Plain array lookup: an out-of-range index throws ArrayIndexOutOfBoundsException, and an
		// unfilled slot yields null.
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

	/**
	 * A location never forwards; evalForward only throws, for callers that ignore this flag.
	 */
	@Override
	public boolean hasForward() { return false; }

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production core:loc erroneously claimed to forward");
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
		return "core:loc";
	}

	@Override
	public final common.TypeRep getType() {
		// Checks the children in index order by unifying a fixed base type with each one's runtime
		// type. This forces all seven children, and the first failure stops the check.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_filename()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			// The wrapper names the child, so a non-Integer value in position 1 is reported
			// against child 'line'.
			throw new TraceException("While constructing type of child 'filename' of production 'core:loc'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(this.getChild_line()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'line' of production 'core:loc'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(this.getChild_column()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'column' of production 'core:loc'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(this.getChild_endLine()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'endLine' of production 'core:loc'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(this.getChild_endColumn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'endColumn' of production 'core:loc'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(this.getChild_index()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'index' of production 'core:loc'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(this.getChild_endIndex()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'endIndex' of production 'core:loc'", e);
		}
		// No type variables are involved, so a check that passes returns the plain base type
		// core:Location.
		return new common.BaseTypeRep("core:Location");
	}

	/**
	 * Must run before the Location attributes are read. Each entry returns its child as stored:
	 * for loc("f", 3, 1, 3, 9, 40, 48), line yields 3, endColumn yields 9 and endIndex yields 48.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.core_filename__ON__core_Location] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The filename attribute reads position 0 without decorating it.
				return context.childAsIs(i_filename);
			}
		};
		synthesizedAttributes[Init.core_line__ON__core_Location] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childAsIs(i_line);
			}
		};
		synthesizedAttributes[Init.core_column__ON__core_Location] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childAsIs(i_column);
			}
		};
		synthesizedAttributes[Init.core_endLine__ON__core_Location] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childAsIs(i_endLine);
			}
		};
		synthesizedAttributes[Init.core_endColumn__ON__core_Location] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childAsIs(i_endColumn);
			}
		};
		// index and endIndex are the character offsets, read from positions 5 and 6 the same way.
		synthesizedAttributes[Init.core_index__ON__core_Location] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childAsIs(i_index);
			}
		};
		synthesizedAttributes[Init.core_endIndex__ON__core_Location] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childAsIs(i_endIndex);
			}
		};
	}

	public static Ploc reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		// Location takes no type parameters, so resultType must unify with this plain base type.
		final common.TypeRep givenType = new common.BaseTypeRep("core:Location");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:loc AST.");
		}
		// Exactly seven child ASTs are required, in index order.
		if(childASTs.length != 7) {
			throw new common.exceptions.SilverError("Production core:loc expected 7 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// No annotations are allowed; only an empty name list passes.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:loc expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// Children are reified in index order against their declared types, and the first failure
		// stops the rest.
		Object reified_filename = null;
		try {
			reified_filename = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(final common.exceptions.SilverException e) {
			// The exception records the production, the child name, the total count 7 and the
			// failing position.
			throw new common.exceptions.ChildReifyTraceException("core:loc", "filename", 7, 0, e);
		}
		Object reified_line = null;
		try {
			reified_line = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[1]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:loc", "line", 7, 1, e);
		}
		Object reified_column = null;
		try {
			reified_column = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[2]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:loc", "column", 7, 2, e);
		}
		Object reified_endLine = null;
		try {
			reified_endLine = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[3]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:loc", "endLine", 7, 3, e);
		}
		Object reified_endColumn = null;
		try {
			reified_endColumn = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[4]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:loc", "endColumn", 7, 4, e);
		}
		Object reified_index = null;
		try {
			reified_index = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[5]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:loc", "index", 7, 5, e);
		}
		Object reified_endIndex = null;
		try {
			reified_endIndex = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[6]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:loc", "endIndex", 7, 6, e);
		}
		// Reified values are passed in the constructor's order, so position i of childASTs becomes
		// child i.
		return new Ploc(reified_filename, reified_line, reified_column, reified_endLine, reified_endColumn, reified_index, reified_endIndex);
	}

	public static final NodeFactory<NLocation> factory = new Factory();

	public static final class Factory extends NodeFactory<NLocation> {
		@Override
		public final NLocation invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positions 0 to 6 map to filename through endIndex, and an array shorter than seven
			// throws ArrayIndexOutOfBoundsException. The origin context and annotations are not
			// passed on.
			return new Ploc(children[0], children[1], children[2], children[3], children[4], children[5], children[6]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Signature Location ::= String and six Integers; with no type variables, every call
			// returns an equal type.
			return new FunctionTypeRep(new common.BaseTypeRep("core:Location"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("Integer")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() { return "core:loc"; }
	}
}
