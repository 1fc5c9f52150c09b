package com.fenrovex.closedcaption.dataobjects;

/**
 * Wraps the JNI object for the StringProperties data.
 *
 */
public class StringPropertiesData {
	
	//JNI Object for StringPropertiesData
	private com.fenrovex.eejni.atsc.dataobjects.CC.StringPropertiesData stringProperties = null;
	
	/**
	 * Constructor that initializes the JNI StringPropertiesData Object 
	 * @param jniStringProperties  JNI StringPropertiesData Object
	 */
	public StringPropertiesData(com.fenrovex.eejni.atsc.dataobjects.CC.StringPropertiesData jniStringProperties){
		this.stringProperties = jniStringProperties;
	}
	
	/**
     * Gets the string start position
     * @return  the string start position
     */
	public final byte getStringStartPosition(){
		return stringProperties.getStringStartPosition();
	}
	
	/**
     * Gets the string size
     * @return  the string size
     */
	public final byte getStringSize(){
		return stringProperties.getStringSize();
	}
	
	/**
     * Gets the status of color changed
     * @return  the status of color changed
     */
	public final boolean getStrColorChanged(){
		return stringProperties.getStr_color_changed();
	}
	
	/**
     * Gets the status of attribute changed
     * @return the status of attribute changed
     */
	public final boolean getStrAttrChanged(){
		return stringProperties.getStr_attr_changed();
	}
	
	/**
     * Gets the PenColorData
     * @return the PenColorData
     */
	public final PenColorData getPenColor(){
		PenColorData pcd = new PenColorData(stringProperties.getPenColor());
		if(pcd != null){
			return pcd;
		}
		return null;
	}
	
	/**
     * Gets the PenAttributesData
     * @return the PenAttributesData
     */
	public final PenAttributesData getPenAttributes(){
		PenAttributesData pad = new PenAttributesData(stringProperties.getPenAttributes());
		if(pad != null){
			return pad;
		}
		return null;
	}
}
