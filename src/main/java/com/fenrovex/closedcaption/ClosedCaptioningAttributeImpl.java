package com.fenrovex.closedcaption;

import com.fenrovex.applicationmanager.AppsStorage;
import com.fenrovex.eejni.atsc.events.CCEvent;
import com.fenrovex.util.event.CCEventManager;
import com.fenrovex.util.event.JNICCEventListener;

import java.awt.Color;
import java.util.HashMap;
import java.util.Vector;

import org.dvb.user.Preference;
import org.dvb.user.UserPreferenceManager;
import org.selvalix.media.ClosedCaptioningAttribute;

/**
 * Implementation class for ClosedCaptioningAttribute.
 */
public class ClosedCaptioningAttributeImpl extends ClosedCaptioningAttribute implements CCAttributes, JNICCEventListener {
	/**
	 * Reference for ClosedCaptioningAttributeImpl
	 */
	public static ClosedCaptioningAttributeImpl ccAttributeImpl = null;
	/**
	 * Reference for CCEventManager
	 */
	private CCEventManager ccEventManager = CCEventManager.getInstance();
	/**
	 * Reference for Vector containing CCAttributeListener's
	 */
	private Vector ccAttributeListener;
	/**
	 * Hashmap for holding
	 * 708 attribute id and 708 new changed attribute values
	 */
	private HashMap currentValues708 = new HashMap();
	/**
	 * Hashmap for holding
	 * 608 attribute id and 608 new changed attribute values
	 */
	private HashMap currentValues608 = new HashMap();
	/**
	 * Reference for current Font Italicized data
	 */
	private Integer currentFontItalicized = new Integer(9);
	/**
	 * Reference for current Font Underline data
	 */
	private Integer currentFontUnderline = new Integer(9);
	/**
	 * Reference for current Font Style data
	 */
	private Integer currentFontStyle = null;
	/**
	 * Reference for current Pen Background Opacity data
	 */
	private Integer currentPenBGOpacity = null;
	/**
	 * Reference for current Pen Foreground Opacity data
	 */
	private Integer currentPenFGOpacity = null;
	/**
	 * Reference for current Pen Size data
	 */
	private Integer currentPenSize = null;
	/**
	 * Reference for current Windows Border Type data
	 */
	private Integer currentWindowBorderType = new Integer(9);
	/**
	 * Reference for current Windows Fill Opacity data
	 */
	private Integer currentWindowFillOpacity = new Integer(9);
	/**
	 * Reference for current Edge Type data
	 */
	private Integer currentEdgeType = null;
	/**
	 * Reference for current Edge Color data
	 */
	private Color currentEdgeColor = null;
	/**
	 * Reference for current Pen Background Color data
	 */
	private Color currentPenBGColor = null;
	/**
	 * Reference for current Pen Foreground Color data
	 */
	private Color currentPenFGColor = null;
	/**
	 * Reference for current Windows Border Color data
	 */
	private Color currentWindowBorderColor = null;
	/**
	 * Reference for current Windows Fill Color data
	 */
	private Color currentWindowFillColor = null;
	/**
	 * Default setting
	 */
	private static final String Default = "9";
	/**
	 * White Color setting
	 */
	private static final String colorWhite = "1";
	/**
	 * Black Color setting
	 */
	private static final String colorBlack = "2";
	/**
	 * Red Color setting
	 */
	private static final String colorRed = "3";
	/**
	 * Blue Color setting
	 */
	private static final String colorBlue = "4";
	/**
	 * Green Color setting
	 */
	private static final String colorGreen = "5";
	/**
	 * Magenta Color setting
	 */
	private static final String colorMagenta = "6";
	/**
	 * Cyan Color setting
	 */
	private static final String colorCyan = "7";
	/**
	 * Yellow Color setting
	 */
	private static final String colorYellow = "8";

	/**
	 * Protected constructor for instancating ClosedCaptioningAttributeImpl
	 */
	protected ClosedCaptioningAttributeImpl() {
		readFromPersistent();
		ccEventManager.addJNICCEventListener(this);
	}
	 /** 
     * Gets the CCAttribute instance and if the instance is null it creates a new instance.
     * @return ClosedCaptioningAttribute instance
     */
	public static synchronized ClosedCaptioningAttributeImpl getCCInstance() {
		if (ccAttributeImpl == null) {
			ccAttributeImpl = new ClosedCaptioningAttributeImpl();
		}
		return ccAttributeImpl;
	}
	
	 /** 
     * Adds a CCAttributeListener.
     * If the listener is already added, this shall have no effect.
     * @param listener CCAttributeListener
     */
	public final void addCCAttributeListener(CCAttributeListener listener) {
		if (ccAttributeListener == null) {
			ccAttributeListener = new Vector();
		}
		if (!ccAttributeListener.contains(listener)) {
			ccAttributeListener.add(listener);
		}
	}
	
