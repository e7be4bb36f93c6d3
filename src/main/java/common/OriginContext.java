package common;

import core.NOriginInfo;
import core.NOriginNote;

/**
 * Where new values are being constructed: the node whose equation builds them (lhs) and the notes
 * attached there. It makes the origin info of newly constructed nodes.
 */
public final class OriginContext {

	/** The kinds of context that have no lhs node. */
	public enum Variety { NORMAL, MAINFUNCTION, FFI, PARSERACTION, GLOBAL, REFLECTION }

	/** The context the program's main function runs in. */
	public static final OriginContext ENTRY_CONTEXT = new OriginContext(Variety.MAINFUNCTION, null);
	public static final OriginContext FFI_CONTEXT = new OriginContext(Variety.FFI, null);
	public static final OriginContext PARSERACTION_CONTEXT = new OriginContext(Variety.PARSERACTION, null);
	public static final OriginContext GLOBAL_CONTEXT = new OriginContext(Variety.GLOBAL, null);
	public static final OriginContext REFLECTION_CONTEXT = new OriginContext(Variety.REFLECTION, null);

	public final Variety variety;
	public final Node lhs;
	public final NOriginNote[] notes;

	public OriginContext(final Node lhs, final NOriginNote[] notes) {
		this.variety = Variety.NORMAL;
		this.lhs = lhs;
		this.notes = notes;
	}

	/**
	 * The context with more notes added after its own.
	 */
	public OriginContext(final OriginContext base, final NOriginNote[] moreNotes) {
		this.variety = base.variety;
		this.lhs = base.lhs;
		if (base.notes == null || base.notes.length == 0) {
			this.notes = moreNotes;
		} else if (moreNotes == null || moreNotes.length == 0) {
			this.notes = base.notes;
		} else {
			this.notes = java.util.Arrays.copyOf(base.notes, base.notes.length + moreNotes.length);
			System.arraycopy(moreNotes, 0, this.notes, base.notes.length, moreNotes.length);
		}
	}

	public OriginContext(final Variety variety, final NOriginNote[] notes) {
		this.variety = variety;
		this.lhs = null;
		this.notes = notes;
	}

	/**
	 * The notes as a list (empty when there are none).
	 */
	public ConsCell rulesAsSilverList() {
		ConsCell result = ConsCell.nil;
		if (notes != null) {
			for (int i = notes.length - 1; i >= 0; i--) {
				result = new ConsCell(notes[i], result);
			}
		}
		return result;
	}

	/**
	 * The origin info of a node constructed in this context.
	 */
	public NOriginInfo makeNewConstructionOrigin(final boolean newlyConstructed) {
		switch (variety) {
		case NORMAL:
			if (lhs != null) {
				return new core.PoriginOriginInfo(OriginsUtil.SET_AT_CONSTRUCTION_OIT, lhs, rulesAsSilverList(), newlyConstructed);
			}
			return new core.PotherOriginInfo(OriginsUtil.SET_IN_GLOBAL_OIT, new StringCatter("Global value"), rulesAsSilverList());
		case MAINFUNCTION:
			return new core.PotherOriginInfo(OriginsUtil.SET_FROM_ENTRY_OIT, new StringCatter("Main function"), rulesAsSilverList());
		case FFI:
			return new core.PotherOriginInfo(OriginsUtil.SET_FROM_FFI_OIT, new StringCatter("Foreign function"), rulesAsSilverList());
		case PARSERACTION:
			return new core.PotherOriginInfo(OriginsUtil.SET_FROM_PARSER_ACTION_OIT, new StringCatter("Parser action"), rulesAsSilverList());
		case REFLECTION:
			return new core.PotherOriginInfo(OriginsUtil.SET_FROM_REFLECTION_OIT, new StringCatter("Reflection"), rulesAsSilverList());
		default:
			return new core.PotherOriginInfo(OriginsUtil.SET_IN_GLOBAL_OIT, new StringCatter("Global value"), rulesAsSilverList());
		}
	}

	/**
	 * A copy of a tracked node reached by attribute access here: its origin gains this context as
	 * redex.
	 */
	@SuppressWarnings("unchecked")
	public <T extends TrackedNode> T attrAccessCopy(final T node) {
		if (node == null) {
			return null;
		}
		return (T) node.copy(lhs, rulesAsSilverList());
	}

	/**
	 * As attrAccessCopy, for a value that may not be a tracked node (returned as it is).
	 */
	@SuppressWarnings("unchecked")
	public <T> T attrAccessCopyPoly(final T value) {
		final Object v = Util.demand(value);
		if (v instanceof TrackedNode) {
			return (T) attrAccessCopy((TrackedNode) v);
		}
		return (T) v;
	}

	@Override
	public String toString() {
		return "OriginContext(" + variety + (lhs == null ? "" : ", " + lhs.getName()) + ")";
	}
}
