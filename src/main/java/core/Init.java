/*
 * Holds the start-up steps and attribute index tables of the core grammar. Static initialization
 * runs first: every count starts at zero, and then each index constant takes the current value of
 * its nonterminal's synthesized count and raises it, in declaration order. The entry points are
 * guarded by flags so each runs once. init records each synthesized attribute's qualified name in
 * its nonterminal's occurs_syn slot and then has every production class set up its attribute
 * definitions.
 */
package core;

public class Init {
	/**
	 * Guard flags, one per entry point. Each flag is set true before its entry point does any
	 * work, so a second call, or a call made while the first is still running, returns at once.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;

		initAllStatics();
	}

	/**
	 * Fills in the occurs_syn names before any production class is asked to set up its
	 * definitions.
	 */
	public static void init() {
		if (init) return;
		init = true;

		setupInheritedAttributes();

		init();

		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;

		postInit();
	}

	/**
	 * Writes the qualified name of each synthesized attribute into its nonterminal's occurs_syn
	 * array, at the index this class took for it. Only synthesized slots are filled here, and no
	 * inherited count is raised in this class.
	 */
	private static void setupInheritedAttributes() {
		// OriginInfoType has one index, so core:isBogus goes into slot 0.
		NOriginInfoType.occurs_syn[core_isBogus__ON__core_OriginInfoType] = "core:isBogus";
		// OriginInfo's indices are 0, 1 and 2, taken in the order the constants are declared:
		// originNotes, originType, isNewlyConstructed.
		NOriginInfo.occurs_syn[core_originNotes__ON__core_OriginInfo] = "core:originNotes";
		NOriginInfo.occurs_syn[core_originType__ON__core_OriginInfo] = "core:originType";
		NOriginInfo.occurs_syn[core_isNewlyConstructed__ON__core_OriginInfo] = "core:isNewlyConstructed";
		// Either: fromLeft 0, fromRight 1, isLeft 2, isRight 3.
		NEither.occurs_syn[core_fromLeft__ON__core_Either] = "core:fromLeft";
		NEither.occurs_syn[core_fromRight__ON__core_Either] = "core:fromRight";
		NEither.occurs_syn[core_isLeft__ON__core_Either] = "core:isLeft";
		NEither.occurs_syn[core_isRight__ON__core_Either] = "core:isRight";
		// Maybe: isJust 0, fromJust 1.
		NMaybe.occurs_syn[core_isJust__ON__core_Maybe] = "core:isJust";
		NMaybe.occurs_syn[core_fromJust__ON__core_Maybe] = "core:fromJust";
		// Pair: fst 0, snd 1; IOVal below follows the same pattern with io 0 and iovalue 1.
		NPair.occurs_syn[core_fst__ON__core_Pair] = "core:fst";
		NPair.occurs_syn[core_snd__ON__core_Pair] = "core:snd";
		NIOVal.occurs_syn[core_io__ON__core_IOVal] = "core:io";
		NIOVal.occurs_syn[core_iovalue__ON__core_IOVal] = "core:iovalue";
		// Location fills slots 0 (filename) through 6 (endIndex), following the declaration order
		// of its constants.
		NLocation.occurs_syn[core_filename__ON__core_Location] = "core:filename";
		NLocation.occurs_syn[core_line__ON__core_Location] = "core:line";
		NLocation.occurs_syn[core_column__ON__core_Location] = "core:column";
		NLocation.occurs_syn[core_endLine__ON__core_Location] = "core:endLine";
		NLocation.occurs_syn[core_endColumn__ON__core_Location] = "core:endColumn";
		NLocation.occurs_syn[core_index__ON__core_Location] = "core:index";
		NLocation.occurs_syn[core_endIndex__ON__core_Location] = "core:endIndex";
		// ParseResult: parseSuccess 0, parseErrors 1, parseTree 2.
		NParseResult.occurs_syn[core_parseSuccess__ON__core_ParseResult] = "core:parseSuccess";
		NParseResult.occurs_syn[core_parseErrors__ON__core_ParseResult] = "core:parseErrors";
		NParseResult.occurs_syn[core_parseTree__ON__core_ParseResult] = "core:parseTree";
	}

