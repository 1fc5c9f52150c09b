package com.fenrovex.closedcaption.dataobjects;

/** This is a Data Object for the JNI Class PtsData
 */
public class PtsData {
	
	//JNI Object for the PTSData
	private com.fenrovex.eejni.atsc.dataobjects.CC.PtsData ptsData = null;
	
	/**
	 * Constructor that initializes the JNI PtsData object
	 * @param jniPtsData JNI PtsData Object
	 * 
	 */
	public PtsData(com.fenrovex.eejni.atsc.dataobjects.CC.PtsData jniPtsData){
		this.ptsData = jniPtsData;
	}
	
	/**
     * Gets the PTS value
     * @return the PTS value
     */
	public final int getPTS(){
		return ptsData.getPTS();
	}
	
	/**
     * Gets the PTS33 value
     * @return the PTS33 value
     */
	public final boolean isPTS33(){
		return ptsData.getPTS33();
	}
	
	/**
     * Gets the inter polation flag
     * @return the inter polation flag
     */
	public final boolean isInterPolated(){
		return ptsData.getInterPolated();
	}
	
	/**
     * Gets the valid flag
     * @return the valid flag
     */
	public final boolean isValid(){
		return ptsData.getIsValid();
	}
}
