/*
 * Reports the privileges of one application, identified by the AppID given at construction.
 * Identity and manufacturer status come from that stored ID. Privileged-certificate checks compare
 * against the executive module's list. getRequestedPermissions starts from the platform's
 * unsigned-application permission set and adds file, service-selection, user-preference, socket,
 * monitor and service-type permissions according to flags and values read from an XMLObject.
 */
package com.fenrovex.ocap.application;

import com.fenrovex.applicationmanager.XletManager;
import com.fenrovex.debug.Trace;

import java.io.FilePermission;
import java.net.SocketPermission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.cert.Certificate;
import java.util.PropertyPermission;

import javax.tv.service.selection.SelectPermission;

import org.dvb.application.AppID;
import org.dvb.user.UserPreferencePermission;
import org.selvalix.application.PermissionInformation;
import org.selvalix.service.ServiceTypePermission;
import org.selvalix.system.MonitorAppPermission;

/**
 * This class provides access to an Application's (Xlet's) privileges. The
 * application can know whether it is a Manufacturer Application or not by
 * querying this class.
 **/
public class PermissionInformationImpl extends PermissionInformation
{
 /**
  * Created once per instance and used only by isPrivilegedCertificate.
  */
 private ExecutiveModule m_executive_module_instance=ExecutiveModule.createInstance();
 /**
  * Shared by every instance through the static field.
  */
 private static PermissionManager m_permission_manager_instance=PermissionManager.getInstance();
 private AppID m_my_appID= null;
 
 public PermissionInformationImpl(AppID the_appID)
 {
    Trace.debugLog(8, 5,"OCAP APPLICATION:PermissionInformationImpl:Enter constructor");
    m_my_appID=the_appID;
    Trace.debugLog(8, 5,"OCAP APPLICATION:PermissionInformationImpl:Leaving constructor");
 }

 public AppID getAppID() throws SecurityException
 {
    Trace.debugLog(8, 5,"OCAP APPLICATION:PermissionInformationImpl:Enter getAppID");
    ClassLoader classLoader =  Thread.currentThread().getClass().getClassLoader();
    MonitorAppPermission securityPermission = new MonitorAppPermission("security");
    // the security permission is not checked yet, so access is always granted
    int securityCheckResult = 1;

    if(securityCheckResult == 1){
            return m_my_appID;
    }

    throw new SecurityException("caller do not have enough permission to  un register");
 }

 public boolean isManufacturerApp()
 {
    Trace.debugLog(8, 5,"OCAP APPLICATION:PermissionInformationImpl:Enter isManufacturerApp");
    // Passes the stored ID's AID to XletManager; if the object was built with a null AppID, this
    // dereference throws NullPointerException.
    boolean retval = XletManager.getInstance().isManufacturerApp(m_my_appID.getAID());
    return retval;
 }

 /**
  * Returns null rather than an array, so callers must check before indexing.
  */
 public Certificate[][] getCertificates()
 {
    Trace.debugLog(8, 5,"OCAP APPLICATION:PermissionInformationImpl:Enter getCertificates");
    return null;
 }

 public boolean isPrivilegedCertificate(Certificate the_cert)
 {
    Certificate[] priv_certs;
    Trace.debugLog(8, 5,"OCAP APPLICATION:PermissionInformationImpl:Enter isPrivilegedCertificate");
    priv_certs=m_executive_module_instance.getPrivilegedCertificates();
    // A linear scan using Certificate.equals; an empty privileged list, or no match, gives false.
    for(int i=0;i<priv_certs.length;i++)
    {
    if(priv_certs[i].equals(the_cert))
      return true;
    }

  return false;
 }

