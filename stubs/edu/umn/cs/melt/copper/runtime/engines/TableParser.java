// Part of the stand-in parser generator and its runtime (README, "Stand-ins"): own code, written from
// the parser spec that the compiler writes and the parse function that calls the parser.
package edu.umn.cs.melt.copper.runtime.engines;

import java.util.ArrayList;
import java.util.BitSet;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;
import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;

/**
 * What every written parser shares: an LR parser driven by the tables that the generator built, and a
 * scanner that tries, at each point, only the terminals that the parser can take there and the layout
 * of that point, by longest match, then dominates/submits and the disambiguation functions. The written
 * class gives the tree's terminals and productions, the terminal actions, the parser attributes' code and
 * the disambiguation functions' code.
 */
public abstract class TableParser<ROOT> extends CopperParser<ROOT, CopperParserException> {

	/** An action that accepts the input. Shifts are target + 1, reductions -(production + 1), errors 0. */
	public static final int ACCEPT = Integer.MAX_VALUE;

	/** A grammar's tables, decoded once per written class. */
	public static final class Tables {
		final int terminals;
		final String[] names;
		final TerminalRegexes regexes;
		final BitSet[] dominates, submits, groupMembers, layout;
		final boolean[] groupSubsets;
		final int[] lhs, length;
		final int[][] action, gotos;

		/** The numbers that the generator wrote (in pieces), the terminals' regular expressions and display names. */
		public Tables(final String[] numbers, final String[] regexes, final String[] names) {
			final String[] n = String.join("", numbers).split(",");
			final int[] at = {0};
			final java.util.function.IntSupplier next = () -> Integer.parseInt(n[at[0]++]);
			terminals = next.getAsInt();
			final int nonterminals = next.getAsInt(), productions = next.getAsInt(), groups = next.getAsInt(), states = next.getAsInt();
			this.names = names;
			this.regexes = new TerminalRegexes(regexes);
			dominates = new BitSet[terminals];
			submits = new BitSet[terminals];
			for (int t = 0; t < terminals; t++) {
				dominates[t] = set(next);
				submits[t] = set(next);
			}
			lhs = new int[productions];
			length = new int[productions];
			for (int p = 0; p < productions; p++) {
				lhs[p] = next.getAsInt();
				length[p] = next.getAsInt();
			}
			groupSubsets = new boolean[groups];
			groupMembers = new BitSet[groups];
			for (int g = 0; g < groups; g++) {
				groupSubsets[g] = next.getAsInt() == 1;
				groupMembers[g] = set(next);
			}
			action = new int[states][terminals + 1];
			gotos = new int[states][nonterminals];
			layout = new BitSet[states];
			for (int s = 0; s < states; s++) {
				for (int k = next.getAsInt(); k > 0; k--) action[s][next.getAsInt()] = next.getAsInt();
				for (int k = next.getAsInt(); k > 0; k--) gotos[s][next.getAsInt()] = next.getAsInt();
				layout[s] = set(next);
			}
		}

		private static BitSet set(final java.util.function.IntSupplier next) {
			final BitSet b = new BitSet();
			for (int k = next.getAsInt(); k > 0; k--) b.set(next.getAsInt());
			return b;
		}
	}

	private final Tables tables;

	protected TableParser(final Tables tables) {
		this.tables = tables;
	}

	/** Runs the parser attributes' code, before each parse. */
	protected void initialize() {
	}

	/** The tree's terminal t, of the lexeme at index..endIndex. */
	protected abstract Object terminal(int t, String lexeme, VirtualLocation virtualLocation, int index, int endIndex);

	/** Runs terminal t's action on its lexeme. */
	protected void action(final int t, final String lexeme, final VirtualLocation virtualLocation) {
	}

	/** The tree's production p of the children, spanning start..end (input indices index..endIndex). */
	protected abstract Object production(int p, Object[] children, VirtualLocation start, VirtualLocation end, int index, int endIndex);

	/** Runs disambiguation function g on the terminals that all match the lexeme: the one it chooses, or -1. */
	protected int disambiguate(final int g, final String lexeme, final BitSet shiftable) {
		return -1;
	}

	/** The next member of the set from index i on, or -1 (for the disambiguation functions' code). */
	protected static int nextMember(final int i, final BitSet set) {
		return set.nextSetBit(i);
	}

	// The input and the scanner's place in it.
	private String text, file;
	private int pos, line, column;

	private VirtualLocation here() {
		return new VirtualLocation(file, line, column);
	}

