/*
 * Builds the syntax node for a terminal's dominates clause, whose single child is a list of
 * strings. Deriving values from it starts in initProductionAttributeDefinitions, which fills the
 * static tables that every instance shares. The local allDoms merges the listed names with what
 * PlookupStrings returns for them against the inherited subClasses. The local domRefs looks up
 * each of those names in the inherited cstEnv. The cstErrors and dominatesXML contributions both
 * read these two locals, and reify and Factory build instances from an AST or from a children
 * array.
 */
package silver.definition.concrete_syntax.ast;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.NPair;
import core.Pcons;
import core.PflatMap;
import core.Phead;
import core.Pimplode;
import core.Pmap;
import core.Pnull;
import core.Ppair;
import core.PstringEq;
import core.PunionsBy;
import core.PzipWith;
import core.reflect.NAST;

import java.util.Arrays;

public final class PtermDominates extends NSyntaxTerminalModifier {

	/**
	 * Index of the dom child, passed to childAsIsLazy when the local attributes read the child.
	 */
	public static final int i_dom = 0;
	/**
	 * Holds one entry, matching the single child that getNumberOfChildren reports.
	 */
	public static final Class<?>[] childTypes = { NList.class };
	
	
	/**
	 * Sizes both occurs_local and the local attribute tables, so getNameOfLocalAttr and getLocal
	 * accept indices below this count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_termDominates;
	public static final String[] occurs_local = new String[num_local_attrs];
	
	/**
	 * These static tables are shared by all instances and stay empty until
	 * initProductionAttributeDefinitions assigns their entries.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	
	/**
	 * Has one slot per child, so only key 0 is meaningful in getChildInheritedAttributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
		
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	

	/**
	 * Starts as whatever the constructor received, possibly an unevaluated thunk, and is
	 * overwritten with the forced value on the first getChild_dom call.
	 */
	private Object dom;
	
	public PtermDominates(final Object dom) {
		super();
		this.dom = dom;
	}

	/**
	 * Builds the node from dom alone, and originInfo is not stored anywhere.
	 */
	public static PtermDominates rtConstruct(final NOriginInfo originInfo, final Object dom) {
			return new PtermDominates(dom);
		
	}

	@SuppressWarnings("unchecked")
	public final ConsCell getChild_dom() {
		// Assigning the demanded value back to the field means the thunk is forced at most once,
		// and later calls return the cached list.
		return (ConsCell) (this.dom = Util.demand(this.dom));
	}

