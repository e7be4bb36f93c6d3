/*
 * Returns a root spec's parser specs only when that spec is generated into the current build's
 * silverGen location, and the empty list otherwise. invoke wraps its two arguments in a temporary
 * node and decorates it with the caller's origin context so it can read synthesized attributes. It
 * reads the already decorated RootSpec child as is, and decorates the BuildEnv child through this
 * node. Every failure is wrapped in a TraceException naming the function. The Factory adapts
 * positional argument arrays to invoke.
 */
package silver.modification.copper;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import silver.driver.util.NBuildEnv;

public final class PobtainParserSpecs extends FunctionNode {

public static final int i_g = 0;
public static final int i_benv = 1;
public static final Class<?> [] childTypes = new Class<?> [] {DecoratedNode.class,NBuildEnv.class};

public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_obtainParserSpecs;
public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
static {
  // Only benv gets an inherited-attribute array, sized by BuildEnv's inherited count, because it
  // is decorated through this node. g arrives already decorated and is read with childAsIs.
  childInheritedAttributes[i_benv] = new Lazy[silver.driver.util.NBuildEnv.num_inh_attrs];
}

private Object child_g;
public final DecoratedNode getChild_g() {
  return (DecoratedNode) (child_g = common.Util.demand(child_g));
}
private Object child_benv;
public final NBuildEnv getChild_benv() {
  return (NBuildEnv) (child_benv = common.Util.demand(child_benv));
}

public PobtainParserSpecs(final Object c_g, final Object c_benv) {
  super();

  this.child_g = c_g;
  this.child_benv = c_benv;
}

public Object getChild(final int i) {
  switch (i) {
    case i_g: return getChild_g();
    case i_benv: return getChild_benv();
    default: return null;
  }
}

public Object getChildLazy(final int i) {
  switch (i) {
    case i_g: return child_g;
    case i_benv: return child_benv;
    default: return null;
  }
}

public final int getNumberOfChildren() {
  return 2;
}
public Lazy[] getLocalInheritedAttributes(final int i) {
  return localInheritedAttributes[i];
}
public Lazy[] getChildInheritedAttributes(final int i) {
  return childInheritedAttributes[i];
}

public Lazy getLocal(final int i) {
  return localAttributes[i];
}
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
public final String getNameOfLocalAttr(final int i) {
  return occurs_local[i];
}
public String getName() {
  return "silver:modification:copper:obtainParserSpecs";
}
/**
 * compareTo(...) != 0 is a plain exact string comparison of generateLocation against silverGen.
 * For example, "/out/gen" against "/out/gen/" differ, so the function returns nil. The parserSpecs
 * attribute is only demanded when the two strings are equal.
 */
public static ConsCell invoke(final OriginContext originCtx, final Object c_g, final Object c_benv) {
  try {
    DecoratedNode context = new PobtainParserSpecs(c_g, c_benv).decorate(originCtx);
    // Only root specs generated into this build's silverGen location contribute parser specs
    return
        ((StringCatter)((DecoratedNode)context.childAsIs(i_g)).synthesized(silver.driver.util.Init.silver_driver_util_generateLocation__ON__silver_driver_util_RootSpec)).toString().compareTo(((StringCatter)context.childDecorated(i_benv).synthesized(silver.driver.util.Init.silver_driver_util_silverGen__ON__silver_driver_util_BuildEnv)).toString()) != 0 ?
          ConsCell.nil :
          (ConsCell)((DecoratedNode)context.childAsIs(i_g)).synthesized(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_parserSpecs__ON__silver_driver_util_RootSpec);
  } catch (final Throwable t) {
    // Catches Throwable, so Errors as well as exceptions are wrapped with this function's name.
    throw new TraceException("Error while evaluating function silver:modification:copper:obtainParserSpecs", t);
  }
}
public static final NodeFactory<? extends ConsCell> factory = new Factory();

public static final class Factory extends NodeFactory<ConsCell> {
	public Factory() {}

	/**
	 * The named-argument array is ignored because this function takes none. children[0] and
	 * children[1] become g and benv.
	 */
	public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
		return PobtainParserSpecs.invoke(originCtx, children[0], children[1]);
	}

	/**
	 * Declared as taking a Decorated RootSpec and a BuildEnv and returning a list of ParserSpec,
	 * with no annotations.
	 */
	public final FunctionTypeRep getType() {
		return new FunctionTypeRep(
			new AppTypeRep(
				new BaseTypeRep("[]"),
				new BaseTypeRep("silver:definition:concrete_syntax:ParserSpec")
			),
			new TypeRep[]{
				new DecoratedTypeRep(
					new BaseTypeRep("silver:driver:util:RootSpec")
				),
				new BaseTypeRep("silver:driver:util:BuildEnv")
			},
			new String[]{},
			new TypeRep[]{
			}
		);
	}

	public final String toString() {
		return "silver:modification:copper:obtainParserSpecs";
	}
}
}
