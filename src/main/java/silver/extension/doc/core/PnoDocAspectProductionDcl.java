/*
 * Represents an aspect-production declaration that carries a "no doc" comment token, as one kind
 * of AGDcl node. Each instance stores its six children lazily and forces them on access. Attribute
 * definitions live in static tables shared by every instance. The node forwards to a plain
 * PaspectProductionDcl made from fresh keyword tokens and this node's name, signature, body and
 * location. New nodes come from the constructor, rtConstruct, the Factory (positional arrays) or
 * reify (checked AST children).
 */
package silver.extension.doc.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.NOriginInfo;
import core.PbogusLoc;
import core.reflect.NAST;

import silver.definition.core.NAGDcl;
import silver.definition.core.NAspectProductionSignature;
import silver.definition.core.NProductionBody;
import silver.definition.core.NQName;
import silver.definition.core.PaspectProductionDcl;
import silver.definition.core.TAspect_kwd;
import silver.definition.core.TProduction_kwd;

public final class PnoDocAspectProductionDcl extends NAGDcl {

       /**
        * Child positions; the same order is used by childTypes, both getChild switches, reify's
        * childASTs indices and the Factory's children array, so reordering one requires reordering
        * all.
        */
       public static final int i_noDoc = 0;
       public static final int i__G_4 = 1;
       public static final int i__G_3 = 2;
       public static final int i_id = 3;
       public static final int i_ns = 4;
       public static final int i_body = 5;
  /**
   * Runtime classes of the six children, indexed by the i_ constants above.
   */
  public static final Class<?>[] childTypes = { TNoDclComment_t.class,TAspect_kwd.class,TProduction_kwd.class,NQName.class,NAspectProductionSignature.class,NProductionBody.class };

    /**
     * Local-attribute count is taken from Init, so occurs_local, localAttributes and
     * localInheritedAttributes all share this size.
     */
    public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_core_noDocAspectProductionDcl;
    public static final String[] occurs_local = new String [num_local_attrs];
  // Forwarded-to attributes

    public static final Lazy forwardInheritedAttributes[] = new Lazy[NAGDcl.num_inh_attrs];
          
  // Synthesized attribute storage
    public static final Lazy synthesizedAttributes[] = new Lazy[NAGDcl.num_syn_attrs];
  
  // Inherited attribute storage
    public static final Lazy childInheritedAttributes[][] = new Lazy[6][];

    static {
          // Only the three nonterminal children get inherited-attribute tables; the rows for the
          // token children at indices 0–2 stay null, and getChildInheritedAttributes returns null
          // for them.
          childInheritedAttributes[i_id] = new Lazy[NQName.num_inh_attrs];
          childInheritedAttributes[i_ns] = new Lazy[NAspectProductionSignature.num_inh_attrs];
          childInheritedAttributes[i_body] = new Lazy[NProductionBody.num_inh_attrs];
    }
  
  // Local attribute storage
    public static final Lazy localAttributes[] = new Lazy[num_local_attrs];

  // Local attribute undecorated storage.
    public static final Lazy localInheritedAttributes[][] = new Lazy[num_local_attrs][];

    /**
     * Shared factory used to build this production from positional child and annotation arrays.
     */
    public static final common.NodeFactory<NAGDcl> factory = new Factory();
/**
 * Children are stored exactly as passed, possibly as unevaluated thunks; the typed getters force
 * them on first use.
 */
public PnoDocAspectProductionDcl(final Object c_noDoc, final Object c__G_4, final Object c__G_3, final Object c_id, final Object c_ns, final Object c_body, final Object a_core_location) {
    super(a_core_location);
    this.child_noDoc = c_noDoc;
    this.child_aspectKwd = c__G_4;
    this.child_productionKwd = c__G_3;
    this.child_id = c_id;
    this.child_ns = c_ns;
    this.child_body = c_body;
}
/**
 * Builds the same node as the constructor; originInfo is accepted but not stored.
 */
public static PnoDocAspectProductionDcl rtConstruct(final NOriginInfo originInfo, final Object c_noDoc, final Object c__G_4, final Object c__G_3, final Object c_id, final Object c_ns, final Object c_body, final Object a_core_location) {
    return new PnoDocAspectProductionDcl(c_noDoc, c__G_4, c__G_3, c_id, c_ns, c_body, a_core_location);
}

