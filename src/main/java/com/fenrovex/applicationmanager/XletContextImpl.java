/*
 * Serves as the context given to one Xlet: it returns the Xlet's arguments and class loader, and
 * turns the Xlet's own resume, pause and destroy calls into XletManager requests. A volatile busy
 * flag and the state being handled stop a call made while a request from this context is in
 * progress, and the state recorded in ApplicationsData skips a request for the state the Xlet
 * already has.
 */
package com.fenrovex.applicationmanager;

import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;

import java.awt.Container;

import javax.tv.xlet.XletContext;

import org.dvb.application.AppID;

public class XletContextImpl implements XletContext, javax.microedition.xlet.XletContext
{
	private String[] m_args;

	private final AppID m_appID;

	Container m_cont = null;
	
	private XletManager manager = XletManager.getInstance();

	private ClassLoader m_classLoader = null;
	
	/**
	 * Set only while this context is calling the manager; volatile so the checks made before the
	 * synchronized blocks see it.
	 */
	private volatile boolean m_ctxProcessFlag;
	private volatile int m_ctxProcessingState;
	
	ApplicationsData appsData=ApplicationsData.getInstance();

	public XletContextImpl(String name, AppID appID, String[] args, ClassLoader classLoader)
	{
		this.m_appID = appID;
		this.m_args = args;
		m_classLoader = classLoader;
	}

	public Object getXletProperty(String key)
	{
		if (key == null)
		{
			throw new NullPointerException("Key is null");
		}
		else if (key.equals(""))
		{
			throw new IllegalArgumentException("Key is an empty String");
		}
		else if (key.equals(XletContext.ARGS) || key.equals(javax.microedition.xlet.XletContext.ARGS))
		{
			// Without arguments the Xlet gets an empty array, never null.
			if( m_args == null )
			{
				return (new String[0]);
			}
			else
			{
				return m_args;
			}
		}
		// Any other key yields null.
		return null;
	}

	public void resumeRequest()
	{
		// Any request in progress blocks a resume, while notifyPaused and notifyDestroyed skip
		// only when the same state is in progress.
		if( m_ctxProcessFlag )
			return;		
		
		ApplicationDetails a = appsData.getAppDetails(m_appID);
		if(null != a)
		{
		// A recorded state of 3 means the Xlet is already resumed.
		if( ( !m_ctxProcessFlag ) && ( a.getXletState() == 3 ) )
		{
			return;
		}
		}
		synchronized( this )
		{
			m_ctxProcessFlag = true;
			m_ctxProcessingState = 3;
			manager.start(m_appID);
			m_ctxProcessFlag = false;
		}
			
	}

	public void notifyPaused()
	{
		if (m_ctxProcessFlag && m_ctxProcessingState == 2)
		{
			return;
		}

		ApplicationDetails a = appsData.getAppDetails(m_appID);
		if (null != a)
		{
			if ((!m_ctxProcessFlag) && (a.getXletState() == 2))
			{
				return;
			}
		}
				
		synchronized (this)
		{

			m_ctxProcessFlag = true;
			m_ctxProcessingState = 2;
			manager.setState(m_appID,2);
			m_ctxProcessFlag = false;
		}		
	}

	public void notifyDestroyed()
	{
		if (m_ctxProcessFlag && m_ctxProcessingState == 4)
		{
			return;
		}

		ApplicationDetails a = appsData.getAppDetails(m_appID);
		// The recorded-state check runs only when no request is in progress, and a recorded state
		// of 4 or 0 skips the destroy.
		if (!m_ctxProcessFlag)
		{
			if (null != a)
			{
				if ((a.getXletState() == 4) || (a.getXletState() == 0))
				{
					return;
				}
			}
		}
		synchronized (this)
		{
			m_ctxProcessFlag = true;
			m_ctxProcessingState = 4;
			// A destroy is passed to the manager as XletControlCode.KILL, not as state 4.
			manager.setState(m_appID,XletControlCode.KILL);
			m_ctxProcessFlag = false;
		}		
	}

	public AppID getAppID()
	{
		return m_appID;
	}

	public Container getContainer()
	{
		return null;
	}

	public ClassLoader getClassLoader()
	{
		return m_classLoader;
	}

}
