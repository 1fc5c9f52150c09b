package org.selvalix.application;

/**
 * An application may implement this interface if it desires to receive autostart XAIT signal
 * updates for use by the application.
 *
 */
public interface AppSignalHandler
{
   /**
    * Notifies the app that the XAIT was updated to signal new applications related to this
    * application. If the application returns <i>true</i>, then it may approve the new versions and they will
    * be automatically installed or an Xlet for an application in the list may be immediately launched. If the
    * application returns <i>false</i>, the new versions will remain pending on the device and the application
    * may use the XletContext to manually create the new versions when there is more security context available.
    * <p>
    * If an application is signaled to use this interface and the interface is not implemented or if an OCAP Version
    * of the application is not already installed on the platform, then this method will never be called and no versions
    * of the related application may be installed even if there are new versions of the application signaled to the
    * Profile through the XAIT.
    * </p><p>
    * <b>NOTE:</b> The order of objects in the
    * the OcapAppAttributes array is not guaranteed to be the same as the order of Organization Identifier and Application
    * Code tuples in the signaling related to the application.
    * </p>
    * 
    * @param list an array of OcapAppAttributes objects that contain
    *        information about the new application.
    * @throws SecurityException if the platform does not support the feature of returning control to the
    *         platform.
    * @return true if the platform may automatically use the application.
    *         false to indicate that the platform requires more security context
    *         and the application wishes to keep the application entry pending until
    *         the next launch of the application.
    */
   public boolean notifyXAITUpdate(OcapAppAttributes[] list) throws SecurityException;
}
