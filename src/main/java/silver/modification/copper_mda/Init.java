/*
 * Adds this grammar to the three-phase startup: initAllStatics, init and postInit each run at most
 * once, guarded by their own flag, and call the same phase of the env grammar.
 */
package silver.modification.copper_mda;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if(preInit) return;
		preInit = true;
		silver.definition.env.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		silver.definition.env.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		silver.definition.env.Init.postInit();
	}

	private static void setupInheritedAttributes() {
	}

	private static void initProductionAttributeDefinitions() {
	}

	/**
	 * No index constant raises these, so MdaSpec gets zero inherited and zero synthesized
	 * attribute slots from this grammar.
	 */
	public static int count_inh__ON__MdaSpec = 0;
	public static int count_syn__ON__MdaSpec = 0;


	static final DecoratedNode context = TopNode.singleton;
}
