package com.fenrovex.menuconfiguration;

import com.fenrovex.eejni.common.nativeclasses.OSDAudio;

/**
 * The <CODE>AudioCapability</CODE> API provides the methods for querying the
 * capability of the audio system of the Display.
 */

public class AudioCapability {

    private boolean isBalanceCapable;

    private boolean isDyanamicBassCapable;

    private boolean isTruBassCapable;

    private boolean isMutable;

    private boolean isDynamicRangeCapable;

    private int noOfChannels;

    private boolean isBassTrebleCapable;

    private boolean isMasterVolControlCapable;

    private static AudioCapability capability = null;

    private static OSDAudio jniAudioController = null;

    /**
     * This method instantiates the <CODE>AudioCapability</CODE>. A private
     * default constructor is used for ensuring a singleton instance.
     * 
     * @throws MenuConfigException
     *             occurrence of an exception during initialization of the
     *             Audio Controller instance.
     */
    private AudioCapability() throws MenuConfigException {
        try {
            jniAudioController = new OSDAudio();
            this.isMutable = true;
            this.isBassTrebleCapable = true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
            throw new MenuConfigException(
                    "AudioCapability:AudioCapability:AudioControllerException from JNI ");
        }
    }

    /**
     * This method creates an instance of <CODE>AudioCapability</CODE>.
     * Synchronization is used to ensure the singleton nature of
     * <CODE>AudioCapability</CODE>.
     * 
     * @return <CODE>AudioCapability</CODE> on successful creation.
     * @throws MenuConfigException
     *             occurrence of an exception during the creation of the
     *             <CODE>AudioCapability</CODE> instance.
     */
    public static synchronized AudioCapability createInstance()
            throws MenuConfigException {
        if (null == capability) {
            capability = new AudioCapability();
        }
        return capability;
    }

    /**
     * This method is used for querying the Balance capability.
     * 
     * @return <CODE>true</CODE> if Balance support is present.
     *         <CODE>false</CODE> if Balance support is not present.
     * @throws MenuConfigException
     *             if the capability instance has not been created.
     */
    public boolean isBalanceCapable() throws MenuConfigException {

        if (null == capability) {
            throw new MenuConfigException(
                    "AudioCapability:isBalanceCapable:capability is null");
        }
        return capability.isBalanceCapable;
    }

    /**
     * This method is used for querying the Bass and Treble capability.
     * 
     * @return <CODE>true</CODE> if Bass and Treble support is present.
     *         <CODE>false</CODE> if Bass and Treble support is not present.
     * @throws MenuConfigException
     *             if the capability instance has not been created.
     */
    public boolean isBassTrebleCapable() throws MenuConfigException {

        if (null == capability) {
            throw new MenuConfigException(
                    "AudioCapability:isBassTrebleCapable:capability is null");
        }
        return capability.isBassTrebleCapable;
    }

    /**
     * This method is used for querying the Dyanamic Bass capability.
     * 
     * @return <CODE>true</CODE> if Dyanamic Bass support is present.
     *         <CODE>false</CODE> if Dyanamic Bass support is not present.
     * @throws MenuConfigException
     *             if the capability instance has not been created.
     */
    public boolean isDyanamicBassCapable() throws MenuConfigException {

        if (null == capability) {
            throw new MenuConfigException(
                    "AudioCapability:isDyanamicBassCapable:capability is null");
        }

        return capability.isDyanamicBassCapable;
    }

    /**
     * This method is used for querying the Dynamic Range capability.
     * 
     * @return <CODE>true</CODE> if Dynamic Range support is present.
     *         <CODE>false</CODE> if Dyanamic Range support is not present.
     * @throws MenuConfigException
     *             if the capability instance has not been created.
     */
    public boolean isDynamicRangeCapable() throws MenuConfigException {

        if (null == capability) {
            throw new MenuConfigException(
                    "AudioCapability:isDynamicRangeCapable:capability is null");
        }

        return capability.isDynamicRangeCapable;
    }

    /**
     * This method is used for querying the Master Volume capability of this
     * Display.
     * 
     * @return <CODE>true</CODE> if Master Volume support is present.
     *         <CODE>false</CODE> if Master Volume support is not.
     * @throws MenuConfigException
     *             if the capability instance has not been created.
     */
    public boolean isMasterVolControlCapable() throws MenuConfigException {

        if (null == capability) {
            throw new MenuConfigException(
                    "AudioCapability:isMasterVolControlCapable:capability is null");
        }
        return capability.isMasterVolControlCapable;
    }

    /**
     * This method is used for querying the Mute capability.
     * 
     * @return <CODE>true</CODE> if Mute support is present. <CODE>false</CODE>
     *         if Mute support is not present.
     * @throws MenuConfigException
     *             if the capability instance has not been created.
     */
    public boolean isMutable() throws MenuConfigException {

        if (null == capability) {
            throw new MenuConfigException(
                    "AudioCapability:isMutable:capability is null");
        }
        return capability.isMutable;
    }

    /**
     * This method is used for querying the TruBass capability.
     * 
     * @return <CODE>true</CODE> if TruBass support is present.
     *         <CODE>false</CODE> if TruBass support is not present.
     * @throws MenuConfigException
     *             if the capability instance has not been created.
     */
    public boolean isTruBassCapable() throws MenuConfigException {

        if (null == capability) {
            throw new MenuConfigException(
                    "AudioCapability:isTruBassCapable:capability is null");
        }
        return capability.isTruBassCapable;
    }

    /**
     * This method returns the number of audio channels.
     * 
     * @return No of Channels.
     * @throws MenuConfigException
     *             if the capability instance has not been created.
     */
    public int getNoOfChannels() throws MenuConfigException {

        if (null == capability) {
            throw new MenuConfigException(
                    "AudioCapability:getNoOfChannels:capability is null");
        }
        return capability.noOfChannels;
    }

    /**
     * This method is used to get the JNI controller for performing the Audio
     * related operations.
     * 
     * @return <CODE>jniAudioController</CODE>
     */
    protected OSDAudio getJNIAudioController() {
        return jniAudioController;
    }
}
