/*
 * Defines the one-element production of LexerClassList, which holds a single QName child n plus a
 * location. It has no attribute equations of its own. It forwards instead: evalForward rewrites
 * the node into a PlexerClassListMain whose tail is a PlexerClassListNull, so the one-element form
 * is treated as the general list form. The child is stored unevaluated and forced on first access
 * through getChild_n. reify validates a reflected AST and reifies the child before the annotation.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.Reflection;
import common.Thunk;

public final class PlexerClassListOne extends NLexerClassList {
	/**
	 *  Index of the child 'n'.
	 */
	public static final int i_n = 0;

	/**
	 *  The types of the children of this production.
	 */
	public static final Class<?> [] childTypes = {
		silver.definition.core.NQName.class
	};

	/**
	 *  Count of the number of local attributes that come with every node of this type.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassListOne;

	/**
	 *  Names of the local attributes that occur on this type of node.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 *  Storage for inherited attribute equations that are copied up the 'forward' reference.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];

	/**
	 *  Storage for equations for synthesized attributes.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];

	/**
	 *  Storage for equations for inherited attributes for each child.
	 */
	@SuppressWarnings("unchecked")
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];

	/**
	 *  Storage for equations for local attributes.
	 */
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

	/**
	 *  Storage for equations for inherited attributes on each local attribute.
	 */
	@SuppressWarnings("unchecked")
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	static {
		// Child n's inherited equation array is sized by NQName's inherited attribute count, so
		// that each of QName's inherited attributes has a slot at index i_n.
		childInheritedAttributes[i_n] = new common.Lazy[silver.definition.core.NQName.num_inh_attrs];
	}

	/**
	 * This may hold an unevaluated value until getChild_n forces it.
	 */
	private Object childN;

	// Construct an instance of this node (internal)
	public PlexerClassListOne(final Object _n, final Object _location) {
		super(_location);
		
		childN = _n;
		
	}
	// Construct an instance of this node (runtime)
	public static PlexerClassListOne rtConstruct(
			final core.NOriginInfo origin,
			final Object _n,
			final Object _location
			) {

		return new PlexerClassListOne(_n, _location);
		
	}

	public final silver.definition.core.NQName getChild_n() {
		// The demanded value is written back into childN, so later calls skip re-demanding, and
		// getChildLazy afterwards returns the forced value.
		return ((silver.definition.core.NQName)(childN = common.Util.demand(childN)));
	}

	public Object getChild(int index) {
		switch(index) {
		case i_n:return getChild_n();
		default:return null;
		}
	}

	/**
	 * This returns childN as stored, without forcing it, so the result may still be unevaluated if
	 * getChild_n has not yet run.
	 */
	public Object getChildLazy(int index) {
		switch(index) {
		case i_n:return childN;
		default:return null;
		}
	}

	
	public final int getNumberOfChildren() { return 1; }
	
	
	public common.Lazy getSynthesized(int index) {
		return synthesizedAttributes[index];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	public boolean hasForward() {
		return true;
	}
	
	/**
	 * This builds PlexerClassListMain(n, PlexerClassListNull, location). The first argument is
	 * child n undecorated. Both the Null tail's location and the Main node's location are thunks
	 * that read n's core:location, so neither is computed until demanded. For example, a list
	 * holding only a QName at some location becomes Main(that QName, Null) with that location on
	 * both nodes.
	 */
	public common.Node evalForward(final common.DecoratedNode context) {
		return new silver.modification.copper.PlexerClassListMain(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_n)), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
					return new silver.modification.copper.PlexerClassListNull(new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return ((silver.definition.core.NQName) context.childDecorated(i_n).undecorate()).getAnno_core_location();
							}
						}));
				}
			}), new Thunk(new Thunk.Evaluable() {
				public final Object eval() {
					return ((silver.definition.core.NQName) context.childDecorated(i_n).undecorate()).getAnno_core_location();
				}
			}));
	}
	
	public common.Lazy getForwardInheritedAttributes(int index) {
		return forwardInheritedAttributes[index];
	}
	public common.Lazy getLocal(int key) {
		return localAttributes[key];
	}
	

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(int i) {
		return occurs_local[i];
	}
	

	public String getName() { return "silver:modification:copper:lexerClassListOne"; }
	@Override
	public final common.TypeRep getType() {
		try {
			// Calling getChild_n forces the child. The check fails if its runtime type does not
			// unify with QName.
			if(!common.TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException ex) {
			// A SilverException raised while checking the child is rethrown with the child name
			// and production name as context.
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:modification:copper:lexerClassListOne'", ex);
		}
		return new common.BaseTypeRep("silver:modification:copper:LexerClassList");
	}
	

	/**
	 * This is empty because the node forwards: no synthesized or local equations are registered
	 * for this production.
	 */
	static void initProductionAttributeDefinitions() {
	
	 
	}
	

	public static PlexerClassListOne reify(core.reflect.NAST origAST, common.ConsCell rules, common.TypeRep resultType, core.reflect.NAST[] childASTs, String[] annotationNames, core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int iaCoreLocation = 0;
	
		// Verify result type.
		common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:LexerClassList");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() +  " production silver:modification:copper:lexerClassListOne AST.");
		}

		// Verify children length
		
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassListOne expected 1 child(ren), but got " + childASTs.length + ".");
		}
		

		// Verify annotations
		String[] expectedAnnotationNames
			
			
			
			
			= new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassListOne expected " +
				common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
				common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		
		
		Object _child_n = null;
		try {
			// The child is reified as a QName from childASTs[0], before the annotation, so a bad
			// child is reported even when the location is also bad.
			_child_n = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(common.exceptions.SilverException se) {
			// The wrapping exception names the production and the child n, with se as its cause.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassListOne", "n", 1, 0, se);
		}
		
		// Sort and place annotations
		
		
		Object _anno_core_location = null;
		try {
			// The equality check above guarantees that "core:location" sits at index 0 of
			// annotationASTs.
			_anno_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[iaCoreLocation]);
		} catch(common.exceptions.SilverException se) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:lexerClassListOne", "core:location", se);
		}
		
		return new PlexerClassListOne(
			_child_n , 
			_anno_core_location
		);
	}

	public static final common.NodeFactory<NLexerClassList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NLexerClassList> {
		public final NLexerClassList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// This expects children[0] to be the QName, or a lazy value for it, and annotations[0]
			// to be the location. originCtx is ignored.
			return new PlexerClassListOne(children[0], annotations[0]);
		}
		
		/**
		 * The signature has one positional parameter of type QName, plus the core:location
		 * annotation of type core:Location, and the result LexerClassList.
		 */
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:LexerClassList")
				
				
				
				
				
				
				
				
				, new common.TypeRep[] {
				
				new common.BaseTypeRep("silver:definition:core:QName")
				}, new String[] {
				
				
				"core:location"}, new common.TypeRep[] {
				
				
				
				
				
				
				new common.BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:modification:copper:lexerClassListOne"; }
	}

}
