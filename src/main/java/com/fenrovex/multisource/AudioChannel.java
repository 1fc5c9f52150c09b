/*
 * Wraps one native audio decoder channel, identified by a fixed channel ID, and ties it to an
 * input source and a requestor. setInputSource opens the native channel on first use, points it at
 * the source's native object and records the source and requestor. start and stop use a flag so
 * each is forwarded only once per run, and disconnect stops, closes and clears the connection
 * state. Most other controls forward to the native channel only while it is open, and otherwise do
 * nothing or return -1 or null, so setInputSource must come first.
 */
package com.fenrovex.multisource;

import com.fenrovex.eejni.common.dataobjects.AV.AudioCapabilities;
import com.fenrovex.eejni.common.dataobjects.AV.AudioStreamInfo;
import com.fenrovex.eejni.common.nativeclasses.AVAudioChannel;
import com.fenrovex.eejni.common.util.AVException;

// referenced classes of package com.fenrovex.multisource:
//            AVSource, AVRequestor, UnSupportedInputSourceTypeException

public class AudioChannel
{

    /**
     * The constructor does not open the native channel; every field starts in its unconnected
     * value (-1, null, false) and only the channel ID is kept.
     */
    protected AudioChannel(int channelID)
    {
        this.channelID = -1;
        avRequestor = null;
        jniAudioChannel = null;
        connectedAudioPortID = -1;
        cntAVSource = null;
        audioStarted = false;
        audioChannelOpen_Type = -1;
        this.channelID = channelID;
    }

    protected void setInputSource(AVSource avsource, AVRequestor avrequestor, int audioChannelOpen_Type)
        throws UnSupportedInputSourceTypeException
    {
        int avSourceType = avsource.getAVSourceType();
        // only demux and external input sources can feed an audio channel
        if (avSourceType != 2 && avSourceType != 3)
            throw new UnSupportedInputSourceTypeException((new StringBuffer()).append("The input source ").append(avSourceType).append("is not supported").toString());
        // Connection happens only with both a source and a requestor; otherwise only the open type
        // is recorded below.
        if (avsource != null && avrequestor != null)
        {
            // The native channel is opened once and reused, so a later call with a different open
            // type updates the field at the end but does not reopen the channel.
            if (jniAudioChannel == null)
                try
                {
                    jniAudioChannel = AVAudioChannel.open(channelID, audioChannelOpen_Type);
                }
                catch (AVException avexception1)
                {
                    avexception1.printStackTrace();
                    // If opening fails, the requestor, source and open type are not recorded and
                    // the channel stays unconnected.
                    return;
                }
            try
            {
                jniAudioChannel.setSource(avsource.getConnectedJniSource());
            }
            catch (AVException avexception)
            {
                // A failed setSource is only printed; the source and requestor are still recorded
                // as connected.
                avexception.printStackTrace();
            }
            avRequestor = avrequestor;
            // Tells the source which channel it now feeds.
            avsource.setConnectedAudioChannelID(getChannelID());
            cntAVSource = avsource;
        }
        this.audioChannelOpen_Type = audioChannelOpen_Type;
    }

    public void disconnect()
        throws AVException
    {
        // Stop comes before close so the native channel is halted before it is released; stop also
        // clears the started flag, so a channel reopened by a later setInputSource can start
        // again.
        stop();
        close();
        connectedAudioPortID = -1;
        cntAVSource = null;
        avRequestor = null;
        audioChannelOpen_Type = -1;
    }

    public void close()
    {
        if (jniAudioChannel != null)
            try
            {
                jniAudioChannel.close();
                // The handle is cleared only when the native close succeeds; on failure it is kept
                // and the control methods keep forwarding to it.
                jniAudioChannel = null;
            }
            catch (AVException avexception)
            {
                avexception.printStackTrace();
            }
    }

    public void freeze()
        throws AVException
    {
        if (jniAudioChannel != null)
            jniAudioChannel.freeze();
    }

    public static AudioCapabilities getCapability()
        throws AVException
    {
        return AVAudioChannel.getCapability();
    }

