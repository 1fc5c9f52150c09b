package com.fenrovex.closedcaption.dataobjects;

/**
 * Wraps the JNI object for the RowInfo data.
 *
 */
public class RowInfoData {
	
	//JNI Object for RowInfoData
	private com.fenrovex.eejni.atsc.dataobjects.CC.RowInfoData rowInfoData = null;
	private com.fenrovex.eejni.atsc.dataobjects.CC.StringPropertiesData[] jniStrProperties = null;
	
	private StringPropertiesData[] strPropertiesArray = null;
	
	/**
     * Constructor that initializes the JNI RowInfoData Object
     * @param jniRowInfoData  a RowInfoData JNI object
     */
	public RowInfoData(com.fenrovex.eejni.atsc.dataobjects.CC.RowInfoData jniRowInfoData){
		this.rowInfoData = jniRowInfoData;
	}
	
	/**
     * Gets the scroll status
     * @return a boolean stating whether the scroll is Enabled.
     */
	public final boolean getScrollStatus(){
		return rowInfoData.getScrollEnabled();
	}
	
	/**
     * Gets the CC flag
     * @return a boolean stating whether there is a CC flag.
     */
	public final boolean getCCFlag(){
		return rowInfoData.getCcFlag();
	}
	
	/**
     * Gets the ActiveWindow status
     * @return a boolean stating whether the ActiveWindow is Enabled.
     */
	public final boolean getActiveWindow(){
		return rowInfoData.getActiveWindow();
	}
	
	/**
     * Gets the window properties data
     * @return WindowPropertiesData
     */
	public final WindowPropertiesData getWindowPropertiesData(){
		WindowPropertiesData wpd = new WindowPropertiesData(rowInfoData.getWindowProperties());
		if(wpd != null){
			return wpd;
		}
		return null;
	}
	
	/**
     * Gets the window ID
     * @return the window ID
     */
	public final short getWindowId(){
		return (short) rowInfoData.getWindowID();
	}
	
	/**
     * Gets the row ID
     * @return the row ID
     */
	public final byte getRowID(){
		return rowInfoData.getRowID();
	}
	
	/**
     * Gets the display permission data
     * @return the display permission data
     */
	public final short getDisplayPermission(){
		return rowInfoData.getDisplayPermission();
	}
	
	/**
     * Gets the display effect data
     * @return the display effect data
     */
	public final byte getDisplayEffect(){
		return rowInfoData.getDispalyEffect();
	}
	
	/**
     * Gets the number of strings
     * @return the number of strings
     */
	public final byte getNumberOfStrings(){
		return rowInfoData.getNumberOfStrings();
	}
	
	/**
     * Gets the window attributes data
     * @return WindowAttributesData
     */
	public final WindowAttributesData getWindowAttributes(){
		WindowAttributesData wad = new WindowAttributesData(rowInfoData.getWindowAttributes());
		if(wad != null){
			return wad;
		}
		return null;
	}
	
	/**
     * Gets the row data
     * @return a byte array of row data 
     */
	public final byte[] getRowData(){
		return rowInfoData.getRowData();
	}
	
	/**
     * Gets the StringPropertiesData
     * @return the StringPropertiesData
     */
	public final StringPropertiesData[] getStringPropertiesData(){
		
		jniStrProperties = rowInfoData.getStringProperties();
		
		if(jniStrProperties == null){
			return null;
		}
		
		strPropertiesArray = new StringPropertiesData[jniStrProperties.length];
		
		for(int i = 0;i<jniStrProperties.length; i++){
			strPropertiesArray[i] = new StringPropertiesData(jniStrProperties[i]);
		}
		
		return strPropertiesArray;
	}
}
