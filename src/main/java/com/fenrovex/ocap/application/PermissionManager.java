package com.fenrovex.ocap.application;

import com.fenrovex.debug.Trace;

import java.security.Permission;
import java.security.PermissionCollection;

import org.dvb.application.AppID;
import org.selvalix.application.PermissionInformation;
import org.selvalix.application.SecurityPolicyHandler;

public class PermissionManager
{
	static private PermissionManager	m_singleton_permission_manager_instance ;
	private SecurityPolicyHandler		m_manager_security_instance ;
	protected PermissionManager()
	{
	}
	public void setSecurityPolicyHandler(SecurityPolicyHandler s) throws SecurityException
	{
		Trace.debugLog(8,
				5,
				"OCAP APPLICATION:PermissionManager:Enter setSecurityPolicyHandler");
		m_manager_security_instance = s ;
		Trace.debugLog(8,
				5,
				"OCAP APPLICATION:PermissionManager:Leaving setSecurityPolicyHandler");
	}
	public static synchronized  PermissionManager getInstance()
	{	
		Trace.debugLog(8,
				5,
				"OCAP APPLICATION:PermissionManager:Enter getInstance");
		if(m_singleton_permission_manager_instance == null )
		m_singleton_permission_manager_instance = new PermissionManager() ;
		Trace.debugLog(8,
				5,
				"OCAP APPLICATION:PermissionManager:Leaving getInstance");
		return PermissionManager.m_singleton_permission_manager_instance ;
	}
	/** 
	 *  Returns a <code>PermissionCollection</code> of all <code>Permissions</code> currently
	 *  granted to the <code>AppID</code>.
	 *  Granted Permissions are set through a trusted entity like SecurityPolicyHandler;
	 *  without one, the requested permissions are returned.
	 *  @return a <code>PermissionCollection</code> of the Permissions for this AppID
	 * 
	 * */
	public PermissionCollection getAppPermissions(AppID appID )
	{
		Trace.debugLog(8, 5, "OCAP APPLICATION:PermissionManager:Enter getPermissionOfApplication");
		PermissionInformation information = new PermissionInformationImpl(appID) ;
		if(m_manager_security_instance == null)
		{
			Trace.debugLog(8, 5, "OCAP APPLICATION:PermissionManager:Leaving getPermissionOfApplication");
			return information.getRequestedPermissions() ;
		}
		Trace.debugLog(8, 5, "OCAP APPLICATION:PermissionManager:Leaving getPermissionOfApplication");
		return m_manager_security_instance.getAppPermissions(information) ;
	}
	   /**
     * Returns <code>true</code> if the permission requested is available
     * for use by the application with the given <code>AppID</code>.
     *
     * @return <code>true</code> if the permission requested can be
     * used by the application.
     */
    public boolean isAppPermissionAvailable(AppID appID, Permission perm) 
    {
        PermissionCollection pc = getAppPermissions(appID) ;
        return pc.implies(perm) ;
    }

}
