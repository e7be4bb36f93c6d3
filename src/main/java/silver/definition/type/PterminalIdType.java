/*
 * Builds the terminal-identifier type as a Type production with no children and no annotations; it
 * never forwards. Its kindArity and freeVariables attributes are constant Lazies, which
 * initProductionAttributeDefinitions installs into a static table that is shared by every instance
 * and read through getSynthesized. rtConstruct, the Factory and reify all return a new instance,
 * and reify first validates the reflected AST it is given.
 */
package silver.definition.type;

import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PterminalIdType extends NType {

  /**
   * No child types, which is consistent with getNumberOfChildren returning 0 and with reify
   * rejecting any child AST.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {  };
  
	/**
	 * The length of every local table below comes from this Init count, and getNumberOfLocalAttrs
	 * returns the same count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_terminalIdType;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * This literal has zero rows, so indexing it by any key in getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final Lazy[][] childInheritedAttributes = {  };
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public static PterminalIdType rtConstruct(final NOriginInfo origin) {
		return new PterminalIdType();
	}

	@Override
	public Object getChild(final int index) {
		// The switch has only a default branch, so any index returns null; getChildLazy behaves
		// the same way.
		switch(index) {
		
			default:
				return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		
			default:
				return null;
		}
	}
	
	public final int getNumberOfChildren() {
		return 0;
	}
	
	@Override
	public Lazy getSynthesized(final int index) {
		// Until initProductionAttributeDefinitions runs, every entry here is null; afterwards only
		// the kindArity and freeVariables indices hold a Lazy.
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	
	@Override
	public boolean hasForward() {
		return false;
	}
	
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Only reachable when code calls evalForward despite hasForward reporting false.
		throw new SilverInternalError("Production silver:definition:type:terminalIdType erroneously claimed to forward");
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	@Override
	public String getName() {
		return "silver:definition:type:terminalIdType";
	}

	@Override
	public final TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:type:Type");
	}

	/**
	 * Call this once before any synthesized attribute is evaluated, because getSynthesized reads
	 * the table it fills. Both Lazies ignore their context and return constants: kindArity gives 0
	 * and freeVariables gives ConsCell.nil.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_type_kindArity__ON__silver_definition_type_Type] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return Integer.valueOf(0); // silver:definition:type:terminalIdType
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return ConsCell.nil; // silver:definition:type:terminalIdType
			}
		};
	}

	public static PterminalIdType reify(final NAST origAST, final ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		// Annotation names and ASTs are parallel arrays and must have equal length.
		assert(annotationNames.length == annotationASTs.length);
		TypeRep givenType = new common.BaseTypeRep("silver:definition:type:Type");
		// The check on the requested type comes first, so a mismatch is reported even when the
		// child and annotation counts are also wrong.
		if (!common.TypeRep.unify(resultType, givenType)) throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:terminalIdType AST.");
		
		// Any child AST is an error, because this production takes none; for example, one child
		// makes the message read "expected 0 child(ren), but got 1."
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production silver:definition:type:terminalIdType expected 0 child(ren), but got " + childASTs.length + ".");
  	}
  	String[] expectedAnnotationNames = new String[]{  };
  	// Arrays.equals against an empty array holds only when annotationNames has length 0.
  	if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:terminalIdType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		return new PterminalIdType();
	}
	
	/**
	 * A single static factory instance for this production.
	 */
	public static final NodeFactory<NType> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NType> {
	
		@Override
		public final NType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The originCtx, children and annotations arguments are ignored.
			return new PterminalIdType();
		}

		@Override
		public final FunctionTypeRep getType() {
			// The signature has Type as its result and no parameters or annotations, which matches
			// the empty child and annotation lists that reify enforces.
			return new FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new TypeRep[] { }, new String[] {  }, new TypeRep[] {  });
		}
		
		@Override
		public final String toString() {
			return "silver:definition:type:terminalIdType";
		}
	}
}
