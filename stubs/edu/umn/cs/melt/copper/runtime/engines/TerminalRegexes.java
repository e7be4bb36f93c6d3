// Part of the stand-in parser generator and its runtime (README, "Stand-ins"): own code, written from
// the regular expressions that the compiler writes into a parser spec.
package edu.umn.cs.melt.copper.runtime.engines;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * The regular expressions of a parser's terminals, as a parser spec writes them (characters, \-escapes,
 * [sets] with ranges and ^, '.', groups, |, *, + and ?), compiled into one automaton whose accepting
 * states name their terminal. It finds the longest lexeme that some of a set of terminals match.
 */
public final class TerminalRegexes {

	// The automaton: per state, its character ranges (lo, hi pairs) and their targets, and its empty moves.
	private final ArrayList<int[]> ranges = new ArrayList<int[]>();
	private final ArrayList<Integer> targets = new ArrayList<Integer>();
	private final ArrayList<int[]> empty = new ArrayList<int[]>();
	private final int[] starts;
	private final ArrayList<Integer> accepts = new ArrayList<Integer>();

	private String regex;
	private int pos;

	/** Compiles each terminal's regular expression; a malformed one throws IllegalArgumentException. */
	public TerminalRegexes(final String[] regexes) {
		starts = new int[regexes.length];
		for (int t = 0; t < regexes.length; t++) {
			regex = regexes[t];
			pos = 0;
			final int[] frag = choice();
			if (pos < regex.length()) throw error("unexpected '" + regex.charAt(pos) + "'");
			starts[t] = frag[0];
			accepts.set(frag[1], t);
		}
	}

	private IllegalArgumentException error(final String what) {
		return new IllegalArgumentException("Regular expression /" + regex + "/: " + what + " at position " + pos);
	}

	private int state() {
		ranges.add(null);
		targets.add(-1);
		empty.add(new int[0]);
		accepts.add(-1);
		return ranges.size() - 1;
	}

	private void emptyMove(final int from, final int to) {
		final int[] old = empty.get(from);
		final int[] now = java.util.Arrays.copyOf(old, old.length + 1);
		now[old.length] = to;
		empty.set(from, now);
	}

	// Each fragment is {entry state, exit state}.
	private int[] choice() {
		int[] frag = sequence();
		while (pos < regex.length() && regex.charAt(pos) == '|') {
			pos++;
			final int[] other = sequence();
			final int in = state(), out = state();
			emptyMove(in, frag[0]);
			emptyMove(in, other[0]);
			emptyMove(frag[1], out);
			emptyMove(other[1], out);
			frag = new int[] {in, out};
		}
		return frag;
	}

	private int[] sequence() {
		final int in = state();
		int out = in;
		while (pos < regex.length() && regex.charAt(pos) != '|' && regex.charAt(pos) != ')') {
			int[] item = item();
			if (pos < regex.length() && "*+?".indexOf(regex.charAt(pos)) >= 0) {
				final char op = regex.charAt(pos++);
				final int i = state(), o = state();
				emptyMove(i, item[0]);
				emptyMove(item[1], o);
				if (op != '+') emptyMove(i, o);
				if (op != '?') emptyMove(item[1], item[0]);
				item = new int[] {i, o};
			}
			emptyMove(out, item[0]);
			out = item[1];
		}
		return new int[] {in, out};
	}

	private int[] item() {
		final char c = regex.charAt(pos++);
		if (c == '(') {
			final int[] inner = choice();
			if (pos >= regex.length() || regex.charAt(pos) != ')') throw error("unclosed group");
			pos++;
			return inner;
		}
		if (c == '*' || c == '+' || c == '?') throw error("nothing to repeat");
		final int[] set;
		if (c == '[') {
			set = set();
		} else if (c == '.') {
			set = new int[] {0, '\n' - 1, '\n' + 1, Character.MAX_VALUE};
		} else {
			final char ch = c == '\\' ? escaped() : c;
			set = new int[] {ch, ch};
		}
		final int in = state(), out = state();
		ranges.set(in, set);
		targets.set(in, out);
		return new int[] {in, out};
	}

	private char escaped() {
		if (pos >= regex.length()) throw error("escape at the end");
		final char e = regex.charAt(pos++);
		return e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e;
	}

	private int[] set() {
		final boolean negated = pos < regex.length() && regex.charAt(pos) == '^';
		if (negated) pos++;
		final BitSet chars = new BitSet(Character.MAX_VALUE + 1);
		while (true) {
			if (pos >= regex.length()) throw error("unclosed character set");
			char lo = regex.charAt(pos++);
			if (lo == ']') break;
			if (lo == '\\') lo = escaped();
			char hi = lo;
			if (pos + 1 < regex.length() && regex.charAt(pos) == '-' && regex.charAt(pos + 1) != ']') {
				pos++;
				hi = regex.charAt(pos++);
				if (hi == '\\') hi = escaped();
				if (hi < lo) throw error("empty range");
			}
			chars.set(lo, hi + 1);
		}
		if (negated) chars.flip(0, Character.MAX_VALUE + 1);
		final ArrayList<Integer> r = new ArrayList<Integer>();
		for (int lo = chars.nextSetBit(0); lo >= 0; lo = chars.nextSetBit(lo)) {
			final int end = chars.nextClearBit(lo);
			r.add(lo);
			r.add(end - 1);
			lo = end;
		}
		final int[] set = new int[r.size()];
		for (int i = 0; i < set.length; i++) set[i] = r.get(i);
		return set;
	}

	private void close(final BitSet states) {
		final ArrayList<Integer> work = new ArrayList<Integer>();
		for (int s = states.nextSetBit(0); s >= 0; s = states.nextSetBit(s + 1)) work.add(s);
		while (!work.isEmpty()) {
			for (final int t : empty.get(work.remove(work.size() - 1))) {
				if (!states.get(t)) {
					states.set(t);
					work.add(t);
				}
			}
		}
	}

	/**
	 * The length of the longest non-empty lexeme at text[from..] that one of the candidate terminals
	 * matches, 0 if none does; matched is given the terminals that match that lexeme.
	 */
	public int longestMatch(final CharSequence text, final int from, final BitSet candidates, final BitSet matched) {
		matched.clear();
		BitSet current = new BitSet();
		for (int t = candidates.nextSetBit(0); t >= 0 && t < starts.length; t = candidates.nextSetBit(t + 1)) current.set(starts[t]);
		close(current);
		int best = 0;
		for (int i = from; i < text.length() && !current.isEmpty(); i++) {
			final char c = text.charAt(i);
			final BitSet next = new BitSet();
			for (int s = current.nextSetBit(0); s >= 0; s = current.nextSetBit(s + 1)) {
				final int[] set = ranges.get(s);
				if (set == null) continue;
				for (int k = 0; k < set.length; k += 2) {
					if (set[k] <= c && c <= set[k + 1]) next.set(targets.get(s));
				}
			}
			close(next);
			current = next;
			boolean accepted = false;
			for (int s = current.nextSetBit(0); s >= 0; s = current.nextSetBit(s + 1)) {
				final int t = accepts.get(s);
				if (t >= 0 && candidates.get(t)) {
					if (!accepted) matched.clear();
					accepted = true;
					matched.set(t);
				}
			}
			if (accepted) best = i + 1 - from;
		}
		return best;
	}
}