	/**
	 * One call per production class of this grammar, listed alphabetically; they are reached only
	 * through init, after the occurs_syn names are set.
	 */
	private static void initProductionAttributeDefinitions() {
		PambientOrigin.initProductionAttributeDefinitions();
		PdbgNote.initProductionAttributeDefinitions();
		Pioval.initProductionAttributeDefinitions();
		Pjust.initProductionAttributeDefinitions();
		Pleft.initProductionAttributeDefinitions();
		Ploc.initProductionAttributeDefinitions();
		PlogicalLocationNote.initProductionAttributeDefinitions();
		Pnothing.initProductionAttributeDefinitions();
		PoriginAndRedexOriginInfo.initProductionAttributeDefinitions();
		PoriginDbgNote.initProductionAttributeDefinitions();
		PoriginOriginInfo.initProductionAttributeDefinitions();
		PotherOriginInfo.initProductionAttributeDefinitions();
		Ppair.initProductionAttributeDefinitions();
		PparseFailed.initProductionAttributeDefinitions();
		PparseSucceeded.initProductionAttributeDefinitions();
		PparsedOriginInfo.initProductionAttributeDefinitions();
		Pright.initProductionAttributeDefinitions();
		PruleLocNote.initProductionAttributeDefinitions();
		PsetAtAccessOIT.initProductionAttributeDefinitions();
		PsetAtConstructionOIT.initProductionAttributeDefinitions();
		PsetAtForwardingOIT.initProductionAttributeDefinitions();
		PsetAtNewOIT.initProductionAttributeDefinitions();
		PsetFromEntryOIT.initProductionAttributeDefinitions();
		PsetFromFFIOIT.initProductionAttributeDefinitions();
		PsetFromParserActionOIT.initProductionAttributeDefinitions();
		PsetFromParserOIT.initProductionAttributeDefinitions();
		PsetFromReflectionOIT.initProductionAttributeDefinitions();
		PsetFromReificationOIT.initProductionAttributeDefinitions();
		PsetInGlobalOIT.initProductionAttributeDefinitions();
		PtxtLoc.initProductionAttributeDefinitions();
		Punit.initProductionAttributeDefinitions();
	}

	// Attribute counts of the nonterminals; the indices below, and those of other grammars,
	// are claimed from them.
	public static int count_inh__ON__AmbientOriginNT = 0;
	/**
	 * Each count is the number of attribute indices taken so far on that nonterminal. The explicit
	 * zero initializers run in textual order, before the index constants below. If a count were
	 * declared after those constants, its initializer would reset it to 0 after the claims, and
	 * later claims would reuse indices already taken.
	 */
	public static int count_syn__ON__AmbientOriginNT = 0;
	public static int count_inh__ON__OriginInfo = 0;
	public static int count_syn__ON__OriginInfo = 0;
	public static int count_inh__ON__OriginInfoType = 0;
	public static int count_syn__ON__OriginInfoType = 0;
	public static int count_inh__ON__OriginNote = 0;
	public static int count_syn__ON__OriginNote = 0;
	/**
	 * No index in this class is taken on List, Unit, AmbientOriginNT or OriginNote, nor on any
	 * inherited count, so all of these stay 0 after class initialization.
	 */
	public static int count_inh__ON__List = 0;
	public static int count_syn__ON__List = 0;
	public static int count_inh__ON__Maybe = 0;
	public static int count_syn__ON__Maybe = 0;
	public static int count_inh__ON__Pair = 0;
	public static int count_syn__ON__Pair = 0;
	public static int count_inh__ON__Either = 0;
	public static int count_syn__ON__Either = 0;
	public static int count_inh__ON__IOVal = 0;
	public static int count_syn__ON__IOVal = 0;
	/**
	 * After initialization count_syn__ON__Location is 7, one past endIndex, so the next claim on
	 * Location would get 7.
	 */
	public static int count_inh__ON__Location = 0;
	public static int count_syn__ON__Location = 0;
	public static int count_inh__ON__ParseResult = 0;
	public static int count_syn__ON__ParseResult = 0;
	public static int count_inh__ON__Unit = 0;
	public static int count_syn__ON__Unit = 0;

