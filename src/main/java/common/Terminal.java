/*
 * Represents a token, scanned or built by a program, as a parse-tree leaf that carries its text
 * and a core location. The scanner constructor works out the end line and column by walking the
 * lexeme, while the other constructor takes both values as given. The position accessors read
 * values back out of the location node by Ploc child index and force any lazy value. The Node
 * methods report no children, attributes, locals, forward or annotations: counts are zero, child
 * and equation lookups give null, and name or value lookups throw SilverInternalError naming the
 * terminal.
 */
package common;

import common.exceptions.SilverInternalError;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/**
 * A terminal (token): its lexeme and location. The generated T classes give the name and lexer
 * classes. As a node it has no children and no attributes.
 */
public abstract class Terminal extends Node {

	public final StringCatter lexeme;
	public final core.NLocation location;

	/**
	 * A terminal as the parser scans it: the location (a core:Location) runs from the start
	 * position to the end of the lexeme, over the input indices index..endIndex.
	 */
	public Terminal(final String lexeme, final VirtualLocation vl, final int index, final int endIndex) {
		this.lexeme = new StringCatter(lexeme);
		int endLine = vl.getLine();
		int endColumn = vl.getColumn();
		for (int i = 0; i < lexeme.length(); i++) {
			if (lexeme.charAt(i) == '\n') {
				endLine++;
				endColumn = 0;
			} else {
				endColumn++;
			}
		}
		// Start line and column are read again from vl, since the loop moved only the end copies;
		// index and endIndex are stored unchanged.
		this.location = new core.Ploc(new StringCatter(vl.getFileName()), vl.getLine(), vl.getColumn(), endLine, endColumn, index, endIndex);
	}

	/**
	 * A terminal built by a program (or by reification) from a lexeme and a location.
	 */
	public Terminal(final StringCatter lexeme, final core.NLocation location) {
		// Stores the given objects as they are; nothing is checked or recomputed, so the position
		// values come from whoever built the location.
		this.lexeme = lexeme;
		this.location = location;
	}

	@Override
	public abstract String getName();

	/**
	 * No lexer classes by default; each call returns a new empty array.
	 */
	public String[] getLexerClasses() {
		return new String[0];
	}

	public StringCatter getLexeme() {
		return lexeme;
	}

	public core.NLocation getLocation() {
		return location;
	}

	/**
	 * Forces child i of the location node. The getters below cast the result to StringCatter or
	 * Integer, so they rely on the location's children at the Ploc indices holding those types;
	 * the int getters unbox, so a null child would throw.
	 */
	private Object locationPart(final int i) {
		return Util.demand(location.getChild(i));
	}

	public StringCatter getFilename() {
		return (StringCatter) locationPart(core.Ploc.i_filename);
	}

	public int getLine() {
		return (Integer) locationPart(core.Ploc.i_line);
	}

	public int getColumn() {
		return (Integer) locationPart(core.Ploc.i_column);
	}

	public int getEndLine() {
		return (Integer) locationPart(core.Ploc.i_endLine);
	}

	public int getEndColumn() {
		return (Integer) locationPart(core.Ploc.i_endColumn);
	}

	public int getStartOffset() {
		return (Integer) locationPart(core.Ploc.i_index);
	}

	public int getEndOffset() {
		return (Integer) locationPart(core.Ploc.i_endIndex);
	}

	@Override
	public TypeRep getType() {
		return new BaseTypeRep(getName());
	}

	@Override
	public String toString() {
		// For example, a terminal named Id with the lexeme a"b prints as Id("a\"b").
		return getName() + "(\"" + Util.escapeString(lexeme.toString()) + "\")";
	}

	// A terminal has no children, attributes, locals, forward or annotations.

	@Override
	public int getNumberOfChildren() {
		return 0;
	}

	@Override
	public Object getChild(final int index) {
		// No range check: any index gives null, which matches the child count of zero.
		return null;
	}

	@Override
	public Object getChildLazy(final int index) {
		return null;
	}

	@Override
	public int getNumberOfInhAttrs() {
		return 0;
	}

	@Override
	public int getNumberOfSynAttrs() {
		return 0;
	}

	@Override
	public String getNameOfInhAttr(final int index) {
		// Both attribute counts are zero, so no index is valid, and naming or evaluating an
		// attribute is an internal error rather than a result.
		throw new SilverInternalError("Terminals have no attributes (" + getName() + ")");
	}

	@Override
	public String getNameOfSynAttr(final int index) {
		throw new SilverInternalError("Terminals have no attributes (" + getName() + ")");
	}

	@Override
	public Lazy getSynthesized(final int index) {
		throw new SilverInternalError("Terminals have no attributes (" + getName() + ")");
	}

	@Override
	public Lazy getDefaultSynthesized(final int index) {
		throw new SilverInternalError("Terminals have no attributes (" + getName() + ")");
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int index) {
		// Returns null, not an empty array, for any child index.
		return null;
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return null;
	}

	@Override
	public Lazy getLocal(final int key) {
		throw new SilverInternalError("Terminals have no locals (" + getName() + ")");
	}

	@Override
	public int getNumberOfLocalAttrs() {
		return 0;
	}

	@Override
	public String getNameOfLocalAttr(final int index) {
		throw new SilverInternalError("Terminals have no locals (" + getName() + ")");
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// This matches hasForward returning false: asking for the forward throws.
		throw new SilverInternalError("Terminals do not forward (" + getName() + ")");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		throw new SilverInternalError("Terminals do not forward (" + getName() + ")");
	}

	@Override
	public String[] getAnnoNames() {
		return new String[0];
	}

	@Override
	public Object getAnno(final String name) {
		throw new SilverInternalError("Terminals have no annotations (" + getName() + ")");
	}
}
