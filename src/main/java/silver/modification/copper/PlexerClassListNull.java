/*
 * Defines the empty-list production of the LexerClassList nonterminal: a node with no children, a
 * location annotation and no forward. Equation storage is static, so every instance shares one set
 * of arrays, and initProductionAttributeDefinitions must run before the synthesized slot it fills
 * can be read. Nodes are built three ways: directly, through rtConstruct, and through reify, which
 * checks a reflected AST before building. Factory builds nodes generically from argument arrays.
 */
package silver.modification.copper;

import common.BaseTypeRep;

public final class PlexerClassListNull extends NLexerClassList {
	/**
	 *  The types of the children of this production.
	 */
	public static final Class<?> [] childTypes = {
		
	};

	/**
	 *  Count of the number of local attributes that come with every node of this type.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassListNull;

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
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];

	/**
	 *  Storage for equations for local attributes.
	 */
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

	/**
	 *  Storage for equations for inherited attributes on each local attribute.
	 */
	@SuppressWarnings("unchecked")
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	// Construct an instance of this node (internal)
	public PlexerClassListNull(final Object _location) {
		super(_location);
		
		
	}
	// Construct an instance of this node (runtime)
	public static PlexerClassListNull rtConstruct(
			final core.NOriginInfo origin,
			
			final Object _location
			) {

		// The origin argument is not passed on; the node records only its location.
		return new PlexerClassListNull(_location);
		
	}

	
	/**
	 * There are no children, so every index, including 0 or a negative one, yields null rather
	 * than an exception.
	 */
	public Object getChild(int index) {
		switch(index) {
		default:return null;
		}
	}

	public Object getChildLazy(int index) {
		switch(index) {
		default:return null;
		}
	}

	
	public final int getNumberOfChildren() { return 0; }
	
	
	public common.Lazy getSynthesized(int index) {
		return synthesizedAttributes[index];
	}

	/**
	 * Unlike getChild, this indexes the array directly, so a key outside 0 to num_local_attrs-1
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	/**
	 * childInheritedAttributes has length 0, so any key throws ArrayIndexOutOfBoundsException.
	 */
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	public boolean hasForward() {
		return false;
	}
	
	/**
	 * Callers must test hasForward first, because it returns false here and calling this method
	 * always throws.
	 */
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:lexerClassListNull erroneously claimed to forward");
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
	

	public String getName() { return "silver:modification:copper:lexerClassListNull"; }
	@Override
	public final common.TypeRep getType() { return new common.BaseTypeRep("silver:modification:copper:LexerClassList"); }
	

	/**
	 * This fills the one synthesized slot, at index
	 * Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassList. Until this
	 * runs, getSynthesized returns null for that index, as it does for every other slot.
	 */
	static void initProductionAttributeDefinitions() {
	
		// Attribute definitions
			synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassList] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				
	// The empty list contributes an empty string, so concatenating it after other elements adds
	// nothing.
	return new common.StringCatter(""); 
			}
		};
	 
	}
	

	public static PlexerClassListNull reify(core.reflect.NAST origAST, common.ConsCell rules, common.TypeRep resultType, core.reflect.NAST[] childASTs, String[] annotationNames, core.reflect.NAST[] annotationASTs) {
		// This check runs only when assertions are enabled; otherwise unequal lengths surface
		// later as a name mismatch or an index error.
		assert annotationNames.length == annotationASTs.length;
		int iaCoreLocation = 0;
	
		// Verify result type.
		common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:LexerClassList");
		// The requested type must unify with LexerClassList; asking for any other nonterminal
		// throws SilverError before any child or annotation is touched.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() +  " production silver:modification:copper:lexerClassListNull AST.");
		}

		// Verify children length
		
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassListNull expected 0 child(ren), but got " + childASTs.length + ".");
		}
		

		// Verify annotations
		String[] expectedAnnotationNames
			
			
			
			
			= new String[] {"core:location"};
		// Arrays.equals needs the same length and order, so an empty array, or {"core:location",
		// "x"}, fails and the message lists both sides.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassListNull expected " +
				common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
				common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		
		
		
		// Sort and place annotations
		
		
		Object _anno_core_location = null;
		try {
			// iaCoreLocation is 0 because the equality check above guarantees that "core:location"
			// is the only entry. Any SilverException from reifying the location is rethrown with
			// the production and annotation names attached.
			_anno_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[iaCoreLocation]);
		} catch(common.exceptions.SilverException se) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:lexerClassListNull", "core:location", se);
		}
		
		return new PlexerClassListNull(
			
			_anno_core_location
		);
	}

	public static final common.NodeFactory<NLexerClassList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NLexerClassList> {
		public final NLexerClassList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children array and originCtx are ignored; annotations[0] must hold the location.
			return new PlexerClassListNull(annotations[0]);
		}
		
		/**
		 * The node's signature has no parameters, one named annotation core:location of type
		 * core:Location, and the result LexerClassList.
		 */
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:LexerClassList")
				
				
				
				
				
				
				, new common.TypeRep[] {}, new String[] {
				
				
				"core:location"}, new common.TypeRep[] {
				
				
				
				
				
				
				new common.BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:modification:copper:lexerClassListNull"; }
	}

}
