package common;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.TraceException;

import edu.umn.cs.melt.copper.runtime.engines.CopperParser;

/**
 * Helpers of the runtime and of the generated code.
 */
public final class Util {

	private Util() {
	}

	/**
	 * Called once before the grammars are initialized.
	 */
	public static void init() {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
	}

	/**
	 * Forces a lazy value (a thunk, possibly yielding further thunks); other values are returned
	 * as they are.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T demand(Object o) {
		while (o instanceof Thunk) {
			o = ((Thunk<?>) o).eval();
		}
		return (T) o;
	}

	/**
	 * The arguments as an array.
	 */
	@SafeVarargs
	public static <T> T[] arr(final T... elements) {
		return elements;
	}

	/**
	 * Raises an error with the message; its result type fits any expression.
	 */
	public static <T> T error(final String message) {
		throw new SilverError(message);
	}

	/**
	 * The names joined with ", ", or none if there are none.
	 */
	public static String namesToString(final String[] names, final String none) {
		if (names == null || names.length == 0) {
			return none;
		}
		return String.join(", ", names);
	}

	/**
	 * An array of inherited attribute equations of the given size with the given slots set.
	 */
	public static Lazy[] populateInh(final int size, final int[] indices, final Lazy[] lazies) {
		final Lazy[] result = new Lazy[size];
		for (int i = 0; i < indices.length; i++) {
			result[indices[i]] = lazies[i];
		}
		return result;
	}

	/**
	 * Prints an uncaught error: the message of each cause, outermost first, and the stack of the
	 * innermost if it is not an error of the program itself.
	 */
	public static void printStackCauses(final Throwable e) {
		System.out.flush();
		System.err.println();
		System.err.println("An error occurred. Its trace follows (set FULLTRACE=1 to see the Java stack too).");
		System.err.println();
		Throwable t = e;
		Throwable last = e;
		while (t != null) {
			if (!(t instanceof TraceException) || t.getCause() == null) {
				System.err.println(t.getClass().getSimpleName().equals("SilverError") ? "Error: " + t.getMessage() : t.toString());
			} else {
				System.err.println(t.getMessage());
			}
			last = t;
			if (t.getCause() == t) {
				break;
			}
			t = t.getCause();
		}
		if (!(last instanceof SilverException) || "1".equals(System.getenv("FULLTRACE"))) {
			System.err.println();
			last.printStackTrace();
		}
		System.err.flush();
	}

	// ---- Strings ----

	public static StringCatter escapeString(final StringCatter s) {
		return new StringCatter(escapeString(s.toString()));
	}

	/**
	 * The string with backslash, quote and control characters written as escapes.
	 */
	public static String escapeString(final String s) {
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			case '\b': sb.append("\\b"); break;
			case '\f': sb.append("\\f"); break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	public static StringCatter unescapeString(final StringCatter s) {
		return new StringCatter(unescapeString(s.toString()));
	}

	/**
	 * Undoes escapeString (also \' and \\uXXXX). An unknown escape keeps its character.
	 */
	public static String unescapeString(final String s) {
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			if (c != '\\' || i + 1 >= s.length()) {
				sb.append(c);
				continue;
			}
			final char n = s.charAt(++i);
			switch (n) {
			case 'n': sb.append('\n'); break;
			case 'r': sb.append('\r'); break;
			case 't': sb.append('\t'); break;
			case 'b': sb.append('\b'); break;
			case 'f': sb.append('\f'); break;
			case 'u':
				if (i + 4 < s.length()) {
					try {
						sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
						i += 4;
						break;
					} catch (final NumberFormatException e) {
						// not an escape: keep the character
					}
				}
				sb.append(n);
				break;
			default: sb.append(n);
			}
		}
		return sb.toString();
	}

	/** Whether the string is non-empty and all white space. */
	public static boolean isSpace(final String s) {
		if (s.isEmpty()) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isWhitespace(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** Whether the string is non-empty and all lower-case letters. */
	public static boolean isLower(final String s) {
		if (s.isEmpty()) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isLowerCase(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** Whether the string is non-empty and all decimal digits. */
	public static boolean isDigit(final String s) {
		if (s.isEmpty()) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	// ---- Parsing ----

	/**
	 * Runs a parser on a string: a core:ParseResult, parseSucceeded with the tree or parseFailed
	 * with the parser's message.
	 */
	public static core.NParseResult callCopperParser(final CopperParser<?, ?> parser, final Object stringToParse, final Object filenameToReport) {
		final String text = demand(stringToParse).toString();
		final String file = demand(filenameToReport).toString();
		final Object tree;
		try {
			tree = parser.parse(new StringReader(text), file);
		} catch (final IOException e) {
			throw new SilverError("Error reading input to parse " + file + ": " + e.getMessage(), e);
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			// The parser's syntax error (a CopperParserException or another declared exception).
			return new core.PparseFailed(new StringCatter(String.valueOf(e.getMessage())));
		}
		return new core.PparseSucceeded(tree);
	}

	// ---- Installation ----

	/**
	 * The home directory of the installation the class was loaded from, with a trailing "/": the
	 * parent of the directory holding its jar (home/jars/x.jar), or of its class directory.
	 */
	public static StringCatter determineSilverHomePath(final Class<?> c) {
		try {
			File f = new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getAbsoluteFile();
			f = f.getParentFile();
			if (f != null && f.getParentFile() != null) {
				f = f.getParentFile();
			}
			final String path = f == null ? "." : f.getPath();
			return new StringCatter(path.endsWith("/") ? path : path + "/");
		} catch (final Exception e) {
			return new StringCatter("./");
		}
	}
}
