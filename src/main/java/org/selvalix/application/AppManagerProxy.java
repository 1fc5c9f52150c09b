/*
 * Holds one shared instance, created on the first getInstance call. Through it, a caller with the
 * matching MonitorAppPermission installs an application filter, a signal handler or a security
 * policy handler, registers or unregisters unbound applications, and sets application priority.
 * Each guarded method checks its permission with the installed security manager and throws
 * SecurityException when refused. The filter and signal handler are stored here and later read by
 * the inner MonitorAppNotifier, which returns true while the field it needs is null. Work is
 * forwarded to ExecutiveModule, XletManager and PermissionManager.
 */
package org.selvalix.application;

import com.fenrovex.applicationmanager.XletManager;
import com.fenrovex.debug.Trace;
import com.fenrovex.ocap.application.ExecutiveModule;
import com.fenrovex.ocap.application.PermissionManager;

import java.io.IOException;
import java.io.InputStream;

import org.dvb.application.AppID;
import org.dvb.application.AppProxy;
import org.dvb.application.AppsDatabase;
import org.dvb.application.AppsDatabaseFilter;
import org.selvalix.system.MonitorAppPermission;

public class AppManagerProxy
{
  /**
   * Set on the first getInstance call and returned by every later one.
   */
  private static AppManagerProxy m_singleton_app_manager_proxy_instance;
  /**
   * Each instance gets its own ExecutiveModule, which the unbound-application calls are forwarded
   * to.
   */
  private ExecutiveModule m_executive_module_instance = ExecutiveModule.createInstance();
  /**
   * Read by MonitorAppNotifier.accept; while null, every application is accepted.
   */
  private AppsDatabaseFilter m_manager_filter_instance;
  /**
   * Read by MonitorAppNotifier.isXAITUpdateNeeded; while null, every update is reported as needed.
   */
  private AppSignalHandler m_manager_signal_instance;
  private static PermissionManager m_permission_manager_instance = PermissionManager.getInstance();

