package com.fenrovex.util.dfb;

import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.nativeclasses.JpegImage;
import com.fenrovex.eejni.common.util.JpegImageException;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * The DFBSurface instances represents a Surface in the native framebuffer.
 * The DFBSurface instance will be returned either as a result of
 * DFB.createDFB() or DFBSurface.getOrientationSurface() 
 */
public class DFBSurface
{
    private int dfbSurfaceId; /* native id of the surface */
    private int dfbSurfaceHeight;
    private int dfbSurfaceWidth ;
    private static JpegImage jpgJNI;
    private Rectangle dfbSurfaceClip ; /* current clip of the surface */
    private Point dfbSurfaceOrigin;  
    private int dfbSurfaceResult ; /* Result of a method failure */  
    private static int MAX_COLOR_VAL = 255; /* Maximum RGB colour value */
    private static int MIN_COLOR_VAL = 0; /* Minimum RGB color value */
 
    /**
     * The following function used to initialize the DFBSurface instances with all attributes
     * @param jpegImageJNI
     * @param surfaceId
     * @param height
     * @param width 
     * @param clip 
     */    
    DFBSurface( JpegImage jpegImageJNI, 
                    int surfaceId, 
                    int height, 
                    int width,
                    Rectangle clip )
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter constructor()"); 

