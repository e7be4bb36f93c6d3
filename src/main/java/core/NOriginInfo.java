/*
 * Abstract base that extends plain Node and takes no origin argument. Its final getters read
 * attribute counts, names and default synthesized entries from static tables sized by Init counts.
 * Because it declares no annotations, getAnnoNames returns an empty array and getAnno throws for
 * every name.
 */
package core;

/**
 * The abstract superclass of all productions whose signature
 * uses OriginInfo as a nonterminal.
 */
public abstract class NOriginInfo extends common.Node {

	// Constructor
	protected	NOriginInfo() {
		super();

	}

	// Access to attributes
	public final int getNumberOfInhAttrs()	{ return num_inh_attrs; }
	public final int getNumberOfSynAttrs()	{ return num_syn_attrs; }
	/**
	 * The index must be below num_syn_attrs, or the array access throws. A slot that has not been
	 * assigned returns null.
	 */
	public final common.Lazy getDefaultSynthesized(final int index)	{ return defaultSynthesizedAttributes[index]; }
	public final String getNameOfInhAttr(final int index)		{ return occurs_inh[index]; }
	public final String getNameOfSynAttr(final int index)		{ return occurs_syn[index]; }
	public final String[] getAnnoNames()											{ return new String[0]; }
	public final Object getAnno(final String name)							{ throw new common.exceptions.SilverInternalError("Invalid annotation " + name); }

	// Attribute access metadata
	public static final int num_inh_attrs	= Init.count_inh__ON__OriginInfo;
	public static final int num_syn_attrs	= Init.count_syn__ON__OriginInfo;
	public static final String[] occurs_inh	= new String[num_inh_attrs];
	public static final String[] occurs_syn	= new String[num_syn_attrs];
	public static final java.util.LinkedList<common.Decorator> decorators =
			new java.util.LinkedList<common.Decorator>();
	public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[num_syn_attrs];

}
