package org.havi.ui;

import com.fenrovex.eejni.common.nativeclasses.LMPlane;
import com.fenrovex.havi.util.DeviceUtil;
import com.fenrovex.havi.util.ResourceUtil;

import java.awt.Dimension;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.davic.resources.ResourceServer;
import org.davic.resources.ResourceStatusListener;
import org.havi.ui.event.HScreenConfigurationEvent;
import org.havi.ui.event.HScreenConfigurationListener;
import org.havi.ui.event.HScreenDeviceReleasedEvent;
import org.havi.ui.event.HScreenDeviceReservedEvent;

/**
 * This class implements HAVi screen device control functionality.
 * It represents a physical screen device, such as a TV set.
 * Subclasses add video and graphics capabilities.
 */
public class HScreenDevice implements ResourceProxy, ResourceServer {

	/* The asoccisted hscreen. */
	protected HScreen hScreen;

	/* The id string. */
	protected String idString;

	/* The hscreen configuration listener's set. */
	protected HScreenConfigurationListener screenConfigListenersMulticaster;

	/* The template's set. */
	protected java.util.ArrayList screenConfigListenerTemplates = new java.util.ArrayList();

	/* The listener's set. */
	protected java.util.ArrayList screenConfigListeners = new java.util.ArrayList();

	/**
	 * Contruct the HScreenDeviceObject.
	 * 
	 * @param lmPlane
	 * @param idString
	 */
	protected HScreenDevice(LMPlane lmPlane, String idString) {

		/* Store the lmPlane */
		this.lmPlane = lmPlane;

		/* Store the id string */
		this.idString = idString;
	}

	/**
	 * Gets the ID string.
	 * 
	 * @return ID string
	 */
	public final String getIDstring() {
		return idString;
	}

	/**
	 * Adds a HScreenConfigurationListener.
	 * 
	 * @param addListener add the listener to this device
	 */
	public final void addScreenConfigurationListener(HScreenConfigurationListener addListener) {
		if (null != addListener) {
			HScreenDevice.this.screenConfigListenersMulticaster = HEventMulticaster.add(
					HScreenDevice.this.screenConfigListenersMulticaster, addListener);
			HScreenDevice.this.screenConfigListenerTemplates.add(null);
			HScreenDevice.this.screenConfigListeners.add(addListener);
		}
	}

	/**
	 * Adds a HScreenConfigurationListener.
	 * 
	 * @param addListener add the listener to this device
	 * @param template the template selects under which configuration the listener
	 * should receive events
	 */
	public final void addScreenConfigurationListener(HScreenConfigurationListener addListener,
			HScreenConfigTemplate template) {
		if (null != addListener) {
			HScreenDevice.this.screenConfigListenersMulticaster = HEventMulticaster.add(
					HScreenDevice.this.screenConfigListenersMulticaster, addListener);
			HScreenDevice.this.screenConfigListenerTemplates.add(template);
			HScreenDevice.this.screenConfigListeners.add(addListener);

			if (DeviceUtil.isConflicting(this.currentConfigTemplate, template)) {
				addListener.report(new HScreenConfigurationEvent(this));
			}
		}
	}

	/**
	 * Removes a HScreenConfigurationListener.
	 * 
	 * @param removeListener listener to be removed from this devices
	 */
	public final void removeScreenConfigurationListener(HScreenConfigurationListener removeListener) {
		int removeIndex;
		if (null != removeListener) {
			HScreenDevice.this.screenConfigListenersMulticaster = HEventMulticaster.remove(
					HScreenDevice.this.screenConfigListenersMulticaster, removeListener);

			removeIndex = HScreenDevice.this.screenConfigListeners.indexOf(removeListener);
			if (-1 != removeIndex) {
				HScreenDevice.this.screenConfigListeners.remove(removeIndex);
				HScreenDevice.this.screenConfigListenerTemplates.remove(removeIndex);
			}
		}
	}

