package silver.composed.Default;

/**
 * The parser of the composed grammar (svParse). The real parser, built from the concrete
 * productions and terminals of the grammars, comes with the job of compiling a grammar; until then
 * every parse fails with a syntax error saying so, and no tree is made.
 */
public class Parser_silver_composed_Default_svParse extends edu.umn.cs.melt.copper.runtime.engines.CopperParser<silver.definition.core.NRoot, edu.umn.cs.melt.copper.runtime.logging.CopperParserException> {

	public Parser_silver_composed_Default_svParse() {
		super();
	}

	@Override
	public silver.definition.core.NRoot parse(final java.io.Reader input, final String inputName) throws java.io.IOException, edu.umn.cs.melt.copper.runtime.logging.CopperParserException {
		throw new edu.umn.cs.melt.copper.runtime.logging.CopperParserException(inputName + ": cannot parse yet: the parser of the composed grammar is not built in");
	}
}
