/*
 * Turns a list of (attribute name, location) pairs into a list of error messages, one per pair and
 * in the same order. Each message says the named attribute must be restricted because it is
 * accessed in a restricted equation. For each cons cell, the pair is decorated with no inherited
 * attributes and matched against the pair production. If the decorated node is another production,
 * its forward is followed until a pair is found. Each message is attached to its pair's own
 * location, the remaining pairs go through a lazy recursive call on the tail, and an empty list
 * yields the empty list.
 */
package silver.extension.implicit_monads;

import common.FunctionNode;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;

import core.NList;

import silver.langutil.Perr;

public final class PbuildExplicitAttrErrors extends FunctionNode {
  public static final int i_l = 0;
  /**
   * The single child is the list of name-location pairs.
   */
  public static final Class<?>[] childTypes = {NList.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_buildExplicitAttrErrors;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[][] childInheritedAttributes;
  static {
    // One slot for the list child, left null, since it takes no inherited attributes.
    childInheritedAttributes = new common.Lazy[1][];
  }
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  /**
   * Demands the list thunk on first access and keeps the forced value in the field.
   */
  public final common.ConsCell getChild_l() {return (common.ConsCell) (child_l = common.Util.demand(child_l));}
  private Object child_l;
  public PbuildExplicitAttrErrors(final Object c_l) {
    super();
    this.child_l = c_l;
  }
  public final Object getChild(final int index) {
    switch (index) {
    case i_l: return getChild_l();
    default: return null;
    }
  }
  public final Object getChildLazy(final int index) {
    switch (index) {
    case i_l: return child_l;
    default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 1;
  }
  public final common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public final common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  public final common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public final String getName() {
    return "silver:extension:implicit_monads:buildExplicitAttrErrors";
  }
  /**
   * Decorates a node for the list so the match can read it back through context; any failure
   * inside is rethrown as a TraceException naming this function.
   */
  public static final common.ConsCell invoke(final common.OriginContext originCtx, final Object c_l) {try {final common.DecoratedNode context = new PbuildExplicitAttrErrors(c_l).decorate(originCtx);

				return (common.ConsCell)(
					new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { 
final Thunk<common.ConsCell> currMatch = new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return (common.ConsCell)context.childAsIs(i_l); }});

				return
					new PatternLazy<common.ConsCell, common.ConsCell>() {
						@Override
						public final common.ConsCell eval(final common.DecoratedNode context, final common.ConsCell scrutineeIter) {
							common.ConsCell scrutinee = scrutineeIter;

// Cons case: the head is read as a pair and the tail is kept for the recursive call.
if (!scrutineeIter.nil()) {
final Thunk<core.NPair> pair = new Thunk<core.NPair>(new Thunk.Evaluable<core.NPair>() { public final core.NPair eval() { return (core.NPair)scrutinee.head(); }});
final Thunk<common.ConsCell> tail = new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return scrutinee.tail(); }});
;
return (common.ConsCell)(
					new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { 

				return
					new PatternLazy<common.DecoratedNode, common.ConsCell>() {
						@Override
						public final common.ConsCell eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {while (true) {
							final common.DecoratedNode scrutinee = scrutineeIter;
							final common.Node scrutineeNode = scrutinee.undecorate();

// Child 0 of the pair is the attribute name and child 1 its location, both taken as-is without
// decoration.
if (scrutineeNode instanceof core.Ppair) {
final Thunk<StringCatter> name = new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() { public final StringCatter eval() { return (StringCatter)scrutinee.childAsIs(0); }});
final Thunk<core.NLocation> loc = new Thunk<core.NLocation>(new Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() { return (core.NLocation)scrutinee.childAsIs(1); }});
;
return (common.ConsCell)(
					new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { 
final Thunk<common.ConsCell> rest = new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return tail.eval(); }});

				return
					new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { 
final Thunk<core.NLocation> location = new Thunk<core.NLocation>(new Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() { return loc.eval(); }});

				return
					new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { 
final Thunk<StringCatter> attrName = new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() { public final StringCatter eval() { return name.eval(); }});

				// Builds the result cell with the error for this pair at the head and a thunk for
				// the rest of the list at the tail.
				return
					core.Pcons.invoke(originCtx,
						new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { 

				// Each message is a Perr built with a new construction origin from originCtx and
				// the pair's location.
				return
							new Perr(
								originCtx.makeNewConstructionOrigin(true),
								location,
								new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { 

				// Example: for the pair (x, loc) the text is "Attributes accessed in restricted
				// equations must be restricted; x is not".
				return
									new StringCatter(new StringCatter("Attributes accessed in restricted equations must be restricted; "), new StringCatter(attrName.eval(), new StringCatter(" is not")));}}));}}),
						new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { 

				// The recursion on the tail runs only when the tail of the cons cell is demanded,
				// so errors for later pairs are built on demand.
				return
						PbuildExplicitAttrErrors.invoke(originCtx, rest);}}));}}).eval();}}).eval();}}).eval());}
else if (!scrutineeIter.undecorate().hasForward()) {
;
// A node that is neither a pair nor has a forward cannot be matched, so a failure naming the
// pattern's source position is reported through Perror.
return (common.ConsCell)(core.Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:implicit_monads ProductionBody.sv:162:9\n")));}
else {
// not a pair production itself: follow the forward and match again
scrutineeIter = scrutineeIter.forward();}
							}
						}
					}.eval(context, pair.eval().decorate(context, (common.Lazy[])null));
			}}).eval());}
else if (scrutinee.nil()) {
// Empty list: no errors, returned as the shared nil cell.
return common.ConsCell.nil;}
else return (common.ConsCell)(core.Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:implicit_monads ProductionBody.sv:162:9\n")));
						}
					}.eval(context, currMatch.eval());
			}}).eval()
				);} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function " +
					"silver:extension:implicit_monads:buildExplicitAttrErrors", t);
		}
  }
  /**
   * Positional adapter passing children[0] to invoke; its signature maps a list of String-Location
   * pairs to a list of messages.
   */
  public static final class Factory extends common.NodeFactory<common.ConsCell> {
    @Override
    public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {return PbuildExplicitAttrErrors.invoke(originCtx, children[0]);}
    @Override
    public final common.FunctionTypeRep getType() {return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")), new common.TypeRep[]{new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("core:Location")))}, new String[]{}, new common.TypeRep[]{});}
    @Override
    public final String toString() {return "silver:extension:implicit_monads:buildExplicitAttrErrors";}
  }
  public static final common.NodeFactory<? extends common.ConsCell> factory = new Factory();
}