  // Child access
    private Object child_noDoc;
/**
 * Util.demand forces the stored value and the result is written back into the field, so later
 * calls pass the already-forced value to demand instead of the original thunk.
 */
public final TNoDclComment_t getChild_noDoc() {
    return (TNoDclComment_t)(child_noDoc = Util.demand( child_noDoc ) );
  }
    private Object child_aspectKwd;
public final TAspect_kwd getChild__G_4() {
    return (TAspect_kwd)(child_aspectKwd = Util.demand( child_aspectKwd ) );
  }
    private Object child_productionKwd;
public final TProduction_kwd getChild__G_3() {
    return (TProduction_kwd)(child_productionKwd = Util.demand( child_productionKwd ) );
  }
    private Object child_id;
public final NQName getChild_id() {
    return (NQName)(child_id = Util.demand( child_id ) );
  }
    private Object child_ns;
public final NAspectProductionSignature getChild_ns() {
    return (NAspectProductionSignature)(child_ns = Util.demand( child_ns ) );
  }
    private Object child_body;
public final NProductionBody getChild_body() {
    return (NProductionBody)(child_body = Util.demand( child_body ) );
  }
  /**
   * Returns the forced child for an index, or null when the index is outside 0–5.
   */
  public Object getChild(final int index) {
    switch (index) {
    
      case i_noDoc:
        return getChild_noDoc();
    
      case i__G_4:
        return getChild__G_4();
    
      case i__G_3:
        return getChild__G_3();
    
      case i_id:
        return getChild_id();
    
      case i_ns:
        return getChild_ns();
    
      case i_body:
        return getChild_body();
      
      default:
        return null;
    }
  }
    /**
     * Unlike getChild, hands back the raw stored value without forcing it, so the caller may
     * receive a thunk.
     */
    public Object getChildLazy(final int index) {
        switch(index) {

           case i_noDoc:
               return child_noDoc;

           case i__G_4:
               return child_aspectKwd;

           case i__G_3:
               return child_productionKwd;

           case i_id:
               return child_id;

           case i_ns:
               return child_ns;

           case i_body:
               return child_body;

            default:
            return null;
        }
    }

    public final int getNumberOfChildren() {
        return 6;
    }

    /**
     * Reads the static table; a slot is null unless a definition was installed, as
     * initProductionAttributeDefinitions does for docs.
     */
    public Lazy getSynthesized(final int index) {
        return synthesizedAttributes[index];
    }

    public Lazy[] getLocalInheritedAttributes(final int key) {
        return localInheritedAttributes[key];
    }
    public Lazy[] getChildInheritedAttributes(final int childIndex) {
        return childInheritedAttributes[childIndex];
    }

  /**
   * Always true, so attributes without a definition here are answered by the tree evalForward
   * builds.
   */
  @Override
  public boolean hasForward() {
          return true;
  }

