// A small stand-in for the parser generator's runtime, which no registry serves: only the members
// this project calls.
package edu.umn.cs.melt.copper.runtime.engines.semantics;

/**
 * A position in a parser's input: file name, line and column.
 */
public class VirtualLocation {

	private final String fileName;
	private final int line;
	private final int column;

	public VirtualLocation(final String fileName, final int line, final int column) {
		this.fileName = fileName;
		this.line = line;
		this.column = column;
	}

	public String getFileName() {
		return fileName;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}
}
