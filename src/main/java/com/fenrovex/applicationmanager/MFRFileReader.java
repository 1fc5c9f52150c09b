package com.fenrovex.applicationmanager;

import com.fenrovex.database.MFRAppsDetails;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.dvb.application.AppID;

public class MFRFileReader
{
	String pathMFRFile = null;

	public MFRFileReader(String path)
	{
		pathMFRFile = path;
	}

	/**
	 * This method is used to parse the MFR configuration file which is in text
	 * format and holds all the required parameters of the manufacturer
	 * applications.
	 * 
	 * @return Vector which holds all the read parameters in the configuration
	 *         file MFR.txt in the form of object of a helper class called
	 *         MFRAppsDetails.java
	 */
	public Vector getApps()
	{
		Vector listOfApps = new Vector();
		try
		{
			// Any failure below ends the VM through System.exit, so a list is returned only when
			// every line of the file parsed.
			BufferedReader bufferedReader = new BufferedReader(new FileReader(pathMFRFile));
			String line = null;
			StringTokenizer tokenizer = null;
			while ((line = bufferedReader.readLine()) != null)
			{
				int count = 0;
				// Runs of spaces are skipped by the tokenizer, so a blank or all-space line gives
				// an empty vector and is skipped.
				tokenizer = new StringTokenizer(line, " ");
				Vector v = new Vector();
				while (tokenizer.hasMoreTokens())
				{
					v.add(tokenizer.nextElement());
					count++;
				}
				// Comments are detected on the first token, so an indented "#" line is skipped as
				// well.
				if (v.isEmpty() || (((String)(v.firstElement()))).charAt(0) == '#')
				{
					continue;
				}

				// Columns in order: app id, service id, identifier, initial load, xlet class,
				// allowed state, type, priority, minor group id, flag. Fewer than ten columns ends
				// the VM; extra columns are ignored.
				AppID appID = new AppID(0,Integer.parseInt(((String) v.elementAt(0))));
				int serviceIdentifier = Integer.parseInt(((String) v.elementAt(1)));
				String appIdentifier = ((String) v.elementAt(2));
				boolean reqInitialLoad = false;
				// Only the exact value 1 turns initial loading on; any other number turns it off.
				if (1 == Integer.parseInt(((String) v.elementAt(3))))
				{
					reqInitialLoad = true;

				}
				else
				{
					reqInitialLoad = false;
				}
				String classNameOfXlet = ((String) v.elementAt(4));
				// Entries naming the OSD menu class are loaded as the menu xlet class instead.
				if (classNameOfXlet.equals("com.fenrovex.applications.osd.OSDMenu"))
				{
					classNameOfXlet = "com.fenrovex.applications.menu.MenuXlet";
				}
				int allowedState = Integer.parseInt(((String) v.elementAt(5)));
				int applicationType = Integer.parseInt(((String) v.elementAt(6)));
				int priority = Integer.parseInt(((String) v.elementAt(7)));
				String cablelabelsMinorGroupID = (String) v.elementAt(8);
				int signalledPriority = Integer.parseInt(((String) v.elementAt(9)));
				boolean flagValue=true;
				// Only 0 turns the flag off; a value other than 0 or 1 is reported and the flag
				// stays true.
				if (signalledPriority == 1)
				{
					flagValue=true;
				}
				else if(signalledPriority == 0)
				{
					flagValue=false;
				}
				else
				{
					System.out.println("MFR FLAG VALUE ENTERED IS INCORRECT ");
				}
				listOfApps.addElement(new MFRAppsDetails(reqInitialLoad, appID, classNameOfXlet, applicationType, allowedState, appIdentifier, serviceIdentifier, cablelabelsMinorGroupID, priority, flagValue));
			}		
			bufferedReader.close();

		}
		catch (FileNotFoundException e)
		{
			System.out.println("MFR.txt FILE NOT FOUND ");
			System.exit(0);
		}
		catch (java.io.IOException e)
		{
			System.out.println("IOEXCEPTION OCCURED WHILE READING MFR.txt FILE ");
			System.exit(0);
		}
		catch (NumberFormatException e)
		{
			System.out.println("INCORRECT FORMAT ENTERED IN MFR.txt FILE ");
			System.exit(0);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			System.out.println("COLUMN MISSING IN MFR.txt FILE ");
			System.exit(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("EXCEPTION OCCURED ");
			System.exit(0);
		}

		return listOfApps;
	}
		
	/**
	 * This method is used to search the MFR configuration file and report
	 * only the manufacturer applications belonging to the given service.
	 * 
	 * @param serviceID
	 *            ID of the service for which the manufacturer applications
	 *            information has to be found from the MFR.txt file
	 * @return Vector which holds all the read parameters in the configuration
	 *         file in the form of an object of a helper class called
	 *         MFRAppsDetails.java
	 */
	public Vector getApps(int serviceID)
	{
		Vector servicewiseVector = new Vector();
		// The whole file is read again on every call, with the same exit-on-error behaviour.
		Vector listOfApps = getApps();
		for (int i = 0; i < listOfApps.size(); i++)
		{
			if (serviceID == (((MFRAppsDetails) listOfApps.elementAt(i)).getServiceId()))
				servicewiseVector.addElement(listOfApps.elementAt(i));
		}
		return servicewiseVector;
	}

	/**
	 * Method that parses the scenario.txt file line by line for the provided
	 * path and performs basic format check on the lines parsed
	 * 
	 * @param path
	 *            the path where the scenario.txt file is kept
	 * @return hashtable filled with all the lines in the scenario.txt file in
	 *         the form of key (the running application identifier at the start
	 *         of the line) and value as the contents of the line (running
	 *         application identifier, the allowed application ids, the
	 *         resumable application identifiers and the application
	 *         identifiers to which destroy call should be posted.)
	 */
	public Hashtable parseScenario(String path)
	{
		String line = "";
		Hashtable hashtable = new Hashtable();
		int comma = -1;
		int space = -1;
		int r = 1;
		try
		{
			BufferedReader bufferedReader = new BufferedReader(new FileReader(path));

			while ((line = bufferedReader.readLine()) != null)
			{
				// ignore the lines starting with the comment sign #
				if ((line.length() == 0 || line.charAt(0) == '#'))
				{
					continue;
				}
				// Any malformed line ends the VM, so the table is only returned when every line
				// passed checkFormat.
				if (checkFormat(line))
				{
				}
				else
				{
					System.out.println("FORMAT ERROR FOUND");
					System.exit(0);
				}
				int appID = Integer.parseInt(new StringTokenizer(line, " ").nextToken());
				// A later line with the same running app id replaces the earlier one.
				hashtable.put(new Integer(appID), line);
			}
			bufferedReader.close();

		}
		catch (FileNotFoundException e)
		{
			System.out.println(" Scenario.txt FILE NOT FOUND ");
			System.exit(0);
		}
		catch (java.io.IOException e)
		{
			System.out.println("IOEXCEPTION OCCURED WHILE READING Scenario.txt ");
			System.exit(0);
		}
		catch (NumberFormatException e)
		{
			System.out.println("THE FORMAT IS INCORRECT AT THE LINE NUMBER " + (hashtable.size() + 1));
			System.exit(0);
		}
		return hashtable;
	}

	/**
	 * This method checks for the format specified in the scenario.txt file for
	 * each line
	 * 
	 * @param line the line on which the error check has to be done
	 * @return false if the format is not proper else returns true
	 */
	private boolean checkFormat(String line)
	{

		// Validity is judged by XletManager and ExternAppManager at call time, so the ids they
		// know decide which lines pass.
		StringTokenizer tokenizedLine = new StringTokenizer(line, " ");
		int appID = Integer.parseInt((String) tokenizedLine.nextElement());
		if ((XletManager.getInstance().isManufacturerApp(appID)) || (ExternAppManager.getInstance().isExternApp(new AppID(0,appID))))
		{

		}
		else
		{
			System.out.println("INCORRECT RUNNING APPID ENTERED IN THE LINE " + line);
			return false;
		}


		while (tokenizedLine.hasMoreTokens())
		{
			String requiredString = ((String) tokenizedLine.nextElement());
			// A token is classified by the first test that matches, in the order "@", "$", "*"; a
			// token holding "@" is always treated as an allowed block. Text before the marker is
			// ignored.
			if ( requiredString.indexOf("@") != -1)
			{

				if (checkAllowedAppIdBlock(requiredString))
				{

				}
				else
				{
					System.out.println("INCORRECT FORMAT IN THE ALLOWED APPID BLOCK OF LINE " + line);
					return false;
				}
			}
			else if (requiredString.indexOf("$") != -1 )
			{

				if (checkResumableAppIdBlock(requiredString))
				{

				}
				else
				{
					System.out.println("INCORRECT FORMAT IN THE RESUMABLE APPID BLOCK OF LINE " + line);
					return false;
				}
			}
			else if (requiredString.indexOf("*") != -1)
			{
				if (checkDestroyCallAppIdBlock(requiredString))
				{

				}
				else
				{
					System.out.println("INCORRECT FORMAT IN THE DESTROY CALL APPID BLOCK OF LINE " + line);
					return false;
				}
			}
			else
			{
				System.out.println("WRONG SPECIAL CHARACTER IS ENTERED IN THE FILE ");
				return false;
			}
		}
		return true;

	}

	/**
	 * verifies the validity of the resumable app ids specified for a particular
	 * line in the scenario.txt file
	 */
	private boolean checkResumableAppIdBlock(String requiredString)
	{
		int startIndex = requiredString.indexOf( "$" );
		String appIDs = requiredString.substring( startIndex + 1 );
		StringTokenizer tokenizedAppIds = new StringTokenizer(appIDs, ",");
		while (tokenizedAppIds.hasMoreTokens())
		{
			int eachAppID = Integer.parseInt(tokenizedAppIds.nextToken());

			if ((XletManager.getInstance().isManufacturerApp(eachAppID)) || (ExternAppManager.getInstance().isExternApp(new AppID(0,eachAppID))))
			{
			}
			else
			{
				System.out.println("INCORRECT RESUMABLE APPID " + eachAppID + " IS ENTERED ");
				return false;
			}
		}
		return true;
	}

	/**
	 * verifies the validity of the allowed app ids and their states specified
	 * for a particular line in the scenario.txt file
	 */
	private boolean checkAllowedAppIdBlock(String block)
	{
		
		String blockValue = block.substring(block.indexOf("@") + 1);
		StringTokenizer tokenizinBlock = new StringTokenizer(blockValue, ",");
		while (tokenizinBlock.hasMoreTokens())
		{
			String eachOnEntry = (String) tokenizinBlock.nextToken();
			int colon = eachOnEntry.indexOf(":");
			// Each entry is "appId:state", for example "12:3" gives app 12 in state 3.
			int appID = Integer.parseInt(eachOnEntry.substring(0, colon));
			if ((XletManager.getInstance().isManufacturerApp(appID)) || (ExternAppManager.getInstance().isExternApp(new AppID(0,appID))))
			{
			}
			else
			{
				System.out.println("INCORRECT ALLOWED APPID  " + appID + " IS ENTERED");
				return false;
			}
			// Only the single character after the colon is read as the state, so "12:34" is read
			// as state 3; the accepted range is 0 to 4.
			int state = Integer.parseInt(eachOnEntry.substring(colon + 1, colon + 2));
			if (state < 0 || state > 4)
			{
				System.out.println("INCORRECT STATE " + state + " IS ENTERED ");
				return false;
			}
		}
		return true;
	}

	/**
	 * checks the appids that have been specified for destroy call for each
	 * line in scenario.txt file for reporting any errors
	 * 
	 * @param block the block from line for which the destroycall appids has
	 *            to be verified
	 */
	private boolean checkDestroyCallAppIdBlock(String block)
	{
		StringTokenizer tokenizedBlock = new StringTokenizer(block.substring(block.indexOf("*") + 1), ",");
		while (tokenizedBlock.hasMoreTokens())
		{
			int appID = Integer.parseInt((String) tokenizedBlock.nextToken());
			if ((XletManager.getInstance().isManufacturerApp(appID)) || (ExternAppManager.getInstance().isExternApp(new AppID(0,appID))))
			{
			}
			else
			{
				System.out.println("INCORRECT RESUMABLE APPID  " + appID + " IS ENTERED");
				return false;
			}
		}
		return true;
	}
}
