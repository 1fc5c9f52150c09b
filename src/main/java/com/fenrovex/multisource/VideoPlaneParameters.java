/*
 * Holds the screen id, plane id and plane order of one video plane, set only through the
 * constructor and read back by getters; the constants name two screens and two planes.
 */
package com.fenrovex.multisource;

public class VideoPlaneParameters{
/*
 * Screen, plane and plane order of a video plane
 */
   
    public static final int SCREEN_0 = 0;
    public static final int SCREEN_1 = 1;
    public static final int VIDEO_PLANE_1 = 0;
    public static final int VIDEO_PLANE_2 = 1; 
    /**
     * These defaults are always replaced, since the only constructor assigns all three fields.
     */
    private int screenId = SCREEN_0;
    private int planeOrder = VIDEO_PLANE_1;
    private int planeId = VIDEO_PLANE_1;

    
    public VideoPlaneParameters(int screenID, int videoPlaneID, int videoPlaneOrder){
	planeId = videoPlaneID;
	planeOrder = videoPlaneOrder;
	screenId = screenID;
    }
    public int getPlaneId(){
	return planeId;
    }
     public int getPlaneOrder(){
	return planeOrder;
    }
    public int getScreenId(){
	return screenId;
    }
};