	/* Timeout passed to ResourceUtil.release when reserving the device. */
	private static final int TIMEOUT = 20;

	/* The aspect ration of the device. */
	public final Dimension getScreenAspectRatio() {

		return new Dimension(16, 9);
	}

	/* The resource client's listener list. */
	private ResourceStatusListener resourceStatusListenersMulticaster;

	/**
	 * Adds a listener for resource status events.
	 * 
	 * @param addListener listener to be added
	 */
	public final void addResourceStatusEventListener(ResourceStatusListener addListener) {
		if (null != addListener) {
			HScreenDevice.this.resourceStatusListenersMulticaster = HEventMulticaster.add(
					HScreenDevice.this.resourceStatusListenersMulticaster, addListener);
		}
	}

	/**
	 * Removes a listener for resource status events.
	 * 
	 * @param removeListener listener to be removed
	 */
	public final void removeResourceStatusEventListener(ResourceStatusListener removeListener) {
		if (null != removeListener) {
			HScreenDevice.this.resourceStatusListenersMulticaster = HEventMulticaster.remove(
					HScreenDevice.this.resourceStatusListenersMulticaster, removeListener);
		}
	}

	protected ResourceClient currentResourceClient = null;

	/**
	 * Reserve the screen device.
	 * 
	 * @return true if the device has been reserved for the application, false otherwise.
	 * In case of reservation failure no event is issued.
	 * @param resourceClient ResourceClient that demands the reservation
	 */
	public final boolean reserveDevice(ResourceClient resourceClient) {
		boolean returnValue = false;
		if (resourceClient != null) {
			returnValue = ResourceUtil.release(this, this.currentResourceClient, null, TIMEOUT,
					new CleanUpJob());
			if (returnValue) {
				this.currentResourceClient = resourceClient;
				if (null != this.resourceStatusListenersMulticaster) {
					this.resourceStatusListenersMulticaster.statusChanged(new HScreenDeviceReservedEvent(
							this));
				}
			}
		}
		return returnValue;
	}

	/**
	 * Releases control of device.
	 */
	public final void releaseDevice() {

		if (this.currentResourceClient != null) {
			this.currentResourceClient = null;
			if (null != this.resourceStatusListenersMulticaster) {
				this.resourceStatusListenersMulticaster.statusChanged(new HScreenDeviceReleasedEvent(
						this));
			}
		}
	}

	/**
	 * Gets the applicarion ResourceClient
	 * 
	 * @return Current ResourceClient
	 */
	public final ResourceClient getClient() {
		ResourceClient resourceCliet = this.currentResourceClient;
		return resourceCliet;
	}

	/* The cleanup job clears the current client when it is released. */
	class CleanUpJob implements Runnable {

		public void run() {
			HScreenDevice.this.currentResourceClient = null;
		}
	}

	protected LMPlane lmPlane;

	public HScreenConfigTemplate[] hScreenConfigTemplates;

	protected HScreenConfigTemplate currentConfigTemplate;

	protected HScreenConfigTemplate defaultConfigTemplate;

	final boolean isToBeReported(Object listener) {
		boolean result = false;
		int index = this.screenConfigListeners.indexOf(listener);
		if (index != -1) { // 変更通知指定したリスナーに対し
			Object target = this.screenConfigListenerTemplates.get(index);
			if (this instanceof HBackgroundDevice) { // バックグランドデバイスならば
				result = DeviceUtil.isConflicting((HBackgroundConfigTemplate)target,
						this.currentConfigTemplate);
			} else if (this instanceof HVideoDevice) { // ビデオデバイスならば
				result = DeviceUtil.isConflicting((HVideoConfigTemplate)target,
						this.currentConfigTemplate);
			} else if (this instanceof HGraphicsDevice) { // グラフィックデバイスならば
				result = DeviceUtil
						.isConflicting((HGraphicsConfigTemplate)target, this.currentConfigTemplate);
			}
		}
		return result;
	}

}
