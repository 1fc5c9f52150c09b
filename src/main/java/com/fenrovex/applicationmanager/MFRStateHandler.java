/*
 * Drives xlet lifecycle changes for applications held in the shared ApplicationsData store.
 * postRequest rejects unknown applications and requests for the state they already have, then
 * hands off to executeRequest. executeRequest runs the matching Xlet call under the xlet's own
 * class loader and records the result through updateState. updateState notifies the listeners in
 * XletManager.listenerList that are registered for that AppID. Every public method synchronizes on
 * the handler instance.
 */
package com.fenrovex.applicationmanager;

import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;

import java.util.ArrayList;
import java.util.Iterator;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletStateChangeException;

import org.dvb.application.AppID;

public class MFRStateHandler
{
	private static ApplicationsData database=ApplicationsData.getInstance();
	
	/**
	 * Returns false without touching the xlet when the application is unknown or already in
	 * newState.
	 */
	public synchronized boolean postRequest(AppID appID, int newState)
	{
		if(checkState(appID,newState))
			return executeRequest(appID,newState);
		else
			return false;
	}

	private boolean checkState(AppID appID, int requiredState)
	{
		ApplicationDetails a=database.getAppDetails(appID);
		
		if (null == a)
		{
			return false;
		}

		if(requiredState==a.getXletState())
		{			
			return false;
		}
		return true;
	}

	public synchronized boolean executeRequest(AppID appID, int requiredState)
	{
		ApplicationDetails a = database.getAppDetails(appID);
		if (null == a)
		{
			return false;
		}

		if (a.getXletClassLoader()== null)
		{
			return false;
		}
		// The caller's context loader is saved so each return path after the switch can put it
		// back.
		ClassLoader ctxClassLoader = Thread.currentThread().getContextClassLoader();			
		Thread.currentThread().setContextClassLoader(a.getXletClassLoader());

		if ( a.getXlet() == null )
		{
			Thread.currentThread().setContextClassLoader(ctxClassLoader);
			return false;
		}
		Xlet xlet = a.getXlet(); 
		try
		{
			// Codes 3, 2 and 4 map to start, pause and destroy; any other value makes no call and
			// still returns true.
			if (requiredState == 3)
			{
				xlet.startXlet();
				updateState(appID,3);		
			}

			else if (requiredState == 2)
			{
				xlet.pauseXlet();
				updateState(appID,2);	
			}
			else if (requiredState == 4)
			{					
				// Passing true makes the destroy unconditional.
				xlet.destroyXlet(true);
				updateState(appID,4);				
			}

		}
		catch (XletStateChangeException e)
		{
			e.printStackTrace();
			Thread.currentThread().setContextClassLoader(ctxClassLoader);
			return false;
		}
		Thread.currentThread().setContextClassLoader(ctxClassLoader);
     	return true;
	}

	public synchronized void updateState(AppID appID, int newState)
	{
		ApplicationDetails a =  database.getAppDetails(appID);
		if(null == a)
		{
			return;
		}

		// The old state is read before it is overwritten so listeners receive both, for example 2
		// then 3 after a start.
		int xletState = a.getXletState();
		if(xletState != newState)
		{
			a.setXletState(newState);
						
			// Listener callbacks run while the list lock is held.
			synchronized (XletManager.listenerList)
			{
				for (Iterator i = ((ArrayList) XletManager.listenerList).iterator(); i.hasNext();)
				{
	
					XletStateChangeRequestor theRequestor = (XletStateChangeRequestor) i.next();
					if (theRequestor.getAid().equals(appID))
					{
						XletStateChangeListener theListener = theRequestor.getListener();
						if (theListener != null)
						{
							theListener.xletStateChanged(appID,xletState,newState);
						}
					}
				}
			}
			// remove the details of a destroyed application
			if (newState == XletControlCode.KILL)
			{			
				database.removeAppDetails(a);
			}
		}
	}

}
