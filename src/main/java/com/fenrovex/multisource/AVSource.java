/*
 * Base for objects that feed audio and video channels. It records which video channel, audio
 * channel and video plane are attached, using -1 for none. Subclasses fill in the source type and
 * ID. disconnectAV holds the InterfaceManager lock while it looks up the attached channels,
 * disconnects them and resets their IDs.
 */
package com.fenrovex.multisource;

import com.fenrovex.eejni.common.util.AVException;

public abstract class AVSource
{

    public AVSource()
    {
        // -1 is the "not set" sentinel for every ID here, and subclasses overwrite avSourceType
        // and avSourceID.
        connectedAudioChannelID = -1;
        connectedVideoChannelID = -1;
        videoPlaneID = -1;
        avSourceType = -1;
        avSourceID = -1;
        audioID = -1;
    }

    public abstract Object getConnectedJniSource();

    public int getAVSourceType()
    {
        return avSourceType;
    }

    public int getAVSourceID()
    {
        return avSourceID;
    }

    public int getAudioInputID()
    {
        return audioID;
    }

    protected void disconnectAV()
        throws AVException
    {
        // Holds the shared InterfaceManager lock so that the channel lookup, the disconnect and
        // the ID reset happen as one step for any other code that takes the same lock.
        synchronized (InterfaceManager.getInstance().getLock())
        {
            if (connectedVideoChannelID != -1)
            {
                VideoChannel videochannel = InterfaceManager.getInstance().getVideoChannel(connectedVideoChannelID);
                if (videochannel != null)
                    videochannel.disconnect();
                // The ID is reset even when the lookup returned no channel, so a stale ID cannot
                // survive.
                connectedVideoChannelID = -1;
                // The video plane ID is tied to the video channel, so it is dropped together with
                // that channel.
                videoPlaneID = -1;
            }
            if (connectedAudioChannelID != -1)
            {
                AudioChannel audiochannel = InterfaceManager.getInstance().getAudioChannel(connectedAudioChannelID);
                if (audiochannel != null)
                    audiochannel.disconnect();
                connectedAudioChannelID = -1;
            }
        }
    }

    public int getConnectedAudioChannelID()
    {
        return connectedAudioChannelID;
    }

    protected void setConnectedAudioChannelID(int connectedAudioChannelID)
    {
        this.connectedAudioChannelID = connectedAudioChannelID;
    }

    public int getConnectedVideoChannelID()
    {
        return connectedVideoChannelID;
    }

    protected void setConnectedVideoChannelID(int connectedVideoChannelID)
    {
        this.connectedVideoChannelID = connectedVideoChannelID;
    }

    public int getVideoPlaneID()
    {
        return videoPlaneID;
    }

    protected void setVideoPlaneID(int videoPlaneID)
    {
        this.videoPlaneID = videoPlaneID;
    }

    protected int connectedAudioChannelID;
    protected int connectedVideoChannelID;
    protected int videoPlaneID;
    protected int avSourceType;
    protected int avSourceID;
    protected int audioID;
}
