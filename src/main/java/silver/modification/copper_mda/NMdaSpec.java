/*
 * Abstract base for MdaSpec nodes. It holds attribute counts, name tables and default synthesized
 * attributes that every subclass shares. Each node carries one annotation, sourceGrammar, which is
 * stored unevaluated and forced on first read. getAnno looks up annotations by name and delegates
 * to that getter.
 */
package silver.modification.copper_mda;

import common.Decorator;
import common.Lazy;
import common.Node;
import common.StringCatter;
import common.Util;
import common.exceptions.SilverInternalError;

import java.util.LinkedList;

import silver.definition.env.AsourceGrammar;

public abstract class NMdaSpec extends Node implements AsourceGrammar  {
	
	public static final int num_inh_attrs = Init.count_inh__ON__MdaSpec;
	public static final int num_syn_attrs = Init.count_syn__ON__MdaSpec;

	public static final String[] occurs_inh = new String[num_inh_attrs];
	public static final String[] occurs_syn = new String[num_syn_attrs];

	/**
	 * Static, so a single list is shared by every MdaSpec subclass.
	 */
	public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
	
	public static final Lazy[] defaultSynthesizedAttributes = new Lazy[num_syn_attrs];
	
	protected Object anno_silver_definition_env_sourceGrammar;

	
	protected NMdaSpec(Object sourceGrammar) {

		this.anno_silver_definition_env_sourceGrammar = sourceGrammar;		
	}	

	public final StringCatter getAnno_silver_definition_env_sourceGrammar() {
		// Forces the stored value, writes it back so it is evaluated only once, and casts it to
		// StringCatter.
		return (StringCatter)(anno_silver_definition_env_sourceGrammar = Util.demand(anno_silver_definition_env_sourceGrammar));
	}

	public final int getNumberOfInhAttrs() { return num_inh_attrs; }
	public final int getNumberOfSynAttrs() { return num_syn_attrs; }
	public final Lazy getDefaultSynthesized(int i) { return defaultSynthesizedAttributes[i]; }
	public final String getNameOfInhAttr(int i) { return occurs_inh[i]; }
	public final String getNameOfSynAttr(int i) { return occurs_syn[i]; }
	public final String[] getAnnoNames() {
		return new String[] {
			"silver:definition:env:sourceGrammar"
		};
	}

	/**
	 * Only the name returned by getAnnoNames is accepted; any other name, such as "core:location",
	 * throws SilverInternalError.
	 */
	public final Object getAnno(String name) {
		if(name.equals("silver:definition:env:sourceGrammar")) {
			return getAnno_silver_definition_env_sourceGrammar();
		}
		throw new SilverInternalError("Invalid annotation " + name);
	}

}
