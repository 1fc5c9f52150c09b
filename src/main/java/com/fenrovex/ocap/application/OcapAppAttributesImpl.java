package com.fenrovex.ocap.application;

import com.fenrovex.dvb.application.AppAttributesImpl;

import java.util.BitSet;
import java.util.Hashtable;

import org.dvb.application.AppID;
import org.selvalix.application.OcapAppAttributes;

public class OcapAppAttributesImpl extends AppAttributesImpl implements OcapAppAttributes
{
 private int m_control_code;
 private int m_storage_priority;
 private boolean m_has_new_version;

 public OcapAppAttributesImpl(AppID appid,String name,
  BitSet isSignedAppBits,
  boolean isDVBJApp,
  String[][] initialClass,
  int profile,int[] versionArr,Hashtable icon,
  int position,int[][] parm,boolean input,boolean persist,
  String url,int control_code,int priority,boolean ver
  )
 {
  super(appid,name,isSignedAppBits,
   isDVBJApp,initialClass,profile,versionArr,icon,
   position,parm,input,persist,url);
  m_control_code=control_code;
  m_storage_priority=priority;
  m_has_new_version=ver;
 }

 /**
  *  Gets the ApplicationControlCode associated
  *  with the signalled Application represented
  *  by this object
  **/
 public int getApplicationControlCode()
 { return m_control_code; }

 /**
  *  Returns the priority assigned to this Application.
  **/
 public int getStoragePriority()
 { return m_storage_priority; }

 /**
  *  Returns a boolean indicating whether or not
  *  the application has a newer version available.
  **/

 public boolean hasNewVersion()
 { return m_has_new_version; }
}