    public int getChannelID()
    {
        return channelID;
    }

    public synchronized int getDecodingStatus()
        throws AVException
    {
        // -1 is returned while no native channel is open.
        if (jniAudioChannel != null)
            return jniAudioChannel.getDecodingStatus();
        else
            return -1;
    }

    public synchronized void pause()
        throws AVException
    {
        if (jniAudioChannel != null)
            jniAudioChannel.pause();
    }

    public synchronized void resetDecoder()
        throws AVException
    {
        if (jniAudioChannel != null)
            jniAudioChannel.resetDecoder();
    }

    public synchronized void resume()
        throws AVException
    {
        if (jniAudioChannel != null)
            jniAudioChannel.resume();
    }

    public synchronized int setDecodeRate(int i)
        throws AVException
    {
        if (jniAudioChannel != null)
            return jniAudioChannel.setDecodeRate(i);
        else
            return -1;
    }

    public synchronized void setDecoderInputDataFormat(int i)
        throws AVException
    {
        if (jniAudioChannel != null)
            jniAudioChannel.setDecoderInputDataFormat(i);
    }

    public synchronized void setDecodeTime(int i)
        throws AVException
    {
        if (jniAudioChannel != null)
            jniAudioChannel.setDecodeTime(i);
    }

    public synchronized void start()
        throws AVException
    {
        // The started flag makes repeated start calls reach the native channel only once until
        // stop runs.
        if (jniAudioChannel != null && !audioStarted)
        {
            jniAudioChannel.start();
            audioStarted = true;
        }
    }

    public synchronized void stop()
        throws AVException
    {
        // Stop is forwarded only after a successful start.
        if (jniAudioChannel != null && audioStarted)
        {
            jniAudioChannel.stop();
            audioStarted = false;
        }
    }

    public AudioStreamInfo getAudioStreamInfo()
        throws AVException
    {
        if (jniAudioChannel != null)
            return jniAudioChannel.getAudioStreamInfo();
        else
            return null;
    }

    public void setDynamicRangeCtl(int i, long l, long l1)
        throws AVException
    {
        if (jniAudioChannel != null)
            jniAudioChannel.setDynamicRangeCtl(i, l, l1);
    }

    public synchronized void registerCallback(int i)
        throws AVException
    {
        if (jniAudioChannel != null)
            jniAudioChannel.registerCallback(i);
    }

    public synchronized void unRegisterCallback(int i)
        throws AVException
    {
        if (jniAudioChannel != null)
            jniAudioChannel.unRegisterCallback(i);
    }

    public void setConnectedAudioPortID(int connectedAudioPortID)
    {
        this.connectedAudioPortID = connectedAudioPortID;
    }

    public int getConnectedAudioPortID()
    {
        return connectedAudioPortID;
    }

    /**
     * Valid only between setInputSource and disconnect, because disconnect clears the stored
     * source.
     */
    public int getConnectedInputID()
    {
        return cntAVSource.getAVSourceID();
    }

    public int getInputSourceType()
    {
        return cntAVSource.getAVSourceType();
    }

    /**
     * Needs a requestor from setInputSource; disconnect clears it.
     */
    public void requestAVStop(int i)
    {
        avRequestor.requestAVStop(i);
    }

    public int getAudioChannelOpen_Type()
    {
        return audioChannelOpen_Type;
    }

    protected void setAudioChannelOpen_Type(int audioChannelOpen_Type)
    {
        this.audioChannelOpen_Type = audioChannelOpen_Type;
    }

    private int channelID;
    private AVRequestor avRequestor;
    private AVAudioChannel jniAudioChannel;
    /**
     * Set from outside through setConnectedAudioPortID; -1 means no port, and disconnect restores
     * it.
     */
    private int connectedAudioPortID;
    private AVSource cntAVSource;
    /**
     * True after the native start succeeded and until stop succeeds.
     */
    private boolean audioStarted;
    private int audioChannelOpen_Type;
}