	 /** 
     * Changes the default or initial values of the attributes 
     * of the underlying closed captioning implementation.
     * @param id array containg attribute id
     * @param val array containg attribute values corresponding to attribute id
     * @throws IllegalArgumentException If the length of id[] and val[] are not same or the 
     *         specified attribute IDs are not supported by the implementation
     */
	public final void changeCCAttribute(int[] id, Object[] val) throws IllegalArgumentException {
		if (id.length != val.length) {
			throw new IllegalArgumentException();
		}
		for (int i = 0; i < id.length; i++) {
			switch (id[i]) {
			case 0:
				currentFontItalicized = (Integer) val[i];
				currentValues708.put(new Integer(0), val[i]);
				currentValues608.put(new Integer(0), val[i]);
				break;
			case 1:
				currentFontStyle = (Integer) val[i];
				currentValues708.put(new Integer(1), val[i]);
				currentValues608.put(new Integer(1), val[i]);
				break;
			case 2:
				currentFontUnderline = (Integer) val[i];
				currentValues708.put(new Integer(2), val[i]);
				currentValues608.put(new Integer(2), val[i]);
				break;
			case 3:
				currentPenBGColor = (Color) val[i];
				currentValues708.put(new Integer(3), val[i]);
				currentValues608.put(new Integer(3), val[i]);
				break;
			case 4:
				currentPenBGOpacity = (Integer) val[i];
				currentValues708.put(new Integer(4), val[i]);
				currentValues608.put(new Integer(4), val[i]);
				break;
			case 5:
				currentPenFGColor = (Color) val[i];
				currentValues708.put(new Integer(5), val[i]);
				currentValues608.put(new Integer(5), val[i]);
				break;
			case 6:
				currentPenFGOpacity = (Integer) val[i];
				currentValues708.put(new Integer(6), val[i]);
				currentValues608.put(new Integer(6), val[i]);
				break;
			case 7:
				currentPenSize = (Integer) val[i];
				currentValues708.put(new Integer(7), val[i]);
				currentValues608.put(new Integer(7), val[i]);
				break;
			case 8:
				currentWindowBorderColor = (Color) val[i];
				currentValues708.put(new Integer(8), val[i]);
				currentValues608.put(new Integer(8), val[i]);
				break;
			case 9:
				currentWindowBorderType = (Integer) val[i];
				currentValues708.put(new Integer(9), val[i]);
				currentValues608.put(new Integer(9), val[i]);
				break;
			case 10:
				currentWindowFillColor = (Color) val[i];
				currentValues708.put(new Integer(10), val[i]);
				currentValues608.put(new Integer(10), val[i]);
				break;
			case 11:
				currentWindowFillOpacity = (Integer) val[i];
				currentValues708.put(new Integer(11), val[i]);
				currentValues608.put(new Integer(11), val[i]);
				break;
			case 12:
				currentEdgeType = (Integer) val[i];
				currentValues708.put(new Integer(12), val[i]);
				currentValues608.put(new Integer(12), val[i]);
				break;
			case 13:
				currentEdgeColor = (Color) val[i];
				currentValues708.put(new Integer(13), val[i]);
				currentValues608.put(new Integer(13), val[i]);
				break;
			default:
				throw new IllegalArgumentException();
			}
		}
		
		notify(id, val, 4);
	}
	/**
     * Notification method on change in the CC attributes
     * @param id attribute IDs
     * @param val values of attribute IDs 
     * @param state mode of the event
     */	
	public final void notify(int[] id, Object[] val, int state) {
		if (ccAttributeListener != null) {
			for (int i = 0; i < ccAttributeListener.size(); i++) {
				((CCAttributeListener) ccAttributeListener.get(i))
						.notifyAttributeChange(id, val, state);
			}
		}
	}
	
	 /**  
     * Notification method to notify when CC event is received
     * @param ccEvent  CCEvent 
     */	
	public final void notifyCCEvent(CCEvent ccEvent){
		// If the CC Event received is for Resetting Caption.
	   	if((ccEvent.getEvent() == 1) && (ccAttributeListener != null)){
	    	for (int i = 0; i < ccAttributeListener.size(); i++) {
	    		((CCAttributeListener) ccAttributeListener.get(i)).notifyResetClosedCaptioning();
	        }
	   	}
	}
	
	/** 
     * Gets HashMap instance
     * @return  HashMap with 708 CC attributes and values stored
     */
	public final HashMap getCurrentAttributeValues708() {
		return currentValues708;
	}
	/** 
     * Gets HashMap instance
     * @return  HashMap with 608 CC attributes and values stored
     */
	
	public final HashMap getCurrentAttributeValues608() {
		return currentValues608;
	}
	/** 
     * Removes a CCAttributeListener
     * @param listener CCAttributeListener
     */
	public final void removeCCAttributeListener(CCAttributeListener listener) {
		if (ccAttributeListener != null) {
			ccAttributeListener.remove(listener);
		}
	}
	
