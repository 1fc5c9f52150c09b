/*
 * Holds the parameters of one surface request. Which of the three constructors is used decides
 * where the source lives: a file path, an input stream, or a byte array with a Huffman table.
 * Every constructor records the requestor, the caller-supplied kind, the orientation and the
 * scale. Other code in the package reads the values through package-private getters, and attaches
 * an id and the resulting surface later through setRequestID and setDfbSurface. cancel hands the
 * request itself to the DFB singleton.
 */
package com.fenrovex.util.dfb;

import com.fenrovex.debug.Trace;

import java.io.InputStream;

/**
 * The implementation of the DFBSurfaceRequest. The object serves two purposes :
 *  a. External interface with which the application requestor will
 *     cancel its request.
 *  b. To hold the parameters set by the application (source (InputStream,
 *     filepath,), scale and orientation factors etc.) for
 *     a DFBSurface request.
 *
 *  @see DFBSurface
 *  @see DFB
 *  @see DFBSurfaceRequestor
 *  @see DFBSurfaceRequest
 */
class DFBSurfaceRequestImpl
        implements DFBSurfaceRequest
{
   // Constants to indicate the kind of request, i.e. the source it
   // is served from.
   public final static int REQ_FILE = 0;

   /**
    * Each kind is one more than the previous, so REQ_FILE through REQ_HUFF run 0, 1, 2, 3, 4;
    * inserting a kind in the middle would shift every value after it.
    */
   public final static int REQ_IS = REQ_FILE + 1;

   public final static int REQ_URL = REQ_IS + 1;

   public final static int REQ_PTP = REQ_URL + 1;

   public final static int REQ_HUFF = REQ_PTP + 1;

   private DFBSurfaceRequestor      reqRequestor ;

   // The application can fetch a surface either by specifying filepath or
   // through an input stream.
   private String reqFilepath;

   private InputStream reqIS;

   /**
    * Only the Huffman constructor sets this; the file and stream constructors leave it null.
    */
   private byte[] reqImageSource;

   private int reqScale ;

   private int reqOrientation ;

   /**
    * The array reference is stored as passed, not copied, so later changes by the caller are seen
    * through getHistogram.
    */
   private byte[] reqHistogram ;

   private DFBSurface reqSurface ;

   /**
    * Stays 0 until setRequestID is called.
    */
   private int reqID ;

   /**
    * Taken as given: no constructor checks that the kind matches the source field it fills.
    */
   private int reqKind;

   private byte[] reqHuff;

   /**
    * Kept apart from reqHistogram, so a non-null histogram can still be marked absent, and the
    * reverse.
    */
   private boolean reqHistPresent ;

   /**
    * Leaves reqIS, reqImageSource and reqHuff null, so only getFilePath yields a source for this
    * request.
    */
   public DFBSurfaceRequestImpl(DFBSurfaceRequestor requestor,
                                String filepath,
                                int orientation,
                                int scale,
                                byte[] histogram,
                                int requestKind,
                                boolean isHistPresent)
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter file related constructor ");
       reqRequestor = requestor ;
       reqKind = requestKind ;
       reqFilepath = filepath ;
       reqOrientation = orientation ;
       reqScale = scale;
       reqHistogram = histogram;
       reqHistPresent = isHistPresent ;
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Exit constructor");
   }

   /**
    * Only the stream reference is kept; nothing here reads or closes it. reqFilepath,
    * reqImageSource and reqHuff stay null.
    */
   public DFBSurfaceRequestImpl(DFBSurfaceRequestor requestor,
                                InputStream is,
                                int orientation,
                                int scale,
                                byte[] histogram,
                                int requestKind,
                                boolean isHistPresent)
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter IS related constructor ");
       reqRequestor = requestor ;
       reqKind = requestKind ;
       reqIS = is ;
       reqOrientation = orientation ;
       reqScale = scale;
       reqHistogram = histogram;
       reqHistPresent = isHistPresent;
      Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Exit inputstream related constructor ");
   }

   /**
    * isHistPresent is not stored, so reqHistPresent keeps its default false and reqHistogram stays
    * null for requests built here.
    */
   public DFBSurfaceRequestImpl(DFBSurfaceRequestor requestor,
                                byte[] imageSource,
                                int orientation,
                                int scale,
                                byte[] huffmanTable,
                                int requestKind,
                                boolean isHistPresent)
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter Huffman related constructor ");
       reqRequestor = requestor ;
       reqKind = requestKind ;
       reqImageSource = imageSource ;
       // The table goes into reqHuff, not reqHistogram, so getHuff returns it and getHistogram
       // returns null.
       reqHuff = huffmanTable;
       reqOrientation = orientation ;
       reqScale = scale;
       // No histogram is kept for this kind of request
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Exit Huffman related constructor ");
   }

   /* All the getters of this class are package private, i.e. they cannot be
    * accessed by the application.
    */
   DFBSurfaceRequestor getRequestor()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter getRequestor() ");
       return reqRequestor ;
   }

   InputStream getInputStream()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter getInputStream() ");
      return reqIS ;
   }

   byte[] getHistogram()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter getHistogram() ");
      // Returns the stored array itself; a caller that changes it changes the request's data.
      return reqHistogram ;
   }

   /*
    * Whether a valid histogram was passed with the request.
    */
   boolean isHistogramPresent()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter isHistogramPresent() ");
      // Reports only the flag given to the constructor and never inspects the histogram array.
      return reqHistPresent;
   }

   byte[] getHuff()
   {
       Trace.jpegDebug(
           5,
           "DFBSurfaceRequestImpl :Enter getHuff() ");
      return reqHuff;
   }

   byte[] getImageSource()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter getImageSource() ");
       return reqImageSource;
   }

   String getFilePath()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter getFilePath() ");
       return reqFilepath ;
   }

   int getOrientation()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter getOrientation() ");
       return reqOrientation ;
   }

   int getScale()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter getScale() ");
       return reqScale ;
   }

   int getRequestKind()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter getRequestKind() ");
       // One of the REQ_ constants when callers pass them, but any int set at construction is
       // returned unchanged.
       return reqKind ;
   }


   DFBSurface getDfbSurface()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter getDfbSurface() ");
       // Null until setDfbSurface is called.
       return reqSurface ;
   }
   
   void setDfbSurface(DFBSurface surface)
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter setDfbSurface() ");
       // Replaces any earlier surface without releasing it.
       reqSurface = surface ;
   }
   
   /**
    *  Cancels this request with the DFB.
    */
   public void cancel()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter cancel() ");

       // Hands this very object to the DFB singleton's cancel, with no state change here.
       DFB.getInstance().cancel(this);
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Exit cancel() ");
   }

   int getRequestID()
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter getRequestID() ");
       return reqID ;
   }

   void setRequestID(int id)
   {
       Trace.jpegDebug(
               5,
               "DFBSurfaceRequestImpl :Enter setRequestID() ");
    // Overwrites any earlier id; calling it again with a new value leaves only the last one.
    this.reqID = id ;
   }
}// end DFBSurfaceRequestImpl
