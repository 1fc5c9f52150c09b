package com.fenrovex.closedcaption.dataobjects;

/**
 * Wraps the JNI object for the RowMetaData data.
 *
 */
public class RowMetaData {
	
	//JNI Object for RowMetaData
	private com.fenrovex.eejni.atsc.dataobjects.CC.RowMetaData rowMetaData = null;
	//Wrapper for the last requested PTS data
	private PtsData ptsData = null;
	
	/**
     * Constructor that initializes the JNI rowMetaData Object
     * @param jniRowMetaData a RowMetaData JNI Object 
     */
	public RowMetaData(com.fenrovex.eejni.atsc.dataobjects.CC.RowMetaData jniRowMetaData){
		System.out.println("Inside RowMetaData Constructor");
		this.rowMetaData = jniRowMetaData;
	}
	
	/**
     * Gets the start PTS data data
     * @return  the start PTS data 
     */
	public final PtsData getStartPTS(){
		ptsData = new PtsData(rowMetaData.getStartPTS());
		if(ptsData != null){
			return ptsData;
		}
		return null;
	}
	
	/**
     * Gets the end PTS data
     * @return  the end PTS data 
     */
	public final PtsData getEndPTS(){
		ptsData = new PtsData(rowMetaData.getEndPTS());
		if(ptsData != null){
			return ptsData;
		}
		return null;
	}
}
