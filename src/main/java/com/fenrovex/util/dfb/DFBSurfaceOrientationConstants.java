package com.fenrovex.util.dfb;

/**
 * The possible orientation parameters of the
 * DFBSurface.getOrientationSurface() command.
 * @see DFBSurface
 * @see DFBSurface#getOrientationSurface(int)
 */
public interface DFBSurfaceOrientationConstants
{
    /** * No flipping or rotation needed  : When constructing
     * getOrientationSurface(),  = 1 implies that the row0 of the Buffer contains  
     * row0 of the Image and  col0 of the Buffer contains col0 of the Image    
     * Rows are horizontal and columns are vertical 
     */
    public static final int TOP_ROW_LEFT_COLOUMN       = 1;

    /** * Flipped Horizontally  : When constructing getOrientationSurface(), 
     * = 2 implies that row0 of the Buffer contains row0 of the Image  but
     * col0 of the Buffer contains colmax of the Image 
     */
    public static final int TOP_ROW_RIGHT_COLOUMN      = 2;

    /** * Rotated 180  : When constructing getOrientationSurface(), 
     * = 3 implies that row0 of the Buffer contains row max of the 
     * Image  but col0 of the Buffer contains colmax of the Image 
     */
    public static final int BOTTOM_ROW_RIGHT_COLOUMN   = 3;
         
    /** * Flipped Vertically  : When constructing getOrientationSurface(), 
     * = 4 implies that row0 of the Buffer contains row max of the 
     * Image  but col0 of the Buffer contains col0  of the Image 
     */
    public static final int BOTTOM_ROW_LEFT_COLOUMN    = 4;
    
    /** * Flipped over top left corner of image  : When constructing 
     * getOrientationSurface(),  = 5 implies that row0 of the Buffer 
     * contains col0 of the Image  but col0 of the Buffer contains row0  
     * of the Image 
     */
    public static final int LEFT_ROW_TOP_COLOUMN       = 5;

    /** * Rotated 90 Clockwise  : When constructing getOrientationSurface(), 
     * = 6 implies that row0 of the Buffer contains colMax of the 
     * Image  but col0 of the Buffer contains row0  of the Image 
     */
    public static final int RIGHT_ROW_TOP_COLOUMN      = 6;
    
    /** * Flipped over bottom left corner of image  : When constructing 
     * getOrientationSurface(),  = 7 implies that row0 of the Buffer 
     * contains colMax of the Image  but col0 of the Buffer contains rowMax  
     * of the Image 
     */
    public static final int RIGHT_ROW_BOTTOM_COLOUMN   = 7;
    
    /** * Rotated 90 Counter-Clockwise  : When constructing 
     * getOrientationSurface(),  = 8 implies that row0 of the Buffer 
     * contains col0 of the Image  but col0 of the Buffer contains rowMax  
     * of the Image 
     */
    public static final int LEFT_ROW_BOTTOM_COLOUMN    = 8;
    
} // end DFBSurfaceOrientationConstants
