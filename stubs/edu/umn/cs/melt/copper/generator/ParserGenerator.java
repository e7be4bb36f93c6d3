// The stand-in parser generator (README, "Stand-ins"): own code, written from its callers (the parser spec
// that the compiler writes, the build.xml step `-o <java> <spec>`, the parse function that calls the parser).
package edu.umn.cs.melt.copper.generator;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import edu.umn.cs.melt.copper.runtime.engines.TableParser;
import edu.umn.cs.melt.copper.runtime.engines.TerminalRegexes;

/**
 * Reads a parser spec and writes its parser: a class in the spec's package that extends TableParser with
 * the LALR(1) tables built here (shift/reduce conflicts resolved by the precedence and associativity of the
 * terminals and productions), the terminals' regular expressions, and the spec's code.
 * Usage: java -jar ParserGenerator.jar -o Parser.java spec.xml
 */
public final class ParserGenerator {

	private Element spec;
	// Terminals (the end of input is the number of terminals), nonterminals and productions, by spec order.
	private final List<Element> terminals = new ArrayList<Element>(), nonterminals = new ArrayList<Element>(), productions = new ArrayList<Element>(), groups = new ArrayList<Element>();
	private final Map<String, Integer> terminalIds = new HashMap<String, Integer>(), nonterminalIds = new HashMap<String, Integer>();
	// Each production's left side and right side: a symbol is a terminal t as t, a nonterminal n as -(n + 1).
	private int[] lhs;
	private int[][] rhs;
	private BitSet[] first;
	private boolean[] nullable;
	private final List<String> errors = new ArrayList<String>();

	public static void main(final String[] args) throws Exception {
		if (args.length != 3 || !args[0].equals("-o")) {
			System.err.println("Usage: java -jar ParserGenerator.jar -o <parser>.java <spec>.xml");
			System.exit(2);
		}
		final ParserGenerator g = new ParserGenerator();
		final String java = g.generate(new File(args[2]));
		if (!g.errors.isEmpty()) {
			for (final String e : g.errors) System.err.println(args[2] + ": " + e);
			System.exit(1);
		}
		Files.write(new File(args[1]).toPath(), java.getBytes("UTF-8"));
	}

