package common;

/**
 * A value computed on demand in the context of a decorated node: the equations of attributes
 * and locals.
 */
public interface Lazy {

	Object eval(DecoratedNode context);
}