	@Override
	public ROOT parse(final java.io.Reader input, final String inputName) throws java.io.IOException, CopperParserException {
		final StringBuilder sb = new StringBuilder();
		final char[] buf = new char[8192];
		for (int n; (n = input.read(buf)) > 0;) sb.append(buf, 0, n);
		text = sb.toString();
		file = inputName;
		pos = 0;
		line = 1;
		column = 0;
		initialize();
		// The stack: states, values and the span of each.
		final ArrayList<Integer> states = new ArrayList<Integer>();
		final ArrayList<Object> values = new ArrayList<Object>();
		final ArrayList<VirtualLocation> starts = new ArrayList<VirtualLocation>(), ends = new ArrayList<VirtualLocation>();
		final ArrayList<Integer> startIndices = new ArrayList<Integer>(), endIndices = new ArrayList<Integer>();
		states.add(0);
		int[] token = scan(0);
		VirtualLocation tokenStart = lastStart;
		Object tokenValue = lastValue;
		while (true) {
			final int state = states.get(states.size() - 1);
			final int a = tables.action[state][token[0]];
			if (a == ACCEPT) {
				@SuppressWarnings("unchecked")
				final ROOT root = (ROOT) values.get(values.size() - 1);
				return root;
			} else if (a > 0) {
				states.add(a - 1);
				values.add(tokenValue);
				starts.add(tokenStart);
				ends.add(here());
				startIndices.add(token[1]);
				endIndices.add(pos);
				token = scan(a - 1);
				tokenStart = lastStart;
				tokenValue = lastValue;
			} else if (a < 0) {
				final int p = -a - 1, n = tables.length[p], base = values.size() - n;
				final Object[] children = values.subList(base, values.size()).toArray();
				final VirtualLocation start = n == 0 ? tokenStart : starts.get(base), end = n == 0 ? tokenStart : ends.get(values.size() - 1);
				final int index = n == 0 ? token[1] : startIndices.get(base), endIndex = n == 0 ? token[1] : endIndices.get(values.size() - 1);
				final Object node = production(p, children, start, end, index, endIndex);
				for (int k = 0; k < n; k++) {
					states.remove(states.size() - 1);
					values.remove(values.size() - 1);
					starts.remove(starts.size() - 1);
					ends.remove(ends.size() - 1);
					startIndices.remove(startIndices.size() - 1);
					endIndices.remove(endIndices.size() - 1);
				}
				states.add(tables.gotos[states.get(states.size() - 1)][tables.lhs[p]]);
				values.add(node);
				starts.add(start);
				ends.add(end);
				startIndices.add(index);
				endIndices.add(endIndex);
			} else {
				throw syntaxError(state, tokenStart, token[0] == tables.terminals ? "end of input" : "'" + text.substring(token[1], pos) + "'");
			}
		}
	}

	// The start and tree of the token that scan returned last.
	private VirtualLocation lastStart;
	private Object lastValue;

	/** The next token in state s, after the layout: {terminal (the number of terminals at the end), start index}. */
	private int[] scan(final int s) throws CopperParserException {
		final int[] acts = tables.action[s];
		final BitSet valid = new BitSet();
		for (int t = 0; t < tables.terminals; t++) {
			if (acts[t] != 0) valid.set(t);
		}
		final BitSet candidates = (BitSet) valid.clone();
		candidates.or(tables.layout[s]);
		final BitSet matched = new BitSet();
		while (true) {
			lastStart = here();
			if (pos >= text.length()) {
				lastValue = null;
				if (acts[tables.terminals] != 0) return new int[] {tables.terminals, pos};
				throw syntaxError(s, lastStart, "end of input");
			}
			final int n = tables.regexes.longestMatch(text, pos, candidates, matched);
			if (n == 0) throw syntaxError(s, lastStart, "'" + text.charAt(pos) + "'");
			final String lexeme = text.substring(pos, pos + n);
			final int t = choose(matched, lexeme);
			if (t < 0) {
				final StringBuilder sb = new StringBuilder();
				for (int u = matched.nextSetBit(0); u >= 0; u = matched.nextSetBit(u + 1)) sb.append(sb.length() == 0 ? "" : ", ").append(tables.names[u]);
				throw new CopperParserException("Lexical ambiguity at " + file + ", line " + line + ", column " + column + ": '" + lexeme + "' matches each of " + sb);
			}
			action(t, lexeme, lastStart);
			final int start = pos;
			for (pos = start; pos < start + n; pos++) {
				if (text.charAt(pos) == '\n') {
					line++;
					column = 0;
				} else {
					column++;
				}
			}
			if (valid.get(t)) {
				lastValue = terminal(t, lexeme, lastStart, start, pos);
				return new int[] {t, start};
			}
		}
	}

	/** The one terminal among those that match the lexeme, by dominates/submits, then a disambiguation function; -1 if none is. */
	private int choose(final BitSet matched, final String lexeme) {
		if (matched.cardinality() > 1) {
			final BitSet kept = (BitSet) matched.clone();
			for (int t = matched.nextSetBit(0); t >= 0; t = matched.nextSetBit(t + 1)) {
				for (int u = matched.nextSetBit(0); u >= 0; u = matched.nextSetBit(u + 1)) {
					if (u != t && (tables.dominates[u].get(t) || tables.submits[t].get(u))) kept.clear(t);
				}
			}
			if (!kept.isEmpty()) {
				matched.clear();
				matched.or(kept);
			}
		}
		if (matched.cardinality() == 1) return matched.nextSetBit(0);
		for (int g = 0; g < tables.groupMembers.length; g++) {
			final BitSet outside = (BitSet) matched.clone();
			outside.andNot(tables.groupMembers[g]);
			if (outside.isEmpty() && (tables.groupSubsets[g] || matched.equals(tables.groupMembers[g]))) {
				final int t = disambiguate(g, lexeme, (BitSet) matched.clone());
				return t >= 0 && matched.get(t) ? t : -1;
			}
		}
		return -1;
	}

	private CopperParserException syntaxError(final int s, final VirtualLocation at, final String found) {
		final StringBuilder sb = new StringBuilder();
		sb.append("Syntax error at ").append(file).append(", line ").append(at.getLine()).append(", column ").append(at.getColumn()).append(": unexpected ").append(found);
		final ArrayList<String> expected = new ArrayList<String>();
		for (int t = 0; t <= tables.terminals; t++) {
			if (tables.action[s][t] != 0) expected.add(t == tables.terminals ? "end of input" : tables.names[t]);
		}
		for (int i = 0; i < expected.size(); i++) sb.append(i == 0 ? "; expected " : i == expected.size() - 1 ? " or " : ", ").append(expected.get(i));
		return new CopperParserException(sb.toString());
	}
}
