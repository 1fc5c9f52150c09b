/*
 * Adapts the HAVi screen model to the native LM screen and plane classes. getHScreens opens every
 * enumerated screen. The device getters open planes on one screen over a fixed 1920x1080
 * rectangle. The template getters build candidate configuration templates through
 * populateScreenTemplatePreferences, and the set*Config methods apply a chosen template to a plane
 * or to the screen's video device. A caller is expected to get a screen first, then its planes,
 * then templates for each plane. The remaining methods answer capability queries with fixed
 * values.
 */
package com.fenrovex.havi.util;

import com.fenrovex.eejni.common.dataobjects.LM.LMPlaneCapabilityData;
import com.fenrovex.eejni.common.dataobjects.LM.LMPlaneParamData;
import com.fenrovex.eejni.common.dataobjects.LM.LMRectData;
import com.fenrovex.eejni.common.nativeclasses.LMPlane;
import com.fenrovex.eejni.common.nativeclasses.LMScreen;
import com.fenrovex.eejni.common.util.LMException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.media.Player;

import org.havi.ui.HBackgroundConfigTemplate;
import org.havi.ui.HConfigurationException;
import org.havi.ui.HGraphicsConfigTemplate;
import org.havi.ui.HImageHints;
import org.havi.ui.HPermissionDeniedException;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenConfigTemplate;
import org.havi.ui.HScreenConfiguration;
import org.havi.ui.HScreenDevice;
import org.havi.ui.HScreenRectangle;
import org.havi.ui.HVideoConfigTemplate;
import org.havi.ui.HVideoDevice;

/**
 * All members are static and the class has no fields, so each call works only from its arguments
 * and the native layer.
 */
