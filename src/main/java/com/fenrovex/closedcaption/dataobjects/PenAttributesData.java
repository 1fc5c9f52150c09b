package com.fenrovex.closedcaption.dataobjects;

/**
 * Wraps the JNI object for Pen Attributes data.
 */
public class PenAttributesData {
	//JNI Object for the PenAttributesData
	private com.fenrovex.eejni.atsc.dataobjects.CC.PenAttributesData penAttributesData = null;
	
	/**
	 * Constructor that initializes the JNI PenAttributesData Object 
	 * @param jniPenAttributesData JNI PenAttributesData Object 
	 */
	public PenAttributesData(com.fenrovex.eejni.atsc.dataobjects.CC.PenAttributesData jniPenAttributesData){
		this.penAttributesData = jniPenAttributesData;
	}
	
	/**
     * Gets the font size
     * @return the font size
     */
	public final byte getFontSize(){
		return penAttributesData.getFontSize();
	}
	
	/**
     * Gets the font style
     * @return the font style
     */
	public final byte getFontStyle(){
		return penAttributesData.getFontStyle();
	}
	
	/**
     * Gets the italics
     * @return a boolean stating whether the font is italicized
     */
	public final boolean isItalics(){
		return penAttributesData.getItalics();
	}
	
	/**
     * Gets the underline status
     * @return a boolean stating whether the font is underlined
     */
	public final boolean isUnderline(){
		return penAttributesData.getunderline();
	}
	
	/**
     * Gets the text tag
     * @return the text tag
     */
	public final byte getTextTag(){
		return penAttributesData.getTextTag();
	}
	
	/**
     * Gets the font offset
     * @return the font offset
     */
	public final byte getFontOffset(){
		return penAttributesData.getFontOffset();
	}
	
	/**
     * Gets the edge type
     * @return the edge type
     */
	public final byte getEdgeType(){
		return penAttributesData.getEdgeType();
	}
	
	/**
     * Gets the space attribute
     * @return the space attribute
     */
	public final byte getSpaceAttribute(){
		return penAttributesData.getSpaceAttribute();
	}
}
