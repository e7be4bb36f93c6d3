package common;

/**
 * A runtime value that can report its own type.
 */
public interface Typed {

	TypeRep getType();
}
