package com.fenrovex.util.dfb;

/**
 * The interface that is returned to the application on its request(s) for a
 * DFBSurface. This interface provides a method to cancel a request
 * submitted for a DFBSurface.
 *
 * @see DFBSurface
 * @see DFBSurfaceRequestor
 */
public interface DFBSurfaceRequest
{

    /**
     * Requests to cancel the request for a Surface by the application.
     */
    void cancel( );

}// end DFBSurfaceRequest
