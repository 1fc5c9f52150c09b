package com.fenrovex.havi.util;

import java.awt.Color;
import java.awt.Dimension;

/**
 * This interface provides default constants.
 *
 *
 */
public interface HAViConstants {

	/** Default font size */
    public final static int FONT_SIZE = 10;            							 
    /** Default image size */
    public final static int IMAGE_SIZE = 100;            							 
    /** Default range size */
    public final static int DEFAULT_RANGE_SIZE = 20;
    /** Real value of 1/4 */
    public final static float QUARTER = 0.25F;
    /** Real value of 1/2 */
    public final static float POINT_FIVE = 0.5F;
    /** Real value of 3/4 */
    public final static float THREE_QUARTERS = 0.75F;
    /** Constant for <code>0</code> */
    public final static int ZERO = 0;
    /** Constant for <code>1</code> */
    public final static int ONE = 1;
    /** Constant for <code>2</code> */
    public final static int TWO = 2;
    /** Constant for <code>3</code> */
    public final static int THREE = 3;
    /** Constant for <code>4</code> */
    public final static int FOUR = 4;
    /** Constant for <code>5</code> */
    public final static int FIVE = 5;
    /** Constant for <code>6</code> */
    public final static int SIX = 6;
    /** Constant for <code>8</code> */
    public final static int EIGHT = 8;
    /** Constant for <code>10</code> */
    public final static int TEN = 10;
    /** Constant for <code>15</code> */
    public final static int FIFTEEN = 15; 
    /** Constant for <code>16</code> */
    public final static int SIXTEEN = 16;
    /** Constant for <code>20</code> */
    public final static int TWENTY = 20;
    /** Constant for <code>30</code> */
    public final static int THIRTY = 30;
    /** Constant for <code>50</code> */
    public final static int FIFTY = 50;
    /** Constant for <code>60</code> */
    public final static int SIXTY = 60;
    /** Constant for <code>100</code> */
    public final static int HUNDRED = 100;
    /** Constant for <code>600</code> */
    public final static int SIX_HUNDRED = 600;
    /** Highest <code>8</code> bit color value */
    public final static int COLOR_MAX = 255;
    /** Maximum alpha bit value typically used for 
     * <code>HIGH_OPACITY</code> */
    public final static int ALPHA_FOR_OPACITY = 255;
    /** Constant for <code>0</code> */
    public final static int ORIGIN = 0;
    
    /** Default background color for a scroll bar */
    public final static Color DEF_SCROLLBAR_BKGND_COLOR = new Color(245, 244, 239);	                                               																					    
    /** Default foreground color for a scroll bar */
    public final static Color DEF_SCROLLBAR_FRGND_COLOR = new Color(193, 211, 251); 
    /** Default color for a scroll bar arrow */
    public final static Color DEF_SCROLLBAR_ARROW_COLOR = new Color(77, 97, 133); 
    /** size for FHD */
    public final static Dimension HIGH_DEFINITION = new Dimension(1920,1080);
}
