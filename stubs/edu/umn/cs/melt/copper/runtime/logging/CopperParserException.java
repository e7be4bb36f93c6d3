// A small stand-in for the parser generator's runtime, which no registry serves: only the members
// this project calls.
package edu.umn.cs.melt.copper.runtime.logging;

/**
 * A syntax error found by a parser.
 */
public class CopperParserException extends Exception {

	private static final long serialVersionUID = 1L;

	public CopperParserException(final String message) {
		super(message);
	}
}