public class PlatformInterface {
	public static LMScreen[] getHScreens() { 
		LMScreen[] tmpScr = null;
		try {
			// If enumeration throws, tmpScr stays null and null is returned; if an openScreen call
			// throws partway, that slot and all later ones stay null.
			int lmIds[] = LMScreen.enumerateScreens();
			tmpScr = new LMScreen[lmIds.length];
			for(int i = 0; i < lmIds.length; i++) {
				tmpScr[i] = LMScreen.openScreen(lmIds[i]);					
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return tmpScr;
	}		
	
	public static LMPlane[] getBackgroundDevices(LMScreen scr) {
		LMPlane[] bgPlaneList = null;		
		int totalNumOfBgPlane = 0;
		try {
			// A failed enumeration leaves the count at 0, which gives an empty array rather than
			// null.
			totalNumOfBgPlane = scr.enumeratePlanes().getBGPlanes().length;
		} catch(LMException ex) {
			ex.printStackTrace();
		}		
		try {
			bgPlaneList = new LMPlane[totalNumOfBgPlane];
			//Open a plane with  the plane type BG 
			if (bgPlaneList != null && bgPlaneList.length >= 1) { //Opening first BG plane
				// Only slot 0 is opened and enabled, over the fixed 1920x1080 rectangle; any
				// further background planes counted above stay null in the array.
				bgPlaneList[0] = scr.openPlane(4, 1, new LMRectData(0, 0, 1920, 1080));
				bgPlaneList[0].enablePlane();			
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} 
		return bgPlaneList;		
	}
	
	public static LMPlane[] getGraphicsDevices(LMScreen scr) { 
		LMPlane[] gPlaneList = null;		
		try {
			// The count is fixed at 1, so the returned array holds one graphics plane, opened and
			// enabled at 1920x1080.
			int totalNumOfGPlane = 1;		
			gPlaneList = new LMPlane[totalNumOfGPlane];
			LMRectData rect = new LMRectData(0, 0, 1920, 1080);
			//Open a plane with  the plane type Graphics 
			if (totalNumOfGPlane >= 1) { //Opening first  plane
				gPlaneList[0] = scr.openPlane(2, 1, rect);
				gPlaneList[0].enablePlane();			
			}
			if (totalNumOfGPlane >= 2) { //Opening second  plane
				gPlaneList[1] = scr.openPlane(3, 1, rect);
				gPlaneList[1].enablePlane();			
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} 		
		
		return gPlaneList;		
	}
	
	public static LMPlane[] getVideoDevices(LMScreen scr) { 
		LMPlane[] vPlaneList = null;		
		int totalNumOfVPlane = 2;		
		if (totalNumOfVPlane > 0) {
			try {
				vPlaneList = new LMPlane[totalNumOfVPlane];
				LMRectData rect = new LMRectData(0, 0, 1920, 1080);
				//Open a plane with  the plane type Video 
				if (totalNumOfVPlane >= 1) { //Opening first  plane
					// The video planes are only opened here, not enabled as the background and
					// graphics planes are. If the first open throws, both slots stay null; if only
					// the second throws, slot 1 stays null.
					vPlaneList[0] = scr.openPlane(0, 1, rect);
				}
				if (totalNumOfVPlane >= 2) { //Opening second  plane
					vPlaneList[1] = scr.openPlane(1, 1, rect);
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			} 		
		}
		return vPlaneList;		
	}
	
	public static HBackgroundConfigTemplate[] getBackgroundDeviceConfigTemplates(LMPlane dev) {
		HBackgroundConfigTemplate[] templates = null;		
		ArrayList tmpTempArr = new ArrayList();
		LMPlaneCapabilityData pcd = null;
		try {
			// If reading the capability throws, pcd stays null.
			pcd = dev.getPlaneCapability();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		HBackgroundConfigTemplate baseTemplate = new HBackgroundConfigTemplate();
		templates = (HBackgroundConfigTemplate[]) populateScreenTemplatePreferences(baseTemplate, pcd); 
		// Each base template yields one or two entries. With background colour support, it first
		// adds a clone with preference 10 at priority 1, then always adds one with preference 10
		// at priority 5; both set preference 11 to priority 5. From the helper's six templates
		// this gives 12 results, or 6 without colour support.
		for(int i = 0; i < templates.length; i++) {
			if(pcd.isBGClrSupported()) {
				HBackgroundConfigTemplate hct = (HBackgroundConfigTemplate)templates[i].clone();
				hct.setPreference(10, 1);
				hct.setPreference(11, 5);
				tmpTempArr.add(hct);
			} 
			HBackgroundConfigTemplate hct = (HBackgroundConfigTemplate)templates[i].clone();				
			hct.setPreference(10, 5);
			hct.setPreference(11, 5);
			tmpTempArr.add(hct);
		}		
		templates = (HBackgroundConfigTemplate[]) tmpTempArr.toArray(new HBackgroundConfigTemplate[tmpTempArr.size()]);
		tmpTempArr.clear();
		return templates;		
	}

	public static HGraphicsConfigTemplate[] getGraphicsDeviceConfigTemplates(LMPlane dev) {
		HGraphicsConfigTemplate[] templates = null;		
		ArrayList tmpTempArr = new ArrayList();
		LMPlaneCapabilityData pcd = null;
		try {
			pcd = dev.getPlaneCapability();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		HGraphicsConfigTemplate baseTemplate = new HGraphicsConfigTemplate();
		// The helper's array is copied element by element into a new array of the same length and
		// order.
		templates = (HGraphicsConfigTemplate[]) populateScreenTemplatePreferences(baseTemplate, pcd); 
		
		for(int i = 0; i < templates.length; i++) {
			tmpTempArr.add(templates[i]);				
		}
		
		templates = (HGraphicsConfigTemplate[]) tmpTempArr.toArray(new HGraphicsConfigTemplate[tmpTempArr.size()]);
		
		tmpTempArr.clear();
		return templates;		
	}	
	
	public static HVideoConfigTemplate[] getVideoDeviceConfigTemplates(LMPlane dev) {
		HVideoConfigTemplate[] templates = null;		
		LMPlaneCapabilityData pcd = null;
		try {
			// The capability data is built from fixed values here rather than read from dev.
			pcd = new LMPlaneCapabilityData(1, 3, 3,
					false, false, false, null, null, null);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		HVideoConfigTemplate baseTemplate = new HVideoConfigTemplate();
		
		templates = (HVideoConfigTemplate[]) populateScreenTemplatePreferences(baseTemplate, pcd); 
		return templates;		
	}
	
	public static boolean setScreenDeviceConfig(HScreenConfigTemplate template, LMPlane dev,
			LMPlaneParamData pp) {
		// These fixed parameter values are written first; the scan type is then overwritten from
		// the template below.
		pp.setAlphaValue((byte)0x70);
		pp.setBGClr(0);
		pp.setBGImg((int)0);
		pp.setFlickerFilterType(1);
		LMRectData rect = new LMRectData(0,0,100,100);
		pp.setInputRectangle(rect);
		pp.setScanType(1);
		int imgPrio = template.getPreferencePriority(5);
		if (imgPrio == 1) {
			//no changes
		}
		// Scan type becomes 2 when preference 4 carries priority 1, and 1 otherwise.
		int scanMode = template.getPreferencePriority(4); 
		if (scanMode == 1) {
			pp.setScanType(2);
		} else {
			pp.setScanType(1);
		}
		Dimension aspectRatio = (Dimension)template.getPreferenceObject(7);
		pp.setAspectRatio(1);
        
        // The template must hold a Dimension for preference 8 and an HScreenRectangle for
        // preference 9; both are cast and dereferenced without checks.
        Dimension resDim = (Dimension)template.getPreferenceObject(8);
		int px;
	    int py;
	    int pw;
	    int ph;
        HScreenRectangle outputRect =
	        	(HScreenRectangle)template.getPreferenceObject(9);
        // Each edge is the viewport fraction scaled by the resolution and rounded half up by
        // adding 0.5 and truncating. For example, 1920x1080 with viewport (0.5, 0.5, 0.5, 0.5)
        // gives 960.5 truncated to 960, so the result is (960, 540, 960, 540).
        px = (int)(resDim.width * outputRect.x + 0.5);
	    py = (int)(resDim.height * outputRect.y + 0.5);
	    pw = (int)(resDim.width * outputRect.width + 0.5);
    	ph = (int)(resDim.height * outputRect.height + 0.5);
    	LMRectData outRectData = new LMRectData(px,py,pw,ph);
		
		// Failures from the native calls are only printed, so the method returns true whether or
		// not the plane accepted the parameters.
		try{
		pp.setOutputRectangle(outRectData);		
	    dev.setPlaneParameters(pp);	
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return true;		
	}
	/**
	 * Acts on the screen's first video device according to the priority of preference 11, and does
	 * not touch dev. It returns true when there is no video device or the change succeeds, and
	 * false when one of the three caught exceptions occurs.
	 */
	public static boolean setBackgroundDeviceConfig(HScreen scr, HBackgroundConfigTemplate template, LMPlane dev) {
		int bgScConfPreference = template.getPreferencePriority(11);
		HVideoDevice videoDevice = scr.getFirstVideoDevice();
		if(null != videoDevice) {
			if (1 == bgScConfPreference) {
				//Playback is stopped before the video device is made not contributing.
				try{
	                // Exceptions other than the three caught below propagate to the caller.
	                Player videoPlayer = (Player)videoDevice.getVideoController();
	                videoPlayer.stop();
	                //Not Contributing
	    			videoDevice.setVideoConfiguration(HVideoDevice.NOT_CONTRIBUTING);
	    		} catch (SecurityException hse) {
	    			hse.printStackTrace();
	    			return false;
	    		} catch (HPermissionDeniedException hpe) {
	    			hpe.printStackTrace();
	    			return false;
	    		} catch (HConfigurationException hce) {
	    			hce.printStackTrace();
	    			return false;
	    		} 
	        } else {
	            // Restoring happens only when the device is currently not contributing, so a
	            // device that is already contributing is left as it is.
	            if (videoDevice.getCurrentConfiguration() == HVideoDevice.NOT_CONTRIBUTING) {
                    try {
	                    videoDevice.restoreLastConfiguration();
	    			} catch (SecurityException hse) {
	    				hse.printStackTrace();
	    				return false;
	    			} catch (HPermissionDeniedException hpe) {
	    				hpe.printStackTrace();
	    				return false;
	    			} catch (HConfigurationException hce) {
	    				hce.printStackTrace();
	    				return false;
	    			} 
		 		}  
			}
		}
		
		return true;		
	}
	
	public static boolean setGraphicsDeviceConfig(HScreen scr, HGraphicsConfigTemplate template, LMPlane dev) {
		
		LMPlaneParamData pp = new LMPlaneParamData();
        
		int imageScalingPreference = template.getPreferencePriority(14);
		int matteSupportPreference = template.getPreferencePriority(13);
		
		return true;
	}

	public static boolean setVideoDeviceConfig(HScreen scr, HVideoConfigTemplate template, LMPlane dev) {
		boolean ret;
		LMPlaneParamData pp = new LMPlaneParamData();
		// A fresh parameter object is passed on each call. The result is whatever
		// setScreenDeviceConfig returns, which is true unless an unchecked exception escapes it.
		ret = PlatformInterface.setScreenDeviceConfig(template,dev,pp);
		return ret;		
	}
	
	/** Methods that gather information  **/	
	
	public static Color setBackgroundColor(Color bgClr, LMPlane dev) {
		Color prevBgColor = null;
		try {
			// Returns whatever the plane reports from setBackgroundSolidColor, or null if that
			// call throws LMException.
			prevBgColor = dev.setBackgroundSolidColor(bgClr);
		} catch(LMException ex) {
			ex.printStackTrace();
		}          		
		return prevBgColor;
	}

	/**
	 * Screen 0 is always the default; the video and graphics index methods below likewise always
	 * return 0 and ignore scr.
	 */
	public static int getDefaultLMScreenIndex() {
		int defScr  = 0;
		return defScr; 
	}

	public static int getDefaultVideoDeviceIndex(LMScreen scr) {
			int defVdoDevIdx = 0;		
		return defVdoDevIdx;
	}
	
	public static int getDefaultGraphicsDeviceIndex(LMScreen scr) {
			int defGrpDevIdx = 0;	
		return defGrpDevIdx;
	}
	/**
	 * Returns 0 whenever plane enumeration yields an array, and -1 only when it throws and
	 * bgPlanes stays null.
	 */
	public static int getDefaultBackgroundDeviceIndex(LMScreen scr) {
		int[] bgPlanes = null;
		try {
			bgPlanes = scr.enumeratePlanes().getBGPlanes();
		} catch(LMException ex) {
			ex.printStackTrace();
		}
		if (bgPlanes != null) {
			return 0;
		}
		return -1;
	}
	
	// Here are helper methods
 private static HScreenConfigTemplate[] populateScreenTemplatePreferences(HScreenConfigTemplate baseTemplate, LMPlaneCapabilityData planeCap) {
		 // Builds candidates from one aspect ratio, one resolution and five viewports. Preferences
		 // are written into baseTemplate, then the template is cloned, so each pass edits the
		 // previous clone.
		 HScreenConfigTemplate[] returnTemplate;
		 Dimension[] supportAspectRatio= new Dimension[] { 
													  new Dimension(16,9)
			 									};
		 
		 Dimension[] supportResolution= new Dimension[] {
													new Dimension(1920, 1080)
			 									};
		 // full screen and the four quarter areas
		 HScreenRectangle[] supportViewPorts = new HScreenRectangle[] {
				 								new HScreenRectangle(0,0,1.0F,1.0F),
				 								new HScreenRectangle(0,0,0.5F,0.5F),
				 								new HScreenRectangle(0.5F,0.5F,0.5F,0.5F),
				 								new HScreenRectangle(0.5F, 0,0.5F,0.5F),
				 								new HScreenRectangle(0,0.5F,0.5F,0.5F) 
				 								};
		 // create all combinations
		 ArrayList returnTemplates = new ArrayList();
		 // The caller's own template is added first and is then changed by the loop, so the caller
		 // sees it carrying the first viewport too.
		 returnTemplates.add(baseTemplate);

		 for(int i = 0; i < supportAspectRatio.length; i++) {			 
			 ((HScreenConfigTemplate)baseTemplate).setPreference(7, supportAspectRatio[i], 1);
			 for( int j = 0; j < supportResolution.length; j++) {
				 ((HScreenConfigTemplate)baseTemplate).setPreference(8, supportResolution[j], 1);
				 // With five viewports this yields six templates. Entries 0 to 4 carry viewports 0
				 // to 4, and the last clone, made after the final pass, repeats viewport 4; every
				 // entry carries 16:9 and 1920x1080.
				 for( int k = 0; k < supportViewPorts.length; k++) {
					 ((HScreenConfigTemplate)baseTemplate).setPreference(9, supportViewPorts[k], 1);
					// the clone becomes the template modified in the next pass
					baseTemplate = cloneTemplate((HScreenConfigTemplate)baseTemplate);
					returnTemplates.add(baseTemplate);
				 }
			 }
		 }
		 
		 // baseTemplate now refers to the last clone, and its runtime class picks the array type;
		 // any type other than background or graphics falls to the video branch.
		 if (baseTemplate instanceof HBackgroundConfigTemplate) {			 
			 returnTemplate = (HBackgroundConfigTemplate[]) returnTemplates.toArray(new HBackgroundConfigTemplate[returnTemplates.size()]);
		 } else if(baseTemplate instanceof HGraphicsConfigTemplate) {
			 returnTemplate = (HGraphicsConfigTemplate[]) returnTemplates.toArray(new HGraphicsConfigTemplate[returnTemplates.size()]);
		 } else {
			 returnTemplate = (HVideoConfigTemplate[]) returnTemplates.toArray(new HVideoConfigTemplate[returnTemplates.size()]);
		 }		 
		 
		 returnTemplates.clear();
		 return returnTemplate; 
	 }

	/**
	 * Clones by runtime type so the copy keeps its subclass; a template of any other subclass
	 * gives null.
	 */
	private static HScreenConfigTemplate cloneTemplate(HScreenConfigTemplate baseTemplate) {
		HScreenConfigTemplate hct=null;
		if (baseTemplate instanceof HBackgroundConfigTemplate) {		
			hct = (HBackgroundConfigTemplate)((HBackgroundConfigTemplate)baseTemplate).clone();
		} else if (baseTemplate instanceof HVideoConfigTemplate) {
			hct = (HVideoConfigTemplate) ((HVideoConfigTemplate)baseTemplate).clone();
		} else if(baseTemplate instanceof HGraphicsConfigTemplate) {
			hct = (HGraphicsConfigTemplate) ((HGraphicsConfigTemplate)baseTemplate).clone();
		}
		return hct;
	}

	/**
	 * The mixing and affected checks below ignore their arguments and return fixed answers: mixing
	 * is always possible and no device is ever reported as affected.
	 */
	public static boolean isNoMixingPossible(HScreenDevice device,
			HScreenConfigTemplate template, 
			HScreenConfiguration config) {
		return false;
	}
	public static boolean isMixingPossible(HScreenDevice device,
			HScreenConfigTemplate template, 
			HScreenConfiguration config) {
		return true;
	}

	public static boolean isGraphicsAffected(HScreenDevice device,
			HScreenConfigTemplate template) {
		return false;
	}	
	public static boolean isVideoAffected(HScreenDevice device,
			HScreenConfigTemplate template) {
		return false;
	}
	public static boolean isBackgroundAffected(HScreenDevice device,
			HScreenConfigTemplate template) {
			return false;
	}
	
	/**
	 * Returns the same image object; the hints are not consulted.
	 */
	public static Image getCompatibleImage(Image image,HImageHints hints){
		return image;
	}
	/**
	 * Sets a full-screen viewport at priority 1, plus priorities for preferences 10 and 4 without
	 * objects.
	 */
	public static HBackgroundConfigTemplate getDefaultBackgroundTemplate(LMScreen scr, LMPlane bgDev) {
		HBackgroundConfigTemplate dbt = new HBackgroundConfigTemplate();
		dbt.setPreference(9, 
				new HScreenRectangle(0,0,1.0F,1.0F), 1);
		dbt.setPreference(10, 1);
		dbt.setPreference(4, 5);
		return dbt;
	}
	/**
	 * The video and graphics defaults match what the helper offers: full-screen viewport,
	 * 1920x1080 and 16:9, each at priority 1.
	 */
	public static HVideoConfigTemplate getDefaultVideoTemplate(LMScreen scr, LMPlane videoDev) {
		HVideoConfigTemplate dvt = new HVideoConfigTemplate();
		dvt.setPreference(9, 
				new HScreenRectangle(0,0,1.0F,1.0F), 1);
		dvt.setPreference(8, 
				new Dimension(1920, 1080), 1);
		dvt.setPreference(7, 
				new Dimension(16, 9), 1);
		return dvt;
	}
	public static HGraphicsConfigTemplate getDefaultGraphicsTemplate(LMScreen scr, LMPlane graphicsDev) {
		HGraphicsConfigTemplate dgt = new HGraphicsConfigTemplate();
		dgt.setPreference(9, 
				new HScreenRectangle(0,0,1.0F,1.0F), 1);
		dgt.setPreference(8, 
				new Dimension(1920, 1080), 1);
		dgt.setPreference(7, 
				new Dimension(16, 9), 1);
		return dgt;
	}
	public static boolean isPlatformDoubleBuffered(){return false;}
	/**
	 * A new Font object is created on every call.
	 */
	public static Font getDefaultFont() {
		return new Font("serif", Font.PLAIN, 10);
	}

	/**
	 * No hardware keyboard is reported and every keyboard key code is rejected, while
	 * remote-control input is reported as supported.
	 */
	public static boolean isHardwareKeyboardAvailable(){
		return false;
	}
	
	public static boolean isKeyboardKeySupported(int keycode){
		return false;
	}
	
	public static boolean isRCSupported(){
		return true;
	}
	/**
	 * Accepts codes 400 to 626 through the two overlapping ranges, plus Enter and the digit keys.
	 * For example, 622 fails the first range but passes the last, while 627 returns false.
	 */
	public static boolean isRCKeySupported(int keycode){
		if (keycode >= 400 && 
				keycode <= 621) {
			return true;
		}
		if (keycode == KeyEvent.VK_ENTER) {
			return true;
		}
		if (keycode >= KeyEvent.VK_0 && 
				keycode <= KeyEvent.VK_9) {
			return true;
		}
		if (keycode >= 600 && 
				keycode <= 626) {
			return true;
		}
		return false;
	}
	/**
	 * Returns a fresh two-element array holding 1 and 8 for any font, style and size.
	 */
	public static int[] getSupportedCharacterRanges(String font, int style, int size){
		int[] charsSupported=new int[2];
		charsSupported[0]=1;
		charsSupported[1]=8;
		return charsSupported;
	}
	
	/**
	 * Every character is reported available, and the three representation lookups below return
	 * null for every charId.
	 */
	public static boolean isCharAvailable(String font, int style, int size, char ch){
		return true;
	}
	public static String getStringRepresentation(int charId){
		return null;
	}
	public static Image getImageRepresentation(int charId){
		return null;
	}
	public static Color getColorRepresentation(int charId){
		return null;
	}
}
