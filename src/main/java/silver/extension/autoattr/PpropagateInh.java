/*
 * Defines a production statement with one decorated QName child naming an attribute. When
 * forwarded, it expands into one equation for each production input whose type is decorable and on
 * which that attribute occurs, copying the left-hand side's value of that attribute into the
 * input. The local attribute attrFullName resolves the QName to its declaration's full name. The
 * local inputsWithAttr uses that name and the environment to filter the signature's input
 * elements, and evalForward maps each kept element to an attribute definition and folds them
 * together with statement append. The attribute tables are static, so every instance shares them,
 * and initProductionAttributeDefinitions fills them; reify and Factory build instances from an AST
 * or from raw children and annotations.
 */
package silver.extension.autoattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.PbogusLoc;
import core.Pfilter;
import core.Pfoldr;
import core.Pmap;
import core.Pnull;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NBlockContext;
import silver.definition.core.NProductionStmt;
import silver.definition.core.NQName;
import silver.definition.core.Paccess;
import silver.definition.core.PattributeDef;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PconcreteDefLHS;
import silver.definition.core.PerrorProductionStmt;
import silver.definition.core.PproductionStmtAppend;
import silver.definition.core.PqName;
import silver.definition.core.PqNameAttrOccur;
import silver.definition.core.TDot_t;
import silver.definition.core.TEqual_t;
import silver.definition.core.TSemi_t;
import silver.definition.env.NDclInfo;
import silver.definition.env.NNamedSignature;
import silver.definition.env.NNamedSignatureElement;
import silver.definition.env.PgetOccursDcl;
import silver.definition.type.NType;

public final class PpropagateInh extends NProductionStmt {
	/**
	 * Index of the single child, used with childAsIs and the child accessors below.
	 */
	public static final int i_attr = 0;
	public static final Class<?>[] childTypes = {
		DecoratedNode.class 	};

	/**
	 * Size of the local attribute tables below; the slot indices for attrFullName and
	 * inputsWithAttr come from the same Init class.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_propagateInh;
	public static final String[] occurs_local  = new String[PpropagateInh.num_local_attrs];
	/**
	 * Sized to the nonterminal's inherited attribute count; nothing in this class writes any slot.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
	/**
	 * One row for the single child; the row itself is left null here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

	public static final Lazy[] localAttributes = new Lazy[PpropagateInh.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PpropagateInh.num_local_attrs][];

	/**
	 * Holds the child either unevaluated or already demanded; getChild_attr overwrites it with the
	 * demanded value.
	 */
	private Object child_attr;

	/**
	 * The location is passed up as the core:location annotation, which the forward reads back
	 * through getAnno_core_location.
	 */
	public PpropagateInh(final Object c_attr, final Object a_core_location) {
		super(a_core_location);

		this.child_attr = c_attr;
	}

	/**
	 * The origin argument is not used; construction is the same as the plain constructor.
	 */
	public static PpropagateInh rtConstruct(final NOriginInfo origin, final Object c_attr, final Object a_core_location) {
		return new PpropagateInh(c_attr,a_core_location);
	}

	// child access
	public final DecoratedNode getChild_attr() {
		// Demanding and storing back means a thunk is evaluated at most once per instance, and
		// later calls return the cached value.
		child_attr = Util.demand(child_attr);
		return (DecoratedNode) child_attr;
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		
			// Forces the child; any index other than i_attr yields null rather than an exception.
			case i_attr: return getChild_attr();
			default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Unlike getChild, returns the child as stored, which may still be an unevaluated thunk.
		case i_attr: return child_attr;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Reads the shared static table, so the result is null unless
		// initProductionAttributeDefinitions has filled that index.
		return synthesizedAttributes[index];
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Returning true makes this statement defer to the tree built by evalForward.
		return true;
	}

