/*
 * Generates a block of Java source that reifies one annotation value for element n and reports
 * failures using the function name fn. invoke decorates a node with both children, reads
 * annoRefElem, typerep and elementName from the decorated element n, and splices them into fixed
 * text. The generated code indexes annotationASTs with a variable named "i" plus annoRefElem, the
 * same name makeAnnoIndexDcls declares. The emitted text therefore depends on those declarations,
 * and on rules and annotationASTs, being in scope where it is placed. Factory passes children[0]
 * as fn and children[1] as n.
 */
package silver.translation.java.core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import silver.definition.env.NNamedSignatureElement;
import silver.definition.type.NType;

public final class PmakeAnnoReify extends FunctionNode {

	/**
	 * fn is used as plain text and n is decorated, so only n gets an inherited-attribute row
	 * below.
	 */
	public static final int i_fn = 0;
	public static final int i_n = 1;
	public static final Class<?>[] childTypes = {StringCatter.class, NNamedSignatureElement.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeAnnoReify;
	public static final String[] occurs_local = new String[PmakeAnnoReify.num_local_attrs];
	private Object child_fn;
	private Object child_n;
	public PmakeAnnoReify(final Object c_fn, final Object c_n) {
		super();
		this.child_fn = c_fn;
		this.child_n = c_n;
	}
	
	public final StringCatter getChild_fn() {
		return (StringCatter)(this.child_fn = Util.demand(this.child_fn));
	}
	
	public final NNamedSignatureElement getChild_n() {
		return (NNamedSignatureElement)(this.child_n = Util.demand(this.child_n));
	}
	
	@Override
	public Object getChild(final int i) {
		switch(i) {
			case i_fn: return this.getChild_fn();
			case i_n: return this.getChild_n();
			default : return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_fn: return this.child_fn;
			case i_n: return this.child_n;
			default : return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}
	
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	static {
		// Only child n gets an array, sized to the NamedSignatureElement inherited-attribute
		// count, because n is the child read through childDecorated. The row for fn stays null.
		PmakeAnnoReify.childInheritedAttributes[i_n] = new Lazy[NNamedSignatureElement.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[PmakeAnnoReify.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PmakeAnnoReify.num_local_attrs][];
	@Override
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return PmakeAnnoReify.localInheritedAttributes[i];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(final int i) {
		return PmakeAnnoReify.childInheritedAttributes[i];
	}
	
	@Override
	public Lazy getLocal(final int i) {
		return PmakeAnnoReify.localAttributes[i];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return PmakeAnnoReify.num_local_attrs;
	}
	
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return PmakeAnnoReify.occurs_local[i];
	}
	
	@Override
	public String getName() {
		return "silver:translation:java:core:makeAnnoReify";
	}
	
	public static StringCatter invoke(final OriginContext originCtx, final Object c_fn, final Object c_n) {
		try {
			final DecoratedNode context = new PmakeAnnoReify(c_fn, c_n).decorate(originCtx);
			// For annoRefElem x, elementName y and fn f, the output is "Object x = null;" followed
			// by a try block that assigns x = common.Reflection.reify(rules, T,
			// annotationASTs[ix]). Its catch of common.exceptions.SilverException throws
			// AnnotationReifyTraceException("f", "y", e). T is the transFreshTypeRep text of n's
			// typerep, decorated with this context as parent and null inherited attributes. fn is
			// inserted as is between the quotes.
			return new StringCatter(new StringCatter("Object "), new StringCatter(((StringCatter)context.childDecorated(PmakeAnnoReify.i_n).synthesized(silver.translation.java.core.Init.silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement)), new StringCatter(new StringCatter(" = null;\n\t\ttry {\n\t\t\t"), new StringCatter(((StringCatter)context.childDecorated(PmakeAnnoReify.i_n).synthesized(silver.translation.java.core.Init.silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement)), new StringCatter(new StringCatter(" = common.Reflection.reify(rules, "), new StringCatter(((StringCatter)((NType)context.childDecorated(PmakeAnnoReify.i_n).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).decorate(context, (Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type)), new StringCatter(new StringCatter(", annotationASTs[i"), new StringCatter(((StringCatter)context.childDecorated(PmakeAnnoReify.i_n).synthesized(silver.translation.java.core.Init.silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement)), new StringCatter(new StringCatter("]);\n\t\t} catch (common.exceptions.SilverException e) {\n\t\t\tthrow new common.exceptions.AnnotationReifyTraceException(\""), new StringCatter(((StringCatter)context.childAsIs(PmakeAnnoReify.i_fn)), new StringCatter(new StringCatter("\", \""), new StringCatter(((StringCatter)context.childDecorated(PmakeAnnoReify.i_n).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement)), new StringCatter("\", e);\n\t\t}\n")))))))))))));
		} catch (Throwable t) {
			throw new TraceException("Error while evaluating function silver:translation:java:core:makeAnnoReify", t);
		}
	}
	
	public final static NodeFactory<? extends StringCatter> factory = new Factory();
	
	public final static class Factory extends NodeFactory<StringCatter> {
	
		public Factory() {}
		
		@Override
		public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is fn and children[1] is n, matching i_fn and i_n; both are passed
			// unforced.
			return PmakeAnnoReify.invoke(originCtx, children[0], children[1]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Signature: a String result from a String and a NamedSignatureElement.
			return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("silver:definition:env:NamedSignatureElement")}, new String[] {}, new TypeRep[] {});
		}
		
		@Override
		public final String toString() {
			return "silver:translation:java:core:makeAnnoReify";
		}
	}
}
