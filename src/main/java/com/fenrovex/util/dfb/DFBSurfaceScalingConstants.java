package com.fenrovex.util.dfb;

/**
 * The Scaling parameters for the DFB.fetch call
 * @see DFB
 */
public interface DFBSurfaceScalingConstants
{
    /** No scaling down, to obtain full sized buffer   */    
    public static final int NO_SCALING = 0x00000007;
    
    /** Scale buffer down by a ratio of 7:8,
     * thus NEW_SIZE = ORIX_SIZE * 7 / 8   */    
    public static final int SCALE_7_BY_8 = 0x00000006;

    /** Scale buffer down by a ratio of 6:8,
     * thus NEW_SIZE = ORIX_SIZE * 6 / 8   */    
    public static final int SCALE_6_BY_8 = 0x00000005;

    /** Scale buffer down by a ratio of 5:8,
     * thus NEW_SIZE = ORIX_SIZE * 5 / 8   */    
    public static final int SCALE_5_BY_8 = 0x00000004;

    /** scale buffer down by a ratio of 2:1,
     * thus NEW_SIZE = ORIX_SIZE / 2    */    
    public static final int SCALE_DOWN_BY_2 = 0x00000003;
    
    /** Scale buffer down by a ratio of 3:8,
     * thus NEW_SIZE = ORIX_SIZE * 3 / 8   */    
    public static final int SCALE_3_BY_8 = 0x00000002;
    
    /** scale buffer down by a ratio of 4:1,
     * thus NEW_SIZE = ORIX_SIZE / 4    */    
    public static final int SCALE_DOWN_BY_4 = 0x00000001;
    
    /** scale buffer down by a ratio of 8:1,
     * thus NEW_SIZE = ORIX_SIZE / 8    */    
    public static final int SCALE_DOWN_BY_8 = 0x00000000;
    
} // end DFBSurfaceScalingConstants
