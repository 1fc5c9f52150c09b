/*
 * Compares and orders resource holders by the priority of the application that owns each client.
 * An application is found by the class loader of the client object's class, and an unknown
 * application is treated differently in each method. The priority check lets a request win when
 * either side is unknown, while sorting gives unknown owners priority -1.
 */
package com.fenrovex.util;

import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;

import java.util.ArrayList;

import org.davic.net.tuning.NetworkInterfaceController;
import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;

public class PriorityInformer {

  boolean  isCintensionResolverPresent=false;
    
    /**
     * returns true if the requestee's priority is >= requestor's priority, or if
     * either application is unknown, else false
     * 
     * @param requestor
     * @param requestee
     * @return boolean
     */
    public boolean isRequestorHighPriority(ResourceProxy requestor, ResourceProxy requestee) {
        // Example: requestor priority 100 and requestee 150 give true, 150 and 100 give false, and
        // equal priorities give true.
        boolean higherpriority = false;
        ApplicationDetails currentttunedApp = getAppDetails(requestor.getClient());
        ApplicationDetails newTunerReservingApp = getAppDetails(requestee.getClient());
        if (newTunerReservingApp != null && currentttunedApp != null) {
            if (newTunerReservingApp.getAppPriority() >= currentttunedApp.getAppPriority())
                higherpriority = true;
        } else {
            // If either application is not found, the method returns true.
            higherpriority = true;
        }
        return higherpriority;
    }
    
    /**
     * returns the applications data
     * 
     * @param activeSource
     * @return
     */
    public ApplicationDetails getAppDetails(ResourceClient activeSource) {
        ApplicationDetails appData = null;
        
        // Applications are told apart by the class loader of the client object, so clients loaded
        // by the same loader share one entry.
        appData = ApplicationsData.getInstance().getAppDetails(activeSource.getClass().getClassLoader());    
        return appData;
    }

    /**
     * Sorts the given arraylist of resources on priority of its owner
     * 
     * @param resourceList
     * @return
     */
    public ArrayList sortOnPriority(ArrayList resourceList) {
        // Sorts the list in place into descending priority and returns the same list. Priority
        // lookups are repeated on every comparison.
        NetworkInterfaceController nic = null;
        NetworkInterfaceController nic_2 = null;

        for (int i = 0; i < resourceList.size(); i++) {
            nic = (NetworkInterfaceController) resourceList.get(i);
            ApplicationDetails appDet = null;

            // -1 is used when the owner is unknown, so such entries sort after any higher
            // priority.
            int priority = -1;
            appDet = getAppDetails(nic.getClient());
            if (null != appDet) {
                priority = appDet.getAppPriority();
            }

            // Exchange sort, highest priority first
            for (int j = 0; j < resourceList.size(); j++) {
                nic_2 = (NetworkInterfaceController) resourceList.get(j);

                ApplicationDetails appDet_j = getAppDetails(nic_2.getClient());
                int priority_j = -1;
                if (null != appDet_j) {
                    priority_j = appDet_j.getAppPriority();
                }

                // nic always mirrors the element at i. When a lower priority is found at j, the
                // two entries are swapped, and the scan continues with the new element at i.
                // Example: [1,3] stays the same at i=0; at i=1, 3 > 1 swaps the entries to [3,1].
                if (priority > priority_j) {
                    resourceList.set(j, nic);
                    resourceList.set(i, nic_2);
                    nic = nic_2;
                    priority = priority_j;
                }
            }
        }
        return resourceList;
    }

}
