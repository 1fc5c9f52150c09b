/*
 * Process-wide singleton map from each Resource to the ResourceClient holding it: setDeviceOwner
 * records ownership, getUsbOwner and doesDeviceExists query it, and removeFromReserveList releases
 * it, each under the instance lock.
 */
package com.fenrovex.resourcemanager.database;

import java.util.Hashtable;

import org.davic.resources.ResourceClient;

public final class ResourceAssociationClass {

	private static Hashtable reserveList = null;
	private static ResourceAssociationClass  instance =
			new ResourceAssociationClass();

	public synchronized void removeFromReserveList(Resource device) {
		reserveList.remove(device);
	}

	public synchronized void setDeviceOwner(ResourceClient client, Resource device) {
		// Hashtable replaces any earlier owner of the same device, and a null client or device
		// throws NullPointerException.
		reserveList.put(device, client);
	}

	private ResourceAssociationClass() {
		reserveList = new Hashtable();
	}

	public synchronized static ResourceAssociationClass getInstance() {
    	return instance;
    }

	public synchronized ResourceClient getUsbOwner(Resource device) {
		ResourceClient owner = null;
		owner = (ResourceClient) reserveList.get(device);
		return owner;
	}

	public synchronized boolean doesDeviceExists(Resource device) {
		return reserveList.containsKey(device);
	}
}