	// Local attributes
	public static int count_local__ON__core_all = 0;
	/**
	 * Local attribute counts, one per function or production; none is raised in this class, so all
	 * stay 0.
	 */
	public static int count_local__ON__core_ambientOrigin = 0;
	public static int count_local__ON__core_any = 0;
	public static int count_local__ON__core_append = 0;
	public static int count_local__ON__core_appendFile = 0;
	public static int count_local__ON__core_bogusLoc = 0;
	public static int count_local__ON__core_callWithListOfNotes = 0;
	public static int count_local__ON__core_catMaybes = 0;
	public static int count_local__ON__core_concat = 0;
	public static int count_local__ON__core_cons = 0;
	public static int count_local__ON__core_nil = 0;
	public static int count_local__ON__core_consMaybe = 0;
	public static int count_local__ON__core_containsBy = 0;
	public static int count_local__ON__core_cwd = 0;
	public static int count_local__ON__core_dbgNote = 0;
	public static int count_local__ON__core_deleteDirFiles = 0;
	public static int count_local__ON__core_deleteFile = 0;
	public static int count_local__ON__core_deleteFiles = 0;
	public static int count_local__ON__core_deleteTree = 0;
	public static int count_local__ON__core_drop = 0;
	public static int count_local__ON__core_envVar = 0;
	public static int count_local__ON__core_error = 0;
	public static int count_local__ON__core_escapeString = 0;
	public static int count_local__ON__core_exit = 0;
	public static int count_local__ON__core_explode = 0;
	public static int count_local__ON__core_fileTime = 0;
	public static int count_local__ON__core_filter = 0;
	public static int count_local__ON__core_find = 0;
	public static int count_local__ON__core_flatMap = 0;
	public static int count_local__ON__core_foldl = 0;
	public static int count_local__ON__core_foldr = 0;
	public static int count_local__ON__core_fromMaybe = 0;
	public static int count_local__ON__core_fst = 0;
	public static int count_local__ON__core_genInt = 0;
	public static int count_local__ON__core_getOriginInfo = 0;
	public static int count_local__ON__core_getOriginInfoChain = 0;
	public static int count_local__ON__core_getParsedOriginLocation = 0;
	public static int count_local__ON__core_getParsedOriginLocationOrFallback = 0;
	public static int count_local__ON__core_getParsedOriginLocation_findLogicalLocationNote = 0;
	public static int count_local__ON__core_getParsedOriginLocation_helper = 0;
	public static int count_local__ON__core_hackUnparse = 0;
	public static int count_local__ON__core_head = 0;
	public static int count_local__ON__core_implode = 0;
	public static int count_local__ON__core_indexOf = 0;
	public static int count_local__ON__core_init = 0;
	public static int count_local__ON__core_ioval = 0;
	public static int count_local__ON__core_isDigit = 0;
	public static int count_local__ON__core_isDirectory = 0;
	public static int count_local__ON__core_isFile = 0;
	public static int count_local__ON__core_isLower = 0;
	public static int count_local__ON__core_isSpace = 0;
	public static int count_local__ON__core_javaGetOrigin = 0;
	public static int count_local__ON__core_javaGetOriginLink = 0;
	public static int count_local__ON__core_just = 0;
	public static int count_local__ON__core_last = 0;
	public static int count_local__ON__core_lastIndexOf = 0;
	public static int count_local__ON__core_left = 0;
	public static int count_local__ON__core_listLength = 0;
	public static int count_local__ON__core_loc = 0;
	public static int count_local__ON__core_logicalLocationNote = 0;
	public static int count_local__ON__core_lookupBy = 0;
	public static int count_local__ON__core_map = 0;
	public static int count_local__ON__core_mkdir = 0;
	public static int count_local__ON__core_nothing = 0;
	public static int count_local__ON__core_nubBy = 0;
	public static int count_local__ON__core_null = 0;
	public static int count_local__ON__core_orElse = 0;
	public static int count_local__ON__core_originAndRedexOriginInfo = 0;
	public static int count_local__ON__core_originDbgNote = 0;
	public static int count_local__ON__core_originOriginInfo = 0;
	public static int count_local__ON__core_otherOriginInfo = 0;
	public static int count_local__ON__core_pair = 0;
	public static int count_local__ON__core_parseFailed = 0;
	public static int count_local__ON__core_parseSucceeded = 0;
	public static int count_local__ON__core_parsedOriginInfo = 0;
	public static int count_local__ON__core_positionOf = 0;
	public static int count_local__ON__core_powerSet = 0;
	public static int count_local__ON__core_print = 0;
	public static int count_local__ON__core_printObjectPairForOriginsViz = 0;
	public static int count_local__ON__core_range = 0;
	public static int count_local__ON__core_removeBy = 0;
	public static int count_local__ON__core_repeat = 0;
	public static int count_local__ON__core_reverse = 0;
	public static int count_local__ON__core_right = 0;
	public static int count_local__ON__core_ruleLocNote = 0;
	public static int count_local__ON__core_sconcat = 0;
	public static int count_local__ON__core_setAtAccessOIT = 0;
	public static int count_local__ON__core_setAtConstructionOIT = 0;
	public static int count_local__ON__core_setAtForwardingOIT = 0;
	public static int count_local__ON__core_setAtNewOIT = 0;
	public static int count_local__ON__core_setFromEntryOIT = 0;
	public static int count_local__ON__core_setFromFFIOIT = 0;
	public static int count_local__ON__core_setFromParserActionOIT = 0;
	public static int count_local__ON__core_setFromParserOIT = 0;
	public static int count_local__ON__core_setFromReflectionOIT = 0;
	public static int count_local__ON__core_setFromReificationOIT = 0;
	public static int count_local__ON__core_setInGlobalOIT = 0;
	public static int count_local__ON__core_sexprify = 0;
	public static int count_local__ON__core_sflatMap = 0;
	public static int count_local__ON__core_snd = 0;
	public static int count_local__ON__core_sortBy = 0;
	public static int count_local__ON__core_stringConcat = 0;
	public static int count_local__ON__core_stringEq = 0;
	public static int count_local__ON__core_substitute = 0;
	public static int count_local__ON__core_substring = 0;
	public static int count_local__ON__core_tail = 0;
	public static int count_local__ON__core_take = 0;
	public static int count_local__ON__core_terminalIdEq = 0;
	public static int count_local__ON__core_terminalIdLte = 0;
	public static int count_local__ON__core_terminalSetEq = 0;
	public static int count_local__ON__core_txtLoc = 0;
	public static int count_local__ON__core_unescapeString = 0;
	public static int count_local__ON__core_unionsBy = 0;
	public static int count_local__ON__core_unit = 0;
	public static int count_local__ON__core_unsafeIO = 0;
	public static int count_local__ON__core_unsafeTrace = 0;
	public static int count_local__ON__core_unsafeTraceDump = 0;
	public static int count_local__ON__core_unsafeTracePrint = 0;
	public static int count_local__ON__core_writeFile = 0;
	public static int count_local__ON__core_zipWith = 0;

