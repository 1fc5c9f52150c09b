package com.fenrovex.util.dfb;

/**
 * The interface through which the Applications request a DFBSurface.
 * The DFB will notify the DFBSurfaceRequestor with success or failure
 * of the surface request, i.e. DFBSurfaceRequestor.notifySuccess() or
 * DFBSurfaceRequestor.notifyFailure() methods.
 */
public interface DFBSurfaceRequestor
{
    /**
     * The method will be invoked on the DFBSurfaceRequestor of the
     * DFBSurface upon completion of the request by the DFB.
     * 
     * @param surface, the successfully returned DFBSurface object. 
     */
    public void  notifySuccess( DFBSurface surface );
    
    /**
     * The method will be invoked on the DFBSurfaceRequestor of the
     * DFBSurface when the request fails.
     * 
     * @param failure, error code from DFBSurfaceRequestFailureType.
     */
    void notifyFailure( int failure);
    
}// end DFBSurfaceRequestor
