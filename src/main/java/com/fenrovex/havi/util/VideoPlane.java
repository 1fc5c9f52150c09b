/*
 * Wraps a native LM plane as a HAVi video device. The constructor gets a plane id from
 * InterfaceManager, and every operation first opens the native plane through jniScreen if lmPlane
 * is null. setInputSource binds a VideoChannel, adds to the active plane count and enables the
 * plane. disconnect disables the plane, then closes it and lowers the count. After closePlane sets
 * lmPlane to null, the next call reopens the plane.
 */
package com.fenrovex.havi.util;

import com.fenrovex.eejni.common.dataobjects.LM.LMPlaneCapabilityData;
import com.fenrovex.eejni.common.dataobjects.LM.LMPlaneParamData;
import com.fenrovex.eejni.common.dataobjects.LM.LMRectData;
import com.fenrovex.eejni.common.nativeclasses.LMPlane;
import com.fenrovex.eejni.common.nativeclasses.LMScreen;
import com.fenrovex.eejni.common.util.LMException;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.multisource.VideoChannel;
import com.fenrovex.multisource.VideoPlaneParameters;

import org.havi.ui.HScreen;
import org.havi.ui.HVideoDevice;

public  class VideoPlane extends  HVideoDevice
{
    private int videoPlaneID = -1 ;
    LMScreen jniScreen ;
    private VideoPlaneParameters videoPlaneParameters = null ;
    public static int ADD = 1 ;
    public static int REMOVE = 2 ;
    private boolean planeEnabled = false ;
    /**
     * Rectangle passed only when the plane is opened with mode 1, by setInputSource and
     * setPlaneParameters; the other opens pass mode 0 and null.
     */
    LMRectData lmRect = new LMRectData(300,300,400,400) ;
    private int connectedVideoChannelID = -1 ;
    public VideoPlane(LMPlane mlPlane , HScreen jscreen , String iod , LMScreen jScreen)
    {
        super(mlPlane , jscreen , iod) ;
        int planeID = mlPlane.getPlaneID() ;
        jniScreen = jScreen ;

        // The plane id fills both id arguments; the result keys the unique id that
        // InterfaceManager returns.
        videoPlaneParameters = new VideoPlaneParameters(jniScreen.getScreenID() , planeID , planeID) ;
        videoPlaneID = InterfaceManager.getUniquePlaneId(videoPlaneParameters) ;
    }

    /**
     * Callers must pass a VideoChannel, or the cast throws ClassCastException, which neither catch
     * handles. The two try blocks are separate, so enablePlane still runs after an LMException
     * while the source is being set.
     */
    public void setInputSource(Object videoOutPort) {
        try {
            if(lmPlane == null)
                lmPlane = jniScreen.openPlane(videoPlaneParameters.getPlaneId(), 1,lmRect) ;
            this.connectedVideoChannelID = ((VideoChannel)videoOutPort).getChannelID() ;
            lmPlane.setVideoPlaneSource(((VideoChannel)videoOutPort).getJniVideoChannel()) ;
            // Reached only after the native source call succeeds, so a failed bind adds nothing to
            // the active count.
            InterfaceManager.getInstance().refreshActivePlaneCount(videoPlaneID,ADD);
            sourceSet = true ;
        } catch (LMException e) {
            e.printStackTrace();
        }
        try {
            enablePlane();
        } catch (LMException e) {
            System.out.println(e.getErrorCode()) ;
        }
    }

    public void disconnect()
    {
        try {
            disablePlane() ;
            // The plane must be disabled first: closePlane nulls lmPlane, and disablePlane does
            // nothing once lmPlane is null.
            closePlane() ;
        } catch (LMException e) {
            e.printStackTrace();
        }

    }

    public int getVideoPlaneID() {
        return videoPlaneID;
    }

    public void closePlane() throws LMException {
        if(lmPlane!= null)
        {
            lmPlane.closePlane() ;
            sourceSet = false ;
            // Runs only when a plane was open, so repeated closes lower the count once.
            InterfaceManager.getInstance().refreshActivePlaneCount(videoPlaneID,REMOVE);
            lmPlane = null ;
        }

    }

    public LMPlaneCapabilityData getPlaneCapability() throws LMException {
        if(lmPlane == null)
            lmPlane = jniScreen.openPlane(videoPlaneParameters.getPlaneId(), 0,null) ;
        return lmPlane.getPlaneCapability();
    }

    public LMPlaneParamData getPlaneParameters() throws LMException
    {
        if(lmPlane == null)
            lmPlane = jniScreen.openPlane(videoPlaneParameters.getPlaneId(), 0,null) ;
        return lmPlane.getPlaneParameters();
    }

    public void setPlaneParameters(LMPlaneParamData lmPlaneParamData) throws LMException
    {
        if(lmPlane == null)
            lmPlane = jniScreen.openPlane(videoPlaneParameters.getPlaneId(), 1,lmRect) ;
        lmPlane.setPlaneParameters(lmPlaneParamData);
    }

    public void disablePlane() throws LMException
    {
        if(lmPlane !=null && planeEnabled)
        {
            lmPlane.disablePlane() ;
            planeEnabled = false ;
        }
    }

    public void enablePlane() throws LMException
    {
        if(lmPlane == null)
            lmPlane = jniScreen.openPlane(videoPlaneParameters.getPlaneId(), 0,null) ;
        // The flag makes repeated enables call the native plane only once.
        if(planeEnabled == false)
        {
            lmPlane.enablePlane();
            planeEnabled = true ;
        }
    }

    public VideoPlaneParameters getVideoPlaneParameters() {
        return videoPlaneParameters;
    }

    public int getConnectedVideoChannelID() {
        return connectedVideoChannelID;
    }
}
