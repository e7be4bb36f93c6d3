/*
 * Builds one line of an XML fileset element that selects compiled class files for a grammar, given
 * the grammar's root spec as a decorated node. The static invoke wraps its argument in a new node
 * of this class and decorates it. It then joins fixed text with two values taken from that child:
 * its synthesized location attribute and the path computed from its declared name. The Factory
 * lets the same call be made from an array of children, and the static arrays hold attribute
 * tables sized for one child and for the count of locals in Init.
 */
package silver.translation.java.driver;

public final class PincludeClassFiles extends common.FunctionNode {
public static final int i_gram = 0;
	
	/**
	 * Sized for the single child, which sits at index i_gram.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	
	public static final Class<?>[] childTypes = {common.DecoratedNode.class};
	
	/**
	 * Holds the child either as first passed in or, once getChild_gram has run, as the value
	 * returned by common.Util.demand.
	 */
	private Object gram;
	
	public PincludeClassFiles(final Object gram) {
		super();
		this.gram = gram;
	}

	public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_driver_includeClassFiles;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * The demanded value is written back into gram, so later calls, including getChildLazy, see it
	 * rather than the original argument.
	 */
	public final common.DecoratedNode getChild_gram() {
		return (common.DecoratedNode)(this.gram = common.Util.demand(this.gram));
		}
	
	/**
	 * Index i_gram forces the child; any other index yields null instead of throwing.
	 */
	@Override
	public Object getChild(final int i) {
		switch(i) {
		case i_gram: return this.getChild_gram();
		default: return null;
		}
	}
	/**
	 * Unlike getChild, this returns the stored field without demanding it.
	 */
	@Override
	public Object getChildLazy(final int i) {
		 switch(i) {
		case i_gram: return gram;
		default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 1;
		}
	
	
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
		}
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int i) {
			return childInheritedAttributes[i];
		}
	@Override
	public common.Lazy getLocal(final int i) {
		return localAttributes[i];
		}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
		}
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
		}
	
	
	@Override
	public String getName() {return "silver:translation:java:driver:includeClassFiles";}
	
	
	/**
	 * For a location L and a path P, the result is six spaces, then <fileset dir='Lbin/'
	 * includes='P*.class' /> and a newline. The location is read eagerly and cast to StringCatter,
	 * while the declared name reaches PgrammarToPath lazily.
	 */
	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object param_gram) {
		try {
			common.DecoratedNode context = (new PincludeClassFiles(param_gram)).decorate(originCtx);
			return  new common.StringCatter(new common.StringCatter("      <fileset dir='"), new common.StringCatter((common.StringCatter)((common.DecoratedNode)context.childAsIs(PincludeClassFiles.i_gram)).synthesized(silver.driver.util.Init.silver_driver_util_generateLocation__ON__silver_driver_util_RootSpec), new common.StringCatter(new common.StringCatter("bin/' includes='"), new common.StringCatter(silver.driver.util.PgrammarToPath.invoke(originCtx, context.childAsIsSynthesizedLazy(PincludeClassFiles.i_gram, silver.driver.util.Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec)), new common.StringCatter("*.class' />\n")))));
		} catch (final Throwable t) {
	throw new common.exceptions.TraceException("Error while evaluating function silver:translation:java:driver:includeClassFiles", t);
}
	}
	
	
	
	public static final common.NodeFactory<? extends common.StringCatter> factory = new Factory();
	
	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		public Factory() { }

		@Override
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return PincludeClassFiles.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(
					new common.BaseTypeRep("String"),
					new common.TypeRep[] {
				new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"))
			},
					new String[] {
				},
					new common.TypeRep[] {
				}
				);
		}

		@Override
		public final String toString() {
			return "silver:translation:java:driver:includeClassFiles";
		}
	}
	}