	/** 
     * Helper method for reading the stored data from
     * user preferences (persistent memory) using user preference manager
     */
	public final void readFromPersistent() {

		String value = null;

		currentValues708.put(new Integer(2), currentFontUnderline);

		value = readPersistentData("CC Font Style");

		if (Default.equals(value)) {
			currentFontStyle = new Integer(9);
		} else {
			currentFontStyle = new Integer(Integer.parseInt(value));
		}
		currentValues708.put(new Integer(1), currentFontStyle);

		
		value = readPersistentData("CC Font Size");

		if (value.equals("9")) {
			currentPenSize = new Integer(9);
		} else {
			currentPenSize = new Integer(Integer.parseInt(value));
		}
		currentValues708.put(new Integer(7), currentPenSize);

		

		currentValues708.put(new Integer(0), currentFontItalicized);

		value = readPersistentData("CC BG Color");

		currentPenBGColor = getColor(value);
		
		currentValues708.put(new Integer(3), currentPenBGColor);

		value = readPersistentData("CC FG Color");

		currentPenFGColor = getColor(value);
		currentValues708.put(new Integer(5), currentPenFGColor);

		value = readPersistentData("CC BG Opacity");

		if (value.equals("9")) {
			currentPenBGOpacity = new Integer(9);
		} else {
			currentPenBGOpacity = new Integer(Integer.parseInt(value));
		}
		currentValues708.put(new Integer(4), currentPenBGOpacity);

		value = readPersistentData("CC FG Opacity");

		if (value.equals("9")) {
			currentPenFGOpacity = new Integer(9);
		} else {
			currentPenFGOpacity = new Integer(Integer.parseInt(value));
		}
		currentValues708.put(new Integer(6), currentPenFGOpacity);
		
		currentValues708.put(new Integer(8), currentWindowBorderColor);

		
		currentValues708.put(new Integer(9), currentWindowBorderType);

		
		currentValues708.put(new Integer(10), currentWindowFillColor);
		currentValues708.put(new Integer(11), currentWindowFillOpacity);

		
		value = readPersistentData("CC Char edge type");

		if (value.equals("9")) {
			currentEdgeType = new Integer(9);
		} else {
			currentEdgeType = new Integer(Integer.parseInt(value));
		}
		currentValues708.put(new Integer(12), currentEdgeType);

		
		value = readPersistentData("CC Char edge color");
		currentEdgeColor = getColor(value);
		currentValues708.put(new Integer(13), currentEdgeColor);
		
		//Population for 608 Maps
		currentValues608.put(new Integer(2), currentFontUnderline);
		currentValues608.put(new Integer(1), currentFontStyle);
		currentValues608.put(new Integer(7), currentPenSize);
		currentValues608.put(new Integer(0), currentFontItalicized);
		currentValues608.put(new Integer(3), currentPenBGColor);
		currentValues608.put(new Integer(5), currentPenFGColor);
		currentValues608.put(new Integer(4), currentPenBGOpacity);
		currentValues608.put(new Integer(6), currentPenFGOpacity);
		currentValues608.put(new Integer(8), currentWindowBorderColor);
		currentValues608.put(new Integer(9), currentWindowBorderType);
		currentValues608.put(new Integer(10), currentWindowFillColor);
		currentValues608.put(new Integer(11), currentWindowFillOpacity);
		currentValues608.put(new Integer(12), currentEdgeType);
		currentValues608.put(new Integer(13), currentEdgeColor);
	}
	/** 
     * Helper method for reading the stored data from
     * user preferences (persistent memory)
     * @param key actual data to be read
     * @return   data read from the user preferences  
     */
	private String readPersistentData(String key) {
		String value = null;
		UserPreferenceManager up = UserPreferenceManager.getInstance();
		Preference pref = new AppsStorage(key, null);
		up.read(pref);
		value = pref.getMostFavourite();
		return value;
	}
	/** 
     * Helper method to convert the color data read from 
     * user preferences to Color type
     *  
     * @param value String data
     * @return  Color data.
     */
	private Color getColor(String value) {
		Color color = null;

		if (value != null) {
			if (value.equals(Default))
				color = null;
			else if (value.equals(colorWhite))
				color = Color.white;
			else if (value.equals(colorBlack))
				color = Color.black;
			else if (value.equals(colorRed))
				color = Color.red;
			else if (value.equals(colorBlue))
				color = Color.blue;
			else if (value.equals(colorGreen))
				color = Color.green;
			else if (value.equals(colorMagenta))
				color = Color.magenta;
			else if (value.equals(colorCyan))
				color = Color.cyan;
			else if (value.equals(colorYellow))
				color = Color.yellow;
			else
				color = null;
		}
		return color;
	}
}
