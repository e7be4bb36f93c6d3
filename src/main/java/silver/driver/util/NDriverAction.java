package silver.driver.util;

/**
 * An IO step run after the compilation: given the IO before it (ioIn), it gives the IO after it
 * (io) and code, 0 when it went well. Steps run by increasing order.
 */
public abstract class NDriverAction extends common.Node {

	protected NDriverAction() {
		super();
	}

	public final int getNumberOfInhAttrs()	{ return num_inh_attrs; }
	public final int getNumberOfSynAttrs()	{ return num_syn_attrs; }
	public final common.Lazy getDefaultSynthesized(final int index)	{ return defaultSynthesizedAttributes[index]; }
	public final String getNameOfInhAttr(final int index)		{ return occurs_inh[index]; }
	public final String getNameOfSynAttr(final int index)		{ return occurs_syn[index]; }
	public final String[] getAnnoNames()	{ return new String[0]; }
	public final Object getAnno(final String name)	{ throw new common.exceptions.SilverInternalError("Invalid annotation " + name); }

	public static final int num_inh_attrs	= Init.count_inh__ON__DriverAction;
	public static final int num_syn_attrs	= Init.count_syn__ON__DriverAction;
	public static final String[] occurs_inh	= new String[num_inh_attrs];
	public static final String[] occurs_syn	= new String[num_syn_attrs];
	public static final java.util.LinkedList<common.Decorator> decorators =
			new java.util.LinkedList<common.Decorator>();
	public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[num_syn_attrs];

}
