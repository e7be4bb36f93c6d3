/*
 * Starts the ffi grammar in three once-only phases, each first running the same phase in the nine
 * grammars it depends on. init names the local attributes of the two ffiTypeDcl productions and
 * installs the equations of those productions and of foreignType; postInit applies the AGDcl
 * decorator list to both ffiTypeDcl productions and the Type list to foreignType. The class also
 * supplies a shared thunk for the foreign IO type.
 */
package silver.modification.ffi;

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
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.translation.java.type.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Runs before the dependencies' init; it only writes names into occurs_local arrays, at
		// indices fixed when this class was loaded.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.flow.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.langutil.Init.init();
		silver.translation.java.type.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.flow.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.langutil.Init.postInit();
		silver.translation.java.type.Init.postInit();
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PffiTypeDclLegacy.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PffiTypeDclUgly.class);
		common.Decorator.applyDecorators(silver.definition.type.NType.decorators, PforeignType.class);
	}

	private static void setupInheritedAttributes() {
		PffiTypeDclUgly.occurs_local[fName__ON__silver_modification_ffi_ffiTypeDclUgly] = "silver:modification:ffi:ffiTypeDclUgly:local:fName";
		PffiTypeDclLegacy.occurs_local[obj__ON__silver_modification_ffi_ffiTypeDclLegacy] = "silver:modification:ffi:ffiTypeDclLegacy:local:obj";
		PffiTypeDclUgly.occurs_local[transType__ON__silver_modification_ffi_ffiTypeDclUgly] = "silver:modification:ffi:ffiTypeDclUgly:local:transType";
	}

	private static void initProductionAttributeDefinitions() {
		PffiTypeDclLegacy.initProductionAttributeDefinitions();
		PffiTypeDclUgly.initProductionAttributeDefinitions();
		PforeignType.initProductionAttributeDefinitions();
		// These declare nothing more than their own equations say.
		silver.definition.core.Init.declaresNothingElse(PffiTypeDclUgly.synthesizedAttributes);
	}

	/**
	 * Each counter starts at 0 and is raised by the index constants below in declaration order;
	 * the productions size their local tables from these values.
	 */
	public static int count_local__ON__silver_modification_ffi_ffiTypeDclLegacy = 0;
	public static int count_local__ON__silver_modification_ffi_ffiTypeDclUgly = 0;
	public static int count_local__ON__silver_modification_ffi_foreignType = 0;

	/**
	 * fName takes 0 and transType 1 on ffiTypeDclUgly, while obj takes 0 on ffiTypeDclLegacy,
	 * leaving Ugly with 2 locals, Legacy with 1 and foreignType with 0.
	 */
	public static final int fName__ON__silver_modification_ffi_ffiTypeDclUgly = count_local__ON__silver_modification_ffi_ffiTypeDclUgly++;
	public static final int obj__ON__silver_modification_ffi_ffiTypeDclLegacy = count_local__ON__silver_modification_ffi_ffiTypeDclLegacy++;
	public static final int transType__ON__silver_modification_ffi_ffiTypeDclUgly = count_local__ON__silver_modification_ffi_ffiTypeDclUgly++;

	/** The type of IO tokens, declared foreign in the core grammar. */
	public static final common.Thunk<Object> ioForeignType = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
		// Builds foreignType with fn core:IO, Java type common.IOToken and an empty parameter
		// list; impide's t_io refers to this same Thunk object.
		public final Object eval() {
			return new PforeignType(new common.StringCatter("core:IO"), new common.StringCatter("common.IOToken"), common.ConsCell.nil);
		}
	});

	static final DecoratedNode context = TopNode.singleton;
}
