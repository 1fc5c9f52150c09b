/*
 * Keeps the latest runtime arguments in a lazily created singleton and stores them as the "Run
 * Arguments" user preference.
 */
package com.fenrovex.applicationmanager;

import java.util.LinkedList;

import org.dvb.user.Preference;
import org.dvb.user.UserPreferenceManager;

public class RuntimeArgs
{

	String[] args;

	private static RuntimeArgs runtimeArgs;

	private RuntimeArgs()
	{

	}

	public static RuntimeArgs getInstance()
	{
		if (runtimeArgs == null)
			runtimeArgs = new RuntimeArgs();
		return runtimeArgs;
	}

	public void save(String[] args)
	{
		this.args = args;

		UserPreferenceManager userPreferenceManager = UserPreferenceManager
				.getInstance();
		Preference preference = new AppsStorage("Run Arguments", null);
		preference.add(args);
		try
		{
			// A write failure is only printed, and save still goes on to read the preference back.
			userPreferenceManager.write(preference);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("Exception in RuntimeArgs.save()");
		}
		;
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		Object[] temp = null;
		Preference p = new AppsStorage("Run Arguments", null);
		userPreferenceManager.read(p);
		// Each stored value must be a String, or the cast in the copy loop throws
		// ClassCastException.
		LinkedList param = (LinkedList) p.getValues();
		String[] argvs = new String[param.size()];
		for (int i = 0; i < param.size(); i++)
			argvs[i] = (String) param.get(i);

	}

}