        this.dfbSurfaceOrigin = new Point(0,0) ;
        this.dfbSurfaceResult = DFBSurfaceRequestFailureType.DFB_OK ;      
        DFBSurface.jpgJNI = jpegImageJNI;
        this.dfbSurfaceId = surfaceId ;
        this.dfbSurfaceHeight = height ;
        this.dfbSurfaceWidth = width ;
        this.dfbSurfaceClip = clip ;   
    }

    /**
     * The following function creates a surface for a specified orientation
     * from this surface.
     * If the orientation specified is invalid DFBSurface.getResult() will
     * return DFBSurfaceRequestFailureType.DFB_INVALID_ARG_ERROR; if there are
     * any errors while applying the orientation it will return the error code
     * reported by the native layer.
     * @param orientation : 1 to 8 orientation
     * @return the oriented DFBSurface, or null on failure
     */  
    public DFBSurface getOrientationSurface(int orientation)
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter getOrientationSurface()");
        DFBSurface finalOrientationSurface = null;   
        if((orientation >  DFBSurfaceOrientationConstants.LEFT_ROW_BOTTOM_COLOUMN)
           || (orientation < DFBSurfaceOrientationConstants.TOP_ROW_LEFT_COLOUMN)) 
        {
            this.dfbSurfaceResult = DFBSurfaceRequestFailureType.DFB_INVALID_ARG_ERROR ;
            Trace.jpegDebug(
                    5,
                    "DFBSurface :Enter getOrientationSurface() -DFB_INVALID_ARG_ERROR"); 
            Trace.jpegDebug(
                    5,
                    "DFBSurface :Exit getOrientationSurface()");
            return finalOrientationSurface; 
        } 
        try
        {    
            finalOrientationSurface = DFB.createDFB(
                    jpgJNI.getOrientationDfbSurface(this.dfbSurfaceId, orientation));                     
        } // end try
        catch ( JpegImageException e )
        {
            Trace.jpegDebug(
                    5,
                    "DFBSurface :getOrientationSurface() "+ e);
            this.dfbSurfaceResult = e.getError() ;
        } // end catch
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit getOrientationSurface()");
        
        return finalOrientationSurface;
    }
     
    /**
     * The following function returns the height of the DFBSurface.
     * @return int
     */   
    public int getHeight()
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter getHeight()");
        return this.dfbSurfaceHeight ;
    }
    
    /**
     * The following function returns the width of the DFBSurface.
     * @return int
     */  
    public int getWidth()
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter getWidth()");
        return this.dfbSurfaceWidth ;
    }

    /**
     * The following function sets the clip of the DFBSurfaceObject
     * @param clip 
     */ 
    public void setClip(Rectangle clip)
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter setClip(Rectangle)");
        if(clip == null)
        {
            throw new NullPointerException("Input clip object is null");
        }   
        this.dfbSurfaceClip = clip ;
        try
        {        
            Trace.jpegDebug(
                5,
                "DFBSurface :Enter setClip(Rectangle) width ,height "+
                clip.width + "," + clip.height);
            jpgJNI.setImgClip( this.dfbSurfaceId, this.dfbSurfaceClip ); 
        } // end try
        catch ( JpegImageException e )
        {
            this.dfbSurfaceResult = e.getError() ;
            Trace.jpegDebug(
                    5,
                    "DFBSurface :setClip() "+ e);
        } // end catch
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit setClip(Rectangle)");
    }
 
     /**
     * the following function overloads setClip(Rectangle clip)
     * @param x, the X co-ordinate of the clip specified
     * @param y, the Y co-ordinate of the clip specified
     * @param width, the width of the clip specified
     * @param height, the height of the clip specified
     */   
    public void setClip(int x, int y, int width, int height) 
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter setClip()");
        this.dfbSurfaceClip = new Rectangle(x, y, width, height);
        setClip(this.dfbSurfaceClip);
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit setClip()");
    }
    
    /**
     * The following function returns the clip of the DFBSurface
     * @return Rectangle
     */  
    public Rectangle getClip() 
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter getClip()");
        return this.dfbSurfaceClip ;
    }

    /**
     * The following function sets the origin of the DFBSurface. Origin is 
     * nothing but the X, Y co-ordinates of the point from which all the drawing
     * on this surface will be offset. The origin once set will be applied on
     * the subsequent invocations of fillRect(), drawRect(), drawLine() and blit().
     * The default origin of the surface will be 0,0.
     * 
     * @param p - A point which can be used for the subsequent drawing invocations
     */ 
    public void setOrigin(Point p)
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter setOrigin(Point p)");

        if(p == null)
        {
            throw new NullPointerException("Input Point object is null");
        }
        this.dfbSurfaceOrigin = p ; 
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit setOrigin(Point p)");
    }

    /**
     * the following function overloads setOrigin(Point p) 
     * @param x, x co-ordinate of the Point
     * @param y, y co-ordinate of the Point
     */    
    public void setOrigin(int x, int y)
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter setOrigin(x,y)");
        this.dfbSurfaceOrigin = new Point(x,y); 
        setOrigin(this.dfbSurfaceOrigin);
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit setOrigin(x,y)");
    }
    
    /**
     * The following function returns the point which is the origin of this
     * surface
     * @return Point
     */
    public Point getOrigin()
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter getOrigin()");
        return this.dfbSurfaceOrigin ;
    }

    /**
     * The following function sets the surface colors for drawing rectangles
     * The color attributes of the rectangle will be applied to the surface
     * on subsequent drawRect and fillRect invocations.
     * @param iRed red [0...255]
     * @param iGreen green [0...255]
     * @param iBlue blue [0...255]
     * @param iAlpha alpha [0...255]
     */    
    public void setColor(
            int iRed,
            int iGreen,
            int iBlue,
            int iAlpha)
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter setColor()");

        if( iRed > MAX_COLOR_VAL || iRed < MIN_COLOR_VAL
                || iGreen > MAX_COLOR_VAL || iGreen < MIN_COLOR_VAL
                    || iBlue > MAX_COLOR_VAL || iBlue < MIN_COLOR_VAL
                            || iAlpha > MAX_COLOR_VAL || iAlpha < MIN_COLOR_VAL )
        {
            this.dfbSurfaceResult = DFBSurfaceRequestFailureType.DFB_INVALID_ARG_ERROR ;
            return ;
        }

        try
        {
            jpgJNI.setImgColor(
                this.dfbSurfaceId,
                iRed,
                iGreen,
                iBlue,
                iAlpha );
        } // end try
        catch ( JpegImageException e )
        {
            Trace.jpegDebug(
                5,
                "DFBSurface : setColor() JPEGImageException"+e);
            this.dfbSurfaceResult = e.getError() ;
        } // end catch
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit setColor()");
    } // setColor

    /**
     * the following function sets the blitting flags for subsequent drawing
     * operations with this surface
     * 
     * @param flags 
     */
    public void setBlittingFlags(
            int flags)
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter setBlittingFlags()");
        
        if ( this.isValidBlittingFlag(flags) )
        {
            try
            {
                jpgJNI.setSurfaceBlittingFlags(
                    this.dfbSurfaceId,
                    flags );
            } // end try
            catch ( JpegImageException e )
            {
                Trace.jpegDebug(
                    5,
                    "DFBSurface :setBlittingFlags() "+e);
                this.dfbSurfaceResult = e.getError() ;
            } // end catch
        } // end if
        else
        {
            this.dfbSurfaceResult = DFBSurfaceRequestFailureType.DFB_INVALID_ARG_ERROR ;
        } // end else
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit setBlittingFlags()");
        
    } // setBlittingFlags
    
    /**
     * the following function fills the Rectangle with parameters specified with 
     * the color set by a previous DFBSurface.setColor().
     * The origin specified by the previous DFBSurface.setOrigin() will be 
     * applied on the rectangle to be filled. If no origin has been set the
     * rectangle will be filled from 0, 0 of the surface.
     * @param x the X co-ordinate of the rectangle to be filled
     * @param y the Y co-ordinate of the rectangle to be filled
     * @param width the width of the rectangle to be filled
     * @param height the height of the rectangle to be filled
     */     
    public void fillRect(int x, int y, int width, int height) 
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter fillRect()");
        try
        {
           jpgJNI.fillGraphicsRect(this.dfbSurfaceId, 
                    x + this.dfbSurfaceOrigin.x, 
                        y + this.dfbSurfaceOrigin.y, width, height );           
        } // end try
        catch ( JpegImageException e )
        {
                Trace.jpegDebug(
                        5,
                        "DFBSurface :fillRect() "+e);
          this.dfbSurfaceResult = e.getError() ;
        } // end catch
        
        Trace.jpegDebug(
                    5,
                    "DFBSurface :Exit fillRect()");
    }

    /**
     * the following function draws the Rectangle with parameters specified with 
     * the color set by a previous DFBSurface.setColor().
     * The origin specified by the previous DFBSurface.setOrigin() will be 
     * applied on the rectangle to be drawn. If no origin has been set the
     * rectangle will be drawn from 0, 0 of the surface.
     * @param x the X co-ordinate of the rectangle to be drawn
     * @param y the Y co-ordinate of the rectangle to be drawn
     * @param width the width of the rectangle to be drawn
     * @param height the height of the rectangle to be drawn
     */     
    public void drawRect(int x, int y, int width, int height) 
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter drawRect() "
            + "x,y,widht,ht " + x +"," + y+ ","+
            width + "," + height);
        try
        {
            jpgJNI.drawGraphicsRect(this.dfbSurfaceId, 
                    x + this.dfbSurfaceOrigin.x, 
                    y + this.dfbSurfaceOrigin.y, width, height );         
        } // end try
        catch ( JpegImageException e )
        {
            Trace.jpegDebug(
                5,
                "DFBSurface : drawRect() JPEGImageException"+e);
            this.dfbSurfaceResult = e.getError() ;
        } // end catch
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit drawRect()");
    }

    /**
     * the following function draws the Line with parameters specified with 
     * the color set by a previous DFBSurface.setColor().
     * The origin specified by the previous DFBSurface.setOrigin() will be 
     * applied on the line to be drawn. If no origin has been set the
     * line will be drawn from 0, 0 of the surface.
     * @param x1 the start point X of the line to be drawn
     * @param y1 the start point Y of the line to be drawn
     * @param x2 the end point X of the line to be drawn
     * @param y2 the end point Y of the line to be drawn
     */
    public void drawLine(int x1, int y1, int x2, int y2) 
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter drawLine()");
        try
        {
            jpgJNI.drawGraphicsLine(this.dfbSurfaceId, 
                    x1 + this.dfbSurfaceOrigin.x,
                    y1 + this.dfbSurfaceOrigin.y,
                    x2 + this.dfbSurfaceOrigin.x, 
                    y2 + this.dfbSurfaceOrigin.y);
        } // end try
        catch ( JpegImageException e )
        {
            Trace.jpegDebug(
                5,
                "DFBSurface :drawLine() "+e);
            this.dfbSurfaceResult = e.getError() ;
        } // end catch
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit drawLine()");                
    }

    /**
     * The following function blits the image source area represented by the
     * Rectangle pointed by srcRect of the source surface instance to the 
     * location specified by the x,y co-ordinates of this surface.
     * The origin of this surface is added to x and y; the source rectangle
     * is passed on unchanged.
     * @param surfaceObject, the source surface instance
     * @param srcRect, srcSurfaceExtent, a rectangle which is the part of the
     *        source surface instance to be blitted onto the surface instance
     * 
     * @param x, with respect to the currently set origin of the surface 
     *        location specified over x-axis
     * @param y, with respect to the currently set origin of the surface 
     *        location specified over y-axis 
     */ 
    public void blit(DFBSurface surfaceObject,
                     Rectangle srcRect,                     
                     int x,
                     int y)
    {

        Trace.jpegDebug(
            5,
            "DFBSurface :Enter blit()");
        if ( surfaceObject == null )
        {
            throw new NullPointerException( "One of the Input argument is null" );
        } // end if
        if(srcRect == null)
        {
          Trace.jpegDebug(
              5,
              "DFBSurface :srcRect null");
        }
        else
        {
          Trace.jpegDebug(
              5,
              "DFBSurface :srcRect width ,height " +
              srcRect.width + " " + srcRect.height );
        } // end if else 
        
        int sourceSurfaceId = surfaceObject.getSurfaceId() ;
        try
        {  
                jpgJNI.surfaceBlit(
                    sourceSurfaceId,
                    this.dfbSurfaceId,
                    srcRect,
                    x + this.dfbSurfaceOrigin.x,
                    y + this.dfbSurfaceOrigin.y );
        } // end try
        catch ( JpegImageException e )
        {
            Trace.jpegDebug(
                5,
                "DFBSurface :blit() JPEGImageException "+e);
            this.dfbSurfaceResult = e.getError() ;
        } // end catch
        
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit blit() dfbSurfaceResult = " + this.dfbSurfaceResult);
        
    }
     
    /**
     * The following function blits the image source area represented by the
     * Rectangle pointed by srcRect of the source surface instance to the 
     * destination area represented by the dstRect of this surface.
     * The width and the height of the srcRect and the dstRect 
     * can be different, the source area is scaled to fit the destination.
     * 
     * @param surfaceObject, the source surface instance
     * @param srcRect, srcSurfaceExtent, a rectangle which is the part of the
     *        source surface instance to be blitted onto the surface instance
     * @param dstRect, destSurfaceExtent, a rectangle whose size will be filled
     *        by the source rectangle area from the source surface instance
     */ 
    public void stretchBlit(DFBSurface surfaceObject,
                                   Rectangle srcRect, 
                                   Rectangle dstRect)
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter stretchBlit()");
        if((surfaceObject == null))
        {
         throw new NullPointerException( "One of the Input argument is null" );   
        } // end if
        if(srcRect == null)
        {
          Trace.jpegDebug(5,"DFBSurface :srcRect null");
        }
        else if (dstRect == null)
        {
          Trace.jpegDebug(5,"DFBSurface :dstRect null");
        }
        else
        {
          Trace.jpegDebug(5,"DFBSurface :Exit stretchBlit()"+
                          " args srcRect.width ,srcRect.ht dstRect.width , dstRect.ht " +
                          srcRect.width +"," + srcRect.height +"," +dstRect.width+ ","+dstRect.height);
        }

        int sourceSurfaceId = surfaceObject.getSurfaceId() ;
        try
        {
          jpgJNI.surfaceStretchBlit(
              sourceSurfaceId,
              this.dfbSurfaceId,
              srcRect,
              dstRect);
        } // end try
        catch(JpegImageException exception)
        {
          Trace.jpegDebug( 5,"stretchBlit() Exception"+ exception  );
          this.dfbSurfaceResult = exception.getError();
        } // end catch
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit stretchBlit()");        
    }
     
    /**
     * The following function releases this surface in the native layer.
     */    
    public void release()
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter release()");
        try
        {
            jpgJNI.surfaceRelease(this.getSurfaceId() );       
        } // end try
        catch ( JpegImageException e )
        {
            this.dfbSurfaceResult = e.getError() ;
            Trace.jpegDebug(
                5,
                "DFBSurface :release JPEGImageException "+e);
        } // end catch
        Trace.jpegDebug(
            5,
            "DFBSurface :Exit release()");        
    }
    
    /**
     * @return, The last result of any failed operation on the surface
     */
    public int getResult()
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter getResult()");
        return this.dfbSurfaceResult ;
    } // end getResult
    
    int getSurfaceId()
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter getSurfaceId()");
        return this.dfbSurfaceId ;
    } // end getSurfaceId
    
    // Accepts only a single blitting flag, i.e. a power of 2 in the range
    // 1 ... DSBLIT_INDEX_TRANSLATION; combinations and other values are rejected.
    // @see DFBSurface.setBlittingFlags()
    boolean isValidBlittingFlag( int flags)
    {
        Trace.jpegDebug(
            5,
            "DFBSurface :Enter isValidBlittingFlag()");
        if(( flags <= 0 ) || ( flags > DFBSurfaceBlittingConstants.DSBLIT_INDEX_TRANSLATION ) )  
        {
            Trace.jpegDebug(
                    5,
                    "DFBSurface : isValidBlittingFlag() < 0 or > 2048 !!");
            return false ;
        }
        else
        {
            while ( flags > 1)
            {
                if( (flags&1) != 0)
                {
                    return false;
                }
                flags = (flags >>> 1);
            }
            
          Trace.jpegDebug(
                    5,
                    "DFBSurface :Exit isValidBlittingFlag()");
          return true;
        }
    }
}
