package com.fenrovex.menuconfiguration;

import com.fenrovex.eejni.common.events.JNIEvent;
import com.fenrovex.eejni.common.nativeclasses.OSDAudio;
import com.fenrovex.eejni.common.util.AudioControllerException;
import com.fenrovex.util.event.DeviceEventListener;
import com.fenrovex.util.event.DeviceEventManager;
import com.fenrovex.util.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * The <CODE>AudioSettings</CODE> API provides the methods for setting the
 * various Audio settings such as Volume, Mute, Bass, Treble, Balance applicable
 * to the Display.
 */

public class AudioSettings implements DeviceEventListener {
    private static AudioSettings audioSettings;

    private int volume;

    private int bass;

    private int balance;

    private boolean isMute = false;

    private int treble;

    private AudioCapability audCapability = null;

    private static OSDAudio jniAudioController;

    private List headPhoneListeners = new ArrayList();

    /**
     * This method instantiates the <CODE>AudioSettings</CODE>. A private
     * default constructor is used for ensuring a singleton instance.
     * 
     * @throws MenuConfigException
     *             occurrence of an exception during initialization of the
     *             Audio Controller instance.
     */
    private AudioSettings() throws MenuConfigException {
        audCapability = AudioCapability.createInstance();
        jniAudioController = audCapability.getJNIAudioController();
        DeviceEventManager.getInstance().addHeadPhoneEventListener(this);
    }

    /**
     * This method creates an instance of <CODE>AudioSettings</CODE>.
     * Synchronization is used to ensure the singleton nature of
     * <CODE>AudioSettings</CODE>.
     * 
     * @return <CODE>AudioSettings</CODE> on successful creation.
     * @throws MenuConfigException
     *             occurrence of an exception during the creation of the
     *             <CODE>AudioSettings</CODE> instance.
     */
    public synchronized static AudioSettings createInstance()
            throws MenuConfigException {
        if (null == audioSettings) {
            audioSettings = new AudioSettings();
        }

        try {
            audioSettings.volume = jniAudioController.getVolume();
            audioSettings.balance = jniAudioController.getBalance();
            audioSettings.bass = jniAudioController.getBass();
            audioSettings.treble = jniAudioController.getTreble();
        } catch (AudioControllerException e) {
            throw new MenuConfigException(
                    "AudioSettings:createInstance(): AudioControllerException ");
        }

        return audioSettings;
    }

    /**
     * This method is used for getting the current level of Bass setting.
     * 
     * @return Bass setting value ranging from <B>0</B> to <B>100</B>.
     */
    public int getBass() throws MenuConfigException {

        if (null == audioSettings) {
            throw new MenuConfigException(
                    "AudioSettings:getBass:audioSettings is null");
        }

        try {
            audioSettings.bass = jniAudioController.getBass();
        } catch (AudioControllerException e) {
            throw new MenuConfigException(
                    "AudioSettings:getBass: AudioControllerException ");
        }
        return audioSettings.bass;
    }

    /**
     * This method is used for getting the current level of Balance setting.
     * 
     * @return Balance setting value.
     */
    public int getBalance() throws MenuConfigException {
        if (null == audioSettings) {
            throw new MenuConfigException(
                    "AudioSettings:getBass:audioSettings is null");
        }

        try {
            audioSettings.balance = jniAudioController.getBalance();
        } catch (AudioControllerException e) {
            throw new MenuConfigException(
                    "AudioSettings:getBalance: AudioControllerException ");
        }
        return audioSettings.balance;
    }

    /**
     * This method is used for returning the mute status of the audio system.
     * 
     * @return <CODE>true</CODE> if mute is set. <CODE>false</CODE> if mute
     *         is not set.
     * @throws MenuConfigException
     *             if the settings instance has not been created.
     */
    public boolean isMute() throws MenuConfigException {
        if (null == audioSettings) {
            throw new MenuConfigException(
                    "AudioSettings:isMute:audioSettings is null");
        }

        return audioSettings.isMute;

    }