  /**
   * Not public, so callers outside the package and its subclasses go through getInstance.
   */
  protected AppManagerProxy()
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Enter Empty constructor");
  }

  public static AppManagerProxy getInstance()
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Enter getInstance");
    if (m_singleton_app_manager_proxy_instance == null) {
      m_singleton_app_manager_proxy_instance = new AppManagerProxy();
    }
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Leaving getInstance");
    return m_singleton_app_manager_proxy_instance;
  }

  /**
   * Returns true when no security manager is installed. Otherwise it asks the manager to check a
   * MonitorAppPermission of the given name and turns a SecurityException into false. The names
   * passed here are handler.appFilter, registrar, security and handler.resource.
   */
  private static boolean hasMonitorAppPermission(String name)
  {
    SecurityManager security_manager = System.getSecurityManager();
    if (security_manager == null) {
      return true;
    }
    try
    {
      security_manager.checkPermission(new MonitorAppPermission(name));
      return true;
    }
    catch (SecurityException e)
    {
      return false;
    }
  }

  /**
   * A null filter may be stored, which makes MonitorAppNotifier.accept accept every ID again.
   */
  public void setAppFilter(AppsDatabaseFilter filter)
    throws SecurityException
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Enter setAppFilter");
    Thread.currentThread().getClass().getClassLoader();
    boolean has_permission = hasMonitorAppPermission("handler.appFilter");
    if (has_permission)
    {
      m_manager_filter_instance = filter;
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Leaving setAppFilter");
    }
    else
    {
      throw new SecurityException("caller do not have enough permission to set AppsDatabaseFilter ");
    }
  }

  /**
   * Needs the registrar permission, the same one required to register or unregister unbound
   * applications.
   */
  public void setAppSignalHandler(AppSignalHandler signalHandler)
    throws SecurityException
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Enter setAppSignalHandler");
    Thread.currentThread().getClass().getClassLoader();
    boolean has_permission = hasMonitorAppPermission("registrar");
    if (has_permission)
    {
      m_manager_signal_instance = signalHandler;
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Leaving setAppSignalHandler");
    }
    else
    {
      throw new SecurityException("caller do not have enough permission to set setAppSignalHandler");
    }
  }

  /**
   * The handler is not kept here; it goes straight to PermissionManager.
   */
  public void setSecurityPolicyHandler(SecurityPolicyHandler handler)
    throws SecurityException
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Enter setSecurityPolicyHandler");
    Thread.currentThread().getClass().getClassLoader();
    boolean has_security_permission = hasMonitorAppPermission("security");
    if (has_security_permission)
    {
      PermissionManager.getInstance().setSecurityPolicyHandler(handler);
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Leaving setSecurityPolicyHandler");
    }
    else
    {
      throw new SecurityException("caller do not have enough permission to set SecurityPolicyHandler");
    }
  }

  /**
   * The state check runs before the permission check, so an application in state 0 raises
   * IllegalStateException whatever the caller's permissions. When appId has no proxy, the call
   * only prints a message and returns without any permission check.
   */
  public void setApplicationPriority(int priority, AppID appId)
    throws SecurityException, IllegalStateException
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Enter setApplicationPriority");
    AppProxy tmp_approxy = AppsDatabase.getAppsDatabase().getAppProxy(appId);
    if (tmp_approxy != null)
    {
      int state = tmp_approxy.getState();
      if (state == 0) {
        throw new IllegalStateException(" cannot set priority now since its running ");
      }
      Thread.currentThread().getClass().getClassLoader();
      boolean has_permission = hasMonitorAppPermission("handler.resource");
      if (!has_permission) {
        throw new SecurityException("caller do not have enough permission to set priority of an application");
      }
      XletManager.getInstance().setApplicationPriority(appId, priority);
    }
    else
    {
      System.out.println(" Approxy null for the appID");
    }
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Leaving setApplicationPriority");
  }

  /**
   * The stream reaches ExecutiveModule.registerUnboundApp only after the registrar check passes;
   * nothing is read from it here.
   */
  public void registerUnboundApp(InputStream entry)
    throws SecurityException, IOException
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Enter registerUnboundApp");
    Thread.currentThread().getClass().getClassLoader();
    boolean has_permission = hasMonitorAppPermission("registrar");
    if (has_permission)
    {
      m_executive_module_instance.registerUnboundApp(entry);
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Leaving registerUnboundApp");
    }
    else
    {
      throw new SecurityException("caller do not have enough permission to register XAIT ");
    }
  }

  public void unregisterUnboundApp(int orgId, AppID appId)
    throws SecurityException
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Enter unregisterUnboundApp");
    Thread.currentThread().getClass().getClassLoader();
    boolean has_permission = hasMonitorAppPermission("registrar");
    if (has_permission)
    {
      // Both IDs are passed unchanged once the registrar check has passed.
      m_executive_module_instance.unRegisterUnboundApp(orgId, appId);
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Leaving unregisterUnboundApp");
    }
    else
    {
      throw new SecurityException("caller do not have enough permission to  un register");
    }
  }

  /**
   * Returns a new array of ten elements, each 0.
   */
  public static int[] getSupportedApplicationTypes()
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy:Enter getSupportedApplicationTypes");
    return new int[10];
  }

  /**
   * As an inner class, each notifier reads the filter and signal handler of the proxy that created
   * it, including later changes.
   */
  public class MonitorAppNotifier
  {
    public MonitorAppNotifier() {}

    /**
     * Looks up each listed ID's attributes in the apps database, keeps the input order, casts them
     * to OcapAppAttributes and lets the signal handler decide. With no handler set, it returns
     * true without reading the list.
     */
    public boolean isXAITUpdateNeeded(AppID[] listOfAppTable)
    {
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy.MonitorAppNotifierAccept:Enter isXAITUpdateNeeded");
      OcapAppAttributes[] mApp_attributes = null;
      if (AppManagerProxy.this.m_manager_signal_instance == null)
      {
        Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy.MonitorAppNotifierAccept:Leaving isXAITUpdateNeeded");
        return true;
      }
      mApp_attributes = new OcapAppAttributes[listOfAppTable.length];
      int count = 0;
      while (count < listOfAppTable.length)
      {
        mApp_attributes[count] = ((OcapAppAttributes)AppsDatabase.getAppsDatabase().getAppAttributes(listOfAppTable[count]));
        count++;
      }
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy.MonitorAppNotifierAccept:Leaving isXAITUpdateNeeded");
      return AppManagerProxy.this.m_manager_signal_instance.notifyXAITUpdate(mApp_attributes);
    }

    /**
     * Delegates to the stored filter, so an AppFilter set here applies its pattern rules; with no
     * filter, every ID is accepted.
     */
    public boolean accept(AppID appId)
    {
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy.MonitorAppNotifierAccept:Enter chkLaunchApp");
      if (AppManagerProxy.this.m_manager_filter_instance == null)
      {
        Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy.MonitorAppNotifierAccept:Leaving chkLaunchApp");
        return true;
      }
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppManagerProxy.MonitorAppNotifierAccept:Leaving chkLaunchApp");
      return AppManagerProxy.this.m_manager_filter_instance.accept(appId);
    }
  }
}
