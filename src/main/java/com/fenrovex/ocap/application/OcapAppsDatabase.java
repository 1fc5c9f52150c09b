/*
 * Answers OCAP application database queries by collecting the application IDs that pass a given
 * filter. getAppIDs picks a source list by filter kind and hands it to getAppIdList, which asks
 * the filter to accept each ID in turn. For a RunningApplicationsFilter the source is the running
 * application IDs; for a CurrentServiceFilter it is the current-service IDs. A second pass for
 * unbound applications runs when isServiceMgrPermissionAvailable reports true, and its results are
 * appended after the first list. A null filter, any other filter kind, or any exception gives null
 * instead of an enumeration.
 */
package com.fenrovex.ocap.application;

import com.fenrovex.database.ApplicationsData;
import com.fenrovex.debug.Trace;

import java.util.Enumeration;
import java.util.Vector;

import org.dvb.application.AppID;
import org.dvb.application.AppsDatabase;
import org.dvb.application.AppsDatabaseFilter;
import org.dvb.application.CurrentServiceFilter;
import org.dvb.application.RunningApplicationsFilter;
import org.selvalix.application.OcapAppAttributes;
import org.selvalix.system.MonitorAppPermission;

public class OcapAppsDatabase extends AppsDatabase
{
 public OcapAppsDatabase()
 {
  Trace.debugLog(8, 5,"OCAP APPLICATION:OcapAppsDatabase:Enter constructor");
  Trace.debugLog(8, 5,"OCAP APPLICATION:OcapAppsDatabase:Exit constructor");
 }

 /**
  * A null filter returns null here, and for any other filter the enumeration is never assigned, so
  * callers get null in every case.
  */
 public Enumeration getAppAttributes(AppsDatabaseFilter the_filter)
 {
  Trace.debugLog(8, 5,"OCAP APPLICATION:OcapAppsDatabase:Enter getAppAttributes");
  Enumeration enumeration = null;
  Vector appVector =new Vector();
  Vector uniboundVector = new Vector();

  if (the_filter == null) {
      Trace.debugLog(8, 5,"OCAP APPLICATION:OcapAppsDatabase:Enter getAppAttributes if(filter == null)");
      return null;
  }

  // attribute lookup is not implemented yet
  return enumeration;
 }

 /**
  * Returns null for any ID, so an attribute list built through getAppIdList holds only null
  * entries.
  */
 private OcapAppAttributes createOcapAppAttributes(AppID the_appID)
 {
  Trace.debugLog(8, 5,"OCAP APPLICATION:OcapAppsDatabase:Enter createOcapAppAttributes");
  OcapAppAttributes retObj = null;
  Trace.debugLog(8, 5,"OCAP APPLICATION:OcapAppsDatabase:Exit createOcapAppAttributes");
  return retObj;
 }