    /**
     * This method is used for getting the current level of Treble setting.
     * 
     * @return Treble setting value ranging from <B>0</B> to <B>100</B>.
     */
    public int getTreble() throws MenuConfigException {
        if (null == audioSettings) {
            throw new MenuConfigException(
                    "AudioSettings:getTreble:audioSettings is null");
        }

        try {
            audioSettings.treble = jniAudioController.getTreble();
        } catch (AudioControllerException e) {
            throw new MenuConfigException(
                    "AudioSettings:getTreble: AudioControllerException");
        }
        return audioSettings.treble;
    }

    /**
     * This method is used for getting the current level of Master Volume
     * setting.
     * 
     * @return Master Volume setting value ranging from <B>0</B> to
     *         <B>100</B>.
     */
    public int getVolume() throws MenuConfigException {
        if (null == audioSettings) {
            throw new MenuConfigException(
                    "AudioSettings:getVolume:audioSettings is null");
        }

        try {
            audioSettings.volume = jniAudioController.getVolume();
        } catch (AudioControllerException e) {
            e.printStackTrace();
            throw new MenuConfigException(
                    "AudioSettings:getVolume: AudioControllerException");
        }
        return audioSettings.volume;
    }

    /**
     * This method is used for direct setting of the Bass level.
     * 
     * @param bass
     *            The specific Bass level to which audio system is to be set.
     *            This is a value ranging from <B>0</B> to <B>100</B>.
     * @return Bass level actually set.
     * @throws MenuConfigException
     *             occurrence of an exception during the setting of specific
     *             bass level to the audio system.
     */
    public int setBass(int bass) throws MenuConfigException {
        if (null == audioSettings) {
            throw new MenuConfigException(
                    "AudioSettings:setBass:audioSettings is null");
        }

        if ((AudioConsts.AUDIO_MINIMUM > bass)
                || (((AudioConsts.AUDIO_MAXIMUM) < bass))) {
            throw new MenuConfigException("AudioSettings:setBass:Invalid parameter");
        }
        synchronized (this) {
            if (bass != audioSettings.bass) {
                try {
                    jniAudioController.setBass(bass);
                } catch (AudioControllerException e) {
                    e.printStackTrace();
                    throw new MenuConfigException(
                            "AudioSettings:setBass:AudioControllerException");
                }
                audioSettings.bass = bass;
            }
        }

        return audioSettings.bass;
    }

    /**
     * This method is used for direct setting of the Balance level.
     * 
     * @param balance
     *            The specific balance to which audio system is to be set.
     * @return Balance level actually set.
     */
    public int setBalance(int balance) throws MenuConfigException {
        if (null == audioSettings) {
            throw new MenuConfigException(
                    "AudioSettings:setBass:audioSettings is null");
        }

        synchronized (this) {
            try {
                jniAudioController.setBalance(balance);
            } catch (AudioControllerException e) {
                e.printStackTrace();
                throw new MenuConfigException(
                        "AudioSettings:setBass:AudioControllerException");
            }
            audioSettings.balance = balance;
        }

        return audioSettings.balance;
    }

    /**
     * This method is used for toggling the mute state. If mute was set before
     * calling this method, it resets it; otherwise it sets it.
     * 
     * @param type
     *            the mute type passed to the audio controller.
     * @return the new mute state.
     * @throws MenuConfigException
     *             if the settings instance has not been created or the audio
     *             controller fails.
     */
    public boolean toggleMute(int type) throws MenuConfigException {
        if (null == audioSettings) {
            throw new MenuConfigException(
                    "AudioSettings:toggleMute:audioSettings is null");
        }

        try {
            synchronized (this) {
                if (true == audioSettings.isMute) {
                	jniAudioController.mute(type, false);
                    audioSettings.isMute = false;
                } else {
                	jniAudioController.mute(type, true);
                    audioSettings.isMute = true;
                }
            }
        } catch (AudioControllerException e) {
            throw new MenuConfigException("AudioSettings:setVolume:AudioControllerException");
        } 
        return audioSettings.isMute;
    }