 /**
  * Gets requested permissions that were granted to
  * this API's application for unsigned applications or
  * restricted permissions for a signed applications.
  * @return PermissionCollection A collection of permissions
  * that were granted to this API's application for unsigned
  * applications or restricted permissions for a signed applications.
  */
 public PermissionCollection getRequestedPermissions()
 {
    Trace.debugLog(8, 5,"OCAP APPLICATION:PermissionInformationImpl:Enter getRequestedPermissions");

    XMLObject xmlObj=new XMLObject();

    Permissions instancePerm = new Permissions();
    Permissions m_grantedPerms =null;
    String pastFileURL = null;
    String urlFileName = null;
    String writeLiteral=null;



    // The cast requires the static method to return a Permissions instance, and every later add
    // goes into that returned object itself, since no copy is made here.
    m_grantedPerms =   (Permissions) PermissionInformation.getUnsignedAppPermissions();

    /* this will be true in all scenarios */
    m_grantedPerms.add(new PropertyPermission(("dvb.persistent.root"), "read"));

    if(xmlObj.is_persistentfilecredential_present()){

    // For example, with dvb.persistent.root "/p", file name "a.txt" and permission "write", the
    // grant becomes a FilePermission on "/p/a.txt" with actions "write,delete"; any other
    // permission string, such as "read", is used unchanged.
    String fileName = xmlObj.get_persistentfilecredential_filename();
    String permissionFileName = xmlObj.get_permission_filename();
    urlFileName = System.getProperty("dvb.persistent.root")+"/"+fileName;

    if (permissionFileName.equals("write"))
    {
    pastFileURL = permissionFileName;
    writeLiteral=",delete";
                permissionFileName=pastFileURL+writeLiteral;
    }
            m_grantedPerms.add(new FilePermission(urlFileName, permissionFileName));

    }

    if(xmlObj.is_CA_permission_present())
    {
    String caPermissionFileName = null;
    String caSystemID = xmlObj.get_CA_systemid();
    String caSystemIDTemp = xmlObj.getCAAttrList();

    // Joins the CA system ID and the attribute list with a colon, so "A" and "B" give "A:B".
    caPermissionFileName = caSystemID+ ":"+caSystemIDTemp;
    }

    if(xmlObj.is_returnchannel_present())
    {

    // Builds "target:default" in the default-only case; otherwise it builds "target:" followed by
    // the contact number and "*", so 5 gives "target:5*".
    if(xmlObj.is_RC_default_only())
    {
        String temp = "target:default";
    }
    else
    {
        int rcContactNumber = xmlObj.RC_get_number();
        String temp = "target:" + rcContactNumber+"*";
    }

    }


    if(xmlObj.is_servicesel_present())
      {
               // Grants selection of any service ("*") with the "own" action.
               m_grantedPerms.add(new SelectPermission("*","own"));
      }

    if(xmlObj.is_userpreferences_present())
    {

    // Matching here is case-sensitive, so only the exact string "true" grants read or write, and
    // each one is granted independently.
    if(xmlObj.get_userpreferences_read().equals("true"))
    {
     m_grantedPerms.add(new UserPreferencePermission("read",null));
    }
    if(xmlObj.get_userpreferences_write().equals("true"))
    {
     m_grantedPerms.add(new UserPreferencePermission("write",null));
    }

    }


    if(xmlObj.is_network_present()){

       String action = xmlObj.get_action();
       String host = xmlObj.get_host();

       // host and action are passed to SocketPermission as given, so the XML must supply them in
       // that class's host and action syntax.
       m_grantedPerms.add(new SocketPermission(host,action));
    }

    if(xmlObj.is_monitor_app_permission())
        {
            String name = null;
            String value = null;

            name = xmlObj.get_monitor_name();
            value = xmlObj.get_monitor_value();

            // Only name is checked for null; value is compared ignoring case, so "TRUE" or "True"
            // also grants the permission.
            if(name != null){
                if(value.equalsIgnoreCase("true"))
                     m_grantedPerms.add(new MonitorAppPermission(name));
            }

        }

        if(xmlObj.is_service_type_permission())
        {
            String name   = xmlObj.get_service_type_permission_name();
            String action = xmlObj.get_service_type_permission_action();
            String value  = xmlObj.get_service_type_permission_value();


            // Follows the same rule as the monitor permission, with the XML action passed on to
            // ServiceTypePermission.
            if(name != null){
                if(value.equalsIgnoreCase("true"))
                    m_grantedPerms.add(new ServiceTypePermission(name, action));
            }
        }

    Trace.debugLog(8, 5,"OCAP APPLICATION:PermissionInformationImpl:Leaving getRequestedPermissions");
    return m_grantedPerms;
 }
}