 /**
  * The result lists the filtered source IDs first, then the unbound ones; when nothing matches,
  * the enumeration is empty but not null.
  */
 public Enumeration getAppIDs(AppsDatabaseFilter the_filter)
 {
  Trace.debugLog(8, 5,"OCAP APPLICATION:OcapAppsDatabase:Enter getAppIDs");
  AppID[] retVal = null;
  Vector nonUniboundVector = new Vector();
  Vector uniboundVector = new Vector();
  int i =0;
  Enumeration appIds = null;

  if (the_filter == null) {
     Trace.debugLog(8, 5,"OCAP APPLICATION:OcapAppsDatabase:Enter getAppIDs --if filter==null");
     return null;
  }

  try {
      if (the_filter instanceof RunningApplicationsFilter) {

          // The third argument, true, makes getAppIdList cast the filter to
          // RunningApplicationsFilter, so it must match the instanceof test above; otherwise a
          // ClassCastException is thrown and caught below.
          nonUniboundVector.addAll(getAppIdList(ApplicationsData.getInstance().getRunningAppIDs(),the_filter,true,false));

          if(isServiceMgrPermissionAvailable()) {

            // With null ids, getAppIdList skips its loop and returns an empty vector, so this adds
            // no entries.
            uniboundVector.addAll(getAppIdList(null,the_filter,true,false));
          }

          nonUniboundVector.addAll(uniboundVector);
          appIds = nonUniboundVector.elements();
      }
      else if (the_filter instanceof CurrentServiceFilter) {

          // Passing false selects the CurrentServiceFilter cast and loop in getAppIdList.
          nonUniboundVector.addAll(getAppIdList(ApplicationsData.getInstance().getCurrentServiceAppIDs(),the_filter,false,false));

          if(isServiceMgrPermissionAvailable()) {
            uniboundVector.addAll(getAppIdList(null,the_filter,false,false));
          }
          nonUniboundVector.addAll(uniboundVector);
          appIds = nonUniboundVector.elements();
      }
      else {
         Trace.debugLog(8, 5,"OCAP APPLICATION:OcapAppsDatabase:Exit getAppIDs");
        return null;
      }
  }catch(Exception eee) {
      // Any failure while reading the applications data or filtering, including a wrong cast, is
      // printed and turned into a null result.
      System.out.println("EXCEPTION:OCAPAppsDataBase"+eee);
      Trace.debugLog(8, 5,"OCAP APPLICATION:OcapAppsDatabase:Exit getAppIDs --exception");
      return null;
   }

  Trace.debugLog(8, 5,"OCAP APPLICATION:OcapAppsDatabase:Exit getAppIDs");
  return appIds;
 }

 // the permission is not checked yet, so it is always reported as available
 private boolean isServiceMgrPermissionAvailable() {
     boolean hasPermission = true;

     ClassLoader classLoader =  Thread.currentThread().getClass().getClassLoader();
     PermissionManager permMgr = PermissionManager.getInstance();
     MonitorAppPermission servicemanagerPermission = new MonitorAppPermission("servicemanager");
     return hasPermission;
 }

 /**
  * Walks ids and keeps those the filter accepts, returning AppIDs, or attribute objects when
  * isAppAttrNeeded is set. A null ids or null filter yields an empty vector. runningList decides
  * which filter type the argument is cast to, and duplicate IDs are kept as often as they appear.
  */
 private Vector getAppIdList(Enumeration ids,
     AppsDatabaseFilter the_filter,
     boolean runningList,
     boolean isAppAttrNeeded)
 {
     Vector appvector = new Vector();
     Vector appattrVector = new Vector();
     RunningApplicationsFilter rafilter = null;
     CurrentServiceFilter csfilter = null;

     AppID appId = null;
     AppsDatabaseFilter applicationsFilter = null;
     OcapAppAttributes appAttr = null;
     boolean matchedFlag = false;


     if (ids != null && the_filter != null) {
       if (runningList) {
          rafilter = (RunningApplicationsFilter)the_filter;
          while(ids.hasMoreElements()) {
                appId = (AppID) ids.nextElement();
                // resetKnownRAFid follows every accept call, matched or not, so each ID is
                // bracketed by its own set and reset.
                rafilter.setKnownRAFid(appId);
                matchedFlag = rafilter.accept(appId);
                if (matchedFlag) {
                    if (isAppAttrNeeded) {
                        OcapAppAttributes appatt = createOcapAppAttributes(appId);
                        appattrVector.add(appatt);
                    }
                    else {
                        appvector.add(appId);
                    }

                }
                rafilter.resetKnownRAFid();
          }
       }
       else {
          csfilter = (CurrentServiceFilter)the_filter;
          while(ids.hasMoreElements()) {
              appId = (AppID) ids.nextElement();
              // Uses the same set, accept, reset order as the running-list loop, with the
              // current-service filter's calls.
              csfilter.setKnownCSFid(appId);
              matchedFlag = csfilter.accept(appId);
              if (matchedFlag) {
                  if (isAppAttrNeeded) {
                        OcapAppAttributes appatt = createOcapAppAttributes(appId);
                        appattrVector.add(appatt);
                  }
                  else {
                        appvector.add(appId);
                  }
              }
              csfilter.resetKnownCSFid();
          }
      }
    }
    if (isAppAttrNeeded) {
        return(appattrVector);
    }
    return(appvector);
    }
}