    /**
     * This method is used to set the Treble level.
     * 
     * @param treble
     *            The specific Treble level to which audio system is to be set.
     *            This is a value ranging from <B>0</B> to <B>100</B>.
     * @return Treble level actually set.
     */
    public int setTreble(int treble) throws MenuConfigException {
        if (null == audioSettings) {
            throw new MenuConfigException(
                    "AudioSettings:setTreble:audioSettings is null");
        }

        if ((AudioConsts.AUDIO_MINIMUM > treble)
                || (((AudioConsts.AUDIO_MAXIMUM) < treble))) {
            throw new MenuConfigException("AudioSettings:setTreble:Invalid parameter");
        }
        synchronized (this) {
            if (treble != audioSettings.treble) {
                try {
                    jniAudioController.setTreble(treble);
                } catch (AudioControllerException e) {
                    e.printStackTrace();
                    throw new MenuConfigException(
                            "AudioSettings:setTreble:AudioControllerException");
                }
                audioSettings.treble = treble;
            }
        }
        return audioSettings.treble;
    }

    /**
     * This method is used for setting the Volume.
     * 
     * @param volume
     *            The specific Volume to which audio system is to be set. This
     *            is a value ranging from <B>0</B> to <B>100</B>.
     * @return Volume actually set.
     */
    public int setVolume(int volume) throws MenuConfigException {
        if (null == audioSettings) {
            throw new MenuConfigException(
                    "AudioSettings:setVolume:audioSettings is null");
        }

        if ((AudioConsts.AUDIO_MINIMUM > volume)
                || (((AudioConsts.AUDIO_MAXIMUM) < volume))) {
            throw new MenuConfigException(
                    "AudioSettings:setVolume() :Invalid parameter");
        }
        try {
            synchronized (this) {
                if (volume != audioSettings.volume) {
                    jniAudioController.setVolume(volume);
                    audioSettings.volume = volume;
                }
            }
        } catch (AudioControllerException ace) {
            ace.printStackTrace();
            throw new MenuConfigException(
                    "AudioSettings:setVolume:AudioControllerException");
        } 

        return audioSettings.volume;
    }

    public AudioSettings getAudioSettings() throws MenuConfigException {
        if (null == audioSettings) {
            throw new MenuConfigException(
                    "AudioSettings:getAudioSettings:audioSettings is null");
        }

        return audioSettings;
    }

    public void addHeadPhoneStatusListener(HeadPhoneEventListener listener) {
        synchronized (headPhoneListeners) {
            if (!headPhoneListeners.contains(listener)) {
                headPhoneListeners.add(listener);
            }
        }
    }

    public void removeHeadPhoneStatusListener(HeadPhoneEventListener listener) {
        synchronized (headPhoneListeners) {
            headPhoneListeners.remove(listener);
        }
    }

    public void notifyDeviceEvent(JNIEvent event) {
        HeadPhoneEvent headPhoneEventReceived = null;
        boolean eventStatus = ((com.fenrovex.eejni.common.events.HeadPhoneEvent) event)
                .getHeadPhoneStatus();

        headPhoneEventReceived = new HeadPhoneEvent(eventStatus);
        synchronized (headPhoneListeners) {
            if (headPhoneListeners != null) {
                for (int i = 0; i < headPhoneListeners.size(); i++) {
                    HeadPhoneEventListener listener = (HeadPhoneEventListener) headPhoneListeners
                            .get(i);
                    HeadPhoneEventDispatcherJob job = new HeadPhoneEventDispatcherJob(
                            headPhoneEventReceived, listener);
                    ThreadPool.getInstance().addToPool(listener, job);
                }
            }
        }
    }

    private class HeadPhoneEventDispatcherJob implements Runnable {

        HeadPhoneEventListener listener = null;

        HeadPhoneEvent event = null;

        public HeadPhoneEventDispatcherJob(HeadPhoneEvent event,
                HeadPhoneEventListener listener) {
            this.listener = listener;
            this.event = event;
        }

        public void run() {
            listener.receiveHeadPhoneEvent(event);
        }
    }
}
