/*
 * An expression node with one Type child. Its typerep attribute is that child's undecorated tree,
 * and every other attribute comes from forwarding to an error expression with an empty message
 * list at this node's location. The child may be stored unevaluated and is forced on first access
 * through getChild_t. Attribute equations live in static tables that every instance shares and
 * that initProductionAttributeDefinitions sets up. Nodes come from the constructor, rtConstruct,
 * Factory.invoke, or reify, which validates a reflected AST before building.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.PerrorExpr;

/**
 * An expression whose typerep is taken from its Type child; it forwards to an
 * error expression with no messages.
 */
public final class PhackExprType extends NExpr  {

	/**
	 * Index of the only child. getChild, getChildLazy and the typerep equation's childDecorated
	 * call all use it.
	 */
	public static final int i_t = 0;

	public static final Class<?>[] childTypes = new Class<?>[] {
		silver.definition.type.NType.class,
	};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_hackExprType;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * One row for child t, sized to the number of inherited attributes on Type.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[][] { new Lazy[silver.definition.type.NType.num_inh_attrs] };
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either the Type node itself or a value still to be demanded. getChild_t replaces it
	 * with the forced result.
	 */
	private Object child_t;
	

	public PhackExprType(final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_t = c_t;
		
	}


	/**
	 * Construct a new hackExprType node from its child and annotation.
	 * 
	 * @param origin the origin info (not used)
	 * @param c_t the Type child
	 * @return The new NExpr node.
	 */
	public static PhackExprType rtConstruct(NOriginInfo origin, final Object c_t, final Object a_core_location) {
		return new PhackExprType(c_t, a_core_location);
	}




	/**
	 * Util.demand forces the stored value, and the result is written back to child_t so later
	 * calls do not evaluate it again. getChildLazy, by contrast, returns whatever is stored at
	 * that moment.
	 */
	public final silver.definition.type.NType getChild_t() {
		child_t = common.Util.demand(this.child_t);
		return (silver.definition.type.NType)child_t;
	}



	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_t: return getChild_t();
			default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_t: return child_t;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}


	@Override
	public Lazy getSynthesized(final int index) {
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
		return true;
	}

	/**
	 * The forward target is PerrorExpr with ConsCell.nil as its messages, so forwarding adds no
	 * error messages. The location is read lazily from the undecorated node when it is first
	 * needed.
	 */
	@Override
	public Node evalForward(final DecoratedNode context) {
		return new PerrorExpr(
			ConsCell.nil,
			new Thunk<Object>(
				new Thunk.Evaluable<Object>() {
					public final Object eval() {
						return ((NExpr) context.undecorate()).getAnno_core_location();
					}
				}
			)
		);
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
	

	
	

	
	
	///////////////EXTRA, VIRTUAL, OR OVERRIDDEN


		public String getName() {
			return "silver:extension:strategyattr:hackExprType";
		}
	
		/**
		 * Before returning Expr, this checks that child t's runtime type unifies with Type. A
		 * failure, whether from unify returning false or from a thrown SilverException, surfaces
		 * as an exception that names child 't'.
		 */
		@Override
		public final TypeRep getType() {
			// Check that child 't' has type Type
					try {
						if (!TypeRep.unify(
									new common.BaseTypeRep("silver:definition:type:Type"),
									Reflection.getType(getChild_t()))
							) {
							throw new SilverInternalError("Unification failed.");
						}
					} catch (SilverException e) {
						throw new TraceException("While constructing type of child 't' of production 'silver:extension:strategyattr:hackExprType'", e);
					}
	
	
	
			return new common.BaseTypeRep("silver:definition:core:Expr");
	
	
	
	
		}

	
	

	//////////////////////////SILVER DEFS


	static void initProductionAttributeDefinitions() {
		
			// The result is the undecorated form of the decorated child at index i_t, cast to
			// NType. It is the tree value, not a decorated node.
			synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] =
		
	new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			
			
			

				
	return (silver.definition.type.NType)context.childDecorated(PhackExprType.i_t).undecorate()
;




			
		}
	}


		;



				
			
	}





	/**
	 * Rebuilds from a reflected AST after checking, in order, that the result type unifies with
	 * Expr, that there is exactly one child, and that the annotation names are exactly
	 * core:location. The child is then reified as Type and the annotation as Location, and a
	 * failure in either is wrapped so the error names the child or the annotation.
	 */
	public static PhackExprType reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);

		// Annotation indices
			final int a_core_location_index = 0;
			final common.TypeRep top = new common.BaseTypeRep("silver:definition:core:Expr");
			if (!common.TypeRep.unify(resultType, top))
				throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + top.toString() + " production silver:extension:strategyattr:hackExprType AST.");
			
			if (childASTs.length != 1)
				throw new common.exceptions.SilverError("Production silver:extension:strategyattr:hackExprType expected 1 child(ren), but got " + childASTs.length + ".");
			
			String[] expectedAnnotationNames = { 
				"core:location"};
			if (!Arrays.equals(annotationNames, expectedAnnotationNames))
				throw new common.exceptions.SilverError("Production silver:extension:strategyattr:hackExprType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		
			Object c_t = null;
			Object a_core_location = null;

		

	
			
				
					try { 
						c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[0]);
						
					} catch (common.exceptions.SilverException e) {
						// The arguments 1 and 0 give the total child count and the failing child's
						// index.
						throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:hackExprType", "t", 1, 0, e);
					}
				
			
		
	
		
				
					try { 
						a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[a_core_location_index]);
						
					} catch (common.exceptions.SilverException e) { 
						throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:hackExprType", "core:location", e);
					}
				
			

		
		return new PhackExprType(c_t, a_core_location);
	}


	/**
	 * A shared factory whose invoke takes children[0] as the Type child and annotations[0] as the
	 * location, in line with the single parameter and single annotation in getType.
	 */
	public static final common.NodeFactory<NExpr> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NExpr> {
		@Override
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PhackExprType(children[0], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), 
				new TypeRep[] 
					{ new BaseTypeRep("silver:definition:type:Type")},
				new String[] { "core:location" },
				new TypeRep[] 
					{ new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() { return "silver:extension:strategyattr:hackExprType"; }
	}
}
