package silver.composed.Default;

public class Main
{
	public static void main(final String[] args)
	{
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
		try
		{
			// Invoke the main Silver function
			final common.Node rv = silver.composed.Default.Pmain.invoke(common.OriginContext.ENTRY_CONTEXT, cvargs(args), common.IOToken.singleton);

			// Evaluate the IO action and wrap it in a standard decorator
			final common.DecoratedNode drv = rv.decorate(common.TopNode.singleton, (common.Lazy[]) null);
			// Demanding io runs the program's IO actions before iovalue is read as the exit code.
			drv.synthesized(core.Init.core_io__ON__core_IOVal);

			// Now extract the value and exit with that code
			System.exit((Integer)drv.synthesized(core.Init.core_iovalue__ON__core_IOVal));
		}
		catch (final Throwable t)
		{
			// A SilverExit may arrive wrapped in trace exceptions, so the root cause is checked.
			// Any other failure only prints its causes.
			final Throwable rt = common.exceptions.SilverException.getRootCause(t);
			if (rt instanceof common.exceptions.SilverExit)
			{
				System.exit(((common.exceptions.SilverExit)rt).getExitCode());
			}				

			common.Util.printStackCauses(t);
		}
	}

	public static common.ConsCell cvargs(final String[] sargs)
	{
		common.ConsCell result = common.ConsCell.nil;
		// Building from the last element keeps argument order, e.g. ["a","b"] gives a :: b :: nil.
		for (int i = sargs.length - 1; i >= 0; --i)
		{
			result = new common.ConsCell(new common.StringCatter(sargs[i]), result);
		}
		return result;
	}
}
