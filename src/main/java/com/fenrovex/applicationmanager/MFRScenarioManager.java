package com.fenrovex.applicationmanager;

import com.fenrovex.database.ApplicationsData;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import org.dvb.application.AppID;

public class MFRScenarioManager
{
	private static Vector pauseApps = new Vector();

	private static Vector resumeApps = new Vector();

	private static XletManager manager = XletManager.getInstance();

	private static boolean standbyState = false;

	/**
	 * this method check for the matching of appIDs in the scenario.txt which
	 * calls the XletManager.mfrStateQueue to change the state of applications.
	 * @param appID
	 *           the application id whose state has to be changed
	 * @param state
	 *           the modified state of the application
	 * @param isApp
	 *           if true the state change is posted as a request, otherwise
	 *           only the recorded state is updated
	 */
	public static synchronized void resolveState(AppID appID,int state,boolean isApp)
	{
		if (manager.getScenarioList()== null  || manager.getScenarioList().size()==0)
		{
			if(isApp)
				XletManager.mfrStateQueue.postRequest(appID,state);
			else
				XletManager.mfrStateQueue.updateState(appID,state);
			return;
		}
		if (standbyState)
		{
			// in standby a resume is not handled here
			if (state != 3)
			{
				if(isApp)
					XletManager.mfrStateQueue.postRequest(appID,state);
				else
					XletManager.mfrStateQueue.updateState(appID,state);
			}
			return;
		}

		ArrayList hmRunningApps = ApplicationsData.getInstance().getHMRunningAID();
		boolean letApplicationPresent = true;
		if(hmRunningApps.size() <= 0 && state == 3)
		{
			XletManager.mfrStateQueue.postRequest(appID,state);
			return ;
		}
		
		pauseApps.clear(); // only for state is resume
		resumeApps.clear(); // only for state is pause or destroy
		for (int i = 0; i < hmRunningApps.size(); i++)
		{
			if ((state == 2 || state == 4)
					&& ((AppID) hmRunningApps.get(i)).getAID() != appID.getAID())
			{
				// for pause and destroy only the requesting application's line is used
			}
			else
			{
				int runningAppID = ((AppID) hmRunningApps.get(i)).getAID();
				String keyValue = (String) manager.getScenarioList().get(new Integer(runningAppID));
				if (keyValue != null)
				{
					StringTokenizer tokenizedKeyValue = new StringTokenizer(keyValue, " ");
					int j = 0;
					while( tokenizedKeyValue.hasMoreTokens( ) )
					{
						String value = tokenizedKeyValue.nextToken();
						if (value.indexOf("@") != -1 && state == 3)
						{
							letApplicationPresent = processingResumeRequestCall( appID, value, (AppID)hmRunningApps.get(i) );
							break;
						}
						else if (value.indexOf("$") != -1 && state == 2)
						{
							processingNotifyPausedCall( appID, value.substring( ( value.indexOf( "$" ) + 1 ) ) );
							break;
						}
						else if (value.indexOf("*") != -1 && state == 4)
						{
							processingNotifyDestroyedCall(appID, value.substring( (value.indexOf( "*" ) + 1 ) ) );
							break;
						}
					}
					if( !letApplicationPresent )
						break;
				}
			}
		}
		if(state == 2 || state == 4)
		{
			if(isApp)
				XletManager.mfrStateQueue.postRequest(appID,state);
			else
				XletManager.mfrStateQueue.updateState(appID,state);
			changeState(resumeApps,3);
		}
		else if(state == 3 && letApplicationPresent)
		{
			changeState(pauseApps,2);
			XletManager.mfrStateQueue.postRequest( appID, 3 );
		}
		else if(state == 3 && !letApplicationPresent)
		{
			System.out.println("THE REQUESTING APPLICATION "+ appID.getAID()+" IS NOT ALLOWED TO PLAY ");
		}
	}
		
	/**
	 * Method called to update the state of a vector of applications to a new
	 * state
	 * @param vectorAppIDs
	 *           the vector of application id whose state has to be changed
	 * @param state
	 *           the modified state of the application
	 */
	private static void changeState(Vector vectorAppIDs,int state)
	{
		for (int k = 0; k < vectorAppIDs.size(); k++)
		{
			XletManager.mfrStateQueue.postRequest((AppID) vectorAppIDs.get(k),state);
		}
		vectorAppIDs.clear();
	}
	
	
	/**
	 * Adds all the application ids that have been specified in the notify
	 * paused block to resumeApps.
	 * 
	 * @param appID
	 *           the application id being paused
	 * @param value
	 *           comma separated application ids to be resumed
	 */
	private static void processingNotifyPausedCall(AppID appID,String value)
	{
		StringTokenizer tokenizedOnComma = new StringTokenizer(value,",");
		while (tokenizedOnComma.hasMoreTokens())
		{
			int eachAppID = Integer.parseInt( (String) tokenizedOnComma.nextElement( ) );
			AppID aid = new AppID(0,eachAppID);
			resumeApps.add(aid);
		}
	}

	/**
	 * Checks whether the requesting application is allowed in the allowed
	 * block of a running application's scenario line. If the state given for
	 * it is paused, the running application is added to pauseApps.
	 * 
	 * @param appID
	 *           the requesting application id
	 * @param str
	 *           the allowed application block
	 * @param runningAppID
	 *           the running application the block belongs to
	 * @return true if the requesting application is allowed
	 */
	private static boolean processingResumeRequestCall(AppID appID,String str,AppID runningAppID)
	{
				
		String appIDStr = "," + appID.getAID() + ":";
		str = str.replace('@', ',');

		if (-1 != str.indexOf(appIDStr))
		{
			int slash = str.indexOf(appIDStr) + appIDStr.length();
			int stateValue = Integer.parseInt(str.substring(slash, slash + 1));
			if (stateValue == 2)
			{
				pauseApps.add(runningAppID);
			}
			return true;
		}
		else
		{
			return false;
		}

	}

	/**
	 * Adds all the application ids that have been specified in the notify
	 * destroyed block to resumeApps.
	 * 
	 * @param appID
	 *           the application id being destroyed
	 * @param value
	 *           comma separated application ids to be resumed
	 */
	private static void processingNotifyDestroyedCall(AppID appID,String value)
	{
		StringTokenizer tokenizedOnComma = new StringTokenizer(value,",");
		while (tokenizedOnComma.hasMoreTokens())
		{
			int eachAppID = Integer.parseInt( (String) tokenizedOnComma.nextElement( ) );
			AppID aid = new AppID(0,eachAppID);
			resumeApps.add(aid);
		}
	}
	
	/**
	 * Sets the standby state of the manager.
	 * 
	 * @param standByStatus
	 *           true if in standby
	 */
	synchronized static void setStandbyState(boolean standByStatus)
	{
		standbyState = standByStatus;
	}

}
