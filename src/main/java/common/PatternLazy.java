package common;

/**
 * The body of a pattern match, evaluated against a scrutinee in the context of a decorated node.
 */
public interface PatternLazy<S, R> {

	R eval(DecoratedNode context, S scrutinee);
}
