package common;

import java.util.ArrayDeque;

/**
 * A string value. Concatenation is lazy: the two parts are kept and joined only when the text is
 * needed, so long chains of appends cost linear time.
 */
public final class StringCatter implements CharSequence, Comparable<StringCatter>, Typed {

	private String s;
	private StringCatter left;
	private StringCatter right;

	public StringCatter(final String s) {
		this.s = s;
	}

	public StringCatter(final StringCatter s) {
		this.left = s;
		this.right = new StringCatter("");
	}

	public StringCatter(final StringCatter left, final StringCatter right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public String toString() {
		if (s == null) {
			flatten();
		}
		return s;
	}

	/**
	 * Joins the parts iteratively, so deep chains do not overflow the stack.
	 */
	private void flatten() {
		final StringBuilder sb = new StringBuilder();
		final ArrayDeque<StringCatter> stack = new ArrayDeque<StringCatter>();
		stack.push(this);
		while (!stack.isEmpty()) {
			final StringCatter c = stack.pop();
			if (c.s != null) {
				sb.append(c.s);
			} else {
				stack.push(c.right);
				stack.push(c.left);
			}
		}
		s = sb.toString();
		left = null;
		right = null;
	}

	@Override
	public int length() {
		return toString().length();
	}

	@Override
	public char charAt(final int index) {
		return toString().charAt(index);
	}

	@Override
	public CharSequence subSequence(final int start, final int end) {
		return toString().subSequence(start, end);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof StringCatter || o instanceof String) {
			return toString().equals(o.toString());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public int compareTo(final StringCatter o) {
		return toString().compareTo(o.toString());
	}

	@Override
	public TypeRep getType() {
		return new BaseTypeRep("String");
	}
}