	@Override
	public Object getChild(int index) {
		// Only index 0 exists, and any other index yields null rather than an exception.
		switch (index) {
		case 0: return getChild_dom();
		default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(int index) {
		switch (index) {
		// Returns the field as it stands, without forcing it, so a caller may receive a thunk.
		case 0: return dom;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	
	
	@Override
	public Lazy getSynthesized(int index) {
		return synthesizedAttributes[index];
	}
	
	@Override
	public Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}
	
	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode contextNode) {
		throw new SilverInternalError("Production silver:definition:concrete_syntax:ast:termDominates erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(int index) {
		return forwardInheritedAttributes[index];
	}
	
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return this.num_local_attrs;
	}
	
	@Override
	public final String getNameOfLocalAttr(int index) {
		return this.occurs_local[index];
	}
	

	@Override
	public String getName() {
		return "silver:definition:concrete_syntax:ast:termDominates"; 
	}

	@Override
	public final TypeRep getType() {
		try {
			final TypeRep myType = new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
			// Forces the child to check that its runtime type unifies with a list of String, and a
			// mismatch raises SilverInternalError.
			if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), Reflection.getType(this.getChild_dom())))
				throw new SilverInternalError("Unification failed.");
			return myType;
		} catch (SilverException e) {
			// Wraps any failure so the trace names the dom child and this production.
			throw new TraceException("While constructing type of child 'dom' of production 'silver:definition:concrete_syntax:ast:termDominates'", e);
		}
	}

	
	
	static void initProductionAttributeDefinitions() {
		
		// allDoms is built by consing the dom list in front of the PlookupStrings results for dom
		// against subClasses. PunionsBy then merges that list of lists using string equality.
		localAttributes[Init.allDoms__ON__silver_definition_concrete_syntax_ast_termDominates] = new Lazy() {
		
			@SuppressWarnings("unchecked")
			
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return PunionsBy.invoke(new OriginContext(context.undecorate(), null), PstringEq.factory, new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return Pcons.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_dom), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return PlookupStrings.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_dom), context.contextInheritedLazy(Init.silver_definition_concrete_syntax_ast_subClasses__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier)); } }));} })); }
			
				};

		// domRefs reads allDoms through localAsIsLazy, so evaluating it also forces allDoms, and
		// its entries follow allDoms order.
		localAttributes[Init.domRefs__ON__silver_definition_concrete_syntax_ast_termDominates] = new Lazy() {
		
			@SuppressWarnings("unchecked")
			
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return PlookupStrings.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.allDoms__ON__silver_definition_concrete_syntax_ast_termDominates), context.contextInheritedLazy(Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier));
				}
				};
				// The collection attribute is created only when the slot is still empty, so an
				// instance installed earlier is kept and only its base is set.
				if(synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] == null) {
					synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = new CAcstErrors(Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier);
				}
				((CollectionAttribute)synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier]).setBase(new Lazy() {					
					@Override
					@SuppressWarnings("unchecked")
					public final Object eval(final DecoratedNode context) {
						final OriginContext originCtx = context.originCtx;
						// Maps the lambda over (name, declarations) pairs and concatenates the
						// per-pair results, so each unresolved name contributes one message and
						// each resolved name contributes nothing.
						return PflatMap.invoke(new OriginContext(context.undecorate(), null), new NodeFactory<ConsCell>() {
						public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
							final Object pair = children[0];
							// An error is reported only when the name resolved to no declarations
							return !Pnull.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								// The pair is decorated with this node's context so its snd, the
								// list of declarations, can be read and tested for emptiness.
								return ((ConsCell)((NPair)Util.demand(pair)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_snd__ON__core_Pair));
							}
						})).booleanValue() ? ConsCell.nil : Pcons.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								// For name X on terminal T, this builds "Terminal / Lexer Class X
								// was referenced but this grammar was not included in this parser.
								// (Referenced from dominates clause on terminal T)".
								return new StringCatter(new StringCatter("Terminal / Lexer Class "), new StringCatter(((StringCatter)((NPair)Util.demand(pair)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_fst__ON__core_Pair)), new StringCatter(new StringCatter(" was referenced but "), new StringCatter(new StringCatter("this grammar was not included in this parser. (Referenced from dominates clause on terminal "), new StringCatter(((StringCatter)context.inherited(Init.silver_definition_concrete_syntax_ast_terminalName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier)), new StringCatter(")"))))));
							}
						}), ConsCell.nil);
						}

						// Describes the lambda as taking a Pair of String and a list of decorated
						// SyntaxDcl, and returning a list of String.
						public final FunctionTypeRep getType() {
							return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new TypeRep[] {new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new AppTypeRep(new BaseTypeRep("[]"), new DecoratedTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl"))))}, new String[0], new TypeRep[0]);
						}
						public String toString() { return "lambda at silver:definition:concrete_syntax:ast:TerminalModifiers.sv:156:27";}
						}, new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return PzipWith.invoke(new OriginContext(context.undecorate(), null), Ppair.factory, context.localAsIsLazy(Init.allDoms__ON__silver_definition_concrete_syntax_ast_termDominates), context.localAsIsLazy(Init.domRefs__ON__silver_definition_concrete_syntax_ast_termDominates));} })); }});
				// The dominatesXML slot follows the same create-if-absent pattern as cstErrors
				// before its base is set.
				if(synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_dominatesXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] == null) {
					synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_dominatesXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = new CAdominatesXML(Init.silver_definition_concrete_syntax_ast_dominatesXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier);
				}
				((CollectionAttribute)synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_dominatesXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier]).setBase(new Lazy() {					
					@Override
					@SuppressWarnings("unchecked")
					public final Object eval(final DecoratedNode context) {
						final OriginContext originCtx = context.originCtx;
						// Takes the first declaration from each domRefs entry, turns it into XML
						// with PxmlCopperRef, and joins the results with an empty separator. For
						// example, two entries give their two XML fragments concatenated in
						// allDoms order.
						return Pimplode.invoke(new OriginContext(context.undecorate(), null), new StringCatter(""), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return Pmap.invoke(new OriginContext(context.undecorate(), null), PxmlCopperRef.factory, new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return Pmap.invoke(new OriginContext(context.undecorate(), null), Phead.factory, context.localAsIsLazy(Init.domRefs__ON__silver_definition_concrete_syntax_ast_termDominates));} }));} }));
					}});
			
		}
	
	/**
	 * Rebuilds the node from an AST. It rejects a result type that does not unify with
	 * SyntaxTerminalModifier, a child count other than one, or any annotation, and then reifies
	 * the child as a list of String.
	 */
	public static PtermDominates reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[]  annotationASTS) {
		
		// The annotation names and their ASTs are paired by index, so the two arrays must have
		// equal length.
		assert(annotationNames.length == annotationASTS.length);
		
		final TypeRep givenType =new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:termDominates AST.");
		
		if(childASTs.length != 1)
			throw new SilverError("Production silver:definition:concrete_syntax:ast:termDominates expected " + "1" + " child(ren), but got " + childASTs.length + ".");
		
		// This array is empty, so any supplied annotation makes the comparison fail.
		final String [] expectedAnnotationNames = new String[]{
			}; 
				
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:definition:concrete_syntax:ast:termDominates expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	
		
		
		Object dom = null;
		try {
			dom= Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), childASTs[0]);
		} catch (SilverException e) {
			// Reports the failure as child 0 of 1, named dom, so the error points at the child
			// that could not be reified.
			throw new ChildReifyTraceException("silver:definition:concrete_syntax:ast:termDominates", "dom", 1, 0, e);
		}
		
		return new PtermDominates(dom);
	}
		

	/**
	 * A single shared factory, used wherever the production is applied to a children array.
	 */
	public static final NodeFactory<NSyntaxTerminalModifier> factory = new Factory();

	public static final class Factory extends NodeFactory<NSyntaxTerminalModifier> {
		public Factory() {
			super();
		}

		@Override
		public final NSyntaxTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is used, while originCtx and annotations are ignored.
			return new PtermDominates(children[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// The constructor's type is a function from a list of String to
			// SyntaxTerminalModifier, with no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String"))}, new String[0], new TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:termDominates";
		}
	}

}