	/**
	 * Each constant reads the count and then increments it, so the first claim on a nonterminal
	 * gets 0. These are not compile-time constants: their values are fixed when Init is
	 * initialized and are read at run time by setupInheritedAttributes.
	 */
	public static final int core_isBogus__ON__core_OriginInfoType = count_syn__ON__OriginInfoType++;
	public static final int core_originNotes__ON__core_OriginInfo = count_syn__ON__OriginInfo++;
	public static final int core_originType__ON__core_OriginInfo = count_syn__ON__OriginInfo++;
	/**
	 * Third claim on OriginInfo: the value is 2, and the count is left at 3.
	 */
	public static final int core_isNewlyConstructed__ON__core_OriginInfo = count_syn__ON__OriginInfo++;
	/**
	 * Either's four claims take 0 to 3 and leave its count at 4.
	 */
	public static final int core_fromLeft__ON__core_Either = count_syn__ON__Either++;
	public static final int core_fromRight__ON__core_Either = count_syn__ON__Either++;
	public static final int core_isLeft__ON__core_Either = count_syn__ON__Either++;
	public static final int core_isRight__ON__core_Either = count_syn__ON__Either++;
	/**
	 * Maybe takes 0 and 1, leaving its count at 2.
	 */
	public static final int core_isJust__ON__core_Maybe = count_syn__ON__Maybe++;
	public static final int core_fromJust__ON__core_Maybe = count_syn__ON__Maybe++;
	/**
	 * Pair takes 0 and 1; IOVal below does the same.
	 */
	public static final int core_fst__ON__core_Pair = count_syn__ON__Pair++;
	public static final int core_snd__ON__core_Pair = count_syn__ON__Pair++;
	public static final int core_io__ON__core_IOVal = count_syn__ON__IOVal++;
	public static final int core_iovalue__ON__core_IOVal = count_syn__ON__IOVal++;
	/**
	 * Location's seven claims run from filename at 0 to endIndex at 6.
	 */
	public static final int core_filename__ON__core_Location = count_syn__ON__Location++;
	public static final int core_line__ON__core_Location = count_syn__ON__Location++;
	public static final int core_column__ON__core_Location = count_syn__ON__Location++;
	public static final int core_endLine__ON__core_Location = count_syn__ON__Location++;
	public static final int core_endColumn__ON__core_Location = count_syn__ON__Location++;
	public static final int core_index__ON__core_Location = count_syn__ON__Location++;
	public static final int core_endIndex__ON__core_Location = count_syn__ON__Location++;
	/**
	 * ParseResult takes 0 to 2, leaving its count at 3.
	 */
	public static final int core_parseSuccess__ON__core_ParseResult = count_syn__ON__ParseResult++;
	public static final int core_parseErrors__ON__core_ParseResult = count_syn__ON__ParseResult++;
	public static final int core_parseTree__ON__core_ParseResult = count_syn__ON__ParseResult++;

	// dummy context
	static final common.DecoratedNode context = common.TopNode.singleton;
}
