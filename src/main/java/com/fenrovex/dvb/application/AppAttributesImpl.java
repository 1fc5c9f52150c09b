package com.fenrovex.dvb.application;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.davic.net.Locator;
import org.dvb.application.AppAttributes;
import org.dvb.application.AppID;
import org.dvb.application.AppIcon;
import org.dvb.application.IllegalProfileParameterException;
import org.dvb.application.LanguageNotAvailableException;

/**
 * AppAttributesImpl.java
 *
 * Implements the AppAttributes interface defined in the DVB package.
 * Only a basic set of the declared behaviour is provided.
 */

public class AppAttributesImpl implements AppAttributes {

    private AppID m_Identifier = null;
    private String m_icon_locator = null;
    private BitSet m_icon_flags = null;
    private boolean m_IsServiceBound = false;
    private String m_Names[][] = null; 
    private int m_Priority = 0;
    private int m_Profiles[];
    private Hashtable m_Property = null;
    private int m_Type = 0;
    private int m_Versions[][];

	private boolean m_isVisible = false;
	private boolean m_isStartable = false;

	private String m_ServiceLocator;


    public static final int DVB_J_application     = 0x0001;
    public static final int DVB_HTML_application  =  0x0002;

    public AppAttributesImpl(AppID id, String icon_locator, BitSet icon_flags, boolean IsServiceBound, String names[][], int priority, int[] profiles, Hashtable property, int type, int versions[][],
    boolean isVisible, boolean isStartable, String serviceLocator) {
	m_Identifier = id;
	m_icon_locator = icon_locator;
	m_icon_flags = icon_flags;
	m_IsServiceBound =IsServiceBound;
	m_Names = names;
	m_Priority = priority;
	m_Profiles = profiles;
	m_Property = property;
	m_Type = type;
	m_Versions = versions;
	m_isVisible = isVisible;
	m_isStartable = isStartable;
	m_ServiceLocator = serviceLocator;
    }

    /**
     * Returns the type of the application as given at construction.
     * @return An int, the application type.
     */
    public int getType() {
		return m_Type;
    }

    /**
     * Returns the first name in the application's name list.
     * @return A String, the name of the application.
     */
    public String getName() {
		return m_Names[0][1];
    }

    /**
     * Returns the name in the application's name list whose language tag equals the supplied one.
     * @param language - the language tag
     * @return the application name
     * @exception LanguageNotAvailableException - if the tag is null or no name matching the supplied language tag exists
     */
    public String getName(String language) throws LanguageNotAvailableException {
	if(language == null)
   	    throw new LanguageNotAvailableException();
	for(int i=0; i<m_Names.length; i++){
           if(language.equals(m_Names[i][0])) {
               return m_Names[i][1];
            }
        }
   	throw new LanguageNotAvailableException();
    }

    /**
     * Returns the application's name vector.
     * @return The String[][] name vector containing the application's multilingual names.
     */
    public String[][] getNames() {
	return m_Names;
    }

    /**
     * Returns an identifier for each application profile for which this application includes application versions.
     * @return A String[] that contains the profile names; null is returned if there are no matching profiles.
     */
    public String[] getProfiles() {
	boolean profile_enh = false;
	boolean profile_inter = false;
	for(int j = 0;j < m_Profiles.length; j++){
  	   if(m_Profiles[j] == DVB_J_application)
		profile_enh = true;
	   else if(m_Profiles[j] == DVB_HTML_application)
		profile_inter = true;
	}
	if(profile_enh && profile_inter)
	    return new String[]{"mhp.profile.enhanced_broadcast","mhp.profile.interactive_broadcast"};
	else if(profile_inter)
	    return new String[]{"mhp.profile.interactive_broadcast"};
	else if(profile_enh)
	    return new String[]{"mhp.profile.enhanced_broadcast"};
	return null;
    }

    /**
     * Given the identification of an application profile the method getVersions returns the version numbers specified for the application.
     * @param profile - application profile identification 
     * @return The version number array, or null unless exactly three version numbers match the profile.
     * @exception IllegalProfileParameterException - if the profile identification is not recognized.
     */
    public int[] getVersions(String profile) throws IllegalProfileParameterException {
		if(profile == null)
        		throw new IllegalProfileParameterException();
		if(profile.equals("mhp.profile.enhanced_broadcast")) {
			int i = 0;
			Vector versionVec = new Vector();
			Enumeration enu = versionVec.elements();
			for(i = 0;i < m_Versions.length;i ++) {
				if(m_Versions[i][0] == DVB_J_application)	{
					versionVec.add(new Integer(m_Versions[i][1])); 
				}
			}
			int[] versions = new int[versionVec.size()] ;
			i = 0;
			while(enu.hasMoreElements()) {	
				versions[i] = ((Integer)enu.nextElement()).intValue();
				i++;
			}
			if(versions.length == 3) {
				return versions;
			}
			return null;
		}		
		else if(profile.equals("mhp.profile.interactive_broadcast")) {
			int i = 0;
			Vector versionVec = new Vector();
			Enumeration enu = versionVec.elements();
			for(i = 0;i < m_Versions.length;i ++) {
				if(m_Versions[i][0] == DVB_HTML_application) {
					versionVec.add(new Integer(m_Versions[i][1])); 
				}
			}
			int[] versions = new int[versionVec.size()] ;
			i = 0;
			while(enu.hasMoreElements()) {	
				versions[i] = ((Integer)enu.nextElement()).intValue();
				i++;
			}
			if(versions.length == 3) {
				return versions;
			}
			return null;
		}
		throw new IllegalProfileParameterException();
    }


    /**
     * Returns whether the application is bound to the service in which it is signalled.
     * @return if the application is bound to the service in which it was signalled.
     */	
    public boolean getIsServiceBound() {
	return m_IsServiceBound;
    }

    /**
     * Returns whether the application is marked startable in the AIT.
     * @return if the application is marked startable in the AIT.
     */		
    public boolean isStartable() {
	return m_isStartable;
    }

    /**
     * Returns the application identifier object that uniquely identifies the signalled application.
     * @return An application identifier object.
     */
    public AppID getIdentifier() {
		return m_Identifier;
    }

    /**
    * Returns a new AppIcon object built from the stored icon flags and locator.
    * @return An AppIcon object corresponding to this application.
    */
    public AppIcon getAppIcon() {
		return new AppIcon(m_icon_flags,m_icon_locator);
    }

    /**
     * This method returns the application priority.
     * @return Application's priority.
     */
    public int getPriority() {
	return m_Priority;
    }

	/**
     * This method returns the service locator where the application is signalled.
     * @return Currently always null.
     */
    public Locator getServiceLocator() {
	if(m_ServiceLocator == null)
		return null;
	return null;
    }

    /**
     * This method is used to retrieve a specific transport protocol specific attribute value. 
     * @param name - The attribute name.
     * @return The requested attribute value, or null when the name is null or not one of the supported attributes.
     */
    public Object getProperty(String name) {
	if(name == null)
		return null;
	if(name.equals("dvb.j.location.base"))
		return (String)m_Property.get("dvb.j.location.base");
	else if(name.equals("dvb.j.location.cpath.extension"))
		return (String[])m_Property.get("dvb.j.location.cpath.extension");
	else if(name.equals("dvb.transport.oc.component.tag"))
		return (Integer)m_Property.get("dvb.transport.oc.component.tag");
	
	return null;
    }

	public boolean isVisible(){
		return m_isVisible;
	}
}
