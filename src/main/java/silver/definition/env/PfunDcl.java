/*
 * Defines a declaration-info tree node for a function, built from one named-signature child plus a
 * source-grammar and source-location annotation. Its attribute equations live in static arrays
 * shared by every instance. `initProductionAttributeDefinitions` must fill those arrays before any
 * instance is decorated, or attribute lookups find null slots. The fullName and typeScheme
 * equations forward the child's own attributes, namedSignature returns the child undecorated, and
 * hasForward is the constant false. Instances come from the constructor, `rtConstruct`,
 * `Factory.invoke` (annotations taken positionally) or `reify`. `reify` rebuilds an instance from
 * an AST after checking the result type, the child count and the exact annotation names.
 */
package silver.definition.env;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NPolyType;

public final class PfunDcl extends NDclInfo {

	public static final int i_ns = 0;
	public static final Class<?>[] childTypes = Util.<Class<?>>arr( NNamedSignature.class );
	/**
	 * Array sizes are taken from the `Init` registry, and the inherited and synthesized counts
	 * come from the `NDclInfo` supertype, so every equation index used below must fall within
	 * these bounds.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_funDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Indexed first by child position, then by inherited-attribute index of the child's type,
	 * which is why the inner array is sized from `NNamedSignature`.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		// in order for inherited attributes to be locally inherited, this static block must appear before their initialization
		childInheritedAttributes[i_ns] = new Lazy[NNamedSignature.num_inh_attrs];
		
		
		
		
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	private Object child_ns;
	/**
	 * The two annotations are passed to the supertype, which owns their storage; only the child is
	 * kept here, possibly as an undemanded thunk.
	 */
	public PfunDcl(final Object child_ns, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_ns = child_ns;
	}
	/**
	 * The origin argument is accepted but not stored; construction is identical to the plain
	 * constructor.
	 */
	public static PfunDcl rtConstruct(final NOriginInfo origin, final Object child_ns, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PfunDcl(child_ns, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}
	
	public final NNamedSignature getChild_ns() {
		// Forces the child once and caches the forced value in the field for later calls.
		return (NNamedSignature) (this.child_ns = Util.demand(this.child_ns));
	}
	public Object getChild(final int i) {
		switch(i) {
			case i_ns: return getChild_ns();
			default: return null;
		}
	}
	
	public Object getChildLazy(final int i) {
		switch(i) {
		
			case i_ns: return this.child_ns;
			default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int att) {
		return synthesizedAttributes[att];
	}
	public Lazy[] getLocalInheritedAttributes(final int att) { return localInheritedAttributes[att]; }
	public Lazy[] getChildInheritedAttributes(final int att) { return childInheritedAttributes[att]; }
	/**
	 * Always false, so `evalForward` below is only reached if a caller ignores this answer.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:funDcl erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int idx) {
		return forwardInheritedAttributes[idx];
	}
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
	public String getName() { return "silver:definition:env:funDcl"; }
	public final TypeRep getType() {
		try {
			// Checks that the forced child's runtime type unifies with NamedSignature; a mismatch,
			// or any Silver exception during the check, becomes a `TraceException` naming the
			// child and production.
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:env:NamedSignature"), Reflection.getType(getChild_ns()))) { throw new SilverInternalError("Unification failed.");}} catch (SilverException e) { throw new TraceException("While constructing type of child 'ns' of production 'silver:definition:env:funDcl'", e); }
		return new BaseTypeRep("silver:definition:env:DclInfo");
	}
	/**
	 * Must run once before any `PfunDcl` is decorated, since the synthesized-attribute slots stay
	 * null until these assignments execute.
	 */
	static void initProductionAttributeDefinitions() {
		
		{
			
			
			
			// `fullName` is not computed here: it decorates the child and reads the child's own
			// `fullName`, so the result depends entirely on the signature.
			synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return (StringCatter) context.childDecorated(PfunDcl.i_ns)
						.synthesized(Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature);
				}
			};
		}
		
		{
			
			
			
			synthesizedAttributes[Init.silver_definition_env_namedSignature__ON__silver_definition_env_DclInfo] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// Returns the child in its plain undecorated form, discarding any inherited
					// attributes the decoration supplied.
					return (NNamedSignature) context.childDecorated(PfunDcl.i_ns)
						.undecorate();
				}
			};
		}
		
		{
			
			
			
			synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// The type scheme is taken unchanged from the child signature's `typeScheme`
					// attribute.
					return (NPolyType) context.childDecorated(PfunDcl.i_ns)
						.synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_env_NamedSignature);
				}
			};
		}
		
		{
			
			// Declared as a named local and then stored, giving the same constant false as
			// `hasForward()` at the attribute level.
			final Lazy hasForwardDefinition = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return false;
				}
			};
			
			
			synthesizedAttributes[Init.silver_definition_env_hasForward__ON__silver_definition_env_DclInfo] = hasForwardDefinition;
		}
	}
	public static final NodeFactory<NDclInfo> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NDclInfo> {
		public Factory() { super(); }

		public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Annotations are read by position, so callers must supply sourceGrammar at index 0
			// and sourceLocation at index 1, matching the order in `getType`.
			return new PfunDcl(children[PfunDcl.i_ns], annotations[0], annotations[1]);
		}

		public final FunctionTypeRep getType() {
			// The third and fourth arguments list the annotation names and their types in the same
			// order the constructor expects.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[] {new BaseTypeRep("silver:definition:env:NamedSignature")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new TypeRep[] {
				new BaseTypeRep("String"),
				new BaseTypeRep("core:Location")
			});
		}

		public final String toString() { return "silver:definition:env:funDcl"; }
	}

	/**
	 * Checks run in a fixed order: result type, then child count, then annotation names, and only
	 * then are the child and annotations reified. A malformed AST therefore fails before any
	 * reification work is done.
	 */
	public static PfunDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final int ia_sourceGrammar = 0, ia_sourceLocation = 1;
		final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
		// Unification may bind type variables in `resultType`, so the given DclInfo type must be
		// unified before the child is reified.
		if (!TypeRep.unify(resultType, givenType)) { throw new SilverError("reify is constructing " + resultType.toString() + ", but found "  + givenType.toString() + " production silver:definition:env:funDcl AST."); }
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:env:funDcl expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		// `Arrays.equals` compares by position, so the same two annotations supplied in the other
		// order are rejected as well.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:env:funDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none")  + ".");
		}
		Object child_ns = null;
		Object a_silver_definition_env_sourceGrammar;
		// Reify errors are wrapped with the production name, child name, child count (1) and child
		// index (0) so the failing subtree can be located.
		try { child_ns = Reflection.reify(rules, new BaseTypeRep("silver:definition:env:NamedSignature"), childASTs[0]); a_silver_definition_env_sourceGrammar =  null; } catch (final SilverException e) { throw new ChildReifyTraceException("silver:definition:env:funDcl", "ns", 1, 0, e); }
		Object a_silver_definition_env_sourceLocation;
		try { a_silver_definition_env_sourceGrammar =  Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]); a_silver_definition_env_sourceLocation=  null; } catch (final SilverException e) { throw new AnnotationReifyTraceException("silver:definition:env:funDcl", "silver:definition:env:sourceGrammar", e); }
		// The location annotation is reified as `core:Location` and any failure is wrapped naming
		// this annotation.
		try { a_silver_definition_env_sourceLocation =  Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]); } catch (final SilverException e) { throw new AnnotationReifyTraceException("silver:definition:env:funDcl", "silver:definition:env:sourceLocation", e); }
		return new PfunDcl(child_ns, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}
}
