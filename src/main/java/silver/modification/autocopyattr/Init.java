/*
 * Registers the autocopy-attribute grammar with the runtime in three phases: initAllStatics, init
 * and postInit. Each phase has its own static flag and returns at once if it has already run, then
 * calls the same phase of each grammar this one depends on. init first names the one local
 * attribute and, after the dependencies have run, installs the equations of both productions. It
 * also adds Java-translation contributions and gives autocopyDcl the inherited-attribute handlers.
 * postInit then applies the nonterminal decorators to both productions.
 */
package silver.modification.autocopyattr;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// The flag is set before the cascade, so a cycle of grammars calling each other's
		// initAllStatics ends instead of recursing forever.
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.translation.java.core.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// This fills PattributeDclAuto.occurs_local before anything can ask for the local's name
		// through getNameOfLocalAttr.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.langutil.Init.init();
		silver.translation.java.core.Init.init();
		// This runs last, after every dependency's init has returned, because it writes into
		// tables and uses index constants that belong to those grammars.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.langutil.Init.postInit();
		silver.translation.java.core.Init.postInit();
		// This is done in postInit, after every grammar's init. The decorators listed on AGDcl are
		// applied to attributeDclAuto, and those listed on DclInfo are applied to autocopyDcl.
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PattributeDclAuto.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PautocopyDcl.class);
	}

	private static void setupInheritedAttributes() {
		// The full name is stored at the slot numbered by the local's index, so
		// getNameOfLocalAttr(0) returns it.
		PattributeDclAuto.occurs_local[fName__ON__silver_modification_autocopyattr_attributeDclAuto] = "silver:modification:autocopyattr:attributeDclAuto:local:fName";
	}

	private static void initProductionAttributeDefinitions() {
		PattributeDclAuto.initProductionAttributeDefinitions();
		PautocopyDcl.initProductionAttributeDefinitions();
		// The attribute's decorator, D<name>, which copies it to the children that it occurs on.
		silver.translation.java.core.Init.contribute(PattributeDclAuto.synthesizedAttributes, silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl, new silver.translation.java.core.CAgenFiles(silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final String fName = context.localAsIs(fName__ON__silver_modification_autocopyattr_attributeDclAuto).toString();
				return new common.ConsCell(new core.Ppair(new common.StringCatter("D" + silver.translation.java.core.Init.lastName(fName) + ".java"), new common.StringCatter(silver.translation.java.core.Init.decoratorClass(fName))), common.ConsCell.nil);
			}
		});
		// An occurrence of an autocopy attribute puts its decorator on the nonterminal.
		silver.translation.java.core.Init.contribute(silver.definition.core.PdefaultAttributionDcl.synthesizedAttributes, silver.translation.java.core.Init.silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl, new silver.translation.java.core.CApostInit(silver.translation.java.core.Init.silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl), new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				// The attribute named in the occurrence is looked up, and its declaration decides
				// whether this occurrence emits anything.
				final DecoratedNode at = (DecoratedNode) ((DecoratedNode) context.childAsIs(silver.definition.core.PdefaultAttributionDcl.i_at)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName);
				// Only an attribute whose declaration is a PautocopyDcl gets a decorator line;
				// every other occurrence contributes an empty string.
				if (!(common.Util.demand(at.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)) instanceof PautocopyDcl)) {
					return new common.StringCatter("");
				}
				final String attr = at.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup).toString();
				final String nt = ((DecoratedNode) context.childDecorated(silver.definition.core.PdefaultAttributionDcl.i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup).toString();
				// The result is one tab-indented Java statement that adds the attribute's D-class
				// singleton to the decorators list of the nonterminal's N-class.
				return new common.StringCatter("\t\t" + silver.translation.java.core.Init.packageName(nt) + ".N" + silver.translation.java.core.Init.lastName(nt) + ".decorators.add(" + silver.translation.java.core.Init.packageName(attr) + ".D" + silver.translation.java.core.Init.lastName(attr) + ".singleton);\n");
			}
		});
		// This gives autocopyDcl the same definition and access handlers as an inherited
		// attribute, so equations for and reads of an autocopy attribute are handled as inherited
		// ones.
		silver.definition.core.Init.attributeDispatch(PautocopyDcl.synthesizedAttributes, silver.definition.core.PinheritedAttributeDef.factory, silver.definition.core.PinhDecoratedAccessHandler.factory);
	}

	/**
	 * Each counter tracks how many locals its production has, and each production sizes its local
	 * tables from it; only attributeDclAuto's counter is ever incremented here.
	 */
	public static int count_local__ON__silver_modification_autocopyattr_attributeDclAuto = 0;
	public static int count_local__ON__silver_modification_autocopyattr_autocopyDcl = 0;
	public static int count_local__ON__silver_modification_autocopyattr_autocopyDef = 0;

	/**
	 * The field initialisers run in order, so fName takes the value 0 and the counter becomes 1;
	 * PattributeDclAuto therefore gets local arrays of length 1.
	 */
	public static final int fName__ON__silver_modification_autocopyattr_attributeDclAuto = count_local__ON__silver_modification_autocopyattr_attributeDclAuto++;

	static final DecoratedNode context = TopNode.singleton;
}