  // Forward access
  public Node evalForward(final DecoratedNode context) {
  // Every argument is a Thunk, so nothing is built until the forwarded node demands it. The noDoc
  // child is dropped, and the two keyword tokens are freshly made with bogus locations instead of
  // reusing this node's token children. The id, ns and body children are taken from the decorated
  // context and undecorated before reuse.
  return new PaspectProductionDcl(new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
            // Keyword token text is the literal "aspect"; its location comes from PbogusLoc with
            // this undecorated node as origin.
            return new TAspect_kwd(new StringCatter("aspect"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
        }
    }), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
            // Same pattern as the aspect keyword, with the text "production".
            return new TProduction_kwd(new StringCatter("production"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
        }
    }), Thunk.transformUndecorate(context.childDecoratedLazy(i_id)), Thunk.transformUndecorate(context.childDecoratedLazy(i_ns)), Thunk.transformUndecorate(context.childDecoratedLazy(i_body)), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
            // The forwarded declaration keeps this node's own location annotation.
            return ((NAGDcl) context.undecorate()).getAnno_core_location();
        }
    }));
}

  /**
   * Indexed by inherited-attribute index of NAGDcl; a slot holds the value given to the forward,
   * if any.
   */
  public Lazy getForwardInheritedAttributes(final int index) { 
    return forwardInheritedAttributes[index];
  }


  // Decorated access to local attributes.
  
  public Lazy getLocal(final int key) {
    // Key indexes the shared localAttributes table sized by num_local_attrs.
    return localAttributes[key];
  }

   public final int getNumberOfLocalAttrs() {
     return num_local_attrs;
   }
 
   public final String getNameOfLocalAttr(final int index) {
     return occurs_local[index];
   }

  /**
   * Fully qualified production name, also used in every error message below.
   */
  public String getName() {
    return "silver:extension:doc:core:noDocAspectProductionDcl";
  }
  /**
   * Checks each child against its declared type by unification, in child order. The first failure
   * is wrapped in a TraceException naming that child, which stops the remaining checks. The result
   * is always the fixed AGDcl type because the production has no type parameters.
   */
  public final TypeRep getType() {
    try { 
    // Forces the child through its getter, so a child thunk is evaluated here.
    if(!TypeRep.unify(new BaseTypeRep("silver:extension:doc:core:NoDclComment_t"), Reflection.getType(this.getChild_noDoc()) ) )
	throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException e) {
	throw new common.exceptions.TraceException("While constructing type of child 'noDoc' of production 'silver:extension:doc:core:noDocAspectProductionDcl'", e);
    }

    try { 
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Aspect_kwd"), Reflection.getType(this.getChild__G_4()) ) )
	throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException e) {
	throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:doc:core:noDocAspectProductionDcl'", e);
    }

    try { 
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Production_kwd"), Reflection.getType(this.getChild__G_3()) ) )
	throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException e) {
	throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:doc:core:noDocAspectProductionDcl'", e);
    }

    try { 
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(this.getChild_id()) ) )
	throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException e) {
	throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:doc:core:noDocAspectProductionDcl'", e);
    }

    try { 
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AspectProductionSignature"), Reflection.getType(this.getChild_ns()) ) )
	throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException e) {
	throw new common.exceptions.TraceException("While constructing type of child 'ns' of production 'silver:extension:doc:core:noDocAspectProductionDcl'", e);
    }

    try { 
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionBody"), Reflection.getType(this.getChild_body()) ) )
	throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException e) {
	throw new common.exceptions.TraceException("While constructing type of child 'body' of production 'silver:extension:doc:core:noDocAspectProductionDcl'", e);
    }
    return new BaseTypeRep("silver:definition:core:AGDcl");
  }
	/**
	 * Installs this production's contribution to the docs collection attribute on AGDcl. The
	 * CAdocs holder is created only when the slot is empty, so an existing holder is reused rather
	 * than replaced. It must run before getSynthesized is asked for docs, or that slot is still
	 * null.
	 */
	static void initProductionAttributeDefinitions() {
        {
    if( synthesizedAttributes[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl] == null ) {
      synthesizedAttributes[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl] = new CAdocs(Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
        public final Object eval(final DecoratedNode context ) {
        final OriginContext originCtx = context.originCtx;
  // The base contribution is the empty list, so this production adds no documentation entries of
  // its own.
  return ConsCell.nil;
}});
      }
	}
	/**
	 * Rebuilds the node from a reflected AST. First the requested result type must unify with
	 * AGDcl, then exactly six children and exactly the annotation name list {"core:location"} are
	 * required. Each child is then reified against its declared type in index order. The first
	 * child failure throws a ChildReifyTraceException carrying the production name, child name,
	 * child count 6 and index.
	 */
	public static PnoDocAspectProductionDcl reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		int coreLocationIndex = 0;
		TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:core:noDocAspectProductionDcl AST.");
		if(childASTs.length != 6)
			throw new SilverError("Production silver:extension:doc:core:noDocAspectProductionDcl expected " + 6 + " child(ren), but got " + childASTs.length + ".");
		String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares length and order, so an empty list or a list with an extra
		// annotation fails; for example, no annotations at all gives length 0 against 1 and
		// throws.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:doc:core:noDocAspectProductionDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_noDoc, c__G_4, c__G_3, c_id, c_ns, c_body, a_core_location;
		try {
			c_noDoc = Reflection.reify(rules, new BaseTypeRep("silver:extension:doc:core:NoDclComment_t"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:doc:core:noDocAspectProductionDcl", "noDoc", 6, 0, e);
		}
		try {
			c__G_4 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Aspect_kwd"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:doc:core:noDocAspectProductionDcl", "_G_4", 6, 1, e);
		}
		try {
			c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Production_kwd"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:doc:core:noDocAspectProductionDcl", "_G_3", 6, 2, e);
		}
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[3]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:doc:core:noDocAspectProductionDcl", "id", 6, 3, e);
		}
		try {
			c_ns = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AspectProductionSignature"), childASTs[4]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:doc:core:noDocAspectProductionDcl", "ns", 6, 4, e);
		}
		try {
			c_body = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionBody"), childASTs[5]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:doc:core:noDocAspectProductionDcl", "body", 6, 5, e);
		}
		try {
			// Position 0 is the only annotation, since the name check above allows exactly one.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			// Annotation failures use a separate exception type naming the annotation instead of a
			// child index.
			throw new AnnotationReifyTraceException("silver:extension:doc:core:noDocAspectProductionDcl", "core:location", e);
		}
		// All children are already reified values here, so the getters' demand step finds nothing
		// left to force.
		return new PnoDocAspectProductionDcl(c_noDoc, c__G_4, c__G_3, c_id, c_ns, c_body, a_core_location);
	}
	public static final class Factory extends common.NodeFactory<NAGDcl> {
		public Factory() {}
		/**
		 * Maps children by position (0 noDoc through 5 body) and takes the location from
		 * annotations[0]; originCtx is not used.
		 */
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PnoDocAspectProductionDcl(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the constructor as a function from the six child types to AGDcl, with one
			// Location-typed annotation named core:location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"),new TypeRep[] {new BaseTypeRep("silver:extension:doc:core:NoDclComment_t"),new BaseTypeRep("silver:definition:core:Aspect_kwd"),new BaseTypeRep("silver:definition:core:Production_kwd"),new BaseTypeRep("silver:definition:core:QName"),new BaseTypeRep("silver:definition:core:AspectProductionSignature"),new BaseTypeRep("silver:definition:core:ProductionBody")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:doc:core:noDocAspectProductionDcl";
		}
	}

}
