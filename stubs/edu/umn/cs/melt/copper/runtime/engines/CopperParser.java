// A small stand-in for the parser generator's runtime, which no registry serves: only the members
// this project calls.
package edu.umn.cs.melt.copper.runtime.engines;

/**
 * A parser producing a tree of type ROOT, failing with EXCEPT on a syntax error.
 */
public abstract class CopperParser<ROOT, EXCEPT extends Exception> {

	public abstract ROOT parse(java.io.Reader input, String inputName) throws java.io.IOException, EXCEPT;
}