	private static List<Element> children(final Element e, final String tag) {
		final List<Element> r = new ArrayList<Element>();
		if (e == null) return r;
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element) n).getTagName().equals(tag)) r.add((Element) n);
		}
		return r;
	}

	private static Element child(final Element e, final String tag) {
		final List<Element> r = children(e, tag);
		return r.isEmpty() ? null : r.get(0);
	}

	private static String text(final Element e, final String tag) {
		final Element c = child(e, tag);
		return c == null ? null : c.getTextContent();
	}

	private static List<String> refs(final Element e) {
		final List<String> r = new ArrayList<String>();
		for (final Element ref : children(e, "ElementRef")) r.add(ref.getAttribute("id"));
		return r;
	}

	private int symbol(final String id, final String where) {
		if (terminalIds.containsKey(id)) return terminalIds.get(id);
		if (nonterminalIds.containsKey(id)) return -(nonterminalIds.get(id) + 1);
		errors.add(where + " refers to " + id + ", which the spec does not declare");
		return -1;
	}

	private BitSet terminalSet(final Element e) {
		final BitSet b = new BitSet();
		for (final String id : refs(e)) {
			if (terminalIds.containsKey(id)) b.set(terminalIds.get(id));
		}
		return b;
	}

	// A terminal's or a production's precedence, or null.
	private static Integer precedence(final Element e) {
		final String p = e == null ? null : text(e, "Precedence");
		return p == null ? null : Integer.valueOf(p.trim());
	}

	/**
	 * Copper checks a grammar for lexical ambiguities between terminals that can be valid in the
	 * same parse state, and reports them as errors when it builds the parser. This stub makes no
	 * such check. An ambiguity that dominates/submits and the disambiguation functions leave open
	 * only appears when a parse reaches it, as the "Lexical ambiguity" CopperParserException
	 * thrown by TableParser's scanner.
	 */
	String generate(final File file) throws Exception {
		spec = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		final Element dcls = child(spec, "Declarations");
		for (final Element t : children(dcls, "Terminal")) {
			terminalIds.put(t.getAttribute("id"), terminals.size());
			terminals.add(t);
		}
		for (final Element n : children(dcls, "Nonterminal")) {
			nonterminalIds.put(n.getAttribute("id"), nonterminals.size());
			nonterminals.add(n);
		}
		productions.addAll(children(dcls, "Production"));
		groups.addAll(children(dcls, "DisambiguationFunction"));
		final int T = terminals.size(), N = nonterminals.size(), P = productions.size();
		final String[] regexes = new String[T];
		for (int t = 0; t < T; t++) regexes[t] = text(terminals.get(t), "Regex");
		try {
			new TerminalRegexes(regexes);
		} catch (final IllegalArgumentException e) {
			errors.add(e.getMessage());
		}
		// The grammar, with the start production P: start' ::= start.
		lhs = new int[P + 1];
		rhs = new int[P + 1][];
		for (int p = 0; p < P; p++) {
			final Element e = productions.get(p);
			lhs[p] = -symbol(refs(child(e, "LHS")).get(0), "Production " + e.getAttribute("id")) - 1;
			final List<String> r = refs(child(e, "RHS"));
			rhs[p] = new int[r.size()];
			for (int i = 0; i < r.size(); i++) rhs[p][i] = symbol(r.get(i), "Production " + e.getAttribute("id"));
		}
		lhs[P] = N;
		rhs[P] = new int[] {symbol(refs(child(spec, "StartSymbol")).get(0), "The start symbol")};
		if (!errors.isEmpty()) return null;
		firstSets(N + 1);

		// Each production's layout: its nonterminal's, else the parser's; after each nonterminal, the layout
		// of the productions around it (the start layout after the start symbol).
		final BitSet parserLayout = terminalSet(child(spec, "Layout")), startLayout = terminalSet(child(spec, "StartLayout"));
		final BitSet[] prodLayout = new BitSet[P + 1], after = new BitSet[N + 1];
		for (int p = 0; p < P; p++) {
			final Element l = child(nonterminals.get(lhs[p]), "Layout");
			prodLayout[p] = l == null ? parserLayout : terminalSet(l);
		}
		prodLayout[P] = startLayout;
		for (int n = 0; n <= N; n++) after[n] = new BitSet();
		after[N].or(startLayout);
		for (boolean changed = true; changed;) {
			changed = false;
			for (int p = 0; p <= P; p++) {
				for (int i = 0; i < rhs[p].length; i++) {
					if (rhs[p][i] >= 0) continue;
					final BitSet a = after[-rhs[p][i] - 1], before = (BitSet) a.clone();
					if (i + 1 < rhs[p].length) a.or(prodLayout[p]);
					if (nullable(rhs[p], i + 1)) a.or(after[lhs[p]]);
					changed |= !a.equals(before);
				}
			}
		}

		// The LALR(1) states: LR(1) states merged by their cores, each kernel item (production, dot) with its lookahead.
		final List<LinkedHashMap<Long, BitSet>> kernels = new ArrayList<LinkedHashMap<Long, BitSet>>();
		final Map<String, Integer> byCore = new HashMap<String, Integer>();
		final List<Map<Integer, Integer>> transitions = new ArrayList<Map<Integer, Integer>>();
		final LinkedHashMap<Long, BitSet> k0 = new LinkedHashMap<Long, BitSet>();
		final BitSet eof = new BitSet();
		eof.set(T);
		k0.put(item(P, 0), eof);
		kernels.add(k0);
		transitions.add(new HashMap<Integer, Integer>());
		byCore.put(new java.util.TreeSet<Long>(k0.keySet()).toString(), 0);
		final ArrayList<Integer> work = new ArrayList<Integer>(List.of(0));
		while (!work.isEmpty()) {
			final int s = work.remove(work.size() - 1);
			final Map<Integer, LinkedHashMap<Long, BitSet>> next = new LinkedHashMap<Integer, LinkedHashMap<Long, BitSet>>();
			for (final Map.Entry<Long, BitSet> e : closure(kernels.get(s)).entrySet()) {
				final int p = (int) (e.getKey() >> 32), dot = (int) (long) e.getKey();
				if (dot < rhs[p].length) next.computeIfAbsent(rhs[p][dot], x -> new LinkedHashMap<Long, BitSet>()).put(item(p, dot + 1), e.getValue());
			}
			for (final Map.Entry<Integer, LinkedHashMap<Long, BitSet>> e : next.entrySet()) {
				final String core = new java.util.TreeSet<Long>(e.getValue().keySet()).toString();
				Integer target = byCore.get(core);
				boolean changed = false;
				if (target == null) {
					target = kernels.size();
					byCore.put(core, target);
					final LinkedHashMap<Long, BitSet> k = new LinkedHashMap<Long, BitSet>();
					for (final Map.Entry<Long, BitSet> i : e.getValue().entrySet()) k.put(i.getKey(), (BitSet) i.getValue().clone());
					kernels.add(k);
					transitions.add(new HashMap<Integer, Integer>());
					changed = true;
				} else {
					for (final Map.Entry<Long, BitSet> i : e.getValue().entrySet()) {
						final BitSet la = kernels.get(target).get(i.getKey()), before = (BitSet) la.clone();
						la.or(i.getValue());
						changed |= !la.equals(before);
					}
				}
				transitions.get(s).put(e.getKey(), target);
				if (changed && !work.contains(target)) work.add(target);
			}
		}

		// Actions, with conflicts resolved by precedence and associativity where they can be.
		final int S = kernels.size();
		final int[][] action = new int[S][T + 1];
		final StringBuilder numbers = new StringBuilder();
		final StringBuilder stateNumbers = new StringBuilder();
		for (int s = 0; s < S; s++) {
			final String[] reason = new String[T + 1];
			for (final Map.Entry<Integer, Integer> e : transitions.get(s).entrySet()) {
				if (e.getKey() >= 0) action[s][e.getKey()] = e.getValue() + 1;
			}
			for (final Map.Entry<Long, BitSet> e : closure(kernels.get(s)).entrySet()) {
				final int p = (int) (e.getKey() >> 32), dot = (int) (long) e.getKey();
				if (dot < rhs[p].length) continue;
				for (int t = e.getValue().nextSetBit(0); t >= 0; t = e.getValue().nextSetBit(t + 1)) {
					final int reduce = p == P ? TableParser.ACCEPT : -(p + 1);
					final int old = action[s][t];
					if (old == 0 || old == Integer.MIN_VALUE) {
						if (old == 0) action[s][t] = reduce;
					} else if (old < 0 || old == TableParser.ACCEPT) {
						errors.add("Reduce/reduce conflict in state " + s + " on " + name(t) + " between " + production(p) + " and " + (old == TableParser.ACCEPT ? "the start" : production(-old - 1)));
					} else {
						// Shift/reduce: the production's precedence against the terminal's.
						final Integer pp = productionPrecedence(p), tp = t < T ? precedence(child(terminals.get(t), "Operator")) : null;
						if (pp == null || tp == null) {
							errors.add("Shift/reduce conflict in state " + s + " on " + name(t) + " with " + production(p) + ": no precedence resolves it");
						} else if (pp > tp) {
							action[s][t] = reduce;
						} else if (pp.equals(tp)) {
							final String assoc = text(child(terminals.get(t), "Operator"), "Associativity");
							action[s][t] = "left".equals(assoc) ? reduce : "right".equals(assoc) ? old : Integer.MIN_VALUE;
						}
					}
				}
			}
			int count = 0;
			final StringBuilder acts = new StringBuilder();
			for (int t = 0; t <= T; t++) {
				if (action[s][t] == Integer.MIN_VALUE) action[s][t] = 0;
				if (action[s][t] != 0) {
					count++;
					acts.append(',').append(t).append(',').append(action[s][t]);
				}
			}
			stateNumbers.append(',').append(count).append(acts);
			final StringBuilder gotos = new StringBuilder();
			count = 0;
			for (final Map.Entry<Integer, Integer> e : transitions.get(s).entrySet()) {
				if (e.getKey() < 0) {
					count++;
					gotos.append(',').append(-e.getKey() - 1).append(',').append(e.getValue());
				}
			}
			stateNumbers.append(',').append(count).append(gotos);
			// The layout of this state: that inside each kernel item's production, or after its nonterminal.
			final BitSet layout = new BitSet();
			for (final long i : kernels.get(s).keySet()) {
				final int p = (int) (i >> 32), dot = (int) i;
				layout.or(dot < rhs[p].length ? prodLayout[p] : after[lhs[p]]);
			}
			stateNumbers.append(set(layout));
		}
		numbers.append(T).append(',').append(N + 1).append(',').append(P).append(',').append(groups.size()).append(',').append(S);
		for (final Element t : terminals) numbers.append(set(terminalSet(child(t, "Dominates")))).append(set(terminalSet(child(t, "Submits"))));
		for (int p = 0; p < P; p++) numbers.append(',').append(lhs[p]).append(',').append(rhs[p].length);
		for (final Element g : groups) numbers.append(',').append("true".equals(g.getAttribute("applicableToSubsets")) ? 1 : 0).append(set(terminalSet(child(g, "Members"))));
		numbers.append(stateNumbers);
		return errors.isEmpty() ? java(numbers.toString(), regexes) : null;
	}

	private static long item(final int p, final int dot) {
		return ((long) p << 32) | dot;
	}

	private static String set(final BitSet b) {
		final StringBuilder sb = new StringBuilder(",").append(b.cardinality());
		for (int i = b.nextSetBit(0); i >= 0; i = b.nextSetBit(i + 1)) sb.append(',').append(i);
		return sb.toString();
	}

	private String name(final int t) {
		return t == terminals.size() ? "end of input" : terminals.get(t).getAttribute("id");
	}

	private String production(final int p) {
		return productions.get(p).getAttribute("id");
	}

	private Integer productionPrecedence(final int p) {
		if (p == productions.size()) return null;
		final Integer own = precedence(productions.get(p));
		if (own != null) return own;
		for (int i = rhs[p].length - 1; i >= 0; i--) {
			if (rhs[p][i] >= 0) {
				final Integer tp = precedence(child(terminals.get(rhs[p][i]), "Operator"));
				if (tp != null) return tp;
			}
		}
		return null;
	}

	private void firstSets(final int n) {
		first = new BitSet[n];
		nullable = new boolean[n];
		for (int i = 0; i < n; i++) first[i] = new BitSet();
		for (boolean changed = true; changed;) {
			changed = false;
			for (int p = 0; p < lhs.length; p++) {
				final BitSet f = first[lhs[p]], before = (BitSet) f.clone();
				f.or(first(rhs[p], 0));
				if (!nullable[lhs[p]] && nullable(rhs[p], 0)) {
					nullable[lhs[p]] = true;
					changed = true;
				}
				changed |= !f.equals(before);
			}
		}
	}

	private boolean nullable(final int[] symbols, final int from) {
		for (int i = from; i < symbols.length; i++) {
			if (symbols[i] >= 0 || !nullable[-symbols[i] - 1]) return false;
		}
		return true;
	}

	private BitSet first(final int[] symbols, final int from) {
		final BitSet f = new BitSet();
		for (int i = from; i < symbols.length; i++) {
			if (symbols[i] >= 0) {
				f.set(symbols[i]);
				return f;
			}
			f.or(first[-symbols[i] - 1]);
			if (!nullable[-symbols[i] - 1]) return f;
		}
		return f;
	}

	/** The LR(1) closure of a kernel: each item with its lookahead. */
	private LinkedHashMap<Long, BitSet> closure(final LinkedHashMap<Long, BitSet> kernel) {
		final LinkedHashMap<Long, BitSet> items = new LinkedHashMap<Long, BitSet>();
		for (final Map.Entry<Long, BitSet> e : kernel.entrySet()) items.put(e.getKey(), (BitSet) e.getValue().clone());
		for (boolean changed = true; changed;) {
			changed = false;
			for (final Map.Entry<Long, BitSet> e : new ArrayList<Map.Entry<Long, BitSet>>(items.entrySet())) {
				final int p = (int) (e.getKey() >> 32), dot = (int) (long) e.getKey();
				if (dot >= rhs[p].length || rhs[p][dot] >= 0) continue;
				final BitSet la = first(rhs[p], dot + 1);
				if (nullable(rhs[p], dot + 1)) la.or(e.getValue());
				for (int q = 0; q < lhs.length; q++) {
					if (lhs[q] != -rhs[p][dot] - 1) continue;
					final BitSet old = items.get(item(q, 0));
					if (old == null) {
						items.put(item(q, 0), (BitSet) la.clone());
						changed = true;
					} else if (!isSubset(la, old)) {
						old.or(la);
						changed = true;
					}
				}
			}
		}
		return items;
	}

	private static boolean isSubset(final BitSet a, final BitSet b) {
		final BitSet c = (BitSet) a.clone();
		c.andNot(b);
		return c.isEmpty();
	}

	private static String literal(final String s) {
		final StringBuilder sb = new StringBuilder("\"");
		for (final char c : s.toCharArray()) {
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c < ' ' || c > '~') sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.append('"').toString();
	}

	/** The parser's class. */
	private String java(final String numbers, final String[] regexes) {
		final String pkg = text(spec, "PackageName").trim(), cls = text(spec, "ClassName").trim();
		final StringBuilder sb = new StringBuilder();
		sb.append("package ").append(pkg).append(";\n\n");
		sb.append("import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;\n\n");
		sb.append("// Written by the stand-in parser generator from the spec ").append(spec.getAttribute("id")).append(".\n");
		sb.append("public class ").append(cls).append(" extends edu.umn.cs.melt.copper.runtime.engines.TableParser<Object> {\n");
		// The terminals and the lexer classes, by the names that the spec's code gives them.
		for (int t = 0; t < terminals.size(); t++) sb.append("\tpublic static final int ").append(terminals.get(t).getAttribute("id")).append(" = ").append(t).append(";\n");
		for (final Element c : children(child(spec, "Declarations"), "TerminalClass")) {
			sb.append("\tpublic static final common.ConsCell ").append(c.getAttribute("id")).append(" = common.ConsCell.fromArray(new Object[] {");
			String sep = "";
			for (int t = 0; t < terminals.size(); t++) {
				if (refs(child(terminals.get(t), "InClasses")).contains(c.getAttribute("id"))) {
					sb.append(sep).append(t);
					sep = ", ";
				}
			}
			sb.append("});\n");
		}
		sb.append("\tprivate static final Tables TABLES = new Tables(new String[] {");
		for (int i = 0; i < numbers.length(); i += 30000) sb.append(i == 0 ? "" : ",\n\t\t").append(literal(numbers.substring(i, Math.min(numbers.length(), i + 30000))));
		sb.append("},\n\t\tnew String[] {");
		for (int t = 0; t < regexes.length; t++) sb.append(t == 0 ? "" : ", ").append(literal(regexes[t]));
		sb.append("},\n\t\tnew String[] {");
		for (int t = 0; t < terminals.size(); t++) {
			final String pp = text(terminals.get(t), "PP");
			sb.append(t == 0 ? "" : ", ").append(literal(pp != null ? pp : terminals.get(t).getAttribute("id")));
		}
		sb.append("});\n\n");
		final List<Element> attributes = children(child(spec, "Declarations"), "ParserAttribute");
		for (final Element a : attributes) sb.append("\tpublic ").append(text(a, "Type").trim()).append(' ').append(a.getAttribute("id")).append(";\n");
		sb.append("\n\tpublic ").append(cls).append("() {\n\t\tsuper(TABLES);\n\t}\n\n");
		sb.append("\t@Override\n\tprotected void initialize() {\n");
		for (final Element a : attributes) sb.append("\t\t").append(a.getAttribute("id")).append(" = null;\n");
		for (final Element a : attributes) sb.append("\t\t{\n").append(text(a, "Code")).append("\n\t\t}\n");
		sb.append("\t}\n\n");
		sb.append("\t@Override\n\tprotected Object terminal(final int t, final String lexeme, final VirtualLocation virtualLocation, final int index, final int endIndex) {\n\t\tswitch (t) {\n");
		for (int t = 0; t < terminals.size(); t++) sb.append("\t\tcase ").append(t).append(": return new ").append(text(terminals.get(t), "Class").trim()).append("(lexeme, virtualLocation, index, endIndex);\n");
		sb.append("\t\tdefault: return null;\n\t\t}\n\t}\n\n");
		sb.append("\t@Override\n\tprotected void action(final int t, final String lexeme, final VirtualLocation virtualLocation) {\n\t\tswitch (t) {\n");
		for (int t = 0; t < terminals.size(); t++) {
			final String code = text(terminals.get(t), "Code");
			if (code != null) sb.append("\t\tcase ").append(t).append(": if (true) {\n").append(code).append("\n\t\t}\n\t\tbreak;\n");
		}
		sb.append("\t\t}\n\t}\n\n");
		sb.append("\t@Override\n\tprotected Object production(final int p, final Object[] c, final VirtualLocation start, final VirtualLocation end, final int index, final int endIndex) {\n");
		sb.append("\t\tfinal core.NLocation location = new core.Ploc(new common.StringCatter(start.getFileName()), start.getLine(), start.getColumn(), end.getLine(), end.getColumn(), index, endIndex);\n");
		sb.append("\t\tfinal core.NOriginInfo origin = new core.PparsedOriginInfo(common.OriginsUtil.SET_FROM_PARSER_OIT, location, common.ConsCell.nil);\n\t\tswitch (p) {\n");
		for (int p = 0; p < productions.size(); p++) {
			final Element e = productions.get(p);
			sb.append("\t\tcase ").append(p).append(": return ").append(text(e, "Class").trim()).append(".rtConstruct(origin");
			for (int i = 0; i < rhs[p].length; i++) sb.append(", c[").append(i).append(']');
			for (final Element a : children(e, "Annotation")) {
				if (a.getTextContent().trim().equals("core:location")) sb.append(", location");
				else errors.add("Production " + e.getAttribute("id") + " has the annotation " + a.getTextContent().trim() + ", which a parser cannot give");
			}
			sb.append(");\n");
		}
		sb.append("\t\tdefault: return null;\n\t\t}\n\t}\n\n");
		sb.append("\t@Override\n\tprotected int disambiguate(final int g, final String lexeme, final java.util.BitSet shiftable) {\n\t\tswitch (g) {\n");
		for (int g = 0; g < groups.size(); g++) sb.append("\t\tcase ").append(g).append(": if (true) {\n").append(text(groups.get(g), "Code")).append("\n\t\t}\n\t\tbreak;\n");
		sb.append("\t\t}\n\t\treturn -1;\n\t}\n}\n");
		return sb.toString();
	}
}