	// forwards to one "child.attr = lhs.attr;" equation per input that the attribute occurs on
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Folds from the right: with two kept inputs e1 and e2 the result is append(def(e1),
		// append(def(e2), base)), and with no kept inputs it is just the base statement.
		return   (NProductionStmt)Pfoldr.invoke(new common.OriginContext(context.undecorate(), null) , 
							new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
								public final Object eval() {
									// A partial application of statement append with only named
									// annotation 0 (the location) supplied, leaving the two
									// statements to be filled in by the fold.
									return PproductionStmtAppend.factory.invokeNamedPartial(null,new int[]{0},new Object[]{
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
          												public final Object eval() {
          													return ((NProductionStmt)context.undecorate())
          														.getAnno_core_location();
          													}
          												})
												
												});
									}
								}), 
							new common.Thunk<NProductionStmt>(new common.Thunk.Evaluable<NProductionStmt>() {
     									public final NProductionStmt eval() {
     										// Fold base: an error statement carrying an empty
     										// message list and this statement's location.
     										return (NProductionStmt)new PerrorProductionStmt(
     															ConsCell.nil,
     															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																	public final Object eval() {
																		return 	
																			((NProductionStmt)context.undecorate()).getAnno_core_location();
																		}
																	})
     															);
     									}
     								}), 
							new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
								public final Object eval() {
									// Maps each element of the local inputsWithAttr, read lazily
									// from this context, to one attribute definition.
									return Pmap.invoke(new common.OriginContext(context.undecorate(), null) , 
										new common.NodeFactory<NProductionStmt>() {
											public final NProductionStmt invoke(final common.OriginContext originCtx,final Object[] children,final Object[] namedChildren) {
												Object input = children[0];

												// Children in order: the input's name as the
												// left-hand side, a dot, the propagated attribute,
												// an equals sign, the expression reading the same
												// attribute from the output, a semicolon, and the
												// location.
												return (NProductionStmt)new PattributeDef(
													new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
														public final Object eval() {
															return new PconcreteDefLHS(
																new common.Thunk<NQName>(new common.Thunk.Evaluable<NQName>() {
																	public final NQName eval() {
																		return (NQName)PqName.invoke(originCtx,
																			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																				public final Object eval() {
																					return 	
																					((NProductionStmt)context.undecorate()).getAnno_core_location();
																				}
																			}), 
																			new common.Thunk<StringCatter>(new common.Thunk.Evaluable<StringCatter>() {
																				public final StringCatter eval() {
																					// The input element is decorated in this statement's
																					// context only to read its elementName, which
																					// becomes the name being assigned to.
																					return     (StringCatter)((NNamedSignatureElement)Util.demand(input)).decorate(context,(Lazy[])null)
																						.synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
																				}
																			}));
																	}
																}), 
																new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																	public final Object eval() {
																		return 	
																		((NProductionStmt)context.undecorate()).getAnno_core_location();
																	}
																})
																);
														}
													}), 
													new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
														public final Object eval() {
															// Tokens get a bogus location, while the nodes
															// around them carry this statement's location.
															return 	new TDot_t(
																new StringCatter("."),
																PbogusLoc.invoke(originCtx));
														}
													}), 
													new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
														public final Object eval() {
															return 	new PqNameAttrOccur(
																new common.Thunk<NQName>(new common.Thunk.Evaluable<NQName>() {
																	public final NQName eval() {
																		// The original QName child is undecorated and reused
																		// in every generated definition, so each definition
																		// decorates its own copy of it.
																		return (NQName)((DecoratedNode)context.childAsIs(i_attr)).undecorate();
																	}
																}),
																new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																	public final Object eval() {
																		return 	
																		((NProductionStmt)context.undecorate()).getAnno_core_location();
																	}
																})
																);
														}
													}), 
													new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
														public final Object eval() {
															return 	new TEqual_t(
																new StringCatter("="),
																PbogusLoc.invoke(originCtx));
														}
													}), 
													new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
														public final Object eval() {
															return 	new Paccess(
																new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																	public final Object eval() {
																		return     new PbaseExpr(
																			new common.Thunk<NQName>(new common.Thunk.Evaluable<NQName>() {
																				public final NQName eval() {
																					return (NQName)PqName.invoke(originCtx,
																						new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																							public final Object eval() {
																								return 	
																								((NProductionStmt)context.undecorate()).getAnno_core_location();
																							}
																						}), 
																						new common.Thunk<StringCatter>(new common.Thunk.Evaluable<StringCatter>() {
																							public final StringCatter eval() {
																								// Names the output element of the frame's signature,
																								// so the right-hand side reads the attribute from
																								// the production's left-hand side.
																								return     (StringCatter)((NNamedSignatureElement)((NNamedSignature)((NBlockContext)context
																										.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt))
																										.decorate(context,(Lazy[])null)
																										.synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)
																									).decorate(context,(Lazy[])null)
																										.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)
																									).decorate(context,(Lazy[])null)
																										.synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
																							}
																						}));
																				}
																			}), 
																			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																				public final Object eval() {
																					return 	
																					((NProductionStmt)context.undecorate()).getAnno_core_location();
																				}
																			})
																			);
																	}
																}), 
																new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																	public final Object eval() {
																		return 	new TDot_t(
																			new StringCatter("."),
																			PbogusLoc.invoke(originCtx));
																	}
																}), 
																new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																	public final Object eval() {
																		return 	new PqNameAttrOccur(
																			new common.Thunk<NQName>(new common.Thunk.Evaluable<NQName>() {
																				public final NQName eval() {
																					return (NQName)((DecoratedNode)context.childAsIs(i_attr)).undecorate();
																				}
																			}),
																			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																				public final Object eval() {
																					return 	
																					((NProductionStmt)context.undecorate()).getAnno_core_location();
																				}
																			})
																			);
																	}
																}), 
																new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																	public final Object eval() {
																		return 	
																		((NProductionStmt)context.undecorate()).getAnno_core_location();
																	}
																})
																);
														}
													}), 
													new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
														public final Object eval() {
															return 	new TSemi_t(
																new StringCatter(";"),
																PbogusLoc.invoke(originCtx));
														}
													}), 
													new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
														public final Object eval() {
															return 	
															((NProductionStmt)context.undecorate()).getAnno_core_location();
														}
													})
													);
											}

											// Reports the lambda as taking a NamedSignatureElement
											// and returning a ProductionStmt.
											public final FunctionTypeRep getType() {
												return new FunctionTypeRep( new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[]{ new BaseTypeRep("silver:definition:env:NamedSignatureElement") }, new String[]{}, new TypeRep[]{});
											}

											public final String toString() { return "lambda at silver:extension:autoattr:Inherited.sv:20:8"; }
										}, context.localAsIsLazy(Init.inputsWithAttr__ON__silver_extension_autoattr_propagateInh));
								}
							}));
	}
 	
	public Lazy getForwardInheritedAttributes(int index){
		return forwardInheritedAttributes[index];
	}
	
	@Override
	public Lazy getLocal(int key ) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	
	@Override
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

	@Override
	public String getName() {
		return "silver:extension:autoattr:propagateInh";
	}

	@Override
	public final TypeRep getType(){
			try {
				// Type check of the child: its runtime type must unify with Decorated QName.
				if(!TypeRep.unify( new DecoratedTypeRep( new BaseTypeRep("silver:definition:core:QName") ) ,  Reflection.getType(getChild_attr()) ) ){
					// A failed unification is turned into an internal error, and the catch below
					// wraps it with the child and production names.
					throw new SilverInternalError("Unification failed.");
				}
				
			} catch( SilverException e ) {
				throw new TraceException("While constructing type of child 'attr' of production 'silver:extension:autoattr:propagateInh'", e);
			}

		// The production always has type ProductionStmt, whatever the child is.
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	/**
	 * Fills the shared static tables; it must run before any instance is decorated, since
	 * getSynthesized and getLocal only read these arrays.
	 */
	static void initProductionAttributeDefinitions() {
		// decorable ProductionStmt ::= attr::QName  {  }
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				
				final common.OriginContext originCtx = context.originCtx;

				// Rebuilds the source form: a QName that unparses as env gives "propagate env;".
				return new StringCatter(new StringCatter("propagate "),
					new StringCatter(((StringCatter)((DecoratedNode)context.childAsIs(i_attr))
							    .synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName)), new StringCatter(";")));
				
			}
		};
		// local attr attrFullName::String occurs on ProductionStmt, 
		// annotated with @[]
		PpropagateInh.localAttributes[Init.attrFullName__ON__silver_extension_autoattr_propagateInh] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				
				final common.OriginContext originCtx = context.originCtx;

				// Looks the QName up as an attribute, takes the declaration found, and returns
				// that declaration's full name, which is later used for the occurs check.
				return (StringCatter)((NDclInfo)((DecoratedNode)((DecoratedNode)context.childAsIs(i_attr))
												    .synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)
												).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)
												).decorate(context,(Lazy[])null)
													.synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
				
			}
		};

		// local attr inputsWithAttr::[NamedSignatureElement] occurs on ProductionStmt, 
		// annotated with @[]
		PpropagateInh.localAttributes[Init.inputsWithAttr__ON__silver_extension_autoattr_propagateInh] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				
				final common.OriginContext originCtx = context.originCtx;

				// Keeps only those input elements of the frame's signature that pass the predicate
				// below; the order of the inputs is preserved.
				return Pfilter.invoke(new common.OriginContext(context.undecorate(), null) , 
							new common.NodeFactory<Boolean>() {
         						public final Boolean invoke(final common.OriginContext originCtx,final Object[] children,final Object[] namedChildren) {
         							Object input = children[0];
         								
         								// An input is kept only if its type is decorable and at
         								// least one occurs declaration exists for the attribute on
         								// that type's name; because && short-circuits, the
         								// environment lookup only runs for decorable types.
         								return (Boolean)((NType)((NNamedSignatureElement)Util.demand(input)).decorate(context,(Lazy[])null)
													.synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement))
														.decorate(context,(Lazy[])null)
														.synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type)
												&& !Pnull.invoke(originCtx,                          
																new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																public final Object eval() {
																	return 	
																	PgetOccursDcl.invoke(originCtx,
																		context.localAsIsLazy(Init.attrFullName__ON__silver_extension_autoattr_propagateInh),
																			new common.Thunk<StringCatter>(new common.Thunk.Evaluable<StringCatter>() {
																			public final StringCatter eval() {
																				return     (StringCatter)((NType)((NNamedSignatureElement)Util.demand(input)).decorate(context,(Lazy[])null)
																				.synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement))
																						.decorate(context,(Lazy[])null)
																						.synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type);
																						}
																	}), 
																			context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt)
																			
																			);
																	}
																})
												);
         						}

         						// Reports the predicate as taking a NamedSignatureElement and
         						// returning a Boolean.
         						public final FunctionTypeRep getType() {
		    						return new FunctionTypeRep( new BaseTypeRep("Boolean"), new TypeRep[]{ new BaseTypeRep("silver:definition:env:NamedSignatureElement") }, new String[]{}, new TypeRep[]{});
		    					}

		    					public final String toString() { return "lambda at silver:extension:autoattr:Inherited.sv:11:6"; }
							}, 
         		new common.Thunk<ConsCell>(new common.Thunk.Evaluable<ConsCell>() {
         		public final ConsCell eval() {
         			// Supplies the list to filter: the input elements of the signature found
         			// through the inherited frame.
         			return 	
         			(ConsCell)((NNamedSignature)((NBlockContext)context
								.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt))
								.decorate(context,(Lazy[])null)
								.synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)
							).decorate(context,(Lazy[])null)
								.synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
         			}
				})
				);
			}
		};
	}

	/**
	 * Rebuilds an instance from an AST. It checks the requested result type, the child count and
	 * the annotation names, then reifies the child and the location, and raises a SilverError on
	 * any mismatch.
	 */
	public static PpropagateInh reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		
		
		int ia_core_location = 0;

		//Unify our result type with the type to be reified
		TypeRep givenType = ( new BaseTypeRep("silver:definition:core:ProductionStmt") );
	
		// Unification can bind type variables inside resultType, so a request for a type variable
		// is accepted here.
		if(!TypeRep.unify( resultType, givenType ) ){
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:propagateInh AST.");
		}

		// Exactly one child AST is required; both fewer and more are rejected.
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:extension:autoattr:propagateInh expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
			String[] expectedAnnotationNames = {
				"core:location"	};
		// Arrays.equals compares position by position, so the annotation list must be exactly
		// ["core:location"].
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:autoattr:propagateInh expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_attr = null;
		Object a_core_location;
			try {
				// The child must reify as a Decorated QName, matching the type that getType checks
				// at runtime.
				c_attr = Reflection.reify(rules, new common.DecoratedTypeRep( new BaseTypeRep("silver:definition:core:QName") ) , childASTs[0]);
				
			} catch(SilverException ex) {
				// Wraps the failure so the message names the production and the child attr.
				throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateInh", "attr", 1, 0, ex);
			}
			try {
				// The location annotation is reified as a core:Location.
				a_core_location = Reflection.reify(rules, new BaseTypeRep( "core:Location" ), annotationASTs[0]);
			} catch(SilverException ex) {
				throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:propagateInh", "core:location", ex);
			}

		return new PpropagateInh(c_attr, a_core_location);
	}

	/**
	 * A single shared factory instance for building this production from children and annotations.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();

	public static final class  Factory extends NodeFactory<NProductionStmt> {
		public final NProductionStmt invoke(final common.OriginContext originCtx, final Object[] children, final Object[] anno) {
			// Takes the child from slot 0 and the location from annotation slot 0; the origin
			// context is not used and the arrays are not length-checked.
			return new PpropagateInh(children[0], anno[0]);
		}

		@Override
		public final FunctionTypeRep getType(){
			// Builds the function type Decorated QName -> ProductionStmt with a core:location
			// annotation of type core:Location, the same types that reify checks.
			final TypeRep[] tvars = new TypeRep[1];

			TypeRep[] itemTypes  = new TypeRep[1];
			String[] annotations = new String[1];
			TypeRep[] atypes = new TypeRep[1];

  			tvars[0]  = new BaseTypeRep("silver:definition:core:QName");
  			itemTypes[0] = new DecoratedTypeRep(tvars[0]);

  					annotations[0] = "core:location";
  					
					atypes[0] = new BaseTypeRep("core:Location");

			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"),
				itemTypes, annotations, atypes);
		}

		@Override
		public final String toString() {
			return "silver:extension:autoattr:propagateInh";
		}

	}
}
