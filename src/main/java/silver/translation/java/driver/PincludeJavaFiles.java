/*
 * Builds one XML include element that matches a grammar's Java source files, given the grammar
 * name as a string. invoke decorates a fresh node holding the argument, hands the still-lazy child
 * to PgrammarToPath, and wraps the returned path in fixed text. The Factory sends an array of
 * children to the same invoke. The other members expose the single child and the local attribute
 * tables, sized from Init, to the common.FunctionNode machinery.
 */
package silver.translation.java.driver;

public final class PincludeJavaFiles extends common.FunctionNode {
public static final int i_gram = 0;
	
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	
	public static final Class<?>[] childTypes = {common.StringCatter.class};
	
	/**
	 * This field is replaced by the demanded value the first time getChild_gram forces it.
	 */
	private Object gram;
	
	public PincludeJavaFiles(final Object gram) {
		super();
		this.gram = gram;
	}

	public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_driver_includeJavaFiles;
	public static final String[] occurs_local = new String[num_local_attrs];
	public final common.StringCatter getChild_gram() {
		return (common.StringCatter)(this.gram = common.Util.demand(this.gram));
		}
	
	@Override
	public Object getChild(final int i) {
		switch(i) {
		case i_gram: return this.getChild_gram();
		default: return null;
		}
	}
	/**
	 * Returns gram as stored, which may be the original argument or, once getChild_gram has run,
	 * its demanded value.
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
	public String getName() {return "silver:translation:java:driver:includeJavaFiles";}
	
	
	/**
	 * For a path P from PgrammarToPath, the result is six spaces, then <include name='P*.java' />
	 * and a newline. The child goes through childAsIsLazy, so PgrammarToPath receives it without
	 * this function forcing it first.
	 */
	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object param_gram) {
		try {
			common.DecoratedNode context = (new PincludeJavaFiles(param_gram)).decorate(originCtx);
			return  new common.StringCatter(new common.StringCatter("      <include name='"), new common.StringCatter(silver.driver.util.PgrammarToPath.invoke(originCtx, context.childAsIsLazy(PincludeJavaFiles.i_gram)), new common.StringCatter("*.java' />\n")));
		} catch (final Throwable t) {
	throw new common.exceptions.TraceException("Error while evaluating function silver:translation:java:driver:includeJavaFiles", t);
}
	}
	
	
	
	public static final common.NodeFactory<? extends common.StringCatter> factory = new Factory();
	
	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		public Factory() { }

		@Override
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return PincludeJavaFiles.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(
					new common.BaseTypeRep("String"),
					new common.TypeRep[] {
				new common.BaseTypeRep("String")
			},
					new String[] {
				},
					new common.TypeRep[] {
				}
				);
		}

		@Override
		public final String toString() {
			return "silver:translation:java:driver:includeJavaFiles";
		}
	}
	}
